/*
 * Renders one table cell as an HTML link with an icon and a title, choosing the markup by the
 * runtime type of the cell value: a repository object (folder, user view or content item), a
 * search result, a special-folder key string, or anything else. For links, a Struts action path
 * becomes a portlet URI, with parameters taken from the item's model path, the session's "page"
 * attribute and the current bean. The current bean in the portlet session also supplies the server
 * prefix for icon paths. Object and search-result links may carry a localized "new" flag when the
 * portlet's update setting is on and the item changed within the configured number of days. All
 * markup is appended to one buffered fragment, which becomes the cell output.
 */
package com.ibm.wps.pdm.render;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.HierarchyItem;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.UserView;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Replaces the default cell output with link markup built in renderCell; escapeHtml is its only
 * helper.
 */
public class TitleCellRender extends HTMLDefaultCellRenderer {
    
	private static final String COPYRIGHT = "Licensed Materials - Property of Exampleco, 5724-E76 and 5724-E77, (C) " +
	   														"Copyright Exampleco 2001, 2004 - All Rights " +
	   														"reserved. US Government Users Restricted Rights " +
	   														"- Use, duplication or disclosure restricted by " +
	   														"GSA ADP Schedule Contract with Exampleco.";
	
    /**
     * Each value branch wraps its markup in one span and leaves the cell wrappable; the fragment
     * is turned into output only at the end.
     */
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException {    
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        // Buffers must exist before any appendToContentBuffer call below.
        doc.createBuffers();
        
        HttpServletRequest request = (HttpServletRequest) rc.getRequest();
        HttpSession session = rc.getSession();
        PortletApiUtils portletUtils = PortletApiUtils.getInstance();
        // The portlet request is recovered from the servlet request; its session holds both the
        // PDM environment and the current bean.
        PortletRequest pRequest = (PortletRequest)portletUtils.getPortletRequest(request);
        PortletResponse pResponse = (PortletResponse)portletUtils.getPortletResponse(request);
        PortletSession pSession = pRequest.getPortletSession();
        // The environment supplies the content API environment, the number of days for the "new"
        // flag, and localized messages.
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

        // Read from the HTTP session rather than the portlet session, and passed on unchanged as
        // the "page" parameter of document links.
        String page = (String)session.getAttribute("page");
        
	    boolean isFolder = false;
	    boolean isQueryView = false;
	    
	    PDMBaseBean bean = (PDMBaseBean)pSession.getAttribute("currBean");
	    // With no bean in the session, the prefix stays empty, so icon sources become relative
	    // paths such as "images/icons/FolderList.gif".
	    String server = "";
	    if(bean != null)
	    	server = bean.getServer();
	    	
        Object value = info.getValue();

        // Create the link
        if(Base.class.isInstance(value)) {
		    // new Boolean(String) is true only for "true" in any case; a missing setting gives
		    // null, hence false, and no "new" flag is drawn.
		    boolean subs = new Boolean(pRequest.getPortletSettings().getAttribute("pdmUpdates")).booleanValue();
            doc.appendToContentBuffer("<span>"); 
        
		    Base baseObject = (Base) value;
        
		    String href = "";
        
		    cell.setNoWrap(false);
    		Object o = null;
    
    		String title = baseObject.getName();

    		// Flag this as a document or folder link.  Set the corresponding portlet URI.
    		isFolder = Folder.class.isInstance(baseObject);
		    isQueryView = UserView.class.isInstance(baseObject);

    		if (portletUtils != null) {
        	if (isFolder) {
        		o = portletUtils.createPortletURIWithStrutsURL(request, "/viewFolder.do");
        		portletUtils.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(baseObject.getModelPath()));
        	}
        	else if (isQueryView) {
    			// User views and content items show their title; folders keep the name read above.
    			title = ((UserView) baseObject).getTitle();
				o = portletUtils.createPortletURIWithStrutsURL(request, "/viewQueryResults.do");
				portletUtils.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(baseObject.getModelPath()));
        	}
        	else {
    			title = ((ContentItem) baseObject).getTitle();
        		// Sandbox items link to the private-draft action instead of the normal read
        		// action.
        		if(baseObject.isInSandbox())
        			o = portletUtils.createPortletURIWithStrutsURL(request, "/displayPrivateDraft.do");
        		else
        			o = portletUtils.createPortletURIWithStrutsURL(request, "/readDoc.do");
        		if(o != null) {
	        		portletUtils.addParameter(o, "reqDoc", PDMUtils.encodeInternal(baseObject.getModelPath()));
	        		portletUtils.addParameter(o, "page", page);
	        		// Only document links carry the page and the item id; folder and view links
	        		// carry just the encoded model path.
	        		portletUtils.addParameter(o, "pdmDocGuid", baseObject.getId());
        		}
        	}
        	href = o.toString();
        }

