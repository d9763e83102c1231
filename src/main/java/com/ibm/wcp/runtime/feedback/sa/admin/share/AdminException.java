package com.ibm.wcp.runtime.feedback.sa.admin.share;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>An exception that is communicated to the admin service consumer.
 *
 */
public class AdminException extends Exception implements Serializable
{

	/**
	 * Set only by the int constructors and the setters; the SA members below stay null for those
	 * instances.
	 */
	int code;
	String badparm = null;
	String badvalue = null;

	//SA Exception Members and Constants
	public static final int NOERROR = 0;
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;
	/**
	 * The int constructors never set this, so their instances report ERROR.
	 */
	int saErrorType = ERROR;
	String saErrorCode = null;
	/**
	 * Holds message format arguments when saErrorCode is set, and child AdminExceptions when
	 * saErrorCode is null.
	 */
	Vector saErrorArgs = null;  //may contain a sub set of exceptions
	String saErrorPrefix = null;

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * <p>Determines if the admin exception is multiple.
	 *
	 * @return boolean <tt>true</tt> if the admin exception is multiple,
	 *						 <tt>false</tt> otherwise.
	 */
	public boolean isMultiple()
	{
		// An exception is multiple only when it has a null code and a non-null list. The int
		// constructors leave both null, so their instances are not multiple.
		if( (saErrorCode == null) && (saErrorArgs != null) )
			return true;
		else
			return false;
	}

	/**
	 * <p>Prepends an AdminException to the list of AdminExceptions contained
	 * within this admin exception. If the admin exception is not multiple,
	 * an AdminException with a code of SAERROR NOT_MULTIPLE will be thrown.
	 * @param pAdminException the <tt>AdminException</tt> to be prepended.
	 * @throws AdminException
	 */
	public void prependAdminException(AdminException pAdminException) throws AdminException
	{
		if( (saErrorCode == null) && (saErrorArgs != null) )
			saErrorArgs.add(0,pAdminException);
		else
		{
			Object[] mErrorArgs = new Object[1];
			// The message of this exception, always rendered in Locale.US, becomes the single
			// argument of the NOT_MULTIPLE error.
			mErrorArgs[0] = getMessage(Locale.US);
			throw new AdminException("SAERROR","NOT_MULTIPLE",mErrorArgs,AdminException.ERROR);
		}
	}

	/**
	 * <p>Appends an AdminException to the list of AdminExceptions contained
	 * within this admin exception. If the admin exception is not multiple,
	 * an AdminException with a code of SAERROR NOT_MULTIPLE will be thrown.
	 *
	 * @param pAdminException the <tt>AdminException</tt> to be appended.
	 * @throws AdminException
	 */
	public void appendAdminException(AdminException pAdminException) throws AdminException
	{
		if( (saErrorCode == null) && (saErrorArgs != null) )
			saErrorArgs.add(pAdminException);
		else
		{
			Object[] mErrorArgs = new Object[1];
			mErrorArgs[0] = getMessage(Locale.US);
			throw new AdminException("SAERROR","NOT_MULTIPLE",mErrorArgs,AdminException.ERROR);
		}
	}

	/**
	 * <p>Returns the error code of the <tt>AdminException</tt>.
	 *
	 * @return String the error code of the <tt>AdminException</tt>.
	 */
	public String getErrorCode()
	{
		return saErrorCode;
	}

	/**
	 * <p>Returns the multiplicity of exceptions associated with
	 * this admin exception.
	 *
	 * @return int the number of exceptions.
	 */
	public int getSize()
	{
		// A non-multiple exception reports 0 even when it carries format arguments.
		if( (saErrorCode == null) && (saErrorArgs != null) )
			return saErrorArgs.size();
		else
			return 0;
	}

	/**
	 * <p>Returns an AdminException at the given index.
	 *
	 * <p>Precondition: The admin exception is multiple</p>
	 *
	 * <p>Precondition: 0 <= pIndex < getSize() </p>.
	 *
	 * @param pIndex the index of the admin exception to retrieve.
	 * @return AdminException The admin exception at pIndex.
	 * @throws AdminException Occurs if the admin exception is not multiple.  AdminException
	 *					   will be an error code of SAERROR NOT_MULTIPLE.
	 */
	public AdminException getAdminException(int pIndex) throws AdminException
	{
		AdminException mAdminException = null;
		// An index outside 0..getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
		// not AdminException.
		if( (saErrorCode == null) && (saErrorArgs != null) )
			mAdminException = (AdminException)saErrorArgs.get(pIndex);
		else
		{
			Object[] mErrorArgs = new Object[1];
			mErrorArgs[0] = getMessage(Locale.US);
			throw new AdminException("SAERROR","NOT_MULTIPLE",mErrorArgs,AdminException.ERROR);
		}
		return mAdminException;
	}

