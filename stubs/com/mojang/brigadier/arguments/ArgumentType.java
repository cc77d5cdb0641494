// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Reads one word of the command line. */
    T parse(String word) throws CommandSyntaxException;
}
