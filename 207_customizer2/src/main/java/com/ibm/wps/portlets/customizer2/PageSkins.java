/*
 * Lets a user pick a page group and a page, then change the skin of a component on that page or
 * switch the page between active and inactive. actionPerformed handles each submitted action by
 * writing the selection into the portlet session: the JSP state, the selected page group and the
 * selected page id. It also runs the portal commands that change the data. doView then reads those
 * session values, rebuilds the page group and page option lists through setPages and
 * setPageGroups, prepares the selected page's aggregation root and includes the JSP named by the
 * state. Shared state lives in session attributes; the instance fields only cache log levels from
 * initConcrete.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.aggregation.RootContainer;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractComponentCommand;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.ModifyComponentCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.themes.GetSkinsForThemeCommand;
import com.ibm.wps.command.themes.QueryThemeCommand;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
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
import org.apache.jetspeed.portlet.event.Event;

/**
 * Portlet for setting the skins of the components on a page.
 */
public class PageSkins extends PortletAdapter implements ActionListener
{
    private final static String ROW_ID = "1";
    private final static String COLUMN_ID = "2";
    private final static String CONTROL_IS = "3";

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

    /**
     * The key name of the state variable that tracks what jsp to serve to the
     * client.
     */
    final static String STATE = "ps_state";

    /**
     * State key for initial layout
     */
    final static String STATE_INIT_LAYOUT = "InitControl";

    /**
     * State key for editing layout
     */
    final static String STATE_EDIT_LAYOUT = "SkinsPage";

    /**
     * State key for initial screen
     */
    final static String STATE_INIT_SCREEN = "InitPage";

    /** Name of the request parameter carrying the action */
    public static final String ACTION = "action";

    /**
     * Has the same value as the literal "pageGroups" that setPageGroups and setPages use for the
     * list of viewable groups, so either spelling reaches the same session attribute.
     */
    public static final String SESSION_OBJECT_PAGEGROUPS =
        "pageGroups";

    public static final String SESSION_OBJECT_NAMESPACE =
        "nameSpace";

    /**
     * Session key for the chosen page group's id. setPageGroups replaces it with the first
     * viewable group when it is unset or no longer among the groups the user may view.
     */
    public static final String SESSION_OBJECT_SELECTEDPAGEGROUP =
        "selectedPageGroup";

    /**
     * Set once per session by doView to the response-encoded URL of "images/"; later requests
     * reuse the stored value.
     */
    public static final String SESSION_OBJECT_IMAGEPATH =
        "imagePath";

    public static final String SESSION_OBJECT_CLICKSTR_S =
        "clickStrS";

    public static final String SESSION_OBJECT_CLICKSTR_E =
        "clickStrE";

    /**
     * Boolean copy of the selected page's active flag, refreshed by doView each time the selected
     * page is found in the page map.
     */
    public static final String SESSION_OBJECT_PAGESTATUS =
	"pageStatus";

    /**
     * Skin list for the selected group's theme as returned by getPageGroupTheme; a null result
     * leaves the previous list in place.
     */
    public static final String SESSION_OBJECT_ALLSKINS =
        "allskins";

    public static final String SESSION_EXCEPTION =
        "executionerror";

    /**
     * Despite the session-style name, getPageGroupTheme sets and removes this key on the request,
     * not the session.
     */
    public static final String SESSION_OBJECT_DEFAULT_THEME_SKIN =
	"defaultThemeSkin";

    /** HTTP paramter fields */
    public static final String FORM_FIELD_OBJECTID =
        "objectID";
    public static final String FORM_FIELD_ATTRIBUTENAME =
        "attributeName";
    /**
     * Parsed into the skin ObjectID in modifyComponent; the value ObjectID.ANY means the
     * component's skin is removed instead of set.
     */
    public static final String FORM_FIELD_ATTRIBUTEVALUE =
        "attributeValue";
    public static final String FORM_FIELD_CHANGEFLAG =
        "changeFlag";

    /** Locked attributes */
    public static final int ATTR_PORTLET_LOCK = 0;
    public static final int ATTR_CONTAINER_LOCK = 1;
    public static final int ATTR_CONTAINER_MODI = 2;

    /** Actions related to page */
    public static final String ACTION_CHANGE_PAGE_PRE =
        "change_page_pre";

