package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 *  <p> Error for exceptions resulting from the activity itself. Usually an
 *  error in the setup, more than anything else.
 *
 **/

public class PersonalizationException extends Exception implements Serializable {
	private static final String COPYRIGHT =
	  "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
	  "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or " +
	  "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String copyright="Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
 
	//--- Error types
	public static final int ERROR=0;
	/**
	 * These are the values for errorType. Constructors that do not set it leave 0, which equals
	 * ERROR.
	 */
	public static final int WARNING=1;
	public static final int INFORMATION=2;
	
	protected String errorKey;  
	protected int errorType;  
	protected String[] msgArguments;
 
	/** This exception should be thrown when there is a problem with
	 * executing the activity itself. This will include GET errors
	 * and other processing errors.
	 *
	 * The parameters should be a key to the resource bundle
	 **/ 
	public PersonalizationException() {
		// Uses a fixed key as the message and leaves msgArguments null, so getMessage returns that
		// key unformatted.
		super("E9_UnknownErrorMessage");
		this.errorKey = null;
		this.errorType = ERROR;
	}        
	
    public PersonalizationException(String anErrorKey) {	  
    	super(anErrorKey);         
    	this.errorType=ERROR;         
    	this.errorKey=anErrorKey;
    	// An empty argument array still makes getMessage run the text through MessageFormat, so
    	// single quotes in the key are taken as quoting and dropped.
    	this.msgArguments= new String[0];
 	}  
    
    public PersonalizationException(int anErrorType, String anErrorKey) {         
    	this(anErrorKey);         
    	this.errorType=anErrorType;
	}
        
    public PersonalizationException(String anErrorKey, String[] msgArgs) {
    	this(anErrorKey);         
    	this.errorKey=anErrorKey;         
    	this.msgArguments=msgArgs;
	}      
    
    public PersonalizationException(String anErrorKey, String[] msgArgs,
    		Throwable t) {         
    	super(anErrorKey, t);     
    	this.errorKey=anErrorKey;
    	this.msgArguments=msgArgs;
	}
      
    public PersonalizationException(int anErrorType, String anErrorKey, String[] msgArgs) {         
    	super(anErrorKey);         
    	this.errorType=anErrorType;         
    	this.errorKey=anErrorKey;
    	this.msgArguments=msgArgs;
	}
       
    public PersonalizationException(String s, Throwable t) {
    	super(s, t);
    }
     
    /**
     * The message is taken from t, errorKey stays null and errorType stays 0.
     */
    public PersonalizationException(Throwable t) {
    	super(t);
    }

    /**
     * With arguments, the message text is a MessageFormat pattern, so "Rule {0} failed" with
     * {"r1"} gives "Rule r1 failed". Null arguments return the text as is.
     */
    public String getMessage()	{ 
     	if (this.msgArguments==null) 
     		return super.getMessage();
     		
    	// If there is a base message, then format it. 
     	if (super.getMessage() != null) { 
     		return MessageFormat.format(super.getMessage(), msgArguments);
		}
        
        // No base message, just return null.
        return null;  
      } 


    public String getLocalizedMessage()	{
    	return getMessage();
    }


    public String getErrorKey()	{
    	return errorKey;   
    }

    public int getErrorType() {
         return errorType;  
    }
 
    public void setErrorKey(String newErrorKey)	{ 
    	errorKey = newErrorKey;
    }
    
    public void setErrorType(int newErrorType) {
    	this.errorType = newErrorType;  
    }
 
    public String[] getMessageArgs() {
    	return msgArguments;   
    }

}	 // PersonalizationException
