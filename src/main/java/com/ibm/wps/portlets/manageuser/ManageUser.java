package com.ibm.wps.portlets.manageuser;

import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.mvc.Controller;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.portlets.managegroup.ErrorBean;
import com.ibm.wps.portlets.managegroup.GroupSupport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * Portlet for searching, creating, editing and deleting users. actionPerformed sets the session
 * "state"; doView renders the page for that state.
 */
public class ManageUser extends PortletAdapter implements ActionListener {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public static String PUMA_CONTROLLER_HTML = "puma.controllerHTML";
	
	private String WPS_CONTEXT = "/wps";
	private String jspBase = "/WEB-INF/jsp/";
	private String userJsp = "UserManagement.jsp";

private Controller controller=null;
private PortletLog log=null;

//JSP names; overridden from puma.properties in getController()
private String USER_INFO_FORM = "UserInfoForm";
private String USER_INFO_CONF = "UserInfoConf";
private String CONGRATS = "Congrats";
private String REGISTRATION_ERROR = "RegistrationError";

//constants representing various actions that could be initiated
private final String ACTION_SUBMIT 					= "submit";
private final String ACTION_CANCEL 					= "cancel";
private final String ACTION_GET_USER 				= "getUserAction";
private final String ACTION_CREATE_USER 				= "createUserAction";
private final String ACTION_EDIT_USER 				= "editUserAction";
private final String ACTION_DELETE_USER 				= "deleteUserAction";

//constants for ManageUser portlet state
private final String STATE							= "state";
private final String PREVIOUS_STATE							= "previousState";
private final String MAIN_STATE						= "mainState";
private final String EDIT_USER_STATE				= "editUserState";
private final String CREATE_USER_STATE				= "createUserState";
private final String PROCESS_USER_STATE				= "processUserState";

//contants to tell what userDisplayState we are in
private final String USER_DISPLAY_STATE				="userDisplayState";
private final String DISPLAY_NEW_USER 				= "displayNewUser";
private final String DISPLAY_SEARCH_RESULT 			= "displaySearchResult";

private final String HAS_CREATE_PERMISSION 			= "hasCreatePermission";





