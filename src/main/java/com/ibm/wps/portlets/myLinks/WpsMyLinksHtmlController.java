/*
 * Handles the view, edit and help modes and the form actions of the MyLinks portlet, keeping each
 * user's links in PortletData. doActionEvent runs before rendering. It either imports an uploaded
 * multipart file or reacts to the OK, QuickLinks, Delete, select and Add controls by changing
 * stored attributes. Import and edit errors reach the render through request attributes. doEdit
 * then picks the import-error, import or edit JSP from those attributes and the stored flags,
 * clearing one-shot flags after reading them.
 */
package com.ibm.wps.portlets.myLinks;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

/**
 * WpsMyLinksHtmlController.java
 */

public class WpsMyLinksHtmlController extends WpsMyLinksBaseController {
     private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    /**
     * JSP paths filled by readSettings from the portlet settings; they stay null until it runs, so
     * each method that includes one of them calls readSettings first.
     */
    protected String editJSP = null;
    protected String viewJSP = null;
    protected String importJSP = null;
    protected String importErrorJSP = null;
    protected String helpJSP = null;
    /**
     * Upload limit in bytes: 0x10000 is 65536 (64 KiB); readSettings replaces it with
     * max_import_size kilobytes times 1024, and keeps the previous value when that setting is
     * absent.
     */
    protected int maxImportSize = 0x10000;

    /**
     * public void init(PortletConfig) throws UnavailableException, NumberFormatException 
     *
     * initialize this portlet
     */
    public void init(PortletConfig portletConfig)
        throws UnavailableException, NumberFormatException
    {
        super.init(portletConfig);
    }
    
