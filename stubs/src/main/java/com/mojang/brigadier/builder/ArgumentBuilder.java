// Stand-in (Brigadier): builder and node in one, a literal (no type) or an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private SuggestionProvider<S> suggestions;
    public Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    /**
     * Brigadier merges a child whose name is already present, while this appends a second one.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) { suggestions = provider; return this; }

    /** The child that takes the word: a literal of that name or an argument whose type parses it. A
     *  child whose requirement refuses the source counts as absent. */
    public ArgumentBuilder<S> parse(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at: " + word);
        for (ArgumentBuilder<S> child : children) {
            // Children are tried in registration order and the first match wins, whereas Brigadier
            // tries only the literal when one matches the word.
            if (!child.requirement.test(context.getSource()) || child.type == null && !child.name.equals(word)) continue;
            if (child.type == null) return child;
            try { context.arguments.put(child.name, child.type.parse(word)); return child; } catch (CommandSyntaxException e) { error = e; }
        }
        throw error;
    }

    public List<String> suggest(String partial, CommandContext<S> context) throws CommandSyntaxException {
        List<String> names = new ArrayList<>();
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type == null && child.name.startsWith(partial)) names.add(child.name);
            if (child.suggestions != null) names.addAll(child.suggestions.getSuggestions(context, partial));
        }
        return names;
    }
}
