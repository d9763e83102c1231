/*
 * Renders the locale column of a locale settings table as text taken from each row's
 * LocaleSettingCellData. isValidObject accepts only that type, and getText casts its argument to
 * it. getText then reads the row's language title and replaces a missing or blank one with an HTML
 * non-breaking space.
 */
package com.ibm.wps.portlets.admin.tablemodel.renderer;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.cellrenderer.TextCellRenderer;
import com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData;

import org.apache.jetspeed.portlet.PortletRequest;

public class LocaleSettingsLocaleCellRenderer extends TextCellRenderer
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Acme Vendor.";

    private static Logger logger =
         LogManager.getLogManager().getLogger(LocaleSettingsLocaleCellRenderer.class);

    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.CellRenderer#isValidObject()
     */
    public  boolean isValidObject(Object pdataIn)
    {
        if(logger.isLogging(112))
            logger.entry(112, "isValidObject");
        // The default stays false unless the object is a LocaleSettingCellData; null fails
        // instanceof and is also rejected.
        boolean isValid = false;

        if(pdataIn instanceof LocaleSettingCellData){
            isValid = true;
        }
        
        if(logger.isLogging(112))
            logger.exit(112, "isValidObject", isValid);
        return isValid;
    }

    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.TextCellRenderer#getText()
     */
    public String getText(PortletRequest requestIn, Object objecIn)
    {
        if(logger.isLogging(111))
            logger.entry(111, "getText");
            
        // The cast throws ClassCastException for any other type, so this relies on the row having
        // passed isValidObject.
        LocaleSettingCellData pdata = (LocaleSettingCellData)objecIn;
        // This column shows the language title, not the title used by the title column.
        String text = pdata.getLanguageTitle();
        // A null or whitespace-only title becomes the "&nbsp;" entity, so the cell is never empty.
        // For example, "  " gives "&nbsp;".
        if (text == null || text.trim().equals("")) {
            text = "&nbsp;";
        }

        if(logger.isLogging(111))
            logger.exit(111, "getText", text);

        return text;
    }
}