    /**
     * Sent from the initial screen: stores the chosen group, clears the page selection and keeps
     * the initial JSP state.
     */
    public static final String ACTION_CHANGE_PAGEGROUP_PRE =
        "change_pagegroup_pre";

    /**
     * Selects a page without changing the JSP state, so doView rebuilds the lists around the new
     * page id.
     */
    public static final String ACTION_CHANGE_PAGE =
        "change_page";

    /**
     * Group change from the edit screen: actionPerformed rebuilds the lists at once and marks the
     * request so doView skips a second rebuild.
     */
    public static final String ACTION_CHANGE_PAGEGROUP =
        "change_pagegroup";

    /**
     * Applies the skin chosen in the form to one component of the selected page through
     * modifyComponent.
     */
    public static final String ACTION_COMMIT_CHANGE =
        "commit_change";

    /**
     * This action and the next both go to setPageActiveFlag, with true and false respectively, for
     * the page in STATE_PAGEID.
     */
    public static final String ACTION_CHANGE_PAGEACTIVE =
	"change_pageactive";

    public static final String ACTION_CHANGE_PAGEINACTIVE =
	"change_pageinactive";
	
    /** Parameters related to page function */
    public static final String FIELD_SELECT_PAGE =
        "select_page";

    /**
     * Must hold a decimal integer, because actionPerformed reads it with Integer.parseInt.
     */
    public static final String FIELD_SELECT_PAGEGROUP =
        "select_pagegroup";

    /**
     * Session key for the selected page's ObjectID. doView checks whether it is present to choose
     * how setPages rebuilds the page list.
     */
    public static final String STATE_PAGEID =
        "ps_pageid";

    public static final String STATE_COMPID =
        "ps_compid";

    /**
     * Request attributes passed to the jsps
     */
    public static final String ATTRIBUTE_URI =
        "ps_uri";

    /**
     * Request attribute holding the root container; doView sets it only when a page is selected
     * and found in the page map.
     */
    public static final String ATTRIBUTE_ROOT =
        "ps_root";

    /**
     * Although listed with the request attributes, setPages stores this in the session: the pages
     * of the selected group that the user may edit.
     */
    public static final String ATTRIBUTE_PAGES =
        "ps_pages";

    public static final String ATTRIBUTE_COMPONENT =
        "ps_component";


    /** internal attribute name */
    public static final String PAGE_SKIN =
        "ps_page_skin";

    /**
     * Session key for HTML OPTION markup of the page group select list, built by initSetPageGroups
     * or setPages.
     */
    public static final String PAGEGROUPNAMESTRING =
        "ps_pagegroupnamestring";

    /**
     * Session key for the OPTION markup of the page select list; set to an empty string when there
     * is nothing to list.
     */
    public static final String PAGENAMESTRING =
        "ps_pagenamestring";

    /**
     * Session key for the Page object whose id setPages writes to STATE_PAGEID at the same moment,
     * so the two stay in step.
     */
    public static final String SELECTEDPAGE =
        "ps_selectedpagestub";

    /**
     * Session key for the PageGroupUtil that setPageGroups builds and setPages reads back within
     * the same call.
     */
    public static final String UTILCLASS =
        "util_class";

    public static final String ORIGINAL_RUNDATA =
	"OriginalRundata";

    /* the skin's name for customizerskins portlet */
    public static final String PORTLET_SKIN = "CustomizerSkins";

    //Logging output
    PortletLog log = null;
    /**
     * These flags are read once in initConcrete and stay false when no log exists, so every log
     * call is guarded against a null log.
     */
    boolean isInfoEnabled = false;
    boolean isDebugEnabled = false;
    boolean isErrorEnabled = false;

