/*
 * Supplies the description text for a locale setting table cell. isValidObject accepts only
 * LocaleSettingCellData, and getText reads that cell's description, replacing blank text with a
 * single space.
 */
package com.ibm.wps.portlets.admin.tablemodel.renderer;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.cellrenderer.TextCellRenderer;
import com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData;

import org.apache.jetspeed.portlet.PortletRequest;

public class LocaleSettingsDescriptionCellRenderer extends TextCellRenderer{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static Logger logger = LogManager.getLogManager ().getLogger (LocaleSettingsDescriptionCellRenderer.class);

	public boolean isValidObject(Object data) {
	    if(logger.isLogging(112)){logger.entry(112, "isValidObject");}
		boolean isValidObject = false;
		// instanceof is false for null, so null data is reported as invalid.
		if (data instanceof LocaleSettingCellData) {
			isValidObject = true;
		}
		if(logger.isLogging(112)){logger.exit(112, "isValidObject", isValidObject);}
		return isValidObject;
	}

	public String getText(PortletRequest req, Object data) {
	    if(logger.isLogging(111)){logger.entry(111, "getText");}
		// The cast relies on isValidObject having accepted the data; other types throw
		// ClassCastException.
		LocaleSettingCellData pdata = (LocaleSettingCellData) data;
		String str = pdata.getDescription();		

		// Empty or whitespace-only descriptions, such as "   ", become a single space, so the cell
		// always receives non-empty text.
		if(str == null || str.trim().equals("")){
			str = " ";
		}
		if(logger.isLogging(111)){logger.exit(111, "getText", str);}
		return str;
	}

}
