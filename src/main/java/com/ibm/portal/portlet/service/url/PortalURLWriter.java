package com.ibm.portal.portlet.service.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * The URLWriter writes URLs into a provided {@link Writer}
 */
public interface PortalURLWriter extends Disposable {
  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param portletMode
   *          portlet mode which the target portlet should run in
   * @param windowState
   *          window state which the target portlet should have
   * @param portalState
   *          portal state
   * @param parameters
   *          render parameters
   * @param locale
   *          locale
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception PortletModeException
   *              if mode is not allowed for the mime/type.
   * @exception WindowStateException
   *              if the writer is unable to write provided state
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, PortletMode portletMode, WindowState windowState, Constants.PortalState portalState,
      Map<String, String[]> parameters, Locale locale) throws IOException, PortletModeException, WindowStateException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param portletMode
   *          portlet mode which the target portlet should run in
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception PortletModeException
   *              if mode is not allowed for the mime/type.
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, PortletMode portletMode) throws IOException, PortletModeException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param windowState
   *          window state which the target portlet should have
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception WindowStateException
   *              if the writer is unable to write provided state
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, WindowState windowState) throws IOException, WindowStateException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param parameters
   *          render parameters
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, Map<String, String[]> parameters) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param portalState
   *          portal state
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, Constants.PortalState portalState) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer} Note that the render parameters are not included with the URL. The page of this portlet is rendered evaluating the URL
   * 
   * @param out
   *          output
   * @param portalState
   *          portal state
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, Constants.PortalState portalState) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationName
   *          portlet application context root. can be null which includes the portlet application as context path.
   * @param portletName
   *          name of the portlet. can be null which includes the portlet as <code>portletId</code>.
   * @param locale
   *          locale
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, String portletApplicationName, String portletName, Locale locale) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param portletMode
   *          portlet mode which the target portlet should run in
   * @param windowState
   *          window state which the target portlet should have
   * @param portalState
   *          portal state
   * @param parameters
   *          render parameters
   * @param locale
   *          locale
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception PortletModeException
   *              if mode is not allowed for the mime/type.
   * @exception WindowStateException
   *              if the writer is unable to write provided state
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, PortletMode portletMode, WindowState windowState, Constants.PortalState portalState,
      Map<String, String[]> parameters, Locale locale) throws IOException, PortletModeException, WindowStateException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param portletMode
   *          portlet mode which the target portlet should run in
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception PortletModeException
   *              if mode is not allowed for the mime/type.
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, PortletMode portletMode) throws IOException, PortletModeException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param windowState
   *          window state which the target portlet should have
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   * @exception WindowStateException
   *              if the writer is unable to write provided state
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, WindowState windowState) throws IOException, WindowStateException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param parameters
   *          render parameters
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, Map<String, String[]> parameters) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param portalState
   *          portal state
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, Constants.PortalState portalState) throws IOException;

  /**
   * Writes a portlet render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param portletApplicationId
   *          identifier for the portlet application.
   * @param portletId
   *          identifier for the portlet.
   * @param locale
   *          locale
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception. If this occurs, portlet name and params included may not be complete.
   */
  public Writer writePortletRenderURL(Writer out, ObjectID portletApplicationId, ObjectID portletId, Locale locale) throws IOException;

  /**
   * Writes a content node render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param contentNodeName
   *          content node name
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception.
   */
  public Writer writeContentNodeRenderURL(Writer out, String contentNodeName) throws IOException;

  /**
   * Writes a content node render redirect callback URL into a provided {@link Writer}
   * 
   * @param out
   *          output
   * @param contentNodeId
   *          identifier for the content node
   * @return out
   * @exception IOException
   *              thrown and propagated if the write method of writer produced exeception.
   */
  public Writer writeContentNodeRenderURL(Writer out, ObjectID contentNodeId) throws IOException;

  /**
   * The view of the URL, ascertaining whether the current page is in the given portal state.
   * 
   * @param portalState
   *          - normal or solo
   * @return boolean - true if it equals the current page state
   */
  public boolean isInPortalState(Constants.PortalState portalState);

}
