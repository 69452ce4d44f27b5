package app.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of work that ends later: a result or an exception. Listeners run on the main thread
 * after the task completes, even when it completed before they were added. Once cancelled, a task
 * calls no listener that has not run yet.
 */
public class Task<T> {

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    /**
     * Turns a successful result into the next one. Returning a Task makes the chained task follow
     * it.
     */
    public interface Continuation {
        Object apply(Object result);
    }

    public T result;
    public Exception exception;
    public boolean complete;
    public volatile boolean cancelled;
    public final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public void setResult(T result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isFailed() {
        return exception != null;
    }

    public boolean isSuccessful() {
        return complete && !cancelled && exception == null;
    }

    public Task<T> then(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /**
     * The task that the continuation's answer to this task's result completes. A failure passes on
     * without calling the continuation.
     */
    public Task continueWith(Continuation continuation) {
        Task next = new Task();
        then(task -> {
            if (task.isFailed()) {
                next.setException(task.exception);
                return;
            }
            Object answer;
            try {
                answer = continuation.apply(task.result);
            } catch (Exception ex) {
                next.setException(ex);
                return;
            }
            if (answer instanceof Task) {
                ((Task<Object>) answer).then(followed -> {
                    if (followed.isFailed()) {
                        next.setException(followed.exception);
                    } else {
                        next.setResult(followed.result);
                    }
                });
            } else {
                next.setResult(answer);
            }
        });
        return next;
    }

    public void complete(T result, Exception exception) {
        List<OnCompleteListener<T>> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            this.result = result;
            this.exception = exception;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : waiting) {
            post(listener);
        }
    }

    public void post(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                listener.onComplete(this);
            }
        });
    }
}
