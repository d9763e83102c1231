/* Stand-in for the application server's request seen by the servlet fragment cache
 * (com.ibm.websphere.servlet.cache.ServletCacheRequest). */
package com.ibm.websphere.servlet.cache;

import javax.servlet.http.HttpServletRequest;

public interface ServletCacheRequest extends HttpServletRequest {
    FragmentInfo getFragmentInfo();

    /** Keeps the response of this request out of the cache. */
    void setUncacheable(boolean uncacheable);
}
