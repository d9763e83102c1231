package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.pagegroups.CreatePageGroupCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupDataCommand;
import com.ibm.wps.command.pagegroups.ModifyPageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.themes.GetPortalDefaultThemeCommand;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.navigation.PageGroupList;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Portlet for the page group Add and Edit forms. The whichSubmit parameter selects the action.
 * Submit writes through portal commands. ThemePreview, Cancel and SetTitles change only session
 * state.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener {

	/**
	 * Handles the Add page group form actions.
	 */
	private void actionAdd(PortletRequest request, PortletSession session, PortletLog log) {

		// A missing whichSubmit, or an unknown value, matches no branch and does nothing.
		String whichSubmit = (String) request.getParameter("whichSubmit");

		if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
			// Trimmed so a blank name counts as empty and surrounding spaces don't defeat the
			// uniqueness check.
			String newName = request.getParameter("PageGroupName").trim();
			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			Vector names = getPageGroupNames(request, null, null);
			String newThemeId = (request.getParameter("Theme")).trim();
			// On failure the error key and the entered fields are already in the session, and
			// nothing is created.
			if (areEntriesValid(session, newName, names, markupIdArray, newThemeId, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				String newPageGroupId = null;

				// Lets actually create the page group
				try {
					PageGroupMap pageGroupMap = getPageGroupMap(request);;
					PageMap pageMap = getPageMap(request);
					PageGroupList pageGroupList = getPageGroupList(request);

					// Create runs first because the title, markup and theme commands below all
					// need the stub it returns.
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
					if (!locales.contains(defaultLocale)){
						titles.addElement(newName);
						locales.addElement(defaultLocale);
					}

					PageGroupStub stub = createCmd.getPageGroupStub();
					// Kept so the new group becomes SELECTED_PAGEGROUP; it stays null if create
					// failed.
					newPageGroupId = ((ObjectID)stub.getObjectKey()).toString();
					ModifyPageGroupDataCommand dataCmd = new ModifyPageGroupDataCommand();
					dataCmd.setPageGroup(stub);
					// The active flag, titles and markups go into one command and are applied by
					// one execute.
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

					// "0" stands for the portal default theme, so no theme is attached. The theme
					// is set by a separate command after the data command. If it fails, the group
					// stays created and active.
					if (!newThemeId.equals("0")) {
						// Attach the new theme to the page group
						ThemeDescriptorStub themeStub = findMatchingThemeStub(request, newThemeId);
						// An id that matches no theme is skipped without an error message.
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
					// Any failure of the create or data command lands here and skips the remaining
					// steps. A page group that was already created is kept.
					setErrorMessage(session, "pgGrpErr.AddPageGroupFailed");
					if (log.isErrorEnabled()) {
						log.error("PageGroupCreateCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
					}
				}

				// Runs whether or not the commands succeeded, as long as the entries were valid.
				resetPageGroupSessionAttributes(session);
				session.setAttribute("SELECTED_PAGEGROUP", newPageGroupId);
			}
		} else if ((whichSubmit != null) && whichSubmit.equals("ThemePreview")) {
			String newName = request.getParameter("PageGroupName").trim();
			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			// Preview stores the theme directory and the form fields without validating them.
			updateThemeDirSessionState(request, markupIdArray, newName);
		}
		else if ((whichSubmit != null) && whichSubmit.equals("Cancel")) {
			resetPageGroupSessionAttributes(session);
		}
		else if ((whichSubmit != null) && whichSubmit.equals("SetTitles")) {

			String pageGroupName = request.getParameter("PageGroupName").trim();
			String devicesArray[] = (String[]) request.getParameterValues("SupportedDevice");
			Vector names = getPageGroupNames(request, null, null);
			String themeName = (request.getParameter("Theme")).trim();

			// The titles dialog opens only when name, uniqueness and markup checks pass.
			if (areEntriesValid(session, pageGroupName, names, devicesArray, themeName, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				session.setAttribute("title1", getText(request, "pagemanager.AddANewPageGroup"));
				session.setAttribute("title2", getText(request, "themes.SetLocaleSpecificTitles.label") + " " + pageGroupName);

				saveFieldsForPageGroupOrPage(session, devicesArray, pageGroupName, themeName);


				// RETURN_STATE records which form the titles dialog belongs to.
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
		// Fields are saved only on failure, so the redisplayed form keeps what the user entered.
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
		// Passing null markups and a null key skips the markup test.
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
		// Any positive value lets the markup test pass when markups is null.
		int numOfMarkups = 10;		//arbitrary, as long as > 0

		if (markups != null) {numOfMarkups = markups.length;}

		// Tests run in order: empty, duplicate, no markups. Only the first failure's key is
		// stored. The duplicate test is exact and case-sensitive.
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
		session.setAttribute("currentName", name);
		session.setAttribute("currentNameSetting", name);

		// A null themeId leaves the previous currentTheme in the session.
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
		String newThemeId = (request.getParameter("Theme")).trim();
		String themeDir = getThemeDir(request, newThemeId);

		// A null directory leaves the previous themeDir in the session.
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

		// "0" is resolved through the portal default theme for the current user. A failed command
		// is logged and the method returns null.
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
			// The result is null if no theme matched or the default theme lookup failed.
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
			PageGroupStub stub = findMatchingPageGroupStub(request, selPageGroupId);

			String oldName = stub.getName();
			String newThemeId = request.getParameter("Theme").trim();
			Vector names = getPageGroupNames(request, null, null);
			// The group's own old name is removed so keeping the name unchanged passes the
			// uniqueness test. removeElement drops only the first match.
			names.removeElement(oldName);

			if (areEntriesValid(session, newName, names, devicesArray, newThemeId, "pgGrpErr.EmptyPageGroupName", "pgGrpErr.NonUniquePageGroupName", "pgGrpErr.NoMarkup")) {
				// Update the name if changed
				if (!newName.equals(oldName)) {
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
					// A default locale title equal to the old name follows the rename. With no
					// titles in the session, a new list holding only that title is built.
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

				// With no session titles, or an empty list, the stored titles are left as they
				// are.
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
				// A group without its own theme is treated as "0" so it compares with the form
				// value.
				if (currentThemeId == null) currentThemeId = "0";  // Default PageGroup Theme

				if (!newThemeId.equals(currentThemeId)) {
					// Choosing "0" removes the group's own theme rather than attaching the default
					// theme.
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

				// Markups are updated after titles and theme.
				Vector markupNamesThatAreChecked = getSelectedMarkupNames(session, devicesArray);
				updatePageGroupMarkup(request, session, stub, markupNamesThatAreChecked);

				// Reached only when validation passed, even if some commands failed.
				resetPageGroupSessionAttributes(session);
			}
		}

		else if ((whichSubmit!= null) && whichSubmit.equals("ThemePreview")) {
			String newName = request.getParameter("PageGroupName").trim();

			String markupIdArray[] = (String[]) request.getParameterValues("SupportedDevice");
			updateThemeDirSessionState(request, markupIdArray, newName);
		}
		else if ((whichSubmit!= null) && whichSubmit.equals("Cancel")) {
			resetPageGroupSessionAttributes(session);
		}
		else if ((whichSubmit!= null) && whichSubmit.equals("SetTitles")) {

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

}
