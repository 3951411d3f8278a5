/*
 * Defines a queue contract over untyped Object entries: offer, poll, clear and isEmpty.
 */
package app.queue;

public interface Queue {
    public void clear();

    public boolean isEmpty();

    public boolean offer(Object entry);

    public Object poll();
}
