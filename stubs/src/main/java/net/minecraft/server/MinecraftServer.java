// Stand-in for the Minecraft 1.20.1 server with Forge (not the real ones): finds and constructs the
// mods, loads their configs, makes the levels and carries out the console lines of shared/HOST.md.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class MinecraftServer {
    public final PrintStream out;
    public final DimensionDataStorage dataStorage;
    public long gameTime;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final GameProfileCache profiles = new GameProfileCache();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(""), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) if (!server.run(line)) return;
        server.run("stop");
    }

    /** Starts in the folder of config/ and world/. Each mods.toml on the class path names mods whose
     *  @Mod class, in the same jar or folder, is constructed; each dimension file there is a level. */
    public MinecraftServer(Path folder, PrintStream out) throws Exception {
        this.out = out;
        dataStorage = new DimensionDataStorage(folder.resolve("world/data"));
        // Emptying the static bus drops the listeners of a server built earlier in this JVM,
        // whereas Forge never clears its bus when a server starts.
        MinecraftForge.EVENT_BUS.clear();
        addLevel("overworld");
        ClassLoader loader = getClass().getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = toml.getProtocol().equals("jar") ? FileSystems.newFileSystem(toml.toURI(), Map.of()).getPath("/")
                    : Path.of(toml.toURI()).getParent().getParent();
            List<String> files;
            try (var walk = Files.walk(root)) { files = walk.map(p -> root.relativize(p).toString()).toList(); }
            for (Config mod : new TomlParser().parse(toml).<List<Config>>get("mods")) {
                new ModLoadingContext(mod.get("modId"), folder.resolve("config"));
                for (String name : files) {
                    if (!name.endsWith(".class")) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(mod.get("modId"))) type.getDeclaredConstructor().newInstance();
                }
            }
            for (String name : files) {
                if (name.matches("data/[^/]+/dimension/[^/]+\\.json")) addLevel(name.substring(5).replace("/dimension/", ":").replace(".json", ""));
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void addLevel(String id) { ResourceKey<Level> key = key(id); levels.put(key, new ServerLevel(this, key)); }
    private static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id)); }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(key("overworld")); }
    public GameProfileCache m_129927_() { return profiles; }
    public List<String> onlineNames() { return players.values().stream().filter(p -> p.online).map(p -> p.name).toList(); }
    public ServerPlayer player(String name) { ServerPlayer p = players.get(name); return p != null && p.online ? p : null; }

    /** To a player: "[NAME] text"; to the console: "text"; without the § colour codes. */
    public void print(ServerPlayer to, Component message) {
        out.println((to == null ? "" : "[" + to.name + "] ") + message.text().replaceAll("§.", ""));
    }

    /** Carries out one console line; false once the server has stopped. */
    public boolean run(String line) throws IOException {
        String[] w = line.trim().split(" +");
        ServerPlayer p = player(w[0]);
        String command = line.substring(line.indexOf('/') + 1);
        try {
            // Stop only writes the saved data under world/data, whereas Minecraft also saves
            // levels and players.
            if (line.trim().equals("stop")) { dataStorage.save(); return false; }
            if (w.length == 2 && w[0].equals("join")) join(w[1]);
            else if (w.length == 2 && w[0].equals("leave") && player(w[1]) != null) player(w[1]).online = false;
            else if (w.length == 2 && w[0].equals("op") && players.containsKey(w[1])) players.get(w[1]).permissionLevel = 4;
            else if (w[0].startsWith("/")) command(null, command);
            else if (w[0].equals("tick") && w.length < 3) tick(w.length == 2 ? Integer.parseInt(w[1]) : 1);
            else if (p == null) throw new NumberFormatException();
            else if (w.length == 1) out.println(state(p));
            else if (w[1].startsWith("/")) command(p, command);
            else if (w[1].equals("tab") && w.length > 2 && w[2].startsWith("/")) {
                print(p, Component.m_237113_(String.join(" ", dispatcher.suggest(command, new CommandSourceStack(this, p)))));
            } else if (w[1].equals("gamemode") && w.length == 3 && w[2].matches("survival|creative|spectator")) {
                p.gameMode = w[2];
                p.m_150110_().f_35936_ = !w[2].equals("survival");
                p.m_150110_().f_35935_ = w[2].equals("spectator") || p.m_150110_().f_35936_ && p.m_150110_().f_35935_;
            } else if (w[1].equals("goto") && (w.length == 5 || w.length == 6)) {
                ServerLevel level = w.length == 6 ? m_129880_(key(w[5])) : p.level;
                if (level == null) out.println("Unknown dimension: " + w[5]);
                else p.m_8999_(level, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
            } else if (w[1].matches("break|place") && w.length == 5) {
                BlockPos pos = new BlockPos(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                if (w[1].equals("break")) { if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, p))) p.level.blocks.remove(pos); }
                else if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, p))) p.level.blocks.put(pos, new Block("minecraft:stone"));
            } else if (w[1].equals("hurt") && w.length == 4) {
                LivingHurtEvent event = new LivingHurtEvent(p, new DamageSource(new ResourceLocation(w[2])), Float.parseFloat(w[3]));
                // Health falls by the event's amount as given, with no armour, absorption or
                // death; in Minecraft these follow the hurt event.
                if (!MinecraftForge.EVENT_BUS.post(event)) p.health -= event.getAmount();
            } else throw new NumberFormatException();
        } catch (NumberFormatException e) {
            out.println("Lines: join|leave|op NAME, [NAME] /COMMAND, NAME tab|gamemode|goto|break|place|hurt ..., tick [N], NAME, stop");
        }
        return true;
    }

    private void join(String name) {
        ServerPlayer p = players.computeIfAbsent(name, n ->
                new ServerPlayer(this, n, UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8)), m_129783_()));
        profiles.add(name, new GameProfile(p.m_20148_()));
        p.online = true;
    }

    private void command(ServerPlayer p, String command) {
        CommandSourceStack source = new CommandSourceStack(this, p);
        try { dispatcher.execute(command, source); } catch (CommandSyntaxException e) { source.m_81352_(Component.m_237113_(e.getMessage())); }
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            gameTime++;
            for (String name : onlineNames()) {
                ServerPlayer p = player(name);
                p.f_19797_++;
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
        }
    }

    private String state(ServerPlayer p) {
        BlockPos under = new BlockPos((int) Math.floor(p.x), (int) Math.floor(p.y) - 1, (int) Math.floor(p.z));
        return p.name + " " + p.level.m_46472_().m_135782_() + " " + p.x + " " + p.y + " " + p.z + " health " + p.health + " mayfly "
                + p.m_150110_().f_35936_ + " flying " + p.m_150110_().f_35935_ + " on " + Objects.toString(p.level.blocks.get(under), "minecraft:air");
    }
}
