// Stand-in of Forge 1.20.1's RegisterEvent, posted on each mod's bus while the registries are filled.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
