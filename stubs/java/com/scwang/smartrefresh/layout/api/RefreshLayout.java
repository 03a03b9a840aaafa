// Stand-in for the smart-refresh library's RefreshLayout interface (1.x API).
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing, unlike the library's interface.
 */
public interface RefreshLayout {
}
