package com.ibm.gqlparser;

/**
 * Two conditions joined by AND or OR.
 */
public interface GQLLogicalNode extends GQLNode {

    String getOperator();

    GQLNode getLeftNode();

    GQLNode getRightNode();
}
