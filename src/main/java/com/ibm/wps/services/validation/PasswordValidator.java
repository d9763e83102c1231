/*
 * Reads the password attribute name, length bounds, required flag, charset and extra characters
 * from a Properties object in init, then applies them in validate through the length and character
 * checks of Util, collecting results in a State. Until init runs, or when it gets null properties,
 * validate uses the field defaults declared below. The no-argument validate starts with a fresh
 * state, while the two-argument form lets callers add password findings to a state that already
 * holds other results.
 */
package com.ibm.wps.services.validation;

import com.ibm.portal.puma.EasyState;
import com.ibm.portal.puma.State;
import com.ibm.portal.puma.User;
import com.ibm.portal.puma.Validator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;

import java.util.Properties;

/**
 * Validates password for PUMA User class.
 * Included checks:
 * <ul>
 * <li> Password - required
 * <li> Password length
 * <li> password characters
 * </ul>
 *
 * A PasswordValidator must have a constructor with no parameters and a
 * public void init(Properties properties) method.
 *
 * All Validation is Character Encoding specific.  If nothing is set
 * All validators are based on UNICODE Character sets.
 * 
 */

public class PasswordValidator implements Validator
{
    /**
     * Fallback bounds, used when configured lengths are out of range or inconsistent, and when
     * reading the configuration throws.
     */
    private static final int MIN_DEFAULT    = 1;
    private static final int MAX_DEFAULT    = 60;

    private static final String COPYRIGHT =
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

    // logger
    private static final Logger logger = LogManager.getLogManager().getLogger(PasswordValidator.class);

    // configuration values
    private boolean iPasswordRequired = true;
    private String iPassword                = "userPassword";
    private int iPassword_min                   = 1;
    private int iPassword_max                   = 60;

    // maximum number of characters.
    private static final int maxChars = 255;
	
    // Character Encoding
    private String password_chars               = "unicode";

    // Extra Characters
    private String password_extra_chars         = "._-";

    // default constructor. Remember that all Validation is Character Encoding specific.
    public PasswordValidator() {
         super();
    }
    
    // init
    public void init(Properties properties) {
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "init", properties);

        // With no properties every field keeps its declared default, so validation still runs with
        // length 1 to 60 and the unicode charset.
        if (properties == null) 
        {
            logger.message(110, "init", Messages.DEFAULT_VAULES_USED_1);
            return;
        }

        try 
        {
            // retrieve ldap attribute naming.
            iPassword                   = properties.getProperty("puma.userpassword","userPassword");

            // read the minimum and maximum lengths
            properties.getProperty("puma.PASSWORD.min");
            iPassword_min               = Integer.parseInt(properties.getProperty("puma.PASSWORD.min","" + MIN_DEFAULT));
            iPassword_max               = Integer.parseInt(properties.getProperty("puma.PASSWORD.max","" + MAX_DEFAULT));

            // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
            // value makes the password optional.
            iPasswordRequired           = Boolean.valueOf(properties.getProperty("puma.PASSWORD.required","true"));

            // A minimum outside 1 to 254 falls back to 1, and a maximum outside 1 to 255 falls
            // back to 60; for example min 0 and max 300 become 1 and 60.
            if(iPassword_min >= maxChars || iPassword_min < 1)  iPassword_min = MIN_DEFAULT;
            if(iPassword_max > maxChars || iPassword_max < 1)  iPassword_max = MAX_DEFAULT;
            // Bounds that are equal or reversed reset both values, so min 50 with max 40, or min
            // 10 with max 10, becomes 1 and 60.
            if(iPassword_max <= iPassword_min)
            {
                iPassword_min   = MIN_DEFAULT;
                iPassword_max   = MAX_DEFAULT;
            }

            // password
            String chars_temp = properties.getProperty("puma.PASSWORD.charset");
            if ((chars_temp != null)) 
            {
                // Only the two values that Util compares against are accepted; any other value is
                // logged and the unicode default stays.
                if(chars_temp.equals("ascii") || chars_temp.equals("unicode"))  // has to contain valid constants
                {
                    password_chars = chars_temp;
                }
                else
                {
                    logger.text(110, "init", "puma.PASSWORD.charset=" + chars_temp + " is invalid and has been ignored");
                }
            }

            // A configured value replaces the default extra characters entirely instead of adding
            // to them.
            chars_temp = properties.getProperty("puma.PASSWORD.extra_chars");
            if ((chars_temp != null)) {

                password_extra_chars = chars_temp;
            }

            if (tracing) 
            {
                logger.text(112, "init", "puma.userpassword=" + iPassword);
                logger.text(112, "init", "puma.PASSWORD.required=" + iPasswordRequired);
                logger.text(112, "init", "puma.PASSWORD.min=" + iPassword_min);
                logger.text(112, "init", "puma.PASSWORD.max=" + iPassword_max);
                logger.text(112, "init", "puma.PASSWORD.chars=" + password_chars);
                logger.text(112, "init", "puma.PASSWORD.extra_chars=" + password_extra_chars);
            }
        } 
        catch (Exception ex) 
        {
            // A non-numeric length value makes parseInt throw, so the bounds are reset, but any
            // attribute name or flag already read before the failure is kept.
            iPassword_min   = MIN_DEFAULT;
            iPassword_max   = MAX_DEFAULT;
            logger.message(102, "init", Messages.DEFAULT_VAULES_USED_1, ex);
            return;
        }

        if (tracing)
            logger.exit(112, "init");
    }


    /**
     * The length check runs before the character check, and both write into the same state, so one
     * attribute can collect findings from each check.
     */
    public State validate(User validateUser, State aState) {
        
        State o = aState;
        
        boolean tracing = logger.isLogging(112);

        if (tracing) 
            logger.entry(112, "validateStringLength", new Object[] { validateUser, o });

        if (o == null)  
            o = new EasyState();

        // Password check
        Util.validateStringLength(validateUser, iPassword, iPassword_min, iPassword_max, o, iPasswordRequired);
        Util.validateChars(validateUser, iPassword, password_chars, password_extra_chars, o, iPasswordRequired);

        if (tracing)
            logger.exit(112, "validateStringLength", o);

        return o;
    }

    //******************************** validate ********************************
    public State validate(User aUser)
    {    
        // Passing null makes the other overload create a new EasyState.
        return (validate(aUser, null));
    }

}
