/*
 * Checks a User's uid, given name, surname, mail and password values against configurable length
 * and character rules, and records each failing attribute in a UserState instead of throwing. init
 * reads the attribute names, length bounds, the list of required attributes and the charsets from
 * properties. validate and validatePwd then fetch values from the User under those configured
 * names and pass them to private helpers for length, characters and the single-'@' mail check.
 * Configuration lives in instance fields, so init must run before validation; if it stops partway,
 * values read before the failure stay and the rest keep their defaults.
 */
package com.ibm.wps.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Basic implementation of a user validator.
 *
 **/

public class SimpleUserValidator implements UserValidator {
    
    /**
      * The constant <code>COPYRIGHT</code> defines the
      * copyright.
    */
     private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    private final static Logger logger =  LogManager.getLogManager().getLogger(com.ibm.wps.puma.SimpleUserValidator.class);
	private final static String ALPHA = 
	"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final static String NUMERIC ="0123456789";
	private final static String MAIL_AT ="@";
	/**
	 * Ceiling that init applies to each configured maximum; the given name and surname maxima must
	 * also fit within it together.
	 */
	private	final static int maxChars  = 255;
	
	/** Vector to attributes that must be persistend during user activation/registration */
	private Vector reqAttributes = new Vector();

	/** the name of the attributes in the directory server for given name */ 
	private String iGiven_Name = "givenName"; 
	/** the name of the attributes in the directory server for last name */
	private String iSN ="sn"; 
	/** the name of the attributes in the directory server for password */
	private String iPassword ="userPassword";
	/**
	 * Attribute key for the mail value, used both for its length check and by validateMail.
	 */
	private String iMail ="ibm-primaryEmail";
	private	String iUid = "uid";
	
	private int cn_min = 1;
	private int cn_max = 60;

	//validation properties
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
	 * "unicode" accepts any char that Character.isLetterOrDigit accepts, while "ascii" accepts
	 * only A-Z, a-z and 0-9; each character in the extra-chars string is also accepted.
	 */
	private String uid_chars = "unicode";
	private String uid_extra_chars = "._-";
	private String password_chars = "unicode";
	private String password_extra_chars = "._-";

	/** 
	 * Create an instance of SimpleUserValidator.
	 */
    public SimpleUserValidator(){
		super();
    }

