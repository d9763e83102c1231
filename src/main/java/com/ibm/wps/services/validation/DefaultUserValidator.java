package com.ibm.wps.services.validation;

import com.ibm.portal.puma.User;
import com.ibm.portal.puma.UserState;
import com.ibm.portal.puma.UserValidator;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.um.GetRequiredAttributesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  Default validator for PUMA User class (Maps to the LDAP Person Object Class
 * on the LDAP server).  This is not necessarily representative of the LDAP
 * server, so improper usage can cause unexpected errors.
 */

public class DefaultUserValidator implements UserValidator {
	
	private static final String COPYRIGHT = 
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

	// logger
	private static final Logger cLogger =
		LogManager.getLogManager().getLogger(DefaultUserValidator.class);

	// validation Prefix
	private static final String PREFIX = "puma.";
	
	// Handles chars that can be added to names above and beyond the characters A-Z and a-z and 0-9.
	private static final String POSTFIX_EXTRA = ".extra_chars";
	
	// handles minimum lenght
	private static final String POSTFIX_MIN = ".min";

	// handles maximum length
	private static final String POSTFIX_MAX = ".max";
	
	// handling encoding.
	private static final String POSTFIX_ENCODING 	= ".charset";
	
	// indicates alphabetic values
	private static final String ALPHA = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	// indicates numeric values
	private static final String NUMERIC = "0123456789";
	
	// mail char
	private static final String MAIL_AT = "@";

	// maximum number of characters.
	private static final int maxChars = 255;
	
	// ******************************** Base Attributes ****************************
	private List iReqAttributes = new ArrayList();
	
	// all your standard ldap attributes are here.  Default Validator is there to help
	// you along.  Should you want to add new attributes you need to specify which
	// attribute you would like to use.
	private Map iValidationObjects = new HashMap(maxChars);
	
	// ******************************* LDAp specific attributes *******************
	private String iGiven_Name = "givenName"; 		// property field name of your Given name attribute
	private String iSN = "sn";								// property field name of your Surname
	private String iPassword = "userPassword"; 	// property field name of your Password
	private String iMail = "ibm-primaryEmail";						// property field name of your eMail
	private String iUid = "uid";								// property field name of your Uid
		
	// ******************************* LDAP Attribute size restrictions ************
	private int cn_min = 1; 									// Minimum length of cn 
	private int cn_max = 60;											// Maximum length of your cn
	private int given_name_min = 1;							// Minimum length of given_names
	private int given_name_max = 60;									// Maximum length of your given_name
	private int sn_min = 1;									// Minimum length of surname 
	private int sn_max = 60;									// Maximum length of your surname
	private int uid_min = 1;									// Minimum length of uid
	private int uid_max = 60;									// Maximum length of your uid
	private int password_min = 1;							// Minimum length of password
	private int password_max = 60;									// Maximum length of your password
	private int mail_min = 1;									// Minimum length of eMail
	private int mail_max = 60;									// Maximum length of your eMail
	private boolean iCheckPassword;							// default check your password
		
	// ******************************** Extra Characters ****************************
	private String uid_extra_chars 			= "._-";
	private String password_extra_chars 	= "._-";
	private String given_name_extra_chars	= null;
	private String sn_extra_chars				= null;
	private String mail_extra_chars 			= null;
	private String cn_extra_chars 	        = null;
	
	//************************* Character Encoding ********************************
	private String uid_encoding				= "ascii";				// Defaulted to ascii
	private String given_name_encoding		= "unicode";
	private String password_encoding		= "ascii";				// Defaulted to ascii
	private String sn_encoding              = "unicode";
	private String mail_encoding            = "unicode";
	private String cn_encoding              = "unicode";

	// ******************************* Constructor *********************************
	public DefaultUserValidator() {

		// Configuration is read at construction, so the validator is ready without a separate init
		// call.
		super();
		init();
		return;
	}

