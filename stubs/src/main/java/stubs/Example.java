// Stand-in for the game: loads the mod as Forge does, in a single-player world (hardcore, or not with
// the argument "normal"), and turns each line of standard input into one action of its player.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pelromex.mod.HCMC;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.eventbus.EventBus;

public class Example {
    public static StatsTracker tracker;

    // Loads the mod as Forge does, posting to the stats-tracker stand-in unless hcmc.api is given.
    public static HCMC load() throws IOException {
        // The game brings a Log4j provider; the API's own simple one stands in for it.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        if (System.getProperty("hcmc.api") == null) {
            tracker = new StatsTracker();
            System.setProperty("hcmc.api", tracker.url);
        }
        HCMC mod = new HCMC();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent(Minecraft::new));
        return mod;
    }

    // The player of a new server, started as the game starts it.
    public static ServerPlayerEntity player(boolean singlePlayer, boolean hardcore) {
        MinecraftServer server = new MinecraftServer(singlePlayer, hardcore);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        return new ServerPlayerEntity(server, new GameProfile(new UUID(1, 2), "Player"));
    }

    public static void main(String[] args) throws Exception {
        HCMC mod = load();
        ServerPlayerEntity player = player(true, !(args.length > 0 && args[0].equals("normal")));
        MinecraftServer server = player.field_71133_b;
        EventBus bus = MinecraftForge.EVENT_BUS;
        Map<String, Object> events = new HashMap<>();
        events.put("save", new PlayerEvent.SaveToFile(player));
        events.put("leave", new PlayerEvent.PlayerLoggedOutEvent(player));
        events.put("join", new PlayerEvent.PlayerLoggedInEvent(player));
        bus.post(events.get("join"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                if (words[0].startsWith("/")) {
                    server.dispatcher.execute(line.trim().substring(1), new CommandSource(player));
                }
                else if (words[0].equals("advancement")) {
                    Advancement advancement = server.func_191949_aK().advancements.computeIfAbsent(new ResourceLocation(rest), id -> new Advancement(id, new DisplayInfo(), "done"));
                    player.func_192039_O().func_192747_a(advancement).func_192106_c("done").date = new Date();
                    bus.post(new AdvancementEvent(player, advancement));
                }
                else if (words[0].equals("stat")) {
                    String[] stat = rest.split(" ");
                    player.func_147099_x().values.put(Stats.field_199092_j.func_199076_b(new ResourceLocation(stat[0])), Integer.valueOf(stat[1]));
                }
                else if (words[0].equals("die")) {
                    player.func_110142_aN().deathMessage = new TranslationTextComponent(rest);
                    bus.post(new LivingDeathEvent(player));
                }
                else if (events.containsKey(words[0])) {
                    bus.post(events.get(words[0]));
                }
                else {
                    throw new IllegalArgumentException();
                }
            }
            catch (CommandSyntaxException ex) {
                System.out.println(ex.getMessage());
            }
            catch (RuntimeException ex) {
                System.out.println("Unknown action: " + line);
            }
        }
        bus.post(events.get("leave"));
        mod.httpExecutor.shutdown();
        mod.httpExecutor.awaitTermination(1, TimeUnit.MINUTES);
        System.exit(0);
    }
}
