/*
 * Holds only static final String constants and declares no methods, so it keeps no changing state
 * and needs no order of calls. The public values are request parameter names, bean and session
 * keys, image paths, stylesheet and JSP paths under /WEB-INF, HTTP and WebDAV method and header
 * names, character escape pairs, contact field keys and special folder names. All of them are
 * compile-time constants, which Java copies into any class that uses them. Changing a value here
 * therefore needs those classes to be recompiled before the new value takes effect.
 */
package com.ibm.wps.portlets.exchange2000;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no data of its own because every field is static.
 */
public class WpsExchangeVariables {

	/**
	* This string contains Copyright information
	*/
    private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Sample Vendor, 2002. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	
	/**
	 * The bare names and their ".x" forms come in pairs. When an HTML input of type image named
	 * "previousSelected" is clicked, the browser submits the click coordinates as
	 * "previousSelected.x" and "previousSelected.y". So a test for that click must look for the
	 * ".x" name, while the bare name is what goes in the input's name attribute.
	 */
	public static final String JSP_PREV_SELECTED = "previousSelected";
	public static final String PREVIOUS_SELECTED = "previousSelected.x";
	public static final String JSP_NEXT_SELECTED = "nextSelected";
	public static final String NEXT_SELECTED = "nextSelected.x";
	/**
	 * Image paths begin with "/", so they resolve from the web application root rather than from
	 * the page that shows them.
	 */
	public static final String PREVIOUS_LOGO = "/images/tab_prev_dis.gif";
	public static final String NEXT_LOGO = "/images/tab_next_dis.gif";
	

	/**
	 * A servlet container does not serve resources under /WEB-INF directly to clients, so these
	 * directories can only be read on the server side. Each ends with "/", so appending a relative
	 * name such as INBOX_XSL gives "/WEB-INF/exchange2000/html/xsl/mail/inbox.xsl" with no extra
	 * separator.
	 */
	public static final String HTML_XSL_DIR = "/WEB-INF/exchange2000/html/xsl/";
	public static final String PPC_XSL_DIR = "/WEB-INF/exchange2000/ppc/xsl/";
	public static final String DIVIDER_LOGO = "/images/divider.gif";
	public static final String VERT_DARK_LOGO = "/images/vertDark.jpg";
	public static final String SAVE_LOGO = "/images/Saveicon.gif";
	public static final String SEND_LOGO = "/images/sendMail.jpg";
	public static final String UPDATE_LOGO = "/images/reset_reversed.gif";
	public static final String DELETE_LOGO = "/images/delete.jpg";
	public static final String ADD_LOGO = "/images/add_reversed.gif";
	public static final String REPLY_LOGO = "/images/reply.gif";
	public static final String REPLY_ALL_LOGO = "/images/reply_all.gif";
	public static final String FORWARD_LOGO = "/images/forward.gif";
	public static final String DO_IT_LOGO = "/images/goArrow.gif";
	public static final String FOLDERS_XSL_GO_LOGO = "/images/go.gif";
	public static final String CANCEL_LOGO = "/images/cancel.gif";
	public static final String GRAY_DELETE_LOGO = "/images/delete.gif";
	public static final String GRAY_CANCEL_LOGO = "/images/cancel_gray.gif";
	public static final String GRAY_OK_LOGO = "/images/ok_gray.gif";
	public static final String GRAY_VERT_LOGO = "/images/tab_separator.gif";


	public static final String WML_XSL_DIR = "/WEB-INF/exchange2000/wml/xsl/";	
	
	public static final String CANNED_TO_NAME = "cannedToName";
	public static final String CANNED_CC_NAME = "cannedCcName";
	public static final String CANNED_REPLY = "cannedReply";
	public static final String TO_PARAMETER = "to";
	public static final String FOLDER_FOR_PIM = "folderForPim";
	
	public static final String FOLDER_FOR_DRAFT = "folderForDraft";
	public static final String FOLDER_FOR_EXCHANGE = "folderForExchange";
	
	/**
	 * Same value as DEFAULT_PIM_APPLICATION, so the default application and the mail application
	 * share the name "Inbox". Changing one of them alone would make them differ.
	 */
	public static final String MAIL_APPLICATION = "Inbox";
	/**
	 * Stylesheet names have no leading slash and name a file only once joined to a directory. For
	 * example, PPC_XSL_DIR plus COMPOSE_XSL gives
	 * "/WEB-INF/exchange2000/ppc/xsl/mail/compose.xsl".
	 */
	public static final String INBOX_XSL = "mail/inbox.xsl";
	public static final String SENT_ITEMS_XSL = "mail/sentItems.xsl";
	