	// ******************************* init ******************************************
	// this sets up all of the default variables needed for validation.  If you need
	// something changed, this is where to change it. Make sure to review puma.properties
	// file for changes that the default validator will recognize.
	public void init() {

		boolean tracing = cLogger.isLogging(112);
		if (tracing) {
			cLogger.entry(112, "init");
		}

		// Every failure inside this try, including a missing /config/puma.properties or a
		// non-numeric length, ends in the catch below. Fields assigned before the failure keep
		// their new values there.
		try {
			InputStream is =
				this.getClass().getResourceAsStream("/config/puma.properties");

			Properties properties = new Properties();
			try {
				properties.load(is);
			} finally {
				if (is != null) {
					is.close();
				}
			}

			
			// retrieve ldap attribute naming
			iGiven_Name			= properties.getProperty("puma.givenname","givenName");
			iSN 				= properties.getProperty("puma.sn","sn");
			iPassword 			= properties.getProperty("puma.userpassword","userPassword");
			iMail 				= properties.getProperty("puma.mail","ibm-primaryEmail");
			iUid 				= properties.getProperty("puma.UID","uid");
				
			// retrieve character length configuration
			uid_min 			= Integer.parseInt(properties.getProperty("puma.UID.min","-1"));
			uid_max			 	= Integer.parseInt(properties.getProperty("puma.UID.max","-1"));
			given_name_min		= Integer.parseInt(properties.getProperty("puma.GIVEN_NAME.min","-1"));
			given_name_max		= Integer.parseInt(properties.getProperty("puma.GIVEN_NAME.max","-1"));
			sn_min				= Integer.parseInt(properties.getProperty("puma.SN.min","-1"));
			sn_max				= Integer.parseInt(properties.getProperty("puma.SN.max","-1"));
			password_min		= Integer.parseInt(properties.getProperty("puma.PASSWORD.min","-1"));
			password_max		= Integer.parseInt(properties.getProperty("puma.PASSWORD.max","-1"));
			mail_min	 		= Integer.parseInt(properties.getProperty("puma.MAIL.min","-1"));
			mail_max		 	= Integer.parseInt(properties.getProperty("puma.MAIL.max","-1"));
			
			// retrieve character encoding information.
			uid_encoding		= getEncoding(properties.getProperty("puma.UID.charset","ascii"));
			given_name_encoding	= getEncoding(properties.getProperty("puma.GIVEN_NAME.charset","unicode"));
			sn_encoding			= getEncoding(properties.getProperty("puma.SN.charset","unicode"));
			mail_encoding		= getEncoding(properties.getProperty("puma.MAIL.charset","unicode"));
			password_encoding	= getEncoding(properties.getProperty("puma.PASSWORD.charset","ascii"));

			// check password
			iCheckPassword = properties.getProperty("default.validator.handlepassword","false").equals("true");

			// may have to redefine Extra characters
			String chars_temp = properties.getProperty(PREFIX + "UID" + POSTFIX_EXTRA);
			// UID and password keep their built-in extra characters when the property is absent.
			// The given name, surname and mail values below become null instead.
			if ((chars_temp != null)) {
					
				uid_extra_chars = chars_temp;
			}

			chars_temp = properties.getProperty(PREFIX + "PASSWORD" + POSTFIX_EXTRA);
			if ((chars_temp != null)) {
					
				password_extra_chars = chars_temp;
			}
			
			given_name_extra_chars	= properties.getProperty(PREFIX + "GIVEN_NAME" + POSTFIX_EXTRA);
			sn_extra_chars			= properties.getProperty(PREFIX + "SN" + POSTFIX_EXTRA);
			mail_extra_chars		= properties.getProperty(PREFIX + "MAIL" + POSTFIX_EXTRA);

			// given name and surname together may not exceed 255 characters.
			if ((given_name_max + sn_max) > 255) {
				
				given_name_max = 127;
				sn_max		   = 127;
			}
				
			if (password_max > 255) {
				password_max = 255;
			}

			if (mail_max > 255) {
				mail_max = 255;
			}
			
			if (uid_max > 255) {
				uid_max = 255;
			}
			
			// retrieve user dependent attributes
			GetRequiredAttributesCommand cmd = new GetRequiredAttributesCommand();
			try {
				cmd.execute();
				iReqAttributes = cmd.getResult();
			}
			catch(CommandFailedException cexc) {
				if(cLogger.isLogging(112))
					cLogger.text(112, "DefaultUseralidator", "Exception received during Required attribute call " + cexc.getMessage());
					
				// get default attributes from file
				String attributes = properties.getProperty("puma.requiredUserAttributes");
	
				// Reading all the new attribute
				StringTokenizer st = new StringTokenizer(attributes,",");
				while(st.hasMoreTokens()) {
			
					// Tokens are not trimmed, so "uid, sn" yields " sn". That token matches none
					// of the configured names, so it takes the generic branch below.
					iReqAttributes.add(st.nextToken());
				}												
			}
			
			if(cLogger.isLogging(112))
				cLogger.text(112, "DefaultUserValidator", "requiredattributes= " + iReqAttributes);
					
			// Only attributes named in the required list get a validation entry, and the match is
			// an exact, case-sensitive equals against the configured names.
			for(int i = 0; i < iReqAttributes.size(); i++) {
				
				String tmp = (String)iReqAttributes.get(i);
				
				if(tmp.equals(iUid)) {
					
					createValidationParameter(iUid, uid_min, uid_max, uid_extra_chars, uid_encoding);
				}
				else if(tmp.equals(iGiven_Name)) {
					
					createValidationParameter(iGiven_Name, given_name_min, given_name_max, given_name_extra_chars, given_name_encoding);
				}
				else if(tmp.equals(iSN)) {
					
					createValidationParameter(iSN, sn_min, sn_max, sn_extra_chars, sn_encoding);
				}
				else if(tmp.equals(iPassword)) {
					
					// check that is has to be checked if not disregard
					if(iCheckPassword)
						createValidationParameter(iPassword , password_min, password_max, password_extra_chars, password_encoding);
				}
				else if(tmp.equals(iMail)) {
					
					createValidationParameter(iMail, mail_min, mail_max, mail_extra_chars, mail_encoding);
				}
				else {
					
					// read information from file
					String tmp_key = PREFIX + tmp.toUpperCase();
					int tmp_min = 	Integer.parseInt(properties.getProperty(tmp_key + POSTFIX_MIN, "-1"));
					int tmp_max =	Integer.parseInt(properties.getProperty(tmp_key + POSTFIX_MAX, "-1"));
					String tmp_extra = properties.getProperty(tmp_key +POSTFIX_EXTRA);
					String tmp_encoding = properties.getProperty(tmp_key + POSTFIX_ENCODING);
					
					createValidationParameter(tmp, tmp_min, tmp_max, tmp_extra, tmp_encoding);
				}								
			}

			if (tracing) {
				
				cLogger.text(112, "init", "puma.UID.chars="+ uid_encoding);
				cLogger.text(112, "init", "puma.UID.extra_chars="+ uid_extra_chars);
				cLogger.text(112, "init", "puma.PASSWORD.extra_chars="+ password_extra_chars);
			}
		} catch (Exception ex) {
			cLogger.message(102, "init", Messages.DEFAULT_VAULES_USED_1, ex);
			
			// used default values.
			createValidationParameter(iUid, uid_min, uid_max, uid_extra_chars, "ascii");
			createValidationParameter(iGiven_Name, given_name_min, given_name_max, null, null);
			createValidationParameter(iSN, sn_min, sn_max, null, null);
			createValidationParameter(iPassword , password_min, password_max, password_extra_chars, "ascii");
			createValidationParameter(iMail, mail_min, mail_max, null, null);

			// Returning here skips the exit trace below.
			return;
		}

		if (tracing) {
			cLogger.exit(112, "init", iValidationObjects);
		}
	}
	
