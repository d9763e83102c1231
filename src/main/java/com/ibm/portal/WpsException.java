package com.ibm.portal;

import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Exception Type for various Errors occurred a WPS.<p>
 * 
 * To provide convenient support for a WpsException is overridden:<p>

 * {@link WpsException#getTitle(Locale)}<br>
 * {@link WpsException#getLocales()}<br>
 * {@link WpsException#getMessage()}<br>
 * {@link WpsException#getMessageArguments()}<br>
 * {@link WpsException#printStackTrace()}<br>
 * {@link WpsException#printStackTrace(PrintStream)}<br>
 * {@link WpsException#printStackTrace(PrintWriter)}<br>
 */
public class WpsException extends Exception implements Localized, MessageRef
{
	/**
	 * Fixed value; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5884297626119096346L;
	///////////////////////////////////////////////////////////////////////////
	//                              CONSTANTS                                //
	///////////////////////////////////////////////////////////////////////////

	/**
	 * copyright statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	///////////////////////////////////////////////////////////////////////////
	//                              MEMBERS                                  //
	///////////////////////////////////////////////////////////////////////////

	private final MessageCode msgCode;

	/**
	 * Arguments are kept as strings from construction time, so later changes to the argument
	 * objects do not alter the message; null elements stay null.
	 */
	private final String[] parameter;

	///////////////////////////////////////////////////////////////////////////
	//                             CONSTRUCTOR                               //
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor without message arguments
	 */
    public WpsException(MessageCode msgCode)
	{
		// A null argument array leaves the parameters null rather than empty.
		this(msgCode, null);
	}

	/**
	 * Constructor
	 *
	 */
	public WpsException( MessageCode msgCode, final Object[] arguments)
	{
		// Guarantees msgCode is never null, which getMessage relies on.
		if( msgCode == null)
		{
			throw new IllegalArgumentException( "Exception message must not be null");
		}
		this.msgCode = msgCode;

		if( arguments != null)
		{
			// Same length and positions as the arguments, e.g. {42, null, "x"} becomes {"42",
			// null, "x"}.
			this.parameter = new String[arguments.length];
			for( int i = 0; i < arguments.length; i++)
			{
				if( arguments[i] != null)
				{
					this.parameter[i] = arguments[i].toString();
				}
			}
		}
		else
		{
			this.parameter = null;
		}
	}

	/**
	 * Constructor with message arguments and a cause
	 */
	public WpsException(MessageCode msgCode, Object[] arguments, Throwable e)
	{
		this(msgCode, arguments);
		// The delegated constructor leaves the cause unset, so this is the first initCause call; a
		// second call would throw IllegalStateException.
		initCause(e);
	}

	///////////////////////////////////////////////////////////////////////////
	//                             IMPLEMENTATION                            //
	///////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale)
	{
		return getMessage(locale);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale)
	{
		// This exception never supplies a description for any locale.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	public ListModel getLocales()
	{
		return ExceptionUtils.getLocales();
	}

	/*
	 * public method
	 */
	public String getMessage( Locale locale)
	{
		return this.msgCode.formatMessage(locale, this.parameter);
	}

	public String getMessage()
	{
		// Throwable.toString calls getLocalizedMessage, which calls this method, so toString and
		// printed traces show the formatted message-code text.
		return getMessage( ExceptionUtils.getDefaultLocale());
	}

	/*
	 * public method
	 */
	public MessageCode getMessageCode()
	{
		return this.msgCode;
	}

	public Object[] getMessageArguments()
	{
		return this.parameter;
	}

	/**
	 * Simple method which uses the ExceptionUtilities printstacktrace method
	 */
	public void printStackTrace()
	{
		ExceptionUtils.printStackTrace( this);
	}

	/**
	 * Simple method which uses the ExceptionUtilities printstacktrace method
	 */
	public void printStackTrace(PrintStream s)
	{
		ExceptionUtils.printStackTrace(this, s);
	}

	/**
	 * Simple method which uses the ExceptionUtilities printstacktrace method
	 */
	public void printStackTrace(PrintWriter w)
	{
		ExceptionUtils.printStackTrace( this, w);
	}

	/**
	 * extended printstacktrace method which first prints this exception and then
	 * only its own stack trace, without any causes.
	 */
	public void printToplevelStackTrace(PrintWriter pw)
	{
		// Prints the class name and formatted message through toString.
		pw.println(this);

		StackTraceElement[] trace = getStackTrace();
		// Only this exception's own frames are printed; causes are left out, unlike
		// printStackTrace.
		for (int i=0; i < trace.length; i++)
		{
			pw.println("\tat " + trace[i]);
		}
		// Flushes so the trace is visible even if the writer buffers output.
		pw.flush();
	}
} // class WpsException
