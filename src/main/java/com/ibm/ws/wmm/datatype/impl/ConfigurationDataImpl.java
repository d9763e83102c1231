/*
 * Keeps configuration values by name in a HashMap; setting a name again replaces its value, and an
 * unknown name reads as null.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.ConfigurationData;
import java.util.HashMap;
import java.util.Map;

public class ConfigurationDataImpl implements ConfigurationData {
    private final Map values = new HashMap();

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }
}
