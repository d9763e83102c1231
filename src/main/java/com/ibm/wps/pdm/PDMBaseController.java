/*
 * Builds the view state for a document-manager portlet. initPDMEnvironment turns portlet settings
 * and per-user data into a PDMEnvironment that holds a content-server connection, the project, and
 * feature flags. The init*Bean methods then fill a PDMBean for folder pages, search results,
 * subscription updates, locked documents and tasks. Each builder fetches items into a
 * ResponseAdapter, checks it with didErrorOccur, adds permissions through
 * ACLUtility.massResourcePermissions, and copies results and project details into the bean. The
 * portlet session carries shared state under keys such as "PDMEnvironment", "pdmUser",
 * "pdmTempDir", "displayMsg", "taskList" and "pdmActivites". portletLog is assigned only in init,
 * so any method that logs needs init to have run first.
 */
package com.ibm.wps.pdm;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.SearchResults;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.commands.ResourceCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.pcm.apis.transport.HttpTransport;
import com.ibm.pcm.apis.transport.PCMTransport;
import com.ibm.pcm.apis.transport.TransportFactory;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdmapi.ACLUtility;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.PDMException;
import com.ibm.wps.pdmapi.PortalContentAccessor;
import com.ibm.wps.pdmapi.ProjectUtility;
import com.ibm.wps.pdmapi.SubscriptionUtility;
import com.ibm.wps.portlets.AbstractMVCController;
import com.ibm.wps.portlets.AbstractPortletController;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.sso.LTPATokenCredential;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.security.auth.Subject;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * Base AbstractMVCController for PDM
 * Has methods to initialize PDM Base Controller
 * 
 * @see AbstractMVCController
 */
public abstract class PDMBaseController extends AbstractMVCController {
    
    /**
     * Copyright information
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Logging functionality
     */
    PortletLog portletLog = null;
    
    /**
     * Caches the portlet log after the superclass has initialised. Most methods below dereference
     * portletLog without a null check, so calling them before init throws NullPointerException.
     */
    public void init(PortletConfig portletConfig) throws UnavailableException {
        super.init(portletConfig);
        
        portletLog = portletConfig.getContext().getLog();
    }
    
    /**
     * 
     * @see AbstractPortletController#initConcrete(PortletSettings)
     */
    public void initConcrete(PortletSettings settings) throws UnavailableException {
        // Only traces entry; no per-settings state is prepared here.
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initConcrete: entry");
    }
    
    
    /**
     * Actions that occur upon first entry into the PDM portlet
     * 
     * @param request
     * @throws PortletException
     */
    public void login(final PortletRequest request) throws PortletException {
        // Resets session state on first entry. Removing "PDMEnvironment" means no environment from
        // an earlier visit is found afterwards. The user ID stored under "pdmUser" is what logout
        // later uses to purge that user's cached subscriptions.
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.login: entry");
        
        final PortletSession aSession = request.getPortletSession();
        
        // make sure we clear out PDMEnvironment
        aSession.removeAttribute("PDMEnvironment");
        
        // set user
        aSession.setAttribute("pdmUser", request.getUser().getUserID());
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.login: exit");
    }
    
    /**
     * Undoes the session state built up during use: the environment, the current folder, the
     * user's cached subscription list and the temporary directory. Each step checks for a missing
     * attribute, so logout also works when login or createTempDir never ran.
     */
    public void logout(final PortletSession aSession) throws PortletException {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.logout: entry");
        
        aSession.removeAttribute("PDMEnvironment");
        
        aSession.removeAttribute("currFolderName");
        
        // clean out cached subscriptions
        String userid = (String) aSession.getAttribute("pdmUser");
        
        // "pdmUser" is written by login; without it there is no key for the purge, so the step is
        // skipped.
        if (userid != null)
            SubscriptionUtility.purgeCachedList(userid);
        
        // clean up temporary work folder
        String tempDirPath = (String) aSession.getAttribute("pdmTempDir");
        
        // "pdmTempDir" is written only by createTempDir. deleteDir removes the whole tree, but its
        // boolean result is not checked here.
        if (tempDirPath != null) {
            File tempDir = new File(tempDirPath);
            
            if (tempDir.exists())
                PDMBaseController.deleteDir(tempDir);
        }
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.logout: exit");
        
    }
    
