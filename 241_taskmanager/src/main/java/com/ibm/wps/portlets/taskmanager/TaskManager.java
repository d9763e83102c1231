package com.ibm.wps.portlets.taskmanager;

import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.Locale;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portletcontainer.PortletRequestImpl;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Task Manager portlet. Lists the portlets of the current page, sets the window state of the
 * selected portlet to NORMAL and minimizes all others.
 * 
 */

public class TaskManager extends AbstractPortlet implements ActionListener {
    /**
     * Standard copyright notice.
     */
    private final static String COPYRIGHT = "Licensed Materials - "
            + "Property of Northwind Systems, 5724-B88, " + "(C) Copyright Northwind Systems 2001, "
            + "2002 - All Rights reserved.";
    public static final String SELECT_TASK_JSP = "/WEB-INF/jsp/selectTask.jsp";
    public static final String ACTION_TASKMGR = "action_taskmgr";
    // Trace and log id
    public static final String LOGPREFIX = ":: TASKMANAGER ::  ";

    public static final String ATT_URI = "portleturi";
    public static final String ATT_TASKBEAN = "taskmgrbean";
    public static final String ATT_SELECTED_OID = "selectedoid";
    public static final String ATT_TASKMGR_OID = "taskmgroid";

    public void init(PortletConfig config) throws UnavailableException {
        super.init(config);
    }

    public void doView(PortletRequest request, PortletResponse response)
            throws PortletException, IOException {

        // always refresh the data bean on re-entry
        refreshBean(request);
        // create the portletURI for action requests that select items
        // from the list "Task Manager"
        PortletAction taskMgrAction = new DefaultPortletAction(ACTION_TASKMGR);
        // The return URI carries the ACTION_TASKMGR action, so a selection from the list reaches
        // actionPerformed, which stores the chosen oid before the next render.
        PortletURI uri = response.createReturnURI();
        uri.addAction(taskMgrAction);
        request.setAttribute(ATT_URI, uri);
        // include the JSP
        getPortletConfig().getContext().include(SELECT_TASK_JSP, request, response);
    }

    /**
     * Rebuilds the task list on every render and pushes a window state for each portlet on the
     * current page: NORMAL for the selected one, MINIMIZED for all the others.
     */
    public void refreshBean(PortletRequest request) {

        TaskMgrBean bean = new TaskMgrBean();
        PortletSession session = request.getPortletSession();
        PortletLog log = getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug(LOGPREFIX + "refreshing data bean");
        }
        /*
         * Selects the portlets of the current page and sets their window states through the
         * Tracker. The selected portlet oid is kept in the session.
         */
        RunData runData = RunData.from(request);
        PageMap pageMap = PageMap.from(runData);
        // Page object for current page
        ObjectID pageID = Tracker.getPage(runData);
        Page page = (Page) pageMap.get(pageID);

        User user = (User) runData.getUser();

