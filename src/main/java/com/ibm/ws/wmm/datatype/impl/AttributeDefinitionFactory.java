/*
 * Creates attribute definitions, either empty or with a name and metadata set through the setters.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import java.util.Map;

public class AttributeDefinitionFactory {
    public static AttributeDefinition getInstance() {
        return new AttributeDefinitionData();
    }

    public static AttributeDefinition getInstance(String name, Map metaData) {
        AttributeDefinition def = new AttributeDefinitionData();
        def.setName(name);
        // setMetaData of AttributeDefinitionData turns a null map into an empty one.
        def.setMetaData(metaData);
        return def;
    }
}
