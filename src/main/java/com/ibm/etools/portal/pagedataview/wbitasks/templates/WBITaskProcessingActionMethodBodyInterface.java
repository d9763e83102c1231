/*
 * Supplies the portlet flag, helper class name and identifier used by the task processing body
 * template.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface WBITaskProcessingActionMethodBodyInterface extends Interface{
	public boolean isJSRPortlet();
	public String getTaskHelperClassName();
	public String getTaskHelperId();
}
