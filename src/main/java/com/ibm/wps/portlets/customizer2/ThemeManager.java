/*
 * Runs a portlet screen for listing, adding, editing and deleting themes and skins, assigning
 * skins to a theme, choosing defaults and setting titles per locale. It works as a state machine
 * kept in the PortletSession. actionPerformed dispatches on the submitted action name to an
 * actionX handler, which validates input, runs portal commands and stores the next STATE and
 * working data: selected ids, pending skin lists, default-skin label, titles and locales. doView
 * reads STATE, copies that data into request attributes and includes the matching JSP with a URI
 * for the next action. getThemes and getSkins rebuild parallel vectors of display text, stubs and
 * ids on every call.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.themes.DeleteSkinCommand;
import com.ibm.wps.command.themes.DeleteThemeCommand;
import com.ibm.wps.command.themes.GetAllSkinsCommand;
import com.ibm.wps.command.themes.GetDefaultSkinCommand;
import com.ibm.wps.command.themes.GetPortalDefaultSkinCommand;
import com.ibm.wps.command.themes.GetSkinsForThemeCommand;
import com.ibm.wps.command.themes.InstallSkinCommand;
import com.ibm.wps.command.themes.InstallThemeCommand;
import com.ibm.wps.command.themes.RemoveSkinFromThemeCommand;
import com.ibm.wps.command.themes.RemoveThemeSettingsCommand;
import com.ibm.wps.command.themes.SetDefaultSkinCommand;
import com.ibm.wps.command.themes.SetPortalDefaultSkinCommand;
import com.ibm.wps.command.themes.SetPortalDefaultThemeCommand;
import com.ibm.wps.command.themes.SetSkinSettingsCommand;
import com.ibm.wps.command.themes.SetSkinsForThemeCommand;
import com.ibm.wps.command.themes.SetThemeSettingsCommand;
import com.ibm.wps.command.themes.SkinDescriptorStub;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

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

/**
 *
 * ThemeManager is the portlet controller for managing themes and skins.
 *
 */
public class ThemeManager extends PortletAdapter implements ActionListener {
    /*
     *  Action names handled by actionPerformed.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
    /**
     * Each of these names is attached to a form URI in doView and compared with equals in
     * actionPerformed. A name that matches no branch leaves nothing done except clearing errorKey.
     */
    private static final String MAIN = "MAIN";
    private static final String EDIT = "EDIT";
    private static final String ADD = "ADD";
    private static final String DELETE = "DELETE";
    private static final String ADD_SKIN = "ADD_SKIN";
    private static final String DELETE_SKIN = "DELETE_SKIN";
    private static final String TITLES = "TITLES";
    private static final String EDIT_TITLE = "EDIT_TITLE";

    /*
     * Session state constants.
     */
    private static final String SELECTED_THEME = "SELECTED_THEME";
    private static final String SELECTED_SKIN = "SELECTED_SKIN";
    /**
     * These two keys hold parallel Vectors, display text and object id strings, for the skins
     * pending on the add or edit form. addSkinAction and removeSkinAction change both together.
     * Only the id vector is written to the portal, by updateSkinsForSelectedTheme on Submit.
     */
    private static final String SKINS_FOR_SELECTED_THEME = "SKINS_FOR_SELECTED_THEME";
    private static final String SKINS_FOR_SELECTED_THEME_IDS = "SKINS_FOR_SELECTED_THEME_IDS";
    /**
     * The first key holds the pending default skin's id string and the second the label shown for
     * it. buildDefaultSkinText sets or removes the id each time it builds a label, so the two
     * normally change together.
     */
    private static final String DEFAULT_SKIN_FOR_SELECTED_THEME = "DEFAULT_SKIN_FOR_SELECTED_THEME";
    private static final String DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT = "DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT";
    private static final String NEW_THEME_NAME = "NEW_THEME_NAME";
    private static final String NEW_DIR_NAME = "NEW_DIR_NAME";
    private static final String NEW_SKIN_NAME = "NEW_SKIN_NAME";
    /**
     * STATE holds one of the STATE_ values below and picks the page doView renders. RETURN_STATE
     * records which form opened the titles editor, so returnFromActionTitles can send the user
     * back there.
     */
    private static final String STATE = "STATE";
    private static final String RETURN_STATE = "RETURN_STATE";

    /**
     * doView starts at STATE_MAIN when no STATE exists. A value that matches none of these leaves
     * the main JSP selected, but without any of its list attributes set.
     */
    private static final String STATE_MAIN = "STATE_MAIN";
    private static final String STATE_ADD = "STATE_ADD";
    private static final String STATE_EDIT = "STATE_EDIT";
    private static final String STATE_DELETE = "STATE_DELETE";
    private static final String STATE_ADD_SKIN = "STATE_ADD_SKIN";
    private static final String STATE_TITLES = "STATE_TITLES";
    private static final String STATE_EDIT_TITLE = "STATE_EDIT_TITLE";

    /*
     * Jsp page constants.
     */
    private static final String JSP_MAIN = "ThemesMain.jsp";
    private static final String JSP_ADD = "ThemesAdd.jsp";
    private static final String JSP_EDIT = "ThemesEdit.jsp";
    /**
     * One delete page serves both themes and skins. doView fills its titles, confirmation text and
     * action from DELETE_OBJECT.
     */
    private static final String JSP_DELETE = "Delete.jsp";
    private static final String JSP_ADD_SKIN = "SkinsAdd.jsp";
    private static final String JSP_TITLES = "Titles.jsp";
    private static final String JSP_EDIT_TITLE = "TitlesEdit.jsp";

    /*
     * Jsp attribute string constants.
     */
    private static final String ATTRIBUTE_THEME_NAME = "ThemeName";
    /**
     * These request parameters carry object id strings, not names. actionMain stores them as
     * SELECTED_THEME or SELECTED_SKIN, and later lookups use the id form of the findMatching
     * methods.
     */
    private static final String ATTRIBUTE_SKIN_NAME = "SkinName";

    /**
     * Delete session attribute value
     */
    private static final String DELETE_OBJECT = "DELETE_OBJECT";
    /**
     * These are the values actionMain stores under DELETE_OBJECT. doView compares the stored value
     * only with SKIN and treats any other value as a theme.
     */
    private static final String THEME = "THEME";
    private static final String SKIN = "SKIN";

