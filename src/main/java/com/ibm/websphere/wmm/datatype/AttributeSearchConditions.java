package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;

/**
 * The conditions on one attribute, in postfix order: conditions (SearchCondition) and the
 * logical operators (Short) that join the ones before them.
 */
public interface AttributeSearchConditions extends java.io.Serializable {
    AttributeSearchConditionsFactory Factory = new AttributeSearchConditionsFactory();

    Short OPERATOR_AND = new Short((short) 0);

    Short OPERATOR_OR = new Short((short) 1);

    String getAttributeName();

    void addSearchCondition(SearchCondition condition);

    void addLogicalOperator(Short operator);

    Object getElementAt(int index);

    /** Takes the last element off, the first one read when the postfix list is evaluated. */
    Object removeLastElement();

    boolean empty();

    int size();

    /** The conditions and operators, in postfix order. */
    java.util.Iterator iterator();
}
