/*
 * Checks the help text, unknown subcommands and the mod's common config file, whose values are
 * read each time the server starts.
 */
package com.fenvilor.modilha;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ServidorTest extends ServidorTeste {
    @Test
    void ajudaEComandoDesconhecido() throws Exception {
        String ajuda = run("Alice /island help");
        assertTrue(ajuda.startsWith("[Alice] --- COMANDOS DE ILHA ---") && ajuda.contains("[Alice] /island delete - Apaga a ilha."));
        // ajuda is expected to print exactly the help text.
        assertEquals(ajuda, run("Alice /island ajuda"));
        assertTrue(run("Alice /island nope").startsWith("[Alice] Unknown or incomplete command"));
        assertTrue(run("Alice /island").startsWith("[Alice] Unknown or incomplete command"));
    }

    @Test
    void configLidaECorrigida() throws Exception {
        Path arquivo = pasta.resolve("config/modilha-common.toml");
        String padrao = Files.readString(arquivo);
        assertTrue(padrao.contains("#Distancia em blocos entre o centro de uma ilha e outra.\n\tdistancia_entre_ilhas = 5000"));
        assertTrue(padrao.contains("raio_padrao = 100") && padrao.contains("max_terrenos_por_player = 5"));
        // A spacing of 2000 is accepted and read back after a restart.
        Files.writeString(arquivo, padrao.replace("= 5000", "= 2000"));
        iniciar();
        assertEquals(2000, IlhaConfig.DISTANCIA.get());
        // A spacing of 50 is refused: the default 5000 comes back, and the file is rewritten to
        // exactly its default text.
        Files.writeString(arquivo, padrao.replace("= 5000", "= 50"));
        iniciar();
        assertEquals(5000, IlhaConfig.DISTANCIA.get());
        assertEquals(padrao, Files.readString(arquivo));
    }
}
