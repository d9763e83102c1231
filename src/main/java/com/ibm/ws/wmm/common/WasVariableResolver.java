package com.ibm.ws.wmm.common;

import com.ibm.ws.runtime.service.VariableMapFactory;

/**
 * Reads an application server variable (such as WMM_CONFIG_PATH) through the server's variable
 * map; an unknown variable is answered with its unresolved reference "${name}".
 */
public class WasVariableResolver {

    public String getVariableValue(String name) {
        return VariableMapFactory.createVariableMap().expand("${" + name + "}");
    }
}
