/*
 * Renders the clipping preview. A request with a preview data key moves the matching
 * ClippingPreviewData from the servlet context into the session. updatePreview then builds an
 * annotation from the html_clip_elements parameter, stores it in the config, generates content for
 * the client device and saves it in the session under PREVIEW_CONTENT. A request without a key
 * clears that content instead. In every case preview.jsp is then included to display the result,
 * and GET is handled the same as POST.
 */
package com.ibm.wps.portlets.clipper.editor;

import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.editor.util.AnnotationUtil;
import com.ibm.wps.portlets.clipper.editor.util.PreviewSupport;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.w3c.dom.html.HTMLDocument;

public class ClippingPreviewServlet extends HttpServlet {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	public static final String NAME_PREFIX = "com.ibm.wps.portlets.clipper.";
	public static final String PREVIEW_DATA_KEY = "previewDataKey";
	public static final String PREVIEW_DATA = NAME_PREFIX + "previewData";
	public static final String PREVIEW_CONTENT = NAME_PREFIX + "previewContent";
	public static final String CLIENT_DEVICE_ID = NAME_PREFIX + "clientDeviceId";
	
	private static final String PREVIEW_JSP = "/WEB-INF/jsp/preview.jsp";		
	
	public void init() throws ServletException {
		super.init();	
	}
		
	public void doGet(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException {
LogSupport.getInstance().debug("**# ClippingPreviewServlet doGet() - Entry." ); 		
		doPost(req, resp);
LogSupport.getInstance().debug("**# ClippingPreviewServlet doGet() - Exit." ); 		
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException {
LogSupport.getInstance().debug("**# ClippingPreviewServlet doPost() - Entry." ); 
		// Passes true so a session exists for the attributes stored below.
		HttpSession session = req.getSession(true);
		ServletContext servletContext = getServletContext();		
		try {
			String previewDataKey = req.getParameter(PREVIEW_DATA_KEY);
LogSupport.getInstance().debug("**# ClippingPreviewServlet doPost() - key = " + previewDataKey ); 
			if(previewDataKey!=null) {
				ClippingPreviewData previewData = 
					(ClippingPreviewData)servletContext.getAttribute(previewDataKey);
				if(previewData!=null) {
LogSupport.getInstance().debug("**# ClippingPreviewServlet doPost() - Found data for key " + previewDataKey); 					
					// Found data for given key
					session.removeAttribute(PREVIEW_CONTENT);
					session.setAttribute(PREVIEW_DATA, previewData);
					// Taking the entry out of the context makes the handoff happen once; a later
					// request with the same key finds nothing here and reuses the data already in
					// the session.
					servletContext.removeAttribute(previewDataKey);
				}			
				// Runs even when the context had no entry, and then works from the PREVIEW_DATA
				// stored by an earlier request.
				updatePreview(req, resp);
			}
			else {
				session.removeAttribute(PREVIEW_CONTENT);
			}																																			
		}
		catch(Exception e) {
			// preview servlet failure: the details go to the log, not to the client
			log("ClippingPreviewServlet doPost() - preview failed", e);
			// The message is written before the JSP include below, so the page output follows it.
			resp.getWriter().println("The preview cannot be generated.");
		}
		
		// always display view
		String requestURL = PREVIEW_JSP;
	    RequestDispatcher rd = req.getRequestDispatcher(requestURL);
	    rd.include(req, resp);
LogSupport.getInstance().debug("**# ClippingPreviewServlet doPost() - Exit." ); 	    		
	}

	/**
	 * Generate the preview and place it in the session.	 
	 */	
	private void updatePreview(HttpServletRequest req, HttpServletResponse response) 
		throws ServletException, IOException {
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Entry." ); 
		HttpSession session = req.getSession();		
		ClippingPreviewData previewData = 
			(ClippingPreviewData)session.getAttribute(PREVIEW_DATA);
		String htmlClipElements = req.getParameter("html_clip_elements");
		String clientDeviceName = req.getParameter(CLIENT_DEVICE_ID);

		// Each missing input returns without writing PREVIEW_CONTENT, so any content already in
		// the session is kept.
		if(previewData==null) {
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Missing preview data!" ); 		
			return;
		}
		
		if(htmlClipElements==null) {
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Missing preview clip elements!" ); 		
			return;
		}

		if(clientDeviceName==null) {
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Missing client device ID!" ); 		
			return;
		}

LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Extracting parameters..." ); 		
		String content = previewData.getContent();
		HTMLDocument originalDoc = previewData.getDocument();
		ClippingConfig originalConfig = previewData.getConfig();
		previewData.getPortletURL();	
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Generating annotator..." ); 				
		String annotation = AnnotationUtil.generateAnnotator(htmlClipElements, originalDoc, true);
		((ClippingConfigImpl)originalConfig).setAnnotation(annotation);
		String generatedContent = PreviewSupport.generate(content, originalConfig, clientDeviceName, req);
LogSupport.getInstance().debug("**# ClippingPreviewServlet updatePreview() - Storing result..." ); 		
		session.setAttribute(PREVIEW_CONTENT, generatedContent);				
	}	
}
