/*
 * Runs a chain of administration screens over page groups and their pages, held together by
 * session attributes. On a form post, actionPerformed picks an action method from the action name,
 * and that method reads the posted fields, issues portal commands and records the next screen.
 * doView then renders that screen, putting its data into request attributes and a saveURI whose
 * action routes the next post back to the matching method. Selections, pending form fields, the
 * index-aligned markup and title vectors and the editable portlet list live in the session between
 * these steps. Each screen therefore relies on what earlier screens and actions stored there.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.markup.MarkupStub;
import com.ibm.wps.command.markup.QueryMarkupCommand;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.AddComponentCommand;
import com.ibm.wps.command.page.AddMarkupCommand;
import com.ibm.wps.command.page.AllowPortletUsageCommand;
import com.ibm.wps.command.page.CreatePageCommand;
import com.ibm.wps.command.page.DeletePageCommand;
import com.ibm.wps.command.page.DeletePageLocaleCommand;
import com.ibm.wps.command.page.DisallowPortletUsageCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.QueryAllowedPortletsCommand;
import com.ibm.wps.command.page.QueryPageGroupForPageCommand;
import com.ibm.wps.command.page.QueryPageLayoutCommand;
import com.ibm.wps.command.page.QueryPageListCommand;
import com.ibm.wps.command.page.RemoveMarkupCommand;
import com.ibm.wps.command.page.RenamePageCommand;
import com.ibm.wps.command.pagegroups.CreatePageGroupCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupDataCommand;
import com.ibm.wps.command.pagegroups.ModifyPageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.pagegroups.QueryPageGroupCommand;
import com.ibm.wps.command.pagegroups.SwitchPageGroupPositionCommand;
import com.ibm.wps.command.pagegroups.SwitchPagePositionCommand;
import com.ibm.wps.command.themes.GetAllThemesCommand;
import com.ibm.wps.command.themes.GetPortalDefaultThemeCommand;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageGroupList;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.turbine.om.security.IBMTurbineUser;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * Lets the administrator manage page groups and their pages.
 * <p>
 * Portlet for managing page groups and their pages. The view chooses a JSP and
 * its save URI from the state kept in the portlet session.
 * <p>
 * Portlet that handles page group actions: adding pages, setting their titles and markups, and
 * choosing which portlets a page allows.
 * <p>
 * Portlet controller for the page group customizer. Each action method reads the "whichSubmit"
 * button value, runs page or page group commands, and moves the screen flow by writing "STATE"
 * into the session. A failed command is logged and reported through "errorKey", and the flow
 * carries on.
 * <p>
 * Portlet for the page group Add and Edit forms. The whichSubmit parameter selects the action.
 * Submit writes through portal commands. ThemePreview, Cancel and SetTitles change only session
 * state.
 * <p>
 * Implements ActionListener so the portlet receives action events besides the rendering it
 * inherits from PortletAdapter.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2001, 2002 - All Rights reserved.";
	
	// Action names
	private static final String MAIN = "MAIN";
	/**
	 * These action names equal the literal strings that doView passes to DefaultPortletAction and
	 * that actionPerformed compares, so a rename must change those literals as well. Each name
	 * corresponds to one screen of doView and one action method.
	 */
	private static final String EDIT = "EDIT";
	private static final String ADD = "ADD";
	private static final String DELETE = "DELETE";
	private static final String ORDER = "ORDER";
	private static final String ADD_PAGE = "ADD_PAGE";
	private static final String REFERENCE_PAGE = "REFERENCE_PAGE";
	private static final String ADD_PAGE_CHOOSE_TYPE = "ADD_PAGE_CHOOSE_TYPE";
	private static final String DEFINE_PAGE_PORTLETS = "DEFINE_PAGE_PORTLETS";
	private static final String ADD_PAGE_PORTLETS = "ADD_PAGE_PORTLETS";
	private static final String DELETE_PAGE = "DELETE_PAGE";
	private static final String EDIT_PAGE_SELECTION = "EDIT_PAGE_SELECTION";
	private static final String EDIT_PAGE = "EDIT_PAGE";
	private static final String EDIT_REF_PAGE = "EDIT_REF_PAGE";
	private static final String ORDER_PAGE = "ORDER_PAGE";
	private static final String TITLES = "TITLES";
	private static final String EDIT_TITLE = "EDIT_TITLE";

	// Selection keys
	private static final String SELECTED_PAGEGROUP = "SELECTED_PAGEGROUP";
	/**
	 * SELECTED_PAGEGROUP and SELECTED_PAGE hold object id strings, not names.
	 * setSessionAttributesForSelPgGrpAndState and setSessionAttributesForPgAndState store the
	 * trimmed form value, and findMatchingPageGroupStub and findMatchingPageStub turn it back into
	 * an ObjectID. SELECTED_EDITABLE_PAGEGROUP is written only by the ManageEditable button, to
	 * preselect the second list on the main screen.
	 */
	private static final String SELECTED_EDITABLE_PAGEGROUP = "SELECTED_EDITABLE_PAGEGROUP";
	private static final String SELECTED_PAGE = "SELECTED_PAGE";
	
	/**
	 * STATE names the screen doView renders next. RETURN_STATE records which Add or Edit screen
	 * the titles dialog goes back to; returnFromActionTitles copies it into STATE and removes it.
	 */
	private static final String STATE = "STATE";
	private static final String RETURN_STATE = "RETURN_STATE";


	// Page Group state names
	private static final String STATE_MAIN =	    "STATE_MAIN";
	/**
	 * Each state value selects one branch of doView. The action methods move between them by
	 * writing the literal value into the session under STATE.
	 */
	private static final String STATE_ADD = 		"STATE_ADD";
	private static final String STATE_EDIT = 		"STATE_EDIT";
	private static final String STATE_DELETE = 		"STATE_DELETE";
	private static final String STATE_REORDER = 	"STATE_REORDER";

	// Page state names
	private static final String STATE_ADD_PAGE = 			 	"STATE_ADD_PAGE";
	private static final String STATE_REFERENCE_PAGE = 			"STATE_REFERENCE_PAGE";
	/**
	 * The page-type choice screen is reached only when the user may both create new pages and
	 * derive from existing ones, as decided in actionEditPageSelection.
	 */
	private static final String STATE_CHOOSE_ADD_PAGE_TYPE = 	"STATE_CHOOSE_ADD_PAGE_TYPE";
	private static final String STATE_DELETE_PAGE = 		 	"STATE_DELETE_PAGE";
	private static final String STATE_DEFINE_PAGE_PORTLETS = 	"STATE_DEFINE_PAGE_PORTLETS"; 
	private static final String STATE_ADD_PAGE_PORTLETS = 	 	"STATE_ADD_PAGE_PORTLETS";

	/**
	 * The edit selection state is the hub for page work: the add, delete, edit, portlet definition
	 * and reference flows return to it when they finish or are cancelled.
	 */
	private static final String STATE_EDIT_SELECTION_PAGE =	"STATE_EDIT_SELECTION_PAGE";
	private static final String STATE_EDIT_PAGE = 			"STATE_EDIT_PAGE";
	/**
	 * Derived pages, those with a parent page, get the reference edit state, whose action changes
	 * only the name.
	 */
	private static final String STATE_EDIT_REF_PAGE = 		"STATE_EDIT_REF_PAGE";

	private static final String STATE_REORDER_PAGE = 		"STATE_REORDER_PAGE";
	
	// Title states
	private static final String STATE_TITLES = 		"STATE_TITLES";
	/**
	 * The two title states render JSPs from /WEB-INF/theme/html/ rather than the page group
	 * folder. The Add and Edit forms enter them through their SetTitles button.
	 */
	private static final String STATE_EDIT_TITLE = 	"STATE_EDIT_TITLE";
	
	// Row and column Ids for portlet placement on page
	private static final String ROW_ID = "1";
	/**
	 * actionAddPage passes the same two values as literal component descriptor keys: "1" for the
	 * first component it adds to a new page, and "2" for each column placed under that component.
	 */
	private static final String COLUMN_ID = "2";

	// Page Group JSP pages
	private static final String JSP_MAIN =		"PageGroupsMain.jsp";
	/**
	 * doView resolves these JSP names under /WEB-INF/pagegroup/html/; only the two title JSPs come
	 * from a different folder.
	 */
	private static final String JSP_ADD = 		"PageGroupsAdd.jsp";
	private static final String JSP_EDIT = 		"PageGroupsEdit.jsp";
	private static final String JSP_DELETE =  	"PageGroupsDelete.jsp";

	// Page JSP pages
	private static final String JSP_ADD_PAGE = 					"PagesAdd.jsp";
	private static final String JSP_REFERENCE_PAGE = 			"PagesReference.jsp";
	private static final String JSP_DEFINE_PAGE_PORTLETS = 		"PagesAssignPortlets.jsp";
	private static final String JSP_ADD_PAGE_PORTLETS =			"PagesAddPortlets.jsp";
	private static final String JSP_ADD_PAGE_CHOOSE_TYPE = 		"PagesAddType.jsp";
	private static final String JSP_DELETE_PAGE = 				"PagesDelete.jsp";
	private static final String JSP_EDIT_SELECT_PAGE = 			"PagesEditSelection.jsp"; 

	private static final String JSP_ORDER_PAGE = 		"PagesOrder.jsp";

	private static final String JSP_ORDER = 			"PageGroupsOrder.jsp";
	private static final String JSP_EDIT_PAGE = 		"PagesEdit.jsp";
	private static final String JSP_EDIT_REF_PAGE = 		"PagesEditRef.jsp";
	
	private static final String JSP_TITLES =    			"Titles.jsp";
	private static final String JSP_EDIT_TITLE =    		"TitlesEdit.jsp";
	

	// Attribute names

	public static final String ATTRIBUTE_PAGEGROUPNAME = "PageGroupName";
	/**
	 * These public values match the request parameter names the main screen posts for the selected
	 * group. actionMain reads "PageGroupName" and "EditablePageGroupName" as literals of the same
	 * value.
	 */
	public static final String ATTRIBUTE_EDITABLE_PAGEGROUPNAME = "EditablePageGroupName";
	
	/**
	 * getCheckedMarkupAttribute and getCheckedStateForMarkups write this value, or an empty
	 * string, into markupChecked. The forms take that vector as the checkbox state for each
	 * markup.
	 */
	private static final String CHECKED = "checked";
	
	/**
	 * Theme id "0" is the entry doView inserts at the head of the theme list for the portal
	 * default theme. getThemeDir resolves it through the portal default, and actionEdit treats it
	 * as the group having no theme of its own.
	 */
	private static final String DEFAULT_THEME_ID = "0";

	/**
	 * Renders the screen named by the session STATE. Each branch collects its data into request
	 * attributes, points jspName at its JSP and stores in saveURI a URI carrying the action name
	 * that actionPerformed maps back to the matching action method. The form posted from a screen
	 * is therefore handled by that screen's action. A state matching no branch renders
	 * PageGroupsMain.jsp without any of those attributes.
	 */
	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {

		if (getPortletLog().isDebugEnabled())
			getPortletLog().debug(
				"PageGroupManager(doView): entering doView()...");

		// Fallback JSP for a STATE value that no branch below handles.
		String jspName = "PageGroupsMain.jsp";
		PortletSession session = request.getPortletSession();

		// Figure out what state we should be in: whether we are displaying the main page
		// or the add page or delete page.

		String state = (String) session.getAttribute("STATE");

		// Must be first time through the portlet.  Set the default state to STATE_MAIN.

		if (state == null) {
			// A new session has no STATE; storing STATE_MAIN here makes the first action and
			// render start from the main screen.
			state = "STATE_MAIN";
			session.setAttribute("STATE", state);
		}

		// Default folder for the page group and page screens; the two title branches switch it to
		// the theme folder.
		String jspPath = "/WEB-INF/pagegroup/html/";

		if (state.equals("STATE_MAIN")) {
			// Retrieve the current page that the user may have selected
			String currentPageGroupId =
				(String) session.getAttribute("SELECTED_PAGEGROUP");
			// The main screen preselects the page group chosen last, whose id actionMain stored.
			if (currentPageGroupId != null)
				request.setAttribute("currentPage", currentPageGroupId);

			/* Need to show page groups and ids */
			Vector ids = new Vector();
			// The same permissions vector is reused: first with MANAGE for the managed list, then
			// cleared and refilled with EDIT and VIEW for the second list. getPageGroupInfo
			// accepts a group when any one of the listed permissions passes.
			Vector permissions = new Vector();
			permissions.addElement(com.ibm.wps.services.authorization.Permission.MANAGE);
			// With extra filtering on, system page groups are left out of this MANAGE list even
			// when the user holds MANAGE on them.
			Vector pageGroups =
				getPageGroupTitles(request, permissions, ids, true);

			request.setAttribute("pages", pageGroups);
			request.setAttribute("ids", ids);

			// Retrieve the current editable page group that the user selected.
			String currentEditablePageGroup =
				(String) session.getAttribute("SELECTED_EDITABLE_PAGEGROUP");
			if (currentEditablePageGroup != null)
				request.setAttribute(
					"currentEditablePageGroup",
					currentEditablePageGroup);

			/* Need to show editable and viewable page groups and ids */
			Vector editIds = new Vector();
			// shouldAddPageGroup drops EDIT and VIEW matches on groups the user can also manage.
			// As a result, a group appears in at most one of the two lists.
			permissions.removeAllElements();
			permissions.addElement(com.ibm.wps.services.authorization.Permission.EDIT);
			permissions.addElement(com.ibm.wps.services.authorization.Permission.VIEW);
			Vector editAndViewPageGroups = getPageGroupTitles(request, permissions, editIds, true);
            request.setAttribute("editablePageGroups",editAndViewPageGroups);
			request.setAttribute("editIds", editIds);

            //set the boolean that signals MANAGE ALL tab should be shown
            request.setAttribute("manageAll","true");
			User user = getUser(request);
			
			// Check if the user can create any page group.
			// Log an error if the check fails.
			try {
				// CREATE on ObjectID.ANY asks whether the user may create any page group at all.
				// If the check throws, createRights stays unset and the screen behaves as if the
				// right were missing.
				if (com.ibm.wps.services.authorization.AccessControl.hasPermission(
					user, 
					com.ibm.wps.services.authorization.Permission.CREATE,
					com.ibm.wps.services.authorization.ObjectType.PAGE_GROUP,
					com.ibm.wps.util.ObjectID.ANY))
					request.setAttribute("createRights", "true");
			} catch (DataBackendException ex) {
				if (getPortletLog().isErrorEnabled())
				{
					getPortletLog().error("doView - AccessControl.hasPermission() create for page group failed.", ex);
				}
			}

			// The MAIN action routes the posted main form to actionMain.
			PortletAction mainAction = new DefaultPortletAction("MAIN");
			PortletURI main_uri = response.createURI();
			main_uri.addAction(mainAction);
			request.setAttribute("saveURI", main_uri.toString());

		} else if (state.equals("STATE_ADD")) {
			// Add the default option first
			String defaultThemeText = getDefaultThemeText(request);

			Vector themeIds = new Vector();
			Vector themes = getThemes(request, themeIds);
			themes.insertElementAt(defaultThemeText, 0);
			themeIds.insertElementAt("0", 0);

			// If user has chosen a particular theme retain that for display
			String currentThemeId =
				(String) session.getAttribute("currentTheme");
			if (currentThemeId == null)
				currentThemeId = "0";
			request.setAttribute("selectedTheme", currentThemeId);
			// themeDir is set by a ThemePreview to the resource root of the previewed theme. An
			// empty string is passed when no preview has been done yet.
			String themeDir = (String) session.getAttribute("themeDir");
			if (themeDir == null)
				themeDir = "";

			request.setAttribute("themes", themes);
			request.setAttribute("themeIds", themeIds);
			request.setAttribute("themeDir", themeDir);

			// currentName carries the name typed before a rejected submit or a titles detour. It
			// is removed after one use, so a later fresh Add starts with an empty name.
			String currentName = (String) session.getAttribute("currentName");
			if (currentName != null) {
				request.setAttribute("currentName", currentName);
				session.removeAttribute("currentName");
			}

			// Need to show Markup
			setAllPageGroupMarkupAttributes(request, null);


			PageGroupUtil.setOtherLanguageAttribute(
				request,
				getPortletLog());

			jspName = "PageGroupsAdd.jsp";

			PortletAction addAction = new DefaultPortletAction("ADD");
			PortletURI add_uri = response.createURI();
			add_uri.addAction(addAction);
			request.setAttribute("saveURI", add_uri.toString());

		} else if (state.equals("STATE_EDIT")) {
			// Edit works on the group whose id actionMain stored as SELECTED_PAGEGROUP.
			String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");

			PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);

			// A name from a rejected submit or from the titles dialog takes precedence over the
			// stored name. Unlike the Add branch, it is not removed here;
			// resetPageGroupSessionAttributes clears it when the edit ends.
			String currentPage = (String) session.getAttribute("currentName");
			if (currentPage == null)
				currentPage = stub.getName();
			request.setAttribute("currentPage", currentPage);

			// Set the markup locales content to edit.
			setAllPageGroupMarkupAttributes(request, stub);
			
			PageGroupUtil.setOtherLanguageAttribute(request, getPortletLog());

			Vector themeIds = new Vector();
			Vector themes = getThemes(request, themeIds);

			String defaultThemeText = getDefaultThemeText(request);
			themes.insertElementAt(defaultThemeText, 0);
			themeIds.insertElementAt("0", 0);

			request.setAttribute("themes", themes);
			request.setAttribute("themeIds", themeIds);

			// Theme preselection falls back in order: a theme chosen earlier in this edit, then
			// the group's own theme, then "0" for the portal default.
			String currentThemeId = (String) session.getAttribute("currentTheme");
			if (currentThemeId == null) {
				currentThemeId = (String) getPageGroupThemeId(stub);
				if (currentThemeId == null)
					currentThemeId = "0";
			}
			request.setAttribute("currentTheme", currentThemeId);
			// The preview directory is resolved from the preselected theme on each render of the
			// Edit form, so the preview follows the theme selection.
			String themeDir = getThemeDir(request, currentThemeId);
			if (themeDir != null)
				request.setAttribute("themeDir", themeDir);

			jspName = "PageGroupsEdit.jsp";

			PortletAction editAction = new DefaultPortletAction("EDIT");
			PortletURI edit_uri = response.createURI();
			edit_uri.addAction(editAction);
			request.setAttribute("saveURI", edit_uri.toString());

		} else if (state.equals("STATE_DELETE")) {
			String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");

			PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);
			// The delete confirmation names the group by its localized title, with the inactive
			// marking left to buildTitleOrName.
			String currentPageGroupTitle = buildTitleOrName(request, new Vector(), stub.getTitle(request.getLocale()), stub.getName(), true, stub.isActive(), false);

			/* Send in the title of the page group to delete */
			request.setAttribute("currentPageGroupTitle", currentPageGroupTitle);

			// Show pages in the group
			Vector ids = new Vector();
			// The group's page titles are listed so the user sees which pages the delete also
			// removes; actionDelete deletes them right after the group.
			Vector pages = findPagesForSelectedPageGroup(request, true, ids);

			request.setAttribute("pages", pages);
			request.setAttribute("ids", ids);


			jspName = "PageGroupsDelete.jsp";

			PortletAction deleteAction = new DefaultPortletAction("DELETE");
			PortletURI del_uri = response.createURI();
			del_uri.addAction(deleteAction);
			request.setAttribute("saveURI", del_uri.toString());


		} else if (state.equals("STATE_REORDER")) {

			/* Now page groups and ids */
			Vector ids = new Vector();
			Vector permissions = new Vector();
			permissions.addElement(com.ibm.wps.services.authorization.Permission.MANAGE);			
			// Reordering lists the same MANAGE-filtered groups as the main screen.
			// updatePageGroupPosition computes positions in this same list, so the order the user
			// sees is the order that moves.
			Vector pageGroups =
				getPageGroupTitles(request, permissions, ids, true);

			request.setAttribute("pages", pageGroups);
			request.setAttribute("ids", ids);

			/* Include the current selection */
			String currentPageGroupId =
				(String) session.getAttribute("SELECTED_PAGEGROUP");
			request.setAttribute("currentPage", currentPageGroupId);

			jspName = "PageGroupsOrder.jsp";

			PortletAction orderPageGroupAction =
				new DefaultPortletAction("ORDER");
			PortletURI order_pagegroup_uri = response.createURI();
			order_pagegroup_uri.addAction(orderPageGroupAction);
			request.setAttribute("saveURI", order_pagegroup_uri.toString());

		} else if (state.equals("STATE_ADD_PAGE")) {
			PageGroupStub groupStub =
				getSelectedPageGroupStub(request, session);
			// currentPageGroup is the title shown above the page form; it is null when the session
			// holds no valid group.
			String currentPageGroupTitle =
				buildNameTitleFromStub(request, groupStub);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

			String currentName = (String) session.getAttribute("currentName");
			if (currentName != null) {
				request.setAttribute("currentName", currentName);
				session.removeAttribute("currentName");
			}
				
            // Need to show Markup
			setAllPageMarkupAttributes(request, groupStub, null);
			
			PageGroupUtil.setOtherLanguageAttribute(
				request,
				getPortletLog());

			jspName = "PagesAdd.jsp";

			PortletAction addPageAction = new DefaultPortletAction("ADD_PAGE");
			PortletURI add_page_uri = response.createURI();
			add_page_uri.addAction(addPageAction);
			request.setAttribute("saveURI", add_page_uri.toString());

		} else if (state.equals("STATE_REFERENCE_PAGE")) {
			String currentPageGroupTitle =
				getSelectedPageGroupTitle(request, session);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

			// These four vectors were stored by canUserCreateOrDeriveAnyPages while the edit
			// selection screen rendered. They list derivable pages grouped by page group, and
			// index i of each vector describes the same group.
			Vector groupTitles = (Vector)session.getAttribute("groupTitles");
			Vector pageTitleVectors = (Vector)session.getAttribute("pageTitleVectors");

			Vector groupIds = (Vector)session.getAttribute("groupIds");
			Vector pageIdVectors = (Vector)session.getAttribute("pageIdVectors");
			
			/* Need pass around several objects that are updated at several jsp pages */
			request.setAttribute("groupTitles", groupTitles);
			request.setAttribute("pageTitleVectors", pageTitleVectors);

			request.setAttribute("groupIds", groupIds);
			request.setAttribute("pageIdVectors", pageIdVectors);

			/* Initially choose the first page group. */
			String currentGroupId = (String)session.getAttribute("currentGroupId");
			// Without a chosen group, the first group is selected and kept in the session. The
			// page list rendered then matches what a later ChangePageGroups or Submit reads.
			if (currentGroupId == null)
			{
				currentGroupId = (String)(groupIds.firstElement());
				session.setAttribute("currentGroupId", currentGroupId);
			}
			request.setAttribute("currentGroupId", currentGroupId);

			/* Pass on the current page id when one is set */
			String currentPageId = (String)session.getAttribute("currentPageId");
			// currentPageId and currentAdminName are refilled by actionAddReferencePage after a
			// rejected submit, so the form keeps the user's choices.
			if (currentPageId != null)
			    request.setAttribute("currentPageId", currentPageId);
			
			/* Default Administrator Nick Name */
			String currentAdminName = (String)session.getAttribute("currentAdminName");
			if (currentAdminName != null)
			    request.setAttribute("currentAdminName", currentAdminName);			

			jspName = "PagesReference.jsp";

			PortletAction referencePageAction = new DefaultPortletAction("REFERENCE_PAGE");
			PortletURI reference_page_uri = response.createURI();
			reference_page_uri.addAction(referencePageAction);
			request.setAttribute("saveURI", reference_page_uri.toString());
			
		} else if (state.equals("STATE_DELETE_PAGE")) {
			// The confirmation shows the page named by SELECTED_PAGE, which
			// setSessionAttributesForPgAndState stored when DeletePage was pressed.
			String currentPageTitle = getSelectedPageTitle(request, session);
			request.setAttribute("currentPageTitle", currentPageTitle);

			jspName = "PagesDelete.jsp";

			PortletAction delPageAction = new DefaultPortletAction("DELETE_PAGE");
			PortletURI del_page_uri = response.createURI();
			del_page_uri.addAction(delPageAction);
			request.setAttribute("saveURI", del_page_uri.toString());

		} else if (state.equals("STATE_EDIT_SELECTION_PAGE")) {
			String currentPageGroupTitle =
				getSelectedPageGroupTitle(request, session);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

			/* Pages of the selected group that the user can manage */
			Vector ids = new Vector();
			// Only pages on which the user holds MANAGE are offered for editing. ids is filled in
			// the same order as pages.
			Vector pages = findPagesUserCanManageForSelectedPageGroup(request, true, ids);

			request.setAttribute("pages", pages);
			request.setAttribute("ids", ids);

			/* Retrieve the current page that the user may have selected here */
			String currentPageId =
				(String) session.getAttribute("SELECTED_PAGE");
			request.setAttribute("currentPage", currentPageId);

			// Besides deciding whether the create button appears, canUserCreateOrDeriveAnyPages
			// stores the derivable-page vectors in the session. actionEditPageSelection later
			// tests them to choose between creating and deriving a page.
			if (canUserCreateOrDeriveAnyPages(request))
				request.setAttribute("createRights", "true");

			jspName = "PagesEditSelection.jsp";

			PortletAction selPageEditAction =
				new DefaultPortletAction("EDIT_PAGE_SELECTION");
			PortletURI sel_edit_page_uri = response.createURI();
			sel_edit_page_uri.addAction(selPageEditAction);
			request.setAttribute("saveURI", sel_edit_page_uri.toString());

		} else if (state.equals("STATE_EDIT_PAGE")) {
			PageGroupStub groupStub =
				getSelectedPageGroupStub(request, session);
			String currentPageGroupTitle =
				buildNameTitleFromStub(request, groupStub);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

            PageStub pageStub =
				findMatchingPageStub(request);

			String currentPage = null;

			// A pending name from a rejected submit or from the titles dialog wins over the stored
			// page name.
			String currentName = (String) session.getAttribute("currentName");
			if (currentName != null)
				currentPage = currentName;
			else
				currentPage = pageStub.getName();
			request.setAttribute("currentPage", currentPage);

            // Need to show Markup
			setAllPageMarkupAttributes(request, groupStub, pageStub);
			
			PageGroupUtil.setOtherLanguageAttribute(
				request,
				getPortletLog());
				
			jspName = "PagesEdit.jsp";

			PortletAction editPageAction = new DefaultPortletAction("EDIT_PAGE");
			PortletURI edit_page_uri = response.createURI();
			edit_page_uri.addAction(editPageAction);
			request.setAttribute("saveURI", edit_page_uri.toString());

		} else if (state.equals("STATE_EDIT_REF_PAGE")) {
			// A derived page shows only its name, matching actionEditRefPage, which changes
			// nothing else.
			String currentPageGroupTitle =
				getSelectedPageGroupTitle(request, session);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

            PageStub pageStub =
				findMatchingPageStub(request);

			String currentPage = null;

			String currentName = (String) session.getAttribute("currentName");
			if (currentName != null)
				currentPage = currentName;
			else
				currentPage = pageStub.getName();
			request.setAttribute("currentPage", currentPage);
				
			jspName = "PagesEditRef.jsp";

			PortletAction editRefPageAction = new DefaultPortletAction("EDIT_REF_PAGE");
			PortletURI edit_ref_page_uri = response.createURI();
			edit_ref_page_uri.addAction(editRefPageAction);
			request.setAttribute("saveURI", edit_ref_page_uri.toString());

		} else if (state.equals("STATE_REORDER_PAGE")) {
			String currentPageGroupTitle = getSelectedPageGroupTitle(request, session);
			request.setAttribute("currentPageGroup", currentPageGroupTitle);

			/* obtain page title and page ids for selected PageGroup */
			Vector ids = new Vector();
			// Pages are listed in their stored order within the group. actionOrderPage looks up
			// the same list to find the neighbour to swap with.
			Vector pages = findPagesForSelectedPageGroup(request, true, ids);

			request.setAttribute("pages", pages);
			request.setAttribute("ids", ids);

			/* Retrieve the current page that the user may have selected here */
			String currentPageId = (String) session.getAttribute("SELECTED_PAGE");
			request.setAttribute("currentPage", currentPageId);

			jspName = "PagesOrder.jsp";

			PortletAction orderPageAction = new DefaultPortletAction("ORDER_PAGE");
			PortletURI order_page_uri = response.createURI();
			order_page_uri.addAction(orderPageAction);
			request.setAttribute("saveURI", order_page_uri.toString());

		} else if (state.equals("STATE_TITLES")) {
			// Show all titles
			PageGroupUtil.doViewTitles(
				session,
				request,
				getPortletLog(),
				getPortletConfig());

			jspName = "Titles.jsp";
			jspPath = "/WEB-INF/theme/html/";

			PortletAction titlesAction = new DefaultPortletAction("TITLES");
			PortletURI titles_uri = response.createURI();
			titles_uri.addAction(titlesAction);			
			request.setAttribute("saveURI", titles_uri.toString());
			
		} else if (state.equals("STATE_EDIT_TITLE")) {
			// Show the title edit view
			PageGroupUtil.doViewTitleEdit(
				session,
				request,
				getPortletLog(),
				getPortletConfig());

			jspName = "TitlesEdit.jsp";
			jspPath = "/WEB-INF/theme/html/";

			
			PortletAction titlesAction = new DefaultPortletAction("EDIT_TITLE");
			PortletURI edit_title_uri = response.createURI();
			edit_title_uri.addAction(titlesAction);			
			request.setAttribute("saveURI", edit_title_uri.toString());
			
        } else if (state.equals("STATE_CHOOSE_ADD_PAGE_TYPE")) {
            // This screen posts to actionAddPageChooseType, which picks between the new page form
            // and the reference form.
            jspName = "PagesAddType.jsp";
			
			PortletAction chooseAddPageTypeAction = new DefaultPortletAction("ADD_PAGE_CHOOSE_TYPE");
			PortletURI add_page_choose_type_uri = response.createURI();
			add_page_choose_type_uri.addAction(chooseAddPageTypeAction);			
			request.setAttribute("saveURI", add_page_choose_type_uri.toString());
			            
        } else if (state.equals("STATE_DEFINE_PAGE_PORTLETS")) {
            String currentPageTitle = getSelectedPageTitle(request, session);
			request.setAttribute("currentPageTitle", currentPageTitle);

            /* Get the current page using its id */
            String currentPageId =
                (String) session.getAttribute("SELECTED_PAGE");

			// The page comes from SELECTED_PAGE, as set when DefinePortlets was pressed on the
			// selection screen.
			PageStub stub = findMatchingPageStub(request, currentPageId);

			// A derived page with a restricting page somewhere up its parent chain gets the
			// inherited list display. A root page, or a derived one whose ancestors allow every
			// portlet, gets the radio buttons instead.
			if (isDerivedPage(stub) && doesPageHaveAnInheritedPortletList(getParentPageStub(stub))) {
			    
   			    /* Derived page whose parent has an inherited portlet list:
   			    setAttribute "hasInheritedList" for the display.
   			    */ 
                request.setAttribute("hasInheritedList", "true");  
                
	            /* Use the portlet titles from the inherited portlet list 
                   to display them on the UI. */ 
                
                Hashtable finalList = new Hashtable();
    		    // getPortletsForPage gathers the allowed, active portlets of this page and of its
    		    // ancestors into finalList. The list is keyed by object id, so a portlet allowed
    		    // at several levels is listed once.
    		    getPortletsForPage(getUser(request),request, stub, getPageMap(request), finalList);			    
                List pdList =PortletFilterUtil.sortHashtable(finalList);		         
			        
                // get titles using locale
                Locale locale= request.getLocale();
                Vector inheritedPortletTitles = new Vector();
                
	            // Passing null for ids keeps only the titles; the inherited list is shown, not
	            // edited.
	            convertPortletKeyListToVectorTitleIds(pdList, locale, inheritedPortletTitles, null);
                
                request.setAttribute("inheritedPortlets", inheritedPortletTitles);   
    		    
    		    /* This routine is used for restricted portlet case too */   		    
    		    updateRestrictedPortletKeys(session, request, stub);
			}		
            else  {
                
                /* Default options to using the page list */
                String radioButtonAllChecked = "checked";
                String radioButtonSomeChecked = "";

                /* The allowAllPortlets session object will be filled
                when the radio buttons get pushed.
                */ 
    			String allowAllPortlets =
    			        (String) session.getAttribute("allowAllPortlets");
    			// allowAllPortlets is seeded from the page's stored flag on the first render only.
    			// AddPortlets, DeletePortlet and ClearList later force it to "false", and Submit
    			// and Cancel in actionDefinePagePortlets remove it.
    			if (allowAllPortlets == null) 
    			{
    			    allowAllPortlets = "true";
                    if (stub.getAllPortletsAllowed() == false)
                        allowAllPortlets = "false";
                    session.setAttribute("allowAllPortlets", allowAllPortlets);
    			} 
    			
    			// Allow user defined portlets on current page
                if (allowAllPortlets.equals("false"))
                {
                    // Restricting portlets loads, or reuses, the editable key list in
                    // restrictedPortletKeys and shows it with the "some" radio button checked.
                    updateRestrictedPortletKeys(session, request, stub);
                    radioButtonAllChecked = "";
                    radioButtonSomeChecked = "checked";			             
                } 
    			// else no op assuming all is selected	                   

                request.setAttribute("allChecked", radioButtonAllChecked);
                request.setAttribute("someChecked", radioButtonSomeChecked);		
            }
		            
            jspName = "PagesAssignPortlets.jsp";
					
			PortletAction definePagePortletsAction = new DefaultPortletAction("DEFINE_PAGE_PORTLETS");
			PortletURI define_page_portlets_uri = response.createURI();
			define_page_portlets_uri.addAction(definePagePortletsAction);			
			request.setAttribute("saveURI", define_page_portlets_uri.toString());            
			
        } else if (state.equals("STATE_ADD_PAGE_PORTLETS")) {
            String currentPageTitle = getSelectedPageTitle(request, session);
			request.setAttribute("currentPageTitle", currentPageTitle);
			
			// The search fields are restored from the session when present, so the add-portlets
			// form keeps the last search.
			String searchType = (String) session.getAttribute("searchType");
			if (searchType!=null)
				request.setAttribute("searchType", searchType);
				
			String searchSubtype = (String) session.getAttribute("searchSubtype");
			if (searchSubtype!=null)
				request.setAttribute("searchSubtype", searchSubtype);
				
			String namecontains = (String) session.getAttribute("namecontains");
			if (namecontains!=null)
				request.setAttribute("namecontains", namecontains);
				
			String searchyear = (String) session.getAttribute("searchyear");
			if (searchyear!=null)
				request.setAttribute("searchyear", searchyear);

			String searchmonth = (String) session.getAttribute("searchmonth");
			if (searchmonth!=null)
				request.setAttribute("searchmonth", searchmonth);

			String searchday = (String) session.getAttribute("searchday");
			if (searchday!=null)
				request.setAttribute("searchday", searchday);
				
            jspName = "PagesAddPortlets.jsp";
					
			PortletAction addPagePortletsAction = new DefaultPortletAction("ADD_PAGE_PORTLETS");
			PortletURI add_page_portlets_uri = response.createURI();
			add_page_portlets_uri.addAction(addPagePortletsAction);
			request.setAttribute("saveURI", add_page_portlets_uri.toString());
        }
				
		// Every branch ends here. The title branches have replaced jspPath; the others use the
		// page group folder.
		getPortletConfig().getContext().include(
			jspPath + jspName,
			request,
			response);
	}

	/**
	 * Help mode includes one fixed JSP regardless of the session state.
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {

		PortletContext context = getPortletConfig().getContext();

		String jspPath = "/WEB-INF/pagegroup/html/help.jsp";
		context.include(jspPath, request, response);
	}

    /**
     * Edit mode likewise includes a single fixed JSP and ignores STATE.
     */
    public void doEdit( PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        String jspPath = "/WEB-INF/pagegroup/html/edit.jsp";
        context.include( jspPath, request, response );
    }

    /**
     * Keeps the editable list of allowed portlet ids in the session attribute
     * restrictedPortletKeys. On the first call the list is seeded from the page's current allowed
     * list, converted to object id strings. Later calls reuse the session copy, which
     * DeletePortlet, ClearList and the add-portlets Submit change, so unsaved edits survive
     * re-renders. The resulting titles and ids go to the request in matching order.
     */
    private void updateRestrictedPortletKeys(PortletSession session, PortletRequest request, PageStub stub) {
        Vector portletTitles =  new Vector();
        Vector portletIds =  new Vector();
        
        Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys"); 
        if (restrictedPortletKeys == null) {
            restrictedPortletKeys = new Vector();
            List list = getPageAllowedPortletList(request, stub); 
            
            // A failed query yields a null list, which leaves the seeded vector empty.
            for (int k=0; list != null && k<list.size(); ++k) {
                ObjectKey key = (ObjectKey)list.get(k);
                // Keys are stored as ObjectID strings. addAllowedPortletsToPage turns them back
                // into keys with ObjectKey.getObjectKey when the list is saved.
                restrictedPortletKeys.addElement(((ObjectID)key).toString());
            }
            
            session.setAttribute("restrictedPortletKeys", restrictedPortletKeys);
        }
        
        Locale locale = request.getLocale();
        convertPortletKeyListToVectorTitleIds(restrictedPortletKeys, locale, portletTitles, portletIds);
        
        request.setAttribute("portlets", portletTitles);
        request.setAttribute("ids", portletIds);
    }

    /**
     * Turns a list of portlet id strings or PortletDescriptor objects into display titles, and
     * optionally ids, appended to the given vectors. Elements of other types, and ids whose
     * descriptor cannot be found, are skipped in both vectors, so titles and ids stay aligned
     * index by index. The input order is kept.
     */
    private void convertPortletKeyListToVectorTitleIds(List portlets, Locale locale, Vector portletTitles, Vector portletIds) {
        for (int i = 0; i < portlets.size(); i++)  {
            //The list may hold portlet object id strings or the portlet descriptors themselves
            PortletDescriptor pd = null;
            String portletKeyStr = null;
            Object obj = portlets.get(i);
            if (obj instanceof String) {
                portletKeyStr = (String)obj;
                pd = findPortletDescriptor(ObjectKey.getObjectKey(portletKeyStr));
            }
            else if (obj instanceof PortletDescriptor) {
                pd = (PortletDescriptor)obj;
                portletKeyStr = pd.getObjectID().toString();
            }
            
            if (pd != null) { 
                portletTitles.addElement(buildPortletTitleName(pd, locale));
                // portletIds may be null when only titles are wanted, as for the inherited list.
                if (portletIds != null)
                    portletIds.addElement(portletKeyStr);
            }
        }
    }

    /**
     * True when the user has EDIT on the selected page group and either may create pages or may
     * derive from at least one page. As a side effect, the derivable-page vectors are written to
     * the session when any exist; the reference form and actionEditPageSelection read them from
     * there. Without EDIT on the group, nothing is looked up or stored.
     */
    private boolean canUserCreateOrDeriveAnyPages(PortletRequest request) {
        boolean rv=false;

        //Edit rights on the selected page group are needed before any pages can be created in it
        if (doesUserHaveEditOnSelectedPageGroup(request)) {
            //Check for the right to create pages
            boolean doesUserHavePageCreate = canUserCreatePages(request);
            
            boolean doesUserHaveAnyDerivePageRights=false;
            Vector groupIds = new Vector();
            Vector groupTitles = new Vector();
            Vector pageIdVectors = new Vector();
            Vector pageTitleVectors = new Vector();
            findGroupsAndPagesForPageReference(request, groupTitles, pageTitleVectors,
                                               groupIds, pageIdVectors);

            // A non-empty groupTitles means at least one derivable page with a known page group
            // was found.
            if (!groupTitles.isEmpty()) {
                PortletSession session = request.getPortletSession();
                
                session.setAttribute("groupTitles", groupTitles);
                session.setAttribute("pageTitleVectors", pageTitleVectors);
                session.setAttribute("groupIds", groupIds);
                session.setAttribute("pageIdVectors", pageIdVectors);
                
                doesUserHaveAnyDerivePageRights = true;
            }

            //If the user can create non-derived or derive any pages then return true
            if (doesUserHavePageCreate || doesUserHaveAnyDerivePageRights) {
                rv = true;
            }
        }

        return rv;
    }

    /**
     * Checks EDIT on the group in SELECTED_PAGEGROUP; a missing group and a failed check both give
     * false.
     */
    private boolean doesUserHaveEditOnSelectedPageGroup(PortletRequest request) {
        boolean rv=false;
        
        PageGroupStub grpStub = getSelectedPageGroupStub(request, request.getPortletSession());
        if (grpStub != null) {
            // The group's key is rebuilt as an ObjectID from its string form for the permission
            // call.
            ObjectID id = new ObjectID(((ObjectID)grpStub.getObjectKey()).toString());

            try {
                rv = AccessControl.hasPermission(getUser(request), Permission.EDIT, ObjectType.PAGE_GROUP, id);
            }
            catch (DataBackendException ex) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("doesUserHaveEditOnPageGroup - AccessControl.hasPermission() failed.", ex );
            }
        }

        return rv;
    }

    /**
     * CREATE on ObjectID.ANY asks whether the user may create pages in general; a backend failure
     * counts as no right.
     */
    private boolean canUserCreatePages(PortletRequest request) {
        boolean rv=false;
        
        //check if user can create pages
        try {
            rv = AccessControl.hasPermission(getUser(request), Permission.CREATE, ObjectType.PAGE, ObjectID.ANY);
        }
        catch (DataBackendException ex) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("canUserCreatePages - AccessControl.hasPermission() failed.", ex );
        }
        
        return rv;
    }
    
    /**
     * Buckets the pages the user may derive from by their page group, filling four parallel
     * vectors. groupTitles[i] and groupIds[i] describe a group; pageTitleVectors[i] and
     * pageIdVectors[i] hold that group's page titles and ids. groupObjectKeys keeps the order in
     * which groups were first met, so later pages of a known group find its index. For example,
     * pages A in G1, B in G2 and C in G1 give groupIds [G1, G2] and pageIdVectors [[A, C], [B]].
     */
    private void findGroupsAndPagesForPageReference(PortletRequest request, Vector groupTitles, Vector pageTitleVectors, Vector groupIds, Vector pageIdVectors) {
        Vector allPageStubs = getAllPagesThatUserCanDeriveFrom(request);
        
        if (!allPageStubs.isEmpty()) {
            Vector groupObjectKeys = new Vector();
            Locale locale = request.getLocale();
            for (int i = 0; i < allPageStubs.size(); i++) {
                PageStub pgStub = (PageStub) allPageStubs.elementAt(i);
                
                //is the parent page group in the vector already
                Vector pageTitleVector=null;
                Vector pageIdVector=null;
                ObjectKey grpKey = getPageGroupForPage(request, pgStub);
                // Pages for which no page group is found are left out.
                if (grpKey == null)
                    continue;
                
                //Since this group is not in the list yet, register details for it (title, id and a vector for page titles and ids)
                if (!groupObjectKeys.contains(grpKey)) {
                    // If the group stub cannot be built, the group is not registered and
                    // pageTitleVector stays null, so the page is skipped. A later page of the same
                    // group tries again.
                    try {
                        PageGroupStub groupStub = new PageGroupStub(grpKey);
                        groupObjectKeys.addElement(grpKey);
                        groupIds.addElement(((ObjectID)grpKey).toString());                                    
                        
                        String theName = groupStub.getName();
                        String theTitle = groupStub.getTitle(locale);
                        // The titles gathered so far are passed in as the existing strings for
                        // PageGroupUtil.buildTitleOrName.
                        String value = buildTitleOrName(request, groupTitles, theTitle, theName, true, groupStub.isActive(), false);
                        groupTitles.addElement(value);
                        
                        pageTitleVector = new Vector();
                        pageTitleVectors.addElement(pageTitleVector);

                        pageIdVector = new Vector();
                        pageIdVectors.addElement(pageIdVector);
                    }
                    catch (CommandException ex) {
                        if(getPortletLog().isErrorEnabled())
                            getPortletLog().error("findGroupsAndPagesForPageReference - new PageGroupStub failed.", ex );
                    }
                }
                else { //Get vector for page titles and ids from the cache
                   int index = groupObjectKeys.indexOf(grpKey);
                   pageTitleVector = (Vector)pageTitleVectors.elementAt(index);
                   pageIdVector = (Vector)pageIdVectors.elementAt(index);
                }

                if (pageTitleVector == null)
                    continue;

                // The page's own active flag is used, and the other titles of the same group are
                // passed as existing strings. Derived pages get both title and name.
                String adjustedTitle = buildNameTitleFromStub(request, pgStub, locale, false, pageTitleVector);
                
                //add page title to the list of page titles
                pageTitleVector.addElement(adjustedTitle);

                //add page id to the list of page ids
                pageIdVector.addElement(((ObjectID)pgStub.getObjectKey()).toString());
            }
        }
    }

	/**
	 * Returns the first group key the query reports for the page. It returns null when the list is
	 * empty or the command fails; with more than one group, later ones are ignored.
	 */
	private ObjectKey getPageGroupForPage(PortletRequest request, PageStub pgStub) {
        ObjectKey rv=null;
        
        try {
            QueryPageGroupForPageCommand cmd = new QueryPageGroupForPageCommand();
            cmd.setUser(getUser(request));
            cmd.setPage(pgStub);
            cmd.setPageMap(getPageMap(request));
            cmd.execute();

            List groups = cmd.getList(); 
            for (int u=0; u<groups.size(); ++u) {
                rv = (ObjectKey)groups.get(u);
                break; //get first object key
            }
        }
        catch (CommandException ex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("getPageGroupForPage - QueryPageGroupForPageCommand failed.", ex );
        }
        
        return rv;
	}

	/**
	 * With ignoreIfActive true, the page is presented as active whatever its flag, and a null list
	 * of other titles is replaced by an empty one. Derived pages pass useBothTitleAndName as true,
	 * so their display string is built from both title and name.
	 */
	private String buildNameTitleFromStub(PortletRequest request, PageStub stub, Locale locale, boolean ignoreIfActive, Vector otherPageTitles) {
		boolean isActive=true;
		
		if (!ignoreIfActive)
			isActive = stub.isActive();
		
		if (otherPageTitles == null)
			otherPageTitles = new Vector();
		
	    return buildTitleOrName(request, otherPageTitles, stub.getTitle(locale), stub.getName(), true, isActive, isDerivedPage(stub));
	}
    
	/**
	 * A page counts as derived when it has a parent page. If reading the parent fails, the page is
	 * treated as a root page.
	 */
	private boolean isDerivedPage(PageStub stub) {
		boolean rv=false;

		try {
			rv = (stub.getParent() != null);
		}
		catch (CommandException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("PageGroupManager(isDerivedPage) - page stub get parent failed.", ex );
		}
		
		return rv;
	}

	/**
	 * Returns the parent page stub. It returns null for a root page or when the lookup fails,
	 * which doesPageHaveAnInheritedPortletList treats as the end of the chain.
	 */
	private PageStub getParentPageStub(PageStub stub) {
		PageStub rv=null;

		try {
			rv = stub.getParent();
		}
		catch (CommandException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("PageGroupManager(getParentPageStub) - page stub get parent failed.", ex );
		}

		return rv;
	}

    /**
     * Uses the title for the locale and falls back to the descriptor's name when that title is
     * null or empty.
     */
    private String buildPortletTitleName(PortletDescriptor pd, Locale locale) {
        String rv="";
        
        String portletTitle = pd.getTitle(locale);
        if (portletTitle == null || portletTitle.equals(""))
            portletTitle = pd.getName();
        
        rv = portletTitle;
        
        return rv;
    }

    /**
     * @param portletKey
     * @return  The PortletDescriptor
     */
    private PortletDescriptor findPortletDescriptor(ObjectKey portletKey) {
        PortletDescriptor pd = null;
        try {
            // A backend failure is logged and yields null, which
            // convertPortletKeyListToVectorTitleIds skips.
            pd = PortletDescriptor.find(portletKey);
        }
        catch(DataBackendException dex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("PageGroupManager(findPortletDescriptor) - PortletDescriptor find failed.", dex );
        }
        
        return pd;
    }

    /**
     * Returns the display title of the group in SELECTED_PAGEGROUP, or null when no group is
     * found.
     */
    private String getSelectedPageGroupTitle(PortletRequest request, PortletSession session) {
        String rv = null;
        
        // The current page group, which is the title displayed above the page list part of the portlet
        PageGroupStub stub = getSelectedPageGroupStub(request, session);
		rv = buildNameTitleFromStub(request, stub);
        
        return rv;
    }

	/**
	 * Looks up the group by the id string in SELECTED_PAGEGROUP; null when none is stored or the
	 * query fails.
	 */
	private PageGroupStub getSelectedPageGroupStub(PortletRequest request, PortletSession session) {
		PageGroupStub rv=null;

		// The current page group, which is the title displayed above the page list part of the portlet
		String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
		rv = findMatchingPageGroupStub(request, currentPageGroupId);
		
		return rv;
	}

	/**
	 * Page group variant: uses the group's own active flag and its title without the name, and
	 * returns null for a null stub.
	 */
	private String buildNameTitleFromStub(PortletRequest request, PageGroupStub stub) {
		String rv=null;
		
		if (stub != null) {
			rv = buildTitleOrName(request, new Vector(), stub.getTitle(request.getLocale()), stub.getName(), 
			                      true, stub.isActive(), false);
		}
		
		return rv;
	}
	
    /**
     * Returns the display title of the page in SELECTED_PAGE, using the page's own active flag;
     * null when no page is found.
     */
    private String getSelectedPageTitle(PortletRequest request, PortletSession session) {
        String rv=null;
        
        // Display the current selected page (given its unique id)
        String currentPageId = (String)session.getAttribute("SELECTED_PAGE");
        PageStub stub = findMatchingPageStub(request, currentPageId);
        if (stub != null) {
			rv = buildNameTitleFromStub(request, stub, request.getLocale(), false, null);
        }
        
        return rv;
    }

    /**
     * Entry point for form posts. The action name carried by the URI that doView stored as saveURI
     * picks one action method. Names not listed leave the session untouched apart from errorKey.
     */
    public void actionPerformed(ActionEvent anEvent) throws PortletException {
        PortletLog log = getPortletLog();

        if(log.isDebugEnabled()) {
            log.debug("PageGroupManager(doActionEvent): entering doActionEvent()...");
        }

        DefaultPortletAction action = (DefaultPortletAction) anEvent.getAction();
        // The request is reached through the event; the cast to Event gives access to it.
        PortletRequest request = ((Event) anEvent).getRequest();
        PortletSession session = request.getPortletSession();

        if (log.isDebugEnabled())
            log.debug("PageGroupManager(doActionEvent): action name = "+action.getName());

        // errorKey is cleared first, so an error message shown on the next render comes from this
        // action only.
        session.removeAttribute("errorKey");
        if (action.getName().equals ("MAIN"))
            actionMain(request, session, log);
        else if (action.getName().equals ("ADD"))
            actionAdd(request, session, log);
        else if (action.getName().equals ("EDIT"))
            actionEdit(request, session, log);
        else if (action.getName().equals ("DELETE"))
            actionDelete(request, session, log);
        else if (action.getName().equals ("ORDER"))
            actionOrder(request, session, log);
        else if (action.getName().equals ("ADD_PAGE"))
            actionAddPage(request, session, log);
        else if (action.getName().equals ("REFERENCE_PAGE"))
            actionAddReferencePage(request, session, log);
        else if (action.getName().equals ("DELETE_PAGE"))
            actionDeletePage(request, session, log);
        else if (action.getName().equals ("EDIT_PAGE_SELECTION"))
            actionEditPageSelection(request, session, log);
        else if (action.getName().equals ("EDIT_PAGE"))
            actionEditPage(request, session, log);
        else if (action.getName().equals ("EDIT_REF_PAGE"))
            actionEditRefPage(request, session, log);
        else if (action.getName().equals ("ORDER_PAGE"))
            actionOrderPage(request, session, log);
        else if (action.getName().equals ("ADD_PAGE_CHOOSE_TYPE"))
            actionAddPageChooseType(request, session, log);
        else if (action.getName().equals ("DEFINE_PAGE_PORTLETS"))
            actionDefinePagePortlets(request, session, log);
        else if (action.getName().equals ("ADD_PAGE_PORTLETS"))
            actionAddPagePortlets(request, session, log);
        else if (action.getName().equals ("TITLES"))
            actionTitles(request, session, log);
        else if (action.getName().equals ("EDIT_TITLE"))
            actionEditTitle(request, session, log);
    }

	/**
	 * Builds display titles, and in ids the id strings, of page groups entitled to all users or to
	 * anonymous users. The two entitlement key sets are merged, ordered with
	 * sortPageGroupObjectsByOrdinal and looked up one by one. The default group is then moved to
	 * the front of both vectors, so they stay aligned.
	 */
	private Vector getPageGroupTitlesThatCanBeOrdered(PortletRequest request, Permission per, Vector ids) {
		Vector rv = new Vector();
		int defaultGroupPos = -1;
		
		try {
			//Collect the page group ids entitled to all users and to anonymous users
            Collection groupIds = AccessControl.getEntitlements(AccessControl.ANY_USER, ObjectType.PAGE_GROUP).keySet();
            Collection groupIdsAnonUsers = AccessControl.getEntitlements(AccessControl.ANY_ANONYMOUS_USER, ObjectType.PAGE_GROUP).keySet();

            // Ids already present from the all-users set are not added a second time.
            Iterator itAnon = groupIdsAnonUsers.iterator();
            //Add anonymous user group ids that aren't in the entitlements vector
            while (itAnon.hasNext()) {
                Object anonId = itAnon.next();
                if (!groupIds.contains(anonId)) //Did the entitlements vector have this group id?
                    groupIds.add(anonId);
            }
            	
            Iterator itAll = groupIds.iterator();
            
            // The elements here are ObjectIDs, so getGroupObjectOrdinal orders them by the id's
            // intValue rather than by a page group ordinal.
            Vector sortedObjectIds = sortPageGroupObjectsByOrdinal(itAll);
			Iterator it = sortedObjectIds.iterator();
	        Locale locale = request.getLocale();
			
			int k=0; //counter for the page group loop
			while (it.hasNext()) {
				String groupId = ((ObjectID)it.next()).toString();
                ids.addElement(groupId);
				
				//Look up the page group and build its display title
				PageGroupStub stub = findMatchingPageGroupStub(request, groupId);
				String theName = stub.getName();
				String theTitle = stub.getTitle(locale);
				String adjTitle = buildTitleOrName(request, rv, theTitle, theName, true, stub.isActive(), false);
				rv.addElement(adjTitle);
				
				// Position of the default group in the sorted order; -1 when none of the groups is
				// the default.
				if (stub.isDefault())
					defaultGroupPos = k;

				++k;
			}
		}
		catch(DataBackendException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("getPageGroupTitlesThatCanBeOrdered - AccessControl.getEntitlements() failed.", ex );
		}
		
        // Move the default page group to the front of the titles
		moveElementIntoFirstPosition(rv, defaultGroupPos);
		
		// Do the same to the IDs vector
		moveElementIntoFirstPosition(ids, defaultGroupPos);		

		return rv;
	}

	/**
	 * Moves the element at index to the front, shifting the earlier ones back by one; an index of
	 * 0 or less is a no-op.
	 */
	private void moveElementIntoFirstPosition(Vector v, int index) {
		if (index > 0) {
			Object obj = v.elementAt(index);
			v.removeElementAt(index);
			v.insertElementAt(obj, 0);
		}
	}

    /**
     * @param request
     * @param permissions - permissions the user must have for each returned page group, or null for no permission restriction
     * @param ids 
     * @param useExtraFiltering if true then use imported page group etc schemes to exclude certain page groups for this portlet.
     * @return
     */
    private Vector getPageGroupTitles(PortletRequest request, Vector permissions, Vector ids, boolean useExtraFiltering) {
        // Display titles rather than internal names; ids receives the matching id strings.
        return getPageGroupInfo(request, permissions, true, ids, useExtraFiltering);
    }
    
    /**
     * @param request
     * @param permissions - permissions the user must have for each returned page group, or null for no permission restriction
     * @param ids 
     * @return
     */
    private Vector getPageGroupNames(PortletRequest request, Vector permissions, Vector ids) {
        // Internal names of the groups. Callers pass null permissions to test name uniqueness
        // against every group in the page group map.
        return getPageGroupInfo(request, permissions, false, ids, true);
    }
    
    /**
     * @param request
     * @param permissions   A vector of permissions to check for the user (may be null for no permission checking)
     * @param useUITitles   If true then append UI titles to strings in rv vector, otherwise append internal names.
     * @param ids       if not null then returns the object ids for each page group in here
     * @param useExtraFiltering if true then use imported page group etc schemes to exclude certain page groups for this portlet.
     * @return
     */
    private Vector getPageGroupInfo(PortletRequest request, Vector permissions, boolean useUITitles, Vector ids, boolean useExtraFiltering) {
        // The root vector
        Vector pageGroups = new Vector();
        
        // Groups come from the page group map ordered by ordinal, so titles, names and ids appear
        // in display order.
        Vector map = getSortedPageGroupMap(request);

        Enumeration it = map.elements();
        Locale locale = request.getLocale();
        User user = getUser(request);
        
        for (int i = 0; it.hasMoreElements(); i++) {
            PageGroup thisPageGroup = (PageGroup) it.nextElement();
            boolean shouldAddThisPageGroup=true;

            //Determine if the page group should be added to the list, based on the permissions
            if (permissions != null && !permissions.isEmpty()) {
                ObjectID id = thisPageGroup.getID();
                shouldAddThisPageGroup=false;
                for (int p=0; p<permissions.size(); ++p) {
                    Permission per = (Permission)permissions.elementAt(p);
                    if (shouldAddPageGroup(thisPageGroup, id, user, per, useExtraFiltering)) {
                        shouldAddThisPageGroup = true;
                        break;
                    }
                }
            }
                
            if (shouldAddThisPageGroup) {
                String theName = thisPageGroup.getName();
                String theTitle = thisPageGroup.getTitle(locale);
                // pageGroups is passed as the existing strings, so PageGroupUtil.buildTitleOrName
                // can see what was already added.
                String value = buildTitleOrName(request, pageGroups, theTitle, theName, useUITitles, thisPageGroup.isActive(), false);
                pageGroups.addElement (value);
                // ids, when given, grows in step with pageGroups, one id string per accepted
                // group.
                if (ids != null)
                    ids.addElement(thisPageGroup.getID().toString());
            }
        }
        
        return pageGroups;
    }

    /**
     * Returns the pages the user may derive from: those the page list command reports with edit
     * rights and on which the user also holds DELEGATE. A failed permission check skips just that
     * page; a failed query returns an empty vector.
     */
    private Vector getAllPagesThatUserCanDeriveFrom(PortletRequest request) {
        Vector rv = new Vector();
        QueryPageListCommand command = new QueryPageListCommand();
        User user = getUser(request);
        command.setUser(user);
        command.setPageMap(getPageMap(request));
        try {
            command.execute();
            List list = command.getListWithEditRights();
            for (int m=0; m<list.size(); ++m) {
                PageStub pgStub = (PageStub)list.get(m);
                try {
                    //check if user has derive rights for this page
                    if (AccessControl.hasPermission(user, Permission.DELEGATE, ObjectType.PAGE, pgStub.getObjectKey())) {
                        rv.addElement(pgStub);
                        
                        getPortletLog().debug("    ====> found page that user can derive from = "+pgStub.getName());
                    }
                }
                catch(DataBackendException ex) {
                    if(getPortletLog().isErrorEnabled())
                        getPortletLog().error("getAllPagesThatUserCanDeriveFrom - AccessControl.hasPermission() failed.", ex );
                }
            }
        }
        catch (CommandException ex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("getAllPagesThatUserCanDeriveFrom - QueryPageListCommand failed.", ex );
        }
        return rv;
    }

    /**
     * Decides whether one permission admits a group. Without a permission, the group is admitted.
     * Otherwise the user must hold the permission. With extra filtering, an EDIT or VIEW match is
     * rejected when the user also holds MANAGE, and a MANAGE match is rejected for system groups.
     * Extra filtering only removes groups, and any backend failure rejects the group.
     */
    private boolean shouldAddPageGroup( PageGroup thisPageGroup, ObjectID id, User user, Permission per, boolean useExtraFiltering ) {


        boolean result = true;
        
        if ( per != null ) {

            try {
                if ( !AccessControl.hasPermission( user, per, ObjectType.PAGE_GROUP, id ) ) {
                    result = false;
                }

                if ( useExtraFiltering ) {
                    if ( ( per == Permission.EDIT || per == Permission.VIEW ) && AccessControl.hasPermission( user, Permission.MANAGE, ObjectType.PAGE_GROUP, id ) ) {
                        result = false;
                    }
                    else if ( per == Permission.MANAGE && thisPageGroup.isSystem() ) {
                        result = false;
                    }

                }
            } 
            
            catch ( DataBackendException ex ) {
                result = false;
                if ( getPortletLog().isErrorEnabled() ) {
                    getPortletLog().error( "shouldAddPageGroup - AccessControl.hasPermission() failed.", ex );
                }
            }
        }

        return result;
    }

    /**
     * The portal user comes from the RunData of the request.
     */
    private User getUser(PortletRequest request) {
        RunData runData = getRunData(request);
        return (User) runData.getUser();
    }

    /**
     * The page group map, page map and page group list are read from RunData attributes under
     * these keys. Each is null when RunData is missing or lacks the attribute.
     */
    private PageGroupMap getPageGroupMap(PortletRequest request) {
        return (PageGroupMap) getRunDataAttribute(getRunData(request), "wps.engine.pagegroup.map");
    }

    private PageMap getPageMap(PortletRequest request) {
        return (PageMap) getRunDataAttribute(getRunData(request), "wps.engine.page.map");
    }

    private PageGroupList getPageGroupList(PortletRequest request) {
        return (PageGroupList) getRunDataAttribute(getRunData(request), "wps.engine.pagegroup.list");
    }

    private RunData getRunData(PortletRequest request) {
        return RunData.from(request);
    }

    /**
     * Returns null for a null RunData instead of failing.
     */
    private Object getRunDataAttribute(RunData runData, String s) {

        Object result = null;

        if (runData != null) {
            result = runData.getAttribute(s);
        }

        return result;
    } 

    /**
     * Page groups of the map in ascending ordinal order.
     */
    private Vector getSortedPageGroupMap(PortletRequest request) {

        PageGroupMap map = getPageGroupMap(request);
        Iterator it = map.iterator();
        
        Vector result = sortPageGroupObjectsByOrdinal(it); 
       
        return result; 

    }

    /**
     * Insertion sort by getGroupObjectOrdinal. Each new element goes before the first one with a
     * strictly greater ordinal, so equal ordinals keep their input order. Example: ordinals 5, 3,
     * 5', 1 build [5], then [3, 5], then [3, 5, 5'] and finally [1, 3, 5, 5'].
     */
    private Vector sortPageGroupObjectsByOrdinal(Iterator it) {

        Vector result = new Vector();

        int i = 0;
        while (it.hasNext()) {

            Object pageGroup = it.next();
         
            if (i == 0) {

                result.addElement(pageGroup);
   
            }
            else {

                // we need to add to the order in which they should be displayed
                addPageGroupObjectToSorted(result, pageGroup);
      
            }
            
            i++;
           
        }
        
        return result;
    }

    /**
     * Inserts group before the first element whose ordinal is larger, or appends it when there is
     * none; the vector must already be sorted.
     */
    private void addPageGroupObjectToSorted(Vector sorted, Object group) {
        
        int ordinal = getGroupObjectOrdinal(group);

        boolean wasAdded = false;

        // go through list and when we find one with a greater ordinal than the one passed in
        // insert the new one into the sorted vector at the index of the existing page group
      
        for (int i = 0; i < sorted.size(); i ++) {

            Object oldGroup = sorted.elementAt(i); 
        
            
            int oldOrdinal = getGroupObjectOrdinal(oldGroup); 
            if (oldOrdinal > ordinal) {

                // shift existing ones down to make room for this one
                sorted.insertElementAt(group, i);

                wasAdded = true;
  
                break;
            }
        }
  
       // if we were not able to add it, we need to add it at the end
        if (!wasAdded) {    
            sorted.addElement(group);
        
        }

    }

    /**
     * Ordinal for the three kinds of object that get sorted: a PageGroup's ordinal, an ObjectID's
     * intValue, or a PageGroupStub's ordinal. Any other object gets -1.
     */
    private int getGroupObjectOrdinal(Object group) {

        int ordinal = -1;
        if (group instanceof PageGroup) {
            PageGroup pgGroup = (PageGroup)group;
            ordinal = pgGroup.getOrdinal();
            
        }
        else if ( group instanceof ObjectID ) {
            ordinal = ((ObjectID)group).intValue();
            
        }
        else if ( group instanceof PageGroupStub ) {
            PageGroupStub stub = (PageGroupStub)group;
            ordinal = stub.getOrdinal();
            
        }
        
        return ordinal;

    }
    

    /**
     * Finds a group by its display title or internal name rather than by id. The strings are
     * collected without permission restriction, and the first group whose string matches is
     * queried. A null name, a name not in the list or a failed query gives null.
     */
    private PageGroupStub findMatchingPageGroupStub(PortletRequest request, String name, boolean useUIName) {

        PageGroupStub result = null;

        if ( name != null ) {
            
            Vector names = null;
            Vector ids = new Vector();

            if ( useUIName ) {
                names = getPageGroupTitles(request, null, ids, false);
            }
            else {
                names = getPageGroupNames(request, null, ids);
            }
            
            if ( names.contains( name ) ) {
                int index = names.indexOf( name );

                ObjectID id = (ObjectID)ids.elementAt( index );

               ObjectKey key = ObjectKey.getObjectKey( id );

                QueryPageGroupCommand command = new QueryPageGroupCommand();
                command.setUser( getUser(request) );
                command.setPageGroupList( getPageGroupList( request ) );
                command.setPageGroupMap( getPageGroupMap( request ) );
                command.setPageMap( getPageMap( request ) );
                command.setPageGroupKey( key ); 

                try {
                    command.execute();

                    result = command.getPageGroupStub();
                }
                catch( CommandException ex ) {
                    if ( getPortletLog().isErrorEnabled() ) {
                        getPortletLog().error( "findMatchingPageGroupStub: QueryPageGroupCommand failed.", ex );
                    }
                }
            }

        }

        return result;
    }

    /**
     * Queries a group by its object id string, passing the user and the three navigation
     * structures from RunData. A null id gives null without a query. A failed command is logged
     * and also gives null, which callers use to skip their work.
     */
    private PageGroupStub findMatchingPageGroupStub( PortletRequest request, String idStr ) {
        PageGroupStub result = null;

        if ( idStr != null ) {

            ObjectID id = new ObjectID( idStr );
            ObjectKey key = ObjectKey.getObjectKey( id );

            QueryPageGroupCommand command = new QueryPageGroupCommand();
            command.setUser( getUser(request) );
            command.setPageGroupList( getPageGroupList( request ) );
            command.setPageGroupMap( getPageGroupMap( request ) );
            command.setPageMap( getPageMap( request ) );
            command.setPageGroupKey( key ); 

            try {
                command.execute();

                result = command.getPageGroupStub();
            }
            catch( CommandException ex ) {
                if ( getPortletLog().isErrorEnabled() ) {
                    getPortletLog().error( "findMatchingPageGroupStub: QueryPageGroupCommand failed.", ex );
                }
            }

        }

        return result;

    }

    /**
     * Internal names of the pages in the selected group. They keep the admin name of a new or
     * renamed derived page unique within that group.
     */
    private Vector findPageAdminNamesForSelectedPageGroup(PortletRequest request) {

        Vector result = new Vector();

        PortletSession session = request.getPortletSession();

        String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
        Vector pageStubs = findPagesForPageGroup( request, currentPageGroupId, false, null );

        for (int i = 0; i < pageStubs.size(); i++ ) {
           result.addElement(((PageStub)pageStubs.elementAt(i)).getName());
        }

        return result;
    }

    /**
     * Pages of the group in SELECTED_PAGEGROUP, as findPagesForPageGroup returns them.
     */
    private Vector findPagesForSelectedPageGroup(PortletRequest request, boolean shouldGetTitles, Vector ids ) {

        PortletSession session = request.getPortletSession();

        String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");

        return findPagesForPageGroup( request, currentPageGroupId, shouldGetTitles, ids );

    }

    /**
     * Returns the group's pages in stored order, either as display titles or as PageStub objects,
     * and fills ids with matching id strings when given. A missing group gives an empty vector and
     * an error log entry. Any exception while walking the pages stops the walk, so the result and
     * ids hold the pages read up to that point.
     */
    private Vector findPagesForPageGroup(PortletRequest request, String currentPageGroupId, boolean shouldGetTitles, Vector ids ) {

        Vector result = new Vector();

        PageGroupStub stub = findMatchingPageGroupStub( request, currentPageGroupId );

        if (stub != null) {

            try {


                List pageList = stub.getPages();

                Iterator it = pageList.iterator();
                int i = 0;

                Locale locale = request.getLocale();
 
                while (it.hasNext()) {
                    PageStub pgStub = (PageStub)it.next();
                    
                    if ( shouldGetTitles ) { 

                        String title = pgStub.getTitle(locale);
                        String name = pgStub.getName();

                        boolean isActive = pgStub.isActive();

                        boolean hasParent = false;

                        // Derived pages are given both title and name in their display string.
                        if ( pgStub.getParent() != null ) {
                            hasParent = true;
                        }

                        String pageTitle = buildTitleOrName(request, result, title, name, true, isActive, hasParent );

                        result.addElement(pageTitle);
                    }
                    else {

                        result.addElement( pgStub );
                    }

                    if ( ids != null ) {
                        ids.addElement( ((ObjectID)(pgStub.getObjectKey())).toString() );
                    }
                    
                    i++;
                }
            }
            catch (Exception ex) {

                getPortletLog().error(" Error trying to get list of pages for selected page group!!!!", ex);
            }

        }

        else {
            getPortletLog().error(" Error trying to get list of pages, page group stub was null!!!!");
        }
        return result;
    }

    /**
     * Returns "checked" when the page or page group stub supports the markup, otherwise an empty
     * string. Other object types and null also give the empty string.
     */
    private String getCheckedMarkupAttribute(Object stub, String markup) {

        String value = "";

        boolean doesStubSupportMarkup = false;

        if ( stub != null ) {

            if ( stub instanceof PageStub )
                doesStubSupportMarkup = ((PageStub)stub).supportsMarkup( markup );
            else if ( stub instanceof PageGroupStub ) 
                doesStubSupportMarkup = ((PageGroupStub)stub).supportsMarkup( markup );

            if ( doesStubSupportMarkup )
                value = "checked";
        }

        return value;

    }

    /**
     * Reads SELECTED_PAGE through the servlet session of the request rather than through the
     * PortletSession. This needs the portlet request to be an HttpServletRequest; otherwise the
     * cast throws.
     */
    private PageStub findMatchingPageStub( PortletRequest request ) {

        return findMatchingPageStub( request, (String)((HttpServletRequest)request).getSession().getAttribute("SELECTED_PAGE") );
    }

    /**
     * Loads a page by its id string through the page layout query; a null id or a failed command
     * gives null.
     */
    private PageStub findMatchingPageStub( PortletRequest request, String currentPageId ) {

        PageStub pageStub = null;

        if ( currentPageId != null ) {

            QueryPageLayoutCommand cmd = new QueryPageLayoutCommand();
            cmd.setUser( getUser(request) );
            cmd.setPageMap( getPageMap( request ) );
            cmd.setPage(ObjectKey.getObjectKey(new ObjectID(currentPageId)));

            try {

                cmd.execute();

                pageStub = cmd.getPageStub();
            }

            catch( CommandException ex ) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("findMatchingPageStub - QueryPageLayoutCommand failed.", ex);
                }
            }
        }

        return pageStub;

    }




    /**
     * Theme titles, with their ids appended to ids. doView then inserts the default entry at index
     * 0 of both vectors, so it relies on the two lining up.
     */
    private Vector getThemes( PortletRequest request, Vector ids ) {

        return PageGroupUtil.getThemes( request, getUser(request), getPortletLog(), null, null, ids );

    }

    /**
     * Localized label for the portal default theme entry.
     */
    private String getDefaultThemeText(PortletRequest request) {

        return getText(request, "themes.PortalDefaultTheme");

    }

    /**
     * Returns the id string of the group's theme. It returns null for a null stub, a group without
     * a theme or a failed query; callers replace that null with "0".
     */
    private String getPageGroupThemeId(PageGroupStub stub) {

        String result = null;

        if (stub != null) {

            try {
                ThemeDescriptorStub themeStub = stub.getTheme();
                if ( themeStub != null ) {
                    result = ((ObjectID)themeStub.getObjectKey()).toString();
                }
            }
            catch( CommandException ex ) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("getPageGroupThemeName - getTheme() failed.", ex);
                }
            }
        }

        return result;
    }

    /**
     * Scans the full theme list for an id string equal to currentThemeId and returns the first
     * match; null when none matches or the command fails.
     */
    private ThemeDescriptorStub findMatchingThemeStub(PortletRequest request, String currentThemeId) {

        ThemeDescriptorStub result = null;

        GetAllThemesCommand cmd = new GetAllThemesCommand();
        cmd.setUser( getUser(request) );

        try {
            cmd.execute();
            List list = cmd.getThemesList();
            Iterator it = list.iterator();
        
            int i = 0;
            while (it.hasNext()) {
                
                ThemeDescriptorStub themeStub = (ThemeDescriptorStub)it.next();
                
                String id = ((ObjectID)themeStub.getObjectKey()).toString();

                if (id.equals(currentThemeId)) {
                    result = themeStub;
                    break;
                }

                i++;
            }

        }

        catch( CommandException ex ) {
           PortletLog log = getPortletLog();
            if ( log.isErrorEnabled() ) {
                log.error( "findMatchingThemeStub - GetAllThemesCommand failed.", ex );
            }
        }

        return result;
    }

    /**
     * Display titles of each page in the page map. Each title is built with the titles collected
     * so far as existing strings, and with both title and name for derived pages.
     */
    private Vector getAllPageTitles( PortletRequest request ) {
        Vector pages = new Vector();
        Locale locale = request.getLocale();

        PageMap map = getPageMap( request );
        Iterator it = map.iterator();
        
        while (it.hasNext()) {
            Page page = (Page)it.next();

            String title = page.getTitle(locale);
           
            String name = page.getName();

            boolean isActive = page.isActive();
          
            pages.addElement(buildTitleOrName(request, pages, title, name, true, isActive, (page.getParent() != null) ) );
        }
        return pages;
    }

    /**
     * Returns the key of the first page in the page map whose title in the request locale equals
     * title, or null when none does.
     */
    private ObjectKey findObjectKeyFromAllPages( PortletRequest request, String title ) {

        ObjectKey result = null;

        Locale locale = request.getLocale();

        PageMap map = getPageMap( request );
        Iterator it = map.iterator();

        while (it.hasNext()) {
            Page page = (Page)it.next();

            if ( page.getTitle( locale ).equals( title ) ) {

                ObjectID id = page.getID();
                result = ObjectKey.getObjectKey( id );
           
                break;
            }
        }

        return result;

    }

    /**
     * Moves a group one place within the MANAGE-filtered list the reorder screen shows; incr is -1
     * for up and 1 for down. The neighbour at the new position is swapped in through
     * SwitchPageGroupPositionCommand. If the move puts a group into first place, that group is
     * marked as the default. Moves past either end, unknown groups and a null stub do nothing.
     */
    private void updatePageGroupPosition(PortletRequest request, PortletSession session, PageGroupStub stub, int incr) {

        PageGroupStub swapStub = null;
 
        int pos = -1;

        if ( stub != null ) {

            String stubId = ((ObjectID)stub.getObjectKey()).toString();
            
            Vector ids = new Vector();
            Vector permissions = new Vector();
            permissions.addElement( Permission.MANAGE );

            // Only the ids are used: the titles are discarded, and the list serves to locate the
            // group and its neighbour.
            getPageGroupTitles( request, permissions, ids, true );
          
            if ( ids.contains( stubId ) )
                pos = ids.indexOf( stubId );

            // pos becomes the target index. Moving the second group up gives 0; moving the last
            // group down gives an index past the end and so no swap.
            if ( pos >= 0 && incr != 0 ) {
            
                pos += incr;

                if ( pos >= 0 && pos < ids.size() ) {
                
                    String swapGroupId = (String)ids.elementAt( pos );
             
                    swapStub = findMatchingPageGroupStub( request, swapGroupId );
                }
            }
        }

        if ( swapStub != null ) {
        
            SwitchPageGroupPositionCommand switchCmd = new SwitchPageGroupPositionCommand();
            switchCmd.setFirstPageGroup(stub);
            switchCmd.setSecondPageGroup(swapStub);

            try {
                switchCmd.execute();
            }
               
            catch (CommandException ex) {
                setErrorMessage(session, "pgGrpErr.OrderPageGroupFailed");
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("updatePageGroupPosition - SwitchPageGroupPositionCommand failed.", ex);
                }
            }
         

            // the page group that ends up in first place becomes the default one
            boolean shouldUpdateDefaultStub = false;
            PageGroupStub newDefaultStub = null;
            int newOrdinal = Integer.MAX_VALUE;
            // Moving up into index 0 makes stub the first group. If its ordinal is greater than
            // the neighbour's, it gets an ordinal 20 below the neighbour's, which the ordinal sort
            // places first; for example, 110 against 100 becomes 80.
            if ( pos == 0 ) {
                shouldUpdateDefaultStub = true;
                newDefaultStub = stub;
                if (stub.getOrdinal() > swapStub.getOrdinal())
                    newOrdinal = (swapStub.getOrdinal() - 20);
            }
            else if (pos == 1 && incr == 1) {

                // Moving the first group down leaves it at index 1, so the neighbour that took
                // index 0 becomes the default.
                shouldUpdateDefaultStub = true;
                newDefaultStub = swapStub;

            }

            if ( shouldUpdateDefaultStub ) {
                ModifyPageGroupDataCommand cmd = new ModifyPageGroupDataCommand();
                cmd.setPageGroup( newDefaultStub );
                cmd.setDefault( Boolean.valueOf( true ) );
                // Integer.MAX_VALUE marks that no new ordinal was computed, so the stored ordinal
                // is kept.
                if (newOrdinal != Integer.MAX_VALUE)
                    cmd.setOrdinal(new Integer(newOrdinal));

                try {
                    cmd.execute();
                }

                catch ( CommandException ex ) {
                    setErrorMessage(session, "pgGrpErr.OrderPageGroupFailed");
                    PortletLog log = getPortletLog();
                    if ( log.isErrorEnabled() ) {
                        log.error( "updatePageGroupPosition - ModifyPageGroupDataCommand failed.", ex );
                    }
                }
            }
        }
        return;
    }


    /**
     * Adds one markup to a group; a failure stores pgGrpErr.AddMarkupPageGroupFailed as the error
     * key.
     */
    private void addMarkupToPageGroup(PortletSession session, PageGroupStub stub, String markup) {

        ModifyPageGroupDataCommand cmd = new ModifyPageGroupDataCommand();
        cmd.setPageGroup(stub);
        cmd.setMarkupToAdd(markup);
     
        try {
            cmd.execute();
        }

        catch (CommandException ex) {

            setErrorMessage(session, "pgGrpErr.AddMarkupPageGroupFailed");
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("addMarkupToPageGroup - ModifyPageGroupDataCommand failed.!!!!!!!!!!!!!!!!!!", ex);
            }


        }

    }

    /**
     * Removes one markup from a group and, when that succeeds, from each page of the group too,
     * since pages are offered only the markups their group supports. Page removals report their
     * own errors and do not stop the loop.
     */
    private void removeMarkupFromPageGroup(PortletRequest request, PortletSession session, PageGroupStub groupStub, String markup) {

        DeletePageGroupDataCommand cmd = new DeletePageGroupDataCommand();
        cmd.setPageGroup(groupStub);
        cmd.setMarkupToDelete(markup);


        try {
            cmd.execute();

            // now we also need to go through all the pages in the page group and remove the markup from them
            Vector pageStubs = findPagesForPageGroup(request, ((ObjectID)groupStub.getObjectKey()).toString(), false, null );
            PageMap map = getPageMap( request );
            for (int i = 0; i < pageStubs.size(); i++ ) {

                removeMarkupFromPage( request, (PageStub)pageStubs.elementAt( i ), map, markup );

            }
        }

        catch (CommandException ex) {

            setErrorMessage(session, "pgGrpErr.RemoveMarkupPageGroupFailed");
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("removeMarkupFromPageGroup - DeletePageGroupDataCommand failed.!!!!!!!!!!!!!!!!!!", ex);
            }

        }

    }

    /**
     * Adds one markup to a page through AddMarkupCommand, with the request's user and the given
     * page map; a failure sets pgGrpErr.AddMarkupPageFailed.
     */
    private void addMarkupToPage(PortletRequest request, PageStub pageStub, PageMap pageMap, String markup) {

        AddMarkupCommand addMarkupCmd = new AddMarkupCommand();
        addMarkupCmd.setPage( pageStub );
        addMarkupCmd.setPageMap( pageMap );
        addMarkupCmd.setUser ( getUser(request) );
        addMarkupCmd.setMarkup( markup );

        try {
            addMarkupCmd.execute();
        }
        catch ( CommandException ex ) {
            setErrorMessage( request.getPortletSession(), "pgGrpErr.AddMarkupPageFailed" );
            PortletLog log = getPortletLog();

            if ( log.isErrorEnabled() ) {
                log.error( "addMarkupToPage - AddMarkupCommand failed.!!!!!!!!!!!!!!!!!!", ex );
            }
        }

    }

    /**
     * Removes one markup from a page. A failure sets pgGrpErr.RemoveMarkupPageFailed, is logged
     * and is also printed to standard output.
     */
    private void removeMarkupFromPage(PortletRequest request, PageStub pageStub, PageMap pageMap, String markup) {

        RemoveMarkupCommand removeMarkupCmd = new RemoveMarkupCommand();
        removeMarkupCmd.setPage( pageStub );
        removeMarkupCmd.setPageMap( pageMap );
        removeMarkupCmd.setUser ( getUser(request) );
        removeMarkupCmd.setMarkup( markup );


        try {
            removeMarkupCmd.execute();
        }
        catch ( CommandException ex ) {
            setErrorMessage( request.getPortletSession(), "pgGrpErr.RemoveMarkupPageFailed" );
            PortletLog log = getPortletLog();

            if ( log.isErrorEnabled() ) {
                log.error( "removeMarkupFromPage - RemoveMarkupCommand failed.!!!!!!!!!!!!!!!!!!", ex );
            }
            ex.printStackTrace( System.out );
        }

    }

	/////////////////////////////////////////////
	// Methods for Update/Processing of Markup.
	/////////////////////////////////////////////

	private void updatePageMarkup(PortletRequest request, PortletSession session, PageStub pageStub, PageMap pageMap, Vector checkedMarkups)
	{
		// Add or remove markup from the page, depending on what the user selected.
		Vector allSupportedMarkups = (Vector) session.getAttribute("markupNames");
		// Reconciles the page with the checked boxes over the markups offered on the form, which
		// markupNames in the session lists. A supported but unchecked markup is removed, a checked
		// but unsupported one is added, and unchanged ones send no command. Example: offered
		// [html, wml], page supports html, checked [wml] removes html and adds wml.
		for (int i = 0; i < allSupportedMarkups.size(); i++) {
			String markup = (String) allSupportedMarkups.elementAt(i);
			boolean isMarkupEnabled = checkedMarkups.contains(markup);
			boolean pageSupportsMarkup = pageStub.supportsMarkup(markup);
			if (pageSupportsMarkup && !isMarkupEnabled) {
				removeMarkupFromPage(request, pageStub, pageMap, markup);
			} else if (!pageSupportsMarkup && isMarkupEnabled) {
				addMarkupToPage(request, pageStub, pageMap, markup);
			}
		}
	}

	private void updatePageGroupMarkup(PortletRequest request, PortletSession session, PageGroupStub stub, Vector checkedMarkups)
	{
		// Add or remove markup from the group, depending on what the user selected.
		Vector allSupportedMarkups = (Vector) session.getAttribute("markupNames");
		// Same reconciliation for the group. Removals also strip the markup from the group's pages
		// through removeMarkupFromPageGroup.
		for (int i = 0; i < allSupportedMarkups.size(); i++) {
			String markup = (String) allSupportedMarkups.elementAt(i);
			boolean isMarkupEnabled = checkedMarkups.contains(markup);
			boolean pageGroupSupportsMarkup = stub.supportsMarkup(markup);
			if (pageGroupSupportsMarkup && !isMarkupEnabled) {
				removeMarkupFromPageGroup(request, session, stub, markup);
			} else if (!pageGroupSupportsMarkup && isMarkupEnabled) {
				addMarkupToPageGroup(session, stub, markup);
			}
		}
	}

	/**
	 * Pass through to the utility class PageGroupUtil - for easier access to localized strings.
	 */
	private String getText(PortletRequest request, String key)
	{
		// Localized text lookup through the portlet config for the request.
		return PageGroupUtil.getText(getPortletConfig(), request, key);
	}

	private void updateMarkupSessionStates(PortletSession session, String[] markupIds)
	{
		// Check markupIds array. If its in the list, mark markupChecked with "checked". Else mark it with "".
		Vector allSupportedMarkups = (Vector) session.getAttribute("markupNames");
		// Rebuilds the checkbox state after a rejected submit or before the titles dialog.
		// markupChecked, index-aligned with markupNames, is set to "checked" where a posted id
		// maps to that name and to an empty string elsewhere. The vector is changed in place and
		// stored back under the same key.
		Vector uiCheckedMarkups = getSelectedMarkupNames(session, markupIds);
		Vector markupChecked = (Vector) session.getAttribute("markupChecked");
		for (int i = 0; i < allSupportedMarkups.size(); i++) {
			String markup = (String) allSupportedMarkups.elementAt(i);
			boolean isMarkupEnabled = uiCheckedMarkups.contains(markup);
			if (isMarkupEnabled) {
				markupChecked.setElementAt("checked", i);
			} else {
				markupChecked.setElementAt("", i);
			}
		}
		session.setAttribute("markupChecked", markupChecked);
	}

	//////////////////////////
	// Navigation Routines
	//////////////////////////

	/**
	 *  Convenience routine to remove these things from the session.
	 */
	private void resetPageGroupSessionAttributes(PortletSession session)
	{
		// Ends a page group Add or Edit by returning to STATE_MAIN. It removes the form name,
		// theme choice, preview directory, titles, locales and the markup vectors, so the next
		// form queries them afresh.
		session.setAttribute("STATE", "STATE_MAIN");
		session.removeAttribute("titles");
		session.removeAttribute("locales");
		session.removeAttribute("currentName");
		session.removeAttribute("currentTheme");
		session.removeAttribute("themeDir");
		resetMarkupSessionAttributes(session);
		session.removeAttribute("default_locale_title");
	}

	/**
	 * Page counterpart of the group reset: it clears currentGroupId, used by the reference form,
	 * instead of the theme fields. Callers that return somewhere other than the main screen set
	 * STATE again afterwards.
	 */
	private void resetPageSessionAttributes(PortletSession session)
	{
		session.setAttribute("STATE", "STATE_MAIN");
		session.removeAttribute("titles");
		session.removeAttribute("locales");
		session.removeAttribute("currentName");
		session.removeAttribute("currentGroupId");
		resetMarkupSessionAttributes(session);
		session.removeAttribute("default_locale_title");
	}

	/**
	 * Dropping markupNames makes setAllPageGroupMarkupAttributes and setAllPageMarkupAttributes
	 * query the markups again on the next render.
	 */
	private void resetMarkupSessionAttributes(PortletSession session)
	{
		session.removeAttribute("markupNames");
		session.removeAttribute("markupTitles");
		session.removeAttribute("markupChecked");
		session.removeAttribute("markupIds");
	}

	/**
	 * For the page group selected in the session, find the pages that the user has permission to manage (permission = MANAGE).
	 * @param shouldGetTitles, if true, return the UI names (these names are NOT Unique ids). If false, return the page stubs
	 * @param ids, if not null, then will return list of unique ids - if caller wants unique ids
	 */
	private Vector findPagesUserCanManageForSelectedPageGroup(PortletRequest request, boolean shouldGetTitles, Vector ids)
	{
		// Uses the group in SELECTED_PAGEGROUP and requires MANAGE on each returned page.
		String currentPageGroupId = (String) request.getPortletSession().getAttribute("SELECTED_PAGEGROUP");
		Vector permissions = new Vector();
		permissions.add(Permission.MANAGE);
		return findPagesWithPermissionForPageGroup(request, currentPageGroupId, permissions, shouldGetTitles, ids);
	}

	/**
	 * Unlike the page group lists, where any one permission suffices, a page here must pass each
	 * permission in the vector. Pages come in group order, and allIds is index-aligned with
	 * allPages, so stubId is the id of stub. A failed check skips that page only.
	 */
	private Vector findPagesWithPermissionForPageGroup(PortletRequest request, String currentPageGroupId, Vector permissions, boolean shouldGetTitles, Vector ids)
	{
		Vector rv = new Vector();

		User user = getUser(request);
		Locale locale = request.getLocale();
		Vector allIds = new Vector();
		Vector allPages = findPagesForPageGroup(request, currentPageGroupId, false, allIds);
		for (int i = 0; i < allPages.size(); i++) {
			PageStub stub = (PageStub) allPages.elementAt(i);
			String stubId = (String) allIds.elementAt(i);

			// Now test if the user has all the given permissions on this page.
			try {
				boolean userHasCorrectPagePermission = true;
				for (int j = 0; j < permissions.size(); j++) {
					Permission permission = (Permission) permissions.elementAt(j);
					if (!AccessControl.hasPermission(user, permission, ObjectType.PAGE, stub.getObjectKey())) {
						userHasCorrectPagePermission = false;
						break;
					}
				}
				if (userHasCorrectPagePermission) {
					if (shouldGetTitles) {
						String adjustedTitle = buildNameTitleFromStub(request, stub, locale, false, rv);
						rv.addElement(adjustedTitle);
					} else {
						rv.addElement(stub);
					}
					if (null != ids) {
						ids.addElement(stubId);
					}
				}

			} catch (Exception ex) {
				PortletLog log = getPortletLog();
				if (log.isErrorEnabled()) {
					log.error(
						"findManagePagesForSelectedPageGroup - AccessControl.hasPermissio() failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!",
						ex);
				}
			}
		}
		return rv;
	}

	/**
	 *  Process the page selection here.
	 */
	private void actionEditPageSelection(
		PortletRequest request,
		PortletSession session,
		PortletLog log)
	{
		// Dispatches the buttons of the page selection screen. A post without a known button value
		// changes nothing.
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("CreatePage"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to add page!!!!!!!!!!!!");
			}
			boolean doesUserHaveCreateRights = canUserCreatePages(request);
			// Derive rights are inferred from the groupTitles vector that
			// canUserCreateOrDeriveAnyPages stored when this screen rendered. With both rights the
			// user chooses the page type, with one the matching form opens directly, and with
			// neither the state stays unchanged.
			boolean doesUserHaveDerivePageRights = (session.getAttribute("groupTitles") != null);
			if (doesUserHaveCreateRights && doesUserHaveDerivePageRights) {
				session.setAttribute("STATE", "STATE_CHOOSE_ADD_PAGE_TYPE");
			} else if (doesUserHaveCreateRights) {
				session.setAttribute("STATE", "STATE_ADD_PAGE");
			} else if (doesUserHaveDerivePageRights) {
				session.setAttribute("STATE", "STATE_REFERENCE_PAGE");
			}

		} else if ((whichSubmit != null) && (whichSubmit.equals("EditPage"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to edit page!!!!!!!!!!!!");
			}
			// The selection is stored before findMatchingPageStub reads SELECTED_PAGE below.
			setSessionAttributesForPgAndState(request, session, "STATE_EDIT_PAGE");

			PageStub pageStub = findMatchingPageStub(request);
			// A derived page is sent to the name-only reference form instead.
			if (pageStub != null && isDerivedPage(pageStub)) {
				session.setAttribute("STATE", "STATE_EDIT_REF_PAGE");
			}

		} else if ((whichSubmit != null) && (whichSubmit.equals("ActivatePage"))) { // toggle active/inactive state
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to activate page!!!!!!!!!!!!");
			}
			// Activate works on the posted page id directly, then keeps that page selected for the
			// next render.
			String selPageId = request.getParameter("PageName");
			if ((selPageId != null) && (!selPageId.trim().equals(""))) {
				selPageId = selPageId.trim();
				PageStub stub = findMatchingPageStub(request, selPageId);
				if (stub != null) {
					// The new flag is the inverse of the current one, so the button toggles the
					// page's state.
					boolean toggleActive = !stub.isActive();
					ModifyPageCommand cmd = new ModifyPageCommand();
					cmd.setUser(getUser(request));
					cmd.setPage(stub);
					cmd.setActiveFlag(toggleActive);
					try {
						cmd.execute();
					} catch (CommandException ex) {
						setErrorMessage(session, "pgGrpErr.ActivatePageFailed");
						if (log.isErrorEnabled()) {
							log.error(
								"PageGroupManager(actionEditPageSelection):   ModifyPageCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!",
								ex);
						}
					}
					// The page stays selected even when the command failed.
					session.setAttribute("SELECTED_PAGE", selPageId);
				}
			} else {
				setErrorMessage(session, "pgGrpErr.NoPageSel");
			}

		} else if ((whichSubmit != null) && (whichSubmit.equals("DeletePage"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to delete page!!!!!!!!!!!!");
			}
			setSessionAttributesForPgAndState(request, session, "STATE_DELETE_PAGE");

		} else if ((whichSubmit != null) && (whichSubmit.equals("Done"))) {
			// Leaving page selection: clear the selection data from the session.
			session.removeAttribute("SELECTED_PAGE");
			// The four derivable-page vectors are dropped too, so the next visit to the selection
			// screen recomputes them.
			session.removeAttribute("groupTitles");
			session.removeAttribute("pageTitleVectors");
			session.removeAttribute("groupIds");
			session.removeAttribute("pageIdVectors");
			session.setAttribute("STATE", "STATE_MAIN");
		} else if ((whichSubmit != null) && (whichSubmit.equals("DefinePortlets"))) {

			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to define portlets!!!!!!!!!!!!");
			}
			setSessionAttributesForPgAndState(request, session, "STATE_DEFINE_PAGE_PORTLETS");
		}
	}

	/**
	 * Walks up from aPage until it meets a page that restricts its portlets (true) or a root page
	 * that allows every portlet (false); null gives false. Example: page P allows all and its
	 * parent Q restricts, so the result for P is true.
	 */
	private boolean doesPageHaveAnInheritedPortletList(PageStub aPage)
	{
		boolean rv = false;
		if (aPage != null) {
			if (aPage.getAllPortletsAllowed() == false) {
				rv = true;
			} else {
				if (isDerivedPage(aPage)) {
					return doesPageHaveAnInheritedPortletList(getParentPageStub(aPage));
				} else {
					rv = false;
				}
			}
		}
		return rv;
	}

	/**
	 * Stores the trimmed PageName parameter as SELECTED_PAGE and moves to nextState. An empty or
	 * missing selection sets pgGrpErr.NoPageSel and leaves both unchanged.
	 */
	private void setSessionAttributesForPgAndState(PortletRequest request, PortletSession session, String nextState)
	{
		String selPageId = request.getParameter("PageName");
		if ((selPageId != null) && (!selPageId.trim().equals(""))) {
			session.setAttribute("SELECTED_PAGE", selPageId.trim());
			session.setAttribute("STATE", nextState);
		} else {
			setErrorMessage(session, "pgGrpErr.NoPageSel");
		}
	}

	private void actionDeletePage(PortletRequest request, PortletSession session, PortletLog log)
	{
		if (log.isDebugEnabled()) {
			log.debug(
				"PageGroupManager(actionDeletePage):     made it to actionDeletePage!!!!!!!!!!!!");
		}

		// Only Submit deletes. Any other button, like the end of a delete, returns to the
		// selection screen.
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("Submit"))) {
			String selId = (String) session.getAttribute("SELECTED_PAGE");
			if (!selId.equals("")) {

				String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");
				PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);
				if (stub != null) {

					try {
						PageStub pgStub = findMatchingPageStub(request, selId);
						if (pgStub != null) {
							// The page is removed from the group before the page itself is
							// deleted; if the removal throws, the page is not deleted.
							DeletePageGroupDataCommand removeCmd = new DeletePageGroupDataCommand();
							removeCmd.setPageGroup(stub);
							removeCmd.setPageToDelete(pgStub.getObjectKey());
							removeCmd.execute();

							DeletePageCommand delCmd = new DeletePageCommand();
							delCmd.setPageGroupMap(getPageGroupMap(request));
							delCmd.setPageMap(getPageMap(request));
							delCmd.setUser(getUser(request));
							delCmd.setPage(pgStub);
							delCmd.execute();
							// The selection is cleared only after both commands have succeeded.
							session.removeAttribute("SELECTED_PAGE");
						}
					} catch (Exception ex) {
						if (log.isErrorEnabled()) {
							log.error("Delete Page from PageGroup failed !!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
						}
						ex.printStackTrace(System.out);
					}
				}
			}
		}
		session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
	}

	private void actionAddPageChooseType(
		PortletRequest request,
		PortletSession session,
		PortletLog log)
	{
		// Moves to the new page form or the reference form, or back on Cancel; other values leave
		// the state as it is.
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("CreateNew"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionAddPageChooseType):     going on to create a new page!!!!!!!!!!!!");
			}
			session.setAttribute("STATE", "STATE_ADD_PAGE");
		} else if ((whichSubmit != null) && (whichSubmit.equals("ReferenceExisting"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionAddPageChooseType):     going on to reference an existing page!!!!!!!!!!!!");
			}
			session.setAttribute("STATE", "STATE_REFERENCE_PAGE");
		} else if ((whichSubmit != null) && (whichSubmit.equals("Cancel"))) {
			session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
		}

	}

	/**
	 * Handles the form for adding a page derived from an existing page.
	 */
	private void actionAddReferencePage(
		PortletRequest request,
		PortletSession session,
		PortletLog log)
	{
		// Submit creates a derived page. The form posts the source group, the source page id and
		// the admin name. The name must be non-empty and unique among the internal page names of
		// the selected group; no markup check is made.
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("Submit"))) {
			String pageGroupId = request.getParameter("pageGroup").trim();
			String pageId = request.getParameter("page").trim();
			String adminName = request.getParameter("PageAdminName").trim();

			Vector existingPageNamesForGroup = findPageAdminNamesForSelectedPageGroup(request);

			if (testForValidEntries(session, adminName, existingPageNamesForGroup, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", null)) {
				PageMap pageMap = getPageMap(request);

				// Try and save all of the user's input.
				CreatePageCommand createCmd = new CreatePageCommand();
				createCmd.setPageMap(pageMap);
				createCmd.setPageName(adminName);
				createCmd.setUser(getUser(request));
				// Setting a parent key makes the new page derived from the chosen page.
				createCmd.setParent(ObjectKey.getObjectKey(pageId));
				try {
					createCmd.execute();
				} catch (CommandException ex) {
					setErrorMessage(session, "pgGrpErr.AddPageFailed");
					if (log.isErrorEnabled()) {
						log.error(
							"Add Derived Page to PageGroup failed during creation!!!!!!!!!!!!!!!!!!!!!!!!!!!!",
							ex);
					}
					// Returning here keeps the reference form and its session fields, with the
					// error key set.
					return;
				}

				// Now add this page to the page group.
				String destPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");
				// The new page joins the selected group, not the group of the source page.
				addPageToPageGroup(request, session, destPageGroupId, createCmd.getPageKey(), log);
				session.removeAttribute("currentGroupId");
				session.removeAttribute("currentPageId");
				session.removeAttribute("currentAdminName");
				session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
				// The new page becomes the selection on the selection screen.
				session.setAttribute("SELECTED_PAGE", ((ObjectID) createCmd.getPageStub().getObjectKey()).toString());

			} else {
				// A rejected entry keeps the user's choices for doView to show again.
				session.setAttribute("currentGroupId", pageGroupId);
				session.setAttribute("currentPageId", pageId);
				session.setAttribute("currentAdminName", adminName);
			}
		} else if ((whichSubmit != null) && (whichSubmit.equals("ChangePageGroups"))) {
			// ChangePageGroups only records the chosen group, so the next render lists that
			// group's pages.
			String pageGroupId = request.getParameter("pageGroup").trim();
			session.setAttribute("currentGroupId", pageGroupId);
		} else if ((whichSubmit != null) && (whichSubmit.equals("Cancel"))) {
			session.removeAttribute("currentGroupId");
			session.removeAttribute("currentPageId");
			session.removeAttribute("currentAdminName");
			session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
		}
	}

	private void actionDefinePagePortlets(PortletRequest request, PortletSession session, PortletLog log)
	{
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("Submit"))) {
			String currentPageId = (String) session.getAttribute("SELECTED_PAGE");
			PageStub stub = findMatchingPageStub(request, currentPageId);

			// Get the user's wishes on whether ALL portlets are allowed, and get the user-radio button selection into a boolean
			boolean allowAllPortlets = true;
			// A missing radio value or "some" means restricted; any other value allows every
			// portlet.
			String radioBtnString = request.getParameter("PortletsAllowed");
			if (radioBtnString == null) {
				allowAllPortlets = false;
			} else if (radioBtnString.trim().equals("some")) {
				allowAllPortlets = false;
			}

			// Set up to remove the existing list of page-allowed ids...
			List keyList = getPageAllowedPortletList(request, stub);
			// Remove the existing list of allowed portlets, so the list is fully rewritten.
			removeAllowedPortletsFromPage(request, stub, keyList);

			// Assuming the user does not want all allowed, add the ids the user wants from the restrictedPortletKeys session var
			if (allowAllPortlets == false) {
				// Only the restricted case writes the session list back. When every portlet is
				// allowed, the stored list has just been cleared and stays empty.
				Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
				addAllowedPortletsToPage(request, stub, restrictedPortletKeys);
			}
			// Do the save of the "allAllowed" flag.
			setPageAllPortletAllowedFlag(session, request, stub, allowAllPortlets, log);

			// Ensure we remove the temp data out of the session, when finished with it.
			session.removeAttribute("allowAllPortlets");
			session.removeAttribute("restrictedPortletKeys");
			session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
		} else if ((whichSubmit != null) && (whichSubmit.equals("AddPortlets"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionDefinePagePortlets):     going on to add allowed portlets to page!!!!!!!!!!!!");
			}
			// Entering the search marks the radio choice as restricted, so the define screen shows
			// the list when the flow returns.
			session.setAttribute("allowAllPortlets", "false");
			session.setAttribute("STATE", "STATE_ADD_PAGE_PORTLETS");
		} else if ((whichSubmit != null) && (whichSubmit.equals("DeletePortlet"))) {
			String portletId = (String) request.getParameter("PortletName");
			if (portletId != null) {
				Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
				// Removes the id string from the session list in place; the change reaches the
				// portal only on a later Submit.
				restrictedPortletKeys.removeElement(portletId);
				session.setAttribute("allowAllPortlets", "false");
			}
		} else if ((whichSubmit != null) && (whichSubmit.equals("ClearList"))) {
			Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
			// Empties the session list; nothing is sent to the portal until Submit.
			restrictedPortletKeys.removeAllElements();
			session.setAttribute("allowAllPortlets", "false");
		} else if ((whichSubmit != null) && (whichSubmit.equals("Cancel"))) {
			// Ensure we remove the temp data out of the session, when finished with it.
			session.removeAttribute("allowAllPortlets");
			session.removeAttribute("restrictedPortletKeys");
			session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
		}
	}

	/**
	 * Find a list of those portlets that this page allows; null if the query fails.
	 */
	private List getPageAllowedPortletList(PortletRequest request, PageStub stub)
	{
		// Returns the page's allowed portlet keys as ObjectKey objects; null when the query fails.
		List rv = null;
		QueryAllowedPortletsCommand cmd = new QueryAllowedPortletsCommand();
		cmd.setUser(getUser(request));
		cmd.setPage(stub);
		cmd.setPageMap(getPageMap(request));
		try {
			cmd.execute();
			rv = cmd.getList();
		} catch (com.ibm.wps.command.CommandException ex) {
			if (getPortletLog().isErrorEnabled()) {
				getPortletLog().error("PageGroupManager(getPageAllowedPortletList) - QueryAllowedPortletsCommand failed.", ex);
			}
		}
		return rv;
	}

    /**
     * Disallows on the given page each portlet whose object key is held in
     * keyList.
     */
    private void removeAllowedPortletsFromPage(PortletRequest request, PageStub stub, List keyList) {
        // A null list or page does nothing. Otherwise each key gets its own disallow command, and
        // a failure is logged without stopping the rest.
        if (keyList == null || stub == null) return;
        for (int i = 0; i < keyList.size(); i++) {
            DisallowPortletUsageCommand cmd = new DisallowPortletUsageCommand();
            cmd.setUser(getUser(request));
            cmd.setPageMap(getPageMap(request));
            cmd.setPage(stub);
            cmd.setPortletDescriptorKey((ObjectKey) keyList.get(i));
            try {
                cmd.execute();
            } catch (CommandException ex) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("PageGroupManager(removeAllowedPortletsFromPage) DisallowPortletUsageCommand failed during execution!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }

        }
    }

    /**
     * Allows on the given page each portlet whose object key (in the form of a
     * String) is held in currentKeys.
     */
    private void addAllowedPortletsToPage(PortletRequest request, PageStub stub, Vector currentKeys) {
        // Each string is turned back into an ObjectKey; failures are logged and the loop goes on.
        if (currentKeys == null || stub == null) return;
        for (int i = 0; i < currentKeys.size(); i++) {
            AllowPortletUsageCommand allowCmd = new AllowPortletUsageCommand();
            allowCmd.setUser(getUser(request));
            allowCmd.setPageMap(getPageMap(request));
            allowCmd.setPage(stub);
            ObjectKey portletKey = ObjectKey.getObjectKey((String) currentKeys.elementAt(i));
            allowCmd.setPortletDescriptorKey(portletKey);
            try {
                allowCmd.execute();
            } catch (CommandException ex) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("PageGroupManager(addAllowedPortletsToPage) AllowPortletUsageCommand failed during execution!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }

    }





    /*
     * 
     * Begin the page and portlet methods
     * 
     */

    /**
     * Method actionAddPagePortlets - performs the processing for adding allowed
     * portlets to the currently selected new page.
     */
    private void actionAddPagePortlets(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            //add currently selected portlet(s) to the list of those currently
            // selected
            Vector currentKeys = new Vector();
            // Submit merges the portlets ticked on this screen into restrictedPortletKeys without
            // duplicates, creating the list when the session has none. It then goes back to the
            // define screen.
            parseSelectedPortletsKeysAndNames(request, currentKeys, null, log);
            Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
            if (restrictedPortletKeys != null) {
                for (int i = 0; i < currentKeys.size(); i++) {
                    Object key = currentKeys.elementAt(i);
                    if (!restrictedPortletKeys.contains(key))
                        restrictedPortletKeys.addElement(key);
                }
            } else {
                restrictedPortletKeys = currentKeys;
                session.setAttribute("restrictedPortletKeys", restrictedPortletKeys);
            }
            session.setAttribute("STATE", "STATE_DEFINE_PAGE_PORTLETS");
        } else if (whichSubmit != null && whichSubmit.equals("GetPortlets")) {
            //Call the portlet filter and get the matching portlets
            List results = null;
            User user = getUser(request);

            String currentPageId = (String) session.getAttribute("SELECTED_PAGE");
            PageStub stub = findMatchingPageStub(request, currentPageId);
            // The portlet filter is told whether the page is a root page, along with the page key.
            boolean isRootPage = !isDerivedPage(stub);
            String namePattern = null;
            Date datePattern = null;
            String searchType = request.getParameter("SearchType").trim();
            request.setAttribute("searchType", searchType);
            // searchAll leaves both patterns null. searchSome with searchName uses the trimmed
            // name, or an empty string when none was posted; searchSome with searchDate uses the
            // posted day.
            if (searchType.equals("searchAll")) {
                //do nothing, leave namePattern and datePattern null for the
                // backend call
            } else if (searchType.equals("searchSome")) {
                String searchSubType = request.getParameter("SearchSubtype").trim();
                request.setAttribute("searchSubType", searchSubType);
                if (searchSubType.equals("searchName")) {
                    namePattern = request.getParameter("NameContains");
                    request.setAttribute("namecontains", namePattern);
                    if (namePattern == null)
                        namePattern = "";
                    else
                        namePattern = namePattern.trim();
                } else if (searchSubType.equals("searchDate")) {
                    String year = request.getParameter("SearchYear");
                    String month = request.getParameter("SearchMonth");
                    String day = request.getParameter("SearchDay");
                    request.setAttribute("searchyear", year);
                    request.setAttribute("searchmonth", month);
                    request.setAttribute("searchday", day);
                    // The date defaults to now when any of year, month or day is missing or blank,
                    // or when the numbers do not parse. The deprecated Date constructor takes
                    // years since 1900 and a zero-based month, hence the two subtractions; a
                    // posted month of 3 becomes 2.
                    datePattern = new Date();
                    if (year != null && month != null && day != null && year.trim().length() > 0 && month.trim().length() > 0 && day.trim().length() > 0) {
                        try {
                            datePattern = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day));
                        } catch (Exception dateex) {
                            //can't do anything about this so just move
                            //along...
                        }
                    }
                }
            }
            results = PortletFilterUtil.getAllAvailablePortletsForPage((IBMTurbineUser) user, request, stub.getObjectKey(), datePattern, namePattern, isRootPage);
            request.setAttribute("searchlist", results);
            //Store the user's selected portlets in case of another search
            Vector currentKeys = new Vector();
            Vector currentNames = new Vector();
            // The ticked portlets are parsed again and handed back to the form, so a new search
            // keeps them selected.
            parseSelectedPortletsKeysAndNames(request, currentKeys, currentNames, log);
            request.setAttribute("portletKeys", currentKeys);
            request.setAttribute("portletNames", currentNames);
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            // Cancel discards the ticked portlets and leaves restrictedPortletKeys as it was.
            session.setAttribute("STATE", "STATE_DEFINE_PAGE_PORTLETS");
        }
    }

    /**
     * Method parseSelectedPortletsKeysAndNames - parses the portlet object keys
     * from the request parameters and places the object keys on the currentKeys
     * vector and the corresponding portlet names on the currentNames vector
     */
    private void parseSelectedPortletsKeysAndNames(PortletRequest request, Vector currentKeys, Vector currentNames, PortletLog log) {
        String keyList = request.getParameter("ObjectKeys");
        String nameList = request.getParameter("ObjectNames");

        if (keyList != null && nameList != null && keyList.trim().length() > 0 && nameList.trim().length() > 0) {
            try {
                // Both parameters are lists joined by the same one-character separator, and the
                // i-th key pairs with the i-th name. Keys already present are skipped along with
                // their names. If there are fewer names than keys, nextToken throws, the rest is
                // dropped and the problem is logged.
                StringTokenizer st = new StringTokenizer(keyList, "\001");
                StringTokenizer stNames = new StringTokenizer(nameList, "\001");
                while (st.hasMoreTokens()) {
                    String key = st.nextToken();
                    String name = stNames.nextToken();
                    if (!currentKeys.contains(key)) {
                        currentKeys.addElement(key);
                        if (currentNames != null)
                            currentNames.addElement(name);
                    }
                }
            } catch (Exception ex) {
                if (log.isErrorEnabled())
                    log.error("PageGroupManager(parseSelectedPortletsKeysAndNames) had a problem!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
    }

    /**
     * Method setPageAllPortletAllowedFlag - sets the all portlets allowed flag
     * of the page given by a page stub or object key.
     */
    private void setPageAllPortletAllowedFlag(PortletSession session, PortletRequest request, Object stubOrKey, boolean value, PortletLog log) {
        // Accepts either a PageStub or, for a page just created, its ObjectKey. Null is ignored,
        // and a failed command is logged without setting an error key.
        if (stubOrKey != null) {
            ModifyPageCommand modCmd = new ModifyPageCommand();
            if (stubOrKey instanceof PageStub) {
                modCmd.setPage((PageStub) stubOrKey);
            } else {

                modCmd.setPage((ObjectKey) stubOrKey);
            }
            modCmd.setPageMap(getPageMap(request));
            modCmd.setUser(getUser(request));
            modCmd.setAllPortletAllowedFlag(value);
            try {
                modCmd.execute();
            } catch (CommandException ex) {
                if (log.isErrorEnabled())
                    log.error("PageGroupManager(setPageAllPortletAllowedFlag) ModifyPageCommand failed during set all portlets allowed flag!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
    }

    /**
     * Method actionAddPage - performs the processing for adding a new page to a
     * page group.
     */
    private void actionAddPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            //try to add the page to the current selected pagegroup
            String newName = request.getParameter("PageName").trim();
            String[] markupIdArray = request.getParameterValues("SupportedDevice");
            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            //we don't modify themes in an add page so update to null
            if (areEntriesValid(session, newName, existingPageNamesForGroup, markupIdArray, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", "pgGrpErr.NoMarkup")) {
                String newPageId = null;
                //if everything is valid we perform the add a series of
                // commands
                PageMap pageMap = getPageMap(request);
                //1. add the new page
                CreatePageCommand createCmd = new CreatePageCommand();
                createCmd.setPageMap(pageMap);
                createCmd.setPageName(newName);
                createCmd.setUser(getUser(request));
                try {
                    createCmd.execute();
                } catch (CommandException ex) {
                    setErrorMessage(session, "pgGrpErr.AddPageFailed");
                    if (log.isErrorEnabled())
                        log.error("Add Page to PageGroup failed during creation!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                }
                // When creation yields no key, steps 2 to 4 are skipped;
                // setPageAllPortletAllowedFlag below ignores the null key.
                ObjectKey key = createCmd.getPageKey();
                // newPageId is kept so the page can be selected after the session reset.
                newPageId = key != null ? ((ObjectID) key).toString() : null;
                if (key != null) {
                    //2. add a row to the page
                    AddComponentCommand compCmd = new AddComponentCommand();
                    compCmd.setPage(key);
                    compCmd.setUser(getUser(request));
                    compCmd.setPageMap(pageMap);
                    // The first component, created with descriptor key "1", becomes rowKey, the
                    // parent of the columns added next.
                    compCmd.setComponentDescriptor(ObjectKey.getObjectKey("1"));
                    try {
                        compCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "pgGrpErr.AddPageFailed");
                        if (log.isErrorEnabled())
                            log.error("Add Page to PageGroup failed during add component update!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                    }
                    ObjectKey rowKey = compCmd.getComponentKey();
                    // Column count: two by default, one for "oneCol" and three for "threeCol"; any
                    // other layout value keeps two.
                    int numberOfColumns = 2;
                    String colStr = request.getParameter("colLayout").trim();
                    if (colStr.equals("oneCol")) {
                        numberOfColumns = 1;
                    } else if (colStr.equals("threeCol")) {
                        numberOfColumns = 3;
                    }
                    for (int i = numberOfColumns; i > 0; i--) {
                        // The command is reset and filled again for each column. The first failed
                        // column stops the loop, leaving the columns added so far.
                        compCmd.reset();
                        compCmd.setComponentDescriptor(ObjectKey.getObjectKey("2"));
                        compCmd.setPage(key);
                        compCmd.setUser(getUser(request));
                        compCmd.setPageMap(pageMap);
                        compCmd.setParentComponent(rowKey);
                        try {
                            compCmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "pgGrpErr.AddPageFailed");
                            if (log.isErrorEnabled()) {
                                log.error("Add Page to PageGroup failed during add column update!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                            }
                            // The loop stops on the first failed column.
                            break;
                        }
                    }
                    //3. add markups
                    AddMarkupCommand markupCmd = new AddMarkupCommand();
                    // One command is reused, with setMarkup changed before each execute.
                    markupCmd.setPage(createCmd.getPageKey());
                    markupCmd.setPageMap(pageMap);
                    markupCmd.setUser(getUser(request));
                    Vector markups = getSelectedMarkupNames(session, markupIdArray);
                    for (int i = 0; i < markups.size(); i++) {
                        String markup = (String) markups.elementAt(i);
                        markupCmd.setMarkup(markup);
                        try {
                            markupCmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "pgGrpErr.AddPageFailed");
                            if (log.isErrorEnabled())
                                log.error("Add Page to PageGroup failed during markup update!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                        }
                    }
                    //4. add titles - get titles from session
                    Vector titles = (Vector) session.getAttribute("titles");
                    Vector locales = (Vector) session.getAttribute("locales");
                    Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                    // Without a visit to the titles dialog the session has no titles, so the page
                    // gets only the default locale title.
                    if (titles == null) {
                        titles = new Vector();
                        locales = new Vector();
                    }
                    //put the newName in Titles vec if we haven't already done
                    // so.
                    if (!locales.contains(defaultLocale)) {
                        titles.addElement(newName);
                        locales.addElement(defaultLocale);
                    }
                    RenamePageCommand renameCmd = new RenamePageCommand();
                    renameCmd.setPage(createCmd.getPageKey());
                    renameCmd.setPageMap(pageMap);
                    renameCmd.setUser(getUser(request));
                    for (int i = 0; i < titles.size(); i++) {
                        renameCmd.setLocale((Locale) locales.elementAt(i));
                        renameCmd.setTitle((String) titles.elementAt(i));
                        try {
                            renameCmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "pgGrpErr.AddPageFailed");
                            if (log.isErrorEnabled())
                                log.error("Add Page to PageGroup failed during title/locale update!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                        }
                    }
                }
                // A new page allows every portlet; restrictions are set later through the define
                // portlets screen.
                setPageAllPortletAllowedFlag(session, request, createCmd.getPageKey(), true, log);

                //5. add the page to the page group
                String pageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");

                addPageToPageGroup(request, session, pageGroupId, createCmd.getPageKey(), log);

                //reset page attributes session attributes and set up for new
                // page edit
                resetPageSessionAttributes(session);

                // The reset set STATE_MAIN, so the flow is sent back to the selection screen with
                // the new page selected. A rejected entry skips all of this, keeping
                // STATE_ADD_PAGE and the saved form fields.
                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
                session.setAttribute("SELECTED_PAGE", newPageId);
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            // Cancel drops the form data, including titles entered in the dialog.
            resetPageSessionAttributes(session);

            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        } else if (whichSubmit != null && whichSubmit.equals("SetTitles")) {
            // SetTitles validates like Submit, saves the form fields and opens the titles dialog,
            // which returns to STATE_ADD_PAGE.
            String pageName = request.getParameter("PageName").trim();
            String[] devicesArray = request.getParameterValues("SupportedDevice");

            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            //we don't modify themes in an add page so update to null
            if (areEntriesValid(session, pageName, existingPageNamesForGroup, devicesArray, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", "pgGrpErr.NoMarkup")) {

                //show title/locale specific screen
                session.setAttribute("title1", getText(request, "pagemanager.AddANewPage"));
                // title1 and title2 are session texts for the titles dialog: the form name, then
                // the label followed by the page name.
                session.setAttribute("title2", (new StringBuffer().append(getText(request, "themes.SetLocaleSpecificTitles.label")).append(" ").append(pageName).toString()));
                //we don't modify themes in a page add so we pass null here
                saveFieldsForPageGroupOrPage(session, devicesArray, pageName, null);
                session.setAttribute("STATE", "STATE_TITLES");
                session.setAttribute("RETURN_STATE", "STATE_ADD_PAGE");
                //prep session data after the fields have saved
                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                // New vectors are stored before updateDefaultLocaleTitleToName fills them, so the
                // dialog and the later Submit work on the same objects.
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    session.setAttribute("titles", titles);
                    session.setAttribute("locales", locales);
                }
                //put the page name on the titles vector for the default locale
                PageGroupUtil.updateDefaultLocaleTitleToName(session, titles, locales, pageName, log);

            }
        }
    }

    /**
     * Method addPageToPageGroup - adds a page to a user or group managed page
     * group via commands
     */
    private void addPageToPageGroup(PortletRequest request, PortletSession session, String pageGroupId, ObjectKey pageKey, PortletLog log) {
        //add the page to the page group.
        PageGroupStub stub = findMatchingPageGroupStub(request, pageGroupId);
        // Adds the page key to the group's page list. A missing group or a failed command sets
        // pgGrpErr.AddPageFailed.
        if (stub != null) {
            ModifyPageGroupDataCommand groupCmd = new ModifyPageGroupDataCommand();
            groupCmd.setPageGroup(stub);
            groupCmd.setPageToAdd(pageKey);
            try {
                groupCmd.execute();
            } catch (CommandException ex) {
                setErrorMessage(session, "pgGrpErr.AddPageFailed");
                if (log.isErrorEnabled())
                    log.error("Add Page to PageGroup failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        } else {
            setErrorMessage(session, "pgGrpErr.AddPageFailed");
            if (log.isErrorEnabled())
                log.error("Add Page to PageGroup failed determining page group stub!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }






    /*
     * 
     * End the page and portlet methods
     * 
     */

    /**
     * Method getSelectedMarkupNames - given an array of the current selected
     * markup ids, it will create and return a Vector containing the corressponding
     * human readable markup names
     */
    private Vector getSelectedMarkupNames(PortletSession session, String[] markupArray) {
        // Maps posted markup ids to markup names through the index-aligned markupIds and
        // markupNames session vectors; unknown ids are logged and skipped. Example: posted [7]
        // with markupIds [3, 7] and markupNames [html, wml] gives [wml].
        Vector rv = new Vector();
        Vector markupNames = (Vector) session.getAttribute("markupNames");
        Vector markupIds = (Vector) session.getAttribute("markupIds");
        if (markupNames != null && markupIds != null) {
            for (int j = 0; j < markupArray.length; j++) {
                String id = markupArray[j];
                if (markupIds.contains(id)) {
                    int pos = markupIds.indexOf(id);
                    rv.addElement(markupNames.elementAt(pos));
                } else if (getPortletLog().isErrorEnabled()) {
                    getPortletLog().error(new StringBuffer().append("getSelectedMarkupNames: could not find a markup to match id =").append(id).append("!!!!!!!!!!!!!!!!!!!!!!!!!!!").toString());
                }
            }
        } else if (getPortletLog().isErrorEnabled())
            getPortletLog().error("getSelectedMarkupNames: markupNames or markupIds was null!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        return rv;
    }

    private void actionEditPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            PageMap pageMap = getPageMap(request);
            boolean hasNameChanged = false;
            // Submit: the new internal name must be non-empty, must not be among the display
            // titles of the group's pages and must come with at least one markup. The page's old
            // internal name is removed from that title list before the check.
            String newName = request.getParameter("PageName").trim();
            String[] devicesArray = request.getParameterValues("SupportedDevice");
            PageStub pageStub = findMatchingPageStub(request);
            String oldName = pageStub.getName();
            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            existingPageNamesForGroup.removeElement(oldName);
            if (areEntriesValid(session, newName, existingPageNamesForGroup, devicesArray, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", "pgGrpErr.NoMarkup")) {
                if (!newName.equals(oldName)) {
                    hasNameChanged = true;
                    RenamePageCommand renameCmd = new RenamePageCommand();
                    ((AbstractPageCommand) renameCmd).setPage(pageStub);
                    ((AbstractCustomizerCommand) renameCmd).setPageMap(pageMap);
                    ((AbstractCustomizerCommand) renameCmd).setUser(getUser(request));
                    renameCmd.setName(newName);
                    try {
                        renameCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "pgGrpErr.EditPageFailed");
                        if (log.isErrorEnabled()) {
                            log.error("EDIT_PAGE update name - RenamePageCommand failed.", ex);
                        }
                    }
                }
                // The locales the page already has a title for, used to tell new titles from
                // changed ones.
                Vector localesThatHaveBeenSet = new Vector();
                Enumeration locales = pageStub.getLocales();
                Locale thisLocale;
                int i = 0;
                while (locales.hasMoreElements()) {
                    thisLocale = (Locale) locales.nextElement();
                    localesThatHaveBeenSet.addElement(thisLocale);
                    i++;
                }
                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales1 = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                if (hasNameChanged) {
                    boolean shouldUpdateDefaultLocaleTitle = false;
                    String currentDefaultLocaleTitle = null;
                    // A stored default locale title that equals the old name follows the rename. A
                    // fresh session list gets the new name, and a session title still equal to the
                    // stored one is replaced.
                    if (localesThatHaveBeenSet.contains(defaultLocale)) {
                        currentDefaultLocaleTitle = pageStub.getTitle(defaultLocale);
                        if (currentDefaultLocaleTitle.equals(oldName)) {
                            shouldUpdateDefaultLocaleTitle = true;
                        }
                    }
                    if (shouldUpdateDefaultLocaleTitle) {
                        if (titles == null) {
                            titles = new Vector();
                            locales1 = new Vector();
                            titles.addElement(newName);
                            locales1.addElement(defaultLocale);
                        } else if (locales1.contains(defaultLocale)) {
                            int index = locales1.indexOf(defaultLocale);
                            if (index >= 0) {
                                String newTitle = (String) titles.elementAt(index);
                                if (currentDefaultLocaleTitle != null && currentDefaultLocaleTitle.equals(newTitle)) {
                                    titles.setElementAt(newName, index);
                                }
                            } else {
                                titles.addElement(newName);
                                locales1.addElement(defaultLocale);
                            }
                        }
                    }
                }
                // Without session titles, the stored titles stay untouched. Otherwise each portal
                // language is compared: newTitle is the session entry or an empty string, and
                // oldTitle is the stored one when that locale is set.
                if (titles != null && !titles.isEmpty()) {
                    List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                    if (list != null) {
                        Iterator it = list.iterator();
                        int k = 0;
                        while (it.hasNext()) {
                            LanguageDescriptorStub langStub = (LanguageDescriptorStub) it.next();
                            Locale locale = langStub.getLocale();
                            String newTitle = "";
                            int index = locales1.indexOf(locale);
                            if (index >= 0) {
                                newTitle = (String) titles.elementAt(index);
                            }
                            String oldTitle = null;
                            if (localesThatHaveBeenSet.contains(locale)) {
                                oldTitle = pageStub.getTitle(locale);
                            }
                            // An empty or unchanged title sends no rename, and an empty title
                            // where a non-empty one was stored deletes that locale. Example: a
                            // stored de title with no session entry is deleted, and a changed fr
                            // title is rewritten.
                            if (newTitle.equals("") || (oldTitle != null && oldTitle.equals(newTitle))) {
                                if (oldTitle != null && !oldTitle.equals("") && newTitle.equals("")) {
                                    try {
                                        DeletePageLocaleCommand command = new DeletePageLocaleCommand();
                                        ((AbstractPageCommand) command).setPage(pageStub);
                                        ((AbstractCustomizerCommand) command).setPageMap(pageMap);
                                        ((AbstractCustomizerCommand) command).setUser(getUser(request));
                                        command.setLocale(locale);
                                        command.execute();
                                    } catch (CommandException ex) {
                                        setErrorMessage(session, "pgGrpErr.EditPageFailed");
                                        if (log.isErrorEnabled()) {
                                            log.error("EDIT_PAGE remove title - DeletePageLocaleCommand failed.", ex);
                                        }
                                    }
                                }
                            } else {
                                getPortletLog().debug("   $$$$$ edit page - adding or updating title " + newTitle + ", for locale " + locale.getDisplayLanguage());
                                try {
                                    RenamePageCommand renameCmd = new RenamePageCommand();
                                    ((AbstractPageCommand) renameCmd).setPage(pageStub);
                                    ((AbstractCustomizerCommand) renameCmd).setPageMap(pageMap);
                                    ((AbstractCustomizerCommand) renameCmd).setUser(getUser(request));
                                    renameCmd.setLocale(locale);
                                    renameCmd.setTitle(newTitle);
                                    renameCmd.execute();
                                } catch (CommandException ex) {
                                    setErrorMessage(session, "pgGrpErr.EditPageFailed");
                                    if (log.isErrorEnabled()) {
                                        log.error("EDIT_PAGE add/update title - RenamePageCommand failed.", ex);
                                    }
                                }
                            }
                            k++;
                        }
                    }
                }
                // Markups are reconciled last, then the form data is cleared and the selection
                // screen shown. A rejected entry skips all this and keeps the edit state.
                Vector markupNamesThatAreChecked = getSelectedMarkupNames(session, devicesArray);
                updatePageMarkup(request, session, pageStub, pageMap, markupNamesThatAreChecked);
                resetPageSessionAttributes(session);
                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
                return;
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            resetPageSessionAttributes(session);
            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        } else if (whichSubmit != null && whichSubmit.equals("SetTitles")) {
            // SetTitles validates like Submit, saves the fields and opens the titles dialog with
            // STATE_EDIT_PAGE as the return state.
            String pageName = request.getParameter("PageName").trim();
            String[] devicesArray = request.getParameterValues("SupportedDevice");
            PageStub pageStub = findMatchingPageStub(request);
            String oldName = pageStub.getName();
            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            existingPageNamesForGroup.removeElement(oldName);
            if (areEntriesValid(session, pageName, existingPageNamesForGroup, devicesArray, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", "pgGrpErr.NoMarkup")) {
                session.setAttribute("title1", getText(request, "pagemanager.EditAPage"));
                session.setAttribute("title2", new StringBuffer().append(getText(request, "themes.SetLocaleSpecificTitles.label")).append(" ").append(pageName).toString());
                session.setAttribute("STATE", "STATE_TITLES");
                session.setAttribute("RETURN_STATE", "STATE_EDIT_PAGE");
                saveFieldsForPageGroupOrPage(session, devicesArray, pageName, null);
                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                // On the first visit the dialog is seeded with the page's stored titles.
                // default_locale_title becomes null when the stored default locale title equals
                // the old name, otherwise the typed name; it stays in the session until
                // resetPageSessionAttributes clears it.
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    String title = "";
                    Enumeration e = pageStub.getLocales();
                    Locale thisLocale;
                    int i = 0;
                    while (e.hasMoreElements()) {
                        thisLocale = (Locale) e.nextElement();
                        title = pageStub.getTitle(thisLocale);
                        titles.addElement(title);
                        locales.addElement(thisLocale);
                        i++;
                    }
                    session.setAttribute("titles", titles);
                    session.setAttribute("locales", locales);
                    String default_locale_title = pageName;
                    Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                    int pos = locales.indexOf(defaultLocale);
                    if (pos >= 0) {
                        String currentDefaultLocaleTitle = (String) titles.elementAt(pos);
                        if (currentDefaultLocaleTitle.equals(oldName)) {
                            default_locale_title = null;
                        }
                    }
                    session.setAttribute("default_locale_title", default_locale_title);
                }
                PageGroupUtil.updateDefaultLocaleTitleToName(session, titles, locales, pageName, log);
                // Shallow copies of both vectors let Cancel in actionTitles restore the titles as
                // they were when the dialog opened.
                session.setAttribute("titles_backup", titles.clone());
                session.setAttribute("locales_backup", locales.clone());
            }
        }
    }

    /**
     * Name-only edit of a derived page. The new name is checked against the internal names of the
     * group's pages, without the old name, and no markup is required.
     */
    private void actionEditRefPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            PageMap pageMap = getPageMap(request);
            boolean hasNameChanged = false;
            String newName = request.getParameter("PageName").trim();
            PageStub pageStub = findMatchingPageStub(request);
            String oldName = pageStub.getName();
            Vector existingPageNamesForGroup = findPageAdminNamesForSelectedPageGroup(request);
            existingPageNamesForGroup.removeElement(oldName);
            // A rejected name saves no form fields. The next render uses any currentName already
            // in the session, or else the stored name, with the error key set.
            if (areEntriesValid(session, newName, existingPageNamesForGroup, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName")) {
                if (!newName.equals(oldName)) {
                    hasNameChanged = true;
                    RenamePageCommand renameCmd = new RenamePageCommand();
                    ((AbstractPageCommand) renameCmd).setPage(pageStub);
                    ((AbstractCustomizerCommand) renameCmd).setPageMap(pageMap);
                    ((AbstractCustomizerCommand) renameCmd).setUser(getUser(request));
                    renameCmd.setName(newName);
                    try {
                        renameCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "pgGrpErr.EditPageFailed");
                        if (log.isErrorEnabled()) {
                            log.error("EDIT_REF_PAGE update name - RenamePageCommand failed.", ex);
                        }
                    }
                }
                resetPageSessionAttributes(session);
                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            resetPageSessionAttributes(session);
            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        }
    }

    /**
     * Fetches the localized inactive label and lets PageGroupUtil.buildTitleOrName build the
     * display string from the title, name, flags and already existing strings.
     */
    private String buildTitleOrName(PortletRequest request, Vector existingTitlesOrNames, String theTitle, String theName, boolean useUITitles, boolean isObjectActive, boolean useBothTitleAndName) {
        String inactiveText = getText(request, "pagemanager.Inactive");
        return PageGroupUtil.buildTitleOrName(existingTitlesOrNames, theTitle, theName, useUITitles, isObjectActive, inactiveText, useBothTitleAndName);
    }

    private void actionOrderPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        // MoveUp and MoveDown swap the posted page with its neighbour in the group's stored order.
        // Moving the second page up, or the first page down, changes which page is first, and that
        // page becomes the group's default page. Moves past either end do nothing.
        if (whichSubmit != null && (whichSubmit.equals("MoveUp") || whichSubmit.equals("MoveDown"))) {
            String selPageId = request.getParameter("PageName");
            if (!selPageId.equals("")) {
                PageStub pageStub = null;
                PageStub swapPageStub = null;
                int position = -1;
                Vector ids = new Vector();
                Vector pageStubs = findPagesForSelectedPageGroup(request, false, ids);
                new Vector();
                for (int i = 0; i < pageStubs.size(); i++) {
                    PageStub nextStub = (PageStub) pageStubs.elementAt(i);
                    // The posted value is the page id string, compared with the string form of
                    // each page key.
                    if (((ObjectID) nextStub.getObjectKey()).toString().equals(selPageId)) {
                        pageStub = nextStub;
                        position = i;
                        break;
                    }
                }
                if (position > -1) {
                    // The page that ends up first in the group becomes its default page
                    PageStub newDefaultPage = null;
                    if (whichSubmit.equals("MoveUp") && position > 0) {
                        swapPageStub = (PageStub) pageStubs.elementAt(position - 1);
                        if (position == 1) {
                            newDefaultPage = pageStub;
                        }
                    } else if (whichSubmit.equals("MoveDown") && position < pageStubs.size() - 1) {
                        swapPageStub = (PageStub) pageStubs.elementAt(position + 1);
                        if (position == 0) {
                            newDefaultPage = swapPageStub;
                        }
                    }
                    if (swapPageStub != null) {
                        String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");
                        PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);
                        SwitchPagePositionCommand cmd = new SwitchPagePositionCommand();
                        cmd.setPageGroup(stub);
                        cmd.setFirstPage(pageStub);
                        cmd.setSecondPage(swapPageStub);
                        try {
                            cmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "pgGrpErr.OrderPageFailed");
                            if (log.isErrorEnabled()) {
                                log.error("ORDER_PAGE reorderPage - SwitchPagePositionCommand failed.!!!!!!!!!!!!!!!!!!", ex);
                            }
                        }
                        if (newDefaultPage != null) {
                            ModifyPageGroupDataCommand modCmd = new ModifyPageGroupDataCommand();
                            modCmd.setPageGroup(stub);
                            modCmd.setDefaultPage(newDefaultPage.getObjectKey());
                            try {
                                modCmd.execute();
                            } catch (CommandException ex) {
                                setErrorMessage(session, "pgGrpErr.OrderPageFailed");
                                if (log.isErrorEnabled()) {
                                    log.error("ORDER_PAGE reorderPage - ModifyPageGroupDataCommand failed.!!!!!!!!!!!!!!!!!!", ex);
                                }
                            }
                        }
                    }
                }
                // The moved page stays selected for the next render, and the state stays
                // STATE_REORDER_PAGE.
                session.setAttribute("SELECTED_PAGE", selPageId);
                return;
            }
        } else if (whichSubmit != null && whichSubmit.equals("Done")) {
            // Done clears the page selection and returns to the main screen.
            session.removeAttribute("SELECTED_PAGE");
            session.setAttribute("STATE", "STATE_MAIN");
        }
    }

    private void actionMain(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            // Add starts with no selected group, so the Add form is not tied to an earlier
            // selection.
            if (whichSubmit.equals("Add")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupController(actionMain):     made it to add!!!!!!!!!!!!");
                }
                session.removeAttribute("SELECTED_PAGEGROUP");
                session.setAttribute("STATE", "STATE_ADD");
            } else if (whichSubmit.equals("Edit")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to edit!!!!!!!!!!!!");
                }
                // Edit, Delete and the page buttons need a selected group from PageGroupName.
                // Without one, the error key is set and the state stays.
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_EDIT");
            } else if (whichSubmit.equals("Activate")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to activate toggle!!!!!!!!!!!!");
                }
                String id = request.getParameter("PageGroupName");
                if (id != null && !id.trim().equals("")) {
                    id = id.trim();
                    PageGroupStub stub = findMatchingPageGroupStub(request, id);
                    // The group is queried by id and its active flag toggled; the group stays
                    // selected.
                    toggleActiveForPageGroup(session, stub);
                    session.setAttribute("SELECTED_PAGEGROUP", id);
                } else {
                    setErrorMessage(session, "pgGrpErr.NoPageGroupSel");
                }
            } else if (whichSubmit.equals("Delete")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to delete!!!!!!!!!!!!");
                }
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_DELETE");
            } else if (whichSubmit.equals("ReorderPageGroups")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to reorder page groups!!!!!!!!!!!!");
                }
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_REORDER");
                // Reordering needs no selection: STATE_REORDER is set even when no group was
                // posted, and the missing-selection error the helper may have just set is removed.
                session.setAttribute("STATE", "STATE_REORDER");
                session.removeAttribute("errorKey");
            } else if (whichSubmit.equals("ManageManageable")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to edit page with manage rights!!!!!!!!!!!!");
                }
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_EDIT_SELECTION_PAGE");
            } else if (whichSubmit.equals("ReorderPages")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to re-order page!!!!!!!!!!!!");
                }
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_REORDER_PAGE");
            } else if (whichSubmit.equals("ManageEditable")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to edit page with edit rights!!!!!!!!!!!!");
                }
                // The second list on the main screen posts its choice as EditablePageGroupName. It
                // becomes both the working group and the preselection of the editable list.
                String id = request.getParameter("EditablePageGroupName");
                if (id != null && !id.trim().equals("")) {
                    session.setAttribute("SELECTED_PAGEGROUP", id.trim());
                    session.setAttribute("SELECTED_EDITABLE_PAGEGROUP", id.trim());
                    session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
                } else {
                    setErrorMessage(session, "pgGrpErr.NoPageGroupSel");
                }
            }
        }
    }

    /**
     * A single error key is kept; a later failure in the same action replaces an earlier one.
     */
    private void setErrorMessage(PortletSession session, String errorKey) {
        session.setAttribute("errorKey", errorKey);
    }

    /**
     * Stores the trimmed group id as SELECTED_PAGEGROUP and moves to nextState. An empty or
     * missing id sets pgGrpErr.NoPageGroupSel and changes neither.
     */
    private void setSessionAttributesForSelPgGrpAndState(PortletRequest request, PortletSession session, String nextState) {
        String id = request.getParameter("PageGroupName");
        if (id != null && !id.trim().equals("")) {
            session.setAttribute("SELECTED_PAGEGROUP", id.trim());
            session.setAttribute("STATE", nextState);
        } else {
            setErrorMessage(session, "pgGrpErr.NoPageGroupSel");
        }
    }

    /**
     * Writes the inverse of the group's current active flag; a failure sets
     * pgGrpErr.ActivatePageGroupFailed.
     */
    private void toggleActiveForPageGroup(PortletSession session, PageGroupStub stub) {
        boolean activeValue = !stub.isActive();
        ModifyPageGroupDataCommand dataCmd = new ModifyPageGroupDataCommand();
        dataCmd.setPageGroup(stub);
        dataCmd.setActive(new Boolean(activeValue));
        try {
            dataCmd.execute();
        } catch (CommandException ex) {
            setErrorMessage(session, "pgGrpErr.ActivatePageGroupFailed");
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("Activate/deactivate a page group - ModifyPageGroupDataCommand failed.", ex);
            }
        }
    }

	/**
	 * Handles the Add page group form actions.
	 */
	private void actionAdd(PortletRequest request, PortletSession session, PortletLog log) {

		String whichSubmit = (String) request.getParameter("whichSubmit");

		if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
			// Submit: the name must be non-empty, must differ from the internal names of every
			// group in the map and must come with at least one markup. A rejected entry saves the
			// form fields and leaves the state at STATE_ADD.
			String newName = request.getParameter("PageGroupName").trim();
			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			Vector names = getPageGroupNames(request, null, null);
			String newThemeId = (request.getParameter("Theme")).trim();
			if (areEntriesValid(session, newName, names, markupIdArray, newThemeId, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				String newPageGroupId = null;

				// Lets actually create the page group
				try {
					PageGroupMap pageGroupMap = getPageGroupMap(request);;
					PageMap pageMap = getPageMap(request);
					PageGroupList pageGroupList = getPageGroupList(request);

					CreatePageGroupCommand createCmd = new CreatePageGroupCommand();
					createCmd.setUser(getUser(request));
					createCmd.setName(newName);
					createCmd.setPageGroupMap(pageGroupMap);
					createCmd.setPageMap(pageMap);
					createCmd.setPageGroupList(pageGroupList);

					createCmd.execute();

					// Now set the titles, using the name as default locale title if none is set:
					Vector titles = (Vector)session.getAttribute("titles");
					Vector locales = (Vector)session.getAttribute("locales");
					Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);

					if (titles == null){
						titles = new Vector();
						locales = new Vector();
					}
					// Unless a default locale title was entered in the dialog, the name is used
					// for it.
					if (!locales.contains(defaultLocale)){
						titles.addElement(newName);
						locales.addElement(defaultLocale);
					}

					PageGroupStub stub = createCmd.getPageGroupStub();
					newPageGroupId = ((ObjectID)stub.getObjectKey()).toString();
					// One data command carries the active flag, every title and every markup, so
					// all of them are written by a single execute.
					ModifyPageGroupDataCommand dataCmd = new ModifyPageGroupDataCommand();
					dataCmd.setPageGroup(stub);
					dataCmd.setActive(Boolean.TRUE);
					for (int i = 0; i < titles.size(); i++) {
						dataCmd.setTitle((Locale)locales.elementAt(i), (String)titles.elementAt(i));
					}

					Vector markups = getSelectedMarkupNames(session, markupIdArray);
					for (int i = 0; i < markups.size(); i++){
						String markup = (String)markups.elementAt(i);
						dataCmd.setMarkupToAdd(markup);
					}

					dataCmd.execute();

					// Theme "0" leaves the group on the portal default theme. Other ids are looked
					// up and attached in a second command; an unknown id attaches nothing.
					if (!newThemeId.equals("0")) {
						// Attach the new theme to the page group
						ThemeDescriptorStub themeStub = findMatchingThemeStub(request, newThemeId);
						if (themeStub != null) {
							ModifyPageGroupDataCommand addCmd = new ModifyPageGroupDataCommand();
							addCmd.setPageGroup(stub);
							addCmd.setTheme(themeStub);
							try {
								addCmd.execute();
							} catch (CommandException ex) {
								setErrorMessage(session, "pgGrpErr.AddPageGroupFailed");
								if (log.isErrorEnabled()) {
									log.error("ADD set theme - ModifyPageGroupDataCommand failed.", ex);
								}
							}
						}
					}


				} catch (CommandException ex) {
					// A failure anywhere before the theme step ends the add with an error key; the
					// session reset below still runs.
					setErrorMessage(session, "pgGrpErr.AddPageGroupFailed");
					if (log.isErrorEnabled()) {
						log.error("PageGroupCreateCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
					}
				}

				// The reset returns to STATE_MAIN, and the new group's id becomes the selection;
				// the value is null if creation failed.
				resetPageGroupSessionAttributes(session);
				session.setAttribute("SELECTED_PAGEGROUP", newPageGroupId);
			}
		} else if ((whichSubmit != null) && whichSubmit.equals("ThemePreview")) {
			String newName = request.getParameter("PageGroupName").trim();
			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			// ThemePreview keeps the typed fields and resolves the chosen theme's directory for
			// the preview; the state stays STATE_ADD.
			updateThemeDirSessionState(request, markupIdArray, newName);
		}
		else if ((whichSubmit != null) && whichSubmit.equals("Cancel")) {
			resetPageGroupSessionAttributes(session);
		}
		else if ((whichSubmit != null) && whichSubmit.equals("SetTitles")) {

			// SetTitles validates like Submit, saves the fields and opens the titles dialog with
			// STATE_ADD as the return state.
			String pageGroupName = request.getParameter("PageGroupName").trim();
			String devicesArray[] = (String[]) request.getParameterValues("SupportedDevice");
			Vector names = getPageGroupNames(request, null, null);
			String themeName = (request.getParameter("Theme")).trim();

			if (areEntriesValid(session, pageGroupName, names, devicesArray, themeName, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				session.setAttribute("title1", getText(request, "pagemanager.AddANewPageGroup"));
				session.setAttribute("title2", getText(request, "themes.SetLocaleSpecificTitles.label") + " " + pageGroupName);

				saveFieldsForPageGroupOrPage(session, devicesArray, pageGroupName, themeName);


				session.setAttribute("STATE", "STATE_TITLES");
				session.setAttribute("RETURN_STATE", "STATE_ADD");

				Vector titles = (Vector)session.getAttribute("titles");
				Vector locales = (Vector)session.getAttribute("locales");

				//If entering titles dlg. for first time we create new vectors,
				//otherwise re-use the vectors already in the session:
				if (titles == null) {
					titles = new Vector();
					locales = new Vector();

					session.setAttribute("titles", titles);
					session.setAttribute("locales", locales);
				}

				PageGroupUtil.updateDefaultLocaleTitleToName(session, titles, locales, pageGroupName, log);

				// Keep a backup of the titles and locales
				session.setAttribute("titles_backup", titles.clone());
				session.setAttribute("locales_backup", locales.clone());
			}
		}
	}

	/**
	 * Test entries for generic Add/Edit and return error state if necessary.
	 * Saves modified fields to session, if necessary.
	 * @return boolean
	 * @param session
	 * @param newName
	 * @param existingNames
	 * @param markups
	 * @param themeId
	 * @param emptyNameKey
	 * @param nonUniqueKey
	 * @param noMarkupKey
	 */
	private boolean areEntriesValid(PortletSession session, String newName,
			Vector existingNames, String[] markups, String themeId, String emptyNameKey, String nonUniqueKey, String noMarkupKey) {
		// A rejected entry saves the typed name, markups and theme, so the form can show them
		// again with the error.
		boolean rv = testForValidEntries(session, newName, existingNames, markups, emptyNameKey, nonUniqueKey, noMarkupKey);
		if (!rv) saveFieldsForPageGroupOrPage(session, markups, newName, themeId);

		return rv;
	}

	/**
	 * Test the name entry only (no markup test) and return error state if necessary.
	 * @return boolean
	 * @param session
	 * @param newName
	 * @param existingNames
	 * @param emptyNameKey
	 * @param nonUniqueKey
	 */
	private boolean areEntriesValid(PortletSession session, String newName,
			Vector existingNames, String emptyNameKey, String nonUniqueKey) {
		// Name checks only, with no markup test and no saved fields.
		boolean rv = testForValidEntries(session, newName, existingNames, null, emptyNameKey, nonUniqueKey, null);
		return rv;
	}

	/**
	 * Test page group name/markup entries and return error state if necessary.
	 * <P>
	 * Error message key will be set in Session if an error condition exists.
	 * <P>
	 * Setting markups to null causes markup test to be skipped.
	 * @return boolean		true iff no error condition
	 * @param session		PageGroup portlet session (for error message key storage)
	 * @param newName		entry to test for no name
	 * @param existingNames	vector of current PageGroupNames (for uniqueness test)
	 * @param markups			array of markups supported by PageGroup
	 * @param emptyNameKey	key for error message if name entry is empty
	 * @param nonUniqueKey  key for error message if name is non-unique
	 * @param noMarkupKey   key for error message if no markups were selected
	 */
	private boolean testForValidEntries(PortletSession session, String newName,
			Vector existingNames, String[] markups, String emptyNameKey, String nonUniqueKey, String noMarkupKey) {
		boolean rv = true;
		String key = null;
		// numOfMarkups starts above zero, so a null markups array passes the markup test.
		int numOfMarkups = 10;		//arbitrary, as long as > 0

		if (markups != null) {numOfMarkups = markups.length;}

		// Checks run in order and the first failure wins: empty name, then a name already in
		// existingNames (an exact, case-sensitive match), then no markups. For example, an empty
		// name with no markups reports only emptyNameKey.
		if (newName.equals("")) {
			key = emptyNameKey;
			rv = false;
		}
		else if (existingNames.contains(newName)) {
			key = nonUniqueKey;
			rv = false;
		}
		else if (numOfMarkups < 1) {
			key = noMarkupKey;
			rv = false;
		}

		if (!rv) setErrorMessage(session, key);

		return rv;
	}

	/**
	 * Save Add/Edit fields to session.
	 * @param session
	 * @param markupIds
	 * @param name
	 * @param themeId 	(null if field should not be saved)
	 */
	private void saveFieldsForPageGroupOrPage(PortletSession session, String[] markupIds, String name, String themeId) {
		// The name is stored under both currentName and currentNameSetting. Only a non-null
		// themeId replaces currentTheme, and the markup checkboxes are rebuilt from the posted
		// ids.
		session.setAttribute("currentName", name);
		session.setAttribute("currentNameSetting", name);

		if (themeId != null) session.setAttribute("currentTheme", themeId);

		updateMarkupSessionStates(session, markupIds);
	}

	/**
	 * Setup theme directory and page group/theme states according to current Add/Edit form selections.
	 * @param request
	 * @param markupIds
	 * @param name
	 */
	private void updateThemeDirSessionState(PortletRequest request, String[] markupIds, String name) {
		// The Theme parameter must be present here; its resource root, when found, becomes
		// themeDir.
		String newThemeId = (request.getParameter("Theme")).trim();
		String themeDir = getThemeDir(request, newThemeId);

		if (themeDir != null) request.getPortletSession().setAttribute("themeDir", themeDir);

		saveFieldsForPageGroupOrPage(request.getPortletSession(), markupIds, name, newThemeId);
	}

	/**
	 * Returns theme directory corresponding to the given theme id ("0" for the portal default theme).
	 * @return String
	 * @param request
	 * @param themeId
	 */
	private String getThemeDir(PortletRequest request, String themeId) {
		String rv = null;
		ThemeDescriptorStub themeStub = null;

		// Id "0" resolves to the portal default theme through its own command; any other id is
		// looked up in the full theme list.
		if (themeId.equals("0")) {
			// Get the default theme
			User user = getUser(request);
			ThemeDescriptorStub defaultThemeStub = null;
			GetPortalDefaultThemeCommand defaultThemeCmd = new GetPortalDefaultThemeCommand();
			defaultThemeCmd.setUser(user);
			try {
				defaultThemeCmd.execute();
				themeStub = defaultThemeCmd.getThemeStub();
			} catch (CommandException ex) {
				PortletAdapter adapter = (PortletAdapter)this;
				PortletLog log = adapter.getPortletLog();
				if (log.isErrorEnabled()) {
					log.error("getThemeDir - GetPortalDefaultThemeCommand failed.", ex);
				}
			}
		}
		else {
			themeStub = findMatchingThemeStub(request, themeId);
		}

		if (themeStub != null) {
			// The directory returned is the theme's resource root; null when no theme stub was
			// found.
			rv = themeStub.getResourceRoot();
		}

		return rv;
	}

	/**
	 * Handles the Edit page group form actions.
	 */
	private void actionEdit(PortletRequest request, PortletSession session, PortletLog log) {
		boolean hasNameChanged = false;

		String whichSubmit = (String) request.getParameter("whichSubmit");

		if ((whichSubmit != null) && whichSubmit.equals("Submit")) {

			String newName = request.getParameter("PageGroupName").trim();

			String devicesArray[] = (String[]) request.getParameterValues("SupportedDevice");

			String selPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
			// Submit edits the group in SELECTED_PAGEGROUP. The name is checked against the
			// internal names of the other groups, and at least one markup is needed.
			PageGroupStub stub = findMatchingPageGroupStub(request, selPageGroupId);

			String oldName = stub.getName();
			String newThemeId = request.getParameter("Theme").trim();
			Vector names = getPageGroupNames(request, null, null);
			names.removeElement(oldName);

			if (areEntriesValid(session, newName, names, devicesArray, newThemeId, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				// Update the name if changed
				if (!newName.equals(oldName)) {
					// The internal name changes through a data command built around the stub.
					hasNameChanged = true;
					try {
						ModifyPageGroupDataCommand command = new ModifyPageGroupDataCommand(stub);
						command.setName(newName);
						command.execute();
					} catch (CommandException ex) {
						setErrorMessage(session, "pgGrpErr.EditPageGroupFailed");
						if (log.isErrorEnabled()) {
							log.error("EDIT update name - ModifyPageGroupDataCommand failed.", ex);
						}
					}
				}

				// Update the titles
				List localesThatHaveBeenSet = stub.getLocales();

				// Titles and locales kept in the session (null if none were set):
				Vector titles = (Vector)session.getAttribute("titles");
				Vector locales = (Vector)session.getAttribute("locales");
				Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);

				//Determine whether default locale title is same as old name, and automatically update if so.
				//(must capture current titles for default locale before any are deleted)
				if (hasNameChanged){
					boolean shouldUpdateDefaultLocaleTitle = false;
					String currentDefaultLocaleTitle = null;
					if (localesThatHaveBeenSet.contains(defaultLocale)) {
						currentDefaultLocaleTitle = stub.getTitle(defaultLocale);
						if (currentDefaultLocaleTitle.equals(oldName)) {
							shouldUpdateDefaultLocaleTitle = true;
						}
					}
					if (shouldUpdateDefaultLocaleTitle){
						if (titles == null){
							titles = new Vector();
							locales = new Vector();

							titles.addElement(newName);
							locales.addElement(defaultLocale);

						} else{
							//update default language title in session if already there:
							if (locales.contains(defaultLocale)){
								int index = locales.indexOf(defaultLocale);
								if (index >= 0){
									String newTitle = (String)titles.elementAt(index);
									//Only replace the session title if it still matches the stored default locale title:
									if ((currentDefaultLocaleTitle != null) && ((currentDefaultLocaleTitle.equals(newTitle)))){
										titles.setElementAt(newName, index);
									}
								}
								else{
									titles.addElement(newName);
									locales.addElement(defaultLocale);
								}
							}
						}
					}
				}

				// Without session titles, the stored titles stay as they are. Otherwise, for each
				// portal language, a non-empty title that differs from the stored one is written,
				// and an empty title where one is stored is deleted. Example: a session fr title
				// with none stored is added, and a stored de title with no session entry is
				// deleted.
				if ((titles != null) && (!titles.isEmpty())){
					List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
					if (list != null){
						Iterator it = list.iterator();
						int k=0;
						//loop through all locales supported by portal:
						while (it.hasNext()) {
							LanguageDescriptorStub langStub = (LanguageDescriptorStub) it.next();
							Locale locale = langStub.getLocale();
							String newTitle = "";
							int index = locales.indexOf(locale);
							if (index >= 0){
								newTitle = (String)titles.elementAt(index); //titles and locales share the same index
							}

							String oldTitle = stub.getTitle(locale);

							if ((!newTitle.equals("")) && ((oldTitle == null) || (!oldTitle.equals(newTitle))))
							{
								try {
									ModifyPageGroupDataCommand command = new ModifyPageGroupDataCommand(stub);
									command.setTitle(locale, newTitle);
									command.execute();
								}
								catch (CommandException ex) {
									setErrorMessage(session, "pgGrpErr.EditPageGroupFailed");
									if (log.isErrorEnabled()) {
										log.error("EDIT add/update title - ModifyPageGroupDataCommand failed.", ex);
									}
								}
							}
							else if ((oldTitle != null) && (newTitle.equals(""))){
								try {
									DeletePageGroupDataCommand command = new DeletePageGroupDataCommand();
									command.setPageGroup(stub);
									command.setLocaleToDelete(locale);
									command.execute();
								}
								catch (CommandException ex) {
									setErrorMessage(session, "pgGrpErr.EditPageGroupFailed");
									if (log.isErrorEnabled()) {
										log.error("EDIT remove title - DeletePageGroupDataCommand failed.", ex);
									}
								}
							}
							k++;
						}
					}
				}

				// Update the themes
				String currentThemeId = getPageGroupThemeId(stub);
				if (currentThemeId == null) currentThemeId = "0";  // Default PageGroup Theme

				if (!newThemeId.equals(currentThemeId)) {
					if (newThemeId.equals("0")) {
						DeletePageGroupDataCommand removeCmd = new DeletePageGroupDataCommand();
						removeCmd.setPageGroup(stub);
						removeCmd.setDeleteTheme(true);
						try {
							removeCmd.execute();
						} catch (CommandException ex) {
							setErrorMessage(session, "pgGrpErr.EditPageGroupFailed");
							if (log.isErrorEnabled()) {
								log.error("EDIT remove theme - DeletePageGroupDataCommand failed.", ex);
							}
						}
					}
					else {
						// Attach the new theme to the page group
						ThemeDescriptorStub themeStub = findMatchingThemeStub(request, newThemeId);
						if (themeStub != null) {
							ModifyPageGroupDataCommand addCmd = new ModifyPageGroupDataCommand();
							addCmd.setPageGroup(stub);
							addCmd.setTheme(themeStub);
							try {
								addCmd.execute();
							} catch (CommandException ex) {
								setErrorMessage(session, "pgGrpErr.EditPageGroupFailed");
								if (log.isErrorEnabled()) {
									log.error("EDIT set theme - ModifyPageGroupDataCommand failed.", ex);
								}
							}
						}
					}
				}

				// Markups are reconciled last, and the reset then returns to STATE_MAIN. A
				// rejected entry leaves the state at STATE_EDIT with the fields saved.
				Vector markupNamesThatAreChecked = getSelectedMarkupNames(session, devicesArray);
				updatePageGroupMarkup(request, session, stub, markupNamesThatAreChecked);

				resetPageGroupSessionAttributes(session);
			}
		}

		else if ((whichSubmit!= null) && whichSubmit.equals("ThemePreview")) {
			// ThemePreview keeps the typed fields and updates the preview directory; the state
			// stays STATE_EDIT.
			String newName = request.getParameter("PageGroupName").trim();

			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			updateThemeDirSessionState(request, markupIdArray, newName);
		}
		else if ((whichSubmit!= null) && whichSubmit.equals("Cancel")) {
			resetPageGroupSessionAttributes(session);
		}
		else if ((whichSubmit!= null) && whichSubmit.equals("SetTitles")) {

			// SetTitles validates like Submit and opens the titles dialog with STATE_EDIT as the
			// return state.
			String newName = request.getParameter("PageGroupName").trim();
			String devicesArray[] = (String[]) request.getParameterValues("SupportedDevice");
			String selPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
			PageGroupStub stub = findMatchingPageGroupStub(request, selPageGroupId);

			String oldName = stub.getName();
			String themeName = request.getParameter("Theme").trim();
			Vector names = getPageGroupNames(request, null, null);
			names.removeElement(oldName);

			if (areEntriesValid(session, newName, names, devicesArray, themeName, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				session.setAttribute("title1", getText(request, "pagemanager.EditPageGroup"));
				session.setAttribute("title2", getText(request, "themes.SetLocaleSpecificTitles.label") + " " + newName);

				session.setAttribute("STATE", "STATE_TITLES");
				session.setAttribute("RETURN_STATE", "STATE_EDIT");

				saveFieldsForPageGroupOrPage(session, devicesArray, newName, themeName);

				Vector titles = (Vector)session.getAttribute("titles");
				Vector locales = (Vector)session.getAttribute("locales");

				//If entering titles dlg. for first time we create new vectors from the stub's titles,
				//otherwise re-use the vectors already in the session:
				if (titles == null) {
					titles = new Vector();
					locales = new Vector();

					Iterator it = stub.getLocales().iterator();
					int i = 0;
					while (it.hasNext()) {
						Locale thisLocale = (Locale) it.next();
						String title = stub.getTitle(thisLocale);

						titles.addElement(title);
						locales.addElement(thisLocale);
						i++;
					}

					session.setAttribute("titles", titles);
					session.setAttribute("locales", locales);

					//Store the default locale title to use; null if the current default locale
					//title is the old name.
					String default_locale_title = newName;
					Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
					int pos = locales.indexOf(defaultLocale);
					if (pos >= 0){
						String currentDefaultLocaleTitle = (String)titles.elementAt(pos);
						if (currentDefaultLocaleTitle.equals(oldName)){
							default_locale_title = null;
						}
					}
					session.setAttribute("default_locale_title", default_locale_title);
				}

				//Set up default locale title if it needs to change:
				PageGroupUtil.updateDefaultLocaleTitleToName(session, titles, locales, newName, log);

				// Keep a backup of the titles and locales
				session.setAttribute("titles_backup", titles.clone());
				session.setAttribute("locales_backup", locales.clone());

			}
		}
	}

    private void actionDelete(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {

            if (log.isDebugEnabled()) {
                log.debug("PageGroupManager(actionDelete):     made it to delete page group!!!!!!!!!!!!");
            }

            // Submit deletes the selected group and then its pages; any other button just returns
            // to the main screen.
            PageGroupStub groupStub = this.getSelectedPageGroupStub(request, session);
            if (groupStub != null) {

                // The page stubs are gathered first, because findPagesForSelectedPageGroup reaches
                // them through the group, which the next command deletes.
                Vector pages = findPagesForSelectedPageGroup(request, false, null);

                DeletePageGroupCommand cmd = new DeletePageGroupCommand();
                cmd.setPageGroup(groupStub);

                try {
                    cmd.execute();

                    // Now delete the pages that belonged to this group.
                    PageMap map = this.getPageMap(request);
                    User user = this.getUser(request);
                    // Pages are deleted one by one. A failure stops at that page, keeps the
                    // selection and sets pgGrpErr.DeletePageGroupFailed.
                    for (int i = 0; i < pages.size(); i++) {
			    			DeletePageCommand delCmd = new DeletePageCommand();
                            delCmd.setPageGroupMap(getPageGroupMap(request));
                            delCmd.setPageMap(map);
                            delCmd.setUser(user);
                            delCmd.setPage((PageStub) pages.elementAt(i));
                            delCmd.execute();
					}

                    session.removeAttribute("SELECTED_PAGEGROUP");

                } catch (CommandException ex) {
                    setErrorMessage(session, "pgGrpErr.DeletePageGroupFailed");
                    if (log.isErrorEnabled()) {
                        log.error("DeletePageGroupDataCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                    }
                }
            }
        }
        session.setAttribute("STATE", "STATE_MAIN");
    }

    private void actionOrder(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && (whichSubmit.equals("MoveUp") || whichSubmit.equals("MoveDown"))) {

            if (log.isDebugEnabled()) {
                log.debug("PageGroupManager(actionOrder):     made it to move up/down!!!!!!!!!!!!");
            }

            // MoveUp gives -1 and MoveDown gives 1. The posted group stays selected, so it remains
            // highlighted on the reorder screen.
            String id = request.getParameter("PageGroupName").trim();
            if (!id.equals("")) {
                PageGroupStub stub = findMatchingPageGroupStub(request, id);
                if (stub != null) {
                    int moveIncr = -1;
                    if (whichSubmit.equals("MoveDown")) {
                        moveIncr = 1;
                    }
                    updatePageGroupPosition(request, session, stub, moveIncr);
                }
                session.setAttribute("SELECTED_PAGEGROUP", id);
            }
        } else if (whichSubmit != null && whichSubmit.equals("Done")) {
            session.setAttribute("STATE", "STATE_MAIN");
        }
    }

    private void actionTitles(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            // SetTitle stores the chosen language index and opens the single-title edit; no
            // selection sets theme.NoLocaleSel.
            if (whichSubmit.equals("SetTitle")) {
                log.debug("made it to SetTitle");
                String lang = request.getParameter("SelectedLanguage");
                log.debug("lang index = " + lang);
                if ((lang == null) || lang.trim().equals("")) {
                    setErrorMessage(session, "theme.NoLocaleSel");
                } else {
                    session.setAttribute("SelectedLanguageIndex", lang.trim());
                    session.setAttribute("STATE", "STATE_EDIT_TITLE");
                }
            } else if (whichSubmit.equals("Cancel")) {
                // Cancel drops the edited titles and, when a backup exists, restores the titles
                // and locales saved when the dialog opened.
                session.removeAttribute("titles");
                session.removeAttribute("locales");
                Vector titles_backup = (Vector) session.getAttribute("titles_backup");
                Vector locales_backup = (Vector) session.getAttribute("locales_backup");
                if (titles_backup != null) {
                    session.setAttribute("titles", titles_backup);
                    session.setAttribute("locales", locales_backup);
                }
                returnFromActionTitles(session);
            } else if (whichSubmit.equals("Submit")) {
                // Submit keeps the edited titles in the session for the Add or Edit Submit to
                // write.
                returnFromActionTitles(session);
            }
        }
    }

    private void returnFromActionTitles(PortletSession session) {

        // Moves back to the form recorded in RETURN_STATE and clears the dialog's own session
        // data; titles and locales stay for the form.
        session.setAttribute("STATE", session.getAttribute("RETURN_STATE"));
        session.removeAttribute("RETURN_STATE");
        session.removeAttribute("SelectedLanguageIndex");
        session.removeAttribute("languageDisplayStrings");
        session.removeAttribute("languageTitles");
        session.removeAttribute("titles_backup");
        session.removeAttribute("locales_backup");
    }

    private void actionEditTitle(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            if (whichSubmit.equals("Submit")) {
                // An empty title is rejected with theme.EmptyTitleName, and the edit form stays.
                String newTitle = request.getParameter("newTitle").trim();
                if (newTitle.equals("")) {
                    setErrorMessage(session, "theme.EmptyTitleName");
                } else {
                    Vector titles = (Vector) session.getAttribute("titles");
                    Vector locales = (Vector) session.getAttribute("locales");
                    if (titles == null) {
                        titles = new Vector();
                        locales = new Vector();
                        session.setAttribute("titles", titles);
                        session.setAttribute("locales", locales);
                    }
                    Locale locale = null;
                    // SelectedLanguageIndex indexes the portal language list; for example, "2"
                    // picks the third language and its locale.
                    String selLang = (String) session.getAttribute("SelectedLanguageIndex");
                    if (selLang != null) {
                        int selLangIndex = Integer.parseInt(selLang);
                        if (selLangIndex >= 0) {
                            List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                            if (list != null) {
                                LanguageDescriptorStub langStub = (LanguageDescriptorStub) list.get(selLangIndex);
                                locale = langStub.getLocale();
                            }
                        }
                    }
                    // titles and locales are index-aligned: an existing locale has its title
                    // replaced, and a new one is appended to both vectors.
                    if (locales.contains(locale)) {
                        int pos = locales.indexOf(locale);
                        titles.setElementAt(newTitle, pos);
                    } else {
                        titles.addElement(newTitle);
                        locales.addElement(locale);
                    }
                    session.setAttribute("STATE", "STATE_TITLES");
                }
            } else if (whichSubmit.equals("Cancel")) {
                session.setAttribute("STATE", "STATE_TITLES");
            }
        }
    }

    /**
     * Queries the portal markups. Names and UI titles are appended to the given vectors, which may
     * be null, and the ids are returned, all three in query order so that index i refers to one
     * markup. A missing title falls back to the name, and a failed query returns an empty vector.
     */
    private Vector getAvailableMarkups(PortletRequest request, Vector names, Vector uiTitles) {

        Vector rv = new Vector();

        QueryMarkupCommand cmd = new QueryMarkupCommand();
        cmd.setUser(getUser(request));

        try {
            cmd.execute();

            // put the markups into the vectors...
            List list = cmd.getMarkupList();
            if (list != null) {
                Iterator it = list.iterator();
                Locale locale = request.getLocale();
                for (int i = 0; it.hasNext(); i++) {
                    MarkupStub stub = (MarkupStub) it.next();
                    String name = stub.getName();
                    if (names != null) {
                        names.addElement(name);
                    }
                    if (uiTitles != null) {
                        String title = ((MarkupStub) stub).getTitle(locale);
                        if (title != null) {
                            uiTitles.addElement(title);
                        } else {
                            uiTitles.addElement(name);
                        }
                    }
                    String id = ((ObjectID) stub.getObjectKey()).toString();
                    rv.addElement(id);
                }
            }
        } catch (CommandException ex) {
            PortletLog log = this.getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("QueryMarkupCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
        return rv;
    }

    private void setAllPageGroupMarkupAttributes(PortletRequest request, PageGroupStub stub) {

        PortletSession session = request.getPortletSession();
        Vector markupNames = (Vector) session.getAttribute("markupNames");
        Vector markupTitles = (Vector) session.getAttribute("markupTitles");
        Vector markupIds = (Vector) session.getAttribute("markupIds");
        Vector markupChecked = (Vector) session.getAttribute("markupChecked");
        // The markup vectors are queried only when the session has none, and are then cached
        // there. resetMarkupSessionAttributes drops them at the end of an Add or Edit, so a form
        // shown again keeps the user's checkbox state.
        if (markupNames == null) {
            markupNames = new Vector();
            markupTitles = new Vector();
            markupChecked = new Vector();
            markupIds = getAvailableMarkups(request, markupNames, markupTitles);
            markupChecked = getCheckedStateForMarkups(markupNames, stub);
        }
        setMarkupRequestAndSessionAttributes(request, markupIds, markupTitles, markupChecked, markupNames);
    }

    private void setAllPageMarkupAttributes(PortletRequest request, PageGroupStub groupStub, PageStub pageStub) {

        PortletSession session = request.getPortletSession();
        Vector markupNames = (Vector) session.getAttribute("markupNames");
        Vector markupTitles = (Vector) session.getAttribute("markupTitles");
        Vector markupIds = (Vector) session.getAttribute("markupIds");
        Vector markupChecked = (Vector) session.getAttribute("markupChecked");
        if (markupNames == null) {
            markupNames = new Vector();
            markupTitles = new Vector();
            markupChecked = null;
            markupIds = new Vector();
            Vector allMarkupNames = new Vector();
            Vector allMarkupTitles = new Vector();
            new Vector();
            // All portal markups are fetched, then filtered to those the group supports, keeping
            // names, titles and ids aligned.
            Vector allMarkupIds = getAvailableMarkups(request, allMarkupNames, allMarkupTitles);

            // only the markups supported by the page group are offered for the page
            List groupMarkups = groupStub.getMarkups();
            for (int i = 0; i < allMarkupNames.size(); i++) {
                String markup = (String) allMarkupNames.elementAt(i);
                if (groupMarkups.contains(markup)) {
                    markupNames.addElement(markup);
                    markupTitles.addElement(allMarkupTitles.elementAt(i));
                    markupIds.addElement(allMarkupIds.elementAt(i));
                }
            }
            // The page stub, or null for a new page, decides the initial checks.
            markupChecked = getCheckedStateForMarkups(markupNames, pageStub);
        }
        setMarkupRequestAndSessionAttributes(request, markupIds, markupTitles, markupChecked, markupNames);
    }

    /**
     * Without a stub, "html" (or else the first markup) is checked by default.
     */
    private Vector getCheckedStateForMarkups(Vector markupNames, Object stub) {

        // Example without a stub: names [wml, html, chtml] give ["", "checked", ""], and names
        // [wml, chtml] give ["checked", ""] through the fallback to the first entry. With a stub,
        // each entry reflects what the stub supports.
        Vector markupChecked = new Vector();
        boolean wasADefaultChecked = false;
        for (int k = 0; k < markupNames.size(); k++) {
            if (stub != null) {
                markupChecked.addElement(getCheckedMarkupAttribute(stub, (String) markupNames.elementAt(k)));
            } else if (!wasADefaultChecked && ((String) markupNames.elementAt(k)).equals("html")) {
                markupChecked.addElement("checked");
                wasADefaultChecked = true;
            } else {
                markupChecked.addElement("");
            }
        }
        if (stub == null && !wasADefaultChecked && markupChecked.size() > 0) {
            markupChecked.setElementAt("checked", 0);
        }
        return markupChecked;
    }

    private void setMarkupRequestAndSessionAttributes(PortletRequest request, Vector markupIds, Vector markupTitles,
            Vector markupChecked, Vector markupNames) {

        // The same vector objects go into the request for the JSP and into the session for the
        // action methods, which read markupNames, markupIds and markupChecked there.
        request.setAttribute("markupTitles", markupTitles);
        request.setAttribute("markupIds", markupIds);
        request.setAttribute("markupChecked", markupChecked);
        PortletSession session = request.getPortletSession();
        session.setAttribute("markupTitles", markupTitles);
        session.setAttribute("markupIds", markupIds);
        session.setAttribute("markupChecked", markupChecked);
        session.setAttribute("markupNames", markupNames);
    }

    /**
     * Collects the active, concrete portlets of active applications that are allowed on the
     * given page and, recursively, on its parent pages.
     * 
     * @param aUser
     *            The user who is making this request
     * @param request
     *            Current request
     * @param aPage
     *            Stub for current page
     * @param map
     *            The page map
     * @param finalList
     *            the collected portlet descriptors, keyed by their object ids
     */
    private void getPortletsForPage(User aUser, PortletRequest request, PageStub aPage, PageMap map,
            Hashtable finalList) {

        // Walks from aPage up its parent chain. A page that restricts portlets contributes those
        // allowed portlets that are active and concrete and whose application is active. A page
        // that allows all contributes nothing, but the walk still goes on to its parent. A portlet
        // already in finalList is not replaced, so the nearest page's descriptor is kept. An
        // exception ends the walk at that level.
        List list1 = new ArrayList();
        List list2 = null;
        ObjectKey portletKey = null;
        ApplicationDescriptor ad = null;

        try {

            // only pages that do not allow all portlets have a list of allowed portlets
            if (!aPage.getAllPortletsAllowed()) {

                QueryAllowedPortletsCommand qapc = new QueryAllowedPortletsCommand();
                qapc.setUser(aUser);
                qapc.setPageMap(map);
                qapc.setPage(aPage);
                qapc.execute();

                // keys of the allowed portlets, not yet filtered
                list2 = qapc.getList();
                if (list2 != null) {
                    for (int forindex = 0; forindex < list2.size(); forindex++) {

                        portletKey = (ObjectKey) list2.get(forindex);
                        PortletDescriptor pd = PortletDescriptor.find(portletKey);
                        if ((pd != null) && (pd.isActive()) && (pd.isConcrete())) {
                            ad = ApplicationDescriptor.find(pd.getApplicationDescriptorObjectID());
                            if (ad != null && ad.isActive()) {
                                if (!finalList.containsKey(pd.getObjectID())) {
                                    finalList.put(pd.getObjectID(), pd);
                                }
                            } // if ad
                        } // if pd
                    } // for
                }
            }

            // add parent's portlets if exists
            if (aPage.getParent() != null) {
                // The recursion adds the parent's portlets into the same table.
                getPortletsForPage(aUser, request, aPage.getParent(), map, finalList);
            }
        } catch (Exception ex) {
            PortletLog log = this.getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("PageGroupManager(getPortletsForPage) failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
    }
}
