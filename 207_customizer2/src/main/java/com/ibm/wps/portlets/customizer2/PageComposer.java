package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.aggregation.Component;
import com.ibm.wps.aggregation.Container;
import com.ibm.wps.aggregation.Control;
import com.ibm.wps.aggregation.PortletHolder;
import com.ibm.wps.aggregation.RootContainer;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractComponentCommand;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.AddComponentCommand;
import com.ibm.wps.command.page.AddPortletCommand;
import com.ibm.wps.command.page.InsertNewRootCommand;
import com.ibm.wps.command.page.ModifyComponentCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.page.MoveCommand;
import com.ibm.wps.command.page.MoveDownCommand;
import com.ibm.wps.command.page.MoveLeftCommand;
import com.ibm.wps.command.page.MoveRightCommand;
import com.ibm.wps.command.page.MoveUpCommand;
import com.ibm.wps.command.page.RemoveComponentCommand;
import com.ibm.wps.command.page.SetFlagCommand;
import com.ibm.wps.command.page.SetNestableCommand;
import com.ibm.wps.command.page.TransferComponentCommand;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePortletMode;
import com.ibm.wps.engine.commands.CreatePartition;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.portletcontainer.PortletEntryImpl;
import com.ibm.wps.portletcontainer.PortletInformationProviderImpl;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.turbine.om.security.IBMTurbineUser;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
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
import org.apache.jetspeed.services.portletregistry.PortletRegistryAccess;

public class PageComposer extends PortletAdapter implements ActionListener {

	/**
	 * Component descriptor ids for rows, columns and controls
	 */

	private static final String ROW_ID =
		"1",
		COLUMN_ID =
		"2",
		CONTROL_IS =
		"3";
	private static final ObjectID CONTROL_ID = new ObjectID(CONTROL_IS);

    private final static String COPYRIGHT = "Licensed Materials - Property of "
        + "Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    // PageComposer Portlet Keys
    static final String STATE = "pr_state",
        STATE_MAIN_SCREEN = "ComposePage",
        STATE_PORTLETS_SCREEN = "PortletsPage",
        STATE_INIT_SCREEN = "InitPage";

    public static final String ACTION_INIT_SAVE = "init_save",
        
    // PageComposer Session Object Keys
        
    SESSION_OBJECT_PAGEGROUPS = "pageGroups",
    SESSION_OBJECT_NAMESPACE = "nameSpace",
    SESSION_OBJECT_SELECTEDPAGEGROUP = "selectedPageGroup",
    SESSION_OBJECT_IMAGEPATH = "imagePath",
    SESSION_OBJECT_CLICKSTR_S = "clickStrS",
    SESSION_OBJECT_CLICKSTR_E = "clickStrE",
    SESSION_OBJECT_PAGESTATUS = "pageStatus",
    SESSION_OBJECT_TOGGLEFLAG = "toggleflag",
    FIRST_CHILD_ID = "firstChild",

    
    // PageComposer Form Keys
    FORM_FIELD_TARGET = "field_target",
    FORM_FIELD_ACTION = "action",
    FORM_FIELD_PORTLETS = "portlets",
    FORM_FIELD_WIDTH = "columnWidth",
    FORM_FIELD_WIDTHTYPE = "columnWidthType",

    FIELD_SELECT_PAGE            = "select_page",
    FIELD_SELECT_PAGEGROUP = "select_pagegroup",
    FIELD_SELECTION = "selection",

    ACTION_CHANGE_PAGE_PRE       = "change_page_pre",
    ACTION_CHANGE_PAGEGROUP_PRE = "change_pagegroup_pre",
    ACTION_CHANGE_PAGE           = "change_page",
    ACTION_CHANGE_PAGEGROUP     = "change_pagegroup",
    ACTION_CHANGE_PAGEACTIVE     = "change_pageactive",
    ACTION_CHANGE_PAGEINACTIVE   = "change_pageinactive",
    ACTION_EDIT_SPLIT_H = "edit_split_h",
    ACTION_EDIT_SPLIT_V = "edit_split_v",
    ACTION_EDIT_MOVE_L = "edit_move_l",
    ACTION_EDIT_MOVE_R = "edit_move_r",
    ACTION_EDIT_MOVE_U = "edit_move_u",
    ACTION_EDIT_MOVE_D = "edit_move_d",
    ACTION_EDIT_DELETE = "edit_delete",
    ACTION_ADD_S        = "add_s",
    ACTION_ADD_P        = "add_p",
    ACTION_SET_WIDTH = "set_width",
    ACTION_PORTLET_EDIT = "portlet_edit",
    ACTION_AREA_ADD_TOP = "add_area_top",
    ACTION_AREA_ADD_BOTTOM = "add_area_bottom",
    ACTION_AREA_ADD_LEFT = "add_area_left",
    ACTION_AREA_ADD_RIGHT = "add_area_right",
    ACTION_CHANGE_TOGGLE_FLAG = "change_toggle_flag",
        
    ACTION_PORTLET_MOVE_U = "portlet_move_u",
    ACTION_PORTLET_MOVE_D = "portlet_move_d",
    ACTION_PORTLET_MOVE_R = "portlet_move_r",
    ACTION_PORTLET_MOVE_L = "portlet_move_l",
    ACTION_PORTLET_DELETE = "portlet_delete",

    ACTION_GET_PORTLETS = "get_portlets",
        ACTION_GET_PORTLETS_DONE = "get_portlets_done",
        ACTION_GET_PORTLETS_CANCEL = "get_portlets_cancel",
        ACTION_GET_PORTLETS_BY_SEARCH = "get_portlets_by_search",

        FIELD_INIT_TEMPLATE = "init_template",
    FIELD_EDIT_TARGET   = "edit_target",
        FIELD_EDIT_SHIFT    = "edit_shift",

        ATTRIBUTE_ERROR_MESSAGE = "ce_error_message";
    
	/**
	 * Portlet State key constants
	 */
	public static final String STATE_PAGEID = "pr_pageid", STATE_COMPID =
		"pr_compid";

	/**
	 * Attribute accessor constants
	 */
	public static final String ATTRIBUTE_URI = "pr_uri",
		ATTRIBUTE_ROOT = "pr_root",
		ATTRIBUTE_PAGES = "pr_pages",
		ATTRIBUTE_COMPONENT = "pr_component",
            ATTRIBUTE_SEARCHLIST = "pp_searchlist",

            PORTLETSPAGE_OBJECTKEYS = "pp_objectkeys",
            PORTLETSPAGE_OBJECTNAMES = "pp_objectnames",
            PORTLETSPAGE_SEARCHYEAR = "pp_searchyear",
            PORTLETSPAGE_SEARCHMONTH = "pp_searchmonth",
            PORTLETSPAGE_SEARCHDAY = "pp_searchday",
            PORTLETSPAGE_NAMECONTAINS = "pp_namecontains",
            PORTLETSPAGE_SEARCHSUBTYPE = "pp_searchsubtype",
            PORTLETSPAGE_SEARCHTYPE = "pp_searchtype",
            PORTLETSPAGE_FORMOBJECTKEYS = "pp_formobjectkeys",
            PORTLETSPAGE_FORMOBJECTNAMES = "pp_formobjectnames",
            
            CURRENT_PAGE_OBJECT = "current_page_object",
            
