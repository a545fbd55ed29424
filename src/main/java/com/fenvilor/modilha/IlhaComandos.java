/*
 * Registers the player command tree "/island" and the admin command "/tpdin", and handles each
 * subcommand with a static method that takes the command source. Most handlers resolve the caller
 * as a player, load the island data for the source's level with IlhaData.get, and send exceptions
 * to falhou, which reports the message and returns 0. Commands that move a player to an island
 * find its spot in the islands dimension as island id times the configured spacing, on x, at
 * height 100 and z 0. Arriving on an island grants temporary flight recorded in the player's
 * persistent data, and leaving through sairDaIlha clears it. Deletion needs a second "delete
 * confirm" command.
 */
package com.fenvilor.modilha;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Holds only static members, so all island state lives in IlhaData and all tunable values live in
 * IlhaConfig.
 */
public class IlhaComandos {

    /**
     * Builds two separate roots on the given dispatcher; "expand" and the whole "/tpdin" root are
     * shown only to sources with permission level 2, so other players cannot see or run them.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both "info"/"status" and "help"/"ajuda" are aliases, and "sair"/"spawn" both lead to the
        // same handler. Handlers return 1 on success and 0 when the player has no island (or
        // already has one) or the command fails.
        dispatcher.register(Commands.m_82127_("island")
                
                // INFO
                .then(Commands.m_82127_("info").executes(ctx -> verInfo(ctx.getSource())))
                .then(Commands.m_82127_("status").executes(ctx -> verInfo(ctx.getSource())))
                
                // HELP
                .then(Commands.m_82127_("help").executes(ctx -> enviarAjuda(ctx.getSource())))
                .then(Commands.m_82127_("ajuda").executes(ctx -> enviarAjuda(ctx.getSource())))

                // BÁSICOS
                .then(Commands.m_82127_("create").executes(ctx -> criarIlha(ctx.getSource())))
                .then(Commands.m_82127_("home").executes(ctx -> irParaCasa(ctx.getSource())))
                .then(Commands.m_82127_("sair").executes(ctx -> sairDaIlha(ctx.getSource())))
                .then(Commands.m_82127_("spawn").executes(ctx -> sairDaIlha(ctx.getSource())))
                .then(Commands.m_82127_("delete")
                        .executes(ctx -> pedirConfirmacao(ctx.getSource()))
                        .then(Commands.m_82127_("confirm").executes(ctx -> deletarIlha(ctx.getSource()))))

                // VISITA
                .then(Commands.m_82127_("visit")
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82970_(c.getSource().m_5982_(), b))
                                .executes(ctx -> visitar(ctx.getSource(), StringArgumentType.getString(ctx, "player")))))
                
                // PERMISSÕES (Accept/Deny)
                .then(Commands.m_82127_("invite")
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82970_(c.getSource().m_5982_(), b))
                                .then(Commands.m_82127_("accept").executes(ctx -> perm(ctx.getSource(), StringArgumentType.getString(ctx, "player"), true)))
                                .then(Commands.m_82127_("deny").executes(ctx -> perm(ctx.getSource(), StringArgumentType.getString(ctx, "player"), false)))))

                // LOCK / UNLOCK
                .then(Commands.m_82127_("lock").executes(ctx -> toggleBloqueio(ctx.getSource(), true)))
                .then(Commands.m_82127_("unlock").executes(ctx -> toggleBloqueio(ctx.getSource(), false)))

                // ADMIN
                .then(Commands.m_82127_("expand")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82970_(c.getSource().m_5982_(), b))
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                                        .executes(ctx -> expandirIlha(ctx.getSource(), StringArgumentType.getString(ctx, "player"), IntegerArgumentType.getInteger(ctx, "amount"))))))
        );

        // TPDIN (ADMIN)
        dispatcher.register(Commands.m_82127_("tpdin")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("dimensao", DimensionArgument.m_88805_())
                        .executes(ctx -> teleportarParaDimensao(ctx.getSource(), DimensionArgument.m_88808_(ctx, "dimensao")))));
    }

    /**
     * Reports the caller's limit as the configured default radius plus their bonus, for example
     * 100 + 20 = 120.
     */
    private static int verInfo(CommandSourceStack source) {
        try {
            ServerPlayer player = source.m_81375_();
            IlhaData data = IlhaData.get(source.m_81372_());
            // Without an island the command stops here and returns 0, before any config or bonus
            // is read.
            if (!data.temIlha(player.m_20148_())) { source.m_81352_(Component.m_237113_("§cVocê não possui uma ilha. Use /island create.")); return 0; }
            int raioPadrao = IlhaConfig.RAIO_PADRAO.get(); int bonus = data.getBonus(player.m_20148_()); int total = raioPadrao + bonus;
            // The claimed count is fixed at 0 here, so "remaining" always shows the full total.
            int blocosClaimados = 0; int blocosRestantes = total;
            boolean trancada = data.isBloqueado(player.m_20148_());
            String statusCor = trancada ? "§cTRANCADA" : "§aABERTA";
            // The false flag keeps these lines private to the caller instead of echoing them to
            // operators.
            source.m_288197_(() -> Component.m_237113_("§a=== SUAS INFORMAÇÕES ==="), false);
            source.m_288197_(() -> Component.m_237113_("§f▷ §aBlocos Claimados: §f" + blocosClaimados), false);
            source.m_288197_(() -> Component.m_237113_("§f▷ §aBlocos Restantes: §f" + blocosRestantes), false);
            source.m_288197_(() -> Component.m_237113_("§f▷ §6Limite Total: §6" + total + " blocos (Raio)"), false);
            source.m_288197_(() -> Component.m_237113_("§7Status: " + statusCor + " | Bônus: " + bonus), false);
        } catch (Exception e) { return falhou(source, e); } return 1;
    }

