/*
 * Holds the shared string keys and a few int codes used across the portlet: request parameter
 * names, action paths that start with a slash, folder view markers, document and folder role
 * names, search options, page and table element keys, help topics and resource type names. The
 * class has no methods, and every field is static, so other classes read these values through the
 * class name. Each final String here is a compile-time constant and gets copied into the classes
 * that use it, so changing a value only takes effect in a class once that class is recompiled.
 */
package com.ibm.wps.pdm;

/**
 * No field needs an instance, so all use goes through the class name rather than through an
 * object.
 */
public class PDMConstants
{
	/**
	 * The adjacent literals joined with + fold into one constant string at compile time, and being
	 * private it cannot be reached from any other class.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Kept as a literal three-character percent sequence, so an equals test against it matches
	 * only this exact text and not a decoded or differently cased form.
	 */
	public static final String ENCODED_SEPARATOR = "%47";

	/**
	 * All three of these suffixes end in .zip, so a file name ending in .zip does not say which of
	 * the three kinds it is, and only the full suffix tells them apart.
	 */
	public static final String ODC_TEXT  = ".odc-text.zip";
	public static final String ODC_PRES  = ".odc-present.zip";
	public static final String ODC_SHEET = ".odc-sheet.zip";
	
	/**
	 * A second set of three suffixes, each a dot plus three letters. None of them is a suffix of
	 * its counterpart in the set above, so a name has to be checked against both sets separately.
	 */
	public static final String ODC_TEXT_51  = ".ort";
	public static final String ODC_PRES_51  = ".ope";
	public static final String ODC_SHEET_51 = ".oss";

	/*** Request parameters ***/
	public static final String REQ_DOC_NAME 			= "reqDoc";
	public static final String REQ_FOLDER_NAME 			= "reqFolderName";
	public static final String REQ_WORKSPACE 			= "reqWorkspace";
	public static final String PAGE						= "page";
	
	public static final String IS_TREE_SHOWN		= "pdmIsTreeShown";
	
	// Search params
	public static final String SEARCH_LANG	= "pdmSearchLang";
	public static final String SEARCH_SCOPE	= "pdmSearchScope";
	public static final String SEARCH_STRING 				= "pdmSearchString";
	public static final String ADV_SEARCH_STRING			= "pdmSearchStringAdvanced";
	public static final String SEARCH_TYPE 					= "pdmSearchType";
	
	/**
	 * Path and title come in matching pairs for the next and the previous document, so a value
	 * that names a path has a title under the same NEXT_ or PREV_ stem.
	 */
	public static final String NEXT_DOC_PATH	= "nextDocPath";
	public static final String NEXT_DOC_TITLE	= "nextDocTitle";
	public static final String PREV_DOC_PATH	= "prevDocPath";
	public static final String PREV_DOC_TITLE	= "prevDocTitle";
	
	public static final String PDMBEAN							= "PDMBean";
	public static final String CURRBEAN						= "currBean";
	
	/* New Document params */
	public static final String REQ_NEW_DOC_FILENAME 	= "newDocFileName";
	public static final String REQ_NEW_DOC_TITLE 		= "newDocTitle";
	public static final String REQ_NEW_DOC_DESC 		= "newDocDesc";	
	public static final String REQ_NEW_DOC_LANG 		= "newDocLang";
	
	// MiscSettings
	public static final String IS_VIEW 					= "isView";	
	public static final String STOP_REDIRECT 			= "stopRedirect";
	public static final String ORIG_SEARCH_FOLDER 		= "origSearchFolder";
	public static final String PDM_DOC_GUID				= "pdmDocGuid";
	public static final String AUTHOR 					= "author";
	public static final String REVIEWER					= "reviewer";

