/*
 * Gathers the string constants used to render the PDM table. These are CSS class names for the
 * table and the paging table with their header, body, footer and start, middle and end cells, plus
 * image file names. The rest are JavaScript fragments for the top and bottom controls, and HTML
 * attribute names and values.
 */
package com.ibm.wps.pdm.table;

/**
 * Contains a list of string constants to be used in the PDM table
 */
public class PDMWclTableConstants {

	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Example Vendor, "
			+ "5724-E76 and 5724-E77, "
			+ "(C) "
			+ "Copyright Example Vendor 2001, 2004"
			+ " - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * A key name for the column widths; it holds no widths itself.
     */
    public static String TABLE_COLUMN_WIDTHS = "tableColumnWidths";
    public static String PDM_TABLE_FORM = "pdmTable";
    /**
     * A plain image file name, not a URL.
     */
    public static String IMG_CLEAR_PIXEL = "clearPixel.gif";

    public static String WPS_PAGING_TABLE=			"wpsPagingTable";
    public static String WPS_PAGING_TABLE_HEADER=	"wpsPagingTableHeader";
    public static String WPS_PAGING_TABLE_BODY=		"wpsPagingTableBody";
    public static String WPS_PAGING_TABLE_FOOTER=	"wpsPagingTableFooter";
    public static String WPS_PAGING_TABLE_HEADER_START=	"wpsPagingTableHeaderStart";
    public static String WPS_PAGING_TABLE_HEADER_MIDDLE="wpsPagingTableHeaderMiddle";
    public static String WPS_PAGING_TABLE_HEADER_END=	"wpsPagingTableHeaderEnd";
    public static String WPS_PAGING_TABLE_HEADER_ICON=	"wpsPagingTableHeaderIcon";
    public static String WPS_PAGING_TABLE_FOOTER_START=	"wpsPagingTableFooterStart";
    public static String WPS_PAGING_TABLE_FOOTER_MIDDLE="wpsPagingTableFooterMiddle";
    public static String WPS_PAGING_TABLE_FOOTER_END=	"wpsPagingTableFooterEnd";
    public static String WPS_PAGING_TABLE_FOOTER_ICON=	"wpsPagingTableFooterIcon";
    public static String WPS_TABLE=					"wpsTable";
    public static String WPS_TABLE_HEAD=			"wpsTableHead";
    public static String WPS_TABLE_HEAD_START=		"wpsTableHeadStart";
    public static String WPS_TABLE_HEAD_MIDDLE=		"wpsTableHeadMiddle";
    public static String WPS_TABLE_HEAD_END=		"wpsTableHeadEnd";
    /**
     * Normal and shadow rows use two separate class names, so a style sheet can give each a
     * different look.
     */
    public static String WPS_TABLE_NORMAL_ROW=		"wpsTableNrmRow";
    public static String WPS_TABLE_SHADOW_ROW=		"wpsTableShdRow";
    /**
     * Unlike the other table class names here, this value and WPS_TABLE_DATA_NO_GRID begin with
     * "wcl". The style sheet must define them under exactly these names.
     */
    public static String WPS_TABLE_DATA=			"wclTableData";
    public static String WPS_TABLE_DATA_START=		"wpsTableDataStart";
    public static String WPS_TABLE_DATA_MIDDLE=		"wpsTableDataMiddle";
    public static String WPS_TABLE_DATA_END=		"wpsTableDataEnd";
    public static String WPS_TABLE_DATA_NO_GRID=	"wclTableDataNoGrid";

	// icons
	public static final String TABLE_ICON_SORTASCENDING="SortAscending.gif";
	/**
	 * These sort icons are bare file names like IMG_CLEAR_PIXEL.
	 */
	public static final String TABLE_ICON_SORTDESCENDING="SortDescending.gif";

	// javascript
    public static String JS_ONENTER_TOP =		"return onEnter1";
    /**
     * Top and bottom variants differ only in the trailing 1 or 2, so each set of controls calls
     * its own function. The onEnter values hold only the start of an expression, with no argument
     * list.
     */
    public static String JS_ONENTER_BOTTOM =	"return onEnter2";
    /**
     * The validate values use the "javascript:" form, so they fit in a URL attribute rather than
     * an event handler.
     */
    public static String JS_VALIDATE_TOP =		"javascript:validatePageData1";
    public static String JS_VALIDATE_BOTTOM =	"javascript:validatePageData2";

	// HTML elements
	public static final String HTML_SPACE="&nbsp;";
	public static final String HTML_INPUT_TYPE="type";
	/**
	 * Browsers match HTML input type values without regard to case, so "Radio", "CheckBox" and
	 * "Text" work as written.
	 */
	public static final String HTML_INPUT_RADIO="Radio";
	public static final String HTML_INPUT_CHECKBOX="CheckBox";
	public static final String HTML_INPUT_TEXT="Text";
	public static final String HTML_ONCLICK="onClick";
	public static final String HTML_ONKEYPRESS="onKeyPress";
	public static final String HTML_DIR_RIGHT="right";
	public static final String HTML_DIR_LEFT="left";
	public static final String HTML_DIR_MIDDLE="middle";
	public static final String HTML_DIR_ABSMIDDLE="absmiddle";
	public static final String HTML_CLASS="class";
}
