package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.DeletePageLocaleCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.RenamePageCommand;
import com.ibm.wps.command.pagegroups.ModifyPageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.pagegroups.SwitchPagePositionCommand;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.util.ObjectID;
import java.util.Enumeration;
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
 * Portlet controller for the page group customizer. Each action method reads the "whichSubmit"
 * button value, runs page or page group commands, and moves the screen flow by writing "STATE"
 * into the session. A failed command is logged and reported through "errorKey", and the flow
 * carries on.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener {

    private void actionEditPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            PageMap pageMap = getPageMap(request);
            boolean hasNameChanged = false;
            // PageName must be present. A missing parameter throws NullPointerException on trim.
            String newName = request.getParameter("PageName").trim();
            String[] devicesArray = request.getParameterValues("SupportedDevice");
            PageStub pageStub = findMatchingPageStub(request);
            String oldName = pageStub.getName();
            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            // The page's own current name is removed so that keeping the same name passes the
            // uniqueness check.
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
                // Locales for which the page currently stores a title. Used to tell a new title
                // from an update or a deletion.
                Vector localesThatHaveBeenSet = new Vector();
                Enumeration locales = pageStub.getLocales();
                Locale thisLocale;
                int i = 0;
                while (locales.hasMoreElements()) {
                    thisLocale = (Locale) locales.nextElement();
                    localesThatHaveBeenSet.addElement(thisLocale);
                    i++;
                }
                // titles and locales are parallel lists: the title at index n belongs to the
                // locale at index n. Both are null when the titles screen was never opened for
                // this edit.
                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales1 = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                // After a rename, the default-locale title follows the new name only if it still
                // equals the old name. A title that was set separately is kept.
                if (hasNameChanged) {
                    boolean shouldUpdateDefaultLocaleTitle = false;
                    String currentDefaultLocaleTitle = null;
                    if (localesThatHaveBeenSet.contains(defaultLocale)) {
                        currentDefaultLocaleTitle = pageStub.getTitle(defaultLocale);
                        if (currentDefaultLocaleTitle.equals(oldName)) {
                            shouldUpdateDefaultLocaleTitle = true;
                        }
                    }
                    if (shouldUpdateDefaultLocaleTitle) {
                        // With no titles screen visit, a one-entry list is built, so only the
                        // default-locale title is rewritten below.
                        if (titles == null) {
                            titles = new Vector();
                            locales1 = new Vector();
                            titles.addElement(newName);
                            locales1.addElement(defaultLocale);
                        } else if (locales1.contains(defaultLocale)) {
                            int index = locales1.indexOf(defaultLocale);
                            if (index >= 0) {
                                String newTitle = (String) titles.elementAt(index);
                                // The new name is used only if the title from the titles screen is
                                // still the stored one. A default title the user typed on that
                                // screen wins over the renamed page name.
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
                // A null or empty title list leaves all locale titles untouched.
                if (titles != null && !titles.isEmpty()) {
                    List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                    if (list != null) {
                        Iterator it = list.iterator();
                        int k = 0;
                        // Every language the portal supports is checked, not only those in the
                        // list, so a locale missing from the list counts as cleared.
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
                            // An empty new title means the locale has no entry in the edited list.
                            // When the page has a non-empty stored title for that locale, the
                            // locale is deleted; otherwise nothing happens. An unchanged title is
                            // also skipped. For example, fr "Accueil" cleared to "" deletes fr, de
                            // with no title and "" does nothing, and en "Home" changed to "Start"
                            // renames en.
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
                Vector markupNamesThatAreChecked = getSelectedMarkupNames(session, devicesArray);
                updatePageMarkup(request, session, pageStub, pageMap, markupNamesThatAreChecked);
                // This runs even when a command above failed. The error key stays in the session
                // and the flow still returns to page selection.
                resetPageSessionAttributes(session);
                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
                // When validation fails, STATE is left unchanged and the edit screen stays
                // current.
                return;
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            resetPageSessionAttributes(session);
            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        } else if (whichSubmit != null && whichSubmit.equals("SetTitles")) {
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
                // On the first visit to the titles screen, the list is seeded from the page's
                // stored titles. Later visits reuse the session lists so earlier edits survive.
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
                    // default_locale_title is the entered name, or null when the stored
                    // default-locale title equals the old name.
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
                // This runs on every visit, so the default-locale entry tracks the name currently
                // typed in the form.
                PageGroupUtil.updateDefaultLocaleTitleToName(session, titles, locales, pageName, log);
                // Vector.clone makes a shallow copy, so later edits to the working lists do not
                // change the backups.
                session.setAttribute("titles_backup", titles.clone());
                session.setAttribute("locales_backup", locales.clone());
            }
        }
    }

    private void actionEditRefPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            PageMap pageMap = getPageMap(request);
            boolean hasNameChanged = false;
            String newName = request.getParameter("PageName").trim();
            PageStub pageStub = findMatchingPageStub(request);
            String oldName = pageStub.getName();
            // Reference pages are checked against the page admin names only. Titles and markup are
            // not edited here.
            Vector existingPageNamesForGroup = findPageAdminNamesForSelectedPageGroup(request);
            existingPageNamesForGroup.removeElement(oldName);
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
                // Reached even if the rename failed. The error key is then kept while the flow
                // returns to page selection.
                resetPageSessionAttributes(session);
                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            resetPageSessionAttributes(session);
            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        }
    }

    /**
     * Passes the localized "inactive" label to the shared builder.
     */
    private String buildTitleOrName(PortletRequest request, Vector existingTitlesOrNames, String theTitle, String theName, boolean useUITitles, boolean isObjectActive, boolean useBothTitleAndName) {
        String inactiveText = getText(request, "pagemanager.Inactive");
        return PageGroupUtil.buildTitleOrName(existingTitlesOrNames, theTitle, theName, useUITitles, isObjectActive, inactiveText, useBothTitleAndName);
    }

    private void actionOrderPage(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && (whichSubmit.equals("MoveUp") || whichSubmit.equals("MoveDown"))) {
            String selPageId = request.getParameter("PageName");
            // An empty id means no page is selected: nothing is moved and no selection is stored.
            if (!selPageId.equals("")) {
                PageStub pageStub = null;
                PageStub swapPageStub = null;
                int position = -1;
                Vector ids = new Vector();
                // The index in this list is treated as the page's position in the group. Position
                // 0 is the default page.
                Vector pageStubs = findPagesForSelectedPageGroup(request, false, ids);
                new Vector();
                for (int i = 0; i < pageStubs.size(); i++) {
                    PageStub nextStub = (PageStub) pageStubs.elementAt(i);
                    // The form posts the ObjectID string, so pages are matched by their key's
                    // string form.
                    if (((ObjectID) nextStub.getObjectKey()).toString().equals(selPageId)) {
                        pageStub = nextStub;
                        position = i;
                        break;
                    }
                }
                if (position > -1) {
                    // The page that ends up first in the group becomes its default page
                    PageStub newDefaultPage = null;
                    // For pages A, B, C, MoveUp on B (position 1) swaps B with A and makes B the
                    // default. MoveUp at position 0 or MoveDown on the last page finds no
                    // neighbour, and nothing is executed.
                    if (whichSubmit.equals("MoveUp") && position > 0) {
                        swapPageStub = (PageStub) pageStubs.elementAt(position - 1);
                        if (position == 1) {
                            newDefaultPage = pageStub;
                        }
                    } else if (whichSubmit.equals("MoveDown") && position < pageStubs.size() - 1) {
                        swapPageStub = (PageStub) pageStubs.elementAt(position + 1);
                        // Moving the first page down puts its neighbour first, so the neighbour
                        // becomes the default.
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
                // Keeps the moved page selected. STATE is unchanged, so the reorder screen stays
                // open.
                session.setAttribute("SELECTED_PAGE", selPageId);
                return;
            }
        } else if (whichSubmit != null && whichSubmit.equals("Done")) {
            session.removeAttribute("SELECTED_PAGE");
            session.setAttribute("STATE", "STATE_MAIN");
        }
    }

    private void actionMain(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            if (whichSubmit.equals("Add")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupController(actionMain):     made it to add!!!!!!!!!!!!");
                }
                // Clears any earlier selection so that the add screen starts without a page group.
                session.removeAttribute("SELECTED_PAGEGROUP");
                session.setAttribute("STATE", "STATE_ADD");
            } else if (whichSubmit.equals("Edit")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to edit!!!!!!!!!!!!");
                }
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_EDIT");
            } else if (whichSubmit.equals("Activate")) {
                if (log.isDebugEnabled()) {
                    log.debug("PageGroupManager(actionMain):     made it to activate toggle!!!!!!!!!!!!");
                }
                String id = request.getParameter("PageGroupName");
                if (id != null && !id.trim().equals("")) {
                    id = id.trim();
                    PageGroupStub stub = findMatchingPageGroupStub(request, id);
                    // Toggling keeps the main screen and reselects the toggled group.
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
                // Unlike the other actions, this one always enters STATE_REORDER. It also clears
                // any error key, including one just set for a missing selection.
                setSessionAttributesForSelPgGrpAndState(request, session, "STATE_REORDER");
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
                // Editable groups come from a separate parameter and are stored under both
                // selection attributes.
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
     * Only one error key is held per session. A later error replaces an earlier one.
     */
    private void setErrorMessage(PortletSession session, String errorKey) {
        session.setAttribute("errorKey", errorKey);
    }

    /**
     * A missing or blank PageGroupName records an error and leaves STATE unchanged. The stored id
     * is trimmed.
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
     * Flips the group's current active flag. If the command fails, an error is recorded and the
     * flag is left as the command left it.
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
}
