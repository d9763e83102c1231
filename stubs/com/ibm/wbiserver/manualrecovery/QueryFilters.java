/* Stand-in for the process server's failed event query filter
 * (com.ibm.wbiserver.manualrecovery.QueryFilters): named filter values sent to the failed event MBean. */
package com.ibm.wbiserver.manualrecovery;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QueryFilters implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, String[]> filters = new HashMap<String, String[]>();

    public void setFilter(String name, String value) {
        filters.put(name, new String[] { value });
    }

    public void setFilterArray(String name, String[] values) {
        filters.put(name, values.clone());
    }
}