            PAGEGROUPNAMESTRING = "pp_pagegroupnamestring",
            PAGENAMESTRING = "pp_pagenamestring",
            SELECTEDPAGE = "pp_selectedpagestub",
            UTILCLASS = "util_class",
            ORIGINAL_RUNDATA = "original_rundata",
            ERROR_TRANSFER_NOT_ALLOWED =
		"content.transfer.notpossible";
	/**
	 * Portlet Filter names
	 */
	private static final String CONFIG_GENERAL_FILTER_NAME =
		"portletfilter.general.classname",
		CONFIG_WIDTH_FILTER_NAME = "portletfilter.width.classname";

	/**
	 * Portlet skin reference
	 */
	public final static String PORTLET_SKIN = "CustomizerComposer";

	/**
	 * The PortletFilter class.
	 */
	static PortletFilter _widthFilter = null, _generalFilter = null;

	PortletLog log = null;

	boolean isInfoEnabled = false;
	boolean isDebugEnabled = false;
	boolean isErrorEnabled = false;

	/**
	* Initializes the Page Composer Portlet.
	* 
	* @param config
	*            Initializing configuration.
	* 
	* @exception UnavailableException
	* @see org.apache.jetspeed.portlet.PortletAdapter#initConcrete(
	*org.apache.jetspeed.portlet.PortletSettings)
	*/
	public void initConcrete(PortletSettings config)
		throws UnavailableException {
		super.initConcrete(config);

		log = getPortletLog();
		isInfoEnabled = (log != null) ? log.isInfoEnabled() : false;
		isDebugEnabled = (log != null) ? log.isDebugEnabled() : false;
		isErrorEnabled = (log != null) ? log.isErrorEnabled() : false;

		String generalFilterClassName =
			(String) config.getAttribute(CONFIG_GENERAL_FILTER_NAME);
		String widthFilterClassName =
			(String) config.getAttribute(CONFIG_WIDTH_FILTER_NAME);

		try {
			if (generalFilterClassName != null) {
				_generalFilter =
					(PortletFilter)Class
						.forName(generalFilterClassName)
						.newInstance();
				if (isDebugEnabled)
					log.debug("GeneralFilter=" + _generalFilter);
			}
		} catch (ClassNotFoundException cnfex) {
			log.error("Error instantiating the PortletFilter", cnfex);
		} catch (InstantiationException iex) {
			log.error("Error instantiating the PortletFilter", iex);
		} catch (ClassCastException ccex) {
			log.error("Error instantiating the PortletFilter", ccex);
		} catch (IllegalAccessException iaex) {
			log.error("Error instantiating the PortletFilter", iaex);
		}

		try {
			if ((widthFilterClassName != null)
				&& !widthFilterClassName.equals("")) {
				_widthFilter =
					(PortletFilter)Class
						.forName(widthFilterClassName)
						.newInstance();
				if (isDebugEnabled)
					log.debug("WidthFilter=" + _widthFilter);
			}
		} catch (ClassNotFoundException cnfex) {
			if (isErrorEnabled)
				log.error("Error instantiating the PortletFilter", cnfex);
		} catch (InstantiationException iex) {
			if (isErrorEnabled)
				log.error("Error instantiating the PortletFilter", iex);
		} catch (ClassCastException ccex) {
			if (isErrorEnabled)
				log.error("Error instantiating the PortletFilter", ccex);
		} catch (IllegalAccessException iaex) {
			if (isErrorEnabled)
				log.error("Error instantiating the PortletFilter", iaex);
		}

		if (isInfoEnabled)
			log.info("PageComposer init completed successfully");

	} // -- initConcrete

	/**
     * Description: Renders the portlet's view.
	 * 
	 * @see org.apache.jetspeed.portlet.PortletAdapter#doView(
	 *org.apache.jetspeed.portlet.PortletRequest,
	 *org.apache.jetspeed.portlet.PortletResponse)
	 */
	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException {
		PortletSession session = request.getPortletSession();

		if (session.getAttribute(SESSION_OBJECT_IMAGEPATH) == null)
			session.setAttribute(
				SESSION_OBJECT_IMAGEPATH,
				response.encodeURL("images/"));

		RunData runData = (RunData) RunData.from(request);
		PageMap pageMap = PageMap.from(runData);
		String state = (String)session.getAttribute(STATE);

		if (state == null) {
			state = STATE_INIT_SCREEN;
			initSetPageGroups(request, runData);

		} else if (session.getAttribute(STATE_PAGEID) == null) {
			// no selected page yet so set pagegroup and page name strings
			setPages(request, runData, true);
		} else {
			if (request.getAttribute("PAGEGROUPSELECTEDINMAINPAGE") == null) {
				// no pagegroup has been selected in this request
				setPages(request, runData, false);
			}
		}

		ObjectID pageID = (ObjectID)session.getAttribute(STATE_PAGEID);

		Page page = null;

		if (pageID != null)
			page = (Page)pageMap.get(pageID);

		if (page != null) {

			session.setAttribute(
				SESSION_OBJECT_PAGESTATUS,
				new Boolean(page.isActive()));
			page.prepare(true);
			request.setAttribute(CURRENT_PAGE_OBJECT,page);

			RootContainer root =
				(RootContainer)page.getAggregationRoot();
			request.setAttribute(ATTRIBUTE_ROOT, root);

		}

		String jspPath =
			"/WEB-INF/composer/html/" + state + ".jsp";

		PortletURI uri = response.createURI();
		uri.addAction(new DefaultPortletAction(null));
		request.setAttribute(ATTRIBUTE_URI, uri);

		PortletContext context = getPortletConfig().getContext();
		context.include(jspPath, request, response);

	} // -- doView(PortletRequest, PortletResponse)


