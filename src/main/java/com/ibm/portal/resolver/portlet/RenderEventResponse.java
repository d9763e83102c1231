package com.ibm.portal.resolver.portlet;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletModeException;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * The mode and state setters are requests only. Read the value back through the getters, which may
 * throw if the current value is invalid.
 */
public interface RenderEventResponse extends Identifiable, ParameterAccessorController {
	/**
	 * @return Identifier of this response.
	 */
	ObjectID getObjectID();

	/**
	 * Overridden to fix the type. Each parameter name maps to all of its values, as in
	 * EventRequest.
	 */
	@Override
	Map<String, String[]> getParameters();

	/**
	 * @return Current portlet mode.
	 * @see #setPortletMode(PortletMode)
	 */
	PortletMode getPortletMode() throws InvalidPortletModeException;

	/**
	 * @return Current windows state.
	 * @see #setWindowState(WindowState)
	 */
	WindowState getWindowState() throws InvalidWindowStateException;

	/**
	 * Convenience method to set the portlet mode.
	 * <p>
	 * <em>Warning</em>: The actual implementation may not be able to handle the request. The
	 * method <code>getPortletMode</code> should be then employed to verify it has accepted the
	 * request.
	 * 
	 * @param mode
	 *            Requested mode.
	 * @see #getPortletMode()
	 */
	void setPortletMode(PortletMode mode);

	/**
	 * Convenience method to set the windows state.
	 * <p>
	 * <em>Warning</em>: The actual implementation may not be able to handle the request. The
	 * method <code>getWindowState</code> should be then employed to verify it has accepted the
	 * request.
	 * 
	 * @param state
	 *            Requested state.
	 * @see #getWindowState()
	 */
	void setWindowState(WindowState state);
}
