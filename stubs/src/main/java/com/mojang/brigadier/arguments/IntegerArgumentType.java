// Stand-in (Brigadier): a whole number.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer() {
        return word -> {
            // Parses the whole word; Brigadier reads a StringReader.
            try { return Integer.parseInt(word); }
            catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer: " + word); }
        };
    }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
