package com.welvitro.analytics.impl.events.toolbar.global;

/**
 * Tracked when the user switches to another environment in the toolbar.
 */
public class SwitchEnvironmentEvent {
}
