/* Stand-in for the application server's context manager factory (com.ibm.ws.security.core.ContextManagerFactory). */
package com.ibm.ws.security.core;

public class ContextManagerFactory {
    private static final ContextManager INSTANCE = new ContextManager();

    public static ContextManager getInstance() {
        return INSTANCE;
    }
}
