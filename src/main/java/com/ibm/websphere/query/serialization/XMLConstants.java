/*
 * The names fall into two groups: element names, one per kind of query part, and the attribute
 * names those elements carry. Interface fields are implicitly public, static and final, so an
 * implementing class can use them unqualified.
 */
package com.ibm.websphere.query.serialization;

/**
 * The element and attribute names of the XML form of a query that XMLSelectQueryCallback writes.
 */
public interface XMLConstants {
    String QUERY_ELEMENT = "query";
    String PREDICATE_ELEMENT = "predicate";
    String CONDITION_ELEMENT = "condition";
    String ARITHMETIC_CONDITION_ELEMENT = "arithmeticCondition";
    String ATTRIBUTE_ELEMENT = "attribute";
    String FUNCTION_ELEMENT = "function";
    String OPERATOR_ELEMENT = "operator";
    String VALUE_ELEMENT = "value";
    String ORDER_BY_ELEMENT = "orderBy";
    String ORDER_BY_EXPRESSION_ELEMENT = "orderByExpression";
    String LIMIT_ELEMENT = "limit";

    String CLASS_ATTR = "class";
    String NAME_ATTR = "name";
    String DATA_TYPE_ATTR = "dataType";
    String OPERATION_ATTR = "operation";
    String PROPERTY_NAME_ATTR = "propertyName";
    /**
     * VALUE_ATTR and VALUE_ELEMENT hold the same text; one names an attribute, the other an
     * element.
     */
    String VALUE_ATTR = "value";
}
