package com.ibm.gqlparser;

/**
 * A condition in parentheses.
 */
public interface GQLParenNode extends GQLNode {

    GQLNode getCondition();
}
