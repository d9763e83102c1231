package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.Identifiable;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A portlet accessor provides access to portlet data.
 *
 * <br> This class extends Identifiable and Accessor.
 *
 */
public interface PortletAccessor extends Identifiable, Accessor
{
    
    /**
     * Obtain the parameter map of the Portlet.
     *
     * @return The parameter map.
     */
    Map<String,String[]> getParameters();


	/**
	 * Returns the portlet mode of the portlet window.
	 */
	PortletMode getPortletMode() throws InvalidPortletModeException;

	/**
	 * Much like <code>getPortletMode()</code> but takes a portlet mode
	 * suggestion.
	 */
	PortletMode getPortletMode(PortletMode suggestion) throws InvalidPortletModeException;
	
	
	/**
	 * Returns the window state of the portlet window.
	 */
	WindowState getWindowState() throws InvalidWindowStateException;
	
	/**
	 * Much like <code>getWindowState()</code> but takes a window state
	 * suggestion.
	 */
	WindowState getWindowState(WindowState suggestion) throws InvalidWindowStateException;

}
