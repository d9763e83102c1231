package com.ibm.wps.pdm;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.SearchResults;
import com.ibm.pcm.apis.commands.ActivityCommands;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.commands.ResourceCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdmapi.ACLUtility;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.PortalContentAccessor;
import com.ibm.wps.pdmapi.PortalContentAccessorRequest;
import com.ibm.wps.pdmapi.ProjectUtility;
import com.ibm.wps.pdmapi.SubscriptionUtility;
import com.ibm.wps.portlets.AbstractPortletController;

import java.awt.ComponentOrientation;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Handles the portlet's HTML action events. Each branch performs one content, task or project
 * operation, then leaves in the session the next view as "action", usually with "reqFolderName".
 * Messages go to "displayMsg" as a one-letter prefix ('e', 'a' or 'i') followed by localized text.
 */
public class PDMHtmlController extends PDMBaseController
{
    /**
     * Keyed by the session's pdmEncodedSessionId, holding the Object[] returned by doSearch, with
     * the SearchResults at index 0. Entries of different sessions are told apart only by that key.
     * Entries are removed only by leaveSearch or by a delete whose refreshed search finds nothing.
     */
    private Hashtable srHash =new Hashtable();  // search result storage

    public void doActionEvent(ActionEvent event)
    {
        if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: entry");
        PortletRequest request = event.getRequest();
        PortletSession session = request.getPortletSession();
        PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
        ResponseAdapter ra=new ResponseAdapter();

        // The locale is set before any ResourceHandler.getString call, so every message below uses
        // the requester's locale.
        ResourceHandler.setLocale(request.getLocale());
        DocumentCapabilitiesService dcs=null;
        try
        {
            // If construction throws, dcs stays null for the rest of this event.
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
            // The incoming action is stored first. Branches replace it with the view to render
            // next, and a branch that sets no action leaves the incoming one in place.
            session.setAttribute("action", action);

            String pageParam = request.getParameter("page");
            // page is overwritten only when the request carries it.
            if(pageParam != null)
            session.setAttribute("page", pageParam);

            if(action.equals("deleteFolder"))
            {
                String rfn = request.getParameter("reqFolderName");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: reqFolderName = "+rfn);
                PortalContentAccessor.deleteFolder(pe,rfn,ra);
                // The error branch is empty, so the parent-folder navigation below runs whether or
                // not the delete reported an error.
                if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                {
                }
                // The folder name is expected to end in '/'. Dropping that last character and
                // cutting just after the previous '/' gives the parent. For example "/a/b/"
                // becomes "/a/b" and then "/a/". "/a/" becomes "/a", whose only '/' sits at index
                // 0, so rfn becomes null.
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
                if((newfn != null) && (!newfn.trim().equals("")))
                {
                    newfn=newfn.trim();
                    // No request folder, or "/", gives a top-level folder: "docs" becomes "docs/".
                    // Under "/a/" it becomes "/a/docs/".
                    if((rfn != null) && (!rfn.equals("/")))
                    {
                        newfn=rfn+newfn+"/";
                    }
                    else
                    {
                        newfn=newfn+"/";
                    }
                    // From here on, the name returned by createFolder is used, not the composed
                    // one.
                    newfn=PortalContentAccessor.createFolder(pe,newfn,ra);
                    if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                    {
                        // On failure the view stays on the bean's current folder.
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
                                // The description is capped at 255 characters, then every '\n' is
                                // removed. The length test uses the trimmed text but the cut is
                                // taken from the untrimmed text. Removing newlines afterwards can
                                // shorten it further, and '\r' is kept. For example "a\nb" is
                                // stored as "ab".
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

                // A description that is present but blank still goes through and is stored as "".
                // Only a missing parameter skips the update.
                if(newfd != null)
                {
                    FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                    ResourceInfo folderRI = cmd.getFolderInfo(rfn,ra);
                    // Same 255-character cap and '\n' removal as when creating a folder.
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

                session.setAttribute("reqFolderName",bean.getFolderName());
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("viewFolder") || action.equals("editFolder"))
            {
                String rfn = request.getParameter("reqFolderName");
                // While a search result is cached for this session, viewing or editing a folder
                // shows the search view instead. reqFolderName is still updated.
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
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo ri = null;
                String rd = request.getParameter("reqDoc");
                // reqDoc takes precedence over reqFolderName. If neither resolves, nothing is
                // subscribed but the view still returns to the folder.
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
                        // The bean's current folder is reused when its id equals the requested
                        // name; other folders come from bean.getFolder.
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
                // A lookup error skips the unsubscribe without setting a message.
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

                // The plain variants return to the folder; the "1" variants return to viewSubs.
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
                if(action.equals("editDocPT"))
                {
                    Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                    InfoObject activity = (InfoObject)activitiesList.get(rdID);
                    String jobName = (String)activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    // The cached taskList entry is used only for its jobName. The activity is
                    // fetched again so that canClaim and owner reflect the current state rather
                    // than the state when the list was built.
                    activity = acmd.findActivity(5, jobName, true, ra);
                    if(didErrorOccur("doActionEvent:viewDocT",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        // The task counts as completed when it no longer exists. It also counts as
                        // completed when it cannot be claimed and has no owner or an owner other
                        // than the current user. The view then falls back to viewTasks.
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
                if(action.equals("editDocP"))
                {
                    rdRI = bean.getDocument(rdID);

                    // The lookup name is the path property followed by the id, e.g. "/a/" and
                    // "x.doc" give "/a/x.doc". Without a path the id alone is used. The fresh
                    // lookup replaces the bean copy so that lockWorkspace is current.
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
                        // A document with a lockWorkspace value is treated as locked. The view
                        // returns to the folder with an error instead of locking again.
                        if(lockWorkspace == null)
                        {
                            // lock the document
                            ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");

                            // With locking turned off, editDocP continues without taking a lock.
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
                // reqDoc holds the id from the request; for editDocPT that is the task key, not a
                // document path.
                session.setAttribute("reqDoc",rdID);

            }
            else if(action.equals("viewDoc") || action.equals("viewDocT") || action.equals("viewDocU") || action.equals("viewDocLD"))
            {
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
                    String jobName = (String)activity.getProperty("jobName");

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
                            // isClaimed decides how the activity is released after viewing:
                            // leaveActivity when "true", otherwise unclaimActivity.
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
                // goToEnd skips both the view setup and the release step for a task reported as
                // completed. A null rdRI from a failed lookup skips only the setup.
                if( (!goToEnd) && (rdRI != null))
                    documentViewEditSetup(pe,session,request,rdRI,false,null);

                if(action.equals("viewDocT"))
                {
                    session.setAttribute("action", "viewTasks");
                    // The release runs whenever the task was still open, even if fetching its
                    // document failed.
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
                String rdID = request.getParameter("reqDoc");
                ResourceInfo rdRI=null;
                boolean goToEnd=false;
                if(action.equals("editDocT"))
                {
                    Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                    InfoObject activity = (InfoObject)activitiesList.get(rdID);
                    // The document is read from the cached activity before that activity is
                    // re-fetched. The re-fetched activity is the one bound to the document below.
                    rdRI=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);

                    String jobName = (String)activity.getProperty("jobName");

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
                            // storeActivity keeps the activity in the session with the document.
                            // saveDoc3a/saveDoc3b, convDoc and newVersion read activities back
                            // with getActivity using a document's WPCPGuid.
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
                    // editDocT always goes on to edit setup. A plain editDoc does so only when the
                    // document has no lockWorkspace; otherwise only an error message is set.
                    if((action.equals("editDocT")) || (action.equals("editDoc") && lockWorkspace == null))
                    {
                        Vector v=new Vector();
                        v.add(rdRI);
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
                        // permissions is a decimal string, and bit value 4 decides editing here.
                        // For example "6" gives 6 & 4 = 4, so edit is true. "2" passes edit=false
                        // to documentViewEditSetup. A missing property counts as 0.
                        if( (dPerm & 4) == 4)
                            edit= true;

                        documentViewEditSetup(pe,session,request,rdRI,edit,null);
                        // A plain editDoc with edit permission takes a lock only when workflow is
                        // off and locking is on. Under workflow no lock is taken here.
                        if(edit && action.equals("editDoc"))
                        {
                            if(!pe.isWorkflowActive()){
                               ResourceCommands cmd = new ResourceCommands(pe.getAuthorEnv(), "com.ibm.wcm.Fileresource");
                               String reqDoc=null;
                               String fName=null;
                               // A "fName" session attribute, when present, replaces the document
                               // id in the lock path. A set path property is prefixed, e.g. path
                               // "/a/" and id "x.doc" give "/a/x.doc".
                               if(session.getAttribute("fName")!=null)
                               {
                                 fName=(String)session.getAttribute("fName");
                               }else{
                                 fName=(String)rdRI.getId();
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
                String rfn = request.getParameter("reqFolderName");
                session.setAttribute("reqFolderName",rfn);
                if(action.equals("editDocT"))
                    session.setAttribute("action", "viewTasks");
                else
                    session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("lockDoc") || action.equals("lockDocLD"))
            {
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
                       // After a lock, a stored search is run again with its saved values, so the
                       // result list shows the new lock state. ha[1] goes in as the scope and
                       // ha[2] as the last argument, with no type. lockDocLD returns to the
                       // locked-documents view instead.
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
                       // Same search refresh after an unlock; unlockDocLD returns to the
                       // locked-documents view.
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

                // After a delete, a stored search is run again. When it returns nothing, the
                // cached entry is dropped and the folder view is shown with a message.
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
                Object[] formData = getFormDataDoc(request,rfn);
                byte[] fc = (byte[]) formData[1];
                // A content array of exactly two bytes is treated as a failed create. In that case
                // reqFolderName is not updated and the session action stays "saveDoc1".
                if(fc.length == 2)
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_creating_new_document"));
                }
                else
                {
                    ResourceInfo newRI = (ResourceInfo)formData[0];

                    PortalContentAccessorRequest pcaRequest=new PortalContentAccessorRequest();
                    pcaRequest.setCompleteActivity(true);
                    // formData[0] is the new resource, formData[1] its content and formData[2] the
                    // create-version choice as a Boolean.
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
                String rfn = request.getParameter("reqFolderName");
                FileCommands fcmd = new FileCommands(pe.getAuthorEnv());
                ResourceInfo folder = fcmd.getFolderInfo(rfn);
                // A folder that cannot be found, or whose deleted property is "Y", blocks
                // creation. That path leaves reqFolderName unchanged and the action as "saveDoc2".
                if((folder != null) && (!folder.getProperty("deleted").equals("Y")))
                {
                    String newDocExt = request.getParameter("newDocExt");
                    String tFN = request.getParameter("newDocFName").trim();
                    // The new document name is the trimmed file name, a dot and the extension,
                    // e.g. "report" and "txt" give "report.txt".
                    String newDocFName = tFN+"."+newDocExt;
                    session.setAttribute("reqFolderName",rfn);

                    ResourceInfo newRI = new ResourceInfo(newDocFName);
                    // Without a requested folder the new document is placed under "/".
                    if(rfn != null)
                        newRI.setProperty("path",rfn);
                    else
                        newRI.setProperty("path", "/");

                    // dcs stays null if its constructor threw at the top. Any failure of
                    // getContentType falls back to "unknown/unknown".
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
                        // Same 255-character cap and '\n' removal as for folder descriptions.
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
                       // Only for "odc-text.zip" is the template chosen by the locale's text
                       // direction, between emptyLTR and emptyRTL. Every other extension loads
                       // "empty." plus the extension from the web application's temp directory.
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
                       // The create does not complete the activity, because under workflow that
                       // activity is stored with the document and left only after the editor has
                       // been set up.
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
                           boolean okToEdit=true;
                           // A failed lock keeps the editor from opening. The document created
                           // above remains.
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

                               String fLoc = convertToODC(newRI,request.getUser().getUserID(),session,false,request);
                               if(fLoc != null)
                               {
                                   // Only the directory of the converted file, with its trailing
                                   // separator, goes to the editor. With '/' as separator,
                                   // "/tmp/u/doc.odc" gives "/tmp/u/". A null return sets no
                                   // editor attributes.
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
               InfoObject activity=PDMBaseController.getActivity(currRI.getProperty("WPCPGuid"),session);
               if(activity != null)
                   pcaRequest.setActivity(activity);

               // A rename happens only when the new name differs from the current id. The new path
               // is the path property plus the new name, so that path must end with '/'.
               if(!currRI.getId().equals(ndfn))
               {
                   String newPath=currRI.getProperty("path")+ndfn;

                   // The rename must not complete the activity, since the property update below
                   // still runs under it.
                   pcaRequest.setCompleteActivity(false);
                   PortalContentAccessor.moveDocument(pe,currRI,newPath,pcaRequest,ra,request);
                   if(didErrorOccur("PDMHtmlController.doActionEvent",ra))
                   {
                       // An "illegalFilename" error gets the invalid-character message. Any other
                       // move error gets the generic rename message.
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
                       // After a rename the document is re-read from its new path, so that the
                       // property update targets the moved resource.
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
                   // A blank title, description or language leaves the stored value unchanged.
                   // Only non-blank input overwrites.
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
                           // Same 255-character cap and '\n' removal, applied only to non-blank
                           // input.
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

                   // An accept/reject activity (isAcceptReject anything but "false") stays open
                   // through the update. Otherwise the update completes the activity.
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

               // The activity is left here only when isAcceptReject is exactly "true".
               if( (activity != null) && activity.getProperty("isAcceptReject").equals("true") )
                   PortalContentAccessor.leaveActivity(pe,ra);

               if(action.equals("saveDoc3a"))
               {
                 // saveDoc3a returns to whatever view the docEditState parameter names.
                 session.setAttribute("action", request.getParameter("docEditState"));
               }
               else
               {
                 // saveDoc3b returns to the task list when editing started from a task's
                 // properties (editDocPT), otherwise to the folder.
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
                session.setAttribute("reqFolderName",request.getParameter("reqFolderName"));

                String rdID = request.getParameter("reqDoc");
                String prevReqAct=request.getParameter("prevReqAct");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");

                ResourceInfo docRI= bean.getDocument(rdID);

                String[][] types = bean.getTypes();

                InfoObject activity = PDMBaseController.getActivity(docRI.getProperty("WPCPGuid"),session);

                // Conversion runs only when the bean lists target types; otherwise only the return
                // view is set.
                if( (types != null) && (types.length > 0))
                {
                    byte[] docContents = convertDocument(pe,docRI,request.getParameter("newDocType"),request,null);
                    if(docContents != null)
                    {
                        //change file type
                        PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                        String ext = dcs.getExtension(request.getParameter("newDocType"));
                        // The new name keeps the id up to its first '.' and adds the extension for
                        // the new type. For example "plan.v2.doc" with extension "pdf" becomes
                        // "plan.pdf".
                        String fn = docRI.getId().substring(0,docRI.getId().indexOf("."));

                        String newPath=docRI.getProperty("path")+fn+"."+ext;
                        if(activity != null)
                            pcaRequest.setActivity(activity);

                        // The same pcaRequest is reused for the content update below, where
                        // completion is decided again.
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
                                // With an activity the update keeps it open; without one the
                                // update completes.
                                if(activity != null)
                                {
                                    pcaRequest.setActivity(activity);
                                    pcaRequest.setCompleteActivity(false);
                                }
                                else
                                    pcaRequest.setCompleteActivity(true);

                                // The two branches differ only in whether a version of the old
                                // content is created.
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

                // The activity is left whatever the outcome of the conversion.
                if(activity != null)
                    PortalContentAccessor.leaveActivity(pe,ra);
            }
            else if(action.equals("selectDoc"))
            {
                String reqAct=request.getParameter("reqAct");
                String rdID=request.getParameter("pdmSelectedDoc");
                PDMBean bean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo rdRI=bean.getDocument(rdID);
                // reqAct must be present. downDoc stores the download URL, and repDoc goes to the
                // replace view. Anything else is a move or copy, which continues in viewFolderL
                // with reqDoc and reqAct kept in the session.
                if(reqAct.equals("downDoc"))
                {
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

                    if(reqAct.equals("moveDoc"))
                    {
                        String dPermS=rdRI.getProperty("permissions");
                        int dPerm=0;
                        if(dPermS != null)
                            dPerm=new Integer(dPermS).intValue();

                        // Only moveDoc is checked, and it needs bit value 2. Copy and other
                        // requests keep delete true. For example "4" gives 4 & 2 = 0, so the move
                        // is refused with the unauthorized message and the view returns to
                        // selectDoc.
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
                String reqDoc = request.getParameter("reqDoc");
                String reqFolderName = request.getParameter("reqFolderName");

                Object[] formData = getFormDataDoc(request,reqFolderName);
                byte[] fc = (byte[]) formData[1];
                // Only an empty array is refused here.
                if(fc.length == 0)
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_empty_file"));
                }
                else
                {
                    ResourceInfo newRI = (ResourceInfo)formData[0];
                    // The extensions compared are everything after the first '.'. For example
                    // "a.b.txt" gives "b.txt", so a name with extra dots must match in all of that
                    // text.
                    String reqDocExt = reqDoc.substring(reqDoc.indexOf(".")+1);
                    String newDocExt = newRI.getId().substring(newRI.getId().indexOf(".")+1);

                    if(reqDocExt.equals(newDocExt))
                    {
                        FileCommands cmd = new FileCommands(pe.getAuthorEnv());
                        // The target is found by plain concatenation, so reqFolderName must end
                        // with '/'.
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
                // The pending document and operation travel through the session until selectFolder
                // reads them back from the request.
                session.setAttribute("reqDoc",request.getParameter("reqDoc"));
                session.setAttribute("reqAct",request.getParameter("reqAct"));
                session.setAttribute("reqFolderName",request.getParameter("reqFolderName"));
            }
            else if(action.equals("selectFolder"))
            {
                String reqDoc = request.getParameter("reqDoc");
                String reqAct=request.getParameter("reqAct");
                String folderID=request.getParameter("pdmSelectedFolder");

                PDMBean bean = (PDMBean)session.getAttribute("currBean");

                // cancel skips the operation but still returns to the current folder.
                if(!reqAct.equals("cancel"))
                {
                    ResourceInfo dri = bean.getDocument(reqDoc);
                    // The target id is the selected folder id plus the document id, so folder ids
                    // end with '/'. For example "/b/" and "x.txt" give "/b/x.txt".
                    String newId = folderID+reqDoc;

                    PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
                    // copyDoc copies; every other reqAct except cancel moves.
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
                PDMBean currBean = (PDMBean)session.getAttribute("currBean");
                String rdID = request.getParameter("reqDoc");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: rdID = "+rdID);
                String rvID = getFormDataVer(request);
                ResourceInfo oldrdri = currBean.getDocument(rdID);

                // make the selected version current
                PortalContentAccessorRequest pcar=new PortalContentAccessorRequest();
                pcar.setCompleteActivity(true);
                // The stream is handed to makeCurrent. Only the returned resource info is used
                // afterwards.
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
                String rdID = request.getParameter("reqDoc");
                String prevReqAct=request.getParameter("prevReqAct");
                if(portletLog.isDebugEnabled()) portletLog.debug("PDMHtmlController.doActionEvent: rdID = "+rdID);

                PDMBean currBean = (PDMBean)session.getAttribute("currBean");
                ResourceInfo currRI = currBean.getDocument(rdID);

                // request new version
                PortalContentAccessorRequest pcar=new PortalContentAccessorRequest();
                pcar.setCreateVersion(true);
                InfoObject activity=PDMBaseController.getActivity(currRI.getProperty("WPCPGuid"),session);
                // With an activity, the new version is made through updateDocument with no content
                // and createVersion true, which keeps the activity open. Without one, newVersion
                // is called directly.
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
                    // The approval message appears only when the version was made under workflow
                    // with an activity.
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
                String reqDoc=request.getParameter("reqDoc");
                String reqVer=request.getParameter("reqVer");

                // os collects the version content, which documentViewEditSetup receives as the
                // bytes to show.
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
                String actId = request.getParameter("reqDoc");
                Hashtable activitiesList = (Hashtable)session.getAttribute("taskList");
                InfoObject activity = (InfoObject)activitiesList.get(actId);

                String jobName = (String)activity.getProperty("jobName");

                ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                activity = acmd.findActivity(5, jobName, true, ra);

                if(didErrorOccur("doActionEvent:cancelDoc",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                }
                else
                {
                    // Only the user who started the job may cancel it. Anyone else, or a task that
                    // no longer exists, gets the completed-task message. The activity is removed
                    // from the session before cancelJob runs.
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

                String jobName = (String)activity.getProperty("jobName");

                ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                activity = acmd.findActivity(5, jobName, true, ra);

                if(didErrorOccur("doActionEvent:viewCommentDoc,approveDoc,rejectDoc",ra))
                {
                    session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    session.setAttribute("action", "viewTasks");
                }
                else
                {
                    // Viewing comments needs only that the task still exists. Approving or
                    // rejecting also needs canClaim "true", or canClaim "false" with the current
                    // user as owner. Otherwise the view goes back to the task list.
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
                    String jobName = (String)activity.getProperty("jobName");

                    ActivityCommands acmd = new ActivityCommands(pe.getAuthorEnv());
                    activity = acmd.findActivity(5, jobName, true, ra);

                    if(didErrorOccur("doActionEvent:newComment",ra))
                    {
                        session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_finding_task"));
                    }
                    else
                    {
                        // The ownership rule is checked again on submission, since the task may
                        // have changed after the comment view was shown.
                        if( (activity != null) && ( (activity.getProperty("canClaim").equals("true")) || (activity.getProperty("owner").equals(request.getUser().getUserID())) ) )
                        {
                            // Any reqAct other than rejectDoc is sent as "Accept".
                            String decision="Accept";
                            if(reqAct.equals("rejectDoc"))
                               decision="Reject";

                            ResourceInfo rdri=PortalContentAccessor.getDocumentFromActivity(pe,activity,ra);
                            // Only an approval removes the activity stored for the document.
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
                // Settings are processed only in configure mode; in any other mode this only
                // redirects to the folder.
                if(request.getMode() == Portlet.Mode.CONFIGURE)
                {
                   processFormDataPS(request);
                }
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("saveProject"))
            {
                String newProjectName = request.getParameter("newProjectName");
                if( (newProjectName != null) && (!newProjectName.equals("")) )
                {
                   ProjectUtility.createPDMProject(pe,newProjectName,ra);
                   if(didErrorOccur("PDMHtmlController.doActionEvent:saveProject",ra))
                   {
                       session.setAttribute("displayMsg","e"+ResourceHandler.getString("Error_occurred_creating_new_project"));
                   }
                   // A separate ResponseAdapter keeps the lookup's errors out of ra. The project
                   // is selected whenever one of that name is found, even after a creation error.
                   ResponseAdapter tempra=new ResponseAdapter();
                   InfoObject info = ProjectUtility.getProjectInfo(pe,null,newProjectName,tempra);
                   if(info !=null)
                   {
                       String guid=(String)info.getProperty("WPCPGuid");
                       if(guid != null)
                          session.setAttribute("selectedProject",guid);
                   }
                }

            }
            else if(action.equals("changeProject"))
            {
                // No action is set here, so the session keeps "changeProject" as the action.
                String projectGUID=request.getParameter("projectGUID");
                session.setAttribute("selectedProject",projectGUID);
            }
            else if(action.equals("deleteProject"))
            {
                String projectGUID=request.getParameter("projectGUID");
                // Deleting the project this environment points at first removes the stored
                // PDMProject setting and switches the environment to the default project. Errors
                // while storing the settings are ignored.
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
                   String defaultGUID=(String)info.getProperty("WPCPGuid");

                   pe.setProjectGUID(defaultGUID);

                   String projName=(String)info.getProperty("name");
                   pe.setProjectName(projName);

                   // The environment is removed from the session after being switched.
                   session.removeAttribute("PDMEnvironment");
                }
                // The delete itself runs for any given GUID, whether or not it is the current
                // project.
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
                // Portlet data is processed only in edit mode; in any other mode this only
                // redirects to the folder.
                if(request.getMode() == Portlet.Mode.EDIT)
                {
                   processFormDataPD(request);
                }
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("leaveSearch"))
            {
                String rfn = request.getParameter("reqFolderName");

                // remove search results upon leaving search
                srHash.remove(session.getAttribute("pdmEncodedSessionId"));

                // Leaving search without a folder returns to the root.
                if(rfn == null)
                    rfn = "/";

                session.setAttribute("reqFolderName",rfn);
                session.setAttribute("action", "viewFolder");
            }
            else if(action.equals("search"))
            {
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

                // A cached result is reused. A new search runs only when none is stored for this
                // session, so a changed scope or type takes effect only after leaveSearch.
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
}
