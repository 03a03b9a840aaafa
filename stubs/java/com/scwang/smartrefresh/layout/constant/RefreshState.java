// Stand-in for the smart-refresh library's RefreshState (1.x API).
package com.scwang.smartrefresh.layout.constant;

/**
 * Only two of the library's many states.
 */
public enum RefreshState {
    None, Refreshing
}
