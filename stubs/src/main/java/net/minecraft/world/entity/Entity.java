// Stand-in for Minecraft's entity: id, UUID, level, position and a player's size.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final float HEIGHT = 1.8F;
    private static final float EYE_HEIGHT = 1.62F;

    private final int id;
    private final UUID uuid;
    /** The id of the level the entity is in. */
    public final String dimension;
    private final Vec3 position;

    public Entity(int id, UUID uuid, String dimension, Vec3 position) {
        this.id = id;
        this.uuid = uuid;
        this.dimension = dimension;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public double getEyeY() {
        return position.y() + EYE_HEIGHT;
    }

    public float getBbHeight() {
        return HEIGHT;
    }
} // class Entity
