package com.ibm.wps.portlets.customizer2;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Portlet for managing page groups and their pages. The view chooses a JSP and
 * its save URI from the state kept in the portlet session.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener {
	/**
	 * Renders the view for the state kept in the session attribute "STATE". Each branch copies the
	 * data its JSP needs into request attributes, picks the JSP name and sets "saveURI" to a URI
	 * carrying the matching action (for example STATE_EDIT posts EDIT). A state that matches no
	 * branch keeps the main JSP name and path but sets none of its attributes.
	 */
	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {

		if (getPortletLog().isDebugEnabled())
			getPortletLog().debug(
				"PageGroupManager(doView): entering doView()...");

		String jspName = "PageGroupsMain.jsp";
		PortletSession session = request.getPortletSession();

		// Figure out what state we should be in: whether we are displaying the main page
		// or the add page or delete page.

		String state = (String) session.getAttribute("STATE");

		// Must be first time through the portlet.  Set the default state to STATE_MAIN.

		if (state == null) {
			// Stored back so later requests and actions see the same default state.
			state = "STATE_MAIN";
			session.setAttribute("STATE", state);
		}

		String jspPath = "/WEB-INF/pagegroup/html/";

		if (state.equals("STATE_MAIN")) {
			// Retrieve the current page that the user may have selected
			String currentPageGroupId =
				(String) session.getAttribute("SELECTED_PAGEGROUP");
			if (currentPageGroupId != null)
				request.setAttribute("currentPage", currentPageGroupId);

			/* Need to show page groups and ids */
			Vector ids = new Vector();
			Vector permissions = new Vector();
			permissions.addElement(com.ibm.wps.services.authorization.Permission.MANAGE);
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
			// The same permissions vector is reused here, so it must be emptied first; otherwise
			// the editable list would also be filtered by MANAGE.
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
				// If the check throws, "createRights" stays unset, exactly as when the permission
				// is denied.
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

			PortletAction mainAction = new DefaultPortletAction("MAIN");
			PortletURI main_uri = response.createURI();
			main_uri.addAction(mainAction);
			request.setAttribute("saveURI", main_uri.toString());

		} else if (state.equals("STATE_ADD")) {
			// Add the default option first
			String defaultThemeText = getDefaultThemeText(request);

			Vector themeIds = new Vector();
			Vector themes = getThemes(request, themeIds);
			// Index 0 of both vectors is the default theme with id "0", so themes and themeIds
			// stay parallel and a missing session choice below can fall back to "0".
			themes.insertElementAt(defaultThemeText, 0);
			themeIds.insertElementAt("0", 0);

			// If user has chosen a particular theme retain that for display
			String currentThemeId =
				(String) session.getAttribute("currentTheme");
			if (currentThemeId == null)
				currentThemeId = "0";
			request.setAttribute("selectedTheme", currentThemeId);
			String themeDir = (String) session.getAttribute("themeDir");
			if (themeDir == null)
				themeDir = "";

			request.setAttribute("themes", themes);
			request.setAttribute("themeIds", themeIds);
			request.setAttribute("themeDir", themeDir);

			String currentName = (String) session.getAttribute("currentName");
			if (currentName != null) {
				request.setAttribute("currentName", currentName);
				// The pending name is shown once and then dropped from the session, so a later
				// visit to this view starts without it.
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
			String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");

			PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);

			// Unlike the add views, the pending name is left in the session here, so it keeps
			// overriding the stored name on every render until something else removes it.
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

			String currentThemeId = (String) session.getAttribute("currentTheme");
			// Theme precedence is the user's choice in the session, then the theme stored on the
			// page group, then "0" for the default entry.
			if (currentThemeId == null) {
				currentThemeId = (String) getPageGroupThemeId(stub);
				if (currentThemeId == null)
					currentThemeId = "0";
			}
			request.setAttribute("currentTheme", currentThemeId);
			String themeDir = getThemeDir(request, currentThemeId);
			// Only set when a directory is found for the chosen theme id.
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
			String currentPageGroupTitle = buildTitleOrName(request, new Vector(), stub.getTitle(request.getLocale()), stub.getName(), true, stub.isActive(), false);

			/* Send in the title of the page group to delete */
			request.setAttribute("currentPageGroupTitle", currentPageGroupTitle);

			// Show pages in the group
			Vector ids = new Vector();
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
			// Uses the same MANAGE-filtered list as the main view, so only groups the user may
			// manage are offered for reordering.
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
			if (currentGroupId == null)
			{
				// When no group has been chosen yet, groupIds must already be in the session and
				// hold at least one id, since firstElement throws NoSuchElementException on an
				// empty Vector. The choice is stored back so later renders keep the same group.
				currentGroupId = (String)(groupIds.firstElement());
				session.setAttribute("currentGroupId", currentGroupId);
			}
			request.setAttribute("currentGroupId", currentGroupId);

			/* Pass on the current page id when one is set */
			String currentPageId = (String)session.getAttribute("currentPageId");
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
			Vector pages = findPagesUserCanManageForSelectedPageGroup(request, true, ids);

			request.setAttribute("pages", pages);
			request.setAttribute("ids", ids);

			/* Retrieve the current page that the user may have selected here */
			String currentPageId =
				(String) session.getAttribute("SELECTED_PAGE");
			request.setAttribute("currentPage", currentPageId);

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
			// The title views use JSPs from the theme directory instead of the page group one.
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

			PageStub stub = findMatchingPageStub(request, currentPageId);

			// A derived page whose parent carries an inherited portlet list shows that inherited
			// list; every other page gets the all/some radio buttons instead.
			if (isDerivedPage(stub) && doesPageHaveAnInheritedPortletList(getParentPageStub(stub))) {
			    
   			    /* Derived page whose parent has an inherited portlet list:
   			    setAttribute "hasInheritedList" for the display.
   			    */ 
                request.setAttribute("hasInheritedList", "true");  
                
	            /* Use the portlet titles from the inherited portlet list 
                   to display them on the UI. */ 
                
                Hashtable finalList = new Hashtable();
    		    // finalList is filled with the page's portlets, then sorted and turned into titles
    		    // in the request locale for display.
    		    getPortletsForPage(getUser(request),request, stub, getPageMap(request), finalList);			    
                List pdList =PortletFilterUtil.sortHashtable(finalList);		         
			        
                // get titles using locale
                Locale locale= request.getLocale();
                Vector inheritedPortletTitles = new Vector();
                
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
    			// On the first visit the choice starts from the page's own setting ("true" unless
    			// the page disallows all portlets). It is cached in the session so radio button
    			// changes survive later renders.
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
                    // Restricted portlet keys are loaded only when "some portlets" is chosen; with
                    // "all" nothing is loaded.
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
			
			// Each search field is copied only when it is present in the session, so an unset
			// field reaches the JSP as absent.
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
				
		// Runs after every branch, so each state is rendered with the path and name chosen above;
		// only the title states change the path.
		getPortletConfig().getContext().include(
			jspPath + jspName,
			request,
			response);
	}

	/**
	 * Help always shows the same JSP, whatever the session state.
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {

		PortletContext context = getPortletConfig().getContext();

		String jspPath = "/WEB-INF/pagegroup/html/help.jsp";
		context.include(jspPath, request, response);
	}


}
