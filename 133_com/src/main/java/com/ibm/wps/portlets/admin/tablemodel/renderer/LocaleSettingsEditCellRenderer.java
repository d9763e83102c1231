/*
 * Renders the edit-icon link cell of a locale settings table, where a row gets the icon only if
 * its LocaleSettingCellData is marked editable. isAuthorized checks the row's editable flag, and
 * getImagePath and getAltText supply the icon URL and its localized alt text. getActionUrl builds
 * the portlet action URL that the parent's getWHyperlink wraps into the link. That URL carries the
 * row index, so the action handler can find the row in the table model.
 */
package com.ibm.wps.portlets.admin.tablemodel.renderer;

import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData;

import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class LocaleSettingsEditCellRenderer extends LocaleSettingsImageLinkCellRenderer
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Acme Vendor.";

    /**
     * One logger shared by all instances; each method checks isLogging before tracing, so trace
     * calls cost nothing when that level is off.
     */
    private static Logger logger =
         LogManager.getLogManager().getLogger(LocaleSettingsEditCellRenderer.class);

    /* 
     * Default constructor
     */
    public LocaleSettingsEditCellRenderer() {    
        super();
    }
    
    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer#isAuthorized(PortletRequest, Object)
     */
    public boolean isAuthorized(PortletRequest requestIn,  Object pdataIn)
    {
        if(logger.isLogging(111))
            logger.entry(111, "isAuthorized");
        boolean isAuthorized = false; 

        // The cast throws ClassCastException for any other type; the parent's isValidObject
        // accepts only LocaleSettingCellData.
        LocaleSettingCellData pdata = (LocaleSettingCellData) pdataIn;

        // Only an editable row is authorized; a non-editable row keeps the default false.
        if (pdata.getEditable() == true)
        {
            isAuthorized = true;
        }

        if(logger.isLogging(111))
            logger.exit(111, "isAuthorized", isAuthorized);

        return isAuthorized;
    }

    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer#getImagePath()
     */
    public String getImagePath(PortletRequest requestIn,  Object objecIn)
    {
        if(logger.isLogging(111))
            logger.entry(111, "getImagePath");

        // The file name is appended with no separator added, so the base returned by getIconURL
        // must supply any trailing slash.
        String imagePath = AdminPortletUtils.getIconURL(requestIn) + "Edit.gif";

        if(logger.isLogging(111))
            logger.exit(111, "getImagePath", imagePath);

        return imagePath;
    }

    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer#getAltText()
     */
    public String getAltText(PortletRequest requestIn,  Object objecIn)
    {
        if(logger.isLogging(111))
            logger.entry(111, "getAltText");

        // The bundle is looked up on each call for the request's locale; ResourceBundle.getString
        // throws MissingResourceException if the key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("nls.commonAdmin", requestIn.getLocale());
        String altText = bundle.getString("listlocale.table.image.edit");

        if(logger.isLogging(111))
            logger.exit(111, "getAltText", altText);

        return altText;
    }
    
    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer#getActionUrl()
     */
    public String getActionUrl(RenderingContext rcIn,  CellInfo cellInfoIn)
    {
        if(logger.isLogging(111))
            logger.entry(111, "getActionUrl");

        // Assumes the rendering context's response is a PortletResponse; any other type fails the
        // cast.
        PortletResponse response = (PortletResponse)rcIn.getResponse();
        PortletURI uri = response.createURI();
        // Names the action the portlet receives when the link is clicked.
        uri.addAction("edit_localized_info_action");

        // Store the table model index - this is the same as the row index
        int index = ((TableCellInfo) cellInfoIn).getRow();
        // The row becomes a decimal string, so row 3 gives the parameter value "3".
        String s_index = Integer.toString(index);
        uri.addParameter( "admin_table_model_index", s_index );

        String actionURL = uri.toString();

        if(logger.isLogging(111))
            logger.exit(111, "getActionUrl", actionURL);
            
        return actionURL;
    }
}