	public static final String DRAFT_XSL = "mail/drafts.xsl";
	public static final String CONTINUING_DRAFT_XSL = "mail/contDraft.xsl";
	
	public static final String MAIL_VIEW_XSL = "mail/mailView.xsl";
	public static final String COMPOSE_XSL = "mail/compose.xsl";
	public static final String FORWARD_XSL = "mail/forward.xsl";
	public static final String REPLY_XSL = "mail/reply.xsl";
	public static final String REPLY_ALL_XSL = "mail/replyAll.xsl";
	public static final String FOLDERS_XSL = "mail/folders.xsl";
	public static final String DRAFT_LIST_XSL = "mail/draftList.xsl";
    public static final String MAIN_TREE_XSL = "mail/mainTree.xsl";

	public static final String CALENDAR_APPLICATION = "Calendar";
	public static final String CALENDAR_URI = "calendarURI";
	public static final String CALENDAR_XSL = "calendar/calendar.xsl";
	public static final String CALENDAR_VIEW_XSL = "calendar/calendarView.xsl";
	public static final String EDIT_APPT_XSL = "calendar/editAppt.xsl";
	public static final String NEW_APPT_XSL = "calendar/newAppt.xsl";
	public static final String FAILED_APPT_XSL = "calendar/failedAppt.xsl";
	public static final String CREATE_APPT = "createAppt";
	

	public static final String CONTACT_APPLICATION = "Contacts";
	public static final String CONTACTS_URI = "contactsURI";
	public static final String CONTACTS_XSL = "contacts/contacts.xsl";
	public static final String CONTACTS_VIEW_XSL = "contacts/contactView.xsl";
	public static final String EDIT_CONTACT_XSL = "contacts/editContact.xsl";
	public static final String NEW_CONTACT_XSL = "contacts/newContact.xsl";
	public static final String CREATE_CONTACT = "createContact";
	

	public static final String NOTE_APPLICATION = "Notes";
	public static final String NOTES_URI = "notesURI";
	public static final String NOTES_XSL = "notes/notes.xsl";
	public static final String NOTES_VIEW_XSL = "notes/noteView.xsl";
	public static final String EDIT_NOTE_XSL = "notes/editNote.xsl";
	public static final String NEW_NOTE_XSL = "notes/newNote.xsl";
	public static final String CREATE_NOTE = "createNote";

	public static final String TASK_APPLICATION = "Tasks";
	/**
	 * The value is "taskURI", singular, while the contacts and notes keys use plurals. Code must
	 * refer to the constant, because a guessed "tasksURI" would be a different key.
	 */
	public static final String TASKS_URI = "taskURI";
	public static final String TASKS_XSL = "tasks/tasks.xsl";
	public static final String TASKS_VIEW_XSL = "tasks/taskView.xsl";
	public static final String EDIT_TASK_XSL = "tasks/editTask.xsl";
	public static final String NEW_TASK_XSL = "tasks/newTask.xsl";
	public static final String CREATE_TASK = "createTask";

	public static final String SELECTED_HREF = "selectedHref";



	public static final String PIM_APPLICATION = "pimApplication";
	public static final String NAME_OF_PORTLET = "nameOfPortlet";

	public static final String SAVE_ACTION = "saveExchange";

	public static final String SUBJECT = "subject";
	public static final String BODY = "body";
	public static final String COMPOSE_MAIL = "composeMail";
	public static final String JSP_SEND_SELECTED = "send";
	public static final String SEND_MAIL = "send.x";

