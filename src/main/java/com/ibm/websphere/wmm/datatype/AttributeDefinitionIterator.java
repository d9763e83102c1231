/*
 * Narrows java.util.Iterator so next yields an AttributeDefinition without a cast.
 */
package com.ibm.websphere.wmm.datatype;

public interface AttributeDefinitionIterator extends java.util.Iterator {
    boolean hasNext();

    AttributeDefinition next();
}