	/** Reads the properties to configure the validation rules for the user attributes.   
	 *  If no properties are set, default values will be used
	*
	* @param properties the properties for the SimpleUserValidator.
	*
	*/ 
	public void init(Properties properties){
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "init", properties);
		}
		// With null properties every field keeps its default value.
		if (properties == null){
			logger.message (110, "init", Messages.DEFAULT_VAULES_USED_1);
			return;
		}
		try{
			
			// The attribute names have fallbacks, but the numeric bounds below have none.
			iGiven_Name = properties.getProperty ("puma.givenname", "givenName");
			iSN = properties.getProperty ("puma.sn", "sn");
			iPassword = properties.getProperty ("puma.userpassword", "userPassword");  
			iMail = properties.getProperty ("puma.mail", "ibm-primaryEmail");
			iUid =  properties.getProperty ("puma.UID", "uid");

			// A missing key gives null, and Integer.parseInt(null) throws NumberFormatException;
			// the catch below then skips everything after that point, including the caps, the
			// required list and the charsets.
			given_name_min = Integer.parseInt (properties.getProperty ("puma.GIVEN_NAME.min"));
			given_name_max = Integer.parseInt (properties.getProperty ("puma.GIVEN_NAME.max"));
			sn_min = Integer.parseInt (properties.getProperty ("puma.SN.min"));
			sn_max = Integer.parseInt (properties.getProperty ("puma.SN.max"));
			password_min = Integer.parseInt (properties.getProperty ("puma.PASSWORD.min"));
			password_max = Integer.parseInt (properties.getProperty ("puma.PASSWORD.max"));
			mail_min = Integer.parseInt (properties.getProperty ("puma.MAIL.min"));
			mail_max = Integer.parseInt (properties.getProperty ("puma.MAIL.max"));
			uid_min = Integer.parseInt (properties.getProperty ("puma.UID.min"));
			uid_max = Integer.parseInt (properties.getProperty ("puma.UID.max"));
			
			//safety check for length of names
			if ((given_name_max + sn_max)  >  maxChars ){
				// Integer division caps each at 127, so the pair sums to at most 254. Example: maxima
				// of 200 and 100 sum to 300, which is over 255, so they become 127 and 100.
				given_name_max = Math.min(given_name_max, (maxChars/2));
				sn_max = Math.min(sn_max, (maxChars/2));
			}

			//safety check for length for password
			if (password_max > maxChars ){
				// Example: a configured maximum of 300 becomes 255; the minima are taken as given.
				password_max = maxChars;
			}      

			//safety check for length for email address
			if ( mail_max > maxChars ){
				mail_max = maxChars;
			}       

			//safety check for length for uid
			if ( uid_max > maxChars ){
				uid_max = maxChars;
			}            	      

			// A missing key passes null to StringTokenizer, which throws and ends init through the
			// catch. Tokens are not trimmed, so "UID, SN" yields " SN", which validate's exact
			// lookup of "SN" does not match.
			String attributes =	properties.getProperty ("puma.requiredUserAttributes");
			StringTokenizer st = new StringTokenizer(attributes, ",");
			while (st.hasMoreTokens()) {
				reqAttributes.add (st.nextToken());
			}

			String chars_temp;

			chars_temp = properties.getProperty ("puma.UID.charset");
			if (chars_temp != null ) {
				// Only the exact values "ascii" or "unicode" are accepted; any other value is
				// logged and the earlier setting is kept.
				if (!chars_temp.equals ("ascii") && !chars_temp.equals ("unicode")) {
					logger.text(110, "init", "puma.UID.charset=" + chars_temp + " is invalid and has been ignored");
				} else {
					uid_chars = chars_temp;
				}
			}

			chars_temp = properties.getProperty ("puma.PASSWORD.charset");
			if (chars_temp != null ) {
				if (!chars_temp.equals ("ascii") && !chars_temp.equals ("unicode")) {
					logger.text(110, "init", "puma.PASSWORD.charset=" + chars_temp + " is invalid and has been ignored");
				} else {
					password_chars = chars_temp;
				}
			}

			// Taken verbatim; an empty value means no extra characters are allowed.
			chars_temp = properties.getProperty ("puma.UID.extra_chars");
			if (chars_temp != null ) {
				uid_extra_chars = chars_temp;
			}

			chars_temp = properties.getProperty ("puma.PASSWORD.extra_chars");
			if (chars_temp != null ) {
				password_extra_chars = chars_temp;
			}

			if (isLog) {
				logger.text (112, "init", "puma.UID.chars=" + uid_chars); 
				logger.text (112, "init", "puma.UID.extra_chars=" + uid_extra_chars);
				logger.text (112, "init", "puma.PASSWORD.chars=" + password_chars); 
				logger.text (112, "init", "puma.PASSWORD.extra_chars=" + password_extra_chars);
			}
		}catch (Exception ex){

			// This path returns before the exit trace is written.
			logger.message (102, "init", Messages.DEFAULT_VAULES_USED_1, ex);
			return;
		}
		if (isLog){
			logger.exit(112, "init");
		}
	}

	/** Validates the user attributes.
	* This method only evaluates the User object field 
	* and returns the name of the fields that are invalid. 
	*
	* @param validateUser the bean containing the user input fields
	* @return the state holding the invalid fields
	* @see UserState
	*/
	public UserState validate(User validateUser){
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "validate", validateUser);
		}       
		// A new state is created on each call; validatePwd can instead add to a state that already
		// exists.
		UserState returnUserState = new UserState();

		// The branches differ only in the required flag. With "UID" in the list an empty uid is
		// marked "isEmpty"; without it an empty uid passes.
		if (reqAttributes.contains("UID")) {
			validateStringLength(validateUser, iUid, uid_min, uid_max, returnUserState, true);
			// Length and characters are both checked, so a required empty uid is marked "isEmpty"
			// by both helpers.
			validateChars(validateUser, iUid, uid_chars, uid_extra_chars, returnUserState, true);
		} else {
			validateStringLength(validateUser, iUid, uid_min, uid_max, returnUserState, false);
			validateChars(validateUser, iUid, uid_chars, uid_extra_chars, returnUserState, false);
		}

		if (reqAttributes.contains("GIVENNAME")) {
			validateStringLength(validateUser, iGiven_Name, given_name_min, given_name_max, returnUserState, true);
		} else {
			validateStringLength(validateUser, iGiven_Name, given_name_min, given_name_max, returnUserState, false);
		}

		if (reqAttributes.contains("SN")) {
			validateStringLength(validateUser, iSN, sn_min, sn_max, returnUserState, true);
		} else {
			validateStringLength(validateUser, iSN, sn_min, sn_max, returnUserState, false);
		}

		if (isLog) {
			logger.text (112, "validate", "puma.reqAttributes.contains.MAIL=" + reqAttributes.contains("MAIL"));
		}
		// The mail value gets the length check and then the structural '@' check.
		if (reqAttributes.contains("MAIL")) {
			validateStringLength(validateUser, iMail, mail_min, mail_max, returnUserState, true);
			validateMail(validateUser,	returnUserState, true);
		} else {
			validateStringLength(validateUser, iMail, mail_min, mail_max, returnUserState, false);
			validateMail(validateUser,	returnUserState, false);
		}
		if (isLog){
			logger.exit(112, "validate", returnUserState);
		}       
		return  returnUserState;
	}

	/**
	 * Trims the value and maps null to "", settles the empty cases first, then tests each char.
	 * Example with "ascii" and extras "._-": "j.doe" passes, while "j doe" and "jdoe!" are marked
	 * "notValid", because space and '!' are in neither set. The loop does not stop at the first
	 * bad char.
	 */
	private void validateChars(User user, String id, String charset, String extraValidChars, UserState state, boolean required){
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "validateChars", new Object[] {user, id, extraValidChars, state, new Boolean(required)} ); 
		}
		try{      
			
            String attribute =(String) user.get(id);
            if (attribute != null) {
                attribute = attribute.trim();
            }
            if (attribute == null) {
                attribute = "";
            }
            if (attribute.equals("")&&required) {
                if (logger.isLogging(110) ){            
                    logger.text (110,  "validateChars",
                    "attribute " + id + " is null and required" );
                }
                state.setState(id, "isEmpty");
                if (isLog){
                    logger.exit(112, "validateChars");
                }
                return;
            }
            if ((required == false) && (attribute.length() == 0)) {
                if (isLog){
                    logger.exit(112, "validateChars");
                }
                return;
            }

            for (int i = 0; i < attribute.length(); i++) {
                char aChar = attribute.charAt(i);

                boolean passedPrimaryValidation = false;
                if (charset.equals ("ascii")) {
                    if ((ALPHA.indexOf (aChar) != -1) || (NUMERIC.indexOf(aChar) != -1)) {
                        passedPrimaryValidation = true;
                    } 
                } else {
                    // Each UTF-16 unit is tested on its own, so a character stored as a surrogate
                    // pair fails here unless the extras include its halves.
                    passedPrimaryValidation = Character.isLetterOrDigit(aChar);
                }

                if (!passedPrimaryValidation) {
                    char[] data = {aChar};
                    String temp = new String(data);
                    int index = extraValidChars.indexOf(temp);
                    if (index == -1) {
                        state.setState(id, "notValid");
                    }
                }
            }
		}catch( Exception e){
			if (logger.isLogging(110) ){
				logger.text (110, "validateChars",  "Exception", e);
			}
		}
		if (isLog){
			logger.exit(112, "validateChars");
		}
	}
	
	private void validateMail (User user, UserState state, boolean required){
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "validateMail", new Object[] {user,  state, new Boolean(required)} ); 
		}
		try{
			String eMail = (String)user.get (iMail);
			if (eMail != null) {
				eMail = eMail.trim();
			}
			if (eMail == null) {
				eMail = "";
			}

			if (logger.isLogging(110) ){
				logger.text (110, "validateMail", "VALUE: " + eMail );
			}   
			
			if (eMail.equals("")&&required) {
				state.setState(iMail, "isEmpty");    
				if (isLog){
					logger.exit(112, "validateMail");
				}
				return;
			}
			if ((required == false) && (eMail.length() == 0)) {
				if (isLog){
					logger.exit(112, "validateMail");
				}     
				return;
			}
						   
			int pos = eMail.indexOf (MAIL_AT);
			// pos <= 0 covers both a missing '@' (-1) and a leading one (0).
			if (pos <= 0 || (pos == (eMail.length()-1))){
				if ( logger.isLogging(110) )
					logger.text (110, "validateMail", "e-mail address not valid");
				state.setState(iMail, "notValid");
			}else{
				//check for second '@'sign in the mail address
				if(eMail.indexOf (MAIL_AT, (pos+1)) != -1){
					if ( logger.isLogging(110) )
							logger.text (110, "validateMail", "e-mail address not valid");
					state.setState(iMail, "notValid");
				}else{
					if ( logger.isLogging(110) )
						logger.text (110, "validateMail", "e-mail address valid");    
					if (isLog){
						logger.exit(112, "validateMail");
					}   
					return;
				}   
			}
		}catch(Exception e){
			if ( logger.isLogging(110) ){
				logger.text (110, "validateMail",  "Exception",e );
			}
		}
		if (isLog){
			logger.exit(112, "validateMail");
		}
	}
	
	/**
	 * Lengths are measured after trimming, and only the first matching branch sets a state.
	 * Example with min 3 and max 60: "  ab " trims to "ab" and is marked "toShort", while a
	 * 61-char value is marked "toLong".
	 */
	private void validateStringLength(User user, String id, int minLength, int maxLength, UserState state, boolean required) {
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "validateStringLength", new Object[] {user, id, new Integer(minLength), new Integer(maxLength), state, new Boolean(required)} ); 
		}  
		try {
			String attribute = (String)user.get(id);
			if (attribute != null) {
				attribute = attribute.trim();
			}
			if (attribute == null) {
				attribute = "";
			}
			// An empty required value is marked "isEmpty" and skips the min/max checks.
			if (attribute.equals("")&&required) {   
				if (logger.isLogging(110) ) {
					logger.text (110,  "validateStringLength", 
                    "attribute " + id + " is null and required" );
				}
				state.setState(id, "isEmpty");
			} else if ((attribute.length() == 0)&&required) {
				state.setState(id, "isEmpty");
			} else if ((attribute.length() == 0)&&(!required)) {				
				//ignore
				return;				
			} else if (attribute.length() < minLength) {
				state.setState(id, "toShort");
			} else if ((attribute.equals("")) && (minLength>0)) {
				state.setState(id, "isEmpty");
			} else if (attribute.length() > maxLength) {
				state.setState(id, "toLong");
			}
		}
		catch( Exception e){
			if ( logger.isLogging(110) ) {
				logger.text (110, "validateStringLength", "Exception",e );
			}
		}
		if (isLog){
			logger.exit(112, "validateStringLength" );
		}
	}

	/** Validates the user passwod.
	* This method only evaluates the User object field 
	* and returns the name of the fields that are invalid. 
	*
	* @param validateUser the bean containing the user input fields
	* @param userState existing invalid fields, can be null
	* @return the state holding the invalid fields
	* @see UserState
	*/
	public UserState validatePwd(User validateUser, UserState userState ){
		boolean isLog = logger.isLogging(112);
		if (isLog){
			logger.entry (112, "validateStringLength", new Object[] {validateUser,userState} ); 
		}  
		// With a null state a new one is made; otherwise results are added to the state passed in,
		// such as the one validate returned, and that same object is returned.
		if (userState == null) {
			userState = new UserState();
		}

		// Only the exact token "PASSWORD" in the required list makes an empty password fail.
		if (reqAttributes.contains("PASSWORD")) {
			validateStringLength(validateUser, iPassword, password_min, password_max, userState, true);

			validateChars(validateUser, iPassword, password_chars, password_extra_chars, userState, true);
		} else {
			validateStringLength(validateUser, iPassword, password_min, password_max, userState, false);

			validateChars(validateUser, iPassword, password_chars, password_extra_chars, userState, false);
		}

		if (isLog){
			logger.exit(112, "validateStringLength", userState);
		}
		return userState;
	}
}
