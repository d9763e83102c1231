/*
 * The label and description are resolved once, when the interface initializes. A missing bundle
 * key yields the key wrapped in '!' rather than an error.
 */
package com.ibm.etools.jsf.client.webproject.features;

import com.ibm.etools.jsf.client.portlet.nls.ResourceHandler;

public interface ODCPortletFeatureConstants extends ODCFeatureConstants {
	public static final String ODC_FEATURE_LABEL = ResourceHandler.getString("_UI_ODC_TOOLS_ODCPortletFeatureConstants.Add_Faces_Client_Framework_for_Portlet_Project_1"); //$NON-NLS-1$
	public static final String ODC_FEATURE_DESCRIPTION = ResourceHandler.getString("_UI_ODC_TOOLS_ODCPortletFeatureConstants.Add_Faces_Client_Framework_runtime_for_Portlet_Project._2"); //$NON-NLS-1$
}
