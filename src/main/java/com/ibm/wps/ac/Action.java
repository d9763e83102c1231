package com.ibm.wps.ac;

import java.io.Serializable;

/**
 * A <code>Action</code> is a flag which is controlling if a caller is allowed to do some operation for a resource as
 * result of relation between the caller and the resource.
 * 
 */

public interface Action extends Serializable {

    // built in (predefined) Actions

    public static final Action TRAVERSE = ACBootStrap.getActionImpl("TRAVERSE");

    /**
     * Like TRAVERSE, each constant is read once, when Action is initialized, from the same-named
     * static field of ActionImpl. A failed lookup leaves it null.
     */
    public static final Action VIEW = ACBootStrap.getActionImpl("VIEW");

    public static final Action PERSONALIZE = ACBootStrap.getActionImpl("PERSONALIZE");

    public static final Action DELETE = ACBootStrap.getActionImpl("DELETE");

    public static final Action ADD_CHILD = ACBootStrap.getActionImpl("ADD_CHILD");

    public static final Action ADD_PRIVATE_CHILD = ACBootStrap.getActionImpl("ADD_PRIVATE_CHILD");

    public static final Action GRANT_ACCESS = ACBootStrap.getActionImpl("GRANT_ACCESS");

    public static final Action DELEGATE = ACBootStrap.getActionImpl("DELEGATE");

    public static final Action EDIT = ACBootStrap.getActionImpl("EDIT");

    public static final Action DISCONNECT = ACBootStrap.getActionImpl("DISCONNECT");

    public static final Action RUN_AS_USER = ACBootStrap.getActionImpl("RUN_AS_USER");

    public static final Action EDIT_MARKUP = ACBootStrap.getActionImpl("EDIT_MARKUP");

    public static final Action JOIN = ACBootStrap.getActionImpl("JOIN");

    /**
     * Array order differs from declaration order, so index positions must follow this array. An
     * entry is null wherever its lookup failed.
     */
    public static final Action[] PREDEFINED_ACTIONS = new Action[] { 
        TRAVERSE,
        VIEW, 
        PERSONALIZE, 
        DELETE, 
        ADD_CHILD, 
        ADD_PRIVATE_CHILD, 
        GRANT_ACCESS, 
        DELEGATE, 
        EDIT, 
        EDIT_MARKUP, 
        DISCONNECT, 
        JOIN };

    /**
     * Returns the name of the this <code>Action</code>,
     * 
     * @return the name of this <code>Action</code>,
     */

    public String getName();

}
