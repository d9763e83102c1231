package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import java.util.List;

public interface Attribute extends java.io.Serializable {
    AttributeFactory Factory = new AttributeFactory();

    String getName();

    /** The first value, or null when the attribute has none. */
    Object getValue();

    List getValues();

    void setValues(List values);

    void addValue(Object value);

    void addValues(List values);
    void removeValue(Object value);

    /** Makes the value the attribute's only value. */
    void setValue(Object value);

    int size();
}
