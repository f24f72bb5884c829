// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX, stepY, stepZ;
    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }
    // from2DDataValue: 0 south, 1 west, 2 north, 3 east (taken modulo 4)
    public static Direction m_122407_(int i) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.floorMod(i, 4)]; }

    public enum Plane {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);
        public final Direction[] faces;
        Plane(Direction... faces) { this.faces = faces; }
        // getRandomDirection
        public Direction m_235690_(RandomSource r) { return faces[r.m_188503_(faces.length)]; }
    }
}
