package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;

/**
 * One comparison of an attribute against a value.
 */
public interface SearchCondition extends java.io.Serializable {
    SearchConditionFactory Factory = new SearchConditionFactory();

    short getComparisonOperator();

    void setComparisonOperator(short operator);

    Object getValue();

    void setValue(Object value);
}
