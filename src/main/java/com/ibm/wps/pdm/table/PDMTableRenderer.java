/*
 * Renders a WTable as nested HTML tables in a portlet page, taking over from the inherited HTML
 * table renderer for WTable objects and handing any other object to the superclass. render opens
 * an outer table and fills its rows in order: a top paging row, a toolbar row, the data area
 * written by createTableDataArea with its header and data rows, a bottom paging row, then the
 * table's "action" component. Header and paging code read the session attribute "currBean" and a
 * UITemplate cached in the portlet session under the bean's read-view state. Paging links go to
 * Struts actions picked from that same state. CSS class attributes come from the lazily created
 * styleMap, falling back to the superclass for descriptors it lacks. The helpers append to one
 * shared document buffer, so the order of calls is the order of the emitted HTML.
 */
package com.ibm.wps.pdm.table;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer;
import com.ibm.wps.pdm.PDMConstants;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/** 
 * renderer to override the WPS HTMLTableRenderer
 * 
 */
public class PDMTableRenderer extends HTMLTableRenderer
{
	private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp.,"
        + " (C) Copyright Example Corp. - All Rights reserved.";

    private static final Log log 
    	= LogFactory.getLog( PDMTableRenderer.class );
    private static final String identifier = "TBLE ";
    
    /**
     * Location codes handed to createPagingRow, which compares its location with TOP and also with
     * the literal 0 when choosing the "top" or "bottom" name prefix, so TOP has to stay 0 for both
     * tests to agree.
     */
    private final int TOP = 0;
    private final int BOTTOM = 1;
    
    /**
     * Column-position fields where -1 means no value has been worked out; getFirstVisibleColumn
     * and getLastVisibleColumn read them, and locals of the same names in
     * createTableColumnHeaderRow and renderTableRowCssStyles shadow them.
     */
    private int firstVisibleColumn = -1;
    private int lastVisibleColumn = -1;
    
    /**
     * Maps style descriptor IDs to CSS class names for renderCssStyles, which creates the map on
     * first use if it is still null; being public, it can be replaced from outside before
     * rendering.
     */
    public PDMTableStyleMap styleMap = null;
    
