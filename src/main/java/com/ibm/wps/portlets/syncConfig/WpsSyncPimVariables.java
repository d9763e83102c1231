/*
 * Holds only static string constants for a sync configuration portlet, with no methods or state.
 * The groups are JSP paths, keys for parsing a raw settings string for the NOTES_ and EXCHANGE_
 * back ends, bean and help ids, and canned filter names paired with filter expressions. Callers
 * read the constants directly, so no call order is involved.
 */
package com.ibm.wps.portlets.syncConfig;

/**
 * Extends WpsSyncConfigVariables, so code that refers to this class can also reach the static
 * constants inherited from that class.
 */
public class WpsSyncPimVariables extends com.ibm.wps.portlets.syncConfig.WpsSyncConfigVariables{
	
	static final private String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Example Corp., 2002. All Rights Reserved * Licensed Materials - Property of Example Corp. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /** JSP Constants */
    public final static String syncHelpJSP = "/WEB-INF/syncJspTest/SyncPrefHelp.jsp";
    public final static String configureJSP = "/WEB-INF/syncJspTest/WpsSyncJspConfigure.jsp";
    public final static String globalSettingsJSP = "/WEB-INF/syncJspTest/WpsSyncJspGlobalSettings.jsp";
    public final static String listProfileJSP = "/WEB-INF/syncJspTest/WpsSyncJspListProfile.jsp";
    public final static String editProfileJSP = "/WEB-INF/syncJspTest/WpsSyncJspEditProfile.jsp";
    public final static String deleteProfileJSP = "/WEB-INF/syncJspTest/WpsSyncJspDeleteProfile.jsp";
    public final static String manageProfileJSP = "/WEB-INF/syncJspTest/WpsSyncJspManageProfile.jsp";
    public final static String viewProfileJSP = "/WEB-INF/syncJspTest/WpsSyncJspViewProfile.jsp";
    public final static String commonEditJSP = "/WEB-INF/syncJspTest/commonEdit.jsp";
    public final static String commonViewJSP = "/WEB-INF/syncJspTest/commonView.jsp";
    public final static String commonHelpJSP = "/WEB-INF/syncJspTest/commonHelp.jsp";
    public final static String noConfigurationNeededJSP = "/WEB-INF/syncJspTest/WpsNoConfigNeeded.jsp";
    
    
    
    
   /** General Constants */ 
    public final static String SYNC_GROUP = "syncGroup";
    public final static String UID = "uid";

    /** 
     * Constants for parsing raw string
     */
 	public final static String NOTES_ALL = "notesAll";
 	public final static String NOTES_MAIL = "notesMail";
 	public final static String NOTES_CONTACTS = "notesContacts";
 	public final static String NOTES_EVENTS = "notesEvents";
 	public final static String NOTES_TASKS = "notesTasks";
 	public final static String NOTES_MEMOS = "notesMemos";
 	final static public String NOTES_MAIL_FOLDER_KEY = "mailfolderpath";
 	final static public String NOTES_USER_NAME_KEY = "username";
 	final static public String NOTES_PASSWORD_KEY = "password";
 	final static public String NOTES_SERVER_NAME_KEY = "servername";

 	/**
 	 * Constants used for parsing raw string for Exchange data
 	 */
 	public final static String EXCHANGE_ALL = "exchangeAll";
 	/**
 	 * Unlike the NOTES_ entries, the values from EXCHANGE_MAIL to EXCHANGE_MEMOS are capitalised
 	 * words such as Inbox and Calendar rather than prefixed ids. Only EXCHANGE_ALL follows the
 	 * prefixed camel case pattern.
 	 */
 	public final static String EXCHANGE_MAIL = "Inbox";
 	public final static String EXCHANGE_CONTACTS = "Contacts";
 	public final static String EXCHANGE_EVENTS = "Calendar";
 	public final static String EXCHANGE_TASKS = "Tasks";
 	public final static String EXCHANGE_MEMOS = "Notes";
    final static public String EXCHANGE_USER_NAME_KEY = "userName";
    final static public String EXCHANGE_PASSWORD_KEY = "password";
    final static public String EXCHANGE_SERVER_NAME_KEY = "serverName";
    
	 
    /** Bean names and ids */
	public final static String SYNC_PIM = "syncPimBean";
	public final static String MAIL_FILTER_HELP = "emailFilterHelp";
	public final static String CONTACTS_FILTER_HELP = "contactsFilterHelp";
	public final static String EVENTS_FILTER_HELP = "calendarFilterHelp";
	public final static String TASKS_FILTER_HELP = "taskFilterHelp";
	public final static String MEMOS_FILTER_HELP = "memoFilterHelp";
	
	/** Canned filter names */
	public final static String MAIL_LESS_1000 = "mailLess1000";
	public final static String MAIL_TODAY = "mailToday";
	public final static String MAIL_UNREAD = "mailUnread";
	public final static String MAIL_HIGH = "mailHigh";
	public final static String MAIL_UNREAD_TODAY = "mailUnreadToday";
	public final static String MAIL_ALL = "mailAll";
	public final static String CONTACTS_ALL = "contactsAll";
	public final static String CALENDAR_TODAY = "calToday";
	public final static String CALENDAR_WEEK = "calWeek";
	public final static String CALENDAR_ALL = "calAll";
	public final static String TASKS_NOT_COMPLETED = "tasksNotCompleted";
	public final static String TASKS_TODAY = "tasksToday";
	public final static String TASKS_PAST_DUE = "tasksPastDue";
	public final static String TASKS_ALL = "tasksAll";
	public final static String MEMOS_ALL = "memosAll";
	  

	/**Filtering strings */
	public final static String MAIL_LESS_1000_VALUE = "text<=1000";
	public final static String MAIL_TODAY_VALUE = "startdate=today";
	public final static String MAIL_UNREAD_VALUE = "read=f";
	public final static String MAIL_HIGH_VALUE = "priority=3";
	/**
	 * Combines MAIL_UNREAD_VALUE (read=f) and MAIL_TODAY_VALUE (startdate=today) in AND[...] with
	 * a comma between them. Changing either single filter does not update this combined string.
	 */
	public final static String MAIL_UNREAD_TODAY_VALUE = "AND[read=f,startdate=today]";
	public final static String MAIL_ALL_VALUE = "";
	public final static String CONTACTS_QUICK_VALUE = "quicklist=t";
	public final static String CONTACTS_ALL_VALUE = "";
	public final static String CALENDAR_TODAY_VALUE = "startdate=today";
	public final static String CALENDAR_WEEK_VALUE = "startdate=thisweek";
	public final static String CALENDAR_ALL_VALUE = "";
	public final static String TASKS_NOT_COMPLETED_VALUE = "complete=f";
	public final static String TASKS_TODAY_VALUE = "duedate=today";
	public final static String TASKS_PAST_DUE_VALUE = "overdue=t";
	public final static String TASKS_ALL_VALUE = "";
	public final static String MEMOS_ALL_VALUE = "";

}
