package com.ibm.portal.state.accessors.portlet.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.exceptions.AccessorException;

/**
 * Signals that the portlet target cannot be added or set at this time.
 * 
 */
public abstract class CannotSetTargetException extends AccessorException {
	
	/**
	 * Serialization matches this fixed value, so changing it stops instances serialized under the
	 * old value from being deserialized.
	 */
	static final long serialVersionUID = 5100L;

	/**
     * The ObjectID of the portlet window being accessed
     */
    protected final ObjectID iPortletWindowID;

    /**
     * The accessor controller with the target to be set
     */
    protected final PortletTargetAccessorController iAccessor;

    /**
	 * Construct an exception to indicate that a target cannot be set.
	 * 
	 * @param portletWindowID
	 *            The ObjectID of the portlet window being accessed
	 * @param accessor
	 *            PortletTargetAccessorController on which the operation failed
	 */
    public CannotSetTargetException(ObjectID portletWindowID,
            PortletTargetAccessorController accessor) {
        // The accessor's runtime class goes to the superclass, and a null accessor throws
        // NullPointerException here, before any field is set.
        super(accessor.getClass());
        // The window ID is stored as given, without any null check.
        this.iPortletWindowID = portletWindowID;
        this.iAccessor = accessor;
    }

    /**
	 * Construct an exception to indicate that a target cannot be set, with the first exception captured.
	 * 
	 * @param portletWindowID
	 *            The ObjectID of the portlet window being accessed
	 * @param accessor
	 *            PortletTargetAccessorController on which the operation failed
	 * @param cause
	 *            The exception thrown when this one was thrown
	 */
    public CannotSetTargetException(ObjectID portletWindowID, PortletTargetAccessorController accessor, Throwable cause) {
        // The same null rule applies, and the cause is handed to the superclass.
        super(accessor.getClass(), cause);
        this.iPortletWindowID = portletWindowID;
        this.iAccessor = accessor;
    }

}
