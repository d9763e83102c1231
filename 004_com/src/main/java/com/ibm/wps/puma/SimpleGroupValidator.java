/*
 * Checks a group's common name in two passes that write into one fresh GroupState under the key
 * "cn". validate runs the length check first, against the bounds 1 and 255, then the character
 * check, and returns the state. Each pass reads the name from the group itself, trims it, and
 * treats null or blank as empty, recording "isEmpty". Neither pass throws: any exception is logged
 * at level 110 and swallowed, and the state keeps whatever was recorded before it. Entry and exit
 * tracing is written at level 112.
 */
package com.ibm.wps.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Validates the common name of a group by its length and its characters.
 */
public class SimpleGroupValidator implements GroupValidator {

    /**
     * The logger for this class.
     */
   private final static Logger logger = LogManager.getLogManager()
   .getLogger(SimpleGroupValidator.class);

    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + 
    	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + 
    	"US Government Users Restricted Rights - Use, duplication or disclosure " + 
    	"restricted by GSA ADP Schedule Contract with Example Vendor.";

    //Standard directory attributes
    private final static String CN = "cn";

    // extra characters which are allowed in the common name
    private static final String EXTRA = "._- ";

    /**
     * Upper bound for the common name length. cn_max starts from it, and no method in this class
     * changes cn_max or cn_min.
     */
    private static final int maxChars = 255;

    private int cn_min = 1;

    private int cn_max = maxChars;

    /**
     * Create a new GroupValidator object.
     */
    public SimpleGroupValidator() {
    }

    /**
     * This method validate all available parameters and collect the results in the Groupstate struct.
     * @param  validateGroup the Group to be validate.
     * @return  the Groupstate as validate results.
     * @see  com.ibm.wps.puma.GroupValidator
     */
    public GroupState validate(Group validateGroup) {

        // The level is read once so that the exit trace below is written exactly when the entry
        // trace was, even if logging settings change during the call.
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "validate", validateGroup);
        }

        GroupState returnGroupState = new GroupState();

        // The length check runs before the character check, and both call setState for "cn". A
        // name that is both too long and holds a forbidden character is therefore reported by
        // both, with the character check second.
        validateStringLength(validateGroup, CN, cn_min, cn_max, returnGroupState);
        validateChars(validateGroup, CN, EXTRA, returnGroupState);

        if (tracing) {
            logger.exit(112, "validate",returnGroupState.isValid());
        }
        return returnGroupState;
    }

    private void validateChars(Group group, String id, String extraChars,
            GroupState state) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "validateChars", new Object[] { group, id,
                    extraChars, state });
        }

        try {
            String commonName = group.getCommonName();
            if (commonName != null) {
                // Trimming first means a name of only spaces counts as empty, and leading or
                // trailing spaces never reach the character loop.
                commonName = commonName.trim();
            }
            if (commonName == null || commonName.equals("")) {
                if (logger.isLogging(110)) {
                    logger.text(110, "validateChars", "commonName "
                            + id + " is empty");
                }
                state.setState(id, "isEmpty");
            }

            else {
                // Every character that Character.isLetterOrDigit rejects must appear in the extra
                // set: dot, underscore, hyphen and space. For example, "Sales Team-1" passes,
                // while in "R&D" the '&' is not found and the name is marked "notValid".
                char[] extraCharArray = extraChars.toCharArray();

                //check the characters in the attribute value to ensure they are valid.
                for (int i = 0; i < commonName.length(); i++) {
                    // The loop does not stop at the first bad character, so a name with several of
                    // them calls setState once for each, always with the same value.
                    char aChar = commonName.charAt(i);
                    if (Character.isLetterOrDigit(aChar) == false) {
                        boolean found = false;
                        for (int j = 0; j < extraCharArray.length; j++) {
                            if (extraCharArray[j] == aChar) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            if (logger.isLogging(110)) {
                                logger
                                        .exit(110,
                                                "validateChars extra character not found");
                            }
                            state.setState(id, "notValid");
                        }

                    }
                }
            }

        }
        catch (Exception e) {
            // Failures are not reported through the state. A name whose check throws keeps only
            // what the earlier steps recorded.
            if (logger.isLogging(110)) {
                logger.text(110, "validateChars", "Exception", e);
            }
        }

        if (tracing) {
            logger.exit(112, "validateChars");
        }
    }

    private void validateStringLength(Group group, String id, int minLength,
            int maxLength, GroupState state) {

        boolean tracing = logger.isLogging(112);

        if (tracing) {
            logger.entry(112, "validateStringLength", new Object[] {
                    group, id, new Integer(minLength), new Integer(maxLength),
                    state });
        }

        try {
            String commonName = group.getCommonName();

            if (logger.isLogging(112)) {
                logger.entry(112, "validateStringLength",
                        "commonName", commonName);
            }

            if (commonName != null) {
                commonName = commonName.trim();

            }
            // Only the trimmed length is compared, so for " Admins " the length checked is 6.
            if (commonName == null || commonName.equals("")) {
                if (logger.isLogging(110)) {
                    logger.text(110, "validateStringLength",
                            "commonName " + commonName + " is null");
                }
                state.setState(id, "isEmpty");
            }
            else if (commonName.length() < minLength) {
                state.setState(id, "toShort");
            }
            else if (commonName.length() > maxLength) {
                state.setState(id, "toLong");
            }
        }

        catch (Exception e) {
            if (logger.isLogging(110)) {
                logger.text(110, "validateStringLength", "Exception", e);
            }
        }

        if (tracing) {
            logger.exit(112, "validateStringLength");
        }

    }
}
