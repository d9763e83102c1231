/*
 * Holds one user's portlet state between requests: the compose form text (to, cc, bcc, subject,
 * body), Exchange connection settings, navigation URIs, the displayed calendar date and five slots
 * in each of four groups of canned message text. Almost every member is a plain getter/setter pair
 * that stores or returns a field without checking it. Three methods do real work: setCurrentDate
 * stores a copy of the date, getFirstDayOfMonth finds the weekday that the current month starts
 * on, and hasAppts looks up a day number in the text held in apptsList. apptsList must be set in
 * the format hasAppts expects before the calendar asks about days.
 */
package com.ibm.wps.portlets.exchange2000;

import com.ibm.wps.portlets.syncConfig.WpsSyncPim;

import java.util.Calendar;

/**
* WpsExchangeEditBean keeps information about what the user was
* currently doing so that when the user edits appointments and emails
* the portlet remembers what it was looking at. The bean also knows
* which items have been selected for view / edit.
*/

public class WpsExchangeEditBean
{
  private static final String COPYRIGHT = "Product #5724-C94, "+ 
      " (C) COPYRIGHT International Business Machines Corp., 2002. All Rights Reserved " +
      "* Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, " +
      "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private WpsSyncPim    syncPim         = null;
  private String        pimApplication  = "";
  private String        folderURI       = "";
  private String        mailURI         = "";
  private String        cancelURI       = "";
  private String        saveURI         = "";
  private String        calendarURI     = "";
  private String        draftList       = "";
  private String        apptsList       = "";
  /**
   * Set to the current time in the default time zone and locale when the bean is built, so a
   * calendar view works before any setCurrentDate call.
   */
  private Calendar      currentDate     = Calendar.getInstance();
  /**
   * Scratch copy used only by getFirstDayOfMonth; it stays null until that method first runs.
   */
  private Calendar      firstDate;

  private String        baseURL         = "";

  private String        toText          = "";
  private String        ccText          = "";
  private String        bccText         = "";
  private String        subjectText     = "";
  private String        contentText     = "";

  private String        serverName      = "";
  private String        userName        = "";
  private String        password        = "";
  private String        authMethod      = "";

  /**
   * Starts as placeholder text rather than empty, so a folder name field shows a prompt until
   * something replaces it.
   */
  private String        folderText      = "New Folder Name";

  /**
   * Defaults to 5; the setter accepts any int, including zero or negative values, unchanged.
   */
  private int           maxPerDisplay   = 5;

  private String        fromAddress     = "";

  /**
   * Kept as text, not a boolean, and defaults to "false"; setServerConn stores whatever string it
   * is given.
   */
  private String        serverConn      = "false";

  private String        oldSubject      = "";

  /**
   * This flag and failedAppt below are set separately, and nothing in the bean keeps them
   * consistent.
   */
  private boolean       failedApptResults   = false;
  private WpsFailedAppt failedAppt;

  private boolean       usingPocketPC       = false;
  
  /**
   * Starts true and changes only through setJustStarted.
   */
  private boolean       justStarted       = true;
  
  private boolean       doingMail         = false;
  
  
  // Strings for canned messages
  private String        cannedGlobalMessage   = "";
  /**
   * Each of the four groups below has five numbered slots with separate accessors; the bean does
   * not tie slot n in one group to slot n in another.
   */
  private String        cannedMessage1        = "";
  private String        cannedMessage2        = "";
  private String        cannedMessage3        = "";
  private String        cannedMessage4        = "";
  private String        cannedMessage5        = "";
  
  private String        keyCannedMessage1    = "";
  private String        keyCannedMessage2    = "";
  private String        keyCannedMessage3    = "";
  private String        keyCannedMessage4    = "";
  private String        keyCannedMessage5    = "";
  
  private String        cannedEmailName1      = "";
  private String        cannedEmailName2      = "";
  private String        cannedEmailName3      = "";
  private String        cannedEmailName4      = "";
  private String        cannedEmailName5      = "";
  
  private String        keyCannedEmailName1 = "";
  private String        keyCannedEmailName2 = "";
  private String        keyCannedEmailName3 = "";
  private String        keyCannedEmailName4 = "";
  private String        keyCannedEmailName5 = "";

  public void setSyncPim( WpsSyncPim value )
  {
    syncPim = value;
  }

  public WpsSyncPim getSyncPim()
  {
    return syncPim;
  }
  
  /**
   * Stored as given; the bean does not limit the value to a range.
   */
  public void setMaxPerDisplay( int value )
  {
    maxPerDisplay = value;
  }

  public int getMaxPerDisplay()
  {
    return maxPerDisplay;
  }

  public void setFromAddress( String value )
  {
    fromAddress = value;
  }

  public String getFromAddress()
  {
    return fromAddress;
  }

  public void setServerConn( String value )
  {
    serverConn = value;
  }

  public String getServerConn()
  {
    return serverConn;
  }

  public void setPimApplication( String value )
  {
    pimApplication = value;
  }

  public String getPimApplication()
  {
    return pimApplication;
  }

  public String getFolderURI()
  {
    return folderURI;
  }

