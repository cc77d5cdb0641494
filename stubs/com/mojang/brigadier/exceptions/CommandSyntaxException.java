// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
