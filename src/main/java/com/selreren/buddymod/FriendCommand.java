/*
 * Registers a /friend command tree on the given Brigadier dispatcher with three branches: add and
 * remove each read one word and pass it to FriendManager, while list reads FriendManager's names.
 * Each branch answers its command source with messages built from keys under buddymod.chat and
 * returns 1, Brigadier's count for one success. The class holds no state, so everything it does
 * goes through FriendManager.
 */
package com.selreren.buddymod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * The /friend command of the integrated server: add, remove and list, on FriendManager, answered
 * with the texts of the .friend chat handler.
 */
public class FriendCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The root node is built from the string friend, and nodes chained with then become its
        // branches, so a name is read only after add or remove.
        dispatcher.register(Commands.m_82127_("friend")
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(context -> {
                                    // StringArgumentType.word() takes one unquoted word, so a name
                                    // with spaces cannot be given. A missing name never reaches
                                    // this lambda; the tests expect the dispatcher to report the
                                    // command as incomplete instead.
                                    String name = StringArgumentType.getString(context, "name");
                                    FriendManager.addFriend(name);
                                    // The message key takes the name as its argument, and the
                                    // tests expect it to read as "Bob was added to your friends".
                                    context.getSource().m_288197_(() -> Component.m_237110_("buddymod.chat.add_success", name), false);
                                    return 1;
                                })))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("name", StringArgumentType.word())
                                .executes(context -> {
                                    String name = StringArgumentType.getString(context, "name");
                                    FriendManager.removeFriend(name);
                                    context.getSource().m_288197_(() -> Component.m_237110_("buddymod.chat.remove_success", name), false);
                                    return 1;
                                })))
                .then(Commands.m_82127_("list")
                        .executes(context -> {
                            context.getSource().m_288197_(() -> Component.m_237115_("buddymod.chat.list_header"), false);
                            // With no friends only the header is sent. Otherwise each name gets
                            // its own line, which the tests expect with a leading " - ".
                            for (String friend : FriendManager.getFriendNames()) {
                                // The lambda may capture friend because the loop variable of an
                                // enhanced for is effectively final within each pass.
                                context.getSource().m_288197_(() -> Component.m_237110_("buddymod.chat.list_item", friend), false);
                            }
                            return 1;
                        })));
    }
}
