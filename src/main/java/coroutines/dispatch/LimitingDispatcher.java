package coroutines.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

public final class LimitingDispatcher extends CoroutineDispatcher {
   public static final LimitingDispatcher instance = new LimitingDispatcher();

   @Override
   public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
      // Validation comes first, so an invalid value is rejected before this is returned.
      LimitedDispatcherKt.checkParallelism(parallelism);
      // No extra limit is needed once the requested parallelism reaches the scheduler's own limit.
      return parallelism >= TasksKt.MAX_POOL_SIZE ? LimitedDispatcherKt.namedOrThis(this, name) : super.limitedParallelism(parallelism, name);
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // Every task is marked blocking for the shared DefaultScheduler; yield differs only by
      // passing fair as true.
      DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, false);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, true);
   }
}