    /**
     * Only traces entry; there is no per-settings state to release.
     */
    public void destroyConcrete(PortletSettings settings) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.destroyConcrete: entry");
    }
    
    /**
     * Only traces entry; nothing is released when the portlet is destroyed.
     */
    public void destroy(PortletConfig config) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.destroy: entry");
    }
    
    /**
     * Opens the first page of the folder.
     */
    public void initFolderBean(String reqFolderName, PDMBean db, PDMEnvironment pe, PortletRequest request) throws PDMException {
        initFolderBean(reqFolderName, 1, db, pe, request);
    }
    
    /**
     * Fills the bean for one page of a folder. It loads the folder's own resource info with
     * permissions, its subfolders with permissions, and one page of documents with permissions. It
     * then adds breadcrumb vectors, languages, project fields and the user's subscriptions. Each
     * backend failure throws PDMException carrying the adapter's error message, so the bean may be
     * left partly filled. When a page other than 1 comes back empty, the method runs again for
     * page 1.
     */
    public void initFolderBean(String reqFolderName, int page, PDMBean db, PDMEnvironment pe, PortletRequest request) throws PDMException {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initFolderBean: entry");
        
        // One adapter is shared by every backend call in this method and is checked right after
        // each call, so a failure stops the build at that step.
        ResponseAdapter ra = new ResponseAdapter();
        
        // Set Folder Name
        if (reqFolderName == null)
            reqFolderName = "/";
        
        // A null name means the root "/". The name is stored before any lookup, so the bean holds
        // it even if a later step throws.
        db.setFolderName(reqFolderName);
        
        // Get Folder Resource Info (Permissions only)
        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
        // getFolderInfo may return null. The error check runs in both branches, so a null result
        // without an error is accepted and stored as a null folder RI.
        ResourceInfo reqFolderRI = cmd.getFolderInfo(reqFolderName, ra);
        // The permission call works on a Vector, so the single folder is wrapped in one to get its
        // ACL attached.
        if (reqFolderRI != null) {
            Vector v = new Vector();
            v.add(reqFolderRI);
            ACLUtility.massResourcePermissions(pe, v, ra);
            
            if (didErrorOccur("PDMBaseController.initFolderBean", ra)) {
                System.out.println("Error occured setting permission: " + reqFolderRI);
                throw new PDMException(ra.getErrorMessage());
            }
        } else {
            if (didErrorOccur("PDMBaseController.initFolderBean", ra))
                throw new PDMException(ra.getErrorMessage());
        }
        
        // May be null (see above). In that case the display path below stays empty because no
        // title can be read.
        db.setFolderRI(reqFolderRI);
        
        // Get current sub-folders and convert to vector
        Enumeration sf = PortalContentAccessor.getFolders(pe, reqFolderName, ra);
        
        if (didErrorOccur("PDMBaseController.initFolderBean", ra))
            throw new PDMException(ra.getErrorMessage());
        
        Vector folders = new Vector();
        
        // The backend list can include the root folder itself, so any entry whose ID is "/" is
        // dropped before permissions are fetched.
        while (sf.hasMoreElements()) {
            ResourceInfo fri = (ResourceInfo) sf.nextElement();
            
            // Check out root folder which shows up in hierarchical list
            if (!fri.getId().equals("/"))
                folders.add(fri);
        }
        
        // get folder permissions
        ACLUtility.massResourcePermissions(pe, folders, ra);
        
        if (didErrorOccur("PDMBaseController.initFolderBean", ra))
            throw new PDMException(ra.getErrorMessage());
        
        // Folders carry permissions at this point; the document page is computed next from
        // pe.getDocumentPageCount().
        db.setFolders(folders);
        
        // Calculate pagination numbers
        int startingRow = 1 + (page - 1) * pe.getDocumentPageCount();
        
        // Get current documents and convert to vector
        // obtain one more document so we know if next page button should be
        // enabled
        Enumeration sd = PortalContentAccessor.getDocuments(pe, reqFolderName, startingRow, pe.getDocumentPageCount() + 1, ra);
        
        if (didErrorOccur("PDMBaseController.initFolderBean", ra))
            throw new PDMException(ra.getErrorMessage());
        
        Vector documents = new Vector();
        
        // The query asked for one row more than a page. This loop keeps at most one page and
        // leaves any extra row in the enumeration, so hasMoreElements tells whether a next page
        // exists. Example with 15 per page and page 3: startingRow = 1 + 2*15 = 31 and up to 16
        // rows are requested. If 16 arrive, 15 are kept, next page is true and endingRow = 31 - 1
        // + 15 = 45. If 7 arrive, endingRow is 37 and next page is false.
        for (int docs = 0; docs < pe.getDocumentPageCount() && sd.hasMoreElements(); docs++) {
            ResourceInfo dri = (ResourceInfo) sd.nextElement();
            documents.add(dri);
        }
        
        // Is there another page of documents
        db.setNextPage(sd.hasMoreElements());
        
        // Calculate starting and ending document
        int endingRow = startingRow - 1 + documents.size();
        
        // An empty page shows the range 0 to 0. This also drives the fallback below: an empty page
        // other than 1 re-runs the method for page 1, which cannot recurse again because page is
        // then 1.
        if (documents.isEmpty()) {
            startingRow = 0;
            endingRow = 0;
        }
        
        // fall back to the first page when this page is empty
        if (page != 1 && documents.isEmpty())
            initFolderBean(reqFolderName, 1, db, pe, request);
        else {
            // get doc permissions
            ACLUtility.massResourcePermissions(pe, documents, ra);
            
            if (didErrorOccur("PDMBaseController.initFolderBean", ra))
                throw new PDMException(ra.getErrorMessage());
            
            // Only the page that is finally shown gets its permissions fetched and is stored in
            // the bean.
            db.setDocuments(documents);
            
            // Set up folder path
            Vector fp = new Vector();
            
            // Splits the folder name into breadcrumb segments by taking the text before each "/"
            // found after the first character. Example: "a/b/" gives ["a", "b"] and leaves "",
            // which ends the loop. "/" (length 1) gives no segments. When the remainder has no
            // further "/" past its first character, nothing changes, and only the i < 1000 bound
            // ends the loop.
            if (reqFolderName != null) {
                for (int i = 1; (reqFolderName.length() > 1) && (i < 1000); i++) {
                    int t = reqFolderName.indexOf("/");
                    
                    if (t > 0) {
                        String temp = reqFolderName.substring(0, t);
                        fp.add(temp);
                        reqFolderName = reqFolderName.substring(t + 1);
                    }
                }
            }
            
            // Set up Folder Path for display purposes
            String title = null;
            
            if (reqFolderRI != null)
                title = reqFolderRI.getProperty("title");
            
            Vector fpDisplay = new Vector();
            
            // Same splitting as above, applied to the folder's "title" property to get display
            // names in the same order as the path segments.
            if (title != null) {
                for (int i = 1; (title.length() > 1) && (i < 1000); i++) {
                    int t = title.indexOf("/");
                    
                    if (t > 0) {
                        String temp = title.substring(0, t);
                        fpDisplay.add(temp);
                        title = title.substring(t + 1);
                    }
                }
            }
            
            db.setFolderPath(fp);
            
            db.setFolderPathDisplay(fpDisplay);
            
            // Languages come from ProjectUtility, given the request and this portlet's context.
            db.setLanguages(ProjectUtility.getLanguages(request, ((AbstractPortletController) this).getPortletConfig().getContext()));
            
            db.setProjectGUID(pe.getProjectGUID());
            
            db.setProjectName(pe.getProjectName());
            
            db.setProjectDesc(pe.getProjectDesc());
            
            // get current user subscriptions
            db.setSubscriptions(SubscriptionUtility.getCachedList(pe));
            
            // Records the page actually shown. After the fallback above, the recursive call sets
            // page 1 itself.
            db.setPage(page);
            
            db.setStartingDoc(startingRow);
            
            db.setEndingDoc(endingRow);
        }
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initFolderBean: exit");
    }
    
    /**
     * Shows the first page of the search results.
     */
    public void initSearchBean(PDMBean db, String reqFolderName, SearchResults sr, PortletSession session, PortletRequest request) {
        initSearchBean(db, reqFolderName, 1, sr, session, request);
    }
    
    /**
     * Fills the bean from search results that are already computed, using the PDMEnvironment
     * stored in the session, which must be present. Unlike initFolderBean, permission failures do
     * not throw: they put an "e"-prefixed localized message in "displayMsg" and the build goes on.
     * Breadcrumbs end with a localized "Search_Results" segment.
     */
    public void initSearchBean(PDMBean db, String reqFolderName, int page, SearchResults sr, PortletSession session, PortletRequest request) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initSearchBean: entry");
        
        // Set Folder Name
        db.setFolderName(reqFolderName);
        
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        ResponseAdapter ra = new ResponseAdapter();
        
        // Get Current Search Folder Resource Info
        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
        // The folder info is used only for its display title; errors from this lookup are not
        // checked.
        ResourceInfo reqFolderRI = cmd.getFolderInfo(reqFolderName, ra);
        
        int pageCount = pe.getDocumentPageCount();
        
        // Get sub-folders and convert to vector and user permissions
        Vector folders = sr.getAllFolderResults();
        
        // Folder hits are not paged; all of them get permissions and go into the bean.
        ACLUtility.massResourcePermissions(pe, folders, ra);
        
        if (didErrorOccur("PDMBaseController.initSearchBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_getting_access_permissions_for_folder_search_results"));
        
        db.setFolders(folders);
        
        // Calculate pagination numbers
        int startingRow = 1 + (page - 1) * pageCount;
        
        // Get documents for folder pagination
        Vector documents = sr.getFileResults(startingRow, startingRow + pageCount);
        
        // One result beyond the page means there is a next page, and that extra item is dropped.
        // Example with 15 per page and page 2: startingRow = 16 and results 16 to 31 are
        // requested. If 16 come back, the last is removed and endingRow = 16 - 1 + 15 = 30.
        // setNextPage is only ever called with true here, so with no extra result the bean keeps
        // its earlier value.
        if (documents.size() > pageCount) {
            // Is there another page of documents
            db.setNextPage(true);
            
            documents.remove(documents.lastElement());
        }
        
        // Get user permissions
        ACLUtility.massResourcePermissions(pe, documents, ra);
        
        if (didErrorOccur("PDMBaseController.initSearchBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_getting_access_permissions_for_document_search_results"));
        
        db.setDocuments(documents);
        
        // Calculate starting and ending document
        int endingRow = startingRow - 1 + documents.size();
        
        // Same empty-page handling and page-1 fallback as in initFolderBean.
        if (documents.isEmpty()) {
            startingRow = 0;
            endingRow = 0;
        }
        
        // fall back to the first page when this page is empty
        if (page != 1 && documents.isEmpty())
            initSearchBean(db, reqFolderName, 1, sr, session, request);
        else {
            db.setProjectGUID(pe.getProjectGUID());
            
            db.setProjectName(pe.getProjectName());
            
            db.setProjectDesc(pe.getProjectDesc());
            
            // Adds the localized search label as a final path segment, so the breadcrumb ends with
            // it. For the root the label replaces "/"; otherwise it is appended. Example: "docs/"
            // becomes "docs/" + label + "/".
            if (reqFolderName.equals("/"))
                reqFolderName = ResourceHandler.getString("Search_Results") + "/";
            else
                reqFolderName += ResourceHandler.getString("Search_Results") + "/";
            
            // Set up folder path
            Vector fp = new Vector();
            
            if (reqFolderName != null) {
                for (int i = 1; (reqFolderName.length() > 1) && (i < 1000); i++) {
                    int t = reqFolderName.indexOf("/");
                    
                    if (t > 0) {
                        String temp = reqFolderName.substring(0, t);
                        fp.add(temp);
                        reqFolderName = reqFolderName.substring(t + 1);
                    }
                }
            }
            
            // Set up Folder Path for display purposes
            String title = null;
            
            if (reqFolderRI != null)
                title = reqFolderRI.getProperty("title");
            
            Vector fpDisplay = new Vector();
            
            if (title != null) {
                for (int i = 1; (title.length() > 1) && (i < 1000); i++) {
                    int t = title.indexOf("/");
                    
                    if (t > 0) {
                        String temp = title.substring(0, t);
                        fpDisplay.add(temp);
                        title = title.substring(t + 1);
                    }
                }
            }
            
            // Keeps the display path in step with the path vector, which also ends with the search
            // label.
            fpDisplay.add(ResourceHandler.getString("Search_Results"));
            
            db.setFolderPath(fp);
            
            db.setFolderPathDisplay(fpDisplay);
            
            db.setLanguages(ProjectUtility.getLanguages(request, ((AbstractPortletController) this).getPortletConfig().getContext()));
            
            db.setProjectGUID(pe.getProjectGUID());
            
            db.setProjectName(pe.getProjectName());
            
            db.setProjectDesc(pe.getProjectDesc());
            
            // get current user subscriptions
            db.setSubscriptions(SubscriptionUtility.getCachedList(pe));
            
            db.setPage(page);
            
            db.setStartingDoc(startingRow);
            
            db.setEndingDoc(endingRow);
        }
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initSearchBean: exit");
    }
    
    /**
     * Builds the "Updates" view from the user's cached subscriptions. The documents are the items
     * returned for the subscriptions, and the folder list is derived from the subscription values.
     * A fetch failure only sets "displayMsg". The PDMEnvironment must already be in the session.
     */
    public void initSubsBean(PDMBean db, PortletSession session) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initSubsBean: entry");
        
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        ResponseAdapter ra = new ResponseAdapter();
        
        db.setFolderName(ResourceHandler.getString("Updates"));
        
        // Get the documents with permissions
        Enumeration sd = SubscriptionUtility.getDocuments(pe, SubscriptionUtility.getCachedList(pe), ra);
        
        // On error the enumeration is still read below, so it must be non-null even when the
        // adapter reports a failure.
        if (didErrorOccur("PDMBaseController.initSubsBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("ERRORgettingUpdates"));
        
        Vector documents = new Vector();
        
        while (sd.hasMoreElements()) {
            ResourceInfo dri = (ResourceInfo) sd.nextElement();
            documents.add(dri);
        }
        
        db.setDocuments(documents);
        
        // Set up folder path
        Vector subFolders = new Vector();
        
        Enumeration subKeys = SubscriptionUtility.getCachedList(pe).keys();
        
        while (subKeys.hasMoreElements()) {
            // Subscription values are strings. Values starting with "??" are skipped; others are
            // cut at the first "?", keeping the folder part. Example: "proj/specs?x" gives
            // "proj/specs". Each kept value must contain "?", since substring(0, -1) would throw.
            String fName = (String) SubscriptionUtility.getCachedList(pe).get(subKeys.nextElement());
            
            if (!fName.startsWith("??")) {
                int qIndex = fName.indexOf("?");
                
                fName = fName.substring(0, qIndex);
                
                subFolders.add(fName);
            }
        }
        
        // The folder list is replaced only when at least one folder was found; otherwise whatever
        // the bean already held stays.
        if (!subFolders.isEmpty())
            db.setFolders(subFolders);
        db.setProjectGUID(pe.getProjectGUID());
        db.setProjectName(pe.getProjectName());
        db.setProjectDesc(pe.getProjectDesc());
        
        // get current user subscriptions
        db.setSubscriptions(SubscriptionUtility.getCachedList(pe));
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initSubsBean: exit");
    }
    
    /**
     * Lists the documents locked under the file-resource type through ResourceCommands and
     * attaches their permissions. A list failure only sets "displayMsg", and the enumeration is
     * still walked. The PDMEnvironment must already be in the session.
     */
    public void initLockedDocsBean(PDMBean db, PortletSession session) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initLockedDocsBean: entry");
        
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        ResponseAdapter ra = new ResponseAdapter();
        
        // The localized label serves as the folder name, since this view is not backed by a real
        // folder.
        db.setFolderName(ResourceHandler.getString("FolderLockedDocuments"));
        
        // Display locked documents
        ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");
        
        Enumeration ld = cmd.getDocumentLockList(ra);
        
        if (didErrorOccur("initLockedDocumentsBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("ERRORgettingLockedDocuments"));
        
        Vector documents = new Vector();
        
        while (ld.hasMoreElements()) {
            ResourceInfo dri = (ResourceInfo) ld.nextElement();
            documents.add(dri);
        }
        
        // get permissions
        ACLUtility.massResourcePermissions(pe, documents, ra);
        
        if (didErrorOccur("initLockedDocumentsBean", ra))
            ;
        
        db.setDocuments(documents);
        
        // Set up folder path
        db.setProjectGUID(pe.getProjectGUID());
        db.setProjectName(pe.getProjectName());
        db.setProjectDesc(pe.getProjectDesc());
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initLockedDocumentsBean: exit");
    }
    
    /**
     * Builds the tasks view. Activities the user can approve go into the bean's folders, and
     * activities the user started that are not already listed go into its documents. Both kinds
     * are collected in one map keyed by activity ID, which is stored in the session as "taskList".
     * List failures only set "displayMsg".
     */
    public void initTasksBean(PDMBean db, PortletSession session) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initTasksBean: entry");
        
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        
        ResponseAdapter ra = new ResponseAdapter();
        
        db.setFolderName(ResourceHandler.getString("Tasks"));
        
        // Display activities you can approve
        Enumeration aa = PortalContentAccessor.getActivitiesAvailable(pe, ra);
        
        if (didErrorOccur("PDMBaseController.initTasksBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_getting_list_of_tasks_you_can_approve"));
        
        Vector availActs = new Vector();
        
        Hashtable activitiesList = new Hashtable();
        
        // The activity with ID "_quickEdit_" is left out of both the vector and the map, so it
        // never shows as a task.
        while (aa.hasMoreElements()) {
            InfoObject aio = (InfoObject) aa.nextElement();
            
            // Check out quick edit workflow
            if (!aio.getId().equals("_quickEdit_")) {
                availActs.add(aio);
                activitiesList.put(aio.getId(), aio);
            }
        }
        
        ACLUtility.massResourcePermissions(pe, availActs, ra);
        
        if (didErrorOccur("PDMBaseController.initTasksBean", ra))
            ;
        
        db.setFolders(availActs);
        
        // Get activities originated by you.
        Enumeration ot = PortalContentAccessor.getActivitiesOriginated(pe, ra);
        
        if (didErrorOccur("PDMBaseController.initTasksBean", ra))
            session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_getting_list_of_your_tasks_awaiting_approval"));
        
        Vector originActs = new Vector();
        
        while (ot.hasMoreElements()) {
            InfoObject otio = (InfoObject) ot.nextElement();
            
            // Only add this item if it isn't already in the avail. list
            if (activitiesList.get(otio.getId()) == null) {
                // Deduplicates by ID against the map. An activity that is both approvable and
                // self-started appears only under folders, and each ID is in the map at most once.
                originActs.add(otio);
                activitiesList.put(otio.getId(), otio);
            }
        }
        
        ACLUtility.massResourcePermissions(pe, originActs, ra);
        
        if (didErrorOccur("PDMBaseController.initTasksBean", ra))
            ;
        
        db.setDocuments(originActs);
        
        // Set up folder path
        db.setProjectGUID(pe.getProjectGUID());
        db.setProjectName(pe.getProjectName());
        db.setProjectDesc(pe.getProjectDesc());
        
        // Store tasks list in session
        session.setAttribute("taskList", activitiesList);
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initTasksBean: exit");
    }
    
    /**
     * Returns the adapter's own error flag. When it is set, the method writes the return code and
     * any invalid parameter, error message and exception to standard output, and to the portlet
     * log at debug level when error logging is enabled. A true isInvalidParameter assumes at least
     * one parameter in the array. methodName is prefixed with "PDMBaseController.", so callers
     * passing a full name see the class name twice.
     */
    public boolean didErrorOccur(String methodName, ResponseAdapter response) {
        boolean result = false;
        
        if (response.didErrorOccur()) {
            result = true;
            System.out.println("PDMBaseController." + methodName + ": Error return code = " + response.getReturnCode());
            if (portletLog.isErrorEnabled())
                portletLog.debug("PDMBaseController." + methodName + ": Error return code = " + response.getReturnCode());
            
            if (response.isInvalidParameter()) {
                System.out.println("PDMBaseController." + methodName + ": Invalid parm = " + response.getInvalidParameter()[0]);
                if (response.getInvalidParameter().length > 1)
                    System.out.print(" , " + response.getInvalidParameter()[1]);
                if (portletLog.isErrorEnabled()) {
                    portletLog.debug("PDMBaseController." + methodName + ": Invalid parm = " + response.getInvalidParameter()[0]);
                    if (response.getInvalidParameter().length > 1)
                        System.out.print(" , " + response.getInvalidParameter()[1]);
                }
            }
            
            if (response.isErrorMessage()) {
                System.out.println("PDMBaseController." + methodName + ": Error msg = " + response.getErrorMessage());
                if (portletLog.isErrorEnabled())
                    portletLog.debug("PDMBaseController." + methodName + ": Error msg = " + response.getErrorMessage());
            }
            
            if (response.isException()) {
                System.out.println("PDMBaseController." + methodName + ": Exception = " + response.getException());
                if (portletLog.isErrorEnabled())
                    portletLog.debug("PDMBaseController." + methodName + ": Exception = " + response.getException());
            }
        }
        
        return result;
    }
    
    /**
     * Delete a specified directory
     * 
     * @param target
     */
    public static boolean deleteDir(File target) {
        // Deletes depth first, because File.delete removes only empty directories. Example: for
        // dir/a.txt and dir/sub/b.txt it deletes entries in list order, removing b.txt before sub,
        // and dir last. The first failed delete returns false at once and leaves the remaining
        // entries in place.
        if (target.isDirectory()) {
            String[] children = target.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(target, children[i]));
                if (!success)
                    return false;
            }
        }
        // Also deletes plain files, and a directory whose children are all gone.
        return target.delete();
    }
    
    /**
     * Load a document on the file system into a byte array
     * 
     * @param docPath
     * @throws Exception
     */
    byte[] loadDoc(String docPath) throws Exception {
        // Reads the whole file into memory in 1024-byte chunks. Any I/O error propagates to the
        // caller.
        FileInputStream fis = new FileInputStream(new File(docPath));
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        byte[] barr = new byte[1024];
        
        int numBytes = fis.read(barr);
        
        // read returns -1 at end of file and may fill less than the buffer, so only numBytes bytes
        // are copied each time.
        while (numBytes != -1) {
            baos.write(barr, 0, numBytes);
            numBytes = fis.read(barr);
        }
        
        fis.close();
        
        fis = null;
        
        baos.flush();
        
        return baos.toByteArray();
    }
    
    /**
     * Write a document to the file system
     * 
     * @param docPath
     * @param contents
     */
    boolean writeDoc(String docPath, byte[] contents) {
        // Writes the bytes to the path one byte at a time, replacing any existing content, since
        // FileOutputStream truncates. It returns true only if every step finished; any exception
        // is printed and false is returned.
        boolean written = false;
        
        try {
            ByteArrayInputStream docStream = new ByteArrayInputStream(contents);
            FileOutputStream pfos = null;
            File file = new File(docPath);
            // Has no effect if the file exists; FileOutputStream below would create the file
            // anyway.
            file.createNewFile();
            pfos = new FileOutputStream(file);
            int read;
            
            while ((read = docStream.read()) != -1)
                pfos.write(read);
            
            docStream.close();
            
            if (pfos != null)
                pfos.close();
            
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return written;
    }
    
    /**
     * Unpack a zipped document into the given directory and return the
     * name of the last HTML entry found, or null.
     */
    public String writeDocZip(String docPath, byte[] contents) {
        // Extracts each entry under docPath and returns the name of the last entry ending in .html
        // or .htm, relative to the archive, or null. Any exception is printed, and the HTML name
        // found so far is returned, with files extracted before the failure left on disk. File
        // entries are created without making parent directories, so their directory must already
        // exist or appear earlier in the archive.
        String htmlFile = null;
        
        try {
            InputStream fin = new ByteArrayInputStream(contents);
            ZipInputStream zin = new ZipInputStream(fin);
            // The trailing separator makes the prefix check compare whole directory names.
            // Example: with root "/tmp/doc/", a canonical path under "/tmp/docs" does not match.
            String rootPath = new File(docPath).getCanonicalPath() + File.separator;
            
            ZipEntry nextEntry = null;
            while ((nextEntry = zin.getNextEntry()) != null) {
                File file = new File(docPath, nextEntry.getName());
                // refuse entries that would land outside the target directory
                if (!file.getCanonicalPath().startsWith(rootPath)) {
                    // Thrown inside the try, so extraction stops and the method returns what it
                    // had found up to that point.
                    throw (new IOException("Invalid zip entry: " + nextEntry.getName()));
                }
                if (nextEntry.isDirectory()) {
                    if (!file.exists() && !file.mkdirs()) {
                        throw (new IOException("Error creating directory: " + file.getPath()));
                    }
                } else {
                    file.createNewFile();
                    FileOutputStream pfos = null;
                    pfos = new FileOutputStream(file);
                    
                    int read;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not of
                    // the archive, so each file receives only its own bytes.
                    while ((read = zin.read()) != -1)
                        pfos.write(read);
                    
                    pfos.close();
                    
                    // The match ignores case, but the original entry name is returned. Example:
                    // "Pages/Index.HTM" matches and is returned as written.
                    String name = nextEntry.getName().toLowerCase();
                    if (name.endsWith(".html") || name.endsWith(".htm")) {
                        htmlFile = nextEntry.getName();
                    }
                }
            }
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return htmlFile;
    }
    
    /**
     * Builds a new PDMEnvironment. It first picks the server URL and transport and creates the
     * AuthoringEnvironment, returning null if that fails. It then resolves the project from
     * "PDMProject", falling back to the default project. With no project it returns early with
     * "ERROR" placeholders. Otherwise it reads pagination, subscription, locking, versioning,
     * reviewer, workflow, conversion and editor settings, and per-user PortletData values override
     * portlet settings where both exist.
     */
    public PDMEnvironment initPDMEnvironment(PortletRequest request) {
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initPDMEnvironment: entry");
        
        PDMEnvironment pe = new PDMEnvironment();
        
        request.getPortletSession();
        
        PortletSettings ps = request.getPortletSettings();
        
        PortletData pd = request.getData();
        
        ResponseAdapter ra = new ResponseAdapter();
        
        // Set up Authoring Environment
        AuthoringEnvironment pcmenv = null;
        
        boolean local = false;
        
        // Check URL
        String wpcpUrl = ps.getAttribute("pdmWpcpUrl");
        
        // A per-user URL in PortletData wins over the portlet-wide setting.
        if (pd.getAttribute("pdmWpcpUrl") != null)
            wpcpUrl = (String) pd.getAttribute("pdmWpcpUrl");
        
        // If no URL, check local WPCP
        if (wpcpUrl == null) {
            local = true;
            if (request.isSecure())
                wpcpUrl = "https://";
            else
                wpcpUrl = "http://";

            // This default is kept when the config service lookup throws.
            String uriContextPath = "wps";
            try
            {
            	ConfigService cfgService = (ConfigService)ServiceManager.getService(ConfigService.class);
            	uriContextPath = cfgService.getString("uri.context.path");
            }
            catch (Exception e)
            {
            	e.printStackTrace();
            }
            
            String baseRoot = uriContextPath + "/wcp";
            
            wpcpUrl += request.getServerName() + ":" + request.getServerPort() + (baseRoot.startsWith("/") ? "" : "/") + baseRoot;
            
            pe.setRemote(false);
        }
        
        // Get User and Password
        String puid = PDMPortlet.getUser(request);
        
        String ppwd = "PASSWORD_PLACEHOLDER";
        
        // "local" is reset here and decided only by "JavaTransport". The setRemote(false) above is
        // likewise replaced, so the URL branch does not choose the transport.
        local = true;
        
        String javatrans = ps.getAttribute("JavaTransport");
        if (javatrans != null && javatrans.equals("false")) {
            local = false;
            pe.setRemote(true);
        } else {
            local = true;
            pe.setRemote(false);
        }
        
        String ltpatoken = null;
        // For the remote case, the token is the first LTPATokenCredential among the user's
        // subject's private credentials from the credential vault. Vault errors are printed and
        // leave the token null.
        if (!local) {
            PortletContext context = ((AbstractPortletController) this).getPortletConfig().getContext();
            Subject subject = null;
            try {
                CredentialVaultService service = (CredentialVaultService)context.getService(CredentialVaultService.class);
                subject = service.getUserSubject(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (subject != null) {
                Object[] temp = subject.getPrivateCredentials(LTPATokenCredential.class).toArray();
                if (temp != null && temp.length > 0) {
                    LTPATokenCredential ltpatokencred = (LTPATokenCredential) temp[0];
                    if (ltpatokencred != null) {
                        ltpatoken = ltpatokencred.getTokenString();
                    }
                }
            }
        }
        
        try {
            // There are three ways to connect: local uses the factory transport with user and
            // password, remote with a token uses an HTTP transport carrying the token, and remote
            // without a token uses the user and password. Any exception, such as a malformed URL,
            // makes the method return null.
            if (local) {
                PCMTransport javaTrans = TransportFactory.createTransport(new URL(wpcpUrl), puid, ppwd);
                pcmenv = new AuthoringEnvironment(javaTrans);
                System.out.println("PDMBaseController - Transport: " + javaTrans.getClass().getName());
            } else {
                if (ltpatoken != null) {
                    PCMTransport httpTrans = new HttpTransport(new URL(wpcpUrl), ltpatoken);
                    pcmenv = new AuthoringEnvironment(httpTrans);
                    System.out.println("PDMBaseController - Transport: " + httpTrans.getClass().getName());
                } else {
                    pcmenv = new AuthoringEnvironment(wpcpUrl, puid, ppwd);
                    System.out.println("PDMBaseController - Default AuthoringEnvironment Created: HTTPTransport used");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            
            if (portletLog.isErrorEnabled())
                portletLog.error("PDMBaseController.initPDMEnvironment: error creating authoring environment", e);
            
            pe = null;
        }
        
        if (pe != null) {
            // Set authoring environment
            pe.setAuthorEnv(pcmenv);
            
            // Get PDM Project setting
            String projectSetting = ps.getAttribute("PDMProject");
            
            String projectGUID = null;
            String projectName = null;
            String projectDesc = null;
            
            // As with the URL, the per-user project setting overrides the portlet setting.
            if (pd.getAttribute("PDMProject") != null)
                projectSetting = (String) pd.getAttribute("PDMProject");
            
            // Get PDM Project Info object
            if (projectSetting != null) {
                // The GUID is read from the info object's "WPCPGuid" property, and only when the
                // lookup reported no error.
                InfoObject info = ProjectUtility.getPDMProjectInfo(pe, projectSetting, ra);
                
                if (!didErrorOccur("PDMBaseController.initPDMEnvironment", ra)) {
                    if (info != null)
                        projectGUID = info.getProperty("WPCPGuid");
                }
            }
            
            // Reached both when no project is configured and when the configured one cannot be
            // resolved.
            if (projectGUID == null) {
                if (portletLog.isDebugEnabled())
                    portletLog.debug("PDMBaseController.initPDMEnvironment: project is null, setting to Document Manager");
                
                // if setting is invalid, grab document manager project
                InfoObject defaultProject = ProjectUtility.getDefaultPDMProject(pe, ra);
                
                if (defaultProject != null) {
                    if (!didErrorOccur("PDMBaseController.initPDMEnvironment", ra))
                        projectGUID = defaultProject.getProperty("WPCPGuid");
                }
            }
            
            // With no project the environment is returned early. Subscriptions and versioning are
            // off and the workflow is empty. Pagination, locking and editor settings are never
            // set.
            if (projectGUID == null) {
                if (portletLog.isErrorEnabled())
                    portletLog.error("PDMBaseController.initPDMEnvironment: no PDM Project could be found.");
                
                pe.setProjectGUID(null);
                pe.setProjectName("ERROR");
                pe.setProjectDesc("ERROR");
                pe.setSubscriptionActive(false);
                
                pe.setVersioningActive(false);
                
                pe.setWorkflowProcess("");
                
                return pe;
            }
            
            if (portletLog.isDebugEnabled())
                portletLog.debug("PDMBaseController.initPDMEnvironment: project = " + projectGUID);
            
            // A second lookup by GUID supplies the name and description; if it returns null, both
            // stay null.
            InfoObject info = ProjectUtility.getPDMProjectInfo(pe, projectGUID, ra);
            
            if (info != null) {
                projectName = info.getProperty("name");
                projectDesc = info.getProperty("description");
            }
            
            // Set Info in Environment
            pe.setProjectGUID(projectGUID);
            
            pe.setProjectName(projectName);
            
            pe.setProjectDesc(projectDesc);
            
            // Get Subscription setting
            pe.setSubscriptionActive(new Boolean(ps.getAttribute("pdmUpdates")));
            
            // Get Pagination setting
            Integer numDocs = (Integer) pd.getAttribute("pdmPagination");
            
            // Just above, subscriptions are on only when "pdmUpdates" reads "true", ignoring case,
            // and a missing value gives false. "pdmPagination" is an Integer in PortletData. The
            // default of 15 rows per page is what initFolderBean and initSearchBean use to compute
            // row ranges.
            if (numDocs == null)
                numDocs = new Integer(15);
            
            pe.setDocumentPageCount(numDocs);
            
            // Get Subscription days setting
            Integer subNumDays = (Integer) pd.getAttribute("pdmSubNumDays");
            
            // Days setting for subscriptions, defaulting to 1 when the user has not set it.
            if (subNumDays == null)
                subNumDays = new Integer(1);
            
            pe.setSubNumDays(subNumDays);
            
            // Locking Parms
            boolean lockedDocs = ProjectUtility.isLock(pe, pe.getProjectGUID(), ra);
            
            // The locking flag is written only when the lookup succeeded; otherwise the
            // environment keeps its default.
            if (!didErrorOccur("initPDMEnvironment", ra)) {
                if (!lockedDocs)
                    pe.setLockingActive(false);
                else
                    pe.setLockingActive(true);
            }
            
            // Versioning Parms
            boolean versProv = ProjectUtility.isVersioningOn(pe, pe.getProjectGUID(), ra);
            
            if (!didErrorOccur("PDMBaseController.initPDMEnvironment", ra)) {
                if (!versProv)
                    pe.setVersioningActive(false);
                else
                    pe.setVersioningActive(true);
            }
            
            // Reviewer Group Parms
            Vector groups = ProjectUtility.getReviewerGroups(pe, projectGUID, ra);
            
            // The reviewer group list is copied into a String array, and an empty list is stored
            // as null rather than as an empty array.
            if (!groups.isEmpty()) {
                String rgroups[] = new String[groups.size()];
                
                for (int x = 0; x < groups.size(); x++)
                    rgroups[x] = (String) groups.get(x);
                
                pe.setReviewerGroups(rgroups);
            } else
                pe.setReviewerGroups(null);
            
            // When the server has workflow turned off, the process is cleared and quick edit is
            // switched on for the project if it is not already on. Otherwise the project's default
            // process is used if it is non-empty and fetched without error, and an empty process
            // is used if not.
            boolean quickEdit = ProjectUtility.isQuickEdit(pe, pe.getProjectGUID(), ra);
            
            // Workflow Parm
            if (!pcmenv.isWorkflowEnabled()) {
                pe.setWorkflowProcess("");
                
                if (!quickEdit)
                    ProjectUtility.setQuickEdit(pe, pe.getProjectGUID(), true, ra);
            } else {
                String wfProc;
                
                wfProc = ProjectUtility.getDefprocess(pe, pe.getProjectGUID(), ra);
                
                if ((wfProc != null) && (wfProc.length() != 0)) {
                    if (!didErrorOccur("PDMBaseController.initPDMEnvironment", ra))
                        pe.setWorkflowProcess(wfProc);
                    else
                        pe.setWorkflowProcess("");
                } else
                    // Ensure no workflow process
                    pe.setWorkflowProcess("");
            }
            
            // Conversion Parms
            
            DocumentCapabilitiesService dcs = null;
            
            try {
                dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // Conversion is offered only if the capabilities service could be built for the
            // request locale. It then defaults to on unless "pdmConv" is set, which must read
            // "true" to stay on.
            if (dcs == null)
                pe.setConversion(false);
            else {
                if (ps.getAttribute("pdmConv") == null)
                    pe.setConversion(true);
                else
                    pe.setConversion(new Boolean(ps.getAttribute("pdmConv")));
            }
            
            // Editors default to on. When they are on, the text, sheet and presentation editors
            // each default to on unless a Boolean in PortletData says otherwise; when they are
            // off, all three are off.
            if (ps.getAttribute("pdmEditors") == null)
                pe.setEditors(true);
            else
                pe.setEditors(new Boolean(ps.getAttribute("pdmEditors")));
            
            if (pe.isEditors()) {
                if (pd.getAttribute("pdmText") == null)
                    pe.setTextEditor(true);
                else {
                    pe.setTextEditor((Boolean) pd.getAttribute("pdmText"));
                }
                
                if (pd.getAttribute("pdmSheet") == null)
                    pe.setSheetEditor(true);
                else {
                    pe.setSheetEditor((Boolean) pd.getAttribute("pdmSheet"));
                }
                
                if (pd.getAttribute("pdmPresent") == null)
                    pe.setPresentEditor(true);
                else {
                    pe.setPresentEditor((Boolean) pd.getAttribute("pdmPresent"));
                }
            } else {
                pe.setTextEditor(false);
                pe.setSheetEditor(false);
                pe.setPresentEditor(false);
            }
            
            // Name use
            if (pd.getAttribute("pdmUseProjectNameString") != null) {
                // This preference is stored as a String and is true only for "true", ignoring
                // case; without it the environment's default stays.
                pe.setUseProjectName(new Boolean((String) pd.getAttribute("pdmUseProjectNameString")));
            }
        }
        
        if (portletLog.isDebugEnabled())
            portletLog.debug("PDMBaseController.initPDMEnvironment: exit");
        
        return pe;
    }
    
    /**
     * Keeps a per-session map from a resource's "WPCPGuid" property to its activity, creating the
     * map on first use. Putting the map back in the session after every change stores it under
     * "pdmActivites".
     */
    public static void storeActivity(ResourceInfo ri, InfoObject activity, PortletSession session) {
        Hashtable ht;
        ht = (Hashtable) session.getAttribute("pdmActivites");
        if (ht == null)
            ht = new Hashtable();
        ht.put(ri.getProperty("WPCPGuid"), activity);
        session.setAttribute("pdmActivites", ht);
    }
    
    /**
     * Removes one activity by GUID; when no map exists yet, nothing is removed.
     */
    public static void removeActivity(String guid, PortletSession session) {
        Hashtable ht;
        ht = (Hashtable) session.getAttribute("pdmActivites");
        if (ht != null)
            ht.remove(guid);
        session.setAttribute("pdmActivites", ht);
    }
    
    /**
     * Returns null when the session has no activity map or no entry for the GUID.
     */
    public static InfoObject getActivity(String guid, PortletSession session) {
        InfoObject activity = null;
        Hashtable ht;
        ht = (Hashtable) session.getAttribute("pdmActivites");
        if (ht != null)
            activity = (InfoObject) ht.get(guid);
        return activity;
    }
    
    /**
     * Adds detail to a message, preferring the adapter's error message. It falls back to the
     * exception text only when the exception function starts with "PDMException:". Example:
     * "Upload failed" becomes "Upload failed - " plus the error message.
     */
    public String appendMessage(String message, ResponseAdapter res) {
        if (res.isErrorMessage())
            message = message + " - " + res.getErrorMessage();
        else if (res.getExceptionFunction().startsWith("PDMException:"))
            message = message + " - " + res.getException();
        
        return message;
    }
    
    /**
     * Returns a per-session temporary directory under the web application's "temp" folder, named
     * by the session ID. The root is cached in "pdmTempDir" so logout can delete it. The portlet
     * context must be a ServletContext and the session an HttpSession for the casts to work.
     * Example: morePath "doc1" gives root + "doc1" + separator. If the directory cannot be
     * created, the method sets "displayMsg" and returns null.
     */
    public String createTempDir(PortletSession session, String morePath) {
        String rootPath = (String) session.getAttribute("pdmTempDir");
        
        if (rootPath == null) {
            rootPath = ((ServletContext) ((AbstractPortletController) this).getPortletConfig().getContext()).getRealPath(File.separatorChar + "temp" + File.separatorChar
                    + ((HttpSession) session).getId() + File.separatorChar);
            
            session.setAttribute("pdmTempDir", rootPath);
        }
        
        String newPath = null;
        
        if ((morePath != null) && (morePath.length() > 0))
            newPath = rootPath + morePath + File.separatorChar;
        else
            newPath = rootPath;
        
        // An existing directory is reused as is; mkdirs runs only when the path is missing.
        File docDir = new File(newPath);
        
        if (!docDir.exists()) {
            if (!docDir.mkdirs()) {
                session.setAttribute("displayMsg", "e" + ResourceHandler.getString("Error_creating_temporary_directory"));
                newPath = null;
            }
        }
        return newPath;
    }

}