  public void setFolderURI( String value )
  {
    folderURI = value;
  }

  public String getMailURI()
  {
    return mailURI;
  }

  public void setMailURI( String value )
  {
    mailURI = value;
  }

  public String getBaseURL()
  {
    return baseURL;
  }

  public void setBaseURL( String value )
  {
    baseURL = value;
  }

  public void setDraftList( String value )
  {
    draftList = value;
  }

  public String getDraftList()
  {
    return draftList;
  }
  
  public String getTo()
  {
    return toText;
  }
  
  public void setTo( String value )
  {
    toText = value;
  }

  public String getCc()
  {
    return ccText;
  }
  
  public void setCc( String value )
  {
    ccText = value;
  }

  public String getBcc()
  {
    return bccText;
  }
  
  public void setBcc( String value )
  {
    bccText = value;
  }

  public String getSubject()
  {
    return subjectText;
  }
  
  public void setSubject( String value )
  {
    subjectText = value;
  }

  public String getContent()
  {
    return contentText;
  }
  
  public void setContent( String value )
  {
    contentText = value;
  }

  public String getServerName()
  {
    return serverName;
  }

  public String getUserName()
  {
    return userName;
  }
  
  public String getPassword()
  {
    return password;
  }

  public void setServerName( String newServerName )
  {
    serverName = newServerName;
  }
  
  public void setUserName( String newUserName )
  {
    userName = newUserName;
  }

  public void setPassword( String newPassword )
  {
    password = newPassword;
  }
  
  public void setAuthMethod( String value )
  {
    authMethod = value;
  }

  public String getAuthMethod()
  {
    return authMethod;
  }

  public String getSaveURI()
  {
    return saveURI;
  }

  public void setSaveURI( String value )
  {
    saveURI = value;
  }

  public String getCancelURI()
  {
    return cancelURI;
  }

  public void setCancelURI( String value )
  {
    cancelURI = value;
  }

  public String getCalendarURI()
  {
    return calendarURI;
  }

  public void setCalendarURI( String value )
  {
    calendarURI = value;
  }

  public String getOldSubject()
  {
    return oldSubject;
  }

  public void setOldSubject( String value )
  {
    oldSubject = value;
  }

  public boolean getFailedApptResults()
  {
    return failedApptResults;
  }

  public void setFailedApptResults( boolean value )
  {
    failedApptResults = value;
  }

  public WpsFailedAppt getFailedAppt()
  {
    return failedAppt;
  }

  public void setFailedAppt( WpsFailedAppt value )
  {
    failedAppt = value;
  }

  /**
   * Returns the stored Calendar itself, not a copy, so a caller that changes the returned object
   * changes this bean's date.
   */
  public Calendar getCurrentDate()
  {
    return currentDate;
  }

  public void setCurrentDate( Calendar value )
  {
    // Cloning cuts the link to the caller's object, so later changes to it do not move the bean's
    // date; passing null throws NullPointerException.
    currentDate = (Calendar)value.clone();
  }

  /**
   * Returns the Calendar.DAY_OF_WEEK constant (SUNDAY = 1 up to SATURDAY = 7) for the first day of
   * currentDate's month, for use as the starting column of a month grid.
   */
  public int getFirstDayOfMonth()
  {
    // Works on a clone so that setting the day of month to 1 does not change currentDate;
    // firstDate is replaced on each call.
    firstDate = (Calendar)currentDate.clone();

    // Example: if currentDate is the 18th of a month that begins on a Tuesday, moving to the 1st
    // and reading DAY_OF_WEEK gives Calendar.TUESDAY, which is 3.
    firstDate.set( Calendar.DATE, 1 );

    return firstDate.get(Calendar.DAY_OF_WEEK );
  }

  /**
   * Returns true when the day's two-digit number appears in apptsList as a whole entry, using
   * plain text matching with no parsing.
   */
  public boolean hasAppts( int day )
  {

    // Pads one-digit days to two digits so they match the list entries: 7 becomes "07", while 15
    // stays "15".
    String dayText = new Integer( day ).toString();
    
    if ( dayText.length() < 2 )
      dayText = "0" + dayText;

    // Matches an entry in the middle or at the end of the list. Example: with apptsList "03, 07,
    // 15," day 7 gives ", 07," and day 15 gives ", 15,", and both are found. The trailing comma is
    // needed; in "03, 07, 15" the day 15 would not match here.
    if ( apptsList.indexOf(", "+dayText+",") != -1 )
      return true;
    // The first entry has no ", " before it, so it is matched by a prefix check instead. For "03,
    // 07, 15," day 3 fails the search above but matches "03," here.
    if ( apptsList.startsWith(dayText+",") )
      return true;
    
    // Also reached when apptsList is empty, which is its starting value, so every day reports no
    // appointments until the list is set.
    return false;
  }

  /**
   * Stored exactly as given; hasAppts relies on the format of comma-separated two-digit days, each
   * followed by a comma, with ", " between entries.
   */
  public void setApptsList( String value )
  {
    apptsList = value;
  }
  
  public String getFolderText()
  {
    return folderText;
  }
  