    /**
     * Renders the page for the current STATE. Each branch fills request attributes from session
     * data and fresh portal lookups, and builds a URI whose action routes the form's submit back
     * to the matching actionX handler. The chosen JSP is then included from the theme html folder.
     * Data cached in session, such as pending skins and the default label, is computed only on the
     * first render of a flow and reused until resetThemeSessionAttributes clears it.
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("ThemeManager(doView): entering doView()...");

        String jspName = JSP_MAIN; // Main is the default jsp page.

        PortletSession session = request.getPortletSession();

        String state = (String) session.getAttribute(STATE);
        // A new session has no STATE, so the first render shows the main list and records that
        // state. Later actions can then move it on.
        if (state == null) {
            state = STATE_MAIN;
            session.setAttribute(STATE, state);
        }

        // Set the attributes for the ThemesMain.jsp
        if (state.equals(STATE_MAIN)) {

            // Selected ids are passed only when set, so the JSP can preselect the theme and skin
            // the user last acted on. The lists are rebuilt on every render, so results of
            // commands run in the last action show up at once.
            String currentThemeId = (String) session.getAttribute(SELECTED_THEME);
            if (currentThemeId != null)
                request.setAttribute("currentTheme", currentThemeId);
            Vector ids = new Vector();
            // getThemes fills ids in the same order as the returned display texts. The JSP can
            // therefore pair each label with its id by position.
            Vector themes = getThemes(request, null, ids);
            request.setAttribute("themes", themes);
            request.setAttribute("ids", ids);

            String currentSkinId = (String) session.getAttribute(SELECTED_SKIN);
            if (currentSkinId != null)
                request.setAttribute("currentSkin", currentSkinId);
            Vector skinIds = new Vector();
            // getSkins skips system skins, so they never appear in this list or in skinIds.
            Vector skins = getSkins(request, null, skinIds);
            request.setAttribute("skins", skins);
            request.setAttribute("skinIds", skinIds);

            // Setup the default action for the form
            PortletAction mainAction = new DefaultPortletAction(MAIN);
            // The form posts back to this URI, and its MAIN action routes every button on the main
            // page to actionMain.
            PortletURI main_uri = response.createURI();
            main_uri.addAction(mainAction);
            request.setAttribute("saveURI", main_uri.toString());
        } else if (state.equals(STATE_ADD)) {

            Vector ids = new Vector();
            Vector skinsNames = getSkins(request, null, ids);
            request.setAttribute("skins", skinsNames);
            request.setAttribute("ids", ids);

            // The pending skin list lives in session across the AddSkin and RemoveSkin round
            // trips. When none exists yet, both vectors start empty and are not stored;
            // addSkinAction creates and stores its own pair on the first add.
            Vector addSkinNames = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME);
            Vector idsForTheme = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
            if (addSkinNames == null) {
                addSkinNames = new Vector();
                idsForTheme = new Vector();
            }
            request.setAttribute("skinsForTheme", addSkinNames);
            request.setAttribute("idsForTheme", idsForTheme);

            // NEW_THEME_NAME and NEW_DIR_NAME keep the typed values across the AddSkin and
            // SetTitles submits. Empty strings leave the fields blank on the first visit.
            String newName = (String) session.getAttribute(NEW_THEME_NAME);
            if (newName == null)
                newName = "";
            request.setAttribute("newName", newName);

            String newDir = (String) session.getAttribute(NEW_DIR_NAME);
            if (newDir == null)
                newDir = "";
            request.setAttribute("newDir", newDir);

            // The label is built once and cached. With a null stub, a null skin id and a false
            // flag, buildDefaultSkinText returns the portal-wide default text and removes
            // DEFAULT_SKIN_FOR_SELECTED_THEME.
            String defaultSkinForThemeText = (String) session.getAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT);
            if (defaultSkinForThemeText == null) {
                defaultSkinForThemeText = buildDefaultSkinText(request, null, null, false);
                session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
            }
            request.setAttribute("defaultSkinForTheme", defaultSkinForThemeText);

            PageGroupUtil.setOtherLanguageAttribute(request, getPortletLog());

            jspName = JSP_ADD;

            // Setup the default action for the form
            PortletAction addAction = new DefaultPortletAction(ADD);
            PortletURI add_uri = response.createURI();
            add_uri.addAction(addAction);
            request.setAttribute("saveURI", add_uri.toString());
        } else if (state.equals(STATE_EDIT)) {
            String currentThemeId = (String) session.getAttribute(SELECTED_THEME);
            // SELECTED_THEME holds the object id string recorded by actionMain, so the lookup
            // compares it against the id vector from getThemes, not against labels.
            ThemeDescriptorStub stub = findMatchingThemeStub(request, currentThemeId, true);
            String currentTheme = stub.getName();
            request.setAttribute("currentTheme", currentTheme);

            String currentDir = stub.getResourceRoot();
            request.setAttribute("currentDir", currentDir);

            Vector ids = new Vector();
            Vector skinsNames = getSkins(request, null, ids);
            request.setAttribute("skins", skinsNames);
            request.setAttribute("ids", ids);

            // On the first render of the edit screen, the theme's current skins are loaded from
            // the portal as titles plus ids and cached in session. Later renders reuse the edited
            // copy, so AddSkin and RemoveSkin changes made before Submit survive.
            Vector skinsForThemeNames = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME);
            Vector idsForTheme = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
            if (skinsForThemeNames == null) {
                idsForTheme = new Vector();
                skinsForThemeNames = getSkinsForTheme(request, currentThemeId, true, idsForTheme);
                session.setAttribute(SKINS_FOR_SELECTED_THEME, skinsForThemeNames);
                session.setAttribute(SKINS_FOR_SELECTED_THEME_IDS, idsForTheme);
            }
            request.setAttribute("skinsForTheme", skinsForThemeNames);
            request.setAttribute("idsForTheme", idsForTheme);

            // The flag is true only when the theme has skins. In that case buildDefaultSkinText
            // shows the theme's own default skin and records its id; otherwise it shows the
            // portal-wide default. For example, a theme with no assigned skins gets the
            // portal-wide label even if GetDefaultSkinCommand returns a default for it.
            String defaultSkinForThemeText = (String) session.getAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT);
            if (defaultSkinForThemeText == null) {
                defaultSkinForThemeText =
                    buildDefaultSkinText(request, stub, null, !skinsForThemeNames.isEmpty()); // set flag depending on whether there are skins
                session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
            }
            request.setAttribute("defaultSkinForTheme", defaultSkinForThemeText);

            PageGroupUtil.setOtherLanguageAttribute(request, getPortletLog());

            jspName = JSP_EDIT;

            // Setup the default action for the form
            PortletAction editAction = new DefaultPortletAction(EDIT);
            PortletURI edit_uri = response.createURI();
            edit_uri.addAction(editAction);
            request.setAttribute("saveURI", edit_uri.toString());
        } else if (state.equals(STATE_DELETE)) {
            // actionMain sets DELETE_OBJECT together with STATE_DELETE. SKIN switches the page to
            // the skin texts, the SELECTED_SKIN id and the DELETE_SKIN action. Any other value
            // keeps the theme texts, SELECTED_THEME and DELETE.
            String selObjectId = (String) session.getAttribute(DELETE_OBJECT);
            String action = DELETE;
            String title1 = null;
            String selObjectName = null;
            String deleteConfimation = null;
            Locale locale = request.getLocale();
            if (selObjectId.equals(SKIN)) {
                selObjectId = (String) session.getAttribute(SELECTED_SKIN);
                action = DELETE_SKIN;
                title1 = getText(request, "themes.DeleteSkin");
                deleteConfimation = getText(request, "themes.SkinDeleteConfirm");
                SkinDescriptorStub stub = findMatchingSkinStub(request, selObjectId, true);
                // The name shown for confirmation uses the same display-text builder as the
                // pending skin lists, in the request locale.
                selObjectName = buildNameTitleFromStub(stub, locale);
            } else {
                selObjectId = (String) session.getAttribute(SELECTED_THEME);
                title1 = getText(request, "themes.DeleteTheme");
                deleteConfimation = getText(request, "themes.ThemeDeleteConfirm");
                ThemeDescriptorStub stub = findMatchingThemeStub(request, selObjectId, true);
                selObjectName = buildNameTitleFromStub(stub, locale);
            }

            request.setAttribute("currentObjectTitle", selObjectName);
            request.setAttribute("title1", title1);
            request.setAttribute("deleteConfimation", deleteConfimation);

            jspName = JSP_DELETE;
            // Setup the default action for the form
            PortletAction deleteAction = new DefaultPortletAction(action);
            PortletURI del_uri = response.createURI();
            del_uri.addAction(deleteAction);
            request.setAttribute("saveURI", del_uri.toString());
        } else if (state.equals(STATE_ADD_SKIN)) {
            // The add-skin form uses the same NEW_DIR_NAME key as the add-theme form.
            // resetThemeSessionAttributes clears it whenever either flow is submitted or
            // cancelled.
            String newName = (String) session.getAttribute(NEW_SKIN_NAME);
            if (newName == null)
                newName = "";
            request.setAttribute("newName", newName);

            String newDir = (String) session.getAttribute(NEW_DIR_NAME);
            if (newDir == null)
                newDir = "";
            request.setAttribute("newDir", newDir);

            PageGroupUtil.setOtherLanguageAttribute(request, getPortletLog());

            jspName = JSP_ADD_SKIN;
            // Setup the default action for the form
            PortletAction addSkinAction = new DefaultPortletAction(ADD_SKIN);
            PortletURI add_skin_uri = response.createURI();
            add_skin_uri.addAction(addSkinAction);
            request.setAttribute("saveURI", add_skin_uri.toString());
        } else if (state.equals(STATE_TITLES)) {
            // The titles list page content is prepared by the shared PageGroupUtil helper from the
            // session. This session holds the titles and locales vectors seeded by the SetTitles
            // branches of actionAdd, actionEdit and actionAddSkin.
            PageGroupUtil.doViewTitles(session, request, getPortletLog(), getPortletConfig());

            request.setAttribute("helpfile", "themesskins.html");
            request.setAttribute("helpfileAnchor", "fields");

            jspName = JSP_TITLES;

            // Setup the default action for the form
            PortletAction titlesAction = new DefaultPortletAction(TITLES);
            PortletURI titles_uri = response.createURI();
            titles_uri.addAction(titlesAction);
            request.setAttribute("saveURI", titles_uri.toString());
        } else if (state.equals(STATE_EDIT_TITLE)) {
            // The single-title editor is prepared by the same helper. SelectedLanguageIndex,
            // stored by actionTitles, is already in session at this point.
            PageGroupUtil.doViewTitleEdit(session, request, getPortletLog(), getPortletConfig());

            request.setAttribute("helpfile", "themesskins.html");
            request.setAttribute("helpfileAnchor", "fields");

            jspName = JSP_EDIT_TITLE;

            // Setup the default action for the form
            PortletAction editTitleAction = new DefaultPortletAction(EDIT_TITLE);
            PortletURI edit_title_uri = response.createURI();
            edit_title_uri.addAction(editTitleAction);
            request.setAttribute("saveURI", edit_title_uri.toString());
        }

        // Every state ends here, so exactly one page is included per render, with whatever
        // attributes its branch set.
        getPortletConfig().getContext().include("/WEB-INF/theme/html/" + jspName, request, response);
    }

    /**
     * Help and edit modes include fixed pages and use no session state.
     */
    public void doHelp(PortletRequest request, PortletResponse response)
        throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        String jspPath = "/WEB-INF/theme/html/help.jsp";
        context.include(jspPath, request, response);
    }

    /**
     * The edit mode page is a fixed include, separate from the state machine that doView drives.
     */
    public void doEdit(PortletRequest request, PortletResponse response)
        throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        String jspPath = "/WEB-INF/theme/html/edit.jsp";
        context.include(jspPath, request, response);
    }

    /**
     * Dispatches a form submit to the handler for its action name. errorKey is removed first, so
     * the only message on the next render is one set during this action. Each handler then reads
     * whichSubmit, or an image-button parameter, to tell the buttons of its form apart.
     */
    public void actionPerformed(ActionEvent anEvent) throws PortletException {
        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("ThemeManager(doActionEvent): entering doActionEvent()...");

        DefaultPortletAction action = (DefaultPortletAction) anEvent.getAction();
        PortletRequest request = anEvent.getRequest();
        PortletSession session = request.getPortletSession();
        PortletLog log = getPortletLog();

        if (getPortletLog().isDebugEnabled())
            getPortletLog().debug("ThemeManager(doActionEvent): action = " + action.getName());

        // reset error message
        session.removeAttribute("errorKey");

        if (action.getName().equals(MAIN)) {
            actionMain(request, session, log);
        } else if (action.getName().equals(ADD)) {
            actionAdd(request, session, log);
        } else if (action.getName().equals(EDIT)) {
            actionEdit(request, session, log);
        } else if (action.getName().equals(DELETE)) {
            actionDelete(request, session, log);
        } else if (action.getName().equals(ADD_SKIN)) {
            actionAddSkin(request, session, log);
        } else if (action.getName().equals(TITLES)) {
            actionTitles(request, session, log);
        } else if (action.getName().equals(DELETE_SKIN)) {
            actionDeleteSkin(request, session, log);
        } else if (action.getName().equals(EDIT_TITLE)) {
            actionEditTitle(request, session, log);
        }
    }

    /**
     * Adds the skin chosen in the AllSkins list to the pending session lists. A blank selection
     * sets theme.NoSkinSel, and an id already pending sets theme.SkinAlreadyAdded. Only the first
     * skin added changes the default label. For example, adding A then B leaves A as the shown
     * default, and buildDefaultSkinText with a null stub also stores A's id as
     * DEFAULT_SKIN_FOR_SELECTED_THEME.
     */
    private void addSkinAction(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        String skinIdToAdd = request.getParameter("AllSkins");
        if ((skinIdToAdd == null) || skinIdToAdd.trim().equals("")) {
            setErrorMessage(session, "theme.NoSkinSel");
        } else {
            skinIdToAdd = skinIdToAdd.trim();
            Vector skins = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME);
            Vector ids = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
            if (skins == null) {
                skins = new Vector();
                ids = new Vector();
                session.setAttribute(SKINS_FOR_SELECTED_THEME, skins);
                session.setAttribute(SKINS_FOR_SELECTED_THEME_IDS, ids);
            }
            // Duplicates are detected on the id vector, since ids are the stable key. The display
            // text and id are appended at the same position.
            if (!ids.contains(skinIdToAdd)) {
                ids.addElement(skinIdToAdd);
                SkinDescriptorStub stub = findMatchingSkinStub(request, skinIdToAdd, true);
                // The text stored here is built the same way removeSkinAction builds it, so a
                // later remove can find the same string by value.
                String skinNameToAdd = buildNameTitleFromStub(stub, request.getLocale());
                skins.addElement(skinNameToAdd);
                if (skins.size() == 1) { // only display new default name if first one selected
                    String defaultSkinForThemeText = buildDefaultSkinText(request, null, skinIdToAdd, true);
                    session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
                }
            } else {
                setErrorMessage(session, "theme.SkinAlreadyAdded");
            }
        }
    }

    /**
     * Removes the skin chosen in the Skins list from both pending vectors by value. If no skins
     * remain, the label falls back to the portal-wide default and the stored default id is
     * removed. If the removed skin was the recorded default, the first remaining entry becomes the
     * new default. Removing any other skin leaves the default unchanged.
     */
    private void removeSkinAction(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        String skinIdToRemove = request.getParameter("Skins");
        if ((skinIdToRemove == null) || skinIdToRemove.trim().equals("")) {
            setErrorMessage(session, "theme.NoSkinSel");
        } else {
            skinIdToRemove = skinIdToRemove.trim();
            SkinDescriptorStub stub = findMatchingSkinStub(request, skinIdToRemove, true);
            String skinNameToRemove = buildNameTitleFromStub(stub, request.getLocale());
            Vector skins = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME);
            // removeElement drops only the first equal element and does nothing when the value is
            // absent.
            skins.removeElement(skinNameToRemove);
            Vector ids = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
            ids.removeElement(skinIdToRemove);
            if (skins.isEmpty()) {
                String defaultSkinForThemeText = buildDefaultSkinText(request, null, null, false);
                session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
            } else if (skinIdToRemove.equals((String) session.getAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME))) {
                // We're removing the default skin for the selected theme and there are other skins
                // on the screen - must select a new default skin.
                stub = findMatchingSkinStub(request, (String) skins.firstElement()); // find skin stub of the first skin
                                                                                                          // remaining in the list
                if (stub != null) {
                    // The stub is found by matching the first remaining display text against
                    // getSkins' label list. If that text matches no label, stub is null and the
                    // label is left as it was. The id string taken here is in the same form the
                    // ids vectors and DEFAULT_SKIN_FOR_SELECTED_THEME use.
                    String newDefaultSkinId = ((ObjectID) stub.getObjectKey()).toString();
                    String defaultSkinForThemeText = buildDefaultSkinText(request, null, newDefaultSkinId, true);
                    session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
                }
            }
        }
    }

    /**
     * Both overloads build the display text from the locale title and the internal name through
     * the shared helper. They pass the same boolean flags getSkins passes for a non-default skin,
     * with an empty list and an empty default tag.
     */
    private String buildNameTitleFromStub(SkinDescriptorStub stub, Locale locale) {
        return PageGroupUtil.buildTitleOrName(new Vector(), stub.getTitle(locale), stub.getName(), true, true, "", false);
    }

    private String buildNameTitleFromStub(ThemeDescriptorStub stub, Locale locale) {
        return PageGroupUtil.buildTitleOrName(new Vector(), stub.getTitle(locale), stub.getName(), true, true, "", false);
    }

    /**
     * Records the skin chosen in the Skins list as the pending default, updating both the label
     * and the id in session. Nothing is written to the portal here. updateSkinsForSelectedTheme
     * applies the id on Submit, and only if it is among the pending skin ids.
     */
    private void setDefaultSkinAction(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        String skinIdToMakeDefault = request.getParameter("Skins");
        if ((skinIdToMakeDefault == null) || skinIdToMakeDefault.trim().equals("")) {
            setErrorMessage(session, "theme.NoSkinSel");
        } else {
            findMatchingSkinStub(request, skinIdToMakeDefault, true);
            String defaultSkinForThemeText = buildDefaultSkinText(request, null, skinIdToMakeDefault, true);
            session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT, defaultSkinForThemeText);
            session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME, skinIdToMakeDefault);
        }
    }

    /**
     * Ends an add or edit flow: it returns to the main state and clears the pending skins, the
     * default, the typed names and the title data, so the next flow starts fresh. SELECTED_THEME
     * and SELECTED_SKIN are kept, so the main page still highlights them.
     */
    private void resetThemeSessionAttributes(PortletSession session) {
        session.setAttribute(STATE, STATE_MAIN);
        session.removeAttribute(SKINS_FOR_SELECTED_THEME);
        session.removeAttribute(SKINS_FOR_SELECTED_THEME_IDS);
        session.removeAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME);
        session.removeAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME_TEXT);

        session.removeAttribute(NEW_THEME_NAME);
        session.removeAttribute(NEW_DIR_NAME);
        session.removeAttribute(NEW_SKIN_NAME);

        // The title keys are shared by the theme and skin flows. Clearing them here stops titles
        // from one flow appearing in the next.
        session.removeAttribute("titles");
        session.removeAttribute("locales");
        session.removeAttribute("currentNameSetting");

    }

    /**
     * Writes the pending skin ids to the portal for one theme in three steps: unassign every skin
     * now on the theme, assign the pending list, then set the default. Removing first makes skins
     * dropped from the list leave the theme. A null skinIds means no pending list was ever stored
     * in session, and then nothing is changed. Each failing command sets
     * theme.UpdateThemeSkinFailed, logs, and the remaining steps still run.
     */
    private void updateSkinsForSelectedTheme(PortletRequest request, Vector skinIds, ThemeDescriptorStub stub) {
        if (skinIds != null) {
            PortletSession session = request.getPortletSession();
            // First get all the stubs for the currently selected skins and remove them
            // from the theme in the database
            String currentThemeId = ((ObjectID) stub.getObjectKey()).toString();
            // getTitles false makes getSkinsForTheme return stubs, which
            // RemoveSkinFromThemeCommand needs, and a null ids vector skips collecting ids.
            Vector oldSkinStubs = getSkinsForTheme(request, currentThemeId, false, null);
            if (!oldSkinStubs.isEmpty()) {
                User user = getUser(request);
                for (int i = 0; i < oldSkinStubs.size(); i++) {
                    getPortletLog().debug(" *********** removing skin from theme, skin name = " + ((SkinDescriptorStub)oldSkinStubs.elementAt(i)).getName());
                    RemoveSkinFromThemeCommand cmd = new RemoveSkinFromThemeCommand();
                    cmd.setUser(user);
                    cmd.setThemeStub(stub);
                    cmd.setSkinStub((SkinDescriptorStub) oldSkinStubs.elementAt(i));
                    try {
                        cmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "theme.UpdateThemeSkinFailed");
                        PortletLog log = getPortletLog();
                        if (log.isErrorEnabled())
                            log.error("updateSkinsForSelectedTheme - RemoveSkinFromThemeCommand failed.", ex);
                    }
                }
            }
            // Now set the skins chosen on the form as the current skins for the currently selected theme.
            if (stub != null) {
                // An empty pending list ends with the theme having no skins after the removals
                // above, and no default is set.
                if (!skinIds.isEmpty()) {
                    // The ids are turned into ObjectKeys in the same order. An id that getSkins no
                    // longer lists gives a null element.
                    Vector skins = convertSkinIdsToKeys(request, skinIds);
                    SetSkinsForThemeCommand cmd = new SetSkinsForThemeCommand();
                    cmd.setUser(getUser(request));
                    cmd.setThemeStub(stub);
                    cmd.setSkins(skins);
                    try {
                        cmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "theme.UpdateThemeSkinFailed");
                        PortletLog log = getPortletLog();
                        if (log.isErrorEnabled())
                            log.error("updateSkinsForSelectedTheme - SetSkinsForThemeCommand failed.", ex);
                    }
                    // set the theme's default skin from the one stored in the session
                    String defaultSkinId = (String) session.getAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME);
                    // The stored default is applied only while it is still pending. For example,
                    // pending ids [s1, s2] with stored default s3 run no SetDefaultSkinCommand,
                    // and neither does a null stored default.
                    if ((defaultSkinId != null) && skinIds.contains(defaultSkinId)) {
                        getPortletLog().debug(" ^^^^^^^ defaultSkinId = " + defaultSkinId);
                        SkinDescriptorStub skinStub = findMatchingSkinStub(request, defaultSkinId, true);
                        if (skinStub != null) {
                            SetDefaultSkinCommand skinCmd = new SetDefaultSkinCommand();
                            skinCmd.setUser(getUser(request));
                            skinCmd.setSkinStub(skinStub);
                            skinCmd.setThemeStub(stub);
                            getPortletLog().debug(" ***** setting the selected theme's default skin to: " + skinStub.getName());
                            try {
                                skinCmd.execute();
                            } catch (CommandException ex) {
                                setErrorMessage(session, "theme.UpdateThemeSkinFailed");
                                PortletLog log = getPortletLog();
                                if (log.isErrorEnabled())
                                    log.error("updateSkinsForSelectedTheme - SetDefaultSkinCommand failed.", ex);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Name-based counterpart of convertSkinIdsToKeys that gives the stubs. Unknown names give null
     * elements at the same positions.
     */
    private Vector convertSkinNamesToStubs(PortletRequest request, Vector skinNames) {
        Vector rv = new Vector();
        for (int i = 0; i < skinNames.size(); i++) {
            // Each lookup calls getSkins again, which runs two commands. So n names cost n full
            // skin listings.
            rv.addElement(findMatchingSkinStub(request, (String) skinNames.elementAt(i)));
        }
        return rv;
    }

    /**
     * Gives the skins' ObjectKeys, which SetSkinsForThemeCommand takes. Output has the same size and
     * order as skinIds. An id no longer listed by getSkins gives a null element at its position.
     */
    private Vector convertSkinIdsToKeys(PortletRequest request, Vector skinIds) {
        Vector rv = new Vector();
        for (int i = 0; i < skinIds.size(); i++) {
            // Every id is looked up with useId true, which compares it against the id strings
            // getSkins builds from each stub's ObjectID.
            SkinDescriptorStub stub = findMatchingSkinStub(request, (String) skinIds.elementAt(i), true);
            rv.addElement(stub == null ? null : stub.getObjectKey());
        }
        return rv;
    }

    private Vector getThemes(PortletRequest request, Vector stubs, Vector ids) {
        // The localized Default tag is passed to the helper. findMatchingThemeStub relies on the
        // returned texts, stubs and ids sharing positions.
        return PageGroupUtil.getThemes(request, getUser(request), getPortletLog(), getText(request, "themes.Default"), stubs, ids);
    }

    private ThemeDescriptorStub findMatchingThemeStub(PortletRequest request, String themeName) {
        // This name overload compares the value against display texts from getThemes, so it
        // matches only the exact label as listed, including any tag the helper adds.
        return findMatchingThemeStub(request, themeName, false);
    }

    /**
     * Given a theme value, return the matching ThemeDescriptorStub. If useId is true, the given
     * value is the object id, otherwise it is the theme name.
     */
    private ThemeDescriptorStub findMatchingThemeStub(PortletRequest request, String value, boolean useId) {
        ThemeDescriptorStub rv = null;
        Vector stubs = new Vector();
        Vector ids = null;
        if (useId) {
            ids = new Vector();
        }
        // Each call fetches the full theme list again. stubs is always filled, and ids only when
        // useId is true.
        Vector themeTitles = getThemes(request, stubs, ids);
        Vector lookupVector = themeTitles;
        if (useId) {
            lookupVector = ids;
        }
        // contains then indexOf finds the first match. For example, ids ["a", "b"] and value "b"
        // give pos 1, so stubs[1] is returned. With no match, rv stays null.
        if (lookupVector.contains(value)) {
            // Note: We need to use elementAt here because names and themes are not equal -
            // sometimes one will be a title and the other will have a (Private) or (Default) tag.
            int pos = lookupVector.indexOf(value);
            rv = (ThemeDescriptorStub) stubs.elementAt(pos);
        }
        return rv;
    }

    private SkinDescriptorStub findMatchingSkinStub(PortletRequest request, String name) {
        // This name overload compares against getSkins display texts, so a plain name matches only
        // if the builder left it unchanged.
        return findMatchingSkinStub(request, name, false);
    }

    /**
     * Given a skin value, return the matching SkinDescriptorStub. If useId is true, the given
     * value is the object id, otherwise it is the skin name.
     */
    private SkinDescriptorStub findMatchingSkinStub(PortletRequest request, String value, boolean useId) {
        SkinDescriptorStub rv = null;
        Vector stubs = new Vector();
        Vector ids = null;
        if (useId) {
            ids = new Vector();
        }
        // Each call fetches the portal default skin and all skins again. ids is filled only when
        // useId is true.
        Vector skinNames = getSkins(request, stubs, ids);
        Vector lookupVector = skinNames;
        if (useId) {
            lookupVector = ids;
        }
        if (lookupVector.contains(value)) {
            // Note: We need to use elementAt here because names and themes are not equal -
            // sometimes one will be a title and the other will have a (Private) or (Default) tag.
            int pos = lookupVector.indexOf(value);
            // The stub comes from the same position as the matched text or id, since getSkins
            // appends all three vectors together.
            rv = (SkinDescriptorStub) stubs.elementAt(pos);
        }
        return rv;
    }

    /**
     * Return all titles of non-system skins. If stubs or ids is not null, fill it with the stubs or
     * object ids in the same order as the titles are listed in the returned Vector.
     */
    private Vector getSkins(PortletRequest request, Vector stubs, Vector ids) {
        Vector rv = new Vector();
        User user = getUser(request);
        SkinDescriptorStub defaultSkinStub = null;
        // The portal default skin is fetched first so the matching entry can be built with the
        // Default tag. If that command fails, defaultSkinStub stays null and no entry is tagged.
        GetPortalDefaultSkinCommand defaultSkinCmd = new GetPortalDefaultSkinCommand();
        defaultSkinCmd.setUser(user);
        try {
            defaultSkinCmd.execute();
            defaultSkinStub = defaultSkinCmd.getSkinStub();
        } catch (CommandException ex) {
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled())
                log.error("getSkins - GetPortalDefaultSkinCommand failed.", ex);
        }

        GetAllSkinsCommand cmd = new GetAllSkinsCommand();
        cmd.setUser(user);
        try {
            cmd.execute();
            List list = cmd.getSkinsList();
            Iterator it = list.iterator();
            SkinDescriptorStub skinStub;
            String title;
            boolean isDefault;
            Locale locale = request.getLocale();
            String defaultText = getText(request, "themes.Default");
            int i = 0;
            while (it.hasNext()) {
                skinStub = (SkinDescriptorStub) it.next();
                // System skins are skipped before anything is appended, so they never appear in
                // lists, ids or lookups.
                if (!skinStub.isSystem()) {
                    title = skinStub.getTitle(locale);
                    String name = skinStub.getName();
                    isDefault = false;
                    if (defaultSkinStub != null) {
                        isDefault = skinStub.equals(defaultSkinStub);
                    }

                    // The text is added before the stub and id, and all three appends happen in
                    // the same iteration. This keeps the vectors the same length and aligned.
                    rv.addElement(PageGroupUtil.buildTitleOrName(rv, title, name, true, !isDefault, defaultText, false));
                    if (stubs != null)
                        stubs.addElement(skinStub);
                    if (ids != null) {
                        ids.addElement(((ObjectID) skinStub.getObjectKey()).toString());
                    }
                }
                i++;
            }
            // If GetAllSkinsCommand fails, execute throws before anything is appended, so the
            // error is logged and an empty vector is returned with stubs and ids untouched.
            return rv;

        } catch (CommandException ex) {
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled())
                log.error("getThemes - GetAllThemesCommand failed.", ex);
        }
        return rv;
    }

    /**
     * Return all the skins assigned to the theme with themeId. If getTitles is true, return titles; otherwise, return
     * the skin stubs.
     */
    private Vector getSkinsForTheme(PortletRequest request, String themeId, boolean getTitles, Vector ids) {
        Vector rv = new Vector();
        // themeId must be an object id string. If no theme matches, an empty vector is returned
        // and ids is left untouched.
        ThemeDescriptorStub stub = findMatchingThemeStub(request, themeId, true);
        if (stub != null) {
            getPortletLog().debug("getSkinsForTheme --> " + stub.getName());
            GetSkinsForThemeCommand cmd = new GetSkinsForThemeCommand();
            cmd.setUser(getUser(request));
            cmd.setThemeStub(stub);
            try {
                cmd.execute();
                List list = cmd.getSkinsList();
                Iterator it = list.iterator();
                SkinDescriptorStub skinStub;
                Locale locale = request.getLocale();
                String titleOrName;
                int i = 0;
                while (it.hasNext()) {
                    skinStub = (SkinDescriptorStub) it.next();
                    // In title mode, a skin with no title for the request locale is listed by its
                    // internal name.
                    if (getTitles) {
                        titleOrName = skinStub.getTitle(locale);
                        if (titleOrName == null) {
                            titleOrName = skinStub.getName();
                        }
                        rv.addElement(titleOrName);
                    } else {
                        rv.addElement(skinStub);
                    }
                    if (ids != null) {
                        // Ids are appended in both modes, in the same order as the returned
                        // elements.
                        ids.addElement(((ObjectID) skinStub.getObjectKey()).toString());
                    }
                    i++;
                }
                return rv;

            } catch (CommandException ex) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled())
                    log.error("getSkinsForTheme - GetSkinsForThemeCommand failed.", ex);
            }
        }
        return rv;
    }

    /**
     * Returns the internal name, not the title, of the theme's default skin. It returns null when
     * stub is null, when there is no default, or when the command fails. When a default is found
     * and id is given, its id string is appended.
     */
    private String getDefaultSkinName(PortletRequest request, ThemeDescriptorStub stub, Vector id) {
        String rv = null;
        if (stub != null) {
            GetDefaultSkinCommand cmd = new GetDefaultSkinCommand();
            cmd.setThemeStub(stub);
            cmd.setUser(getUser(request));
            try {
                cmd.execute();
                SkinDescriptorStub skinStub = cmd.getDefaultSkin();
                if (skinStub != null) {
                    rv = skinStub.getName();
                    if (id != null) {
                        id.addElement(((ObjectID) skinStub.getObjectKey()).toString());
                    }
                }
            } catch (CommandException ex) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled())
                    log.error("getDefaultSkinName - GetDefaultSkinCommand failed.", ex);
            }
        }
        return rv;
    }

    /**
     * Build and return the default skin text for the selected theme, dependent on stub;
     * if stub is null use newSkinId.
     */
    private String buildDefaultSkinText(
        PortletRequest request,
        ThemeDescriptorStub stub,
        String newSkinId,
        boolean doesThemeHaveAnySkinsAssigned) {
        String rv = null;
        PortletSession session = request.getPortletSession();
        if (stub != null) {
            // Edit a previously existing theme
            Vector id = new Vector();
            String defaultSkin = getDefaultSkinName(request, stub, id);
            // For example, a theme whose default is skin X, with skins assigned, gives the
            // DefaultSkin text plus X's name and stores X's id. The same theme with the flag false
            // gives the portal-wide text and clears the stored id.
            if ((defaultSkin != null) && doesThemeHaveAnySkinsAssigned) {
                rv = getText(request, "themes.DefaultSkin") + " " + defaultSkin;
                // id always has an element here, because getDefaultSkinName appends the id
                // whenever it returns a non-null name.
                session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME, (String) id.firstElement());
            } else {
                String defaultName = getPortalDefaultSkinName(request);
                rv = getText(request, "themes.DefaultSkinPortalWide") + " " + defaultName;
                session.removeAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME);
            }
        } else {
            // Add a previously nonexistent theme
            if ((newSkinId != null) && doesThemeHaveAnySkinsAssigned) {
                // In add mode the label uses the skin's display text, while the edit branch above
                // uses the internal name from getDefaultSkinName.
                SkinDescriptorStub skinStub = findMatchingSkinStub(request, newSkinId, true);
                rv =
                    getText(request, "themes.DefaultSkin") + " " + buildNameTitleFromStub(skinStub, request.getLocale());
                session.setAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME, newSkinId);
            } else {
                String defaultName = getPortalDefaultSkinName(request);
                rv = getText(request, "themes.DefaultSkinPortalWide") + " " + defaultName;
                session.removeAttribute(DEFAULT_SKIN_FOR_SELECTED_THEME);
            }
        }
        return rv;
    }

    /**
     * Returns the internal name of the portal-wide default skin, or null when there is none or the
     * command fails.
     */
    private String getPortalDefaultSkinName(PortletRequest request) {
        String rv = null;
        GetPortalDefaultSkinCommand cmd = new GetPortalDefaultSkinCommand();
        cmd.setUser(getUser(request));
        try {
            cmd.execute();
            SkinDescriptorStub skinStub = cmd.getSkinStub();
            if (skinStub != null) {
                rv = skinStub.getName();
            }
        } catch (CommandException ex) {
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled())
                log.error("getPortalDefaultSkinName - GetPortalDefaultSkinCommand failed.", ex);
        }
        return rv;
    }

    /* Return the localized text for the given key in the locale of the PortletRequest. */
    private String getText(PortletRequest request, String key) {
        // Labels come from the nls.customizer bundle in the request's locale.
        return getPortletConfig().getContext().getText("nls.customizer", key, request.getLocale());
    }

    /* Get the User from the PortletRequest. */
    private User getUser(PortletRequest request) {
        RunData runData = getRunData(request);
        return runData.getUser();
    }

    /** Return the RunData object given a request. */
    private RunData getRunData(PortletRequest request) {
        return RunData.from(request);
    }

    /**
     * Handles the titles list page. SetTitle opens the single-title editor for the chosen language
     * index. Cancel restores the titles and locales saved when the page was opened. Submit keeps
     * the edits. Both Cancel and Submit go back to the form stored in RETURN_STATE, and the titles
     * themselves are saved only by that form's own Submit.
     */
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
                    // The value is the language's position in the list of supported languages,
                    // kept as a string. actionEditTitle parses it.
                    session.setAttribute("SelectedLanguageIndex", lang.trim());
                    session.setAttribute(STATE, STATE_EDIT_TITLE);
                }
            } else if (whichSubmit.equals("Cancel")) {
                session.removeAttribute("titles");
                session.removeAttribute("locales");
                // The backups were cloned when the page was opened, so edits made since then are
                // discarded. With no backup, titles and locales are simply left removed.
                Vector titles = (Vector) session.getAttribute("titles_backup");
                Vector locales = (Vector) session.getAttribute("locales_backup");
                if (titles != null) {
                    session.setAttribute("titles", titles);
                    session.setAttribute("locales", locales);
                }
                returnFromActionTitles(session);
            } else if (whichSubmit.equals("Submit")) {
                returnFromActionTitles(session);

            }
        }
    }

    /**
     * Restores the form stored in RETURN_STATE and clears the editor's temporary keys. titles and
     * locales are kept, so the add or edit Submit can write them.
     */
    private void returnFromActionTitles(PortletSession session) {
        session.setAttribute(STATE, session.getAttribute(RETURN_STATE));
        session.removeAttribute(RETURN_STATE);
        session.removeAttribute("SelectedLanguageIndex");
        session.removeAttribute("languageDisplayStrings");
        session.removeAttribute("languageTitles");
        session.removeAttribute("titles_backup");
        session.removeAttribute("locales_backup");
    }

    /**
     * Stores one typed title, for the language chosen on the titles page, in the session titles
     * and locales pair, then returns to the titles page. An empty title sets theme.EmptyTitleName
     * and stays on the editor. Cancel returns without any change.
     */
    private void actionEditTitle(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            if (whichSubmit.equals("Submit")) {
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
                    String selLang = (String) session.getAttribute("SelectedLanguageIndex");
                    if (selLang != null) { // add or update an existing title
                        // For example, SelectedLanguageIndex "2" picks the third supported
                        // language and its Locale becomes the key. A negative index, or no
                        // language list, leaves locale null, and null is still stored as a key.
                        int selLangIndex = (new Integer(selLang)).intValue();
                        if (selLangIndex >= 0) {
                            List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                            if (list != null) {
                                LanguageDescriptorStub langStub = (LanguageDescriptorStub) list.get(selLangIndex);
                                locale = langStub.getLocale();
                            }
                        } // otherwise, locale stays null
                    }
                    // titles and locales are parallel vectors. A locale already present has its
                    // title replaced at the same position; a new locale is appended together with
                    // its title.
                    if (locales.contains(locale)) {
                        int pos = locales.indexOf(locale);
                        titles.setElementAt(newTitle, pos);
                    } else {
                        titles.addElement(newTitle);
                        locales.addElement(locale);
                        log.debug("EDIT_TITLE, Submit - adding locale to vector = " + locale);
                    }
                    session.setAttribute(STATE, STATE_TITLES);
                }
            } else if (whichSubmit.equals("Cancel")) {
                session.setAttribute(STATE, STATE_TITLES);
            }
        }
    }

    /**
     * Handles the main page buttons by whichSubmit. Add and AddSkin only switch state. Edit,
     * Delete and DeleteSkin need a selected id and record it before switching. Default and
     * DefaultPortalSkin run the portal-wide default command at once and stay on the main page. A
     * missing selection sets a NoThemeSel or NoSkinSel message and keeps the state.
     */
    private void actionMain(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if (whichSubmit != null) {
            if (whichSubmit.equals("Add")) {
                if (log.isDebugEnabled())
                    log.debug("ThemeManager(actionMain):     made it to add!!!!!!!!!!!!");
                session.setAttribute(STATE, STATE_ADD);
            } else if (whichSubmit.equals("Edit")) {
                if (log.isDebugEnabled())
                    log.debug("ThemeManager(actionMain):     made it to edit!!!!!!!!!!!!");
                String themeId = request.getParameter(ATTRIBUTE_THEME_NAME);
                if ((themeId == null) || themeId.trim().equals("")) {
                    setErrorMessage(session, "theme.NoThemeSel");
                } else {
                    session.setAttribute(SELECTED_THEME, themeId.trim());
                    session.setAttribute(STATE, STATE_EDIT);
                }
            } else if (whichSubmit.equals("Delete")) {
                if (log.isDebugEnabled())
                    log.debug("ThemeManager(actionMain):     made it to delete!!!!!!!!!!!!");
                String themeId = request.getParameter(ATTRIBUTE_THEME_NAME);
                if ((themeId == null) || themeId.trim().equals("")) {
                    setErrorMessage(session, "theme.NoThemeSel");
                } else {
                    session.setAttribute(SELECTED_THEME, themeId.trim());
                    session.setAttribute(DELETE_OBJECT, THEME);
                    session.setAttribute(STATE, STATE_DELETE);
                }
            } else if (whichSubmit.equals("Default")) {
                String themeId = request.getParameter(ATTRIBUTE_THEME_NAME);
                if ((themeId == null) || themeId.trim().equals("")) {
                    setErrorMessage(session, "theme.NoThemeSel");
                } else {
                    themeId = themeId.trim();
                    // The id comes from the theme list, so it is matched against the id vector. If
                    // it matches nothing, no command runs and the failure message is shown.
                    ThemeDescriptorStub stub = findMatchingThemeStub(request, themeId, true);
                    if (stub != null) {
                        SetPortalDefaultThemeCommand cmd = new SetPortalDefaultThemeCommand();
                        cmd.setThemeStub(stub);
                        cmd.setUser(getUser(request));
                        log.debug(" setting portal default theme to " + stub.getName());
                        try {
                            cmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "theme.SetPortalDefaultThemeFailed");
                            if (log.isErrorEnabled())
                                log.error("Set default portal theme - SetPortalDefaultThemeCommand failed.", ex);
                        }
                    } else {
                        setErrorMessage(session, "theme.SetPortalDefaultThemeFailed");
                    }
                    // The id stays selected even when setting the default failed, so the list
                    // keeps highlighting it.
                    session.setAttribute(SELECTED_THEME, themeId);
                }
            } else if (whichSubmit.equals("AddSkin")) {
                if (log.isDebugEnabled())
                    log.debug("ThemeManager(actionMain):     made it to add skin!!!!!!!!!!!!");
                session.setAttribute(STATE, STATE_ADD_SKIN);
            } else if (whichSubmit.equals("DeleteSkin")) {
                if (log.isDebugEnabled())
                    log.debug("ThemeManager(actionMain):     made it to delete skin!!!!!!!!!!!!");
                String skinId = request.getParameter(ATTRIBUTE_SKIN_NAME);
                if ((skinId == null) || skinId.trim().equals("")) {
                    setErrorMessage(session, "theme.NoSkinSel");
                } else {
                    session.setAttribute(SELECTED_SKIN, skinId.trim());
                    session.setAttribute(DELETE_OBJECT, SKIN);
                    session.setAttribute(STATE, STATE_DELETE);
                }
            } else if (whichSubmit.equals("DefaultPortalSkin")) {
                String skinId = request.getParameter(ATTRIBUTE_SKIN_NAME);
                if ((skinId == null) || skinId.trim().equals("")) {
                    setErrorMessage(session, "theme.NoSkinSel");
                } else {
                    skinId = skinId.trim();
                    SkinDescriptorStub stub = findMatchingSkinStub(request, skinId, true);
                    if (stub != null) {
                        log.debug(" setting portal default skin to " + stub.getName());
                        SetPortalDefaultSkinCommand cmd = new SetPortalDefaultSkinCommand();
                        cmd.setSkinStub(stub);
                        cmd.setUser(getUser(request));
                        try {
                            cmd.execute();
                        } catch (CommandException ex) {
                            setErrorMessage(session, "theme.SetPortalDefaultSkinFailed");
                            if (log.isErrorEnabled())
                                log.error("Set default portal skin - SetPortalDefaultSkinCommand failed.", ex);
                        }
                    } else {
                        setErrorMessage(session, "theme.SetPortalDefaultSkinFailed");
                    }
                    session.setAttribute(SELECTED_SKIN, skinId);
                }
            }
        }
    }

    private void setErrorMessage(PortletSession session, String errorKey) {
        // Only one message is kept, so a later call in the same action replaces an earlier key.
        session.setAttribute("errorKey", errorKey);
    }

    /**
     * Handles the add-theme form. Submit validates, installs the theme, assigns the pending skins,
     * writes its titles and then resets. Cancel resets. AddSkin, RemoveSkin and SetDefault edit
     * the pending skin data and stay on the form. SetTitles validates and then opens the titles
     * editor. Every step keeps its working data in session until the reset.
     */
    private void actionAdd(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
            // install the new theme and add the current skins for it to the database
            String newName = request.getParameter("ThemeName").trim();
            String dirName = request.getParameter("ThemeDirName").trim();
            // Only display texts are needed here. The typed name is unique only if it differs from
            // every label getThemes returns.
            Vector existingThemes = getThemes(request, null, null);
            if (areThemeEntriesValid(session, newName, dirName, existingThemes)) {
                InstallThemeCommand cmd = new InstallThemeCommand();
                cmd.setName(newName);
                cmd.setDirectoryName(dirName);
                cmd.setUser(getUser(request));
                try {
                    cmd.execute();
                } catch (CommandException ex) {
                    setErrorMessage(session, "theme.AddThemeFailed");
                    if (log.isErrorEnabled())
                        log.error("ADD theme - InstallThemeCommand failed.", ex);
                }
                ThemeDescriptorStub newStub = cmd.getNewThemeStub();
                // The new theme's id becomes SELECTED_THEME, so the main page highlights it after
                // the reset.
                session.setAttribute(SELECTED_THEME, ((ObjectID) newStub.getObjectKey()).toString());
                Vector ids = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
                // The pending ids collected on this form are assigned to the new theme. If no skin
                // was added, the vector is null and the theme gets no skins.
                updateSkinsForSelectedTheme(request, ids, newStub);

                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                // When the titles editor was never used, exactly one title is written: the typed
                // name, in the portal default locale.
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    titles.addElement(newName);
                    locales.addElement(defaultLocale);
                }
                SetThemeSettingsCommand themeCmd = new SetThemeSettingsCommand();
                themeCmd.setUser(getUser(request));
                themeCmd.setThemeStub(newStub);
                themeCmd.setActive(true);
                // The settings command runs once per title, each time with one more title and
                // locale set. A failure sets theme.AddThemeFailed and the loop continues.
                for (int i = 0; i < titles.size(); i++) {
                    themeCmd.setTitle((String) titles.elementAt(i), (Locale) locales.elementAt(i));
                    log.debug(
                        "setting theme title = " + (String) titles.elementAt(i) + ", locale = " + (Locale) locales.elementAt(i));
                    try {
                        themeCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "theme.AddThemeFailed");
                        if (log.isErrorEnabled())
                            log.error("ADD theme - SetThemeSettingsCommand failed.", ex);
                    }
                }

                // The reset runs even if a command above failed, so the error key shows on the
                // main page.
                resetThemeSessionAttributes(session);
            }
        } else if ((whichSubmit != null) && whichSubmit.equals("Cancel")) {
            resetThemeSessionAttributes(session);
        } else if (request.getParameter("AddSkin.x") != null) {
            addSkinAction(request);
            // Only AddSkin saves the typed name and directory, so they are shown again after the
            // round trip. The other skin buttons do not save them.
            String newName = request.getParameter("ThemeName").trim();
            session.setAttribute(NEW_THEME_NAME, newName);
            String dirName = request.getParameter("ThemeDirName").trim();
            session.setAttribute(NEW_DIR_NAME, dirName);
        } else if (request.getParameter("RemoveSkin.x") != null) {
            removeSkinAction(request);
        } else if ((whichSubmit != null) && whichSubmit.equals("SetDefault")) {
            setDefaultSkinAction(request);
        } else if ((whichSubmit != null) && whichSubmit.equals("SetTitles")) {
            // Validates before opening the titles editor. It then seeds the titles with the typed
            // name in the portal default locale, or replaces the default-locale title if titles
            // already exist. Finally it clones both vectors as the backup that Cancel on the
            // titles page restores.
            String themeName = request.getParameter("ThemeName").trim();
            String themeDirName = request.getParameter("ThemeDirName").trim();
            Vector existingThemes = getThemes(request, null, null);
            if (areThemeEntriesValid(session, themeName, themeDirName, existingThemes)) {
                session.setAttribute("title1", getText(request, "themes.AddTheme"));
                session.setAttribute(
                    "title2",
                    getText(request, "themes.SetLocaleSpecificTitles.label") + " " + themeName);

                session.setAttribute(NEW_THEME_NAME, themeName);
                session.setAttribute(NEW_DIR_NAME, themeDirName);

                session.setAttribute("currentNameSetting", themeName);
                session.setAttribute(STATE, STATE_TITLES);
                // RETURN_STATE makes Cancel or Submit on the titles page come back to this add
                // form.
                session.setAttribute(RETURN_STATE, STATE_ADD);

                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    titles.addElement(themeName);
                    locales.addElement(defaultLocale);
                    session.setAttribute("titles", titles);
                    session.setAttribute("locales", locales);
                } else {
                    int pos = locales.indexOf(defaultLocale);
                    if (pos >= 0) {
                        titles.setElementAt(themeName, pos);
                    }
                }
                session.setAttribute("titles_backup", (Vector) titles.clone());
                session.setAttribute("locales_backup", (Vector) locales.clone());
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty name, empty
     * directory, a slash or backslash in the directory, then a name equal to an existing display
     * text. For example, name "" with directory "a/b" gives theme.EmptyThemeName. Callers pass
     * trimmed values.
     */
    private boolean areThemeEntriesValid(PortletSession session, String newName, String dirName, Vector existingNames) {
        // validate input
        boolean rv = true;
        String key = null;
        if (newName.equals("")) {
            key = "theme.EmptyThemeName";
            rv = false;
        } else if (dirName.equals("")) {
            key = "theme.EmptyThemeDirName";
            rv = false;
        } else if ((dirName.indexOf("/") >= 0) || (dirName.indexOf("\\") >= 0)) {
            key = "theme.PathInDirName";
            rv = false;
        } else if (existingNames.contains(newName)) {
            key = "theme.NonUniqueThemeName";
            rv = false;
        }
        if (!rv) { // entries are invalid, display message
            setErrorMessage(session, key);
        }
        return rv;
    }

    /**
     * Handles the edit-theme form. Submit writes the pending skins, then any changed titles, then
     * resets. Cancel resets without writing. The skin buttons and SetTitles work as in actionAdd,
     * except that the theme already exists and its stored titles seed the editor.
     */
    private void actionEdit(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
            log.debug(" (((((((( made it to submit in edit theme ))))))))))))))))))");
            // add the current skins for the theme to the database
            Vector ids = (Vector) session.getAttribute(SKINS_FOR_SELECTED_THEME_IDS);
            String currentThemeId = (String) session.getAttribute(SELECTED_THEME);
            ThemeDescriptorStub stub = findMatchingThemeStub(request, currentThemeId, true);
            // Skin changes are saved before titles. If the skin list was never loaded into
            // session, ids is null and assignments stay as they are.
            updateSkinsForSelectedTheme(request, ids, stub);

            // update theme settings
            Vector titles = (Vector) session.getAttribute("titles");
            Vector locales = (Vector) session.getAttribute("locales");
            String newTitle, oldTitle;
            int index;
            // Titles are processed only if the titles editor was opened during this flow.
            // Otherwise titles is null and the stored titles are left alone.
            if ((titles != null) && !titles.isEmpty()) {
                // Go through all the languages supported by the portal
                List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log);
                if (list != null) {
                    Iterator it = list.iterator();
                    LanguageDescriptorStub langStub;
                    Locale locale;
                    int k = 0;
                    // For each supported language: a non-empty new title that differs from the
                    // stored one is written, and an empty new title where a stored one exists
                    // removes it; anything else runs no command. For example, stored en "Blue"
                    // with session en "Navy" is set, and stored fr "Bleu" with fr absent from the
                    // session is removed.
                    while (it.hasNext()) {
                        langStub = (LanguageDescriptorStub) it.next();
                        locale = langStub.getLocale();
                        newTitle = "";
                        index = locales.indexOf(locale);
                        log.debug("index = " + index + " for locale " + locale);
                        if (index >= 0) {
                            newTitle = (String) titles.elementAt(index);
                        }
                        oldTitle = stub.getTitle(locale);
                        if ((!newTitle.equals("")) && ((oldTitle == null) || !(oldTitle.equals(newTitle)))) {
                            SetThemeSettingsCommand themeCmd = new SetThemeSettingsCommand();
                            themeCmd.setUser(getUser(request));
                            themeCmd.setThemeStub(stub);
                            themeCmd.setTitle(newTitle, locale);
                            try {
                                themeCmd.execute();
                            } catch (CommandException ex) {
                                setErrorMessage(session, "theme.EditThemeFailed");
                                if (log.isErrorEnabled())
                                    log.error("EDIT theme add/update title - SetThemeSettingsCommand failed.", ex);
                            }
                        } // remove existing title if there is one
                        else if ((oldTitle != null) && (newTitle.equals(""))) {
                            RemoveThemeSettingsCommand removeCmd = new RemoveThemeSettingsCommand();
                            removeCmd.setUser(getUser(request));
                            removeCmd.setThemeStub(stub);
                            removeCmd.setDeleteTitle(true, locale);
                            try {
                                removeCmd.execute();
                            } catch (CommandException ex) {
                                setErrorMessage(session, "theme.EditThemeFailed");
                                if (log.isErrorEnabled())
                                    log.error("EDIT theme remove title - RemoveThemeSettingsCommand failed.", ex);
                            }
                        }
                        k++;
                    }
                }
            }

            resetThemeSessionAttributes(session);
        } else if ((whichSubmit != null) && whichSubmit.equals("Cancel")) {
            resetThemeSessionAttributes(session);
        } else if (request.getParameter("AddSkin.x") != null) {
            addSkinAction(request);
        } else if (request.getParameter("RemoveSkin.x") != null) {
            removeSkinAction(request);
        } else if ((whichSubmit != null) && whichSubmit.equals("SetDefault")) {
            setDefaultSkinAction(request);
        } else if ((whichSubmit != null) && whichSubmit.equals("SetTitles")) {
            // Edit SetTitles seeds the session titles from the theme's stored locales the first
            // time only, keeping titles already edited in this flow. The clones made afterwards
            // are what Cancel on the titles page restores.
            String currentThemeId = (String) session.getAttribute(SELECTED_THEME);
            ThemeDescriptorStub stub = findMatchingThemeStub(request, currentThemeId, true);
            String selTheme = buildNameTitleFromStub(stub, request.getLocale());
            session.setAttribute("title1", getText(request, "themes.EditSelectedTheme"));
            session.setAttribute(
                "title2",
                getText(request, "themes.SetLocaleSpecificTitles.label") + " " + selTheme);
            // currentNameSetting holds the theme's internal name, while title2 shows its display
            // text.
            session.setAttribute("currentNameSetting", stub.getName());
            session.setAttribute(STATE, STATE_TITLES);
            session.setAttribute(RETURN_STATE, STATE_EDIT);

            Vector titles = (Vector) session.getAttribute("titles");
            Vector locales = (Vector) session.getAttribute("locales");
            if (titles == null) {
                titles = new Vector();
                locales = new Vector();
                Locale thisLocale;
                String title;
                int i = 0;
                Iterator it = stub.getLocales().iterator();
                while (it.hasNext()) {
                    thisLocale = (Locale) it.next();
                    title = stub.getTitle(thisLocale);
                    titles.addElement(title);
                    locales.addElement(thisLocale);
                    getPortletLog().debug("actionEdit - adding title '" + title + "' and locale = " + thisLocale);
                    i++;
                }

                session.setAttribute("titles", titles);
                session.setAttribute("locales", locales);
            }
            session.setAttribute("titles_backup", (Vector) titles.clone());
            session.setAttribute("locales_backup", (Vector) locales.clone());
        }
    }

    /**
     * On Submit, deletes the theme whose id is in SELECTED_THEME. An unknown id or a failing
     * command sets theme.DeleteThemeFailed. With any button, the delete markers are cleared and
     * the main page shows next.
     */
    private void actionDelete(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
            String themeId = (String) session.getAttribute(SELECTED_THEME);
            ThemeDescriptorStub stub = findMatchingThemeStub(request, themeId, true);
            if (stub != null) {
                DeleteThemeCommand delCmd = new DeleteThemeCommand();
                delCmd.setUser(getUser(request));
                delCmd.setThemeStub(stub);
                try {
                    delCmd.execute();
                } catch (CommandException ex) {
                    setErrorMessage(session, "theme.DeleteThemeFailed");
                    if (log.isErrorEnabled())
                        log.error("Delete selected theme - DeleteThemeCommand failed.", ex);
                }
            } else {
                setErrorMessage(session, "theme.DeleteThemeFailed");
            }
        }
        // We don't need the selected theme anymore and so we remove it
        session.removeAttribute(DELETE_OBJECT);
        // SELECTED_THEME is cleared on Cancel too, so the main list no longer highlights a theme.
        session.removeAttribute(SELECTED_THEME);
        session.setAttribute(STATE, STATE_MAIN);
    }

    /**
     * Handles the add-skin form. Submit validates, installs the skin, writes its titles and
     * resets. Cancel resets. SetTitles validates and opens the titles editor with the typed name
     * seeded in the portal default locale. This form has no skin assignment step.
     */
    private void actionAddSkin(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
            String newName = request.getParameter("SkinName").trim();
            String dirName = request.getParameter("SkinDirName").trim();
            Vector existingSkins = getSkins(request, null, null);
            if (areSkinEntriesValid(session, newName, dirName, existingSkins)) {
                InstallSkinCommand cmd = new InstallSkinCommand();
                cmd.setName(newName);
                cmd.setDirectoryName(dirName);
                cmd.setUser(getUser(request));
                try {
                    cmd.execute();
                } catch (CommandException ex) {
                    setErrorMessage(session, "theme.AddSkinFailed");
                    if (log.isErrorEnabled())
                        log.error("ADD skin - InstallSkinCommand failed.", ex);
                }

                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    titles.addElement(newName);
                    locales.addElement(defaultLocale);
                }
                SetSkinSettingsCommand skinCmd = new SetSkinSettingsCommand();
                skinCmd.setUser(getUser(request));
                skinCmd.setSkinStub(cmd.getNewSkinStub());
                skinCmd.setActive(true);
                // One settings command per title, each adding one title and locale. A failure sets
                // theme.AddSkinFailed and the loop goes on.
                for (int i = 0; i < titles.size(); i++) {
                    skinCmd.setTitle((String) titles.elementAt(i), (Locale) locales.elementAt(i));
                    try {
                        skinCmd.execute();
                    } catch (CommandException ex) {
                        setErrorMessage(session, "theme.AddSkinFailed");
                        if (log.isErrorEnabled())
                            log.error("ADD skin - SetSkinSettingsCommand failed.", ex);
                    }
                }

                resetThemeSessionAttributes(session);
                // The reset leaves SELECTED_SKIN alone, so setting it here makes the main page
                // highlight the new skin.
                session.setAttribute(SELECTED_SKIN, ((ObjectID) cmd.getNewSkinStub().getObjectKey()).toString());
            }
        } else if ((whichSubmit != null) && whichSubmit.equals("Cancel")) {
            resetThemeSessionAttributes(session);
        } else if ((whichSubmit != null) && whichSubmit.equals("SetTitles")) {
            String newName = request.getParameter("SkinName").trim();
            String dirName = request.getParameter("SkinDirName").trim();
            Vector existingSkins = getSkins(request, null, null);
            if (areSkinEntriesValid(session, newName, dirName, existingSkins)) {
                session.setAttribute("title1", getText(request, "themes.AddSkin"));
                session.setAttribute(
                    "title2",
                    getText(request, "themes.SetLocaleSpecificTitles.label") + " " + newName);
                session.setAttribute(NEW_SKIN_NAME, newName);
                session.setAttribute(NEW_DIR_NAME, dirName);

                session.setAttribute("currentNameSetting", newName);
                session.setAttribute(STATE, STATE_TITLES);
                // RETURN_STATE brings the titles page back to this add-skin form.
                session.setAttribute(RETURN_STATE, STATE_ADD_SKIN);

                Vector titles = (Vector) session.getAttribute("titles");
                Vector locales = (Vector) session.getAttribute("locales");
                Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log);
                if (titles == null) {
                    titles = new Vector();
                    locales = new Vector();
                    session.setAttribute("titles", titles);
                    session.setAttribute("locales", locales);
                    titles.addElement(newName);
                    locales.addElement(defaultLocale);
                } else {
                    int pos = locales.indexOf(defaultLocale);
                    if (pos >= 0) {
                        titles.setElementAt(newName, pos);
                    }
                }
            }
        }
    }

    /**
     * Uses the same ordered checks as areThemeEntriesValid, with skin message keys and existing
     * skin display texts. Only the first failure is reported.
     */
    private boolean areSkinEntriesValid(PortletSession session, String newName, String dirName, Vector existingSkins) {
        // validate input
        boolean rv = true;
        String key = null;
        if (newName.equals("")) {
            key = "theme.EmptySkinName";
            rv = false;
        } else if (dirName.equals("")) {
            key = "theme.EmptySkinDirName";
            rv = false;
        } else if ((dirName.indexOf("/") >= 0) || (dirName.indexOf("\\") >= 0)) {
            key = "theme.PathInDirName";
            rv = false;
        } else if (existingSkins.contains(newName)) {
            key = "theme.NonUniqueSkinName";
            rv = false;
        }
        if (!rv) { // entries are invalid, display message
            setErrorMessage(session, key);
        }
        return rv;
    }

    /**
     * On Submit, deletes the skin whose id is in SELECTED_SKIN. An unknown id or a failing command
     * sets theme.DeleteSkinFailed. The selection is cleared with any button and the main page
     * shows next. DELETE_OBJECT stays in session until actionMain overwrites it on the next delete
     * request.
     */
    private void actionDeleteSkin(PortletRequest request, PortletSession session, PortletLog log) {
        String whichSubmit = request.getParameter("whichSubmit");
        if ((whichSubmit != null) && whichSubmit.equals("Submit")) {
            String skinNameId = (String) session.getAttribute(SELECTED_SKIN);
            SkinDescriptorStub stub = findMatchingSkinStub(request, skinNameId, true);
            if (stub != null) {
                DeleteSkinCommand delCmd = new DeleteSkinCommand();
                delCmd.setUser(getUser(request));
                delCmd.setSkinStub(stub);
                try {
                    delCmd.execute();
                } catch (CommandException ex) {
                    setErrorMessage(session, "theme.DeleteSkinFailed");
                    if (log.isErrorEnabled())
                        log.error("Delete selected skin - DeleteSkinCommand failed.", ex);
                }
            } else {
                setErrorMessage(session, "theme.DeleteSkinFailed");
            }
        }
        // we don't need this skin anymore, so remove reference to it
        session.removeAttribute(SELECTED_SKIN);
        session.setAttribute(STATE, STATE_MAIN);
    }
}
