package app.core.module;

import android.app.Application;

import app.core.task.BackgroundTask;
import app.core.task.TaskExecutor;

/**
 * Runs the app's start-up task and small jobs off the main thread.
 */
public class AppModule {
    public static AppModule instance;

    public static AppModule getInstance() {
        if (instance == null) {
            synchronized (AppModule.class) {
                if (instance == null) {
                    instance = new AppModule();
                }
            }
        }
        return instance;
    }

    /** Runs task for app: its background part off the main thread, its end on it. */
    public void init(Application app, BackgroundTask task) {
        task.execute(app);
    }

    public void execute(Runnable runnable) {
        TaskExecutor.getExecutor().execute(runnable);
    }
}
