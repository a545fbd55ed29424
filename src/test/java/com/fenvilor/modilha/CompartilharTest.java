/*
 * Covers sharing an island: visits, invites, the lock, operator-only radius changes, the /tpdin
 * teleport and player-name completion. Each test begins with Alice owning the island centred at x
 * 5000.5, and works only through console lines whose printed output is matched.
 */
package com.fenvilor.modilha;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompartilharTest extends ServidorTeste {
    static final String SEM_PERMISSAO = "[Bob] Você não tem permissão para visitar.";

    @BeforeEach
    void ilhaDaAlice() throws Exception { run("Alice /island create"); }

    @Test
    void visitInviteELock() throws Exception {
        assertTrue(run("Bob /island visit Alice").contains(SEM_PERMISSAO));
        run("Alice /island invite Bob accept");
        // An accepted invite lets Bob visit, landing at the island centre with the timed flight.
        assertTrue(run("Bob /island visit Alice", "Bob").contains("[Bob] Voo ativado por 30s!\nBob modilha:dimensao_ilha 5000.5 100.0 0.5"));
        run("Alice /island lock", "Bob /island sair");
        // The lock refuses invited visitors, but the owner can still visit her own island.
        assertTrue(run("Bob /island visit Alice").contains("[Bob] A ilha está trancada!"));
        assertTrue(run("Alice /island visit Alice").contains("[Alice] Visitando ilha de Alice"));
        // With Alice offline and Bob made operator, the lock no longer stops Bob.
        run("leave Alice", "op Bob");
        assertTrue(run("Bob /island visit Alice").contains("[Bob] Visitando ilha de Alice"));
        assertTrue(run("Bob /island visit Nobody").contains("[Bob] Jogador não encontrado."));
        assertTrue(run("Bob /island visit Bob").contains("[Bob] Este jogador não tem ilha."));
    }

    @Test
    void denyDepoisDeAcceptEUnlock() throws Exception {
        // Inviting a name that never joined prints nothing.
        assertEquals("", run("Alice /island invite Nobody accept"));
        run("Alice /island invite Bob accept", "Alice /island lock", "Alice /island unlock");
        assertTrue(run("Bob /island visit Alice").contains("Visitando"));
        // deny withdraws an invite accepted earlier.
        run("Alice /island invite Bob deny");
        assertTrue(run("Bob /island visit Alice").contains(SEM_PERMISSAO));
    }

    @Test
    void expandSoParaAdmin() throws Exception {
        // For a non-operator the expand node counts as absent, so the dispatcher reports an
        // unknown command.
        assertTrue(run("Alice /island expand Alice 20").contains("[Alice] Unknown or incomplete command"));
        run("op Alice", "Alice /island expand Alice 20");
        assertTrue(run("Alice /island info").contains("Limite Total: 120 blocos"));
        // A negative amount shrinks the radius: 100 + 20 - 30 = 90.
        run("Alice /island expand Alice -30");
        assertTrue(run("Alice /island info").contains("Limite Total: 90 blocos"));
    }

    @Test
    void tpdin() throws Exception {
        assertTrue(run("Alice /tpdin overworld").contains("[Alice] Unknown or incomplete command"));
        // From 7, 64, 9 in the overworld, Alice lands at 7, 100, 9 in the island dimension,
        // keeping x and z with y set to 100.
        run("op Alice", "Alice goto 7 64 9 overworld", "Alice /tpdin modilha:dimensao_ilha");
        assertTrue(run("Alice").contains("modilha:dimensao_ilha 7.0 100.0 9.0"));
        // A bare id gets the minecraft namespace, and an unknown dimension is reported by the
        // argument.
        assertTrue(run("Alice /tpdin nowhere").contains("[Alice] Unknown dimension: minecraft:nowhere"));
    }

    @Test
    void sugestoesDeJogadores() throws Exception {
        // Bella joins third, and suggestions follow join order: Alice, Bob, Bella.
        run("join Bella", "op Alice");
        assertEquals("[Alice] Bob Bella\n", run("Alice tab /island visit B"));
        assertEquals("[Alice] Bella\n", run("Alice tab /island invite Be"));
        // An empty partial word lists every online player, including the one typing.
        assertEquals("[Alice] Alice Bob Bella\n", run("Alice tab /island expand "));
    }
}
