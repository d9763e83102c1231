/*
 * Project bean created per portlet request through the static create methods. The two-argument
 * form uses the path of the environment's current library. The three-argument form resolves a
 * ContentLibrary by path, falling back to the environment's current library and then to the
 * default "DM" library. When a library is found, init fills the display fields, registers or
 * removes the library with Search Center when the project has not switched, and builds the tree
 * graph for the default folder. It then passes that graph through Options to
 * PDMPortletBaseBean.init with the view name "Standard". If no library resolves, the bean is
 * returned without init.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.SearchCenterRegistrationUtil;
import com.ibm.wps.pdm.util.SecurityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

public class PDMProjectBean
    extends PDMPortletBaseBean
    implements Serializable 
{
    /**
     * Set by create before init, because init reads it for the library id, the path and Search
     * Center registration.
     */
    ContentLibrary selectedLibrary = null;
    /**
     * Filled by init with the found default folder's model path, or "/" when none is found.
     */
    private String defaultFolderPath = null;
    private String defaultFolderName = null;
    private List libraries;
    /**
     * init sets this to a one-entry list holding "wpsDocReviewer".
     */
    private List subgroups = null;
    private String projSearch = null;
    private String projSearchTimestamp = null;
    private String quickEdit = null;
    /**
     * Holds the string "true" when workflow is inactive, else "false".
     */
    private String wpcpNoWF = null;

    //  LOGGING
    private static final Log log = LogFactory.getLog(PDMProjectBean.class);

    /**
     * Default no-argument constructor
     */
    private PDMProjectBean() {
    }

    /**
     * This method is a factory method which upon successful execution will
     * produce an initialized bean to be used while processing a portlet's requests
     * 
     * @param portalRequest
     * @param portalConfig
     * @return
     */
    public static PDMProjectBean create(
        PortletRequest portalRequest,
        PortletConfig portalConfig) 
    throws Exception {
        
        if (log.isEntryExitEnabled()) {
            log.trace( "create(PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                    "entry - portal request = " + portalRequest
                            + ", portal config = " + portalConfig);
        }
        
        PortletSession pSession =
            portalRequest.getPortletSession();
        PDMPortletEnvironment ppe =
            (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
        
        // ppe.getCurrLibrary() must be non-null here; its path is then resolved again by the
        // three-argument create.
        PDMProjectBean result = PDMProjectBean.create(
                    ppe.getCurrLibrary().getLibraryPath(),
                    portalRequest,
                    portalConfig);
        
        if (log.isEntryExitEnabled()) {
            log.trace( "create(PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    "exit - result = " + result);
        }
        
        return result;
    }
    
    /**
     * 
     * @param libraryPath
     * @param portalRequest
     * @param portalConfig
     * @return
     * @throws Exception
     */
    public static PDMProjectBean create(
        String libraryPath,
        PortletRequest portalRequest,
        PortletConfig portalConfig) 
    throws Exception {
        
        if (log.isEntryExitEnabled()) {
            log.trace( "create(String, PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                    "entry - path = " + libraryPath
                    + ", portal request = " + portalRequest
                    + ", portal config = " + portalConfig);
        }
        
        // Created before the lookup and returned even when no library resolves; in that case init
        // never runs and the fields keep their defaults.
        PDMProjectBean result = new PDMProjectBean();

        PortletSession pSession = 
            portalRequest.getPortletSession ();
        
        PDMPortletEnvironment ppe =
            (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
        
        com.ibm.dm.services.DMLibraryService libService =
            (com.ibm.dm.services.DMLibraryService) 
                com.ibm.dm.services.DMServiceManager.getService(
                    com.ibm.dm.services.DMLibraryService.class);
        
        // Tried in order: the requested path, then the environment's current library path, then
        // the default library of type "DM". Each step runs only if the one before returned null.
        ContentLibrary selectedLibrary = libService.getLibrary(
            ppe.getContentAPIEnvironment(), libraryPath);
        if (log.isDebugEnabled()) {
            log.trace( "create(path, pRequest, pContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                    "selectedLibrary off request = " + selectedLibrary);
        }
        if (selectedLibrary == null) {
            selectedLibrary = libService.getLibrary(
                            ppe.getContentAPIEnvironment(), 
                            ppe.getCurrLibrary().getLibraryPath());
            if (log.isDebugEnabled()) {
                log.trace( "create(path, pRequest, pContext)", 
                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "selectedLibrary off ppe = " + selectedLibrary);
            }
            
        }
        if (selectedLibrary == null) {
            selectedLibrary = libService.getDefaultLibrary(
                            ppe.getContentAPIEnvironment(), 
                            "DM");
            if (log.isDebugEnabled()) {
                log.trace( "create(path, pRequest, pContext)", 
                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "selectedLibrary (default) = " + selectedLibrary);
            }
            
        }
        if (selectedLibrary != null) {
            // The library must be set before init, which reads the field.
            result.setSelectedLibrary(selectedLibrary);
            result.init(portalRequest, portalConfig);
        }
        
        if (log.isEntryExitEnabled()) {
            log.trace( "create(String, PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    "exit - result = " + result);
        }
        
        return result;
    }
    
    protected void init(
        PortletRequest portalRequest,
        PortletConfig portalConfig) 
    throws Exception {

        if (log.isEntryExitEnabled()) {
            log.trace( "init(PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
                    "entry - portal request = " + portalRequest
                            + ", portal config = " + portalConfig);
        }

        PortletSession pSession = 
            portalRequest.getPortletSession();
        
        // The previous bean from the session, possibly null; it is passed to updateTreeControl
        // below.
        PDMPortletBaseBean currBean = (PDMPortletBaseBean) 
        pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe =
            (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(
            pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
        PortletSettings ps = 
            portalRequest.getPortletSettings();

        com.ibm.dm.services.DMLibraryService libService =
            (com.ibm.dm.services.DMLibraryService) 
                com.ibm.dm.services.DMServiceManager.getService(
                    com.ibm.dm.services.DMLibraryService.class);

        com.ibm.dm.services.DMContentItemService ciService =
            (com.ibm.dm.services.DMContentItemService) 
                com.ibm.dm.services.DMServiceManager.getService(
                    com.ibm.dm.services.DMContentItemService.class);

        List sg = new ArrayList();
        sg.add("wpsDocReviewer");
        
        setSubgroups(sg);
        
        if (selectedLibrary != null) {
        }
        
        List libraries = null;
        // Takes the root entry "/" from the data view's URI map and lists its ContentLibrary
        // children. libraries stays null when the container or the root entry is missing.
        com.ibm.dm.view.DataViewContainer dataViewContainer =  
            libService.listLibraries(
            cEnv, "DM");
        if (dataViewContainer != null) {
            com.ibm.dm.base.Base libraryBase  = (Base) dataViewContainer.getDataView().getURIToBaseMap().get("/");
            if (libraryBase != null) {
                libraries =
                    libraryBase.getBaseObjects(com.ibm.dm.content.ContentLibrary.class);
            }
        }
        
        setLibraries(libraries);
        
        // Quick edit is always set to "true" here.
        String qe = "true";
        setQuickEdit(qe);

        String noWF = "false";
        if (!ppe.isWorkflowActive()) {
            noWF = "true";
        }
        setWpcpNoWF(noWF);

        boolean switchedProjects = false;
        String selectedLibOID = null;
        // switchedProjects is true when the selected library's id differs from the current
        // library's id, including when there is no current library. Example: selected "L2" and
        // current "L1" gives true; identical ids give false.
        if (selectedLibrary != null) {
            selectedLibOID = selectedLibrary.getId();
            ContentLibrary currLibrary = ppe.getCurrLibrary();
            String currLibOID = null;
            if (currLibrary != null) {
                currLibOID = currLibrary.getId();
            }
            if (! selectedLibOID.equals(currLibOID)) {
                switchedProjects = true;
            }
        }
        
        // use the global default starting folder first, then the statically 
        // set default starting folder
        String defaultFolderPath = ppe.getDefaultFolderPath(); 
        if (log.isDebugEnabled()) {
            log.trace( "init(PortletRequest, PortletContext)", 
                       com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                       "defaultFolderPath from ppe = " + defaultFolderPath);
        }
        if (defaultFolderPath == null) {
            // Falls back to the portlet setting "defaultFolder" only when the environment has no
            // default folder path.
            defaultFolderPath = ps.getAttribute("defaultFolder");
            if (log.isDebugEnabled()) {
                log.trace( "init(PortletRequest, PortletContext)", 
                           com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                           "defaultFolderPath from ps = " + defaultFolderPath);
            }
        }

        com.ibm.dm.base.Base defaultFolder = null;
        if (defaultFolderPath != null) {
            if (switchedProjects) {
                // After a project switch, a new environment is built for the user, bound to the
                // selected library's path and carrying an LTPA token. The folder lookup and the
                // tree built below then run against the selected library rather than the session's
                // library.
                cEnv = new ContentAPIEnvironment(portalRequest.getUser());
                cEnv.setLibraryPath(selectedLibrary.getLibraryPath());
                cEnv.getCredential().setLtpaToken(
                    SecurityUtil.getLtpaToken (portalRequest, portalConfig.getContext ()));
            }
            // exists is checked before getItem; a missing folder falls through to the root "/"
            // with an empty name.
            if (ciService.exists(cEnv, defaultFolderPath)) {
                defaultFolder =
                    ciService.getItem(cEnv, defaultFolderPath);
            }
            if (log.isDebugEnabled()) {
                log.trace( "init(PortletRequest, PortletContext)", 
                        com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                        "defaultFolder using " + cEnv.getLibraryPath() + " = " + defaultFolder);
            }
            if (defaultFolder != null) {
                setDefaultFolderPath(defaultFolder.getModelPath());
                setDefaultFolderName(defaultFolder.getName());
            }
            else {
                // The root path goes with an empty display name, matching the branch where no
                // default path is configured.
                setDefaultFolderPath("/");
                setDefaultFolderName("");
            }
        }
        else {
            if (log.isDebugEnabled()) {
                log.trace( "init(PortletRequest, PortletContext)", 
                           com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
                           "defaultFolder = null, setting to root");
            }
            setDefaultFolderPath("/");
            setDefaultFolderName("");
        }
        
        /*
         * register or unregister the library with Search Center
         */
        boolean participateInSC = ppe.isRegisteredWithSearchCenter ();
        // Registration is updated only when the project has not switched. Registering uses the
        // library's id, path and title; removal uses the id alone.
        if (! switchedProjects) {
            if (participateInSC) {
                SearchCenterRegistrationUtil.registerLibraryWithSearchCenter (
                    selectedLibOID,
                    selectedLibrary.getLibraryPath (),
                    selectedLibrary.getTitle (), 
                    portalRequest,
                    ppe);
            }
            else {
                SearchCenterRegistrationUtil.removeLibraryFromSearchCenter (
                        selectedLibOID);
            }
        }
        
        // The cast is needed because createOptions declares the base PDMBaseBean.Options type.
        PDMPortletBaseBean.Options options = 
            (PDMPortletBaseBean.Options) PDMPortletBaseBean.createOptions();
        // Builds the tree for the resolved default folder using cEnv, which is the new environment
        // after a switch.
        com.ibm.dm.view.DataViewContainer pFolders =
            PDMUtils.updateTreeControl(portalRequest, pSession, currBean, cEnv, 
                                       getDefaultFolderPath());
        // set the source folder to the tree graph contents
        options.setTreeDataGraph(pFolders);
        options.setPdmMode(Portlet.Mode.CONFIGURE.toString());
        
        // The view name "Standard" becomes the session key for the UI template. A non-null
        // pFolders graph is used by initTree instead of building the tree from the request.
        super.init(
            portalRequest,
            portalConfig,
            "Standard",
            options);

        if (log.isEntryExitEnabled()) {
            log.trace( "init(PortletRequest, PortletContext)", 
                    com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
                    "exit - result = " + this);
        }
    }
    
    public List getLibraries()
    {
        // Null when init could not list libraries, or when init never ran.
        return libraries;
    }

    public String getProjSearch()
    {
        return projSearch;
    }

    public String getProjSearchTimestamp()
    {
        return projSearchTimestamp;
    }
    public String getQuickEdit()
    {
        return quickEdit;
    }

    public List getSubgroups()
    {
        return subgroups;
    }

    public String getWpcpNoWF()
    {
        return wpcpNoWF;
    }
    public void setLibraries(List libraries)
    {
        this.libraries = libraries;
    }

    public void setProjSearch(String projSearch)
    {
        this.projSearch = projSearch;
    }

    public void setProjSearchTimestamp(String projSearchTimestamp)
    {
        this.projSearchTimestamp = projSearchTimestamp;
    }

    public void setQuickEdit(String quickEdit)
    {
        this.quickEdit = quickEdit;
    }

    public void setSubgroups(List subgroups)
    {
        this.subgroups = subgroups;
    }

    public void setWpcpNoWF(String wpcpNoWF)
    {
        this.wpcpNoWF = wpcpNoWF;
    }
    /**
     * @return Returns the selectedLibrary.
     */
    public ContentLibrary getSelectedLibrary() {
        return selectedLibrary;
    }
    
    /**
     * @param selectedLibrary The selectedLibrary to set.
     */
    public void setSelectedLibrary(ContentLibrary selectedLibrary) {
        this.selectedLibrary = selectedLibrary;
    }

    /**
     * @return Returns the defaultFolderPath.
     */
    public String getDefaultFolderPath() {
        return defaultFolderPath;
    }
    
    /**
     * @param defaultFolderPath The defaultFolderPath to set.
     */
    public void setDefaultFolderPath(String defaultFolderPath) {
        this.defaultFolderPath = defaultFolderPath;
    }

    /**
     * @return Returns the defaultFolderName.
     */
    public String getDefaultFolderName() {
        // An empty string when the default folder falls back to the root "/".
        return defaultFolderName;
    }
    
    /**
     * @param defaultFolderName The defaultFolderName to set.
     */
    public void setDefaultFolderName(String defaultFolderName) {
        this.defaultFolderName = defaultFolderName;
    }
}
