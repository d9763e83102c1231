/*
 * Renders a delete image link in a locale setting table cell. The link is allowed only when the
 * row's LocaleSettingCellData reports itself deletable. Its image is Delete.gif under the admin
 * icon URL, and its alt text comes from the nls.commonAdmin bundle in the request locale. Its
 * target is a portlet action URI for delete_localized_info_action that carries the cell's row
 * index. The class logger is resolved once, during static initialization, through loadClass.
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

public class LocaleSettingsDeleteCellRenderer extends LocaleSettingsImageLinkCellRenderer {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    static Class deleteCellRendererClass;
    /**
     * deleteCellRendererClass has no initializer, so it is still null when this static initializer
     * runs; loadClass therefore resolves the class by name and caches it in that field before the
     * logger is fetched.
     */
    private static Logger logger = LogManager.getLogManager ().getLogger (deleteCellRendererClass == null ? (deleteCellRendererClass = loadClass("com.ibm.wps.portlets.admin.tablemodel.renderer.LocaleSettingsDeleteCellRenderer")) : deleteCellRendererClass);
 
	public boolean isAuthorized(PortletRequest req, Object data){
	    if(logger.isLogging(111)){logger.entry(111, "isAuthorized");}
		boolean isAuthorized = false;
		// The cast assumes data is a LocaleSettingCellData, and null data fails at getDeletable.
		// getDeletable returns false for a row with no ResourceLocalizedSettingInfo, so empty rows
		// are never authorized.
		LocaleSettingCellData pdata = (LocaleSettingCellData) data;
		if (pdata.getDeletable()) {
			isAuthorized = true;
		}
		if(logger.isLogging(111)){logger.exit(111, "isAuthorized", isAuthorized);}
		return isAuthorized;
	}	
	 
	public String getImagePath(PortletRequest req, Object data){
	    if(logger.isLogging(111)){logger.entry(111, "getImagePath");}
		String path = AdminPortletUtils.getIconURL(req)+ "Delete.gif";
		if(logger.isLogging(111)){logger.exit(111, "getImagePath", path);}
		return path;
	}	 

	public String getAltText(PortletRequest req, Object data){
	    if(logger.isLogging(111)){logger.entry(111, "getAltText");}
		// getString throws MissingResourceException if the key is absent from the bundle resolved
		// for the request locale.
		ResourceBundle res = ResourceBundle.getBundle( "nls.commonAdmin", req.getLocale() );
		String altText = res.getString("listlocale.table.image.delete");
		if(logger.isLogging(111)){logger.exit(111, "getAltText", altText);}
		return altText;
	}

	/*
	 *  Note: rc is RenderingContext, come from wcl
	 */	
	 public String getActionUrl(RenderingContext rc, CellInfo ci){
	 	if(logger.isLogging(111)){logger.entry(111, "getActionUrl");}
		PortletResponse res = (PortletResponse) rc.getResponse();
		PortletURI uri = res.createURI();			
		uri.addAction("delete_localized_info_action"); // set as action
		// The row index of the clicked cell, such as "2" for the third row, travels as the
		// admin_table_model_index parameter so the delete action can identify the row.
		String s_index = Integer.toString(((TableCellInfo)ci).getRow());
		uri.addParameter("admin_table_model_index", s_index);
		String url = uri.toString();
		if(logger.isLogging(111)){logger.exit(111, "getActionUrl", url);}
		return url;
	}

    // Resolves a class by name
    static Class loadClass(String className) {
        try {
            // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so the
            // static logger initializer needs no try block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