	// ****************************** createValidationParameter ********************
	private void createValidationParameter(String aName, int aMin, int aMax, String aExtra, String encoding_method) {
		
		if (cLogger.isLogging(112)) {
			cLogger.entry(112, "createValidationParameter()", "Attribute=" + aName + " min=" + aMin + " max=" + aMax + " extra=" + aExtra);
		}
		
		// new Validation Parameters Object.
		ValidationParameters tmp = new ValidationParameters(aName);
		
		// min can not be greater than the max
		if(aMax > -1 && aMin > aMax) {
			
			cLogger.entry(112, "createValidationParameter", "Attribute "+ aName + " Min " + aMin + " Max " + aMax);
			
			aMin = -1;
		}
		
		// Clamps to the 255-character ceiling, e.g. a configured max of 400 becomes 255.
		if(aMax > maxChars)
			aMax = maxChars; //  set the maximum number of characters allowed.
		
		if(aMin > maxChars)
			aMin = -1; // that is greater than the max number of chars allowed.
			
		tmp.setMax(aMax);
		tmp.setMin(aMin);
		
		if(encoding_method != null) {
			tmp.setVerificationEncoding(encoding_method);
		}
			
		// Null is stored as given and replaces the class default extra characters.
		tmp.setExtra(aExtra);
		// A second call for the same name replaces the earlier entry.
		iValidationObjects.put(aName, tmp);
		
		if (cLogger.isLogging(112))
			cLogger.exit(112, "createValidationParameter()");
	}
	
	
	//********************************* validate *************************************
	// Checks the characters and, where a min or max is configured, the length of
	// every configured attribute of the user.
	/*
	 * @see UserValidator#validate(User)
	 */
	public UserState validate(User validateUser) {
		
		boolean tracing = cLogger.isLogging(112);
		if (tracing) {
			cLogger.entry(112, "validate", validateUser);
		}

		UserState returnUserState = new UserState();
		
		// Attributes are visited in HashMap order, which is not defined. All results collect into
		// the one returned UserState.
		Iterator it= iValidationObjects.keySet().iterator();

		while (it.hasNext()) {
			String attributeName = (String) it.next();
			ValidationParameters attribute = (ValidationParameters) iValidationObjects.get(attributeName);
			
			if(tracing)
				cLogger.text(112, "validate", "Start Processing attribute" + attribute);
			
			// Characters are always checked with required set to true, whatever the length
			// settings are.
			Util.validateChars(validateUser, attribute.getName(), attribute.getEncoding(), attribute.getExtra(), returnUserState, true);
			
			// object without a min, max pair are ignored.
			if((attribute.getMin() > -1) || (attribute.getMax() > -1)) {
				
				Util.validateStringLength(validateUser, attribute.getName(), attribute.getMin(), attribute.getMax(), returnUserState, true);
			}

			if(tracing)
				cLogger.text(112, "validate", "End Processing attribute" + attribute);
		}
		
		if (tracing) {
			cLogger.exit(112, "validate", returnUserState);
		}
	
		return returnUserState;
	}


