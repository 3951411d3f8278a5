/*
 * Adds requestFusion to Queue; it takes a requested amount and returns an int.
 */
package app.queue;

public interface FusionQueue extends Queue {
    public int requestFusion(int amount);
}
