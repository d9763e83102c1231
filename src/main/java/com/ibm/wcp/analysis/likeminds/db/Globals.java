/*
 * Groups the string constants shared by the admin code: session and flag keys, request parameter
 * and header names, the login action and its outcomes, and resource bundle base names. The nested
 * interfaces serve only as namespaces for these constants.
 */
package com.ibm.wcp.analysis.likeminds.db;

/**
 * This interface contains static declarations to be used globally
 */
public interface Globals {
    static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, " +
      "(C) Copyright Acme Systems 2001, 2004 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with Acme Systems.";
    static final String DEBUG_FLAG = "DEBUG";
    static final String SESSION_KEY = "LMADMIN_SESSION";
    static final String HOMEPATH_KEY = "HOMEPATH";

    public static interface Headers {
        static final String REFERER = "REFERER";
    }

    public static interface Parameters {
        static final String ACTION = "action";
        static final String RESULT = "result";
        static final String HOMEPATH = "HPATH";

        static final String USERNAME = "username";
        static final String PASSWORD = "password";
        static final String HOST = "host";
        static final String TARGET = "target";
    }

    public static interface Actions {
        static final String LOGIN = "login";
    }

    public static interface LoginResults {
        static final String SUCCESS = "success";
        static final String FAILURE = "failure";
        static final String ERROR = "error";
    }

    /**
     * Base names that the Resources class passes to ResourceBundle.getBundle in its static
     * initializer. Each must resolve on the classpath when that class loads, or getBundle throws
     * MissingResourceException.
     */
    public static interface Resources {
        static final String SQL = "LMAdminSQL";
        static final String HELP = "LMAdminHelp";
        static final String LABEL = "LMAdminLabels";
        static final String GENERAL = "LMAdminGeneral";
        static final String HOSTS = "lmhosts";
    }
}
