/*
 * Exercises the protections applied through the Forge events that console lines fire: fall damage,
 * the 600-tick flight, rescue from the void, expulsion of visitors and block edits. Each test
 * begins with Alice having just created her island, centred near x 5000 with radius 100, while Bob
 * has no island.
 */
package com.fenvilor.modilha;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProtecaoTest extends ServidorTeste {
    static final String NEGADO = "[Bob] Sem permissão aqui!\n";

    @BeforeEach
    void ilhaDaAlice() throws Exception { run("Alice /island create"); }

    @Test
    void quedaSoNaIlha() throws Exception {
        // Only fall damage is cancelled on the island, so Alice's health goes 20 - 5 = 15 from the
        // generic hit alone. Off the island, a fall takes it from 15 to 10.
        assertTrue(run("Alice hurt fall 5", "Alice hurt generic 5", "Alice").contains("health 15.0"));
        assertTrue(run("Alice /island sair", "Alice hurt fall 5", "Alice").contains("health 10.0"));
    }

    @Test
    void vooDura600Ticks() throws Exception {
        // In survival the flight still holds after 599 ticks, and the 600th tick plays a sound and
        // ends it.
        assertTrue(run("Alice gamemode survival", "tick 599", "Alice").contains("mayfly true flying true"));
        assertEquals("[Alice] sound\n[Alice] Voo acabou!\n", run("tick"));
        assertTrue(run("Alice").contains("mayfly false flying false"));
        // No second end message follows in later ticks.
        assertEquals("", run("tick 600"));
    }

    @Test
    void criativoEFaseEndNaoCortam() throws Exception {
        server.gameTime = 600;
        // At game time 600, an END tick posted directly leaves the flight on.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, server.player("Alice")));
        assertTrue(run("Alice").contains("mayfly true"));
        // Ticks past the deadline in creative print nothing, and a later tick back in survival
        // prints nothing either.
        assertEquals("", run("Alice gamemode creative", "tick"));
        assertEquals("", run("Alice gamemode survival", "tick"));
    }

    @Test
    void resgateDoVazioSoNaIlha() throws Exception {
        // Below y -70 on the island, Alice is lifted to y 320 within 20 ticks, keeping x and z.
        // Bob, at the same height in the overworld, stays put.
        assertTrue(run("Alice goto 5000 -70 0", "tick 20", "Alice").contains(" 5000.0 320.0 0.0 "));
        assertTrue(run("Bob goto 0 -70 0", "tick 20", "Bob").contains(" 0.0 -70.0 0.0 "));
    }

    @Test
    void expulsaoDentroDoRaio() throws Exception {
        // An uninvited visitor 10 blocks from the centre is sent to spawn, while one at x 5101,
        // past radius 100, is left alone.
        assertTrue(run("Bob goto 5010 100 0 modilha:dimensao_ilha", "tick 20", "Bob").contains("[Bob] Acesso Negado!\nBob minecraft:overworld 0.0 64.0 0.0"));
        assertTrue(run("Bob goto 5101 100 0 modilha:dimensao_ilha", "tick 20", "Bob").contains("dimensao_ilha 5101.0"));
        assertTrue(run("Alice /island invite Bob accept", "Bob goto 5010 100 0", "tick 20", "Bob").contains("dimensao_ilha 5010.0"));
    }

    @Test
    void blocosSoComPermissao() throws Exception {
        // Both edits by a stranger are cancelled: air stays under Bob, and Alice still stands on
        // bedrock.
        assertEquals(NEGADO + NEGADO, run("Bob goto 5010 100 0 modilha:dimensao_ilha", "Bob place 5010 99 0", "Bob break 5000 99 0"));
        assertTrue(run("Bob", "Alice").contains("on minecraft:air\nAlice modilha:dimensao_ilha 5000.5 100.0 0.5 health 20.0 mayfly true flying true on minecraft:bedrock"));
        run("Alice /island invite Bob accept", "Bob place 5010 99 0", "Bob break 5000 99 0");
        assertTrue(run("Bob", "Alice").contains("on minecraft:stone\nAlice") && run("Alice").contains("on minecraft:air"));
        run("Alice /island lock");
        // A lock also blocks edits by invited players.
        assertEquals(NEGADO, run("Bob place 5011 99 0"));
        // At x 7500 in the island dimension, outside Alice's radius, the place is still refused.
        assertEquals(NEGADO, run("Bob goto 7500 100 0", "Bob place 7500 99 0"));
        // The overworld has no protection, so the stone is placed.
        assertTrue(run("Bob goto 0 100 0 overworld", "Bob place 0 99 0", "Bob").contains("on minecraft:stone"));
    }

    @Test
    void raioComBonus() throws Exception {
        assertEquals("[Alice] Sem permissão aqui!\n", run("Alice place 5101 99 0"));
        // After a bonus of 1, only the expand message is printed, so the place at x 5101 went
        // through.
        assertEquals("", run("/island expand Alice 1", "Alice place 5101 99 0").replace("Limite de Alice alterado em 1\n", ""));
    }
}
