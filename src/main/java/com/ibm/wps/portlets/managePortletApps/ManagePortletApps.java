/*
 * A portlet for managing portlet applications. doView reads the selected application's object key
 * from request parameters or the session and dispatches to helpers for copy, rename, delete,
 * enable or disable, settings, and update. When a session exists, it then includes one of five
 * JSPs. Each helper runs a server command with the application stub and the current user; on
 * failure, logError stores an error key and severity in request attributes for the JSP to show. An
 * update takes two requests: actionPerformed parses the uploaded PAR file into session attributes
 * and flags the info page, and a later view request with inst=y runs doUpdate on those stored
 * bytes.
 */
package com.ibm.wps.portlets.managePortletApps;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.AppPortletInfo;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ClonePortletApplicationCommand;
import com.ibm.wps.command.applications.ConcreteApplicationInfo;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.command.applications.DeletePortletApplicationSettingCommand;
import com.ibm.wps.command.applications.DisablePortletApplicationCommand;
import com.ibm.wps.command.applications.EnablePortletApplicationCommand;
import com.ibm.wps.command.applications.GetPortletApplicationInfoCommand;
import com.ibm.wps.command.applications.GetPortletApplicationPortletsCommand;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.command.applications.QueryPortletApplicationCommand;
import com.ibm.wps.command.applications.RenamePortletApplicationCommand;
import com.ibm.wps.command.applications.SetPortletApplicationSettingCommand;
import com.ibm.wps.command.applications.UpdatePortletApplicationCommand;
import com.ibm.wps.command.portlets.ClonePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.portlets.install.ContentElement;
import com.ibm.wps.portlets.install.MultipartContent;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Acts as its own ActionListener. actionPerformed handles the localWar action that doView attaches
 * to the update form's URI.
 */
public class ManagePortletApps extends AbstractPortlet implements ActionListener {

    /**
     * Default page; doView includes it unless a branch below picks another JSP.
     */
    private final static String VIEW_JSP = "/WEB-INF/jsp/managePortletApps/view.jsp";

    /**
     * Settings page, shown for conf=y and after each savCfg, delPara or addPara step.
     */
    private final static String CONFIG_JSP = "/WEB-INF/jsp/managePortletApps/configure.jsp";

    /**
     * Shown for inf=y; doView runs no command on this path.
     */
    private final static String INFO_JSP = "/WEB-INF/jsp/managePortletApps/info.jsp";

    /**
     * Shown when the request attribute currentState equals INFO_PAGE, which doLocalWARSelect sets
     * after it parses an upload.
     */
    private final static String APP_INFO_JSP = "/WEB-INF/jsp/managePortletApps/appinfo.jsp";

    /**
     * Upload form for the updated PAR file; doView adds a saveURI request attribute carrying the
     * localWar action before including it.
     */
    private final static String UPDATE_JSP = "/WEB-INF/jsp/managePortletApps/update.jsp";

    /**
     * Limit that isNameTooLong applies to copy names, new names and new setting names. Its string
     * form is passed as the single parameter of the nameTooLong message.
     */
    private final static int MAX_NAME_LENGTH = 64;

    /**
     * Set in init; every helper logs through this field, so it is null until init has run.
     */
    protected PortletLog portletLog = null;

    /**
     * Set in init and used by doView to include the chosen JSP.
     */
    protected PortletContext context = null;

    public ManagePortletApps() {
        super();
    }

    /**
     * super.init must run first, because getPortletConfig() reads the config that it stores.
     */
    public void init(PortletConfig config) throws UnavailableException {
        super.init(config);
        this.context = getPortletConfig().getContext();
        this.portletLog = this.context.getLog();
    }

    public PortletLog getPortletLog() {
        return portletLog;
    }

    /**
     * Reads the context from the config on each call rather than returning the cached field.
     */
    public org.apache.jetspeed.portlet.PortletContext getPortletContext() {
        return this.getPortletConfig().getContext();
    }

    // --------------------------------