    /**
     * public void doView(PortletRequest portletRequest, PortletResponse portletResponse) 
     *
     * process doView and return accordingly
     */
    public void doView(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, IOException {
        // Settings are read first so viewJSP is set before the include below.
        readSettings(portletRequest);
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHTMLController.doView()");
        // The returned bean is not kept here; the view JSP finds it in the request attribute that
        // createEditBean set.
        createEditBean(portletRequest, portletResponse);
        getPortletConfig().getContext().include(viewJSP, portletRequest, portletResponse);
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHTMLController.doView() ended");
    } // end doView
    
    /**
     * public void doEdit(PortletRequest, PortletResponse)
     *
     * process doEdit and return accordingly
     */
    public void doEdit(PortletRequest portletRequest, PortletResponse portletResponse) throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHTMLController.doEdit()");
        readSettings(portletRequest);
        PortletData data = portletRequest.getData();
        WpsMyLinksEditBean editBean = createEditBean(portletRequest, portletResponse);
        // An import error set by doActionEvent for this request takes precedence, so a failed
        // upload shows its message instead of the import form again.
        if (portletRequest.getAttribute("importError") != null)
            getPortletConfig().getContext().include(
                    importErrorJSP,
                    portletRequest,
                    portletResponse);
        else if ((String) data.getAttribute(myLinkDoImport) != null) {
            // The import flag is one-shot: it is removed and stored before the import JSP is
            // included, so the next edit render shows the normal edit page unless the QuickLinks
            // control sets it again; a failed store is only logged and the page still renders.
            data.removeAttribute(myLinkDoImport);
            try {
                data.store();
            } catch (IOException e) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksHtmlController.doEdit(): Exception: " + e);
           }
            getPortletConfig().getContext().include(
                    importJSP,
                    portletRequest,
                    portletResponse);
        } else {
            // The stored edit key names a link's attribute prefix, such as "%%3", whose name and
            // URL are copied into the bean so the form opens prefilled; the key is then removed so
            // the prefill applies to one render only.
            String editKey = (String) data.getAttribute(myLinkEditKey);
            if (editKey != null) {
                String editName = (String) data.getAttribute(editKey + ".name");
                String editUrl = (String) data.getAttribute(editKey + ".url");
                editBean.setUserSelectedEditLink(editKey, editName, editUrl);
                data.removeAttribute(myLinkEditKey);
                try {
                    data.store();
                } catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksHtmlController.doEdit(): Exception: " + e);
                }
            }
            getPortletConfig().getContext().include(
                    editJSP,
                    portletRequest,
                    portletResponse);
        }
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHTMLController.doEdit() ended");
    } // end doEdit
    
    /**
     * public void doActionEvent(ActionEvent)
     *
     * process the import, OK, QuickLinks, delete, select and add actions
     */
    public void doActionEvent(ActionEvent anEvent)
        throws PortletException
    {
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent()");
        // A null event is rejected before any request data is read.
        if (null == anEvent) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): null action exception");
            throw new PortletException("WpsMyLinksHtmlController.doActionEvent(): null action");
        }
        ServletRequest request = ((Event) anEvent).getRequest();
        String contentType = request.getContentType();
        // A multipart body means the import file was posted; any other content type is treated as
        // the edit form's controls.
        if (contentType != null &&
            contentType.toLowerCase().startsWith("multipart/form-data"))
        {
            // Import QuickLinks form
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): Import QuickLinks form");
            // Needed here because the size check below uses maxImportSize from the current
            // settings.
            readSettings(((Event) anEvent).getRequest());
            String error;
            try {
                int contentLength = request.getContentLength();
                // The size check runs first, so an oversized upload or one of unknown length is
                // not read and reports the size error.
                WpsMyLinksImportForm importForm = (contentLength < 0 || contentLength > maxImportSize) ? null : new WpsMyLinksImportForm(request.getInputStream(), getPortletLog());
                if (importForm == null) {
                    error = getPortletConfig().getContext().getText("nls.mylinks", "text.edit.sizeError", ((Event) anEvent).getRequest().getLocale());
                    ((Event) anEvent).getRequest().setAttribute("importError", error);
                } else if (!validateImportfile(importForm)) {
                    getPortletLog().debug("this is invalid import");
                    error = getPortletConfig().getContext().getText("nls.mylinks", "text.edit.invalidImport", ((Event) anEvent).getRequest().getLocale());
                    ((Event) anEvent).getRequest().setAttribute("importError", error);
                } else if (!importForm.isImportCancelled()) {
                    PortletData data = ((Event) anEvent).getRequest().getData();
                    Iterator itor = importForm.getImportDataIterator();
                    String ixStr = (String) data.getAttribute(myLinkKeyIxParm);
                    int itemIx = 0;
                    // New entries are appended from the current next-free index, so earlier links
                    // keep their keys.
                    if (ixStr != null) {
                        int cnt = Integer.parseInt(ixStr);
                        itemIx = cnt;
                        data.removeAttribute(myLinkKeyIxParm);
                    }
                    while (itor.hasNext()) {
                        String name = (String) itor.next();
                        String urlStr = importForm.getImportDataValue(name);
                        // Entries whose scheme would run as script are skipped without using up an
                        // index.
                        if (hasScriptScheme(urlStr))
                            continue;
                        // Names are cut to 60 and URLs to 255 characters, the same limits the Add
                        // control applies.
                        if (name.length() > 60)
                            name = name.substring(0, 60);
                        if (urlStr.length() > 255)
                            urlStr = urlStr.substring(0, 255);
                        data.setAttribute(myLinkItemParm + Integer.toString(itemIx) + ".name", name);
                        data.setAttribute(myLinkItemParm + Integer.toString(itemIx) + ".url", urlStr);
                        itemIx++;
                    }
                    // Example: with a stored index of "5" and three entries, one of them a
                    // javascript: URL, the other two land at %%5 and %%6 and the index becomes
                    // "7".
                    data.setAttribute(myLinkKeyIxParm, Integer.toString(itemIx));
                    data.store();
                }
            }catch (Exception x) {
                // Any failure during import is logged and reported through importError.
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): IOException: " + x);
                error = getPortletConfig().getContext().getText("nls.mylinks", "text.edit.invalidImport", ((Event) anEvent).getRequest().getLocale());
                ((Event) anEvent).getRequest().setAttribute("importError", error);
           }
        }else {
            // OK button
            String button = ((Event) anEvent).getRequest().getParameter("Ok_button");
            // Image buttons post name.x coordinates; a client can instead name the button in
            // Image_parameter, and the "none" default lets the equals tests below run without a
            // null check.
            String imageParameter = ((Event) anEvent).getRequest().getParameter("Image_parameter");
            if (imageParameter == null)
                imageParameter = "none";
            // The tests below are separate ifs, not else-ifs, so one request can trigger several
            // of them in order.
            if (button != null) {
                if (getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): OK/Cancel button");
                // OK or Cancel clears the import flag, import error and pending edit key, so the
                // next edit render shows the plain edit page.
                PortletData data = ((Event) anEvent).getRequest().getData();
                data.removeAttribute(myLinkDoImport);
                data.removeAttribute(myLinkImportErr);
                data.removeAttribute(myLinkEditKey);
                try {
                    data.store();
                } catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): Exception: " + e);
                }
            }
            
            // QuickLinks button
            button = ((Event) anEvent).getRequest().getParameter("QuickLinks_button.x");
            if (button != null || imageParameter.equals("QuickLinks_button")) {
                if (getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): QuickLinks button");
                PortletData data = ((Event) anEvent).getRequest().getData();
                // Only sets the flag; doEdit shows the import form on the next edit render and
                // clears it.
                data.setAttribute(myLinkDoImport, "true");
                try {
                    data.store();
                } catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): Exception: " + e);
                }
            }
            
            // Delete button
            button =
                ((Event) anEvent).getRequest().getParameter("Delete_button.x");
            if (button != null || imageParameter.equals("Delete_button")) {
                if (getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): Delete button");
                PortletData data = ((Event) anEvent).getRequest().getData();
                // The posted myLinks value is used directly as the attribute prefix, so "%%3"
                // removes "%%3.name" and "%%3.url"; the next-free index is not lowered, and
                // createEditBean skips the gap.
                String key = ((Event) anEvent).getRequest().getParameter("myLinks");
                if (key != null) {
                    data.removeAttribute(key + ".name");
                    data.removeAttribute(key + ".url");
                    try {
                        data.store();
                    } catch (IOException e) {
                        if (getPortletLog().isErrorEnabled())
                            getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): Exception: " + e);
                    }
                }
            }
            
            // Select OnChange
            String value = ((Event) anEvent).getRequest().getParameter("myLinks");
            // Any request carrying myLinks, a Delete included, stores it as the edit key that
            // doEdit reads on its next render.
            if (value != null) {
                if (getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): Select OnChange");
                PortletData data = ((Event) anEvent).getRequest().getData();
                data.setAttribute(myLinkEditKey, value);
                try {
                    data.store();
                } catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): Exception: " + e);
                }
            }
            
            // Add button
            button = ((Event) anEvent).getRequest().getParameter("Add_button.x");
            if (button != null || imageParameter.equals("Add_button")) {
                if (getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent(): Add button");
                PortletData data = ((Event) anEvent).getRequest().getData();
                // The stored index is removed here and always written back further down, even when
                // nothing is added.
                String ixStr = (String) data.getAttribute(myLinkKeyIxParm);
                int itemIx = 0;
                boolean added = false;
                if (ixStr != null) {
                    try {
                        int cnt = Integer.parseInt(ixStr);
                        itemIx = cnt;
                    } catch (NumberFormatException e) {
                    }
                    data.removeAttribute(myLinkKeyIxParm);
                }
                String link = ((Event) anEvent).getRequest().getParameter("myLinkName").trim();
                String url = ((Event) anEvent).getRequest().getParameter("myLinkUrl").trim();;
                // An empty name adds nothing and sets no error; names longer than 60 characters
                // are cut to 60.
                if (link != null && link.length() != 0) {
                    if (link.length() > 60)
                        link = link.substring(0, 60);
                    // A URL is accepted only if validate finds "://" and a non-script scheme; on
                    // failure the raw posted name and URL go back as request attributes so the
                    // form can show them with the error.
                    if (!(this.validate(url)) || url == null ||  url.length() == 0) {
                        // Set error message and the entered values
                        String edit = getPortletConfig().getContext().getText("nls.mylinks", "error.edit.invalidUrl", ((Event) anEvent).getRequest().getLocale());
                        ((Event) anEvent).getRequest().setAttribute("editError", edit);
                        ((Event) anEvent).getRequest().setAttribute("link", ((Event) anEvent).getRequest().getParameter("myLinkName"));
                        ((Event) anEvent).getRequest().setAttribute("url", ((Event) anEvent).getRequest().getParameter("myLinkUrl"));
                    } else {
                        // The URL is cut to 255 characters only after it has passed validation.
                        if (url.length() > 255)
                            url = url.substring(0, 255);
                        data.setAttribute(myLinkItemParm + Integer.toString(itemIx) + ".name", link);
                        data.setAttribute(myLinkItemParm + Integer.toString(itemIx) + ".url", url);
                        itemIx++;
                        added = true;
                    }
                }
                // Example: with stored index "4", a valid add writes %%4.name and %%4.url and
                // stores "5"; a rejected add stores "4" again.
                data.setAttribute(myLinkKeyIxParm, Integer.toString(itemIx));
                
                // Editing is done as add-then-delete: the new entry gets a fresh index and, once it
                // is stored, the old key's pair is removed.
                String editKey = ((Event) anEvent).getRequest().getParameter("Edit_key");
                // The old pair is removed only when the new entry was written, so a rejected edit
                // keeps the original link.
                if (added && editKey.length() > 0) {
                    data.removeAttribute(editKey + ".name");
                    data.removeAttribute(editKey + ".url");
                }
                
                try {
                    data.store();
                }catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksHtmlController.doActionEvent(): Exception: " + e);
                }
            }
        }
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksHtmlController.doActionEvent() ended");
    } // end doActionEvent
    
    /**
     * public void doHelp(PortletRequest, PortletResponse)
     *
     * include the help JSP
     */
    public void doHelp(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {
        // readSettings runs for its check of the other JSP paths; helpJSP itself is the fixed path
        // set there.
        readSettings(request);
        getPortletConfig().getContext().include(helpJSP, request, response);
    }

    /**
     * private void readSettings(PortletRequest)
     * reads the JSP paths and the import limit from the portlet settings
     */
    private void readSettings(PortletRequest portletRequest) throws UnavailableException {
        // Each call overwrites these fields, so they reflect the settings of the most recent
        // request that read them.
        editJSP = portletRequest.getPortletSettings().getAttribute("html.edit.jsp");
        viewJSP = portletRequest.getPortletSettings().getAttribute("html.view.jsp");
        importJSP = portletRequest.getPortletSettings().getAttribute("html.import.jsp");
        importErrorJSP = portletRequest.getPortletSettings().getAttribute("html.importerror.jsp");
        String importSize =
            portletRequest.getPortletSettings().getAttribute("max_import_size");
        // The help page path is fixed rather than read from the settings.
        helpJSP = "/WEB-INF/jsp/wpsQuickLinksHelp.jsp";
        // max_import_size is in kilobytes: "128" gives 131072 bytes; a non-numeric value makes
        // parseInt throw NumberFormatException out of this method.
        if (importSize != null)
            maxImportSize = Integer.parseInt(importSize) * 1024;
        // Only the four settings-driven paths are checked, since helpJSP is always set above; any
        // one missing makes the caller fail with UnavailableException.
        if (editJSP == null || viewJSP == null || importJSP == null || importErrorJSP == null) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("init(): Parameters missing");
            throw new UnavailableException("Init Parameters missing");
        }
    }

    /** This method will perform some basic validation on the URL passed in as an argument.  It
     * checks that the string contains the characters :// and that its scheme does not run script.
     *
     *
     * @param url
     * @return boolean passed is true if url string passes the check
     */

    private boolean validate(String url) {

        // this part performs a basic check for the existence of ://
        // the string needs to contain this for at least a partial check that a URL has been passed
        if (url.indexOf("://") != -1 && !hasScriptScheme(url)) {

            return true;
        }

        return false;
    }

    /**
     * private boolean hasScriptScheme(String)
     * returns true if the scheme of the url is one that browsers run as script or inline content
     */
    private boolean hasScriptScheme(String url) {
        // Only the text before the first colon counts as the scheme; with no colon there is no
        // scheme and the URL is not flagged.
        int colon = url.indexOf(':');
        if (colon < 0)
            return false;
        StringBuffer scheme = new StringBuffer();
        for (int i = 0; i < colon; i++) {
            char c = url.charAt(i);
            // Spaces and control characters (up to code 32) are dropped and letters lowercased
            // before comparing, so " Java Script:x" yields "javascript" and is caught.
            if (c > ' ')
                scheme.append(Character.toLowerCase(c));
        }
        String s = scheme.toString();
        // Any other scheme, such as "http" or "ftp", returns false.
        return s.equals("javascript") || s.equals("vbscript") || s.equals("data");
    }
    /**
     * private boolean validateImportfile(WpsMyLinksImportForm)
     * this method will validate if file contain quick links file url
     */
    private boolean validateImportfile(WpsMyLinksImportForm importForm) {

        // Validity rests entirely on the indicator the import form set while parsing the upload.
        return importForm.getQuickLinksFileIndicator();

    }
}
