// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;

/** The server of a singleplayer world: its players, and a dispatcher that runs the local player's commands. */
public class IntegratedServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final EventBus bus;
    private final Consumer<Component> chat;

    public IntegratedServer(EventBus bus, Consumer<Component> chat) {
        this.bus = bus;
        this.chat = chat;
        bus.post(new RegisterCommandsEvent(dispatcher));
    }

    public void runCommand(String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(chat));
        } catch (CommandSyntaxException e) {
            chat.accept(Component.m_237113_(e.getMessage()));
        }
    }

    public void tick() {
        for (ServerPlayer player : List.copyOf(players)) {
            bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tickEffects();
            bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