	// ******************************* validateMail *******************************
	// Verifies that there is exactly one @ in the mail string and that it is
	// neither the first nor the last character.
	private void validateMail(User user, UserState state, boolean required) {
			
		boolean tracing = cLogger.isLogging(112);
		if (tracing) {
			cLogger.entry(112, "validateMail", new Object[] { user, state, new Boolean(required)});
		}
			
		try {
			
			String eMail = (String) user.get(iMail);
			
			if(eMail != null)
				eMail = eMail.trim();
			
			if(eMail == null)
				eMail = "";

			if (cLogger.isLogging(110)) {
				
				cLogger.text(110, "validateMail", "VALUE: " + eMail);
			}		
		
			// if it is an empty string then check the required stuff.
			if (eMail.equals("") && required) {
				
				state.setState(iMail, "isEmpty");
				
			} else if (required || (eMail.length() != 0)) {

				int pos = eMail.indexOf("@");
				
				// has to be at least one @ and not more than 1
				// and it has to be before the last position.
				if(pos > 0 && pos < (eMail.length()-1)) {
				
					if(eMail.indexOf("@", pos+1) == -1) {
						
						// everything is fine just exit
						if (cLogger.isLogging(110))
							cLogger.text(110, "validateMail", "e-mail address valid");
						
						if (tracing) 
							cLogger.exit(112, "validateMail");

						return;
					}
					
					if (cLogger.isLogging(110))
						cLogger.text(110, "validateMail", "e-mail address not valid");
					
					state.setState(iMail, "isEmpty");
					
				} else {
	
					if (cLogger.isLogging(110))
						cLogger.text(110, "validateMail", "e-mail address not valid");
			
					state.setState(iMail, "isEmpty");
				}
			} //rest if it is not required and the field is empty everything is fine just exit.
		} catch (Exception e) {
			if (cLogger.isLogging(110))
				cLogger.text(110, "validateMail", "Exception", e);
		}
		
		if (tracing) {
			cLogger.exit(112, "validateMail");
		}
	}
		
