package coroutines.dispatch;

import coroutines.ExecutorDispatcher;
import coroutines.context.CoroutineContext;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {
   public final int corePoolSize;
   public final int maxPoolSize;
   public final long idleWorkerKeepAliveNs;
   public final String schedulerName;
   public WorkerScheduler scheduler;

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // Mask 6 leaves the task context and fair flag at their defaults. Mask 2 below defaults only
      // the context, so yield passes fair as true.
      WorkerScheduler.dispatch$default(this.scheduler, block, null, false, 6, null);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      WorkerScheduler.dispatch$default(this.scheduler, block, null, true, 2, null);
   }

   public final WorkerScheduler createScheduler() {
      return new WorkerScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
   }

   public final void dispatchTask(Runnable block, TaskContext context, boolean fair) {
      this.scheduler.enqueue(block, context, fair);
   }

   public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
      this.corePoolSize = corePoolSize;
      this.maxPoolSize = maxPoolSize;
      this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
      this.schedulerName = schedulerName;
      // Must run last, after the four fields it reads are set; called earlier, it would see zeros
      // and null.
      this.scheduler = this.createScheduler();
   }
}