        // Get the selected oid
        String oidtoshow = (String) session.getAttribute(ATT_SELECTED_OID);
        // Get the portlet instance oid
        String taskmgrOidString = (String) session.getAttribute(ATT_TASKMGR_OID);
        // The portlet's own instance id is cached in the session on first use and read back from
        // there afterwards.
        if (taskmgrOidString == null) {
            taskmgrOidString = ((PortletRequestImpl) request).getPortletInstanceEntry().getPiid()
                    .toString();
            session.setAttribute(ATT_TASKMGR_OID, taskmgrOidString);
        }
        // Both oids are parsed as decimal ints. A selected oid that is not a number counts as no
        // selection.
        int taskmgrOid = Integer.parseInt(taskmgrOidString);
        int selectedPortletOid = -1;
        // -1 means nothing has been selected yet. The loop then replaces it with the first portlet
        // component it meets.
        if (oidtoshow == null) {
            selectedPortletOid = -1;
        } else {
            try {
                selectedPortletOid = Integer.parseInt(oidtoshow);
            } catch (NumberFormatException nfe) {
                oidtoshow = null;
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(LOGPREFIX + "Page ID is " + pageID.toString());
            log.debug(LOGPREFIX + "Page Name is " + (page != null ? page.getName() : null));
            log
                    .debug(LOGPREFIX
                            + "TaskManager piid is "
                            + ((PortletRequestImpl) request).getPortletInstanceEntry().getPiid()
                                    .intValue());
            log.debug(LOGPREFIX + "oidtoshow session attribute is " + oidtoshow);
        }
        // Process if page is not null and user has VIEW permission on the page
        if ((page != null) && (((Permission) page.getPermission()).hasPermission(Permission.VIEW))) {
            PageInstance pageinstance = page.getInstance();
            try {
                // Select the components list for the current page
                ComponentInstance[] componentList = ComponentInstance.find(pageinstance);
                // Iterate over all components
                // Add the component's title and OID to the bean
                for (int i = 0; i < componentList.length; ++i) {

                    ComponentInstance temp = componentList[i];
                    ObjectID coid = temp.getObjectID();

                    ObjectID poid = temp.getPortletInstanceObjectID();
                    // only process on portlet components
                    // and NOT for the Task Manager itself
                    if (poid != null && poid.intValue() != taskmgrOid) {
                        // Load the portlet descriptor & portlet instances
                        PortletInstance portletinstance = PortletInstance.find(temp);
                        PortletDescriptor pd = PortletDescriptor.find(portletinstance);
                        String title = pd.getTitle(request.getLocale());
                        // fall back to the language-only locale, then to the portlet name
                        if (title == null) {
                            Locale tempLocale = request.getLocale();
                            String lang = tempLocale.getLanguage();
                            String country = tempLocale.getCountry();
                            // Keeps the first two letters of the language, for example en_US gives
                            // "en". A language shorter than two characters is kept as it is.
                            lang = lang.substring(0, Math.min(2, lang.length()));
                            Locale newLocale = new Locale(lang, "");
                            title = pd.getTitle(newLocale);
                            if (title == null) {
                                title = pd.getName();
                            }
                        }
                        // Only active portlets the user may view are listed. The window state
                        // below is still set for every portlet component, listed or not.
                        if (pd.isActive()
                                && AccessControl.hasPermission(user, Permission.VIEW,
                                        ObjectType.PORTLET, pd.getObjectID())) {
                            bean.addPortlet(coid.toString(), title);
                        }
                        // Set the window state for the portlet
                        // clear portlet on entry
                        Tracker.clearPortletState(runData, coid);

                        // select the first Portlet by default
                        if (selectedPortletOid == -1)
                            selectedPortletOid = coid.intValue();
                        // If the stored oid matches no component on this page, every portlet ends
                        // up MINIMIZED.
                        if (coid.intValue() == selectedPortletOid) {
                            // set NORMAL for the selected portlet
                            if (log.isDebugEnabled())
                                log.debug(LOGPREFIX + "restoring portlet " + title + ": "
                                        + coid.intValue());
                            Tracker.pushPortletState(runData, coid, PortletWindow.State.NORMAL);
                        } else {
                            // set MINIMIZED for all other portlets
                            if (log.isDebugEnabled())
                                log.debug(LOGPREFIX + "minimizing portlet " + title + ": "
                                        + coid.intValue());
                            Tracker.pushPortletState(runData, coid, PortletWindow.State.MINIMIZED);

                        }
                        if (log.isDebugEnabled()) {
                            log.debug("Portlet Instance " + title + ": " + coid.intValue()
                                    + " has WindowState "
                                    + Tracker.getPortletState(runData, coid));
                        }
                    }
                } // For each portlet component on this page

                // set the index of the selected oid
                bean.setSelectedIdx(oidtoshow);
                // The bean is stored only after the whole loop succeeds. On DataBackendException
                // the previous bean stays in the session.
                session.setAttribute(ATT_TASKBEAN, bean);
            } catch (DataBackendException dbe) {
                if (log.isErrorEnabled())
                    log.error("Error find component instances for current page", dbe);
            }
        } else if (log.isDebugEnabled())
            log.debug(LOGPREFIX + " Page is null or no permission ");
    }

    /**
     * Handle the ActionEvents given by the TaskManager list selection
     */

    public void actionPerformed(ActionEvent event) {
        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
        // The action's name is not checked, so every action event overwrites the stored selection.
        DefaultPortletAction action = (DefaultPortletAction) event.getAction();
        PortletLog log = getPortletLog();
        // A missing parameter stores null, which makes the next render select the first portlet
        // again.
        String oidtoshow = request.getParameter("selectedoid");
        session.setAttribute(ATT_SELECTED_OID, oidtoshow);
        if (log.isDebugEnabled())
            log.debug(LOGPREFIX + "actionPerformed:: Selected OID is: " + oidtoshow);
    }
}
