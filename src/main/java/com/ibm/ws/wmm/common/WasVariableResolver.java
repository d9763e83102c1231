package com.ibm.ws.wmm.common;

import com.ibm.ws.runtime.service.VariableMapFactory;

/**
 * Reads an application server variable (such as WMM_CONFIG_PATH) through the server's variable
 * map: its value with the variables it refers to expanded, or null when it is not defined.
 */
public class WasVariableResolver {

    public String getVariableValue(String name) {
        String reference = "${" + name + "}";
        String value = VariableMapFactory.createVariableMap().expand(reference);
        return reference.equals(value) ? null : value;
    }
}