	/**
	 * Renders a WTable into a fresh HTML fragment and returns it as an IOutput; any other object
	 * goes to the inherited renderer and its output is returned unchanged. The WTable path appends
	 * the outer table's rows in a fixed order and only then calls createOutput, so everything the
	 * helpers write has to be in the buffers before that call.
	 */
	public IOutput render(RenderingContext rc, Object renderObject) throws
		RendererException
	{
	    if (log.isEntryExitEnabled())
	    {
	        log.trace( "render", TraceTypes.TRACE_TYPE_ENTRY, "" );
	    }
		HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory()
			.createHTMLDocumentFragmentWrapper();
		IOutput io = null;

		if( renderObject instanceof WTable )
		{
		    
            // Sets up the content and head buffers that this method and the helpers below append
            // to; it runs only on the WTable path, which is the only path that writes to doc.
            doc.createBuffers();
            
			WTable wtable = (WTable)renderObject;
			
			// The opening tag is left open so the summary, the class attribute from
			// renderCssStyles and the dir attribute can be added before the closing bracket; the
			// description goes into summary exactly as WTable returns it.
			doc.appendToContentBuffer("<table border=\"1\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"");
			// Accessibility: summary description for the table.
			doc.appendToContentBuffer( " summary=\"" + wtable.getDescription() + "\"" );
			
			// add css from local StyleMap
			doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE));
			doc.appendToContentBuffer(renderDirection(rc, wtable)); //render dir attribute
			doc.appendToContentBuffer(">");
			
			// The footer-visible flag controls both paging rows, here and after the data row, so a
			// table shows both paging rows or neither.
			if( wtable.isFooterVisible() )
			{                                
                doc.appendToContentBuffer("<tr>");
                doc.appendToContentBuffer("<td ");
                doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER));
                doc.appendToContentBuffer(">");
                createTopPagingRow(rc, doc, wtable);
                doc.appendToContentBuffer( "</td>" );
                doc.appendToContentBuffer( "</tr>" );
            }
			
			// A toolbar row appears when feature 2 or feature 16 is enabled; only the content
			// fragment of the toolbar layout's output is copied, so anything it puts in its head
			// fragment is not carried into this document.
			if( wtable.isFeatureEnabled( 2 ) ||
                wtable.isFeatureEnabled( 16 ) )
            {
                doc.appendToContentBuffer( "<tr>" );
                doc.appendToContentBuffer( "<td>" );
                doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)wtable.getToolbarLayout()
                    .getOutput(rc)).serializeContentFragment()); 
                doc.appendToContentBuffer( "</td>" );
                doc.appendToContentBuffer( "</tr>" );
            }
			
			// The data area sits in one cell of the outer table, and createTableDataArea writes a
			// complete inner table there.
			doc.appendToContentBuffer("<tr>");
			doc.appendToContentBuffer("<td ");
			doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_BODY));
			doc.appendToContentBuffer(">");
			createTableDataArea(rc, doc, wtable);
			doc.appendToContentBuffer("</td>");
			doc.appendToContentBuffer("</tr>");
			
			if( wtable.isFooterVisible() )
			{                                
                doc.appendToContentBuffer("<tr>");
                doc.appendToContentBuffer("<td ");
                doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER));
                doc.appendToContentBuffer(">");
                createBottomPagingRow(rc, doc, wtable);
                doc.appendToContentBuffer( "</td>" );
                doc.appendToContentBuffer( "</tr>" );
            }
			
			// The "action" component's content is appended after the last row but still inside the
			// outer table element, with no row or cell around it; as with the toolbar, only its
			// content fragment is taken.
			doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)wtable.getTableComponent( "action" ).getOutput(rc))
				.serializeContentFragment()); 
			
			doc.appendToContentBuffer("</table>");
			
			// Turns the filled content and head buffers into the IOutput returned to the caller.
			io = doc.createOutput(rc);
		}
		else
		{
			// We don't know about this component, pass it up to the super.
			io = super.render(rc, renderObject);
		}
		
		if (log.isEntryExitEnabled())
	    {
	        log.trace("render", TraceTypes.TRACE_TYPE_EXIT, "");
	    }

		return io;
	}
	
	/**
	 * Writes the inner table that holds the header and data rows, between the cell tags that
	 * render placed around it. The header row is delegated to createTableHeaderRow and is skipped
	 * when the header is hidden. A collapsed table keeps its header but gets no data rows and no
	 * filler rows, since createTableDataRows writes both.
	 */
	protected void createTableDataArea( RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable )
        throws RendererException
    {
		if (log.isEntryExitEnabled())
	    {
	        log.trace( "createTableDataArea", 
	        		   TraceTypes.TRACE_TYPE_ENTRY, "" );
	    }
	    
        doc.appendToContentBuffer("<table width=\"100%\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" ");
        doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE));
        doc.appendToContentBuffer(">");
        
        if(wtable.isHeaderVisible())
        {
            createTableHeaderRow(rc, doc, wtable);
        }
        
        // don't show any rows while the table is collapsed
        if(!wtable.isCollapsed())
        {
            createTableDataRows(rc, doc, wtable);
        }
        
        if (log.isEntryExitEnabled())
	    {
	        log.trace( "createTableDataArea", 
	        		   TraceTypes.TRACE_TYPE_EXIT, "" );
	    }
        
        doc.appendToContentBuffer("</table>");
    }
	
	/**
	 * Appends the header row: one th element per visible column, with an optional user-set width,
	 * a start, middle or end class by position, the column ID as id, and the header value. The
	 * column the view is sorted by also gets a sort direction image.
	 */
	protected void createTableColumnHeaderRow(RenderingContext rc,
			HTMLDocumentFragmentWrapper doc, WTable wtable,
			boolean inActionBar) throws RendererException
	{
		if (log.isEntryExitEnabled())
	    {
	        log.trace( "createTableColumnHeaderRow", 
	        		   TraceTypes.TRACE_TYPE_ENTRY, "" );
	    }
		
		ITableColumnModel cm = wtable.getColumnModel();
		int col = wtable.getSelectedColumn();

		// These locals shadow the fields of the same name and are worked out once for the whole
		// loop below.
		int firstVisibleColumn
			= getFirstVisibleColumn(wtable);
		int lastVisibleColumn
		    = getLastVisibleColumn(wtable);
		
        PortletRequest request = (PortletRequest)rc.getRequest();
        PortletResponse portletResponse = (PortletResponse)rc.getResponse();
		
		/* Get column width info from the session */
		ArrayList columnWidthList
			= (ArrayList)request.getSession().getAttribute(
				PDMWclTableConstants.TABLE_COLUMN_WIDTHS);
		 /* Get the current bean */
        PDMBaseBean db = (PDMBaseBean)request.getSession().getAttribute("currBean");
        // The session bean "currBean" decides the sort icons, and its read-view state names the
        // cached UI template. Any exception here leaves template null, and then no sort icon is
        // drawn. That includes a ClassCastException when the bean is not a PDMViewBean and a
        // NullPointerException when there is no bean.
        UITemplate template = null;
        try
        {
            template = getUITemplate(request, request.getPortletSession(), ((PDMViewBean)db).getReadViewState());
        }
        catch(Exception e)
        {
            // template stays null
        }
		// If we have enough entries in
		// the list for all of the columns, assume
		// that we can set the widths as specified
		// by the user.
		boolean setWidths = false;
		// Widths are used only when the session list has at least one entry per column, hidden
		// ones included, because entries are looked up by column index. For example, with five
		// columns a list of four entries gives no widths and a message on standard error, while a
		// list of five or more sets widths from its first five entries.
		if (columnWidthList!=null)
		{
		    if (wtable.getColumnCount()
		    		<= columnWidthList.size())
		    {
		        setWidths = true;
		    }
		    else
		    {
		        System.err.println(
		            "PDMTableRenderer: Not enough widths for all columns!");
		    }
		}
		
		doc.appendToContentBuffer("<tr ");
		doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_HEAD));
		doc.appendToContentBuffer(">");
		
		// When the selection mode is 2 or 0, column 0 is skipped for sort icons below; mode 2 also
		// replaces that column's header with a select-all checkbox, and createTableDataRows draws
		// mode 0 as radio buttons.
		boolean selection = wtable.getModel().getSelectionMode() == 2 || wtable.getModel().getSelectionMode() == 0;
		
		// Display elements are paired with header cells in order: next() is called once for each
		// visible column that passes the sort-icon test, so the template's elements must line up
		// with those columns. For example, with selection on and visible columns 0, 1 and 2,
		// column 1 takes the first element and column 2 the second. The iterator is null only when
		// template is null, and that case never reaches next().
		Iterator uiDisplayElements = template != null ? template.getUIDisplayElementIterator() : null;
		
		for(int c = 0; c < wtable.getColumnCount(); c++)
		{
			WTableColumn tc = cm.getColumn(c);
			
			if( tc.isVisible() )
			{
				doc.appendToContentBuffer("<th nowrap");
				
				if( setWidths )
				{
				    // Entries are read by column index c, not by position among visible columns,
				    // and each must be a String because of the cast.
				    doc.appendToContentBuffer(" width=\"" 
					        	+ (String)columnWidthList.get(c)
						        + "\"");
				}
				
				// Position decides the class: with columns 1 to 4 visible, column 1 gets the start
				// class, columns 2 and 3 the middle class and column 4 the end class. A single
				// visible column counts as first and gets the start class.
				if(c == firstVisibleColumn)
				{
					doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_HEAD_START));
				}
				else if(c != lastVisibleColumn )
				{
					doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_HEAD_MIDDLE));
				}
				else
				{
					doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_HEAD_END));
				}
				
	            // The id written here is what each data cell names in its headers attribute, which
	            // links cells to their column header.
	            doc.appendToContentBuffer(" id=\"" + tc.getID() + "\">");
                
                // The header value is written as raw markup and must be a String because of the
                // cast before it is appended.
                Object headerValue = cm.getColumn(c).getHeaderValue();
                
                // In selection mode 2 the first column's header becomes a select-all checkbox. Its
                // id and its onclick function name end with rc.encodeName("pdmTable"), the same
                // suffix used on the row inputs and the pdmSelect handler in createTableDataRows.
                if ( wtable.getModel().getSelectionMode() == 2 && c == 0)
                {
                	headerValue = "<input type=\"Checkbox\" align=\"center\" id=\"pdmSelectAllCB" + rc.encodeName("pdmTable") + "\" onclick=\"javascript:pdmTableSelectAll" + rc.encodeName("pdmTable") + "()\"/>"; 	
                }
                
                doc.appendToContentBuffer((String) headerValue);	
                
                // render the sort direction icon
                if ( wtable.isFeatureEnabled( 1 ) &&
                		( !selection || (selection && (c != 0)) ) && 
                		db instanceof PDMViewBean && template != null)
                {
                	//get ui display element
                	UIDisplayElement element = (UIDisplayElement)uiDisplayElements.next();
                	
                	
                	// Reached only when feature 1 is on, the column is not column 0 of a table
                	// with selection, the bean is a PDMViewBean and a template exists. Only the
                	// column whose display element property equals the bean's collate-by value
                	// gets an image. Order "asc" picks the ascending image and message key; any
                	// other order picks the descending ones.
                	if(((PDMViewBean)db).getCollateBy().equals(element.getProperty()))
                	{
	                	String imgURL = null;
	                	String altText = null;
	                	PortletSession pSession 
	                		= (PortletSession) rc.getSession();
	                	PDMPortletEnvironment ppe 
	                			= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
	                	
	                	if(((PDMViewBean)db).getCollateOrder().equals("asc"))
	                	{
	                		imgURL = "SortAscending.gif";
	                		altText = "SortAscending";
	                	}
	                	else
	                	{
	                		imgURL = "SortDescending.gif";
	                		altText = "SortDescending";
	                	}
	                	String imageURL = "";
	                    // Sort images come from the bean's server prefix plus images/icons/, not
	                    // from the theme resource loader used by createSimpleImageTag; a server
	                    // value of "/pdm/" would give "/pdm/images/icons/SortAscending.gif".
	                    imageURL 
			                = ((PDMViewBean)db).getServer() 
			                	+ "images/icons/" + imgURL;
	
	                    // AltText
	                    String sAltText 
	                    	= ResourceHandler
	                    			.getMessage(rc.getLocale(), altText,
	                    						ppe);
	                    if( sAltText == null || sAltText.length()==0 )
	                    {
	                        // ensure we supply some form of text content for -- a11y
	                        sAltText = " ";
	                    }
	                    // Same image markup as createSimpleImageTag, with the localized text in
	                    // both alt and title.
	                    doc.appendToContentBuffer("<img border=\"0\"");
	                    doc.appendToContentBuffer(" alt=\""+sAltText+"\"");
	                    doc.appendToContentBuffer(" title=\""+sAltText+"\""); // help fallback to the title tag
	                    doc.appendToContentBuffer(" src=\"" + imageURL+"\">");
                	}
                }
                
                doc.appendToContentBuffer( "</th>" );
            }
		}
		if (log.isEntryExitEnabled())
	    {
	        log.trace( "createTableColumnHeaderRow", 
	        		   TraceTypes.TRACE_TYPE_EXIT, "" );
	    }
	}
	
	/**
	 * Appends the tbody for the current page and then filler rows. Rows run from the table's first
	 * visible row up to an end index that may be padded to a full page, and each row gets
	 * alternating shading. Each visible cell is either a selection control in column 0 or the
	 * output of the column's cell renderer. Rows past the real data become one blank spanning
	 * cell, and filler rows outside the tbody bring the count up to the table's minimum.
	 */
	protected void createTableDataRows(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable) 
		throws RendererException 
    {
		if( log.isEntryExitEnabled() )
        {
            log.trace( "createTableDataRows", TraceTypes.TRACE_TYPE_ENTRY, "" );
        }
        
        ITableColumnModel cm = wtable.getColumnModel();
        // The last selected row is converted from model to view index because the loop below works
        // in view rows. A value of -1 stays -1 when nothing is selected, and then neither the
        // selectedRow anchor nor the action bar below matches a row index of 0 or more.
        int lastModelSelection = wtable.getLastSelectedModelRow();
        int lastViewSelection = (lastModelSelection == -1? -1 : wtable.getViewRowIndex(lastModelSelection));
        
        // get the current page
        int currentPage 
        	= ( (PDMFolderViewTableModel)wtable.getModel() ).getCurrentPage();

        // start of the current page
        int pageStartIndex = wtable.getFirstVisibleRow();
        // end of the current page
        int pageEndIndex = wtable.getLastVisibleRow();
        
        // The model must be a PDMFolderViewTableModel, because of the cast above. With feature 4
        // on, the end index is raised to the end of the current page. With 10 rows per page, page
        // index 2 and a last visible row of 25, the end becomes 30, and rows 25 to 29 are drawn as
        // blank rows so a short last page keeps the full page height.
        if( wtable.isFeatureEnabled( 4 ) )
        {
             if( pageEndIndex < ( ( currentPage + 1 ) * wtable.getRowsPerPage() ) )
                 pageEndIndex = ( ( currentPage + 1 ) * wtable.getRowsPerPage() );
        }
        
        if( log.isDebugEnabled() )
        {
            log.trace( "createTableDataRows", TraceTypes.TRACE_TYPE_DEBUG,
        		"pageStartIndex = "+pageStartIndex );
            log.trace( "createTableDataRows", TraceTypes.TRACE_TYPE_DEBUG,
        		"pageEndIndex = "+pageEndIndex );
        }
        
        doc.appendToContentBuffer("<tbody>");
    	for( int r = pageStartIndex; r < pageEndIndex; r++ ) 
    	{
            doc.appendToContentBuffer("<tr ");
			// Shading follows the absolute row index, not the position on the page. With 5 rows
			// per page, the second page starts at row 5, so its first row gets the shadow class
			// while the first page's first row gets the normal class.
			if( r % 2 == 0 ) 
			{
                // flip row color
 				doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_NORMAL_ROW));
			} 
			else 
			{
 				doc.appendToContentBuffer(renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_SHADOW_ROW));
            }
            doc.appendToContentBuffer( ">" );

			// if they exist, show the rows
            if( wtable.getLastVisibleRow() > r )
            {
                
				// Only rows below the table's last visible row hold real data; padded rows fail
				// this test and take the blank branch further down.
				for( int c = 0; c < wtable.getColumnCount(); c++ ) 
				{
					WTableColumn tc = cm.getColumn(c);
					
					if( tc.isVisible() ) 
					{
						// Renderer, cell and cell info are all fetched with the view row r and the
						// column index c.
						ICellRenderer renderer = wtable.getCellRenderer(rc.getRendererInfo(), r, c);
						AWCell cell = wtable.getCell(r, c);
						CellInfo info = wtable.getCellInfo(r, c);
						
						// render the cell
						doc.appendToContentBuffer("<td nowrap align=\"middle\"");
						// The class depends only on where column c sits among the visible columns;
						// see renderTableRowCssStyles.
						doc.appendToContentBuffer(renderTableRowCssStyles(rc,doc,wtable, info.getSelected(), c, r));
	                    doc.appendToContentBuffer(" headers=\"" + tc.getID() + "\">");
                           
                        if(c == 0)
                        {
                             // Column 0 may carry navigation markup. Two rows above the last
                             // selected row a selectedRow anchor is opened. The last selected row
                             // itself gets the action bar when the bar is visible, a row is
                             // selected and that row is at least two rows past the page start. For
                             // example, with the page starting at row 20 and the last selection at
                             // row 23, row 21 gets the anchor and row 23 the action bar; a
                             // selection at row 21 gets no action bar here.
                             if(lastViewSelection - r == 2)
                             {
                                 doc.appendToContentBuffer("<a name=\""+makeUnique(rc, "selectedRow", wtable)+"\">");
                             }
                             else if(wtable.isActionbarVisible() && wtable.getSelectedRowCount() > 0 && r - pageStartIndex > 1 && (r == lastViewSelection) )
                             {
                                 createTableActionBar(rc, doc, wtable);
                             }
                        }
                         
                        doc.appendToContentBuffer("<div>");
						// The request attribute currentColumn is overwritten with the index of
						// each visible cell just before that cell's content is produced.
						rc.getRequest().setAttribute("currentColumn", new Integer(c));
						                  
						// Column 0 becomes a selection control when the table has a selection
						// column. The cell info value must then be a Boolean holding the row's
						// selected state. Mode 0 means radio buttons, and any other mode means
						// checkboxes.
						if( c == 0 && wtable.selectionColumnExists() ) 
						{
						    boolean selected = ((Boolean)info.getValue()).booleanValue();
						    boolean radio = wtable.getModel().getSelectionMode() == 0;
						    
							if(wtable.isFeatureEnabled(32))
						    {
						        // With feature 32 the control is a link around an image. A row
						        // whose model value in column 0 is null or one of the four folder
						        // marker strings gets no control, only a non-breaking space; the
						        // branch without feature 32 applies the same test.
						        if(wtable.getModel().getValueAt(r, 0) == null ||
						           ((wtable.getModel().getValueAt(r, 0) instanceof String) &&
						            (((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderLockedDocuments") ||
						             ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderAllDocuments") ||
						             ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderTasks") ||
						             ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderTasks2"))))
						        {
						            doc.appendToContentBuffer("&nbsp;");
						        }
						        else
						        {
						            // createAnchorTag builds the link from three values: the tag
						            // text (for row 12, "select(12)"), the handler name that
						            // matches the selection mode, and an anchor name from
						            // makeUnique.
						            String tagText = "select(" + r + ")";
						            
	                                String onClick = radio ? "WTableSingleSelection" : "WTableMultiSelect";
	                                // The link jumps to the selectedRow anchor when the row is at
	                                // least two rows past the page start, unless it is the one and
	                                // only selected row; otherwise it jumps to tableTop. With the
	                                // page starting at row 0, an unselected row 3 gives
	                                // selectedRow and row 1 gives tableTop. Row 3 as the single
	                                // selected row also gives tableTop.
	                                String anchor = r - pageStartIndex >= 2 && (!wtable.isRowSelected(r) || wtable.getSelectedRowCount() != 1) ? "selectedRow" : "tableTop";
	  
						            createAnchorTag(rc, doc, wtable, tagText,  onClick, makeUnique(rc, anchor, wtable));
						            
						            // The image is one of four, picked by radio versus checkbox
						            // and by the row's current selected state; the alt key follows
						            // the same choice.
						            if(radio)
						            {
						                if(selected)
						                {
						                    createImageTag(rc, doc, wtable, "IMG_TABLE_RADIO_ON", "ALT_TAG_IMAGE_RADIO_ON", "absmiddle", false);
						                }
						                else
						                {
						                    createImageTag(rc, doc, wtable, "IMG_TABLE_RADIO_OFF", "ALT_TAG_IMAGE_RADIO_OFF", "absmiddle", false);
						                }
						            }
						            else
						            {
						                if(selected)
						                {
						                    createImageTag(rc, doc, wtable, "IMG_TABLE_SELECT_ON", "ALT_TAG_IMAGE_SELECT_ON", "absmiddle", false);
						                }
						                else
						                {
						                    createImageTag(rc, doc, wtable, "IMG_TABLE_SELECT_OFF", "ALT_TAG_IMAGE_SELECT_OFF", "absmiddle", false);
						                }
						            }
						            doc.appendToContentBuffer("</a>");
						 	        cell.setHorizontalAlignment(1);
						        }
						    }
						    else
						    {
                                if(wtable.getModel().getValueAt(r, 0) == null ||
                                        ((wtable.getModel().getValueAt(r, 0) instanceof String) &&
                                         (((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderLockedDocuments") ||
                                          ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderAllDocuments") ||
                                          ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderTasks") ||
                                          ((String)wtable.getModel().getValueAt(r, 0)).equals(":FolderTasks2"))))
                                {
                                    doc.appendToContentBuffer("<div>");
                                    doc.appendToContentBuffer("&nbsp;");
                                    doc.appendToContentBuffer("</div>");
                                }
                                else
                                {
    								cell.setHorizontalAlignment(1);
    								// Without feature 32 a real form input is written; checked,
    								// when set, is placed before the type attribute, which HTML
    								// accepts in any order.
    								doc.appendToContentBuffer("<input ");
    								
                                    if(selected)
                                    {
                                        doc.appendToContentBuffer(" checked ");
                                    }
    	
    								if(radio)
    								{
    								    doc.appendToContentBuffer("type=\"radio\" ");
    								    // Name and id join the prefix, the view row index and the
    								    // encoded suffix, so row 4 gives pdmRadio4 followed by
    								    // that suffix.
    								    doc.appendToContentBuffer("name=\"" + "pdmRadio" + r + rc.encodeName("pdmTable") + "\" ");
    								    doc.appendToContentBuffer("id=\"" + "pdmRadio" + r + rc.encodeName("pdmTable") + "\" ");
    								}
    								else
    								{
    								    doc.appendToContentBuffer("type=\"checkbox\" ");
    								    doc.appendToContentBuffer("name=\"" + "pdmCheckbox" + r + rc.encodeName("pdmTable") + "\" ");
    								    doc.appendToContentBuffer("id=\"" + "pdmCheckbox" + r + rc.encodeName("pdmTable") + "\" ");
    								}
    								
    								// The value carries the view row index. Each click calls the
    								// pdmSelect handler that ends with the same encoded suffix as
    								// the select-all checkbox.
    								doc.appendToContentBuffer("value=\"" + r + "\" ");
    								doc.appendToContentBuffer("onclick=\"pdmSelect" + rc.encodeName("pdmTable") + "();\">");
                                }
					        }
						}
						else
						{
	                        // Any other cell is drawn by its cell renderer. Unlike the toolbar and
	                        // action outputs in render, both the content and the head fragment are
	                        // copied, the head part into doc's head buffer.
	                        IOutput o = renderer.renderCell(rc, cell, info);
	                        doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)o).serializeContentFragment());
	                        doc.appendToHeadBuffer(((IHTMLDocumentFragmentOutput)o).serializeHeadFragment());
						}
						
						doc.appendToContentBuffer("</div>");
					}
				}
            }
			else
    		{
			    
			    // Padded rows get one cell spanning getColumnCount(), which counts hidden columns
			    // as well as visible ones.
			    doc.appendToContentBuffer("<td colspan=\""+wtable.getColumnCount()+"\">");
		        
				doc.appendToContentBuffer( "&nbsp;" );
                
				doc.appendToContentBuffer("</td>");
			}
		           
	        doc.appendToContentBuffer( "</tr>" );
		}

        doc.appendToContentBuffer( "</tbody>" );

        // show the empty rows to maintain consistent UI
        for(int r = pageEndIndex - pageStartIndex; r < wtable.getMinimumRowsDisplayed(); r++ )
        {
            // Filler rows start counting at the number of rows already written. If the page wrote
            // 3 rows and the minimum is 10, rows 3 to 9 are added, while a page with 10 or more
            // rows gets none. They sit after the closing tbody tag and have one cell per visible
            // column.
            doc.appendToContentBuffer("<tr>");
            
            for( int c = 0; c < wtable.getColumnCount(); c++ )
            {
                WTableColumn tc = cm.getColumn(c);
                if( tc.isVisible() ) 
                {
                    doc.appendToContentBuffer("<td ");
		            // Feature 8 picks the grid data class for filler cells; without it they use
		            // the no-grid class.
		            doc.appendToContentBuffer( wtable.isFeatureEnabled( 8 )?
	                                renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_DATA) :
	                                renderCssStyles(rc, wtable, PDMWclTableConstants.WPS_TABLE_DATA_NO_GRID));
		            doc.appendToContentBuffer(">");
		            
		            doc.appendToContentBuffer("&nbsp;");
				
                    doc.appendToContentBuffer("</td>");
                }
            } 
            
            doc.appendToContentBuffer("</tr>");
        }
        if (log.isEntryExitEnabled())
        {
            log.trace( "createTableDataRows", TraceTypes.TRACE_TYPE_EXIT, "" );
        }
    }
	/**
	 * Writes the paging row above the data area by passing TOP to createPagingRow.
	 */
	protected void createTopPagingRow( RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable)
            throws RendererException
    {
            createPagingRow( rc, doc, wtable, TOP );
    }
	
	/**
	 * Writes the paging row below the data area by passing BOTTOM to createPagingRow.
	 */
	protected void createBottomPagingRow( RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable)
            throws RendererException
    {
            createPagingRow( rc, doc, wtable, BOTTOM );
    }
	
	/**
	 * Writes a nested one-row table of paging controls. In order it holds a tree-toggle cell when
	 * the bean is a PDMViewBean, a spacer, the status text, first and previous links, the page
	 * string, next and last links, a jump-to-page field with its go link, and an end cell. Links
	 * are portlet URIs to the Struts action that matches the bean's read-view state. Location
	 * picks header or footer classes and the top or bottom script and field names.
	 */
	protected void createPagingRow( RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, int location)
            throws RendererException
    {
        if( log.isEntryExitEnabled() )
        {
            log.trace( "createPagingRow", TraceTypes.TRACE_TYPE_ENTRY, "" );
        }
        
        PortletRequest request = (PortletRequest)rc.getRequest();
        PortletApiUtils util = PortletApiUtils.getInstance();
        // o and href are shared by every link built below and are not reset between blocks, so a
        // block that builds no URI reuses what an earlier one left. href starts as an empty
        // string, which is what a link gets when nothing has been built yet.
        Object o = null;
        String href =  new String();
        
        // info is the same model as the one read for the current page, and its null checks below
        // guard only the folder and page parameters.
        PDMFolderViewTableModel info 
        	= (PDMFolderViewTableModel)wtable.getModel();
        
        // get the current page
        int currentPage 
        	= ((PDMFolderViewTableModel)wtable.getModel())
        			.getCurrentPage();
        // get the number of filtered rows
        int rowCount = wtable.getRowCount();
        // get the max number of rows per page
        int maxRowsPerPage = wtable.getRowsPerPage();
        // get the total number of pages beloging to the current filter
        int numPages = wtable.getPageCount();
        // get the number of rows for the current page
        int numRowsDisplayed 
        	= wtable.getLastVisibleRow() - wtable.getFirstVisibleRow();
        
        // parms starts as the 1-based current page and the page count, for page index 0 of 3 pages
        // {"1", "3"}, and it finally formats the PagingPage string.
        Object[] parms 
        	= {String.valueOf(currentPage + 1), String.valueOf(numPages)};
        
        // start the table
        doc.appendToContentBuffer("<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">");
        doc.appendToContentBuffer("<tr>");
        
        // Check for the Folder Tree widget
        PortletSession pSession 
        	= (PortletSession) rc.getSession();
        PortletRequest pRequest 
        	= (PortletRequest) rc.getRequest();
        PDMPortletEnvironment ppe 
        			= (PDMPortletEnvironment) 
        			PDMPortletEnvironment.getEnvironment(pSession);
        /* Get the current bean */
        PDMBaseBean db 
        	= (PDMBaseBean)pSession.getAttribute("currBean");
        // Without a PDMViewBean the view state is empty, so none of the state branches below
        // match; o stays null and the navigation links get an empty href.
        String rvState = db instanceof PDMViewBean ? ((PDMViewBean) db).getReadViewState() : "";
        
        // The tree counts as hidden when the template is not navigable or the session attribute
        // pdmIsTreeShown equals "false"; this flag only affects the show-folders link below.
        boolean isTreeShown = true;
        if( db instanceof PDMViewBean)
        {
            /* Get the current UI Template */
            UITemplate uiTemplate = null;
            try
            {
				uiTemplate 
					= getUITemplate(pRequest, pSession, rvState);
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
            
            if ( !uiTemplate.isNavigable()
                    || (pSession.getAttribute("pdmIsTreeShown") != null &&
                            pSession.getAttribute("pdmIsTreeShown").equals(
                                    "false")))
            {
                isTreeShown = false;
            }
            
            // This first cell exists only for a PDMViewBean, so rows for other beans have one cell
            // fewer. Its class comes from location alone: header start for TOP, footer start
            // otherwise.
            doc.appendToContentBuffer("<td ");
			doc.appendToContentBuffer(renderPagingRowStartCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_START, location));
			
			doc.appendToContentBuffer(" nowrap>");
			
			// If tree is not shown 
			if( location == BOTTOM && !isTreeShown && uiTemplate.isNavigable() )
			{
			    if( util != null )
	            {
	                // get the destination URL
	                o = util.createPortletURIWithStrutsURL(request, PDMConstants.TOGGLE_TREE_VIEW + ".do");
	                if( o != null )
	                {
	                    if(info != null)
	                    {
	                        util.addParameter(o, "page", String.valueOf(info.getCurrentPage()));
	                    }
	                    util.addParameter( o, 
	                            	   	  "showTree",
	                    				  "true");
	                    href = o.toString();
	                }
	            }
	        
	            // produce the "show folders" link text
	            String msg 
	            	= ResourceHandler.getMessage( rc.getLocale(), "FoldersShow", ppe);
	
	            doc.appendToContentBuffer("<a href=\"");
	            doc.appendToContentBuffer(href);
	            doc.appendToContentBuffer("\">");
	            doc.appendToContentBuffer(msg);
	            doc.appendToContentBuffer("</a>");
			}
			else
			    doc.appendToContentBuffer( "&nbsp;" );
            
			doc.appendToContentBuffer("</td>");
        }
        
        doc.appendToContentBuffer("<td ");
        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable,PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
        doc.appendToContentBuffer(">");
        // The IMG_CLEAR_PIXEL theme image, set 20px high with empty alt and title, fills the
        // spacer cell ahead of a non-breaking space.
        String imageURL 
        	= PDMWclResourceLoader.getThemeResourceURL( PDMWclTableConstants.IMG_CLEAR_PIXEL,
														rc );
		doc.appendToContentBuffer("<img align=\"absmiddle\" border=\"0\" height=\"20px\" alt=\"\" title=\"\"");
	    doc.appendToContentBuffer(" src=\"" + imageURL + "\">");
	    doc.appendToContentBuffer( "&nbsp;" );
	    doc.appendToContentBuffer( "</td>" );

	    // Orientation sets the status alignment and the image set. Right-to-left gives left
	    // alignment, and any orientation other than left-to-right takes the _rtl images, so an
	    // unknown orientation gets right alignment with _rtl images.
	    ComponentOrientation orientation = getComponentOrientation(rc, wtable);
        String alignment = "right";
	    if( orientation == ComponentOrientation.RIGHT_TO_LEFT )
	    {
	        alignment = "left";
	    }
	    
	    // Status text appears only when there is at least one page. It begins with PagingShowing
	    // formatted with the 1-based page and the page count, so page index 1 of 4 is formatted
	    // with 2 and 4. Filtered and selected counts may be appended after it.
	    if( numPages > 0 )
	    {
	        StringBuffer status = new StringBuffer();
	        Object[] showingValues 
		        = { String.valueOf(currentPage + 1), String.valueOf(numPages) };
	        
	        String msg 
	        	= ResourceHandler.getMessage( rc.getLocale(), "PagingShowing",
	        								  ppe);
	        
	        status.append(UilMessageFormat.format(msg, showingValues));
	
	        if( wtable.isFeatureEnabled( 2 ) )
	        {
	            // parms is shared with the page string built further down. parms[0] starts as the
	            // 1-based current page. This line and the selected-count line below overwrite
	            // it, and it is set back to the current page before "PagingPage" is formatted.
	            // Keep that order in mind when moving these blocks.
	            parms[0] = String.valueOf(rowCount);
	
	            msg = ResourceHandler.getMessage( rc.getLocale(), "TEXT_STATUS_FILTERED",
				  								  ppe);
	            
	            status.append(UilMessageFormat.format(msg, parms));
	            status.append("&nbsp;&nbsp;");
	        }
	
	        // The selected-row count is added when feature 32 is on and the model's selection mode
	        // is not -1; the count fills the first message argument and the page count stays in
	        // the second.
	        if( wtable.isFeatureEnabled( 32 )
	        	&& wtable.getModel().getSelectionMode() != -1 ) 
	        {
	            parms[0] = String.valueOf(wtable.getSelectedRowCount());
	
	            msg = ResourceHandler.getMessage( rc.getLocale(), 
	            	  							  "TEXT_STATUS_SELECTED",
	            								  ppe);
	            
	            status.append(UilMessageFormat.format(msg, parms));
	        }
	
	        parms[0] = String.valueOf(currentPage + 1);
	        doc.appendToContentBuffer("<td nowrap width=\"100%\"");
	        doc.appendToContentBuffer(" align=\"" + alignment + "\"");
	
	        doc.appendToContentBuffer(" valign=\"middle\"");
	        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location ));
	        doc.appendToContentBuffer(">");
	        doc.appendToContentBuffer(status.toString());
	        doc.appendToContentBuffer("</td>");
	    }
	    else
	    {
	        doc.appendToContentBuffer("<td nowrap width=\"100%\"");
	        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	        doc.appendToContentBuffer(">");
	        doc.appendToContentBuffer("&nbsp;");
	        doc.appendToContentBuffer("</td>");
	    }
	    
	    // Navigation appears only with feature 4 and more than one page. For page index 2 of 5,
	    // the links ask for page 1 (first), page 2 (previous), page 4 (next) and page 5 (last).
	    if( wtable.isFeatureEnabled( 4 ) && numPages > 1)
	    {
	        
	        // if the current page is not the first page
	        if( currentPage != 0 )
	        {
	            // The same mapping from read-view state to Struts action and folder name is
	            // written out four times, for first, previous, next and last; a change to one copy
	            // needs the same change in the other three.
	            if( util != null )
	            {
	                // fvRoot and Standard go to the folder view with the model's current folder.
	                // The all-docs, locked-docs, pending-drafts and submitted-drafts states each
	                // use a fixed folder marker. Search results and query views pass the current
	                // folder. Every folder name goes through PDMUtils.encodeInternal before being
	                // added.
	                if(rvState.equals("fvRoot") || rvState.equals("Standard"))
	                {
		               // get the destination URL
	                    o = util.createPortletURIWithStrutsURL(request, "/viewFolder.do");
	                    
	                    if(info != null)
	                    {
	                    	util.addParameter( o, 
	                    					   "reqFolderName",
	                    					   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvAllDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewAllDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderAllDocuments"));
	                }
	                else if(rvState.equals("fvLockedDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewLockedDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderLockedDocuments"));
	                }
	                else if(rvState.equals("fvPendingDrafts") ||
	                        rvState.equals("fvPendingDraftsWF"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewTasks.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderTasks"));
	                }
	                else if(rvState.equals("fvSubmittedDrafts") ||
                            rvState.equals("fvSubmittedDraftsAuthor"))
                    {
                        o = util.createPortletURIWithStrutsURL(request, "/viewTasks2.do");
                        util.addParameter( o, 
                		   		   		   "reqFolderName",
                		   		   		   PDMUtils.encodeInternal(":FolderTasks2"));
                    }
	                else if(rvState.equals("fvSearchResults"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewSearchResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvQueryViews"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewQueryResults.do");
	                    
	                    if(info != null)
	                    {
	                    	util.addParameter( o, 
	                    					   "reqFolderName",
	                    					   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                if( o != null )
	                {
	                    // The first-page link asks for page 1 whatever the current page is.
	                    util.addParameter( o, 
	                    				   "page", 
	                    				   String.valueOf(1));
	                    href = o.toString();
	                }
	            }
	            
		        // The first-page cell wraps the localized image in a link to the href just built.
		        doc.appendToContentBuffer("<td nowrap ");
		        doc.appendToContentBuffer(" valign=\"middle\"");
		        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
		        doc.appendToContentBuffer(">");
		        
				doc.appendToContentBuffer("<a href=\"" + href + "\">");
		        
				// append the first-page icon
		        if( orientation == ComponentOrientation.LEFT_TO_RIGHT )
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_First.gif", "PagingGoToFirstPage" );
		        }
		        else
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_First_rtl.gif", "PagingGoToFirstPage" );
		        }
		        doc.appendToContentBuffer("</a>");
		        
		        doc.appendToContentBuffer("</td>");

	            if( util != null )
	            {
	                if(rvState.equals("fvRoot") || rvState.equals("Standard"))
	                {
		               // get the destination URL
	                    o = util.createPortletURIWithStrutsURL(request, "/viewFolder.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvAllDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewAllDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderAllDocuments"));
	                }
	                else if(rvState.equals("fvLockedDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewLockedDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderLockedDocuments"));
	                }
	                else if(rvState.equals("fvPendingDrafts") ||
	                        rvState.equals("fvPendingDraftsWF"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewTasks.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderTasks"));
	                }
	                else if(rvState.equals("fvSubmittedDrafts") ||
                            rvState.equals("fvSubmittedDraftsAuthor"))
                    {
                        o = util.createPortletURIWithStrutsURL(request, "/viewTasks2.do");
                        util.addParameter( o, 
                		   		   		   "reqFolderName",
                		   		   		   PDMUtils.encodeInternal(":FolderTasks2"));
                    }
	                else if(rvState.equals("fvSearchResults"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewSearchResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvQueryViews"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewQueryResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                if( o != null )
	                {
	                    // Previous page: the 0-based current index equals the 1-based number of
	                    // the page before it, so index 2 asks for page 2.
	                    util.addParameter( o, 
	                    				   "page", 
	                    				   String.valueOf(currentPage));
	                    href = o.toString();
	                }
	            }
	            
		        doc.appendToContentBuffer("<td nowrap ");
		        doc.appendToContentBuffer(" valign=\"middle\"");
		        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
		        doc.appendToContentBuffer(">");
				
		        doc.appendToContentBuffer("<a href=\"" + href + "\">");
                // append the " < " icon
		        if( orientation == ComponentOrientation.LEFT_TO_RIGHT )
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_Left.gif", "PagingGoToPreviousPage" );
		        }
		        else
		        {
		            createSimpleImageTag(rc, doc, wtable, "Buttons_Left_rtl.gif", "PagingGoToPreviousPage");
		        }
		        doc.appendToContentBuffer("</a>");
		        
		        doc.appendToContentBuffer("</td>");

	        }
	        else
	        { 
	            // On the first page two blank cells take the place of the first and previous
	            // links, so the row keeps the same number of cells.
	            doc.appendToContentBuffer("<td nowrap ");
	            doc.appendToContentBuffer("valign=\"middle\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	            doc.appendToContentBuffer(">");
	            doc.appendToContentBuffer("&nbsp;");
	            doc.appendToContentBuffer("</td>");

	            doc.appendToContentBuffer("<td nowrap ");
	            doc.appendToContentBuffer("valign=\"middle\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE,  location));
	            doc.appendToContentBuffer(">");
	            doc.appendToContentBuffer("&nbsp;");
	            doc.appendToContentBuffer("</td>");
	        }
	        // produce the page string
	        String msg = ResourceHandler.getMessage( rc.getLocale(), "PagingPage", ppe);
	        // This block needs numPages above 1, so the status block has run and parms[0] is back
	        // to the 1-based current page; the page count is still in parms[1].
	        String pageString = UilMessageFormat.format(msg, parms);

	        doc.appendToContentBuffer("<td nowrap ");
	        doc.appendToContentBuffer(" valign=\"middle\"");
	        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	        doc.appendToContentBuffer(">");
	        doc.appendToContentBuffer(pageString);
	        doc.appendToContentBuffer("</td>");
	        
	        // if the current page is not the last page
	        if( currentPage + 1 != numPages )
	        {
	            // Next and last links are written unless this is the last page; with 4 pages,
	            // index 3 fails the test and two blank cells are written instead.
	            if( util != null )
	            {
	                if(rvState.equals("fvRoot") || rvState.equals("Standard"))
	                {
		               // get the destination URL
	                    o = util.createPortletURIWithStrutsURL(request, "/viewFolder.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvAllDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewAllDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderAllDocuments"));
	                }
	                else if(rvState.equals("fvLockedDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewLockedDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderLockedDocuments"));
	                }
	                else if(rvState.equals("fvPendingDrafts") ||
	                        rvState.equals("fvPendingDraftsWF"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewTasks.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderTasks"));
	                }
                    else if(rvState.equals("fvSubmittedDrafts") ||
                            rvState.equals("fvSubmittedDraftsAuthor"))
                    {
                        o = util.createPortletURIWithStrutsURL(request, "/viewTasks2.do");
                        util.addParameter( o, 
                		   		   		   "reqFolderName",
                		   		   		   PDMUtils.encodeInternal(":FolderTasks2"));
                    }
	                else if(rvState.equals("fvSearchResults"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewSearchResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvQueryViews"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewQueryResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                if( o != null )
	                {
	                    // Next page: the index plus 2, so index 2 asks for page 4.
	                    util.addParameter( o, 
	                    				   "page", 
	                    				   String.valueOf(currentPage + 2));
	                    href = o.toString();
	                }
	            }
	            
		        doc.appendToContentBuffer("<td nowrap");
		        doc.appendToContentBuffer(" valign=\"middle\"");
		        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
		        doc.appendToContentBuffer(">");
				doc.appendToContentBuffer("<a href=\"" + href + "\">");
				
				// append the " > " icon
		        if( orientation == ComponentOrientation.LEFT_TO_RIGHT )
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_Right.gif", "PagingGoToNextPage" );
		        }
		        else
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_Right_rtl.gif", "PagingGoToNextPage" );
		        }

		        doc.appendToContentBuffer("</a>");
		        doc.appendToContentBuffer("</td>");

	            if( util != null )
	            {
	                if(rvState.equals("fvRoot") || rvState.equals("Standard"))
	                {
		               // get the destination URL
	                    o = util.createPortletURIWithStrutsURL(request, "/viewFolder.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvAllDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewAllDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderAllDocuments"));
	                }
	                else if(rvState.equals("fvLockedDocs"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewLockedDocs.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderLockedDocuments"));
	                }
	                else if(rvState.equals("fvPendingDrafts") ||
	                        rvState.equals("fvPendingDraftsWF"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewTasks.do");
	                    util.addParameter( o, 
	                            		   "reqFolderName",
	                            		   PDMUtils.encodeInternal(":FolderTasks"));
	                }
	                else if(rvState.equals("fvSubmittedDrafts") ||
                            rvState.equals("fvSubmittedDraftsAuthor"))
                    {
                        o = util.createPortletURIWithStrutsURL(request, "/viewTasks2.do");
                        util.addParameter( o, 
                		   		   		   "reqFolderName",
                		   		   		   PDMUtils.encodeInternal(":FolderTasks2"));
                    }
	                else if(rvState.equals("fvSearchResults"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewSearchResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                else if(rvState.equals("fvQueryViews"))
	                {
	                    o = util.createPortletURIWithStrutsURL(request, "/viewQueryResults.do");
	                    
	                    if(info != null)
	                    {
	                        util.addParameter( o, 
	                        				   "reqFolderName",
	                        				   PDMUtils.encodeInternal(info.getCurrentFolder()));
	                    }
	                }
	                if( o != null )
	                {
	                    // Last page: the page count itself, so 5 pages give page 5.
	                    util.addParameter( o, 
	                    				   "page", 
	                    				   String.valueOf(numPages));
	                    href = o.toString();
	                }
	            }
	            
		        doc.appendToContentBuffer("<td nowrap ");
		        doc.appendToContentBuffer(" valign=\"middle\"");
		        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
		        doc.appendToContentBuffer(">");
		        doc.appendToContentBuffer("<a href=\"" + href + "\">");
		        
				// append the last-page icon
		        if( orientation == ComponentOrientation.LEFT_TO_RIGHT )
		        {
		            createSimpleImageTag(rc, doc, wtable, "Buttons_Last.gif", "PagingGoToLastPage");
		        }
		        else
		        {
		            createSimpleImageTag( rc, doc, wtable, "Buttons_Last_rtl.gif", "PagingGoToLastPage" );
		        }

		        doc.appendToContentBuffer("</a>");
		        doc.appendToContentBuffer("</td>");
	                
	        }
	        else 
	        { 
	            // Two blank cells stand in for the next and last links on the last page.
	            doc.appendToContentBuffer("<td nowrap ");
	            doc.appendToContentBuffer("valign=\"middle\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	            doc.appendToContentBuffer(">");
	            doc.appendToContentBuffer("&nbsp;");
	            doc.appendToContentBuffer("</td>");

	            doc.appendToContentBuffer("<td nowrap ");
	            doc.appendToContentBuffer("valign=\"middle\"");
	            doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	            doc.appendToContentBuffer(">");
	            doc.appendToContentBuffer("&nbsp;");
	            doc.appendToContentBuffer("</td>");

	        }
	    }

	    if( wtable.isFeatureEnabled( 4 ) && numPages > 1 )
	    {
	        String prefix = null;
	        // The prefix makes the field names differ between the two paging rows:
	        // topPageTextEntry and bottomPageTextEntry, each passed through rc.encodeName.
	        if( location == 0 )
	            prefix = "top";
	        else
	            prefix = "bottom";
	
	        String msg = ResourceHandler.getMessage( rc.getLocale(), "PagingJumpToPage",
	        										 ppe);
	
			doc.appendToContentBuffer("<td nowrap");
		    doc.appendToContentBuffer(" valign=\"middle\"");
	        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	        doc.appendToContentBuffer(">");
	        
			// The label points at the same encoded id as the text field, linking the localized
			// jump text to the field.
			doc.appendToContentBuffer("<label for=\"" + rc.encodeName(prefix + "PageTextEntry")	+ "\"" );
			doc.appendToContentBuffer(">");
			doc.appendToContentBuffer(msg);
			doc.appendToContentBuffer("</label>");
			
			// append the text entry field
	        doc.appendToContentBuffer("<input type=\"Text\"");
	        doc.appendToContentBuffer(" id=\"" + rc.encodeName(prefix + "PageTextEntry") + "\"");
	        doc.appendToContentBuffer(" name=\"" + rc.encodeName(prefix + "PageTextEntry") + "\"");
	        doc.appendToContentBuffer(" size=\"1\" ");
	                       
	        // A key press in the field calls the top or bottom on-enter script function, whose
	        // name ends with the encoded table form name.
	        if(location == TOP) 
	        {
	            doc.appendToContentBuffer("onKeyPress=\"" + PDMWclTableConstants.JS_ONENTER_TOP + rc.encodeName(PDMWclTableConstants.PDM_TABLE_FORM) + "()\" ");
	        } 
	        else 
	        {
	            doc.appendToContentBuffer("onKeyPress=\"" + PDMWclTableConstants.JS_ONENTER_BOTTOM + rc.encodeName(PDMWclTableConstants.PDM_TABLE_FORM) + "()\"" );
	        }
	        
	        // The field starts with the 1-based current page, so page index 2 shows 3.
	        doc.appendToContentBuffer(" value=\"" + String.valueOf(currentPage + 1) + "\">");
	        doc.appendToContentBuffer("</td>");
	                      
	        // The go link's href is a call to the top or bottom validate function, built the same
	        // way as the on-enter handler name; it replaces whatever URI href held from the
	        // navigation links.
	        if( location == TOP )
	        {
	            href = PDMWclTableConstants.JS_VALIDATE_TOP + rc.encodeName(PDMWclTableConstants.PDM_TABLE_FORM) + "()";
	        } 
	        else 
	        {
	            href = PDMWclTableConstants.JS_VALIDATE_BOTTOM + rc.encodeName(PDMWclTableConstants.PDM_TABLE_FORM) + "()";
	        }

	        doc.appendToContentBuffer("<td nowrap ");
	        doc.appendToContentBuffer(" valign=\"middle\"");
	        doc.appendToContentBuffer(renderPagingRowMiddleCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE, location));
	        doc.appendToContentBuffer(">");
	        
			doc.appendToContentBuffer("<a href=\"" + href + "\">");
			
			// append the "go" icon
	        if( orientation == ComponentOrientation.LEFT_TO_RIGHT  )
	        {
	            createSimpleImageTag( rc, doc, wtable, "Buttons_Go.gif", "PagingGo" );        
	        }
	        else
	        {
	            createSimpleImageTag( rc, doc, wtable, "Buttons_Go_rtl.gif", "PagingGo" );
	        }  
	        doc.appendToContentBuffer("</a>");
	        doc.appendToContentBuffer("</td>");
        }

		// The end cell gets its class from location alone: header end for TOP, footer end
		// otherwise.
		doc.appendToContentBuffer("<td ");
        doc.appendToContentBuffer(renderPagingRowEndCssStyles(rc, wtable, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER_START, location));
        doc.appendToContentBuffer(">");

		doc.appendToContentBuffer( "&nbsp;" );

		doc.appendToContentBuffer("</td>");
		doc.appendToContentBuffer("</tr>");
		        
		doc.appendToContentBuffer("</table>");
        
        if (log.isEntryExitEnabled())
        {
            log.trace( "createPagingRow", TraceTypes.TRACE_TYPE_EXIT, "" );
        }
    }

	/**
	 * Appends an img tag for a theme image. The URL comes from PDMWclResourceLoader. The alt and
	 * title hold the message for the altText key from the locale's resources, or a single space
	 * when that message is null or empty.
	 */
	protected void createSimpleImageTag( RenderingContext rc, 
 									 HTMLDocumentFragmentWrapper doc, 
		 							 WTable wtable,
 									 String src, String altText) 
		 throws RendererException 
	{
		if( log.isEntryExitEnabled() )
	    {
	        log.trace( "createSimpleImageTag", TraceTypes.TRACE_TYPE_ENTRY, "" );
	    }
		 
		 // Get the image url.
		String imageURL 
			= PDMWclResourceLoader.getThemeResourceURL(src, rc);
	    
	    PortletSession pSession 
    		= (PortletSession) rc.getSession();
		PDMPortletEnvironment ppe = 
			(PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
	    
	    // Alt Text
	    String sAltText 
	    	= ResourceHandler.getMessage( rc.getLocale(), altText,
	    								  ppe);
	    
	    if( sAltText == null || sAltText.length()==0 ) 
	    {
			// ensure we supply some form of text content for -- a11y
	        sAltText = " ";
	    }
	    doc.appendToContentBuffer("<img border=\"0\"");
	    doc.appendToContentBuffer(" alt=\""+sAltText+"\"");
	    doc.appendToContentBuffer(" title=\""+sAltText+"\""); // help fallback to the title tag
	    doc.appendToContentBuffer(" src=\"" + imageURL+"\">");	    
	   
	    if (log.isEntryExitEnabled())
	    {
	        log.trace( "createSimpleImageTag", TraceTypes.TRACE_TYPE_EXIT, "" );
	    }
	}
    
    /**
     * The start-cell class is picked from location alone: TOP gives the header start descriptor,
     * any other value the footer start descriptor.
     */
    private String renderPagingRowStartCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
    {
        if( location == TOP )
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_START);
        }
        else
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER_START);
        }
    }
    
    /**
     * The middle-cell class is picked from location alone: TOP gives the header middle descriptor,
     * any other value the footer middle descriptor.
     */
    private String renderPagingRowMiddleCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
    {
        if( location == TOP )
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_MIDDLE);
        }
        else
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER_MIDDLE);
        }
    }
    
    /**
     * The end-cell class is picked from location alone: TOP gives the header end descriptor, any
     * other value the footer end descriptor.
     */
    private String renderPagingRowEndCssStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
    {
        if( location == TOP )
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_END);
        }
        else
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER_END);
        }
    }
    
    /**
     * The icon class is picked from location alone: TOP gives the header icon descriptor, any
     * other value the footer icon descriptor.
     */
    private String renderPagingRowIconStyles(RenderingContext rc, WComponent comp, String descriptorID, int location)
    {
        if( location == TOP )
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_HEADER_ICON);
        }
        else
        {
            return renderCssStyles(rc, comp, PDMWclTableConstants.WPS_PAGING_TABLE_FOOTER_ICON);
        }
    }
      
	/**
	 * Returns an attribute string with a leading space, such as class="x" preceded by a space for
	 * a descriptor mapped to x, so callers can append it straight after a tag name or another
	 * attribute. A descriptor in styleMap with a null value yields an empty string and so no
	 * class. A descriptor not in styleMap goes to the superclass.
	 */
	protected String renderCssStyles(RenderingContext rc, WComponent comp, String descriptorID)
	{
		StringBuffer styles = new StringBuffer();
		
			// The map is created on first use and then kept for later calls on this renderer.
			if( styleMap == null ) {
				styleMap = new PDMTableStyleMap();
			}
			
			if ( styleMap.containsKey(descriptorID) )
			{
				String styleValue = (String) styleMap.get(descriptorID);
				if( styleValue != null )
				{
					styles.append(" class=\"");
					styles.append(styleValue);
					styles.append("\"");
				}
			}
			else 
			{			
				styles.append(super.renderCssStyles(rc, comp, descriptorID));
			}
	    
		return styles.toString();
	}
	
	/**
	 * Returns a class attribute for a data cell, chosen by the column's place among the visible
	 * columns. The descriptor constant itself is written as the class name, without a lookup in
	 * styleMap. With visible columns 0 to 3, column 0 gets the data start class, columns 1 and 2
	 * the middle class and column 3 the end class.
	 */
	protected String renderTableRowCssStyles(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable wtable, boolean selected, int column, int row)
	throws RendererException
	{
		StringBuffer styles = new StringBuffer();
		String styleValue = null;

		int firstVisibleColumn
			= getFirstVisibleColumn(wtable);
		int lastVisibleColumn
		    = getLastVisibleColumn(wtable);
		
		if(column == firstVisibleColumn)
		{
		    styleValue = PDMWclTableConstants.WPS_TABLE_DATA_START;
		}
		else if(column != lastVisibleColumn)
		{
		     styleValue = PDMWclTableConstants.WPS_TABLE_DATA_MIDDLE;
		}
		else
		{
	     	styleValue = PDMWclTableConstants.WPS_TABLE_DATA_END;
		}
		styles.append(" class=\"");
		styles.append(styleValue);
		styles.append("\"");
		
		return styles.toString();
	}
	
	protected int getFirstVisibleColumn(WTable wtable)
	{
		// The field stays -1, so the scan runs on every call for the given table. When no column
		// is visible, 0 is returned.
		if(firstVisibleColumn==-1)
	    {
	        ITableColumnModel columnModel = wtable.getColumnModel();
	        int columnCount = columnModel.getColumnCount();
	            
	        // Returns the first visible column found from index 0 upward: with column 0 hidden and
	        // column 1 visible the result is 1.
	        for (int i=0; i<columnCount; i++)
	        {
	            if(columnModel.getColumn(i).isVisible())
	            {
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
	 * Scans from the last column down to column 1, never checking column 0. If none of columns 1
	 * and up is visible, the result is getColumnCount(), which matches no column index. With three
	 * columns and only column 0 visible it returns 3, and column 0, being the first visible
	 * column, gets the start class.
	 */
	protected int getLastVisibleColumn(WTable wtable)
	{
		// Like the first visible column, the field stays -1, so the scan runs on every call.
		if(lastVisibleColumn==-1)
	    {
	        ITableColumnModel columnModel = wtable.getColumnModel();
	        int columnCount = columnModel.getColumnCount();
	            
	        for (int i=columnCount-1; i>0; i--)
	        {
	            if(columnModel.getColumn(i).isVisible())
	            {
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
	 * Returns the UI template for the given view, rebuilding it when it is
	 * missing from the session or dirty.
	 */
	private UITemplate getUITemplate(PortletRequest pRequest, PortletSession pSession, String view) throws UIContextException
	{
	    if( log.isEntryExitEnabled() )
        {
	        log.trace( "getUITemplate", TraceTypes.TRACE_TYPE_ENTRY, "view = " + view );
        }
	    
	    // The session attribute key is the view name itself, so each read-view state has its own
	    // cached template.
	    UITemplate uiTemplate = (UITemplate)pSession.getAttribute(view);
	    
	    if(log.isDebugEnabled())
        {
            log.trace("getUITemplate", TraceTypes.TRACE_TYPE_DEBUG, "Current UI Template: " + uiTemplate);
        }
	    
	    // A missing or dirty template is replaced by a deepClone of the template that the
	    // request's template group holds for this view, and the copy is stored back under the same
	    // key. Any exception from this lookup goes to the callers, both of which catch Exception.
	    if((uiTemplate == null) || uiTemplate.isDirty(pRequest))
	    {
	        UIContext uiContext = UIContext.getInstance(pRequest);
	        UITemplateGroup uiTemplateGroup = uiContext.getTemplateMapping(pRequest);
	        uiTemplate = (UITemplate)uiTemplateGroup.getUITemplate(view).deepClone();
	        if(log.isDebugEnabled())
	        {
	            log.trace("getUITemplate", TraceTypes.TRACE_TYPE_DEBUG, "New UI Template: " + uiTemplate);
	        }
	        pSession.setAttribute(view, uiTemplate);
	    }
	    
	    if( log.isEntryExitEnabled() )
        {
	        log.trace( "getUITemplate", TraceTypes.TRACE_TYPE_EXIT, "template = " + uiTemplate.getName());
        }
	    
	    return uiTemplate;
	}
}
