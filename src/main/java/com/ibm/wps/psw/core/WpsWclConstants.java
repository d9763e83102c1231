/*
 * Holds the shared string constants for the widget library: a resource bundle base name, resource
 * paths, CSS class names for paging tables and plain tables, GIF file names for the paging
 * buttons, and key strings for text, alt text and images. The class has no methods and no required
 * call order. Each public value is a compile-time constant that the compiler copies into the
 * classes that use it, so changing a value means recompiling those classes as well.
 */
package com.ibm.wps.psw.core;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
* This class provides various constants used by the WPS Widget
 * Component Library. */

public class WpsWclConstants
{
    private static final String COPYRIGHT    = "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "                  +
        "ADP Schedule Contract with Examplesoft Corp."; 

    /**
     * The logger is fetched once, when the class is loaded, and is registered under this class.
     */
    private static Logger    logger       = LogManager.getLogManager().getLogger(
                                              WpsWclConstants.class);
    /**
     * These two fields are private, so only code inside this class can read them.
     */
    private static final String className = "WpsWclConstants:";
    private static final String identifier = "WCL ";

    /**
     * Bundle base name in dotted form, with no locale suffix.
     */
    public static final String WPS_WCL_RESOURCE_BUNDLE 				= "nls.wpsWcl";
    /**
     * Ends with a slash, so a file name can be appended directly: "psw/" + TABLE_BUTTON_GO gives
     * "psw/Buttons_Go.gif".
     */
    public static final String WCL_RESOURCES_LOCATION  				= "psw/";   
    /**
     * Unlike WCL_RESOURCES_LOCATION, this path has no trailing slash, so callers must add a
     * separator before appending a name.
     */
    public static final String WCL_DEFAULT_SKIN_LOCATION            = "wps/themes/html/psw";   

    /**
     * Short identifiers for cell, table button and table column, written as camel-case strings.
     */
    public static final String WCLCELL     							= "wclCell";
    public static final String WCLTABLEBUTTON         				= "wclTableButton";
    public static final String WCLTABLECOLUMN         				= "wclTableColumn";

    //static variables to the CSS class names
    public static final String WPS_PAGING_TABLE							="wpsPagingTable";
    /**
     * The header and the footer each have Start, Middle, End and Icon variants beside the base
     * class. CSS class matching is case-sensitive, so these strings must match the stylesheet
     * exactly.
     */
    public static final String WPS_PAGING_TABLE_HEADER					="wpsPagingTableHeader";
    public static final String WPS_PAGING_TABLE_HEADER_START  			="wpsPagingTableHeaderStart";
    public static final String WPS_PAGING_TABLE_HEADER_MIDDLE  			="wpsPagingTableHeaderMiddle";
    public static final String WPS_PAGING_TABLE_HEADER_END				="wpsPagingTableHeaderEnd";
    public static final String WPS_PAGING_TABLE_HEADER_ICON				="wpsPagingTableHeaderIcon";
    public static final String WPS_PAGING_TABLE_FOOTER  				="wpsPagingTableFooter";
    public static final String WPS_PAGING_TABLE_FOOTER_START			="wpsPagingTableFooterStart";
    public static final String WPS_PAGING_TABLE_FOOTER_MIDDLE			="wpsPagingTableFooterMiddle";
    public static final String WPS_PAGING_TABLE_FOOTER_END  			="wpsPagingTableFooterEnd";
    public static final String WPS_PAGING_TABLE_FOOTER_ICON				="wpsPagingTableFooterIcon";
    public static final String WPS_PAGING_TABLE_BODY					="wpsPagingTableBody";
    
    /**
     * Class names for the non-paging table; the head and data cells use the same Start/Middle/End
     * suffixes as the paging table.
     */
    public static final String WPS_TABLE                 				= "wpsTable";             
    public static final String WPS_TABLE_HEAD           				= "wpsTableHead";           
    public static final String WPS_TABLE_HEAD_START     			    = "wpsTableHeadStart";
    public static final String WPS_TABLE_HEAD_MIDDLE    			    = "wpsTableHeadMiddle";
    public static final String WPS_TABLE_HEAD_END       			    = "wpsTableHeadEnd";
    /**
     * The two row classes differ only in their middle part, Nrm versus Shd.
     */
    public static final String WPS_TABLE_NRM_ROW                        ="wpsTableNrmRow";
    public static final String WPS_TABLE_SHD_ROW                        ="wpsTableShdRow";
    public static final String WPS_TABLE_DATA_START     			    = "wpsTableDataStart";
    public static final String WPS_TABLE_DATA_MIDDLE                    = "wpsTableDataMiddle";
    public static final String WPS_TABLE_DATA_END		                = "wpsTableDataEnd";

