package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.ContextAttributeFactory;
import java.util.List;

/**
 * An attribute whose values are kept apart by context (such as a language).
 */
public interface ContextAttribute extends Attribute {
    ContextAttributeFactory Factory = new ContextAttributeFactory();

    String[] getContexts();

    List getValues(String context);

    void setValues(String context, List values);

    /** Adds one value to the context, or each element when the value is a List. */
    void addValue(String context, Object value);
}
