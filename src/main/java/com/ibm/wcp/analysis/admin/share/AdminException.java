/*
 * Carries one of three kinds of error: a keyed, localized error (prefix, message key, format
 * arguments and severity), a numeric code with an optional bad parameter and value, or a list of
 * child AdminExceptions. List mode is the state where the key is null but an argument Vector
 * exists. That single test switches isMultiple, getSize, getAdminException, the append and prepend
 * methods, getErrorType and getMessage between their list and single behaviour. Keyed text comes
 * from the com.ibm.sa.ErrorStrings bundle for the requested locale and is filled in with
 * MessageFormat. List text joins the children's messages line by line.
 */
package com.ibm.wcp.analysis.admin.share;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Exception thrown for error conditions found in SA classes.
 */
public class AdminException extends Exception implements Serializable
{
    /**
     * Numeric-code state, set only by the int constructors; those leave the key and arguments
     * null, so getMessage returns the plain superclass message.
     */
    int code;
    String badparm = null;
    String badvalue = null;
	
	// consts for SA error handling
	public static final int NOERROR = 0;
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;

	/**
	 * Severity of a keyed error; the constructors that take no type argument set INFO rather than
	 * keep this ERROR default.
	 */
	int saErrorType = ERROR;
    String saErrorCode = null;
	Vector saErrorArgs = null;
	String saErrorPrefix = null;
	
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public boolean isMultiple() {
		if (saErrorCode == null && saErrorArgs != null)
			return true;
		else
			return false;
	}

	/**
	 * Children go to the front of the list. On a non-list exception it throws a NOT_MULTIPLE error
	 * whose single argument is this exception's US-English message.
	 */
	public void prependAdminException(AdminException pAdminException) throws AdminException {
		if (saErrorCode == null && saErrorArgs != null)
			saErrorArgs.add(0,pAdminException);
		else {
			Object[] mErrorArgs = new Object[1];
			mErrorArgs[0] = this.getMessage(Locale.US);
			throw new AdminException("SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR);
		}
	}

	public void appendAdminException(AdminException pAdminException) throws AdminException {
		if (saErrorCode == null && saErrorArgs != null)
			saErrorArgs.add(pAdminException);
		else {
			Object[] mErrorArgs = new Object[1];
			mErrorArgs[0] = this.getMessage(Locale.US);
			throw new AdminException("SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR);
		}
	}

    public String getErrorCode() {
        return saErrorCode;
    }

	/**
	 * Returns 0 for a non-list exception instead of throwing, so a loop bounded by getSize runs no
	 * times.
	 */
	public int getSize() {
		if (saErrorCode == null && saErrorArgs != null)
			return saErrorArgs.size();
		else
			return 0;
	}
	
	/**
	 * An index outside the list makes Vector.get throw ArrayIndexOutOfBoundsException; a non-list
	 * exception throws NOT_MULTIPLE instead.
	 */
	public AdminException getAdminException(int pIndex) throws AdminException {
		if (saErrorCode == null && saErrorArgs != null)
			return (AdminException) saErrorArgs.get(pIndex);
		else {
			Object[] mErrorArgs = new Object[1];
			mErrorArgs[0] = this.getMessage(Locale.US);
			throw new AdminException("SAERROR", "NOT_MULTIPLE", mErrorArgs, AdminException.ERROR);
		}
	}

    public Vector getErrorArgs() {
        return saErrorArgs;
    }

	/**
	 * For a list, the worst child severity wins, recursing into nested lists: the result starts at
	 * INFO, any ERROR sets ERROR, WARNING replaces only INFO, and NOERROR is ignored. Children
	 * WARNING then INFO give WARNING; INFO, ERROR, WARNING give ERROR; an empty list gives INFO.
	 */
	public int getErrorType() {
		if (saErrorCode == null && saErrorArgs != null) {
			int mErrorType = INFO;
			for (int mI=0;mI<saErrorArgs.size();mI++) {
				switch (((AdminException) saErrorArgs.get(mI)).getErrorType()) {
					case NOERROR: break;
					case ERROR: {
						mErrorType = ERROR;
						break;
					}
					case WARNING: {
						if (mErrorType == INFO)
							mErrorType = WARNING;
					}
					case INFO: break;
				}
			}
			return mErrorType;
		} else
			return saErrorType;
	}
	
	public String getMessage () {
		return getMessage(Locale.getDefault());
	}

	public String getMessage (Locale pLocale) {
		if (saErrorCode == null && saErrorArgs == null)
			return super.getMessage();
		else if (saErrorCode == null) {
			// List mode builds a MULTIPLE header in the same locale, then puts each child's
			// message on its own line, each followed by the line separator.
			StringBuffer mSB = new StringBuffer();
			mSB.append(new AdminException("SAERROR", "MULTIPLE").getMessage(pLocale));
			mSB.append(System.getProperty("line.separator"));
			for (int mI=0;mI<saErrorArgs.size();mI++) {
				mSB.append(((AdminException) saErrorArgs.get(mI)).getMessage(pLocale));
				mSB.append(System.getProperty("line.separator"));
			}
			return mSB.toString();
		} else {
			ResourceBundle mProperties = ResourceBundle.getBundle("com.ibm.sa.ErrorStrings", pLocale);
			String mErrorMessage = null;
			String mErrorSuffix = null;

			switch (saErrorType) {
				case ERROR: {
					mErrorSuffix = "E:";
					break;
				}
				case WARNING: {
					mErrorSuffix = "W:";
					break;
				}
				case INFO: {
					mErrorSuffix = "I:";
					break;
				}
			}

			if (saErrorArgs == null) {
				 mErrorMessage = MessageFormat.format(mProperties.getString(saErrorCode), new Object[0]);
			} else {
				 mErrorMessage = MessageFormat.format(mProperties.getString(saErrorCode), saErrorArgs.toArray(new Object[0]));
			}
			// The severity letter is spliced in after the first four characters of the formatted
			// text, so each bundle string must be at least four characters long or substring
			// throws. With prefix PFX, text "0001 Done" and WARNING, the result is "PFX0001W:
			// Done".
			return new String(saErrorPrefix+mErrorMessage.substring(0,4)+mErrorSuffix+mErrorMessage.substring(4));
		}
	}

	public AdminException(String pSAPrefix, String pErrorCode) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
	}

	public AdminException(String pSAPrefix, String pErrorCode, int pErrorType) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
	}
	
