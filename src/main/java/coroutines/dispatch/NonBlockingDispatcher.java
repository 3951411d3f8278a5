package coroutines.dispatch;

import coroutines.internal.LockFreeQueue;

/**
 * Adds nothing to LockFreeQueue beyond fixing its constructor flag to false.
 */
public final class NonBlockingDispatcher extends LockFreeQueue {
   public NonBlockingDispatcher() {
      super(false);
   }
}