  public void setFolderText( String value )
  {
    folderText = value;
  }
  
  public boolean getUsingPocketPC()
  {
    return usingPocketPC;
  }
  
  public void setUsingPocketPC( boolean value )
  {
    usingPocketPC = value;
  }
  
  public boolean getJustStarted()
  {
    return justStarted;
  }
  
  public void setJustStarted( boolean value )
  {
    justStarted = value;
  }

  public boolean getDoingMail()
  {
    return doingMail;
  }
  
  public void setDoingMail( boolean value )
  {
    doingMail = value;
  }

  
  /**
   * Held separately from the five numbered message slots and returned unchanged; the bean never
   * builds it from them.
   */
  public String getCannedGlobalMessage()
  {
    return cannedGlobalMessage;
  }
  
  public void setCannedGlobalMessage( String value )
  {
    cannedGlobalMessage = value;
  }
  
  public String getCannedMessage1()
  {
    return cannedMessage1;
  }
  
  public void setCannedMessage1( String value )
  {
    cannedMessage1 = value;
  }
  
  public String getCannedMessage2()
  {
    return cannedMessage2;
  }
  
  public void setCannedMessage2( String value )
  {
    cannedMessage2 = value;
  }
  
  public String getCannedMessage3()
  {
    return cannedMessage3;
  }
  
  public void setCannedMessage3( String value )
  {
    cannedMessage3 = value;
  }
  
  public String getCannedMessage4()
  {
    return cannedMessage4;
  }
  
  public void setCannedMessage4( String value )
  {
    cannedMessage4 = value;
  }
  
  public String getCannedMessage5()
  {
    return cannedMessage5;
  }
  
  public void setCannedMessage5( String value )
  {
    cannedMessage5 = value;
  }

  /**
   * The key slots hold their own text apart from cannedMessage1 to cannedMessage5; setting one
   * does not fill in the other.
   */
  public String getKeyCannedMessage1()
  {
    return keyCannedMessage1;
  }
  
  public void setKeyCannedMessage1( String value )
  {
    keyCannedMessage1 = value;
  }
  
  public String getKeyCannedMessage2()
  {
    return keyCannedMessage2;
  }
  
  public void setKeyCannedMessage2( String value )
  {
    keyCannedMessage2 = value;
  }
  
  public String getKeyCannedMessage3()
  {
    return keyCannedMessage3;
  }
  
  public void setKeyCannedMessage3( String value )
  {
    keyCannedMessage3 = value;
  }
  
  public String getKeyCannedMessage4()
  {
    return keyCannedMessage4;
  }
  
  public void setKeyCannedMessage4( String value )
  {
    keyCannedMessage4 = value;
  }
  
  public String getKeyCannedMessage5()
  {
    return keyCannedMessage5;
  }
  
  public void setKeyCannedMessage5( String value )
  {
    keyCannedMessage5 = value;
  }
  
  /**
   * Same pattern as the message keys, but for the five email name slots; each value starts empty
   * and is returned as last set.
   */
  public String getKeyCannedEmailName1()
  {
    return keyCannedEmailName1;
  }
  
  public void setKeyCannedEmailName1( String value )
  {
    keyCannedEmailName1 = value;
  }
  
  public String getKeyCannedEmailName2()
  {
    return keyCannedEmailName2;
  }
  
  public void setKeyCannedEmailName2( String value )
  {
    keyCannedEmailName2 = value;
  }
  
  public String getKeyCannedEmailName3()
  {
    return keyCannedEmailName3;
  }
  
  public void setKeyCannedEmailName3( String value )
  {
    keyCannedEmailName3 = value;
  }
  
  public String getKeyCannedEmailName4()
  {
    return keyCannedEmailName4;
  }
  
  public void setKeyCannedEmailName4( String value )
  {
    keyCannedEmailName4 = value;
  }
  
  public String getKeyCannedEmailName5()
  {
    return keyCannedEmailName5;
  }
  
  public void setKeyCannedEmailName5( String value )
  {
    keyCannedEmailName5 = value;
  }

  public String getCannedEmailName1()
  {
    return cannedEmailName1;
  }
  
  public void setCannedEmailName1( String value )
  {
    cannedEmailName1 = value;
  }
  
  public String getCannedEmailName2()
  {
    return cannedEmailName2;
  }
  
  public void setCannedEmailName2( String value )
  {
    cannedEmailName2 = value;
  }
  
  public String getCannedEmailName3()
  {
    return cannedEmailName3;
  }
  
  public void setCannedEmailName3( String value )
  {
    cannedEmailName3 = value;
  }
  
  public String getCannedEmailName4()
  {
    return cannedEmailName4;
  }
  
  public void setCannedEmailName4( String value )
  {
    cannedEmailName4 = value;
  }
  
  public String getCannedEmailName5()
  {
    return cannedEmailName5;
  }
  
  /**
   * As with every slot, the value is stored without trimming or checking, so empty or null strings
   * are kept as given.
   */
  public void setCannedEmailName5( String value )
  {
    cannedEmailName5 = value;
  }
}
