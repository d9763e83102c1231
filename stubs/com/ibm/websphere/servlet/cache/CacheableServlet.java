/* Stand-in for the application server's cacheable servlet interface (com.ibm.websphere.servlet.cache.CacheableServlet). */
package com.ibm.websphere.servlet.cache;

import javax.servlet.http.HttpServletRequest;

public interface CacheableServlet {
    String getId(HttpServletRequest request);

    int getSharingPolicy(HttpServletRequest request);
}