    /**
     * @param request -
     *            the portlet request
     * @param response -
     *            the portlet response
     * @throws IOException
     * @throws PortletException
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {

        // Stays VIEW_JSP unless a branch below reassigns it, so copy, delete, rename and toggle
        // requests return to the list view.
        String jspName = VIEW_JSP;
        String id = null;

        try {

            // Passing false means no session is created. Without one, the user sees a plain text
            // message and no JSP is included.
            PortletSession session = request.getPortletSession(false);
            if (session == null) {
                response.getWriter().println("Please log in first");
                return;
            }

            // doLocalWARSelect calls toString on this attribute to decode the multipart upload, so
            // a view must set it before an upload is parsed.
            session.setAttribute("encoding", response.getCharacterEncoding());

            if (portletLog.isDebugEnabled()) {
                portletLog.debug("ManagePortletApps, entering doView()");
            }

            /*
             * if currentState is portlet_app_info, then a PAR file has been
             * uploaded and parsed header information should be displayed.
             */
            if (ManagePortletApps.INFO_PAGE.equals((String) request.getAttribute("currentState"))) {
                // display parsed PAR file info:
                jspName = ManagePortletApps.APP_INFO_JSP;
            } else { // other state is where we handle app management
                         // operations

                try {
                    // The parameter holds the string form of an application object key, which
                    // getAppDescr turns back into a key.
                    id = request.getParameter("selectedID");
                } catch (Exception e) {
                    // do nothing, just continue
                }

                // selectedID wins over concrID (each the object key's string form); a missing
                // parameter counts as no selection.
                if (id != null) {
                    // he has checked some radio buttons:
                    session.setAttribute("id", (new StringBuffer()).append("").append(id).toString());
                    // reqId records whichever key came last, from either parameter. id is stored
                    // only for selectedID, and the inst step later reads it back.
                    session.setAttribute("reqId", (new StringBuffer()).append("").append(id).toString());
                } else { // look for different button

                    try {
                        id = request.getParameter("concrID");
                    } catch (Exception e) {
                    }

                    if (id != null) {
                        // concrId is kept for the settings steps, which read it back on a later
                        // request that carries no selection.
                        session.setAttribute("concrId", (new StringBuffer()).append("").append(id).toString());
                        session.setAttribute("reqId", (new StringBuffer()).append("").append(id).toString());
                    }
                }

                // The branches are tested in a fixed order: conf, inf, upd, act, copy, del,
                // rename, and only the first match runs. For example, a non-blank copyName
                // together with del=y copies and does not delete.
                if (id != null) { // configure, info, delete, etc:

                    String copyName = request.getParameter("copyName");
                    String newName = request.getParameter("newName");

                    if ("y".equals(request.getParameter("conf"))) {
                        jspName = ManagePortletApps.CONFIG_JSP;
                    } else if ("y".equals(request.getParameter("inf"))) {
                        jspName = ManagePortletApps.INFO_JSP;
                    } else if ("y".equals(request.getParameter("upd"))) {
                        // show the form that uploads the updated PAR file:
                        PortletAction action = new DefaultPortletAction("localWar");
                        // Submitting the upload form to this URI fires the localWar action, which
                        // actionPerformed handles before the next render.
                        PortletURI uri = response.createURI();
                        uri.addAction(action);
                        request.setAttribute("saveURI", uri.toString());
                        jspName = ManagePortletApps.UPDATE_JSP;
                    } else if ("y".equals(request.getParameter("act"))) {
                        try {
                            // Toggles the state: an active application is disabled, any other is
                            // enabled. The stub is queried here and again inside the helper.
                            if ((this.getAppDescr(request, id)).isActive())
                                this.disableApp(request, id);
                            else
                                this.enableApp(request, id);
                        } catch (Exception e) {
                            // A failed toggle shows the generic errorOccurred message, and the
                            // list view is still rendered.
                            this.logError(request, portletLog, "errorOccurred", "Manage Portlet Apps: Exception: ", "error", e,
                                    null);
                        }
                    } else if ((copyName != null) && (!"".equals(copyName.trim()))) {

                        // he is copying
                        this.copyApp(request, id, copyName);
                    } else if ("y".equals(request.getParameter("del"))) {
                        // delete
                        this.deleteApp(request, id);
                    } else if ((newName != null) && (!"".equals(newName.trim()))) {
                        // rename
                        this.renameApp(request, id, newName);
                    }
                } else { // couldn't find a selected id - maybe he's

                    // finishing a config operation:
                    try {
                        // This fallback only runs when neither selectedID nor concrID was sent,
                        // for example on submits of the settings form.
                        id = (String) session.getAttribute("concrId");
                    } catch (Exception e) {
                        // do nothing
                    }

                    if (id != null) {

                        // Each settings step stays on the settings page so the user sees the
                        // result. If more than one flag is set, only the first one listed runs.
                        if ("y".equals(request.getParameter("savCfg"))) {
                            this.saveConfig(request, id);
                            jspName = ManagePortletApps.CONFIG_JSP;
                        } else if ("y".equals(request.getParameter("delPara"))) {
                            this.deleteParameters(request, id);
                            jspName = ManagePortletApps.CONFIG_JSP;
                        } else if ("y".equals(request.getParameter("addPara"))) {
                            this.addParameter(request, id);
                            jspName = ManagePortletApps.CONFIG_JSP;
                        }
                    }

                    // check for the final step in the install operation
                    // (doUpdate)
                    try {
                        // Replaced because id may still hold the concrId value read above; a
                        // session without "id" leaves it null, so a stale concrete-app id cannot
                        // drive doUpdate.
                        id = (String) session.getAttribute("id");
                    } catch (Exception e) {
                        id = null;
                    }

                    // Both the session id from a selectedID request and inst=y are needed.
                    // doUpdate then applies the bytes stored by the earlier upload.
                    if ((id != null) && "y".equals(request.getParameter("inst"))) {
                        this.doUpdate(request, id);
                    }
                }
            } // endif

        } catch (Exception e) {
            // Failures anywhere in the dispatch are logged, and the chosen JSP is still included
            // below, so the page renders with the stored error key.
            this.logError(request, portletLog, "errorOccurred", "Manage Portlet Apps: Exception: ", "error", e, null);
        }
        // Both the request and the response go to the JSP, so the request attributes set above
        // (errorKey, saveURI, concreteApps) are visible there.
        context.include(jspName, request, response);
        return;
    }

    public void actionPerformed(ActionEvent event) {

        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
        // The cast assumes every action delivered here is a DefaultPortletAction; other action
        // types throw ClassCastException before the name check.
        DefaultPortletAction action = (DefaultPortletAction) event.getAction();

        PortletLog log = getPortletLog();
        if (log.isDebugEnabled())
            log.debug("ManagePortletApps:actionPerformed");

        // Only localWar is handled; any other action name is ignored.
        if ("localWar".equals(action.getName())) {
            /* Handle file form submission */
            doLocalWARSelect(request, session);
        }
    }

    // -----------PRIVATES----------

    private void saveConfig(PortletRequest request, String id) {

        // Form fields come in pairs matched by suffix: value_X holds the value and name_X the
        // setting key. For example, name_3=timeout with value_3=30 sets timeout to 30, and an
        // empty value_3 deletes timeout instead.
        ApplicationDescriptorStub appstub = this.getAppDescr(request, id);
        User user = this.getUser(request);
        String pname, pvalue;

        // Every pair runs its own command, so one failed pair is logged and the loop continues
        // with the rest.
        for (Enumeration pnames = request.getParameterNames(); pnames.hasMoreElements();) {
            pname = (String) pnames.nextElement();
            String prefix = "value_";
            if (pname.startsWith(prefix)) {

                pvalue = request.getParameter(pname);

                if ((pvalue != null) && (!"".equals(pvalue))) {

                    SetPortletApplicationSettingCommand spasc = new SetPortletApplicationSettingCommand();
                    spasc.setApplicationStub(appstub);
                    spasc.setUser(user);
                    // The key is taken from the matching name_X field; if that field is missing,
                    // getParameter returns null and null is passed as the key.
                    spasc.setSetting(request.getParameter("name_" + pname.substring(prefix.length())), pvalue);
                    try {
                        spasc.execute();
                    } catch (CommandFailedException e) {
                        // CommandFailedException wraps the real cause, so the wrapped exception is
                        // logged to give a useful stack trace.
                        this.logError(request, portletLog, "errorOccurred",
                                "Manage Portlet Apps: SetPortletApplicationSettingCommand Exception: ", "error",
                                e.getWrappedException(), null);
                    } catch (Exception e) { // any other
                        this.logError(request, portletLog, "errorOccurred",
                                "Manage Portlet Apps: SetPortletApplicationSettingCommand Exception: ", "error", e, null);
                    } // end 2nd exception block

                } else {
                    // an empty value deletes the setting:
                    DeletePortletApplicationSettingCommand dpasc = new DeletePortletApplicationSettingCommand();
                    dpasc.setApplicationStub(appstub);
                    dpasc.setUser(user);
                    dpasc.setKey(request.getParameter("name_" + pname.substring(prefix.length())));
                    try {
                        dpasc.execute();
                    } catch (CommandFailedException e) {
                        this.logError(request, portletLog, "errorOccurred",
                                "Manage Portlet Apps: DeletePortletApplicationSettingCommand Exception: ", "error",
                                e.getWrappedException(), null);
                    } catch (Exception e) { // any other
                        this.logError(request, portletLog, "errorOccurred",
                                "Manage Portlet Apps: DeletePortletApplicationSettingCommand Exception: ", "error", e, null);
                    } // end 2nd exception block

                } // endif

            } // endif

        } // end for

    } // end saveconfig


    /**
     * Deletes every setting whose check_X box was submitted, using the key in name_X. One command
     * is reused and only its key changes between runs; a failed delete is logged and the loop goes
     * on.
     */
    private void deleteParameters(PortletRequest request, String id) {

        DeletePortletApplicationSettingCommand dpasc = new DeletePortletApplicationSettingCommand();
        dpasc.setApplicationStub(this.getAppDescr(request, id));
        dpasc.setUser(this.getUser(request));

        for (Enumeration pnames = request.getParameterNames(); pnames.hasMoreElements();) {
            String pname = (String) pnames.nextElement();
            String prefix = "check_";
            if (pname.startsWith(prefix)) {
                dpasc.setKey(request.getParameter("name_" + pname.substring(prefix.length())));
                try {
                    dpasc.execute();
                } catch (CommandFailedException e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: DeletePortletApplicationSettingCommand Exception: ", "error",
                            e.getWrappedException(), null);
                } catch (Exception e) { // any other
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: DeletePortletApplicationSettingCommand Exception: ", "error", e, null);
                }
            }
        }
    }

    /**
     * Record an error or status message for the user. The message key and
     * severity are stored in the request attributes errorKey and
     * errorSeverity; the key can be used to look up a message in the
     * nls.managePA resource bundle. If params is non-null it is stored as the
     * errorParams attribute, otherwise that attribute is removed. If an
     * exception is given, PortletLog.error() is invoked with the given message
     * and exception so that administrators can see a stack trace.
     */

    private void logError(PortletRequest request, PortletLog log, String key, String message, String severity, Exception e,
            List params) {

        // Each call overwrites errorKey and errorSeverity. When several steps log in one request,
        // only the last key reaches the JSP, while each exception passed in is still written to
        // the log.
        request.setAttribute("errorKey", key);
        request.setAttribute("errorSeverity", severity);
        if (params != null) {
            request.setAttribute("errorParams", params);
        } else {
            request.removeAttribute("errorParams");
        }

        if (e != null) {
            log.error(message, e);
        }
    }

    /**
     * Adds one setting from newParam and newValue. The name must be non-blank and the value
     * non-empty, or nothing is stored and no message is set.
     */
    private void addParameter(PortletRequest request, String id) {

        SetPortletApplicationSettingCommand spasc;
        String pname = request.getParameter("newParam");
        String pvalue = request.getParameter("newValue");

        if (pname != null && !"".equals(pname.trim()) && pvalue != null && !"".equals(pvalue)) {
            // The name is trimmed before the length check and before it is stored; the value is
            // stored exactly as submitted.
            if (this.isNameTooLong(pname.trim())) {
                List params = new LinkedList();
                // The message parameter is the limit as a string, here "64".
                params.add(String.valueOf(ManagePortletApps.MAX_NAME_LENGTH));
                this.logError(request, portletLog, "nameTooLong", null, "error", null, params);
                return;
            } // end if name too long

            spasc = new SetPortletApplicationSettingCommand();
            spasc.setApplicationStub(this.getAppDescr(request, id));
            spasc.setUser(this.getUser(request));
            spasc.setSetting(pname.trim(), pvalue);
            try {
                spasc.execute();
            } catch (CommandFailedException e) {
                this.logError(request, portletLog, "errorOccurred",
                        "Manage Portlet Apps: SetPortletApplicationSettingCommand Exception: ", "error",
                        e.getWrappedException(), null);
            } catch (Exception e) { // any other
                this.logError(request, portletLog, "errorOccurred",
                        "Manage Portlet Apps: SetPortletApplicationSettingCommand Exception: ", "error", e, null);
            }
        } // end both pname and pvalue exist

    } // end addParameter

    /**
     * Validates the name, clones the application, enables the clone, then clones each portlet of
     * the source into the clone. A failed clone or portlet listing stops the copy; a failed enable
     * is logged and the copy continues.
     */
    private void copyApp(PortletRequest request, String id, String name) {

        ApplicationDescriptorStub appstub = this.getAppDescr(request, id);
        if (this.isNameTooLong(name)) {
            List params = new LinkedList();
            params.add(String.valueOf(ManagePortletApps.MAX_NAME_LENGTH));
            this.logError(request, portletLog, "nameTooLong", null, "error", null, params);
            return;
        } // end if name too long
        // With exclude false, every sibling name counts, so copying an application under its own
        // current name is rejected as appNameExists.
        if (!this.isNameValid(request, appstub, name, false)) {
            this.logError(request, portletLog, "appNameExists", null, "error", null, null);
            return;
        } // end if name not valid

        // clone the app:
        ClonePortletApplicationCommand cpac = new ClonePortletApplicationCommand();
        User usr = this.getUser(request);
        cpac.setUser(usr);
        cpac.setApplicationStub(appstub);
        cpac.setNameOfNewApp(name);
        // An empty portlet table is passed here; the portlets are cloned one by one further down.
        cpac.setPortletTable(new Hashtable());

        try {
            cpac.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: ClonePortletApplicationCommand Exception: ", "error", e.getWrappedException(), null);
            return;
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: ClonePortletApplicationCommand Exception: ", "error", e, null);
            return;
        } // need to enable the new app

        // Enabling and the portlet clones below both target this new stub; the listing that
        // follows reads the source stub.
        ApplicationDescriptorStub newstub = cpac.getNewApplicationStub();
        EnablePortletApplicationCommand epac = new EnablePortletApplicationCommand();
        epac.setApplicationStub(newstub);
        epac.setUser(usr);

        try {
            epac.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: EnablePortletApplicationCommand Exception: ", "error", e.getWrappedException(), null);
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: EnablePortletApplicationCommand Exception: ", "error", e, null);
        } // stubs for CONCRETE portlets in original app

        // Lists the portlets of the source application, not of the clone, so each one can be
        // copied across.
        GetPortletApplicationPortletsCommand gpap = new GetPortletApplicationPortletsCommand();
        gpap.setUser(usr);
        gpap.setApplicationStub(appstub);

        try {
            gpap.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: getPortletApplicationPortletsCommand Exception: ", "error",
                    e.getWrappedException(), null);
            return;
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps:k getPortletApplicationPortletsCommand Exception: ", "error", e, null);
            return;
        } // endtry

        Hashtable portlets = (Hashtable) gpap.getPortletsList();
        if (portlets != null) {

            Iterator concretePorts = portlets.keySet().iterator();
            // One clone command is reused; only the portlet stub and the clone name change between
            // runs.
            ClonePortletCommand cpc = new ClonePortletCommand();
            cpc.setApplicationStub(newstub);
            cpc.setUser(usr);
            while (concretePorts.hasNext()) {
                PortletStub stub = (PortletStub) portlets.get(concretePorts.next());

                cpc.setPortletStub(stub);
                // Clone names append the new application name, for example portlet News copied
                // into application Sales becomes News_Sales.
                cpc.setCloneName((new StringBuffer()).append(stub.getName()).append("_").append(name).toString());
                try {
                    cpc.execute();
                } catch (CommandFailedException e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: clonePortletCommand Exception: ", "error", e.getWrappedException(), null);
                    // don't return if one fails: best effort
                    // for the remaining portlets
                } catch (Exception e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: clonePortletCommand Exception: ", "error", e, null);
                }
            } // end while concretePorts
        } // end if portlets != null

        return;
    } // end copyApp


    /**
     * Turns the id string into an object key and queries the matching application. On any failure
     * it logs and returns null without setting errorKey, so callers get null.
     */
    private ApplicationDescriptorStub getAppDescr(PortletRequest request, String id) {

        QueryPortletApplicationCommand qpac = new QueryPortletApplicationCommand();

        qpac.setObjectKey(ObjectKey.getObjectKey(id));
        qpac.setUser(this.getUser(request));

        try {
            qpac.execute();
        } catch (Exception e) {
            portletLog.error("Manage Portlet Apps: QueryPortletApplicationCommand Exception: ", e);
            return null;
        }

        return qpac.getApplicationStub();
    }

    // Names must be no longer than 64 characters.
    private boolean isNameTooLong(String name) {

        // A name of exactly 64 characters passes; 65 is too long.
        if (name.length() > ManagePortletApps.MAX_NAME_LENGTH)
            return true;

        return false;
    } // end isNameTooLong

    // Names must be unique among the applications.
    private boolean isNameValid(PortletRequest request, ApplicationDescriptorStub stub, String newName, boolean exclude) {

        // Lists all concrete applications under the root of the given stub and rejects newName if
        // any of them already uses it. Backend or command errors set errorOccurred, and the method
        // then returns true.
        try {
            ApplicationDescriptorStub root = stub.getRootDescriptorStub();

            String appname;
            GetPortletApplicationsCommand gpac = new GetPortletApplicationsCommand();
            gpac.setUser(this.getUser(request));
            gpac.setApplicationStub(root);
            gpac.execute();
            Hashtable concrMap = (Hashtable) gpac.getConcreteApplicationsList();

            Iterator concreteApps = concrMap.values().iterator();
            String name = stub.getName();
            while (concreteApps.hasNext()) {

                // With exclude true, applications named like the stub itself are skipped. For
                // siblings A and B, renaming A to A passes, while renaming A to B, or copying A as
                // A with exclude false, fails.
                appname = ((ApplicationDescriptorStub) concreteApps.next()).getName();
                // i.e. unless name is the same and we've said exclude same
                // names...
                if (!appname.equals(name) || !exclude) {
                    // ok, we're comparing it to something whose name is
                    // different, so check:
                    if (appname.equals(newName)) {
                        return false; // it's NOT valid
                    }
                } // endif

            } // end while

        } catch (DataBackendException be) {
            this.logError(request, portletLog, "errorOccurred", null, "error", null, null);
        } catch (CommandException ce) {
            this.logError(request, portletLog, "errorOccurred", null, "error", null, null);
        }
        // return true if it is
        return true;
    } // end isNameValid

    private void renameApp(PortletRequest request, String id, String newName) {

        // The rename check uses exclude true, so a name that matches only the application's
        // current name is accepted.
        ApplicationDescriptorStub stub = this.getAppDescr(request, id);

        if (this.isNameTooLong(newName)) {
            List params = new LinkedList();
            params.add(String.valueOf(ManagePortletApps.MAX_NAME_LENGTH));
            this.logError(request, portletLog, "nameTooLong", null, "error", null, params);
            return;
        } // end if name too long
        if (!this.isNameValid(request, stub, newName, true)) {
            this.logError(request, portletLog, "appNameExists", null, "error", null, null);
            return;
        } // end if name not valid

        // Only the selected application is renamed; its concrete child
        // applications are left unchanged.

        RenamePortletApplicationCommand rpac = new RenamePortletApplicationCommand();
        rpac.setApplicationStub(stub);
        rpac.setUser(this.getUser(request));
        rpac.setNewName(newName);

        try {
            rpac.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: RenamePortletApplicationCommand Exception: ", "error", e.getWrappedException(),
                    null);
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: RenamePortletApplicationCommand Exception: ", "error", e, null);
        }
    } // end renameApp


    private void deleteApp(PortletRequest request, String id) {

        // get a stub to the selected application and call delete

        User user = this.getUser(request);
        ApplicationDescriptorStub stubby = this.getAppDescr(request, id);

        // One delete command is reused for every target; only its stub changes between runs.
        DeletePortletApplicationCommand dpac = new DeletePortletApplicationCommand();
        dpac.setUser(user);

        // A non-concrete application has its concrete applications deleted first. If listing them
        // fails, the method returns before deleting anything.
        if (!stubby.isConcrete()) {

            // if the target is NOT a concrete app, first delete all of
            // its concrete apps

            GetPortletApplicationsCommand gpac = new GetPortletApplicationsCommand();
            gpac.setUser(user);
            gpac.setApplicationStub(stubby);

            try {
                gpac.execute();
            } catch (CommandFailedException e) {

                this.logError(request, portletLog, "errorOccurred",
                        "Manage Portlet Apps: GetPortletApplicationsCommand CommandFailed Exception: ", "error",
                        e.getWrappedException(), null);
                return;
            } catch (Exception e) {
                this.logError(request, portletLog, "errorOccurred",
                        "Manage Portlet Apps: GetPortletApplicationsCommand unexpected Exception: ", "error", e, null);
                return;
            }
            Hashtable concrmap = (Hashtable) gpac.getConcreteApplicationsList();

            Iterator concreteApps = concrmap.keySet().iterator();
            while (concreteApps.hasNext()) {

                // call uninstall portlet app command on each:
                ApplicationDescriptorStub stubby2 = (ApplicationDescriptorStub) concrmap.get(concreteApps.next());
                // A failed child delete is logged and skipped, and the parent delete below is
                // still attempted.
                dpac.setApplicationStub(stubby2);

                try {
                    dpac.execute();
                } catch (CommandFailedException e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: DeletePortletApplicationCommand CommandFailedException: ", "error",
                            e.getWrappedException(), null);
                    continue;
                } catch (Exception e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "Manage Portlet Apps: DeletePortletApplicationCommand Exception: ", "error", e, null);
                    continue;
                }
            }

        } // if the target is NOT a concrete app


        // now delete the selected app itself
        dpac.setApplicationStub(stubby);

        try {
            dpac.execute();
            // show message iff attempt wasn't to delete a concrete app
            if (!stubby.isConcrete())
                this.logError(request, portletLog, "uninstallSuccess", null, "success", null, null);
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: DeletePortletApplicationCommand CommandFailedException: ", "error",
                    e.getWrappedException(), null);
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: DeletePortletApplicationCommand unexpected Exception: ", "error", e, null);
        }
    } // end deleteApp

    /**
     * Enables the application behind id and stores errorOccurred if the command fails.
     */
    private void enableApp(PortletRequest request, String id) {

        EnablePortletApplicationCommand epac = new EnablePortletApplicationCommand();
        epac.setApplicationStub(this.getAppDescr(request, id));
        epac.setUser(this.getUser(request));

        try {
            epac.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: EnablePortletApplicationCommand Exception: ", "error", e.getWrappedException(), null);
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: EnablePortletApplicationCommand Exception: ", "error", e, null);
        }
    } // end enableApp

    /**
     * Disables the application behind id and stores errorOccurred if the command fails.
     */
    private void disableApp(PortletRequest request, String id) {

        DisablePortletApplicationCommand dpac = new DisablePortletApplicationCommand();
        dpac.setApplicationStub(this.getAppDescr(request, id));
        dpac.setUser(this.getUser(request));
        try {
            dpac.execute();
        } catch (CommandFailedException e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: DisablePortletApplicationCommand Exception: ", "error", e.getWrappedException(),
                    null);
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred",
                    "Manage Portlet Apps: DisablePortletApplicationCommand Exception: ", "error", e, null);
        }
    } // end disableApp

    /**
     * doLocalWARSelect stores this value as the request attribute currentState, and doView
     * compares against it to choose APP_INFO_JSP.
     */
    private static final String INFO_PAGE = "portlet_app_info";

    private User getUser(PortletRequest request) {

        // The run data for this request supplies the user; the cast through Object lets it be
        // converted to the puma User type that the commands take.
        return (User) (Object) RunData.from(request).getUser();
    }

    /**
     * Parses the upload and keeps the PAR bytes and base file name in the session for doUpdate. It
     * reads the archive header and, on success, exposes concreteApps and sets currentState for the
     * info page.
     */
    public void doLocalWARSelect(PortletRequest request, PortletSession session) {

        PortletLog log = getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug("ManagePortletApps:doLocalWARSelect");
        }

        try {

            // get servlet request
            ServletRequest req = (ServletRequest) request;

            // read the file
            Vector formContents = parseMultipartStream(session.getAttribute("encoding").toString(), req.getInputStream());
            // Form part names are matched in quoted form by getMultipartElem; see that method.
            ContentElement parFile = getMultipartElem(formContents, "parFile");

            // do some checks first...
            if (parFile == null) {
                // A missing parFile part is logged only; no error key is set, so the normal view
                // renders.
                log.error("parFile not found in request: ");
                return;
            }
            byte[] parBytes = parFile.getContentValue();

            log.debug("parBytes as string is: " + new String(parBytes));
            log.debug("parBytes is: " + parBytes);
            session.setAttribute("parFileBytes", parBytes);
            // Only the last path segment of the submitted file name is kept, for example
            // /tmp/news.war becomes news.war. doUpdate passes it on as the file name.
            session.setAttribute("parFileName", new File(parFile.getFileName()).getName());
            GetPortletApplicationInfoCommand appInfoCommand = new GetPortletApplicationInfoCommand();
            appInfoCommand.setUser(this.getUser(request));
            // The header is read from a fresh stream over the stored bytes, so the same bytes stay
            // in the session for doUpdate.
            appInfoCommand.setInputStream(new ByteArrayInputStream(parBytes));
            // If the command is not ready, missingParameters is reported and no info state is set.
            if (appInfoCommand.isReadyToCallExecute()) {
                if (log.isDebugEnabled()) {
                    log.debug("ManagePortletApps: GetPortletApplicationInfoCommand is executing.");
                }
                try {
                    appInfoCommand.execute();
                    if (log.isDebugEnabled()) {
                        log.debug("ManagePortletApps:: App Name is : " + appInfoCommand.getAppName());
                        Iterator appPortlets = appInfoCommand.getPortletInfo().iterator();
                        while (appPortlets.hasNext()) {
                            AppPortletInfo currPortlet = (AppPortletInfo) appPortlets.next();
                            log.debug(":: App Portlet = " + currPortlet.getName() + "  :: " + currPortlet.getDescription());
                        }
                    }
                    // Now let's put the concrete application stuff someplace so
                    // that it can be rendered
                    List concreteApps = appInfoCommand.getConcreteAppInfo();
                    // The info JSP renders this list of concrete application descriptions from the
                    // archive.
                    request.setAttribute("concreteApps", concreteApps);
                    // iterate over the concrete apps and print out
                    // the contents
                    if (log.isDebugEnabled()) {
                        Iterator capps = concreteApps.iterator();
                        while (capps.hasNext()) {
                            ConcreteApplicationInfo currApp = (ConcreteApplicationInfo) capps.next();
                            log.debug(":: Concrete App = " + currApp.getName());
                            Iterator cportlets = currApp.getConcretePortletInfo().iterator();
                            while (cportlets.hasNext()) {
                                AppPortletInfo currPortlet = (AppPortletInfo) cportlets.next();
                                log.debug(":: Concrete Portlet = " + currPortlet.getName() + "  :: "
                                        + currPortlet.getDescription());
                            }
                        }
                    }
                    // Set only after a successful read, so any failure leaves doView on its normal
                    // path.
                    request.setAttribute("currentState", ManagePortletApps.INFO_PAGE);
                } catch (CommandFailedException e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "ManagePortletApps.doLocalWARSelect: GetPortletApplicationInfoCommand:CommandFailedException: ",
                            "error", e.getWrappedException(), null);
                    return;
                } catch (Exception e) {
                    this.logError(request, portletLog, "errorOccurred",
                            "ManagePortletApps.doLocalWARSelect: GetPortletApplicationInfoCommand:CommandFailedException: ",
                            "error", e, null);
                    return;
                }
            } else {
                this.logError(request, portletLog, "missingParameters", null, "error", null, null);
            }
        } catch (Exception e) {
            this.logError(request, portletLog, "errorOccurred", "ManagePortletApps: Exception: ", "error", e, null);
        }

    }

    /**
     * Updates the application behind id from the bytes stored in the session, then enables the new
     * application stub and every concrete application under it. All of this runs in one try, so
     * the first failing command skips the rest and reports updateFailed.
     */
    public void doUpdate(PortletRequest request, String id) {

        PortletSession session = request.getPortletSession();
        PortletLog log = getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug("ManagePortletApps.doUpdate");
        }
        try {
            log.debug("ManagePortletApps: processing uploaded par file");
            UpdatePortletApplicationCommand upac = new UpdatePortletApplicationCommand();
            User user = this.getUser(request);
            upac.setFilename((String) session.getAttribute("parFileName"));
            upac.setUser(user);
            // The stub is queried before the byte check, so the query runs even when parEmpty
            // follows.
            upac.setApplicationStub(this.getAppDescr(request, id));
            byte[] warBytes = (byte[]) session.getAttribute("parFileBytes");
            // Without stored bytes, for example when no upload preceded this step, parEmpty is
            // reported and the method returns.
            if (warBytes != null) {
                upac.setInputStream(new ByteArrayInputStream(warBytes));
            } else { // no par info available
                this.logError(request, portletLog, "parEmpty", null, "error", null, null);
                return;
            }
            log.debug("doUpdate: parFileBytes = " + warBytes);
            if (upac.isReadyToCallExecute()) {
                try {
                    upac.execute();
                    ApplicationDescriptorStub newAppStub = upac.getNewApplicationStub();
                    // enable the updated application
                    EnablePortletApplicationCommand epac = new EnablePortletApplicationCommand();
                    epac.setUser(user);
                    epac.setApplicationStub(newAppStub);
                    epac.execute();
                    // now enable all concrete apps
                    GetPortletApplicationsCommand gpac = new GetPortletApplicationsCommand();
                    gpac.setUser(user);
                    gpac.setApplicationStub(newAppStub);
                    gpac.execute();
                    // The concrete applications are listed from the new stub, not the one that was
                    // selected.
                    Map concreteApps = gpac.getConcreteApplicationsList();
                    Iterator descriptors = concreteApps.values().iterator();
                    while (descriptors.hasNext()) {
                        // reset clears the previous run before the same enable command is used for
                        // the next stub.
                        epac.reset();
                        ApplicationDescriptorStub currStub = (ApplicationDescriptorStub) descriptors.next();
                        epac.setApplicationStub(currStub);
                        epac.execute();
                    }
                    // updateSuccessful is stored only when the update and every enable succeed.
                    this.logError(request, portletLog, "updateSuccessful", null, "success", null, null);
                } catch (CommandFailedException e) {
                    this.logError(request, portletLog, "updateFailed",
                            "ManagePortletApps.doUpdate: CommandFailedException: ", "error", e.getWrappedException(), null);
                } catch (Exception e) {
                    this.logError(request, portletLog, "updateFailed", "ManagePortletApps.doUpdate: Exception: ", "error", e,
                            null);
                }
            } else {
                this.logError(request, portletLog, "missingParameters", null, "error", null, null);
            }
        } catch (Exception e) {
            this.logError(request, portletLog, "updateFailed", "ManagePortletApps.doUpdate: Exception: ", "error", e, null);
        }
        // The stored bytes are dropped once an update has been attempted, so a second inst request
        // reports parEmpty until a new upload.
        session.removeAttribute("parFileBytes");

    }


    // -------------------MULTIPART PARSE METHODS----------

    private Vector parseMultipartStream(String encoding, ServletInputStream is) throws IOException {

        PortletLog log = getPortletLog();
        // Wraps the raw request stream. The encoding passed in comes from the session attribute
        // that doView stored.
        MultipartContent mpc = new MultipartContent(is);
        mpc.setDebug(log.isDebugEnabled());

        // The contents are decoded with the response encoding that doView recorded.
        Vector v = mpc.getContents(encoding);
        if (log.isDebugEnabled()) {
            log.debug("ManagePortletApps.parseMultipartStream(): multipart contents vector=" + v);
        }
        return v;
    }

    private ContentElement getMultipartElem(Vector v, String tag) {

        PortletLog log = getPortletLog();
        // Part names are compared in quoted form, so the tag parFile matches an element named
        // "parFile" with the quotes.
        String attrib = new StringBuffer().append("\"").append(tag).append("\"").toString();
        log.debug("ManagePortletApps.getMultipartElem(): invoked with tag=" + tag);
        ContentElement located = null;

        if (v != null) {
            for (Enumeration en = v.elements(); en.hasMoreElements();) {
                ContentElement elem = (ContentElement) en.nextElement();
                if (log.isDebugEnabled())
                    log.debug("ManagePortletApps.getMultipartElem():searching...: " + "[" + elem.toString() + "]" + "name=["
                            + elem.getName() + "], " + "filename=[" + elem.getFileName() + "], " + "contents="
                            + elem.getContentValueAsString() + "]");
                // stop at the first element whose quoted name matches
                if ((elem.getName() != null) && attrib.equals(elem.getName())) {
                    located = elem;
                    log.debug("ManagePortletApps.getMultipartElem(): located element: " + tag);
                    // The first matching element wins; later parts with the same name are ignored.
                    break;
                }
            } // end for
        } else {
            // A null vector returns null, which doLocalWARSelect treats like a missing part.
            log.error("ManagePortletApps.getMultipartElem(): No data");
        }
        return located;
    } // end getMultipartElem

    /**
     * Uses the last path segment of the stub's resource root, for example /apps/news.war gives
     * news.war. If reading it throws, the name becomes the localized remotePortlets text followed
     * by the stub name in parentheses.
     */
    public static String getDisplayName(ApplicationDescriptorStub stub, Locale loc) {
        String appName = null;
        try {
            String root = stub.getResourceRoot();
            root.trim();

            File warFile = new File(root);
            appName = warFile.getName();
        } catch (Exception e) {
            appName = null;
        }

        if (appName == null)
            appName = getMessage("remotePortlets", loc) + "(" + stub.getName() + ")";
        return appName;
    }

    /**
     * Looks the key up in the nls.managePA bundle for the given locale. It returns null when the
     * bundle or key cannot be found, rather than throwing.
     */
    public static String getMessage(String key, Locale loc) {
        String message = null;
        try {
            message = ResourceBundle.getBundle("nls.managePA", loc).getString(key);
        } catch (Exception e) {
            // not localized: no message
            message = null;
        }
        return message;
    }

    // END OF CLASS DEFINITION

} // end ManagePortletApps
