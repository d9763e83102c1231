/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.mgr.LogManager): the
 * one manager of this JVM and its base group. */
package com.ibm.logging.mgr;

public class LogManager {
    private static final LogManager MANAGER = new LogManager();
    private final BaseGroup baseGroup = new BaseGroup();

    public static LogManager getManager() {
        return MANAGER;
    }

    public BaseGroup getBaseGroup() {
        return baseGroup;
    }
}
