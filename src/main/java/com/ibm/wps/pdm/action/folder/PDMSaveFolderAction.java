package com.ibm.wps.pdm.action.folder;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.action.document.PDMSendLinkAction;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts portlet action that either creates a subfolder of the session's current folder or renames
 * that folder, depending on the mapping path "/saveFolderNew".
 */
public class PDMSaveFolderAction extends PDMPortletBaseAction 
{
    private static final Log log = LogFactory.getLog(PDMSaveFolderAction.class);

    /**
     * Perform the Save Folder action.
     * Create a new folder or save a new name for the current folder:object
     *
     * @param pRequest
     * @param pResponse
     * @param mapping
     * @return    ActionForward  Next screen or status
     */ 
    public ActionForward performAction(
    					PortletRequest pRequest,
    					PortletResponse pResponse,
    					ActionMapping mapping) 
    	throws Exception
    {
        // The trace guards avoid building the concatenated message strings when tracing is off.
        if ( log.isEntryExitEnabled() ) 
        	log.trace("performAction", 
        				TraceTypes.TRACE_TYPE_ENTRY, 
        				"mapping = "+mapping.getPath());
        
        // get portletSession
        PortletSession pSession = pRequest.getPortletSession();
        
        PDMPortletEnvironment ppe = 
			(PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

        PortletConfig pConfig = 
        	((WpsActionServlet)super.getServlet()).getPortletConfig();
        
        PortletContext pContext = pConfig.getContext();      
        
        // pre-declare
        String currFolderPath = null;
        ActionForward forward = null;  // return value

        try
        {
        	// save modified name
        	
        	currFolderPath = 
        		saveFolder(pRequest, pResponse, pSession, pContext, mapping, ppe);
        	
        	// Create the bean with a new folder
        	PDMViewBean db = 
        		PDMViewBean.create(currFolderPath, pRequest, pResponse, pConfig);

	        // The request attribute serves the page rendered now, and the session copy serves
	        // later requests.
	        pRequest.setAttribute("PDMBean", db);
	    	// The session bean is replaced with one for the saved folder. Later requests,
	    	// including this action's own error path, read the current folder from it.
	    	pSession.setAttribute("currBean", db);
	    	pSession.setAttribute("pdmHelpFile","pdmMain");	    	
	    	forward = mapping.findForward("Success");
        }
        catch(DMServiceException exception)
        {
			if ( log.isDebugEnabled() )
				log.trace("performAction", 
							TraceTypes.TRACE_TYPE_DEBUG, 
							"catching DMServiceException = "+exception.getErrorMessage());
				
			// The failure forward is chosen first, so any DMServiceException leads to the failure
			// screen. The paths below only feed the error message.
			forward = setupFailure(mapping, pRequest, pResponse, pConfig);
	
			String toSaveFolderPath = null;
						
	        // in case save folder failed, extract folder name 
	        // and object path.
				
			if (currFolderPath == null || currFolderPath.equals("")) {

				PDMViewBean currBean = 
					(PDMViewBean) pSession.getAttribute("currBean");

				Base currFolder = currBean.getCurrFolder();

				if (mapping.getPath().equals("/saveFolderNew")) {
				  
					currFolderPath = currFolder.getModelPath();
				  
					// The intended path is the current folder path plus the new name. For example,
					// "/Docs" and " Reports " give "/Docs/Reports".
					StringBuffer path = 
						new StringBuffer(currFolder.getModelPath());

					if (!path.toString().endsWith("/"))
						path.append("/");
					
					path.append(pRequest.getParameter("newFolderName").
						      trim());

					toSaveFolderPath = path.toString();
				} 
				else 
				{	
					currFolderPath = currFolder.getModelPath();

					// parent path: everything before the folder's own name
					StringBuffer path = new 
					StringBuffer(currFolderPath.substring(0, currFolderPath.lastIndexOf(
											          currFolder.getName())));

					if (!path.toString().endsWith("/"))
						path.append("/");

					path.append(pRequest.getParameter("newFolderName").
					          trim());

					toSaveFolderPath = path.toString();
				}
			}

			PDMResourceHandler.filterSaveFolderErrors( 
										pRequest, 
										exception, 
										currFolderPath,
										toSaveFolderPath );
        }

        if ( log.isEntryExitEnabled() ) 
        	log.trace("performAction", 
        				TraceTypes.TRACE_TYPE_EXIT, 
        				"forward = "+forward);

        return forward;
    } //end of performAction()

   /**
    * Save a new name for the current folder:object
    * 
    * @param pRequest
    * @param pResponse
    * @param pSession
    * @param pContext
    * @param mapping
    */
    private String saveFolder(
                               PortletRequest pRequest,
                               PortletResponse pResponse,
                               PortletSession pSession,
                               PortletContext pContext,
                               ActionMapping mapping,
                               PDMPortletEnvironment ppe) 
        	throws Exception, 
        			DMServiceException 
    {
        if ( log.isEntryExitEnabled() ) 
        	log.trace("saveFolder", 
        				TraceTypes.TRACE_TYPE_ENTRY, 
        				"mapping = "+mapping.getPath()+", ppe = "+ppe);
        
    	ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

    	// The request must carry "newFolderName". It is trimmed here, so surrounding spaces never
    	// become part of the folder name.
    	PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
    	
    	String newfn = pRequest.getParameter("newFolderName").trim();

    	if ( log.isDebugEnabled() )
			log.trace("performAction", 
						TraceTypes.TRACE_TYPE_DEBUG, 
						"newfn = "+newfn);

		String currFolderPath = null;
    	// Save name
    	// check to see if saving new folder or an existing folders name

    	if ( mapping.getPath().equals("/saveFolderNew") )
      	{
    		// create new folder
      		currFolderPath = 
      			createNewFolder(pRequest, 
      							pResponse, 
								mapping, 
								newfn,
								currBean.getCurrFolder());
      	}
      	else
      	{
      		// modifying existing folder
      		currFolderPath = 
      			updateFolderName(pRequest, 
      								pResponse, 
									mapping, 
									ppe, 
									newfn,
									currBean.getCurrFolder());
      	}
      	
      	// make the changes
      	OutputViewContainer outputViewContainer = 
			this.ciService.applyChanges(cEnv, 
										currBean.getCurrFolder().getDataGraph());
      	
        // Messages from applyChanges are put on the request for display even when no exception was
        // raised.
        DMMessageUtil.handleOutputView(outputViewContainer,
                                      pRequest);

      	// check and send link if indicated, once the changes are applied
      	if ( pRequest.getParameter("linkEnable") != null &&
      		(Boolean.valueOf(pRequest.getParameter("linkEnable")).booleanValue()) )
      	{
      		// The third argument is true for a new folder and false for a rename.
      		PDMSendLinkAction.getInstance()
      			.sendLink(pRequest, pResponse, mapping,
      					mapping.getPath().equals("/saveFolderNew"), true);
      	}

        if ( log.isEntryExitEnabled() ) 
        	log.trace("saveFolder", 
        				TraceTypes.TRACE_TYPE_EXIT, 
        				"currFolderPath = "+currFolderPath);
      	
      	return currFolderPath;
    } //end of saveFolder()

    /**
     * Update the folder's name.
     * 
     * @param pRequest
     * @param pResponse
     * @param mapping
     * @param ppe
     * @param newfn
     * @return String  The new folder's path name 
     */
    private String updateFolderName(
    				PortletRequest pRequest,
    				PortletResponse pResponse,
    				ActionMapping mapping,
    				PDMPortletEnvironment ppe,
    				String newfn,
    				Base currFolder ) 
    	throws Exception 
    {
        if ( log.isEntryExitEnabled() ) 
        	log.trace("updateFolderName", 
        				TraceTypes.TRACE_TYPE_ENTRY, 
        				"mapping = "+mapping.getPath()+
        				", ppe = "+ppe+
        				", newfn = "+newfn+
        				", currFolder = "+currFolder);
    	
        // The path is read before any rename, so an unchanged name returns the existing path.
        String currFolderPath = currFolder.getModelPath();
        
    	// extract the old objects name
    	String oldFolderName = currFolder.getName();

		// check to see if the name changed

		if ( !newfn.equals(oldFolderName) ) {
		  // The model path includes the name, so it is read again after setName.
		  currFolder.setName(newfn);
		  currFolderPath = currFolder.getModelPath();
		}

        if ( log.isEntryExitEnabled() ) 
        	log.trace("updateFolderName", 
        				TraceTypes.TRACE_TYPE_EXIT, 
        				"currFolderPath = "+currFolderPath);
    	
    	return currFolderPath;
    } //end of updateFolderName()

    /**
     * Create the new folder.
     * 
     * @param pRequest
     * @param pResponse
     * @param mapping
     * @param newfn
     * @return String  Path of the new folder
     */
    private String createNewFolder(
    				PortletRequest pRequest,
    				PortletResponse pResponse,
    				ActionMapping mapping,
    				String newfn,
    				Base currFolder) 
    	throws Exception
    {
        if ( log.isEntryExitEnabled() ) 
        	log.trace("createNewFolder", 
        			  TraceTypes.TRACE_TYPE_ENTRY, 
        			  "pRequest = "+pRequest+
        			  ", pResponse = "+pResponse+
        			  ", mapping = "+mapping+
        			  ", newfn = "+newfn+
        			  ", currFolder = "+currFolder);
    	
    	String currFolderPath = currFolder.getModelPath();
    	
    	// ensure that there is a new folder name
    	
    	if ( newfn == null ||
    	     newfn.trim().equals("") )
    	{
    		// A blank name is rejected before createFolder is called. It is thrown as a
    		// DMServiceException so performAction reports it through filterSaveFolderErrors.
    		throw new DMServiceException( DMFactory.createErrorMessage(
           	     	"DM_SAVE_FOLDER_invalid_folder_name", 
           	     	null, 
           	     	null));
    	}
    			
		Folder newFolder = DMFactory.createFolder(currFolder, newfn);
		
		// The returned path is the new child folder's path, not the parent's.
		currFolderPath = newFolder.getModelPath();

        if ( log.isEntryExitEnabled() ) 
        	log.trace("createNewFolder", 
        				TraceTypes.TRACE_TYPE_EXIT, 
        				"currFolderPath = "+currFolderPath);
    	
    	return currFolderPath;
    } //end of createNewFolder()


} // end of class PDMSaveFolderAction
