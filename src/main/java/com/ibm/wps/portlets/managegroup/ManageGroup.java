/*
 * Portlet that lets a user create, search and delete groups and edit a group's membership, keeping
 * membership edits as a draft in the HTTP session until they are saved. actionPerformed hands each
 * action to performAction, which picks a branch from the "currentAction" request parameter,
 * updates session attributes and sets the session "state" key. doView then reads that key to
 * include either the group list page or the membership page. Editing loads the members into
 * "membersList"; addToGroup and deleteFromGroup change that list and record pending changes in
 * "addMember" and "deleteMember"; save applies them to the group and syncs it, and cancel drops
 * them.
 */
package com.ibm.wps.portlets.managegroup;

import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.util.Vector;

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

/**
 * A portlet to manage WebSphere Portal groups
 * <br /><br />
 * Group creation
 * <br />
 * A group is created without any membership
 * 	<li>Create a new group</li>
 * 	<li>Choose the newly created group from the group list</li>
 * 	<li>Switch to the membership view</li>
 * 	<li>Search for users or groups</li>
 * 	<li>Add users or groups to the membership</li>
 * 	<li>Save to apply changes</li>
 *	
 * <br /><br />
 * Group editing
 * <br />
 * Only the membership of an existing group can be modified.
 * <br />
 * This portlet does not support the group name editing.
 *   <li>Choose a target group</li>
 *   <li>Switch to the membership view</li>
 *   <li>Search for any user and group</li>
 *   <li>Add new member(s) to the membership or delete existing member(s) from the membership</li>
 *   <li>Save to apply changes</li>
 * <br/>
 * 
 */
    
    public class ManageGroup extends PortletAdapter implements ActionListener {

   	/**
   	 * The page names are joined straight onto this prefix in doView, so the prefix must keep its
   	 * trailing slash.
   	 */
   	private String jspBase = "/WEB-INF/jsp/";
	private String groupJsp = "GroupManagement.jsp";
	private String membershipJsp = "GroupMembership.jsp";
	
	/**
	 * Assigned in init; every other method calls log without a null check, so init must run first.
	 */
	private PortletLog log = null;
	private PortletContext portletContext;

	// Action name constants
	private final String ACTION_CREATE_GROUP = "createGroupAction";
	/**
	 * Each action constant is compared with the "currentAction" request parameter in
	 * performAction.
	 */
	private final String ACTION_EDIT_GROUP = "editGroupAction";
   	private final String ACTION_DELETE_GROUP = "deleteGroupAction";
   	private final String ACTION_RENAME_GROUP = "renameGroupAction";
	/**
	 * The MNG search fills the group list ("searchGroupResult"), which is filtered by manage
	 * permission; the MEM search fills the membership search result, which is not filtered.
	 */
	private final String ACTION_GET_GROUP_MNG = "getGroupActionMNG";
	private final String ACTION_GET_GROUP_MEM = "getGroupActionMEM";
	/**
	 * Never handled on its own: performAction rewrites it to the user or group search action
	 * according to the "searchUserOrGroup" parameter.
	 */
	private final String ACTION_GET_MEMBER = "getMemberActionMEM";
	private final String ACTION_GET_USER = "getUserAction";
	private final String ACTION_DELETE_FROM_GROUP = "deleteFromGroupAction";
	private final String ACTION_ADD_TO_GROUP = "addToGroupAction";
	private final String ACTION_SAVE = "saveAction";
	private final String ACTION_CANCEL = "cancelAction";

	// Application state constants
	private final String STATE_MAIN = "mainState";
	/**
	 * STATE is the session key; its value, STATE_MAIN or STATE_MEMBERSHIP, chooses which page
	 * doView includes.
	 */
	private final String STATE_MEMBERSHIP = "membershipState";
	private final String STATE = "state";
	
	// Search type
	private final String SEARCH_USER_MEMBER = "searchUserForGroup";
	/**
	 * The same text appears as literals in the getMemberActionMEM branch of performAction, so the
	 * two must stay equal.
	 */
	private final String SEARCH_GROUP_MEMBER = "searchGroupForGroup";
	
	// Group display type
	private final String GROUP_DISPLAY_STATE = "groupDisplayState";
	/**
	 * Session key and values that say what the group list shows: groups created in this session
	 * ("newGroups") or the last search. Group deletion reads it to decide how to refresh the list.
	 */
	private final String DISPLAY_NEW_GROUP = "displayNewGroup";
	private final String DISPLAY_SEARCH_RESULT = "displaySearchResult";
	
	
	/**
	 * Request attribute key that carries the Boolean result of checkCreatePermission to the view.
	 */
	private final String HAS_CREATE_PERMISSION="hasCreatePermission";
	
	/**
	 * Caches the log and the portlet context that doView uses to include the pages.
	 */
	public void init(PortletConfig config) throws UnavailableException {
		super.init(config);
		log = getPortletLog();
		portletContext = config.getContext();   
	}

	/**
	 * Renders one of two pages, chosen by the session state that performAction last set.
	 */
	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {

		   if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : doView is called ***");

		// Exposes a render URI carrying a "save" action as the "save_uri" request attribute.
		PortletURI saveURI = response.createURI();
		PortletAction saveAction = new DefaultPortletAction("save");
		saveURI.addAction(saveAction);
	    request.setAttribute("save_uri", saveURI.toString());

	   	// Check if user has permission to create groups.
		boolean hasCreatePermission = checkCreatePermission(request);		
		// The permission is evaluated again on every render, so the view reflects the user's
		// current rights.
		request.setAttribute(HAS_CREATE_PERMISSION, new Boolean(hasCreatePermission));

	   	// Check the portlet state
	   	String state = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute(STATE);

	   	// A new session, or one that has not run an action yet, starts on the group list.
	   	if (state == null) state = STATE_MAIN;
	   	// If the state holds any other value, neither branch matches and nothing is included.
	   	if (state!=null && state.equals(STATE_MEMBERSHIP)) {
				this.portletContext.include(this.jspBase+this.membershipJsp, request, response);
				return;
                    }
	   	if (state!=null && state.equals(STATE_MAIN)) {
				this.portletContext.include(this.jspBase+this.groupJsp, request, response);
				return;
                    }
	   }
	   
	   /**
	    * Any exception from performAction, checked or not, is wrapped in a PortletException so it
	    * reaches the portal as a portlet error.
	    */
	   public void actionPerformed(ActionEvent event) throws PortletException {
		   try {
			   performAction(event);
		   } catch (Exception e) {
			   throw new PortletException(e);
		   }
	   }

	   /**
	    * Dispatches on the "currentAction" parameter through a run of separate if blocks, not
	    * else-ifs. This matters because the getMemberActionMEM block reassigns currentAction so
	    * that a later block (user or group search) runs in the same call; that block must
	    * therefore stay above the two search blocks. Branches that fail set an "errorBean" request
	    * attribute and usually return early.
	    */
	   private void performAction(ActionEvent event) throws Exception {
		   
		   if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : actionPerformed is called ***"); 
		   // The request is reached by casting the action event to the general portlet Event type.
		   PortletRequest request = ((org.apache.jetspeed.portlet.event.Event)event).getRequest();
   		   String currentAction = request.getParameter("currentAction");
     		   if (currentAction != null && currentAction.equals(ACTION_SAVE)) {
     			
     			// Apply all changes to the group
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet:actionPerformed:save settings for this group ***");	   
     			
     			// The drafts come from addToGroup ("addMember", Principal objects) and
     			// deleteFromGroup ("deleteMember", id strings); "selectedGroupName" is the group
     			// id stored by the edit branch.
     			Vector addMember = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("addMember");
     			Vector deleteMember = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("deleteMember");
     			String selectedGroupName  = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("selectedGroupName");

			Group theGroup = GroupManager.instance().findById(selectedGroupName);

     			// The empty statement means the add loop is skipped when there is no draft or it
     			// is empty.
     			if (addMember==null || addMember.size()==0);
     			else {
   					for (int i=0; i<addMember.size(); i++) {
   						Principal temp = (Principal)addMember.get(i);
   						theGroup.add(temp);
   					}
     			}
     			if (deleteMember==null || deleteMember.size()==0);
     			else {
   				try{
   					for (int i=0; i<deleteMember.size(); i++) {
   						String temp = (String)deleteMember.get(i);
   						// Members are read again for each id, so the index always refers to the
   						// group's membership after the earlier removals.
   						Vector members  = new Vector(theGroup.getMembers());
   						// Look up the member to remove
   						int index = GroupSupport.existsMembership(temp, members);
   						// An id that is not found gives index -1, so get throws; the catch below
   						// then logs, and any ids after it in the loop are not processed.
   						theGroup.remove((Principal)members.get(index));
	   				}			
				} catch (Exception e) {if (log.isErrorEnabled()) log.error("Error remove Group membership !!!", e);}
     			}

     			// Write the changes back through the GroupManager
     			if (theGroup.hasMembershipChanged()) {
			try {			
	     				// Runs only when the group reports a membership change. On failure the
	     				// error bean is set and the state stays on the membership page.
	     				GroupManager.instance().sync(theGroup);
				} catch (Exception rue) {
					if (log.isErrorEnabled()) log.error("Error updating Group membership information  !!!", rue);
					ErrorBean error = new ErrorBean("UPDATE_GROUP_FAILED", "nls.managegrouperrors", ErrorBean.ERROR);
					request.setAttribute("errorBean", error);
					((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MEMBERSHIP);
			// Returning here skips the cleanup below, so the draft lists stay in the session and
			// the save can be tried again.
			return;
			}
     			}
     			// Remove all session attributes
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("addMember");
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("deleteMember");
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("membersList");	
			// Redirect back to the Group list
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
   	     		
     		}
     		
     		// Cancel throws away the drafts without touching the backend and returns to the group
     		// list.
     		if (currentAction != null && currentAction.equals(ACTION_CANCEL)) {
     			// Remove all session attributes
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("addMember");
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("deleteMember");
     			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("membersList");	
			// Redirect back to the Group list
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
     		}
     		
     		// Creates a group with no members, shows it in the group list and registers
     		// permissions on it for the current user.
     		if (currentAction != null && currentAction.equals(ACTION_CREATE_GROUP)) {
     			
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet:actionPerformed:create group ***");
			
			String groupName = request.getParameter("groupname");
			// Only an empty name is rejected here; a null name skips the creation block below.
			if (groupName != null && groupName.equals("")) {
				ErrorBean error = new ErrorBean("NO_GROUP_NAME", "nls.managegrouperrors", ErrorBean.ERROR);
				request.setAttribute("errorBean", error);
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
				return;
			}
			
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to create group : "+groupName+" ***");	

			if (groupName!= null && !groupName.equals("")) {
			
				try {
					// The group starts with a null id and only a common name; GroupManager.add
					// stores it.
					Group newGroup = new Group(null);
					newGroup.setCommonName(groupName);
					GroupManager.instance().add(newGroup);
				} catch (MemberAlreadyExistsException dre) {
					if (log.isErrorEnabled()) log.error("ManagegGroup: Add Group failed, duplicate Resource ", dre);
					ErrorBean error = new ErrorBean("DUPLICATE_RESOURCE", "nls.managegrouperrors", ErrorBean.ERROR);
					request.setAttribute("errorBean", error);
					((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
					return;	
				} catch (Exception are) {
					if (log.isErrorEnabled()) log.error("ManagegGroup: Add Group failed ", are);
					ErrorBean error = new ErrorBean("ADD_GROUP_FAILED", "nls.managegrouperrors", ErrorBean.ERROR);
					request.setAttribute("errorBean", error);
					((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
					return;	
				}
				
				// Add the newly created group into session attribute named "newGroups" 
				// so that it will appear in the main search area
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(GROUP_DISPLAY_STATE,DISPLAY_NEW_GROUP);
				// "newGroups" collects every group created in this session until the next group
				// search removes it.
				Vector newGroups = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("newGroups");
				if (newGroups == null) newGroups = new Vector();
				// Reads the stored group back from the backend so the list holds an object with
				// its real id.
				Group newGroup = getNewGroup(groupName);
				
				newGroups.add(newGroup);
				// sort works in place and returns the same vector.
				newGroups = sort(newGroups);
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("newGroups",newGroups);
				
				// Add the new groups into session attribute named "searchGroupResult" 
				// so that the new added group will be displayed in group management area 
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchGroupResult",newGroups);
				
				// Clean up
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("nameContainsGroup","");
				((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("selectedGroup",newGroup);
				
			}
			
			// Success is reported once the creation block has finished; the backend errors above
			// return before this point.
			ErrorBean error = new ErrorBean("CREATE_GROUP_SUCCESSFUL", "nls.managegroup", ErrorBean.SUCCESS);
			request.setAttribute("errorBean", error);
			
			// Initialize group permission
			initPermission(groupName, request);		
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
	     	
     		}
     		
     		// Search for Group in group management
     		if (currentAction != null && currentAction.equals(ACTION_GET_GROUP_MNG)) {

			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to search for group ***");
			// Display the search result in the group list
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(GROUP_DISPLAY_STATE,DISPLAY_SEARCH_RESULT);
			// Remove any new groups
			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("newGroups");
			((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("selectedGroup");
			// searchForGroup reads the filter from the session, not the request, so it has to be
			// stored here first.
			String nameContains = request.getParameter("nameContainsGroup");
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("nameContainsGroup", nameContains);
			// A null name attribute makes searchForGroup fall back to the "nameContainsGroup" key
			// set just above.
			searchForGroup(request, "searchGroupResult", null);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
     		}

     	
     		if (currentAction != null && currentAction.equals(ACTION_DELETE_GROUP)) {
 			
 			// The "groupList" parameter carries the group id, which is used for findById.
 			String groupId = request.getParameter("groupList");
 			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to delete a Group whose id is "+groupId+" ***");
 			if (groupId != null && !groupId.equals("")) {
 				Group group = GroupManager.instance().findById(groupId);
 				group.getObjectID();
 				
 				try {
 					GroupManager.instance().delete(group);
 				} catch (Exception dre) {
 					if (log.isErrorEnabled()) log.error("ManagegGroup: delete Group failed ", dre);
 					ErrorBean error = new ErrorBean("DELETE_GROUP_FAILED", "nls.managegrouperrors", ErrorBean.ERROR);
  					request.setAttribute("errorBean", error);
 					((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
 					return;	
 				}

 				((javax.servlet.http.HttpServletRequest)request).getSession().removeAttribute("selectedGroup");
 				
 				// The list is refreshed in the same mode it was shown in: a missing mode counts as
 				// a search result and runs the search again, otherwise the deleted group is
 				// removed from the created-groups list.
 				String groupDisplayState = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute(GROUP_DISPLAY_STATE);
 				if (groupDisplayState==null) groupDisplayState=DISPLAY_SEARCH_RESULT;
 				if (groupDisplayState.equals(DISPLAY_SEARCH_RESULT)) {
 					
 					searchForGroup(request,"searchGroupResult",null);
 				}
 				else {
 					removeGroupFromNewGroups(request,groupId);
 				}
 			}
 			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MAIN);
 		}

	     	// Maps the membership search form onto the user or group search; any other option
	     	// changes nothing but the state.
	     	if (currentAction != null && currentAction.equals(ACTION_GET_MEMBER)) {
	     		
	     		String searchOption = request.getParameter("searchUserOrGroup");
	     		
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet:search Members:search Option "+searchOption+" ***");   
	     		
	     		
	     		if (searchOption != null && searchOption.equals("searchUserForGroup")) {
	     			currentAction = ACTION_GET_USER;
	     		}
	     		
	     		if (searchOption != null && searchOption.equals("searchGroupForGroup")) {
	     			currentAction = ACTION_GET_GROUP_MEM;
	     		}  		
	     		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MEMBERSHIP);
	     	}

     		// The criteria are stored in the session, where searchForUser reads them.
     		// "searchUserOrGroup" records which search ran last, so addToGroup knows whether to
     		// look the selected ids up as users or as groups.
     		if (currentAction != null && currentAction.equals(ACTION_GET_USER)) {
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to search for users for member ***");
			String nameContains = request.getParameter("nameContains_User");
			String restrictGroup = request.getParameter("restrictToGroup");
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("nameContains_Membership", nameContains);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("restrictToGroup_Membership", restrictGroup);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchUserOrGroup","getUserAction");
			searchForUser(request);
     		}

		if (currentAction != null && currentAction.equals(ACTION_GET_GROUP_MEM)) {
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to search for groups for member ***");
			String nameContains = request.getParameter("Membership_nameContains_Group");
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchUserOrGroup","getGroupActionMEM");
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("nameContains_Membership", nameContains);
			// Results go to "searchResult_Membership", which searchForGroup does not filter by
			// permission.
			searchForGroup(request,"searchResult_Membership","nameContains_Membership");
     		}

     		// Adds the selected search results to the draft membership and stays on the membership
     		// page.
     		if (currentAction != null && currentAction.equals(ACTION_ADD_TO_GROUP)) {
			addToGroup(request);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MEMBERSHIP);
     		}

		// Removes the selected members from the draft membership and stays on the membership page.
		if (currentAction != null && currentAction.equals(ACTION_DELETE_FROM_GROUP)) {
			deleteFromGroup(request);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MEMBERSHIP);
     		}
     		
     		// Starts a membership edit: stores the group id for the save, the group object for
     		// display, and a sorted member list as the draft.
     		if (currentAction != null && currentAction.equals(ACTION_EDIT_GROUP)) {
     			
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to edit membership ***");
			String selectedGroup = request.getParameter("groupList");
			// needed when saving
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("selectedGroupName",selectedGroup);
			Group currentGroup = GroupManager.instance().findById(selectedGroup);
			currentGroup.getObjectID();
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("selectedGroup",currentGroup);
			
			// A new Vector, so later changes to "membersList" alter only this list and not the
			// group's own member collection.
			Vector members  = new Vector(currentGroup.getMembers());
			members = sort(members);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("membersList",members);
			((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(STATE,STATE_MEMBERSHIP);
			
			// Returns so that no later branch runs in this call.
			return;
     		}

     	
   	}

	/**
	 * RESULT_ATT_NAME sets both the session key that receives the results and whether they are
	 * filtered: only "searchGroupResult" is narrowed to groups the user may manage.
	 * NAME_CONTAINS_ATT_NAME names the session key that holds the filter text.
	 */
	private void searchForGroup(PortletRequest request, String RESULT_ATT_NAME, String NAME_CONTAINS_ATT_NAME) throws Exception {
	    	
    	// Get group criteria
    	String nameContainsAttributeName = "nameContainsGroup";
    	if (NAME_CONTAINS_ATT_NAME!=null) nameContainsAttributeName = NAME_CONTAINS_ATT_NAME;
    	String nameContains = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute(nameContainsAttributeName);
	if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to search for Groups whose name is "+nameContains+" ***");
	// The result is sorted by common name only when it has entries.
	Vector groups = GroupSupport.groupSearchByName(nameContains);
	if (groups==null || groups.size()==0);
	else groups = sort(groups);
	
	// Filter resource according to user permission
	if (RESULT_ATT_NAME.equals("searchGroupResult")) {
		// After a removal, i is decremented so that the element that moved into slot i is checked
		// next. Example: [A, B, C] with B not allowed at i=1 gives [A, C], i goes back to 0 and
		// then up to 1, so C is checked.
		for (int i=0; i<groups.size(); i++) {
			Group aGroup = (Group) groups.get(i);
			ObjectID objectId = aGroup.getObjectID();
			boolean hasManagePermission = checkManagePermission(request,ObjectType.USER_GROUP, objectId);
			if (!hasManagePermission) {
				groups.remove(i);
				i--;
			}
		}
	}
	
	// An info bean is set when nothing remains, including when the permission filter removed every
	// group.
	if (groups.size()==0) {
		ErrorBean error = new ErrorBean("NO_GROUP_FOUND", "nls.managegrouperrors", ErrorBean.INFO);
		request.setAttribute("errorBean", error);
	}
	
	((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute(RESULT_ATT_NAME, groups);
   	}
   	
   	/**
   	 * Reads the criteria that performAction stored, searches users through
   	 * GroupSupport.restrictSearch, and stores the sorted result as "searchResult_Membership".
   	 */
   	private void searchForUser(PortletRequest request) {
   		
   		// Get user criteria
	    String nameContains = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("nameContains_Membership");
	    String restrictGroup = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("restrictToGroup_Membership");
		if (log.isDebugEnabled()) log.debug("Manage Groups Portlet : try to search for User whose name is "+nameContains+"in Group "+restrictGroup+" ***");
	    Vector users = new Vector();
		try {
			// If the search fails, users stays the empty Vector, so the "no user found" message is
			// shown.
			users = GroupSupport.restrictSearch(nameContains, restrictGroup);
		} catch (Exception e) {
			if (log.isErrorEnabled()) log.error("ManagegGroup:search for users failed.", e);
		}
		
		if (users.size()==0) {
			ErrorBean error = new ErrorBean("NO_USER_FOUND", "nls.managegrouperrors", ErrorBean.INFO);
			request.setAttribute("errorBean", error);
		}
			
		if(users==null || users.size()==0);
		else users = sort(users);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchResult_Membership", users);
   	}

   	/**
   	 * Moves the ids selected in the search result into the draft membership. Each id is looked up
   	 * with the manager chosen by "searchUserOrGroup", then appended to "membersList" for display,
   	 * to "addMember" for the save, and to "newlyAddedMembers" for this request only.
   	 */
   	private void addToGroup(PortletRequest request) {
   	  
   	  boolean searchUser=false;
   	  boolean searchGroup=false;
   	  Vector newlyAddedMembers = new Vector();
   	  Vector members = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("membersList");
	  Vector addMember = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("addMember");
	  String searchUserOrGroup = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("searchUserOrGroup");
	  // The value was set by the most recent user or group search in this session.
	  if (searchUserOrGroup.equals("getUserAction")) searchUser=true;
	  if (searchUserOrGroup.equals("getGroupActionMEM")) searchGroup=true;
	  
	  if (members==null) members = new Vector();
	  if (addMember==null) addMember = new Vector();
	  
	  // The ids of the rows the user selected in the search result.
	  String[] add = request.getParameterValues("membersSearchResult");
   	  
      for (int i=0; i<add.length; i++) {
      	
		String temp = add[i];
		String selectedGroup = (String) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("selectedGroupName");
		// Compares the id with the group being edited, so the group is never added as a member of
		// itself.
		if (temp.equals(selectedGroup)) {
			// A group can't be added to itself as a member
			ErrorBean error = new ErrorBean("ADD_GROUP_TO_ITSELF", "nls.managegrouperrors", ErrorBean.WARNING);
			request.setAttribute("errorBean", error);
		} else {
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet:try to add user/group to Group, principle id is  "+temp+" ***");
			Principal principal = null;
			try {
				// Check if this member has already been added
				int index = GroupSupport.existsMembership(temp, members);
				if (index==-1) {
					if(searchUser) principal = (Principal) UserManager.instance().findById(temp);
					else if (searchGroup) principal = GroupManager.instance().findById(temp);
					members.add(principal);
						
					addMember.add(principal);
					newlyAddedMembers.add(principal);
				} else {
					// "errorBean" is one request attribute, so when several ids trigger warnings
					// only the last one remains.
					ErrorBean error = new ErrorBean("DUPLICATE_MEMBER", "nls.managegrouperrors", ErrorBean.WARNING);
					request.setAttribute("errorBean", error);
				}
			} catch (Exception e) {if (log.isErrorEnabled()) log.error("ManagegGroup:addToGroup:check Membership failed", e);}
		}      	
      }		
      // sort reorders "membersList" in place.
      members = sort(members);
      ((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("membersList", members);
      ((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("addMember", addMember);
      
      // Expose the members added by this request to the view
      request.setAttribute("newlyAddedMembers",newlyAddedMembers);
   	}

   	/**
   	 * Removes the selected ids from the draft membership. A member that was added in this session
   	 * is simply dropped from "addMember"; a member that was already stored has its id recorded in
   	 * "deleteMember" for the save. Example: if new member X and stored member Y are both deleted,
   	 * "addMember" loses X and "deleteMember" gains only "Y".
   	 */
   	private void deleteFromGroup(PortletRequest request) {
    		
		Vector members = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("membersList");
		Vector deleteMember = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("deleteMember");
		Vector addMember = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("addMember");
		if (members==null) members = new Vector();
		if (addMember==null) addMember = new Vector();
		if (deleteMember==null) deleteMember = new Vector();
		// The ids of the members selected in the current membership list.
		String[] delete = request.getParameterValues("membershipList");
		for (int i=0; i<delete.length; i++) {
			String temp = delete[i];
			if (log.isDebugEnabled()) log.debug("Manage Groups Portlet:try to delete user/group to Group, principle id is  "+temp+" ***");
			try {
				// Only perform deletion when an existing member is deleted
				int index = GroupSupport.existsMembership(temp, members);
				// Ids that are not in the draft list are ignored, so deleting the same id twice
				// records it only once.
				if (index!=-1) {
					members.removeElementAt(index);
					int j = GroupSupport.existsMembership(temp, addMember);
					if (j!=-1) addMember.removeElementAt(j);
					else deleteMember.add(temp);
				}
			} catch (Exception e) {if (log.isErrorEnabled()) log.error("ManagegGroup:deleteFromGroup:check Membership failed", e);}
		}
		members = sort(members);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("membersList", members);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("addMember", addMember);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("deleteMember", deleteMember);
		
   	}

   	/**
   	 * Sorts the vector in place by common name with String.compareTo, which is case-sensitive
   	 * ("Zeta" comes before "alpha"). An exception from getCommonName is rethrown as
   	 * IllegalStateException, which stops the sort and the action that called it.
   	 */
   	private Vector sort(Vector principals) {
   	  java.util.Collections.sort((java.util.List)principals, new java.util.Comparator() {
        public int compare(Object o1, Object o2) {
            try {
                String n1 = ((Principal)o1).getCommonName();
                String n2 = ((Principal)o2).getCommonName();
                return n1.compareTo(n2);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        	}
    	});
    	return principals;
   	}
   	
   	/**
   	 * Looks up the new group again by name, resolves its friendly name through UserDescriptor and
   	 * registers it with AccessControl under the current user. Failures are only logged, so group
   	 * creation is still reported as successful.
   	 */
   	private void initPermission(String newGroupName, PortletRequest request) {
   		
   		String friendlyName = "";
   		RunData runData = null;
   		try {
   			runData = RunData.from(request);
   			User user = runData.getUser();
   			Group newGroup = getNewGroup(newGroupName);
   			ObjectID objectId = newGroup.getObjectID();
   			friendlyName = UserDescriptor.findName(objectId);
   			AccessControl.addObject(user, ObjectType.USER_GROUP, objectId, friendlyName);
		} catch (DataBackendException dbe) {
			if (log.isErrorEnabled()) log.error("ManageGroup:initPermission:can't initilize permission on new group", dbe);
		} catch (Exception e) {
			if (log.isErrorEnabled()) log.error("ManageGroup:initPermission:can't initilize permission on new group", e);
		}
		
   		if (log.isDebugEnabled()) log.debug("******ManageGroup portlet:initPermission: permission on newGroup:  "+friendlyName+", has been created successfully *******");
   	}
   	
   	/**
   	 * findByAttribute can return more than one group. The first one is kept unless another has an
   	 * id containing "cn=<name>,". Example: for "dev", an id starting "cn=dev," matches, while one
   	 * starting "cn=devops," does not contain "cn=dev," and is passed over. With no results, get(0)
   	 * throws.
   	 */
   	private Group getNewGroup(String newGroupName) throws Exception {
		Vector groups = new Vector(GroupManager.instance().findByAttribute(newGroupName));
		Group newGroup = (Group) groups.get(0);
		// Pick up the group object with the right 'id' attribute
		for (int i=0; i<groups.size(); i++) {
			Group tempGroup = (Group) groups.get(i);
			String id = tempGroup.getId();
			if (id.indexOf("cn="+newGroupName+",")!=-1) {
				newGroup = tempGroup;
				break;
			}
		}
		return newGroup;
   	}
   	
   	/**
   	 * Returns true only if AccessControl grants MANAGE on the given object. A DataBackendException
   	 * gives false, so the group is hidden from the list.
   	 */
   	private boolean checkManagePermission(PortletRequest request,ObjectType objectType, ObjectID objectId) {

		boolean hasManagePermission=false;
		RunData runData = null;
		try {
			runData = RunData.from(request);
			User user = runData.getUser();
			hasManagePermission = AccessControl.hasPermission(user, Permission.MANAGE, objectType, objectId);
   		} catch (DataBackendException dbe) {
   			if (log.isErrorEnabled()) log.error("ManageGroup:AccessControl.hasPermission  ", dbe);
   		}
   		
   		return hasManagePermission;
   	}
   	
	/**
	 * Checks CREATE for the user-group object type against the ANY object id. A
	 * DataBackendException gives false.
	 */
	private boolean checkCreatePermission(PortletRequest request) {

		boolean hasCreatePermission=false;
		RunData runData = null;
		try {
			runData = RunData.from(request);
			User user = runData.getUser();
			hasCreatePermission = AccessControl.hasPermission(user, Permission.CREATE, ObjectType.USER_GROUP, com.ibm.wps.util.ObjectID.ANY);
   		} catch (DataBackendException dbe) {
   			if (log.isErrorEnabled()) log.error("ManageGroup:AccessControl.hasPermission  ", dbe);
   		}
   		
   		return hasCreatePermission;
   	}
   	
   	/**
   	 * Removes the first group in "newGroups" whose id equals groupId, then stores the vector under
   	 * both "newGroups" and "searchGroupResult" so the group list shows the change.
   	 */
   	private void removeGroupFromNewGroups(PortletRequest request, String groupId) {
		Vector newGroups = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("newGroups");
		for (int i=0; i<newGroups.size(); i++) {
			Group aGroup = (Group) newGroups.get(i);
			String id = aGroup.getId();
			if (id.equals(groupId)) {
				// Remove it from the vector
				newGroups.remove(i);
				break;
			}
		}
		// Add it back to the session
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("newGroups", newGroups);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchGroupResult", newGroups);
   	}
   	
   	/**
   	 * Replaces the matching group in "newGroups" with a fresh copy from the backend. The copy is
   	 * appended at the end, so the vector is sorted again before it is stored under both session
   	 * keys.
   	 */
   	private void updateGroupFromNewGroups(PortletRequest request, String groupId) throws Exception {
		Vector newGroups = (Vector) ((javax.servlet.http.HttpServletRequest)request).getSession().getAttribute("newGroups");
		for (int i=0; i<newGroups.size(); i++) {
			Group aGroup = (Group) newGroups.get(i);
			String id = aGroup.getId();
			if (id.equals(groupId)) {
				// Remove it from the vector
				newGroups.remove(i);
				// Retrieve from the backend
				Group theGroup = GroupManager.instance().findById(groupId);
				// Add it to Vector
				newGroups.add(theGroup);
				break;
			}
		}
		newGroups = sort(newGroups);
		// Add it back to the session
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("newGroups", newGroups);
		((javax.servlet.http.HttpServletRequest)request).getSession().setAttribute("searchGroupResult", newGroups);
   	}
   	
}
