package com.ibm.wps.pdm.util.message;

/**
 *  This is a set of constants for operations that can be performed by the PDMOperationService.
 */
public class PDMOperationConstants {

  /**
   * Login
   */
  public static final String LOGIN = "LOGIN";

  /**
   * Copy of objects
   */
  public static final String COPY = "COPY";

  /**
   * Delete of objects
   */
  public static final String DELETE = "DELETE";

  /**
   * Move of objects
   */
  public static final String MOVE = "MOVE";

  /**
   * Selection of objects from the F/M Navigator
   */
  public static final String SELECT_DOC = "SELECT_DOC";

  /**
   * Locking of document for exchange/edit
   */
  public static final String LOCK = "LOCK";

  /**
   * Unlocking of document for exchanging documents
   */
  public static final String UNLOCK = "UNLOCK";

  /**
   * Document Download operations for document edit
   */
  public static final String DOWNLOAD_DOC = "DOWNLOAD_DOC";

  /**
   * Document Import/Save to partition
   */
  public static final String IMPORT_DOC_SAVE = "IMPORT_DOC_SAVE";

  /**
   * Document Import/Save to Drafts
   */
  public static final String IMPORT_DOC_SAVE_DRAFT = "IMPORT_DOC_SAVE_DRAFT";

  /**
   * Content Management operation to retrieve a list of valid document formats to
   * convert a file to.
   */
  public static final String GET_CONVERSIONS = "GET_CONVERSIONS";

  /**
   * Arrived after the ContentTransformation service is called upon to convert the
   * newly imported document.
   */
  public static final String CONVERT_DOC = "CONVERT_DOC";

  /**
   * Document Save
   */
  public static final String SAVE_DOC = "SAVE_DOC";

  /**
   * Document Save Draft
   */
  public static final String SAVE_DOC_DRAFT = "SAVE_DOC_DRAFT";

  /**
   * Document New Document Operation
   */
  public static final String NEW_DOC = "NEW_DOC";

  /**
   * Document New Document Operation and save to Partition
   */
  public static final String NEW_DOC_SAVE = "NEW_DOC_SAVE";

  /**
   * Document New Document Operation and save to Drafts
   */
  public static final String NEW_DOC_SAVE_DRAFT = "NEW_DOC_SAVE_DRAFT";

  /**
   * Document Replace Operation
   */
  public static final String REPLACE_DOC = "REPLACE_DOC";

  /**
   * Document Replace Operation and save to Partition
   */
  public static final String REPLACE_DOC_SAVE = "REPLACE_DOC_SAVE";

  /**
   * Document Replace Operation and save to Drafts
   */
  public static final String REPLACE_DOC_SAVE_DRAFT = "REPLACE_DOC_SAVE_DRAFT";

  /**
   * Document Preview operations
   */
  public static final String READ_DOC = "READ_DOC";

  /**
   * Document Edit Operation
   */
  public static final String EDIT_DOC = "EDIT_DOC";

  /**
   * Launch the ODC Applet
   */
  public static final String OPEN_ODC_EDITOR = "OPEN_ODC_EDITOR";

  /**
   * Saving/Creating folder operations.
   */
  public static final String SAVE_FOLDER = "SAVE_FOLDER";

  /**
   * Editing of a folder or saved query.
   */
  public static final String EDIT_FOLDER = "EDIT_FOLDER";

  /**
   * Viewing properties of a folder or saved query.
   */
  public static final String VIEW_FOLDER = "VIEW_FOLDER";

  /**
   * Viewing list of saved folders/queries
   */
  public static final String FOLDER_LIST = "FOLDER_LIST";

  /**
   * Getting versions of a doc
   */
  public static final String GET_VERSION_HISTORY = "GET_VERSION_HISTORY";

  /**
   * Adding version of a doc
   */
  public static final String ADD_VERSION = "ADD_VERSION";

  /**
   * Restoring version of a doc
   */
  public static final String RESTORE_VERSION = "RESTORE_VERSION";

  /**
   * Previewing a version of a doc
   */
  public static final String PREVIEW_VERSION = "PREVIEW_VERSION";

  /**
   * Downloading a version of a doc
   */
  public static final String DOWNLOAD_VERSION = "DOWNLOAD_VERSION";

  /**
   * Expanding a node in the folder tree
   */
  public static final String EXPAND_NODE = "EXPAND_NODE";

  /**
   * Hiding the tree of objects in the folder browser
   */
  public static final String TOGGLE_TREE = "TOGGLE_TREE";

  /**
   * Sorting. Fired when sort event occurrs
   */
  public static final String SORT = "SORT";

  /**
   * Administrative operation for accepting activities in the Activities View
   */
  public static final String ACCEPT_ACTIVITY = "ACCEPT_ACTIVITY";

  /**
   * Administrative operation for rejecting activities in the Activities View
   */
  public static final String REJECT_ACTIVITY = "REJECT_ACTIVITY";

  /**
   * Administrative operation for cancelling activities in the Activities View
   */
  public static final String CANCEL_ACTIVITY = "CANCEL_ACTIVITY";

  /**
   * Creating a New view using "Something to See"
   */
  public static final String NEW_VIEW = "NEW_VIEW";

  /**
   * Saving query/View operation operation
   */
  public static final String SAVE_QUERY = "SAVE_QUERY";

  /**
   * Editing query or View operation operation
   */
  public static final String EDIT_QUERY = "EDIT_QUERY";

  /**
   * Viewing properties of a query or View Operation
   */
  public static final String VIEW_QUERY = "VIEW_QUERY";

  /**
   * Sending a link from the Portlet
   */
  public static final String SEND_LINK = "SEND_LINK";

  /**
   * View all docs
   */
  public static final String VIEW_ALL_DOCS = "VIEW_ALL_DOCS";


  /**
   * View locked docs
   */
  public static final String VIEW_LOCKED_DOCS = "VIEW_LOCKED_DOCS";


  /**
  * View draft docs
  */
  public static final String VIEW_DRAFT_DOCS = "VIEW_DRAFT_DOCS";

  /**
  * View search results
  */
  public static final String VIEW_SEARCH_RESULTS = "VIEW_SEARCH_RESULTS";
}
