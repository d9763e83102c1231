package com.ibm.portal.app.model;

/**
 * Type of node in the tree resulting from Component
 * 
 */
public class ComponentNodeType {

    /**
     * Indication that the node refers to PAGE object.
     */
    public static final ComponentNodeType PAGE = new ComponentNodeType("PAGE");

    /**
     * Indication that the node refers to LABEL object.
     */
    public static final ComponentNodeType LABEL = new ComponentNodeType("LABEL");

    /**
     * Indication that the node refers to PORTLET_DEFINITION object.
     */
    public static final ComponentNodeType PORTLET_DEFINITION = new ComponentNodeType("PORTLET_DEFINITION");

    private String type;

    /**
     * Protected so only subclasses can add types; with no equals defined, types compare by
     * identity.
     */
    protected ComponentNodeType(String type) {
        this.type = type;
    }

    /**
     * Returns the name given at construction, e.g. "PAGE".
     */
    public String toString() {
        return type;
    }

}