	/**
	 * These JSPs also sit under /WEB-INF, so they are reached only through server-side dispatch
	 * such as a forward or include, never by a browser request for the path.
	 */
	public static final String helpJSP = "/WEB-INF/exchange2000/WpsExchangeHelp.jsp";
	public static final String helpApptJSP = "/WEB-INF/exchange2000/WpsExchangeCalendarHelp.jsp";
	public static final String helpContactJSP = "/WEB-INF/exchange2000/WpsExchangeContactHelp.jsp";
	public static final String helpNoteJSP = "/WEB-INF/exchange2000/WpsExchangeNoteHelp.jsp";
	public static final String helpTaskJSP = "/WEB-INF/exchange2000/WpsExchangeTaskHelp.jsp";
	public static final String editJSP = "/WEB-INF/exchange2000/WpsExchangeEdit.jsp";
	public static final String configureJSP = "/WEB-INF/exchange2000/WpsExchangeConfigure.jsp";
	public static final String serverErrorJSP = "/WEB-INF/exchange2000/WpsExchangeServerError.jsp";
	public static final String noMailSelectedErrorJSP
		= "/WEB-INF/exchange2000/WpsExchangeNoMailSelectedError.jsp";
	public static final String composeJSP = "/WEB-INF/exchange2000/WpsExchangeCompose.jsp";
	public static final String manageFoldersJSP = "/WEB-INF/exchange2000/WpsManageFolders.jsp";
	public static final String calendarMonthJSP = "/WEB-INF/exchange2000/WpsCalendarMonth.jsp";

	public static final String NUM_DISPLAYED = "numDisplayed";
	public static final String NUM_OF_LINES = "numOfLines";
	public static final String AUTH_METHOD = "authMethod";
	public static final String HEIGHT = "height";
	/**
	 * Unlike the camel-case keys around them, these three values begin with capitals.
	 * String.equals is case-sensitive, so a stored "usesso" would not match USE_SSO.
	 */
	public static final String USE_SSO = "UseSSO";
	public static final String USE_PW = "UsePW";
	public static final String USE_BROWSER = "UseBrowser";
	public static final String SERVER_NAME = "serverName";
	public static final String FROM_ADDRESS = "fromAddress";
	public static final String USER_NAME = "userName";
	public static final String PASSWORD = "password";
	public static final String MAX_PER_DISPLAY = "maxPerDisplay";
	public static final String START_NUMBER = "startNumber";
	public static final String TOTAL_MESSAGES = "totalMessages";
	public static final String END_NUMBER = "endNumber";
	/**
	 * The ".x" suffix follows the same image-button rule as NEXT_SELECTED. The WML_ constants
	 * below hold the same three names without the suffix.
	 */
	public static final String COMPOSE_SELECTED = "composeSelected.x";
	public static final String FORWARD_SELECTED = "forwardSelected.x";
	public static final String REPLY_SELECTED = "replySelected.x";
	public static final String REPLY_ALL_SELECTED = "replyAllSelected.x";
	public static final String WML_FORWARD_SELECTED = "forwardSelected";
	public static final String WML_REPLY_SELECTED = "replySelected";
	public static final String WML_REPLY_ALL_SELECTED = "replyAllSelected";
	public static final String DELETE_SELECTED = "deleteMailSelected.x";
	public static final String DO_IT_SELECTED = "doItSelected.x";
	public static final String CONTENTS_LINK = "contentsLink";
	public static final String MOVE_SELECTED = "moveToSelected";


	/**
	 * Equal to PIM_APPLICATION followed by "=", so appending an application name builds a query
	 * parameter. With DEFAULT_PIM_APPLICATION it gives "pimApplication=Inbox".
	 */
	public static final String GET_SELECTED_PIM_APPLICATION = "pimApplication=";

	public static final String MESSAGE_NUMBER = "messageNumber";

	/**
	 * Defaults are kept as strings, so numeric use needs parsing:
	 * Integer.parseInt(DEFAULT_MAX_PER_DISPLAY) gives 5. A non-numeric value placed here would
	 * make that call throw NumberFormatException.
	 */
	public static final String DEFAULT_HEIGHT = "300";
	public static final String DEFAULT_MAX_PER_DISPLAY = "5";
	public static final String DEFAULT_START_NUMBER = "1";
	public static final String DEFAULT_PIM_APPLICATION = "Inbox";
	/**
	 * In WebDAV, a Depth header of "1" asks for the target resource and its immediate members
	 * rather than the whole subtree. It is the value for the CONNECTION_DEPTH header name below.
	 */
	public static final String DEFAULT_CONNECTION_DEPTH = "1";

	/**
	 * Both prefixes already include "://", so a host name is appended directly after them with no
	 * separator.
	 */
	public static final String HTTP_PROTOCOL = "http://";
	public static final String HTTPS_PROTOCOL = "https://";
	public static final String SECURE_CONNECTION = "secureConnection";
	
