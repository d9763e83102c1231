/*
 * Creates context attributes with a name and no values.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.ContextAttribute;

public class ContextAttributeFactory {
    public static ContextAttribute getInstance(String name) {
        return new ContextAttributeData(name);
    }
}
