package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.io.PrintWriter;

/**
 * Runs the dump in a plain thread instead of an async bean.
 */

public class PACDumpNoAsyncBeans extends PACDump
	{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";

	/**
	 * Same logger as PACDump, so trace output shares one name.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(PACDump.class);

	/**
	 * Constructor setting member fields of the class from the input parameters
	 */	
	public PACDumpNoAsyncBeans(String rootName, long waitTime, PrintWriter pw)
		{
		super(rootName, waitTime, pw);
	}

	/**
	 * Constructor setting member fields of the class 
	 */	
	public PACDumpNoAsyncBeans(PrintWriter pw)
		{
		super(pw);
	}

	/**
	 * Constructor reading the dump settings from the given properties.
	 * It sets the member fields of the class and, if a root name is set, calls doit().
	 */	
	public PACDumpNoAsyncBeans(Properties props)
		{
		super(props);
	}

	/**
	 * Starts a WaiterThread that waits "waitTime" milliseconds before dumping
	 */									
	void doit()
		{
		// This object is both the outer instance and the dump target, so both exception
		// assignments in run() hit the same field.
		WaiterThread thread = new WaiterThread(this, this, waitTime);
		thread.start();
	}

	/**
	 * Static nested class, so the enclosing instance is passed in explicitly as outer.
	 */
	public static class WaiterThread extends Thread
		{
		PACDump pacDump;
		long waitTime;
		private final PACDumpNoAsyncBeans outer;

		/**
		 * Constructor that set member fields of the class from the input parameters
		 */	
		public WaiterThread(PACDumpNoAsyncBeans outer, PACDump pacDump, long waitTime)
			{
			this.outer = outer;
			this.pacDump = null;
			this.waitTime = 0;
			this.pacDump = pacDump;
			this.waitTime = waitTime;
		}

		/**
		 * Waits for the "waitTime" parameter, then 
		 * uses PACDump's startDump() to start a dump
		 */								
		public void run()
			{

			try
				{
				// startDump() records its own failures, so the catch below mainly sees an
				// interrupted sleep, and then no dump is written.
				Thread.sleep(waitTime);
				pacDump.startDump();
			}
			catch (Exception e)
				{
				outer.exception = e;
				if (logger.isLogging(110))
					logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e);
				pacDump.exception = e;
				return;
			}
		}
	}
}
