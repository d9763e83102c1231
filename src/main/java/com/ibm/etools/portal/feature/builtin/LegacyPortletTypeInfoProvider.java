package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.model.helper.shared.AbstractPortletTypeInfo;
import com.ibm.etools.portal.model.helper.shared.LegacyPortletTypeInfo;

public class LegacyPortletTypeInfoProvider extends AbstractPortletTypeInfoProvider {
	private static final String[] PARAM_NAME = new String[] {"<param-name>","</param-name>"}; 
	private static final String[] PARAM_VALUE = new String[] {"<param-value>","</param-value>"};
	
	protected AbstractPortletTypeInfo createPortletTypeInfo() {
		return new LegacyPortletTypeInfo();
	}

	/**
	 * Initializes the LegacyPortletTypeInfo
	 */
	protected void setWizardValues() {
		// call the super class method to initialize the common values
		super.setWizardValues();
		// work on legacy specific values
		LegacyPortletTypeInfo legacyPortletTypeInfo = (LegacyPortletTypeInfo)getPortletTypeInfo();
		legacyPortletTypeInfo.setApplicationName(template.evaluateStringValue("applicationName"));
	}
	
	/**
	 * Reads the config parameter of each supported markup and stores it
	 * in the portlet type info.
	 */
	public void setDefaultValues(){
		super.setDefaultValues();
		
		LegacyPortletTypeInfo legacyPortletTypeInfo = (LegacyPortletTypeInfo)getPortletTypeInfo();
		
		String[] mk = legacyPortletTypeInfo.getSupportedMarkups();
		for (int i=0; i<mk.length;i++){

			// Compute values for the current markup
			String markupName = mk[i];

			// Extract the first <param-name>/<param-value> pair of the markup's config parameters
			String configParams = template.evaluateStringValue("MarkupInfo['" + markupName + "','config-param']");
			// An empty config-param string leaves this markup without a config parameter. Only the
			// first name/value pair is read.
			if (configParams.length()>0){
				int pnIndex = configParams.indexOf(PARAM_NAME[0]);
				if (pnIndex >= 0){
					// For "<param-name>a</param-name><param-value>b</param-value>", pnIndex is 0,
					// pnStart is 12 and pnEnd is 13, so paramName is "a".
					int pnStart = pnIndex + PARAM_NAME[0].length();
					int pnEnd = configParams.indexOf(PARAM_NAME[1],pnStart);
					if (pnEnd >= 0){
						String paramName = configParams.substring(pnStart,pnEnd);
						// The value tag is searched from the end of the name, so a value tag
						// placed before the name tag is not taken.
						int pvIndex = configParams.indexOf(PARAM_VALUE[0],pnEnd);
						if (pvIndex >= 0){
							int pvStart = pvIndex + PARAM_VALUE[0].length();
							int pvEnd = configParams.indexOf(PARAM_VALUE[1],pvStart);
							if (pvEnd >= 0){
								legacyPortletTypeInfo.setPortletConfigParameter(paramName, configParams.substring(pvStart,pvEnd));
							}
						}
					}
				}
			}
		}
		
	}
}
