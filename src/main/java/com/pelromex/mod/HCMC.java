/*
 * Reports a player's progress to a remote HTTP API from the client's integrated server. Client
 * setup creates the preferences node, the single-thread HTTP executor and the stat set, then
 * registers the game-event listeners. Apart from the login command, which takes the id as an
 * argument, every report first resolves the stored id through getID and is skipped when that id is
 * empty. Advancements are packed by syncAdvancementData and selected stats by playerSaved, each as
 * a gzipped DataOutputStream record with a leading version byte. All requests go out through
 * asyncAPIPost, so the calling game thread only submits a task.
 */
package com.pelromex.mod;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.prefs.Preferences;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.world.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Forge builds this class as the mod entry point; the constructor publishes the object through the
 * static instance field.
 */
@Mod("hcmc")
public class HCMC {
    public final static Logger LOGGER = LogManager.getLogger("HCMC");
    /**
     * The base can be replaced with the hcmc.api system property; request paths are appended
     * directly, so the base is expected to end with a slash.
     */
    public final static String API = System.getProperty("hcmc.api", "https://api.stats-tracker.example/");
    public static HCMC instance;
    /**
     * These four fields stay null until clientLoaded runs, which is also where the listeners that
     * read them are registered.
     */
    public Preferences preferences;
    public Supplier<Minecraft> minecraft;
    /**
     * One worker thread runs posts one at a time in submission order, so a sync queued before a
     * notice is sent before it.
     */
    public ExecutorService httpExecutor;
    /**
     * Filled with 37 adds in clientLoaded; a HashSet has no fixed order, so each stats record
     * names every stat instead of relying on position.
     */
    public HashSet<Stat<ResourceLocation>> usefulStats;

    public HCMC() {
        HCMC.instance = this;
        // Only client setup is hooked here; the game-event listeners are added in clientLoaded, so
        // a dedicated server, where that event does not fire, reports nothing.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientLoaded);
    }

    /**
     * Used for notices that carry everything in the path, with an empty body.
     */
    public void asyncAPIPost(final String url) {
        this.asyncAPIPost(url, new byte[0]);
    }

