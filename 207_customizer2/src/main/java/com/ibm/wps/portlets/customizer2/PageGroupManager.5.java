package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.CreatePageCommand;
import com.ibm.wps.command.page.DeletePageCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.QueryAllowedPortletsCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.ObjectID;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionListener;

public class PageGroupManager
	extends PortletAdapter
	implements ActionListener
{

	/////////////////////////////////////////////
	// Methods for Update/Processing of Markup.
	/////////////////////////////////////////////

	private void updatePageMarkup(PortletRequest request, PortletSession session, PageStub pageStub, PageMap pageMap, Vector checkedMarkups)
	{
		// Add or remove markup from the page, depending on what the user selected.
		Vector allSupportedMarkups = (Vector) session.getAttribute("markupNames");
		// Only markups listed in the session's "markupNames" are considered. Others on the page
		// are left as they are.
		for (int i = 0; i < allSupportedMarkups.size(); i++) {
			String markup = (String) allSupportedMarkups.elementAt(i);
			boolean isMarkupEnabled = checkedMarkups.contains(markup);
			boolean pageSupportsMarkup = pageStub.supportsMarkup(markup);
			// A markup is changed only when the page's state differs from the user's selection, so
			// unchanged markups cause no command.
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
		// Same rule as for pages: only listed markups, and only where the group's state differs
		// from the selection.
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
		// Uses this portlet's config so keys resolve against its own resources.
		return PageGroupUtil.getText(getPortletConfig(), request, key);
	}

	private void updateMarkupSessionStates(PortletSession session, String[] markupIds)
	{
		// Check markupIds array. If its in the list, mark markupChecked with "checked". Else mark it with "".
		Vector allSupportedMarkups = (Vector) session.getAttribute("markupNames");
		Vector uiCheckedMarkups = getSelectedMarkupNames(session, markupIds);
		Vector markupChecked = (Vector) session.getAttribute("markupChecked");
		// markupChecked must be index-aligned with markupNames and at least as long, because entry
		// i is overwritten in place.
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
		// Unlike the page reset below, this also clears the theme attributes but keeps
		// "currentGroupId".
		session.setAttribute("STATE", "STATE_MAIN");
		session.removeAttribute("titles");
		session.removeAttribute("locales");
		session.removeAttribute("currentName");
		session.removeAttribute("currentTheme");
		session.removeAttribute("themeDir");
		resetMarkupSessionAttributes(session);
		session.removeAttribute("default_locale_title");
	}

	private void resetPageSessionAttributes(PortletSession session)
	{
		// Unlike the group reset, this clears "currentGroupId" and leaves the theme attributes
		// alone.
		session.setAttribute("STATE", "STATE_MAIN");
		session.removeAttribute("titles");
		session.removeAttribute("locales");
		session.removeAttribute("currentName");
		session.removeAttribute("currentGroupId");
		resetMarkupSessionAttributes(session);
		session.removeAttribute("default_locale_title");
	}

	private void resetMarkupSessionAttributes(PortletSession session)
	{
		// All four markup attributes are cleared together because the markup lists are read by
		// index against each other.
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
		// The group comes from the session's "SELECTED_PAGEGROUP", so a group must already be
		// selected.
		String currentPageGroupId = (String) request.getPortletSession().getAttribute("SELECTED_PAGEGROUP");
		Vector permissions = new Vector();
		permissions.add(Permission.MANAGE);
		return findPagesWithPermissionForPageGroup(request, currentPageGroupId, permissions, shouldGetTitles, ids);
	}

	private Vector findPagesWithPermissionForPageGroup(PortletRequest request, String currentPageGroupId, Vector permissions, boolean shouldGetTitles, Vector ids)
	{
		Vector rv = new Vector();

		User user = getUser(request);
		Locale locale = request.getLocale();
		Vector allIds = new Vector();
		// allIds is filled in step with allPages, so index i in both refers to the same page.
		Vector allPages = findPagesForPageGroup(request, currentPageGroupId, false, allIds);
		for (int i = 0; i < allPages.size(); i++) {
			PageStub stub = (PageStub) allPages.elementAt(i);
			String stubId = (String) allIds.elementAt(i);

			// Now test if the user has all the given permissions on this page.
			try {
				boolean userHasCorrectPagePermission = true;
				// A page is kept only if the user holds every listed permission. An empty
				// permissions vector keeps every page.
				for (int j = 0; j < permissions.size(); j++) {
					Permission permission = (Permission) permissions.elementAt(j);
					if (!AccessControl.hasPermission(user, permission, ObjectType.PAGE, stub.getObjectKey())) {
						userHasCorrectPagePermission = false;
						break;
					}
				}
				if (userHasCorrectPagePermission) {
					if (shouldGetTitles) {
						// rv is passed before the new title is appended, so it holds only the
						// titles of earlier kept pages.
						String adjustedTitle = buildNameTitleFromStub(request, stub, locale, false, rv);
						rv.addElement(adjustedTitle);
					} else {
						rv.addElement(stub);
					}
					// ids, when given, is appended in the same order as rv, so the two stay
					// index-aligned.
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
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("CreatePage"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to add page!!!!!!!!!!!!");
			}
			boolean doesUserHaveCreateRights = canUserCreatePages(request);
			// The presence of "groupTitles" in the session is what grants the derived-page choice.
			// With neither right, STATE is left unchanged.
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
			// This sets STATE_EDIT_PAGE first, and a derived page then overrides it. If no page
			// was chosen, STATE is not set, and the lookup below may still run.
			setSessionAttributesForPgAndState(request, session, "STATE_EDIT_PAGE");

			PageStub pageStub = findMatchingPageStub(request);
			if (pageStub != null && isDerivedPage(pageStub)) {
				session.setAttribute("STATE", "STATE_EDIT_REF_PAGE");
			}

		} else if ((whichSubmit != null) && (whichSubmit.equals("ActivatePage"))) { // toggle active/inactive state
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionEditPageSelection):     made it to activate page!!!!!!!!!!!!");
			}
			String selPageId = request.getParameter("PageName");
			if ((selPageId != null) && (!selPageId.trim().equals(""))) {
				selPageId = selPageId.trim();
				PageStub stub = findMatchingPageStub(request, selPageId);
				if (stub != null) {
					// Each submit flips the current active flag.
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
					// The selection is kept even when the command fails, so the same page stays
					// selected on the redisplayed list.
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

	private boolean doesPageHaveAnInheritedPortletList(PageStub aPage)
	{
		boolean rv = false;
		if (aPage != null) {
			// A page that itself restricts its portlets counts as having a restricted list; only
			// pages that allow all portlets defer to their parent.
			if (aPage.getAllPortletsAllowed() == false) {
				rv = true;
			} else {
				// Walks up the derivation chain and stops at the first page that restricts
				// portlets, at a page that is not derived, or at a null parent. A null page yields
				// false.
				if (isDerivedPage(aPage)) {
					return doesPageHaveAnInheritedPortletList(getParentPageStub(aPage));
				} else {
					rv = false;
				}
			}
		}
		return rv;
	}

	private void setSessionAttributesForPgAndState(PortletRequest request, PortletSession session, String nextState)
	{
		String selPageId = request.getParameter("PageName");
		// A missing or whitespace-only id sets an error and leaves STATE as it was.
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

		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("Submit"))) {
			String selId = (String) session.getAttribute("SELECTED_PAGE");
			// SELECTED_PAGE must be in the session here; it was set when the delete was chosen.
			if (!selId.equals("")) {

				String currentPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");
				PageGroupStub stub = findMatchingPageGroupStub(request, currentPageGroupId);
				if (stub != null) {

					try {
						PageStub pgStub = findMatchingPageStub(request, selId);
						if (pgStub != null) {
							// The page is removed from the group's data before the page itself is
							// deleted. If the first step throws, the page is not deleted.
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
							// The selection is cleared only after both commands succeed.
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
		// Whatever the outcome or button, the flow returns to the page selection list.
		session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
	}

	private void actionAddPageChooseType(
		PortletRequest request,
		PortletSession session,
		PortletLog log)
	{
		String whichSubmit = (String) request.getParameter("whichSubmit");
		// Each button only moves STATE; nothing is created here.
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
			// Cancel goes back to the page list without changing any data.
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
		String whichSubmit = (String) request.getParameter("whichSubmit");
		if ((whichSubmit != null) && (whichSubmit.equals("Submit"))) {
			// All three parameters must be present, since each is trimmed without a null check.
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
				// The chosen existing page becomes the parent, which makes the new page a derived
				// page.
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
				}

				// Now add this page to the page group.
				String destPageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");
				// The key of the newly created page is what gets added to the currently selected
				// group, not the group chosen in the form.
				addPageToPageGroup(request, session, destPageGroupId, createCmd.getPageKey(), log);
				session.removeAttribute("currentGroupId");
				session.removeAttribute("currentPageId");
				session.removeAttribute("currentAdminName");
				session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
				session.setAttribute("SELECTED_PAGE", ((ObjectID) createCmd.getPageStub().getObjectKey()).toString());

			} else {
				// On invalid input the entries are kept in the session so the form can be shown
				// again with them.
				session.setAttribute("currentGroupId", pageGroupId);
				session.setAttribute("currentPageId", pageId);
				session.setAttribute("currentAdminName", adminName);
			}
		} else if ((whichSubmit != null) && (whichSubmit.equals("ChangePageGroups"))) {
			// Only the chosen group is remembered; STATE stays the same so the form is rebuilt for
			// that group.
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
			String radioBtnString = request.getParameter("PortletsAllowed");
			// A missing radio value is treated like "some", so portlets are restricted unless
			// "all" is chosen.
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
				// Only in the restricted case are the keys gathered in the session written back.
				// When all portlets are allowed, the page is left with an empty list.
				Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
				addAllowedPortletsToPage(request, stub, restrictedPortletKeys);
			}
			// Do the save of the "allAllowed" flag.
			setPageAllPortletAllowedFlag(session, request, stub, allowAllPortlets, log);

			// Ensure we remove the temp data out of the session, when finished with it.
			session.removeAttribute("allowAllPortlets");
			// These attributes hold the in-progress list, so they are dropped once the edit is
			// saved or cancelled.
			session.removeAttribute("restrictedPortletKeys");
			session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
		} else if ((whichSubmit != null) && (whichSubmit.equals("AddPortlets"))) {
			if (log.isDebugEnabled()) {
				log.debug(
					"PageGroupManager(actionDefinePagePortlets):     going on to add allowed portlets to page!!!!!!!!!!!!");
			}
			// The flag is stored as the string "false", not a Boolean.
			session.setAttribute("allowAllPortlets", "false");
			session.setAttribute("STATE", "STATE_ADD_PAGE_PORTLETS");
		} else if ((whichSubmit != null) && (whichSubmit.equals("DeletePortlet"))) {
			String portletId = (String) request.getParameter("PortletName");
			if (portletId != null) {
				Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
				// removeElement drops only the first matching key.
				restrictedPortletKeys.removeElement(portletId);
				session.setAttribute("allowAllPortlets", "false");
			}
		} else if ((whichSubmit != null) && (whichSubmit.equals("ClearList"))) {
			// Clears the pending list in place; nothing reaches the page until Submit.
			Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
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
		// Stays null if the command throws, so callers get null rather than an empty list on
		// failure.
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

}
