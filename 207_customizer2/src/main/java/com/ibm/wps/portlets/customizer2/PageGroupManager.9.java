package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.markup.MarkupStub;
import com.ibm.wps.command.markup.QueryMarkupCommand;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.DeletePageCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.QueryAllowedPortletsCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;
import java.util.ArrayList;
import java.util.Hashtable;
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
 * Lets the administrator manage page groups and their pages.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener {

    private void actionDelete(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && whichSubmit.equals("Submit")) {

            if (log.isDebugEnabled()) {
                log.debug("PageGroupManager(actionDelete):     made it to delete page group!!!!!!!!!!!!");
            }

            PageGroupStub groupStub = this.getSelectedPageGroupStub(request, session);
            if (groupStub != null) {

                // The page list is read before the group is deleted, and the loop below works from
                // this list after the group command has run.
                Vector pages = findPagesForSelectedPageGroup(request, false, null);

                DeletePageGroupCommand cmd = new DeletePageGroupCommand();
                cmd.setPageGroup(groupStub);

                try {
                    cmd.execute();

                    // Now delete the pages that belonged to this group.
                    PageMap map = this.getPageMap(request);
                    User user = this.getUser(request);
                    // A CommandException from any page deletion ends the loop. The group and any
                    // pages already deleted stay deleted, SELECTED_PAGEGROUP is kept and the error
                    // message is set.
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
        // The state returns to the main view whatever the button was and whether or not the
        // deletion succeeded.
        session.setAttribute("STATE", "STATE_MAIN");
    }

    private void actionOrder(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null && (whichSubmit.equals("MoveUp") || whichSubmit.equals("MoveDown"))) {

            if (log.isDebugEnabled()) {
                log.debug("PageGroupManager(actionOrder):     made it to move up/down!!!!!!!!!!!!");
            }

            String id = request.getParameter("PageGroupName").trim();
            if (!id.equals("")) {
                PageGroupStub stub = findMatchingPageGroupStub(request, id);
                if (stub != null) {
                    // A negative increment moves the group up and a positive one moves it down.
                    // Only "MoveUp" and "MoveDown" reach this point.
                    int moveIncr = -1;
                    if (whichSubmit.equals("MoveDown")) {
                        moveIncr = 1;
                    }
                    updatePageGroupPosition(request, session, stub, moveIncr);
                }
                // The selection is stored even when no page group matched the id.
                session.setAttribute("SELECTED_PAGEGROUP", id);
            }
        } else if (whichSubmit != null && whichSubmit.equals("Done")) {
            session.setAttribute("STATE", "STATE_MAIN");
        }
    }

    private void actionTitles(PortletRequest request, PortletSession session, PortletLog log) {

        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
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
                // Cancel drops the edited lists and restores the backups as a pair. When there is
                // no titles backup, both lists stay removed.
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
                returnFromActionTitles(session);
            }
        }
    }

    private void returnFromActionTitles(PortletSession session) {

        // The state saved in RETURN_STATE becomes the current state, then all title-editing
        // attributes are cleared, including the backups.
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
                String newTitle = request.getParameter("newTitle").trim();
                if (newTitle.equals("")) {
                    setErrorMessage(session, "theme.EmptyTitleName");
                } else {
                    // titles and locales are parallel vectors, so the title at index n belongs to
                    // the locale at index n. Both are created together when missing.
                    Vector titles = (Vector) session.getAttribute("titles");
                    Vector locales = (Vector) session.getAttribute("locales");
                    if (titles == null) {
                        titles = new Vector();
                        locales = new Vector();
                        session.setAttribute("titles", titles);
                        session.setAttribute("locales", locales);
                    }
                    // The locale stays null when no language index is stored, when the index is
                    // negative or when no language list is returned. A null locale is then kept as
                    // its own entry.
                    Locale locale = null;
                    String selLang = (String) session.getAttribute("SelectedLanguageIndex");
                    if (selLang != null) {
                        // The index comes from the SelectedLanguage parameter stored by
                        // actionTitles. It points into the list of languages supported by the
                        // portal.
                        int selLangIndex = Integer.parseInt(selLang);
                        if (selLangIndex >= 0) {
                            List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                            if (list != null) {
                                LanguageDescriptorStub langStub = (LanguageDescriptorStub) list.get(selLangIndex);
                                locale = langStub.getLocale();
                            }
                        }
                    }
                    // An existing locale gets its title replaced, so each locale holds at most one
                    // title.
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

    private Vector getAvailableMarkups(PortletRequest request, Vector names, Vector uiTitles) {

        // The returned ids follow the list order. When names and uiTitles are given, they are
        // filled in the same order, so index i refers to the same markup in all three.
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
                        // A markup with no title for the request locale is shown under its name.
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
        // On a failed query, the vectors hold whatever was added before the failure, which may be
        // nothing.
        return rv;
    }

    private void setAllPageGroupMarkupAttributes(PortletRequest request, PageGroupStub stub) {

        PortletSession session = request.getPortletSession();
        Vector markupNames = (Vector) session.getAttribute("markupNames");
        Vector markupTitles = (Vector) session.getAttribute("markupTitles");
        Vector markupIds = (Vector) session.getAttribute("markupIds");
        Vector markupChecked = (Vector) session.getAttribute("markupChecked");
        // The session vectors act as a cache, keyed on markupNames. Once they are set, later calls
        // reuse them without consulting the stub.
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
            Vector allMarkupIds = getAvailableMarkups(request, allMarkupNames, allMarkupTitles);

            // only the markups supported by the page group are offered for the page
            List groupMarkups = groupStub.getMarkups();
            // Only markups supported by the group are kept. Names, titles and ids are appended
            // together so their indexes stay aligned.
            for (int i = 0; i < allMarkupNames.size(); i++) {
                String markup = (String) allMarkupNames.elementAt(i);
                if (groupMarkups.contains(markup)) {
                    markupNames.addElement(markup);
                    markupTitles.addElement(allMarkupTitles.elementAt(i));
                    markupIds.addElement(allMarkupIds.elementAt(i));
                }
            }
            markupChecked = getCheckedStateForMarkups(markupNames, pageStub);
        }
        setMarkupRequestAndSessionAttributes(request, markupIds, markupTitles, markupChecked, markupNames);
    }

    /**
     * Without a stub, "html" (or else the first markup) is checked by default.
     */
    private Vector getCheckedStateForMarkups(Vector markupNames, Object stub) {

        // Each entry is "checked" or "". With a stub, the stub decides each entry. Without one,
        // only the first "html" is checked, and if there is none the first markup is. For example,
        // [wml, html, chtml] gives ["", "checked", ""], [wml, chtml] gives ["checked", ""], and an
        // empty name list gives an empty result.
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

        request.setAttribute("markupTitles", markupTitles);
        request.setAttribute("markupIds", markupIds);
        request.setAttribute("markupChecked", markupChecked);
        PortletSession session = request.getPortletSession();
        session.setAttribute("markupTitles", markupTitles);
        session.setAttribute("markupIds", markupIds);
        session.setAttribute("markupChecked", markupChecked);
        // markupNames goes only into the session, because it is the attribute the callers test to
        // decide whether the cached vectors exist.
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
                                // When the same portlet is allowed on several pages, the first
                                // descriptor found, starting from the given page, is kept.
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
                // The walk ends at a page with no parent. Each level catches its own exceptions,
                // so a failure on one page skips that page's remaining portlets and all of its
                // ancestors. Entries already collected stay in finalList.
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