	/**
	 * <p>Helper method for accessing the error arguments contained within
	 * AdminException.
	 *
	 * @return java.util.Vector List of error arguments.
	 */
	public Vector getErrorArgs()
	{
		// This is the live list, not a copy, so changes made through it alter this exception.
		return saErrorArgs;
	}

	/**
	 * <p>Returns the error type of the <tt>AdminException</tt>.
	 *
	 * <P>Valid ErrorType values are:
	 * <OL>
	 * <li>ERROR
	 * <li>WARNING
	 * <li>INFO
	 * </OL>
	 *
	 * <p>If the exception is multiple, the error type is the most severe of the types
	 * of any of the child exceptions (INFO if there are none).
	 *
	 * @return int the error type of the <tt>AdminException</tt>.
	 */
	public int getErrorType()
	{
		if( (saErrorCode == null) && (saErrorArgs != null) )
		{
			// An empty multiple exception reports INFO. ERROR outranks WARNING, which outranks
			// INFO. Nested multiples are resolved recursively, and any other type value is
			// ignored.
			int mErrorType = INFO;
			for( int mI = 0; mI < saErrorArgs.size(); mI++ )
			{
				switch(((AdminException)saErrorArgs.get(mI)).getErrorType())
				{
				case ERROR:
					mErrorType = ERROR;
					break;
				case WARNING:
					if( mErrorType == INFO )
						mErrorType = WARNING;
					break;
				case INFO:
					break;
				}
			}
			return mErrorType;
		}
		else
			return saErrorType;
	}

	/**
	 * <p>Accesses the base message of the exception with respect to the
	 * system default locale.
	 *
	 * <p>If the exception is multiple, the message is composed of a concatenation of
	 * all child exception messages.
	 *
	 * @return java.lang.String the base message of the exception with respect to the
	 *                          system default locale.
	 * @see	    java.lang.Exception#getMessage()
	 */
	public String getMessage()
	{
		return getMessage(Locale.getDefault());
	}

