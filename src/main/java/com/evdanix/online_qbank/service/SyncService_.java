/*
 * Subclass of SyncService that moves each sync method onto the AndroidAnnotations background
 * executor. Each override queues a task that calls the superclass method, so the call returns at
 * once and the work runs later on another thread. Callers start the service through
 * intent(context), which builds an intent for this class rather than for SyncService, so these
 * overrides are the ones that run.
 */
package com.evdanix.online_qbank.service;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * SyncService under its AndroidAnnotations name: the @Background sync methods run on the background
 * executor, and intent(context) starts the service.
 */
public final class SyncService_ extends SyncService {

    public static SyncService_.IntentBuilder_ intent(Context context) {
        return new SyncService_.IntentBuilder_(context);
    }

    @Override
    public void syncWrongTitles() {
        // The task is queued with a delay of 0, so it runs as soon as the executor has a thread
        // for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SyncService_.super.syncWrongTitles();
                } catch (final Throwable e) {
                    // Anything the sync throws goes to the default uncaught exception handler, as
                    // if thrown on this thread, instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void syncCollects() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SyncService_.super.syncCollects();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void syncUserPapers() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SyncService_.super.syncUserPapers();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<SyncService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // Binds the builder to SyncService_, so the started service is this subclass with its
            // background overrides.
            super(context, SyncService_.class);
        }
    }
}
