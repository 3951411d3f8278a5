package coroutines.dispatch;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.Task;

public final class ScheduledTask extends Task {
   public final Runnable block;

   @Override
   public void run() {
      // The task context is only a blocking flag, with nothing to do after the task.
      this.block.run();

   }

   @Override
   public String toString() {
      return "Task[" + DebugStringsKt.getClassSimpleName(this.block) + '@' + DebugStringsKt.getHexAddress(this.block) + ", " + this.submissionTime + ", " + (this.taskContext ? "Blocking" : "Non-blocking") + ']';
   }

   public ScheduledTask(Runnable block, long submissionTime, boolean taskContext) {
      super(submissionTime, taskContext);
      this.block = block;
   }
}
