// Stand-in for Forge's AnimalTameEvent: only what the mod and its host part call.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus before an animal is tamed; cancelling it stops the taming. */
public class AnimalTameEvent extends Event {
    private final Animal animal;

    public AnimalTameEvent(Animal animal, Player tamer) {
        this.animal = animal;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public Animal getAnimal() {
        return animal;
    }
}
