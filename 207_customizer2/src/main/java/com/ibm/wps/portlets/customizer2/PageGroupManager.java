package com.ibm.wps.portlets.customizer2;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Implements ActionListener so the portlet receives action events besides the rendering it
 * inherits from PortletAdapter.
 */
public class PageGroupManager extends PortletAdapter implements ActionListener
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2001, 2002 - All Rights reserved.";
	
	// Action names
	private static final String MAIN = "MAIN";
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
	 * Kept apart from SELECTED_PAGEGROUP so the two selections are stored independently.
	 */
	private static final String SELECTED_EDITABLE_PAGEGROUP = "SELECTED_EDITABLE_PAGEGROUP";
	private static final String SELECTED_PAGE = "SELECTED_PAGE";
	
	private static final String STATE = "STATE";
	/**
	 * A separate key from STATE, so the current state and the one to return to can be held at the
	 * same time.
	 */
	private static final String RETURN_STATE = "RETURN_STATE";


	// Page Group state names
	private static final String STATE_MAIN =	    "STATE_MAIN";
	/**
	 * Each state value is its own constant's name; keep all state values distinct, or two states
	 * stored as text could not be told apart.
	 */
	private static final String STATE_ADD = 		"STATE_ADD";
	private static final String STATE_EDIT = 		"STATE_EDIT";
	private static final String STATE_DELETE = 		"STATE_DELETE";
	private static final String STATE_REORDER = 	"STATE_REORDER";

	// Page state names
	private static final String STATE_ADD_PAGE = 			 	"STATE_ADD_PAGE";
	private static final String STATE_REFERENCE_PAGE = 			"STATE_REFERENCE_PAGE";
	private static final String STATE_CHOOSE_ADD_PAGE_TYPE = 	"STATE_CHOOSE_ADD_PAGE_TYPE";
	private static final String STATE_DELETE_PAGE = 		 	"STATE_DELETE_PAGE";
	private static final String STATE_DEFINE_PAGE_PORTLETS = 	"STATE_DEFINE_PAGE_PORTLETS"; 
	private static final String STATE_ADD_PAGE_PORTLETS = 	 	"STATE_ADD_PAGE_PORTLETS";

	private static final String STATE_EDIT_SELECTION_PAGE =	"STATE_EDIT_SELECTION_PAGE";
	private static final String STATE_EDIT_PAGE = 			"STATE_EDIT_PAGE";
	private static final String STATE_EDIT_REF_PAGE = 		"STATE_EDIT_REF_PAGE";

	private static final String STATE_REORDER_PAGE = 		"STATE_REORDER_PAGE";
	
	// Title states
	private static final String STATE_TITLES = 		"STATE_TITLES";
	private static final String STATE_EDIT_TITLE = 	"STATE_EDIT_TITLE";
	
	// Row and column Ids for portlet placement on page
	private static final String ROW_ID = "1";
	private static final String COLUMN_ID = "2";

	// Page Group JSP pages
	private static final String JSP_MAIN =		"PageGroupsMain.jsp";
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

	/**
	 * This page-group order view sits among the page views; JSP_ORDER_PAGE is the page-level one.
	 */
	private static final String JSP_ORDER = 			"PageGroupsOrder.jsp";
	private static final String JSP_EDIT_PAGE = 		"PagesEdit.jsp";
	private static final String JSP_EDIT_REF_PAGE = 		"PagesEditRef.jsp";
	
	private static final String JSP_TITLES =    			"Titles.jsp";
	private static final String JSP_EDIT_TITLE =    		"TitlesEdit.jsp";
	

	// Attribute names

	public static final String ATTRIBUTE_PAGEGROUPNAME = "PageGroupName";
	public static final String ATTRIBUTE_EDITABLE_PAGEGROUPNAME = "EditablePageGroupName";
	
	private static final String CHECKED = "checked";
	
	private static final String DEFAULT_THEME_ID = "0";


}
