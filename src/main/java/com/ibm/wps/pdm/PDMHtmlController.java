/*
 * Portlet controller for a document manager, split into an action phase and a render phase.
 * doActionEvent performs the user's change against the repository and leaves in the portlet
 * session what the next render should show. doView, doEdit, doHelp and doConfigure read that
 * state, fill a PDMBean and include one JSP. The two phases share session keys such as "action",
 * "reqFolderName", "reqDoc", "displayMsg", "page" and "fileURL", most of which doView removes once
 * read, so an action has to run before the render that uses its result. Search results are kept in
 * srHash under the namespace-encoded session id, and while an entry exists folder views are shown
 * as search results. Helper methods parse multipart upload bodies by hand, convert documents
 * through the portlet's convertor service, and stage copies as HTML or editor files in temporary
 * folders.
 */
package com.ibm.wps.pdm;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.SearchResults;
import com.ibm.pcm.apis.commands.ActivityCommands;
import com.ibm.pcm.apis.commands.BaseResourceCommands;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.odc.convert.DocumentConvertorPortletService;
import com.ibm.wps.odc.convert.DocumentConvertorService;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdmapi.ACLUtility;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.PDMException;
import com.ibm.wps.pdmapi.PortalContentAccessor;
import com.ibm.wps.pdmapi.ProjectUtility;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import com.ibm.wps.pdmapi.SearchUtility;
import java.util.List;
import java.util.Locale;
import javax.servlet.ServletResponse;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletSettings;
import com.ibm.pcm.apis.commands.ResourceCommands;
import com.ibm.wps.pdmapi.PortalContentAccessorRequest;
import com.ibm.wps.pdmapi.SubscriptionUtility;
import com.ibm.wps.portlets.AbstractPortletController;
import java.awt.ComponentOrientation;
import java.io.ByteArrayOutputStream;
import java.io.File;
import javax.servlet.ServletContext;
import org.apache.jetspeed.portlet.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import com.ibm.wps.odc.convert.Convertor;
import java.io.ByteArrayInputStream;

/**
 * Portlet controller that renders the PDM views. doView picks the JSP to include
 * based on the session state and the requested action.
 */
public class PDMHtmlController extends PDMBaseController {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003" +
    " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Example Corp.";

    // search results keyed by the encoded session id
    private Hashtable srHash = new Hashtable();

    // name of pdm environment attribute on session
    private static final String PDM_ENV = "PDMEnvironment";

    /**
     * Render phase for view mode. It first makes sure the session holds an authorized
     * PDMEnvironment and that a project is selected. It then settles on an action name: the
     * pdmAction request parameter if present, otherwise the "action" key left by doActionEvent,
     * otherwise viewFolder. Finally it builds or reuses a PDMBean and includes exactly one JSP. A
     * PDMException raised while filling a bean ends the render on noProject.jsp or badenv.jsp
     * instead.
     */
    public void doView( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        // Every ResourceHandler.getString call later in this render returns text for the response
        // locale set here.
        ResourceHandler.setLocale(response.getLocale());

        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: entry");

        PortletSession ss = request.getPortletSession();
        // The current mode is recorded so doHelp can later choose between the view help page and
        // the configure help page.
        ss.setAttribute("pdmMode",Portlet.Mode.VIEW.toString());
        // make sure the encoded session id is available
        if (ss.getAttribute("pdmEncodedSessionId") == null)
        {
        	// The encoded id is computed once per session and stored. It is the key into srHash,
        	// and doActionEvent reads the same attribute, so both phases find the same search
        	// entry.
        	String encodedSessionId = response.encodeNamespace(((HttpSession)ss).getId());
        	ss.setAttribute("pdmEncodedSessionId",encodedSessionId);
        }
        // first get PDM environment from session
        PDMEnvironment pe = (PDMEnvironment)ss.getAttribute(PDM_ENV);

        // re-acquire if missing or not authorized
        if ( pe==null ||
             pe.getAuthorEnv() == null || !pe.getAuthorEnv().isAuthorized() ) {
            // The stale environment is removed before any new attempt. If all attempts fail, the
            // method returns without putting an unauthorized environment back into the session.
            ss.removeAttribute(PDM_ENV);
            // Up to three attempts are made, with a 500 ms pause before the second and third. An
            // environment counts as usable only when it exists, has an author environment, and
            // that author environment reports isAuthorized as true. After three failures
            // badenv.jsp is shown.
            pe = initPDMEnvironment(request);

            if ( pe==null ||
                 pe.getAuthorEnv() == null || !pe.getAuthorEnv().isAuthorized() ) {
                // sleep and try again
                try {
                    // An interrupt during the pause is swallowed, and the next attempt runs at
                    // once.
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                }
                pe = initPDMEnvironment(request);

                if ( pe==null ||
                     pe.getAuthorEnv() == null || !pe.getAuthorEnv().isAuthorized() ) {
                    // sleep and try again
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                    }
                    pe = initPDMEnvironment(request);

                    if ( pe==null ||
                         pe.getAuthorEnv() == null || !pe.getAuthorEnv().isAuthorized() ) {
                        getPortletConfig().getContext().include("/jsp/badenv.jsp",request,
                            response);
                        return;
                    }
                }
            }

            // set env. in session
                   ss.setAttribute(PDM_ENV,pe);
        }

        String projectGUID = pe.getProjectGUID();
        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: project = "+projectGUID);
        // Without a project GUID there is nothing to browse, so noproject.jsp is included and the
        // render stops before any action is looked at.
        if (projectGUID == null) {
            getPortletConfig().getContext().include("/jsp/noproject.jsp",request,
                response);
            return;
        }

	DocumentCapabilitiesService dcs = null;
        //Getting the document capabilities service
        try {
            // If construction fails, dcs stays null. The newDoc and displayConversions branches
            // use it inside their own try blocks, where the failure is caught and logged.
            dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One ResponseAdapter gathers the outcome of the repository calls in this render.
        // didErrorOccur is checked against it after most of those calls.
        ResponseAdapter ra = new ResponseAdapter();
        if ( portletLog.isDebugEnabled() ) {
            // This active-project lookup runs only so the debug log can show its result; it does
            // not change pe.
            String ap = ProjectUtility.getActivePDMProject(pe,ra);
            portletLog.debug("PDMHtmlController.doView: active project = "+ap);
        }

        // get the page
        int page = 1;
        // doActionEvent copies the page request parameter into the session, and it is consumed
        // here once. A non-numeric value leaves page at 1 and is not passed on to the request.
        String pageParam = (String)ss.getAttribute("page");
        ss.removeAttribute("page");
        if (pageParam != null) {
            try {
                page = Integer.parseInt(pageParam);
                request.setAttribute("page",pageParam);
            } catch (Exception exc) {
            }
        }

        // get the action
        String reqAct = request.getParameter("pdmAction");
        // A pdmAction on the render request wins. Otherwise the action recorded by doActionEvent
        // is used and then removed, so a later render with no new action falls back to viewFolder.
        if ( null == reqAct ) {
            // if no action in request, use session value.
            reqAct = (String)ss.getAttribute("action");
            ss.removeAttribute("action");
        }
        else if (reqAct.equals("pdmViewDocument")) {
            // pdmViewDocument opens one document by id for reading and then shows its folder.
            // documentViewEditSetup leaves the file URL in the session, and the list branch below
            // moves it into the request.
            String docID = request.getParameter("pdmReqDocID");
            if (docID!=null) {
                FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo docRI = ((BaseResourceCommands)cmd).getResourceInfo(docID,ra);
                if (!didErrorOccur("doView",ra)) {
                    // set docRI into session and view/edit setup
                     documentViewEditSetup(pe, ss, request, docRI, false, null);
                    // The document's folder path is stored as the folder to show, so the folder
                    // view opens on the folder that holds the document.
                    if (docRI.getProperty("path") != null)
                        ss.setAttribute("reqFolderName",docRI.getProperty("path"));
                }
            }
            // Whether or not the document could be found, the render continues as a folder view.
            reqAct = "viewFolder";
        }

        // no action requested... use home folder
        if ( null == reqAct ) 
            reqAct = "viewFolder";

        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: reqAct = "+reqAct);

        // check if search results exist for this session
        if (reqAct.equals("viewFolder")) {
            // While this session has stored search results, a plain folder view renders the search
            // results instead. leaveSearch, or a search that returns nothing, removes the entry
            // and ends this.
            Object[] ha = (Object[]) srHash.get(ss.getAttribute("pdmEncodedSessionId"));
            if (ha != null) {
                reqAct = "search";
            }
        }

        String reqFolderName;
        try {
            // These five actions share one path: a fresh PDMBean is filled by the matching init
            // method, stored as currBean, and then rendered by one of the list JSPs below.
            if ( reqAct.equals("viewFolder") || reqAct.equals("search") ||
                 reqAct.equals("viewTasks") ||reqAct.equals("viewSubs") ||
                 reqAct.equals("viewLockedDocs")){
                // The requested folder name is removed here, so it applies to this render only;
                // the next one starts from what the next action sets.
                reqFolderName = (String)ss.getAttribute("reqFolderName");
                ss.removeAttribute("reqFolderName");
                PDMBean bean = new PDMBean(portletLog);
                if ( reqAct.equals("viewFolder") )
                    initFolderBean( reqFolderName, page, bean, pe, request );
                else if (reqAct.equals("viewTasks")){
                    initTasksBean(bean, ss);
                }
                else if (reqAct.equals("viewSubs")){
                    initSubsBean(bean, ss);
                }
                else if(reqAct.equals("viewLockedDocs")){
                    initLockedDocsBean(bean, ss);                
                }
                else {
                  if (reqFolderName == null) {
                       // sets reqFolderName to the path of the current folder
                       // if a user is navigating search results
                    PDMBean currBean = (PDMBean) ss.getAttribute("currBean");
                       if (currBean != null) { 
                       reqFolderName = currBean.getFolderName();
                       }
                   }
                    Object[] ha = (Object[]) srHash.get(ss.getAttribute("pdmEncodedSessionId"));
                    // ha is the triple returned by doSearch: results, scope and search string.
                    // Only the results are needed to fill the bean.
                    SearchResults sr = (SearchResults)ha[0];
                    // When the result set is missing or empty, the search ends. The previous bean
                    // is shown again with a message, and the srHash entry is dropped so the next
                    // viewFolder is a plain folder view.
                    if (sr != null && sr.getResultsSize() >= 1) {
                        initSearchBean(bean,reqFolderName,page,sr,ss,request);
                    } else {
                        bean = (PDMBean) ss.getAttribute("currBean");
                        request.setAttribute("displayMsg","a" + ResourceHandler.getString("No_search_results"));
                    srHash.remove(ss.getAttribute("pdmEncodedSessionId"));
                    }
                }
	
                // update currBean
                ss.setAttribute("currBean",bean);
                // place bean in context and render view
                request.setAttribute("PDMBean",bean);

                // A message queued in the session by doActionEvent or doConfigure is moved to the
                // request, so it is shown once and then cleared.
                if (ss.getAttribute("displayMsg") != null) {
                    request.setAttribute("displayMsg", ss.getAttribute("displayMsg"));
                    ss.removeAttribute("displayMsg");
                }

                // save some attributes if 'open document' clicked
                if (ss.getAttribute("editor") != null) {
                    request.setAttribute("editor",(String)ss.getAttribute("editor"));
                    ss.removeAttribute("editor");
                    request.setAttribute("title",(String)ss.getAttribute("title"));
                    ss.removeAttribute("title");
                    request.setAttribute("editorMode",(String)ss.getAttribute("editorMode"));
                    ss.removeAttribute("editorMode");

                    request.setAttribute("fileLoc",(String)ss.getAttribute("fileLoc"));
                    ss.removeAttribute("fileLoc");
                    request.setAttribute("fName",(String)ss.getAttribute("fName"));
                    ss.removeAttribute("fName");
                    request.setAttribute("docId",(String)ss.getAttribute("docId"));
                    ss.removeAttribute("docId");
                 }
        if (ss.getAttribute("fileURL") != null) {
            String[] fileURL = (String[]) ss.getAttribute("fileURL");
            ss.removeAttribute("fileURL");

            String server = null;
            if (request.isSecure())
                server = "https://"+request.getServerName();
            else
                server = "http://"+request.getServerName();
            int port =  request.getServerPort();
            if (port != 80)
                server = server+":"+port;

            // Paths under temp/ are served by this portlet application and are passed through
            // encodeURL. Any other location lives on the authoring server, so the protocol, host
            // and port of the authoring server URL replace the prefix built from the request; a
            // URL without an explicit port gives -1 and adds no port.
            if (fileURL[0].startsWith("temp/"))
                fileURL[0] = response.encodeURL(fileURL[0]);
            else {
                String authurl = pe.getAuthorEnv().getAuthoringServerURL();
                if (authurl != null) {
                    URL url = new URL(authurl);
                    port = url.getPort();
                    server = url.getProtocol()+"://"+url.getHost();
                    // -1 means no port in the URL
                    if (port != 80 && port != -1)
                        server = server + ":" + port;
                }
            }
            request.setAttribute("fileURL",fileURL);
            if (server != null)
                request.setAttribute("server",server);
        }
                // The search action has no JSP of its own and falls to the final else, which
                // renders FolderView.jsp with the search bean.
                if ( reqAct.equals("viewFolder") )
                    getPortletConfig().getContext().include("/jsp/FolderView.jsp",request,
                        response);
                else if (reqAct.equals("viewTasks"))
                    getPortletConfig().getContext().include("/jsp/Tasks.jsp",request,
                        response);
                else if (reqAct.equals("viewSubs"))
                    getPortletConfig().getContext().include("/jsp/Updates.jsp",request,
                        response);
                else if (reqAct.equals("viewLockedDocs"))
                    getPortletConfig().getContext().include("/jsp/LockedDocuments.jsp",request,
                        response);
                else
                    getPortletConfig().getContext().include("/jsp/FolderView.jsp",request,
                        response);
            }
            else if ( reqAct.equals("newFolder")) {
                // Form pages such as this one reuse the bean from the last list render; nothing is
                // reloaded from the repository.
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                getPortletConfig().getContext().include("/jsp/FolderNew.jsp",request,
                    response);
            }
            else if ( reqAct.equals("editFolder")) {
                // editFolder reads reqFolderName but does not remove it. The folder being edited
                // is either the bean's current folder or one of its subfolders.
                reqFolderName = (String) ss.getAttribute("reqFolderName");
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");

                if (reqFolderName.equals(bean.getFolderName())) {
                    request.setAttribute("folderRI",bean.getFolderRI());
                } else {
                    request.setAttribute("folderRI",bean.getFolder(reqFolderName));
                }
                request.setAttribute("currentFolder",bean.getFolderName());
                request.setAttribute("folderName",bean.getFolderRI().getProperty("title"));
                // Depending on configuration, the header shows the project name or the project
                // description. A description whose trimmed length exceeds 50 characters is cut to
                // its first 50 characters followed by "..."; for a 60-character description, 50
                // characters plus the dots are shown.
                if (pe.useProjectName()) {
                    request.setAttribute("projectName",bean.getProjectName());
                } else {
                    String projectDesc = bean.getProjectDesc();
                    if (projectDesc.trim().length() > 50) {
                            projectDesc = projectDesc.substring(0,50)+"...";
                    }
                    request.setAttribute("projectName",projectDesc);
                }
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                getPortletConfig().getContext().include("/jsp/FolderEdit.jsp",request,
                    response);

            }
            else if ( reqAct.equals("addDoc")) {
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                getPortletConfig().getContext().include("/jsp/DocumentAdd.jsp",request,
                    response);
            }
            else if ( reqAct.equals("upDoc")) {
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                getPortletConfig().getContext().include("/jsp/DocumentUpload.jsp",request,
                    response);
            }
            else if ( reqAct.equals("repDoc")) {
                // The replace form appears only after a document has been chosen through
                // selectDoc, which stores reqDoc. Without that choice the document list is shown,
                // with reqAct, so the user can pick one.
                if (ss.getAttribute("reqDoc") != null) {
                    request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                    request.setAttribute("reqFolderName",ss.getAttribute("reqFolderName"));
                    request.setAttribute("reqDoc",ss.getAttribute("reqDoc"));
                    ss.removeAttribute("reqFolderName");
                    ss.removeAttribute("reqDoc");
                    getPortletConfig().getContext().include("/jsp/DocumentReplace.jsp",request,
                        response);
                } else {
                    request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                    request.setAttribute("reqAct",reqAct);
                    getPortletConfig().getContext().include("/jsp/DocumentList.jsp",request,
                        response);
                }
            }
            else if ( reqAct.equals("moveDoc") || reqAct.equals("copyDoc")
                  || reqAct.equals("downDoc")) {
                // reqAct tells DocumentList.jsp which operation the selection is for. The user's
                // choice comes back to doActionEvent as the selectDoc action.
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                request.setAttribute("reqAct",reqAct);
                getPortletConfig().getContext().include("/jsp/DocumentList.jsp",request,
                    response);
            }
            else if ( reqAct.equals("viewFolderL")) {
                // viewFolderL is the folder picker used for move and copy. The reqDoc and reqAct
                // stored by selectDoc are carried to FolderList.jsp, and the chosen folder returns
                // as the selectFolder action.
                request.setAttribute("reqDoc",ss.getAttribute("reqDoc"));
                ss.removeAttribute("reqDoc");
                request.setAttribute("reqAct",ss.getAttribute("reqAct"));
                ss.removeAttribute("reqAct");
                reqFolderName = (String) ss.getAttribute("reqFolderName");
                ss.removeAttribute("reqFolderName");
                PDMBean bean = new PDMBean(portletLog);
                // This initFolderBean overload takes no page number, unlike the one used for
                // viewFolder, and the bean it fills is not stored as currBean.
                initFolderBean(reqFolderName, bean, pe, request);
                    request.setAttribute("PDMBean",bean);
                getPortletConfig().getContext().include("/jsp/FolderList.jsp",request,
                    response);
            }
            else if ( reqAct.equals("newDoc")) {
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");
                request.setAttribute("PDMBean",bean);
                try {
                    // pairs of content type and display name for the enabled editors
                    Vector victor = new Vector();
                    if (pe.isTextEditor()){
                        victor.add("odc-text.zip");
                        victor.add(dcs.getContentTypeDisplayName("odc-text.zip"));
                    }
                    if (pe.isPresentEditor()){
                        victor.add("odc-present.zip");
                        victor.add(dcs.getContentTypeDisplayName("odc-present.zip"));
                    }
                    if (pe.isSheetEditor()){
                        victor.add("odc-sheet.zip");
                        victor.add(dcs.getContentTypeDisplayName("odc-sheet.zip"));
                    }
                    // typeArray gets half as many rows as victor has entries. With the text and
                    // sheet editors enabled, victor holds four entries and typeArray gets two rows
                    // of {content type, display name}.
                    String typeArray[][] = new String[victor.size()/2][2];
                    Enumeration e = victor.elements();
                    for (int i=0; e.hasMoreElements() && i<victor.size()/2; i++) {
                        typeArray[i][0] = (String) e.nextElement();
                        if (e.hasMoreElements())
                            typeArray[i][1] = (String) e.nextElement();
                    }
                    // The rows are stored on the current bean, which DocumentNew.jsp receives as
                    // the PDMBean request attribute.
                    bean.setTypes(typeArray);
                    getPortletConfig().getContext().include("/jsp/DocumentNew.jsp",request,
                                response);
                } catch (Exception e) {
                    // Any exception in this block, including one caused by a missing capabilities
                    // service, ends in the folder view with an error message instead of the
                    // new-document form.
                    if (portletLog.isErrorEnabled()) {
                        portletLog.error("PDMHtmlController.doView", e);
                    }
                    request.setAttribute("displayMsg","e"+ResourceHandler.getString("DocumentCapabilities_service_is_not_available.__Can__t_create_new_file"));
                    getPortletConfig().getContext().include("/jsp/FolderView.jsp",request,
                            response);
                }
            }
            else if ( reqAct.equals("editDocP") || reqAct.equals("editDocPT")
                || reqAct.equals("displayProperties") || reqAct.equals("displayVersions")
                || reqAct.equals("displayConversions") ){
                // prevReqAct is taken from request attributes. The editDocPT path below replaces
                // it with its own name, so the edit page knows it was opened from the task list.
                String prevReqAct = (String) request.getAttribute("prevReqAct");
                InfoObject activity;
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");

                String rd = (String) ss.getAttribute("reqDoc");
                ResourceInfo temp;
                String fullFileName;
                ResourceInfo rdri = null;
                // For editDocPT, reqDoc holds an activity id, not a document id. The activity
                // comes from the session taskList, the document is read through it, and rd is then
                // switched to the document's id.
                if (reqAct.equals("editDocPT")) {
                    Hashtable activitiesList = (Hashtable)ss.getAttribute("taskList");
                    activity = (InfoObject)activitiesList.get(rd);
                    rdri = PortalContentAccessor.getDocumentFromActivity(pe, activity, ra);
                    // The activity is stored against the document. Later saves find it again with
                    // getActivity and the document's WPCPGuid.
                    storeActivity(rdri,activity,ss);

                    if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
                        ss.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                    }
                    rd = rdri.getId();

                    Vector documents = new Vector();

                    documents.add(rdri);
                    // Permissions are filled for a one-element list, and that list becomes the
                    // bean's document list. The language choices are then loaded for the edit
                    // form.
                    ACLUtility.massResourcePermissions(pe, documents, ra);
                    if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
                    }
                    bean.setDocuments(documents);
                    bean.setLanguages(ProjectUtility.getLanguages(request,getPortletConfig().getContext()));
                    prevReqAct = reqAct;
                } else {
                    // Other actions reread the document by its full name, path plus id, so the
                    // page shows current properties rather than the listing copy held in the bean.
                    temp = bean.getDocument(rd);
                    fullFileName = temp.getProperty("path")+temp.getId(); 
                    rdri = PortalContentAccessor.getDocument(pe, fullFileName, ra);
                    // If the lookup by path returns nothing, the document is read again while
                    // working on the activity named by its lockWorkspace property. That activity
                    // is left afterwards.
                    if (rdri == null) {
                        String lockworkspace = temp.getProperty("lockWorkspace");
                        ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                        activity = acmd.findActivity(5, lockworkspace,true, ra);
                        acmd.workonActivity(activity, "", ra);
                        rdri = PortalContentAccessor.getDocument(pe, fullFileName, ra);
                        acmd.leaveActivity(ra);
                    }
                    // fill permissions for selected document
                    ACLUtility.resourcePermissions(pe,rdri,ra);
                    if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
                    }
                    bean.setDocument(rdri);
                }
                
