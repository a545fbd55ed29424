// Stand-in (Brigadier): parses a line word by word against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    /** Runs a line without its slash; unknown, incomplete or bad input throws. */
    public int execute(String line, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : line.trim().split(" +")) node = node.parse(word, context);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.run(context);
    }

    /** The completions of the last word of a partial line; none where a word before it fails. */
    public List<String> suggest(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        String[] words = line.split(" ", -1);
        ArgumentBuilder<S> node = root;
        try {
            for (int i = 0; i < words.length - 1; i++) node = node.parse(words[i], context);
            return node.suggest(words[words.length - 1], context);
        } catch (CommandSyntaxException e) { return List.of(); }
    }
}
