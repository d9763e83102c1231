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
     * Renders one view. The environment is checked and re-acquired if needed, the action is taken
     * from the request parameter or else the session, and a JSP is chosen by action. Most session
     * attributes read here are one-shot: they are removed once copied to the request.
     */
    public void doView( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        // Set first so every ResourceHandler message below uses the response locale.
        ResourceHandler.setLocale(response.getLocale());

        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: entry");

        PortletSession ss = request.getPortletSession();
        ss.setAttribute("pdmMode",Portlet.Mode.VIEW.toString());
        // make sure the encoded session id is available
        if (ss.getAttribute("pdmEncodedSessionId") == null)
        {
        	// The portlet session is cast to HttpSession to read its id. The namespaced id is the
        	// key into srHash and is computed only once per session.
        	String encodedSessionId = response.encodeNamespace(((HttpSession)ss).getId());
        	ss.setAttribute("pdmEncodedSessionId",encodedSessionId);
        }
        // first get PDM environment from session
        PDMEnvironment pe = (PDMEnvironment)ss.getAttribute(PDM_ENV);

        // re-acquire if missing or not authorized
        if ( pe==null ||
             pe.getAuthorEnv() == null || !pe.getAuthorEnv().isAuthorized() ) {
            // The stale environment is removed first so that, if every try fails, the session
            // holds no unauthorized environment. It is stored again only after a try succeeds.
            ss.removeAttribute(PDM_ENV);
            pe = initPDMEnvironment(request);

            // Acquisition is tried at most three times, with a 500 ms pause before the second and
            // third tries. An unavailable environment therefore delays the badenv.jsp page by
            // about one second. An interrupted sleep is ignored and the next try runs at once.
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

        // Without an active project nothing else can be shown.
        String projectGUID = pe.getProjectGUID();
        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: project = "+projectGUID);
        if (projectGUID == null) {
            getPortletConfig().getContext().include("/jsp/noproject.jsp",request,
                response);
            return;
        }

	// If construction fails, dcs stays null. The newDoc and displayConversions branches then fail
	// inside their own catch blocks rather than here.
	DocumentCapabilitiesService dcs = null;
        //Getting the document capabilities service
        try {
            dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One response adapter collects errors from all calls in this request, and didErrorOccur
        // reads it.
        ResponseAdapter ra = new ResponseAdapter();
        if ( portletLog.isDebugEnabled() ) {
            String ap = ProjectUtility.getActivePDMProject(pe,ra);
            portletLog.debug("PDMHtmlController.doView: active project = "+ap);
        }

        // get the page
        int page = 1;
        // The page is one-shot: it is removed from the session even when it does not parse. In
        // that case page stays 1 and no "page" request attribute is set.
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
        // A request parameter wins over the session action, and the session action is consumed on
        // use.
        if ( null == reqAct ) {
            // if no action in request, use session value.
            reqAct = (String)ss.getAttribute("action");
            ss.removeAttribute("action");
        }
        else if (reqAct.equals("pdmViewDocument")) {
            String docID = request.getParameter("pdmReqDocID");
            if (docID!=null) {
                FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo docRI = ((BaseResourceCommands)cmd).getResourceInfo(docID,ra);
                if (!didErrorOccur("doView",ra)) {
                    // set docRI into session and view/edit setup
                     documentViewEditSetup(pe, ss, request, docRI, false, null);
                    // Consumed by the folder branch below, which opens this folder instead of the
                    // current one.
                    if (docRI.getProperty("path") != null)
                        ss.setAttribute("reqFolderName",docRI.getProperty("path"));
                }
            }
            reqAct = "viewFolder";
        }

        // no action requested... use home folder
        if ( null == reqAct ) 
            reqAct = "viewFolder";

        if ( portletLog.isDebugEnabled() )
            portletLog.debug("PDMHtmlController.doView: reqAct = "+reqAct);

        // check if search results exist for this session
        if (reqAct.equals("viewFolder")) {
            // srHash is shared by all sessions of this portlet instance and keyed by the encoded
            // session id. While an entry exists for this session, a plain folder view is shown as
            // search results instead. The entry is dropped only when the results turn out empty.
            Object[] ha = (Object[]) srHash.get(ss.getAttribute("pdmEncodedSessionId"));
            if (ha != null) {
                reqAct = "search";
            }
        }

        String reqFolderName;
        try {
            if ( reqAct.equals("viewFolder") || reqAct.equals("search") ||
                 reqAct.equals("viewTasks") ||reqAct.equals("viewSubs") ||
                 reqAct.equals("viewLockedDocs")){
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
                  // Navigating search results without a requested folder keeps the current bean's
                  // folder.
                  if (reqFolderName == null) {
                       // sets reqFolderName to the path of the current folder
                       // if a user is navigating search results
                    PDMBean currBean = (PDMBean) ss.getAttribute("currBean");
                       if (currBean != null) { 
                       reqFolderName = currBean.getFolderName();
                       }
                   }
                    // The entry is expected to be present, and its first element holds the
                    // SearchResults.
                    Object[] ha = (Object[]) srHash.get(ss.getAttribute("pdmEncodedSessionId"));
                    SearchResults sr = (SearchResults)ha[0];
                    // With no results, the current bean is shown again with a message whose first
                    // letter is a code; error messages here use "e". The entry is removed so the
                    // next folder view is a real one. bean is null if no currBean was stored.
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

                // This runs after the search branch, so a message left in the session replaces the
                // "No search results" message on the request.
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

            if (fileURL[0].startsWith("temp/"))
                fileURL[0] = response.encodeURL(fileURL[0]);
            else {
                String authurl = pe.getAuthorEnv().getAuthoringServerURL();
                if (authurl != null) {
                    // A malformed authoring URL throws MalformedURLException, an IOException,
                    // which leaves doView rather than reaching the PDMException handler.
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
                // A search is rendered with the folder view.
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
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                getPortletConfig().getContext().include("/jsp/FolderNew.jsp",request,
                    response);
            }
            else if ( reqAct.equals("editFolder")) {
                reqFolderName = (String) ss.getAttribute("reqFolderName");
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");

                // Both reqFolderName and currBean must be in the session here; reqFolderName is
                // not removed on this path.
                if (reqFolderName.equals(bean.getFolderName())) {
                    request.setAttribute("folderRI",bean.getFolderRI());
                } else {
                    request.setAttribute("folderRI",bean.getFolder(reqFolderName));
                }
                request.setAttribute("currentFolder",bean.getFolderName());
                request.setAttribute("folderName",bean.getFolderRI().getProperty("title"));
                if (pe.useProjectName()) {
                    request.setAttribute("projectName",bean.getProjectName());
                } else {
                    String projectDesc = bean.getProjectDesc();
                    // Descriptions longer than 50 characters after trimming are cut to 50 plus
                    // "...", so a 60-character description shows 53 characters.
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
                // Without a selected document, the list page is shown so one can be picked for
                // replacement.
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
                request.setAttribute("PDMBean",(PDMBean) ss.getAttribute("currBean"));
                request.setAttribute("reqAct",reqAct);
                getPortletConfig().getContext().include("/jsp/DocumentList.jsp",request,
                    response);
            }
            else if ( reqAct.equals("viewFolderL")) {
                request.setAttribute("reqDoc",ss.getAttribute("reqDoc"));
                ss.removeAttribute("reqDoc");
                request.setAttribute("reqAct",ss.getAttribute("reqAct"));
                ss.removeAttribute("reqAct");
                reqFolderName = (String) ss.getAttribute("reqFolderName");
                ss.removeAttribute("reqFolderName");
                PDMBean bean = new PDMBean(portletLog);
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
                    // victor holds content type and display name pairs, so each enabled editor
                    // adds one row. With text and sheet enabled, four entries give two rows.
                    String typeArray[][] = new String[victor.size()/2][2];
                    Enumeration e = victor.elements();
                    for (int i=0; e.hasMoreElements() && i<victor.size()/2; i++) {
                        typeArray[i][0] = (String) e.nextElement();
                        if (e.hasMoreElements())
                            typeArray[i][1] = (String) e.nextElement();
                    }
                    bean.setTypes(typeArray);
                    getPortletConfig().getContext().include("/jsp/DocumentNew.jsp",request,
                                response);
                } catch (Exception e) {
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
                // prevReqAct comes from the request. Only the task path overrides it, and it is
                // forwarded only when non-empty.
                String prevReqAct = (String) request.getAttribute("prevReqAct");
                InfoObject activity;
                PDMBean bean = (PDMBean) ss.getAttribute("currBean");

                String rd = (String) ss.getAttribute("reqDoc");
                ResourceInfo temp;
                String fullFileName;
                ResourceInfo rdri = null;
                // For tasks, reqDoc is the activity key into taskList, not a document id. rd is
                // replaced by the document id found through the activity, so the JSP gets a
                // document id.
                if (reqAct.equals("editDocPT")) {
                    Hashtable activitiesList = (Hashtable)ss.getAttribute("taskList");
                    activity = (InfoObject)activitiesList.get(rd);
                    rdri = PortalContentAccessor.getDocumentFromActivity(pe, activity, ra);
                    storeActivity(rdri,activity,ss);

                    if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
                        ss.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_getting_document"));
                    }
                    rd = rdri.getId();

                    Vector documents = new Vector();

                    documents.add(rdri);
                    ACLUtility.massResourcePermissions(pe, documents, ra);
                    if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
                    }
                    bean.setDocuments(documents);
                    bean.setLanguages(ProjectUtility.getLanguages(request,getPortletConfig().getContext()));
                    prevReqAct = reqAct;
                } else {
                    temp = bean.getDocument(rd);
                    // The document key is its path followed by its id. If the document is not
                    // visible outside an activity, the lock workspace's activity is entered, the
                    // lookup retried, and the activity left, in that order. This way the retry
                    // runs inside the activity and the user does not stay in it.
                    fullFileName = temp.getProperty("path")+temp.getId(); 
                    rdri = PortalContentAccessor.getDocument(pe, fullFileName, ra);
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
                
                if (reqAct.equals("editDocP") || reqAct.equals("editDocPT"))
                    request.setAttribute("viewAction","displayProperties");
                else
                    request.setAttribute("viewAction",reqAct); 

                if (reqAct.equals("displayVersions")) {
                    String[][] tVersionHist = null;
                    String lockworkspace;
                    temp = bean.getDocument(rd);
                    lockworkspace = temp.getProperty("lockWorkspace");
                    if(lockworkspace != null) {
                        ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                        activity = acmd.findActivity(5, lockworkspace,true, ra);
                        // Same enter, read, leave order as the document lookup, used only when the
                        // document is locked in a workspace.
                        acmd.workonActivity(activity, "", ra);
                        tVersionHist =
                            PortalContentAccessor.getVersionHistory(pe, rdri, ra);
                        acmd.leaveActivity(ra);
                    }
                    else
                    tVersionHist = PortalContentAccessor.getVersionHistory(pe, rdri, ra);
                    // Versions are marked as existing only when the history has at least one
                    // entry.
                    if (tVersionHist != null && tVersionHist.length >= 1) {
                        String[][] versionHist = parseVersionHistory(tVersionHist);
                        bean.setVersionsExist(true);
                        bean.setVersionHistory(versionHist);
                    } else {
                        bean.setVersionsExist(false);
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
                
                // Conversion targets exclude the HTML and search-markup zip types. Any failure,
                // including a missing service, is only logged and leaves the bean's types
                // unchanged.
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
                // The updated bean is kept as currBean, and the selected document is consumed.
                ss.setAttribute("currBean",bean);
                ss.removeAttribute("reqDoc");
                getPortletConfig().getContext().include("/jsp/DocumentEdit.jsp",request,
                    response);
            }
            else if ( reqAct.equals("viewCommentDoc") || reqAct.equals("approveDoc") ||
                      reqAct.equals("rejectDoc")) {
                request.setAttribute("reqAct",reqAct);
                // reqDoc holds the activity key into taskList here, and the entry must exist.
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
                    // Without a bean, the requested folder is loaded, or else the root "/". The
                    // session key is removed only when it was set.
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
}
