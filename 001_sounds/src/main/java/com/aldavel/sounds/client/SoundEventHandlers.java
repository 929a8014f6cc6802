/*
 * Turns client input and player events into local sounds: attack presses, bow releases, crossbow
 * right-clicks, changes of selected slot and the start of bow or crossbow use. Attack and equip
 * paths classify the held item; every path picks a SoundCue and hands it to tryPlayLocal, which
 * checks the registry entry, volume and cooldown before playLocal plays it. LOCAL_STATE is the
 * only shared state and is cleared on login and logout.
 */
package com.aldavel.sounds.client;

import com.google.common.collect.Multimap;
import com.aldavel.sounds.SuperiorSoundsMod;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = SuperiorSoundsMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SoundEventHandlers {
    /**
     * A single state object serves the one local player, since handlers act only for that player.
     */
    private static final PlayerSoundState LOCAL_STATE = new PlayerSoundState();

    private SoundEventHandlers() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases; acting only on END keeps slot and use
        // tracking to one update per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        LocalPlayer player = getLocalPlayer(event.player);
        if (player == null) {
            return;
        }

        handleEquipSound(player);
        trackUsingState(player);
    }

    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack()) {
            return;
        }

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        playAttackClickSound(player, player.m_21205_());
    }

    private static void playAttackClickSound(LocalPlayer player, ItemStack stack) {
        WeaponCategory category = classify(stack);
        float attackStrength = player.m_36403_(0.5F);
        // isCrit needs f_19789_ strictly above 0.1 and m_20096_ false; at exactly 0.1 it stays
        // false.
        boolean isCrit = player.f_19789_ > 0.1F && !player.m_20096_();

        // Each category sounds only when its own enable flag is on; bows, crossbows and OTHER
        // items get no attack sound here.
        if (category == WeaponCategory.SWORD && SuperiorSoundsClientConfig.enableSwordSounds()) {
            tryPlayLocal(player, selectSwordAttackSound(player, attackStrength, isCrit), 1.0F);
        } else if (category == WeaponCategory.TOOL && SuperiorSoundsClientConfig.enableToolSounds()) {
            tryPlayLocal(player, selectToolAttackSound(attackStrength, isCrit), 1.0F);
        }
    }

    /**
     * Order matters. A swing at strength 1.0 or more while m_20142_ and isCrit are false gives
     * sweep. Crit and strong need at least 0.9. For example, 0.95 gives crit with isCrit and
     * strong without, and 0.5 gives air.
     */
    private static SoundCue selectSwordAttackSound(LocalPlayer player, float attackStrength, boolean isCrit) {
        if (!player.m_20142_() && !isCrit && attackStrength >= 1.0F) {
            return SoundCue.SWORD_ATTACK_SWEEP;
        }
        if (isCrit && attackStrength >= 0.9F) {
            return SoundCue.SWORD_ATTACK_CRIT;
        }
        if (attackStrength >= 0.9F) {
            return SoundCue.SWORD_ATTACK_STRONG;
        }
        return SoundCue.SWORD_ATTACK_AIR;
    }

    /**
     * Same thresholds as the sword variant without the sweep case: strength 0.95 with isCrit gives
     * crit, 0.95 without gives strong, 0.89 gives air.
     */
    private static SoundCue selectToolAttackSound(float attackStrength, boolean isCrit) {
        if (isCrit && attackStrength >= 0.9F) {
            return SoundCue.TOOL_ATTACK_CRIT;
        }
        if (attackStrength >= 0.9F) {
            return SoundCue.TOOL_ATTACK_STRONG;
        }
        return SoundCue.TOOL_ATTACK_AIR;
    }

    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        LocalPlayer player = getLocalPlayer(event.getEntity());
        if (player == null || !SuperiorSoundsClientConfig.enableBowSounds()) {
            return;
        }
        if (event.getBow().m_41720_() instanceof BowItem) {
            tryPlayLocal(player, SoundCue.BOW_SHOOT, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        LocalPlayer player = getLocalPlayer(event.getEntity());
        if (player == null || !SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof CrossbowItem)) {
            return;
        }

        // The shoot cue plays only when CrossbowItem.m_40932_ is true for the clicked stack; the
        // pull sound comes from trackUsingState instead.
        if (CrossbowItem.m_40932_(stack)) {
            tryPlayLocal(player, SoundCue.CROSSBOW_SHOOT, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing drops cooldown ticks taken from the old world's time; kept, a world with a
        // smaller time would make now minus the old tick negative and block the cue.
        LOCAL_STATE.reset();
    }

    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        LOCAL_STATE.reset();
    }

    private static void handleEquipSound(LocalPlayer player) {
        int selectedSlot = player.m_150109_().f_35977_;
        // Runs only on a change of slot; because reset stores -1, the first tick after login
        // counts as a change and can play an equip sound for the held item.
        if (selectedSlot == LOCAL_STATE.lastSelectedSlot) {
            return;
        }
        // Recorded before the enable check, so turning equip sounds on later does not replay a
        // sound for the current slot.
        LOCAL_STATE.lastSelectedSlot = selectedSlot;

        if (!SuperiorSoundsClientConfig.enableEquipSounds()) {
            return;
        }

        WeaponCategory category = classify(player.m_21205_());
        if (category == WeaponCategory.SWORD && SuperiorSoundsClientConfig.enableSwordSounds()) {
            tryPlayLocal(player, SoundCue.SWORD_EQUIP, 1.0F);
        } else if (category == WeaponCategory.TOOL && SuperiorSoundsClientConfig.enableToolSounds()) {
            tryPlayLocal(player, SoundCue.TOOL_EQUIP, 1.0F);
        } else if (category == WeaponCategory.BOW && SuperiorSoundsClientConfig.enableBowSounds()) {
            tryPlayLocal(player, SoundCue.BOW_EQUIP, 1.0F);
        } else if (category == WeaponCategory.CROSSBOW && SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            // Crossbows reuse BOW_EQUIP but are gated by the crossbow flag, not the bow flag.
            tryPlayLocal(player, SoundCue.BOW_EQUIP, 1.0F);
        }
    }

    private static void trackUsingState(LocalPlayer player) {
        ItemStack usingItem = player.m_21211_();

        // The pull cue plays on the tick use begins (false last tick, true now), not while it
        // lasts; a draw held for 20 ticks plays BOW_PULL once.
        boolean usingBow = player.m_6117_() && usingItem.m_41720_() instanceof BowItem;
        if (usingBow && !LOCAL_STATE.wasUsingBow && SuperiorSoundsClientConfig.enableBowSounds()) {
            tryPlayLocal(player, SoundCue.BOW_PULL, 1.0F);
        }
        // Stored even when bow sounds are disabled, so enabling them mid-draw plays no pull sound
        // until the next draw.
        LOCAL_STATE.wasUsingBow = usingBow;

        boolean usingCrossbow = player.m_6117_() && usingItem.m_41720_() instanceof CrossbowItem;
        if (usingCrossbow && !LOCAL_STATE.wasUsingCrossbow && SuperiorSoundsClientConfig.enableCrossbowSounds()) {
            tryPlayLocal(player, SoundCue.CROSSBOW_PULL, 1.0F);
        }
        LOCAL_STATE.wasUsingCrossbow = usingCrossbow;
    }

    private static LocalPlayer getLocalPlayer(Player player) {
        if (player instanceof LocalPlayer localPlayer) {
            // Only the exact instance held in Minecraft.m_91087_().f_91074_ passes; any other
            // player yields null and callers skip it.
            return Minecraft.m_91087_().f_91074_ == localPlayer ? localPlayer : null;
        }
        return null;
    }

    private static WeaponCategory classify(ItemStack stack) {
        if (stack.m_41619_()) {
            return WeaponCategory.OTHER;
        }

        Item item = stack.m_41720_();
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

        // Fall back to the registry path for items that don't extend the vanilla classes
        String path = BuiltInRegistries.f_257033_.m_7981_(item).m_135815_();
        // crossbow must be tested before bow, since every path containing crossbow also contains
        // bow.
        if (path.contains("crossbow")) {
            return WeaponCategory.CROSSBOW;
        }
        if (path.contains("bow")) {
            return WeaponCategory.BOW;
        }
        // Matching is by substring, and the axe test also matches any pickaxe path; a path such as
        // iron_hammer or stone_mattock counts as TOOL.
        if (path.contains("pickaxe") || path.contains("axe") || path.contains("shovel") || path.contains("hoe")
                || path.contains("hammer") || path.contains("mattock")) {
            return WeaponCategory.TOOL;
        }

        // Last resort: any remaining item with a main-hand Attributes.f_22281_ modifier counts as
        // a sword and gets sword attack and equip sounds.
        if (hasMainHandAttackDamage(stack)) {
            return WeaponCategory.SWORD;
        }

        return WeaponCategory.OTHER;
    }

    private static boolean hasMainHandAttackDamage(ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        return modifiers.containsKey(Attributes.f_22281_);
    }

    private static void tryPlayLocal(LocalPlayer player, SoundCue cue, float baseVolume) {
        RegistryObject<SoundEvent> event = cue.soundEvent();
        if (event == null || !event.isPresent()) {
            return;
        }

        int volumePercent = SuperiorSoundsClientConfig.volumePercent(cue);
        // A volume percent of zero or less returns before the cooldown is checked or marked, so a
        // muted cue never starts a cooldown.
        if (volumePercent <= 0) {
            return;
        }

        // Cooldowns use m_46467_ of the player's level, the same clock that markPlayed stores.
        long now = player.m_9236_().m_46467_();
        int cooldownTicks = SuperiorSoundsClientConfig.cooldownTicks(cue);
        if (!LOCAL_STATE.canPlay(cue, now, cooldownTicks)) {
            return;
        }

        // Marking only after a play means refused tries do not extend the cooldown: with cooldown
        // 4, tries at ticks 100, 102 and 104 play at 100 and 104.
        playLocal(player, cue, event, baseVolume);
        LOCAL_STATE.markPlayed(cue, now);
    }

    private static void playLocal(LocalPlayer player, SoundCue cue, RegistryObject<SoundEvent> event, float baseVolume) {
        if (event == null || !event.isPresent()) {
            return;
        }

        // For example, base 1.0, masterVolume 0.8 and a volumeMultiplier of 0.5 give 0.4.
        float volume = baseVolume
                * SuperiorSoundsClientConfig.masterVolume()
                * SuperiorSoundsClientConfig.volumeMultiplier(cue);
        float pitch = randomPitch();
        player.m_9236_().m_7785_(
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                event.get(),
                SoundSource.PLAYERS,
                volume,
                pitch,
                false);
    }

    private static float randomPitch() {
        float variance = SuperiorSoundsClientConfig.pitchVariance();
        if (variance <= 0.0F) {
            return 1.0F;
        }
        // With variance 0.1 the pitch falls in [0.9, 1.1); the check above keeps nextDouble from
        // receiving an empty range.
        return 1.0F + (float) ThreadLocalRandom.current().nextDouble(-variance, variance);
    }

    private enum WeaponCategory {
        SWORD,
        TOOL,
        BOW,
        CROSSBOW,
        OTHER
    }
}
