package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A portlet target accessor controller provides modification access to the portlet target data 
 * referenced by the portlet. 
 *
 * This class extends PortletTargetAccessorController.
 *
 * @see com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController
 *
 */
@Deprecated
public interface LegacyPortletTargetAccessorController extends PortletTargetAccessorController
{
	/**
	 * Sets the action reference.
	 *
	 * @param actionRef the action reference
	 */
	void setActionReference(String actionRef);
	
	/**
	 * Request a portlet mode for the current portlet.
	 *
	 * @param mode the requested portlet mode
	 */
	void setRequestedMode(PortletMode mode);
	
	/**
	 * Request a window state for the current portlet.
	 *
	 * @param state the requested window state
	 */
	void setRequestedState(WindowState state);
	
	/**
	 * Set the target portlet for the given target type.
	 *
	 * @param type the target type
	 * @param targetObjID the <code>ObjectID</code> of the target
	 */
	@Override
	void setTarget(TargetType type, ObjectID targetObjID);
	
	/**
	 * Set the target portlet for the given target type by its unique name.
	 *
	 * @param type the target type
	 * @param portletUniqueName the unique name of the target portlet
	 */
	@Override
	void setTarget(TargetType type, String portletUniqueName) throws MissingUniqueNameException, UnknownUniqueNameException;
		
	/**
	 * Returns the input parameters.
	 * 
	 * @return the input parameters 
	 */
	@Override
	Map<String,String[]> getParameters();
    
    /**
	 * Set the resource ID for the targeted Portlet
	 * @param portletID is the <code>String</code> of the resource ID.
	 * @throws UnsupportedOperationException if the operation is not supported
	 */
	@Override
	void setResourceID(String portletID) throws UnsupportedOperationException;
	
	/**
	 * Simple action namespace prefix.
	 */
	public static final String SIMPLE_ACTION_NAMESPACE = "sa.";

}
