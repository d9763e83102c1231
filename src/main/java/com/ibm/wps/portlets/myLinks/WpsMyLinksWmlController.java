/*
 * Drives a WML view of a user's link list kept as PortletData attributes: each link is a pair
 * "<key>.name" and "<key>.url", new keys are "%%<n>" with n taken from a counter stored in
 * "%%Key.Index", and "%%Edit.Key" holds the key chosen for editing. doActionEvent reads the
 * submitted button and field parameters, changes those attributes and stores them. A later doEdit
 * consumes "%%Edit.Key", hands that link to the edit bean and clears the key, while doView and
 * doHelp only include their JSPs. Selecting a link must therefore happen in an action before the
 * edit render can show it.
 */
package com.ibm.wps.portlets.myLinks;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Wireless Markup Language version of the MyLinks Portlet Controller.
 */

public class WpsMyLinksWmlController extends WpsMyLinksBaseController {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright "
            + "Example Corp. 2001, 2002 - All Rights reserved.";

    protected String wmlViewJSP = null;
    protected String wmlEditJSP = null;
    /**
     * Help page path, set in init and again in doView, and read by doHelp.
     */
    protected String wmlHelpJSP = null;

    public void init(PortletConfig config) throws UnavailableException, NumberFormatException {

        // The base controller is set up first; only the help path is fixed here.
        super.init(config);
        wmlHelpJSP = "/WEB-INF/jsp/wpsQuickLinksHelp.jsp";
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doView()");

        // The JSP paths are re-read from the portlet settings on every view. doEdit reads its
        // JSP path from the settings itself.
        String wmlViewJSP = request.getPortletSettings().getAttribute("wml.view.jsp");
        String wmlEditJSP = request.getPortletSettings().getAttribute("wml.edit.jsp");
        wmlHelpJSP = "/WEB-INF/jsp/wpsQuickLinksHelp.jsp";

        // Both settings must exist even though only the view page is included here; otherwise the
        // portlet is reported unavailable.
        if ((wmlViewJSP != null) && (wmlEditJSP != null)) {
            createEditBean(request, response);
            getPortletConfig().getContext().include(wmlViewJSP, request, response);
        }
        else {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("init(): Parameters missing");
            throw new UnavailableException("Init Parameters missing");
        }

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doView() ended");
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doEdit()");

        PortletData d = request.getData();
        WpsMyLinksEditBean bean = createEditBean(request, response);

        // The key was stored by the "myLinks" selection branch of doActionEvent.
        String key = (String) d.getAttribute("%%Edit.Key");
        if (key != null) {
            String name = (String) d.getAttribute(key + ".name");
            String url = (String) d.getAttribute(key + ".url");
            bean.setUserSelectedEditLink(key, name, url);
            // The selection is consumed so the next edit render starts empty; a failed store is
            // only logged because the bean already holds the link.
            d.removeAttribute("%%Edit.Key");
            try {
                d.store();
            }
            catch (IOException e) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksWmlController.doEdit(): Exception: " + e);
            }
        }

