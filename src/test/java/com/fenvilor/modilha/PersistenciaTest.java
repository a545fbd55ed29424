/*
 * Checks that island data written on stop is read back by a new server in the same folder. Alice's
 * bonus, her invite to Bob and Bob's lock survive. Carol's deleted island stays gone, and its slot
 * is not reused.
 */
package com.fenvilor.modilha;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PersistenciaTest extends ServidorTeste {
    @Test
    void dadosSobrevivemAoReinicio() throws Exception {
        run("join Carol", "Alice /island create", "Bob /island create", "Carol /island create", "Alice /island invite Bob accept",
                "Bob /island lock", "/island expand Alice 20", "Carol /island delete confirm", "stop");
        iniciar();
        run("join Carol");
        assertTrue(run("Alice /island home", "Alice").contains("dimensao_ilha 5000.5 100.0 0.5"));
        assertTrue(run("Alice /island info").contains("Limite Total: 120 blocos (Raio)\n[Alice] Status: ABERTA | Bônus: 20"));
        assertTrue(run("Bob /island info").contains("Status: TRANCADA | Bônus: 0"));
        assertTrue(run("Bob /island visit Alice").contains("Visitando ilha de Alice"));
        assertTrue(run("Carol /island info").contains("Você não possui uma ilha."));
        // The fourth island goes to 20000.5, which shows the slot count survived the restart.
        assertTrue(run("Carol /island create", "Carol").contains(" 20000.5 100.0 0.5 "));
    }
}
