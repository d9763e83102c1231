package com.ibm.portal.portletmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.MarkupCapable;

import java.util.Locale;

import javax.portlet.PortletMode;

/**
 * A portlet definition: this interface defines the possibility to query meta data of the portlet.
 * 
 */
public interface PortletDefinition extends Identifiable, MarkupCapable, PortletPreferencesProvider, Localized, TimeStamped, PublicRenderParameterProvider {

	/**
	 * @return the communication endpoint provider of this portlet definition.
	 */
	public CommunicationEndpointProvider getEndpointProvider();

  /**
   * @return the portlet modes
   * @throws ModelException
   *             if any of the portlet modes are not valid
   */
  public ListModel<? extends PortletMode> getPortletModes() throws ModelException;

  /**
   * @param markup
   *            the markup the portlet modes are looked up for
   * @return the portlet modes
   * @throws ModelException
   *             the markup failed to resolve properly.
   */
  public ListModel<? extends PortletMode> getPortletModes(String markup) throws ModelException;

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

  public boolean isActive() throws ModelException;

  public String getKeywords(Locale locale);

}