	private void initSetPageGroups(PortletRequest request,
			RunData runData) {
	    
	    try {
	        PortletSession session = request.getPortletSession();
	        int forindex = 0;	        

	        PageGroupMap pageGroupMap = PageGroupMap.from(runData);
	        PageGroupUtil pgu = new PageGroupUtil(pageGroupMap.iterator(),
	            (IBMTurbineUser)runData.getUser());

	        List pageGroups = pgu.getPageGroupsWithRightOf(Permission.VIEW);
	        String pageGroupNames =
	            "<OPTION SELECTED>" +
	            ResourceBundle.getBundle(
	                "nls.customizer",request.getLocale()).getString("selectone");
	        if (pageGroups.size() > 0) {
	            PageGroup aPageGroup = null;
	            Vector titles = new Vector();
	            Vector ids = new Vector();
	            for (forindex = 0 ; forindex < pageGroups.size() ; forindex++) {
	                aPageGroup = (PageGroup)pageGroups.get(forindex);
	                titles.addElement(
	                    PageGroupUtil.buildTitleOrName(titles,
	                    aPageGroup.getTitle(request.getLocale()),
	                    aPageGroup.getName(),true,true,null,false));
	                ids.addElement(aPageGroup.getID().toString());
	            }
	            for (forindex = 0 ; forindex < titles.size() ; forindex++)
	                pageGroupNames =
	                    pageGroupNames +
	                    "<OPTION VALUE=\""+ids.elementAt(forindex) +
	                    "\">"+ encodeHtml(titles.elementAt(forindex));
	        }
	        session.setAttribute(PAGEGROUPNAMESTRING,pageGroupNames);
	        session.setAttribute(PAGENAMESTRING,"");	        
	    } catch(Exception ee) {
	      request.setAttribute("errorKey","err.pagecomposer.111");  
	    }
	    
	}
	
	
	private void setPageGroups(PortletRequest request,
			RunData runData) {
	    try {
	        PortletSession session = request.getPortletSession();
	        PageGroupMap pageGroupMap = PageGroupMap.from(runData);
	        PageGroupUtil pgu = new PageGroupUtil(pageGroupMap.iterator(),
	            (IBMTurbineUser)runData.getUser());
	        List pageGroups = pgu.getPageGroupsWithRightOf(Permission.VIEW);
	        if (pageGroups.size() > 0) {
	            ObjectID pageGroupID = null;
	            if (session.getAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP) ==
	                null) {
	                pageGroupID = ((PageGroup)pageGroups.get(0)).getID();
	                session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP,
	                pageGroupID);
	            } else {
	                pageGroupID = (ObjectID)session.getAttribute(
	                    SESSION_OBJECT_SELECTEDPAGEGROUP);
	                if (pgu.getPageGroupIndex(pageGroupID) < 0) {
	                    pageGroupID =
	                        ((PageGroup)pageGroups.get(0)).getID();
	                    session.setAttribute(SESSION_OBJECT_SELECTEDPAGEGROUP,
	                        pageGroupID);
	                }
	            }
	        }
	        session.setAttribute(UTILCLASS,pgu);
	        session.setAttribute(SESSION_OBJECT_PAGEGROUPS,pageGroups);
	    } catch(Exception ee) {
	      request.setAttribute("errorKey","err.pagecomposer.111");  
	    }
	}
	
	
	private void setPages(PortletRequest request,
			RunData runData,boolean addSelect) {
	    try {
	        
	        PortletSession session = request.getPortletSession();
	        setPageGroups(request,runData);
	        PageGroupUtil pgu = (PageGroupUtil)session.getAttribute(UTILCLASS);
	        List pageGroups = (List)session.getAttribute(SESSION_OBJECT_PAGEGROUPS);
	        if (pageGroups.size() == 0) {
	            session.setAttribute(PAGEGROUPNAMESTRING,"");
	            session.setAttribute(PAGENAMESTRING,"");
	            session.removeAttribute(SELECTEDPAGE);
	            return;
	        }
	        ObjectID pageGroupID = (ObjectID)session.getAttribute(
	                    SESSION_OBJECT_SELECTEDPAGEGROUP);
	        PageGroup aPageGroup = null;
	        List pages = null;
	        String pageGroupNames = "";
	        Vector titles = new Vector();
	        Vector ids = new Vector();
	        int forindex;
	        for (forindex = 0 ; forindex < pageGroups.size() ; forindex++) {
	            aPageGroup = (PageGroup)pageGroups.get(forindex);
	            titles.addElement(
	                PageGroupUtil.buildTitleOrName(titles,
	                    aPageGroup.getTitle(request.getLocale()),
	                        aPageGroup.getName(),true,true,null,false));
	            ids.addElement(aPageGroup.getID().toString());
	        }
	        for (forindex = 0 ; forindex < titles.size() ; forindex++) {
	            if (ids.elementAt(forindex).equals(pageGroupID.toString())) {
	                pages = pgu.getPagesFromPageGroupWithRightOf(
	                    pageGroupID,Permission.EDIT);
	                session.setAttribute(ATTRIBUTE_PAGES,pages);
	                pageGroupNames = pageGroupNames +
	                    "<OPTION SELECTED VALUE=\""+
	                    ids.elementAt(forindex) +
	                    "\">"+ encodeHtml(titles.elementAt(forindex));
	            } else {
	                pageGroupNames = pageGroupNames +
	                    "<OPTION VALUE=\""+
	                        ids.elementAt(forindex) +
	                "\">"+ encodeHtml(titles.elementAt(forindex));
	            }
	        }
	        session.setAttribute(PAGEGROUPNAMESTRING,pageGroupNames);
	        if ((pages != null) && (pages.size() == 0)) {
	            session.setAttribute(PAGENAMESTRING,"");
	            session.removeAttribute(SELECTEDPAGE);
	            session.removeAttribute(STATE_PAGEID);
	            return;
	        }
	        
	        Page aPage = null;
	        ObjectID pageID = null;
	        String pageNames = "";
	        if (addSelect) {
	            pageID = new ObjectID(-1);
	            pageNames = "<OPTION SELECTED>" +
	                ResourceBundle.getBundle("nls.customizer",
	                    request.getLocale()).getString("selectone");
	        } else {
	            if (session.getAttribute(STATE_PAGEID) == null)
	                pageID = ((Page)pages.get(0)).getID();
	            else pageID = (ObjectID)session.getAttribute(STATE_PAGEID);
	        }
	        
	        titles = new Vector();
	        ids = new Vector();
	        
	        for (forindex = 0 ; forindex < pages.size() ; forindex++) {
	            aPage = (Page)pages.get(forindex);
	            titles.addElement(
	                PageGroupUtil.buildTitleOrName(titles,
	                    aPage.getTitle(request.getLocale()),
	                    aPage.getName(),true,true,null,false));
	            ids.addElement(aPage.getID().toString());
	        }
	        
	        for (forindex = 0 ; forindex < titles.size() ; forindex++) {
	            if (ids.elementAt(forindex).equals(pageID.toString())) {
	                pageNames = pageNames +
	                    "<OPTION SELECTED VALUE=\""+
	                        ids.elementAt(forindex) +
	                    "\">"+ encodeHtml(titles.elementAt(forindex));
	                session.setAttribute(STATE_PAGEID,
	                    ((Page)pages.get(forindex)).getID());
	                session.setAttribute(SELECTEDPAGE,
	                    (Page)pages.get(forindex));
	            } else {
	                pageNames = pageNames +
	                    "<OPTION VALUE=\""+ ids.elementAt(forindex) +
	                        "\">"+ encodeHtml(titles.elementAt(forindex));
	            }
	        }
	        session.setAttribute(PAGENAMESTRING,pageNames);
	    } catch(Exception ee) {
	      request.setAttribute("errorKey","err.pagecomposer.112");  
	    }
	    }

	/**
	 * Description: Process UI generated action events. Possible action events are:
	 * <p>
	 * <li> <code>change_toggle_flag</code> toggles the show flag<br>
	 * <li> <code>change_pagegroup_pre</code> switches pagegroup on the init screen<br>
	 * <li> <code>change_page_pre</code> switches page and shows the compose screen<br>
	 * <li> <code>change_page</code> switches page in menu<br>
	 * <li> <code>change_pagegroup</code> switches pagegroup in menu<br>
	 * <li> <code>init_save</code> composes new page<br>
	 * <li> <code>edit_split_h</code> adds a row container<br>
	 * <li> <code>edit_split_v</code> adds a column container<br>
	 * <li> <code>add_area_top</code> inserts a new root container<br>
	 * <li> <code>edit_delete</code> deletes component<br>
	 * <li> <code>edit_move_d</code> moves component down<br>
	 * <li> <code>edit_move_l</code> moves component left<br>
	 * <li> <code>edit_move_r</code> moves component right<br>
	 * <li> <code>edit_move_u</code> moves component up<br>
	 * <li> <code>add_s</code> transfers selected components to this component<br>
	 * <li> <code>add_p</code> inserts portlets into component<br>
	 * <li> <code>set_width</code> sets a width for the component<br>
	 * <li> <code>portlet_move_u</code><br>
	 * <li> <code>portlet_move_d</code><br>
	 * <li> <code>portlet_move_r</code><br>
	 * <li> <code>portlet_move_l</code><br>
	 * <li> <code>portlet_delete</code><br>
	 * <li> <code>get_portlets</code>, <code>get_portlets_done</code>,
	 * <code>get_portlets_cancel</code>, <code>get_portlets_by_search</code>
	 * handle the portlet selection screen<br>
	 * <li> <code>change_pageactive</code>, <code>change_pageinactive</code>
	 * change the page status<br>
	 * </p>
	 * 
	 */
	public void actionPerformed(ActionEvent aEvent)
		throws PortletException {
		PortletRequest request = ((Event) aEvent).getRequest();
		RunData runData = (RunData)RunData.from(request);

		String action = request.getParameter(FORM_FIELD_ACTION);
		ObjectID pageID = (ObjectID)request.getPortletSession().getAttribute
				(STATE_PAGEID);

		if (action == null) {
			// passive action
			return;
		}

		if (action.equalsIgnoreCase(ACTION_CHANGE_TOGGLE_FLAG)) {
			    String currentFlag = (String)request.getPortletSession().
			    getAttribute(SESSION_OBJECT_TOGGLEFLAG);
			    if (currentFlag == null) request.getPortletSession().
			    setAttribute(SESSION_OBJECT_TOGGLEFLAG,"SHOW");
			    else if (currentFlag.equals("SHOW"))
			        request.getPortletSession().
			        setAttribute(SESSION_OBJECT_TOGGLEFLAG,"NOTSHOW");
			    else			        
			        request.getPortletSession().
			        setAttribute(SESSION_OBJECT_TOGGLEFLAG,"SHOW");
		} 
		
		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP_PRE)) {
		    int pagegroupid = Integer.parseInt
		    (request.getParameter(FIELD_SELECT_PAGEGROUP));
			request.getPortletSession().setAttribute
            (SESSION_OBJECT_SELECTEDPAGEGROUP,
		        ObjectKey.getObjectKey(new ObjectID(pagegroupid)));
			request.getPortletSession().removeAttribute
		    (STATE_PAGEID);		    
		    request.getPortletSession().setAttribute
		        (STATE,STATE_INIT_SCREEN);
			request.setAttribute
			    ("PAGEGROUPSELECTEDININITPAGE","true");
		}

		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE_PRE)) {
		    String pageid = request.getParameter(FIELD_SELECT_PAGE);
			request.getPortletSession().setAttribute(STATE_PAGEID,
		            new ObjectID(pageid));
			request.getPortletSession().setAttribute
		        (STATE,STATE_MAIN_SCREEN);
		}

		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEGROUP)) {
		    int pagegroupid = Integer.parseInt
		    (request.getParameter(FIELD_SELECT_PAGEGROUP));
			request.getPortletSession().setAttribute
            (SESSION_OBJECT_SELECTEDPAGEGROUP,
		        ObjectKey.getObjectKey(new ObjectID(pagegroupid)));
			request.getPortletSession().removeAttribute
		    (STATE_PAGEID);
			setPages(request,runData,false);
		    request.setAttribute
			    ("PAGEGROUPSELECTEDINMAINPAGE","true");
		}

		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGE)) {
			String pageid = request.getParameter(FIELD_SELECT_PAGE);
			request.getPortletSession().setAttribute(STATE_PAGEID,
		            new ObjectID(pageid));
		}

		else if (action.equalsIgnoreCase(ACTION_INIT_SAVE)) {
			String template = request.getParameter(FIELD_INIT_TEMPLATE);
            int numberOfColumns = -1;
            try {
                numberOfColumns = Integer.parseInt(template);
            } catch(NumberFormatException nfex) {
                // we were given an invalid parameter
                return;                
            }
            
            if (pageID == null) {
                // we couldn't get page ID, so do nothing
                return;                
            }
            
            processPageTemplate(pageID, numberOfColumns, request, runData);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_SPLIT_H)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			addChildContainer
		        (ROW_ID, new ObjectID(compid), pageID, runData, request);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_SPLIT_V)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			String shift = request.getParameter
                (FIELD_EDIT_SHIFT);
            boolean aFlag = (shift != null && shift.equalsIgnoreCase("true"));
			addChildContainer(COLUMN_ID, new ObjectID(compid), pageID,
			        runData, request);
		}

		else if (action.equalsIgnoreCase(ACTION_AREA_ADD_TOP)) {
			splitRootH(pageID, request, runData);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_DELETE)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);

			RemoveComponentCommand cmd = new RemoveComponentCommand();
			cmd.setComponent(ObjectKey.getObjectKey(compid));
			cmd.setPage(ObjectKey.getObjectKey(pageID));
			cmd.setNormalizeFlag(true);
			cmd.setPageMap(PageMap.from(runData));
			cmd.setUser((IBMTurbineUser)runData.getUser());
			try {
				cmd.execute();
                ObjectID newPageID =
                    PageGroupUtil.updateNewPage(cmd,pageID,runData,request,true);
                if (!newPageID.equals(pageID))
                    request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
			} catch (CommandException cex) {
				if (isErrorEnabled)
					log.error(
						"unable to remove component "
							+ compid
							+ " from page "
							+ pageID
                            + ": " + cex);
				ErrorUtil.saveError(request, cex);
			} catch(Exception ee) {
				request.setAttribute("errorKey",
                      "err.pagecomposer.101");	
			}
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_MOVE_D)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand(
				new MoveDownCommand(),
				new ObjectID(compid),
				pageID,
				runData,
				request);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_MOVE_L)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand(new MoveLeftCommand(), new ObjectID(compid), pageID,
				runData, request);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_MOVE_R)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand(new MoveRightCommand(), new ObjectID(compid), pageID,
				runData, request);
		}

		else if (action.equalsIgnoreCase(ACTION_EDIT_MOVE_U)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand(new MoveUpCommand(), new ObjectID(compid), pageID,
				runData, request);
		}

		else if (action.equalsIgnoreCase(ACTION_PORTLET_DELETE)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);

			RemoveComponentCommand cmd = new RemoveComponentCommand();

			cmd.setComponent(ObjectKey.getObjectKey(compid));
            cmd.setNormalizeFlag(true);
			cmd.setPage(ObjectKey.getObjectKey(pageID));
			cmd.setPageMap(PageMap.from(runData));
			cmd.setUser((IBMTurbineUser)runData.getUser());
			try {
				cmd.execute();
                ObjectID newPageID =
                    PageGroupUtil.updateNewPage(cmd,pageID,runData,request, true);
                if (!newPageID.equals(pageID))
                    request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
			} catch (CommandException cex) {
				if (isErrorEnabled)
					log.error(
						"Unable to remove Component "
							+ compid
							+ " from Page "
							+ pageID
                            + ": " + cex);
				ErrorUtil.saveError(request, cex);
			} catch(Exception ee) {
				request.setAttribute("errorKey",
                      "err.pagecomposer.102");	
			}
		}

		else if (action.equalsIgnoreCase(ACTION_PORTLET_MOVE_U)) {
			    String compid = request.getParameter(FIELD_EDIT_TARGET);
				moveCommand
				(
					new MoveUpCommand(),
					ObjectKey.getObjectKey(compid),
					ObjectKey.getObjectKey(pageID),
					runData,
					log,
					request
				);
		}

		else if (action.equalsIgnoreCase(ACTION_PORTLET_MOVE_D)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
            moveCommand
            (
                    new MoveDownCommand(),
                    ObjectKey.getObjectKey(compid),
                    ObjectKey.getObjectKey(pageID),
                    runData,
                    log,
                    request
            );
		}

		else if (action.equalsIgnoreCase(ACTION_PORTLET_MOVE_L)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand
				(
					new MoveLeftCommand(),
					ObjectKey.getObjectKey(compid),
					ObjectKey.getObjectKey(pageID),
					runData,
					log,
					request
				);
		}

		else if (action.equalsIgnoreCase(ACTION_PORTLET_MOVE_R)) {
			String compid = request.getParameter(FIELD_EDIT_TARGET);
			moveCommand
				(
					new MoveRightCommand(),
					ObjectKey.getObjectKey(compid),
					ObjectKey.getObjectKey(pageID),
					runData,
					log,
					request
				);
		}

		else if (action.equalsIgnoreCase(ACTION_ADD_S)) {

			String target = request.getParameter(FIELD_EDIT_TARGET);
			String[] compids = request.getParameterValues(FIELD_SELECTION);
			transferComponents(pageID, compids, new ObjectID(target),runData,log,
                    getPortletWidthFilter(),request);

		}

		else if (action.equalsIgnoreCase(ACTION_ADD_P)) {
			String target = request.getParameter(FIELD_EDIT_TARGET);
			String[] portletIDs = request.getParameterValues("portlets");
			PageMap pageMap = PageMap.from(runData);
			IBMTurbineUser user = (IBMTurbineUser) runData.getUser();

			ObjectID compID = new ObjectID(target);
			Page thePage =(Page) pageMap.get(pageID);
			Container theContainer =
				(Container) thePage.getComponent(compID);
            // set flag for newPage handling in multi portlet drops
            boolean setPageFlag = true;
            
			for (int i = 0; portletIDs != null && i < portletIDs.length; i++) {
				String pid = portletIDs[i];

                ObjectID nonConcreteID = PortletFilterUtil.
                    getNonConcretePortlet(new ObjectID(pid),user);
				if (!shouldAcceptPortlet(nonConcreteID, theContainer,
			                request.getLocale())) {
				    // we do not accept the current portlet
					request.setAttribute("errorKey",
					    "err.pagecomposer.103");
                    continue;
				}
                
				AddComponentCommand addComp = new AddComponentCommand();
				addComp.setPage(ObjectKey.getObjectKey(pageID));

				addComp.setComponentDescriptor(ObjectKey.getObjectKey(CONTROL_ID));
				addComp.setPageMap(pageMap);
				addComp.setParentComponent(ObjectKey.getObjectKey(compID));
				addComp.setUser(user);
				try {
					addComp.execute();
                    ObjectID newPageID =
                        PageGroupUtil.updateNewPage(addComp,pageID,runData,
                            request,setPageFlag);
                    setPageFlag = false;
                    if (!newPageID.equals(pageID)) {
                        request.getPortletSession().setAttribute
                            (STATE_PAGEID,newPageID);
                        pageID = newPageID;
                    }
					ObjectKey controlKey = addComp.getComponentKey();
					ObjectKey portletKey = ObjectKey.getObjectKey(pid);

					// add portlet to control
					AddPortletCommand cmd = new AddPortletCommand();
					cmd.setPage(ObjectKey.getObjectKey(pageID));
					cmd.setComponent(controlKey);
					cmd.setPortletDescriptorKey(portletKey);
					cmd.setUser(user);
					cmd.setPageMap(pageMap);
					try {
						cmd.execute();
                        PageGroupUtil.updateNewPage(addComp,pageID,runData,
                            request,false);
					} catch (CommandException cex) {
						if (isErrorEnabled)
							log.error(
								"AddPortletCommand failed: " + cex);
						ErrorUtil.saveError(request, cex);
					}
				} catch (CommandException cex) {
					if (isErrorEnabled)
						log.error(
							"Unable to Add new Control to Component "
								+ compID
								+ " on page "
								+ pageID
                                + ": " + cex);
					request.setAttribute("errorKey",
                        "err.pagecomposer.110");
				}
			}
		}

		else if (action.equalsIgnoreCase(ACTION_SET_WIDTH)) {
			String width_type = request.
			    getParameter(FORM_FIELD_WIDTHTYPE);
			String width =
				request.getParameter(FORM_FIELD_WIDTH);
			String target =
				request.getParameter(FIELD_EDIT_TARGET);
			ModifyComponentCommand modifyCmd = new ModifyComponentCommand();
			modifyCmd.setComponent(ObjectKey.getObjectKey
					(new ObjectID(target)));
			modifyCmd.setPage(ObjectKey.getObjectKey(pageID));
			modifyCmd.setPageMap(PageMap.from(runData));
			modifyCmd.setUser((IBMTurbineUser)runData.getUser());
			modifyCmd.setWidth(width);
			try {
				modifyCmd.execute();
                ObjectID newPageID =
                    PageGroupUtil.updateNewPage(modifyCmd,pageID,runData,request,true);
                if (!newPageID.equals(pageID))
                    request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
			} catch (CommandException cex) {
				if (isErrorEnabled)
					log.error("Unable to modify component");
				ErrorUtil.saveError(request, cex);
			} catch(Exception ee) {
				request.setAttribute("errorKey",
					"err.pagecomposer.104");	
			}

		}

		else if (action.equalsIgnoreCase(ACTION_GET_PORTLETS)) {

            Vector currentKeys = (Vector)request.getPortletSession().
                getAttribute(PORTLETSPAGE_OBJECTKEYS);
            Vector currentNames = (Vector)request.getPortletSession().
                getAttribute(PORTLETSPAGE_OBJECTNAMES);
            if (currentKeys == null) {
                currentKeys = new Vector();
                currentNames = new Vector();
            }
            else {
                currentKeys = (Vector)currentKeys.clone();
                currentNames = (Vector)currentNames.clone();
            }
            request.setAttribute(PORTLETSPAGE_OBJECTKEYS,currentKeys);
            request.setAttribute(PORTLETSPAGE_OBJECTNAMES,currentNames);
            request.getPortletSession().setAttribute
            (PageComposer.STATE,PageComposer.STATE_PORTLETS_SCREEN);
            
		}

		else if (action.equalsIgnoreCase(ACTION_GET_PORTLETS_DONE)) {

            String keyList = (String)request.getParameter
                (PORTLETSPAGE_FORMOBJECTKEYS);
            String nameList = (String)request.getParameter
                (PORTLETSPAGE_FORMOBJECTNAMES);
            Vector currentKeys = new Vector();
            Vector currentNames = new Vector();
            
            if (keyList != null && nameList != null &&
                    keyList.trim().length() > 0 &&
                        nameList.trim().length() > 0) {
                try {
                    
                    StringTokenizer st = new StringTokenizer(keyList, "\u0001");
                    while (st.hasMoreTokens()) {
                        currentKeys.addElement(st.nextToken());
                    }
                    st = new StringTokenizer(nameList, "\u0001");
                    while (st.hasMoreTokens()) {
                        currentNames.addElement(st.nextToken());
                    }
                } catch(Exception parseExc) {
                    // keep whatever was parsed so far
                }
            }
            request.getPortletSession().setAttribute(PORTLETSPAGE_OBJECTKEYS,currentKeys);
            request.getPortletSession().setAttribute(PORTLETSPAGE_OBJECTNAMES,currentNames);
            request.getPortletSession().setAttribute
            (PageComposer.STATE,PageComposer.STATE_MAIN_SCREEN);
            
		}

		else if (action.equalsIgnoreCase(ACTION_GET_PORTLETS_CANCEL)) {

            request.getPortletSession().setAttribute
            (PageComposer.STATE,PageComposer.STATE_MAIN_SCREEN);
            
		}

		else if (action.equalsIgnoreCase(ACTION_GET_PORTLETS_BY_SEARCH)) {

            request.getPortletSession().setAttribute
            (PageComposer.STATE,PageComposer.STATE_PORTLETS_SCREEN);
            
            List results = null;
            String filterString = null;
            String searchType = request.getParameter(PORTLETSPAGE_SEARCHTYPE);
            String searchSubType = request.getParameter(PORTLETSPAGE_SEARCHSUBTYPE);
            // default search type and subtype
            if (searchType == null) searchType = "1";
            if (searchSubType == null) searchSubType = "1";
            IBMTurbineUser aUser = (IBMTurbineUser)runData.getUser();
            PageMap pageMap = PageMap.from(runData);
            Page page = (Page)pageMap.get(pageID);
            boolean isRootPage = (page.getParent() == null);
            try {
                if (searchType.trim().equals("1"))
                    results = PortletFilterUtil.getAllAvailablePortletsForPage
                        (aUser,request,page.getInstance().getObjectID(),
                                null,null,isRootPage);
                else {
                    // get subtype
                    if (searchSubType.trim().equals("1")) {
                        filterString = (String)request.getParameter(
                            PORTLETSPAGE_NAMECONTAINS);
                        if (filterString == null) filterString = "";
                        results = PortletFilterUtil.
                            getAllAvailablePortletsForPage
                                (aUser,request,page.getInstance().getObjectID(),
                                        null,filterString,isRootPage);
                    } else if (searchSubType.trim().equals("2")) {
                        // by date
                        String year = (String)request.getParameter(
                            PORTLETSPAGE_SEARCHYEAR);
                        String month = (String)request.getParameter(
                            PORTLETSPAGE_SEARCHMONTH);
                        String day = (String)request.getParameter(
                            PORTLETSPAGE_SEARCHDAY);
                        request.setAttribute(PORTLETSPAGE_SEARCHYEAR,year);
                        request.setAttribute(PORTLETSPAGE_SEARCHMONTH,month);
                        request.setAttribute(PORTLETSPAGE_SEARCHDAY,day);
                        Date adate = new Date();
                        if (year != null && month != null && day != null &&
                                year.trim().length() > 0 &&
                                    month.trim().length() > 0 &&
                                        day.trim().length() > 0) {
                            try {
                                adate = new Date(Integer.parseInt(year)-1900,
                                        Integer.parseInt(month)-1,
                                                Integer.parseInt(day));
                            } catch(Exception dateex) {
                                // fall back to the current date
                            }
                        }
                        results = PortletFilterUtil.
                            getAllAvailablePortletsForPage
                            (aUser,request,page.getInstance().getObjectID(),
                                    adate,null,isRootPage);
                    }
                }
            } catch(Exception ex) {
                // no search results on failure
            }
            request.setAttribute(ATTRIBUTE_SEARCHLIST,results);
            

            String keyList = (String)request.getParameter
                (PORTLETSPAGE_FORMOBJECTKEYS);
            String nameList = (String)request.getParameter
                (PORTLETSPAGE_FORMOBJECTNAMES);
            Vector currentKeys = new Vector();
            Vector currentNames = new Vector();
            
            if (keyList != null && nameList != null &&
                    keyList.trim().length() > 0 &&
                        nameList.trim().length() > 0) {
                try {
                    
                    StringTokenizer st = new StringTokenizer(keyList, "\u0001");
                    while (st.hasMoreTokens()) {
                        currentKeys.addElement(st.nextToken());
                    }
                    st = new StringTokenizer(nameList, "\u0001");
                    while (st.hasMoreTokens()) {
                        currentNames.addElement(st.nextToken());
                    }
                } catch(Exception parseExc) {
                    // keep whatever was parsed so far
                }
            }
            request.setAttribute(PORTLETSPAGE_OBJECTKEYS,currentKeys);
            request.setAttribute(PORTLETSPAGE_OBJECTNAMES,currentNames);

		}

		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEACTIVE)) {
			ObjectID pageid =
				(ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);
			setPageActiveFlag(true, pageid, request);
		}

		else if (action.equalsIgnoreCase(ACTION_CHANGE_PAGEINACTIVE)) {
			ObjectID pageid =
				(ObjectID) request.getPortletSession().getAttribute(STATE_PAGEID);
			setPageActiveFlag(false, pageid, request);
		}
	} // actionPerformed(Event)

	/**
	* Attempt to change the page status between active and inactive.
	* 
	* @param newStatus true for active, false for inactive
	* @param pageID the ObjectID of the page to modify
	* @param request errors are passed in this PortletRequest
	*/
	private void setPageActiveFlag(
		boolean newStatus,
		ObjectID pageID,
        PortletRequest request) {
        try {
		ModifyPageCommand mpc = new ModifyPageCommand();
		mpc.setUser((IBMTurbineUser)RunData.from(request).getUser());
		mpc.setPage(ObjectKey.getObjectKey(pageID));
		mpc.setActiveFlag(newStatus);
		mpc.setPageMap(PageMap.from(RunData.from(request)));
		try {
			mpc.execute();
		} catch (CommandException ce) {
			ErrorUtil.saveError(request, ce);
		}
        } catch(Exception ee) {
            request.setAttribute("errorKey",
                "err.pagecomposer.105");
        }
	} // -- setPageActiveFlag

	/**
	 * Executes the command given with the given component and page ids.
	 * 
	 * @param command
	 *            The <code>MoveCommand</code>
	 * @param componentID
	 *            The <code>ObjectID</code> of the component to be moved.
	 * @param pageID
	 *            The <code>ObjectID</code> of the page on which this command is
	 *            operating.
	 * @return true if the command succeeded
	 */
	private boolean moveCommand(
		MoveCommand command,
		ObjectID componentID,
		ObjectID pageID,
		RunData data,
		PortletRequest request) {
		boolean retValue = false;
		command.setComponent(ObjectKey.getObjectKey(componentID));
		command.setPage(ObjectKey.getObjectKey(pageID));
		command.setPageMap(PageMap.from(data));
		command.setUser((IBMTurbineUser)data.getUser());
		try {
			command.execute();
            ObjectID newPageID = PageGroupUtil.updateNewPage(command,pageID,
                data,request,true);
            if (!newPageID.equals(pageID))
                request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
			retValue = true;
		} catch (CommandException cex) {
			if (isErrorEnabled)
				log.error(
					"Unable to move component "
						+ componentID
						+ " on page "
						+ pageID
                        + ": " + cex);
			ErrorUtil.saveError(request, cex);
		}
		return (retValue);
	} // -- moveCommand

	/**
	 * Sets up and executes the AddComponentCommand.
	 * 
	 * @param componentID
	 *            The component ID of the new sub-component's parent.
	 * @param pageID
	 *            The pageID of the page on which to operate.
	 * @param data
	 *            The <code>RunData</code>
	 * @return A boolean indication of success.
	 */
	private boolean addChildContainer(
		String contaier_id,
		ObjectID componentID,
		ObjectID pageID,
		RunData data,
        PortletRequest request) {
		boolean retValue;
		try {
			PageMap pageMap = PageMap.from(data);
			IBMTurbineUser user = (IBMTurbineUser) data.getUser();
			AddComponentCommand cmd = new AddComponentCommand();
			cmd.setComponentDescriptor(ObjectKey.getObjectKey(contaier_id));
			cmd.setPage(ObjectKey.getObjectKey(pageID));
			cmd.setParentComponent(ObjectKey.getObjectKey(componentID));
			cmd.setPageMap(pageMap);
			cmd.setUser(user);
            cmd.execute();
            ObjectID newPageID = PageGroupUtil.updateNewPage
                (cmd,pageID,data,request,true);
                    if (!newPageID.equals(pageID))
                    request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
			retValue = true;
		} catch (CommandException ce) {
			retValue = false;
			ErrorUtil.saveError(request, ce);
		} catch(Exception ee) {
			request.setAttribute("errorKey",
			    "err.pagecomposer.106");
            retValue = false;
		}
		return retValue;
	} // -- addChildContainer


	/**
	 * Inserts a new root container into the page.
	 * 
	 * @param pageID
	 *            The ObjectID of the page.
	 * @param data
	 *            The RunData.
	 */
	private void splitRootH(
		ObjectID pageID,
        PortletRequest request,
		RunData data) {
		try {
			PageMap pageMap = PageMap.from(data);
			Page thePage = (Page) pageMap.get(pageID);
			IBMTurbineUser user = (IBMTurbineUser) data.getUser();
			InsertNewRootCommand cmd = new InsertNewRootCommand();
			cmd.setPage(ObjectKey.getObjectKey(pageID));
			cmd.setPageMap(pageMap);
			cmd.setUser(user);
            cmd.execute();
            ObjectID newPageID = PageGroupUtil.updateNewPage(cmd,pageID,data,request,true);
            if (!newPageID.equals(pageID))
                request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
		} catch (CommandException ce) {
			ErrorUtil.saveError(request, ce);
		} catch(Exception eeee) {
			request.setAttribute("errorKey",
			    "err.pagecomposer.107");
		}
	} // -- splitRootH

	/**
	 * Executes various commands to generate the default page layout. The layout
	 * is a row with the given number of columns.
	 * 
	 * @param pageOID
	 *            The ObjectID of the page
	 * @param numberOfColumns
	 *            The number of columns to create.
	 * @param data
	 *            The RunData object.
	 * @return Returns true if succesful.
	 */
	private boolean processPageTemplate(
		ObjectID pageOID,
		int numberOfColumns,
        PortletRequest request,
		RunData data) {
		PageMap pageMap = PageMap.from(data);
		IBMTurbineUser user = (IBMTurbineUser) data.getUser();

		Page thePage = (Page) pageMap.get(pageOID);
		if (!thePage.getID().equals(pageOID))
			return false;

		AddComponentCommand cmd = new AddComponentCommand();

		cmd.setPage(ObjectKey.getObjectKey(pageOID));
		cmd.setComponentDescriptor(ObjectKey.getObjectKey(ROW_ID));

		cmd.setPageMap(pageMap);
		cmd.setUser(user);

		try {
			cmd.execute();
		} catch (CommandException cex) {
			if (isErrorEnabled)
				log.error(
					"Unable to Add row to page "
						+ pageOID
                        + ": " + cex);
			ErrorUtil.saveError(request, cex);
			return false;
		}

		ObjectKey rowKey = cmd.getComponentKey();
		// make sure we have no trailing fields
		cmd.reset();

		SetNestableCommand nestCmd = new SetNestableCommand();

		for (int i = numberOfColumns; i > 0; i--) {
			cmd.setComponentDescriptor(ObjectKey.getObjectKey(COLUMN_ID));
			cmd.setPage(ObjectKey.getObjectKey(pageOID));
			cmd.setParentComponent(rowKey);
			cmd.setPageMap(pageMap);
			cmd.setUser(user);
			try {
				cmd.execute();
			} catch (CommandException cex) {
				if (isErrorEnabled)
					log.error(
						"Unable to create new Column in processTemplate: "
							+ cex);
				ErrorUtil.saveError(request, cex);
				return false;
			}

			// disallow nesting in the new column
			nestCmd.setComponent(cmd.getComponentKey());
			nestCmd.setFlag(false);
			nestCmd.setPage(ObjectKey.getObjectKey(pageOID));
			nestCmd.setPageMap(pageMap);
			nestCmd.setUser(user);
			try {
				nestCmd.execute();
			} catch (CommandException cex) {
				if (isErrorEnabled)
					log.error(
						"Unable to set the component "
							+ cmd.getComponentKey()
							+ " unnestable: "
                            + cex);
				ErrorUtil.saveError(request, cex);
			}

			cmd.reset();
			nestCmd.reset();
		}

		return true;
	}

	/**
	 * Executes the command given with the given component and page ids.
	 * 
	 * @param command
	 *            The <code>MoveCommand</code>
	 * @param componentID
	 *            The <code>ObjectID</code> of the component to be moved.
	 * @param pageID
	 *            The <code>ObjectID</code> of the page on which this command is
	 *            operating.
	 * @return true if the command succeeded
	 */
	private boolean moveCommand(
		MoveCommand command,
		ObjectID componentID,
		ObjectID pageID,
		RunData data,
        PortletLog log, PortletRequest request) {
		boolean retValue = true;
		command.setComponent(ObjectKey.getObjectKey(componentID));
		command.setPage(ObjectKey.getObjectKey(pageID));
		command.setPageMap(PageMap.from(data));
		command.setUser((IBMTurbineUser)data.getUser());

		try {
			command.execute();
            ObjectID newPageID = PageGroupUtil.updateNewPage(command,pageID,
                    data,request,true);
            if (!newPageID.equals(pageID))
                request.getPortletSession().setAttribute(STATE_PAGEID,newPageID);
		} catch (CommandException ex) {
			if (log.isErrorEnabled()) {
				log.error(
					"ContentEditorListener: An exception occured in MoveCommand",
					ex);
			}
			ErrorUtil.saveError(request, ex);
			retValue = false;
		}
		return (retValue);
	}

    /**
     * @return Returns the widthFilter.
     */
    public static PortletFilter getPortletWidthFilter() {
        return _widthFilter;
    }
    
    /**
     * @return Returns the generalFilter.
     */
    public static PortletFilter getGeneralPortletFilter() {
        return _generalFilter;
    }

	/**
	 * Transfer from a Source Component to a Target Component.<BR>
	 * 
	 * @param pageID
	 *            the id of the page on which to operate the transfer.
	 * @param compids
	 *            item Ids that serve as array index for to be transferred
	 *            components.
	 * @param targetID
	 *            the id of the target component.
	 * @param log
	 *            used for error logging
	 * @param filter
	 *            an instance of a <CODE>PortletFilter</CODE>.
	 */
	private String transferComponents(
		ObjectID pageID,
		String[] compids,
		ObjectID targetID,
		RunData data,
		PortletLog log,
        PortletFilter filter,
        PortletRequest request) {
		String errorMessage = null;
		PageMap pageMap = PageMap.from(data);
		ObjectKey pageKey = ObjectKey.getObjectKey(pageID);
		Page thePage = (Page) pageMap.get(pageID);
		ObjectKey targetKey = ObjectKey.getObjectKey(targetID);
		Container targetContainer = (Container)thePage.getComponent(
            targetID);
		TransferComponentCommand cmd =
			new TransferComponentCommand();

		boolean changeFlag = true;
		for (int i = 0; i < compids.length; i++) {
			ObjectID compID = new ObjectID(compids[i]);
			Control theControl =
				(Control) thePage.getComponent(compID);
			PortletDescriptor portletDesc = null;

			try {
				portletDesc =
					((PortletEntryImpl) PortletRegistryAccess.
					getConcretePortlet(theControl.getPortletHolder().
							getPortletDescriptorID())).getDescriptor();
			} catch (IOException ex) {
				if (log.isErrorEnabled()) {
					log.error(
						"ContentEditorListener: Unable to get PortletDescriptor for Control "
							+ compID,
						ex);
				}
			    request.setAttribute("errorKey",
			        "err.pagecomposer.108");
				return errorMessage;
			}
            if (filter != null &&
                    !filter.accept(targetContainer,portletDesc))
            {
				request.setAttribute("errorKey",
				    "err.pagecomposer.109");
            }
            else {
                cmd.setComponent(ObjectKey.getObjectKey(compID));
                cmd.setPage(pageKey);
                cmd.setNewParent(targetKey);
                cmd.setPageMap(pageMap);
                cmd.setUser((IBMTurbineUser)data.getUser());
                try {
                    cmd.execute();
                    ObjectID newPageID = PageGroupUtil.updateNewPage
                        (cmd,pageID,data,request,changeFlag);
                    changeFlag = false;
                    if (!newPageID.equals(pageID)) {
                        request.getPortletSession().setAttribute(STATE_PAGEID,
                                newPageID);
                        pageKey = ObjectKey.getObjectKey(newPageID);
                        pageID = newPageID;
                    }
                    cmd.reset();
                }
                catch (CommandException ex) {
                    if (log.isErrorEnabled())
                        log.error(
                            "ContentEditorListener: Unable to transfer component "
                                + compids[i],
                                ex);
				    request.setAttribute("errorKey",
				        "err.pagecomposer.109");
                }
            }
		}
		return errorMessage;
	} // -- transferComponents


    
    /**
	* Determines whether or not the portlet mode of a <CODE>Control</CODE> can
	* be switched to edit and returns the URL to do so.
	*
	* @param aaRunData the <CODE>RunData</CODE> object
	* @param pageID the ID of the <CODE>Page</CODE> the <CODE>Control</CODE> is on.
	* @param control the target <CODE>Control</CODE>
	* @param aWantsNewWindow indicates whether a new window should be opened or not
    * @return URL to edit the portlet or null if not editable
	*/
    
    public static String getPortletEditURL(RunData aaRunData, ObjectID pageID,
			Control control, boolean aWantsNewWindow)
    	throws Exception {
		Portlet.Mode aMode = Portlet.Mode.EDIT;
		RunData aRunData = (RunData)aaRunData.getRequest().
				                                getAttribute(ORIGINAL_RUNDATA);
		
		if (aRunData == null) {
			// RunData not found
			return null;
		}

		PortletHolder holder = control.getPortletHolder();
		Page page = PageMap.from(aRunData).get(pageID);
		String result = null;

		ObjectID piid = holder.getPortletInstanceID();
		ObjectID pid = holder.getPortletDescriptorID();

		Portlet.Mode mode = Tracker.getPortletMode(aRunData, piid);

		// Check that mode indicated is different from current mode.
		boolean wantsMode = (mode != aMode);

		if (wantsMode) {
			// ok, switching view -> edit is ok
			if (mode == Portlet.Mode.VIEW)
				wantsMode = true;
			// or switching edit (or configure) -> help? -> ok
			else if (mode == Portlet.Mode.EDIT || mode == Portlet.Mode.CONFIGURE)
				wantsMode = (aMode == Portlet.Mode.HELP);
		}

		// check if the portlet supports the mode
		boolean supportsMode = false;

		if (wantsMode) {
			supportsMode =
				PortletInformationProviderImpl.supportsMode(
					pid,
					aMode,
					aRunData.getRequest(),
					true);
		}

		if (supportsMode) {
			// we should not be able to enter edit if the portlet is not active
			PortletEntryImpl entry =
				(PortletEntryImpl) PortletRegistryAccess.getPortlet(pid);

			if (entry != null && !entry.getDescriptor().isActive())
				supportsMode = false;
		}

		if (!supportsMode || !page.hasPortletPermission(piid, Permission.EDIT))
			return null;

		if (aWantsNewWindow)
			result =
				CreatePartition.getURL(
					aRunData,
					null,
					page.getID(),
					piid,
					((Component) control).getID(),
					aMode);
		else
			result = ChangePortletMode.getURL(aRunData, piid, ((Component) control).getID(), aMode);
        return result;
    }

    /**
     * Get a reference to whether a particular portlet should be added to a
     * given container.
     * 
     * @param aPortletID
     *            The descriptor ID of the portlet to check
     * @param theSourceContainer
     *            The containers to check
     * @param aLocale
     *           The locale of the request
     * @return A boolean indication of whether the portlet will be accepted by
     *         the container, or not.
     */
    private static boolean shouldAcceptPortlet (ObjectID aPortletID,
            Container theSourceContainer, Locale aLocale) {
        boolean retValue = false;
        try {
            PortletEntryImpl theEntry = (PortletEntryImpl)PortletRegistryAccess.
                getPortlet (aPortletID);
            if (theEntry != null) {
                PortletDescriptor aDescriptor = theEntry.getDescriptor();
                if (aDescriptor.isActive()) {
    				boolean widthFilterAccept = _widthFilter == null ? 
    						true : _widthFilter.accept(theSourceContainer,aDescriptor);
    								
    				boolean generalFilterAccept = _generalFilter == null ?
    						true : 
    							_generalFilter.accept(theSourceContainer,aDescriptor);
    				
    				if (widthFilterAccept && generalFilterAccept)
    					retValue = true;
    				else
    					retValue = false;
                }
            }
        }
        catch (Exception ex) {
            // the portlet is rejected on any error
        }

        return (retValue);
    }

    /**
     * Encodes a text value for use as HTML element content.
     */
    private static String encodeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

} // -- class PageComposer

//-- End of file.
