/*
 * Turns the loader's command-line tokens into a PublishSettings object. decomposeArguments scans
 * the tokens once, pairing each --name with the next token when the name takes a value and
 * collecting every other token as an input file. resolveSettings then checks the required values,
 * fills in defaults and copies everything into the settings. Named arguments must come before the
 * file list, and each problem is reported as a UsageException carrying a message key.
 */
package com.ibm.websphere.personalization.publish.cli;

import com.ibm.websphere.personalization.publish.PublishMessages;
import com.ibm.websphere.personalization.publish.task.DeleteMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArgumentParser {
    private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
            + "2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

    private static final String USER_NAME = "username";
    private static final String PASSWORD = "password";
    private static final String TARGET_WORKSPACE = "targetWorkspace";
    private static final String SERVER_URL = "serverUrl";
    private static final String TARGET_PATH = "targetPath";
    private static final String TARGET_REPOSITORY = "targetRepository";
    private static final String DELETE_ALL = "deleteAll";
    private static final String HELP = "help";

    private static final String DEFAULT_PUBLISH_URL = "http://localhost:9081/wps/pznpublish/pznpublishtarget";

    /** Prefix marking a named argument; other tokens are taken as input files */
    private static final String ARGUMENT_PREFIX = "--";

    /**
     * Maps each accepted name to whether it takes a value: TRUE names consume the next token, and
     * FALSE names are flags.
     */
    private static final Map VALID_ARGUMENTS = new HashMap();
    static {
        VALID_ARGUMENTS.put(HELP, Boolean.FALSE);
        VALID_ARGUMENTS.put(USER_NAME, Boolean.TRUE);
        VALID_ARGUMENTS.put(PASSWORD, Boolean.TRUE);
        VALID_ARGUMENTS.put(TARGET_WORKSPACE, Boolean.TRUE);
        VALID_ARGUMENTS.put(SERVER_URL, Boolean.TRUE);
        VALID_ARGUMENTS.put(TARGET_PATH, Boolean.TRUE);
        VALID_ARGUMENTS.put(TARGET_REPOSITORY, Boolean.TRUE);
        VALID_ARGUMENTS.put(DELETE_ALL, Boolean.FALSE);
    }

    private String[] _arguments = null;

    public ArgumentParser(String[] args) {
        _arguments = args;
        // A null array is treated as no arguments, which resolveSettings then rejects for the
        // missing user name.
        if (_arguments == null) _arguments = new String[0];
    }

    /**
     * Returns name-to-value strings plus the list of file tokens under the empty key. The empty
     * key cannot clash with a name because an empty name is rejected. For example, --username bob
     * --password x --deleteAll a.xml b.xml gives username=bob, password=x, deleteAll="" and files
     * [a.xml, b.xml].
     */
    protected Map decomposeArguments(String[] args, Map validArguments) throws UsageException {
        assert (args != null) : "The argument array was null";
        assert (validArguments != null) : "The valid argument map was null";
        boolean fHitArgList = false;

        // Decode the entire argument list at once.
        Map argumentMap = new HashMap();
        List orderedArgs = new ArrayList();

        // Holds the name still waiting for its value; only names mapped to TRUE are parked here.
        String currentKey = null;

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // A null element is treated as a programming error, so it is not reported as a usage
            // problem.
            if (arg == null) throw new IllegalStateException("An argument was null"); //$NON-NLS-1$

            if (arg.startsWith(ARGUMENT_PREFIX)) {
                // New argument
                if (fHitArgList) throw new UsageException(PublishMessages.PZNLOAD_ARGUMENT_LIST_INCORRECT);

                if (currentKey != null) {
                    // The previous argument expected a value but got none.
                    argumentMap.put(currentKey, "");
                    currentKey = null;
                }

                String key = arg.substring(ARGUMENT_PREFIX.length());
                // Rejects a bare -- and a name made only of spaces.
                if ((key == null) || (key.trim().length() == 0)) throw new UsageException(PublishMessages.PZNLOAD_BAD_ARGUMENT);

                if (!validArguments.containsKey(key)) throw new UsageException(PublishMessages.PZNLOAD_UNRECOGNIZED_ARGUMENT, new String[]{key});
                // Catches repeats: for --username --username the first is stored as "" above, so
                // the second fails here.
                if (argumentMap.containsKey(key)) throw new UsageException(PublishMessages.PZNLOAD_DUPLICATE_ARGUMENT, new String[]{key});

                // Store key of current argument, awaiting the argument
                if (Boolean.FALSE == validArguments.get((key))) {
                    // This is a boolean argument, so there is no following value. Short-cut it.
                    argumentMap.put(key, "");
                }
                else currentKey = key;
            }
            else {  // Argument arg
                if (currentKey == null) {
                    // Assume this is a file arg, and so, we are in the arg list
                    fHitArgList = true;
                    orderedArgs.add(arg);
                }
                else {
                    if (Boolean.FALSE == validArguments.get((currentKey))) {
                        // This is a boolean arg, so we can ignore this one
                        fHitArgList = true;
                        argumentMap.put(currentKey, "");
                        // We are in arg list, but we ignore this one because previous argument indicates this argument is unnecessary
                    }
                    else {
                        // We're handling a previous argument
                        if (fHitArgList) throw new UsageException(PublishMessages.PZNLOAD_ARGUMENT_LIST_INCORRECT);

                        argumentMap.put(currentKey, arg);
                    }
                }
                // Clears the parked name after any non-prefixed token, whether that token became a
                // value or a file.
                currentKey = null;
            }
        }

        if (currentKey != null) {
            // A trailing argument that expects a value got none, so fix it up here.
            argumentMap.put(currentKey, "");
        }

        argumentMap.put("", orderedArgs); // ordered file arguments are kept under the empty key
        return argumentMap;
    }

    public PublishSettings resolveSettings() throws UsageException {
        // Decomposition errors, such as an unknown name, are raised before --help is considered.
        Map args = decomposeArguments(_arguments, VALID_ARGUMENTS);

        // The presence of the flag alone triggers usage, whatever else was given.
        if (args.get(HELP) != null) {
            throw new UsageException();
        }

        PublishSettings settings = new PznLoadSettings();
        String value = null;

        value = (String) args.get(USER_NAME);
        // The user name must be non-blank.
        if ((value == null) || (value.trim().length() == 0)) throw new UsageException(PublishMessages.PZNLOAD_NO_USER);
        settings.setUserName(value);

        value = (String) args.get(PASSWORD);
        // The password only has to be present, so --password with no value yields "" and is
        // accepted.
        if (value == null) throw new UsageException(PublishMessages.PZNLOAD_NO_PASSWORD);
        settings.setPassword(value);

        value = (String) args.get(TARGET_WORKSPACE);
        if ((value == null) || (value.trim().length() == 0)) throw new UsageException(PublishMessages.PZNLOAD_NO_TARGET_WORKSPACE);
        settings.setTargetWorkspace(value);

        value = (String) args.get(TARGET_PATH);
        // Optional values fall back to defaults when absent or blank: target path /, the
        // repository below and DEFAULT_PUBLISH_URL.
        if ((value == null) || (value.trim().length() == 0)) value = "/";
        settings.setTargetPath(value);

        value = (String) args.get(TARGET_REPOSITORY);
        if ((value == null) || (value.trim().length() == 0)) value = "icmjcr/Repository";
        settings.setTargetRepository(value);

        value = (String) args.get(SERVER_URL);
        if ((value == null) || (value.trim().length() == 0)) value = DEFAULT_PUBLISH_URL;
        settings.setTargetUrl(value);

        value = (String) args.get(DELETE_ALL);
        // --deleteAll is a flag, so its presence maps to DELETE_ALL and its absence to NO_DELETE.
        settings.setDeleteMode((value != null) ? DeleteMode.DELETE_ALL : DeleteMode.NO_DELETE);

        String[] filePaths = null;
        List values = (List) args.get("");
        if (values != null) {
            filePaths = (String[]) values.toArray(new String[0]);
        }
        else {
            filePaths = new String[0];
        }

        // At least one input file is required.
        if (filePaths.length < 1) {
            throw new UsageException(PublishMessages.PZNLOAD_NO_INPUT_FILES);
        }

        settings.setImportFilenames(filePaths);

        return settings;
    }

    /**
     * Concrete settings type created by resolveSettings; it adds nothing to PublishSettings.
     */
    protected class PznLoadSettings extends PublishSettings {
        public PznLoadSettings() {
            super();
        }
    }
}
