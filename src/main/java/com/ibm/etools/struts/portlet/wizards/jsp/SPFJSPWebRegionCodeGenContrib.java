package com.ibm.etools.struts.portlet.wizards.jsp;

import com.ibm.etools.struts.portlet.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.jsp.codegen.AbstractStrutsWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.IRegionDataValidator;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileCodeGenInfo;

public class SPFJSPWebRegionCodeGenContrib extends AbstractStrutsWebRegionCodeGenContrib implements IRegionDataValidator,IWebFileCodeGenInfo{
	
	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor, 2000,2002,2003\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public boolean generatesContentFragment() {
		return true;
	}

	public SPFJSPWebRegionCodeGenContrib() {
		super();
	}

	public boolean shouldDisableAddToWebXml() {
		return true;
	}		
	/**
	 * Validates the region data
	 * @param regionData the region data to validate
	 * @return String - returns null for valid region data
	 *				     returns error message for invalid region data
	 */
	public String validateRegionData(IWTRegionData regionData) {
		// natures and keys are parallel arrays. The index of the first missing nature selects the
		// message key at the same position, so both must keep the same order and length.
		String[] natures = { "com.ibm.etools.struts.StrutsNature",
							 "com.ibm.etools.portal.tools.PortletProjectNature"};
		String[] keys = { "wizard.jsp.codegen.validate.project.missingStrutsNature",
						  "wizard.jsp.codegen.validate.project.missingPortletNature"};
		// the result is the index of the first missing nature
		int index = validateProjectNature(regionData, natures);
		// A project that has both natures, or whose natures cannot be checked, passes as valid.
		if ( index != VALIDATE_NATURE_SUCCESS && index != CANNOT_VALIDATE_NATURE)
			return ResourceHandler.getString(keys[index]);

		return null;
	}	
}
