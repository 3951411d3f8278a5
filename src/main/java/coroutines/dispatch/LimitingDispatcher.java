package coroutines.dispatch;

import coroutines.Dispatcher;
import coroutines.context.CoroutineContext;
import coroutines.internal.ParallelismCheck;

public final class LimitingDispatcher extends Dispatcher {
   public static final LimitingDispatcher instance = new LimitingDispatcher();

   @Override
   public Dispatcher limitedParallelism(int parallelism) {
      // Validation comes first, so an invalid value is rejected before this is returned.
      ParallelismCheck.checkParallelism(parallelism);
      // No extra limit is needed once the requested parallelism reaches the scheduler's own limit.
      return parallelism >= TaskConstants.maxParallelism ? this : super.limitedParallelism(parallelism);
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // Every task is marked non-blocking for the shared DefaultScheduler; yield differs only by
      // passing fair as true.
      DefaultScheduler.instance.dispatchTask(block, TaskConstants.nonBlockingContext, false);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      DefaultScheduler.instance.dispatchTask(block, TaskConstants.nonBlockingContext, true);
   }
}
