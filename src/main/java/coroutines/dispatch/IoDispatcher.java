/*
 * Presents one shared IO dispatcher that also works as a plain Executor. Every dispatch, yield and
 * execute call is forwarded to one limited-parallelism view of LimitingDispatcher, so work counts
 * against the same thread cap however it is submitted. The instance cannot be closed.
 */
package coroutines.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.concurrent.Executor;

import kotlin.ranges.RangesKt;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
   public static final IoDispatcher instance = new IoDispatcher();
   // Parallelism defaults to at least 64 threads, overridable through the system property.
   public static final CoroutineDispatcher dispatcher = LimitingDispatcher.instance.limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", RangesKt.coerceAtLeast(64, SystemPropsKt.getAVAILABLE_PROCESSORS()), 1, Integer.MAX_VALUE), null);

   @Override
   public String toString() {
      return "Dispatchers.IO";
   }

   @Override
   public void execute(Runnable block) {
      // An empty coroutine context is used because Executor callers have none to pass.
      this.dispatch(EmptyCoroutineContext.INSTANCE, block);
   }

   @Override
   public Executor getExecutor() {
      // The dispatcher is its own executor.
      return this;
   }

   @Override
   public void close() {
      // Closing is refused because every user shares this one static instance.
      throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // With default settings the cap is 64 on an 8-processor device and 100 on a 100-processor
      // one; a cap at or above the scheduler's maximum pool size comes back unwrapped.
      dispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      dispatcher.dispatchYield(context, block);
   }
}
