package com.ibm.wps.pdm.render.version;

import com.ibm.dm.content.ContentItem;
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
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.w3c.dom.html.HTMLElement;

/**
 * Display the status of this document.  If the version of the document being 
 * viewed is the current version of the document, note it as active.  If it is
 * not, note it as archived.
 *
 */
public class StatusVersionCellRender extends HTMLDefaultCellRenderer {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use" +
        ", duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * renderCell method overrides default render call for production table cell
     * receives currently rendering context, the cell to render, and the cell info
     * object needed to display cell info.
     *
     */
    
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
        throws RendererException
    {
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory()
            .createHTMLDocumentFragmentWrapper();
        PortletApiUtils portletUtils = PortletApiUtils.getInstance();
        HttpServletRequest request = (HttpServletRequest) rc.getRequest();
        PortletRequest pRequest  = (PortletRequest) portletUtils.getPortletRequest(request);
        PortletSession pSession = pRequest.getPortletSession();        
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

        /* get the bean from the session, get the current document */
        PDMBaseBean bean = (PDMBaseBean) pSession.getAttribute("currBean");
        // The session attribute "currBean" must hold a PDMViewBean here, because the currently
        // viewed document is read from it.
        ContentItem currDoc = ((PDMViewBean) bean).getCurrDoc();

        Object value = info.getValue();

        if (value instanceof ContentItem)
        {
            ContentItem currVer = (ContentItem) value;
            HTMLElement span = doc.createSPANElement();

            // Without a current document, or a version on this row, no status is shown and the
            // span gets a &nbsp; placeholder instead.
            if (currDoc != null && currVer != null && currVer.getVersion() != null)
            {
                String status = "";

                // Versions are matched by name only. The row whose version name equals the current
                // document's is "DocumentActive". Every other row is "DocumentArchived", and so is
                // every row when the current document has no version. When that version exists,
                // its name is dereferenced, so it must be non-null.
                if (currDoc.getVersion() != null
                    && currDoc.getVersion().getName().equals(currVer.getVersion().getName()))
                    status = ResourceHandler.getMessage(pRequest.getLocale(), "DocumentActive", ppe);
                else
                    status = ResourceHandler.getMessage(pRequest.getLocale(), "DocumentArchived", ppe);

                // The status text is a localized message looked up with the portlet request's
                // locale.
                span.appendChild(doc.createTextNode(status));
                doc.appendToContentFragment(span);
            }
            else
            {
                span.appendChild(doc.createMarkupTextNode("&nbsp;"));
                doc.appendToContentFragment(span);
            }
        }                        
        return doc.createOutput(rc);

    }

}