	/*** Action parameters ***/
	// Document operations
	public static final String READ_DOC 				= "/readDoc";
	public static final String NEW_DOC 					= "/newDoc";
	public static final String NEW_DOC_ODC				= "/newDocODC";
	public static final String DISPLAY_CURRENT_VERSION	= "/displayCurrentVersion";
	public static final String DISPLAY_PRIVATE_DRAFT	= "/displayPrivateDraft";
	public static final String SAVE_DOC	 				= "/saveDoc";
	public static final String SAVE_NEW_DOC 			= "/saveNewDoc";
	public static final String SAVE_DOC_DRAFT			= "/saveDocDraft";	
	public static final String SAVE_SUBMITTED_DRAFT		= "/saveSubmittedDraft";
	public static final String SAVE_NEW_DOC_DRAFT		= "/saveNewDocDraft";

	/**
	 * /viewDoc is a prefix of the T, U and LD variants that follow it, which differ only by that
	 * trailing letter or pair of letters.
	 */
	public static final String VIEW_DOC = "/viewDoc";
	public static final String VIEW_DOC_TASKS			= "/viewDocT";
	public static final String VIEW_DOC_UPDATES			= "/viewDocU";
	public static final String VIEW_DOC_LOCKED_DOCS		= "/viewDocLD";	
	public static final String LOCK_SINGLE_DOC			= "/lockSingleDoc";
	public static final String LOCK_DOC					= "/lockDoc";
	public static final String LOCK_DOC_LOCKED_DOCS		= "lockDocLD";
	public static final String UNLOCK_SINGLE_DOC		= "/unlockSingleDoc";
	public static final String UNLOCK_DOC				= "/unlockDoc";
	public static final String UNLOCK_DOC_LOCKED_DOCS	= "/unlockDocLD";
	public static final String IMPORT_SAVE				= "/importSave";
	public static final String IMPORT_SAVE_AS_DRAFT		= "/importSaveAsDraft";
	public static final String REPLACE_SAVE				= "/replaceSave";
	public static final String REPLACE_SAVE_AS_DRAFT	= "/replaceSaveAsDraft";
	public static final String EDIT_DOC					= "/editDoc";
	public static final String EDIT_DOC_CANCEL			= "/editDocCancel";
	public static final String EDIT_DOC_FOLDER_VIEW		= "/editDocFolderView";
	public static final String	OPEN_ODC_EDITOR			= "/openODCEditor";
	public static final String EDIT_DOC_TASKS			= "/editDocT";
	public static final String EDIT_DOC_PROPS			= "/editDocP";
	public static final String EDIT_DOC_PROPS2			= "/editDocP2";
	public static final String EDIT_DOC_PROPS_TASKS		= "/editDocPT";

	/**
	 * The value of EDIT_DOC_FOLDER_VIEW is itself a prefix of this one, so the cancel action must
	 * be told apart by exact comparison.
	 */
	public static final String EDIT_DOC_FOLDER_VIEW_CANCEL	= "/editDocFolderViewCancel";
	public static final String EDIT_IMPORT_DOC_CANCEL		= "/editImportDocCancel";

	public static final String DISPLAY_PROPERTIES		= "/displayProperties";
	public static final String DISPLAY_VERSIONS			= "/displayVersions";
	public static final String DISPLAY_CONVERSIONS		= "/displayConversions";

	/**
	 * The value, not the name, is what gets matched, and here the two differ: DOWNLOAD_VERSION
	 * holds /downVersion, just as DOWNLOAD_DOC further down holds /downDoc.
	 */
	public static final String NEW_VERSION 				= "/newVersion";
	public static final String MAKE_CURRENT 			= "/makeCurrent";
	public static final String PREVIEW_VERSION 			= "/previewVersion";
	public static final String DOWNLOAD_VERSION 		= "/downVersion";