    public static final String WPS_EDIT_FIELD							="wpsEditField";
    
    public static final String WPS_BUTTON_TEXT							= "wpsButtonText";
    
    /**
     * Each image has a right-to-left counterpart named by inserting "_rtl" before ".gif", for
     * example Buttons_First.gif and Buttons_First_rtl.gif. Keep each pair in step when renaming.
     */
    public static final String TABLE_BUTTON_FIRST                       = "Buttons_First.gif";
    public static final String TABLE_BUTTON_FIRST_RTL                   = "Buttons_First_rtl.gif";
    public static final String TABLE_BUTTON_LAST                        = "Buttons_Last.gif";
    public static final String TABLE_BUTTON_LAST_RTL                    = "Buttons_Last_rtl.gif";
    /**
     * The previous and next buttons use the files named Left and Right, not Prev and Next.
     */
    public static final String TABLE_BUTTON_PREV                        = "Buttons_Left.gif";
    public static final String TABLE_BUTTON_PREV_RTL                    = "Buttons_Left_rtl.gif";
    public static final String TABLE_BUTTON_NEXT                        = "Buttons_Right.gif";
    public static final String TABLE_BUTTON_NEXT_RTL                    = "Buttons_Right_rtl.gif";
    public static final String TABLE_BUTTON_GO                          = "Buttons_Go.gif";
    public static final String TABLE_BUTTON_GO_RTL                      = "Buttons_Go_rtl.gif";

    /**
     * Name of the HTML attribute that carries an image's URL.
     */
    public static final String SRC_ATTRIBUTE                            = "src";

    public static final String RENDERING_LOCATION     					= "renderingLocation";

    /**
     * From here down, each value is identical to its constant's name and serves as a lookup key,
     * not as text to display. Changing a value means changing the matching entry wherever the key
     * is resolved.
     */
    public static final String TEXT_SHOWING_PAGES						= "TEXT_SHOWING_PAGES";
    public static final String TEXT_PAGE_COUNT							= "TEXT_PAGE_COUNT";
    public static final String TEXT_JUMP_TO_PAGE						= "TEXT_JUMP_TO_PAGE";
    public static final String TEXT_STATUS_FILTERED						= "TEXT_STATUS_FILTERED";
    public static final String TEXT_STATUS_SELECTED						= "TEXT_STATUS_SELECTED";
    public static final String TEXT_GO_BUTTON							= "TEXT_GO_BUTTON";
    public static final String TEXT_SELECT								= "TEXT_SELECT";

    /**
     * Alt text keys for the four paging buttons and the go button.
     */
    public static final String ALTTEXT_FIRST_PAGE						= "ALTTEXT_FIRST_PAGE";
    public static final String ALTTEXT_PREV_PAGE						= "ALTTEXT_PREV_PAGE";
    public static final String ALTTEXT_NEXT_PAGE						= "ALTTEXT_NEXT_PAGE";
    public static final String ALTTEXT_LAST_PAGE						= "ALTTEXT_LAST_PAGE";
    public static final String ALTTEXT_GO								= "ALTTEXT_GO";

    /**
     * The radio images come as an on/off pair, and so do the select-all images below.
     */
    public static final String ALT_TAG_IMAGE_RADIO_ON       			= "ALT_TAG_IMAGE_RADIO_ON";
    public static final String ALT_TAG_IMAGE_RADIO_OFF      			= "ALT_TAG_IMAGE_RADIO_OFF";

    public static final String ALT_TAG_IMAGE_SELECT_ALL     			= "ALT_TAG_IMAGE_SELECT_ALL";
    public static final String ALT_TAG_IMAGE_DESELECT_ALL   			= "ALT_TAG_IMAGE_DESELECT_ALL";

    public static final String ALT_TAG_IMAGE_SELECT_ON      			= "ALT_TAG_IMAGE_SELECT_ON";
    public static final String ALT_TAG_IMAGE_SELECT_OFF     			= "ALT_TAG_IMAGE_SELECT_OFF";
    /**
     * These are keys like the ones above, not file names, unlike the .gif names used for the
     * paging buttons.
     */
    public static final String IMG_TABLE_SELECT_ON          			= "IMG_TABLE_SELECT_ON";
    public static final String IMG_TABLE_SELECT_OFF         			= "IMG_TABLE_SELECT_OFF";

    /**
     * Key for the page validation error message.
     */
    public static final String PAGE_VALIDATE_ERROR_MSG                  = "PAGE_VALIDATE_ERROR_MSG";
    
}