	/**
	 * These display names differ from the folder names at the end of this class. "Sent Items" has
	 * a capital and a space while SENT_ITEMS_FOLDER is "sentitems", so the two sets cannot be
	 * swapped. Placed in a URL, the space becomes "Sent%20Items" through SPACE_REPLACEMENT.
	 */
	public static final String DRAFT_PIM_APPLICATION = "Drafts";
	public static final String SENT_ITEMS_PIM_APPLICATION = "Sent Items";
	public static final String SELECTED = "selected";


	public static final String MANAGE_FOLDERS = "manageFolders";
	public static final String MANAGE_MAIL = "manageMail";	
	

	/**
	 * PROPFIND, MKCOL and MOVE are WebDAV methods beyond plain HTTP, listed alongside the standard
	 * PUT and DELETE. Depth and Host are request header names, not header values.
	 */
	public static final String CONNECTION_DEPTH = "Depth";
	public static final String CONNECTION_HOST = "Host";
	public static final String CONNECTION_PROPFIND = "PROPFIND";
	public static final String CONNECTION_PUT = "PUT";
	public static final String CONNECTION_DELETE = "DELETE";
	public static final String CONNECTION_MKCOL = "MKCOL";
	public static final String CONNECTION_MOVE = "MOVE";
	
	/**
	 * "Basic" has no trailing space, so an Authorization value needs a space added before the
	 * credentials. HTTP Basic authentication sends those credentials as base64 of user name, colon
	 * and password; for "a" and "b" the full value is "Basic YTpi". Destination is the header
	 * through which a WebDAV MOVE gives its target URL.
	 */
	public static final String CONNECTION_AUTHORIZATION = "Authorization";
	public static final String CONNECTION_BASIC = "Basic";
	public static final String CONNECTION_DESTINATION = "Destination";

	/**
	 * XML_FILE_ERROR ends with ": " so a file name or cause can be appended directly, while
	 * PORTLET_DATA_ERROR is already a complete sentence.
	 */
	public static final String XML_FILE_ERROR = "Couldn't get xml file: ";
	public static final String PORTLET_DATA_ERROR 
		= "Couldn't write the persistence data, because there was an IO error";

	public static final String EXCHANGE_EDIT_BEAN_VARIABLE = "exchangeEditBean";
	public static final String EXCHANGE_XSL_BEAN_VARIABLE = "exchangeXslBean";
	public static final String DRAFT_LIST_VARIABLE = "draftList";
	/**
	 * Two escaping schemes are mixed here. The "%" forms are URL percent-escapes, while "&lt;",
	 * "&gt;" and "&quot;" are HTML/XML entities. Use each only in the context it belongs to.
	 */
	public static final String SPACE_VARIABLE = " ";
	/**
	 * Space and "&" both map to percent forms, so "a b&c" becomes "a%20b%26c" once both swaps are
	 * applied.
	 */
	public static final String SPACE_REPLACEMENT = "%20";
	/**
	 * "&lt;", "&gt;" and "&quot;" themselves contain "&". A pass that swaps AND_VARIABLE for
	 * AND_REPLACEMENT would corrupt text that already holds those entities, so it must run before
	 * them or on separate text.
	 */
	public static final String AND_VARIABLE = "&";
	public static final String AND_REPLACEMENT = "%26";
	public static final String LESS_THAN_VARIABLE = "<";
	/**
	 * For "<" and ">", both entity forms and the percent forms LESS_HEX_REPLACEMENT and
	 * GREATER_HEX_REPLACEMENT exist. "<b>" becomes "&lt;b&gt;" as markup but "%3Cb%3E" in a URL.
	 */
	public static final String LESS_THAN_REPLACEMENT = "&lt;";
	public static final String GREATER_THAN_VARIABLE = ">";
	public static final String GREATER_THAN_REPLACEMENT = "&gt;";
	public static final String QUOTE_VARIABLE = "\"";
	public static final String QUOTE_REPLACEMENT = "&quot;";
	public static final String APOSTROPHE_VARIABLE = "'";
	/**
	 * The apostrophe, colon and braces take percent escapes, so "a:{b}" becomes "a%3A%7Bb%7D" and
	 * "it's" becomes "it%27s".
	 */
	public static final String APOSTROPHE_REPLACEMENT = "%27";
	public static final String COLON_VARIABLE = ":";
	public static final String COLON_REPLACEMENT = "%3A";
	public static final String LEFT_BRACE_VARIABLE = "{";
	public static final String LEFT_BRACE_REPLACEMENT = "%7B";
	public static final String RIGHT_BRACE_VARIABLE = "}";
	public static final String RIGHT_BRACE_REPLACEMENT = "%7D";
	public static final String LESS_HEX_REPLACEMENT = "%3C";
	public static final String GREATER_HEX_REPLACEMENT = "%3E";
	
