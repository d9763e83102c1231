/*
 * Builds the per-request edit bean that the MyLinks pages render from the user's stored portlet
 * data. init delegates to the parent and turns a failure there into a new UnavailableException.
 * createEditBean must run before any JSP that reads the request attribute "mylinksEditBean". Links
 * are kept in PortletData as numbered "%%i.name" and "%%i.url" pairs below a next-free index
 * stored under "%%Key.Index". createEditBean walks that whole range, so code that writes entries
 * has to keep the index in step.
 */
package com.ibm.wps.portlets.myLinks;

import com.ibm.wps.portlets.AbstractPortletController;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * WpsMyLinksBaseController.java
 *
 * base controller that builds the edit bean for the MyLinks controllers
 */

public class WpsMyLinksBaseController extends AbstractPortletController {

     private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-B88, "
            + "(C) Copyright Example Corp. 2001, 2002 - " + "All Rights reserved.";

    /**
     * These are keys in the user's PortletData: control keys are "%%" followed by a word, while
     * link entries use "%%" plus a number, e.g. "%%2.name" and "%%2.url".
     */
    protected static final String myLinkViewParm = "%%View.Size";

    /**
     * Holds, as a decimal string, the next free link index rather than the number of live links,
     * because deletes leave gaps below it.
     */
    protected static final String myLinkKeyIxParm = "%%Key.Index";

    protected static final String myLinkItemParm = "%%";

    /**
     * Joins a display name to its index in edit-bean keys, e.g. "News:%%2", so two links with the
     * same name stay distinct in the bean's sorted map.
     */
    protected static final String myLinkItemKey = ":" + myLinkItemParm;

    /**
     * Set to "true" so that the next edit render shows the import form.
     */
    protected static final String myLinkDoImport = "%%Do.Import";

    protected static final String myLinkImportErr = "%%Import.Error";

    /**
     * Holds the attribute prefix of the link chosen for editing, such as "%%2".
     */
    protected static final String myLinkEditKey = "%%Edit.Key";

    /**
     * Set from the image.base setting on each createEditBean call, with a trailing separator
     * added.
     */
    protected String ImageBase = null;

    protected int viewCnt = 10;
    
    /**
     * init() 
     *
     * initialize this portlet
     */
    public void init(PortletConfig portletConfig) throws UnavailableException {
        if (portletConfig.getContext().getLog().isDebugEnabled())
            portletConfig.getContext().getLog().debug("WpsMyLinksBaseConroller.init()");
        try {
            // A failure in the parent's init is logged and rethrown as a new UnavailableException
            // whose message carries the original's text.
            super.init(portletConfig);
        } catch (UnavailableException e) {
            if (portletConfig.getContext().getLog().isErrorEnabled())
                portletConfig.getContext().getLog().error(
                        "WpsMyLinksBaseController: " + "Unable to initialize\n" + e);
            throw new UnavailableException("WpsMyLinksBaseController: " + "Unable to initialize." + e);
        }
        if (portletConfig.getContext().getLog().isDebugEnabled())
            portletConfig.getContext().getLog().debug("WpsMyLinksBaseConroller.init() ended");
    }
    
    /**
     * public WpsMyLinksEditBean createEditBean(PortletRequest request, PortletResponse response)
     * create the edit bean and store it in the request
     *
     */
    public WpsMyLinksEditBean createEditBean(PortletRequest request, PortletResponse response)
            throws UnavailableException {
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksBaseController.createEditBean()");
        // image.base is required; without it the render fails with UnavailableException instead of
        // building a bean.
        ImageBase = request.getPortletSettings().getAttribute("image.base");
        if (ImageBase == null) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("init(): Parameters missing");
            throw new UnavailableException("Init Parameters missing");
        }
        // Ensures a separator so image names can be appended: "/img" becomes "/img/", while
        // "/img/" or "c:\img\" stay as they are.
        if (!ImageBase.endsWith("/") && !ImageBase.endsWith("\\"))
            ImageBase = ImageBase + "/";
        WpsMyLinksEditBean editBean = new WpsMyLinksEditBean();
        // The bean is stored in the request before it is filled, but callers include their JSP
        // only after this method returns, so the JSP sees the full bean.
        request.setAttribute("mylinksEditBean", editBean);
        PortletAction saveAction = new DefaultPortletAction("save");
        PortletURI saveURI = response.createURI();
        // Both the form's save target and the return link carry the "save" action.
        saveURI.addAction(saveAction);
        editBean.setSaveURI(saveURI.toString());
        PortletURI returnURI = response.createReturnURI();
        returnURI.addAction(saveAction);
        editBean.setReturnURI(returnURI.toString());
        PortletData data = request.getData();
        String cntStr = (String) data.getAttribute(myLinkKeyIxParm);
        int itemCnt = 0;
        // A missing or non-numeric index leaves itemCnt at 0, so no links are listed.
        if (cntStr != null)
            try {
                int cnt = Integer.parseInt(cntStr);
                itemCnt = cnt;
            } catch (NumberFormatException e) {
            }
        // Walks every index below the stored next-free index and lists a slot only if both its
        // name and URL exist, so deleted slots are skipped; with index "3" and slot 1 deleted,
        // keys "A:%%0" and "C:%%2" are added.
        for (int i = 0; i < itemCnt; i++) {
            String link = (String) data.getAttribute(myLinkItemParm + Integer.toString(i) + ".name");
            String url = (String) data.getAttribute(myLinkItemParm + Integer.toString(i) + ".url");
            if (link != null && url != null) {
                String keyName = link + myLinkItemKey + Integer.toString(i);
                editBean.addUserSelectedLink(keyName, url);
            }
        }
        String viewStr = (String) data.getAttribute(myLinkViewParm);
        // A missing or unparsable setting yields 10.
        int viewCount = 10;
        if (viewStr != null)
            try {
                int cnt = Integer.parseInt(viewStr);
                viewCount = cnt;
            } catch (NumberFormatException e) {
            }
        editBean.setViewCount(viewCount);
        // The image base goes through encodeURL so it can be used as a link in the rendered page.
        editBean.setImageBase(response.encodeURL(ImageBase));
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMyLinksBaseController.createEditBean() ended");
        return editBean;
    }
}
