/*
 * Renders one table cell as an HTML fragment built in a buffered wrapper. It resolves the servlet
 * request and session, the portlet request and session derived from them, and the environment for
 * that portlet session, then reads the session's "page" attribute. When both the request's
 * "currentColumn" attribute and the cell value are present, it reads the column's property from
 * the session's "displayElementList"; otherwise it writes a span holding &nbsp;.
 */
package com.ibm.wps.pdm.render;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class LinkCellRender extends HTMLDefaultCellRenderer {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)	throws RendererException 
	{

		// documentFactory constructs either a HTML Document or a HTML Document Fragment
		HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		
		// Use the methods in the doc to append output to the response
		doc.createBuffers();
		
		// The cast requires the rendering context's request to be an HttpServletRequest, or a
		// ClassCastException is thrown.
		HttpServletRequest request = (HttpServletRequest) rc.getRequest();

		HttpSession session = rc.getSession();
		
		PortletApiUtils portletUtils = PortletApiUtils.getInstance();	
									
		// The portlet request comes from the servlet request through the shared PortletApiUtils
		// instance.
		PortletRequest pRequest = (PortletRequest)portletUtils.getPortletRequest(request);
		
		PortletSession pSession = pRequest.getPortletSession(); 
		
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		String page = (String)session.getAttribute("page");

		// cell value is retrieved from CellInfo object
		Object columnObj = rc.getRequest().getAttribute("currentColumn");
		Object value     = info.getValue();

		if((columnObj != null) && (value != null))
		{
		  // currentColumn counts from 1, so column 1 reads list index 0; a value of 0 or one past
		  // the list size throws IndexOutOfBoundsException.
		  int currentColumn = ((Integer)columnObj).intValue();
		  List uiDisplayElementList = (List)rc.getSession().getAttribute("displayElementList");
      UIDisplayElement uiDisplayElement = (UIDisplayElement)uiDisplayElementList.get(currentColumn - 1);
      
      String property = uiDisplayElement.getProperty();
    }
		else
		{  
			// &nbsp; keeps the span from being empty when the column or the value is missing.
			doc.appendToContentBuffer("<span>");
			doc.appendToContentBuffer("&nbsp;");
			doc.appendToContentBuffer("</span>");
		}
					
		
		return doc.createOutput(rc);
	}

}