    /**
     * Refuses a second island, builds the starting structure at the island's spot, then moves the
     * player there and grants flight.
     */
    private static int criarIlha(CommandSourceStack source) {
        try {
            ServerPlayer player = source.m_81375_();
            IlhaData data = IlhaData.get(source.m_81372_());
            if (data.temIlha(player.m_20148_())) { source.m_81352_(Component.m_237113_("§cVocê já tem uma ilha! Use '/island home'.")); return 0; }
            // Same dimension key "modilha:dimensao_ilha" that home and visit resolve.
            ResourceKey<Level> chaveDimensao = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("modilha", "dimensao_ilha"));
            ServerLevel world = source.m_81377_().m_129880_(chaveDimensao);
            // Unlike home and visit, a missing islands dimension does not abort: after the error
            // message the overworld is used and the island is built there.
            if (world == null) { world = source.m_81377_().m_129783_(); source.m_81352_(Component.m_237113_("§c[ERRO CRÍTICO] Dimensão de ilhas não carregada!")); }
            int id = data.getIlhaId(player.m_20148_()); int dist = IlhaConfig.DISTANCIA.get();
            // The id from IlhaData times the spacing gives the centre, for example id 3 and
            // spacing 5000 give (15000, 100, 0); z is always 0, so islands line up along the x
            // axis.
            BlockPos spawnPos = new BlockPos(id * dist, 100, 0);
            StructureTemplateManager templateManager = world.m_215082_();
            Optional<StructureTemplate> templateOptional = templateManager.m_230407_(new ResourceLocation("modilha", "ilha_inicial"));
            if (templateOptional.isPresent()) {
                StructureTemplate template = templateOptional.get();
                StructurePlaceSettings settings = new StructurePlaceSettings().m_74392_(true);
                // The template's origin is placed one block below the spawn point, at y 99, so the
                // player arrives standing on its bottom layer.
                BlockPos pastePos = spawnPos.m_7918_(0, -1, 0);
                // Flag 2 sends the placed blocks to clients.
                template.m_230328_(world, pastePos, pastePos, settings, world.m_213780_(), 2);
                source.m_288197_(() -> Component.m_237113_("§aIlha criada com sucesso!"), true);
            } else {
                // Without the template, a single bedrock block is placed under the spawn point so
                // the player does not fall.
                source.m_81352_(Component.m_237113_("§eEstrutura 'ilha_inicial' não encontrada. Gerando Bedrock."));
                world.m_7731_(spawnPos.m_7495_(), Blocks.f_50752_.m_49966_(), 3);
            }
            // Adding 0.5 to x and z centres the player on the block rather than on its corner.
            player.m_8999_(world, spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
            ativarVooTemporario(player, world);
        } catch (Exception e) { e.printStackTrace(); return falhou(source, e); } return 1;
    }
    