	// Folder operations
	public static final String VIEW_FOLDER ="/viewFolder";
	public static final String VIEW_TASKS = "/viewTasks";
	public static final String VIEW_TASKS2 = "/viewTasks2";
	public static final String VIEW_LOCKED_DOCS = "/viewLockedDocs";
	public static final String VIEW_ALL_DOCS = "/viewAllDocs";
	public static final String VIEW_SEARCH_RESULTS = "/viewSearchResults";
	public static final String VIEW_SUBS = "/viewSubs";
	public static final String VIEW_QUERY_RESULTS = "/viewQueryResults";
	public static final String EDIT_DRAFT = "/editDraft";
	public static final String EDIT_DRAFT_FOLDER_VIEW					= "/editDraftFolderView";
	public static final String PUBLISH_DRAFT = "/publishDraft";
	public static final String PUBLISH_DRAFT_TASKS = "/publishDraftT";
	public static final String DELETE_DRAFT = "/deleteDraft";
	public static final String DELETE_DRAFT_TASKS = "/deleteDraftT";
	public static final String ACCEPT_DRAFT = "/acceptDraft";
	public static final String ACCEPT_DRAFT_TASKS = "/acceptDraftT";
	public static final String REJECT_DRAFT = "/rejectDraft";
	public static final String REJECT_DRAFT_TASKS = "/rejectDraftT";
	public static final String CANCEL_SINGLE_DOC = "/cancelSingleDoc";
	public static final String CANCEL_MULTIPLE_DOC = "/cancelMultipleDoc";
	
	/**
	 * The word order in these two values is the reverse of their names, and both values start with
	 * /saveFolder.
	 */
	public static final String SAVE_NEW_FOLDER = "/saveFolderNew";
	public static final String UPDATE_FOLDER = "/saveFolderUpdate";
	public static final String EDIT_FOLDER = "/editFolder";

	// Document generic operations
	public static final String SEND_LINK = "/sendLink";
	public static final String SEND_DOCUMENT_LINK = "/sendDocumentLink";
	public static final String SEND_FOLDER_LINK = "/sendFolderLink";
	public static final String DELETE_DOC = "/deleteDoc";
	public static final String DELETE_SINGLE_DOC = "/deleteSingleDoc";	
	public static final String DOWNLOAD_DOC = "/downDoc";
	public static final String REPLACE_DOC = "/replaceDoc";
	public static final String MOVE_DOC = "/moveDoc";
	public static final String MOVE_SINGLE_DOC = "/moveSingleDoc";
	public static final String COPY_DOC = "/copyDoc";
	public static final String COPY_SINGLE_DOC = "/copySingleDoc";

	// Searching and query
	public static String SEARCH								= "/search";
	public static String QUERY								= "/query";
	public static String QUERY_FORM							= "/queryForm";
	public static String SAVE_QUERY							= "/saveQuery";
	/**
	 * The value of SAVE_QUERY, /saveQuery, is a prefix of this value, /saveQueryUpdate.
	 */
	public static String UPDATE_QUERY						= "/saveQueryUpdate";
	public static String TOGGLE_TREE_VIEW					= "/toggleTree";
	
	/*** Folder params ***/
	public static final String FOLDER_TASKS = ":FolderTasks";
	public static final String FOLDER_TASKS2 = ":FolderTasks2";
	public static final String FOLDER_LOCKED_DOCS = ":FolderLockedDocuments";
	public static final String FOLDER_UPDATES = ":FolderUpdates";
	public static final String FOLDER_SEARCH_RESULTS = "FolderSearchResults";
	public static final String FOLDER_QUERY_RESULTS = "FolderQueryResults";
	public static final String FOLDER_ALL_DOCS = ":FolderAllDocuments";

	/*** Roles ***/
	// document roles
	public static final String RV_LOCKED						= "rvLocked";
	public static final String RV_LOCKED_UNCLAIMED				= "rvLockedUnclaimed";
	public static final String RV_PRIVATE_DRAFT_AUTHOR			= "rvPrivateDraftAuthor";
	public static final String RV_PRIVATE_DRAFT_AUTHOR_WF		= "rvPrivateDraftAuthorWF";
	public static final String RV_PRIVATE_DRAFT_REVIEWER 		= "rvPrivateDraftReviewer";
	public static final String RV_PRIVATE_DRAFT_ORIGINATOR 		= "rvPrivateDraftOriginator";
	public static final String RV_READER						= "rvReader";
	public static final String RV_EDIT_LOCKED 					= "rvEditLocked";
	public static final String RV_EDIT_UNLOCKED	 				= "rvEditUnlocked";
	public static final String RV_PREVIEW_VERSION				= "rvPreviewVersion";	
	
