/*
 * Mutable particle state with public fields and no methods: a float x/y position, double u/v
 * values and an int life counter.
 */
package cn.com.cynovo.henanmeteor.bean.typhoon;

public class WindParticle {
    public float x, y;
    public double u, v;
    public int life;
}
