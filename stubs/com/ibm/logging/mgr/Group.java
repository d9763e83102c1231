/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.mgr.Group): a named
 * group of administered objects. */
package com.ibm.logging.mgr;

import java.util.Enumeration;
import java.util.Vector;

public class Group {
    private final String name;
    private final Vector configs = new Vector();

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addConfig(Config config) {
        configs.add(config);
    }

    public void removeConfig(Config config) {
        configs.remove(config);
    }

    public Enumeration getConfigs() {
        return ((Vector) configs.clone()).elements();
    }
}
