package com.ibm.websphere.personalization.ui;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * A simple abstraction to represent a user.  Since authentication and identity
 * are outside of the scope of Personalization, a user is a string that can
 * unequivocally be used to identify a unique participant in the Personalization
 * framework.  Presumably (not naturally) this user is related to some underlying 
 * concept of security or some other control object with significance to that
 * participant within the host system.
 * <p>
 * User objects are intended to be full and appropriate 
 * {@link java.io.Serializable} citizens in an application server and to
 * contain only non-transient members.
 * <p>
 * User objects are tightly controlled to ensure valid persistent formats and 
 * correct string formats.
 */
public class PznUser implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication" +
                                            " or disclosure restricted by GSA ADP Schedule Contract with" +
                                            " Example Corp.";
                                    
	/**
	 * Non-null and not blank for constructed instances. Java deserialization bypasses the
	 * constructor, so that check does not run on deserialized copies.
	 */
	private String _uniqueName;
	
	/**
	 * A data format exception specific to the User and its formatting.
	 */
	public static class UserFormatException extends RuntimeException {
		/**
		 * Unchecked, so the throws clause on valueOf does not force callers to catch it.
		 */
		public UserFormatException(String message_){
			super(message_);
		}
	}//~ class UserFormatException
	/**
	 * Create a user identified by uniqueName.
	 * @param uniqueName_ the unique, non-empty identifier of the user
	 */
	public PznUser (String uniqueName_){
		// The blank test trims, but the untrimmed value is stored. " u1 " and "u1" are therefore
		// different users. Blank input also raises NullPointerException.
		if (uniqueName_ == null || uniqueName_.trim().length() == 0)
			throw new NullPointerException("All user parameters must be non-null and non-empty");
		_uniqueName = uniqueName_;
	}//^ PznUser(String)
	
	/**
	 * @return Returns the userid.
	 */
	public String getUniqueName() {
		return _uniqueName;
	}
	
	/**
	 * Returns the user's uniqueName in a string form suitable for
	 * persistent storage.
	 * @return a string form of this user for persistent storage.
	 * @see PznUser#valueOf(String)
	 */
	public String toSerializedString(){
		// Equal to getUniqueName(), so valueOf(toSerializedString()) rebuilds a user with the same
		// name.
		return _uniqueName;
	}//^ toSerializedString()
	
	
	/**
	 * Returns an instance of a user whose SerializedString form is the same as
	 * the parmater string, or null if the input was null or blank.
	 * @param serializedString
	 * @return the user, or null for null or blank input
	 * @throws UserFormatException if the string format does not match the 
	 *         format used by string serialization.
	 */
	public static PznUser valueOf(String serializedString)
	throws UserFormatException {
		try{
			// Unlike the constructor, null or blank input yields null rather than an exception.
			if (serializedString == null || serializedString.trim().length() == 0)
				return null;
			
			try {
			return  new PznUser(serializedString);
			}catch (NullPointerException npX){
				// Reports constructor rejections as a format error instead of a
				// NullPointerException.
				throw new UserFormatException(npX.getMessage());
			}
		}catch (NoSuchElementException nseX){
			throw new UserFormatException("Not a properly formatted user object " +
				"\"" + serializedString +"\"");
		}
	}//^valueOf(String)

	public String toString(){
		// For name "u1" this gives "[PznUser value=u1]".
		return "[PznUser"+" value="+toSerializedString()+"]";
	}//^toString
} //~ class PznUser
