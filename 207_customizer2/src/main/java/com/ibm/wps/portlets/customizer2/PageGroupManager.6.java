package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.AddComponentCommand;
import com.ibm.wps.command.page.AddMarkupCommand;
import com.ibm.wps.command.page.AllowPortletUsageCommand;
import com.ibm.wps.command.page.CreatePageCommand;
import com.ibm.wps.command.page.DisallowPortletUsageCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.RenamePageCommand;
import com.ibm.wps.command.pagegroups.ModifyPageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.turbine.om.security.IBMTurbineUser;
import com.ibm.wps.util.ObjectID;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Portlet that handles page group actions: adding pages, setting their titles and markups, and
 * choosing which portlets a page allows.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener {

    /**
     * Disallows on the given page each portlet whose object key is held in
     * keyList.
     */
    private void removeAllowedPortletsFromPage(PortletRequest request, PageStub stub, List keyList) {
        // A null list or stub leaves the page unchanged.
        if (keyList == null || stub == null) return;
        for (int i = 0; i < keyList.size(); i++) {
            DisallowPortletUsageCommand cmd = new DisallowPortletUsageCommand();
            cmd.setUser(getUser(request));
            cmd.setPageMap(getPageMap(request));
            cmd.setPage(stub);
            // Each element must be an ObjectKey; a failing command is logged and the remaining
            // keys are still processed.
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
        // A null vector or stub leaves the page unchanged; a failing command is logged and the
        // loop goes on.
        if (currentKeys == null || stub == null) return;
        for (int i = 0; i < currentKeys.size(); i++) {
            AllowPortletUsageCommand allowCmd = new AllowPortletUsageCommand();
            allowCmd.setUser(getUser(request));
            allowCmd.setPageMap(getPageMap(request));
            allowCmd.setPage(stub);
            // Elements here are key strings, converted to ObjectKey one by one.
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
        // Submit merges the current selection into the session list, GetPortlets runs a search,
        // and Cancel returns to the portlet definition state.
        if (whichSubmit != null && whichSubmit.equals("Submit")) {
            //add currently selected portlet(s) to the list of those currently
            // selected
            Vector currentKeys = new Vector();
            parseSelectedPortletsKeysAndNames(request, currentKeys, null, log);
            Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys");
            if (restrictedPortletKeys != null) {
                for (int i = 0; i < currentKeys.size(); i++) {
                    Object key = currentKeys.elementAt(i);
                    // Keys already held are skipped so the session list has no duplicates.
                    if (!restrictedPortletKeys.contains(key))
                        restrictedPortletKeys.addElement(key);
                }
            } else {
                // The first submit stores this Vector itself in the session; later submits add to
                // that same Vector in place, so no second setAttribute is needed.
                restrictedPortletKeys = currentKeys;
                session.setAttribute("restrictedPortletKeys", restrictedPortletKeys);
            }
            session.setAttribute("STATE", "STATE_DEFINE_PAGE_PORTLETS");
        } else if (whichSubmit != null && whichSubmit.equals("GetPortlets")) {
            //Call the portlet filter and get the matching portlets
            List results = null;
            User user = getUser(request);

            // The selected page decides both the filter's page key and whether root-page rules
            // apply.
            String currentPageId = (String) session.getAttribute("SELECTED_PAGE");
            PageStub stub = findMatchingPageStub(request, currentPageId);
            boolean isRootPage = !isDerivedPage(stub);
            String namePattern = null;
            Date datePattern = null;
            // SearchType must be present in the request, and SearchSubtype must be too when it is
            // searchSome.
            String searchType = request.getParameter("SearchType").trim();
            request.setAttribute("searchType", searchType);
            // searchAll, like any unrecognised SearchType, leaves both patterns null so the filter
            // applies no name or date restriction.
            if (searchType.equals("searchAll")) {
                //do nothing, leave namePattern and datePattern null for the
                // backend call
            } else if (searchType.equals("searchSome")) {
                String searchSubType = request.getParameter("SearchSubtype").trim();
                request.setAttribute("searchSubType", searchSubType);
                if (searchSubType.equals("searchName")) {
                    namePattern = request.getParameter("NameContains");
                    request.setAttribute("namecontains", namePattern);
                    // A missing NameContains searches with an empty pattern; the untrimmed value
                    // is what is echoed back to the request.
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
                    // When any date field is blank or fails to parse, the filter uses the current
                    // date and time.
                    datePattern = new Date();
                    if (year != null && month != null && day != null && year.trim().length() > 0 && month.trim().length() > 0 && day.trim().length() > 0) {
                        try {
                            // Date(int, int, int) takes the year minus 1900 and a zero-based
                            // month, so month "1" becomes 0, January; out-of-range days roll over
                            // into the next month.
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
            parseSelectedPortletsKeysAndNames(request, currentKeys, currentNames, log);
            request.setAttribute("portletKeys", currentKeys);
            request.setAttribute("portletNames", currentNames);
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            session.setAttribute("STATE", "STATE_DEFINE_PAGE_PORTLETS");
        }
    }

    /**
     * Method parseSelectedPortletsKeysAndNames - parses the portlet object keys
     * from the request parameters and places the object keys on the currentKeys
     * vector and the corresponding portlet names on the currentNames vector
     */
    private void parseSelectedPortletsKeysAndNames(PortletRequest request, Vector currentKeys, Vector currentNames, PortletLog log) {
        // Keys and names arrive as parallel lists separated by \001; either one missing or blank
        // adds nothing.
        String keyList = request.getParameter("ObjectKeys");
        String nameList = request.getParameter("ObjectNames");

        if (keyList != null && nameList != null && keyList.trim().length() > 0 && nameList.trim().length() > 0) {
            try {
                StringTokenizer st = new StringTokenizer(keyList, "\001");
                StringTokenizer stNames = new StringTokenizer(nameList, "\001");
                while (st.hasMoreTokens()) {
                    String key = st.nextToken();
                    // The names list must have at least as many tokens as the keys list; a
                    // shortfall throws NoSuchElementException, which the catch below logs, and
                    // parsing stops with the keys read so far kept.
                    String name = stNames.nextToken();
                    // A duplicate key also skips its name, so currentKeys and currentNames stay
                    // index-aligned.
                    if (!currentKeys.contains(key)) {
                        currentKeys.addElement(key);
                        // A null currentNames collects keys only.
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
        // A null argument does nothing; anything other than a PageStub is treated as an ObjectKey.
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
                // A failure is only logged; no error message is set for the user.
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
                ObjectKey key = createCmd.getPageKey();
                // The key must be an ObjectID for this cast; newPageId stays null when the create
                // failed.
                newPageId = key != null ? ((ObjectID) key).toString() : null;
                // Steps 2 to 4 run only when the create returned a key; the flag and page group
                // steps below run either way.
                if (key != null) {
                    //2. add a row to the page
                    AddComponentCommand compCmd = new AddComponentCommand();
                    compCmd.setPage(key);
                    compCmd.setUser(getUser(request));
                    compCmd.setPageMap(pageMap);
                    compCmd.setComponentDescriptor(ObjectKey.getObjectKey("1"));
                    try {
                        compCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "pgGrpErr.AddPageFailed");
                        if (log.isErrorEnabled())
                            log.error("Add Page to PageGroup failed during add component update!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
                    }
                    // The row's component key becomes the parent of each column added below.
                    ObjectKey rowKey = compCmd.getComponentKey();
                    // Any colLayout other than oneCol or threeCol yields two columns; the
                    // parameter must be present.
                    int numberOfColumns = 2;
                    String colStr = request.getParameter("colLayout").trim();
                    if (colStr.equals("oneCol")) {
                        numberOfColumns = 1;
                    } else if (colStr.equals("threeCol")) {
                        numberOfColumns = 3;
                    }
                    for (int i = numberOfColumns; i > 0; i--) {
                        // One command object is reused for every column, so reset clears the
                        // previous run and every setter is applied again.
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
                                // The loop stops on the first failed column only when error
                                // logging is enabled; otherwise the remaining columns are still
                                // attempted.
                                break;
                            }
                        }
                    }
                    //3. add markups
                    AddMarkupCommand markupCmd = new AddMarkupCommand();
                    markupCmd.setPage(createCmd.getPageKey());
                    markupCmd.setPageMap(pageMap);
                    markupCmd.setUser(getUser(request));
                    // Only markups whose ids are known in the session are added; one command is
                    // reused with just the markup changed.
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
                    // Both vectors are replaced together, so locales is expected to be present
                    // whenever titles is.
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
                    // titles and locales are parallel, so entry i of each forms one title/locale
                    // pair.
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
                // The new page allows all portlets until portlets are restricted for it.
                setPageAllPortletAllowedFlag(session, request, createCmd.getPageKey(), true, log);

                //5. add the page to the page group
                String pageGroupId = (String) session.getAttribute("SELECTED_PAGEGROUP");

                addPageToPageGroup(request, session, pageGroupId, createCmd.getPageKey(), log);

                //reset page attributes session attributes and set up for new
                // page edit
                resetPageSessionAttributes(session);

                session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
                session.setAttribute("SELECTED_PAGE", newPageId);
            }
        } else if (whichSubmit != null && whichSubmit.equals("Cancel")) {
            // Cancel discards the fields gathered for the page and returns to page selection.
            resetPageSessionAttributes(session);

            session.setAttribute("STATE", "STATE_EDIT_SELECTION_PAGE");
        } else if (whichSubmit != null && whichSubmit.equals("SetTitles")) {
            // SetTitles runs the same validation as Submit before opening the titles screen, and
            // RETURN_STATE sends that screen back to add page.
            String pageName = request.getParameter("PageName").trim();
            String[] devicesArray = request.getParameterValues("SupportedDevice");

            Vector existingPageNamesForGroup = findPagesForSelectedPageGroup(request, true, null);
            //we don't modify themes in an add page so update to null
            if (areEntriesValid(session, pageName, existingPageNamesForGroup, devicesArray, null, "pgGrpErr.EmptyPageName", "pgGrpErr.NonUniquePageName", "pgGrpErr.NoMarkup")) {

                //show title/locale specific screen
                session.setAttribute("title1", getText(request, "pagemanager.AddANewPage"));
                session.setAttribute("title2", (new StringBuffer().append(getText(request, "themes.SetLocaleSpecificTitles.label")).append(" ").append(pageName).toString()));
                //we don't modify themes in a page add so we pass null here
                saveFieldsForPageGroupOrPage(session, devicesArray, pageName, null);
                session.setAttribute("STATE", "STATE_TITLES");
                session.setAttribute("RETURN_STATE", "STATE_ADD_PAGE");
                //prep session data after the fields have saved
                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                // Empty vectors are stored in the session at once so the default-locale title
                // added below persists there.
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
        } else if (log.isErrorEnabled()) {
            setErrorMessage(session, "pgGrpErr.AddPageFailed");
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
        // markupIds and markupNames are parallel; the result is empty when either is missing, and
        // markupArray must not be null.
        Vector rv = new Vector();
        Vector markupNames = (Vector) session.getAttribute("markupNames");
        Vector markupIds = (Vector) session.getAttribute("markupIds");
        if (markupNames != null && markupIds != null) {
            for (int j = 0; j < markupArray.length; j++) {
                String id = markupArray[j];
                // An id not in markupIds is logged and skipped; the result follows the order of
                // markupArray.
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


}
