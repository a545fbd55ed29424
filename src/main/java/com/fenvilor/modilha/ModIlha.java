/*
 * Wires the island rules into Forge: the constructor registers the common config and subscribes
 * this instance, which then receives command registration, damage, player tick and block break and
 * place events. In dimensions whose name contains "ilha", one damage type is cancelled and a timed
 * flight flag stored on the player is enforced and expired. In those dimensions, players below Y
 * -60 are lifted to Y 320, and once per second non-admins inside an island they may not enter are
 * sent to spawn. Block edits go through podeInteragir, which maps a position to an island the same
 * way the tick handler does and then asks IlhaData.
 */
package com.fenvilor.modilha;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("modilha")
public class ModIlha {
    public ModIlha() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, IlhaConfig.SPEC);
        // Registering this instance is what lets the non-static @SubscribeEvent methods below
        // receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        IlhaComandos.register(event.getDispatcher());
    }

    // --- SEGURANÇA (sem dano de queda nas ilhas) ---
    @SubscribeEvent
    public void aoTomarDano(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only server players are checked. The dimension test matches any dimension name
            // string that contains "ilha".
            String dim = player.m_9236_().m_46472_().m_135782_().m_135815_();
            if (dim.contains("ilha") || dim.contains("dimensao_ilha")) {
                if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
                    event.setCanceled(true);
                    event.setAmount(0.0F);
                }
            }
        }
    }

    // --- TICK PRINCIPAL (VOO TEMPORÁRIO + EXPULSÃO) ---
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skipping the other phase makes this run once per tick. The flight block runs every tick
        // so expiry is exact, while the code after the modulo check runs only every 20 ticks.
        if (event.phase != TickEvent.Phase.START) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // LÓGICA DO RELÓGIO DE AREIA (VOO TEMPORÁRIO)
        if (player.getPersistentData().m_128441_("ModIlhaVooTempo")) {
            long fim = player.getPersistentData().m_128454_("ModIlhaVooTempo");

            if (player.m_9236_().m_46467_() < fim) {
                // Tempo ainda não acabou: Garante que ele voe
                if (!player.m_150110_().f_35936_ && !player.m_7500_() && !player.m_5833_()) {
                    player.m_150110_().f_35936_ = true;
                    player.m_150110_().f_35935_ = true;
                    player.m_6885_();
                }
            } else {
                // O TEMPO ACABOU! CORTA O VOO!
                if (!player.m_7500_() && !player.m_5833_()) {
                    player.m_150110_().f_35936_ = false;
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();

                    // Efeito Sonoro e Aviso
                    player.m_6330_(SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    player.m_5661_(Component.m_237113_("\u00a7cVoo acabou!"), true);
                }

                // Remove o relógio
                player.getPersistentData().m_128473_("ModIlhaVooTempo");
            }
        }

        // O resto roda só a cada 20 ticks (1 segundo)
        if (player.f_19797_ % 20 != 0) return;

        String dim = player.m_9236_().m_46472_().m_135782_().m_135815_();
        if (!dim.contains("ilha") && !dim.contains("dimensao_ilha")) return;

        // RESGATE DO ABISMO (Se cair no vácuo, vai para o céu)
        if (player.m_20186_() < -60.0) {
            player.m_6021_(player.m_20185_(), 320.0, player.m_20189_());
            player.m_20256_(Vec3.f_82478_);
            return;
        }

        // Se for Admin, ignora a regra de limites
        if (player.m_20310_(2)) return;

        IlhaData data = IlhaData.get(player.m_284548_());
        int dist = IlhaConfig.DISTANCIA.get();
        // Island centres sit on the X axis at multiples of DISTANCIA, with Z at 0, and rounding
        // picks the nearest centre. With DISTANCIA 1000, X 2400 maps to island 2, while X 2500
        // rounds up to 3.
        int idIlha = (int) Math.round(player.m_20185_() / dist);
        UUID dono = data.getDonoPeloId(idIlha);
        // Island numbers without an owner put no limit on the player.
        if (dono == null) return;

        int centroX = idIlha * dist;
        // Distance in the XZ plane from (centroX, 0). At X 2300, Z 400 with the centre at 2000,
        // this gives 500.
        double distCentro = Math.sqrt(Math.pow(player.m_20185_() - centroX, 2) + Math.pow(player.m_20189_(), 2));

        // De acordo com a Config
        int limitePermitido = IlhaConfig.RAIO_PADRAO.get() + data.getBonus(dono);

        // Dentro do raio da ilha, quem não tem permissão é expulso para o spawn
        if (distCentro <= limitePermitido) {
            if (!data.podeEntrar(dono, player)) {
                player.m_5661_(Component.m_237113_("\u00a7cAcesso Negado!"), true);
                // The player is teleported to the spawn position of the level from m_129783_. The
                // check repeats every second while a refused player remains inside the radius.
                ServerLevel over = player.f_8924_.m_129783_();
                player.m_8999_(over, over.m_220360_().m_123341_(), over.m_220360_().m_123342_(),
                        over.m_220360_().m_123343_(), 0.0F, 0.0F);
            }
        }
    }

    // --- PROTEÇÃO DE BLOCOS ---
    @SubscribeEvent
    public void aoQuebrarBloco(BlockEvent.BreakEvent event) {
        if (!podeInteragir(event.getPlayer(), event.getPos())) {
            event.setCanceled(true);
            event.getPlayer().m_5661_(Component.m_237113_("\u00a7cSem permiss\u00e3o aqui!"), true);
        }
    }

    @SubscribeEvent
    public void aoColocarBloco(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (!podeInteragir(player, event.getPos())) {
                event.setCanceled(true);
                player.m_5661_(Component.m_237113_("\u00a7cSem permiss\u00e3o aqui!"), true);
            }
        }
    }

    /**
     * Shared by break and place. Outside island dimensions everything is allowed. Inside one, a
     * position whose nearest centre has no owner, or that lies beyond the owner's radius, is
     * refused to all non-admins. Within the radius podeEntrar decides, so a locked island blocks
     * even listed friends.
     */
    private boolean podeInteragir(Player player, BlockPos pos) {
        // Admin sempre pode
        if (player.m_20310_(2)) return true;

        String dim = player.m_9236_().m_46472_().m_135782_().m_135815_();
        // Se não for dimensão de ilha, ignora (deixa quebrar)
        if (!dim.contains("ilha") && !dim.contains("dimensao_ilha")) return true;

        if (player instanceof ServerPlayer serverPlayer) {
            IlhaData data = IlhaData.get(serverPlayer.m_284548_());

            int dist = IlhaConfig.DISTANCIA.get();
            // The cast to double keeps the division fractional so Math.round picks the nearest
            // centre. X -600 with DISTANCIA 1000 gives -0.6, which rounds to -1.
            int idIlha = (int) Math.round((double) pos.m_123341_() / dist);
            UUID dono = data.getDonoPeloId(idIlha);

            if (dono == null) return false; // Área sem dono

            // Limites
            int centroX = idIlha * dist;
            double distCentro = Math.sqrt(Math.pow(pos.m_123341_() - centroX, 2) + Math.pow(pos.m_123343_(), 2));

            int limitePermitido = IlhaConfig.RAIO_PADRAO.get() + data.getBonus(dono);

            if (distCentro > limitePermitido) {
                return false; // Fora do raio da ilha
            }

            // Permissões
            return data.podeEntrar(dono, serverPlayer);
        }
        // Reached only when the player is not a ServerPlayer, and such players are let through.
        return true;
    }
}
