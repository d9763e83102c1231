package com.ibm.workplace.wcm.api.query;

/**
 * The direction of a query's sort.
 */
public enum SortDirection {

    ASCENDING,
    DESCENDING
}
