/*
 * Turns a WTable into portlet HTML: an outer one-column table whose rows hold an optional top
 * paging bar, an optional toolbar, the data area and an optional bottom paging bar, with the
 * table's "action" component appended last. render drives this sequence, and createTableDataArea
 * nests an inner table for the header row and the current page's data rows. createPagingRow builds
 * the status, navigation and page-jump cells for either bar. All markup goes to the content buffer
 * of one HTMLDocumentFragmentWrapper, while cell head fragments and the page-jump validation
 * script go to its head buffer. Localized texts come from a cached, locale-checked ResourceBundle,
 * and several empty protected methods are called at fixed points so subclasses can insert markup
 * there.
 */
package com.ibm.wps.psw.renderers;

import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.core.WpsWclResourceLoader;

import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Only WTable objects get this layout; anything else is handed back to the inherited renderer, and
 * style lookups still end in the superclass's renderCssStyles.
 */
public class WpsTableRenderer extends HTMLTableRenderer
{
    private static final String COPYRIGHT_NOTICE =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    /**
     * Shared by all instances; logString checks it for null before each use, so rendering does not
     * depend on logging being set up.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(WpsTableRenderer.class);
    /**
     * Prepended, together with identifier, to every message that logString writes.
     */
    private static final String className = "WclTableRenderer:";
    private static final String identifier = "TBLE ";

    private final static String NO_MARGIN_STYLE="margin-top:0;margin-bottom:0";
    private final static String PAGING_ROW_HEIGHT="20px";
    /**
     * Height given to the blank image that fills the first cell of padding rows in tables with a
     * selection column.
     */
    private final static String DATA_ROW_HEIGHT="16px";
    /**
     * Location codes passed to createPagingRow; TOP selects the header style classes and the "top"
     * component names, and any other value selects the footer classes and the "bottom" names.
     */
    private final static int TOP = 0;
    private final static int BOTTOM = 1;

    /**
     * The visible column indexes are computed from the table on every call, so these fields stay
     * -1.
     */
    private int firstVisibleColumn = -1;
    private int lastVisibleColumn = -1;
    
    /**
     * Reloaded by getWpsWclResources whenever the request locale differs from the bundle's locale;
     * being transient, it is null again after deserialization and is loaded on the next request.
     */
    private transient ResourceBundle wpsWclResources = null;

    public WpsTableRenderer()
    {
        super();
    }

