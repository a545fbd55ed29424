// Stand-in (Minecraft 1.20.1): a dimension id argument, such as modilha:dimensao_ilha or overworld.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class DimensionArgument {
    /**
     * Any word is taken as an id, whereas Minecraft rejects characters that a resource location
     * forbids, such as capitals.
     */
    public static ArgumentType<ResourceLocation> m_88805_() { return ResourceLocation::new; }

    public static ServerLevel m_88808_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ResourceLocation id = context.getArgument(name, ResourceLocation.class);
        ServerLevel level = context.getSource().m_81377_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id));
        if (level == null) throw new CommandSyntaxException("Unknown dimension: " + id);
        return level;
    }
}
