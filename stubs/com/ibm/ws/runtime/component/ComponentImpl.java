/* Stand-in for the application server's runtime component base (com.ibm.ws.runtime.component.ComponentImpl):
 * the life cycle the server calls, and services looked up in the runtime service registry. */
package com.ibm.ws.runtime.component;

import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public abstract class ComponentImpl {
    private String name;

    public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
    }

    public void start() throws RuntimeError, RuntimeWarning {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected Object getService(Class type) {
        return WsServiceRegistry.getService(this, type);
    }
}