	// folder roles
	public static final String FV_PENDINGDRAFTS					= "fvPendingDrafts";
	public static final String FV_PENDINGDRAFTS_WF				= "fvPendingDraftsWF";
	public static final String FV_SUBMITTEDDRAFTS				= "fvSubmittedDrafts";
	public static final String FV_SUBMITTEDDRAFTS_AUTHOR		= "fvSubmittedDraftsAuthor";
	public static final String FV_LOCKEDDOCS					= "fvLockedDocs";
	public static final String FV_ALLDOCS						= "fvAllDocs";
	public static final String FV_SEARCHRESULTS					= "fvSearchResults";
	public static final String FV_QUERYVIEWS					= "fvQueryViews";
		
	/*** Search ***/
	public static final String SEARCH_SCOPE_ALL = "All";
	public static final String SEARCH_SCOPE_CURRENT = "Current";

	public static final String SEARCH_TYPE_ALL = "All";
	public static final String SEARCH_TYPE_AUTHOR = "Author";
	public static final String SEARCH_TYPE_DESC = "Desc";
	public static final String SEARCH_TYPE_TITLE = "Title";
	
	/*** Misc ***/
	// Backbean elements
	public static final String EV_EDIT 								= "evEdit";
	public static final String FOLDERVIEW_TABLE_MODEL				= "folderViewTableModel";
	public static final String PDM_FOLDER_TABLE						= "folderViewTable";	
	public static final String VERSION_TABLE_MODEL					= "versionTableModel";
	public static final String PDM_VERSION_TABLE					= "pdmVersionTable";	
	public static final String PDM_PORTLET_FACADE					= "pdmPortletFacade";	
	public static final String PDM_TABLE_LISTENER					= "pdmTableListener";	

	public static final String LAST_ACTION							= "last_action";	

	/**
	 * TABLE_EDIT_DOC holds editDoc, which is the EDIT_DOC action without its leading slash. The
	 * two strings are not equal, so one cannot stand in for the other.
	 */
	public static final String TABLE_EDIT_DOC						= "editDoc";
	public static final String TABLE_PEOPLE_AWARE					= "peopleAware";
	public static final String TABLE_SORT_TITLE						= "sortTitle";
	public static final String TABLE_SORT_AUTHOR					= "sortAuthor";
	public static final String TABLE_SORT_LAST_MODIFIED				= "sortLastModified";
	public static final String TABLE_ACTION_NAME					= "tableActionName";
    public static final String CONTENTNODE_ID                       = "contentNodeId";
	public static final String TABLE_MODEL_INDEX					= "tableModelIndex";	
	public static final String CURRENT_COLUMN						= "currentColumn";	

	public static final String DISPLAY_ELEMENT_LIST					= "displayElementList";
	
	// View pages
	public static final String PDM_MESSAGE_BOX						= "pdmMessageBox";
	public static final String PDM_MESSAGE_BOX_PAGE					= "pdmMessageBoxPage";
	public static final String PDM_TABLE_PAGE						= "pdmTablePage";
	public static final String PDM_TOOLBAR_PAGE						= "pdmToolbarPage";
	public static final String DESKTOP_INSTALL_PAGE					= "pdmDesktopInstallPage";
	
	public static final String PDM_WCL_PRESERVE_WHITESPACE			= "WclPreserveWhitespace";

	public static final String PDM_VIEW_PAGE						= "pdmViewPage";
	// Version page
	public static final String PDM_VERSION_STATUS					= "status";
	public static final String PDM_VERSION_ACTIVE					= "active";
	public static final String PDM_VERSION_ARCHIVED					= "archived";	
	public static final String PDM_ACTIVE_VERSIONID					= "activeVersionId";
	public static final String PDM_NEW_VERSION_PAGE					= "newVersionPage";
	public static final String PDM_VERSION_PAGE						= "versionPage";
	public static final String PDM_NEW_VERSION_NAME					= "newVersionName";
	public static final String PDM_NEW_VERSION_NOTE					= "newVersionNote";

