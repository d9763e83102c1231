/*
 * Validates a user's attributes against limits and character sets that init loads from properties;
 * the defaults are lengths 1 to 60 and the "unicode" set. validate checks the uid, given name,
 * surname and e-mail into one new UserState. validatePwd checks only the password, so a caller can
 * pass it the state from validate to gather both results. Each attribute is read from the user,
 * trimmed, and treated as empty when null. A required empty attribute is marked "isEmpty" and an
 * optional one is skipped. Exceptions inside each check are logged and swallowed rather than
 * thrown.
 */
package com.ibm.wps.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Validates user attributes against configurable length limits and character sets.
 */

public class SimpleUserValidator implements UserValidator {
/**
 * The logger for this class.
 */
   private final static Logger logger = LogManager.getLogManager()
   .getLogger(SimpleUserValidator.class);

    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + 
    	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + 
    	"US Government Users Restricted Rights - Use, duplication or disclosure " + 
    	"restricted by GSA ADP Schedule Contract with Example Vendor.";

    //Standard directory attributes
    private final static String GIVEN_NAME = "givenName";

    private final static String SN = "sn";

    private final static String UID = "uid";

    private final static String PASSWORD = "userPassword";

    private final static String MAIL = "ibm-primaryEmail";

    // characters accepted by the ascii charset
    private static final String ALPHA = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final String NUMERIC = "0123456789";

    // default extra characters which are allowed in UID/password
    private static final String EXTRA = "._-";

    // separator between the local part and the domain of an e-mail address
    private static final String MAIL_AT = "@";

    /**
     * Hard ceiling that init applies to the configured password, e-mail and uid maxima; half of it
     * bounds the two name parts.
     */
    private static final int maxChars = 255;

    /**
     * Raw tokens from puma.requiredUserAttributes. validate looks for the exact strings UID,
     * GIVENNAME, SN and the e-mail token, so matching is case-sensitive, and a token written with
     * spaces around it, such as " SN", never matches. init only adds to this list, so calling init
     * twice keeps the earlier tokens as well.
     */
    private Vector reqAttributes= new Vector();
    
    private int cn_min = 1;

    private int cn_max = 60;

    private int given_name_min = 1;

    private int given_name_max = 60;

    private int sn_min = 1;

    private int sn_max = 60;

    private int uid_min = 1;

    private int uid_max = 60;

    private int password_min = 1;

    private int password_max = 60;

    private int mail_min = 1;

    private int mail_max = 60;

    /**
     * Either "ascii" or "unicode", since init accepts no other value. validateChars treats
     * anything other than "ascii" as Unicode.
     */
    private String uid_chars = "unicode";

    /**
     * Characters allowed besides letters and digits. Unlike the group validator's set, the default
     * set has no space.
     */
    private String uid_extra_chars = EXTRA;

    private String password_chars = "unicode";

    private String password_extra_chars = EXTRA;

    /**
     * Create a new UserValidator object.
     */
    public SimpleUserValidator() {

    }

