package com.ibm.wps.xmlaccess;

import com.ibm.wps.util.MessageCode;

/** constants defining messages of the XmlAccess packages */
public final class XmlAccessMessages {

    /** Private to prevent instantiation */
    private XmlAccessMessages() {
        // Never called; the class only holds static message codes.
        super();
    }  

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Must name the same bundle that XmlAccessEncryptedCredentials and XmlAccessTask load by name.
     * The third argument of each code below (for example "errorNoValue" or "errorNoBackup") is the
     * key those classes pass to msg.getString, so renaming a key here or in the bundle breaks
     * their lookups with a MissingResourceException at the moment the error is reported. The codes
     * run EJPXB0001 to EJPXB0028 with no gaps or repeats, so a new message takes the next free
     * number.
     */
    private static final String RESOURCE =
        "com.ibm.wps.xmlaccess.resources.XmlAccessMessages";

    /** usage */
    public static final MessageCode usage =
        new MessageCode("EJPXB0001I",
            RESOURCE, "usage", XmlAccessMessages.class.getClassLoader());

    /** File input */
    public static final MessageCode fileInMsg =
        new MessageCode("EJPXB0002I",
            RESOURCE, "fileInMsg", XmlAccessMessages.class.getClassLoader());

    /** File input error */
    public static final MessageCode fileInError =
        new MessageCode("EJPXB0003E",
            RESOURCE, "fileInError", XmlAccessMessages.class.getClassLoader());

    /** File output */
    public static final MessageCode fileOutMsg =
        new MessageCode("EJPXB0004I",
            RESOURCE, "fileOutMsg", XmlAccessMessages.class.getClassLoader());

    /** File output error */
    public static final MessageCode fileOutError =
        new MessageCode("EJPXB0005E",
            RESOURCE, "fileOutError", XmlAccessMessages.class.getClassLoader());

    /** URL message */
    public static final MessageCode urlMsg =
        new MessageCode("EJPXB0006I",
            RESOURCE, "urlMsg", XmlAccessMessages.class.getClassLoader());

    /** URL error */
    public static final MessageCode urlError =
        new MessageCode("EJPXB0007E",
            RESOURCE, "urlError", XmlAccessMessages.class.getClassLoader());

    /** Connection retry */
    public static final MessageCode connRetry =
        new MessageCode("EJPXB0008I",
            RESOURCE, "connRetry", XmlAccessMessages.class.getClassLoader());

    /** Connection failure */
    public static final MessageCode connFailed =
        new MessageCode("EJPXB0009E",
            RESOURCE, "connFailed", XmlAccessMessages.class.getClassLoader());

    /** Sending error */
    public static final MessageCode sendError =
        new MessageCode("EJPXB0010E",
            RESOURCE, "sendError", XmlAccessMessages.class.getClassLoader());

    /** Request OK */
    public static final MessageCode reqOk =
        new MessageCode("EJPXB0011I",
            RESOURCE, "reqOk", XmlAccessMessages.class.getClassLoader());

    /** Request error */
    public static final MessageCode reqError =
        new MessageCode("EJPXB0012E",
            RESOURCE, "reqError", XmlAccessMessages.class.getClassLoader());

    /** Recieve error */
    public static final MessageCode recieveError =
        new MessageCode("EJPXB0013E",
            RESOURCE, "recieveError", XmlAccessMessages.class.getClassLoader());

    /** Missing attribute */
    public static final MessageCode attributeMissing =
        new MessageCode("EJPXB0014E",
            RESOURCE, "attributeMissing", XmlAccessMessages.class.getClassLoader());

    /** Error reported from server */
    public static final MessageCode errorOnServer =
        new MessageCode("EJPXB0015E",
            RESOURCE, "errorOnServer", XmlAccessMessages.class.getClassLoader());

    /** Error on client */
    public static final MessageCode errorOnClient =
        new MessageCode("EJPXB0016E",
            RESOURCE, "errorOnClient", XmlAccessMessages.class.getClassLoader());
        
    /** the message code used when a file cannot be found */
    public static final MessageCode fileNotFoundError =
        new MessageCode("EJPXB0017E",
            RESOURCE, "fileNotFoundError",
            XmlAccessMessages.class.getClassLoader());

    /** the message code used when a file is locked */
    public static final MessageCode fileLockedError =
        new MessageCode("EJPXB0018E",
            RESOURCE, "fileLockedError",
            XmlAccessMessages.class.getClassLoader());

    /** the error in file message code */
    public static final MessageCode errorInFile =
        new MessageCode("EJPXB0019E",
            RESOURCE, "errorInFile",
            XmlAccessMessages.class.getClassLoader());
    /** the completed successfully message code */
    public static final MessageCode completedSuccessfully =
        new MessageCode("EJPXB0020I",
            RESOURCE, "completedSuccessfully",
            XmlAccessMessages.class.getClassLoader());

    /** Warning reported from server */
    public static final MessageCode warningOnServer =
        new MessageCode("EJPXB0021W",
            RESOURCE, "warningOnServer", XmlAccessMessages.class.getClassLoader());

    /** Warning in request file */
    public static final MessageCode warningInFile =
        new MessageCode("EJPXB0022W",
            RESOURCE, "warningInFile", XmlAccessMessages.class.getClassLoader());

    /** the info message when no credentials are passed */
    public static final MessageCode askForCredential =
        new MessageCode("EJPXB0023I", RESOURCE, "askForCredential",
            XmlAccessMessages.class.getClassLoader());

    /** the asking for username message */
    public static final MessageCode askForUsername =
        new MessageCode("EJPXB0024I", RESOURCE, "askForUsername",
            XmlAccessMessages.class.getClassLoader());

    /** the asking for password message */
    public static final MessageCode askForPassword =
        new MessageCode("EJPXB0025I", RESOURCE, "askForPassword",
            XmlAccessMessages.class.getClassLoader());

    /** the no value specified message */
    public static final MessageCode errorNoValue =
        new MessageCode("EJPXB0026E", RESOURCE, "errorNoValue",
            XmlAccessMessages.class.getClassLoader());

    /** the no backup file created message */
    public static final MessageCode errorNoBackup =
        new MessageCode("EJPXB0027E", RESOURCE, "errorNoBackup",
            XmlAccessMessages.class.getClassLoader());

    /** Error message 'no file written' */
    public static final MessageCode errorNoSave =
        new MessageCode("EJPXB0028I",
            RESOURCE, "errorNoSave", XmlAccessMessages.class.getClassLoader());

}
