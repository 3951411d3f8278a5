package coroutines.dispatch;

import coroutines.DebugStrings;

public final class ScheduledTask extends Task {
   public final Runnable block;

   @Override
   public void run() {
      try {
         this.block.run();
      } finally {
         this.taskContext.afterTask();
      }

   }

   @Override
   public String toString() {
      return "Task[" + DebugStrings.classSimpleName(this.block) + '@' + DebugStrings.hexAddress(this.block) + ", " + this.submissionTime + ", " + this.taskContext + ']';
   }

   public ScheduledTask(Runnable block, long submissionTime, TaskContext taskContext) {
      super(submissionTime, taskContext);
      this.block = block;
   }
}
