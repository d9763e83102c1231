package com.ibm.wps.pdm;

import com.ibm.pcm.apis.InfoObject;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.pdmapi.ACLUtility;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.ProjectUtility;
import com.ibm.wps.pdmapi.SearchUtility;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.servlet.ServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

// Portlet handlers for the help, edit and configure views.
public class PDMHtmlController extends com.ibm.wps.pdm.PDMBaseController {
    
    public void doHelp(PortletRequest request, PortletResponse response)
	    throws PortletException, java.io.IOException {

        	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doHelp: entry");
	}
	PortletSession session = request.getPortletSession();
	PDMBean currBean = (PDMBean) session.getAttribute("currBean");
	// This may be null if no view has cached a bean yet.
	request.setAttribute("PDMBean", currBean); 
	String pdmMode = (String) session.getAttribute("pdmMode");
	//get the correct language dir.
	Locale locale = request.getLocale();     
	String languageDir= getLanguageFolder(locale);
	
	// Configure help is chosen only when doConfigure was the last view to set pdmMode. Edit mode
	// or no mode gives the general help page.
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

    public void doEdit(PortletRequest request, PortletResponse response)
            throws PortletException, java.io.IOException {

                	if (this.portletLog.isDebugEnabled()) {
		this.portletLog.debug ("PDMHtmlController.doEdit: entry");
	}

        PortletSession session = request.getPortletSession();
	session.setAttribute("pdmMode", Portlet.Mode.EDIT.toString());
    
	PortletSettings ps 	= request.getPortletSettings();	
	PortletData pd 		= request.getData(); 

	// get stored preferences from portlet config or a default
	Boolean pdmUpdates = new Boolean (false);
	// new Boolean(String) is true only for "true" in any case; any other stored text gives false.
	// The defaults are updates false and editors true.
	if(ps.getAttribute("pdmUpdates")!= null){ 	pdmUpdates = new Boolean( (String)ps.getAttribute("pdmUpdates"));}
	request.setAttribute("pdmUpdates", pdmUpdates);
    
	Boolean pdmEditors = new Boolean (true);
	if(ps.getAttribute("pdmEditors")!= null){ 	pdmEditors = new Boolean( (String)ps.getAttribute("pdmEditors"));}
	request.setAttribute("pdmEditors", pdmEditors);

	// Per-user data holds Integer and Boolean objects, unlike the string settings above, so a
	// value of another type fails on the cast. The defaults are 15 and 1.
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
	
    public void doConfigure(PortletRequest request, PortletResponse response)
	    throws PortletException, java.io.IOException {
		
		//set Locale
		ResourceHandler.setLocale(((ServletResponse) response).getLocale());

		if (this.portletLog.isDebugEnabled()) {
			this.portletLog.debug ("PDMHtmlController.doConfigure: entry");
		}
		// get the portlet session
		PortletSession session = request.getPortletSession();
		session.setAttribute("pdmMode", Portlet.Mode.CONFIGURE.toString());

		// cache the PDMEnv in session for reuse.
		// Make sure the user gets a new env if the prior one is not authorized, e.g. for a new user who
		//	 logs on to the portal and spawns the configure view before any other portlet view
		//   initializes the env.
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		// Reinitializes when there is no cached env or it is not authorized. It makes up to three
		// attempts with 500 ms pauses, about one second of waiting at most. On failure it renders
		// badenv.jsp and returns with no PDMEnvironment left in the session.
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
		if (currBean == null)
		{	currBean = new PDMBean(this.portletLog);
		}
				
		// get a list of groups so that the first drop list will have something
		Vector subgroups = new Vector();
		// need default groups
		subgroups.add("wpsDocReviewer");
	  	    		
		// The list always starts with wpsDocReviewer itself. A null or empty subgroup result
		// leaves just that entry.
		List sg = ACLUtility.getSubgroups(pe, "wpsDocReviewer", (ResponseAdapter)ra);
	
		if (sg != null && sg.size() > 0)
		{	// add the subgroups as well
			Iterator it = sg.iterator();
			while (it.hasNext())
			{	String group = (String) it.next();
		   		subgroups.add(group);
			}
		}
		currBean.setSubgroups(subgroups);
		
		String configAction = request.getParameter("configAction");
		// A missing action renders the normal configure page, as does any value other than
		// "newProject".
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
		// The selection is consumed once. Without a handed-over project, the env's project GUID is
		// used, and the project attributes are skipped if both are null.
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
		
	    	// Only "newProject" goes to ProjectNew.jsp. This branch loads no projects and sets no
	    	// PDMBean request attribute.
	    	if (configAction.equals("newProject")) {
		    getPortletConfig().getContext().include("/jsp/ProjectNew.jsp", request, response);
	    	} else {
		    Enumeration ep = ProjectUtility.getPDMProjectsInfo(pe, (ResponseAdapter)ra);
		    // On error the bean keeps whatever project list it already had.
		    if ( ! didErrorOccur ("doConfigure", ra))
		    {	Vector vp = new Vector();
			    while (ep.hasMoreElements() )
			    {	
				    InfoObject project = (InfoObject)ep.nextElement();		
				    vp.add(project);
			    }
			    currBean.setProjects(vp);
		    } else {
			    // This is stored in the session after any earlier displayMsg was moved to the
			    // request, so it shows on the next configure render, not this one.
			    session.setAttribute("displayMsg","e"+ ResourceHandler.getString("Error_getting_document_manager_projects"));
		    }	

            		// get Project Search Information:
			if ( selectedProject != null){
		       	InfoObject projSearchEventIO = SearchUtility.getSearchEventInfo( pe, selectedProject, (ResponseAdapter) ra);
		    	// The search attributes are set only when the call succeeds and returns info.
		    	if (! didErrorOccur ("PDMHtmlController.processdoConfigure", ra) 
							&& projSearchEventIO != null) {
					request.setAttribute("projSearch", projSearchEventIO.getProperty("frequency"));
					request.setAttribute("projSearchTimestamp", projSearchEventIO.getProperty("lastCompleted"));
				}

				String qe= "true";
		    	// If the quick-edit check reports an error, qe stays "true"; it becomes "false"
		    	// only on a clean negative answer.
		    	if (!ProjectUtility.isQuickEdit( pe,  selectedProject, (ResponseAdapter)ra))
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
    
   

}
