package com.welvitro.analytics;

import org.apache.log4j.Logger;

/**
 * Stand-in for the program's analytics service, which is not part of this library: its manager
 * only logs each tracked event.
 */
public class Analytics {
    private static final AnalyticsManager analyticsManager = new AnalyticsManager();

    public static AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public static class AnalyticsManager {
        private static final Logger log = Logger.getLogger(Analytics.class);

        public void trackEvent(Object event) {
            log.info("Tracked analytics event " + event.getClass().getSimpleName());
        }
    }
}
