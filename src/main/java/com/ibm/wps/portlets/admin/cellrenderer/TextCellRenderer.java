package com.ibm.wps.portlets.admin.cellrenderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.util.CellRendererUtil;

import java.awt.ComponentOrientation;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Render the given text string from a WCL cell
 * Also format the text based on the ComponentOrientation 
 * The derived CellRenderer must implement the getText method
 *
 */
public abstract class TextCellRenderer implements ICellRenderer{

	// ------   formated text rendering helpers  ------
	/**
	 * The default method validates all objects
	 *
	 * @param CellObject the value of the cell being rendered
	 */
	public boolean isValidObject(Object CellObject){
		return true;
	}
	/**
	 * The default method authorizes all objects
	 *
	 * @param CellObject the value of the cell being rendered
	 */
	public boolean isAuthorized(PortletRequest request, Object CellObject){
		return true;
	}
	/**
	 * Gets text string to render
	 * The derived CellRenderer must implement this method
	 *
	 * @return The text string to render
	 * @param CellObject the value of the cell being rendered
	 */
	public abstract String getText(PortletRequest	request, Object CellObject);

	/**
	 * Gets the ComponentOrientation (mostly used for combination of 
	 * LTR and RTL languages)
	 *
	 * @return The ComponentOrientation to use as the direction attribute
	 * @param CellObject the value of the cell being rendered
	 */
	public ComponentOrientation getComponentOrientation(PortletRequest	request, Object CellObject){
		return null;
	}


	/**
	 * Renders the content of a cell.
	 * Calls getText to get a text string
	 *
	 * @return The IOutput generated for this cell
	 * @param rc The RenderingContext of the current request
	 * @param cell The cell being rendered
	 * @param cellInfo the CellInfo Bean holding information about the particular cell in the index
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException{
		if (logger.isLogging(111)) {
			logger.entry(111, "renderCell", cellInfo);
		}
		HTMLDocumentFragmentWrapper out = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		// Buffers must be created before anything is appended to the content buffer.
		out.createBuffers();
		PortletRequest request = (PortletRequest) rc.getRequest();
		Object cellObj = cellInfo.getValue();
		// Validity is checked before authorization, so getText is only reached for objects that
		// pass both checks.
		if( isValidObject(cellObj)){
			if( !isAuthorized(request,cellObj)){
				CellRendererUtil.outputEmptyCell(out);
			}
			else{
				String strText = getText(request, cellObj);
				// Null text and whitespace-only text such as "  " both give an empty cell instead
				// of an empty span.
				if( strText == null || (strText!=null && strText.trim().length() == 0)){
					CellRendererUtil.outputEmptyCell(out);
					}
				else{
					out.appendToContentBuffer("<span ");
					ComponentOrientation orientation = getComponentOrientation(request, cellObj);
					// The dir attribute is written only for a known orientation; the default null
					// or UNKNOWN leaves it out. For left-to-right text "abc" the markup is <span
					// dir="LTR" >abc</span>.
					if(orientation != null && !orientation.equals(ComponentOrientation.UNKNOWN)){
						String dirText ="";
						if (orientation.isLeftToRight()) {
							dirText = " dir=\"LTR\" ";
						} else {
							dirText = " dir=\"RTL\" ";
						}
						out.appendToContentBuffer(dirText);
					}
					out.appendToContentBuffer(">");
					out.appendToContentBuffer(strText);	
					out.appendToContentBuffer("</span>");
				}
			}
		}
		else{
			CellRendererUtil.outputEmptyCell(out);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "renderCell", out);
		}
		return out.createOutput(rc);
	}

	private static Logger logger = LogManager.getLogManager().getLogger(TextCellRenderer.class);

	}
