/*
 * Shares executors across the whole process as statics created when the class loads. There is a
 * single-thread executor that runs tasks one after another, a fixed pool of three threads, and an
 * executor that runs work on the Android main thread.
 */
package app.ad.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 功能描述: 线程池管理
 *
 */
public final class AppExecutors {

    @NonNull
    public static final AppExecutors INSTANCE = new AppExecutors();
    @NonNull
    public static final Executor singleThreadExecutor = Executors.newSingleThreadExecutor();
    @NonNull
    public static final Executor fixedThreadPool = Executors.newFixedThreadPool(3);
    @NonNull
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    public static final class MainThreadExecutor implements Executor {

        /**
         * The Handler is bound to the main Looper, so posted commands run on the UI thread. They
         * are queued even when execute is called from the main thread itself.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }

    @NonNull
    public Executor getMainThreadExecutor() {
        // The instance getters return the static executors, so every caller shares the same
        // threads.
        return mainThreadExecutor;
    }

    @NonNull
    public Executor getFixedThreadPool() {
        return fixedThreadPool;
    }
}
