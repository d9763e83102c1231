package com.ibm.workplace.wcm.api.query;

/**
 * How far a hierarchical query goes below its parents: their children only, or all their
 * descendants.
 */
public enum QueryDepth {

    CHILDREN,
    DESCENDANTS
}
