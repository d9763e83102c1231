package com.ibm.wps.config.util;

////////////////////////////////////////////////////////////////////////////////
//
//
//      Purpose:     To contain definitions of global constants.
//
//
////////////////////////////////////////////////////////////////////////////////


/**
 * This interface defines static variables which can be accessed via
 * Java Code - GlobalConstants.{constant} or by inheriting the interface.
 */
public interface GlobalConstants
{
  /**
   *  Copyright information stored in the class.
   */
  static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /** Constant for the user's notes session password */
  public static final String SESSION_PW = "session.pw";

  /** Constant for the user's notes database view constant */
  public static final String NOTE_VIEW = "notes.view";

  /** Constant for the user's notes database remote indication */
  public static final String NOTE_DB_REMOTE = "notes.db.remote";

  /** Constant for the user's notes database server name */
  public static final String NOTE_DB_SERVER = "notes.db.server";

  /** Constant for the user's notes database file name */
  public static final String NOTE_DB_NAME = "notes.db.name";

  /** Constant for the user's mail report constant */
  public static final String MAIL_REPORT = "mail.report";

  /** Constant for the user's notes project database name */
  public static final String NOTE_PROJ_DB_NAME = "notes.project.db.name";

  /** Constant for the user's notes project database view name */
  public static final String NOTE_PROJ_VIEW_NAME = "notes.project.req.view";

  /** Constant for the user's notes L+I database view name */
  public static final String NOTE_LI_LI_VIEW_NAME = "notes.li.li.view";

  /** Constant for the user's notes L+I/department database view name */
  public static final String NOTE_LI_DEPT_VIEW_NAME = "notes.li.dept.view";

  /** Constant for the user's notes L+I/team member database view name */
  public static final String NOTE_LI_TM_VIEW_NAME = "notes.li.tm.view";
}
