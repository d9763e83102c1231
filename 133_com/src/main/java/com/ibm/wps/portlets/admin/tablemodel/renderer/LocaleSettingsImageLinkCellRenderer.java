/*
 * Abstract base for the locale settings image-link cells, which turns the URL from a subclass's
 * getActionUrl into a WHyperlink. getURL is final and always returns null, so subclasses cannot
 * supply a URL through it and must implement getActionUrl instead. isValidObject accepts only
 * LocaleSettingCellData rows, which lets subclasses cast the row object without checking it.
 */
package com.ibm.wps.portlets.admin.tablemodel.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer;
import com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData;

import org.apache.jetspeed.portlet.PortletRequest;

public abstract class LocaleSettingsImageLinkCellRenderer extends ImageLinkCellRenderer
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Acme Vendor.";

    private static Logger logger =
         LogManager.getLogManager().getLogger(LocaleSettingsImageLinkCellRenderer.class);
    
    /* 
     * Default constructor
     */
    public LocaleSettingsImageLinkCellRenderer() {    
        super();
    }
    
    /*
    * @see com.ibm.wps.portlets.admin.cellrenderer.CellRenderer#getWHyperlink(RenderingContext, CellInfo, PortletRequest, Object)
    */
    public WHyperlink getWHyperlink(RenderingContext rcIn, CellInfo cellInfoIn, PortletRequest requestIn, Object objecIn){
        if(logger.isLogging(111))
            logger.entry(111, "getWHyperlink", cellInfoIn);        
        
        // The URL comes from the subclass, which has the rendering context and cell position it
        // needs to build it.
        String url = getActionUrl(rcIn,cellInfoIn);
        // With no URL the cell gets no link, and this path returns before the exit traces, so no
        // exit is logged for it.
        if (url == null) {
            return null;
        }
        // also traces the exit of renderCell
        if(logger.isLogging(111))
            logger.exit(111, "renderCell");
        
        if(logger.isLogging(111))
            logger.exit(111, "getWHyperlink", url );
        
        // The WHyperlink is built with the action URL and null as its second argument.
        return new WHyperlink(url, null);
    }
    
    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.TextCellRenderer#getURL()
     */
    public final String getURL(PortletRequest requestIn,  CellInfo cellInfoIn, Object objecIn)
    {
        // Final, so no subclass can override it to return a URL.
        return(null);
    }
    
    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.ImageLinkCellRenderer#getActionUrl()
     */
    public abstract String getActionUrl(RenderingContext rcIn,  CellInfo cellInfoIn);

    /*
     * @see com.ibm.wps.portlets.admin.cellrenderer.CellRenderer#isValidObject()
     */
    public  boolean isValidObject(Object pdataIn)
    {
        if(logger.isLogging(112))
            logger.entry(112, "isValidObject");
        boolean isValid = false;

        // instanceof is false for null, so a null row is invalid.
        if(pdataIn instanceof LocaleSettingCellData){
            isValid = true;
        }
        
        if(logger.isLogging(112))
            logger.exit(112, "isValidObject", isValid);
        return isValid;
    }
}
