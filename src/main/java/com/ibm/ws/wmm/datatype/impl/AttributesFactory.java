/*
 * Creates empty attribute collections backed by AttributesData.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.Attributes;

public class AttributesFactory {
    public static Attributes getInstance() {
        return new AttributesData();
    }
}
