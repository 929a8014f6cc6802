/*
 * Plays client-side sound cues for the local player from Forge events. The END-phase player tick
 * compares the selected slot, item use and swing state with LOCAL_STATE from the previous tick,
 * and fires equip, pull and attack cues when they change. Arrow-loose and right-click-item events
 * fire shoot cues, and the local player's step sounds trigger quiet armor accents. Each SoundCue
 * goes through tryPlayLocal, which applies the volume-percent and cooldown checks before playLocal
 * scales volume and randomizes pitch. Login and logout reset the shared state so edge detection
 * and cooldowns start fresh.
 */
package com.aldavel.sounds.client;

import com.google.common.collect.Multimap;
import com.aldavel.sounds.SuperiorSoundsMod;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = SuperiorSoundsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SoundEventHandlers {
    /**
     * Scaled by master volume and the armor multiplier, so with both at 1.0 an accent plays at
     * 0.07.
     */
    private static final float ARMOR_ACCENT_BASE_VOLUME = 0.07f;
    private static final float ARMOR_ACCENT_MIN_PITCH = 0.8f;
    private static final float ARMOR_ACCENT_MAX_PITCH = 1.0f;

    /**
     * One state object shared by every handler; it only ever describes the local player, because
     * each handler first filters through getLocalPlayer.
     */
    private static final PlayerSoundState LOCAL_STATE = new PlayerSoundState();

    private SoundEventHandlers() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase runs the checks once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Tick events for players other than the local one come back null here and are ignored.
        LocalPlayer player = getLocalPlayer(event.player);
        if (player == null) {
            return;
        }

        handleEquipSound(player);
        trackUsingState(player);
        trackAttackState(player);
    }

    @SubscribeEvent
    public static void onStepSoundPlayed(PlayLevelSoundEvent.AtEntity event) {
        if (!SuperiorSoundsClientConfig.enableArmorMovementSounds()) {
            return;
        }

        if (event.getSource() != SoundSource.PLAYERS) {
            return;
        }

        if (!isStepSound(event.getSound())) {
            return;
        }

        LocalPlayer player = getLocalPlayer(event.getEntity());
        if (player == null) {
            return;
        }

        // Several step sounds within one value of m_46467_ yield at most one accent, because
        // canPlayArmorAccent claims that tick on its first call.
        long now = player.m_9236_().m_46467_();
        if (!LOCAL_STATE.canPlayArmorAccent(now)) {
            return;
        }

        playArmorMovementAccents(player);
    }

    private static void playAttackClickSound(LocalPlayer player, ItemStack stack) {
        WeaponCategory category = classify(stack);
        float attackStrength = player.m_36403_(0.5f);
        boolean isCrit = player.f_19789_ > 0.1f && !player.m_20096_();

        // OTHER, BOW and CROSSBOW categories play nothing on a swing.
        if (category == WeaponCategory.SWORD && SuperiorSoundsClientConfig.enableSwordSounds()) {
            tryPlayLocal(player, selectSwordAttackSound(player, attackStrength, isCrit), 1.0f);
            return;
        }

        if (category == WeaponCategory.TOOL && SuperiorSoundsClientConfig.enableToolSounds()) {
            tryPlayLocal(player, selectToolAttackSound(attackStrength, isCrit), 1.0f);
        }
    }

    private static SoundCue selectSwordAttackSound(LocalPlayer player, float attackStrength, boolean isCrit) {
        // A full-strength swing with m_20142_ and isCrit false gives SWEEP; sweep and crit
        // exclude each other.
        if (!player.m_20142_() && !isCrit && attackStrength >= 1.0f) {
            return SoundCue.SWORD_ATTACK_SWEEP;
        }
        // Reached only when sweep was rejected. Strength 0.95 with isCrit gives CRIT; strength
        // 0.95 without it, or 1.0 with m_20142_ true, falls through to STRONG.
        if (isCrit && attackStrength >= 0.9f) {
            return SoundCue.SWORD_ATTACK_CRIT;
        }
        if (attackStrength >= 0.9f) {
            return SoundCue.SWORD_ATTACK_STRONG;
        }
        // Any strength below 0.9 gives AIR, crit or not.
        return SoundCue.SWORD_ATTACK_AIR;
    }

    private static SoundCue selectToolAttackSound(float attackStrength, boolean isCrit) {
        // Same thresholds as swords without the sweep case: 0.95 with isCrit gives CRIT, 0.95
        // without gives STRONG, and 0.5 gives AIR.
        if (isCrit && attackStrength >= 0.9f) {
            return SoundCue.TOOL_ATTACK_CRIT;
        }
        if (attackStrength >= 0.9f) {
            return SoundCue.TOOL_ATTACK_STRONG;
        }
        return SoundCue.TOOL_ATTACK_AIR;
    }

    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        LocalPlayer player = getLocalPlayer(event.getEntity());
        if (player == null) {
            return;
        }

        if (!SuperiorSoundsClientConfig.enableBowSounds()) {
            return;
        }

        // Only BowItem instances play BOW_SHOOT, even if classify would call an item a bow by its
        // name.
        if (event.getBow().m_41720_() instanceof BowItem) {
            tryPlayLocal(player, SoundCue.BOW_SHOOT, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        LocalPlayer player = getLocalPlayer(event.getEntity());
        if (player == null) {
            return;
        }

        if (!SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof CrossbowItem)) {
            return;
        }

        // The shoot cue needs m_40932_ to be true for the stack at click time. Otherwise the click
        // plays nothing here, and any pull cue comes from trackUsingState.
        if (CrossbowItem.m_40932_(stack)) {
            tryPlayLocal(player, SoundCue.CROSSBOW_SHOOT, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Resetting on both logout and login keeps a slot, flag or cooldown from an earlier
        // session from suppressing or triggering a cue in the new one.
        LOCAL_STATE.reset();
    }

    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        LOCAL_STATE.reset();
    }

    private static void handleEquipSound(LocalPlayer player) {
        int selectedSlot = player.m_150109_().f_35977_;
        // The cue follows a change of selected slot, not of held item, so swapping the stack in
        // the same slot stays silent. After a reset, -1 differs from every slot, so the first tick
        // plays the held item's equip cue.
        if (selectedSlot == LOCAL_STATE.lastSelectedSlot) {
            return;
        }

        // The slot is recorded before the config check, so turning equip sounds on later does not
        // replay a cue for the current slot.
        LOCAL_STATE.lastSelectedSlot = selectedSlot;
        if (!SuperiorSoundsClientConfig.enableEquipSounds()) {
            return;
        }

        WeaponCategory category = classify(player.m_21205_());
        if (category == WeaponCategory.SWORD && SuperiorSoundsClientConfig.enableSwordSounds()) {
            tryPlayLocal(player, SoundCue.SWORD_EQUIP, 1.0f);
        } else if (category == WeaponCategory.TOOL && SuperiorSoundsClientConfig.enableToolSounds()) {
            tryPlayLocal(player, SoundCue.TOOL_EQUIP, 1.0f);
        } else if (category == WeaponCategory.BOW && SuperiorSoundsClientConfig.enableBowSounds()) {
            tryPlayLocal(player, SoundCue.BOW_EQUIP, 1.0f);
        } else if (category == WeaponCategory.CROSSBOW && SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            tryPlayLocal(player, SoundCue.BOW_EQUIP, 1.0f);
        }
    }

    private static void trackUsingState(LocalPlayer player) {
        ItemStack usingItem = player.m_21211_();

        // PULL plays only on the tick use begins (true now, false last tick); holding the draw
        // keeps both flags true and plays nothing more.
        boolean usingBow = player.m_6117_() && usingItem.m_41720_() instanceof BowItem;
        if (usingBow && !LOCAL_STATE.wasUsingBow && SuperiorSoundsClientConfig.enableBowSounds()) {
            tryPlayLocal(player, SoundCue.BOW_PULL, 1.0f);
        }
        // The flag updates even with bow sounds off, so enabling them mid-draw plays no late pull
        // cue.
        LOCAL_STATE.wasUsingBow = usingBow;

        boolean usingCrossbow = player.m_6117_() && usingItem.m_41720_() instanceof CrossbowItem;
        if (usingCrossbow && !LOCAL_STATE.wasUsingCrossbow && SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            tryPlayLocal(player, SoundCue.CROSSBOW_PULL, 1.0f);
        }
        LOCAL_STATE.wasUsingCrossbow = usingCrossbow;
    }

    private static void trackAttackState(LocalPlayer player) {
        // While riding an AbstractMinecart no attack cue plays and the flag is cleared, so the
        // first swing afterwards counts as new.
        if (player.m_20202_() instanceof AbstractMinecart) {
            LOCAL_STATE.wasSwingingAttack = false;
            return;
        }

        // The cue fires only on the rising edge of swinging, and only when freeSwing finds that
        // the HitResult from rayTraceBlock has type MISS.
        boolean swinging = player.m_21324_(1.0f) > 0.0f || looksToBeBlocking(player);
        if (swinging && !LOCAL_STATE.wasSwingingAttack && freeSwing(player)) {
            playAttackClickSound(player, player.m_21205_());
        }
        LOCAL_STATE.wasSwingingAttack = swinging;
    }

    private static boolean looksToBeBlocking(LocalPlayer player) {
        if (!player.m_6117_() || player.m_21205_().m_41619_()) {
            return false;
        }
        return player.m_21205_().m_41780_() == UseAnim.BLOCK;
    }

    private static boolean freeSwing(LivingEntity entity) {
        return rayTraceBlock(entity).m_6662_() == HitResult.Type.MISS;
    }

    private static HitResult rayTraceBlock(LivingEntity entity) {
        return entity.m_19907_(getReach(entity), 1.0f, true);
    }

    private static double getReach(LivingEntity entity) {
        // Local players get 5.0 when m_7500_ is true and 3.0 otherwise. Other entities use (2w)^2
        // + w, so width 0.6 gives 1.44 + 0.6 = 2.04.
        if (entity instanceof LocalPlayer localPlayer) {
            return localPlayer.m_7500_() ? 5.0d : 3.0d;
        }
        float width = entity.m_20205_();
        return (width * 2.0f) * (width * 2.0f) + width;
    }

    private static void playArmorMovementAccents(LocalPlayer player) {
        // CHEST always gets its own attempt, while FEET sounds only when LEGS has no equip sound,
        // so one step plays at most two accents.
        playArmorAccentForSlot(player, EquipmentSlot.CHEST);
        if (!playArmorAccentForSlot(player, EquipmentSlot.LEGS)) {
            playArmorAccentForSlot(player, EquipmentSlot.FEET);
        }
    }

    private static boolean playArmorAccentForSlot(LocalPlayer player, EquipmentSlot slot) {
        // The boolean reports whether a sound was found, which drives the FEET fallback, even if
        // the accent's volume later works out to zero.
        Optional<SoundEvent> sound = resolveEquipableSound(player.m_6844_(slot));
        if (sound.isEmpty()) {
            return false;
        }

        playArmorAccent(player, sound.get());
        return true;
    }

    private static Optional<SoundEvent> resolveEquipableSound(ItemStack stack) {
        if (stack.m_41619_()) {
            return Optional.empty();
        }

        Item item = stack.m_41720_();
        // Equipable is checked first, and the ArmorItem branch covers armor that is not Equipable.
        // A null equip sound becomes empty, so the slot counts as having no accent.
        if (item instanceof Equipable equipable) {
            return Optional.ofNullable(equipable.m_150681_());
        }

        if (item instanceof ArmorItem armorItem) {
            return Optional.ofNullable(armorItem.m_150681_());
        }

        return Optional.empty();
    }

    private static void playArmorAccent(LocalPlayer player, SoundEvent soundEvent) {
        // Master 0.5 and multiplier 2.0 give 0.07 × 0.5 × 2.0 = 0.07; a zero or negative product
        // plays nothing.
        float volume = ARMOR_ACCENT_BASE_VOLUME
            * SuperiorSoundsClientConfig.masterVolume()
            * SuperiorSoundsClientConfig.armorMovementVolumeMultiplier();
        if (volume <= 0.0f) {
            return;
        }

        // Accents skip SoundCue volume percent and cooldowns; their only rate limit is the
        // one-per-tick check in onStepSoundPlayed.
        player.m_9236_().m_7785_(
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            soundEvent,
            SoundSource.PLAYERS,
            volume,
            randomPitch(ARMOR_ACCENT_MIN_PITCH, ARMOR_ACCENT_MAX_PITCH),
            false
        );
    }

    private static LocalPlayer getLocalPlayer(Player player) {
        if (player instanceof LocalPlayer localPlayer) {
            // A LocalPlayer that is not the same instance as f_91074_ returns null, and every
            // caller treats null as a reason to ignore the event.
            return Minecraft.m_91087_().f_91074_ == localPlayer ? localPlayer : null;
        }
        return null;
    }

    private static LocalPlayer getLocalPlayer(Entity entity) {
        if (entity instanceof LocalPlayer localPlayer) {
            return Minecraft.m_91087_().f_91074_ == localPlayer ? localPlayer : null;
        }
        return null;
    }

    private static boolean isStepSound(Holder<SoundEvent> soundHolder) {
        if (soundHolder == null) {
            return false;
        }

        // Any registered sound whose id path ends in .step qualifies, whatever its namespace; an
        // unregistered sound with no id gives false.
        ResourceLocation soundId = BuiltInRegistries.f_256894_.m_7981_(soundHolder.m_203334_());
        return soundId != null && soundId.m_135815_().endsWith(".step");
    }

    private static WeaponCategory classify(ItemStack stack) {
        if (stack.m_41619_()) {
            return WeaponCategory.OTHER;
        }

        Item item = stack.m_41720_();
        // Class checks run first; the name checks below catch items that don't extend these
        // classes.
        if (item instanceof SwordItem) {
            return WeaponCategory.SWORD;
        }
        if (item instanceof BowItem) {
            return WeaponCategory.BOW;
        }
        if (item instanceof CrossbowItem) {
            return WeaponCategory.CROSSBOW;
        }

        if (item instanceof PickaxeItem || item instanceof AxeItem || item instanceof ShovelItem || item instanceof HoeItem) {
            return WeaponCategory.TOOL;
        }

        String path = BuiltInRegistries.f_257033_.m_7981_(item).m_135815_();
        // crossbow is tested before bow because every path containing crossbow also contains bow.
        // Likewise pickaxe contains axe, so the axe test alone would already match pickaxes.
        if (path.contains("crossbow")) {
            return WeaponCategory.CROSSBOW;
        }
        if (path.contains("bow")) {
            return WeaponCategory.BOW;
        }
        if (path.contains("pickaxe")
            || path.contains("axe")
            || path.contains("shovel")
            || path.contains("hoe")
            || path.contains("hammer")
            || path.contains("mattock")) {
            return WeaponCategory.TOOL;
        }

        // Fallback for melee-capable items from other mods.
        if (hasMainHandAttackDamage(stack)) {
            return WeaponCategory.SWORD;
        }

        return WeaponCategory.OTHER;
    }

    private static boolean hasMainHandAttackDamage(ItemStack stack) {
        // Any MAINHAND modifier under Attributes.f_22281_ counts, whatever its amount or
        // operation.
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        return modifiers.containsKey(Attributes.f_22281_);
    }

    private static void tryPlayLocal(LocalPlayer player, SoundCue cue, float baseVolume) {
        var soundEvent = cue.soundEvent();
        // A cue without a present sound event is skipped before any config is read.
        if (soundEvent == null || !soundEvent.isPresent()) {
            return;
        }

        // A volume percent of 0 or less disables the cue, and since markPlayed is never reached
        // its cooldown stays untouched.
        if (SuperiorSoundsClientConfig.volumePercent(cue) <= 0) {
            return;
        }

        long now = player.m_9236_().m_46467_();
        int cooldownTicks = SuperiorSoundsClientConfig.cooldownTicks(cue);
        // Cooldown is checked and recorded against the same now, and only after playing, so
        // skipped attempts never restart it.
        if (!LOCAL_STATE.canPlay(cue, now, cooldownTicks)) {
            return;
        }

        playLocal(player, cue, soundEvent, baseVolume);
        LOCAL_STATE.markPlayed(cue, now);
    }

    private static void playLocal(
        LocalPlayer player,
        SoundCue cue,
        RegistryObject<SoundEvent> soundEvent,
        float baseVolume
    ) {
        if (soundEvent == null || !soundEvent.isPresent()) {
            return;
        }

        // Base 1.0, master 0.8 and cue multiplier 0.5 give a final volume of 0.4.
        float volume = baseVolume
            * SuperiorSoundsClientConfig.masterVolume()
            * SuperiorSoundsClientConfig.volumeMultiplier(cue);
        float pitch = randomPitch();

        player.m_9236_().m_7785_(
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            soundEvent.get(),
            SoundSource.PLAYERS,
            volume,
            pitch,
            false
        );
    }

    private static float randomPitch() {
        float variance = SuperiorSoundsClientConfig.pitchVariance();
        if (variance <= 0.0f) {
            return 1.0f;
        }
        // Pitch is uniform in [1 - variance, 1 + variance), so variance 0.1 gives 0.9 up to just
        // under 1.1.
        return 1.0f + (float) ThreadLocalRandom.current().nextDouble(-variance, variance);
    }

    private static float randomPitch(float minPitch, float maxPitch) {
        // Equal or inverted bounds return minPitch, since nextDouble throws on an empty range. The
        // armor constants give [0.8, 1.0).
        if (maxPitch <= minPitch) {
            return minPitch;
        }
        return (float) ThreadLocalRandom.current().nextDouble(minPitch, maxPitch);
    }

    /**
     * Used only to pick equip and attack cues; OTHER plays nothing in either.
     */
    private enum WeaponCategory {
        SWORD,
        TOOL,
        BOW,
        CROSSBOW,
        OTHER
    }
}
