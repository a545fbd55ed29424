/*
 * Declares the mod's Forge config spec: three range-checked integer settings in one
 * "Configuracoes" section, read with get() by code such as the island commands.
 */
package com.fenvilor.modilha;

import net.minecraftforge.common.ForgeConfigSpec;

public class IlhaConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue DISTANCIA;
    public static final ForgeConfigSpec.IntValue RAIO_PADRAO;
    public static final ForgeConfigSpec.IntValue MAX_TERRENOS;

    static {
        // Push and pop group the three keys under one section in the config file.
        BUILDER.push("Configuracoes");

        // Out-of-range values are replaced by Forge with the default; the 1000-block minimum keeps
        // neighbouring islands apart.
        DISTANCIA = BUILDER
                .comment("Distancia em blocos entre o centro de uma ilha e outra.")
                .defineInRange("distancia_entre_ilhas", 5000, 1000, 100000);

        RAIO_PADRAO = BUILDER
                .comment("Raio inicial (em blocos) que o terreno tem.")
                .defineInRange("raio_padrao", 100, 10, 5000);

        MAX_TERRENOS = BUILDER
                .comment("Quantos terrenos um jogador pode ter no maximo.")
                .defineInRange("max_terrenos_por_player", 5, 1, 100);

        BUILDER.pop();
        // Built only after every define, so the spec contains all three values; it must be
        // registered before get() is called.
        SPEC = BUILDER.build();
    }
}