                // Both property-edit actions open the edit page on the properties view; the other
                // actions open the view named by the action itself.
                if (reqAct.equals("editDocP") || reqAct.equals("editDocPT"))
                    request.setAttribute("viewAction","displayProperties");
                else
                    request.setAttribute("viewAction",reqAct); 

                // For a locked document the version history is read inside its lock workspace
                // activity, in the same way as the document lookup above.
                if (reqAct.equals("displayVersions")) {
                    String[][] tVersionHist = null;
                    String lockworkspace;
                    temp = bean.getDocument(rd);
                    lockworkspace = temp.getProperty("lockWorkspace");
                    if(lockworkspace != null) {
                        ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                        activity = acmd.findActivity(5, lockworkspace,true, ra);
                        acmd.workonActivity(activity, "", ra);
                        tVersionHist =
                            PortalContentAccessor.getVersionHistory(pe, rdri, ra);
                        acmd.leaveActivity(ra);
                    }
                    else
                    tVersionHist = PortalContentAccessor.getVersionHistory(pe, rdri, ra);
                    // Rows found by the history call are passed through parseVersionHistory, which
                    // splits each row's detail text into user and date columns. An empty or null
                    // history marks the bean as having no versions.
                    if (tVersionHist != null && tVersionHist.length >= 1) {
                        String[][] versionHist = parseVersionHistory(tVersionHist);
                        bean.setVersionsExist(true);
                        bean.setVersionHistory(versionHist);
                    } else {
                        bean.setVersionsExist(false);
                    }
                
                    // This is the same file URL handling as in the list branch, so a version
                    // preview queued by previewVersion opens from the versions page.
                    if (ss.getAttribute("fileURL") != null) {
                        String[] fileURL = (String[]) ss.getAttribute("fileURL");
                        ss.removeAttribute("fileURL");
            
                        String server = null;
                        if (request.isSecure())
                            server = "https://"+request.getServerName();
                        else
                            server = "http://"+request.getServerName();
                        int port =  request.getServerPort();
                        if (port != 80)
                            server = server+":"+port;
            
                        if (fileURL[0].startsWith("temp/"))
                            fileURL[0] = response.encodeURL(fileURL[0]);
                        else {
                            String authurl = pe.getAuthorEnv().getAuthoringServerURL();
                            if (authurl != null) {
                                URL url = new URL(authurl);
                                port = url.getPort();
                                server = url.getProtocol()+"://"+url.getHost();
                                // -1 means no port in the URL
                                if (port != 80 && port != -1)
                                    server = server + ":" + port;
                            }
                        }
                        request.setAttribute("fileURL",fileURL);
                        if (server != null)
                            request.setAttribute("server",server);
                    }
                    
                if (ss.getAttribute("displayMsg") != null) {
                        request.setAttribute("displayMsg", ss.getAttribute("displayMsg"));
                    ss.removeAttribute("displayMsg");
                }
                }
                
                // Conversion targets come from the convertor service for the document's type. The
                // HTML zip and search markup zip types are left out, and each remaining type
                // becomes a {type, display name} row, which convDoc later checks on the bean.
                if (reqAct.equals("displayConversions")) {
                    try {
                        String ext;
                          DocumentConvertorPortletService docConvertorService = 
                            (DocumentConvertorPortletService)  getPortletConfig().getContext().getService(DocumentConvertorPortletService.class);
    
                        ext =rdri.getId();
                        ext = ext.substring(ext.indexOf(".")+1);
                        // the extension is compared in lowercase
                        ext = ext.toLowerCase();                    
                        Set types = ((DocumentConvertorService)docConvertorService).canConvertTo(rdri.getProperty("type"));
     
                        if (types != null) {
                            Vector types_minus_searchml = new Vector();
                            Iterator ti = types.iterator();
                            while (ti.hasNext()) {
                                String t = (String) ti.next();
                                if (!t.equals("application/html.zip") && !t.equals("application/vnd.stellent-searchml.zip")) {
                                    types_minus_searchml.add(t);
                                }
                            }
                            // typeArray is sized to the filtered list, so every row is filled by
                            // the loop below.
                            String typeArray[][] = new String[types_minus_searchml.size()][2];
                            Enumeration te = types_minus_searchml.elements();
                            String t;
                            for (int i=0; te.hasMoreElements(); i++) {
                                t = (String) te.nextElement();
                                typeArray[i][0] = t;
                                typeArray[i][1] = dcs.getContentTypeDisplayName(dcs.getExtension(t));
                            }
                            bean.setTypes(typeArray);
                        }
                    } catch (Exception e) {
                        if (portletLog.isErrorEnabled()) {
                            portletLog.error("PDMHtmlController.doView", e);
                        }
                    }
                }

                if (prevReqAct != null && !prevReqAct.equals(""))
                    request.setAttribute("prevReqAct", prevReqAct);