    /**
     * Reads the length limits, required attributes and character sets
     * out of the properties; on errors the defaults are kept.
     * @param properties the properties for a specific set of parameters.
     * @see com.ibm.wps.puma.UserValidator
     */
    public void init(Properties properties) {

        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "init", properties);
        }

        // With no properties, all fields keep their initial values and the method returns without
        // an exit trace.
        if (properties == null) {
           logger.message(110,"init",Messages.DEFAULT_VAULES_USED_1);
            return;
        }

        try {
            // For a missing key, getProperty returns null and Integer.parseInt then throws
            // NumberFormatException, which jumps to the catch below. Fields assigned before the
            // failing line keep their new values. All later settings, including the required
            // attributes and character sets, stay at their defaults.
            given_name_min = Integer.parseInt(properties.getProperty("puma.GIVEN_NAME.min"));

            given_name_max = Integer.parseInt(properties.getProperty("puma.GIVEN_NAME.max"));

            sn_min = Integer.parseInt(properties.getProperty("puma.SN.min"));

            sn_max = Integer.parseInt(properties.getProperty("puma.SN.max"));

            password_min = Integer.parseInt(properties.getProperty("puma.PASSWORD.min"));

            password_max = Integer.parseInt(properties.getProperty("puma.PASSWORD.max"));

            mail_min = Integer.parseInt(properties.getProperty("puma.MAIL.min"));
            
            mail_max = Integer.parseInt(properties.getProperty("puma.MAIL.max"));

            uid_min = Integer.parseInt(properties.getProperty("puma.UID.min"));
            
            uid_max = Integer.parseInt(properties.getProperty("puma.UID.max"));

            // Joint cap on the two name parts. If their maxima together exceed 255, each is capped
            // at (int) (0.5 * 255) = 127, so the sum is at most 254. For example, 200 and 100
            // become 127 and 100.
            if (given_name_max + sn_max > 255) {
                given_name_max = Math.min(given_name_max, (int) (0.5 * maxChars));
                sn_max = Math.min(sn_max, (int) (0.5 * maxChars));
            }
            // The single limits are only clamped from above to 255. A configured minimum, or a
            // maximum below its minimum, is kept as given.
            if (password_max > 255) {
                password_max = maxChars;
            }
            if (mail_max > 255) {
                mail_max = maxChars;
            }
            if (uid_max > 255) {
                uid_max = maxChars;
            }
            
            String attributes = properties.getProperty("puma.requiredUserAttributes");
            // If puma.requiredUserAttributes is absent, StringTokenizer throws
            // NullPointerException on the null string, so the charset and extra-character settings
            // below are never read.
            StringTokenizer tokenizer = new StringTokenizer(attributes, ",");
            while (tokenizer.hasMoreTokens()) {
                reqAttributes.add(tokenizer.nextToken());
            }
            
            String chars_temp = null;

            chars_temp = properties.getProperty("puma.UID.charset");
            if (chars_temp != null) {
                // Values are compared exactly, so "ASCII" or "Unicode" is logged as invalid and
                // the current value is kept.
                if (chars_temp.equals("ascii") || chars_temp.equals("unicode")) {
                    uid_chars = chars_temp;
                }
                else {
                    logger.text(110, "init", "puma.UID.charset="
                            + chars_temp + " is invalid and has been ignored");
                }
            }

            
            chars_temp = properties.getProperty("puma.PASSWORD.charset");
            if (chars_temp != null) {
                if (chars_temp.equals("ascii") || chars_temp.equals("unicode")) {
                    password_chars = chars_temp;
                }
                else {
                    logger.text(110, "init", "puma.PASSWORD.charset="
                            + chars_temp
                            + " is invalid and has been ignored");
                }
            }

            chars_temp = properties.getProperty("puma.UID.extra_chars");
            if (chars_temp != null) {
                // Taken verbatim without checks. An empty value makes indexOf fail for every
                // character, so no extra characters are allowed at all.
                uid_extra_chars = chars_temp;
            }
            chars_temp = properties.getProperty("puma.PASSWORD.extra_chars");
            if (chars_temp != null) {
                password_extra_chars = chars_temp;
            }

            if (tracing) {
                logger.text(112, "init", "puma.UID.chars="
                        + uid_chars);

                logger.text(112, "init",
                        "puma.UID.extra_chars=" + uid_extra_chars);

                logger.text(112, "init",
                        "puma.PASSWORD.chars=" + password_chars);

                logger.text(112, "init",
                        "puma.PASSWORD.extra_chars=" + password_extra_chars);

            }
        }

        catch (Exception ex) {
           // Returns from the catch, so no exit trace is written after a failed read.
           logger.message(102,"init",Messages.DEFAULT_VAULES_USED_1,ex);
            return;
        }

        if (tracing) {
            logger.exit(112, "init");
        }
    }

    /**
     * This method validate all available parameters and collect the results in the UserState struct.
     * @param  validateUser the User to be validate.
     * @return  the UserState as validate results.
     * @see  com.ibm.wps.puma.UserValidator
     */
    public UserState validate(User validateUser) {
        boolean tracing = logger.isLogging(112);

        if (tracing) {
            logger.entry(112, "validate", validateUser);
        }

        UserState returnUserState = new UserState();

        // Both branches run the same checks; the required flag only decides whether an empty value
        // is reported as "isEmpty" or skipped. For example, with UID required and no uid set, both
        // the length check and the character check mark it "isEmpty".
        if ( reqAttributes.contains("UID")) {
            validateStringLength(validateUser, UID, uid_min, uid_max, returnUserState,true);
            validateChars(validateUser, UID, uid_chars, uid_extra_chars, returnUserState,true);
        } else {
            validateStringLength(validateUser, UID, uid_min, uid_max, returnUserState,false);
            validateChars(validateUser, UID, uid_chars, uid_extra_chars, returnUserState,false);
        }
        
        if ( reqAttributes.contains("GIVENNAME")) {
            validateStringLength(validateUser, GIVEN_NAME, given_name_min, given_name_max, returnUserState,true);
        } else {
            validateStringLength(validateUser, GIVEN_NAME, given_name_min, given_name_max, returnUserState,false);
        }
        
        if ( reqAttributes.contains("SN")) {
            validateStringLength(validateUser, SN, sn_min, sn_max, returnUserState,true);
        } else {
            validateStringLength(validateUser, SN, sn_min, sn_max, returnUserState,false);
        }
        
        // The e-mail gets a length check followed by a format check. The password is not checked
        // here; validatePwd checks it.
        if ( reqAttributes.contains("IBM-PRIMARYEMAIL")) {
            validateStringLength(validateUser, MAIL, mail_min, mail_max, returnUserState,true);
            validateMail(validateUser, returnUserState,true);
        } else {
            validateStringLength(validateUser, MAIL, mail_min, mail_max, returnUserState,false);
            validateMail(validateUser, returnUserState,false);
        }

        if (tracing) {
            logger.exit(112, "validate", returnUserState);
        }
        return returnUserState;

    }

    private void validateChars(User user,
                               String id,
                               String charset,
                               String extraValidChars,
                               UserState state,
                               boolean required) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "validateChars", new Object[] {user, id,
                    extraValidChars, state, new Boolean(required) });
        }

        try {

            String attribute = (String)user.get(id);
            if (attribute != null) {
                attribute = attribute.trim();
            }
            // A missing attribute becomes the empty string, so the required and optional cases
            // below need only one test.
            if (attribute == null) {
                attribute = "";
            }

            if (attribute.equals("") && required) {
                if (logger.isLogging(110)) {
                    logger.text(110, "validateChars", "attribute "
                            + id + " is null and required");
                }
                state.setState(id, "isEmpty");
            }
            else {
                // For an optional empty attribute, the trace is closed here because the return
                // skips the exit at the end.
                if (required == false && attribute.length() == 0) {
                    if (tracing) {
                        logger.exit(112, "validateChars");

                    }
                    return;
                }

                    //check the characters in the attribute value to ensure they are valid.
                    for (int i = 0; i < attribute.length(); i++) {
                        char aChar = attribute.charAt(i);
                        boolean passedPrimaryValidation = false;
                        // In "ascii" mode only A to Z, a to z and 0 to 9 pass; in the other mode
                        // Character.isLetterOrDigit decides. For example, in the uid "josé" the
                        // 'é' fails in "ascii" mode, and unless it is listed in the extra
                        // characters the uid is marked "notValid". In "unicode" mode it passes.
                        if (charset.equals("ascii")) {
                            if (ALPHA.indexOf(aChar) != -1
                                    || NUMERIC.indexOf(aChar) != -1) {
                                passedPrimaryValidation = true;
                            }
                        }
                        else { // unicode, per locale
                            passedPrimaryValidation =
                                    Character.isLetterOrDigit(aChar);
                        }

                        if (!passedPrimaryValidation) {
                            char[] data = { aChar };
                            String temp = new String(data);
                            int index = extraValidChars.indexOf(temp);
                            if (index == -1) {
                                state.setState(id, "notValid");
                            }
                        }
                    }

            }

        }
        catch (Exception e) {
            if (logger.isLogging(110)) {
                logger.text(110, "validateChars", "Exception", e);
            }
        }

        if (tracing) {
            logger.exit(112, "validateChars");
        }
    }

    private void validateMail(User user, UserState state, boolean required) {
        boolean tracing = logger.isLogging(112);

        if (tracing) {
            logger.entry(112, "validateMail", new Object[] {user,
                    state, new Boolean(required) });
        }

        try {
            String eMail = (String)user.get(MAIL);
            if (eMail != null) {
                eMail = eMail.trim();
            }
            if (eMail == null) {
                eMail = "";
            }
             // At level 110 the trimmed address itself is written to the log.
             if ( logger.isLogging(110)) {
                logger.text(110,"validateMail","VALUE: "+ eMail);
            }
 
            if (eMail.equals("") && required) {
    
                    state.setState(MAIL, "isEmpty");
            }
             
            else {
                if (required == false && eMail.length() == 0) {
                    if (tracing) {
                        logger.exit(112, "validateMail");
                    }
                    return;
                }
                // simple check ensures one and only one '@'
                // at least one character precedes the '@'
                // at least one character follows the '@'
                // we also don't resolve the mail host
                int pos = eMail.indexOf(MAIL_AT);
                // "a@b" has pos 1 and length 3, so 0 < 1 < 2, and with no second '@' the method
                // returns with nothing set. "@b" (pos 0), "a@" (pos 1, not below 1) and "a@b@c"
                // (second '@' at 3) all end as "notValid". Only the '@' is checked, so "a b@c"
                // passes.
                if (pos > 0 && pos < eMail.length() - 1) {
                    if (eMail.indexOf(MAIL_AT, pos + 1) == -1) {
                        if (logger.isLogging(110)) {
                            logger.text(110, "validateMail",
                                    "e-mail address valid");
                        }
                        if (tracing) {
                            logger.exit(112, "validateMail");
                        }
                        return;
                    }
                    if (logger.isLogging(110)) {
                        logger.text(110, "validateMail",
                                "e-mail address not valid");
                    }
                    state.setState(MAIL, "notValid");
                }
                else if (logger.isLogging(110)) {
                    logger.text(110, "validateMail",
                            "e-mail address not valid");
                }

                // Reached by both failing paths. When a second '@' was found, this sets "notValid"
                // a second time.
                state.setState(MAIL, "notValid");
            }
        }
        catch (Exception e) {
            if (logger.isLogging(110)) {
                logger.text(110, "validateMail", "Exception", e);
            }
        }

        if (tracing) {
            logger.exit(112, "validateMail");
        }
    }

    private void validateStringLength(User user,
                                      String id,
                                      int minLength,
                                      int maxLength,
                                      UserState state,
                                      boolean required) {
        boolean tracing = logger.isLogging(112);

        if (tracing) {
            logger.entry(112, "validateStringLength", new Object[] {
                    user, id, new Integer(minLength), new Integer(maxLength),
                    state, new Boolean(required) });
        }

        try {
            // A value that is not a String makes the cast throw ClassCastException. The catch logs
            // and swallows it, leaving the attribute unmarked.
            String attribute = (String)user.get(id);
            if (attribute != null) {
                attribute = attribute.trim();
            }
            if (attribute == null) {
                attribute = "";
            }
                
            if (attribute.equals("") && required) {
                if (logger.isLogging(110)) {
                    logger.text(110, "validateStringLength",
                            "attribute " + id + " is null and required");
                }
                state.setState(id, "isEmpty");
            }
            else if (attribute.length() == 0 && required) {
                
                state.setState(id, "isEmpty");
            }
            else if (attribute.length() == 0 && required == false) {
                
                // An empty optional attribute returns here, before the min and max tests, so a
                // minimum never forces an optional attribute to be filled in.
                return;       
            }    
            
            
            else if (attribute.length() < minLength) {
                // Lengths are counted in chars of the trimmed value. With uid_min 3, " ab "
                // becomes "ab" of length 2 and is marked "toShort". A minimum of 0 or less never
                // triggers this.
                state.setState(id, "toShort");
            }
            else if (attribute.equals("") && minLength > 0) {
                state.setState(id, "isEmpty");
            }
            else if (attribute.length() > maxLength) {
                // With the name cap from init, a 130-character given name checked against a
                // maximum of 127 ends here as "toLong".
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

    /**
     * This method is the entry for the Simple user password validator
     * calls the subroutines validateStringLength and validateChars.
     * @param  validateUser the User whose password is validated.
     * @param  userState the UserState as validate results, created if null.
     * @return  the UserState as validate results.
     * @see com.ibm.wps.puma.UserValidator
     */
    public UserState validatePwd(User validateUser, UserState userState) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112,
                         "validatePwd",
                         new Object[] { validateUser,userState});
        }

        // A null state is replaced, so validatePwd can work alone or add its results to the state
        // that validate returned.
        if (userState == null) {
            userState = new UserState();
        }

        // The password is always treated as required, so a missing or blank one is marked
        // "isEmpty" by both checks. It is trimmed first, so surrounding spaces neither count
        // toward the length nor face the character test.
        validateStringLength(validateUser, PASSWORD, password_min,
                             password_max, userState, true);
        validateChars(validateUser, PASSWORD, password_chars,
                      password_extra_chars, userState, true);

        if (tracing) {
            logger.exit(112, "validatePwd",userState);
        }
        return userState;

    }
}
