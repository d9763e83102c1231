package com.ibm.etools.portal.project.features;

/**
 * Implementation of feature parsing.
 */
public interface IFeatureParser
{
	/**
	 * Parse an project wizard feature to the convenience of PortletProjectFeatureData. <p>
	 * @param data  	the parent element holding the portlet feature extension settings
	 * @param portletType   portlet type
	 * @return corresponding project feature for current extension configuration (data).
	 */
	IPortletProjectFeature parseProjectWizardFeature(PortletProjectFeatureData data, String portletType);
}
