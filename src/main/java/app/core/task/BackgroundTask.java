package app.core.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Work in two parts: doInBackground on the task executor, then onPostExecute with its answer on
 * the main thread.
 */
public abstract class BackgroundTask {

    public abstract Object doInBackground(Object object);

    public abstract void onPostExecute(Object object);

    public void execute(Object object) {
        TaskExecutor.getExecutor().execute(() -> {
            Object answer = doInBackground(object);
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(answer));
        });
    }
}
