package com.landaria.echatsdk.ui.widget;

/**
 * Where a list loads from: pulling at its start refreshes it; reaching its end loads more.
 */
public enum PullToRefreshMode {
    PULL_FROM_START, PULL_FROM_END
}
