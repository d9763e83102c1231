/*
 * A composite value is a group of named attributes, with all of its behaviour inherited from
 * AttributesData.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;

public class CompositeAttributeValueData extends AttributesData implements CompositeAttributeValue {
}
