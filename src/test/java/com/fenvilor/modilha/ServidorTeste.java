package com.fenvilor.modilha;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a fresh folder, finding the mod on the class path, with Alice and Bob joined. */
abstract class ServidorTeste {
    @TempDir Path pasta;
    final ByteArrayOutputStream saida = new ByteArrayOutputStream();
    MinecraftServer server;

    @BeforeEach
    void iniciar() throws Exception {
        server = new MinecraftServer(pasta, new PrintStream(saida, true, StandardCharsets.UTF_8));
        run("join Alice", "join Bob");
    }

    /** Runs console lines and gives what they printed. */
    String run(String... linhas) throws Exception {
        saida.reset();
        for (String linha : linhas) server.run(linha);
        return saida.toString(StandardCharsets.UTF_8);
    }
}
