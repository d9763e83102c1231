/*
 * Mutable holder for one preview's source content, parsed HTML document, clipping config and
 * portlet URL. ClippingPreviewServlet takes it from the servlet context, keeps it in the session,
 * and reads the content, document and config from it to generate the preview.
 */
package com.ibm.wps.portlets.clipper.editor;

import com.ibm.wps.portlets.clipper.common.ClippingConfig;

import java.net.URL;

import org.w3c.dom.html.HTMLDocument;

public class ClippingPreviewData {

    public String getContent() {
        return fContent;
    }
    public ClippingConfig getConfig() {
        return fConfig;
    }
    public HTMLDocument getDocument() {
        return fDocument;
    }
    public URL getPortletURL() {
        return fPortletURL;
    }
    public void setContent(String content) {
        fContent = content;
    }
    public void setConfig(ClippingConfig config) {
        fConfig = config;
    }
    public void setDocument(HTMLDocument doc) {
        fDocument = doc;
    }    
    public void setPortletURL(URL url) {
        fPortletURL = url;
    }    
    
    /**
     * No setter checks its argument, and each field stays null until its setter is called.
     */
    private String fContent;
    private HTMLDocument fDocument;
    private ClippingConfig fConfig;    
    private URL fPortletURL;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

}
