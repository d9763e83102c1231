package com.ibm.mm.proxy.util;

import com.ibm.mashups.proxy.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The runtime context the proxy service home creates for a service: its mapping path and the
 * parameters the caller handed in.
 */
public class ContextImpl implements Context {

    private final String mappingPath;

    private final Map<String, Object> parameters;

    /**
     * @param mappingPath the mapping path of the service
     * @param parameters the caller's parameters; the map is used as given, or a new one if null
     */
    public ContextImpl(String mappingPath, Map<String, Object> parameters) {
        this.mappingPath = mappingPath;
        this.parameters = parameters != null ? parameters : new HashMap<String, Object>();
    }

    public String getMappingPath() {
        return mappingPath;
    }

    public Object getParameter(String key) {
        return parameters.get(key);
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public String toString() {
        return "Context[" + mappingPath + "]";
    }
}
