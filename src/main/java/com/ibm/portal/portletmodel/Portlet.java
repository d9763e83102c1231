package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.MarkupCapable;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * The portlet aggregates all available information about a Portlet.
 * 
 * However, there will be vendor specific extensions of this object. Please refer to the product's documentation to learn about them.
 * 
 */
public interface Portlet extends Identifiable, MarkupCapable, PortletPreferencesProvider, Localized {

	/**
	 * @return the short name of the portlet this model is providing information for; will not be null
	 */
	public String getPortletName();

	/**
	 * @return the portlet init parameters
	 */
	public MetaData<String, ? extends Map.Entry<String, String>> getInitParameters();

	/**
	 * @return the preferences delivered by this portlet definition.
	 */
	public PortletPreferences getPortletPreferencesLayer();

	/**
	 * @return the list of available entity meta data, e.g. URLs, portlet preferences
	 */
	public MetaData<String, ? extends Map.Entry<String, String>> getMetaData();


	/**
	 * @return the portlet modes
	 * @throws ModelException
	 *             if any of the portlet modes are not valid
	 */
	public ListModel getPortletModes() throws ModelException;

	/**
	 * @param markup
	 *            the markup the portlet modes are looked up for
	 * @return the portlet modes
	 * @throws ModelException
	 *             the markup failed to resolve properly.
	 */
	public ListModel getPortletModes(String markup) throws ModelException;

	/**
	 * @param portletMode
	 *            The portlet mode to look up the markup for
	 * @return true if the portlet mode is supported for the current markup, false otherwise
	 * @throws ModelException
	 *             the markup couldn't be provided by the markup tool for the currently selected layer(s)
	 */
	public boolean supportsPortletMode(PortletMode portletMode) throws ModelException;

	/**
	 * @param portletMode
	 *            The portlet mode to look up the markup for
	 * @param markup
	 *            the resource symbol the support should be checked with.
	 * @return true if the portlet mode is supported for the current markup, false otherwise
	 * @throws ModelException
	 *             the markup couldn't be provided by the markup tool for the currently selected layer(s)
	 */
	public boolean supportsPortletMode(PortletMode portletMode, String markup) throws ModelException;

	/**
	 * @param windowState
	 *            The window state to look up the markup for
	 * @return true if the window state is supported for the current markup, false otherwise
	 * @throws ModelException
	 *             the markup couldn't be provided by the markup tool for the currently selected layer(s)
	 */
	public boolean supportsWindowState(WindowState windowState) throws ModelException;

	/**
	 * @param windowState
	 *            The window state to look up the markup for
	 * @param markup
	 *            the resource symbol the support should be checked with.
	 * @return true if the window state is supported for the current markup, false otherwise
	 * @throws ModelException
	 *             the markup couldn't be provided by the markup tool for the currently selected layer(s)
	 */
	public boolean supportsWindowState(WindowState windowState, String markup) throws ModelException;

}
