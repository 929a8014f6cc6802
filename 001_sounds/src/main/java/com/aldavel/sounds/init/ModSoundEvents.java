/*
 * Declares the mod's custom sound events and queues each one in a Forge DeferredRegister under the
 * mod's namespace. Every static field is created when the class initializes, but the actual
 * SoundEvent objects only come into being after the public register method attaches the deferred
 * register to an event bus. Other code reads sounds through the RegistryObject fields.
 */
package com.aldavel.sounds.init;

import com.aldavel.sounds.SuperiorSoundsMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSoundEvents {
    /**
     * Shared queue for all sound events below, so each id gets the mod id as its namespace.
     */
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SuperiorSoundsMod.MOD_ID);

    /**
     * Each field's string is the registry path, so "player_bow_pull" is registered as the mod id
     * plus ":player_bow_pull".
     */
    public static final RegistryObject<SoundEvent> PLAYER_ATTACK_SWEEP = register("player_attack_sweep");
    public static final RegistryObject<SoundEvent> PLAYER_ATTACK_STRONG = register("player_attack_strong");
    public static final RegistryObject<SoundEvent> PLAYER_ATTACK_CRIT = register("player_attack_crit");
    public static final RegistryObject<SoundEvent> PLAYER_ATTACK_AIR = register("player_attack_air");
    public static final RegistryObject<SoundEvent> PLAYER_SWORD_EQUIP = register("player_sword_equip");
    public static final RegistryObject<SoundEvent> PLAYER_TOOL_EQUIP = register("player_tool_equip");
    public static final RegistryObject<SoundEvent> PLAYER_TOOL_ATTACK_STRONG = register("player_tool_attack_strong");
    public static final RegistryObject<SoundEvent> PLAYER_TOOL_ATTACK_CRIT = register("player_tool_attack_crit");
    public static final RegistryObject<SoundEvent> PLAYER_TOOL_ATTACK_AIR = register("player_tool_attack_air");
    public static final RegistryObject<SoundEvent> PLAYER_BOW_PULL = register("player_bow_pull");
    public static final RegistryObject<SoundEvent> PLAYER_BOW_SHOOT = register("player_bow_shoot");
    public static final RegistryObject<SoundEvent> PLAYER_CROSSBOW_SHOOT = register("player_crossbow_shoot");
    public static final RegistryObject<SoundEvent> PLAYER_CROSSBOW_PULL = register("player_crossbow_pull");
    public static final RegistryObject<SoundEvent> PLAYER_BOW_EQUIP = register("player_bow_equip");

    private ModSoundEvents() {
    }

    /**
     * None of the queued sounds are registered unless this is called with an event bus.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    /**
     * Private overload taking a String path, separate from the public one that takes the event
     * bus.
     */
    private static RegistryObject<SoundEvent> register(String id) {
        // The supplier runs only when the registry event fires.
        return SOUND_EVENTS.register(id, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(SuperiorSoundsMod.MOD_ID, id)));
    }
}