        doc.appendToContentBuffer("<a href=\"");
        doc.appendToContentBuffer(href);
        doc.appendToContentBuffer("\">");

		// A null or empty name yields an anchor holding only a non-breaking space, with no icon,
		// tooltip or title.
		if ((baseObject.getName() == null) || (baseObject.getName().length() == 0)) {
		    doc.appendToContentBuffer("&nbsp;");
		}
		else {
			doc.appendToContentBuffer("<img border=\"none\""); 
		    
			if (isFolder) {
			    doc.appendToContentBuffer(" src=\"" + server +
			                              "images/icons/FolderList.gif\"");
			}
			else if (isQueryView) {
			    doc.appendToContentBuffer(" src=\"" + server +
			                              "images/icons/ViewFolderList.gif\"");
			}
			else if (baseObject.getLock() != null) {
			    doc.appendToContentBuffer(" src=\"" + server +
			                              "images/icons/DownloadableLocked.gif\"");
			}
			else {
			    doc.appendToContentBuffer(" src=\"" + server +
			                              "images/icons/DownloadableFile.gif\"");
			}
		   
			// The tooltip is the model path, plus a newline and a localized description line only
			// when the item is a ContentItem with a description; alt and title get the same
			// escaped text.
			String altText = baseObject.getModelPath();
			if(ContentItem.class.isInstance(baseObject) &&
				((ContentItem)baseObject).getDescription() != null) {
				altText += "\n";
				String msg = ResourceHandler.getMessage(rc.getLocale(), "WCLDocumentFolderDescription", ppe);
				Object [] params = {((ContentItem)baseObject).getDescription()};
				altText += UilMessageFormat.format(msg, params);
			}
				
			doc.appendToContentBuffer(" alt=\"" + escapeHtml(altText) + "\"");
			doc.appendToContentBuffer(" title=\"" + escapeHtml(altText) + "\">");

			// "print" the title of the folder/doc
			doc.appendToContentBuffer(escapeHtml(title));
       
			// append a space for readability
			doc.appendToContentBuffer("&nbsp;");
		}	
		doc.appendToContentBuffer("</a>");
		
		// Check date for the "new" flag
		if (subs && baseObject instanceof HierarchyItem && ((HierarchyItem)baseObject).getLastModified()!=null ) {
			int numDays = ppe.getSubNumDays();
			Date lastModDate = ((HierarchyItem)baseObject).getLastModified();
		
			GregorianCalendar gc = new GregorianCalendar();
			// The cutoff is now minus numDays; with 7 days and a render at noon on the 10th, the
			// cutoff is noon on the 3rd, and an item changed at or after it is flagged. With 0
			// days, only items modified at or after the render time qualify.
			gc.add(Calendar.DATE, -numDays);
			// The Long round trip keeps the same millisecond value as the calendar time.
			Long tLong = new Long (gc.getTime().getTime());
			Date compareDate = new Date(tLong.longValue());
		
			if (lastModDate.compareTo(compareDate)>=0) {
			    doc.appendToContentBuffer("<span class=\"wpsFlagText\">");
			    doc.appendToContentBuffer("&nbsp;");
			    doc.appendToContentBuffer(ResourceHandler.getMessage(pRequest.getLocale(), "NewIndicator", ppe));
			    doc.appendToContentBuffer("</span>");
			}
		}
		