	/**
	 * <p>Accesses the base message of the exception with respect to the locale
	 * passed in. If passed Locale is not supported, the error message is
	 * retrieved based on the default locale.
	 *
	 * <p>If the exception is multiple, the message is composed of a concatenation of
	 * all child exception messages.
	 *
	 * @param pLocale The locale for the language of the error message.
	 * @return java.lang.String The base message of the exception with respect to the
	 *                          given locale.
	 * @see	   java.lang.Exception#getMessage()
	 */
	public String getMessage(Locale pLocale)
	{
		// Instances from the int constructors take the plain message passed to super.
		if( (saErrorCode == null) && (saErrorArgs == null) )
			return super.getMessage();
		if( saErrorCode == null )
		{
			StringBuffer mSB = new StringBuffer();
			// A header from the SAERROR MULTIPLE entry is followed by one child message per line.
			// Each line, including the last, ends with the platform separator.
			mSB.append(new AdminException("SAERROR","MULTIPLE").getMessage(pLocale));
			mSB.append(System.getProperty("line.separator"));
			for( int mI=0; mI<saErrorArgs.size(); mI++ )
			{
				mSB.append(((AdminException)saErrorArgs.get(mI)).getMessage(pLocale));
				mSB.append(System.getProperty("line.separator"));
			}
			return mSB.toString();
		}

		// ResourceBundle.getString throws MissingResourceException when the bundle has no entry
		// for saErrorCode.
		ResourceBundle mProperties = ResourceBundle.getBundle("com.ibm.wcp.runtime.feedback.sa.ErrorStrings",
																													pLocale);
		String mErrorMessage = null;
		String mErrorSuffix = null;

		// Only ERROR, WARNING and INFO are given a type letter here.
		switch( saErrorType )
		{
		  case ERROR:
				mErrorSuffix = "E:";
				break;
		  case WARNING:
				mErrorSuffix = "W:";
				break;
			case INFO:
				mErrorSuffix = "I:";
				break;
		}

		// MessageFormat is applied even without arguments, so single quotes in the bundle text are
		// still treated as quoting.
		if (saErrorArgs == null)
		mErrorMessage = MessageFormat.format(mProperties.getString(saErrorCode),
																					new Object[]{});
			else
		mErrorMessage = MessageFormat.format(mProperties.getString(saErrorCode),
		saErrorArgs.toArray(new Object[0]));

		// The type letter is inserted after the first four characters of the formatted text. For
		// prefix "P", text "abcdefg" and ERROR, the result is "PabcdE:efg". Text shorter than four
		// characters throws StringIndexOutOfBoundsException.
		return new String(new StringBuffer().append(saErrorPrefix).append(mErrorMessage.substring(0,4)).
											append(mErrorSuffix).append(mErrorMessage.substring(4)).toString());
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode and
	 * associates it with a prefix to uniquely define the application
	 * context. The error type is set to INFO.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		// With no arguments, the bundle text is formatted with an empty argument array.
		saErrorType = INFO;
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode and
	 * pErrorType, and associates it with a prefix to uniquely define
	 * the application context.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pErrorType the error type associated with the exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,int pErrorType)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode, an error type,
	 * and an exception. The exception is translated into a serializable form so that
	 * it may be passed across VM boundaries associated with a prefix to uniquely
	 * define the application context.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pException the exception associated with the admin exception.
	 * @param pErrorType the error type associated with the exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,Exception pException,int pErrorType)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		// The cause is not chained. Its message, a line separator and its stack trace are
		// flattened into one String argument, so only serializable text is kept. pException must
		// not be null.
		saErrorArgs = new Vector();
		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace(new PrintWriter(mStackTrace));
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(pException.getMessage());
		mMsg.append(System.getProperty("line.separator"));
		mMsg.append(mStackTrace.toString());
		saErrorArgs.add(mMsg.toString());
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode and
	 * an exception. The exception is translated into a serializable form
	 * so that it may be passed across VM boundaries associated with a
	 * prefix to uniquely define the application context. The error
	 * type associated with the exception is INFO.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pException the exception associated with the admin exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,Exception pException)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
		saErrorArgs = new Vector();
		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace(new PrintWriter(mStackTrace));
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(pException.getMessage());
		mMsg.append(System.getProperty("line.separator"));
		mMsg.append(mStackTrace.toString());
		saErrorArgs.add(mMsg.toString());
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode, a list
	 * arguments, and an exception. The exception is translated into a
	 * serializable form so that it may be passed across VM boundaries
	 * associated with a prefix to uniquely define the application context.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pErrorArgs the arguments associated with the admin exception.
	 * @param pException the exception associated with the admin exception.
   * @param pErrorType the error type associated with the exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,Object[] pErrorArgs,Exception pException,int pErrorType)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		// The caller's arguments are copied first, so the flattened cause lands at index
		// pErrorArgs.length. With two arguments, the bundle text refers to the cause as {2}.
		// pErrorArgs must not be null.
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace(new PrintWriter(mStackTrace));
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(pException.getMessage());
		mMsg.append(System.getProperty("line.separator"));
		mMsg.append(mStackTrace.toString());
		saErrorArgs.add(mMsg.toString());
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode, a list
	 * arguments, and an error type.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pErrorArgs the arguments associated with the admin exception.
   * @param pErrorType the error type associated with the exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,Object[] pErrorArgs,int pErrorType)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		// The array is copied into a new Vector, so later changes to pErrorArgs do not affect this
		// exception.
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
	}

	/**
	 * <p>Constructs an <tt>AdminException</tt> with a pErrorCode, and
	 * a list of arguments. The error type associated with the exception is INFO.
	 *
	 * @param pSAPrefix the prefix used to uniquely define the application context.
	 * @param pErrorCode the error code associated with the exception.
	 * @param pErrorArgs the arguments associated with the admin exception.
	 */
	public AdminException(String pSAPrefix,String pErrorCode,Object[] pErrorArgs)
	{
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
	}

	public AdminException(int code)
	{
		// The message is fixed text, so callers have to read getCode() to tell these failures
		// apart.
		super("AccessMgr Exception occured. Interrogate the exception code.");
		this.code = code;
	}

	public AdminException(int code, String msg)
	{
		super(msg);
		this.code = code;
	}

	public AdminException(int code, String badparm, String badval)
	{
		// badparm and badval are stored as given and are not part of the message.
		super("AccessMgr Exception occured. Interrogate the exception code and parms if applicable.");
		this.code = code;
		this.badparm = badparm;
		this.badvalue = badval;
	}

	public int getCode()
	{
		return this.code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getBadParm()
	{
		return this.badparm;
	}

	public void setBadParm(String parm)
	{
		this.badparm = parm;
	}

	public String getBadValue()
	{
		return this.badvalue;
	}

	public void setBadValue(String val)
	{
		this.badvalue = val;
	}

}
