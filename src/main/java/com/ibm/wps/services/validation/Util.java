package com.ibm.wps.services.validation;

import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.State;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Encapsulate common validation functions
 */
public class Util
{

    // Copyright notice
    @SuppressWarnings("unused")
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. All Rights reserved.";

    // Trace variable
    private static Logger cLogger =
    LogManager.getLogManager().getLogger(Util.class);

    // valid chars for ASCII validation
    private static final String ALPHA = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String NUMERIC  = "0123456789";

    /**
     * Validate the attribute content for chars errors. Set the designated Attribute state to an
     * error state (isEmpty or notValid).
     * <p>
     * For the isEmpty error, any whitespace is trimmed. And, if the parameter required is set to
     * true then if the Attribute is empty, an error state will be set, else if the parameter
     * required is set to false and the Attribute is empty then no further checks will be
     * performed.
     * <p>
     * If any character (after a trim prior to any validation checks) is neither in the primary
     * charset nor in the given set of extra valid characters then an error will be set.
     * @param aPrincipal principal containing all datas to validate
     * @param aAttributeName attribute to validate
     * @param aValidCharSetMode if this value is "ascii" then the primary charset is A-Z, a-z and
     *  0-9, otherwise any letter or digit
     * @param aValidCharSet additional characters that are accepted
     * @param aState receives the error state and environment
     * @param aRequired this parameter is used in the first stage of validation to see whether an
     *  Attribute is empty. This allows, for example, all data in a signup form, to be validated at
     *  once
     */
    public static void validateChars ( Principal aPrincipal,
            String aAttributeName,
            String aValidCharSetMode,
            String aValidCharSet,
            State aState,
            boolean aRequired ) {

        // The trace check is read once so that the entry and exit records are written under the
        // same condition.
        boolean lDebug = cLogger.isLogging(112);

        if ( lDebug )
            cLogger.entry(
              112,
              "validateChars",
              new Object[] {  aPrincipal, aAttributeName,
                  aValidCharSet, aState, new Boolean(aRequired)});

        // Any exception, such as a ClassCastException for a non-String attribute, is only logged,
        // and the state stays unchanged.
        try {
            String lValue = (String)aPrincipal.get( aAttributeName );

            if ( lValue != null )
                lValue = lValue.trim();

            // treat a missing value as empty
            if ( lValue == null ) {
                lValue = "";
            }

            // The value has been trimmed, so a whitespace-only value such as "   " counts as
            // empty.
            if ( lValue.equals("") && aRequired ) {

                if ( cLogger.isLogging(110) ) {
                    cLogger.text( 110,
                        "validateChars",
                        "attribute " + aAttributeName + " is null and required");
                }
                aState.setState( aAttributeName, "isEmpty");

            } else if ( aRequired || lValue.length() != 0 ) {

                // check chars here
                for (int i=0; i<lValue.length(); i++) {
                    char lChar = lValue.charAt( i );
                    boolean lValid = false;

                    // The mode comparison is case-sensitive. "ASCII" takes the else branch and
                    // accepts any Unicode letter or digit.
                    if ( aValidCharSetMode.equals("ascii") ) {

                        if ( ALPHA.indexOf( lChar ) != -1
                                ||  NUMERIC.indexOf( lChar ) != -1 ) {

                            lValid = true;
                        }
                    } else {

                        // The test works per UTF-16 char. Each surrogate half of a supplementary
                        // character fails it and must appear in aValidCharSet.
                        lValid = Character.isLetterOrDigit( lChar );
                    }

                    if ( !lValid && aValidCharSet != null ) {

                        char[] lCharacterArray = { lChar };
                        String lMe = new String( lCharacterArray );
                        // Searching for a one-character string matches exactly the occurrences of
                        // lChar.
                        int lRc = aValidCharSet.indexOf( lMe );

                        if ( lRc == -1 ) {
                            // The loop does not stop at the first bad character. Later bad
                            // characters set the same state and environment again.
                            aState.setState( aAttributeName, "notValid");

                            // set the navigation aspect of Exception
                            aState.setEnvironment(0,0,0,aValidCharSetMode, aValidCharSet);
                        }
                    }
                }
            }

        } catch ( Exception e ) {

            if ( cLogger.isLogging(110) ) {
                cLogger.text( 110,
                    "validateChars",
                    "Exception", e);
            }
        }

        if ( lDebug )
            cLogger.exit(112, "validateChars");
    }


