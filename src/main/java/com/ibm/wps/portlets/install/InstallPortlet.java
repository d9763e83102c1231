/*
 * Drives a portlet application install flow whose position is held in the session attribute STATE.
 * doView decides the state on the first render by checking two permissions, picks the JSP for that
 * state, and attaches a cancel URI and a save URI bound to the next action. actionPerformed clears
 * the previous result message, checks permissions again and dispatches. The select action parses
 * the multipart upload, keeps the WAR bytes and file name in the session, reads application info
 * from them and moves to the info state; the install action reads those session values back,
 * installs and enables the application and its concrete applications, then returns to the select
 * state. The select step therefore must run before install, and a view must render first because
 * it stores the "encoding" attribute that the upload parser reads.
 */
package com.ibm.wps.portlets.install;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.applications.AppPortletInfo;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ConcreteApplicationInfo;
import com.ibm.wps.command.applications.EnablePortletApplicationCommand;
import com.ibm.wps.command.applications.GetPortletApplicationInfoCommand;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.command.applications.InstallPortletApplicationCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
 * 
 *
 * This is the controller portlet for the Portlet application install mini-app. 
 *
 * This class uses the install and enable portlet application commands to perform
 * the respective actions from the various views.
 *
 */
public class InstallPortlet extends AbstractPortlet 
    implements ActionListener {
	
	/**
	* Static values to facilitate logging
	*/
	public static final String LOGPREFIX = ":::  INSTALLPORTLET  ::: ";


	/**
	 * ActionListener action identifiers used to match against the action.getName().
	 * 
	 */
	
	public static final String ACTION_SELECT_LOCAL_WAR = "a_selectlocalwar";
	/**
	 * Bound to the save URI only in the app-info state; actionPerformed sends it to doInstall
	 * after checking permissions again.
	 */
	public static final String ACTION_INSTALL_WAR = "a_installwar";
	/**
	 * Added to the cancel URI on every render; handling it removes STATE, so the next doView
	 * repeats the first-visit permission check.
	 */
	public static final String ACTION_CANCEL = "a_cancel";

	/**
	 * State values to differentiate between application states within a single view.
	 * 
	 */
	 
	public static final String STATE = "state";
	/**
	 * Values stored in the session under STATE; doView chooses the JSP and the save action from
	 * the first three handled here.
	 */
	public static final String STATE_SELECT_LOCAL_WAR = "s_selectlocalwar";
	public static final String STATE_PORTLET_APP_INFO = "s_portletappinfo";
	public static final String STATE_UNAUTHORIZED = "s_unauthorized";
	public static final String STATE_ERROR = "s_error";
	public static final String STATE_SUCCESS = "s_success";

	/**
	 * Attribute identifiers referenced by various JSPs to display specific data.
	 * 
	 */
	public static final String ATT_ERROR_MSG = "att_errormsg";
	/**
	 * Holds one of the MSG_ catalog keys in the session; actionPerformed removes it at the start
	 * of every action so only the latest outcome is shown.
	 */
	public static final String ATT_RESULT_STATUS = "att_resultstatus";
	public static final String ATT_RESULT_SEVERITY = "att_resultseverity"; // success, info, warning, error
	public static final String ATT_REGISTRY_LIST = "att_registrylist";

	/**
	 * Values used for the message catalog to correspond to ATT_RESULT_STATUS strings.
	 * 
	 */
	public static final String MSG_NOWAR = "msg.nowar"; // No WAR file selected
	public static final String MSG_CANTPARSEWAR = "msg.cantparsewar"; // WAR file could not be parsed
	public static final String MSG_CANTINSTALLWAR = "msg.cantinstallwar"; // WAR file could not be installed
	/**
	 * Set when an exception other than the command exceptions ends the select or install step.
	 */
	public static final String MSG_UNEXPECTED = "msg.unexpected";
	public static final String MSG_SUCCESS = "msg.success";

	/**
	 * URI query parameters to differentiate source of request within a single view state. 
	 * 
	 */
	public static final String TASK = "task";
	public static final String SELECT_TASK_LOCAL = "local";

	/** Copyright */
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Acmesoft, 5724-B88, (C) "
			+ "Copyright Acmesoft Ltd. 2001, 2002 - All Rights reserved.";

	/**
	 * Paths to individual jsp's located in the WEB-INF directory.
	 * 
	 */
	public static final String JSP_LOCAL_WAR_SELECT = "/WEB-INF/jsp/localWarSelect.jsp";
	/**
	 * Every handler that switches to the app-info state also sets request attribute "concreteApps"
	 * to the list read from the WAR.
	 */
	public static final String JSP_PORTLET_APP_INFO = "/WEB-INF/jsp/portletAppInfo.jsp";
	public static final String JSP_UNAUTHORIZED = "/WEB-INF/jsp/unauthorized.jsp";

	/**
	 * Initialize the portlet.
	 *
	 * @throws UnavailableException
	 */
    public void init(PortletConfig config)
        throws UnavailableException {

        super.init(config);

	    PortletLog log = getPortletLog();
	
	    if (log.isDebugEnabled()) {
	      log.debug("::: InstallPortlet:init  :::" );
	    }
    }

	

    //
    //  Portlet interface methods
    //

    /**
     * Here's where the rubber meets the road.  Control for each user is here.
     *
     * @param request the Portlet request
     * @param response the Portlet Response
     * @exception PortletException a portlet error occurred
     * @exception IOException an I/O error occurred
     */
    public void doView(PortletRequest request, PortletResponse response) 
        throws PortletException, IOException {

        PortletLog log = getPortletLog();

        // Default page; if the session holds a state that none of the branches below handle, the
        // WAR selection page is rendered.
        String path = JSP_LOCAL_WAR_SELECT;

        PortletContext context = getPortletConfig().getContext();
        PortletSession session = request.getPortletSession();
        // doLocalWARSelect reads this value back to decode the multipart upload; without a prior
        // render in the session it is missing and the upload fails with MSG_UNEXPECTED.
        session.setAttribute("encoding", response.getCharacterEncoding());

        // Null on the first visit and after a cancel, which is the only point where doView itself
        // checks permissions.
        String state = (String)session.getAttribute(STATE);

        if (log.isDebugEnabled()) {
            log.debug("::: InstallPortlet.doView STATE = " + state + " :::");
        }

        /** If the state is null, we will authorize the user and load the form. */
        if (state == null) {
            RunData rundata = RunData.from(request);
            User user = (User)(Object)rundata.getUser();

            boolean hasManagePortalPermission = false;
            boolean hasCreatePortletPermission = false;

            try {
                // Both MANAGE on the portal and CREATE on portlets, for any object ID, are
                // required; if the check throws, at least the remaining flag stays false, so the
                // user lands in the unauthorized state.
                hasManagePortalPermission = AccessControl.hasPermission(user, Permission.MANAGE, ObjectType.PORTAL, ObjectID.ANY);
                hasCreatePortletPermission = AccessControl.hasPermission(user, Permission.CREATE, ObjectType.PORTLET, ObjectID.ANY);
            } catch (DataBackendException e) { }

            // redirect definitively unauthorized users to error screen...
            if (hasManagePortalPermission && hasCreatePortletPermission) {
                // success - onto the WAR selection step
                state = STATE_SELECT_LOCAL_WAR;
                // The decision is kept in the session, so later renders skip the check; actions
                // recheck through hasInstallPermission instead.
                session.setAttribute(STATE, state);
            } else {
                // failed - unauthorized
                state = STATE_UNAUTHORIZED;
                session.setAttribute(STATE, state);
            }
        }

    /** Create CancelURI used by all renderings of this portlet. */
    PortletAction a_cancel = new DefaultPortletAction(ACTION_CANCEL);
    // Built on every render whatever the state, and published to the JSP as request attribute
    // "cancelURI".
    PortletURI cancelURI = response.createURI();
    cancelURI.addAction(a_cancel);
    request.setAttribute("cancelURI", cancelURI.toString());

    /** Set up a saveURI for the JSP... */
    if (state.equals(STATE_UNAUTHORIZED)) {
        /** Name the save action. */
        PortletAction a_selectLocalWAR = new DefaultPortletAction(ACTION_SELECT_LOCAL_WAR);
        /** Create a save URI for the jsp to make available to the user. */
        PortletURI saveURI = response.createURI();
        saveURI.addAction(a_selectLocalWAR);
        request.setAttribute("saveURI", saveURI.toString());
        // The unauthorized page still gets a save URI to the select action; submitting it reruns
        // the permission check in actionPerformed and stays unauthorized if it fails again.
        path = JSP_UNAUTHORIZED;
    } else if (state.equals(STATE_SELECT_LOCAL_WAR)) {
        /** Name the save action. */
        PortletAction a_selectLocalWAR = new DefaultPortletAction(ACTION_SELECT_LOCAL_WAR);
        /** Create a save URI for the jsp to make available to the user. */
        PortletURI saveURI = response.createURI();
        saveURI.addAction(a_selectLocalWAR);
        request.setAttribute("saveURI", saveURI.toString());
        // In the selection state the form posts the WAR upload to the select action.
        path = JSP_LOCAL_WAR_SELECT;
    } else if (state.equals(STATE_PORTLET_APP_INFO)) {
        /** Name the save action. */
        PortletAction a_portletAppInfo = new DefaultPortletAction(ACTION_INSTALL_WAR);
        /** Create a save URI for the jsp to make available to the user. */
        PortletURI saveURI = response.createURI();
        // In the app-info state the form confirms the already uploaded WAR by posting to the
        // install action.
        saveURI.addAction(a_portletAppInfo);
        request.setAttribute("saveURI", saveURI.toString());
        path = JSP_PORTLET_APP_INFO;
    }

    if (log.isDebugEnabled())
        log.debug("loading page: " + path);

    // Renders the chosen JSP into this response using the request attributes set above.
    context.include(path, request, response);
  }

  //
  //  ActionListener interface methods
  //

	/**
	 * Handle action to transition between view modes.
	 */
	
  public void actionPerformed(ActionEvent event)	{

    // clear messages
    PortletRequest request = event.getRequest();
    PortletSession session = request.getPortletSession();
    // Clearing the result first means a message survives only until the next action; each handler
    // that reports an outcome sets a fresh one.
    session.removeAttribute(ATT_RESULT_SEVERITY);
    session.removeAttribute(ATT_RESULT_STATUS);

    // The cast holds for the three actions this portlet attaches, all of which are
    // DefaultPortletAction instances.
    DefaultPortletAction action = (DefaultPortletAction) event.getAction();
    PortletLog log = getPortletLog();

        if (log.isDebugEnabled()) {
            log.debug(LOGPREFIX + "action is: " + action.getName());

            // Debug the request parameters
            Enumeration requestParms = request.getParameterNames();
            // Debug only: logs every request parameter name with its first value.
            while (requestParms.hasMoreElements()) {
                String elemName = requestParms.nextElement().toString();
                String elemValue = request.getParameter(elemName);
                getPortletLog().debug(LOGPREFIX + " request param: " + elemName + " = " + elemValue);
            }

        }

    // Action names that match none of the three constants change nothing.
    if (ACTION_CANCEL.equals(action.getName()))
        doResetState(request, session);
    else if (ACTION_SELECT_LOCAL_WAR.equals(action.getName())) {
        // The state set in doView is not relied on here; a failed check switches to the
        // unauthorized state and the handler is skipped.
        if (!hasInstallPermission(request)) {
            session.setAttribute(STATE, STATE_UNAUTHORIZED);
            return;
        }
        doLocalWARSelect(request, session);
    } else if (ACTION_INSTALL_WAR.equals(action.getName())) {
        if (!hasInstallPermission(request)) {
            session.setAttribute(STATE, STATE_UNAUTHORIZED);
            return;
        }
        doInstall(request, session);
    }
  }

    /**
     * Applies the same two permission checks as doView; any exception, including a backend
     * failure, makes it return false so the action is refused.
     */
    private boolean hasInstallPermission(PortletRequest request) {
        try {
            RunData rundata = RunData.from(request);
            User user = (User)(Object)rundata.getUser();
            return AccessControl.hasPermission(user, Permission.MANAGE, ObjectType.PORTAL, ObjectID.ANY)
                && AccessControl.hasPermission(user, Permission.CREATE, ObjectType.PORTLET, ObjectID.ANY);
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Only STATE is removed; parFileBytes and parFileName stay in the session until the next
     * successful select replaces them.
     */
    public void doResetState(PortletRequest request, PortletSession session) {
        session.removeAttribute(STATE);
    }
    
    /**
     * Handles the upload step: parses the multipart body, validates that a file was chosen, stores
     * its bytes and name in the session, reads application info from the bytes and advances to the
     * app-info state; on any failure the state stays at WAR selection with a message key set.
     */
    public void doLocalWARSelect(PortletRequest request, PortletSession session) {
        
	    PortletLog log = getPortletLog();
    	if (log.isDebugEnabled()) {
	      log.debug("::  InstallPortlet.doLocalWARSelect  ::");
	}

        try {
            /** Get vector of query data. */
            ServletRequest servletRequest = request;
            // Uses the response encoding saved by doView; the upload form is expected to post the
            // WAR in a multipart field named parFile.
            Vector multiPartContent = parseMultipartStream(session.getAttribute("encoding").toString(), servletRequest.getInputStream());
            ContentElement parFileElement = getMultipartElem(multiPartContent, "parFile");
            if (parFileElement == null)
                log.error(":::  parFile not found in request: ");

            // debug information about install file
            //   file name
            if ((parFileElement.getFileName() == null) || (parFileElement.getFileName().replace('"', ' ').trim().equals(""))) {
	      log.debug(":::  parFileName is \"" + (parFileElement.getFileName() == null ? "" : parFileElement.getFileName().replace('"', ' ').trim()) + "\"");
	      session.setAttribute(STATE, STATE_SELECT_LOCAL_WAR); // error screen / state
	      session.setAttribute(ATT_RESULT_STATUS, MSG_NOWAR);
              log.error(LOGPREFIX + "No WAR file was selected. ");  // Error Log
              return;
            }
            //   file contents
            byte[] parFileBytes = parFileElement.getContentValue();
            //   store WAR file bytes so they can be saved in session attributes for the next request to pass to install service
            session.setAttribute("parFileBytes", parFileBytes);
            //   file name
            session.setAttribute("parFileName", new File(parFileElement.getFileName().replace('"', ' ').trim()).getName());



            /** This is where this commands get populated. */

            List apps = getPortletInfoFromWarBytes(parFileBytes, request);

            request.setAttribute("concreteApps", apps);

            // Reached only when parsing did not throw; every exception path below leaves or resets
            // the state to WAR selection.
            session.setAttribute(STATE, STATE_PORTLET_APP_INFO);

        } catch (CommandFailedException e) {
            if (log.isErrorEnabled()) {
                log.error("::::  InstallPortlet.doLocalWARSelect: GetPortletApplicationInfoCommand:CommandFailedException:"
                            + e.getWrappedException().getMessage(), e.getWrappedException());

                session.setAttribute(STATE, STATE_SELECT_LOCAL_WAR);

                session.setAttribute(ATT_RESULT_STATUS, MSG_CANTPARSEWAR);
            }
        } catch (CommandException e) {

            if (log.isErrorEnabled()) {
                log.error("::::  InstallPortlet.doLocalWARSelect: GetPortletApplicationInfoCommand:CommandException:"
                           + e.getMessage(), e);
                //   error screen / state
                session.setAttribute(STATE, STATE_SELECT_LOCAL_WAR);
                session.setAttribute(ATT_RESULT_STATUS, MSG_CANTPARSEWAR);
                e.printStackTrace();
            }
        } catch (Exception e) {

            // Any other failure, such as the parFile field being absent or the encoding attribute
            // not yet set, ends here with MSG_UNEXPECTED.
            log.error("::::   InstallPortlet.doLocalWARSelect: error executing PortletApplicationInfoCommand: " + "  "
                            + e.getMessage());
            //   error screen / state
            session.setAttribute(STATE, STATE_SELECT_LOCAL_WAR);

            session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);

        }


    }

    /**
     * Runs the application info command as the current user over the given WAR bytes and returns
     * its concrete application info list; returns null without executing when the command reports
     * it is not ready. doInstall calls it again on install failure to rebuild the info page.
     */
    public List getPortletInfoFromWarBytes(byte[] warBytes, PortletRequest request)
            throws CommandFailedException, CommandException, Exception {
        PortletLog log = getPortletLog();
        GetPortletApplicationInfoCommand appInfoCommand = new GetPortletApplicationInfoCommand();
        RunData rundata = RunData.from(request);
        appInfoCommand.setUser((User)(Object)rundata.getUser());
        // A new stream over the byte array on each call lets the same stored bytes be read more
        // than once, once at selection and again after a failed install.
        appInfoCommand.setInputStream(new ByteArrayInputStream(warBytes));

        if (appInfoCommand.isReadyToCallExecute()) {

            if (log.isDebugEnabled())
                log.debug("::: InstallPortlet  ::: GetPortletApplicationInfoCommand is executing.");

            appInfoCommand.execute();

            if (log.isDebugEnabled()) {

                log.debug("appInfoCommand execute status is: " + appInfoCommand.getExecuteStatus());

                int OK_STATUS = 1;
                int ERROR_STATUS = 2;

                log.debug("OK status = " + OK_STATUS);
                log.debug("ERROR status = " + ERROR_STATUS);

                /* Success.  Get info and print it out. */
                log.debug("::: InstallPortlet  ::: App Name is : " + appInfoCommand.getAppName());
                // Debug only: walks the abstract portlets and then each concrete application with
                // its portlets; nothing here affects the returned list.
                Iterator appPortlets = appInfoCommand.getPortletInfo().iterator();
                while (appPortlets.hasNext()) {
                    AppPortletInfo currPortlet = (AppPortletInfo) appPortlets.next();
                    log.debug(":: " + "App Portlet = " + currPortlet.getName() + "  :: " + currPortlet.getDescription());
                }
                Iterator concreteAppIterator = appInfoCommand.getConcreteAppInfo().iterator();
                while (concreteAppIterator.hasNext()) {
                    ConcreteApplicationInfo currApp = (ConcreteApplicationInfo) concreteAppIterator.next();
                    log.debug(":: " + "Concrete App = " + currApp.getName());

                    Iterator concretePortlets = currApp.getConcretePortletInfo().iterator();
                    while (concretePortlets.hasNext()) {
                        AppPortletInfo currPortlet = (AppPortletInfo) concretePortlets.next();
                        log.debug(":: " + "Concrete Portlet = " + currPortlet.getName() + "  :: " + currPortlet.getDescription());
                    }
                }
            }
            // This list becomes the "concreteApps" request attribute in both callers.
            return appInfoCommand.getConcreteAppInfo();

        } else {
            getPortletLog().error( "::::" + "    " + "InstallPortlet.doLocalWARSelect: " +
                                   "PortletApplicationInfoCommand not ready to execute" + "   " + "::::");
            // The caller then stores null as "concreteApps" and still moves to the app-info state.
            return null;
        }
    }

	/**
	 * Handle final "Install".
	 */
	
	public void doInstall(PortletRequest request, PortletSession session) {

	    	    // Handles the confirm step: installs the WAR stored in the session, enables the
	    	    // new application and then each concrete application found for it, and reports the
	    	    // outcome through the session message keys and STATE.
	    	    PortletLog log = getPortletLog();
	if (log.isDebugEnabled()) {
	      log.debug("::  InstallPortlet.doInstall  ::");
	}
	
        try {

            /** Process the uploaded Par file. */
            log.debug("::::::  " + "InstallPortlet: processing uploaded par file" + "  ::::::");

            /** Instantiate the install portlet application command. */
            InstallPortletApplicationCommand appCommand = new InstallPortletApplicationCommand();
            // The file name and bytes come from the session values written by doLocalWARSelect, so
            // this step depends on a successful select in the same session.
            appCommand.setFilename((String)session.getAttribute("parFileName"));

            RunData rundata = RunData.from(request);
            User user = (User)(Object)rundata.getUser();

            appCommand.setUser(user);

            byte[] parFileBytes = (byte[])session.getAttribute("parFileBytes");
            // When no bytes are stored, no input stream is set and only an error is logged;
            // whether the command then runs is left to isReadyToCallExecute.
            if (parFileBytes != null) {
                appCommand.setInputStream(new ByteArrayInputStream(parFileBytes));
                // Logs the array reference, not its contents.
                log.debug("InstallPortlet.doInstall: parFileBytes = " + parFileBytes);
            } else {
                log.error("::: parFile element is null.");
            }

            // If the command is not ready, only an error is logged and STATE and the message keys
            // are left unchanged.
            if (appCommand.isReadyToCallExecute()) {
                try {
                    appCommand.execute();

                    /** Success.  Enable the new application. */
                    ApplicationDescriptorStub appStub = appCommand.getNewApplicationStub();
                    EnablePortletApplicationCommand enablePortletApp = new EnablePortletApplicationCommand();
                    enablePortletApp.setUser(user);
                    enablePortletApp.setApplicationStub(appStub);
                    // The installed application is enabled before its concrete applications are
                    // listed and enabled.
                    enablePortletApp.execute();

                    /** Now get the concrete apps and enable them too. */
                    GetPortletApplicationsCommand getcpapps = new GetPortletApplicationsCommand();
                    getcpapps.setUser(user);
                    getcpapps.setApplicationStub(appStub);
                    getcpapps.execute();

                    // Only the map values, the concrete application stubs, are used; the keys are
                    // ignored.
                    Map concreteApps = getcpapps.getConcreteApplicationsList();
                    Iterator descriptors = concreteApps.values().iterator();
                    while (descriptors.hasNext()) {
                        // The same enable command is reused for each concrete application, reset
                        // and given the next stub before each execute.
                        enablePortletApp.reset(); 
                        ApplicationDescriptorStub cpAppDescr = (ApplicationDescriptorStub)descriptors.next();
                        enablePortletApp.setApplicationStub(cpAppDescr);
                        enablePortletApp.execute();
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("appStub name = " + appStub.getName());
                        log.debug("appStub isConcrete? = " + appStub.isConcrete());
                    }

                    //  message catalog string for success message

                    session.setAttribute(ATT_RESULT_STATUS, MSG_SUCCESS);
                    session.setAttribute(ATT_RESULT_SEVERITY, "success"); // success, info, warning, error

                    // After success the flow returns to WAR selection so another file can be
                    // installed; the previous bytes remain in the session.
                    session.setAttribute(STATE, STATE_SELECT_LOCAL_WAR);


                } catch (CommandFailedException e) {
                    // On failure the app-info page is shown again for the same WAR by reparsing
                    // the stored bytes, with MSG_CANTINSTALLWAR as the status.
                    session.setAttribute(ATT_RESULT_STATUS, MSG_CANTINSTALLWAR);

                    /**
                     * Get portlet info for display.
                     */
                    List apps = getPortletInfoFromWarBytes(parFileBytes, request);
                    request.setAttribute("concreteApps", apps);
                    session.setAttribute(STATE, STATE_PORTLET_APP_INFO);

                    if (log.isErrorEnabled()) {
                        log.error("::::  InstallPortlet: CommandFailedException: ", e.getWrappedException());
                        e.getWrappedException().printStackTrace();
                    }

                } catch (CommandException e) {
                    session.setAttribute(ATT_RESULT_STATUS, MSG_CANTINSTALLWAR);

                    /**
                     * Get portlet info for display.
                     */
                    List apps = getPortletInfoFromWarBytes(parFileBytes, request);
                    request.setAttribute("concreteApps", apps);
                    session.setAttribute(STATE, STATE_PORTLET_APP_INFO);

                    if (log.isErrorEnabled()) {
                        log.error("::::  InstallPortlet: CommandException occurred" + "   ::::"
                                + "\n\n\t\tMessage = " + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    log.error("::::  InstallPortlet: error occurred: " + "  "	+ e.getMessage());
                    session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);

                    /**
                     * Get portlet info for display.
                     */
                    List apps = getPortletInfoFromWarBytes(parFileBytes, request);
                    request.setAttribute("concreteApps", apps);
                    session.setAttribute(STATE, STATE_PORTLET_APP_INFO);
                }
            } else {
                log.error("::::" + "    " + "InstallPortlet: InstallPortletApplicationCommand not ready to execute" + "   " + "::::");
            }

        } catch (Exception e) {
            // Covers failures outside the install call and failures while rebuilding the info
            // list; the user stays on the app-info state.
            session.setAttribute(ATT_RESULT_STATUS, MSG_UNEXPECTED);

            session.setAttribute(STATE, STATE_PORTLET_APP_INFO);

            if (log.isErrorEnabled()) {
                log.error("InstallPortlet:  Exception: " + e.getMessage(), e);
            }
        }

	}


	/**
	 *  Parses the multipart request body into content elements.
	 */
	private Vector parseMultipartStream(String encoding, ServletInputStream in) throws IOException {
		PortletLog log = getPortletLog();
		// MultipartContent takes the first line read as the boundary marker and that marker
		// followed by "--" as the end marker; each part between markers becomes one
		// ContentElement.
		MultipartContent multipart = new MultipartContent(in);
		// With debug on, the parser also keeps a dump of the raw bytes it read.
		multipart.setDebug(log.isDebugEnabled());
		// Read in all the content.
		Vector multiPartContents = multipart.getContents(encoding);
		if (log.isDebugEnabled()) log.debug("InstallPortlet.parseMultipartStream(): multipart contents vector=" + multiPartContents);
		return multiPartContents;
	}

	/**
	 *  Gets the multipart element
	 */
	private ContentElement getMultipartElem (Vector multiPartContents, String elemName) {
		// Returns the first element whose name equals the requested name wrapped in double quotes,
		// or null when none matches or the vector is null.
		PortletLog log = getPortletLog();
		ContentElement located = null;
		// The stored element name is compared with its quotes, e.g. a search for parFile matches
		// only a name stored as "parFile" including the quote characters.
		String elemName1 = "\"" + elemName + "\"";

		log.debug("InstallPortlet (getMultipartElem): invoked with tag=" + elemName);

		if (multiPartContents != null) {
			for (Enumeration e = multiPartContents.elements() ; e.hasMoreElements() ;) {
				ContentElement currentContentElement = (ContentElement)e.nextElement();
				if (log.isDebugEnabled()) {
					// With debug enabled, every element's full content is converted to a string
					// and logged while searching, including uploaded file content.
					log.debug( "InstallPortlet.getMultipartElem():searching...: [" +
											currentContentElement.toString() +
											"]" + "name=[" +
                                           currentContentElement.getName() + "], filename=[" +
										   currentContentElement.getFileName() +
										   "], contents=" +
										   currentContentElement.getContentValueAsString() +
										   "]");
				}
		        if (currentContentElement.getName() != null && elemName1.equals(currentContentElement.getName())) {
		            // found it!
		            located = currentContentElement;
		            log.debug("InstallPortlet.getMultipartElem(): located element: " + elemName);
		            // Stopping at the first match means a later element with the same name is
		            // ignored.
		            break;
		        }
			}
		} else {
			if (log.isDebugEnabled()) log.debug("InstallPortlet.getMultipartElem(): No data");
			if (log.isErrorEnabled()) log.error("NoContentData");
		}
		if (log.isDebugEnabled()) log.debug("InstallPortlet.getMultipartElem(): ended");
		// Null here makes the caller's file name check fail and fall into its general exception
		// handler.
		return located;
	}
}