    /**
     * Initializes the portlet and caches the enabled log levels.
     *
     * @param config    the portlet settings
     */
    public void initConcrete(PortletSettings config)
        throws UnavailableException
    {
	// The superclass initialisation runs before the portlet log is fetched from this portlet.
	super.initConcrete(config);

	log =
	    this.getPortletLog();

	// The levels are cached here, so a log level changed later is not seen until the portlet is
	// initialised again.
	isInfoEnabled =
	    ((log != null)) ? (log.isInfoEnabled()) : (false);
	isDebugEnabled =
	    ((log != null)) ? (log.isDebugEnabled()) : (false);
	isErrorEnabled =
	    ((log != null)) ? (log.isErrorEnabled()) : (false);

	if (isInfoEnabled)
	{
	    log.info("PageSkins init completed successfully");
	}
    }
    /**
     * Process a request from the browser to return the help screen.  This simply
     * includes the "Help.jsp" file.
     *
     * @param request     the portlet request.
     * @param response	  the portlet response.
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doHelp(PortletRequest request, PortletResponse response)
        throws PortletException, java.io.IOException
    {
        // The help screen is one fixed JSP; it does not depend on the session state that doView
        // uses.
        String jspPath =
            "/WEB-INF/skins/html/Help.jsp";
        PortletContext context =
            this.getPortletConfig().getContext();

        context.include(jspPath, request, response);
    }

    /**
     * Shows the page skin pages based on the state of the PS_STATE variable in 
     * the PortletSession.  The portlet will decide what jsp to serve, based on
     * the state of the PS_STATE.
     *
     * The state can be either the STATE_INIT_SCREEN (initial control page) and 
     * STATE_EDIT_LAYOUT (editing layout).  If the state is not set, it defaults
     * the state to STATE_INIT_SCREEN.  
     *
     * @param request     the portlet request.
     * @param response	  the portlet response.
     * @exception PortletException
     * @exception java.io.IOException
     */
    public void doView(PortletRequest request, PortletResponse response)
        throws PortletException, java.io.IOException
    {
	PortletSession session =
	    request.getPortletSession();

	// The image path is computed only when missing, so it is encoded once per session.
	if (session.getAttribute(SESSION_OBJECT_IMAGEPATH) == null)
	{
	    session.setAttribute(SESSION_OBJECT_IMAGEPATH, response.encodeURL(
		                          "images/"));
	}
	RunData runData =
	    RunData.from(request);

	com.ibm.wps.navigation.PageMap pageMap = PageMap.from(runData);

	// STATE holds the base name of a JSP; a null value means the user has not acted yet.
	String jspPath =
	    (String) session.getAttribute(STATE);

	/**
         * If there was no state, then we are at the "initial" screen.  We just setup
         * the parameters required.
         */
	if (jspPath == null)
	{
            // First visit: only the group list with its prompt is built, and the page list is left
            // empty because no group has been chosen.
            jspPath =
                STATE_INIT_SCREEN;
            initSetPageGroups(request, runData);
	}
	else if (session.getAttribute(STATE_PAGEID) == null)
        {
            // A state exists but no page is chosen, so addSelect is true and the page list opens
            // with a selected "choose one" prompt.
            setPages(request, runData, true);
        }
        // if pagegroup selected in main page, don't reset the error status
        else if (request.getAttribute("PAGEGROUPSELECTEDINMAINPAGE") == null)
        {
	    // A page is chosen and setPages has not already run in this request for
	    // ACTION_CHANGE_PAGEGROUP, so the lists are rebuilt keeping the current page selected.
	    setPages(request, runData, false);
        }

	// have selected page
	ObjectID pageID =
	    (ObjectID)session.getAttribute(STATE_PAGEID);
	// The page stays null when no id is stored or when the id is not in the page map, and then no
	// root is published.
	Page page = null;
	if (pageID != null){
		page = (Page)pageMap.get(pageID);
	}
	if (page != null) {
		// Refreshes the active flag shown by the JSP from the page itself, so it reflects a change
		// just made by setPageActiveFlag.
		session.setAttribute(SESSION_OBJECT_PAGESTATUS, new Boolean(page.isActive()));

    // The stored skin key is only printed to standard output; nothing else here reads it.
    Object skinKey = session.getAttribute(PAGE_SKIN);
    if (skinKey != null){
   		System.out.println("skin key is " + skinKey);
    }
		// The page is prepared before getAggregationRoot is called for the root handed to the JSP.
		page.prepare(true);
		  RootContainer root =
	      (RootContainer) page.getAggregationRoot();
    request.setAttribute(ATTRIBUTE_ROOT, root);
	}
	
        // dispatch to the appropriate jsp
	jspPath =
	    "/WEB-INF/skins/html/" + jspPath + ".jsp";
	/**
         * the URI is used by the jsps to submit the actions that modify values.
         */
	PortletURI uri =
	    response.createURI();
	// The action has a null name; actionPerformed reads the real choice from the ACTION request
	// parameter that the JSP submits with this URI.
	uri.addAction(new DefaultPortletAction(null));
	request.setAttribute(ATTRIBUTE_URI, uri);

	/**
         * Include the rendering jsp here.
         */
	PortletContext context =
	    this.getPortletConfig().getContext();

	// Renders the JSP chosen by STATE, for example "SkinsPage" becomes
	// /WEB-INF/skins/html/SkinsPage.jsp.
	context.include(jspPath, request, response);
    }

