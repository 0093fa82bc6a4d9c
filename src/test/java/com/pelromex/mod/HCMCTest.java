package com.pelromex.mod;

import static java.util.Arrays.asList;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;
import static stubs.Example.run;

import java.io.*;
import java.util.*;
import java.util.zip.GZIPInputStream;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.advancements.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.*;
import net.minecraft.world.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.*;
import org.junit.jupiter.api.*;
import stubs.Example;

class HCMCTest {
    /**
     * Holds each path drained by paths() with its latest body; entries stay across tests, and a
     * later post to the same path replaces the earlier body.
     */
    static Map<String, byte[]> bodies = new HashMap<>();

    @BeforeAll
    static void load() throws IOException {
        // Runs once for the class, so HCMC.instance and Example.tracker are shared by every test.
        Example.load();
    }

    @AfterEach
    void forget() throws Exception {
        // Clears the stored id so the next test starts from whatever player() puts there.
        HCMC.instance.preferences.remove("id");
        // Drains posts left by this test; otherwise they would show up in the next test's first
        // paths() result.
        paths();
    }

    static ServerPlayerEntity player(boolean singlePlayer, boolean hardcore, String id) {
        // The id is stored before the server is created, so it is already in place when the
        // server-starting event and any later events reach the mod.
        HCMC.instance.preferences.put("id", id);
        return Example.player(singlePlayer, hardcore);
    }

    // The paths posted since the last call, once sent.
    static List<String> paths() throws Exception {
        // Blocks until an empty task on the mod's HTTP executor has run, and only then drains what
        // the tracker has recorded.
        HCMC.instance.httpExecutor.submit(() -> { }).get();
        List<String> paths = new ArrayList<>();
        // Polls the tracker's queue until it is empty. The loop's update step files each body
        // under its path after the path is added, so the list keeps the order of posting.
        for (Map.Entry<String, byte[]> post; (post = Example.tracker.posts.poll()) != null; bodies.put(post.getKey(), post.getValue())) {
            paths.add(post.getKey());
        }
        return paths;
    }

