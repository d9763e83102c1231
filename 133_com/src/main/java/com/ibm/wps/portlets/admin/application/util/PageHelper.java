/*
 * Reads the portal content and layout models for the admin portlets. It resolves page IDs to
 * content nodes, collects child pages one level deep or recursively, gathers every LayoutControl
 * under a page's layout root, and looks up localized page and portlet titles. String and ObjectID
 * overloads convert through AdminPortletUtils and delegate to one another. The recursive helpers
 * append into a caller-supplied ArrayList. ModelExceptions are traced and swallowed, so callers
 * receive an empty or partial list, null, or an empty title instead of an exception. Portlet
 * titles use two datastore homes fetched once at class load and shared by all calls.
 */
package com.ibm.wps.portlets.admin.application.util;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.customizer.util.CModelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
* Helper class to handle CM Page
 */
public class PageHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Northwind Inc. 2001, 2006 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.";

    /**
     * Built during class initialization from the Class object cached in pageHelperClass, which
     * loadClass fills on first use.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(PageHelper.pageHelperClass == null ? (PageHelper.pageHelperClass = loadClass("com.ibm.wps.portlets.admin.application.util.PageHelper")) : PageHelper.pageHelperClass);

    /**
     * Resolved once from ResourceHomeFactory with a null second argument and shared by every
     * getPortletTitle call; a failure here happens during class initialization.
     */
    private static final PortletInstanceHome portletInstanceHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PageHelper.portletInstanceHomeClass == null ? (PageHelper.portletInstanceHomeClass = loadClass("com.ibm.wps.datastore.PortletInstanceHome")) : PageHelper.portletInstanceHomeClass, null);
    private static final PortletDescriptorHome portletDescriptorHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PageHelper.portletDescriptorHomeClass == null ? (PageHelper.portletDescriptorHomeClass = loadClass("com.ibm.wps.datastore.PortletDescriptorHome")) : PageHelper.portletDescriptorHomeClass, null);

        /**
            * Get ContentNode from a specified pageOid
            * @param request PortletRequest
            * @param pageOid ObjectID of page
            * @return ContentNode
            */
    public static ContentNode getContentNode(PortletRequest request, String pageOid) {
        // The logging state is read once per call and reused for entry, error and exit traces.
        boolean isLogging = logger.isLogging(111);
        ContentNode contentNode = null;
        if (isLogging) {
            logger.entry(111, "getContentNode", "pageOid=[" + pageOid + "]");
        }

        if (pageOid == null) {
            // A null id returns null without touching the content model.
            return null;
        }

        try {
            // The string is converted to an ObjectID, and the located object is cast to
            // ContentNode; only ModelException is caught, and it leaves contentNode null.
            ObjectID objectID = AdminPortletUtils.getObjectIDFromString(pageOid);
            ContentModel cModel = ModelUtil.from(request).getContentModel();
            contentNode = (ContentNode) cModel.getLocator().findByID(objectID);
        } catch (ModelException e) {
            if (isLogging) {
                logger.text(111, "getContentNode", "ModelException", e);
            }
        }

        if (isLogging) {
            logger.exit(111, "getContentNode", contentNode);
        }
        return contentNode;
    }

    /**
    * Get all children pages from a specified pageOid
    * @param request PortletRequest
    * @param id the string value of ContentNode ID
    * @return all children pages in an ArrayList
    */
    public static ArrayList getAllChildrenPages(PortletRequest request, String id) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging) {
            logger.entry(111, "getAllChildrenPages(request,string)", "pageOid=[" + id + "]");
        }

        // Returned empty when the id does not resolve; if a ModelException is thrown part way
        // through the recursion, the pages already appended stay in the list.
        ArrayList allPagesList = new ArrayList();

        try {
            ContentModel cModel = ModelUtil.from(request).getContentModel();
            // getContentNode handles its own ModelException, so this try covers getContentModel
            // and the recursive walk.
            ContentNode cNode = getContentNode(request, id);
            if (cNode != null) {
                // The starting page is not included; for a page A with children B (which has child
                // D) and C, the list becomes B, D, C.
                getChildPage(request, cModel, cNode, allPagesList);
            }
        } catch (ModelException entry) {
            if (isLogging) {
                logger.text(111, "getAllChildrenPages(request,string)", "ModelException", entry);
            }
        }

        if (isLogging) {
            logger.exit(111, "getAllChildrenPages(request,string)", allPagesList.size());
        }
        return allPagesList;
    }

    /**
    * Get all children pages from a specified pageOid
    * @param request PortletRequest
    * @param pageOid page object id
    * @return ArrayList
    */
    public static ArrayList getAllChildrenPages(PortletRequest request, ObjectID pageOid) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging) {
            logger.entry(111, "getAllChildrenPages(request,objectid)", "pageOid=[" + pageOid + "]");
        }

        // Delegates to the string variant, passing the string form of the ObjectId.
        ArrayList returnArray = null;
        // The string variant always returns a list, never null, so calling size on the result
        // below is safe.
        String stringID = AdminPortletUtils.getStringObjectID(pageOid);
        returnArray = getAllChildrenPages(request, stringID);

        if (isLogging) {
            logger.exit(111, "getAllChildrenPages(request,objectid)", returnArray.size());
        }
        return returnArray;

    }

    /**
    * Get the children of a ContentNode
    * @param request PortletRequest
    * @param cModel ContentModel
    * @param cNode ContentNode
    * @param allPagesList all children pages in a list
    * @throws ModelException
    */
    public static void getChildPage(PortletRequest request, ContentModel cModel, ContentNode cNode, ArrayList allPagesList) throws ModelException {

        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getChildPage", cNode);

        // Each child is appended before its own subtree is walked, giving depth-first pre-order;
        // recursion depth equals the depth of the page tree.
        Iterator it = cModel.getChildren(cNode);
        ContentNode aCNode = null;
        while (it.hasNext()) {
            aCNode = (ContentNode) it.next();
            // The list belongs to the caller and is only appended to, never cleared, so repeated
            // calls with the same list accumulate entries.
            allPagesList.add(aCNode);
            getChildPage(request, cModel, aCNode, allPagesList);
        }

        if (isLogging)
            logger.exit(111, "getChildPage");
    }

    /**
    * Get all portlets on a page
    *
    * @param request PortletRequest
    * @param stringPageOid page object id
    * @return ArrayList
    */
    public static ArrayList getAllPortletsOnPage(PortletRequest request, String stringPageOid) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getAllPortletsOnPage(request,string)", "stringPageOid=[" + stringPageOid + "]");
        ArrayList allPortletsList = new ArrayList();

        // The string is converted and the ObjectID overload supplies the list, replacing the empty
        // one created above.
        ObjectID pageOid = AdminPortletUtils.getObjectIDFromString(stringPageOid);
        allPortletsList = getAllPortletsOnPage(request, pageOid);

        if (isLogging)
            logger.exit(111, "getAllPortletsOnPage(request,string)", allPortletsList.size());
        return allPortletsList;
    }

    /**
    * Get all portlets on a page from the specified pageOid
    *
    * @param request PortletRequest
    * @param pageOid page object id
    * @return ArrayList
    */
    public static ArrayList getAllPortletsOnPage(PortletRequest request, ObjectID pageOid) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getAllPortletsOnPage(request,objectid)", "pageOid=[" + pageOid + "]");
        ArrayList allPortletsList = new ArrayList();

        try {
            ModelUtil.from(request);
            // Fetches the layout model of the given page; its root is cast to LayoutNode, and a
            // null root leaves the list empty.
            LayoutModel layoutModel = CModelUtil.getLayoutModel(request, pageOid);
            LayoutNode parent = (LayoutNode) layoutModel.getRoot();
            if (parent != null) {
                // Only the root's descendants are collected; the root itself is never added.
                getChildPortlets(request, layoutModel, parent, allPortletsList);
            } else {
                if (isLogging)
                    logger.text(111, "getAllPortletsOnPage(request,objectid)", "parent==null");
            }
        } catch (ModelException entry) {
            if (isLogging)
                logger.text(111, "getAllPortletsOnPage(request,objectid)", "ModelException", entry);
        }

        if (isLogging)
            logger.exit(111, "getAllPortletsOnPage(request,objectid)", allPortletsList.size());
        return allPortletsList;
    }

    /**
    * Get all portlets on a page
    * @param request PortletRequest
    * @param layoutModel LayoutModel
    * @param parent LayoutNode whose descendants are searched
    * @param allPortletsList collected LayoutControl nodes
    * @throws ModelException
    */
    public static void getChildPortlets(PortletRequest request, LayoutModel layoutModel, LayoutNode parent, ArrayList allPortletsList) throws ModelException {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getChildPortlets(layoutmodel)", parent);

        // Recursion continues into every child, not only into LayoutControls, so controls nested
        // in containers are found; for root to container X to controls P and Q, the list gets P
        // and Q but not X.
        Iterator it = layoutModel.getChildren(parent);
        LayoutNode aParent = null;
        while (it.hasNext()) {
            aParent = (LayoutNode) it.next();
            if (aParent instanceof LayoutControl) {
                allPortletsList.add(aParent);
            } else {
                if (isLogging) {
                    if (aParent == null) {
                        logger.text(111, "getChildPortlets(layoutmodel)", "aParent==null");
                    } else {
                        logger.text(111, "getChildPortlets(layoutmodel)", "aParent not instanceof LayoutControl, aParent.getClass()=[" + aParent.getClass() + "] aParent.toString()=[" + aParent.toString() + "]");
                    }
                }
            }
            getChildPortlets(request, layoutModel, aParent, allPortletsList);
        }
        if (isLogging)
            logger.exit(111, "getChildPortlets(layoutmodel)");
    }

    /**
    * Get the localized title of a page
    * @param request PortletRequest
    * @param pageOid page object id
    * @return page title, or an empty string
    */
    public static String getPageTitle(PortletRequest request, ObjectID pageOid) {
        boolean isTracing = logger.isLogging(111);
        if (isTracing)
            logger.entry(111, "getPageTitle", pageOid);
        // A null ID yields an empty string, not null, unlike getContentNode and getPortletTitle.
        if (pageOid == null)
            return "";
        String title = "";
        try {
            ContentModel cModel = ModelUtil.from((ServletRequest) request).getContentModel();
            // The located object is cast to Localized, and its title is chosen for the request's
            // locale by LocaleHelper.
            Localized pageObj = (Localized) cModel.getLocator().findByID(pageOid);

            title = LocaleHelper.getTitle(pageObj, request.getLocale());
            // A null title becomes an empty string, so when no exception escapes, callers never
            // receive null here.
            if (title == null)
                title = "";
        } catch (ModelException e) {
            if (isTracing)
                logger.text(111, "getPageTitle", "Failed to get page title", e);
        }
        if (isTracing)
            logger.exit(111, "getPageTitle", title);
        return title;
    }

    /**
    * Get pages under a specified page
    *
    * @param request PortletRequesst
    * @param pageOid page object id
    * @return ArrayList
    */
    public static ArrayList getDirectChildrenPages(PortletRequest request, ObjectID pageOid) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getDirectChildrenPages(request,string)", pageOid);

        // Only one level is read, with no recursion, and the ObjectID is resolved directly through
        // the locator instead of through getContentNode.
        ArrayList allPagesList = new ArrayList();
        try {
            ContentModel cModel = ModelUtil.from(request).getContentModel();
            ContentNode cNode = (ContentNode) cModel.getLocator().findByID(pageOid);
            if (cNode != null) {
                Iterator it = cModel.getChildren(cNode);
                ContentNode aCNode = null;
                while (it.hasNext()) {
                    aCNode = (ContentNode) it.next();
                    allPagesList.add(aCNode);
                }
            }
        } catch (ModelException entry) {
            if (isLogging)
                logger.text(111, "getDirectChildrenPages(request,string)", "ModelException", entry);
        }

        if (isLogging)
            logger.exit(111, "getDirectChildrenPages(request,string)", allPagesList.size());
        return allPagesList;
    }

    /**
    * Get title of a portlet in the request's locale
    * @param request PortletRequest
    * @param windowId String
    * @return String
    */
    public static String getPortletTitle(PortletRequest request, String windowId) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getPortletTitle(request,string)", windowId);

        // The request's locale selects which localized portlet title is returned.
        String portletTitle = getPortletTitle(request.getLocale(), windowId);

        if (isLogging)
            logger.exit(111, "getPortletTitle(request,string)", portletTitle);
        return portletTitle;
    }

    /**
    * Get title of a portlet
    * @param locale Locale
    * @param windowId String
    * @return String
    */
    public static String getPortletTitle(Locale locale, String windowId) {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "getPortletTitle(locale,string)", windowId);

        // Stays null if the ID does not convert, no instance or descriptor is found, or any
        // exception occurs.
        String portletTitle = null;
        try {
            // Lookup chain: the window ID string becomes an ObjectID, which finds the
            // PortletInstance, whose PortletDescriptor is wrapped in a PortletStub to determine
            // the title for the locale.
            ObjectID portletWindowOid = AdminPortletUtils.getObjectIDFromString(windowId);
            if (portletWindowOid != null) {
                if (isLogging)
                    logger.text(111, "getPortletTitle(locale,string)", "PortletWindowOid:" + portletWindowOid);
                PortletInstance portletInstance = (PortletInstance) portletInstanceHome.find(portletWindowOid);
                if (portletInstance != null) {
                    if (isLogging)
                        logger.text(111, "getPortletTitle(locale,string)", "PortletInstance is found");
                    PortletDescriptor portletDescriptor = portletDescriptorHome.findByPortletInstance(portletInstance);
                    if (portletDescriptor != null) {
                        if (isLogging)
                            logger.text(111, "getPortletTitle(locale,string)", "PortletDescriptor is found");
                        portletTitle = new PortletStub(portletDescriptor).determineTitle(locale);
                        
                    }
                }
            }
        } catch (Exception ex) {
            // Catches any Exception, runtime ones included, so a failing lookup returns null
            // instead of propagating.
            if (isLogging)
                logger.text(111, "getPortletTitle(locale,string)", "Exception thrown while getting portlet title", ex);
        }

        if (isLogging)
            logger.exit(111, "getPortletTitle(locale,string)", portletTitle);
        return portletTitle;
    }

    /**
     * Turns ClassNotFoundException into a NoClassDefFoundError with the original as cause, so
     * static initializers can call it without handling a checked exception.
     */
    static  Class loadClass( String className )  {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw (NoClassDefFoundError)( new NoClassDefFoundError() ).initCause( e );
        }
    }

    /**
     * These fields have no initializers, so their declaration after the static initializers that
     * fill them does not reset them; adding an explicit null initializer here would clear the
     * cached values after those initializers have run.
     */
    static  Class pageHelperClass;
    static  Class portletInstanceHomeClass;
    static  Class portletDescriptorHomeClass;
}
