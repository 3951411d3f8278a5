// Stand-in for Huawei HMS Core (not served by Maven Central): only the members this project calls.
// HMS Core is a device service that is absent here, so this stand-in reports it as not available.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a {@link Task} and completes it once, with a result or an exception.
 */
public class TaskCompletionSource<TResult> {

    private final CompletableTask<TResult> task = new CompletableTask<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private static final class CompletableTask<TResult> extends Task<TResult> {
        private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
        private final List<OnFailureListener> failureListeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult result, Exception exception) {
            List<OnSuccessListener<TResult>> onSuccess;
            List<OnFailureListener> onFailure;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                this.result = result;
                this.exception = exception;
                onSuccess = new ArrayList<>(successListeners);
                onFailure = new ArrayList<>(failureListeners);
                successListeners.clear();
                failureListeners.clear();
            }
            // Listeners run synchronously on the thread that completes the task, once the lock is
            // released. Real HMS tasks deliver listeners added without an executor on the main
            // thread.
            if (exception == null) {
                for (OnSuccessListener<TResult> listener : onSuccess) {
                    listener.onSuccess(result);
                }
            } else {
                for (OnFailureListener listener : onFailure) {
                    listener.onFailure(exception);
                }
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new IllegalStateException("Task failed", exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
            boolean callNow;
            synchronized (this) {
                callNow = complete;
                if (!complete) {
                    successListeners.add(listener);
                }
            }
            // A listener added after completion runs right here, on the caller's thread. The real
            // task posts it to the main thread instead.
            if (callNow && exception == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            boolean callNow;
            synchronized (this) {
                callNow = complete;
                if (!complete) {
                    failureListeners.add(listener);
                }
            }
            if (callNow && exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }
    }
}
