// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The stand-in client: loads the mod as Forge would, then plays the game's part for one command a
 * line read from standard input (see the README).
 */
public class Main {
    private final Minecraft mc = new Minecraft();
    private final EventBus bus = new EventBus();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final String username;
    private int mouseX, mouseY;
    private List<String> lastFrame = List.of();
    private final Map<String, Component> nametags = new LinkedHashMap<>();

    private Main(String username) { this.username = username; }

    /**
     * Unlike the game's Main, which parses its options and starts the game loop, this reads only
     * --username and --gameDir as pairs and then runs one line of standard input at a time until
     * input ends.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        String username = "Player";
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--username")) username = args[i + 1];
            else if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        FMLEnvironment.dist = Dist.CLIENT;
        FMLPaths.setGameDir(gameDir);
        Main host = new Main(username);
        host.loadMod();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) host.run(line);
            } catch (Exception e) {
                System.err.println("error in '" + line + "':");
                e.printStackTrace();
            }
        }
    }

    /** Finds the mod where its mods.toml lies, constructs it and registers its client subscribers, sorted by name. */
    private void loadMod() throws Exception {
        URI toml = Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI();
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        Path root = Path.of(toml).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String name : files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).sorted().toList()) {
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        Path assets = root.resolve("assets");
        if (Files.isDirectory(assets)) {
            try (DirectoryStream<Path> mods = Files.newDirectoryStream(assets)) {
                for (Path mod : mods) {
                    if (Files.exists(mod.resolve("lang/en_us.json"))) Language.load(mod.resolve("lang/en_us.json"));
                }
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Every client subscriber is registered on the one game bus here, whereas Forge sends
            // subscribers marked for the mod bus to the mod's own bus.
            if (subscriber != null && (subscriber.value().length == 0 || Arrays.asList(subscriber.value()).contains(Dist.CLIENT))) {
                bus.register(c);
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(keyMappings));
    }

    private void run(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "connect", "singleplayer" -> enter(parts[0].equals("singleplayer"), rest);
            case "join" -> join(rest);
            case "leave" -> leave(rest);
            case "disconnect" -> disconnect();
            case "chat" -> chat(rest);
            case "recv" -> receive(new ClientChatReceivedEvent.System(Component.m_237113_(rest)));
            case "whisper" -> {
                String[] whisper = rest.split(" ", 2);
                receive(new ClientChatReceivedEvent.Player(Component.m_237113_(whisper[0] + " whispers to you: " + whisper[1])));
            }
            case "tabname" -> {
                String[] entry = rest.split(" ", 2);
                mc.connection.m_104938_(entry[0]).m_105323_(Component.m_237113_(entry[1]));
            }
            case "key" -> key(InputConstants.class.getField("KEY_" + rest).getInt(null));
            case "type" -> {
                if (mc.screen != null) mc.screen.type(rest);
            }
            case "click", "press", "drag", "release", "scroll" -> mouse(parts[0], rest.split(" "));
            case "wait" -> waitFor(Integer.parseInt(rest));
            case "look" -> look();
            default -> System.err.println("unknown command: " + line);
        }
    }

    private void enter(boolean singleplayer, String rest) {
        if (mc.f_91073_ != null) disconnect();
        List<String> names = new ArrayList<>(Arrays.asList(rest.split(" +")));
        names.removeIf(String::isEmpty);
        if (!singleplayer) mc.serverData = new ServerData(names.remove(0));
        mc.connection = new ClientPacketListener(singleplayer ? cmd -> mc.server.runCommand(cmd) : cmd -> System.out.println("[server] /" + cmd));
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(new GameProfile(username), mc.connection);
        if (singleplayer) mc.server = new IntegratedServer(bus, mc.f_91074_::m_213846_);
        join(username);
        names.forEach(this::join);
    }

    private void join(String name) {
        mc.connection.add(name);
        if (!name.equals(username)) mc.f_91073_.players.add(new Player(new GameProfile(name)));
        if (mc.server != null) mc.server.players.add(new ServerPlayer(new GameProfile(name)));
    }

    private void leave(String name) {
        mc.connection.remove(name);
        mc.f_91073_.players.removeIf(p -> p.m_36316_().getName().equals(name));
        if (mc.server != null) mc.server.players.removeIf(p -> p.m_36316_().getName().equals(name));
    }

    private void disconnect() {
        bus.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.connection = null;
        mc.serverData = null;
        mc.server = null;
        mc.screen = null;
    }

    private void chat(String line) {
        if (mc.f_91074_ == null || bus.post(new ClientChatEvent(line)).isCanceled()) return;
        if (line.startsWith("/")) mc.connection.m_246623_(line.substring(1));
        else if (mc.server != null) mc.f_91074_.m_213846_(Component.m_237113_("<" + username + "> " + line));
        else System.out.println("[server] " + line);
    }

    private void receive(ClientChatReceivedEvent event) {
        if (mc.f_91074_ != null && !bus.post(event).isCanceled()) mc.f_91074_.m_213846_(event.getMessage());
    }

    private void key(int key) {
        if (mc.screen != null) mc.screen.keyPressed(key);
        else if (mc.f_91073_ != null) keyMappings.stream().filter(k -> k.key == key).forEach(KeyMapping::click);
        bus.post(new InputEvent.Key());
    }

    private void mouse(String action, String[] args) {
        int x = Integer.parseInt(args[0]), y = Integer.parseInt(args[1]);
        int fromX = mouseX, fromY = mouseY;
        mouseX = x;
        mouseY = y;
        frame();
        Screen screen = mc.screen;
        if (screen == null) return;
        switch (action) {
            case "click" -> {
                screen.m_6375_(x, y, 0);
                if (mc.screen != null) mc.screen.m_6348_(x, y, 0);
            }
            case "press" -> screen.m_6375_(x, y, 0);
            case "drag" -> screen.m_7979_(x, y, 0, x - fromX, y - fromY);
            case "release" -> screen.m_6348_(x, y, 0);
            default -> screen.m_6050_(x, y, Double.parseDouble(args[2]));
        }
    }

    /** Runs the game for ms milliseconds of real time: a tick every 50 ms, a frame every 16 ms. */
    private void waitFor(int ms) throws InterruptedException {
        long start = System.nanoTime();
        for (int t = 1; t <= ms; t++) {
            boolean tick = t % 50 == 0, draw = t % 16 == 0;
            if (!tick && !draw) continue;
            long sleep = start + t * 1_000_000L - System.nanoTime();
            if (sleep > 0) Thread.sleep(sleep / 1_000_000, (int) (sleep % 1_000_000));
            if (tick) tick();
            if (draw) frame();
        }
    }

    private void tick() {
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (mc.server != null && (mc.screen == null || !mc.screen.m_7043_())) mc.server.tick();
    }

    private void frame() {
        GuiGraphics g = new GuiGraphics();
        nametags.clear();
        if (mc.f_91073_ != null) {
            bus.post(new RenderGuiEvent.Post(mc.window, g));
            for (Player player : mc.f_91073_.players) {
                String name = player.m_36316_().getName();
                nametags.put(name, bus.post(new RenderNameTagEvent(player, Component.m_237113_(name))).getContent());
            }
        }
        if (mc.screen != null) mc.screen.m_88315_(g, mouseX, mouseY, 0f);
        lastFrame = g.draws;
    }

    private void look() {
        System.out.println("screen " + (mc.screen == null ? "none" : mc.screen.getClass().getSimpleName()));
        lastFrame.forEach(System.out::println);
        if (mc.connection != null) {
            for (PlayerInfo info : mc.connection.m_105142_()) {
                Component name = info.m_105331_();
                System.out.println("tab " + (name != null ? name.marked() : info.m_105312_().getName()));
            }
        }
        nametags.forEach((name, content) -> System.out.println("nametag " + name + " " + content.marked()));
        if (mc.server != null) {
            for (ServerPlayer player : mc.server.players) {
                for (MobEffectInstance effect : player.activeEffects()) {
                    System.out.println("effect " + player.m_36316_().getName() + " " + effect.effect.name);
                }
            }
        }
    }
}
