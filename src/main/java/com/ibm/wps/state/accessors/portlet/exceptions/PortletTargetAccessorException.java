package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;

/**
 * An exception thrown by the portlet accessor library.
 * This exception holds the portlet target accessor at which the exception occurred.
 */
public abstract class PortletTargetAccessorException extends AccessorException {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletTargetAccessorException.class);

    /**
     * Keeps the accessor instance itself, whereas the superclass receives only its class.
     */
    protected final PortletTargetAccessor accessor;

    /**
     * Constructs a new <code>PortletTargetAccessorException</code> for the given portlet target accessor.
     * @param accessor portlet target accessor on which the exception occurred.
     */
    public PortletTargetAccessorException(PortletTargetAccessor accessor) {
        // accessor.getClass() dereferences the argument, so a null accessor throws
        // NullPointerException before the field is set. Only the class goes to AccessorException.
        super(accessor.getClass());
        this.accessor = accessor;
    }

    /**
     * Constructs a new <code>PortletTargetAccessorException</code> for the given portlet target accessor.
     * @param accessor portlet target accessor on which the exception occurred.
     * @param exception Nested exception
     */
    public PortletTargetAccessorException(PortletTargetAccessor accessor, Exception exception) {
        // The nested exception is handed to AccessorException together with the accessor's class.
        // A null accessor fails here as in the other constructor.
        super(accessor.getClass(), exception);
        this.accessor = accessor;
    }
}
