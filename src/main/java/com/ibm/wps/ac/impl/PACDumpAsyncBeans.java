package com.ibm.wps.ac.impl;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.naming.Naming;
import com.ibm.wps.util.Properties;

import java.io.PrintWriter;

/**
 * A class that can be run in the WebSphere environment as an async bean
 * to dump the PAC information to a file.
 * <p>
 * It is configured by the following properties:
 * <br>accessControl.PACDump.rootName The root of the resources 
 * to be dumped. If none is specified, nothing will be done.  
 * <br>
 * accessControl.PACDump.fileName The file to write the output to. If not specified, 
 * PACDump.xml is used.
 * <br>accessControl.PACDump.waitTime Wait some time in ms before starting the write.
 * If not specified, 60000 is used.
 * <br>accessControl.PACDump.workmanager.name The WorkManager instance name.
 * If none is specified, wm/PACDumpWorkManager is used. 
 * <br>
 * accessControl.PACDump.taskName The name of a task to be executed.
 */

public class PACDumpAsyncBeans extends PACDump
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
	 * Constructor reading the dump settings from the given properties.
	 * It sets the member fields of the class and, if a root name is set, calls doit().
	 */	
	public PACDumpAsyncBeans(Properties props)
		{
		super(props);
		}

	/**
	 * Constructor setting member fields of the class from the input parameters
	 */	
	public PACDumpAsyncBeans(String rootName, long waitTime, PrintWriter pw)
		{
		super(rootName, waitTime, pw);
	}

	/**
	 * Constructor setting member fields of the class 
	 */	
	public PACDumpAsyncBeans(PrintWriter pw)
		{
		super(pw);
	}

	void doit()
		{
		if (logger.isLogging(110))
			logger.text(110, "run", "Using Asynch Beans");

		// Without a WorkManager under wmName the dump never runs. Only a trace line records this;
		// the exception field stays null.
		WorkManager workManager = null;
		workManager = (WorkManager) Naming.lookup(wmName);
		if (workManager == null)
			{
			if (logger.isLogging(110))
				logger.text(110, "run", "dump: WorkManager " + wmName + " not found.");
			return;
		}
		if (logger.isLogging(110))
			logger.text(110, "run", "Using Threads");

		// The waiting happens inside the work item, so doit() returns at once.
		WaiterAsynchBean waiterBean = new WaiterAsynchBean();
		try
			{
			workManager.startWork(waiterBean);
		}
		catch (WorkException ex)
			{
			if (logger.isLogging(110))
				logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, ex);
			// Only a failed submission is recorded here; failures inside the work are handled in
			// run().
			exception = ex;
		}
	}

	class WaiterAsynchBean implements Work, Runnable
		{
		private boolean okay = true;
		private boolean released = false;

		/**
		 * Sleeps waitTime ms before dumping. startDump() catches its own errors, so this catch
		 * mostly sees an interrupted sleep.
		 */
		public void run()
			{
			try
				{
				Thread.sleep(waitTime);
				if (!getReleased())
					startDump();
			}
			catch (Exception e)
				{
				okay = false;
				if (logger.isLogging(110))
					logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e);
				exception = e;
			}
		}

		synchronized boolean getReleased()
			{
			return released;
		}

		/**
		 * Both accessors of released synchronize on this object, so a release from another thread
		 * is seen by getReleased().
		 */
		public synchronized void release()
			{
			released = true;
		}

		public boolean isOkay()
			{
			return okay;
		}

	}

}