    public void asyncAPIPost(final String url, byte[] data) {
        // The caller returns at once and never sees the outcome; failures are only printed by the
        // worker.
        this.httpExecutor.submit(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection)new URL(API + url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream stream = connection.getOutputStream();
                stream.write(data);
                IOUtils.closeQuietly(stream);
                // Asking for the response code makes the connection complete the exchange and wait
                // for the reply; the code itself is discarded.
                connection.getResponseCode();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs after both success and failure; connection stays null only when building the
            // URL or opening the connection threw.
            if (connection != null) {
                try {
                    connection.disconnect();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void clientLoaded(FMLClientSetupEvent event) {
        // The node sits under the user root, so one stored id is shared by every world and kept
        // across restarts.
        this.preferences = Preferences.userRoot().node("com/pelromex/mod");
        minecraft = event.getMinecraftSupplier();
        this.httpExecutor = Executors.newSingleThreadExecutor();
        MinecraftForge.EVENT_BUS.addListener(this::serverStarting);
        MinecraftForge.EVENT_BUS.addListener(this::advancement);
        MinecraftForge.EVENT_BUS.addListener(this::playerLoggedIn);
        MinecraftForge.EVENT_BUS.addListener(this::playerLoggedOut);
        MinecraftForge.EVENT_BUS.addListener(this::playerSaved);
        MinecraftForge.EVENT_BUS.addListener(this::playerDeath);
        this.usefulStats = new HashSet<>();
        // Each entry wraps one Stats field through Stats.field_199092_j.func_199076_b, giving a
        // Stat keyed by ResourceLocation that playerSaved later reads per player.
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188097_g));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188098_h));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188100_j));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188101_k));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188102_l));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_211755_s));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_75943_n));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188103_o));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188104_p));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_211756_w));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188106_r));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188107_s));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188108_t));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188109_u));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188110_v));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_75946_m));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_75953_u));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188111_y));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_212735_F));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_212736_G));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188112_z));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_212737_I));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_212738_J));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_212739_K));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188069_A));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188070_B));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_151186_x));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_75932_A));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188071_E));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188074_H));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188075_I));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188091_Y));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188092_Z));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_188064_ad));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_219741_ay));
        this.usefulStats.add(Stats.field_199092_j.func_199076_b(Stats.field_219742_az));
    }

    public boolean isValidAdvancement(final Advancement advancement) {
        // Accepts advancements whose func_192068_c() is non-null and whose path does not start
        // with recipes/; e.g. a path recipes/misc/x is rejected while story/root is kept.
        return advancement.func_192068_c() != null && !advancement.func_192067_g().func_110623_a().startsWith("recipes/");
    }

    private void serverStarting(final FMLServerStartingEvent event) {
        // Commands are added only when both server checks, func_71264_H and func_71199_h, pass;
        // otherwise the method returns without registering any.
        if (!event.getServer().func_71264_H() || !event.getServer().func_71199_h()) {
            return;
        }
        // Each command acts on the issuing player taken from func_197035_h on the source;
        // hcmc_login takes a single word, so an id containing spaces cannot be given.
        event.getCommandDispatcher().register(Commands.func_197057_a("hcmc_login").then(Commands.func_197056_a("id", StringArgumentType.word()).executes(ctx -> this.loginCommand(ctx.getSource().func_197035_h(), StringArgumentType.getString(ctx, "id")))));
        event.getCommandDispatcher().register(Commands.func_197057_a("hcmc_logout").executes(ctx -> this.logoutCommand(ctx.getSource().func_197035_h())));
        event.getCommandDispatcher().register(Commands.func_197057_a("hcmc_uhc").executes(ctx -> this.uhcCommand(ctx.getSource().func_197035_h())));
    }

    private int loginCommand(final ServerPlayerEntity player, final String id) {
        final TranslationTextComponent component = new TranslationTextComponent("hcmc.logged_in");
        component.func_150256_b().func_150238_a(TextFormatting.DARK_GREEN);
        player.func_145747_a(component);
        // Must come before syncAdvancementData, which reads the id back through getID and would
        // otherwise skip the upload on a first login.
        this.preferences.put("id", id);
        this.asyncAPIPost("update/" + id + "/login");
        this.syncAdvancementData(player);
        return 0;
    }

    private int logoutCommand(final ServerPlayerEntity player) {
        final String id = this.getID(player);
        // Clears and notifies only when an id is stored, so a second logout in a row does nothing.
        if (!id.isEmpty()) {
            this.preferences.remove("id");
            this.asyncAPIPost("twitch/logout/" + id);
        }
        return 0;
    }

    private int uhcCommand(final ServerPlayerEntity player) {
        // Flips the boolean game rule field_223606_i by writing the negation of its current value.
        player.field_71133_b.func_200252_aR().func_223585_a(GameRules.field_223606_i).func_223570_a(!player.field_71133_b.func_200252_aR().func_223585_a(GameRules.field_223606_i).func_223572_a(), player.field_71133_b);
        // Reads the rule again after the flip: true now selects the disabled message, false the
        // enabled one.
        if (player.field_71133_b.func_200252_aR().func_223585_a(GameRules.field_223606_i).func_223572_a()) {
            player.func_145747_a(new TranslationTextComponent("hcmc.uch_disabled"));
        }
        else {
            player.func_145747_a(new TranslationTextComponent("hcmc.uch_enabled"));
        }
        // Resends advancements because their record carries a flag derived from this rule.
        this.syncAdvancementData(player);
        return 0;
    }

    /**
     * Any entity that is not a server player, or whose server fails func_71199_h, yields the empty
     * string, which every caller treats as not logged in.
     */
    private String getID(final Entity player) {
        if (player instanceof ServerPlayerEntity && ((ServerPlayerEntity)player).field_71133_b.func_71199_h()) {
            return this.preferences.get("id", "");
        }
        return "";
    }

    private void playerLoggedIn(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            // With no stored id and func_71199_h passing, the player gets a clickable login link;
            // otherwise the else branch runs, where getID may still be empty and then nothing is
            // sent.
            if (this.preferences.get("id", "").isEmpty() && event.getPlayer().func_184102_h().func_71199_h()) {
                final TranslationTextComponent component = new TranslationTextComponent("hcmc.login");
                component.func_150256_b().func_150238_a(TextFormatting.LIGHT_PURPLE);
                component.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, API + "twitch/login"));
                event.getPlayer().func_145747_a(component);
            }
            else {
                final String id = this.getID(event.getPlayer());
                if (!id.isEmpty()) {
                    // Name and UUID come from the profile returned by func_146103_bH and are
                    // appended as two extra path segments.
                    final String username = event.getPlayer().func_146103_bH().getName();
                    final String uuid = event.getPlayer().func_146103_bH().getId().toString();
                    this.asyncAPIPost("update/" + id + "/login/" + username + "/" + uuid);
                    this.syncAdvancementData(event.getPlayer());
                }
            }
        }
    }

    private void playerLoggedOut(final PlayerEvent.PlayerLoggedOutEvent event) {
        final String id = this.getID(event.getPlayer());
        if (!id.isEmpty()) {
            // Queued before the logout notice, and the single-thread executor keeps that order on
            // the wire.
            this.syncAdvancementData(event.getPlayer());
            this.asyncAPIPost("update/" + id + "/logout");
        }
    }

    private void advancement(final AdvancementEvent event) {
        // Advancements under recipes/ or with a null func_192068_c() trigger no upload.
        if (this.isValidAdvancement(event.getAdvancement())) {
            this.syncAdvancementData(event.getPlayer());
        }
    }

    private void playerDeath(final LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayerEntity) {
            // Runs before the id check because syncAdvancementData performs its own getID check.
            this.syncAdvancementData(event.getEntity());
            final String id = this.getID(event.getEntity());
            if (!id.isEmpty()) {
                // The body is the death message text from func_110142_aN().func_151521_b(), sent
                // as raw UTF-8 bytes.
                this.asyncAPIPost("update/" + id + "/death", event.getEntityLiving().func_110142_aN().func_151521_b().getString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void playerSaved(final PlayerEvent.SaveToFile event) {
        final String id = this.getID(event.getPlayer());
        if (id.isEmpty()) {
            return;
        }
        try {
            // getID is non-empty only for a ServerPlayerEntity, so this cast cannot fail once the
            // empty check passed.
            final ServerPlayerEntity player = (ServerPlayerEntity)event.getPlayer();
            final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            final DataOutputStream out = new DataOutputStream(new GZIPOutputStream(byteOut));
            // Layout: version byte 1, a short count, then per stat its path in modified UTF-8 and
            // its int value from func_147099_x().func_77444_a; e.g. two stats with four-character
            // paths take 1 + 2 + 2×(2+4+4) = 23 bytes before compression.
            out.writeByte(1);
            out.writeShort(this.usefulStats.size());
            for (final Stat<ResourceLocation> stat : this.usefulStats) {
                out.writeUTF(stat.func_197920_b().func_110623_a());
                out.writeInt(player.func_147099_x().func_77444_a(stat));
            }
            // Closing writes the gzip trailer; reading byteOut before this would give an
            // incomplete stream.
            out.close();
            this.asyncAPIPost("update/" + id + "/stats", byteOut.toByteArray());
        }
        catch (Exception ex) {}
    }

    /**
     * Record: version byte 1, a boolean that is the negation of rule field_223606_i, a short
     * count, then name and age of each completed valid advancement.
     */
    public void syncAdvancementData(final Entity entity) {
        final String id = this.getID(entity);
        if (id.isEmpty()) {
            return;
        }
        try {
            // Same invariant as playerSaved: a non-empty id guarantees a ServerPlayerEntity.
            final ServerPlayerEntity player = (ServerPlayerEntity)entity;
            final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            final DataOutputStream out = new DataOutputStream(new GZIPOutputStream(byteOut));
            out.writeByte(1);
            out.writeBoolean(!player.field_71133_b.func_200252_aR().func_223585_a(GameRules.field_223606_i).func_223572_a());
            // One timestamp for the whole record, so every age is measured from the same instant.
            final long currentDate = new Date().getTime();
            // The first pass only counts, because the count must be written before the entries;
            // both passes apply the same filters to the same collection, so the count matches what
            // follows.
            int completed = 0;
            for (final Advancement advancement : player.field_71133_b.func_191949_aK().func_195438_b()) {
                if (this.isValidAdvancement(advancement)) {
                    final Date date = this.getCompletionDate(player.func_192039_O().func_192747_a(advancement));
                    if (date == null) {
                        continue;
                    }
                    ++completed;
                }
            }
            out.writeShort(completed);
            for (final Advancement advancement : player.field_71133_b.func_191949_aK().func_195438_b()) {
                if (this.isValidAdvancement(advancement)) {
                    final Date date = this.getCompletionDate(player.func_192039_O().func_192747_a(advancement));
                    if (date == null) {
                        continue;
                    }
                    // Names in the minecraft namespace are sent as the bare path, others as
                    // namespace/path; e.g. minecraft:story/root becomes story/root and mymod:a/b
                    // becomes mymod/a/b.
                    if (advancement.func_192067_g().func_110624_b().equals("minecraft")) {
                        out.writeUTF(advancement.func_192067_g().func_110623_a());
                    }
                    else {
                        out.writeUTF(advancement.func_192067_g().func_110624_b() + "/" + advancement.func_192067_g().func_110623_a());
                    }
                    // Sends how many milliseconds ago the advancement was finished, not the
                    // absolute time; e.g. completion at 1,000 with now at 61,000 writes 60,000.
                    out.writeLong(currentDate - date.getTime());
                }
            }
            out.close();
            this.asyncAPIPost("update/" + id + "/advancements", byteOut.toByteArray());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Latest criterion completion date, or null if any criterion is still open
    @Nullable
    private Date getCompletionDate(final AdvancementProgress progress) {
        // Returns null at once when func_192105_a() is false, before any criterion is read.
        if (!progress.func_192105_a()) {
            return null;
        }
        Date date = null;
        for (final String criterion : progress.func_192102_e()) {
            final CriterionProgress criterionProgress = progress.func_192106_c(criterion);
            // One missing or unfinished criterion leaves the advancement out of both the count and
            // the entries.
            if (criterionProgress == null || !criterionProgress.func_192151_a()) {
                return null;
            }
            // Keeps the latest date: a criterion no later than the current maximum is skipped, so
            // dates 5, 9, 7 leave 9; with no criteria the result stays null.
            if (date != null && !criterionProgress.func_193140_d().after(date)) {
                continue;
            }
            date = criterionProgress.func_193140_d();
        }
        return date;
    }
}
