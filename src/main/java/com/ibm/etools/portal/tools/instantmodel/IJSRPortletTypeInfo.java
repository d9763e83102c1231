/*
 * Adds to the inherited wizard info the settings of a JSR portlet type: named multi-valued
 * preferences, a preferences validator class name, supported mime types each with their modes, and
 * a resource bundle name.
 */
package com.ibm.etools.portal.tools.instantmodel;

import com.ibm.etools.portal.tools.feature.IJSRPortletWizardInfo;

public interface IJSRPortletTypeInfo extends IJSRPortletWizardInfo
{
  public void setPortletPreference(String name, String[] values);
  public String[] getPortletPreferenceNames();
  public String[] getPortletPreferenceValues(String name);
  public void setPortletPreferencesValidator(String preferencesValidatorClass);
  public String getPortletPreferencesValidator();
  
  public void setSupportedMimeType(String type, String[] modes);
  public String[] getSupportedMimeTypes();
  public String[] getSupportedModesForMimeType(String type);

  public void setResourceBundle(String resourceBundleName);
  public String getResourceBundle();
}
