package com.ibm.icm.system;

/**
 * Checked exception, so every caller of the Instrumentation accessors must catch or declare it.
 */
public class InstrumentationDisabledException extends Exception
{
	/**
	 * <p>Purpose: default constructor.</P>
	 */
	public InstrumentationDisabledException() 
	{
		super();
	}
 
	/**
	 * <p>Purpose: Constructor which accepts a message parameter.</P>
	 */	
	public InstrumentationDisabledException(String msg) 
	{
		super(msg);
	}
	
	/**
	 * <p>Purpose: Constructor which accepts a msg and a throwable parameter.</P>
	 */	
	public InstrumentationDisabledException(String msg, Throwable t) 
	{
		// t is kept as the cause.
		super(msg, t);
	}
	
	/**
	 * <p>Purpose: Constructor which accepts a throwable parameter.</P>
	 */	
	public InstrumentationDisabledException(Throwable t) 
	{
		super(t);
	}
	
}
