package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * The PersonalizationException is an exception type capable of carrying an error
 * string and an integer error code. All personalization exceptions belong to this
 * class or its subclasses.
 */
public class PersonalizationException extends Exception implements Serializable {
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private final static String	  copyright =
	  "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n© Copyright Example Corp.  2001, 2002";
	  
  /**
   * Definition of the error level for the return code Error  
   */
  public static final int ERROR = 0;

  /**
   * Definition of the error level for the return code Warning  
   */
  public static final int WARNING = 1;

  /**
   * Definition of the error level for the return code Informational  
   */
    public static final int INFORMATION = 2;

  	/** Error key for this exception. */
  	protected String errorKey= null;


  	/** Error type for this exception. */
  	protected int errorType = ERROR;
  	

  	/** Arguments in ErrorMessage*/	
	protected String msgArguments[]; 
    
  /** 
   * Constructor with an unknown error message key. 
   */
  public PersonalizationException() { 
    // This fixed key becomes the message, while errorKey and msgArguments stay null, so getMessage
    // returns it unformatted.
    super("E9_UnknownErrorMessage"); 
    errorKey= null; errorType = ERROR;}

  /** 
   * Constructor which takes an errorKey. 
   * 
   * @param anErrorKey the key to look up in the error bundle
   */
  public PersonalizationException(String anErrorKey) {
    super(anErrorKey);
      errorType = ERROR;
    errorKey= anErrorKey;
    // An empty array rather than null sends getMessage through MessageFormat.format, so quotes and
    // braces in the text act as format syntax; "can't" comes back as "cant".
    msgArguments = new String[0] ;
  }

   /** 
	* Constructor which takes an errorKey and a TYPE.
	*  
	* @param anErrorType the type of the error
	* @param anErrorKey the key to look up in the error bundle
	*/
   public PersonalizationException(int anErrorType, String anErrorKey) {
     this(anErrorKey);
     // Set after this(anErrorKey), which forces ERROR. The reverse order would lose the given
     // type.
     errorType = anErrorType;      
   }

		/** 
		* Constructor which takes an errorKey.  The message arguments are formatted
        * into the error message using MessageFormat.format with the default Locale to
         * build the representation of error message.
		*  
		* @param anErrorKey the key to look up in the error bundle
		* @param msgArgs the array of parameters to be used by the ErrorMessage while formatting
		*/
			public PersonalizationException(String anErrorKey, String[] msgArgs) { 
			this(anErrorKey);
			// Replaces the empty array set by this(anErrorKey). A null msgArgs brings back plain,
			// unformatted messages.
			errorKey= anErrorKey ;
			msgArguments = msgArgs;
			}
            
            /** 
             * Constructor which takes an errorKey with cause.
             * The message arguments are formatted
             * into the error message using MessageFormat.format with the default Locale to
             * build the representation of error message.
             * 
             * @param anErrorKey resource key of error
             * @param msgArgs formatting argument
             * @param cause incoming exception
             */
            public PersonalizationException( String anErrorKey, String[] msgArgs, Throwable cause ) { 
            	// errorType keeps its field default, ERROR.
            	super(anErrorKey, cause);
            	errorKey= anErrorKey ;
				msgArguments = msgArgs;
            }

		/** 
		 * Constructor which takes an errorKey.
		 *  
		 * @param anErrorType the type of the error
		 * @param anErrorKey the key to look up in the error bundle
		 * @param msgArgs arguments to invoke MessageFormat.format
		 */
        public PersonalizationException(int anErrorType, String anErrorKey, String[] msgArgs) {
			super( anErrorKey );
            errorType = anErrorType;  
			errorKey= anErrorKey ;
			msgArguments = msgArgs;
        } 

  /**
   * Constructor with error message.
   * @param message message for exception
   * @param cause incoming exception
   */
  public PersonalizationException(String message, Throwable cause) {
    // Here the message is plain text: errorKey and msgArguments stay null, so getMessage returns
    // it without formatting.
    super(message, cause);
  }
  
  /**
   * Constructor with cause.
   * @param cause incoming exception
   */
  public PersonalizationException(Throwable cause) {
    // Throwable sets the message to cause.toString() when the cause is non-null.
    super(cause);
  }
    
  /** 
   * Returns the "message" associated with this throwable. 
   * Overrides {@link Exception#getMessage}.
   * If message arguments are present, they are formatted into the message
   * using MessageFormat.format.
   *
   * @return the string rendition of the error code 
   */
  public String getMessage() {
                
    if ( msgArguments == null ) {
        return super.getMessage() ;
        } else {
       	// With arguments present but no base message, null is returned, because MessageFormat
       	// cannot take a null pattern.
       	if( super.getMessage()!= null )
          return MessageFormat.format( super.getMessage(), msgArguments ) ;
        }
       	return null;
        } 
  /** 
	* Gets the "message" associated with this throwable. 
	* Overrides {@link Exception#getLocalizedMessage}.
	*
	* @return the string rendition of the error code 
	*/
	public String getLocalizedMessage() {
       // Same text as getMessage, which formats with the default locale rather than a caller-given
       // one.
       return getMessage();
	}


  /** 
   * Gets the errorKey associated with this throwable, which may be used to retrieve a string
   * from the appropriate property file.
   *
   * @return the string rendition of the error code 
   */
  public String getErrorKey() { return errorKey; }

  /** 
   * gets the error type of this exception
   *
   * @return int error type code
   */
  public int getErrorType() { return errorType; }

  /** 
    * sets the errorKey associated with this exception.
    *
   * @param newErrorKey returned from getErrorKey
   */
  public void setErrorKey(String newErrorKey) {this.errorKey= newErrorKey; }

	/** 
	  * sets the error type of this exception
	  *
	  * @param newErrorType one of ERROR, WARNING, and INFORMATION 
	  */
	public void setErrorType( int newErrorType ) {this.errorType = newErrorType;}	


	/** 
	  * gets the message arguments associated with this exception
	  *@return String[] the message arguments associated with this exception
		*/
	public String[] getMessageArgs() {
	  return msgArguments;
	} 

}