	public static final String CHOSEN_DATE = "chosenDate";
	public static final String WML_CHOSEN_MONTH = "chosenMonth";
	public static final String WML_CHOSEN_YEAR = "chosenYear";
	public static final String YEAR_MONTH_TEXT = "yearMonthText";

	public static final String MEETING_LOCATION = "meetingLocation";
	public static final String ALL_DAY_EVENT = "allDayEvent";

	public static final String MONTH = "month";
	/**
	 * The constant is named DATE but its value is "day", so the key it stands for is "day".
	 */
	public static final String DATE = "day";
	public static final String YEAR = "year";

	public static final String START_HOUR = "startHour";
	public static final String START_MINUTE = "startMinute";
	/**
	 * A 12-hour start time is split across three keys, hour, minute and the AM/PM marker, and the
	 * stop time below uses the same split.
	 */
	public static final String START_AMPM = "startAmPm";

	public static final String STOP_HOUR = "stopHour";
	public static final String STOP_MINUTE = "stopMinute";
	public static final String STOP_AMPM = "stopAmPm";

	public static final String ZONE_OFFSET = "zoneOffset";

	public static final String CHOSEN_START_TIME = "chosenStartTime";
	public static final String CHOSEN_STOP_TIME = "chosenStopTime";

	public static final String CHOSEN_SUBJECT = "chosenSubject";

// begin contacts wps exchange bean variables
	public static final String LAST_NAME = "lastName";
	/**
	 * BUSINESS_PHONE's value is the shortened "busPhone", unlike the other business keys. So the
	 * right key comes from the constant, not from following the naming pattern.
	 */
	public static final String FIRST_NAME = "firstName";
	public static final String MIDDLE_NAME = "middleName";
	public static final String JOB_TITLE = "jobTitle";
	public static final String COMPANY_NAME = "companyName";
	public static final String HOME_STREET = "homeStreet";
	public static final String HOME_CITY = "homeCity";
	public static final String HOME_STATE = "homeState";
	public static final String HOME_POSTAL_CODE = "homePostalCode";
	public static final String HOME_COUNTRY = "homeCountry";
	public static final String BUSINESS_STREET = "businessStreet";
	public static final String BUSINESS_CITY = "businessCity";
	public static final String BUSINESS_STATE = "businessState";
	public static final String BUSINESS_POSTAL_CODE = "businessPostalCode";
	public static final String BUSINESS_COUNTRY = "businessCountry";
	public static final String BUSINESS_PHONE = "busPhone";
	public static final String HOME_PHONE = "homePhone";
	public static final String CELL_PHONE = "cellPhone";
	public static final String FAX_NUMBER = "faxNumber";
	public static final String PAGER_NUMBER = "pagerNumber";
	public static final String EMAIL_ADDRESS = "emailAddress";
	public static final String EMAIL_ADDRESS_2 = "emailAddress2";
	public static final String DEPARTMENT = "department";
	public static final String OFFICE_NUMBER = "officeNumber";
	public static final String MANAGER_NAME = "managerName";
	public static final String ASSISTANT_NAME = "assistantName";

// used for accessing special folders off root inbox
	public static final String INBOX_FOLDER = "inbox";
	/**
	 * Folder names are lower case with no spaces, for example "sentitems" and "deleteditems",
	 * unlike the display names such as SENT_ITEMS_PIM_APPLICATION.
	 */
	public static final String SENT_ITEMS_FOLDER = "sentitems";
	public static final String DRAFTS_FOLDER = "drafts";
	public static final String SEND_MSG_FOLDER = "sendmsg";
	public static final String CALENDAR_FOLDER = "calendar";
	public static final String CONTACTS_FOLDER = "contacts";
	public static final String TASKS_FOLDER = "tasks";	
	public static final String NOTES_FOLDER = "notes";
	public static final String DELETED_FOLDER = "deleteditems";	
	public static final String JOURNAL_FOLDER = "journal";	
	public static final String OUTBOX_FOLDER = "outbox";	
}
