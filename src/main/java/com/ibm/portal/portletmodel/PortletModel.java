package com.ibm.portal.portletmodel;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutControl;

import java.util.Map;

/**
 * Provides the access paths into the portlet model, from the portlet window down to the web application.
 * 
 */
public interface PortletModel {
  /**
   * Locates the portlet window.
   * 
   * @param contentNode
   *          the layout control of the window
   * @return the portlet window locating the entity
   * @throws ModelException
   *           if there is no such portlet window
   */
  public PortletWindow getPortletWindow(LayoutControl contentNode) throws ModelException;

  /**
   * Maps a portlet window identity to a portlet entity.
   * 
   * @param portletWindow
   *          has to be mapped.
   * 
   * @return the portlet entity.
   * 
   * @throws ModelException
   *           if there is no such portlet window.
   */
  public PortletEntity getPortletEntity(PortletWindow portletWindow) throws ModelException;

  /**
   * The parent portlet entity of this portlet entity.
   * 
   * @param portletEntity
   *          the portlet instance.
   * @return the parent portlet entity.
   * @throws ModelException
   *           if there is no such portlet entity.
   */
  public PortletEntity getParentPortletEntity(PortletEntity portletEntity) throws ModelException;

  /**
   * The portlet definition object associated with the portlet window.
   * 
   * @param portletWindow
   *          the ID to be decoded.
   * @return the portlet definition, this portlet window is representing.
   * @throws ModelException
   *           the portlet window id does not locate a portlet definition object.
   */
  public PortletDefinition getPortletDefinition(PortletWindow portletWindow) throws ModelException;

  /**
   * The portlet definition object associated with the portlet entity.
   * 
   * @param portletEntity
   *          the entity.
   * @return the portlet definition, this portlet is representing.
   * @throws ModelException
   *           the portlet entity id does not locate a portlet definition object
   */
  public PortletDefinition getPortletDefinition(PortletEntity portletEntity) throws ModelException;

  /**
   * The portlet object associated with the PortletDefinition.
   * 
   * @param entity
   *          the portlet definition.
   * 
   * @return the portlet, this portlet definition is representing.
   * @throws ModelException
   *           the entity id does not locate a portlet object
   */
  public Portlet getPortlet(PortletDefinition entity) throws ModelException;

  /**
   * The web application.
   * 
   * @param entity
   *          the portlet.
   * 
   * @return the web application context, this portlet lives in.
   * @throws ModelException
   *           the entity id does not locate a portlet object
   */
  public WebApplication getWebApplication(Portlet entity) throws ModelException;

  /**
   * The preferences hierarchy associated with the portlet entity.
   * 
   * @param portletEntity
   *          the portlet instance.
   * @return the cascaded preferences.
   * @throws ModelException
   *           if there is no such portlet entity.
   */
  public PortletPreferences<Map.Entry<String, String>> getPreferencesHierarchy(PortletEntity portletEntity) throws ModelException;

  /**
   * The preferences hierarchy associated with the portlet definition.
   * 
   * @param portletDefinition
   *          the portlet definition.
   * @return the cascaded preferences.
   * @throws ModelException
   *           if there is no such portlet definition.
   */
  public PortletPreferences<Map.Entry<String, String>> getPreferencesHierarchy(PortletDefinition portletDefinition) throws ModelException;

}
