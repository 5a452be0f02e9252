// Stand-in for the game's class net.minecraft.world.entity.EquipmentSlot: hand and armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** The index within the hand slots or within the armour slots. */
    public int m_20749_() {
        return index;
    }

    public boolean isHand() {
        return this == MAINHAND || this == OFFHAND;
    }
}
