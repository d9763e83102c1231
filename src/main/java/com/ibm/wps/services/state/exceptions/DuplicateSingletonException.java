package com.ibm.wps.services.state.exceptions;

import com.ibm.portal.state.exceptions.StateException;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

/**
 * Superclass of all exceptions which indicate that a singleton object
 * in a <tt>Context</tt> should be bound twice.
 */
public abstract class DuplicateSingletonException extends StateException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft 2001, 2012 - "
        + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** The name of the object which should not be bound. */
    protected final String name;

    /** The object which already has been bound to the name. */
    protected final Object bound;

    /**
     * The <tt>Context</tt> to which to object should have been bound.
     */
    protected final Context ctx;

    /**
     * Initializes a new instance of this class which signals that the given object should not be
     * bound under the given name within the given <tt>Context</tt> because another object was bound
     * at the same name before.
     *
     * @param   aName
     *          the name
     * @param   aContext
     *          the <tt>Context</tt> in which the object should have been bound
     * @param   ex
     *          the <tt>NameAlreadyBoundException</tt> wrapped by this exception
     */
    public DuplicateSingletonException(String aName, Context aContext, NameAlreadyBoundException ex) {
        // ex must not be null: it is passed up and then dereferenced below. All three fields are
        // final and set only here.
        super(ex);
        this.ctx = aContext;
        this.name = aName;

        // The previously bound object is looked up under the name in the given context. It is
        // null when it cannot be looked up, and getBound then returns null.
        bound = lookupBound(aContext, aName);
    }

    private static Object lookupBound(Context aContext, String aName) {
        if (aContext == null) {
            return null;
        }
        try {
            return aContext.lookup(aName);
        } catch (NamingException e) {
            return null;
        }
    }

    /**
     * Gets the original bound object.
     *
     * @return  the original bound object
     */
    public Object getBound() {
        return bound;
    }

    /**
     * Gets the <tt>Context</tt> in which the object should have been bound.
     *
     * @return  the <tt>Context</tt> in which the object should have been bound
     */
    public Context getContext() {
        return ctx;
    }

    /**
     * Gets the name under which the object should have been bound.
     *
     * @return  the name under which the object should have been bound
     */
    public String getName() {
        return name;
    }
}
