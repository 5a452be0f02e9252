// Stand-in for the game's class com.mojang.blaze3d.vertex.PoseStack: a stack of transforms that drawing goes through.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Row-major 4x4 matrices; the top one is the current pose. */
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(double x, double y, double z) {
        mul(new float[] {1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1});
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** Turns by the angle in radians about the x (0), y (1) or z (2) axis. */
    public void rotate(int axis, float radians) {
        float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        float c = (float) Math.cos(radians), s = (float) Math.sin(radians);
        m[a * 4 + a] = c;
        m[a * 4 + b] = -s;
        m[b * 4 + a] = s;
        m[b * 4 + b] = c;
        mul(m);
    }

    /** Where the current pose puts the point (x, y, z). */
    public float[] transform(float x, float y, float z) {
        float[] m = stack.peek();
        float[] p = new float[3];
        for (int r = 0; r < 3; r++) {
            p[r] = m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z + m[r * 4 + 3];
        }
        return p;
    }

    private void mul(float[] n) {
        float[] m = stack.pop();
        float[] p = new float[16];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                for (int k = 0; k < 4; k++) {
                    p[r * 4 + c] += m[r * 4 + k] * n[k * 4 + c];
                }
            }
        }
        stack.push(p);
    }
}
