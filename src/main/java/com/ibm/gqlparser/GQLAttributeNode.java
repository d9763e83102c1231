package com.ibm.gqlparser;

/**
 * A condition on one attribute: name, operator (&lt;, &lt;=, &gt;, &gt;=, =, IN) and value (a string, or
 * the set of strings of an IN list).
 */
public interface GQLAttributeNode extends GQLNode {

    String getOperator();

    String getAttributeName();

    Object getValue();
}
