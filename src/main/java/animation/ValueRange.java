/*
 * Mutable holder pairing a start and end value with a progress float.
 */
package animation;

public final class ValueRange<T> {
    public T startValue;
    public T endValue;
    public float progress;
}
