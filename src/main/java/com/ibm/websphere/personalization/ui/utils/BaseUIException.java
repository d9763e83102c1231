/*
 * Defines a UI exception that carries a message key, an error type and optional message arguments.
 * Every constructor passes the key on to DistributedException and also keeps it locally. The
 * no-argument and cause-only constructors fall back to the key "logWCMError0".
 */
package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.exception.DistributedException;

/**
 * The base class for UI exceptions carrying an error key, error type and message arguments.
 */
public class BaseUIException extends DistributedException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

	protected String errorKey;
	/**
	 * Constructors that do not set this field leave it at 0, which equals ERROR_ALERT; only the
	 * constructors that take message arguments set it to ERROR.
	 */
	protected int errorType;
	protected String[] msgArguments;
	public final static int  ERROR_ALERT = 0;
	public final static int  ERROR_CONFIRM = 1;
	public final static int  ERROR_RESTART = 2;
	public final static int  ERROR = 4;


public BaseUIException()
{
	super ("logWCMError0");
	errorKey = "logWCMError0";
}

/**
 * Constructor
 * @param t the cause
 */
public BaseUIException(Throwable t) {
    super("logWCMError0", t);
    errorKey = "logWCMError0";
}

public BaseUIException(int anErrorType, String anErrorKey, String[] msgArgs, Throwable anException)
{
	super (anErrorKey, anException);
	errorType = anErrorType;
	errorKey = anErrorKey;
    msgArguments = msgArgs;
}

public BaseUIException(String anErrorKey, String[] msgArgs, Throwable anException)
{
	super (anErrorKey, anException);
	errorKey = anErrorKey;
	errorType = ERROR;
    msgArguments = msgArgs;
}
public BaseUIException(String anErrorKey, String[] msgArgs)
{
	super (anErrorKey);
	errorKey = anErrorKey;
	errorType = ERROR;
    msgArguments = msgArgs;
}

public BaseUIException(String anErrorKey)
{
	super(anErrorKey);
	errorKey = anErrorKey;
}


public String getErrorKey()
{
	return errorKey;
}

/**
 * Only the local field changes here; the key already handed to the superclass constructor stays as
 * it was.
 */
public void setErrorKey( String newErrorKey )
{
	errorKey = newErrorKey;
}

/**
 * The array is returned as it was passed in. It is null when the exception was built by a
 * constructor without arguments.
 */
public String[] getMessageArgs() {
    return msgArguments;
}

public int getErrorType() {
	return errorType;
}

public void setErrorType(int i) {
	errorType = i;
}

}
