package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.aggregation.RootContainer;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.page.SetContentLockedCommand;
import com.ibm.wps.command.page.SetSpaceLockedCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.turbine.om.security.IBMTurbineUser;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * This portlet renders the page control screens
 * for selecting a page and editing the locks of its components.
 */
public class PageControl extends PortletAdapter implements ActionListener
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Company, "
			+ "5724-B88, (C) Copyright Example Company 2001, 2002 - All Rights reserved.";

	// Constants for all the types in the portlet
	private static final String ROW_ID = "1"; // row id
	private static final String COLUMN_ID = "2"; // column id
	private static final String CONTROL_IS = "3"; // controls

	// State of the portlet
	static final String STATE = "le_state"; // name of the state
	static final String STATE_INIT_SCREEN = "InitPage"; // screen to show when no selections are made
	static final String STATE_EDIT_LAYOUT = "ControlPage"; // screen to show when page is selected

	public static final String ACTION = "action";

	// Object types to be placed in the session
	public static final String SESSION_OBJECT_PAGEGROUPS = "pageGroups";
	public static final String SESSION_OBJECT_NAMESPACE = "nameSpace";
	public static final String SESSION_OBJECT_SELECTEDPAGEGROUP = "selectedPageGroup";
	public static final String SESSION_OBJECT_IMAGEPATH = "imagePath";
	public static final String SESSION_OBJECT_CLICKSTR_S = "clickStrS";
	public static final String SESSION_OBJECT_CLICKSTR_E = "clickStrE";
	public static final String SESSION_OBJECT_PAGESTATUS = "pageStatus";

	// Form field names
	public static final String FORM_FIELD_OBJECTID = "objectID";
	public static final String FORM_FIELD_ATTRIBUTENAME = "attributeName";
	public static final String FORM_FIELD_ATTRIBUTEVALUE = "attributeValue";
	public static final String FORM_FIELD_CHANGEFLAG = "changeFlag";

	// Constants
	public static final int ATTR_PORTLET_LOCK = 0;
	public static final int ATTR_PORTLET_MODI = 1;
	public static final int ATTR_CONTAINER_LOCK = 2;
	public static final int ATTR_CONTAINER_MODI = 3;

	// Action constants
	public static final String ACTION_CHANGE_PAGE_PRE = "change_page_pre";
	public static final String ACTION_CHANGE_PAGEGROUP_PRE = "change_pagegroup_pre";
	public static final String ACTION_CHANGE_PAGE = "change_page";
	public static final String ACTION_CHANGE_PAGEGROUP = "change_pagegroup";
	public static final String ACTION_COMMIT_CHANGE = "commit_change";
	public static final String ACTION_CHANGE_PAGEACTIVE = "change_pageactive";
	public static final String ACTION_CHANGE_PAGEINACTIVE = "change_pageinactive";

	// Field names for page and pagegroup
	public static final String FIELD_SELECT_PAGE = "select_page";
	public static final String FIELD_SELECT_PAGEGROUP = "select_pagegroup";

	// Names for objects put in the request or session object
	public static final String STATE_PAGEID = "pc_pageid";
	public static final String STATE_COMPID = "pc_compid";
	public static final String ATTRIBUTE_URI = "pc_uri";
	public static final String ATTRIBUTE_ROOT = "pc_root";
	public static final String ATTRIBUTE_PAGES = "pc_pages";
	public static final String ATTRIBUTE_COMPONENT = "pc_component";
	public static final String PAGEGROUPNAMESTRING = "pc_pagegroupnamestring";
	public static final String PAGENAMESTRING = "pc_pagenamestring";
	public static final String SELECTEDPAGE = "pc_selectedpagestub";

	// Utility class
	public static final String UTILCLASS = "util_class";

	// Customizer skin
	public static final String PORTLET_SKIN = "CustomizerControl";

	PortletLog log = null;
	boolean isInfoEnabled = false;
	boolean isDebugEnabled = false;
	boolean isErrorEnabled = false;

	/**
	   * init will initialize all portlet resources
	   *
	   * @param settings  portlet settings
	   * @exception UnavailableException
	   */
	public void initConcrete(PortletSettings settings) throws UnavailableException {

		super.initConcrete(settings);
    
		log = getPortletLog();
		isInfoEnabled = (log != null && log.isInfoEnabled());
		isDebugEnabled = (log != null && log.isDebugEnabled());	
		isErrorEnabled = (log != null && log.isErrorEnabled());

		if (isInfoEnabled)
        {
            log.info("PageControl init completed successfully");
        }
	}

	/**
	   * This method is used for 
       * including the JSP to load the help resource
       *
	   * @param PortletRequest	
	   * @param PortletResponse	
	   * @exception PortletException, IOException
	   */
	public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
	{
		String jspPath = new StringBuffer("/WEB-INF/control/html/Help.jsp").toString();
		PortletContext context = getPortletConfig().getContext();
		context.include(jspPath,request,response);
	}

	/**
	   * doView loads the resources to be viewed in the Portlet
	   *
	   * @param PortletRequest	
	   * @param PortletResponse	
	   * @exception PortletException, IOException
	   */
	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
	{
		// get the portlet session
		PortletSession session = request.getPortletSession();

		// Check if this resource exists in the session
		if (session.getAttribute(SESSION_OBJECT_IMAGEPATH) == null)
			session.setAttribute(SESSION_OBJECT_IMAGEPATH, response.encodeURL ("images/"));

		// Get the rundata object and page map
		RunData runData = RunData.from(request);
		PageMap pageMap = PageMap.from(runData);

		// get the state of the portlet
		String state = (String) session.getAttribute(STATE);

		// get the state of the portlet when the control is viewed the first time
		if (state == null)
		{
			// This local state is not saved. Only actionPerformed writes STATE, so views keep
			// showing the init screen until a selection action runs.
			state = STATE_INIT_SCREEN;
			this.initSetPageGroups(request, runData);
		}
		else if (session.getAttribute(STATE_PAGEID) == null)
			this.setPages(request, runData, true);
		else if (request.getAttribute("PAGEGROUPSELECTEDINMAINPAGE") == null)
			this.setPages(request, runData, false);

		// Get the page
		ObjectID pageID = (ObjectID) session.getAttribute(STATE_PAGEID);
		Page page = null;

		// If the page map no longer holds this ID, page stays null, no root attribute is set, and
		// the JSP renders without one.
		if (pageID != null)
			page = (Page) pageMap.get(pageID);

		if (page != null)
		{
			// set the page active status
			session.setAttribute(SESSION_OBJECT_PAGESTATUS, new Boolean (page.isActive()));

			page.prepare(true);

			// set the root as an attribute
			RootContainer root = (RootContainer) page.getAggregationRoot();
			request.setAttribute(ATTRIBUTE_ROOT, root);
		}

		// The state names the JSP, e.g. "InitPage" gives /WEB-INF/control/html/InitPage.jsp, so
		// each state constant needs a JSP of the same name.
		String jspPath = new StringBuffer().append("/WEB-INF/control/html/").append(state).append(".jsp").toString();

		PortletURI uri = response.createURI();
		// actionPerformed dispatches on the ACTION request parameter and never reads the action
		// object's name.
		uri.addAction(new DefaultPortletAction(null));
		request.setAttribute(ATTRIBUTE_URI, uri);

		PortletContext context = getPortletConfig().getContext();
		context.include(jspPath,request,response);
	}

	/**
	   * This method is used for 
       * setting the default selected page group name
       *
	   * @param PortletRequest	
	   * @param RunData	
	   */
	private void initSetPageGroups(PortletRequest request, RunData runData)
	{
		// Unlike setPageGroups, this neither picks a selected group nor stores UTILCLASS or
		// SESSION_OBJECT_PAGEGROUPS. It only builds the page-group option string for the init
		// screen.
		try
		{
			// gets the portlet session handle
			PortletSession session = request.getPortletSession();

			// loop index
			int forindex = 0;

			// Get the pagegroup map and initialise the utility class
			// for using it
			PageGroupMap pageGroupMap = PageGroupMap.from(runData);
			PageGroupUtil pgu = new PageGroupUtil(pageGroupMap.iterator(), (IBMTurbineUser) runData.getUser());

			// Get the list of pagegroups in which one has view rights
			List pageGroups = pgu.getPageGroupsWithRightOf(Permission.VIEW);

			// pgname for sending to the JSP
			String pageGroupNames = "<OPTION SELECTED>" + ResourceBundle.getBundle("nls.customizer",request.getLocale()).getString("selectone");

			// temporary handle to store pagegroup object
			PageGroup aPageGroup = null;

			// vectors to hold the titles and pagegroup id
			Vector titles = new Vector();
			Vector ids = new Vector();

			// If user is associated with minimum of one pagegroup
			// then the following block is executed

			if (pageGroups.size() > 0)
			{
				// build the titles and ids in vectors
				for (forindex = 0; forindex < pageGroups.size(); forindex++)
				{
					aPageGroup = (PageGroup) pageGroups.get(forindex);
					titles.addElement(PageGroupUtil.buildTitleOrName(titles, aPageGroup.getTitle(request.getLocale()),aPageGroup.getName(), true, true, null, false));
					ids.addElement(aPageGroup.getID().toString());
				}
	      
				// build the final string which is sent to the JSP
				for (forindex = 0; forindex < titles.size(); forindex++)
					pageGroupNames = new StringBuffer().append(pageGroupNames).append("<OPTION VALUE=\"").append(ids.elementAt(forindex)).append("\">").append(titles.elementAt(forindex)).toString();
			}

			// With two groups this gives the selected select-one entry followed by <OPTION
			// VALUE="id1">T1<OPTION VALUE="id2">T2; with none, only the select-one entry. The page
			// list is emptied so the init screen shows no pages.
			session.setAttribute(PAGEGROUPNAMESTRING, pageGroupNames);
			session.setAttribute(PAGENAMESTRING, "");
		}
		catch (Exception ee) {}
	}

	/**
	   * This method is used for 
       * setting the default selected page group name
       *
	   * @param PortletRequest	
	   * @param RunData	
	   */
	private void setPageGroups(PortletRequest request, RunData runData)
	{
		// Keeps SESSION_OBJECT_SELECTEDPAGEGROUP pointing at a group the user may view, falling
		// back to the first listed group when it is missing or not listed. With no viewable groups
		// the stored selection is left as it was.
		try
		{
			// gets the portlet session handle
			PortletSession session = request.getPortletSession();

			// Get the pagegroup map and initialise the utility class
			// for using it
			PageGroupMap pageGroupMap = PageGroupMap.from(runData);
			PageGroupUtil pgu = new PageGroupUtil(pageGroupMap.iterator(), (IBMTurbineUser) runData.getUser());

			// Get the list of pagegroups in which one has view rights
			List pageGroups = pgu.getPageGroupsWithRightOf(Permission.VIEW);

			// If user is associated with minimum of one pagegroup
			// then the following block is executed
			if (pageGroups.size() > 0)
			{
				ObjectID pageGroupID = null;

				// If pagegroup id is not defined then the first pagegroup
				// in the list is selected
				if (session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP) == null)
				{
					pageGroupID = ((PageGroup) pageGroups.get(0)).getID();
					session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, pageGroupID);
				}
				// Otherwise page group id from the session object is used for
				// selecting the pagegroup
				else
				{
					pageGroupID = (ObjectID) session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP);

					if (pgu.getPageGroupIndex(pageGroupID) < 0)
					{
						pageGroupID = ((PageGroup) pageGroups.get(0)).getID();
						session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, pageGroupID);
					}
				}
			}

			// Utility class is set in the session object	
			session.setAttribute(UTILCLASS, pgu);

			// Saves the pagegroups to the session	
			session.setAttribute(SESSION_OBJECT_PAGEGROUPS, pageGroups);
		}
		catch (Exception ee)
		{
			// setPages reads UTILCLASS and SESSION_OBJECT_PAGEGROUPS straight after this call, so
			// after a failure it works with whatever those held before.
			request.setAttribute(ErrorUtil.ERRORKEY, "err.permission.104");
		}
	
	}

	/**
	   * This method is used for 
       * populating the pagegroup name string
       *
	   * @param PortletRequest	
	   * @param RunData	
	   * @param boolean	
	   */
	private void setPages(PortletRequest request, RunData runData, boolean addSelect)
	{
		// Page groups need VIEW rights but pages need EDIT rights, so a group can be listed with
		// no pages. The selected page is the stored one, or else the first page; addSelect instead
		// puts a selected "select one" entry first.
		try
		{
			// gets the portlet session handle
			PortletSession session = request.getPortletSession();

			// gets the pagegroups available to the user
			this.setPageGroups(request, runData);

			// gets the utility class from the session
			PageGroupUtil pgu = (PageGroupUtil) session.getAttribute(UTILCLASS);
			List pageGroups = (List) session.getAttribute(SESSION_OBJECT_PAGEGROUPS);

			// If there are no pagegroups associated then pagegroup
			// string is set to empty and no pages are displayed in the JSP
			// page

			if (pageGroups.size() == 0)
			{
				// STATE_PAGEID is kept here, unlike the empty-pages case below.
				session.setAttribute(PAGEGROUPNAMESTRING, "");
				session.setAttribute(PAGENAMESTRING, "");
				session.removeAttribute(SELECTEDPAGE);

				return;
			}
			else
			{
				// setPageGroups has just checked this ID against the listed groups, so the loop
				// below is expected to find it and fill pages.
				ObjectID pageGroupID = (ObjectID) session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP);
				PageGroup aPageGroup = null;
				List pages = null;

				String pageGroupNames = "";
				Vector titles = new Vector();
				Vector ids = new Vector();
				int forindex;

				for (forindex = 0; forindex < pageGroups.size(); forindex++)
				{
					aPageGroup = (PageGroup) pageGroups.get(forindex);
					titles.addElement(PageGroupUtil.buildTitleOrName(titles, aPageGroup.getTitle(request.getLocale()),aPageGroup.getName(), true, true, null, false));
					ids.addElement(aPageGroup.getID().toString());
				}

				for (forindex = 0; forindex < titles.size(); forindex++)
				{
					// IDs are compared as strings because ids holds toString values.
					if (ids.elementAt(forindex).equals(pageGroupID.toString()))
					{
							// Get all the pages from that pagegroup
							pages = pgu.getPagesFromPageGroupWithRightOf(pageGroupID, Permission.EDIT);
							session.setAttribute(ATTRIBUTE_PAGES, pages);
							pageGroupNames = pageGroupNames + "<OPTION SELECTED VALUE=\"" + ids.elementAt(forindex) + "\">" + titles.elementAt(forindex);
					}
					else
						pageGroupNames = pageGroupNames + "<OPTION VALUE=\"" + ids.elementAt(forindex) + "\">" + titles.elementAt(forindex);
				}

				session.setAttribute(PAGEGROUPNAMESTRING, pageGroupNames);

				// check if pages exist
				if (pages != null && pages.size() == 0)
				{
					// The selected group has no editable pages, so the page list, stub and page ID
					// are all cleared and doView shows no page.
					session.setAttribute(PAGENAMESTRING, "");
					session.removeAttribute(SELECTEDPAGE);
					session.removeAttribute(STATE_PAGEID);
					return;
				}
      
				// define the temporary variables for loop
				Page aPage = null;
				ObjectID pageID = null;
				String pageNames = "";

				// Set the pages in the jsp selection box.
				// If addselect is true then "select one"
				// option is added, otherwise it is skipped.
				if (addSelect)
				{
						// A listed page is marked selected only if its ID string equals that of
						// ObjectID(-1), so the select-one entry stays the chosen option.
						pageID = new ObjectID(-1);
						pageNames = "<OPTION SELECTED>" + ResourceBundle.getBundle("nls.customizer",request.getLocale()).getString("selectone");
				}
				else if (session.getAttribute(STATE_PAGEID) == null)
					pageID = ((Page) pages.get(0)).getID();
				else
					pageID = (ObjectID) session.getAttribute(STATE_PAGEID);

				// build the page titles and ids
				titles = new Vector();
				ids = new Vector();

				for (forindex = 0; forindex < pages.size(); forindex++)
				{
					aPage = (Page) pages.get(forindex);
					titles.addElement(PageGroupUtil.buildTitleOrName(titles, aPage.getTitle(request.getLocale()), aPage.getName(), true, true, null, false));
					ids.addElement(aPage.getID().toString());
				}

				for (forindex = 0; forindex < titles.size(); forindex++)
				{
					// If no listed page matches, STATE_PAGEID and SELECTEDPAGE keep their earlier
					// values.
					if (ids.elementAt(forindex).equals(pageID.toString()))
					{
							pageNames = pageNames + "<OPTION SELECTED VALUE=\"" + ids.elementAt(forindex) + "\">" + titles.elementAt(forindex);
							session.setAttribute(STATE_PAGEID, ((Page) pages.get(forindex)).getID());
							session.setAttribute(SELECTEDPAGE, (Page) pages.get(forindex));
					}
					else
						pageNames = pageNames + "<OPTION VALUE=\"" + ids.elementAt(forindex) + "\">" + titles.elementAt(forindex);
				}

				session.setAttribute(PAGENAMESTRING, pageNames);
			}
		}
		catch (Exception ee)
		{
			request.setAttribute(ErrorUtil.ERRORKEY, "err.permission.105");
		}
	}

	/**
	   * This method is used for 
       * updating the active status of a page
       *
	   * @param boolean	true if the page is to be active. False otherwise.
	   * @param ObjectID	
	   * @param PortletRequest	
	   */
	private void setPageActiveFlag(boolean newStatus, ObjectID pageID, PortletRequest request)
	{
		try
		{
			// Get the modify page command
			ModifyPageCommand mpc = new ModifyPageCommand();

			// Set the user
			mpc.setUser((IBMTurbineUser) RunData.from(request).getUser());

			// Set the page to modify
			mpc.setPage(ObjectKey.getObjectKey(pageID));

			// Set the new active status of the page
			mpc.setActiveFlag(newStatus);

			// Set the page map for the command
			mpc.setPageMap(PageMap.from(RunData.from(request)));

			// Execute the command
			mpc.execute();
		}
		catch (Exception ee)
		{
			// Any failure, including building the command, ends here. Nothing is logged, and only
			// this error key reports it.
			request.setAttribute(ErrorUtil.ERRORKEY, "err.permission.101");
		}
	}

	/**
	   * This method is used for 
       * executing the required command based on the action parameter
       * that is sent to this portlet
       *
	   * @param ActionEvent	
	   * @exception PortletException
	   */
	public void actionPerformed(ActionEvent aEvent) throws PortletException
	{
		PortletRequest request = aEvent.getRequest();
		RunData runData = RunData.from(request);
		String action = request.getParameter(ACTION);
		ObjectID pageID = (ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);

		// A missing or unknown action changes nothing, and doView then renders from the current
		// session state.
		if (action != null)
		{
			// A group chosen on the init screen returns to the init screen with no page, so doView
			// rebuilds the page list with a leading select-one entry.
			if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP_PRE))
			{
				// The parameter must be a decimal integer, or a NumberFormatException leaves
				// actionPerformed.
				int pagegroupid = Integer.parseInt(request.getParameter(FIELD_SELECT_PAGEGROUP));
				request.getPortletSession().setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, ObjectKey.getObjectKey(new ObjectID(pagegroupid)));
				request.getPortletSession().removeAttribute(STATE_PAGEID);
				request.getPortletSession().setAttribute(STATE, STATE_INIT_SCREEN);
				request.setAttribute("PAGEGROUPSELECTEDININITPAGE", "true");
			}
			else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE_PRE))
			{
				String pageid = request.getParameter(FIELD_SELECT_PAGE);
				request.getPortletSession().setAttribute(STATE_PAGEID, new ObjectID(pageid));
				// Choosing a page from the init screen switches to the edit screen.
				request.getPortletSession().setAttribute(STATE, STATE_EDIT_LAYOUT);
			}
			else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP))
			{
				int pagegroupid = Integer.parseInt(request.getParameter(FIELD_SELECT_PAGEGROUP));
				request.getPortletSession().setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, ObjectKey.getObjectKey(new ObjectID(pagegroupid)));
				request.getPortletSession().removeAttribute(STATE_PAGEID);
				// With STATE_PAGEID removed and addSelect false, setPages selects the first
				// editable page of the new group.
				this.setPages(request, runData, false);
				request.setAttribute("PAGEGROUPSELECTEDINMAINPAGE", "true");
			}
			else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE))
			{
				String pageid = request.getParameter(FIELD_SELECT_PAGE);
				// Only the ID is stored here. doView's setPages call marks it selected and
				// refreshes SELECTEDPAGE.
				request.getPortletSession().setAttribute(STATE_PAGEID, new ObjectID(pageid));
			}
			else if (action.equalsIgnoreCase(ACTION_COMMIT_CHANGE))
			{
				// The page comes from the session, not from the form, so a commit acts on the page
				// last selected.
				ObjectID pageid = (ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);
				modifyComponent(request, pageid, runData);
			}
			else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEACTIVE))
			{
				ObjectID pageid = (ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);
				setPageActiveFlag(true, pageid, request);
			}
			else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEINACTIVE))
			{
				ObjectID pageid = (ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);
				setPageActiveFlag(false, pageid, request);
			}
		}
	}

	/**
	   * This method is used for 
       * updating the required attributes of a component
       *
	   * @param PortletRequest	
	   * @param ObjectID	
	   * @param RunData	
	   */
	private void modifyComponent(PortletRequest request, ObjectID pageid, RunData data) {

		ObjectID compid = new ObjectID(request.getParameter(FORM_FIELD_OBJECTID));
		ObjectKey compKey = ObjectKey.getObjectKey(compid);
		ObjectKey pageKey = ObjectKey.getObjectKey(pageid);

		PageMap pageMap = PageMap.from(data);
        
		Page page = (Page) pageMap.get(pageid);
        
		// If the map does not hold the page, the change ends silently with no error key.
		if (page == null) return;
        
		page.getComponent(compid);
		IBMTurbineUser user = (IBMTurbineUser) data.getUser();
    
		// Both fields must be decimal integers, or parseInt throws out of actionPerformed. Codes 0
		// and 2 select the space lock, 1 and 3 the content lock, and any other code changes
		// nothing.
		int attName = Integer.parseInt(request.getParameter(FORM_FIELD_ATTRIBUTENAME));
		int attVal = Integer.parseInt(request.getParameter(FORM_FIELD_ATTRIBUTEVALUE));

		if (attName == ATTR_CONTAINER_LOCK || attName == ATTR_PORTLET_LOCK)
		{
			SetSpaceLockedCommand command = null;
			// An attributeValue of 0 sets the flag true and any other number sets it false, e.g. 0
			// gives setFlag(true) and 1 gives setFlag(false).
			boolean spaceFlag = (attVal == 0);

			command = new SetSpaceLockedCommand();    
			command.setComponent(compKey) ;
			command.setFlag(spaceFlag);
			command.setPage(pageKey);
			command.setPageMap(pageMap);
			command.setUser(user);
        
			try
			{
				command.execute();
				// updateNewPage can return an ID other than pageid. The session then switches to
				// it, so the next view and commit act on that page.
				ObjectID newPageID = PageGroupUtil.updateNewPage(command, pageid, data, request, true);
					
				if (!newPageID.equals(pageid))
					request.getPortletSession().setAttribute(STATE_PAGEID, newPageID);
			}
			catch (CommandException cex)
			{
				if (isErrorEnabled)
				{
					log.error(new StringBuffer().append("SetDeletable failed for component ").append(compid).append(" on page ").append(pageid).append(": ").append(cex).toString());
                }     
                // Command failures get a code from ErrorUtil. Any other exception gets
                // err.permission.102 for a space lock or err.permission.103 for a content lock.
                ErrorUtil.saveError(request,cex);
			}
			catch (Exception ee)
			{
				request.setAttribute(ErrorUtil.ERRORKEY, "err.permission.102");
			}
            
			command = null;
		}
		else if (attName == ATTR_CONTAINER_MODI || attName == ATTR_PORTLET_MODI)
		{
			SetContentLockedCommand command = null;
			boolean contentFlag = (attVal == 0);

			command = new SetContentLockedCommand();
			command.setComponent(compKey) ;
			command.setFlag(contentFlag);
			command.setPage(pageKey);
			command.setPageMap(pageMap);
			command.setUser(user);
			try
			{
				command.execute();
				// As with the space lock, a changed page ID from updateNewPage replaces the one in
				// the session.
				ObjectID newPageID = PageGroupUtil.updateNewPage(command, pageid, data, request, true);
					
				if (!newPageID.equals(pageid))
					request.getPortletSession().setAttribute(STATE_PAGEID, newPageID);
			}
			catch (CommandException cex)
			{
				if (isErrorEnabled)
				{
					log.error(new StringBuffer().append("SetDeletable failed for component ").append(compid).append(" on page ").append(pageid).append(": ").append(cex).toString());
                }     
                ErrorUtil.saveError(request,cex);
			}
			catch (Exception ee)
			{
				request.setAttribute(ErrorUtil.ERRORKEY, "err.permission.103");
			}
            
			command = null;
		}
	}
}
