/* Stand-in for the IDE's Java server core (com.ibm.wtp.server.java.core.SystemProperty): a JVM system
 * property of a server, a name and a value; only the members the project calls. */
package com.ibm.wtp.server.java.core;

public class SystemProperty {
    private final String name;
    private final String value;

    public SystemProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
