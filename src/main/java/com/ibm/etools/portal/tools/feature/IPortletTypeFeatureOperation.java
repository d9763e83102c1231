/*
 * Operation contributed by a portlet type feature. Its inputs arrive only through the four
 * setters: shell, web project wizard info, portlet type info and project nature. execute takes
 * just a progress monitor, so those setters carry everything it works on.
 */
package com.ibm.etools.portal.tools.feature;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public interface IPortletTypeFeatureOperation {

	 public void setShell(Shell shell);
	 public void setWebProjectInfo(IWebProjectWizardInfo webProjectInfo);

	 public void setPortletTypeInfo(IPortletTypeInfo portletTypeInfo);
	 
	 public void setPortletProjectNature(IPortletProjectNature portletProjectNature);
   public void execute(IProgressMonitor monitor);


}