    public void init( PortletConfig portletConfig ) throws UnavailableException
    {
        super.init( portletConfig );    
	    log=this.getPortletLog();
	    WPS_CONTEXT="portletcontainer.get.portal.context";
	  
    }
    
	
	  public void doView (PortletRequest request, PortletResponse response)
    		throws PortletException, IOException 
    {  
    	
    
    	if ( log.isDebugEnabled()  )
		{            	       
       		log.debug("******ManageUser portlet doView is called. *******");
		}
		// The JSP reads this flag to decide whether to offer user creation.
		boolean hasCreatePermission=checkCreatePermission(request);
		request.setAttribute(HAS_CREATE_PERMISSION, new Boolean(hasCreatePermission) );
    	
        // retrieve the state of the portlet
        String state = (String)((HttpServletRequest)request).getSession().getAttribute(STATE);
        
         // A new session has no state yet and starts on the main page.
         if ( state == null )  
            state = MAIN_STATE;
            
     	// set save mode. When they click on the "save" link, the portlet's actionPerforme
			// will be called
			PortletURI saveURI = response.createURI();
			PortletAction saveAction = new DefaultPortletAction("save");
			saveURI.addAction(saveAction);
			request.setAttribute("save_uri", saveURI.toString());
					         
        // get the portlet context to be used for calling RequestDispatcher objects
        PortletContext portletContext = this.getPortletConfig().getContext();
       if (state!=null && state.equals(MAIN_STATE)){
       		portletContext.include(this.jspBase + this.userJsp, request, response);
			  return;
        }   		
   		
       if (state!=null && state.equals(CREATE_USER_STATE)){
   			// show the enrollment page for a new user
			String jsp = null; //from controller
			try
			{
				RunData runData = getRunData(request);
				// These session values tell the enroll page that this is an add by an
				// administrator, not self-care. Submit later reads addAction back from the
				// session.
				if (runData != null) {
					runData.setSessionAttribute("addAction", new Boolean(true));
					runData.setSessionAttribute("selfcare", new Boolean(false));
					runData.setSessionAttribute("save_uri", saveURI.toString());
				}
				Controller controller = this.getController(); //from mangeuser call the controller
				jsp = controller.getEnrollPage(runData);
				// The enroll page lives in the portal's web context, not the portlet's. If that
				// context is not available, nothing is rendered.
				ServletContext sc = ((ServletContext)portletContext).getContext(WPS_CONTEXT);
				if (sc != null){
					RequestDispatcher  rd = sc.getRequestDispatcher("/screens/html/" + jsp + ".jsp");			
					rd.include(request, response); 
				}
			}
			catch(Exception e){
				if(log.isErrorEnabled()){log.error("ManageUser: servlet include Exception !!!!!!",e);}
			}		
			return;
         }
                     
		if (state!=null && state.equals(EDIT_USER_STATE)){
			//uaser is set in  edit user action
            User selectedUser= (User)((HttpServletRequest)request).getSession().getAttribute("selectedUser");
			try{
				RunData runData = getRunData(request);
				if (runData != null)
				{
					// Same setup as the create page, but addAction false selects the edit flow and
					// selectedUser names the user to edit.
					runData.setSessionAttribute("selfcare", new Boolean(false));
					runData.setSessionAttribute("addAction", new Boolean(false));
					runData.setSessionAttribute("save_uri", saveURI.toString());
					runData.setSessionAttribute("selectedUser", selectedUser);
				}
				Controller controller = this.getController(); //from mangeuser call the controller
				String jsp = controller.getEditPage(runData);
				ServletContext sc = ((ServletContext)portletContext).getContext(WPS_CONTEXT);
				if (sc != null)
				{
					RequestDispatcher  rd = sc.getRequestDispatcher("/screens/html/" + jsp + ".jsp");
					log.debug("******ManageUser: edit User Profile : try to include jsp "+jsp+" ******");
					rd.include(request, response);
				}
			}
			catch(Exception e){
				if(log.isErrorEnabled()){
					log.error("ManageUser: servlet include Exception !!!!!!",e);
				}
			}
			return;
		} 
		
		  if ( state!=null && state.equals(PROCESS_USER_STATE) ){
		  	// as PROCESS_USER_STATE, we would include a specific jsp page
		  	// that is indicated by value of IncludeJSP attribute
		  	String jsp=(String)((HttpServletRequest)request).getSession().getAttribute("IncludeJSP");
		  	// Without an IncludeJSP value no page is shown, but the previous state is still
		  	// restored.
		  	if (jsp!=null){
		   		try{
					ServletContext sc = ((ServletContext)portletContext).getContext(WPS_CONTEXT);
					RequestDispatcher rd =
							sc.getRequestDispatcher("/screens/html/" + jsp + ".jsp");
		           		log.debug("******ManageUser: edit User Profile : try to include jsp "+jsp+" ******");
							rd.include(request, response);
					  	   	}
			    catch( Exception e )  {
					if(log.isErrorEnabled()){log.error("ManageUser: servlet include Exception !!!!!!",e);}
				}
				}
				// when processUserState finishes, restore the state saved before it
		   		String temp=(String)((HttpServletRequest)request).getSession().getAttribute("previousState");
		   		((HttpServletRequest)request).getSession().setAttribute("state",temp);
		  return;
		  }
				
		    	
    } //end of doView
 
 
    public void actionPerformed( ActionEvent event ) throws PortletException
    {
		try {
			performAction(event);
		} catch (Exception e) {
			throw new PortletException(e);
		}
    }

