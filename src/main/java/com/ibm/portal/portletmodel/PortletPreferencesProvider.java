package com.ibm.portal.portletmodel;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;

import java.util.Map;

/**
 * The entity refers to a portlet preferences object
 * 
 */
public interface PortletPreferencesProvider<E extends Object & Map.Entry<String, String>> extends MetaDataProvider<String, E> {
  /**
   * @return the preferences of the portlet definition.
   */
  public MetaData<String, E> getMetaData();

  /**
   * The portlet instance definition, not cascaded with the environment.
   * 
   * @return the preferences of the portlet definition. Will not return null.
   */
  public PortletPreferences<E> getPortletPreferencesLayer();
}
