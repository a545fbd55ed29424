// Stand-in (Brigadier): a single word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    /**
     * Any word passes here, whereas Brigadier's word() accepts only letters, digits and _ - . +
     */
    public static ArgumentType<String> word() { return word -> word; }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
