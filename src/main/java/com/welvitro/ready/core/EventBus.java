package com.welvitro.ready.core;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;

/**
 * The program's message bus: messages posted here reach the registered subscribers
 * (methods marked with Guava's {@code @Subscribe}) on a thread of their own.
 */
public class EventBus {
    private static final EventBus eventBus = new EventBus();

    private final AsyncEventBus asyncEventBus = new AsyncEventBus(Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("event-bus").setDaemon(true).build()));

    public static EventBus getEventBus() {
        return eventBus;
    }

    public void register(Object subscriber) {
        asyncEventBus.register(subscriber);
    }

    public void postAsync(Object message) {
        asyncEventBus.post(message);
    }
}