    /**
     * Utility method to initiate the PCM page group list for the first screen
     */
    private void initSetPageGroups(PortletRequest request, RunData runData)
    {
        // Every exception is logged and otherwise ignored, so on failure PAGEGROUPNAMESTRING and
        // PAGENAMESTRING keep whatever the session held before.
        try
        {
            PortletSession session = request.getPortletSession();
            PageGroupMap pageGroupMap =
	        PageGroupMap.from(runData);

            PageGroupUtil pgu =
                new PageGroupUtil(pageGroupMap.iterator(),
				  ((IBMTurbineUser)runData.getUser()));

            // Only groups the user may VIEW appear in the list.
            List pageGroups =
            		pgu.getPageGroupsWithRightOf(Permission.VIEW);

            // The list starts with a selected prompt option that carries no VALUE, so submitting
            // it sends no group id.
            String pageGroupNames =
                "<OPTION SELECTED>" +
                ResourceBundle.getBundle("nls.customizer", request.getLocale()).getString("selectone"); // nls: choose one

            // With no viewable groups the markup is just the prompt.
            if (pageGroups.size() > 0)
            {
                PageGroup aPageGroup =
                    null;
                Vector titles =
                    new Vector();
                Vector ids =
                    new Vector();
                int forindex;

                for (forindex = 0; forindex < pageGroups.size(); forindex++)
                {
                    aPageGroup =
                        (PageGroup)pageGroups.get(forindex);
                    // titles and ids are filled in parallel, so index i in each refers to the same
                    // page group.
                    titles
                        .addElement(PageGroupUtil.buildTitleOrName(titles,
                            aPageGroup.getTitle(request.getLocale()),
                            aPageGroup.getName(),
                            true,
                            true,
                            null,
                            false));
                    ids
                        .addElement(aPageGroup.getID().toString());
                }

                // Options are concatenated without closing tags; a group with id 12 and title Home
                // adds <OPTION VALUE="12">Home after the prompt.
                for (forindex = 0; forindex < titles.size(); forindex++)
                {
                    pageGroupNames =
                        pageGroupNames +
                        "<OPTION VALUE=\"" +
                        ids.elementAt(forindex) +
                        "\">" +
                        titles.elementAt(forindex);
                }
            }

            session.setAttribute(PAGEGROUPNAMESTRING,
                pageGroupNames);

            // The page list is cleared because no group has been chosen on the initial screen yet.
            session.setAttribute(PAGENAMESTRING,
                "");
        }
        // exception occured while retrieving data, log it
        catch (Exception ee)
        {
            if (isErrorEnabled)
            {
                log.error("PageSkins failed to build the page group list", ee);
            }
        }
    }

