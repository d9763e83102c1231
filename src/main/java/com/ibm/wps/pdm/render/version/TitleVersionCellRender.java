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
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLImageElement;

/**
 * Shows the versions of a document
 *
 */
public class TitleVersionCellRender extends HTMLDefaultCellRenderer {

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
        rc.getSession();
        PortletRequest pRequest  = (PortletRequest) portletUtils.getPortletRequest(request);
        PortletResponse pResponse  = (PortletResponse) portletUtils.getPortletResponse(request);
        PortletSession pSession = pRequest.getPortletSession();        
        PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

        // Get the bean
        PDMBaseBean bean = (PDMBaseBean) pSession.getAttribute("currBean");
        // and the server.  If the bean doesn't exist, then we set the server to a default
        String server = "";
        // A missing bean leaves server as "", so the icon path becomes "images/icons/...". The
        // prefix is joined with no separator, so a server value has to end in one itself.
        if (bean != null) server = bean.getServer();

        Object value = info.getValue();

        if (value instanceof ContentItem)
        {

            ContentItem currVersion = (ContentItem) value;

            // Create the URL
            String href = "";
            Object o = null;
            if (portletUtils != null)
            {
                // Each row links to /previewVersion.do. The version name travels in "reqVer" after
                // PDMUtils.encodeInternal.
                o = portletUtils.createPortletURIWithStrutsURL(request, "/previewVersion.do");
                if (o != null)
                {
                    portletUtils.addParameter(o, "reqVer", PDMUtils.encodeInternal(currVersion.getVersion().getName()));
                }
            }
            
            // The href is the URI object's string form, read only after the reqVer parameter has
            // been added to it.
            href = o.toString();
            
            HTMLAnchorElement link = doc.createAElement();
            link.setHref(href);

            // A null or empty version name gives a link holding just &nbsp;, with no icon and no
            // name text.
            if ((currVersion.getVersion().getName() == null) || (currVersion.getVersion().getName().length() == 0))
            {
                link.appendChild(doc.createMarkupTextNode("&nbsp;"));
            }
            else
            {
                HTMLImageElement icon = null;

                icon = doc.createIMGElement();
                icon.setBorder("none");
                icon.setSrc(server + "images/icons/DownloadableFile.gif");

                Text text = doc.createTextNode(currVersion.getVersion().getName());
                // The icon and the spacer are appended to the fragment itself, ahead of the link.
                // They sit outside the anchor, so only the name text is clickable. The output
                // order is icon, &nbsp;, link.
                doc.appendToContentFragment(icon);
                doc.appendToContentFragment(doc.createMarkupTextNode("&nbsp;"));
                link.appendChild(text);

            }
            doc.appendToContentFragment(link);

            // If update flagging is enabled, check whether the document was last updated within the configured days
            Boolean subs = new Boolean(pRequest.getPortletSettings().getAttribute("pdmUpdates"));
            // The "pdmUpdates" setting counts as on only for the string "true", in any letter
            // case. A missing setting counts as off.
            if (subs.booleanValue() && (currVersion.getLastModified() != null))
            {
              int numDays = ppe.getSubNumDays();
              
              Date lastModDate = currVersion.getLastModified();
              GregorianCalendar gc = new GregorianCalendar();
              // The cutoff is this moment moved back numDays calendar days. For numDays 7 it is
              // the current time of day, seven days earlier. With 0, only items modified at or
              // after now are flagged.
              gc.add(GregorianCalendar.DATE, -numDays);
              Long tLong = new Long(gc.getTime().getTime());
              Date compareDate = new Date(tLong.longValue());
              
              int i = lastModDate.compareTo(compareDate);
              
              // The boundary is inclusive: an item modified exactly at the cutoff is still flagged
              // as new.
              if (i >= 0)
              {
                    // The span is opened and closed by separate markup nodes, so the closing node
                    // must stay paired with this one.
                    doc.appendToContentFragment(doc.createMarkupTextNode("<span class=\"wpsFlagText\">"));
                    doc.appendToContentFragment(doc.createMarkupTextNode("&nbsp;"));
                    doc.appendToContentFragment(doc.createTextNode(ResourceHandler.getMessage(pRequest.getLocale(), 
                       "NewIndicator", ppe)));
                    doc.appendToContentFragment(doc.createMarkupTextNode("</span>"));
              }                
            }
        }

        return doc.createOutput(rc);
    }
    
}