    private void performAction( ActionEvent event ) throws Exception
    {
    	
		if ( log.isDebugEnabled()  )
		{            	       
       		log.debug("******ManageUser portlet actionPerformed is called. *******");
		}
		//remove the errorBean first
		((HttpServletRequest)((Event)event).getRequest()).getSession().removeAttribute("errorBean");
		
		PortletRequest request= event.getRequest();
		RunData runData = getRunData(request);
		// The controller is fetched before the USER_INFO_CONF and CONGRATS comparisons below,
		// because the first successful getController call replaces those names with values from
		// puma.properties.
		Controller controller = this.getController();
		this.getPortletConfig().getContext();
		
		String action = request.getParameter( "currentAction" );
		
		if ( action!=null && action.equals( ACTION_SUBMIT ) ){
			if ( log.isDebugEnabled() ){
				log.debug("******ManageUser portlet actionPerformed  submit is called. *******");
			}
			//check if it is an add or edit new user action
			boolean addAction=((Boolean)((HttpServletRequest)request).getSession().getAttribute("addAction")).booleanValue();
			String jsp;
			if(addAction){
				if ( log.isDebugEnabled()  )
				{            	       
					log.debug("******ManageUser portlet actionPerformed  is called. This is ADD new user action*******");
				}
				jsp=controller.validateNewUser(runData);
				if (jsp!=null && jsp.equals(USER_INFO_CONF)){
					if ( log.isDebugEnabled()  )
					{            	       
						log.debug("******ManageUser portlet actionPerformed:jsp return by validateNewUser is "+jsp+" *******");
					}
					jsp=controller.finishNewUser(runData);
					// Only a non-null page other than CONGRATS counts as a failed finish; CONGRATS
					// and null both take the success path.
					if(jsp!=null && !(jsp.equals(CONGRATS))){
						
						if ( log.isDebugEnabled()  )
						{            	       
							log.debug("******ManageUser portlet actionPerformed:IncludeJSP is "+jsp+" *******");
						}
						//give setAttribute the jsp we want to display
						((HttpServletRequest)request).getSession().setAttribute("IncludeJSP",jsp);
		   				//save the previous state for restore
		   				String temp=(String)((HttpServletRequest)request).getSession().getAttribute("state");
		   				// Defaults to MAIN_STATE so the restore in doView always has a state to
		   				// return to.
		   				if (temp==null)
		   					temp=MAIN_STATE;
			   				((HttpServletRequest)request).getSession().setAttribute("previousState",temp);
			   			((HttpServletRequest)request).getSession().setAttribute("state",PROCESS_USER_STATE);	
					}
					else{
						//add user completed successfully
						//display success message ,go back to search users page
						ErrorBean error = new ErrorBean("CREATE_USER_SUCCESSFUL","nls.manageusererrors",ErrorBean.SUCCESS);
						((HttpServletRequest)request).getSession().setAttribute("errorBean",error);
						String idOfNewUser=request.getParameter("wps.uid");
						request.setAttribute("idOfNewUser", idOfNewUser);
						//initialize permission on new user
						initPermission(idOfNewUser,request);
						//go back to search results page
						((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
						((HttpServletRequest)request).getSession().setAttribute(USER_DISPLAY_STATE, DISPLAY_NEW_USER);
						Vector newUsers=(Vector)((HttpServletRequest)request).getSession().getAttribute("newUsers");
						if (newUsers==null)
							newUsers=new Vector();
						//add the new user user object to newUsers vector
						User newUser=this.getNewUser(idOfNewUser);
						newUsers.add(newUser);
						
						//sort userVector
						newUsers=sortUsers(newUsers);
						//keep a reference of NEW USERS									
						((HttpServletRequest)request).getSession().setAttribute("newUsers", newUsers);		
						//move userVector to to searchUserResult
						((HttpServletRequest)request).getSession().setAttribute("searchUserResult", newUsers);
						((HttpServletRequest)request).getSession().setAttribute("nameContains", "");	
						((HttpServletRequest)request).getSession().setAttribute("restrictToGroup", "");	
					}
				}
				else{
					//add user registration info is incomplete
					if ( log.isDebugEnabled()  )
					{            	       
						log.debug("******ManageUser portlet actionPerformed:IncludeJSP is "+jsp+" *******");
					}
					//give setAttribute the jsp we want to display
					((HttpServletRequest)request).getSession().setAttribute("IncludeJSP",jsp);
		   			//save the previous state for restore
		   			String temp=(String)((HttpServletRequest)request).getSession().getAttribute("state");
		   			if (temp==null)
		   				temp=MAIN_STATE;
			   		((HttpServletRequest)request).getSession().setAttribute("previousState",temp);
			   		((HttpServletRequest)request).getSession().setAttribute("state",PROCESS_USER_STATE);
				}
			}
			else{
				if ( log.isDebugEnabled()  )
				{            	       
					log.debug("******ManageUser portlet actionPerformed  is called. This is Edit old user action*******");
				}
           		User selectedUser=null;
		   		selectedUser= (User)((HttpServletRequest)request).getSession().getAttribute("selectedUser");
           		// The id is read before validation so the displayed list can be refreshed for this
           		// user afterwards.
           		String id = ((Principal)selectedUser).getId();
           		jsp=controller.validateExistingUser(runData);
    			if (jsp!=null && !(jsp.equals(USER_INFO_CONF))){
    				if ( log.isDebugEnabled()  )
					{            	       
						log.debug("******ManageUser portlet actionPerformed:User DATA is not valid:IncludeJSP is "+jsp+" *******");
					}
					//give setAttribute the jsp we want to display
					((HttpServletRequest)request).getSession().setAttribute("IncludeJSP",jsp);
		   			//save the previous state for restore
		   			String temp=(String)((HttpServletRequest)request).getSession().getAttribute("state");
		   			if (temp==null)
		   				temp=MAIN_STATE;
		   			((HttpServletRequest)request).getSession().setAttribute("previousState",temp);
		   			((HttpServletRequest)request).getSession().setAttribute("state",PROCESS_USER_STATE);
    			}
    			else{
    				//remove this selected user from newUsers vector by ID
    				//add the updated user to the vector
    				//status still set to display new user
    				//if display new user state is null, set the state to display search result
    				String userDisplayState=(String)((HttpServletRequest)request).getSession().getAttribute(USER_DISPLAY_STATE);
    				if (userDisplayState==null)
    					userDisplayState=DISPLAY_SEARCH_RESULT;
    				// In search mode the search is re-run; in new-user mode only the edited entry
    				// is reloaded.
    				if (userDisplayState.equals(DISPLAY_SEARCH_RESULT))
	           			searchUser(request);
	           		else
	           			updateUserFromNewUsers(request,id);
           			((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
    			}
			}
			
		}
		
		
		if ( action!=null && action.equals( ACTION_CANCEL ) ){
			if ( log.isDebugEnabled()  )
			{            	       
	       	  log.debug("******ManageUser portlet actionPerformed  cancel is called. *******");
			}	
			((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
			return;
		}
		
		if ( action!=null && action.equals( ACTION_GET_USER ) ){
		    
			//while this action is successful, users' status should be set to search result action
			getUser(event);
			
			//clear out the selectedUser object
			((HttpServletRequest)request).getSession().removeAttribute("selectedUser");
			// The edit page copied selectedUser into the RunData session as well, so both copies
			// are cleared.
			RunData aRunData = RunData.from(request);
           	aRunData.removeSessionAttribute("selectedUser");
           	
			((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
			return;
		}
		
		
		if ( action!=null && action.equals( ACTION_DELETE_USER ) ){
			deleteUser(event);
			((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
			return;
		}
		
		
		if ( action!=null && action.equals( ACTION_CREATE_USER ) ){
		
			//check permission to see 
			//if there is permission to create a new user
			boolean hasCreatePermission=false;
			try{
				User user=runData.getUser();
				// Create permission is checked again at action time, not taken from the flag set
				// in doView. A backend failure leaves it false, which denies.
				hasCreatePermission=AccessControl.hasPermission(user, Permission.CREATE , ObjectType.USER, com.ibm.wps.util.ObjectID.ANY 	);
			}
			catch(DataBackendException dbe){
				//////error happened
				if (log.isErrorEnabled()){
					log.error("ManagegGroup:AccessControl.hasPermission  ",dbe);
				}
			}
			if (!hasCreatePermission){
				ErrorBean error = new ErrorBean("NO_CREATE_USER_PERMISSION","nls.manageusererrors",ErrorBean.WARNING);
				((HttpServletRequest)request).getSession().setAttribute("errorBean",error);
				//go back to search results page
				((HttpServletRequest)request).getSession().setAttribute(STATE,MAIN_STATE);
				return;
			}
			
			//set state to CREATE_USER_STATE
			((HttpServletRequest)(request)).getSession().setAttribute(STATE,CREATE_USER_STATE);
			return;
		}
	
		if ( action!=null && action.equals( ACTION_EDIT_USER ) ){
		    	//selectedUser should be cleared out once it is no longer needed
		    	//get user id first then set up a user object using findByID
       	
				String id= request.getParameter("userSearchResult");
	      		// With no list item selected, the state is left unchanged.
	      		if (id == null){
				//an list item must be selected before a user controller can be processed
					return;
				}
					User selectedUser= UserManager.instance().findById(id);	      
		    	
		    	ObjectID objectID=((Principal)selectedUser).getObjectID();
		    	// Without manage permission on the chosen user the action ends silently and the
		    	// edit page is not opened.
		    	if (!checkManagePermission(request,ObjectType.USER,objectID)){
		    		return;
		    	}
		    	//used to retained the selectedUser, should be removed after a user have been modifed or if none were actully modified
		       	//call setAttribute method to save
		       	((HttpServletRequest)request).getSession().setAttribute("selectedUser", selectedUser);
				((HttpServletRequest)((Event)event).getRequest()).getSession().setAttribute(STATE,EDIT_USER_STATE);
				return;
		}
    }
    

	/**
	 * Switches the display to search mode and drops newUsers before searching with the new
	 * criteria.
	 */
	private void getUser(ActionEvent event) throws Exception {
	    PortletRequest request = event.getRequest();
		//set userDisplayState to DISPLAY_SEARCH_RESULT
	    ((HttpServletRequest)request).getSession().setAttribute(USER_DISPLAY_STATE,DISPLAY_SEARCH_RESULT);
   	  	//clear out newUsers vector, since we are not doing search anymore
   	  	((HttpServletRequest)request).getSession().removeAttribute("newUsers");
	   
	  	String nameContains = request.getParameter("MU_nameContains");
	  	String restrictGroup = request.getParameter("MU_restrictToGroup");
	  	//call setAttribute method to save
	  	((HttpServletRequest)request).getSession().setAttribute("nameContains", nameContains);
	  	((HttpServletRequest)request).getSession().setAttribute("restrictToGroup", restrictGroup);
	  	searchUser(request);
	}
	
	private void deleteUser(ActionEvent event) throws Exception {
	
		PortletRequest request = event.getRequest();
		String id= request.getParameter("userSearchResult");
		if ( log.isDebugEnabled() ){
			log.debug("******ManageUser portlet:deleteUser *******");
		}
		// A null or empty id skips the delete, but the selection is still cleared and the list
		// refreshed below.
		if (id != null && !id.equals("") ){
			User cu=UserManager.instance().findById(id);	      
       		ObjectID objectID=((Principal)cu).getObjectID();
      		if (!checkManagePermission(request,ObjectType.USER,objectID)){
				ErrorBean error = new ErrorBean("DELETE_USER_FAILED","nls.manageusererrors",ErrorBean.ERROR);
				((HttpServletRequest)request).getSession().setAttribute("errorBean",error);
				return;
			}
      		// Self-deletion is refused. The user is put back as selectedUser so the selection
      		// survives the failed attempt.
      		boolean isSelfDeletion=isSelfDeletion(request);
      		if (isSelfDeletion){//self deletion
				ErrorBean error = new ErrorBean("SELF_DELETE_NOT_ALLOWED","nls.manageusererrors",ErrorBean.WARNING);
				((HttpServletRequest)request).getSession().setAttribute("errorBean",error);
				//set this selected user back to session
				((HttpServletRequest)request).getSession().setAttribute("selectedUser", cu);
				return;
			}
			try {
			//user is not the same as the user being deleted	
			UserManager.instance().delete(cu);
			
		
			}//end of try
			catch(Exception dre){
				if(log.isErrorEnabled()){
					log.error("ManageUser:delete user failed", dre);
				}
				
				ErrorBean error = new ErrorBean("DELETE_USER_FAILED","nls.manageusererrors",ErrorBean.ERROR);
				((HttpServletRequest)request).getSession().setAttribute("errorBean",error);
				//set this selected user back to session
				((HttpServletRequest)request).getSession().setAttribute("selectedUser", cu);
				return;
			}
		}
		
		//clear out the selectedUser object
		((HttpServletRequest)request).getSession().removeAttribute("selectedUser");
       	RunData aRunData = RunData.from(request);
       	aRunData.removeSessionAttribute("selectedUser");
		
		//this will delete a user from newUsers if the status is DISPLAY_NEW_USER
		//if status is DISPLAY_SEARCH_RESULT then do search user again
		String userDisplayState=(String)((HttpServletRequest)request).getSession().getAttribute(USER_DISPLAY_STATE);
				if (userDisplayState==null)
    				userDisplayState=DISPLAY_SEARCH_RESULT;
    			// Keeps the list in step with the display mode: re-search in search mode,
    			// otherwise drop the deleted id from newUsers.
    			if (userDisplayState.equals(DISPLAY_SEARCH_RESULT))
	           		searchUser(request);
	           	else{
	           		//delete the user from the newUsers vector
	           		removeUserFromNewUsers(request,id);
	           	}		
	}
	
	
	
		
	private void searchUser(PortletRequest portletRequest) throws Exception {
		
		String nameContains = (String)((HttpServletRequest)portletRequest).getSession().getAttribute("nameContains");
	    
	    String restrictGroup = (String)((HttpServletRequest)portletRequest).getSession().getAttribute("restrictToGroup");
	    Vector users=(Vector)((HttpServletRequest)portletRequest).getSession().getAttribute("searchUserResult");
		    
		if ( log.isDebugEnabled() ){
				log.debug("******ManageUser portlet:searchUser nameContains "+nameContains+" & restrictGroup "+restrictGroup+" *******");
		}
		
  		// If restrictSearch throws, users keeps the previous searchUserResult from the session,
  		// and that older list is filtered and stored again.
  		try{
			  	users = GroupSupport.restrictSearch(nameContains, restrictGroup);
		 }
		catch(Exception e){
			if(log.isErrorEnabled()){
				log.error("ManageUser:search user failed. ", e);
			}
		}
		// Sorting happens before the permission filter; the filter keeps the order.
		if (users!=null && users.size()!=0)	{
			//users should be sorted in alphabetic order
			users=sortUsers(users);
		}			
		if (users==null){
			ErrorBean error = new ErrorBean("NO_USER_FOUND","nls.manageusererrors",ErrorBean.INFO);
			((HttpServletRequest)portletRequest).getSession().setAttribute("errorBean",error);
			((HttpServletRequest)portletRequest).getSession().setAttribute("searchUserResult", users);
			return;
		}
		
		//remove a user if we don't have manage permission on that user
		for(int i=0;i<users.size();i++){
			User aUser=(User)users.get(i);
			ObjectID objectId=((Principal)aUser).getObjectID();
			boolean hasManagePermission=checkManagePermission(portletRequest,ObjectType.USER,objectId);
			if (!hasManagePermission){
				users.remove(i);
				i--;
			}
		}
		
		// An empty list after filtering gets the same NO_USER_FOUND message as a null result.
		if (users!=null && users.size()==0){
			ErrorBean error = new ErrorBean("NO_USER_FOUND","nls.manageusererrors",ErrorBean.INFO);
			((HttpServletRequest)portletRequest).getSession().setAttribute("errorBean",error);
		}
		
		//put the search result of user in session
		((HttpServletRequest)portletRequest).getSession().setAttribute("searchUserResult", users);
		
	}
	
	
	
	/**
	 * Sorts the given Vector in place and returns the same object. String.compareTo is
	 * case-sensitive, so "Zoe" sorts before "adam".
	 */
	private Vector sortUsers(Vector users){
		Collections.sort(users, new Comparator()
				     {
					public int compare(Object o1, Object o2)
					{
					    try {
					    String n1 = ((User)o1).getCommonName();
					    String n2 = ((User)o2).getCommonName();
					    return n1.compareTo(n2);
					    } catch (Exception e) {
					        throw new IllegalStateException(e);
					    }
					}
				     });
		return users;
	}
	
	//initilize permission on a newly created user
	private void initPermission(String newUserUid,PortletRequest request){
		String friendlyName="";
		try{
			RunData runData = RunData.from(request);
				User user=runData.getUser();
				User newUser=this.getNewUser(newUserUid);
				ObjectID objectId=((Principal)newUser).getObjectID();
				friendlyName=UserDescriptor.findName(objectId);
				AccessControl.addObject(user,ObjectType.USER,objectId,friendlyName);
			
		}catch(DataBackendException dbe){
		////error happened
			if (log.isErrorEnabled()){
				log.error("ManageUser:initPermission:can't initilize permission on new user",dbe);
			}
		}catch(Exception e){
		////error happened
			if (log.isErrorEnabled()){
				log.error("ManageUser:initPermission:can't initilize permission on new user",e);
			}
		}
		if ( log.isDebugEnabled() )
				{ 
					log.debug("******ManageUser portlet:initPermission: permission on newuser:  " +friendlyName+", has been created successfully *******");
				}
	}
	
	//change a user id to user object
	private User getNewUser(String uidOfNewUser) throws Exception {
		// Takes the first match. At least one user must match the id, or get(0) throws.
		Vector users=new Vector(UserManager.instance().findByAttribute(uidOfNewUser));
		return(User)users.get(0);
	}
	
	
	
	//remove a user from newUsers vector in session
	private void removeUserFromNewUsers(PortletRequest request,String idOfNewUser){
		Vector newUsers=(Vector)((HttpServletRequest)request).getSession().getAttribute("newUsers");
		// Expects newUsers in the session. Removes only the first entry with a matching id.
		for (int i=0; i<newUsers.size();i++){
			User aUser=(User)newUsers.get(i);
			String id=((Principal)aUser).getId();
			if (id.equals(idOfNewUser)){
				//remove this user
				newUsers.remove(i);
				break;
			}
		}
		((HttpServletRequest)request).getSession().setAttribute("newUsers", newUsers);
		((HttpServletRequest)request).getSession().setAttribute("searchUserResult",newUsers);
	}
	
	
	
	//update user attr of selected user from newUsers vector
	private void updateUserFromNewUsers(PortletRequest request,String idOfSelectedUser) throws Exception {
		Vector newUsers=(Vector)((HttpServletRequest)request).getSession().getAttribute("newUsers");
		// The entry is replaced by a fresh lookup so edited attributes show. The list is re-sorted
		// because the new entry is appended at the end.
		for (int i=0; i<newUsers.size();i++){
			User aUser=(User)newUsers.get(i);
			String id=((Principal)aUser).getId();
			if (id.equals(idOfSelectedUser)){
				//remove this user
				newUsers.remove(i);
				//add the updated user to vector
				User theUser=UserManager.instance().findById(id);
				newUsers.add(theUser);
				break;
			}
		}
		newUsers=sortUsers(newUsers);
		((HttpServletRequest)request).getSession().setAttribute("newUsers", newUsers);
		((HttpServletRequest)request).getSession().setAttribute("searchUserResult",newUsers);
	}
	
	
	
	/**
	 * Compares the selected id from the request with the id of the logged-in user. deleteUser
	 * calls this only after checking the id is non-empty.
	 */
	private boolean isSelfDeletion(PortletRequest request){
		String selectedUserId=request.getParameter("userSearchResult");
		RunData runData=RunData.from(request);
		User currentUser=runData.getUser();
		String currentUserId=((Principal)currentUser).getId();
		if (selectedUserId.equals(currentUserId)){
			//self-deletion 
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * A backend failure returns false, so an unverified permission counts as denied.
	 */
	private boolean checkManagePermission(PortletRequest request,ObjectType objectType,ObjectID objectId){
		boolean hasManagePermission=false;
		try{
			RunData runData = RunData.from(request);
			User user=runData.getUser();
			hasManagePermission=AccessControl.hasPermission(user, Permission.MANAGE , objectType, objectId		);
		}
		catch(DataBackendException dbe){
			//////error happened
			if (log.isErrorEnabled()){
				log.error("ManageUser:AccessControl.hasPermission  ",dbe);
			}
		}
		
		return hasManagePermission;
	}
	
	
	/**
	 * com.ibm.wps.util.ObjectID.ANY asks for create permission on user objects in general, not on one user.
	 */
	private boolean checkCreatePermission(PortletRequest request){
		boolean hasCreatePermission=false;
		try{
			RunData runData = RunData.from(request);
			User user=runData.getUser();
			hasCreatePermission=AccessControl.hasPermission(user, Permission.CREATE , ObjectType.USER, com.ibm.wps.util.ObjectID.ANY 	);
		}
		catch(DataBackendException dbe){
			//////error happened
			if (log.isErrorEnabled()){
				log.error("ManageUser:AccessControl.hasPermission  ",dbe);
			}
		}
		
		return hasCreatePermission;
	}
	
	
       
	/**
	 * The run data that the user controller works on: the portal's, over this portlet's request, so
	 * that the controller reads the profile form's fields (the container puts them in the window's
	 * namespace) and keeps its session values in the portlet's session, where this portlet reads them.
	 */
	private static RunData getRunData(PortletRequest request) {
		RunData runData = RunData.from(request);
		return new RunData((HttpServletRequest) request, runData.getResponse(), runData.getContext(), runData);
	}

	/**
	 * Loads the controller once and caches it. Until a load succeeds, controller stays null and
	 * every call retries. The page-name fields are overwritten with the property values only on
	 * that load.
	 */
	public Controller getController(){
		if (controller==null){
			try {
				InputStream is=this.getClass().getResourceAsStream("/config/puma.properties");
                		Properties properties=new Properties();
                		properties.load(is);	
				String classNameControllerHTML= properties.getProperty(PUMA_CONTROLLER_HTML);		
				USER_INFO_FORM=properties.getProperty("puma.userProfileForm");
				USER_INFO_CONF=properties.getProperty("puma.userProfileConf");
				CONGRATS=properties.getProperty("puma.congrats");
				REGISTRATION_ERROR=properties.getProperty("puma.registrationError");
				controller= (Controller)Class.forName(classNameControllerHTML).newInstance();
			} catch (IOException ex) {
				if(log.isErrorEnabled()){
					log.error("ManageUser:can't read puma.properties", ex);
				}
			} catch (IllegalAccessException ex) {
				if(log.isErrorEnabled()){
					log.error("ManageUser:can't access class PumaControllerHTML",ex);
				}
			} catch (InstantiationException ex) {
				if(log.isErrorEnabled()){
					log.error("ManageUser:can't instantiate PumaControllerHTML instance",ex);
				}
			} catch (ClassNotFoundException ex) {
				if(log.isErrorEnabled()){
					log.error("ManageUser:can't find CLASS PumaControllerHTML",ex);
				}
			}
		}
		return controller;
	}
	
        }