    /**
     * Utility method to set the PCM page group list
     */
    private void setPageGroups(PortletRequest request, RunData runData)
    {
        try
        {
            PortletSession session = request.getPortletSession();
            PageGroupMap pageGroupMap =
	        PageGroupMap.from(runData);

            PageGroupUtil pgu =
                new PageGroupUtil(pageGroupMap.iterator(),
				  ((IBMTurbineUser)runData.getUser()));

            List pageGroups =
            		pgu.getPageGroupsWithRightOf(Permission.VIEW);

            // With no viewable groups the selection logic is skipped, but the empty list and the
            // util are still stored for setPages.
            if (pageGroups.size() > 0)
            {
                ObjectID pageGroupID =
                    null;

                // if no session for selectedpagegroup, use first pgINfo
                if (session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP) == null)
                {
                    // No earlier choice, so the first viewable group becomes the selection.
                    pageGroupID =
                        ((PageGroup)pageGroups.get(0)).getID();
                    session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP,
                        pageGroupID);
                }
                // if the page group original selected cannot find, use the first page
                // position is -1, not found
                else
                {
                    pageGroupID =
                        (ObjectID)session
                                .getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP);
                    // A negative index means the stored group is no longer among the viewable
                    // groups, so the first one replaces it.
                    if (pgu.getPageGroupIndex(pageGroupID) < 0)
                    {
                        pageGroupID =
                            ((PageGroup)pageGroups.get(0)).getID();
                        session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP,
                            pageGroupID);
                    }
                }

                // store the possible theme skins of current page group
                if (session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP) != null)
                {
                    // Inside this branch the selection has just been ensured, so the skin list is
                    // always fetched for a real group.
                    pageGroupID =
                        (ObjectID)session
                                .getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP);
                    PageGroup aPageGroup =
                        pgu.getPageGroup(pageGroupID);
                    List aList =
            	    getPageGroupTheme(aPageGroup,request);
		    // A null skin list, from a lookup failure or a missing theme descriptor, leaves the
		    // previous list in the session.
		    if( aList != null )
			session.setAttribute(SESSION_OBJECT_ALLSKINS,aList);
                }
            }
            // save the pgu for later use
            session.setAttribute(UTILCLASS,
                pgu);

            // Stored even when empty, because setPages reads this list back and branches on its
            // size.
            session.setAttribute("pageGroups",
                pageGroups);
        }
        // exception occured while retrieving data
        catch (Exception ee)
        {
	    // Failures are printed and swallowed, so setPages continues with whatever the session
	    // already holds.
	    ee.printStackTrace();
        }
    }

    /**
     * Utility method to set the PCM page list based on the current page group selection
     */
    private void setPages(PortletRequest request, RunData runData, boolean addSelect)
    {
        try
        {
            PortletSession session = request.getPortletSession();
            // Runs first so the util, the group list and a validated group selection are in the
            // session before they are read below.
            setPageGroups(request, runData);

            PageGroupUtil pgu =
                (PageGroupUtil)session.getAttribute(UTILCLASS);
            List pageGroups =
                (List)session.getAttribute("pageGroups");
            //Set pagegroup list
            //if no pagegroup, reset all session data
            if (pageGroups.size() == 0)
            {
                // With no viewable groups both lists are emptied and the selected page is dropped,
                // and nothing else is built.
                session.setAttribute(PAGEGROUPNAMESTRING,
                    "");

                session.setAttribute(PAGENAMESTRING,
                    "");

                session.removeAttribute(SELECTEDPAGE);

                return;
            }
            else
            {
                // This id has already been checked or replaced by setPageGroups.
                ObjectID pageGroupID =
                    (ObjectID)session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP);
                PageGroup aPageGroup =
                    null;
                List pages =
                    null;
                String pageGroupNames =
                    "";
                int forindex;
                Vector titles =
                    new Vector();
                Vector ids =
                    new Vector();

                for (forindex = 0; forindex < pageGroups.size(); forindex++)
                {
                    aPageGroup =
                        (PageGroup)pageGroups.get(forindex);
                    titles
                        .addElement(PageGroupUtil.buildTitleOrName(titles,
                            aPageGroup.getTitle(request.getLocale()),
                            aPageGroup.getName(),
                            true,
                            true,
                            null,
                            false));
                    ids
                        .addElement(aPageGroup.getID().toString());
                }

                // The selected group's option gets SELECTED, and only for that group are its
                // EDIT-permitted pages fetched; pages stays null if no id string matches.
                for (forindex = 0; forindex < titles.size(); forindex++)
                {
                    if (ids.elementAt(forindex).equals(pageGroupID.toString()))
                    {
                        pages =
                            pgu.getPagesFromPageGroupWithRightOf(pageGroupID, Permission.EDIT);
                        session.setAttribute(ATTRIBUTE_PAGES,
                            pages);

                        pageGroupNames =
                            pageGroupNames +
                            "<OPTION SELECTED VALUE=\"" +
                            ids.elementAt(forindex) +
                            "\">" +
                            titles.elementAt(forindex);
                    }
                    else
                    {
                        pageGroupNames =
                            pageGroupNames +
                            "<OPTION VALUE=\"" +
                            ids.elementAt(forindex) +
                            "\">" +
                            titles.elementAt(forindex);
                    }
                }

                session.setAttribute(PAGEGROUPNAMESTRING,
                    pageGroupNames);


                //If there is no visible page in the selected pagegroup
                // clear the pagelist and selected page
                if (pages != null && pages.size() == 0)
                {
                    session.setAttribute(PAGENAMESTRING,
                        "");

                    session.removeAttribute(SELECTEDPAGE);

                    session.removeAttribute(STATE_PAGEID);

                    return;
                }

                //Set Page list based on current page group
                Page aPage =
                    null;
                ObjectID pageID =
                    null;
                String pageNames =
                    "";

		// pageID is set to ObjectID(-1) and the list starts with a selected prompt; a page is
		// marked and stored only if its id string equals that value's.
		if (addSelect) {
		    pageID = new ObjectID(-1);
		    pageNames =
                        "<OPTION SELECTED>" +
                        ResourceBundle.getBundle("nls.customizer", request.getLocale()).getString("selectone"); // nls: choose one
		} else {
                    // Without a stored page, the first editable page becomes the selection.
                    if (session.getAttribute(STATE_PAGEID) == null)
                        pageID =
                            ((Page)pages.get(0)).getID();
                    else
                        pageID =
                            (ObjectID)session.getAttribute(STATE_PAGEID);
		}

                // The vectors are recreated so the page list does not carry the group titles and
                // ids.
                titles =
                    new Vector();
                ids =
                    new Vector();

                for (forindex = 0; forindex < pages.size(); forindex++)
                {
                    aPage =
                        (Page)pages.get(forindex);
                    titles
                        .addElement(PageGroupUtil.buildTitleOrName(titles,
                            aPage.getTitle(request.getLocale()),
                            aPage.getName(),
                            true,
                            true,
                            null,
                            false));
                    ids
                        .addElement(aPage.getID().toString());
                }

                for (forindex = 0; forindex < titles.size(); forindex++)
                {
                    // A match stores both the id and the Page; if the stored id is absent from the
                    // list, no option is selected and the old session values stay.
                    if (ids.elementAt(forindex).equals(pageID.toString()))
                    {
                        pageNames =
                            pageNames +
                            "<OPTION SELECTED VALUE=\"" +
                            ids.elementAt(forindex) +
                            "\">" +
                            titles.elementAt(forindex);
                        session.setAttribute(STATE_PAGEID,
                            ((Page)pages.get(forindex)).getID());
                        session.setAttribute(SELECTEDPAGE,
                            (Page)pages.get(forindex));
                    }
                    else
                    {
                        pageNames =
                            pageNames +
                            "<OPTION VALUE=\"" +
                            ids.elementAt(forindex) +
                            "\">" +
                            titles.elementAt(forindex);
                    }
                }

                // The built markup replaces the previous page list even when no option was marked
                // SELECTED.
                session.setAttribute(PAGENAMESTRING,
                    pageNames);

            }
        }
        // exception occured while retrieving data
        catch (Exception ee)
        {
	    // As in setPageGroups, errors are printed and the session keeps its earlier values.
	    ee.printStackTrace();
        }
    }

    /**
     * Changes the page's active flag through ModifyPageCommand. A CommandException is stored with
     * ErrorUtil and any other failure sets an errorKey request attribute, so nothing is thrown to
     * the caller.
     */
    private void setPageActiveFlag(boolean newStatus, ObjectID pageID, PortletRequest request)
    {
	try
	{
	    RunData runData =
		RunData.from(request);
	    ModifyPageCommand mpc =
		new ModifyPageCommand();
	    mpc.setUser(((IBMTurbineUser)runData.getUser()));
	    mpc.setPage(ObjectKey.getObjectKey(pageID));
	    mpc.setActiveFlag(newStatus);
            // The command gets the current page map as well as the user and page key before
            // execute.
            mpc.setPageMap(PageMap.from(RunData.from(request)));
	    mpc.execute();
	} 
	catch (CommandException cex)
	{
    	    ErrorUtil.saveError(request, cex);
	} 
	catch (Exception ee)
	{
    	    request.setAttribute("errorKey", "err.portletskin.103");
	}
    }

    /**
     * Handles the action of the request and updates the STATE variable in the
     * PortletSession where needed.  This STATE variable tells the doView method
     * what jsp should be served.
     *
     * @param aEvent an ActionEvent, the Event from the ActionListener interface.
     * @exception PortletException
     */
    public void actionPerformed(ActionEvent aEvent)
        throws PortletException
    {
        // The request is taken from the event so the session and parameters match the submitted
        // form.
        PortletRequest request =
            ((Event)aEvent).getRequest();
	RunData runData =
	    RunData.from(request);
        // Without an action parameter no branch runs and doView renders from the unchanged
        // session.
        String action =
            request.getParameter(ACTION);
	ObjectID pageID =
	    (ObjectID)request.getPortletSession().getAttribute(STATE_PAGEID);
        /*
         * Since we are inside a method, we can render the response inside this method
         * or we can set some state and choose what jsp to render within the doView method
         */
        if (action != null)
        {
            // Actions are compared ignoring case, so "CHANGE_PAGEGROUP_PRE" works too.
            if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP_PRE))
            {
                int pagegroupid =
                    Integer.parseInt(request.getParameter(FIELD_SELECT_PAGEGROUP));
                // Stores the new group and drops the old page, since that page belongs to the
                // previous group.
                request.getPortletSession().setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, ObjectKey.getObjectKey(new ObjectID(pagegroupid)));
                request.getPortletSession().removeAttribute(STATE_PAGEID);
                // Keeps the initial screen, where doView's empty-page-id branch rebuilds the page
                // list with the prompt.
                request.getPortletSession().setAttribute(STATE, STATE_INIT_SCREEN);
		request.setAttribute("PAGEGROUPSELECTEDININITPAGE", "true");
            }
            else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE_PRE))
            {
		String pageid =
		    request.getParameter(FIELD_SELECT_PAGE);
		// The page id comes from the submitted string; choosing a page here moves the user to the
		// edit JSP.
		request.getPortletSession().setAttribute(STATE_PAGEID, new ObjectID(pageid));
                request.getPortletSession().setAttribute(STATE, STATE_EDIT_LAYOUT);
            }
            else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP))
            {
                int pagegroupid =
                    Integer.parseInt(request.getParameter(FIELD_SELECT_PAGEGROUP));
                request.getPortletSession().setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP, ObjectKey.getObjectKey(new ObjectID(pagegroupid)));

                request.getPortletSession().removeAttribute(STATE_PAGEID);

                // Rebuilds the lists immediately; the request attribute below stops doView from
                // rebuilding them again and keeps the error status set earlier.
                setPages(request, runData, false);

		request.setAttribute("PAGEGROUPSELECTEDINMAINPAGE", "true");
            }
            else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE))
            {
		String pageid =
		    request.getParameter(FIELD_SELECT_PAGE);
		// Only the page id changes, and doView rebuilds both lists around it.
		request.getPortletSession().setAttribute(STATE_PAGEID, new ObjectID(pageid));
            }
            else if (action.equalsIgnoreCase(ACTION_COMMIT_CHANGE))
            {
                /**
                 * modify the skin of the selected component
                 */
		ObjectID pageid =
		    (ObjectID)request.getPortletSession().getAttribute(STATE_PAGEID);
	        // The page id from the session tells modifyComponent which page's component to change.
	        modifyComponent(request, pageid, runData);
            }
            else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEACTIVE))
            {
		ObjectID pageid =
	    	    (ObjectID)request.getPortletSession().getAttribute(STATE_PAGEID);
		// The same session page id drives both the activate and deactivate actions.
		setPageActiveFlag(true, pageid, request);
            }
            else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEINACTIVE))
            {
		ObjectID pageid =
	    	    (ObjectID)request.getPortletSession().getAttribute(STATE_PAGEID);
		setPageActiveFlag(false, pageid, request);
            }
        }
    }

    /**
     * Sets or removes one component's skin through ModifyComponentCommand. CommandException goes
     * to ErrorUtil and other failures set an errorKey request attribute.
     */
    private void modifyComponent(PortletRequest request, ObjectID pageid, RunData data)
    {
        try
        {
	    ObjectID compid =
		new ObjectID(request
			      .getParameter(FORM_FIELD_OBJECTID));

	    ObjectID skinid =
		new ObjectID(request
			      .getParameter(FORM_FIELD_ATTRIBUTEVALUE));
	    ObjectKey compKey =
		ObjectKey.getObjectKey(compid);
	    ObjectKey skinKey =
		null;
	    // ObjectID.ANY in the form value selects removal, so skinKey stays null and the command's
	    // remove-skin flag is used instead.
	    if (skinid.equals(ObjectID.ANY))
		skinKey =
		    null;
	    else
		skinKey =
		    ObjectKey.getObjectKey(skinid);
	    ObjectKey pageKey =
		ObjectKey.getObjectKey(pageid);
	    IBMTurbineUser user =
		(IBMTurbineUser)data.getUser();

	    ModifyComponentCommand mcc =
		new ModifyComponentCommand();
	    if( skinKey == null )
	    	mcc.setRemoveSkin( true );
	    else
		mcc.setSkin(skinKey);
	    mcc.setUser(user);
	    mcc.setPage(pageKey);
	    mcc.setComponent(compKey);
            mcc.setPageMap(PageMap.from(data));

	    // If the command reports it is not ready, nothing is executed and no error is recorded.
	    if (mcc.isReadyToCallExecute())
	    {
	        mcc.execute();
	        // The command may leave the change on a page with a different id; updateNewPage
	        // returns that id.
	        ObjectID newPageID =
	            PageGroupUtil.updateNewPage(mcc,
			                        pageid,
			                        data,
			                        request,
						true);

	        // The session follows the new id so later requests address the page that now carries
	        // the change.
	        if (!newPageID.equals(pageid))
	            request
	                    .getPortletSession()
	                    .setAttribute(STATE_PAGEID, newPageID);

	    }
	}
	catch (CommandException cex)
	{
	    ErrorUtil.saveError(request, cex);
	}
	catch (Exception ee)
	{
	    request.setAttribute("errorKey", "err.portletskin.102");
	}
    }


    /**
     * Finds the skins allowed for a page group's theme and records the theme's default skin on the
     * request. It returns null when no theme descriptor results or when an error occurs.
     */
    public List getPageGroupTheme(PageGroup pageGroup, PortletRequest request)
    {
	try
	{
	    RunData data =
		RunData.from(request);
	    IBMTurbineUser user =
		(IBMTurbineUser)data.getUser();
	    ObjectID themeID =
		pageGroup.getThemeObjectID();
	    ThemeDescriptorStub tds =
		null;

	    // A group without its own theme uses the first default theme, but only if the user may
	    // VIEW it; otherwise themeID stays null.
	    if (themeID == null)
	    {
		ThemeDescriptor[] themeDescrs =
		    ThemeDescriptor.findAll();
		for (int i = 0; i < themeDescrs.length; i++)
		{
		    if (themeDescrs[i].isDefault())
		    {
			if (AccessControl.hasPermission(user, Permission.VIEW, ObjectType.THEME, ObjectKey.getObjectKey(themeDescrs[i].getObjectID())))
			    themeID =
				themeDescrs[i].getObjectID();
			// The loop stops at the first default theme whether or not permission was granted.
			break;
		    }
		}
	    }
	    QueryThemeCommand qtc =
		new QueryThemeCommand();
	    qtc.setObjectKey(ObjectKey.getObjectKey(themeID));
	    qtc.setUser(user);
	    // The query runs only when ready; otherwise getThemeDescr may yield null and the method
	    // falls through to return null.
	    if (qtc.isReadyToCallExecute())
		qtc.execute();
	    tds =
		qtc.getThemeDescr();
	    if (tds != null)
	    {
		ObjectID defSkinID =
		    tds.getThemeDescr().getDefaultSkinObjectID();
		// The default skin id is set or removed on each call, so a stale value from an earlier
		// group does not remain.
		if (defSkinID != null)
		    request.setAttribute(SESSION_OBJECT_DEFAULT_THEME_SKIN, defSkinID);
		else
		    request.removeAttribute(SESSION_OBJECT_DEFAULT_THEME_SKIN);

		GetSkinsForThemeCommand gstc =
		    new GetSkinsForThemeCommand();
		gstc.setThemeDescr(tds);
		gstc.setUser(user);
		// The skins are gathered for the resolved descriptor and user, and the list is returned as
		// the method's result.
		gstc.execute();
		return gstc.getSkinsList();
	    }
	} 
	catch (CommandException cex)
	{
    	    ErrorUtil.saveError(request, cex);
	} 
	catch (Exception ee)
	{
    	    request.setAttribute("errorKey", "err.portletskin.101");
	}

	// Reached when there is no descriptor or after an error has been recorded on the request.
	return null;
    }
}
