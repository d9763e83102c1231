package com.ibm.wps.app.internal.parsers;

/**
 * Base of the parsers' typesafe constants (such as the states a SAX handler tracks): each
 * constant is one instance, named by its label; equality is identity.
 */
public class Enum {

    private final String label;

    protected Enum(String label) {
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
