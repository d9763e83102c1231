/*
 * Adds to the inherited legacy wizard info the application and portlet identity of a legacy
 * portlet type, plus name-value parameter sets that are read back by listing the names and then
 * asking for each value.
 */
package com.ibm.etools.portal.tools.instantmodel;

import com.ibm.etools.portal.tools.feature.ILegacyPortletWizardInfo;

public interface ILegacyPortletTypeInfo extends ILegacyPortletWizardInfo
{
  public void setApplicationName(String name);
  
  public void setApplicationContextParameter(String name, String value);
  public String[] getApplicationContextParameterNames();
  public String getApplicationContextParameterValue(String name);
  
  public void setApplicationUID(String uid);
  public String getApplicationUID();
  
  public void setPortletID(String id);
  public String getPortletID();
  
  public void setAllows(String[] allows);
  public String[] getAllows();
  
  public void setCacheShared(String cacheShared);
  public String getCacheShared();
  
  /**
   * Portlet config parameters have their own methods, separate from the application context
   * parameters above.
   */
  public void setPortletConfigParameter(String name, String value);
  public String[] getPortletConfigParameterNames();
  public String getPortletConfigParameterValue(String name);
}