        String wmlEditJSP = request.getPortletSettings().getAttribute("wml.edit.jsp");
        getPortletConfig().getContext().include(wmlEditJSP, request, response);

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doEdit() ended");
    }

    /**
     * The parameter checks are independent rather than else-if, so one request can trigger several
     * of them, always in the order OK, Delete, selection, Add.
     */
    public void doActionEvent(ActionEvent event) throws PortletException {

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doActionEvent()");

        if (null == event) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("WpsMyLinksWmlController.doActionEvent(): null action exception");
            throw new PortletException("WpsMyLinksWmlController.doActionEvent(): null action");
        }

        event.getRequest().getContentType();

        String s = event.getRequest().getParameter("Ok_button");
        if (s != null) {
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMyLinksWmlController.doActionEvent(): OK/Cancel button");

            PortletData d = event.getRequest().getData();
            d.removeAttribute("%%Edit.Key");
            try {
                d.store();
            }
            catch (IOException e) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksWmlController.doActionEvent(): Exception: " + e);
            }
        }

        // Image buttons submit their click coordinates as "name.x" and "name.y", so the ".x"
        // parameter signals the press.
        s = event.getRequest().getParameter("Delete_button.x");
        if (s != null) {
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMyLinksWmlController.doActionEvent(): Delete button");

            PortletData d = event.getRequest().getData();
            String k = event.getRequest().getParameter("myLinks");
            if (k != null) {
                d.removeAttribute(k + ".name");
                d.removeAttribute(k + ".url");
                try {
                    d.store();
                }
                catch (IOException e) {
                    if (getPortletLog().isErrorEnabled())
                        getPortletLog().error("WpsMyLinksWmlController.doActionEvent(): Exception: " + e);
                }
            }
        }

        s = event.getRequest().getParameter("myLinks");
        if (s != null) {
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMyLinksWmlController.doActionEvent(): Select OnChange");

            PortletData d = event.getRequest().getData();
            d.setAttribute("%%Edit.Key", s);
            try {
                d.store();
            }
            catch (IOException e) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksWmlController.doActionEvent(): Exception: " + e);
            }
        }

        s = event.getRequest().getParameter("Add_button.x");
        if (s != null) {
            if (getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMyLinksWmlController.doActionEvent(): Add button");

            PortletData d = event.getRequest().getData();
            // The counter starts at 0 when absent or unparsable; with "3" stored, the new link
            // becomes "%%3.name"/"%%3.url" and "4" is written back.
            String k = (String) d.getAttribute("%%Key.Index");
            int i = 0;
            boolean added = false;
            if (k != null) {
                try {
                    i = Integer.parseInt(k);
                }
                catch (NumberFormatException e) {
                    i = 0;
                }
                d.removeAttribute("%%Key.Index");
            }

            String name = event.getRequest().getParameter("myLinkName").trim();
            String url = event.getRequest().getParameter("myLinkUrl").trim();

            // An empty name stores nothing and sets no error; the name is cut to 60 characters and
            // the URL to 255.
            if (name != null && name.length() != 0) {
                if (name.length() > 60)
                    name = name.substring(0, 60);

                // On an invalid URL nothing is stored; the message and the raw inputs go on the
                // request so the edit page can show them again.
                if (validate(url)) {
                    if (url != null && url.length() != 0) {

                        if (url.length() > 255)
                            url = url.substring(0, 255);

                        d.setAttribute("%%" + Integer.toString(i) + ".name", name);
                        d.setAttribute("%%" + Integer.toString(i) + ".url", url);
                        i = i + 1;
                        added = true;
                    }
                }
                else {
                    String editError = getPortletConfig().getContext().getText("nls.mylinks", "error.edit.invalidUrl",

                        event.getRequest().getLocale());
                    event.getRequest().setAttribute("editError", editError);
                    event.getRequest().setAttribute("link", event.getRequest().getParameter("myLinkName"));
                    event.getRequest().setAttribute("url", event.getRequest().getParameter("myLinkUrl"));
                }
            }
            // The counter is written back whether or not a link was added.
            d.setAttribute("%%Key.Index", Integer.toString(i));

            // The link being edited is stored again under a fresh index, and its old attributes
            // are then removed once that succeeded, so an edit works as an add followed by a delete.
            String editKey = event.getRequest().getParameter("Edit_key");
            // An empty edit key means a plain add, so nothing is removed.
            if (added && editKey.length() > 0) {
                d.removeAttribute(editKey + ".name");
                d.removeAttribute(editKey + ".url");
            }

            try {
                d.store();
            }
            catch (IOException e) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("WpsMyLinksWmlController.doActionEvent(): Exception: " + e);
            }
        }

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksWmlController.doActionEvent() ended");
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {

        // Uses the path fixed in init.
        getPortletConfig().getContext().include(wmlHelpJSP, request, response);
    }

    private boolean validate(String link) {

        // check the existence of a "://" string and that the url names a protocol known to the platform.
        if (link.indexOf("://") == -1)
            return false;
        try {
            new URL(link);
            return true;
        }
        catch (MalformedURLException e) {
            return false;
        }
    }

}
