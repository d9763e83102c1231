/*
 * Hands out a portlet model helper bound to a project and its portlet edit model, and gives a
 * default name prefix per project and portlet type.
 */
package com.ibm.etools.portal.tools.internal;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;

import org.eclipse.core.resources.IProject;

public interface IPortletModelHelperPlugin
{
  public static final String PLUGIN_ID = "com.ibm.etools.portal.model.helper";
  public IPortletModelHelper getPortletModelHelper(IProject project, PortletEditModel portletEditModel);
  public String getDefaultNamePrefix(IProject project, String portletType);
  
}
