/*
 * Describes a portlet type under construction on top of the inherited wizard info: its name,
 * display texts, class, init parameters, supported markup, locale, cache expiration, and
 * process-initiation and task-processing settings.
 */
package com.ibm.etools.portal.tools.instantmodel;

import com.ibm.etools.portal.tools.feature.IPortletWizardInfo;

public interface IPortletTypeInfo extends IPortletWizardInfo
{
  public void setPortletName(String name);
  /**
   * Title, description, short title and keywords each take a replace flag when set, and the short
   * title and keywords getters take the flag as well.
   */
  public void setPortletTitle(String title, boolean replace);
  public void setPortletDescription(String description, boolean replace);
  public void setPortletShortTitle(String shortTitle, boolean replace);
  public String getPortletShortTitle(boolean replace);

  public String getProcessInitiationTemplateName ();
  public void setProcessInitiationTemplateName (String templateName);
  public boolean isAddTaskProcessing ();
  public void setAddTaskProcessing (boolean addTaskProcessing);
  public boolean isAddProcessInitiation ();
  public void setAddProcessInitiation (boolean addProcessInitiation);

  public void setPortletKeywords(String keywords, boolean replace);
  public String getPortletKeywords(boolean replace);
  
  public void setPortletClass(String javaClass);
  public String getPortletClass();
  
  /**
   * Init parameters are set one name-value pair at a time and read back by listing the names, then
   * fetching each value by name.
   */
  public void setPortletInitParameter(String name, String value);
  public String[] getPortletInitParameterNames();
  public String getPortletInitParameterValue(String name);
  
  /**
   * Unlike setSupportedMimeType on the JSR interface, the markup set here has no matching getter
   * in this interface.
   */
  public void setSupportedMarkup(String mimeType, String[] modes);

  public void setLocale(String locale);

  public void setCacheExpiration(String cacheExpiration);
  public String getCacheExpiration();

}
