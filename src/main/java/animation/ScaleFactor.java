/*
 * Mutable horizontal and vertical scale multipliers that default to 1 (no scaling); toString
 * prints them like 2.0x0.5.
 */
package animation;

public final class ScaleFactor {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public ScaleFactor() {

    }

    public ScaleFactor(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
    }


    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