	/**
	 * The wrapped exception's message, a line separator and its full stack trace become one string
	 * added as the last format argument. The bundle pattern reaches it at the index after any
	 * explicit arguments, for example {2} when two are passed.
	 */
	public AdminException(String pSAPrefix, String pErrorCode, Exception pException, int pErrorType) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		saErrorArgs = new Vector();
		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace(new PrintWriter(mStackTrace));
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(pException.getMessage());
		mMsg.append(System.getProperty("line.separator"));
		mMsg.append(mStackTrace.toString());
		saErrorArgs.add(mMsg.toString());
	}

	public AdminException(String pSAPrefix, String pErrorCode, Exception pException) {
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
	 * Given arguments keep their order and the trace text follows them.
	 */
	public AdminException(String pSAPrefix, String pErrorCode, Object[] pErrorArgs, Exception pException, int pErrorType) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
		StringWriter mStackTrace = new StringWriter();
		pException.printStackTrace(new PrintWriter(mStackTrace));
		StringBuffer mMsg = new StringBuffer();
		mMsg.append(pException.getMessage());
		mMsg.append(System.getProperty("line.separator"));
		mMsg.append(mStackTrace.toString());
		saErrorArgs.add(mMsg.toString());
	}

	public AdminException(String pSAPrefix, String pErrorCode, Object[] pErrorArgs, int pErrorType) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = pErrorType;
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
	}

	public AdminException(String pSAPrefix, String pErrorCode, Object[] pErrorArgs) {
		super();
		saErrorPrefix = pSAPrefix;
		saErrorCode = pErrorCode;
		saErrorType = INFO;
		saErrorArgs = new Vector(Arrays.asList(pErrorArgs));
	}

  /**
   * The numeric-code constructors use a fixed or caller-supplied message and never set a key, so
   * getMessage falls through to the superclass text and isMultiple is false.
   */
  public AdminException(int code) 
  { 
    super( "AccessMgr Exception occured. Interrogate the exception code." );
    this.code = code;
  }

  public AdminException(int code, String msg) 
  { 
    super( msg );
    this.code = code;
  }

  public AdminException(int code, String badparm, String badval) 
  { 
    super( "AccessMgr Exception occured. Interrogate the exception code and parms if applicable." );
    this.code = code;
    this.badparm = badparm;
    this.badvalue = badval;
  }

  public int getCode() { return code; }

  public void setCode(int code) { this.code = code; }

  public String getBadParm() { return badparm; }

  public void setBadParm(String parm) { this.badparm = parm; }

  public String getBadValue() { return badvalue; }

  public void setBadValue(String val) { this.badvalue = val; }


}
