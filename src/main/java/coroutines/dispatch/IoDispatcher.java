package coroutines.dispatch;

import coroutines.Dispatcher;
import coroutines.ExecutorDispatcher;
import coroutines.context.CoroutineContext;
import coroutines.context.EmptyCoroutineContext;
import coroutines.internal.SystemProps;

import java.util.concurrent.Executor;

import ranges.RangeUtils;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
   /**
    * With the default, 8 processors give 64 threads and 96 processors give 96.
    */
   public static final IoDispatcher instance = new IoDispatcher();
   // Parallelism defaults to at least 64 threads, overridable through the system property.
   public static final Dispatcher dispatcher = LimitingDispatcher.instance.limitedParallelism(SystemProps.systemProp("kotlinx.coroutines.io.parallelism", RangeUtils.coerceAtLeast(64, SystemProps.availableProcessors()), 0, 0, 12, null));

   @Override
   public String toString() {
      return "Dispatchers.IO";
   }

   @Override
   public void execute(Runnable block) {
      // Lets this serve as a plain Executor; tasks run with an empty coroutine context.
      this.dispatch(EmptyCoroutineContext.INSTANCE, block);
   }

   @Override
   public void close() {
      // Always throws, because the shared IO dispatcher cannot be shut down by callers.
      throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      dispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      dispatcher.dispatchYield(context, block);
   }
}
