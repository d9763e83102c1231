// Stand-in for the integrated console's task context API (com.ibm.isc.api.services.tasks.Context):
// the name-value state a console (ISC legacy) portlet keeps. The console is not part of this
// installation; only the members the portal's favorites code calls.
package com.ibm.isc.api.services.tasks;

import java.util.Iterator;

public interface Context {
    Iterator getContextKeys();

    String getContextValue(String key);

    void setContextValue(String key, String value);
}
