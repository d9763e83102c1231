/*
 * Looks up user-visible texts for the publisher and the command-line loader in a locale-specific
 * resource bundle, using the key constants declared here. The constructor loads the bundle once
 * for the given locale, and both getString methods read from it. The one-argument form returns the
 * raw text, and the two-argument form uses that text as a MessageFormat pattern. Lookups do not
 * throw for a missing key or a bad pattern: they return a marked key or the unformatted text
 * instead, so callers can always print the result.
 */
package com.ibm.websphere.personalization.publish;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PublishMessages {

    private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
            + "2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

    private static final String STATIC_BUNDLE_NAME = "com.ibm.websphere.personalization.publish";

    /**
     * Base name passed to ResourceBundle.getBundle in the constructor. The bundle is resolved once
     * there, so changing this field later has no effect on an existing instance.
     */
    protected String BUNDLE_NAME = STATIC_BUNDLE_NAME;
    /**
     * Replaced by the constructor argument, so getLocale reports the locale the bundle was
     * requested for.
     */
    private Locale _locale = Locale.getDefault();

    /**
     * Set only in the constructor, and every lookup goes through it.
     */
    private ResourceBundle _bundle = null;

    /** Message keys used by publisher */
    public static final String UNKNOWN_ERROR =              "publish.error.unknown";

    /**
     * The source and target variants share one key string, so they produce the same message text.
     */
    public static final String SOURCE_WORKSPACE_NOT_FOUND = "publish.error.noWorkspace_S";
    public static final String SOURCE_REPOSITORY_NOT_FOUND = "publish.error.noRepository_S";
    public static final String TARGET_WORKSPACE_NOT_FOUND = "publish.error.noWorkspace_S";
    public static final String TARGET_REPOSITORY_NOT_FOUND = "publish.error.noRepository_S";
    public static final String INVALID_PUBLISH_TASK =       "publish.error.invalidTask";
    public static final String COMMUNICATION_ERROR =        "publish.error.communicationError";
    public static final String CANNOT_FIND_PUBLISH_TARGET = "publish.error.cannotFindPublishTarget";
    public static final String DUPLICATE_TASK =             "publish.error.duplicateTask";
    public static final String MISCONFIGURATION =           "publish.error.misconfiguration";
    public static final String UNABLE_TO_START =            "publish.error.unableToStart";
    public static final String FAILED_TO_ACCEPT =           "publish.error.taskAcceptFailure";
    public static final String INVALID_PUBLISH_ARGUMENTS =  "publish.error.invalidArguments";
    public static final String INVALID_COMMAND_ARGUMENTS =  "publish.error.invalidCommandArguments";
    public static final String UNABLE_TO_EXPORT =           "publish.error.unableToExport";
    public static final String TASK_TERMINATED =            "publish.error.taskTerminated";
    public static final String BAD_XML =                    "publish.error.unableToImport";
    public static final String UNABLE_TO_IMPORT =           "publish.error.unableToImport";
    public static final String CANNOT_AUTHENTICATE =        "publish.error.cannotAuthenticate";
    public static final String CANNOT_CONNECT =             "publish.error.cannotConnect";
    public static final String INVALID_TASK =               "publish.error.task.invalidTask_S";
    public static final String START_REQUEST_REJECTED =     "publish.error.task.startRequestRejected_S";
    public static final String UNABLE_TO_SEND_DATA =        "publish.error.task.unableToSendData_S";
    public static final String UNABLE_TO_COMMIT =           "publish.error.task.unableToSendData_S";

    public static final String LOCATING_TARGET =            "publish.message.locatingTarget";
    public static final String REQUEST_ACCEPTED =           "publish.message.requestAccepted";
    public static final String COMMITTING_PUBLISH =         "publish.message.commitPublish";
    public static final String PUBLISH_SUCCEEDED =          "publish.message.succeeded";

    /** Message keys used by PznLoad */
    public static final String PZNLOAD_NO_INPUT_FILES =     "publish.pznload.error.noInputFiles";
    public static final String PZNLOAD_INPUT_FILE_NOT_FOUND="publish.pznload.error.inputFileNotFound";
    public static final String PZNLOAD_INVALID_URL =        "publish.pznload.error.invalidUrl";
    public static final String PZNLOAD_ARGUMENT_LIST_INCORRECT = "publish.pznload.error.argListNotAtEnd";
    public static final String PZNLOAD_UNRECOGNIZED_ARGUMENT = "publish.pznload.error.unrecognizedArgument_S";
    public static final String PZNLOAD_DUPLICATE_ARGUMENT = "publish.pznload.error.duplicateArgument_S";
    public static final String PZNLOAD_BAD_ARGUMENT =       "publish.pznload.error.badArgument";
    public static final String PZNLOAD_NO_USER =            "publish.pznload.error.noUser";
    public static final String PZNLOAD_NO_PASSWORD =        "publish.pznload.error.noPassword";
    public static final String PZNLOAD_NO_TARGET_WORKSPACE ="publish.pznload.error.noTargetWorkspace";
    public static final String PZNLOAD_NO_SERVER_URL =      "publish.pznload.error.noServerUrl";

    /**
     * PrintWriterPublishTaskStatus formats these status keys with two arguments: the event time
     * and the status message text.
     */
    public static final String PZNLOAD_STATUS_STARTED =     "publish.pznload.status.started_SS";
    public static final String PZNLOAD_STATUS_CANCELLED =   "publish.pznload.status.cancelled_SS";
    public static final String PZNLOAD_STATUS_COMPLETED =   "publish.pznload.status.completed_SS";
    public static final String PZNLOAD_STATUS_MESSAGE =     "publish.pznload.status.message_SS";
    public static final String PZNLOAD_STATUS_FAILED =      "publish.pznload.status.failed_SS";



    public PublishMessages(Locale locale) {
        // ResourceBundle.getBundle throws MissingResourceException when no bundle for the base
        // name can be found, so construction fails rather than leaving _bundle null.
        _bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
        _locale = locale;
    }

    public Locale getLocale() {
        return _locale;
    }

    public String getString(String key) {
        try {
            return _bundle.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key is reported on standard error and returned wrapped in exclamation
            // marks, so the gap shows in the output without an exception. For example,
            // publish.error.unknown yields !publish.error.unknown!.
            System.err.println("*** PublishMessages: no key ***> " + key);
            return "!" + key + "!";
        }
    }

    public String getString(String key, Object[] args) {
        try {
            // The looked-up text is the MessageFormat pattern, so for a pattern such as At {0}:
            // {1} with args {time, text} the placeholders are replaced in order. A missing key
            // yields the marked key, which has no placeholders and comes back unchanged.
            return MessageFormat.format(getString(key), args);
        } catch (IllegalArgumentException e) {
            // MessageFormat throws IllegalArgumentException for a malformed pattern or an argument
            // it cannot format. The raw text is returned instead, so the caller still gets a
            // message.
            return getString(key); // Ignoring formatting
        }
    }
}
