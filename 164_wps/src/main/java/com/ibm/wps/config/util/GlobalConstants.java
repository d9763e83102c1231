package com.ibm.wps.config.util;

public interface GlobalConstants {

    public static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";

    /**
     * Each constant is the key string itself, not a value; the value has to be looked up under
     * this key.
     */
    public static final String SESSION_PW = "session.pw";
    public static final String NOTE_VIEW = "notes.view";
    public static final String NOTE_DB_REMOTE = "notes.db.remote";
    public static final String NOTE_DB_SERVER = "notes.db.server";
    public static final String NOTE_DB_NAME = "notes.db.name";
    public static final String MAIL_REPORT = "mail.report";
    public static final String NOTE_PROJ_DB_NAME = "notes.project.db.name";
    public static final String NOTE_PROJ_VIEW_NAME = "notes.project.req.view";
    public static final String NOTE_LI_LI_VIEW_NAME = "notes.li.li.view";
    public static final String NOTE_LI_DEPT_VIEW_NAME = "notes.li.dept.view";
    public static final String NOTE_LI_TM_VIEW_NAME = "notes.li.tm.view";    
}
