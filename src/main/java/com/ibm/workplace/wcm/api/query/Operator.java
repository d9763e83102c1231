package com.ibm.workplace.wcm.api.query;

/**
 * The operators that join the selectors of an association: AND (a conjunction) and OR (a
 * disjunction).
 */
public enum Operator {

    AND("and"),
    OR("or");

    private final String name;

    private Operator(String name) {
        this.name = name;
    }

    /** The operator's name, as shown by the associations. */
    public String getName() {
        return name;
    }
}
