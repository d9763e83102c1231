package com.ibm.wps.state.accessors;

/**
 * A collection of strings shared among state accessors and their sub-accessors
 */
public interface Constants {

    /**
     * The name of the root element
     */
    String ROOT_NAME          = "root";

    /**
     * The namespace of the root element
     */
    String ROOT_URI           = "";

    /**
     * The state element name
     */
    String STATE_NAME         = "state";

    /**
     * The state element namespace
     */
    String STATE_URI          = "";

    /**
     * The type attribute of a state element name
     */
    String TYPE_NAME          = "type";

    /**
     * The type attribute namespace
     */
    String TYPE_URI           = "";

    /**
     * The constant type attribute value
     */
    String TYPE_VALUE         = "navigational";

    /**
     * Selector:
     * <p>
     * Selects the navigation state node from the engine DOM model
     */
    String NAV_STATE_SELECTOR = "/root/state[@type='navigational']";

    /**
     * Selector:
     * <p>
     * Selects the root node (no children)
     */
    String ROOT_NODE_SELECTOR = "/root";

    /**
     * A plain name, not a selector path. Interface constants are inlined into the classes that
     * read them, so changing this value means recompiling every user.
     */
    String ACCESSOR_FACTORY   = "AccessorFactory";
}