    /**
     * Builds the whole table in one pass, so the row order in the HTML is the call order here.
     * Both paging bars depend on isFooterVisible alone; isHeaderVisible only affects the column
     * header row inside the data area. Returns the wrapper's output from createOutput, or the
     * superclass result for other objects.
     */
    public IOutput render(RenderingContext rc, Object renderObject) throws RendererException
    { 
        logString("WclTableRenderer::render() entry");

        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        IOutput io = null;
        if (renderObject instanceof WTable)
        {
            WTable wtable = (WTable) renderObject;
            // Buffers are created only in the table branch, before the first append; the head
            // buffer later receives cell head fragments and the paging script.
            doc.createBuffers();
            // The summary attribute is opened here and closed after the optional description, so a
            // null description still leaves a closed, empty attribute.
            doc.appendToContentBuffer("<table border=\"1\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");
            String description = wtable.getDescription();
            if (description != null) {
                doc.appendToContentBuffer(description);
            }
            doc.appendToContentBuffer("\"");
            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsPagingTable"));
            doc.appendToContentBuffer(renderDirection(rc, wtable));
            doc.appendToContentBuffer(">");

            if (wtable.isFooterVisible())
            {
                doc.appendToContentBuffer("<tr>");
                doc.appendToContentBuffer("<td");
                doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsPagingTableHeader"));
                doc.appendToContentBuffer(">");                
                createTopPagingRow(rc, doc, wtable);
                doc.appendToContentBuffer("</td></tr>");
            }

            // Toolbar row when any of the features 2, 1 or 16 is enabled
            if ( wtable.isFeatureEnabled(2) || 
                 wtable.isFeatureEnabled(1) ||
                 wtable.isFeatureEnabled(16)) 
            {
                doc.appendToContentBuffer("<tr>");
                doc.appendToContentBuffer("<td>");                
                // The toolbar layout renders itself and only its content fragment is copied in;
                // its head fragment is not taken over.
                doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)wtable.getToolbarLayout().getOutput(rc)).serializeContentFragment());
                doc.appendToContentBuffer("</td></tr>");
            }

            // The body row is written for every table, collapsed or not, and holds the inner table
            // built by createTableDataArea.
            doc.appendToContentBuffer("<tr>");
            doc.appendToContentBuffer("<td");
            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsPagingTableBody"));
            doc.appendToContentBuffer(">");            
            createTableDataArea(rc, doc, wtable);
            doc.appendToContentBuffer("</td></tr>");

            if (wtable.isFooterVisible())
            {
                doc.appendToContentBuffer("<tr>");
                doc.appendToContentBuffer("<td");
                doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsPagingTableFooter"));
                doc.appendToContentBuffer(">");                
                createBottomPagingRow(rc, doc, wtable);
                doc.appendToContentBuffer("</td></tr>");
            }

            // The output of the table's "action" component is placed after the last row but still
            // inside the outer table.
            doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)wtable.getTableComponent("action").getOutput(rc)).serializeContentFragment());
            doc.appendToContentBuffer("</table>");

            io = doc.createOutput(rc);
        }
        else
        {
            // Non-table objects keep the inherited rendering unchanged.
            io = super.render(rc, renderObject);
        }

        logString("WclTableRenderer::render() exit");

        return io;
    }

    
    /**
     * Wraps the header and data rows in a full-width inner table styled wpsTable; a collapsed
     * table still gets its header row but no tbody.
     */
    protected void createTableDataArea(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) throws RendererException
    {
        doc.appendToContentBuffer("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"");
        doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTable"));
        doc.appendToContentBuffer(">");        
        if (wtable.isHeaderVisible())
            createTableHeaderRow(rc, doc, wtable);
        if (!wtable.isCollapsed())
            createTableDataRows(rc, doc, wtable);
        doc.appendToContentBuffer("</table>");
    }

    
    /**
     * Writes one th per visible column, with a start, middle or end style chosen by index and an
     * optional width taken from a request attribute. In selection mode 2 the selection column's
     * header is replaced by localized text.
     */
    protected void createTableColumnHeaderRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, boolean inActionBar) throws RendererException
    {
        new WpsWclResourceLoader();
        ResourceBundle wpsWclResources = getWpsWclResources(rc);
        
        ITableColumnModel cm = wtable.getColumnModel();
        IExtendedTableModel sm = wtable.getModel();
        
        wtable.getSelectedColumn();
        int firstVisibleColumn=getFirstVisibleColumn(wtable);
        int lastVisibleColumn=getLastVisibleColumn(wtable);
        
        PortletRequest request = (PortletRequest)rc.getRequest();
        PortletResponse portletResponse = (PortletResponse)rc.getResponse();
        // The attribute name is namespaced through the portlet response, so only a width list
        // stored under this portlet's namespace is found.
        String key = portletResponse.encodeNamespace("tableColumnWidths");
        ArrayList columnWidthList = (ArrayList)request.getAttribute(key);
        boolean setWidths = false;
        // The list is used only when it has at least one entry per column, counting hidden columns
        // too; a shorter list is logged and ignored, and a missing one simply omits widths.
        if (columnWidthList != null) {
            
            // Only set the widths if there is a width for every column.
            if (wtable.getColumnCount() <= columnWidthList.size())
                setWidths = true;
            else
                logString("WclTableRenderer: Not enough widths for all columns!");
        }

        doc.appendToContentBuffer("<tr");
        doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableHead"));
        doc.appendToContentBuffer(">");
        for (int c = 0; c < wtable.getColumnCount(); c++)
        {
            WTableColumn tc = cm.getColumn(c);
            
            if(tc.isVisible())
            {
		        doc.appendToContentBuffer("<th valign=\"middle\" nowrap=\"nowrap\" id=\"");
		        doc.appendToContentBuffer(tc.getID());
		        doc.appendToContentBuffer("\"");
                if (setWidths) {
                    doc.appendToContentBuffer(" width=\"");
                    // The list is indexed by model column c, not by visible position, so hidden
                    // columns still occupy slots. Example: with four columns where column 1 is
                    // hidden, column 2's header takes the third list entry.
                    doc.appendToContentBuffer((String)columnWidthList.get(c));
                    doc.appendToContentBuffer("\"");
                }
		        // Example with columns 0 to 3 and column 0 hidden: the first visible column is 1
		        // and the last is 3, so column 1 gets wpsTableHeadStart, 2 gets wpsTableHeadMiddle
		        // and 3 gets wpsTableHeadEnd. With only one visible column the first test wins and
		        // it gets the start style.
		        if(c == firstVisibleColumn)
                {
		            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableHeadStart"));
                }
		        else if(c != lastVisibleColumn)
                {
		            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableHeadMiddle"));
                }
		        else
                {
		            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableHeadEnd"));
                }
		        doc.appendToContentBuffer(">");
		        
		        Object headerValue = cm.getColumn(c).getHeaderValue();
		        // Null and empty header values both become the empty string, so the toString call
		        // below always has an object.
		        if (headerValue == null || (headerValue instanceof String && ((String) headerValue).length() == 0))
		            headerValue = "";
		        // Only column 0 of a table with a selection column, a model and selection mode 2
		        // gets the localized TEXT_SELECT header; other modes keep the column's own header
		        // value.
		        if ( cm.selectionColumnExists() && c==0 && sm!=null && sm.getSelectionMode()==2 )
		        {
		            // Put the 'Select' text in the header of the selection column.
		            headerValue = wpsWclResources.getString("TEXT_SELECT");
		        }
		        doc.appendToContentBuffer( headerValue.toString() );
		        
		        // Hook for a column sort icon
		        createTableColumnSortIcon(rc, doc, wtable);
		        doc.appendToContentBuffer("</th>");
            }
        }
        doc.appendToContentBuffer("</tr>");
    }
    
    
    
    /**
     * Empty hook called inside each visible header cell, after its text and before the closing th,
     * so a subclass can append a sort indicator there.
     */
    protected void createTableColumnSortIcon(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) 
    {
    }
    
    /**
     * Empty hook called before the tr of every data row, after any action bar, so a subclass can
     * insert a whole row above each data row.
     */
    protected void createExtraDataRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable)
    {
        
    }
    
    /**
     * Empty hook called right after each data row's closing tr.
     */
    protected void createDescriptionDataRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable)
    {
        
    }
    
    /**
     * Empty hook called inside the first cell of each paging bar; location is TOP or BOTTOM so an
     * override can tell the two bars apart.
     */
    protected void createPagingRowText(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table, int location) {
    }
    
    /**
     * Empty hook called once, right after tbody opens and before any data row, whether or not the
     * page has rows.
     */
    protected void createEmptyTableMessage(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table) {
    }
    
    /**
     * Renders view rows from getFirstVisibleRow up to, but not including, getLastVisibleRow in
     * three steps: it counts visible columns and finds the action bar row, writes each data row,
     * then pads with blank rows up to getMinimumRowsDisplayed. Row indexes here are view indexes,
     * which is why the last selected model row is converted with getViewRowIndex before being
     * compared with r.
     */
    protected void createTableDataRows(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) throws RendererException
    {
        ITableColumnModel cm = wtable.getColumnModel();
        int lastModelSelection = wtable.getLastSelectedModelRow();
        // -1 stands for no selection; the conversion is skipped then, and -1 never equals a row
        // index in the loops below.
        int lastViewSelection = (lastModelSelection != -1 ? wtable.getViewRowIndex(lastModelSelection) : -1);
        wtable.getCurrentPage();
        int pageStartIndex = wtable.getFirstVisibleRow();
        int pageEndIndex = wtable.getLastVisibleRow();
        int nRowsRendered = 0;
        int nVisibleColumns = 0;
        int actionBarRow = -1;
        // The visible column count becomes the colspan of the padding rows added at the end.
        Enumeration columns=cm.getColumns();
        while(columns.hasMoreElements())
        {
            if(((WTableColumn)columns.nextElement()).isVisible())
            {
                nVisibleColumns++;
            }
        }  

        doc.appendToContentBuffer("<tbody>");
        createEmptyTableMessage(rc, doc, wtable);
        wtable.getModel();

        // The action bar row is set only when r equals lastViewSelection, column 0 is visible, the
        // action bar is visible, at least one row is selected and the row lies at least two rows
        // below the page start. Example: page start 10 and last selection 13 give offset 3, so
        // actionBarRow becomes 13; a selection at row 11 (offset 1) leaves it at -1 and no action
        // bar is written.
        for (int r = pageStartIndex; r < pageEndIndex; r++) 
        {
            for (int c = 0; c < wtable.getColumnCount(); c++)
            {
                WTableColumn tc = cm.getColumn(c);
                if (tc.isVisible())
                {
                    // Render the action bar for the last selected row
                    if(c == 0 && ((lastViewSelection - r) != 2) && wtable.isActionbarVisible()) 
                    {
                        if (wtable.getSelectedRowCount() > 0 && (r - pageStartIndex) > 1) {
                            if (r == lastViewSelection)
                                actionBarRow = r;
                        }
                    }
                }
            }
        }
            
        for (int r1 = pageStartIndex; r1 < pageEndIndex; r1++) {
            /* topRowRendered tells whether the top-row style was already applied */
            boolean topRowRendered = false;

            // The action bar is written before the selected row's tr, so it appears directly above
            // that row.
            if (r1 == actionBarRow)
                createTableActionBar(rc, doc, wtable);

            createExtraDataRow(rc, doc, wtable);

            doc.appendToContentBuffer("<tr");
            // Rows alternate by absolute view index, even rows using wpsTableNrmRow and odd rows
            // wpsTableShdRow, and the page's first row also gets wpsTableTopRow. Example: a page
            // starting at row 5 opens with "wpsTableShdRow wpsTableTopRow", and row 6 then gets
            // wpsTableNrmRow.
            if (r1 % 2 == 0) {
	            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableNrmRow" + (topRowRendered || r1!=pageStartIndex ? "" : " wpsTableTopRow")));
            }
           	else
            {
                doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableShdRow" + (topRowRendered || r1!=pageStartIndex ? "" : " wpsTableTopRow")));
            }
        	doc.appendToContentBuffer(">");

            for (int c = 0; c < wtable.getColumnCount(); c++)
            {
                WTableColumn tc = cm.getColumn(c);
                if (tc.isVisible())
                {
                    // Renderer, cell and cell info are each looked up by view row and model column
                    // index for every visible cell.
                    ICellRenderer cr = wtable.getCellRenderer(rc.getRendererInfo(), r1, c);
                    AWCell aWCell = wtable.getCell(r1, c);
                    CellInfo cellInfo = wtable.getCellInfo(r1, c);

                    doc.appendToContentBuffer("<td headers=\"");
                    doc.appendToContentBuffer(tc.getID());
                    doc.appendToContentBuffer("\"");
                    
                    // NoWrap and horizontal alignment come from the cell object; the alignment is
                    // written on the td here and again on the inner div below.
                    if(aWCell.getNoWrap())
	                    doc.appendToContentBuffer(" nowrap=\"nowrap\"");
                    
                    // Get the cell horizontal alignment
                    String sValue = aWCell.getHorizontalAlignment();
                    if (sValue != null && sValue.length() > 0) {
                    	doc.appendToContentBuffer(" align=\"");
                    	doc.appendToContentBuffer(sValue);
                    	doc.appendToContentBuffer("\"");
                    }

	                // Get the column style info
	                AStyleInfo styleInfo = tc.getStyleInfo();		                
	                if (styleInfo != null) {
	                	
	                    // The width comes from the column's style info under the "cel1" descriptor
	                    // and is written only when it is a non-empty String, so any other value
	                    // type adds no width.
	                    Object val = styleInfo.getStyleValue("cel1", "width");
	                    if (val instanceof String) {		                    	
	                    	String width = (String) val;
	                    	if (width != null && width.length() > 0) {
		                    	doc.appendToContentBuffer(" width=\"");
		                    	doc.appendToContentBuffer(width);
		                    	doc.appendToContentBuffer("\"");
	                    	}
	                    }		                    
	                }	                    

                    // The class attribute depends only on the column's position among visible
                    // columns, so selected rows get the same start, middle or end class as the
                    // others.
                    doc.appendToContentBuffer(renderTableRowCssStyles(rc,doc,wtable,cellInfo.getSelected(), c, r1));	                    
                    doc.appendToContentBuffer(">");
                    
                    // An anchor named through makeUnique with "selectedRow" goes into the first
                    // cell of the row two above the last selected row. Example: a last selection
                    // at row 13 puts it in row 11; with no selection lastViewSelection is -1 and
                    // no anchor appears.
                    if (c == 0 && (lastViewSelection - r1) == 2) {
                        doc.appendToContentBuffer("<a name=\"");
                        doc.appendToContentBuffer(makeUnique(rc, "selectedRow", wtable));
                        doc.appendToContentBuffer("\">");
                    }
                    
                    doc.appendToContentBuffer("<div");

                    if (sValue != null && sValue.length() > 0) {
                    	doc.appendToContentBuffer(" align=\"");
                    	doc.appendToContentBuffer(sValue);
                    	doc.appendToContentBuffer("\"");
                    }
                    
                    // Add padding if the feature is selectable
	                if (c == 0 && wtable.selectionColumnExists() && wtable.isFeatureEnabled(32)) {	                	
	                	// Padding is added only to the first cell when the table has a selection
	                	// column and feature 32 is enabled, which are exactly the cells that get
	                	// the image link below.
	                	doc.appendToContentBuffer(" style=\"padding:3px;\"");
	                }
	                doc.appendToContentBuffer(">");
                    
                    
                    // Render the selection control in the first column
                    if (c == 0 && wtable.selectionColumnExists())
                    {
	                    // The selection column's cell value has to be a Boolean, or this cast
	                    // throws ClassCastException. Selection mode 0 produces radio images or
	                    // inputs; any other mode produces checkbox ones.
	                    boolean selected = ((Boolean)cellInfo.getValue()).booleanValue();
	                    boolean radio = (wtable.getModel().getSelectionMode() == 0);

	                    String inputElementName = "";
	                    // With feature 32 the control is a link calling select with the view row
	                    // index and showing an on or off image; otherwise it is a plain form
	                    // input.
	                    if (wtable.isFeatureEnabled(32)) {
                            // The id handed to makeUnique is "tableTop" for the first two rows of
                            // the page or for the only selected row, and "selectedRow" otherwise.
                            // Example: with page start 10, row 11 (offset 1) gets "tableTop",
                            // while row 14 gets "selectedRow" unless it is the single selected
                            // row.
                            inputElementName = makeUnique(rc, (r1 - pageStartIndex) < 2 || (wtable.isRowSelected(r1) && wtable.getSelectedRowCount() == 1) ? "tableTop" : "selectedRow", wtable);
                            // A hidden label tied to the control's name; the row number shown is
                            // one-based, so view row 0 reads "Select row 1".
                            doc.appendToContentBuffer("<label for=\"" + inputElementName + "\" style=\"display:none;\">" + "Select row " + Integer.toString(r1+1) + "</label>");
                            
                        	// Selection mode 0 picks the WTableSingleSelection style name for the
                        	// link, every other mode WTableMultiSelect.
                        	createAnchorTag(rc, doc, wtable, "select(" + r1 + ")", (radio ? "WTableSingleSelection" : "WTableMultiSelect"), inputElementName); //$NOI18N
                        	if (radio) {	                        	
                        		if (selected) {
   	                        		createImageTag(rc, doc, wtable, "IMG_TABLE_RADIO_ON", "ALT_TAG_IMAGE_RADIO_ON", "absmiddle", false, null, null, null);		                        		
                        		}
   	                        	else {
   	                        		createImageTag(rc, doc, wtable, "IMG_TABLE_RADIO_OFF", "ALT_TAG_IMAGE_RADIO_OFF", "absmiddle", false, null, null, null);	                        		
   	                        	}
                        	}
                        	else {
                        		if (selected) {
   	                        		createImageTag(rc, doc, wtable, "IMG_TABLE_SELECT_ON", "ALT_TAG_IMAGE_SELECT_ON", "absmiddle", false, null, null, null);	                        		
                        		}
                        		else {
                        			createImageTag(rc, doc, wtable, "IMG_TABLE_SELECT_OFF", "ALT_TAG_IMAGE_SELECT_OFF", "absmiddle", false, null, null, null);	                        		
                        		}
                        	}
                        	doc.appendToContentBuffer("</a>");
	                    }
	                    else
	                    {
                            // The name is built from the same arguments on every row, and each
                            // input's value is its own view row index.
                            inputElementName = makeUnique(rc, "client-select", wtable);

                            doc.appendToContentBuffer("<label for=\"" + inputElementName + "\" style=\"display:none;\">" + "Select row " + Integer.toString(r1+1) + "</label>");
	                    	doc.appendToContentBuffer("<input");
	                    	if (selected)
	                    		doc.appendToContentBuffer(" checked=\"checked\"");
	                    	doc.appendToContentBuffer(" type=\"");
	                    	doc.appendToContentBuffer(radio?"Radio":"CheckBox");
	                    	doc.appendToContentBuffer("\" name=\"");
	                    	doc.appendToContentBuffer(inputElementName);
	                    	doc.appendToContentBuffer("\" value=\"");
	                    	doc.appendToContentBuffer(String.valueOf(r1));
	                    	doc.appendToContentBuffer("\" />");
	                    }
                    }	
                    else {
		                // Ordinary cells go through the renderer chosen for that position; its
		                // content fragment is placed in the cell and its head fragment in the
		                // document head buffer, so scripts or styles that renderer needs reach the
		                // page head.
		                IOutput o = cr.renderCell(rc, aWCell, cellInfo);
		                doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)o).serializeContentFragment());
		                doc.appendToHeadBuffer(((IHTMLDocumentFragmentOutput)o).serializeHeadFragment());
                    }

	                doc.appendToContentBuffer("</div>");
                    doc.appendToContentBuffer("</td>");
                }
            }

        	doc.appendToContentBuffer("</tr>");
        	nRowsRendered++;

            createDescriptionDataRow(rc, doc, wtable);
        }
        
        // Continue to render empty rows to maintain minimum row display
        while (nRowsRendered < wtable.getMinimumRowsDisplayed())
        {
        	// Padding rows keep the table at least getMinimumRowsDisplayed rows tall. Example: a
        	// minimum of 10 with 7 data rows written adds three rows, each a single cell spanning
        	// nVisibleColumns columns with a non-breaking space. Their parity follows the running
        	// row count rather than a view index.
        	doc.appendToContentBuffer("<tr ");
		    if (nRowsRendered % 2 == 0) {
			    doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableNrmRow" + (nRowsRendered == pageStartIndex ? " wpsTableTopRow" : "")));
		    }
   	           else
  	        {
			    doc.appendToContentBuffer(renderCssStyles(rc, wtable, "wpsTableShdRow" + (nRowsRendered == pageStartIndex ? " wpsTableTopRow" : "")));
  	        }
        	doc.appendToContentBuffer("><td width=\"100%\" colspan=\"");
        	doc.appendToContentBuffer(String.valueOf(nVisibleColumns));
        	doc.appendToContentBuffer("\" ");
        	doc.appendToContentBuffer(renderTableRowCssStyles(rc, doc, wtable, false, 0, nRowsRendered));        	
        	doc.appendToContentBuffer(">");
             
            // With a selection column each padding row also gets the blank image of
            // DATA_ROW_HEIGHT, so those cells are at least that tall.
            if (cm.selectionColumnExists())
                createDataRowBlankImage(rc, doc, wtable);
            doc.appendToContentBuffer("&nbsp;");
            doc.appendToContentBuffer("</td></tr>");

            nRowsRendered++;
        }
        doc.appendToContentBuffer("</tbody>");
    }
    
    /**
     * Writes a self-closing img whose src, height and width come from the skin image lookups keyed
     * by src, unless explicit height or width strings are passed; alt and title share the
     * localized text found under the altText key. A null height or width lookup leaves that
     * attribute empty rather than omitting it. With mouseOver the class switches to tbl10 on hover
     * and back to tbl9, and the tbl9 styles are rendered as the starting ones.
     */
    protected void createImageTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, String src, String altText, String align, boolean mouseOver, String width, String height, String vspace) throws RendererException
    {        
        doc.appendToContentBuffer("<img src=\"");
        doc.appendToContentBuffer(getImageValue(rc, wtable, src));
        doc.appendToContentBuffer("\" border=\"0\" alt=\"");
                
        ResourceBundle wpsWclResources = getWpsWclResources(rc);
        String sAltText = wpsWclResources.getString(altText);
        // Empty localized text is replaced by one space, so alt and title are never empty
        // attributes.
        if(sAltText == null || sAltText.length() == 0)
        {
            sAltText = " ";
        }
        
        doc.appendToContentBuffer(sAltText);
        doc.appendToContentBuffer("\" title=\"");
        doc.appendToContentBuffer(sAltText);
        doc.appendToContentBuffer("\" align=\"");
        doc.appendToContentBuffer(align);
        doc.appendToContentBuffer("\" height=\"");
        if(height == null)
        {
            String temp = getImageHeight(rc, wtable, src);
            if(temp != null)
            {
                doc.appendToContentBuffer(temp);
            }
        }
        else
        {
            doc.appendToContentBuffer(height);
        }
        doc.appendToContentBuffer("\" width=\"");
        if(width == null)
        {
            String temp = getImageWidth(rc, wtable, src);
            if(temp != null)
            {
                doc.appendToContentBuffer(temp);
            }
        }
        else
        {
            doc.appendToContentBuffer(width);
        }
        doc.appendToContentBuffer("\"");
        if(vspace != null)
        {
            doc.appendToContentBuffer(" vspace=\"");
            doc.appendToContentBuffer(vspace);
            doc.appendToContentBuffer("\"");
        }                    
        
        if (mouseOver)
        {
            doc.appendToContentBuffer(" onmouseover=\"className='");
            doc.appendToContentBuffer("tbl10");
            doc.appendToContentBuffer("'\" onmouseout=\"className='");
            doc.appendToContentBuffer("tbl9");
            doc.appendToContentBuffer("'\"");
            doc.appendToContentBuffer(renderCssStyles(rc, wtable, "tbl9"));
        }
        doc.appendToContentBuffer(" />");
    }        
    
    
    /**
     * Writes a blank image of DATA_ROW_HEIGHT with a one-space alt and title; it is called only
     * for padding rows of tables with a selection column.
     */
    private void createDataRowBlankImage(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) throws RendererException
    {
        doc.appendToContentBuffer("<img border=\"0\" align=\"absmiddle\" height=\"" + DATA_ROW_HEIGHT + "\" src=\"");
        doc.appendToContentBuffer(getImageValue(rc, wtable, "IMG_BLANK"));
        doc.appendToContentBuffer("\" alt=\"");
        doc.appendToContentBuffer(" ");
        doc.appendToContentBuffer("\" title=\"");
        doc.appendToContentBuffer(" ");
        doc.appendToContentBuffer("\" />");            
    }

    /**
     * Top and bottom bars share createPagingRow and differ only in the location code.
     */
    protected void createTopPagingRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) throws RendererException
    {
        createPagingRow(rc, doc, wtable, TOP);
    }
    
    protected void createBottomPagingRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) throws RendererException
    { 
        createPagingRow(rc, doc, wtable, BOTTOM);
    }
    
    /**
     * Builds one inner table row: a start cell for createPagingRowText, a full-width status cell,
     * then, with feature 4 and at least one page, first/previous cells, the page-count text and
     * next/last cells, then, with more than one page, the page-jump entry and Go button, and
     * finally an end cell. Navigation cells that do not apply are written as non-breaking spaces,
     * so the bar has the same number of cells on every page of a table.
     */
    protected void createPagingRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, int location) throws RendererException
    {
        Object[] values;
        Object[] oValues;

        ResourceBundle wpsWclResources = getWpsWclResources(rc);
        // Right-to-left orientation swaps each arrow image for its _rtl variant; the link targets
        // stay the same.
        boolean isLeftToRight = getComponentOrientation(rc, wtable).isLeftToRight();

        int currentPage = wtable.getCurrentPage();
        int rowCount = wtable.getRowCount();
        wtable.getRowsPerPage();
        int numPages = wtable.getPageCount();
        int numRowsDisplayed = wtable.getLastVisibleRow()-wtable.getFirstVisibleRow();
        // currentPage is zero-based, so the displayed number adds one; values feeds both the
        // page-count text and the filtered status text. Example: currentPage 2 of 5 pages gives
        // {"3", "5"}.
        values = new Object[] { String.valueOf(currentPage + 1), String.valueOf(numPages) };

        doc.appendToContentBuffer("<table border=\"0\" cellspacing=\"0\" cellpadding=\"3\" width=\"100%\">");

        doc.appendToContentBuffer("<tr>");
        doc.appendToContentBuffer("<td");
        doc.appendToContentBuffer(renderPagingRowStartCssStyles(rc, wtable, "wpsPagingTableHeaderStart", location));
        doc.appendToContentBuffer(" nowrap=\"nowrap\">");
				
        // Create paging row text
        createPagingRowText(rc, doc, wtable, location);
        doc.appendToContentBuffer("&nbsp;");
        doc.appendToContentBuffer("</td>");
        

        // Status cell
        doc.appendToContentBuffer("<td align=\"right\" valign=\"middle\" nowrap=\"nowrap\" width=\"100%\"");
        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
        doc.appendToContentBuffer(">");     

        // Create filter information
        oValues = new Object[] { String.valueOf(wtable.getFirstVisibleRow() + 1), String.valueOf(wtable.getLastVisibleRow()), String.valueOf(wtable.getTotalRows()) };
        StringBuffer status = new StringBuffer();
        status.append("&nbsp;");
        // Add filtered text if the feature is enabled
        if (wtable.isFeatureEnabled(2))
        {
            // With feature 2 the status cell shows TEXT_STATUS_FILTERED formatted with getRowCount
            // and the page count; otherwise it holds only a non-breaking space.
            status.append(UilMessageFormat.format(wpsWclResources.getString("TEXT_STATUS_FILTERED"), new Object[] { String.valueOf(rowCount), values[1] }));
            status.append("&nbsp;&nbsp;");
        }
        doc.appendToContentBuffer(status.toString());
        doc.appendToContentBuffer("</td>");

        // Create paging information iff the feature is turned on and the table > 0 pages		
        if (wtable.isFeatureEnabled(4) && numPages > 0) 
        {
            // First and previous links appear only when not on the first page. Example: on
            // currentPage 2 the first link uses page(0) and the previous link page(2), while next
            // and last below use page(4) and page(numPages); the arguments of the previous, next
            // and last links equal the one-based number of the page they lead to.
            if (currentPage != 0) {
            
	            doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	            doc.appendToContentBuffer(">");
	            createAnchorTag(rc, doc, wtable, "page(0)", "WTablePrevious");
	            if (isLeftToRight)
	                createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_First.gif", rc), wpsWclResources.getString("ALTTEXT_FIRST_PAGE"));
	            else
	                createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_First_rtl.gif", rc), wpsWclResources.getString("ALTTEXT_FIRST_PAGE"));
	            doc.appendToContentBuffer("</a>");
	            doc.appendToContentBuffer("</td>");
	
	            doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	            doc.appendToContentBuffer(">");
	            createAnchorTag(rc, doc, wtable, "page(" + currentPage + ")", "WTablePrevious");
	            if (isLeftToRight)
	                createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Left.gif", rc), wpsWclResources.getString("ALTTEXT_PREV_PAGE"));
	            else
	                createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Left_rtl.gif", rc), wpsWclResources.getString("ALTTEXT_PREV_PAGE"));
	            doc.appendToContentBuffer("</a>");
	            doc.appendToContentBuffer("</td>");
	        }
	        else {
	            doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	            doc.appendToContentBuffer(">");
	            doc.appendToContentBuffer("&nbsp;");
	            doc.appendToContentBuffer("</td>");
	

                doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
                doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
                doc.appendToContentBuffer(">");
                doc.appendToContentBuffer("&nbsp;");
                doc.appendToContentBuffer("</td>");
			}
            
        	
            doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	        doc.appendToContentBuffer(">");
        
            // TEXT_PAGE_COUNT is formatted with the one-based current page and the page count,
            // then entity-escaped before output.
            String pageString = UilMessageFormat.format(wpsWclResources.getString("TEXT_PAGE_COUNT"), values);
            doc.appendToContentBuffer(HTMLEntityResolver.resolve(pageString));
            doc.appendToContentBuffer("</td>");

            // Next and last links are left out on the final page; with numPages 5 that is
            // currentPage 4.
            if ((currentPage + 1) != numPages) 
            {
                doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
                doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	            doc.appendToContentBuffer(">");
            	
                createAnchorTag(rc, doc, wtable, "page(" + (currentPage + 2) + ")", "WTableNext");
                if (isLeftToRight)
                    createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Right.gif", rc), wpsWclResources.getString("ALTTEXT_NEXT_PAGE"));
                else
                    createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Right_rtl.gif", rc), wpsWclResources.getString("ALTTEXT_NEXT_PAGE"));
                doc.appendToContentBuffer("</a>");
                doc.appendToContentBuffer("</td>");

                doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
                doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
                doc.appendToContentBuffer(">");

                createAnchorTag(rc, doc, wtable, "page(" + (numPages) + ")", "WTableNext");
                if (isLeftToRight)
                    createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Last.gif", rc), wpsWclResources.getString("ALTTEXT_LAST_PAGE"));
                else
                    createSimpleImageTag(rc, doc, wtable, WpsWclResourceLoader.getThemeResourceURL("Buttons_Last_rtl.gif", rc), wpsWclResources.getString("ALTTEXT_LAST_PAGE"));
                doc.appendToContentBuffer("</a>");
                doc.appendToContentBuffer("</td>");
            }
            else {
            	
                doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
                doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	            doc.appendToContentBuffer(">");
            	doc.appendToContentBuffer("&nbsp;");
                doc.appendToContentBuffer("</td>");
            	
                doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
                doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
                doc.appendToContentBuffer(">");
            	doc.appendToContentBuffer("&nbsp;");
                doc.appendToContentBuffer("</td>");
            }
        }
        
	    // The page-jump controls need more than one page, a stricter test than the navigation
	    // cells above, which appear from one page on.
	    if (wtable.isFeatureEnabled(4) && numPages > 1) 
	    {
              
	       	String prefix = null;
	       	// The prefix picks the "top" or "bottom" text entry and button, so each bar uses its
	       	// own components.
	       	if (location==TOP) {
	       	    prefix = "top";
	       	} else {
	       	    prefix = "bottom";
	       	}

            // Render page jump text entry 
            doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	        doc.appendToContentBuffer(">");
            
            doc.appendToContentBuffer("<label for=\"");
            // The label's for attribute is the text entry component's ID, tying the localized jump
            // text to that field.
            doc.appendToContentBuffer(wtable.getTableComponent(prefix + "PageTextEntry").getID());
            doc.appendToContentBuffer("\">");
	        doc.appendToContentBuffer(HTMLEntityResolver.resolve(wpsWclResources.getString("TEXT_JUMP_TO_PAGE")));
            doc.appendToContentBuffer("</label>");
	        // Only the text entry's content fragment is copied into the cell; its head fragment is
	        // not taken over.
	        doc.appendToContentBuffer(getTableComponentOutput(rc, wtable, (prefix + "PageTextEntry")).serializeContentFragment());
	        doc.appendToContentBuffer("</td>");
		    // Render page button
		    doc.appendToContentBuffer("<td valign=\"middle\" nowrap=\"nowrap\"");
            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, "wpsPagingTableHeaderMiddle", location));
   	        doc.appendToContentBuffer(">");
            String imageURL = "";

            WButton tableButton = null;
            if (location==TOP) {
               tableButton = (WButton)wtable.getTableComponent("topPageButton");
             
            } 
            else {
               tableButton = (WButton)wtable.getTableComponent("bottomPageButton");
            }

        	  // Attributes are set on the table's button component just before it is rendered
        	  // below, so each render writes the current location, page count and image into it.
        	  tableButton.setAttribute("renderingLocation", String.valueOf(location));
        	  
         
        	  tableButton.setAttribute("type", "image");
        	  
            if (ComponentOrientation.LEFT_TO_RIGHT == this.getComponentOrientation(rc, wtable) )
            	  imageURL = WpsWclResourceLoader.getThemeResourceURL("Buttons_Go.gif", rc);
            else
            	  imageURL = WpsWclResourceLoader.getThemeResourceURL("Buttons_Go_rtl.gif", rc);
       	    
        	  // put the JS in the header
           String scriptText = createJSText(rc); 
           // The validation function goes to the head buffer on each call that reaches this point,
           // so when both bars show the page jump the same script is written twice.
           if (scriptText != null & scriptText.length() > 0) {
              doc.appendToHeadBuffer("<script language=\"javascript\">");
              doc.appendToHeadBuffer(scriptText);
              doc.appendToHeadBuffer("</script>");
           }

           // Builds the button's validateFunc: a call to the namespaced validation function with
           // the encoded text entry name, the encoded form name, the page count as upper limit and
           // the literal '{0}' as the last argument. Example: with 5 pages, entries of 0, 6 or any
           // non-number are rejected in the browser.
           String validateGoToPage = "return "+ rc.encodeName("lwpValidateGoToPage") + "('" + 
               rc.encodeName(((WTextEntry)wtable.getTableComponent(prefix + "PageTextEntry")).getName()) + "', '" + 
               rc.encodeName(wtable.getForm().getName()) + "', '" + String.valueOf(numPages) + "', '{0}')";
             
             
       	   tableButton.setAttribute("validateFunc", validateGoToPage);

       	  
       	   // src, alt and border are applied before the button renders, so its output carries the
       	   // orientation-specific image and localized alt text.
       	   tableButton.setAttribute("src", imageURL);
           
       	   tableButton.setAttribute("alt", wpsWclResources.getString("TEXT_GO_BUTTON"));
       	
       	   tableButton.setAttribute("border", "0");
       	   doc.appendToContentBuffer(getTableComponentOutput(rc, wtable, (prefix + "PageButton")).serializeContentFragment());
       	   doc.appendToContentBuffer("</td>");

       
	    }
       
    doc.appendToContentBuffer("<td");

    // The end cell gets the header or footer end class, plus wpsPagingTableHeaderEmpty in either
    // bar when feature 4 is off.
    doc.appendToContentBuffer(renderPagingRowEndCssStyles(rc, wtable, "wpsPagingTableFooterStart", location, wtable.isFeatureEnabled(4)));
    
    doc.appendToContentBuffer(">");
    doc.appendToContentBuffer("&nbsp;");
    doc.appendToContentBuffer("</td>");

    doc.appendToContentBuffer("</tr></table>");
    } 


    /**
     * Unlike createImageTag, src is used as given instead of being looked up, no height or width
     * is written, and altText is already localized text; null or empty alt text becomes one space.
     */
    protected void createSimpleImageTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, String src, String altText) throws RendererException
    {
         
        String sAltText = " ";
        if (altText != null && altText.length() > 0) {
            sAltText = altText;
        }
        doc.appendToContentBuffer("<img border=\"0\" align=\"absmiddle\" src=\"");
        doc.appendToContentBuffer(src);
        doc.appendToContentBuffer("\" alt=\"");
        doc.appendToContentBuffer(sAltText);
        doc.appendToContentBuffer("\" title=\"");
	    doc.appendToContentBuffer(sAltText);
	    doc.appendToContentBuffer("\" />");
    }            
     
    /**
     * Returns the cached bundle when its locale equals the request locale, otherwise loads
     * "nls.wpsWcl" for the request locale. If loading throws, the stack trace is printed and the
     * previous bundle, possibly null, is returned unchanged.
     */
    protected ResourceBundle getWpsWclResources(RenderingContext rc)
    {
        if (wpsWclResources == null || !rc.getLocale().equals(wpsWclResources.getLocale())) {
	        try
	        {
	                wpsWclResources = ResourceBundle.getBundle("nls.wpsWcl", rc.getLocale());
	        }
	        catch (Exception e)
	        {
	                e.printStackTrace();
	        }
        }
        return wpsWclResources;
    }
    
    /**
     * The style class comes from location alone: TOP gives wpsPagingTableHeaderStart, any other
     * value wpsPagingTableFooterStart.
     */
    private String renderPagingRowStartCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
       { 
            if (location == TOP)
                return renderCssStyles(rc, comp, "wpsPagingTableHeaderStart");
            else
                return renderCssStyles(rc, comp, "wpsPagingTableFooterStart");
       }
       
          
       /**
        * Same choice for the middle cells: wpsPagingTableHeaderMiddle for TOP,
        * wpsPagingTableFooterMiddle otherwise.
        */
       private String renderPagingRowMiddleCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
       { 
            if (location == TOP)
                return renderCssStyles(rc, comp, "wpsPagingTableHeaderMiddle");
            else
                return renderCssStyles(rc, comp, "wpsPagingTableFooterMiddle");
       }
          
          
       /**
        * When paging is off, wpsPagingTableHeaderEmpty is appended in both bars, giving for
        * example "wpsPagingTableFooterEnd wpsPagingTableHeaderEmpty" for the bottom one.
        */
       private String renderPagingRowEndCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location, boolean pagingEnabled)
       {    
               if (location == TOP)
                   return renderCssStyles(rc,comp,"wpsPagingTableHeaderEnd"+(pagingEnabled ? "":" wpsPagingTableHeaderEmpty"));
               else
                   return renderCssStyles(rc,comp,"wpsPagingTableFooterEnd"+(pagingEnabled ? "":" wpsPagingTableHeaderEmpty"));
       }


    /**
     * Logs each requested descriptor before delegating, so the log lists every style lookup in
     * rendering order.
     */
    protected String renderCssStyles(RenderingContext rc, WComponent comp, String descriptorID) 
    {
        logString("renderCssStyles => " + descriptorID);

        return super.renderCssStyles(rc, comp, descriptorID);
    }
    
    /**
     * Returns a class attribute with a leading space, such as ' class="wpsTableDataMiddle"',
     * chosen like the header cells: the first visible column gets wpsTableDataStart, the last
     * visible one wpsTableDataEnd and any other wpsTableDataMiddle. Padding rows pass column 0, so
     * they get the start class when column 0 is the first visible column and the middle class
     * otherwise.
     */
    protected String renderTableRowCssStyles(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, boolean b,int column, int row)throws RendererException
    {    
        StringBuffer styles = new StringBuffer();
        String styleValue=null;
        
        int firstVisibleColumn=getFirstVisibleColumn(wtable);
        int lastVisibleColumn=getLastVisibleColumn(wtable);
        
        if(column==firstVisibleColumn)
        {
            styleValue = "wpsTableDataStart";
        }
        else if(column!=lastVisibleColumn)
        {
            styleValue = "wpsTableDataMiddle";
        }
        else
        {
            styleValue = "wpsTableDataEnd";
        }
        
        styles.append(" class=\"");
        if(styleValue != null)
        {
            styles.append(styleValue);
        }
        styles.append("\"");
        
        
        return styles.toString();
    }
    
    /**
     * The index is computed from the table passed in on every call.
     */
    protected int getFirstVisibleColumn(WTable wtable)
    {
        // Returns the lowest visible column index, or 0 when no column is visible.
        if(firstVisibleColumn == -1)
        {
            ITableColumnModel columnModel = wtable.getColumnModel();
            int columnCount = columnModel.getColumnCount();
            for(int i=0; i<columnCount;i++)
            {
                if(columnModel.getColumn(i).isVisible())
                {
                    logString("First visible column in table is: " + Integer.toString(i));
                    return i;
                }
            }
            return 0;            
        }
        else
        {
            return firstVisibleColumn;
        }

    }
    
    /**
     * Computed from the table on every call, like getFirstVisibleColumn. When nothing is found,
     * the column count is returned. That value equals no column index, so no header or data cell
     * gets the end style.
     */
    protected int getLastVisibleColumn(WTable wtable)
    {
        if(lastVisibleColumn == -1)
        {        
            ITableColumnModel columnModel = wtable.getColumnModel();
            int columnCount = columnModel.getColumnCount();
            // Scans from the highest index down to 1. Example: five columns with 3 and 4 hidden
            // give 2; when only column 0 is visible the scan finds nothing and the column count is
            // returned.
            for(int i=columnCount - 1; i>0;i--)
            {
                if(columnModel.getColumn(i).isVisible())
                {
                    logString("Last visible column in table is: " + Integer.toString(i));
                    return i;
                }
            }
            return wtable.getColumnCount();
        }
        else
        {
            return lastVisibleColumn;
        }

    }
    
    /**
     * Writes only when a logger exists and is logging at level 111, so while logging is off the
     * only cost is building the message string in the caller.
     */
    private void logString(String s)
    {
        if(logger != null && logger.isLogging(111))
        {
            logger.text(111, identifier, identifier + className + s);   
        }
    }  

    /**
     * Returns the source of one JavaScript function named through rc.encodeName, the same name
     * validateGoToPage calls. It finds the form and text entry by name, rejects values that are
     * not numbers or lie outside 1 to maxPage with an alert of the localized message and a focus
     * on the field, and evaluates successFunc only when the value passes; a missing form or field
     * counts as success.
     */
    protected String createJSText(RenderingContext rc) {
		ResourceBundle wpsWclResources = getWpsWclResources(rc);
     
        String errMsg = wpsWclResources.getString("PAGE_VALIDATE_ERROR_MSG"); 
        
        // The message sits inside single quotes in the generated alert call, so a bare quote in
        // the translation would end that string early.
        errMsg = escapeSingleQuote(errMsg);
        StringBuffer sbuf = new StringBuffer();
 		// Validation function for the page jump entry
        sbuf.append("function ");
        sbuf.append(rc.encodeName("lwpValidateGoToPage"));
        sbuf.append("(textEntryName, formName, maxPage, successFunc)");
        sbuf.append("{");
        sbuf.append("    var success = true;");
        sbuf.append("    if (document != null && document.forms != null && formName != null) {");
        sbuf.append("        var form = document.forms[formName];");
        sbuf.append("        if (form != null) {");
        sbuf.append("            var textEntry= form[textEntryName];");
        sbuf.append("            if (textEntry != null) {");
        sbuf.append("                var val = textEntry.value;");
        sbuf.append("                if (isNaN(val) || (val <= 0 || val > maxPage)) {");
        sbuf.append("                    alert('" + errMsg + "');");
        sbuf.append("                    textEntry.focus();");
        sbuf.append("                    success = false;");
        sbuf.append("                }");
        sbuf.append("            }");
        sbuf.append("        }");
        sbuf.append("    }");
        sbuf.append("    if (success) {");
        sbuf.append("        eval(successFunc);");
        sbuf.append("    }");
        sbuf.append("    return success;");
        sbuf.append("}");
    	
        return sbuf.toString();
    }  
    
    /**
     * Puts a backslash before each single quote that is not already preceded by one. Example:
     * don't becomes don\'t, while don\'t stays as it is.
     */
    private String escapeSingleQuote(String s) {
        char [] chars = s.toCharArray();
        StringBuffer sBuf = new StringBuffer();
        for (int i = 0; i<chars.length; i++) {
            // escape single-quote that is not already escaped
            if (chars[i] == '\'' && (i == 0 || chars[i-1]!='\\')) {
                 sBuf.append('\\');
            }
            sBuf.append(chars[i]);
        }
        return sBuf.toString();
    }
    


}
