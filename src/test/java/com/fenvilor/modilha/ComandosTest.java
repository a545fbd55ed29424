/*
 * Checks the island commands end to end through console lines run on a fresh test server,
 * comparing the printed text with expected strings. Each test starts with Alice and Bob online and
 * no islands. Islands are then placed 5000 blocks apart along x in order of creation. A bare
 * player name prints that player's state line, which the asserts match for dimension, position,
 * health, flight and the block underfoot.
 */
package com.fenvilor.modilha;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.Test;

class ComandosTest extends ServidorTeste {
    /**
     * State line of a player at the overworld spawn with no flight left, as expected after leaving
     * an island in survival.
     */
    static final String SPAWN = "minecraft:overworld 0.0 64.0 0.0 health 20.0 mayfly false flying false";

    @Test
    void createDaUmaIlhaPorJogador() throws Exception {
        assertTrue(run("Alice /island create").contains("[Alice] Voo ativado por 30s!"));
        // Alice's island is the first one, centred at x 5000.5 and y 100, with her standing on
        // bedrock.
        assertTrue(run("Alice").contains("modilha:dimensao_ilha 5000.5 100.0 0.5 health 20.0 mayfly true flying true on minecraft:bedrock"));
        // Bob's island comes next, one spacing further at 10000.5.
        assertTrue(run("Bob /island create", "Bob").contains(" 10000.5 100.0 0.5 "));
        assertTrue(run("Alice /island create").contains("[Alice] Você já tem uma ilha!"));
    }

    @Test
    void sairSpawnEHome() throws Exception {
        run("Alice /island create");
        assertTrue(run("Alice /island sair", "Alice").contains(SPAWN));
        assertTrue(run("Alice /island home", "Alice").contains(" 5000.5 100.0 0.5 health 20.0 mayfly true"));
        assertTrue(run("Alice /island spawn", "Alice").contains(SPAWN));
        // After /island spawn cleared the flight, 600 ticks pass without any end-of-flight
        // message.
        assertEquals("", run("tick 600"));
        // In creative mode, leaving keeps mayfly true, because that flight comes from the game
        // mode.
        run("Bob gamemode creative", "Bob /island create", "Bob /island sair");
        assertTrue(run("Bob").contains("overworld 0.0 64.0 0.0 health 20.0 mayfly true"));
    }

    @Test
    void infoEStatus() throws Exception {
        run("Alice /island create");
        String info = run("Alice /island info");
        // A new island has radius 100, is open and has no bonus.
        assertTrue(info.contains("Limite Total: 100 blocos") && info.contains("Status: ABERTA | Bônus: 0"));
        assertEquals(info, run("Alice /island status"));
    }

    @Test
    void semIlhaRecusados() throws Exception {
        assertTrue(run("Alice /island home").contains("[Alice] Você não tem uma ilha!"));
        assertTrue(run("Alice /island info").contains("[Alice] Você não possui uma ilha."));
        // A lock without an island changes nothing, so the island created afterwards still starts
        // open.
        assertTrue(run("Alice /island lock", "Alice /island create", "Alice /island info").contains("Status: ABERTA"));
        assertEquals("A player is required to run this command here\n", run("/island info"));
        CommandDispatcher<CommandSourceStack> comandos = new CommandDispatcher<>();
        IlhaComandos.register(comandos);
        // When run directly, execute returns 0 for Bob's confirmed delete without an island and
        // for info from a source with no player.
        assertEquals(0, comandos.execute("island delete confirm", new CommandSourceStack(server, server.player("Bob"))));
        assertEquals(0, comandos.execute("island info", new CommandSourceStack(server, null)));
    }

    @Test
    void deleteSoComConfirmacaoENaoReusaId() throws Exception {
        run("Alice /island create", "Bob /island create", "Alice /island invite Bob accept", "Alice /island lock", "/island expand Alice 5");
        // A delete without confirm only asks for confirmation, and the next info shows the island
        // still locked with its bonus of 5.
        assertTrue(run("Alice /island delete").contains("[Alice] Digite: /island delete confirm"));
        assertTrue(run("Alice /island info").contains("Status: TRANCADA | Bônus: 5"));
        assertTrue(run("Alice /island delete confirm", "Alice").contains(SPAWN));
        assertTrue(run("Alice /island info").contains("Você não possui uma ilha."));
        // The new island takes the third slot at 15000.5, not the freed 5000.5, and starts with
        // default settings.
        assertTrue(run("Alice /island create", "Alice").contains(" 15000.5 100.0 0.5 "));
        assertTrue(run("Alice /island info").contains("Status: ABERTA | Bônus: 0"));
        // Bob's invite to the deleted island does not carry over to the new one.
        assertTrue(run("Bob /island visit Alice").contains("Você não tem permissão para visitar."));
    }
}
