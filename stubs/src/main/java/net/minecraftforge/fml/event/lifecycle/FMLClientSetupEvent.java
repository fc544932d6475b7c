// Stand-in for Forge's FMLClientSetupEvent: only what the mod and its host part call.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
