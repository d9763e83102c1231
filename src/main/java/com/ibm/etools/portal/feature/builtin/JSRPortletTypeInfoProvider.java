/*
 * Supplies a JSRPortletTypeInfo to the provider base class and fills its JSR-specific fields from
 * template variables. setWizardValues lets the base class set the common values first, then copies
 * the description, NL description and title. setDefaultValues rebuilds the mapping from mime type
 * to modes out of the supported markups. Both casts assume getPortletTypeInfo returns a
 * JSRPortletTypeInfo.
 */
package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.model.helper.shared.AbstractPortletTypeInfo;
import com.ibm.etools.portal.model.helper.shared.JSRPortletTypeInfo;
import com.ibm.etools.portal.model.helper.util.StringUtilities;

import java.util.Set;

public class JSRPortletTypeInfoProvider extends AbstractPortletTypeInfoProvider {
	protected AbstractPortletTypeInfo createPortletTypeInfo() {
		return new JSRPortletTypeInfo();
	}
	
	/**
	 * Initializes the JSRPortletTypeInfo
	 */
	protected void setWizardValues() {
		// call the super class method to initialize the common values
		super.setWizardValues();
		// Get Variables specific for a JSR portlet
		JSRPortletTypeInfo jsrPortletTypeInfo = (JSRPortletTypeInfo)getPortletTypeInfo();
		jsrPortletTypeInfo.setPortletDescription(template.evaluateStringValue("portletDescription"),false);
		jsrPortletTypeInfo.setPortletDescription(template.evaluateStringValue("NL-portletDescription"),true);
		jsrPortletTypeInfo.setPortletTitle(template.evaluateStringValue("portletTitle"),false);
	}

	public void setDefaultValues(){
		super.setDefaultValues();
		JSRPortletTypeInfo jsrPortletTypeInfo = (JSRPortletTypeInfo)getPortletTypeInfo();
		// Calculate supported mime types from the supported markups
		String[] mk = jsrPortletTypeInfo.getSupportedMarkups();
		// Clearing first stops mime types from an earlier call surviving when the supported
		// markups have changed.
		jsrPortletTypeInfo.resetSupportedMimeTypes();
		for (int i=0; i<mk.length;i++){
			String markup = mk[i];
			String mt = template.evaluateStringValue("MarkupInfo['" + markup + "','content-type']");
			// Merging with the modes already stored for this mime type lets markups that share a
			// content type build up one entry. The Set drops duplicates, so view from one markup
			// and view and edit from another are stored once each.
			Set modes = StringUtilities.stringToSet(jsrPortletTypeInfo.getSupportedModesForMimeType(mt));
			modes.addAll(StringUtilities.stringToSet(jsrPortletTypeInfo.getSupportedModesForMarkup(markup)));
			jsrPortletTypeInfo.setSupportedMimeType(mt, StringUtilities.setToString(modes));
		}
	}
}