    /**
     * Validate the attribute length for errors. A length of zero is taken as Empty even if there
     * were whitespaces in the value. Set the designated Attribute state to an
     * error state (isEmpty, tooLong or tooShort).
     * <p>
     * For the isEmpty error, the string is trimmed (for whitespaces). Then, pending the parameter
     * "required" being set to true, if the Attribute is empty, an error state will be set. If
     * the parameter required is set to false and the Attribute is empty then no further checks
     * will be performed
     * <p>
     * The tooLong and tooShort errors are set when the length of the String passes the designated
     * max or min length, as indicated in the parameters set.
     * @param aPrincipal
     * @param aAttribute
     * @param aMinLength
     * @param aMaxLength
     * @param aState
     * @param aRequired
     */
    public static void validateStringLength( Principal aPrincipal,
            String aAttribute,
            int aMinLength,
            int aMaxLength,
            State aState,
            boolean aRequired ) {

        boolean lDebug = cLogger.isLogging(112);

        if ( lDebug )
            cLogger.entry(
              112,
              "validateStringLength",
              new Object[] {aPrincipal, aAttribute, new Integer(aMinLength),
                      new Integer(aMaxLength), aState,new Boolean(aRequired)});

        try {
            // A non-String attribute value throws ClassCastException here. The catch below absorbs
            // it.
            String lValue = (String)aPrincipal.get( aAttribute );

            // trim
            if ( lValue != null )
                lValue = lValue.trim();

            // treat a missing value as empty
            if ( lValue == null ) {
                lValue = "";
            }

            // A required empty value sets isEmpty without any length environment.
            if ( lValue.equals("") && aRequired ) {

                if ( cLogger.isLogging(110) ) {
                    cLogger.text( 110,
                        "validateStringLength",
                        "attribute " + aAttribute + " is null and required");
                }
                aState.setState( aAttribute, "isEmpty");

            } else if ( lValue.length() == 0 && aRequired ) {

                aState.setState( aAttribute, "isEmpty");

                // set the navigation aspect of Exception
                aState.setEnvironment(aMinLength, aMaxLength, 0, null, null);

            } else {

                if ( lValue.length() == 0 && !aRequired ) {
                    if ( lDebug )
                        cLogger.exit(112, "validateStringLength");
                    return;
                }

                // Length is measured after trimming, in UTF-16 chars. For example, " ab " with a
                // minimum of 3 gives tooShort with length 2.
                if ( lValue.length() < aMinLength ) {

                    aState.setState( aAttribute, "tooShort");

                    // set the navigation aspect of Exception
                    aState.setEnvironment(aMinLength, aMaxLength, lValue.length(), null, null);

                } else if ( lValue.equals("") && aMinLength > 0 ) {

                    aState.setState( aAttribute, "isEmpty");

                } else if ( aMaxLength > -1 && lValue.length() > aMaxLength )  {

                    // Reached only when tooShort did not apply. With min 5 and max 3, a length of
                    // 4 reports tooShort.
                    aState.setState( aAttribute, "tooLong");

                    // set the navigation aspect of the exception
                    aState.setEnvironment(aMinLength, aMaxLength, lValue.length(), null, null);
                }
            }

        } catch ( Exception e ) {

            if ( cLogger.isLogging(110) ) {
                cLogger.text( 110,
                    "validateStringLength",
                    "Exception", e);
            }
        }

        if ( lDebug )
            cLogger.exit(112, "validateStringLength");
    }
}