    static DataInputStream payload(String path) throws IOException {
        // Fails unless the body is gzip data that starts with the byte 1; the caller reads on from
        // the byte after it.
        DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(bodies.get(path))));
        assertEquals(1, in.readByte());
        return in;
    }

    static Style lastChat(ServerPlayerEntity player, String key) {
        // Fails if the newest message has another key, and throws if the player has no chat at
        // all; otherwise the style of that message is returned.
        assertEquals(key, player.chat.get(player.chat.size() - 1).getString());
        return player.chat.get(player.chat.size() - 1).func_150256_b();
    }

    @Test
    void loginStoresTheIdAndPostsLoginThenAdvancements() throws Exception {
        ServerPlayerEntity player = player(true, true, "");
        run(player, "hcmc_login abc");
        assertEquals(TextFormatting.DARK_GREEN, lastChat(player, "hcmc.logged_in").color);
        assertEquals("abc", HCMC.instance.preferences.get("id", ""));
        assertEquals(asList("update/abc/login", "update/abc/advancements"), paths());
        // The login post has no body at all.
        assertEquals(0, bodies.get("update/abc/login").length);
        // With the argument word left out, the command is expected to fail as a syntax error.
        assertThrows(CommandSyntaxException.class, () -> run(player, "hcmc_login"));
    }

    @Test
    void logoutForgetsTheIdOnlyWhenOneIsStored() throws Exception {
        ServerPlayerEntity player = player(true, true, "abc");
        run(player, "hcmc_logout");
        assertEquals("", HCMC.instance.preferences.get("id", ""));
        // The second logout has no id to forget, so the single twitch/logout path is all that may
        // be posted.
        run(player, "hcmc_logout");
        assertEquals(asList("twitch/logout/abc"), paths());
    }

    @Test
    void uhcTogglesNaturalRegenerationAndSendsTheNewState() throws Exception {
        ServerPlayerEntity player = player(true, true, "abc");
        // The stub GameRules starts every rule true, so the first run turns natural regeneration
        // off (uhc true) and the second turns it back on.
        for (boolean uhc : new boolean[] {true, false}) {
            run(player, "hcmc_uhc");
            assertEquals(!uhc, player.field_71133_b.func_200252_aR().func_223585_a(GameRules.field_223606_i).func_223572_a());
            lastChat(player, uhc ? "hcmc.uch_enabled" : "hcmc.uch_disabled");
            // Moves this round's post into bodies before payload reads it.
            paths();
            // The first field of the advancements payload follows the new uhc state.
            assertEquals(uhc, payload("update/abc/advancements").readBoolean());
        }
    }

    @Test
    void commandsAreUnknownUnlessSinglePlayerAndHardcore() {
        // Each player() call starts a new server, and these commands must not exist on a server
        // that is not single-player or not hardcore.
        assertThrows(CommandSyntaxException.class, () -> run(player(false, true, "abc"), "hcmc_uhc"));
        assertThrows(CommandSyntaxException.class, () -> run(player(true, false, "abc"), "hcmc_logout"));
    }

    @Test
    void joinPromptsForALoginOrPostsIt() throws Exception {
        ServerPlayerEntity player = player(true, true, "");
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Without a stored id, joining prints the login prompt, with a purple link to the
        // tracker's twitch/login page.
        Style prompt = lastChat(player, "hcmc.login");
        assertEquals(TextFormatting.LIGHT_PURPLE, prompt.color);
        assertEquals(Example.tracker.url + "twitch/login", prompt.clickEvent.value);
        HCMC.instance.preferences.put("id", "abc");
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Once an id is stored, the login path carries the player's name and the fixed UUID from
        // Example.player; the first join must have posted nothing.
        assertEquals(asList("update/abc/login/Player/" + new UUID(1, 2), "update/abc/advancements"), paths());
    }

    @Test
    void leavePostsAdvancementsThenLogout() throws Exception {
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player(true, true, "abc")));
        assertEquals(asList("update/abc/advancements", "update/abc/logout"), paths());
    }

    @Test
    void advancementsPayloadHoldsTheCompletedValidOnesAgedFromTheirLatestCriterion() throws Exception {
        ServerPlayerEntity player = player(true, true, "abc");
        // Five advancements: recipes/c, no_display with no title, story/a, mod:a/b in another
        // namespace, and open, whose criterion y is never obtained.
        for (String id : new String[] {"recipes/c", "no_display", "story/a", "mod:a/b", "open"}) {
            Advancement advancement = new Advancement(new ResourceLocation(id), id.equals("no_display") ? null : new TranslationTextComponent(id), "x", "y");
            player.field_71133_b.func_191949_aK().advancements.put(advancement.func_192067_g(), advancement);
            for (String criterion : advancement.criteria) {
                // Criterion x is obtained at 5000 ms and y at 1000 ms past the epoch, so the
                // latest criterion date is 5000. For open, y stays null and the advancement is not
                // done.
                player.func_192039_O().func_192747_a(advancement).func_192106_c(criterion).date = criterion.equals("x") ? new Date(5000) : id.equals("open") ? null : new Date(1000);
            }
            EVENT_BUS.post(new AdvancementEvent(player, advancement));
        }
        // Five events lead to three posts, and bodies keeps only the last one.
        assertEquals(Collections.nCopies(3, "update/abc/advancements"), paths());
        long now = new Date().getTime();
        DataInputStream in = payload("update/abc/advancements");
        // The uhc flag comes first and is false here.
        assertFalse(in.readBoolean());
        assertEquals(2, in.readShort());
        // Only story/a and mod:a/b are listed, because the recipes/ one, the one without a title
        // and the open one are left out. A namespace other than minecraft becomes a leading
        // folder, as in mod/a/b.
        for (String name : new String[] {"story/a", "mod/a/b"}) {
            assertEquals(name, in.readUTF());
            // Each entry's long is about now minus the latest criterion time. With dates 1000 and
            // 5000 it should be near now − 5000, within one second.
            assertTrue(Math.abs(now - 5000 - in.readLong()) < 1000);
        }
        // Nothing may follow the two entries.
        assertEquals(-1, in.read());
    }

    @Test
    void deathPostsAdvancementsThenTheDeathMessage() throws Exception {
        ServerPlayerEntity player = player(true, true, "abc");
        // The en dash checks that the body is encoded as UTF-8.
        player.func_110142_aN().deathMessage = new TranslationTextComponent("Player fell – too far");
        EVENT_BUS.post(new LivingDeathEvent(player));
        assertEquals(asList("update/abc/advancements", "update/abc/death"), paths());
        // Unlike the other payloads, the death body is plain UTF-8 text, not gzip.
        assertEquals("Player fell – too far", new String(bodies.get("update/abc/death"), "UTF-8"));
    }

    @Test
    void saveSendsEachUsefulStatWithThePlayersValue() throws Exception {
        ServerPlayerEntity player = player(true, true, "abc");
        // The stub StatType returns the same Stat for the same key, so this is the value the mod
        // reads for that stat.
        player.func_147099_x().values.put(Stats.field_199092_j.func_199076_b(Stats.field_188097_g), 7);
        EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
        assertEquals(asList("update/abc/stats"), paths());
        DataInputStream in = payload("update/abc/stats");
        Map<String, Integer> stats = new HashMap<>();
        for (int count = in.readShort(); count > 0; count--) {
            stats.put(in.readUTF(), in.readInt());
        }
        // 37 is the number of ResourceLocation fields in the stub Stats, so every one is sent,
        // keyed by its path without the namespace.
        assertEquals(37, stats.size());
        assertEquals(7, stats.remove("188097_g"));
        // Every other stat was never set and reads as 0.
        assertEquals(Collections.singleton(0), new HashSet<>(stats.values()));
    }

    @Test
    void nothingIsSentOutsideAHardcoreWorld() throws Exception {
        // In a world that is not hardcore, login, save, death and logout must post nothing and
        // print no prompt.
        ServerPlayerEntity player = player(true, false, "abc");
        player.func_110142_aN().deathMessage = new TranslationTextComponent("died");
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
        EVENT_BUS.post(new LivingDeathEvent(player));
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertEquals(asList(), paths());
        assertTrue(player.chat.isEmpty());
    }
}
