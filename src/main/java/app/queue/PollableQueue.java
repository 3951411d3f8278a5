package app.queue;

// Queue whose poll declares no checked exception
public interface PollableQueue extends Queue {
    /**
     * Same poll signature as Queue, restated for this subtype.
     */
    @Override
    public Object poll();
}
