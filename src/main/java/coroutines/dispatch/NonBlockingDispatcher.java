package coroutines.dispatch;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Adds nothing to LockFreeTaskQueue beyond fixing its constructor flag to false.
 */
public final class NonBlockingDispatcher extends LockFreeTaskQueue {
   public NonBlockingDispatcher() {
      super(false);
   }
}
