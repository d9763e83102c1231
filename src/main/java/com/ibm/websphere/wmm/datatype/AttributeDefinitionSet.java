/*
 * A serializable set of attribute definitions, the type getAttributeDefinitions returns for a
 * member type; addAll merges another set into it.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionSetFactory;

public interface AttributeDefinitionSet extends java.io.Serializable {
    AttributeDefinitionSetFactory Factory = new AttributeDefinitionSetFactory();

    boolean add(AttributeDefinition definition);

    boolean addAll(AttributeDefinitionSet definitions);

    AttributeDefinitionIterator iterator();

    int size();
}