                // set document on request
                request.setAttribute("reqDoc",rd);
                // place bean in context and transfer to editor
                request.setAttribute("PDMBean",bean);
                // The bean is saved back as currBean, so later actions such as convDoc, newVersion
                // and saveDoc3a find this document in it. reqDoc is cleared because it served this
                // render only.
                ss.setAttribute("currBean",bean);
                ss.removeAttribute("reqDoc");
                getPortletConfig().getContext().include("/jsp/DocumentEdit.jsp",request,
                    response);
            }
            else if ( reqAct.equals("viewCommentDoc") || reqAct.equals("approveDoc") ||
                      reqAct.equals("rejectDoc")) {
                // For the task comment actions, reqDoc holds an activity id. The activity's body,
                // when present, fills the comment box.
                request.setAttribute("reqAct",reqAct);
                String aId = (String) ss.getAttribute("reqDoc");
                // reqDoc holds the activity ID
                request.setAttribute("reqDoc",(String)ss.getAttribute("reqDoc"));
                ss.removeAttribute("reqDoc");                

                Hashtable activitiesList = (Hashtable)ss.getAttribute("taskList");

                //do not reset comments to ""
                InfoObject aIo = (InfoObject)activitiesList.get(aId);
                if (aIo.getProperty("body") != null)
                    request.setAttribute("comments", aIo.getProperty("body"));
                getPortletConfig().getContext().include("/jsp/TasksComment.jsp",request,
                    response);
            }
            else {
                // look for folder bean in session
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");

                // if no bean, then just initialize root
                if (bean == null) {
                    // For any other action the last folder bean is shown again. Only when no bean
                    // exists yet is one built, for reqFolderName or for the root "/", and stored
                    // as currBean.
                    reqFolderName = (String) ss.getAttribute("reqFolderName");
                    if (reqFolderName == null) {
                        reqFolderName = "/";
                    } else {
                        ss.removeAttribute("reqFolderName");
                    }
                    bean = new PDMBean(portletLog);
                    initFolderBean( reqFolderName, bean, pe, request );
                    ss.setAttribute("currBean",bean);
                }

                // place bean in context and render folder view
                request.setAttribute("PDMBean",bean);

                if (ss.getAttribute("displayMsg") != null) {
                    request.setAttribute("displayMsg", ss.getAttribute("displayMsg"));
                    ss.removeAttribute("displayMsg");
                }
                getPortletConfig().getContext().include("/jsp/FolderView.jsp",request,
                    response);
            }
        }
        catch (PDMException pe1) {
            if (portletLog.isErrorEnabled())
            portletLog.error("PDM Exception occurred: " + pe1.getMessage() + ".  Sending to cannot communicate page...");
            // A PDMException whose trimmed message is "folderNotFound" gets the no-project page;
            // any other message gets the bad-environment page.
            if (pe1.getMessage().trim().equals("folderNotFound"))
            getPortletConfig().getContext().include("/jsp/noProject.jsp",request,
                response);
            else
            getPortletConfig().getContext().include("/jsp/badenv.jsp",request,
                response);
            return;
        }

        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: exit");
    }

    
    /**
     * Help mode. The configure help page is chosen when the mode last recorded in the session is
     * CONFIGURE, otherwise the general help page. Both come from a language folder picked by
     * getLanguageFolder; a German locale, for example, gives "/jsp/html/de/pdmhelp.jsp".
     */
    public void doHelp(PortletRequest request, PortletResponse response)
	    throws PortletException, java.io.IOException {

        	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doHelp: entry");
	}
	PortletSession session = request.getPortletSession();
	PDMBean currBean = (PDMBean) session.getAttribute("currBean");
	// The current bean is passed on so the help JSP can read the same PDMBean attribute as the
	// other pages.
	request.setAttribute("PDMBean", currBean); 
	String pdmMode = (String) session.getAttribute("pdmMode");
	//get the correct language dir.
	Locale locale = request.getLocale();     
	String languageDir= getLanguageFolder(locale);
	
	if (pdmMode != null && pdmMode.equals(Portlet.Mode.CONFIGURE.toString()) ){
		getPortletConfig().getContext().include("/jsp/html/"+languageDir+"/pdm_config_help.jsp", request, 
                                          response);
                }else{
                getPortletConfig().getContext().include("/jsp/html/"+languageDir+"/pdmhelp.jsp", request, 
			response);
        	}
	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doHelp: exit");
	}
    }

    /**
     * Edit mode shows the per-user preferences form. pdmUpdates and pdmEditors are read as strings
     * from portlet settings; paging, subscription days and the three editor flags are read from
     * portlet data. Each missing value gets a default before pdmedit.jsp is included, and
     * processFormDataPD saves the submitted form.
     */
    public void doEdit(PortletRequest request, PortletResponse response)
            throws PortletException, java.io.IOException {

                	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doEdit: entry");
	}

        PortletSession session = request.getPortletSession();
	// Recorded so that doHelp shows the general help page while in edit mode.
	session.setAttribute("pdmMode", Portlet.Mode.EDIT.toString());
    
	PortletSettings ps 	= request.getPortletSettings();	
	PortletData pd 		= request.getData(); 

	// get stored preferences from portlet config or a default
	Boolean pdmUpdates = new Boolean (false);
	// new Boolean(String) is true only for "true" in any letter case, so any other stored text
	// reads as false.
	if(ps.getAttribute("pdmUpdates")!= null){ 	pdmUpdates = new Boolean( ps.getAttribute("pdmUpdates"));}
	request.setAttribute("pdmUpdates", pdmUpdates);
    
	Boolean pdmEditors = new Boolean (true);
	if(ps.getAttribute("pdmEditors")!= null){ 	pdmEditors = new Boolean( ps.getAttribute("pdmEditors"));}
	request.setAttribute("pdmEditors", pdmEditors);

	// The defaults, 15 documents per page and 1 day for subscriptions, apply until
	// processFormDataPD stores user values.
	Integer pdmPagination = (Integer)pd.getAttribute("pdmPagination");
	if(pdmPagination == null)
	{	pdmPagination = new Integer("15");
	}
	request.setAttribute("pdmPagination", pdmPagination);
    
	Integer pdmSubNumDays = (Integer)pd.getAttribute("pdmSubNumDays");
	if(pdmSubNumDays == null)
	{	pdmSubNumDays = new Integer("1");
	}
	request.setAttribute("pdmSubNumDays", pdmSubNumDays);
    
	// by default make icons check boxes true (displayed)
	Boolean pdmText = new Boolean (true);
	// The three editor checkboxes default to checked when no value has been stored yet.
	if(pd.getAttribute("pdmText")!= null){ 	pdmText = (Boolean)pd.getAttribute("pdmText");}
	request.setAttribute("pdmText", pdmText);
	Boolean pdmSheet = new Boolean (true);
	if(pd.getAttribute("pdmSheet")!= null){ 	pdmSheet = (Boolean)pd.getAttribute("pdmSheet");}
	request.setAttribute("pdmSheet", pdmSheet);
	Boolean pdmPresent = new Boolean (true);
	if(pd.getAttribute("pdmPresent")!= null){ 	pdmPresent = (Boolean)pd.getAttribute("pdmPresent");}
	request.setAttribute("pdmPresent", pdmPresent);

	// pass control to pdmedit.jsp
	getPortletConfig().getContext().include("/jsp/html/pdmedit.jsp", request, 
			response);
	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doEdit: exit");
	}
    }
	
    /**
     * Configure mode. It ensures an authorized environment, fills the bean's reviewer group list
     * and project list, and passes the selected project's search schedule, quick-edit flag and
     * workflow flag to pdmconfigure.jsp. The newProject action shows ProjectNew.jsp instead.
     */
    public void doConfigure(PortletRequest request, PortletResponse response)
	    throws PortletException, java.io.IOException {
		
		//set Locale
		ResourceHandler.setLocale(((ServletResponse) response).getLocale());

		if (this.portletLog.isDebugEnabled()) {
			this.portletLog.debug ("PDMHtmlController.doConfigure: entry");
		}
		// get the portlet session
		PortletSession session = request.getPortletSession();
		// Recorded so that doHelp shows the configure help page while in this mode.
		session.setAttribute("pdmMode", Portlet.Mode.CONFIGURE.toString());

		// cache the PDMEnv in session for reuse.
		// Make sure the user gets a new env if the prior one is not authorized, e.g. for a new user who
		//	 logs on to the portal and spawns the configure view before any other portlet view
		//   initializes the env.
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		// The same three attempts with 500 ms pauses as in doView, under the same session key, so
		// either mode can set up the environment the other one then uses.
		if  (pe == null || pe.getAuthorEnv() == null || ! pe.getAuthorEnv().isAuthorized()){
		  session.removeAttribute("PDMEnvironment");
		  // try up to 3 times if did not get an authorized pe
		  boolean success = false;
		  pe = initPDMEnvironment(request);	
		  success= (pe != null && pe.getAuthorEnv() != null && pe.getAuthorEnv().isAuthorized() );
		  if  ( !success){ 
		         try {Thread.sleep(500);}catch (InterruptedException ie){}
			pe = initPDMEnvironment(request);	
                  success= (pe != null && pe.getAuthorEnv() != null && pe.getAuthorEnv().isAuthorized() );
		  }
		  if  ( !success){ 
		         try {Thread.sleep(500);}catch (InterruptedException ie){}
			pe = initPDMEnvironment(request);	
                  success= (pe != null && pe.getAuthorEnv() != null && pe.getAuthorEnv().isAuthorized() );
		  }
		  if  ( !success){         
		   getPortletConfig().getContext().include("/jsp/badenv.jsp", request,response);  
		   return;
		 }
		 session.setAttribute("PDMEnvironment", pe);		        	
		}	
		ResponseAdapter ra = new ResponseAdapter();   // needed for a get document manager info call
		
		// there is probably a cached PDMBean in the session to use as well
		PDMBean currBean = (PDMBean) session.getAttribute("currBean");
		// A bean created here is used for this render only and is not put into the session.
		if (currBean == null)
		{	currBean = new PDMBean(this.portletLog);
		}
				
		// get a list of groups so that the first drop list will have something
		Vector subgroups = new Vector();
		// need default groups
		subgroups.add("wpsDocReviewer");
	  	    		
		// The reviewer list always starts with wpsDocReviewer, followed by its subgroups if the
		// lookup returns any, so the first drop list is never empty.
		List sg = ACLUtility.getSubgroups(pe, "wpsDocReviewer", ra);
	
		if (sg != null && sg.size() > 0)
		{	// add the subgroups as well
			Iterator it = sg.iterator();
			while (it.hasNext())
			{	String group = (String) it.next();
		   		subgroups.add(group);
			}
		}
		currBean.setSubgroups(subgroups);
		
		// configAction is read only from the render request. Without it the main configuration
		// page is shown.
		String configAction = request.getParameter("configAction");
		if (configAction == null)
			configAction = "displayConfig";
			
		// if we are coming off another config screen with a message to display
		// use that first.
		if (session.getAttribute("displayMsg") != null)
		{	request.setAttribute("displayMsg", session.getAttribute("displayMsg"));	 
			session.removeAttribute("displayMsg");
		}
		
		// a project selected on another config panel, if any
		String selectedProject = (String)session.getAttribute("selectedProject");
		// selectedProject is set by the saveProject or changeProject actions and is consumed once.
		// Without it, the environment's current project is preselected.
		session.removeAttribute("selectedProject");


		if (selectedProject != null) 
		{	// returning from the project selection with a selection
			request.setAttribute("selectedProject", selectedProject); 
		}
		else
		{	selectedProject = pe.getProjectGUID();
			if (selectedProject != null) 
				request.setAttribute("selectedProject",selectedProject);
		}
		
	    	if (configAction.equals("newProject")) {
		    getPortletConfig().getContext().include("/jsp/ProjectNew.jsp", request, response);
	    	} else {
		    Enumeration ep = ProjectUtility.getPDMProjectsInfo(pe, ra);
		    // If the project lookup fails, the bean keeps its previous project list, and the
		    // message is queued in the session for the next render, because the pending message
		    // was already moved to the request above.
		    if ( ! didErrorOccur ("doConfigure", ra))
		    {	Vector vp = new Vector();
			    while (ep.hasMoreElements() )
			    {	
				    InfoObject project = (InfoObject)ep.nextElement();		
				    vp.add(project);
			    }
			    currBean.setProjects(vp);
		    } else {
			    session.setAttribute("displayMsg","e"+ ResourceHandler.getString("Error_getting_document_manager_projects"));
		    }	

            		// get Project Search Information:
			if ( selectedProject != null){
		       	// The search schedule is shown only when the lookup succeeds and returns an event.
		       	InfoObject projSearchEventIO = SearchUtility.getSearchEventInfo( pe, selectedProject, ra);
		    	if (! didErrorOccur ("PDMHtmlController.processdoConfigure", ra) 
							&& projSearchEventIO != null) {
					request.setAttribute("projSearch", projSearchEventIO.getProperty("frequency"));
					request.setAttribute("projSearchTimestamp", projSearchEventIO.getProperty("lastCompleted"));
				}

				// quickEdit becomes "false" only when isQuickEdit returns false without an error;
				// an error leaves it "true".
				String qe= "true";
		    	if (!ProjectUtility.isQuickEdit( pe,  selectedProject, ra))
					if (! didErrorOccur ("PDMHtmlController.processdoConfigure", ra))
					    qe = "false";
				request.setAttribute("quickEdit", qe);
	
				String noWF= "false"; // "true" when workflow is disabled
				if (!pe.getAuthorEnv().isWorkflowEnabled())
					    noWF = "true";
				request.setAttribute("wpcpNoWF", noWF);
            }
            
            //setup a variable for use by JSP (just to ensure some data is available)
            request.setAttribute("PDMBean", currBean); 
            getPortletConfig().getContext().include("/jsp/html/pdmconfigure.jsp", request, response);
            
        }
		if (this.portletLog.isDebugEnabled()) {
			this.portletLog.debug ("PDMHtmlController.doConfigure: exit");
		}
    }
    
   

    /**
     * Action phase. It applies the requested change through PortalContentAccessor and the command
     * classes, then writes to the session what doView should render next. Each branch usually
     * overwrites the "action" key set at the start, and may set reqFolderName, reqDoc and a
     * displayMsg. A displayMsg is the localized text with a leading letter, 'e', 'a' or 'i',
     * chosen according to the outcome.
     */
    public void doActionEvent(ActionEvent event)
    {
        if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: entry");
        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        ResponseAdapter ra=new ResponseAdapter();

        // Messages fetched with getString during this action use the request locale.
        ResourceHandler.setLocale(request.getLocale());
        DocumentCapabilitiesService dcs=null;
        try
        {
            // Only the saveDoc2 and convDoc branches use dcs. In saveDoc2 a failed lookup is
            // caught and the type "unknown/unknown" is used.
            dcs=new DocumentCapabilitiesServiceImp(request.getLocale());
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        String msg= null;

        String action = event.getActionString();
        if((action != null))
        {
            if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: action = "+action);
            // The action name is recorded first as the default next action; most branches below
            // replace it with the view to render.
            session.setAttribute("action", action);

            // The page number reaches doView through the session, where it is read once.
            String pageParam = request.getParameter("page");
            if(pageParam != null)
            session.setAttribute("page", pageParam);

            if(action.equals("deleteFolder"))
            {
                String rfn = request.getParameter("reqFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqFolderName = "+rfn);
                // The parent folder is worked out from rfn whether or not the delete succeeded.
                PortalContentAccessor.deleteFolder(pe,rfn,ra);
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                }
                // After a delete, the parent folder is shown. "/a/b/" loses its trailing slash to
                // become "/a/b" and is cut after its last slash to "/a/". For a top folder such as
                // "/a/", the last slash is at index 0, so reqFolderName becomes null.
                rfn = rfn.substring(0,rfn.length()-1);
                if(rfn.lastIndexOf("/") > 0)
                {
                    rfn = rfn.substring(0,rfn.lastIndexOf("/")+1);
                }
                else
                {
                    rfn = null;
                }
                session.setAttribute("reqFolderName",rfn);
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("saveFolder1"))
            {
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                String rfn = request.getParameter("reqFolderName");
                String newfn=request.getParameter("newFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqFolderName = "+rfn);
                // A new folder name is placed under the requested folder and ends with a slash.
                // rfn "/docs/" and the name " Plans " give "/docs/Plans/"; a null or "/" parent
                // gives "Plans/". A blank name is refused with a message.
                if((newfn != null) && (!newfn.trim().equals("")))
                {
                    newfn=newfn.trim();
                    if((rfn != null) && (!rfn.equals("/")))
                    {
                        newfn=rfn+newfn+"/";
                    }
                    else
                    {
                        newfn=newfn+"/";
                    }
                    // The value returned by createFolder replaces newfn. It is both the folder
                    // shown next and the key used for the description update.
                    newfn=PortalContentAccessor.createFolder(pe,newfn,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        // When creation fails, the view stays on the bean's current folder.
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_creating_folder"));
                        session.setAttribute("reqFolderName",bean.getFolderName());
                    }
                    else
                    {
                        session.setAttribute("reqFolderName",newfn);
                        String newfd=request.getParameter("newFolderDesc");
                        if((newfd != null) && (!newfd.trim().equals("")))
                        {
                            // get folder and update description
                            FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                            ResourceInfo folderRI = cmd.getFolderInfo(newfn,ra);
                            if(!didErrorOccur("PDMHtmlController.doActionEvent",ra))
                            {
                                // The description is cut to its first 255 characters when its
                                // trimmed length is over 255. Every line feed is then removed,
                                // joining the lines, so "a\nb" becomes "ab", and the result is
                                // trimmed. Carriage returns are not removed.
                                if(newfd.trim().length() > 255)
                                {
                                    newfd=newfd.substring(0,255);
                                }
                                while(newfd.indexOf('\n') != -1)
                                {
                                    String temp=newfd.substring(0,newfd.indexOf('\n'));
                                    temp=temp+newfd.substring(newfd.indexOf('\n')+1);
                                    newfd=temp;
                                }
                                folderRI.setProperty("description",newfd.trim());
                                cmd.updateFolderInfo(newfn,folderRI,ra);
                                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                                {
                                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_folder_description1"));
                                }
                            }
                            else
                            {
                                session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_folder_description2"));
                            }
                        }
                    }
                }
                else
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_creating_folder_-_invalid_folder_name"));
                    session.setAttribute("reqFolderName",bean.getFolderName());
                }
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("saveFolder2"))
            {
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                String rfn = request.getParameter("reqFolderName");
                String newfd=request.getParameter("newFolderDesc");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqFolderName = "+rfn);

                // Editing a description uses the same cleanup as above. A missing newFolderDesc
                // parameter skips the update, while an empty one clears the description.
                if(newfd != null)
                {
                    FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                    ResourceInfo folderRI = cmd.getFolderInfo(rfn,ra);
                    if(newfd.trim().length() > 255)
                    {
                        newfd=newfd.substring(0,255);
                    }
                    while(newfd.indexOf('\n') != -1)
                    {
                        String temp=newfd.substring(0,newfd.indexOf('\n'));
                        temp=temp+newfd.substring(newfd.indexOf('\n')+1);
                        newfd=temp;
                    }
                    folderRI.setProperty("description",newfd.trim());
                    cmd.updateFolderInfo(rfn,folderRI,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_folder_description"));
                    }
                }

                // The view returns to the bean's current folder, not to the folder whose
                // description was edited.
                session.setAttribute("reqFolderName",bean.getFolderName());
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("viewFolder") || action.equals("editFolder"))
            {
                // For both actions, the next render becomes search while an srHash entry exists.
                // The folder name is passed on to doView either way.
                String rfn = request.getParameter("reqFolderName");
                Object[] ha = (Object[])srHash.get(session.getAttribute("pdmEncodedSessionId"));
                if(ha != null)
                {
                    session.setAttribute("action", "search");
                }
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqFolderName = "+rfn);
                session.setAttribute("reqFolderName",rfn);
            }
            else if(action.equals("subFolder") || action.equals("subDoc"))
            {
                // The resource to subscribe to is taken from the current bean: a document by
                // reqDoc, otherwise a folder by reqFolderName, using the bean's own folder info
                // when its id matches. If neither is found, nothing is subscribed.
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo ri = null;
                String rd = request.getParameter("reqDoc");
                if(rd != null)
                {
                    ri = bean.getDocument(rd);
                }
                else
                {
                    String rfn = request.getParameter("reqFolderName");
                    if(rfn != null)
                    {
                        ResourceInfo currFolderRI = bean.getFolderRI();
                        if(currFolderRI.getId().equals(rfn))
                        {
                            ri = currFolderRI;
                        }
                        else
                        {
                            ri = bean.getFolder(rfn);
                        }
                    }
                }
                if(ri != null)
                {
                    SubscriptionUtility.subscribe(pe,ri,bean.getSubscriptions(),ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_adding_this_resource_to_updates_list"));
                    }
                }
                session.setAttribute("reqFolderName",bean.getFolderName());
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("unSubFolder") || action.equals("unSubDoc") || action.equals("unSubFolder1") || action.equals("unSubDoc1"))
            {
                // Unlike subscribing, the resource is read from the repository by document id or
                // folder name, not taken from the bean. The variants ending in 1 return to the
                // updates list; the others return to the folder.
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo ri = null;
                String rd = request.getParameter("reqDoc");
                if(rd != null)
                {
                    FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                    ri = cmd.getResourceInfo(rd,ra);
                }
                else
                {
                    String rfn = request.getParameter("reqFolderName");
                    if(rfn != null)
                    {
                        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                        ri = cmd.getFolderInfo(rfn,ra);
                    }
                }
                if(!didErrorOccur("doActionEvent",ra))
                {
                    if(ri != null)
                    {
                        SubscriptionUtility.unsubscribe(pe,ri,bean.getSubscriptions(),ra);
                        if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_removing_this_resource_from_updates_list"));
                        }
                    }
                }

                if(action.equals("unSubFolder") || action.equals("unSubDoc"))
                {
                    session.setAttribute("reqFolderName",bean.getFolderName());
                    session.setAttribute("action", "viewFolder");
                }
                else
                {
                    session.setAttribute("action", "viewSubs");
                }
            }
            else if(action.equals("editDocP") || action.equals("editDocPT") || action.equals("displayProperties") || action.equals("displayVersions") || action.equals("displayConversions"))
            {
                String rdID = request.getParameter("reqDoc");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: rdID = "+rdID);
                // For editDocPT, reqDoc is an activity id. The task is found again by its job
                // name, and it counts as completed when the activity is missing, or when canClaim
                // is "false" and the owner is not the current user; in that case the task list is
                // shown with a message.
                if(action.equals("editDocPT"))
                {
                    Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                    InfoObject activity = (InfoObject)activitiesList.get(rdID);
                    String jobName = activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    activity = acmd.findActivity(5, jobName, true, ra);
                    if(didErrorOccur("doActionEvent:viewDocT",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        if((activity == null) || (activity.getProperty("canClaim").equals("false") && (activity.getProperty("owner") == null || !activity.getProperty("owner").equals(request.getUser().getUserID()))) )
                        {
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                            session.setAttribute("action", "viewTasks");
                        }
                    }
                }
                String prevReqAct=request.getParameter("prevReqAct");
                if((prevReqAct != null) && (!prevReqAct.equals("")))
                {
                    request.setAttribute("prevReqAct",prevReqAct);
                }
                ResourceInfo rdRI=null;
                // editDocP locks an unlocked document before the properties page opens, and only
                // if locking is active. The full name is the id alone when the listing has no
                // path, otherwise path plus id. A document that already has a lockWorkspace is
                // refused, and the folder is shown.
                if(action.equals("editDocP"))
                {
                    rdRI = bean.getDocument(rdID);

                    String reqDoc=null;
                    if(rdRI.getProperty("path") == null)
                    {
                        reqDoc=rdRI.getId();
                    }
                    else
                    {
                        reqDoc=rdRI.getProperty("path")+rdRI.getId();
                    }
                    FileCommands fcmd = new FileCommands(pe.getAuthorEnv());
                    rdRI = fcmd.getResourceInfo(reqDoc,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                        session.setAttribute("reqFolderName",bean.getFolderName());
                        session.setAttribute("action", "viewFolder");
                    }
                    else
                    {
                        String lockWorkspace=null;
                        lockWorkspace=rdRI.getProperty("lockWorkspace");
                        if(lockWorkspace == null)
                        {
                            // lock the document
                            ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");

                            if(pe.isLockingActive()){
                               cmd.lock(new String[]{ reqDoc }, ra);
                               if(didErrorOccur("doActionEvent: editDocP",ra))
                               {
                                   session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_locking_document"));
                                   session.setAttribute("reqFolderName",bean.getFolderName());
                                   session.setAttribute("action", "viewFolder");
                               }
                            }
                        }
                        else
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_unlocking_document"));
                            session.setAttribute("reqFolderName",bean.getFolderName());
                            session.setAttribute("action", "viewFolder");
                        }
                    }
                }
                // reqDoc is stored even when an error redirected the action. doView's property
                // branches read it and then remove it.
                session.setAttribute("reqDoc",rdID);

            }
            else if(action.equals("viewDoc") || action.equals("viewDocT") || action.equals("viewDocU") || action.equals("viewDocLD"))
            {
                // Viewing gets the document by one of three routes: from the task's activity for
                // viewDocT, from the repository by id for viewDocU and viewDocLD, or from the
                // current bean for viewDoc. documentViewEditSetup then prepares a read-only copy,
                // and each variant returns to the list it came from.
                String rdID = request.getParameter("reqDoc");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");

                ResourceInfo rdRI=null;
                boolean leaveActivity=false;
                InfoObject activity = null;
                boolean goToEnd=false;
                if(action.equals("viewDocT"))
                {
                    Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                    activity = (InfoObject)activitiesList.get(rdID);
                    String jobName = activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    activity = acmd.findActivity(5, jobName, true, ra);
                    if(didErrorOccur("doActionEvent:viewDocT",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        if((activity == null) || (activity.getProperty("canClaim").equals("false") && (activity.getProperty("owner") == null || !activity.getProperty("owner").equals(request.getUser().getUserID()))) )
                        {
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                            goToEnd=true;
                        }
                        else
                        {
                            // isClaimed decides how the activity is released after viewing: a
                            // claimed activity is left, any other is unclaimed.
                            if(activity.getProperty("isClaimed").equals("true"))
                                leaveActivity=true;

                            rdRI=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);
                            if(didErrorOccur("doActionEvent:viewDocT",ra))
                            {
                                session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                            }
                        }
                    }
                }
                else if(action.equals("viewDocU") || action.equals("viewDocLD"))
                {
                    FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                    rdRI = cmd.getResourceInfo(rdID,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                    }
                }
                else
                {
                    rdRI = bean.getDocument(rdID);
                }
                // Setup is skipped when the task counted as completed or when no document was
                // found; the next view is still set below.
                if( (!goToEnd) && (rdRI != null))
                    documentViewEditSetup(pe,session,request,rdRI,false,null);

                if(action.equals("viewDocT"))
                {
                    session.setAttribute("action", "viewTasks");
                    if(!goToEnd)
                    {
                        if(leaveActivity)
                            PortalContentAccessor.leaveActivity(pe,ra);
                        else
                            PortalContentAccessor.unclaimActivity(pe,activity,null,ra);
                    }
                }
                else if(action.equals("viewDocU"))
                {
                    session.setAttribute("action", "viewSubs");
                }
                else if(action.equals("viewDocLD"))
                {
                    session.setAttribute("action", "viewLockedDocs");
                }
                else
                {
                    String rfn = request.getParameter("reqFolderName");
                    session.setAttribute("reqFolderName",rfn);
                    session.setAttribute("action", "viewFolder");
                }
            }
            else if(action.equals("editDoc") || action.equals("editDocT"))
            {
                // Opening for edit: editDocT takes the document from the task's activity and
                // stores that activity for later saves, while editDoc reads the document by id.
                // Editing is granted when the permissions property has the bit with value 4 set:
                // "6" passes and "2" does not, and without it the document opens read-only.
                String rdID = request.getParameter("reqDoc");
                ResourceInfo rdRI=null;
                boolean goToEnd=false;
                if(action.equals("editDocT"))
                {
                    Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                    InfoObject activity = (InfoObject)activitiesList.get(rdID);
                    rdRI=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);

                    String jobName = activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    activity = acmd.findActivity(5, jobName, true, ra);
                    if(didErrorOccur("doActionEvent:editDocT",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        if((activity == null) || (activity.getProperty("canClaim").equals("false") && (activity.getProperty("owner") == null || !activity.getProperty("owner").equals(request.getUser().getUserID()))) )
                        {
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                            goToEnd=true;
                        }
                        else
                        {
                            PDMBaseController.storeActivity(rdRI,activity,session);
                            if(didErrorOccur("doActionEvent:editDocT",ra))
                            {
                                session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                            }
                            rdID=rdRI.getId();
                        }
                    }
                }
                else
                {
                    FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                    rdRI = cmd.getResourceInfo(rdID,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                        rdRI=null;
                    }
                }

                if( (!goToEnd) && (rdRI != null))
                {
                    String lockWorkspace=null;
                    lockWorkspace=rdRI.getProperty("lockWorkspace");
                    // editDoc goes ahead only for documents without a lockWorkspace; task edits go
                    // ahead either way.
                    if((action.equals("editDocT")) || (action.equals("editDoc") && lockWorkspace == null))
                    {
                        Vector v=new Vector();
                        v.add(rdRI);
                        // Permissions are filled first, because the edit decision below reads the
                        // permissions property they set.
                        ACLUtility.massResourcePermissions(pe,v,ra);

                        if(pe.isWorkflowActive())
                        {
                            if( action.equals("editDoc") )
                                session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                        }

                        String dPermS=rdRI.getProperty("permissions");
                        int dPerm=0;
                        if(dPermS != null)
                            dPerm=new Integer(dPermS).intValue();

                        boolean edit=false;
                        if( (dPerm & 4) == 4)
                            edit= true;

                        documentViewEditSetup(pe,session,request,rdRI,edit,null);
                        // Without workflow, a document opened for edit is locked if locking is
                        // active. The lock target uses the fName that documentViewEditSetup has
                        // just put in the session, which holds the name after any conversion
                        // rename, so "plan.doc" converted for the editor is locked under its new
                        // extension.
                        if(edit && action.equals("editDoc"))
                        {
                            if(!pe.isWorkflowActive()){
                               ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");
                               String reqDoc=null;
                               String fName=null;
                               if(session.getAttribute("fName")!=null)
                               {
                                 fName=(String)session.getAttribute("fName");
                               }else{
                                 fName=rdRI.getId();
                               }
                               if (rdRI.getProperty("path") == null)
                               {
                                   reqDoc = fName;
                               }
                               else
                               {
                                   reqDoc = rdRI.getProperty("path")+fName;
                               }
                               if(pe.isLockingActive()){
                                 cmd.lock(new String[]{reqDoc}, ra);
                                 if(didErrorOccur("doActionEvent: editDoc",ra))
                                 {
                                     session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_locking_document"));
                                 }
                               }
                            }
                        }
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_unlocking_document"));
                    }
                }
                // The folder parameter and the return view are set for every outcome of the edit
                // attempt.
                String rfn = request.getParameter("reqFolderName");
                session.setAttribute("reqFolderName",rfn);
                if(action.equals("editDocT"))
                    session.setAttribute("action", "viewTasks");
                else
                    session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("lockDoc") || action.equals("lockDocLD"))
            {
                // Only documents without a lockWorkspace are locked. lockDoc then refreshes an
                // active search by rerunning its saved scope and string from srHash and storing
                // the new results, while lockDocLD returns to the locked documents list.
                String rd = request.getParameter("reqDoc");
                String rfn = request.getParameter("reqFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: lockDoc = "+rd);
                FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo rdri = cmd.getResourceInfo(rd,ra);
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                }
                else
                {
                    String lockWorkspace=null;
                    lockWorkspace=rdri.getProperty("lockWorkspace");
                    if(lockWorkspace == null)
                    {
                        ResourceCommands rcmd = new ResourceCommands(pe.getAuthorEnv(),
                                "com.ibm.wcm.Fileresource");
                        rcmd.lock(new String[] { rd }, ra);
                        if(didErrorOccur("doActionEvent:lockDoc,lockDocLD",ra))
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_locking_document"));
                        }
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_locking_document"));
                    }
                }
                session.setAttribute("reqFolderName",rfn);

                if(action.equals("lockDoc"))
                {
                    Object[] ha = (Object[])srHash.get(session.getAttribute("pdmEncodedSessionId"));
                    if(ha == null)
                    {
                        session.setAttribute("action", "viewFolder");
                    }
                    else
                    {
                       ha = doSearch(pe,request,rfn,(String)ha[1],null,(String)ha[2]);
                       srHash.put(session.getAttribute("pdmEncodedSessionId"),ha);
                       session.setAttribute("action", "search");
                    }
                }
                else
                    session.setAttribute("action", "viewLockedDocs");
            }
            else if(action.equals("unlockDoc") || action.equals("unlockDocLD"))
            {
                // Works like lockDoc but calls unlock; documents with a lockWorkspace are refused
                // in the same way.
                String rd = request.getParameter("reqDoc");
                String rfn = request.getParameter("reqFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: unlockDoc = "+rd);
                FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo rdri = cmd.getResourceInfo(rd,ra);
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                }
                else
                {
                    String lockWorkspace=null;
                    lockWorkspace=rdri.getProperty("lockWorkspace");
                    if(lockWorkspace == null)
                    {
                        ResourceCommands rcmd = new ResourceCommands(pe.getAuthorEnv(),
                                "com.ibm.wcm.Fileresource");
                        rcmd.unlock(new String[] { rd }, ra);
                        if(didErrorOccur("doActionEvent:unlockDoc,unlockDocLD",ra))
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_unlocking_document"));
                        }
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_unlocking_document"));
                    }
                }
                session.setAttribute("reqFolderName",rfn);
                if(action.equals("unlockDoc"))
                {
                    Object[] ha = (Object[])srHash.get(session.getAttribute("pdmEncodedSessionId"));
                    if(ha == null)
                    {
                        session.setAttribute("action", "viewFolder");
                    }
                    else
                    {
                       ha = doSearch(pe,request,rfn,(String)ha[1],null,(String)ha[2]);
                       srHash.put(session.getAttribute("pdmEncodedSessionId"),ha);
                       session.setAttribute("action", "search");
                    }
                }
                else
                    session.setAttribute("action", "viewLockedDocs");
            }
            else if(action.equals("deleteDoc"))
            {
                // The delete completes any activity it starts. With workflow active, a workflow
                // message is queued instead of the plain result. An active search is then rerun,
                // and if nothing is left the search ends and the folder is shown.
                String rd = request.getParameter("reqDoc");
                String rfn = request.getParameter("reqFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqDoc = "+rd);
                FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo rdri = cmd.getResourceInfo(rd,ra);
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                }
                else
                {
                    String lockWorkspace=null;
                    lockWorkspace=rdri.getProperty("lockWorkspace");
                    if(lockWorkspace == null)
                    {
                        PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                        pcaRequest.setCompleteActivity(true);
                        PortalContentAccessor.deleteDocument(pe,rdri,pcaRequest,ra,request);
                        if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_deleting_document"));
                        }
                        else if( pe.isWorkflowActive() )
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Delete_request_submitted_document_will_be_deleted_when_request_is_approved"));

                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_unlocking_document"));
                    }
                }

                session.setAttribute("reqFolderName",rfn);

                Object[] ha = (Object[])srHash.get(session.getAttribute("pdmEncodedSessionId"));
                if(ha == null)
                {
                    session.setAttribute("action", "viewFolder");
                }
                else
                {
                   ha = doSearch(pe,request,rfn,(String)ha[1],null,(String)ha[2]);
                   SearchResults sr=(SearchResults)ha[0];
                   if( (sr == null) || (sr.getResultsSize() < 1) )
                   {
                       session.setAttribute("displayMsg","a"+ResourceHandler.getString("No_search_results"));
                       srHash.remove(session.getAttribute("pdmEncodedSessionId"));
                       session.setAttribute("action", "viewFolder");
                   }
                   else
                   {
                       srHash.put(session.getAttribute("pdmEncodedSessionId"),ha);
                       session.setAttribute("action", "search");
                   }
                }

            }
            else if(action.equals("saveDoc1"))
            {
                String rfn = request.getParameter("reqFolderName");
                // New-document upload: getFormDataDoc parses the multipart body into the new
                // ResourceInfo, the file bytes and the version flag.
                Object[] formData = getFormDataDoc(request,rfn);
                byte[] fc = (byte[]) formData[1];
                if(fc.length == 2)
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_creating_new_document"));
                }
                else
                {
                    ResourceInfo newRI = (ResourceInfo)formData[0];

                    PortalContentAccessorRequest pcaRequest=new PortalContentAccessorRequest();
                    pcaRequest.setCompleteActivity(true);
                    // The version flag parsed from the form decides whether the new document is
                    // created with a version.
                    pcaRequest.setCreateVersion( (Boolean)formData[2] );
                    PortalContentAccessor.createDocument(pe,newRI,(byte[]) formData[1],pcaRequest,ra,request);

                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        msg="e"+ResourceHandler.getString("Error_creating_new_document");
                        msg=appendMessage(msg,ra);
                        session.setAttribute("displayMsg",msg);
                    }
                    else
                    {
                        if(pe.isWorkflowActive())
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                    }

                    session.setAttribute("reqFolderName",rfn);
                    session.setAttribute("action", "viewFolder");
                }
            }
            else if(action.equals("saveDoc2"))
            {
                // Creates a blank document from a template file and opens it for editing. The
                // target folder must exist and must not have its deleted property set to "Y". The
                // name is the trimmed newDocFName, a dot and newDocExt: "Memo" and "odc-text.zip"
                // give "Memo.odc-text.zip".
                String rfn = request.getParameter("reqFolderName");
                FileCommands fcmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo folder = fcmd.getFolderInfo(rfn);
                if((folder != null) && (!folder.getProperty("deleted").equals("Y")))
                {
                    String newDocExt = request.getParameter("newDocExt");
                    String tFN = request.getParameter("newDocFName").trim();
                    String newDocFName = tFN+"."+newDocExt;
                    session.setAttribute("reqFolderName",rfn);

                    ResourceInfo newRI = new ResourceInfo(newDocFName);
                    if(rfn != null)
                        newRI.setProperty("path",rfn);
                    else
                        newRI.setProperty("path", "/");

                    // If the capabilities lookup fails, the type "unknown/unknown" is used.
                    try{
                       newRI.setProperty("type", dcs.getContentType(newDocExt));
                    }catch(Exception e)
                    {
                       if (portletLog.isErrorEnabled())
                              portletLog.error("PDMHtmlController.doActionEvent", e);
                        newRI.setProperty("type","unknown/unknown");
                    }

                    if(request.getParameter("newDocTitle") != null)
                        newRI.setProperty("title",request.getParameter("newDocTitle"));
                    if(request.getParameter("newDocDesc") != null)
                    {
                        String newdd=request.getParameter("newDocDesc");
                        if(newdd.trim().length() > 255)
                        {
                            newdd=newdd.substring(0,255);
                        }
                        while(newdd.indexOf('\n') != -1)
                        {
                            String temp=newdd.substring(0,newdd.indexOf('\n'));
                            temp=temp+newdd.substring(newdd.indexOf('\n')+1);
                            newdd=temp;
                        }
                        newRI.setProperty("description",newdd.trim());
                    }
                    if(request.getParameter("newDocLang") != null)
                        newRI.setProperty("language",request.getParameter("newDocLang"));

                    // A version is created only when versioning is active and the checkbox value
                    // is "on".
                    boolean createVersion = false;
                    if(pe.isVersioningActive())
                    {
                      String ndv = request.getParameter("newDocVersion");
                      if( (ndv != null) && (ndv.equals("on")) )
                        createVersion=true;
                    }

                    try{
                       // the extension is part of a template path and must not leave the temp directory
                       if(newDocExt.indexOf('/') != -1 || newDocExt.indexOf('\\') != -1 || newDocExt.indexOf("..") != -1)
                           throw new IllegalArgumentException("invalid document extension");
                       byte[] fileContents=null;
                       // The text template is chosen by the locale's writing direction, emptyLTR
                       // or emptyRTL; other types use empty.<ext>. All templates are read from the
                       // temp folder of the portlet application.
                       if(newDocExt.equals("odc-text.zip"))
                       {
                            boolean isLTR = ComponentOrientation.getOrientation(request.getLocale()).isLeftToRight();
                            if(isLTR)
                                fileContents = loadDoc(((ServletContext) ((AbstractPortletController) this).getPortletConfig().getContext()).getRealPath(File.separatorChar+"temp"+File.separatorChar+"emptyLTR."+newDocExt));
                            else
                                fileContents = loadDoc(((ServletContext) ((AbstractPortletController) this).getPortletConfig().getContext()).getRealPath(File.separatorChar+"temp"+File.separatorChar+"emptyRTL."+newDocExt));
                       }
                       else
                       {
                            fileContents = loadDoc(((ServletContext) ((AbstractPortletController) this).getPortletConfig().getContext()).getRealPath(File.separatorChar+"temp"+File.separatorChar+"empty."+newDocExt));
                       }
                       PortalContentAccessorRequest pcaRequest=new PortalContentAccessorRequest();
                       // The activity is left open so it can be stored with the new document for
                       // the edits that follow. It is left once the editor is prepared.
                       pcaRequest.setCompleteActivity(false);
                       pcaRequest.setCreateVersion( createVersion );
                       String id = PortalContentAccessor.createDocument(pe,newRI,fileContents,pcaRequest,ra,request);

                       if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                       {
                           msg="e"+ResourceHandler.getString("Error_creating_new_document");
                           msg=appendMessage(msg,ra);
                           session.setAttribute("displayMsg",msg);
                       }
                       else
                       {
                           // If locking fails, the editor setup stops, but the created document
                           // stays.
                           boolean okToEdit=true;
                           if(pe.isLockingActive()){
                               ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");
                               cmd.lock(new String[]{ id }, ra);
                               if(didErrorOccur("doActionEvent: saveDoc2",ra))
                               {
                                  session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_locking_document"));
                                  okToEdit=false;
                               }
                           }

                           if(okToEdit)
                           {
                               newRI=PortalContentAccessor.getDocument(pe,id,ra);

                               if( pe.isWorkflowActive() )
                               {
                                   PDMBaseController.storeActivity(newRI,pcaRequest.getActivity(),session);
                                   session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                               }

                               // convertToODC stages the file for the editor, and only the folder
                               // part of the returned path is kept, as documentViewEditSetup also
                               // does. These editor attributes are set on the request, not on the
                               // session.
                               String fLoc = convertToODC(newRI,request.getUser().getUserID(),session,false,request);
                               if(fLoc != null)
                               {
                                   fLoc=fLoc.substring(0,fLoc.lastIndexOf(File.separatorChar)+1);
                                   request.setAttribute("editor",dcs.getDefaultEditor(newDocExt));
                                   request.setAttribute("title",newRI.getProperty("title"));
                                   request.setAttribute("editorMode","edit");
                                   request.setAttribute("fileLoc",fLoc);
                                   request.setAttribute("fName",newRI.getId());
                                   request.setAttribute("docId",newRI.getProperty("WPCPGuid"));
                               }
                               else
                                 session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_opening_new_document_for_editing"));

                               if( pe.isWorkflowActive() )
                               {
                                   PortalContentAccessor.leaveActivity(pe,ra);
                               }
                           }

                       }
                    }catch(Exception e)
                    {
                       // Any failure in this block, including a missing template or a rejected
                       // extension, shows the template-not-found message.
                       session.setAttribute("displayMsg","e"+ResourceHandler.getString("Errorcreating_new_document_-_template_file_not_found"));
                       e.printStackTrace();
                    }
                    session.setAttribute("reqFolderName",rfn);
                    session.setAttribute("action", "viewFolder");
                }
                else
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_saving_file_to_PDM"));
                }
            }
            else if(action.equals("saveDoc3a") || action.equals("saveDoc3b"))
            {
               // Saves edited properties: an optional rename first, then title, description and
               // language, then one updateDocument call with no new content. A blank field keeps
               // the old value.
               String rdID = request.getParameter("reqDoc");
               PDMBean bean = (PDMBean)session.getAttribute("currBean");
               ResourceInfo currRI= bean.getDocument(rdID);
               String rfn = request.getParameter("reqFolderName");

               String ndfn=null;
               if(request.getParameter("newDocFName") != null)
                   ndfn=request.getParameter("newDocFName").trim();

               String prevReqAct=request.getParameter("prevReqAct");

               boolean error=false;
               PortalContentAccessorRequest pcaRequest=new PortalContentAccessorRequest();
               // The activity stored against this document, if any, is attached to every
               // repository call that follows.
               InfoObject activity=PDMBaseController.getActivity(currRI.getProperty("WPCPGuid"),session);
               if(activity != null)
                   pcaRequest.setActivity(activity);

               // A newDocFName that differs from the id renames the document within its folder.
               // The renamed document is then reread, so the property update applies to it.
               if(!currRI.getId().equals(ndfn))
               {
                   String newPath=currRI.getProperty("path")+ndfn;

                   pcaRequest.setCompleteActivity(false);
                   PortalContentAccessor.moveDocument(pe,currRI,newPath,pcaRequest,ra,request);
                   if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                   {
                       String eMessage=ra.getErrorMessage();
                       if( eMessage.equals("illegalFilename") )
                       {
                         msg="e"+ResourceHandler.getString("ERRORinvalidChar");
                       }
                       else
                       {
                         msg="e"+ResourceHandler.getString("Error_changing_filename_of_document");
                       }
                       msg=appendMessage(msg,ra);
                       session.setAttribute("displayMsg",msg);
                       error=true;
                   }

                   if(!error)
                   {
                       FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                       currRI = cmd.getResourceInfo(newPath,ra);
                       if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                       {
                           session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_renamed_document"));
                           error=true;
                       }
                   }
               }

               if(!error)
               {
                   if(request.getParameter("newDocTitle") != null)
                   {
                       String ndt=request.getParameter("newDocTitle");
                       if(!ndt.trim().equals(""))
                           currRI.setProperty("title",ndt.trim());
                   }
                   if(request.getParameter("newDocDesc") != null)
                   {
                       String ndd=request.getParameter("newDocDesc");
                       if(!ndd.trim().equals(""))
                       {
                           if(ndd.trim().length() > 255)
                           {
                               ndd=ndd.substring(0,255);
                           }
                           while(ndd.indexOf('\n') != -1)
                           {
                               String temp=ndd.substring(0,ndd.indexOf('\n'));
                               temp=temp+ndd.substring(ndd.indexOf('\n')+1);
                               ndd=temp;
                           }
                           currRI.setProperty("description",ndd.trim());
                       }
                   }
                   if(request.getParameter("newDocLang") != null)
                   {
                       String ndl=request.getParameter("newDocLang");
                       if(!ndl.trim().equals(""))
                         currRI.setProperty("language",ndl.trim());
                   }

                   // An activity whose isAcceptReject is anything but "false" stays open through
                   // the update; otherwise the update completes the activity.
                   if( (activity != null) && !activity.getProperty("isAcceptReject").equals("false") )
                   {
                       pcaRequest.setActivity(activity);
                       pcaRequest.setCompleteActivity(false);
                   }else{
                       pcaRequest.setCompleteActivity(true);
                   }
                   pcaRequest.setCreateVersion(false);

                   PortalContentAccessor.updateDocument(pe,currRI,null,pcaRequest,ra,request);
                   if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                   {
                       session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_document_properties"));
                   }
                   else
                   {
                       if( pe.isWorkflowActive() )
                       {
                           session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                       }
                   }
               }

               // The open activity is left only when isAcceptReject is "true".
               if( (activity != null) && activity.getProperty("isAcceptReject").equals("true") )
                   PortalContentAccessor.leaveActivity(pe,ra);

               // saveDoc3a returns to the edit page state named by docEditState. saveDoc3b returns
               // to the task list when the page came from editDocPT, and otherwise to the folder.
               if(action.equals("saveDoc3a"))
               {
                 session.setAttribute("action", request.getParameter("docEditState"));
               }
               else
               {
                 if((prevReqAct != null) && (prevReqAct.equals("editDocPT")))
                     session.setAttribute("action", "viewTasks");
                 else
                 {
                    session.setAttribute("reqFolderName",rfn);
                    session.setAttribute("action", "viewFolder");
                 }
               }

            }
            else if(action.equals("convDoc"))
            {
                // Converts a document to the type chosen from the rows built by
                // displayConversions; with no rows on the bean nothing is converted. The file
                // keeps its name up to the first dot and gets the new type's extension, so
                // "plan.doc" becomes "plan.<ext>". The renamed document then receives the
                // converted bytes, with createVersion set when versioning is active.
                session.setAttribute("reqFolderName",request.getParameter("reqFolderName"));

                String rdID = request.getParameter("reqDoc");
                String prevReqAct=request.getParameter("prevReqAct");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");

                ResourceInfo docRI= bean.getDocument(rdID);

                String[][] types = bean.getTypes();

                InfoObject activity = PDMBaseController.getActivity(docRI.getProperty("WPCPGuid"),session);

                if( (types != null) && (types.length > 0))
                {
                    byte[] docContents = convertDocument(pe,docRI,request.getParameter("newDocType"),request,null);
                    if(docContents != null)
                    {
                        //change file type
                        PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                        String ext = dcs.getExtension(request.getParameter("newDocType"));
                        String fn = docRI.getId().substring(0,docRI.getId().indexOf("."));

                        String newPath=docRI.getProperty("path")+fn+"."+ext;
                        if(activity != null)
                            pcaRequest.setActivity(activity);

                        pcaRequest.setCompleteActivity(false);
                        PortalContentAccessor.moveDocument(pe,docRI,newPath,pcaRequest,ra,request);
                        if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                        {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
                        }
                        else
                        {
                            FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                            docRI = cmd.getResourceInfo(newPath,ra);
                            if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                            {
                                session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_renamed_document"));
                            }
                            else
                            {
                                // set correct type
                                docRI.setProperty("type",request.getParameter("newDocType"));
                                if(activity != null)
                                {
                                    pcaRequest.setActivity(activity);
                                    pcaRequest.setCompleteActivity(false);
                                }
                                else
                                    pcaRequest.setCompleteActivity(true);

                                if(pe.isVersioningActive())
                                {
                                    pcaRequest.setCreateVersion(true);
                                    PortalContentAccessor.updateDocument(pe,docRI,docContents,pcaRequest,ra,request);
                                }
                                else
                                {
                                    pcaRequest.setCreateVersion(false);
                                    PortalContentAccessor.updateDocument(pe,docRI,docContents,pcaRequest,ra,request);
                                }
                                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                                {
                                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_converting_document"));
                                    if((prevReqAct != null) && (prevReqAct.equals("editDocPT")))
                                        session.setAttribute("action", "viewTasks");
                                    else
                                        session.setAttribute("action", "viewFolder");
                                }
                                else{
                                    if(pe.isVersioningActive())
                                        session.setAttribute("displayMsg","i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
                                    else
                                        session.setAttribute("displayMsg","i"+ResourceHandler.getString("Document_converted"));

                                    if((prevReqAct != null) && (prevReqAct.equals("editDocPT")))
                                        session.setAttribute("action", "viewTasks");
                                    else
                                        session.setAttribute("action", "viewFolder");
                                }
                            }
                        }

                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_converting_document"));
                        if((prevReqAct != null) && (prevReqAct.equals("editDocPT")))
                            session.setAttribute("action", "viewTasks");
                        else
                            session.setAttribute("action", "viewFolder");
                    }
                }
                else
                {
                    if((prevReqAct != null) && (prevReqAct.equals("editDocPT")))
                        session.setAttribute("action", "viewTasks");
                    else
                        session.setAttribute("action", "viewFolder");
                }

                // The document's stored activity, if any, is left at the end of every path.
                if(activity != null)
                    PortalContentAccessor.leaveActivity(pe,ra);
            }
            else if(action.equals("selectDoc"))
            {
                // Handles the choice made on DocumentList.jsp; reqAct names the operation the list
                // was shown for.
                String reqAct=request.getParameter("reqAct");
                String rdID=request.getParameter("pdmSelectedDoc");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo rdRI=bean.getDocument(rdID);
                if(reqAct.equals("downDoc"))
                {
                    // downDoc stores the file URL for the next folder render, which turns it into
                    // a full link.
                    String[] fURL = ProjectUtility.getFileURL(pe,rdRI);
                    if(fURL != null)
                    {
                        session.setAttribute("fileURL",fURL);
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_downloading_document"));
                    }
                    session.setAttribute("reqFolderName",bean.getFolderName());
                    session.setAttribute("action", "viewFolder");

                }
                else if(reqAct.equals("repDoc"))
                {
                    session.setAttribute("reqDoc",rdID);
                    session.setAttribute("action", reqAct);
                    session.setAttribute("reqFolderName",bean.getFolderName());
                }
                else
                {
                    boolean delete=true;

                    // A move requires the bit with value 2 in the permissions property; a copy
                    // needs no check. "6" allows a move, while "4" returns to the list with an
                    // error.
                    if(reqAct.equals("moveDoc"))
                    {
                        String dPermS=rdRI.getProperty("permissions");
                        int dPerm=0;
                        if(dPermS != null)
                            dPerm=new Integer(dPermS).intValue();

                        if( (dPerm & 2) != 2)
                            delete=false;
                    }

                    if(delete)
                    {
                        session.setAttribute("reqDoc",rdID);
                        session.setAttribute("reqAct", reqAct);
                        session.setAttribute("reqFolderName",bean.getFolderName());
                        session.setAttribute("action", "viewFolderL");
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_moving_document_user_unauthorized_to_perform_delete"));
                        session.setAttribute("action", "selectDoc");
                    }
                }
            }
            else if(action.equals("upDocChoice"))
            {
                // After checking that the folder exists and is not deleted, "true" leads to the
                // add form and any other value to the replace flow.
                String choice=request.getParameter("pdmUploadDocChoice");
                String rfn = request.getParameter("reqFolderName");
                FileCommands fcmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo folder = fcmd.getFolderInfo(rfn);
                if((folder != null) && (!folder.getProperty("deleted").equals("Y")))
                {
                    if(choice.equals("true"))
                       session.setAttribute("action", "addDoc");
                    else
                       session.setAttribute("action", "repDoc");
                }
                else
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_saving_file_to_PDM"));
                }
            }
            else if(action.equals("repDoc2"))
            {
                // Content is replaced only when the uploaded file's extension matches the
                // target's, each taken after the first dot: "a.txt" may replace "b.txt", while
                // "a.tar.gz" is compared as "tar.gz". An empty upload is refused.
                String reqDoc = request.getParameter("reqDoc");
                String reqFolderName = request.getParameter("reqFolderName");

                Object[] formData = getFormDataDoc(request,reqFolderName);
                byte[] fc = (byte[]) formData[1];
                if(fc.length == 0)
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_empty_file"));
                }
                else
                {
                    ResourceInfo newRI = (ResourceInfo)formData[0];
                    String reqDocExt = reqDoc.substring(reqDoc.indexOf(".")+1);
                    String newDocExt = newRI.getId().substring(newRI.getId().indexOf(".")+1);

                    if(reqDocExt.equals(newDocExt))
                    {
                        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                        // The target document is read by folder plus file name, so "/docs/" and
                        // "b.txt" give "/docs/b.txt".
                        ResourceInfo reqDocRI = cmd.getResourceInfo(reqFolderName+reqDoc,ra);
                        if(didErrorOccur("doActionEvent",ra))
                        {
                            msg=ResourceHandler.getString("Error_accessing_target_document");
                            msg="e"+msg;
                            session.setAttribute("displayMsg",msg);
                        }
                        else
                        {
                            PortalContentAccessorRequest pcaRequest=new PortalContentAccessorRequest();
                            pcaRequest.setCompleteActivity(true);
                            pcaRequest.setCreateVersion((Boolean)formData[2]);
                            PortalContentAccessor.updateDocument(pe,reqDocRI,(byte[]) formData[1],pcaRequest,ra,request);
                            if(didErrorOccur("doActionEvent",ra))
                            {

                                msg="e"+ResourceHandler.getString("Error_replacing_document_contents");
                                msg=appendMessage(msg,ra);
                                session.setAttribute("displayMsg",msg);

                            }
                            else{
                                if(pe.isWorkflowActive())
                                    session.setAttribute("displayMsg","i"+ResourceHandler.getString("Document_contents_replaced_wf"));
                                else
                                    session.setAttribute("displayMsg","i"+ResourceHandler.getString("Document_contents_replaced"));
                            }
                        }
                    }
                    else
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_different_file_types"));
                    }
                }
                session.setAttribute("reqFolderName",reqFolderName);
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("viewFolderL")) // comes from selectDoc, move/copy case
            {
                // Navigating inside the folder picker keeps the pending document and operation in
                // the session for doView.
                session.setAttribute("reqDoc",request.getParameter("reqDoc"));
                session.setAttribute("reqAct",request.getParameter("reqAct"));
                session.setAttribute("reqFolderName",request.getParameter("reqFolderName"));
            }
            else if(action.equals("selectFolder"))
            {
                // The chosen folder plus the document id form the new id: "/dest/" and "a.doc"
                // give "/dest/a.doc". "cancel" skips the operation but still returns to the
                // folder.
                String reqDoc = request.getParameter("reqDoc");
                String reqAct=request.getParameter("reqAct");
                String folderID=request.getParameter("pdmSelectedFolder");

                PDMBean bean = (PDMBean)session.getAttribute("currBean");

                if(!reqAct.equals("cancel"))
                {
                    ResourceInfo dri = bean.getDocument(reqDoc);
                    String newId = folderID+reqDoc;

                    PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                    if(reqAct.equals("copyDoc"))
                        PortalContentAccessor.copyDocument(pe,dri,newId,pcaRequest,ra,request);
                    else
                        PortalContentAccessor.moveDocument(pe,dri,newId,pcaRequest,ra,request);

                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        msg="e"+ResourceHandler.getString("Error_moving/copying_document");
                        msg=appendMessage(msg,ra);
                        session.setAttribute("displayMsg",msg);
                    }
                    else
                    {
                        if( pe.isWorkflowActive() )
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                        else
                            session.setAttribute("displayMsg","i"+ResourceHandler.getString("Document_moved/copied_to_new_folder"));
                    }
                }
                session.setAttribute("reqFolderName",bean.getFolderName());
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("makeCurrent"))
            {
                // The version id is read from the multipart body, not from request parameters. The
                // document returned by makeCurrent replaces the bean's entry, and the versions
                // page is shown again.
                PDMBean currBean = (PDMBean)session.getAttribute("currBean");
                String rdID = request.getParameter("reqDoc");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: rdID = "+rdID);
                String rvID = getFormDataVer(request);
                ResourceInfo oldrdri = currBean.getDocument(rdID);

                // make the selected version current
                PortalContentAccessorRequest pcar=new PortalContentAccessorRequest();
                pcar.setCompleteActivity(true);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                ResourceInfo newrdri = PortalContentAccessor.makeCurrent(pe,oldrdri,rvID,outputStream,pcar,ra,request);
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_document_properties"));
                }
                else
                {
                    if(pe.isWorkflowActive())
                        session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));
                }

                currBean.setDocument(newrdri);
                session.setAttribute("reqDoc",rdID);
                session.setAttribute("currBean", currBean);
                session.setAttribute("action", "displayVersions");

            }
            else if(action.equals("newVersion"))
            {
                // When the document has a stored activity, the version is requested through
                // updateDocument inside that activity, which is left afterwards. Otherwise
                // newVersion is called directly.
                String rdID = request.getParameter("reqDoc");
                String prevReqAct=request.getParameter("prevReqAct");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: rdID = "+rdID);

                PDMBean currBean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo currRI = currBean.getDocument(rdID);

                // request new version
                PortalContentAccessorRequest pcar=new PortalContentAccessorRequest();
                pcar.setCreateVersion(true);
                InfoObject activity=PDMBaseController.getActivity(currRI.getProperty("WPCPGuid"),session);
                if(activity != null)
                {
                    pcar.setActivity(activity);
                    pcar.setCompleteActivity(false);
                    PortalContentAccessor.updateDocument(pe,currRI,null,pcar,ra,request);
                }
                else
                    PortalContentAccessor.newVersion(pe,currRI,ra,request);

                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_updating_document_properties"));
                }
                else
                {
                    if(pe.isWorkflowActive() && (activity != null))
                        session.setAttribute("displayMsg","a"+ResourceHandler.getString("Document_created_in_Tasks_folder_will_become_viewable_upon_approval"));

                }
                if(activity != null)
                    PortalContentAccessor.leaveActivity(pe,ra);

                session.setAttribute("reqDoc",rdID);
                session.setAttribute("currBean", currBean);
                session.setAttribute("action", "displayVersions");
                if(prevReqAct != null)
                {
                  request.setAttribute("prevReqAct",prevReqAct);
                }
            }
            else if(action.equals("previewVersion"))
            {
                // The requested version's bytes are written to os and handed to
                // documentViewEditSetup, so convertToHtml converts those bytes rather than the
                // current file.
                String reqDoc=request.getParameter("reqDoc");
                String reqVer=request.getParameter("reqVer");

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                PDMBean currBean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo reqDocRI = currBean.getDocument(reqDoc);
                if(reqDocRI != null)
                {
                    ResourceInfo verRI = PortalContentAccessor.previewDocumentVersion(pe,reqDocRI,reqVer,os,ra,request);
                    if(didErrorOccur("doActionEvent:previewVersion",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document_version"));
                    }
                    else
                    {
                        PDMBean bean = (PDMBean)session.getAttribute("currBean");
                        if(verRI != null)
                            documentViewEditSetup(pe,session,request,verRI,false,os.toByteArray());
                    }
                }
                else
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_current_document"));
                }

                session.setAttribute("reqDoc",reqDoc);
                session.setAttribute("action", "displayVersions");

            }
            else if(action.equals("cancelDoc"))
            {
                // Only the originator of the task's job can cancel it. The activity is found again
                // by its job name, and its stored session entry is removed before cancelJob is
                // called.
                String actId = request.getParameter("reqDoc");
                Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                InfoObject activity = (InfoObject)activitiesList.get(actId);

                String jobName = activity.getProperty("jobName");

                ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                activity = acmd.findActivity(5, jobName, true, ra);

                if(didErrorOccur("doActionEvent:cancelDoc",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                }
                else
                {
                    if((activity != null) && activity.getProperty("originator").equals(request.getUser().getUserID()))
                    {
                       ResourceInfo rdri=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);
                       PDMBaseController.removeActivity(rdri.getProperty("WPCPGuid"),session);
                       PortalContentAccessor.cancelJob(pe,activity,ra);
                       if(didErrorOccur("doActionEvent:cancelDoc",ra))
                       {
                            session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_canceling_job"));
                       }
                    }
                    else
                    {
                        session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                    }
                }
                session.setAttribute("action", "viewTasks");

            }
            else if(action.equals("viewCommentDoc") || action.equals("approveDoc") || action.equals("rejectDoc"))
            {
                String actId = request.getParameter("reqDoc");
                Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                InfoObject activity = (InfoObject)activitiesList.get(actId);

                String jobName = activity.getProperty("jobName");

                ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                activity = acmd.findActivity(5, jobName, true, ra);

                if(didErrorOccur("doActionEvent:viewCommentDoc,approveDoc,rejectDoc",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    session.setAttribute("action", "viewTasks");
                }
                else
                {
                    // viewCommentDoc is allowed for any activity that exists. approveDoc and
                    // rejectDoc need canClaim "true", or canClaim "false" with the current user as
                    // owner. Otherwise the task counts as completed.
                    if((activity == null) || !(action.equals("viewCommentDoc") || ((action.equals("approveDoc") || action.equals("rejectDoc")) && ( ((activity.getProperty("canClaim") != null) && activity.getProperty("canClaim").equals("true")) || ((activity.getProperty("canClaim").equals("false")) && (activity.getProperty("owner") != null) && activity.getProperty("owner").equals(request.getUser().getUserID()))) ) ) )
                    {
                        session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                        session.setAttribute("action", "viewTasks");
                    }
                    else
                        session.setAttribute("reqDoc",actId);
                }

            }
            else if(action.equals("newComment"))
            {
                // Submits the decision together with the comment: "Reject" for rejectDoc and
                // "Accept" for any other reqAct. An approval also removes the stored activity for
                // the document; a rejection keeps it.
                String newComment = request.getParameter("newActComments");
                String reqAct = request.getParameter("reqAct");
                String actId = request.getParameter("reqDoc");

                Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                InfoObject activity = (InfoObject)activitiesList.get(actId);

                if(activity == null)
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                }
                else
                {
                    String jobName = activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    activity = acmd.findActivity(5, jobName, true, ra);

                    if(didErrorOccur("doActionEvent:newComment",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        if( (activity != null) && ( (activity.getProperty("canClaim").equals("true")) || (activity.getProperty("owner").equals(request.getUser().getUserID())) ) )
                        {
                            String decision="Accept";
                            if(reqAct.equals("rejectDoc"))
                               decision="Reject";

                            ResourceInfo rdri=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);
                            if(reqAct.equals("approveDoc"))
                            {
                                PDMBaseController.removeActivity(rdri.getProperty("WPCPGuid"),session);
                            }

                            PortalContentAccessor.setActivityDecision(pe,activity,decision,newComment,ra);

                            if(didErrorOccur("doActionEvent:newComment",ra))
                            {
                                session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_submitting_decision"));
                            }
                        }
                        else
                        {
                            session.setAttribute("displayMsg","a"+ResourceHandler.getString("Task_already_completed"));
                        }
                    }
                }
                session.setAttribute("action", "viewTasks");
            }
            else if(action.equals("savePortletSettings"))
            {
                // Settings are saved only when the request is in configure mode; from any other
                // mode only the next view is set.
                if(request.getMode() == Portlet.Mode.CONFIGURE)
                {
                   processFormDataPS(request);
                }
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("saveProject"))
            {
                // After creating the project, it is looked up with a fresh ResponseAdapter so an
                // error from the create call does not block the lookup. Its GUID becomes
                // selectedProject for the next doConfigure.
                String newProjectName = request.getParameter("newProjectName");
                if( (newProjectName != null) && (!newProjectName.equals("")) )
                {
                   ProjectUtility.createPDMProject(pe,newProjectName,ra);
                   if(didErrorOccur("PDMHtmlController.doActionEvent:saveProject",ra))
                   {
                       session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_creating_new_project"));
                   }
                   ResponseAdapter tempra=new ResponseAdapter();
                   InfoObject info = ProjectUtility.getProjectInfo(pe,null,newProjectName,tempra);
                   if(info !=null)
                   {
                       String guid=info.getProperty("WPCPGuid");
                       if(guid != null)
                          session.setAttribute("selectedProject",guid);
                   }
                }

            }
            else if(action.equals("changeProject"))
            {
                String projectGUID=request.getParameter("projectGUID");
                session.setAttribute("selectedProject",projectGUID);
            }
            else if(action.equals("deleteProject"))
            {
                String projectGUID=request.getParameter("projectGUID");
                // Deleting the configured project first clears the PDMProject setting and switches
                // pe to the default project. It then drops the environment from the session so the
                // next render builds a new one.
                if( (projectGUID != null) && (projectGUID.equals(pe.getProjectGUID())) )
                {
                   PortletSettings ps = request.getPortletSettings();

                   try{
                      ps.removeAttribute("PDMProject");
                      ps.store();
                   }catch(Exception e )
                   {
                      // ignored
                   }
                   InfoObject info=ProjectUtility.getDefaultPDMProject(pe,ra);
                   String defaultGUID=info.getProperty("WPCPGuid");

                   pe.setProjectGUID(defaultGUID);

                   String projName=info.getProperty("name");
                   pe.setProjectName(projName);

                   session.removeAttribute("PDMEnvironment");
                }
                if(projectGUID != null)
                {
                  ProjectUtility.deletePDMProject(pe,projectGUID,ra);
                  if(didErrorOccur("PDMHtmlController.doActionEvent:deleteProject",ra))
                   {
                       session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_deleting_project"));
                   }
                }

            }
            else if(action.equals("savePortletData"))
            {
                // Portlet data is saved only when the request is in edit mode.
                if(request.getMode() == Portlet.Mode.EDIT)
                {
                   processFormDataPD(request);
                }
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("leaveSearch"))
            {
                // Removing the srHash entry is what ends search mode; without a folder, the root
                // is shown.
                String rfn = request.getParameter("reqFolderName");

                // remove search results upon leaving search
                srHash.remove(session.getAttribute("pdmEncodedSessionId"));

                if(rfn == null)
                    rfn = "/";

                session.setAttribute("reqFolderName",rfn);
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("search"))
            {
                // A search runs only when the session has no stored results yet; existing results
                // are kept as they are. Scope and type default to "All".
                String rfn = request.getParameter("reqFolderName");
                if(rfn == null)
                    rfn = "/";
                session.setAttribute("reqFolderName",rfn);

                String searchScope=request.getParameter("pdmSearchScope");
                if(searchScope == null)
                    searchScope="All";

                String searchType=request.getParameter("pdmSearchType");
                if(searchType == null)
                    searchType="All";

                Object[] ha = (Object[])srHash.get(session.getAttribute("pdmEncodedSessionId"));
                if(ha == null)
                {
                   ha = doSearch(pe,request,rfn,searchScope,searchType,null);
                   srHash.put(session.getAttribute("pdmEncodedSessionId"),ha);
                }
                session.setAttribute("action", "search");
            }

        }
        if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: exit");
    }

    /**
     * Saves configure-mode settings. The project choice and the pdmUpdates, pdmConv and pdmEditors
     * flags go to portlet settings and pe, while workflow, reviewers, description, search
     * schedule, versioning and locking go to the project. If any portlet setting changed, the
     * settings are stored and the environment is dropped from the session so the next render
     * rebuilds it.
     */
    private void processFormDataPS(PortletRequest request) {
        //Loads the locale specific resource bundle
        ResourceHandler.setLocale(request.getLocale());

        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPS: entry");

        boolean changed = false;

        PortletSettings ps = request.getPortletSettings();
        ResponseAdapter ra = new ResponseAdapter();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");

        try {

            String projName = null;

            String projGUID = request.getParameter("projectGUID");
            // A non-empty GUID that differs from the current one switches the project. An empty or
            // missing GUID clears the project and always counts as a change.
            if (projGUID != null && projGUID.length() >= 1) {
                if (projGUID != null && !projGUID.equals(pe.getProjectGUID())) {
                    ps.setAttribute("PDMProject", projGUID);
                    pe.setProjectGUID(projGUID);
                    InfoObject projectInfo = ProjectUtility.getPDMProjectInfo(pe, projGUID, ra);
                    if (projectInfo != null)
                        projName = projectInfo.getProperty("name");
    
                    pe.setProjectName(projName);
    
                    changed = true;
                }
            } else {
                projGUID = null;

                ps.removeAttribute("PDMProject");
                pe.setProjectGUID(null);
                pe.setProjectName(null);

                changed = true;
            }

            // make sure the subscription attribute is set
            Boolean pdmSub = new Boolean(request.getParameter("pdmSub"));
            // The flag is compared with the stored string, in which only "true" in any case reads
            // as true. An unchecked HTML checkbox sends no parameter, so it reads as false.
            if (pdmSub.booleanValue() != (new Boolean(ps.getAttribute("pdmUpdates"))).booleanValue()) {
                ps.setAttribute("pdmUpdates", pdmSub.toString());
				changed = true;
            }
            pe.setSubscriptionActive(pdmSub);

            // make sure the conversion server attribute is set
            Boolean pdmConv = new Boolean(request.getParameter("pdmConv"));
            if (pdmConv.booleanValue() != (new Boolean(ps.getAttribute("pdmConv"))).booleanValue()) {
                ps.setAttribute("pdmConv", pdmConv.toString());
				changed = true;
            }
            pe.setConversion(pdmConv);

            // make sure the editors attribute is set
            Boolean pdmEditors = new Boolean(request.getParameter("pdmEditors"));
            if (pdmEditors.booleanValue() != (new Boolean(ps.getAttribute("pdmEditors"))).booleanValue()) {
                ps.setAttribute("pdmEditors", pdmEditors.toString());
				changed = true;
            }
            pe.setEditors(pdmEditors);

            String wfType = request.getParameter("projWFType");
            if (wfType != null) {

                boolean pdmWF = false;

                // "None" clears the process, "PDM" uses "PDMWorkflow", and any other value uses
                // the process named by projWFPro. Each is written to the project only when a GUID
                // is selected.
                if (wfType.equals("None")) {
                    pe.setWorkflowProcess("");
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, "", ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                } else if (wfType.equals("PDM")) {
                    pe.setWorkflowProcess("PDMWorkflow");
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, "PDMWorkflow", ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                    pdmWF = true;
                } else {
                    String defProcess = request.getParameter("projWFPro");
                    pe.setWorkflowProcess(defProcess);
                    ra = new ResponseAdapter();
                    if(projGUID != null) {
						ProjectUtility.setDefProcess(pe, projGUID, defProcess, ra);
						if (this.didErrorOccur("processFormDataPS", ra)) {
						}
                    }
                    ra = new ResponseAdapter();
                    if (this.didErrorOccur("processFormDataPS", ra)) {
                    }
                    pdmWF = true;
                }

                // Also need to update reviewer settings
                String approvers = request.getParameter("projWFApp");
                // The approvers value is a single string, so the group array always has one
                // element. A blank or missing value clears the reviewer groups.
                if (approvers != null && !approvers.trim().equals("")) {
                    Vector apps = new Vector();
                    apps.add(approvers);

                    if (apps.size() > 0) {
                        String[] groups = new String[apps.size()];
                        for (int c = 0; c < apps.size(); c++)
                            groups[c] = (String) apps.get(c);

                        pe.setReviewerGroups(groups);
                        if (projGUID != null) {
                            ProjectUtility.setReviewerGroups(pe, projGUID, apps, ra);
                        }
                    } else {
                        pe.setReviewerGroups(null);
                        if (projGUID != null) {
                            ProjectUtility.setReviewerGroups(pe, projGUID, null, ra);
                        }
                    }
                } else {
                    pe.setReviewerGroups(null);
                    if (projGUID != null) {
                        ProjectUtility.setReviewerGroups(pe, projGUID, null, ra);
                    }
                }

            }

            if (changed) {
                ps.store();
                // forcing the environment to be reinstantiated
                session.removeAttribute("PDMEnvironment");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (portletLog.isErrorEnabled())  portletLog.error("PDMHtmlController.processFormDataPS", e);
        }

        // This part still uses the in-memory pe even after it was dropped from the session above,
        // and it writes to the project named by pe's GUID.
        if (pe.getProjectGUID() != null) {
            // Now update the PDM Project

            String projDesc = request.getParameter("projDesc");
            if (projDesc != null && !projDesc.equals("")) {
                // The project is found by scanning all projects for a matching WPCPGuid; only a
                // non-empty description is written.
                Enumeration p = ProjectUtility.getPDMProjectsInfo(pe, ra);
                if (!this.didErrorOccur("PDMHtmlController.processFormDataPS2", ra)) {
                    while (p.hasMoreElements()) {
                        InfoObject info = (InfoObject) p.nextElement();
                        if (info.getProperty("WPCPGuid").equals(pe.getProjectGUID())) {
                            info.setProperty("description", projDesc);

                            ProjectUtility.updatePDMProject(pe, info, ra);
                            if (this.didErrorOccur("PDMHtmlController.processFormDataPS3", ra)) {
                            }
                        }
                    }
                }
			}

            String projSearch = request.getParameter("projSearch");
            InfoObject projSearchEventIO = SearchUtility.getSearchEventInfo(pe, pe.getProjectGUID(), ra);
            if (!this.didErrorOccur("PDMHtmlController.processFormDataPS4a", ra)) {
                // A search event is written only when none exists or its frequency differs. The
                // start date is the current time in milliseconds as a decimal string.
                if ((projSearchEventIO == null) ||
                        !projSearch.equals(projSearchEventIO.getProperty("frequency"))) {
                    Properties props = new Properties();
                    props.put("frequency", projSearch);

                    Calendar calendar = Calendar.getInstance();
                    Date date = calendar.getTime();
                    long ldate = date.getTime();
                    props.put("startdate", Long.toString(ldate));

                    SearchUtility.updateSearchEvent(pe, pe.getProjectGUID(), props, ra);
                    if (this.didErrorOccur("PDMHtmlController.processFormDataPS4b", ra)) {
                        session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_creating_search_event"));
                    }
                }
            } else {
                session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_creating_search_event"));
            }

            // Each version type maps to a provider name plus its own settings, and the "CVS" and
            // "CC" types copy their extra fields from request parameters. An unknown type sends an
            // empty property set.
            String verType = request.getParameter("projVerType");
            if (verType != null) {
                Properties prop = new Properties();
                if (verType.equals("None")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.none");
                    pe.setVersioningActive(false);
                } else if (verType.equals("Native")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.native");
                    pe.setVersioningActive(true);
                } else if (verType.equals("CM")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.contentmanager");
                    pe.setVersioningActive(true);
                } else if (verType.equals("CVS")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.cvs");
                    prop.put("hostname", request.getParameter("projVerCSHost"));
                    prop.put("repolocation", request.getParameter("projVerCSRL"));
                    prop.put("username", request.getParameter("projVerCSUser"));
                    prop.put("password", request.getParameter("projVerCSPW"));
                    pe.setVersioningActive(true);
                } else if (verType.equals("CC")) {
                    prop.put("versioningSet", "yes");
                    prop.put("versionProvider", "provider.clearcase");
                    prop.put("vobName", request.getParameter("projVerCCVob"));
                    if (request.getParameter("projVerCCUCM") != null) {
                        prop.put("ucmSetting", "1");
                        prop.put("intStream", request.getParameter("projVerCCIS"));
                        prop.put("pvobName", request.getParameter("projVerCCPVob"));
                        prop.put("ccProjectName", request.getParameter("projVerCCPN"));
                    }
                    pe.setVersioningActive(true);
                }

                ProjectUtility.updateProjectVersionSettings(pe, pe.getProjectGUID(), prop, ra);
                if (this.didErrorOccur("PDMHtmlController.processFormDataPS", ra)) {
                    session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_updating_project_version_settings"));
                }
            }

            // The lock setting is written on every save; a missing pdmLock parameter writes false.
            Boolean pdmLock = new Boolean(request.getParameter("pdmLock"));
            ProjectUtility.setLock(pe, pe.getProjectGUID(), pdmLock, ra);
            if (this.didErrorOccur("PDMHtmlController.processFormDataPS", ra)) {
                session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_updating_project_locked_document_setting"));
            }

            pe.setLockingActive(pdmLock);
                
        }

        if (portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.processFormDataPS: exit");
    }


    /**
     * Saves edit-mode preferences to portlet data: page size, subscription days when subscriptions
     * are active, and the three editor flags when editors are enabled. Each value is written only
     * when it differs from the stored one, and a missing stored value counts as different.
     */
    private void processFormDataPD(PortletRequest request) {

        //Loads the locale specific resource bundle
        ResourceHandler.setLocale(request.getLocale());
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPD: entry");

        boolean changed = false;

        PortletData pd = request.getData();
        ResponseAdapter ra = new ResponseAdapter();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        //without an environment nothing is saved, only an error message is shown
        if(pe == null) {
			session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_saving_portlet_edit_mode_settings"));
        } else {

			try {

				// A missing or non-numeric numDocs throws here, before anything is stored, and the
				// catch below shows an error message.
				Integer numDocs = new Integer(request.getParameter("numDocs"));
				Integer numDocsPD = (Integer) pd.getAttribute("pdmPagination");
				if ((numDocsPD == null) || !numDocsPD.equals(numDocs) ) {
					pd.setAttribute("pdmPagination", numDocs);
					pe.setDocumentPageCount(numDocs);
					changed = true;
				}

				if (pe.isSubscriptionActive()) {
					Integer subNumDays = new Integer(request.getParameter("subTime"));
					Integer subNumDaysPD = (Integer) pd.getAttribute("pdmSubNumDays");
					if ((subNumDaysPD == null) || !subNumDaysPD.equals(subNumDays)) {
						pd.setAttribute("pdmSubNumDays", subNumDays);
						pe.setSubNumDays(subNumDays);
						changed = true;
					}
				}

				if (pe.isEditors()) {
					Boolean textEdit = new Boolean(request.getParameter("textEdit"));
					Boolean pdmText = (Boolean) pd.getAttribute("pdmText");
					// Boolean.equals is false against a null stored value, so the first save
					// always writes the flag.
					if (!textEdit.equals(pdmText)) {
						pd.setAttribute("pdmText", textEdit);
						pe.setTextEditor(textEdit);
						changed = true;
					}
	
					Boolean ssEdit = new Boolean(request.getParameter("ssEdit"));
					Boolean pdmSheet = (Boolean) pd.getAttribute("pdmSheet");
					if (!ssEdit.equals(pdmSheet)) {
						pd.setAttribute("pdmSheet", ssEdit);
						pe.setSheetEditor(ssEdit);
						changed = true;
					}
	
					Boolean presEdit = new Boolean(request.getParameter("presEdit"));
					Boolean pdmPresent = (Boolean) pd.getAttribute("pdmPresent");
					if (!presEdit.equals(pdmPresent)) {
						pd.setAttribute("pdmPresent", presEdit);
						pe.setPresentEditor(presEdit);
						changed = true;
					}
				} else {
					// With editors disabled, the flags are turned off in pe only; portlet data
					// keeps the user's choices.
					pe.setTextEditor(false);
					pe.setSheetEditor(false);
					pe.setPresentEditor(false);
				}

				// pd.store and the removal of the environment from the session happen only when
				// some value changed.
				if (changed) {
					pd.store();
					session.removeAttribute("PDMEnvironment");
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (portletLog.isErrorEnabled()) portletLog.error("PDMHtmlController.processFormDataPD", e);
				session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_saving_portlet_edit_mode_settings"));
			}
		}

        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMHtmlController.processFormDataPD: exit");
    }

    // splits the details of each row into user id and date
    private String[][] parseVersionHistory(String[][] vh) {
        // Each output row copies the first input column and then splits the second. A detail
        // string such as "userid=u1,date=D" gives "u1" and "D": the user runs from after "userid="
        // (7 characters) to the next comma, and the date runs from after "date=" (5 characters) to
        // the end. A row without "userid=" gets empty user and date columns.
        String[][] newvh = new String[vh.length][3];
        int startDelim = 0;
        int stopDelim = 0;
        for (int rowCount = 0; rowCount < vh.length; rowCount++) {
            newvh[rowCount][0] = vh[rowCount][0];

            startDelim = vh[rowCount][1].indexOf("userid=");
            if (startDelim > -1) {
                stopDelim = vh[rowCount][1].indexOf(",", startDelim);
                newvh[rowCount][1] = vh[rowCount][1].substring(startDelim + 7, stopDelim);

                startDelim = vh[rowCount][1].indexOf("date=", stopDelim);
                if (startDelim > -1)
                    newvh[rowCount][2] = vh[rowCount][1].substring(startDelim + 5);
                else
                    newvh[rowCount][2] = "";
            } else {
                newvh[rowCount][1] = "";
                newvh[rowCount][2] = "";
            }
        }

        return newvh;
    }

	// ************************************************************************
	//  Inner Class PDMBByteArrayOutputStream
	// ************************************************************************

	static class PDMBByteArrayOutputStream extends ByteArrayOutputStream {
		/*
		 * This class extends ByteArrayOutputStream in order to trim off the last two 
		 * bytes of a 'document upload' string that is sent to the portlet as binary data
		 * within the 'document upload' form that is sent to this portlet.  These two
		 * extra bytes will be the carriage return / line feed, and normally we don't
		 * want them to be considered to be part of the contents of the document being
		 * uploaded. 
		 */

		private final PDMHtmlController controller;

		PDMBByteArrayOutputStream(PDMHtmlController myController) {
			controller = myController;
		}
		
		/**
		 * Drops the last two bytes by reducing count in place, so 10 written bytes return 8, and 2
		 * or fewer return an empty array. Because count itself changes, every further call drops
		 * two more bytes; getFormDataDoc calls it once.
		 */
		public byte[] toByteArray() {
			if (count > 2) {
				count -= 2;
			} else {
				count = 0;
			}
			return super.toByteArray();
		}
	}  //  End of PDMBByteArrayOutputStream Override Class

	// ************************************************************************
	//  Document management support methods - External to JetSpeed
	// ************************************************************************

	/**
	 * This method searches the input portlet request data to retrieve the information
	 * it needs to create and fill in a new document's ResourceInfo, along with the
	 * document content.  This is information that was provided by the user in a form
	 * that was read and submitted from the browser.
	 *  
	 * @param request	the event request packet passed to the portlet
	 * @param rfn		the repository folder path name of the folder where the new document
	 * 					is to be added 
	 * @return			the new ResourceInfo, the document content and the 'new version' flag
	 */

	private Object[] getFormDataDoc(PortletRequest request, String rfn) {
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataDoc: entry");
		}
		
		ResourceInfo newRI = null;
		byte[] fileContents = null;
		String newLine;
		boolean newVersion = false;
		String value;
		int len;
		int pos;
		int boundaryLen;
		// readLine returns at most 1024 bytes per call, so a longer line arrives in several
		// pieces.
		final int BUFFER_SIZE = 1024;
		String mType = null;
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		try {
			// The body is read straight from the request stream as multipart form data. Its first
			// line is the boundary, and len - 2 drops the trailing CR LF.
			ServletInputStream in = request.getInputStream();
			String enc = ((ServletRequest)request).getCharacterEncoding();
			byte[] line = new byte[BUFFER_SIZE];
			len = in.readLine(line, 0, BUFFER_SIZE);
			boundaryLen = len - 2;
			String boundry  = new String(line, 0, boundaryLen, enc);	// assumed not to be HEX data
			String newTitle = null;
			String newDesc = null;
			String newType = null;
			String newFilename = null;
			String newLang = null;
			while (len != -1) {
				newLine = new String(line, 0, len, enc); 	// text data still text
				if (portletLog.isDebugEnabled()) {
					portletLog.debug("PDMHtmlController.getFormDataDoc: newLine = " + newLine);
				}
				// Each part starts with a Content-Disposition header. The field is identified by
				// searching that header for the field name, in the order of the branches below.
				if (newLine.startsWith("Content-Disposition: form-data; name=\"")) {
					if (newLine.indexOf("newDocFile") > 0) {	// if dealing with the new document 'file' field
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile");
						}
						String lineText   = new String(line, 0, len-2, enc);
						pos = lineText.indexOf("filename=\"");
						if (pos != -1) {	// a real filename is expected here
							// The file name runs from after filename=" (10 characters) to the
							// closing quote. A backslash path such as "C:\dir\a.doc" is cut to
							// "a.doc".
							String filepath = lineText.substring(pos+10, lineText.length()-1);
							pos = filepath.lastIndexOf("\\");
							if (pos != -1) {
								newFilename = filepath.substring(pos+1);	// strip a Windows-style path
							} else {
								newFilename = filepath;
							}
							if (portletLog.isDebugEnabled()) {
								portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile, newFilename = " + newFilename);
							}
						}  
						// get the content type and newBytes for this file
						len = in.readLine(line, 0, BUFFER_SIZE);		// get Content-Type
						// The part's Content-Type header and the blank separator line are read
						// next; mType is kept only inside this method.
						mType = new String(line, 0, len, enc);
						len = in.readLine(line, 0, BUFFER_SIZE);		// get blank line
						len = in.readLine(line, 0, BUFFER_SIZE);		// get first line of newBytes
						
						// read newBytes until hit a line with a boundry string at the start of the line
						ByteArrayOutputStream buff = new PDMBByteArrayOutputStream(this);
						// Data lines, CR LF included, are copied until a line starts with the
						// boundary. The CR LF before the boundary belongs to the multipart
						// framing, and PDMBByteArrayOutputStream trims it.
						newLine = new String(line, 0, len, enc);	
						while ((len != -1) && (!newLine.startsWith(boundry))) {
						    buff.write(line, 0, len); // write/append this line or other data
							len = in.readLine(line, 0, BUFFER_SIZE);        	// read another data line
							newLine = new String(line, 0, len, enc);			// convert to text
							if (portletLog.isDebugEnabled()) {
								portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile, next line to be examined = " + newLine);
							}
						}  
						fileContents = buff.toByteArray();
					} else if (newLine.indexOf("newDocTitle") > 0) {	// if building _ResourceInfo, the new document's 'title' field
						// Simple fields skip the blank line after their header and read a single
						// value line, dropping its CR LF.
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocTitle = " + value);
						}
						newTitle = value;
					} else if (newLine.indexOf("newDocLang") > 0) {	// if building _ResourceInfo, the new document's 'language' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocLang = " + value);
						}
						newLang = value;
					} else if (newLine.indexOf("newDocDescription") > 0) {	// if building _ResourceInfo, the new document's 'description' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						newDesc = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocDescription = " + newDesc );
						}
					}else if (newLine.indexOf("newDocVersion") > 0) {// if building _ResourceInfo, the new document's 'docVersion' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						// The version flag is true only for "on" in any case, which is the value a
						// checked box sends by default.
						newVersion = value.toLowerCase().equals("on") ? true : false;
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocVersion = " + newVersion);
						}
					} else if  (newLine.indexOf("newDocFName") > 0) {		// if building _ResourceInfo, the new document's 'modified file name' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (value.length() > 0) {	// an empty field keeps the uploaded file's own name
							newFilename = value;
						}
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFName = " + value);
						}
					}
				} 	// other lines just flow through
				len = in.readLine(line, 0, BUFFER_SIZE);			// check for more data
			} // end of WHILE on more request form data
			// now build the newRI for the request doc
			newRI  = new ResourceInfo(newFilename);
			newRI.setProperty("language",newLang);
			// The content type comes from everything after the first dot, in lower case:
			// "Report.Final.DOC" gives "final.doc".
			String ext = newFilename;
			ext = ext.substring(ext.indexOf(".") + 1);
			ext = ext.toLowerCase();
			try {
				newRI.setProperty("type",dcs.getContentType(ext));
			} catch (Exception e) {
				if (portletLog.isErrorEnabled()) {
			    	portletLog.error("PDMHtmlController.getFormDataDoc", e);
				}
				newRI.setProperty("type","unknown/unknown");
			}
			newRI.setProperty("title", newTitle);
			newRI.setProperty("description", newDesc);
			// A null folder puts the document at the root.
			if (rfn != null) {
				newRI.setProperty("path", rfn);
			} else {
				newRI.setProperty("path", "/");
			}
		} catch (Exception e) {
		    e.printStackTrace();
		    if (portletLog.isErrorEnabled()) {
		    	portletLog.error("PDMHtmlController.getFormDataDoc", e);
			}
		}
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataDoc: exit");
		}
		// The array is returned even after a parse failure, holding whatever was set so far, so
		// its first two entries may be null.
		Object[] result = {newRI, fileContents, new Boolean(newVersion)};
		return result;
	}
	

	/**
	 * This method searches the input portlet request data to find data for the reqVer identifier.
	 *  
	 * @param request	the event request packet passed to the portlet
	 * @return			string identifying the requested version 
	 */

	private String getFormDataVer(PortletRequest request) {
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataVer: entry");
		}
		
		String newLine;
		String value;
		int len;
		int boundaryLen;
		// Uses a 128-byte buffer and the same parsing as getFormDataDoc, but keeps only the reqVer
		// field; the result is null when that field is absent.
		final int BUFFER_SIZE = 128;
		String reqVer = null;
		try {
			ServletInputStream in = request.getInputStream();
			String enc = ((ServletRequest)request).getCharacterEncoding();
			byte[] line = new byte[BUFFER_SIZE];
			len = in.readLine(line, 0, BUFFER_SIZE);
			if (portletLog.isDebugEnabled()) {
				portletLog.debug("PDMHtmlController.getFormDataVer: i = " + len);
			}
			boundaryLen = len - 2;
			String boundry  = new String(line, 0, boundaryLen, enc);	// assumed not to be HEX data
			while (len != -1) {
				newLine = new String(line, 0, len, enc); 	// text data still text
				if (portletLog.isDebugEnabled()) {
					portletLog.debug("PDMHtmlController.getFormDataVer: newLine = " + newLine);
				}
				if (newLine.startsWith("Content-Disposition: form-data; name=\"")) {
					 if (newLine.indexOf("reqVer") > 0) {		// the requested version field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocTitle = " + value);
						}
						reqVer = value;
					}
				} 	// other lines just flow through
				len = in.readLine(line, 0, BUFFER_SIZE);			// check for more data
			} // end of WHILE on more request form data
			// now have the requested version 
		} catch (Exception e) {
		    e.printStackTrace();
		    if (portletLog.isErrorEnabled()) {
		    	portletLog.error("PDMHtmlController.getFormDataVer", e);
			}
		}
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataVer: exit");
		}
		return reqVer;
	}
	
	/**
	 * This method executes the required operations for converting documents for
	 * use in the browser.  It controls whether the document is edited or viewed only.
	 * The session information is set with a documents id, title, location (absolute path)
	 * display parameter for the editor and editor mode (edit or view).
	 * 
	 * @param pe			the PDM environment used for interfacing with the repository  
	 * @param session  		the external portlet session of the browser accessing document
	 * @param request		the event request packet passed to the portlet
	 * @param docRI			the ResourceInfo of the selected document for viewing/editing
	 * @param edit			whether to open the document for edit or view only
	 * @param docContents	The contents of the document for viewing/editing
	 */
	public void documentViewEditSetup(PDMEnvironment pe, PortletSession session, PortletRequest request, ResourceInfo docRI, boolean edit, byte[] docContents) {
		// Both paths leave their results only in session attributes, and doView moves them to the
		// request on the next render.
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		if (edit) {
			// convertToODC returns a full file path. It is split into the folder, including its
			// trailing separator, and the file name, so "/t/s/docs/plan.x" gives "/t/s/docs/" and
			// "plan.x". The editor is looked up by the name's extension after its first dot.
			String fileLoc = convertToODC(docRI, request.getUser().getUserID(), session, edit, request);
			if (fileLoc != null) {
				String newFN = fileLoc.substring(fileLoc.lastIndexOf(File.separatorChar)+1,fileLoc.length());
				String newExt = newFN.substring(newFN.indexOf(".")+1);
				fileLoc = fileLoc.substring(0,fileLoc.lastIndexOf(File.separatorChar)+1);
				session.setAttribute("editor", dcs.getDefaultEditor(newExt));
				session.setAttribute("title", docRI.getProperty("title"));
				session.setAttribute("editorMode", "edit");
				session.setAttribute("fileLoc", fileLoc);
				session.setAttribute("fName", newFN);
				session.setAttribute("docId", docRI.getProperty("WPCPGuid"));
			} else {
				// When no editor copy is available, the document's plain file URL is offered
				// instead.
				session.setAttribute("fileURL", ProjectUtility.getFileURL(pe, docRI));
			}
		} else {
			String fileURL = convertToHtml(docRI, request.getUser().getUserID(), session, request, docContents);
			if (fileURL != null) {
				// The view URL is wrapped in a two-element array with an empty second entry,
				// because doView reads element 0 of fileURL.
				String[] fURL = new String[2];
				fURL[0] = fileURL;
				fURL[1] = "";
				session.setAttribute("fileURL", fURL);
			} else {
				session.setAttribute("fileURL", ProjectUtility.getFileURL(pe, docRI));
			}
		}
	}

	/**
	 * Converts a document to ODC using the ODC-API and sets up some stuff
	 * 
	 * @return A String showing the local location of the document to edit
	 */
	public String convertToODC(ResourceInfo dri, String userid, PortletSession session, boolean edit, PortletRequest portletReq) {
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(portletReq.getLocale());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null when editors are off or no conversion applied. If the document's extension
		// already has a default editor, the file is staged as it is. Otherwise, with conversion
		// on, it is converted to the first of the presentation, sheet and text formats whose
		// editor is enabled and whose conversion succeeds.
		String path = null;
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		if (pe.isEditors()) {
			ResponseAdapter ra = new ResponseAdapter();
			PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
			//do not complete the activity here
			pcaRequest.setCompleteActivity(false);
			// Under workflow, the document's stored activity is attached so renames and updates
			// happen inside it; the activity is left at the end.
			if (pe.isWorkflowActive()) {
				pcaRequest.setActivity(PDMBaseController.getActivity(dri.getProperty("WPCPGuid"), session));
			}
			String ext = dri.getId();
			ext = ext.substring(ext.indexOf(".")+1);
			// The editor lookup uses the extension after the first dot, in lower case.
			if (dcs.getDefaultEditor(ext.toLowerCase()) != null) { //do not convert if the configured default editor exists
				path = editorPrep(dri, null, userid, session,portletReq);
			} else {
				if (pe.isConversion()) {
					byte[] convertedContents = null;
					boolean handled = false;
					if (pe.isPresentEditor()) {
						//convert the document into an ODC format to allow it to work
						convertedContents = convertDocument(pe, dri, "application/vnd.ibm-odcpresent.zip",portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension("application/vnd.ibm-odcpresent.zip");
							// fn is the name before the first dot, so "plan.doc" gives "plan".
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							// For editing, the repository copy is renamed to the new extension,
							// reread, given the new type and the converted content, and then
							// staged; a failure at any step queues a message and leaves path null.
							// For viewing only, a new ResourceInfo in the same folder receives the
							// converted bytes, and the repository is not changed.
							if (edit) {
								String newPath = dri.getProperty("path") + fn + "." + ext;
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", "application/vnd.ibm-odcpresent.zip");
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session,portletReq);																				
							}
							handled = true;
						}
					}
					// Tried only when the presentation format was not used.
					if (pe.isSheetEditor() && !handled) {
						//convert the document into an ODC format to allow it to work
						convertedContents = convertDocument(pe, dri, "application/vnd.ibm-odcsheet.zip",portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension("application/vnd.ibm-odcsheet.zip");
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							if (edit) {
								String newPath = dri.getProperty("path") + fn + "." + ext;
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", "application/vnd.ibm-odcsheet.zip");
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session,portletReq);																				
							}
							handled = true;
						}
					}
					// Tried only when neither earlier format was used.
					if (pe.isTextEditor() && !handled) {
						//convert the document into an ODC format to allow it to work
						String targetType = "application/vnd.ibm-odcrte.zip";
						convertedContents = convertDocument(pe, dri, targetType,portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension(targetType);
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							if (edit) {
								String newPath = dri.getProperty("path") + fn + "." + ext;
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", targetType);
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session, portletReq);
							}
							handled = true;
						}
					}
				}
			}
			if (pe.isWorkflowActive()) {
				PortalContentAccessor.leaveActivity(pe,ra);
			}
		}
		return path;
	}

	/**
	 * Converts a document to HTML using the ODC-API and sets up some stuff
	 * 
	 * @return A String showing the url of the converted document
	 */
	public String convertToHtml(ResourceInfo dri, String userid, PortletSession session, PortletRequest portletReq, byte[] docContents) {
		// Returns a URL relative to the portlet application, "temp/<session id>/<timestamp>/"
		// followed by the unzipped HTML file name. It returns null when conversion is off or any
		// step fails. The millisecond timestamp gives each preview its own folder.
		PDMEnvironment pe = (PDMEnvironment)session.getAttribute("PDMEnvironment");
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		String path = null;
		String fURL = null;
		String ext = dri.getId();
		ext = ext.substring(ext.indexOf(".")+1);
		ext = ext.toLowerCase();
		if (pe.isConversion()) {
			byte[] convertedContents = null;
			//convert the document into zipped HTML
			convertedContents = convertDocument(pe, dri, "application/html.zip",portletReq,docContents);
			if (convertedContents != null) {
			    //create a directory for the file with a time stamp so it maintains uniqeness
				Calendar calendar = Calendar.getInstance();
				Date date = calendar.getTime();
				String timestamp = Long.toString(date.getTime());
				path = createTempDir(session, timestamp);
				if (path != null) {
					//find the local URL for the document and set it
					fURL = "temp/" + ((HttpSession)session).getId() + "/" + timestamp + "/";
					//unzip the content
					String htmlName = writeDocZip(path,convertedContents);
					if (htmlName != null) {
						//point the URL at the unzipped html file
						fURL += "/" + htmlName;
					} else {
						fURL = null;
					}
				} else {
					fURL = null;
				}	
			}
		}
		return fURL;		
	}
	
	/**
	 * Writes the document into a temporary directory so that it can be edited
	 * 
	 * @return String showing the location of the downloaded file
	 */
	public String editorPrep(ResourceInfo dri, byte[] contents, String userid, PortletSession session,PortletRequest portletReq) {
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		String path = null;
		ResponseAdapter ra = new ResponseAdapter();
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		// The folder path without its trailing slash names the temp subfolder: "/docs/a/" gives
		// "/docs/a", with slashes turned into the platform separator.
		String docPath = dri.getProperty("path");
		docPath = docPath.substring(0,docPath.length()-1);
		docPath = docPath.replace('/',File.separatorChar);
		path = this.createTempDir(session, docPath);
		if (path != null) {
			if (contents == null) {
				// Contents are fetched from the repository only when the caller passes none;
				// convertToODC passes converted bytes when staging for view only.
				contents = PortalContentAccessor.getFile(pe,dri,ra);
			}
			if (!didErrorOccur("PDMHtmlController.editorPrep",ra)) {
				if (!writeDoc(path + dri.getId(),contents)) {
					session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_writing_file_to_file_system"));
				}
			} else {
				session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_file_contents"));
			}
		}
		// The staged file path is returned even if writing failed; the failure shows only through
		// displayMsg.
		return path + dri.getId();		
	}

	/**
	 * Builds the search string and runs the search. It returns {results, scope, search string}, so
	 * lockDoc, unlockDoc and deleteDoc can rerun the same search later by passing the saved
	 * string.
	 */
	public Object[] doSearch(PDMEnvironment pe, PortletRequest request, String currFolder, String searchScope, String searchType, String savedSearchString) {
		String pdmSearchString = null;
        ResponseAdapter ra = new ResponseAdapter();
        SearchResults searchResults = null;
        try {
            // A saved string skips all parsing, so searchType and the metadata choice are ignored
            // on reruns.
            if (savedSearchString != null) {
            	pdmSearchString = savedSearchString;
            } else {
            	String userSearchString = request.getParameter("pdmSearchString");
                // For a typed search, the string becomes a metadata query on the field chosen by
                // pdmSearchMeta. A value other than Title, Description or Author leaves the search
                // string null.
                if ((searchType != null)&&(!searchType.equals("All"))) {
                    if (request.getParameter("pdmSearchMeta").equals("Title")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcptitle",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch1",ra)) {
                    		//TODO display an error message
                    	}
                    } else if (request.getParameter("pdmSearchMeta").equals("Description")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcpdescript",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch2",ra)) {
                    		//TODO display an error message
                    	}
                    } else if (request.getParameter("pdmSearchMeta").equals("Author")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcpcreator",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch3",ra)) {
                    		//TODO display an error message
                    	}
                    }
                } else { 
                	pdmSearchString = userSearchString;
                }
            }
            // If the search service is not available, the results stay null.
            if (SearchUtility.isSearchAvailable(pe,ra)) {
                // Scope "All" searches every category; any other scope limits the search to
                // currFolder.
                if ((searchScope.equals("All"))) {
                    searchResults = SearchUtility.searchAllCategories(pe,pdmSearchString,ra);
                } else {
                    searchResults = SearchUtility.searchCategory(pe,pdmSearchString,currFolder,ra);
                }
                if (didErrorOccur("PDMHtmlController.doSearch4",ra)) {
            		//TODO display an error message
            	}
            }
        } catch (Exception e) {
        	searchResults = null;
            e.printStackTrace();
        }
        return new Object [] {searchResults,searchScope,pdmSearchString};
	}
	
	/**
	 * This routine will call the API to convert the document to an new type as specified.
	 * @param pe
	 * @param docRI
	 * @param newType
	 */
	public byte[] convertDocument(PDMEnvironment pe, ResourceInfo docRI,String newType,PortletRequest request,byte[] docContents) {
		// Returns the converted bytes, or null when the file cannot be read, no convertor exists
		// for the source and target types, or an exception occurs. The source type is derived from
		// the extension after the first dot of the document id, in lower case.
		byte [] contents = null;
		ResponseAdapter ra = new ResponseAdapter();
		ByteArrayOutputStream outputDocStream = new ByteArrayOutputStream();
		ByteArrayInputStream docStream = null;
		DocumentCapabilitiesService dcs = null;
		try {
			//set the user specific locale
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			if (docContents == null) {
				docStream = new ByteArrayInputStream(PortalContentAccessor.getFile(pe,docRI,ra));
			} else {
				docStream = new ByteArrayInputStream(docContents);
			}
			if (!didErrorOccur("PDMHtmlController.convertDocument",ra)) {
				DocumentConvertorPortletService docConvertorService =
                        (DocumentConvertorPortletService)getPortletConfig().getContext().getService(DocumentConvertorPortletService.class);
				String ext = docRI.getId();
				ext = ext.substring(ext.indexOf(".")+1);
				ext = ext.toLowerCase();
				// The convertor is chosen by source and target content type, and it writes into
				// outputDocStream.
				Convertor docConvertor = ((DocumentConvertorService)docConvertorService).getConvertor(dcs.getContentType(ext), newType);
				if (docConvertor != null) {
					docConvertor.doConversion(docStream, outputDocStream);
					docStream.close();
					contents = outputDocStream.toByteArray();
				}
			}
		} catch (Exception e) {
			try {
				if (docStream != null) docStream.close();
			} catch (Exception f) {
				e.printStackTrace();
			}
			e.printStackTrace();
		}
		return contents;
	}
	
	/**
	 * Wraps a single locale in an enumeration. A null locale gives an empty enumeration and
	 * therefore the default "en".
	 */
	private static String getLanguageFolder (Locale locale) {
		Vector v = new Vector();
		if (locale != null) {
			v.addElement(locale);
		}
		return (getLanguageFolder(v.elements()));
	}

	/**
	 * Returns the help folder for the first locale whose language is supported, mapping "he" to
	 * "iw". A country of TW, BR or PT then replaces the folder, so pt_BR gives "pt_BR" and zh_TW
	 * gives "zh_TW". Unsupported languages are skipped, and if none match, "en" is used.
	 */
	private static String getLanguageFolder (Enumeration locales) {
		String langFolder = "en";
		Hashtable supportedLanguages = new Hashtable ();
		supportedLanguages.put("en","en");
		supportedLanguages.put("de","de");
		supportedLanguages.put("es","es");
		supportedLanguages.put("fr","fr");
		supportedLanguages.put("it","it");
		supportedLanguages.put("ja","ja");
		supportedLanguages.put("ko","ko");
		supportedLanguages.put("pt","pt");
		supportedLanguages.put("zh","zh");
		supportedLanguages.put("cs","cs");
		supportedLanguages.put("da","da");
		supportedLanguages.put("el","el");
		supportedLanguages.put("fi","fi");
		supportedLanguages.put("hu","hu");
		supportedLanguages.put("nl","nl");
		supportedLanguages.put("no","no");
		supportedLanguages.put("pl","pl");
		supportedLanguages.put("ru","ru");
		supportedLanguages.put("sv","sv");
		supportedLanguages.put("tr","tr");
		supportedLanguages.put("iw","iw");
		supportedLanguages.put("he","iw");
		supportedLanguages.put("ar","ar");
		
		Hashtable specialCountries = new Hashtable ();
		specialCountries.put("TW","zh_TW");
		specialCountries.put("BR","pt_BR");
		specialCountries.put("PT","pt_PT");
	
		if (locales != null) {
			while (locales.hasMoreElements()) {
				Locale locale = (Locale)locales.nextElement();
				String language = locale.getLanguage().toLowerCase();
				if (supportedLanguages.containsKey(language)) {
					langFolder = (String)supportedLanguages.get(language);
					String country = locale.getCountry();
					// The country override is checked only after a supported language matched, and
					// the loop stops at that locale.
					if (specialCountries.containsKey(country)) {
						langFolder = (String)specialCountries.get(country);
					}
					break;
				}
			}
		}
		return langFolder;
	}
}
