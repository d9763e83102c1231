package com.ibm.wps.portlets.admin.cellrenderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.util.CellRendererUtil;
import com.ibm.wps.psw.util.WpsWHyperlinkManager;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Render the text string as link from a WCL cell
 *
 */
public abstract class TextLinkCellRenderer extends TextCellRenderer  implements ICellRenderer{

	/**
	 * Unlike the parent, getComponentOrientation and getText's blank check play no part here;
	 * getText is used only as the link label.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException{
		if (logger.isLogging(111)) {
			logger.entry(111, "renderCell", cellInfo);
		}
		HTMLDocumentFragmentWrapper out = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		PortletRequest request = (PortletRequest) rc.getRequest();
		out.createBuffers();
		WHyperlink whl = null;
		Object cellObj = cellInfo.getValue();
		if( isValidObject(cellObj)){
			if( !isAuthorized(request,cellObj)){
				CellRendererUtil.outputEmptyCell(out);
			}
			else{
				// This is null when either the URL or the label is null, and that case gives an
				// empty cell below.
				whl = getWHyperlink(rc, cellInfo, request,cellObj);
				if( whl != null){
					//Supports javascript
					String js = null;
					// Each handler is set only when its getter returns non-null. All three default
					// to null, so a plain subclass renders a link with no event handlers.
					js = getOnClick(request, cellObj);
					if( js != null){
						whl.setOnClick(js);
					}

					js = getOnFocus(request, cellObj);
					if( js != null){
						whl.setOnFocus(js);
					}

					js = getOnBlur(request, cellObj);
					if( js != null){
						whl.setOnBlur(js);
					}
					// The handlers are set before the link is managed and serialized, so the
					// manager and getOutput both see them.
					WpsWHyperlinkManager.manageWHyperlink(whl, request);

					out.appendToContentBuffer("<span>");
					// The link output is cast to an HTML fragment, and its serialized markup is
					// wrapped in a span with no dir attribute.
					out.appendToContentBuffer(((IHTMLDocumentFragmentOutput) whl.getOutput(rc)).serializeContentFragment());
					out.appendToContentBuffer("</span>");
				}
				else{
					CellRendererUtil.outputEmptyCell(out);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "renderCell", out);
		}
		return out.createOutput(rc);
	}
	/**
	 * Create the WHyperlink for this cell
	 * Calls the implemented getURL and getText
	 *
	 * @return The WHyperlink to render
	 * @param rc The RenderingContext of the current request
	 * @param cellInfo the CellInfo Bean holding information about the particular cell in the index
	 */
	public WHyperlink getWHyperlink(RenderingContext rc, CellInfo cellInfo,PortletRequest request,Object CellObject){
		WHyperlink whl = null;
		String pURL = getURL(request,cellInfo,CellObject);
		String label = getText(request, CellObject);
		// Both values must be non-null for a link. A non-null empty label still produces one,
		// unlike the blank check in the text renderer.
		if( (pURL!=null) && (label != null)){
			whl = new WHyperlink(pURL, label);
		}	
		return whl;
	}


	/**
	 * Provides the url of this cell. 
	 * Method is abstract. A derived CellRenderer must implement this method
	 *
	 * @return the URL to render
	 * @param request The PortletRequest of the current request
	 * @param cellInfo the CellInfo Bean holding information about the particular cell in the index
	 * @param CellObject the value of the cell being rendered
	 */
	public abstract String getURL(PortletRequest request, CellInfo cellInfo, Object CellObject);

	/**
	 * Provides javascript for the onclick handler (if any)
	 *
	 * @return The onclick javascript
	 * @param request The PortletRequest of the current request
	 * @param CellObject the value of the cell being rendered
	 */
	public String getOnClick(PortletRequest request, Object CellObject){
		return null;
	}
	/**
	 * Provides javascript for the onfocus handler (if any)
	 *
	 * @return The onfocus javascript
	 * @param request The PortletRequest of the current request
	 * @param CellObject the value of the cell being rendered
	 */
	public String getOnFocus(PortletRequest request, Object CellObject){
		return null;
	}
	
	/**
	 * Provides javascript for the onblur handler (if any)
	 *
	 * @return The onblur javascript
	 * @param request The PortletRequest of the current request
	 * @param CellObject the value of the cell being rendered
	 */
	public String getOnBlur(PortletRequest request, Object CellObject){
		return null;
	}
	
	/**
	 * This class needs its own logger because the parent's logger is private. It logs under this
	 * class's name, and its Class object is cached the same way as in the parent.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(TextLinkCellRenderer.textLinkCellRendererClass == null ? (TextLinkCellRenderer.textLinkCellRendererClass = classForName("com.ibm.wps.portlets.admin.cellrenderer.TextLinkCellRenderer")) : TextLinkCellRenderer.textLinkCellRendererClass);
	static Class textLinkCellRendererClass;

          static Class classForName(String className) {
              try {
                  return Class.forName(className);		
              } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
              }
          }	}