    /**
     * Only teleports to the computed spot; the island is not rebuilt, so whatever blocks remain
     * there are what the player finds.
     */
    private static int irParaCasa(CommandSourceStack source) {
        // Unlike create, a missing islands dimension returns 0 without moving the player.
        try { ServerPlayer player = source.m_81375_(); IlhaData data = IlhaData.get(source.m_81372_()); if (!data.temIlha(player.m_20148_())) { source.m_81352_(Component.m_237113_("§cVocê não tem uma ilha! Use '/island create'.")); return 0; } int id = data.getIlhaId(player.m_20148_()); ResourceKey<Level> chaveDimensao = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("modilha", "dimensao_ilha")); ServerLevel world = source.m_81377_().m_129880_(chaveDimensao); if (world == null) { source.m_81352_(Component.m_237113_("§c[ERRO CRÍTICO] Dimensão de ilhas não carregada!")); return 0; } int dist = IlhaConfig.DISTANCIA.get(); BlockPos pos = new BlockPos(id * dist, 100, 0); player.m_8999_(world, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0); source.m_288197_(() -> Component.m_237113_("§aTeleportado para sua ilha!"), true); ativarVooTemporario(player, world);
        } catch (Exception e) { return falhou(source, e); } return 1;
    }
    /**
     * Returns 1 but changes nothing; only the nested "confirm" literal reaches deletarIlha.
     */
    private static int pedirConfirmacao(CommandSourceStack source) { source.m_81352_(Component.m_237113_("§c§lPERIGO: §rVocê vai apagar sua ilha!")); source.m_81352_(Component.m_237113_("§cDigite: §f/island delete confirm")); return 1; }
    /**
     * After removing the data, reuses sairDaIlha to send the player to the overworld spawn and
     * take away temporary flight; its return value is ignored.
     */
    private static int deletarIlha(CommandSourceStack source) { try { ServerPlayer player = source.m_81375_(); IlhaData data = IlhaData.get(source.m_81372_()); if (data.temIlha(player.m_20148_())) { data.deletarIlha(player.m_20148_()); source.m_288197_(() -> Component.m_237113_("§cIlha deletada com sucesso."), true); sairDaIlha(source); } else { source.m_81352_(Component.m_237113_("§cVocê não tem ilha.")); return 0; } } catch (Exception e) { return falhou(source, e); } return 1; }
    /**
     * Moves the player to the overworld's shared spawn and removes the flight-expiry tag; creative
     * players keep flight, everyone else loses both the ability and the flying state, synced to
     * the client.
     */
    private static int sairDaIlha(CommandSourceStack source) { try { ServerPlayer player = source.m_81375_(); ServerLevel overworld = source.m_81377_().m_129783_(); BlockPos spawn = overworld.m_220360_(); player.m_8999_(overworld, spawn.m_123341_(), spawn.m_123342_(), spawn.m_123343_(), 0, 0); player.getPersistentData().m_128473_("ModIlhaVooTempo"); if (!player.m_7500_()) { player.m_150110_().f_35936_ = false; player.m_150110_().f_35935_ = false; player.m_6885_(); } } catch (Exception e) { return falhou(source, e); } return 1; }
    /**
     * Looks the owner up by name in the server's profile cache, so the owner does not need to be
     * online. When podeEntrar refuses, the "locked" message is chosen if the island is locked,
     * otherwise the permission message. Exceptions are caught inside the lambda, since it cannot
     * return the failure code.
     */
    private static int visitar(CommandSourceStack source, String nickDono) { source.m_81377_().m_129927_().m_10996_(nickDono).ifPresentOrElse(profile -> { try { ServerPlayer player = source.m_81375_(); IlhaData data = IlhaData.get(source.m_81372_()); if (!data.temIlha(profile.getId())) { source.m_81352_(Component.m_237113_("§cEste jogador não tem ilha.")); return; } if (!data.podeEntrar(profile.getId(), player)) { if (data.isBloqueado(profile.getId())) { source.m_81352_(Component.m_237113_("§cA ilha está trancada!")); } else { source.m_81352_(Component.m_237113_("§cVocê não tem permissão para visitar.")); } return; } int id = data.getIlhaId(profile.getId()); ResourceKey<Level> chaveDimensao = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("modilha", "dimensao_ilha")); ServerLevel world = source.m_81377_().m_129880_(chaveDimensao); if (world == null) { source.m_81352_(Component.m_237113_("§c[ERRO CRÍTICO] Dimensão de ilhas não carregada!")); return; } int dist = IlhaConfig.DISTANCIA.get(); BlockPos pos = new BlockPos(id * dist, 100, 0); player.m_8999_(world, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0); source.m_288197_(() -> Component.m_237113_("§aVisitando ilha de " + nickDono), true); ativarVooTemporario(player, world); } catch (Exception e) { falhou(source, e); } }, () -> source.m_81352_(Component.m_237113_("Jogador não encontrado."))); return 1; }
    /**
     * Records the permission under the caller's UUID for the named player, without checking that
     * the caller has an island. An unknown name changes nothing and sends no message.
     */
    private static int perm(CommandSourceStack source, String nickAmigo, boolean aceitar) { try { ServerPlayer player = source.m_81375_(); source.m_81377_().m_129927_().m_10996_(nickAmigo).ifPresent(profile -> { IlhaData.get(source.m_81372_()).setPermissao(player.m_20148_(), profile.getId(), aceitar); source.m_288197_(() -> Component.m_237113_((aceitar ? "§aPermitido: " : "§cNegado: ") + nickAmigo), true); }); } catch (Exception e) { return falhou(source, e); } return 1; }
    /**
     * The amount is added to the target's bonus through addBonus; the integer argument has no
     * bounds, so negative amounts reach addBonus as well.
     */
    private static int expandirIlha(CommandSourceStack source, String nickAlvo, int qtd) { source.m_81377_().m_129927_().m_10996_(nickAlvo).ifPresent(profile -> { IlhaData data = IlhaData.get(source.m_81372_()); data.addBonus(profile.getId(), qtd); source.m_288197_(() -> Component.m_237113_("§aLimite de " + nickAlvo + " alterado em " + qtd), true); }); return 1; }

    /**
     * Shared by "lock" (true) and "unlock" (false); the result is also echoed to operators.
     */
    private static int toggleBloqueio(CommandSourceStack source, boolean bloquear) {
        try {
            ServerPlayer player = source.m_81375_();
            IlhaData data = IlhaData.get(source.m_81372_());
            if (!data.temIlha(player.m_20148_())) { source.m_81352_(Component.m_237113_("§cVocê não tem uma ilha! Use '/island create'.")); return 0; }
            data.setBloqueado(player.m_20148_(), bloquear);
            source.m_288197_(() -> Component.m_237113_(bloquear ? "§cIlha TRANCADA." : "§aIlha DESTRANCADA."), true);
        } catch (Exception e) { return falhou(source, e); } return 1;
    }

    /**
     * Creative and spectator players are skipped, since they can already fly.
     */
    private static void ativarVooTemporario(ServerPlayer player, Level world) {
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            // Syncs the changed abilities to the client; without it the client would not let the
            // player fly.
            player.m_6885_();
            // Stores the expiry as game time plus 600 ticks, which is 30 seconds at 20 ticks per
            // second, for example 12000 becomes 12600.
            player.getPersistentData().m_128356_("ModIlhaVooTempo", world.m_46467_() + 600);
            // The true flag shows the message above the hotbar instead of in chat.
            player.m_5661_(Component.m_237113_("§bVoo ativado por 30s!"), true);
        }
    }
    /**
     * Keeps the player's x and z, places them at y 100 in the chosen dimension, and resets yaw and
     * pitch to 0.
     */
    private static int teleportarParaDimensao(CommandSourceStack source, ServerLevel targetWorld) { try { ServerPlayer player = source.m_81375_(); player.m_8999_(targetWorld, player.m_20185_(), 100.0, player.m_20189_(), 0, 0); } catch (Exception e) { return falhou(source, e); } return 1; }
    
    // Tells the caller why the command failed, such as the console not being a player.
    private static int falhou(CommandSourceStack source, Exception e) { source.m_81352_(Component.m_237113_("§c" + e.getMessage())); return 0; }

    // Ajuda
    private static int enviarAjuda(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("§2--- COMANDOS DE ILHA ---"), false);
        source.m_288197_(() -> Component.m_237113_("§e/island info §7- Ver tamanho da ilha."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island create §7- Cria sua ilha."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island home §7- Vai para casa."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island visit <player> §7- Visita alguém."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island invite <player> accept/deny §7- Dá permissão."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island lock / unlock §7- Tranca a ilha."), false);
        source.m_288197_(() -> Component.m_237113_("§e/island delete §7- Apaga a ilha."), false);
        return 1;
    }
}
