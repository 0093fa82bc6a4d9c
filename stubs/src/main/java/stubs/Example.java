// Stand-in for the game: loads the mod as Forge does and turns each line of input into a player's action.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pelromex.mod.HCMC;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class Example {
    public static StatsTracker tracker;

    // Loads the mod as Forge does, posting to the stats-tracker stand-in unless hcmc.api is given.
    public static HCMC load() throws IOException {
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
        EVENT_BUS.post(new FMLServerStartingEvent(server));
        // Every player gets the same fixed UUID and the name Player, which the tests expect in the
        // login path.
        return new ServerPlayerEntity(server, new GameProfile(new UUID(1, 2), "Player"));
    }

    public static int run(ServerPlayerEntity player, String command) throws CommandSyntaxException {
        return player.field_71133_b.dispatcher.execute(command, new CommandSource(player));
    }

    public static void main(String[] args) throws Exception {
        HCMC mod = load();
        ServerPlayerEntity player = player(true, !(args.length > 0 && args[0].equals("normal")));
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0].startsWith("/") ? "/" : words[0]) {
                    case "/":
                        run(player, line.trim().substring(1));
                        break;
                    case "advancement":
                        Advancement advancement = player.field_71133_b.func_191949_aK().advancements.computeIfAbsent(new ResourceLocation(rest), id -> new Advancement(id, new TranslationTextComponent(rest), "done"));
                        // Sets the criterion date and posts the advancement event itself, where
                        // the game fires it when it grants the last criterion.
                        player.func_192039_O().func_192747_a(advancement).func_192106_c("done").date = new Date();
                        EVENT_BUS.post(new AdvancementEvent(player, advancement));
                        break;
                    case "stat":
                        String[] stat = rest.split(" ");
                        // Overwrites the stat value directly instead of counting it up as the game
                        // does.
                        player.func_147099_x().values.put(Stats.field_199092_j.func_199076_b(new ResourceLocation(stat[0])), Integer.valueOf(stat[1]));
                        break;
                    case "die":
                        // Sets the death message directly; the game builds it from the combat that
                        // killed the player.
                        player.func_110142_aN().deathMessage = new TranslationTextComponent(rest);
                        EVENT_BUS.post(new LivingDeathEvent(player));
                        break;
                    case "save":
                        EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
                        break;
                    case "leave":
                        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                        break;
                    case "join":
                        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                        break;
                    default:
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
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        mod.httpExecutor.shutdown();
        mod.httpExecutor.awaitTermination(1, TimeUnit.MINUTES);
        System.exit(0);
    }
}
