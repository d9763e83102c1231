/*
 * Holds a definition's name together with a map of metadata about it.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import java.util.HashMap;
import java.util.Map;

public class AttributeDefinitionData implements AttributeDefinition {
    private String name;
    private Map metaData = new HashMap();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map getMetaData() {
        return metaData;
    }

    public void setMetaData(Map metaData) {
        // The given map is kept, not copied, and null becomes an empty map, so getMetaData never
        // returns null.
        this.metaData = metaData == null ? new HashMap() : metaData;
    }
}