	// help
	public static final String HELP_FILE							= "pdmHelpFile";
	public static final String HELP_MAIN							= "pdmMain";
	public static final String HELP_EDIT_DOC						= "pdmEditDoc";
	public static final String HELP_VIEW_DOC						= "pdmViewDoc";
	public static final String HELP_ADD_DOC							= "pdmAddDoc";
	public static final String HELP_NEW_DOC							= "pdmNewDoc";
	public static final String HELP_FOLDER							= "pdmFolder";
	public static final String HELP_CREATE_FOLDER					= "pdmCreateFolder";
	public static final String HELP_CONFIG							= "pdmConfig";
	public static final String HELP_EDIT_PORTLET 					= "pdmEditPortlet";
	public static final String HELP_VERSION_DOC						= "pdmVersionDoc";
	public static final String HELP_CONVERT_DOC						= "pdmConvertDoc";
	public static final String HELP_REPLACE_DOC						= "pdmReplaceDoc";
	public static final String HELP_COMMENT_DOC						= "pdmCommentDoc";
	public static final String HELP_SEND_LINK_DOC					= "pdmSendLink";
	public static final String HELP_COPY_MOVE_DOC					= "pdmCopyMoveDoc";
	public static final String HELP_CREATE_VIEW						= "pdmCreateView";
	public static final String PDM_QUERY_PAGE						= "pdmQueryPage";
    public static final String HELP_DESKTOP_INSTALL                 = "pdmDesktop";
    
	public static final String UI_VIEW_STANDARD						= "Standard";
	public static final String UI_VIEW_ROOT							= "fvRoot";
	/**
	 * The four codes run from 0 to 3. MULTISEL_MIXED, which is 3, equals MULTISEL_FILES OR
	 * MULTISEL_FOLDERS (1 | 2). Combining per-item codes with | therefore gives 1 for files only,
	 * 2 for folders only, 3 for both, and 0 when nothing was added.
	 */
	public static final int MULTISEL_UNDEFINED						= 0;	
	public static final int MULTISEL_FILES							= 1;	
	public static final int MULTISEL_FOLDERS						= 2;
	public static final int MULTISEL_MIXED							= 3;	
	public static final String UI_TOOLS								= "Tools";	
	public static final String DESKTOP_SETTING						= "Desktop";
	public static final String DESKTOP_ON							= "DesktopOn";
	public static final String DESKTOP_OFF							= "DesktopOff";	
	public static final String DESKTOP_CANCEL_BUTTON				= "pdmDesktopCancelBtn";	
	public static final String SHOW_TOOLS_BUTTON					= "pdmShowTools";		
    public static final String SEND_LINK_SMTP                       = "sendLinkSMTP";    
	/**
	 * This is the key under which a preview size threshold is looked up, and the next field holds
	 * its default.
	 */
	public static final String PREVIEW_SIZE_THRESHOLD				= "previewSizeThreshold";		
	/**
	 * The product 10 * 1024 * 1024 is worked out at compile time as an int, giving 10,485,760,
	 * well below the int maximum of 2,147,483,647. A factor of 2048 in place of 10 would reach
	 * 2^31 and wrap to a negative value.
	 */
	public static final int DEFAULT_PREVIEW_SIZE_THRESHOLD			= 10 * 1024 * 1024; // 10MB	
    
    /************** Resource Type Constants ***************/
    public static final String CONTENT_LIBRARY = "ContentLibrary";
    public static final String CONTENT_ITEM = "ContentItem";
    public static final String FOLDER = "Folder";
    
    /**
     * A single slash. An equals test against it identifies only the root itself, whereas
     * startsWith with it would accept any absolute path.
     */
    public static final String LIBRARY_ROOT = "/";
    /**
     * The prefix is six characters long. A name can be tested with startsWith, and substring of
     * its length removes exactly those six characters; for example, _view_abc becomes abc.
     */
    public static final String QUERY_VIEW_FOLDER_START = "_view_";
}
