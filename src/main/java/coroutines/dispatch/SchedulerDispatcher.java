/*
 * Base dispatcher that owns one CoroutineScheduler created from its pool sizes, worker keep-alive
 * time and name. dispatch and dispatchYield submit tasks as non-blocking, while dispatchTask lets
 * a caller choose both the blocking flag and fairness.
 */
package coroutines.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
   public final int corePoolSize;
   public final int maxPoolSize;
   public final long idleWorkerKeepAliveNs;
   public final String schedulerName;
   /**
    * Not final, so it can be reassigned; every dispatch method reads this field at call time.
    */
   public CoroutineScheduler scheduler;

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // Both use the default non-blocking task context; yield differs only by passing fair as true.
      this.scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      this.scheduler.dispatch(block, TasksKt.NonBlockingContext, true);
   }

   public final CoroutineScheduler createScheduler() {
      return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
   }

   public final void dispatchTask(Runnable block, boolean context, boolean fair) {
      this.scheduler.dispatch(block, context, fair);
   }

   public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
      this.corePoolSize = corePoolSize;
      this.maxPoolSize = maxPoolSize;
      this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
      this.schedulerName = schedulerName;
      // Must stay after the four assignments: createScheduler reads these fields, and calling it
      // earlier would pass zeros and a null name.
      this.scheduler = this.createScheduler();
   }
}
