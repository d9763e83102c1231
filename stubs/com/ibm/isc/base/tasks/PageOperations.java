// Stand-in for the integrated console's page operations (com.ibm.isc.base.tasks.PageOperations).
// The console, which launches its task pages into the portal, is not part of this installation:
// no request is on a console page.
package com.ibm.isc.base.tasks;

import javax.servlet.http.HttpServletRequest;

public final class PageOperations {
    private PageOperations() {
    }

    /** The console page handle of the request's page: none without the console. */
    public static Object getCurrentPage(HttpServletRequest request) {
        return null;
    }
}
