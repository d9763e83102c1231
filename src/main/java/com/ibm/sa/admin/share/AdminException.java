/*
 * Represents an admin error in one of three forms: a catalog message (prefix, code, severity and
 * format arguments), a multiple exception whose nested AdminExceptions sit in saErrorArgs under a
 * null code, or a plain numeric code with an optional bad parameter and value. getMessage(Locale)
 * chooses the form from saErrorCode and saErrorArgs. A catalog message is looked up in the
 * ErrorStrings bundle and formatted, and a severity marker is spliced in. A multiple exception
 * joins a header and each nested message. The prepend, append and indexed-get methods work only on
 * the multiple form and throw NOT_MULTIPLE otherwise.
 */
package com.ibm.sa.admin.share;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class AdminException extends Exception implements Serializable{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Widgets, 5724-E76 and 5724-E77, (C) Copyright Acme Widgets 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets";

	/**
	 * Numeric code, set only by the int constructors and setCode; the catalog fields stay null for
	 * those instances.
	 */
	int code;
	String
		badparm = null,
		badvalue = null;

	/**
	 * Severity levels; getErrorType ranks ERROR above WARNING above INFO when combining nested
	 * exceptions.
	 */
	public static final int NOERROR = 0, ERROR = 1, WARNING = 2, INFO = 3;

	/**
	 * ERROR is the default only for the int constructors; catalog constructors without a type
	 * argument set INFO.
	 */
	int saErrorType = ERROR;
	String saErrorCode = null;
	/**
	 * In the catalog form these are MessageFormat arguments; in the multiple form every element
	 * must be an AdminException, because the methods here cast them.
	 */
	Vector saErrorArgs = null;
	String saErrorPrefix = null;

	// A multiple exception has no error code and keeps its nested exceptions in saErrorArgs.
	public boolean isMultiple(){
		if(saErrorCode == null && saErrorArgs != null)
			return true;
		return false;
	}

	/**
	 * Inserts at index 0 so this exception is rendered first; on a non-multiple instance it
	 * throws, passing this exception's US-English message as the argument.
	 */
	public void prependAdminException( AdminException pAdminException ) throws AdminException{
		if(saErrorCode == null && saErrorArgs != null){
			saErrorArgs.add( 0, pAdminException );
		}else{
			Object mErrorArgs[] = new Object[1];
			mErrorArgs[0] = getMessage( Locale.US );
			throw new AdminException( "SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR );
		}
	}

	public void appendAdminException( AdminException pAdminException ) throws AdminException{
		if(saErrorCode == null && saErrorArgs != null){
			saErrorArgs.add( pAdminException );
		}else{
			Object mErrorArgs[] = new Object[1];
			mErrorArgs[0] = getMessage( Locale.US );
			throw new AdminException( "SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR );
		}
	}

	public String getErrorCode(){
		return this.saErrorCode;
	}

	/**
	 * Returns zero for any non-multiple instance, even one that holds format arguments.
	 */
	public int getSize(){
		if(saErrorCode == null && saErrorArgs != null)
			return saErrorArgs.size();
		return 0;
	}

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to getSize()-1.
	 */
	public AdminException getAdminException( int pIndex ) throws AdminException{
		if(saErrorCode == null && saErrorArgs != null){
			return (AdminException)saErrorArgs.get( pIndex );
		}else{
			Object mErrorArgs[] = new Object[1];
			mErrorArgs[0] = getMessage( Locale.US );
			throw new AdminException( "SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR );
		}
	}

	public Vector getErrorArgs(){
		return this.saErrorArgs;
	}

	/**
	 * A multiple exception reports its worst nested severity. For example, nested WARNING, INFO
	 * and ERROR give ERROR, and WARNING with INFO gives WARNING. An empty one gives INFO.
	 */
	public int getErrorType(){
		if(saErrorCode == null && saErrorArgs != null){
			int mErrorType = AdminException.INFO;
			for(int mI = 0 ; mI < saErrorArgs.size() ; mI++ ){
				switch( ((AdminException)saErrorArgs.get( mI )).getErrorType() ){
					case ERROR:
						mErrorType = AdminException.ERROR;
						break;
					case WARNING:
						if( mErrorType == AdminException.INFO ) mErrorType = AdminException.WARNING;
						break;
					// INFO and any other value leave the running result unchanged.
					default:
				}
			}
			return mErrorType;
		}
		return this.saErrorType;
	}

	public String getMessage(){
		return getMessage( Locale.getDefault() );
	}

	public String getMessage( Locale pLocale ){

		// Instances from the int constructors have neither field set, so they return their fixed
		// Exception message.
		if( saErrorCode == null && saErrorArgs == null ) return super.getMessage();

		if( saErrorCode == null ){
			StringBuffer mSB = new StringBuffer();

			// The header comes from catalog code MULTIPLE with the INFO type, so it carries the
			// "I:" marker.
			mSB.append( new AdminException( "SAERROR", "MULTIPLE" ).getMessage( pLocale ) );
			mSB.append( System.getProperty( "line.separator" ) );

			for(int mI = 0 ; mI < saErrorArgs.size() ; mI++ ){
				mSB.append( ((AdminException)saErrorArgs.get( mI )).getMessage( pLocale ) );
				mSB.append( System.getProperty( "line.separator" ) );
			}
			return mSB.toString();
		}

		// getString throws MissingResourceException when saErrorCode has no entry in this bundle.
		ResourceBundle mProperties = ResourceBundle.getBundle( "com.ibm.sa.ErrorStrings", pLocale );
		String mErrorMessage = null;
		String mErrorSuffix = null;

		switch( saErrorType ){
			case( ERROR ):
				mErrorSuffix = "E:";
				break;
			case( WARNING ):
				mErrorSuffix = "W:";
				break;
			case( INFO ):
				mErrorSuffix = "I:";
				break;
			default:
				break;
		}

		if (saErrorArgs == null) {
			// Formatting runs even with no arguments, so quoting in the catalog text is handled
			// the same way as in the argument case.
			mErrorMessage = MessageFormat.format( mProperties.getString( saErrorCode ), new Object[0] );
		} else {
			mErrorMessage = MessageFormat.format( mProperties.getString( saErrorCode ), saErrorArgs.toArray( new Object[0] ) );
		}
		// The marker goes after the first four characters of the catalog text. For example, prefix
		// "SARE" and text "1234 Done" give "SARE1234I: Done". The text must be at least four
		// characters long, or substring throws.
		return new String( saErrorPrefix + mErrorMessage.substring( 0, 4 ) + mErrorSuffix + mErrorMessage.substring( 4 ) );
	}

	public AdminException( String pSAPrefix, String pErrorCode ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
	}

	public AdminException( String pSAPrefix, String pErrorCode, int pErrorType ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
	}

	/**
	 * The wrapped exception's message, a line separator and its stack trace become one argument,
	 * which the catalog text can show as {0}.
	 */
	public AdminException( String pSAPrefix, String pErrorCode, Exception pException, int pErrorType ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		saErrorArgs = new Vector();

		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace( new PrintWriter( mStackTrace ) );

		StringBuffer mMsg = new StringBuffer();

		mMsg.append( pException.getMessage() );
		mMsg.append( System.getProperty( "line.separator" ) );
		mMsg.append( mStackTrace.toString() );

		saErrorArgs.add( mMsg.toString() );
	}

	/**
	 * Same capture as the constructor above, but with INFO severity.
	 */
	public AdminException( String pSAPrefix, String pErrorCode, Exception pException ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
		saErrorArgs = new Vector();

		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace( new PrintWriter( mStackTrace ) );

		StringBuffer mMsg = new StringBuffer();

		mMsg.append( pException.getMessage() );
		mMsg.append( System.getProperty( "line.separator" ) );
		mMsg.append( mStackTrace.toString() );

		saErrorArgs.add( mMsg.toString() );
	}

	/**
	 * The captured trace is appended after the caller's arguments. With two arguments, for
	 * example, it is placeholder {2}.
	 */
	public AdminException( String pSAPrefix, String pErrorCode, Object pErrorArgs[], Exception pException, int pErrorType ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		// The array is copied into a new Vector; a null array makes Arrays.asList throw
		// NullPointerException.
		saErrorArgs = new Vector( Arrays.asList( pErrorArgs ) );

		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace( new PrintWriter( mStackTrace ) );

		StringBuffer mMsg = new StringBuffer();

		mMsg.append( pException.getMessage() );
		mMsg.append( System.getProperty( "line.separator" ) );
		mMsg.append( mStackTrace.toString() );

		saErrorArgs.add( mMsg.toString() );
	}

	/**
	 * A null code with arguments produces the multiple form, so the arguments must then all be
	 * AdminExceptions.
	 */
	public AdminException( String pSAPrefix, String pErrorCode, Object pErrorArgs[], int pErrorType ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		saErrorArgs = new Vector( Arrays.asList( pErrorArgs ) );
	}

	public AdminException( String pSAPrefix, String pErrorCode, Object pErrorArgs[] ){
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
		saErrorArgs = new Vector( Arrays.asList( pErrorArgs ) );
	}

	public AdminException( int code )
	{
		super("AccessMgr Exception occured. Interrogate the exception code.");
		this.code = code;
	}

	public AdminException( int code, String msg )
	{
		super(msg);
		this.code = code;
	}

	/**
	 * The bad parameter and value are kept only for the getters; getMessage does not use them.
	 */
	public AdminException( int code, String badparm, String badval )
	{
		super("AccessMgr Exception occured. Interrogate the exception code and parms if applicable.");
		this.code = code;
		this.badparm = badparm;
		this.badvalue = badval;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode( int code )
	{
		this.code = code;
	}

	public String getBadParm()
	{
		return badparm;
	}

	public void setBadParm( String parm )
	{
		badparm = parm;
	}

	public String getBadValue()
	{
		return badvalue;
	}

	public void setBadValue( String val )
	{
		badvalue = val;
	}
}
