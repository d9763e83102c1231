package com.ibm.wps.pdm;

import com.ibm.dm.base.BasePackage;
import com.ibm.dm.content.ContentPackage;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.UserService;
import com.ibm.dm.services.impl.PortalUserServiceImpl;
import com.ibm.dm.view.ViewPackage;
import com.ibm.wps.odc.editors.portletintegration.ActionHelper;
import com.ibm.wps.odc.editors.portletintegration.ActionStatus;
import com.ibm.wps.odc.editors.portletintegration.ActionStatusMessageBoard;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.pdm.table.PDMWclPortletFacade;
import com.ibm.wps.portlets.struts.CommandManager;
import com.ibm.wps.portlets.struts.IViewCommand;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;
import com.ibm.wps.portlets.struts.WpsStrutsUtil;
import com.ibm.wps.portlets.struts.WpsStrutsViewCommand;
import com.ibm.wps.puma.User;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.change.ChangePackage;
import org.eclipse.emf.ecore.sdo.SDOPackage;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * Struts portlet for PDM. It initializes common resources, handles the portlet modes, cleans up
 * session data on logout and answers editor actions.
 */
public class PDMStrutsPortlet extends WpsStrutsPortlet implements
    PortletSettingsAttributesListener {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * These are request attribute names set by service for each recognized editor action.
   */
  public static String actionHelperAttrName = "actionHelper";
  public static String currentActionAttrName = "currentAction";

  /**
   * These entries live as long as the class. They are removed only by the clear methods or by
   * logout.
   */
  private static final Hashtable qrHash = new Hashtable();
  private static final Map qrResultsMap = Collections.synchronizedMap(new HashMap());

  // log obtained from the portlet context
  PortletLog portletLog = null;

  /**
   * initialize portlet instance.
   * 
   * @throws UnavailableException
   */
  public void init(PortletConfig portletConfig) throws UnavailableException {
    super.init(portletConfig);
    // Registers PDMBean so the view command saves that attribute along with its own state.
    WpsStrutsViewCommand.addAttributeNameToSave("PDMBean");
    portletLog = portletConfig.getContext().getLog();
  }

  /**
   * initialize Concrete portlet.
   * 
   * @param settings the PortletSettings
   */
  public void initConcrete(PortletSettings settings) {

    // Exceptions from the superclass are printed and swallowed, so initialization continues.
    try {
      super.initConcrete(settings);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    if (portletLog.isDebugEnabled())
      portletLog.debug("PDMStrutsPortlet.initConcrete: entry");
  }

  public void destroy(PortletConfig config) {
    super.destroy(config);

    if (portletLog.isDebugEnabled())
      portletLog.debug("PDMStrutsPortlet.destroy: entry");
  }

  public void destroyConcrete(PortletSettings settings) {
    super.destroyConcrete(settings);

    if (portletLog.isDebugEnabled())
      portletLog.debug("PDMStrutsPortlet.destroyConcrete: entry");
  }

  public void login(PortletRequest pRequest) {
    // A failure in the superclass login is printed only, and the PDM session attributes below are
    // still set.
    try {
      super.login(pRequest);
    } catch (PortletException e) {
      e.printStackTrace();
    }

    if (portletLog.isDebugEnabled())
      portletLog.debug("PDMStrutsPortlet.login: entry");

    PortletSession session = pRequest.getPortletSession();
    User portaluser = (User)pRequest.getUser();

    String displayName = null;
    try
    {
        // This runs on every login. A DMServiceException leaves pdmUser unset while the login
        // itself still completes.
        DMServiceManager.init();
        com.ibm.dm.services.UserService userService = (com.ibm.dm.services.UserService) DMServiceManager
            .getService(UserService.class);
        
        com.ibm.dm.base.User user = userService.getUser(portaluser);
        displayName = PortalUserServiceImpl.getDisplayName(user);
        session.setAttribute("pdmUser",displayName);
    }
    catch (DMServiceException e1)
    {
        e1.printStackTrace();
    }
    
    // also set user oid on session so we can retrieve it later
    if (portaluser != null) {
      session.setAttribute("pdmUserOid", portaluser.getObjectID().toString());
    }

    if (portletLog.isDebugEnabled())
      portletLog.debug("PDMStrutsPortlet.login: exit");
  }

  public void logout(PortletSession pSession) {
    // A failure in the superclass logout is printed only, and the session cleanup below still
    // runs.
    try {
      super.logout(pSession);
    } catch (PortletException e) {
      e.printStackTrace();
    }

    pSession.removeAttribute("currFolderName");
    
    
    // The temp directory is deleted only when login managed to set pdmUser. If the user service
    // failed at login, the directory is left in place.
    String userid = (String)pSession.getAttribute("pdmUser");
    if (userid != null) {
      // delete our temp directory
      if (this.getPortletConfig()!=null ) {
        // The directory is temp/<session id> under the context's real path, matching this session
        // only.
        String tpath = getPortletConfig().getContext().getRealPath(File.separatorChar + "temp" + File.separatorChar + pSession.getId());
        File tempDir = new File(tpath);
        if (tempDir.exists() == true) {
          deleteDir(tempDir);  
        }
      }
    }    

    // This runs whether or not pdmUser was set.
    PDMPortletEnvironment.deleteEnvironment(pSession);  // delete PDMPortletEnvironment for this session
    
    // clean up any query details stored for this session
    String sessionId = pSession.getId();
	  // Both stores are static and shared by every session, keyed by the namespaced session id
	  // from getEncodedSession. Matching on the key's suffix relies on that key ending with the
	  // raw session id, and it drops this session's entries under every namespace.
	  Enumeration e = qrHash.keys();
	  while (e.hasMoreElements()) {
	  	String key = (String) e.nextElement();
	  	if (key.endsWith(sessionId)) {
	  	  qrHash.remove(key);
	  	}
	  }
	  
	  // Removal goes through the iterator because removing from the HashMap directly while
	  // iterating its key set would throw ConcurrentModificationException.
	  synchronized (qrResultsMap) {
	  Iterator i = qrResultsMap.keySet().iterator();
	  while (i.hasNext()) {
	  	String key = (String) i.next();
	  	if (key.endsWith(sessionId)) {
	  	  i.remove();
	  	}
	  }
	  }
    
  }

  public void doView(PortletRequest portletRequest, PortletResponse response) throws PortletException, IOException {

    // doView method must include any Wcl initialization before passing control to the super class

    PortletSession session = portletRequest.getPortletSession();
    // This is called for its side effect: it stores a facade in the session before super.doView
    // runs. It does nothing when there is no session yet.
    PDMWclPortletFacade wclFacade = getPDMWclPortletFacade(portletRequest);
    
    // remove the previous main bean when login
    if (portletRequest.getParameter("login")!=null 
        && portletRequest.getParameter("login").equals("true"))
    {
        // A login=true request drops the stored view command for this prefix, so super.doView does
        // not restore the previous main bean. Only WpsStrutsViewCommand instances are removed.
        String previousPrefix = WpsStrutsUtil.getCommandsPrefix(portletRequest);
        if (previousPrefix != null) 
        {
            IViewCommand command = CommandManager.getCommand(portletRequest, previousPrefix);
            if (command != null && command instanceof WpsStrutsViewCommand)
            {
                CommandManager.removeCommand(portletRequest, previousPrefix);
            }
        }
    }
    super.doView(portletRequest, response);

  }

  public void doEdit(PortletRequest portletRequest, PortletResponse response) throws PortletException, IOException {

    PDMWclPortletFacade wclFacade = getPDMWclPortletFacade(portletRequest);
    super.doEdit(portletRequest, response);

  }

  public void doConfigure(PortletRequest portletRequest, PortletResponse response) 
      throws PortletException, IOException{

    PDMWclPortletFacade wclFacade = getPDMWclPortletFacade(portletRequest);
    super.doConfigure(portletRequest, response);

  }

  public void doHelp(PortletRequest portletRequest, PortletResponse response) throws PortletException, IOException {
    super.doHelp(portletRequest, response);
    
    // The stored view command is dropped after the help page is rendered. Commands of other
    // IViewCommand types are kept.
    String previousPrefix = WpsStrutsUtil.getCommandsPrefix(portletRequest);
    if (previousPrefix != null) 
    {
        IViewCommand command = CommandManager.getCommand(portletRequest, previousPrefix);
        if (command != null && command instanceof WpsStrutsViewCommand)
        {
            CommandManager.removeCommand(portletRequest, previousPrefix);
        }
    }

  }

  public static Object[] getQueryParms(PortletRequest pRequest, PortletResponse pResponse) {
    // Returns null when nothing has been stored for this session and namespace.
    return (Object[])qrHash.get(getEncodedSession(pRequest, pResponse));
  }
  
  public static void setQueryParms(PortletRequest pRequest, PortletResponse pResponse, Object[] parms) {
    qrHash.put(getEncodedSession(pRequest, pResponse), parms);
  }
  
  public static void clearQueryParms(PortletRequest pRequest, PortletResponse pResponse) {
    qrHash.remove(getEncodedSession(pRequest, pResponse));
  }
  
  public static List getQueryResults(PortletRequest pRequest, PortletResponse pResponse) {
    return (List)qrResultsMap.get(getEncodedSession(pRequest, pResponse));
  }
  
  public static void setQueryResults(PortletRequest pRequest, PortletResponse pResponse, List list) {
    qrResultsMap.put(getEncodedSession(pRequest, pResponse), list);
  }
  
  public static void clearQueryResults(PortletRequest pRequest, PortletResponse pResponse) {
    qrResultsMap.remove(getEncodedSession(pRequest, pResponse));
  }
  
  /**
   * Clears both stores for the caller's key, equivalent to calling clearQueryParms and
   * clearQueryResults.
   */
  public static void clearHashes(PortletRequest pRequest, PortletResponse pResponse) {
	String encodedSession = getEncodedSession(pRequest, pResponse);
    qrHash.remove(encodedSession);  
    qrResultsMap.remove(encodedSession);
  }
  
  /**
   * This is the single key builder for both static stores. The same session seen through different
   * portlet namespaces gets distinct keys.
   */
  private static String getEncodedSession(PortletRequest pRequest, PortletResponse pResponse) {
    return pResponse.encodeNamespace(pRequest.getPortletSession().getId());
  }
  
  /**
   * Function used to delete a directory in a recursive way
   * 
   * @param target the file or directory to delete
   * @return true if everything was deleted
   */
  public static boolean deleteDir(File target) {
    // recersively go through the directory structure and delete everything in it
    if (target.isDirectory() == true) {
      String[] children = target.list();
      for (int i = 0; i < children.length; i++) {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory. The first failure stops the walk and leaves the remaining entries in place.
        boolean success = deleteDir(new File(target, children[i]));
        if (!success)
          return false;
      }
    }
    return target.delete();
  }

  
  /**
   * Reviews the request and executes the appropriate action, such as a save or load,
   * that is requested.  If no action is requested then normal processing is used.
   * 
   * @param request the portlet request
   * @param response the portlet response
   * @throws IOException
   * @throws PortletException
   */
  
  public void service(PortletRequest request, PortletResponse response)
  throws IOException, PortletException
  {
    // first see if this is an action
    if (ActionHelper.isValidAction(request) )
    {
        ActionHelper helper = ActionHelper.getInstance(request);
        
        // Both attributes are set before dispatch, including for action types that match no branch
        // below. The type is stored as its string form.
        request.setAttribute(currentActionAttrName, helper.getActionType().toString() );
        request.setAttribute(actionHelperAttrName, helper);
        
        if (helper.getActionType()==ActionType.LOAD )
        {
            this.performLoadAction(request, helper );
        }
        else if (helper.getActionType()==ActionType.SAVE )
        {
            this.performSaveAction(request, helper );
        }
        else if (helper.getActionType()==ActionType.PING)
        {
            ActionStatusMessageBoard.postActionStatus(  helper.getDocId(), 
                    					  helper.getActionType(), 
                    					  ActionStatus.SUCCEEDED);
        }
        else
        {
            // There is no such action.
        }
    }
    else
    {
        super.service(request, response);
    }
  }
  

  private void performLoadAction(PortletRequest request, ActionHelper helper )
  {
      // only reports success
      String epiID = helper.getDocId();

      ActionStatusMessageBoard.postActionStatus(epiID, helper.getActionType(), ActionStatus.SUCCEEDED);
  }

  private void performSaveAction(PortletRequest pRequest, ActionHelper helper )
  {
      // only reports success
      String guid = helper.getDocId();
      
      ActionStatusMessageBoard.postActionStatus(guid, helper.getActionType(), ActionStatus.SUCCEEDED);
  }

    /**
     * get the General Web Component Facade from the session.
     * 
     * If there is no instance of the facade in the session, create one. There is one facade per
     * portlet session.
     * 
     * @param request the portlet request
     * @return the facade, or null if there is no session
     */
  private PDMWclPortletFacade getPDMWclPortletFacade(PortletRequest request)
  {
      PDMWclPortletFacade wclFacade = null;
      // Passing false never creates a session, so this method returns null for a request without
      // one.
      PortletSession session = request.getPortletSession(false);
      if (session != null) 
      {
          // look for facade in the session
          wclFacade = (PDMWclPortletFacade) session.getAttribute("pdmPortletFacade");
          // The null check runs outside the lock first and is repeated inside it before the store.
          if (wclFacade == null) 
          {
              // synchronize to avoid multiple threads overwriting each other
              synchronized (session) 
              {
                  wclFacade = (PDMWclPortletFacade) session.getAttribute("pdmPortletFacade");
                  if (wclFacade == null)
                  {
                  // create the facade
                  wclFacade = new PDMWclPortletFacade();
                  
                  // save the facade in the session
                  session.setAttribute("pdmPortletFacade", wclFacade);
                  }
              }
          }
      }       
      return wclFacade;
  }

    /**
     * Portlet settings attribute added.
     * 
     * @param event - Portlet Settings attribute event.
     */
  public void attributeAdded(PortletSettingsAttributeEvent event) {
    }

    /**
     * Portlet settings attribute removed.
     * 
     * @param event - Portlet Settings attribute event.
     */
  public void attributeRemoved(PortletSettingsAttributeEvent event) {
    }

    /**
     * Portlet settings attribute replaced.
     * 
     * @param event - Portlet Settings attribute event.
     */
  public void attributeReplaced(PortletSettingsAttributeEvent event) {
    }
  
  /**
   * Initializes the EMF packages used by the portlet by touching their instances: <UL>
   * <LI> BasePackage.eINSTANCE;
   * <LI> ContentPackage.eINSTANCE;
   * <LI> ViewPackage.eINSTANCE;
   * <LI> SDOPackage.eINSTANCE;
   * <LI> EcorePackage.eINSTANCE;
   * <LI> XSDPackage.eINSTANCE;
   * <LI> XMLTypePackage.eINSTANCE;
   * <LI> XMLNamespacePackage.eINSTANCE;
   * <LI> ChangePackage.eINSTANCE;
   * </UL> 
   * @throws ServletException
   */
  public void init() throws ServletException
   {
     super.init();
     // The locals are never read. Touching each eINSTANCE forces that EMF package to initialize
     // and register, and dropping a line leaves that package uninitialized until something else
     // touches it.
     BasePackage eINSTANCE = BasePackage.eINSTANCE;
     ContentPackage eINSTANCE2 = ContentPackage.eINSTANCE;
     ViewPackage eINSTANCE3 = ViewPackage.eINSTANCE;
     SDOPackage eINSTANCE4 = SDOPackage.eINSTANCE;
     EcorePackage eINSTANCE5 = EcorePackage.eINSTANCE;
     XSDPackage eINSTANCE6 = XSDPackage.eINSTANCE;
     XMLTypePackage eINSTANCE7 = XMLTypePackage.eINSTANCE;
     XMLNamespacePackage eINSTANCE8 = XMLNamespacePackage.eINSTANCE;
     ChangePackage eINSTANCE9 = ChangePackage.eINSTANCE;
   }
}