		doc.appendToContentBuffer("</span>");
		
        }
        else if(SearchResult.class.isInstance(value)) {
            boolean subs = new Boolean(pRequest.getPortletSettings().getAttribute("pdmUpdates")).booleanValue();
			doc.appendToContentBuffer("<span>"); 
	
			SearchResult sr = (SearchResult) value;
			
			String href = "";
	
			cell.setNoWrap(false);
			Object o = null;
	
			// A search result with a null title is treated as a folder and keeps its name as the
			// display text.
			String title = sr.getName();
			
			// Flag this as a folder link.  Set the corresponding portlet URI.
			if (sr.getTitle()==null)
				isFolder = true; 
	
			if (portletUtils != null) {
				String modelPath = sr.getModelPath();
				if (isFolder) {
					o = portletUtils.createPortletURIWithStrutsURL(request, "/viewFolder.do");
					// The library path prefix is cut off by its length, so "/lib/a/b" with library
					// path "/lib" becomes "/a/b". The model path must be at least that long, or
					// substring throws.
					modelPath = modelPath.substring(cEnv.getLibraryPath().length());
					portletUtils.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(modelPath));
				}
				else {
					title = sr.getTitle();
		
					o = portletUtils.createPortletURIWithStrutsURL(request, "/readDoc.do");
					if(o != null) {
						modelPath = modelPath.substring(cEnv.getLibraryPath().length());
						// When the current bean is a query-view bean, the document link is marked
						// as a view link and carries the view id as the folder name.
						if(bean != null &&
							PDMQueryViewBean.class.isInstance(bean)) {
							portletUtils.addParameter(o, "isView", "true");
							portletUtils.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(((PDMViewBean)bean).getViewId()));
						}
						portletUtils.addParameter(o, "reqDoc", PDMUtils.encodeInternal(modelPath));
						portletUtils.addParameter(o, "page", page);
					}
				}
				href = o.toString();
			}
	
			doc.appendToContentBuffer("<a href=\"");
			doc.appendToContentBuffer(href);
			doc.appendToContentBuffer("\">");
	
			if ((sr.getName() == null) || (sr.getName().length() == 0)) {
				doc.appendToContentBuffer("&nbsp;");
			}
			else {
				doc.appendToContentBuffer("<img border=\"none\""); 
	
				if (isFolder) {
				    doc.appendToContentBuffer(" src=\"" + server +
				                              "images/icons/FolderList.gif\"");
				}
				else if (sr.getLock() != null) {
				    doc.appendToContentBuffer(" src=\"" + server +
				                              "images/icons/DownloadableLocked.gif\"");
				}
				else {
				    doc.appendToContentBuffer(" src=\"" + server +
				                              "images/icons/DownloadableFile.gif\"");
				}
	
				String altText = null;
	
				// Special folder names have their leading colon dropped for the tooltip, so
				// ":FolderTasks" gives "FolderTasks"; other results use their full, unstripped
				// model path.
				if (sr.getName().equals(":FolderLockedDocuments") ||
				  	sr.getName().equals(":FolderAllDocuments") ||
				  	sr.getName().equals(":FolderTasks") ||
				  	sr.getName().equals(":FolderTasks2") ||
				  	sr.getName().equals(":FolderUpdates")) {
				  	altText = sr.getName().substring(1);
				}
				else {
				  	altText = sr.getModelPath();
				}
	
			   	// Unlike the object branch, any search result with a description gets the
			   	// description line, whether or not it is a folder.
			   	if(sr.getDescription() != null) {
					altText += "\n";
					String msg = ResourceHandler.getMessage(rc.getLocale(), "WCLDocumentFolderDescription", ppe);
					Object [] params = {sr.getDescription()};
					altText += UilMessageFormat.format(msg, params);
				}
				doc.appendToContentBuffer(" alt=\"" + escapeHtml(altText) + "\"");
				doc.appendToContentBuffer(" title=\"" + escapeHtml(altText) + "\">");
	
				// "print" the title of the folder/doc
				doc.appendToContentBuffer(escapeHtml(title) );
	       
				// append a space for readability
				doc.appendToContentBuffer("&nbsp;");
			}	
			doc.appendToContentBuffer("</a>");
	
			// Check date for the "new" flag
			if (subs && sr.getLastModified()!=null) {
				int numDays = ppe.getSubNumDays();
				Date lastModDate = sr.getLastModified();
			
				GregorianCalendar gc = new GregorianCalendar();
				gc.add(Calendar.DATE, -numDays);
				Long tLong = new Long (gc.getTime().getTime());
				Date compareDate = new Date(tLong.longValue());
			
				if (lastModDate.compareTo(compareDate)>=0) {
				    doc.appendToContentBuffer("<span class=\"wpsFlagText\">");
				    doc.appendToContentBuffer("&nbsp;");
				    doc.appendToContentBuffer(ResourceHandler.getMessage(pRequest.getLocale(), "NewIndicator", ppe));
				    doc.appendToContentBuffer("</span>");
				}
			}
			
			doc.appendToContentBuffer("</span>");
	     }
        //--- Special folder name
		else if(String.class.isInstance(value)) {
			doc.appendToContentBuffer("<span>");
			String specialFolder = (String)value;
			String href = "";
			cell.setNoWrap(false);
			Object o = null;
			
			if( specialFolder != null ) {
				//--- Set the appropriate portlet URI
				if( specialFolder.equals(":FolderAllDocuments") ) {
		  			o = portletUtils.createPortletURIWithStrutsURL(request, "/viewAllDocs.do");
				}
				else if( specialFolder.equals(":FolderLockedDocuments") ) {
					o = portletUtils.createPortletURIWithStrutsURL(request, "/viewLockedDocs.do");
				}
				else if( specialFolder.equals(":FolderTasks") ) {
					o = portletUtils.createPortletURIWithStrutsURL(request, "/viewTasks.do");
				}
				else if( specialFolder.equals(":FolderTasks2") ) {
					o = portletUtils.createPortletURIWithStrutsURL(request, "/viewTasks2.do");
				}
				// ":FolderUpdates" and unknown keys match no action, so the href stays empty.
				if(o != null) {
					portletUtils.addParameter(o, "reqFolderName", PDMUtils.encodeInternal(specialFolder));
					href = o.toString();
				}

				doc.appendToContentBuffer("<a href=\"");
				doc.appendToContentBuffer(href);
				doc.appendToContentBuffer("\">");
				doc.appendToContentBuffer("<img border=\"none\"");
				// Flat key/icon pairs: even indexes hold keys and the next odd index holds the
				// icon path, so the loop steps by two. A key with no match gets an img without a
				// src.
				String[] iconStrMap = {":FolderAllDocuments", server + "images/icons/AllDocuments_Tree.gif",
						":FolderLockedDocuments", server + "images/icons/AllDocumentsLocked_Tree.gif",
						":FolderTasks", server + "images/icons/DraftsPrivate_Tree.gif",
						":FolderTasks2", server + "images/icons/Drafts_Tree.gif",
						":FolderUpdates", server + "images/icons/ViewFolderList.gif"	
						};
 				for( int i=0; i<iconStrMap.length; i+=2)
 			    if( specialFolder.equals(iconStrMap[i]) )
 			       doc.appendToContentBuffer(" src=\"" + iconStrMap[i+1] + "\"");
 
				// The message key is the folder key without its colon, so ":FolderAllDocuments"
				// looks up "FolderAllDocuments"; the same text serves as alt, title and visible
				// label.
				String altText = ResourceHandler.getMessage(rc.getLocale(), specialFolder.substring(1), ppe);			   	
				doc.appendToContentBuffer(" alt=\"" + altText + "\"");
				doc.appendToContentBuffer(" title=\"" + altText + "\">");

				doc.appendToContentBuffer(altText);
				doc.appendToContentBuffer("&nbsp;");
	    		doc.appendToContentBuffer("</a>");
	    		
	    		doc.appendToContentBuffer("</span>");
		    }
		}
		else {
		    // Any other value, including null, renders an empty span holding a non-breaking space.
		    doc.appendToContentBuffer("<span>");
		    doc.appendToContentBuffer("&nbsp;");
		    doc.appendToContentBuffer("</span>");
		}
        
        // Turns the buffered markup into the renderer's output for this cell.
        return doc.createOutput(rc);
    }
	/**
	 * Escapes the five HTML-special characters so names, titles and descriptions cannot break the
	 * markup or the quoted attributes they are written into, e.g. a<"b" becomes
	 * a&lt;&quot;b&quot;. A null input returns null.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return null;
		// The capacity is only a starting size; escaped characters make the result longer than the
		// input.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The single quote uses a numeric reference, so escaped text is also safe inside
				// single-quoted attributes.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