	// ******************************* getEncoding ******************************
	// This is created so that the value returned to the calling routine is either
	// NULL or the proper text that computer can match and use (String.equals)
	private String getEncoding(String encoding) {
		
		if(encoding != null) {
			
			if(encoding.equals("ascii") || encoding.equals("unicode")) {
				
				return encoding;
			}
			
			return null;
		}
		else {
			
			return null;
		}	
	}

	// This is the Validation parameters class.  It houses the settings used to
	// validate a single attribute.
	public static class ValidationParameters {
		
		// required attributes.
		private String iName = null;
		
		// defaulted values for extra, and char_encoding
		private String iEncoding		= "unicode";
		/**
		 * createValidationParameter always calls setExtra, so on that path this default is
		 * replaced, even by null.
		 */
		private String iExtra			= "-_."; 
		/**
		 * -1 in iMax or iMin means the bound is not set.
		 */
		private int iMax						= -1;
		private int iMin						= -1;

		
		// this constructor will be the only way to instantiate this class.
		protected ValidationParameters(String aName) {
			
			iName = aName;
		}

		// ************************************ setMax *******************************
		protected void setMax(int aMax) {
			
			iMax = aMax;
		}


		// ************************************ setMin ******************************
		protected void setMin(int aMin) {
			
			iMin = aMin;
		}


		// ************************************ setVerificationEncoding *************************************
		protected void setVerificationEncoding(String aEncoding) {
			
			iEncoding = aEncoding;
		}


		// ************************************ setExtra **************************************
		protected void setExtra(String aExtra) {
			
			iExtra = aExtra;
		}

		// ****************************** getEncoding ********************************************
		protected String getEncoding() {
			
			return iEncoding;
		}

		// ****************************** getExtra ********************************************
		protected String getExtra() {
			
			return iExtra;
		}


		// ****************************** getMax *****************************************			
		protected int getMax() {
			
			return iMax;
		}



		// ************************************* getMin *****************************************
		protected int getMin() {
			
			return iMin;
		}


		// ************************************* getName ****************************************
		protected String getName() {
			
			return iName;
		}



		// ***************************************** toString ***************************
		/* (non-Javadoc) 
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			
			StringBuffer buf = new StringBuffer(maxChars);
			
			buf.append("name = ").append(iName).append("\n");
			buf.append("Extra = ").append(iExtra).append("\n");
			buf.append("Max = ").append(iMax).append("\n");
			buf.append("Min = ").append(iMin).append("\n");
			buf.append("Encoding = ").append(iEncoding).append("\n");
			
			return buf.toString();
		}
	}
}
