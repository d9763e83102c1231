package com.ibm.wps.config.logging;

import java.security.Permission;

import org.apache.tools.ant.Main;

/**
 * Runs Ant inside this VM and turns System.exit calls made during the run into a return code
 * instead of ending the VM.
 */
public class AntTaskInvoker {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Singleton instance of AntTaskInvoker.  AntTaskInvoker is implemented
	 * as a singleton so that only one instance of the NoExitSecurityManager
	 * will be installed as the application's SecurityManager at any time.  Having
	 * multiple Security Manager's installed would throw a SecurityException and
	 * result in a failure to run a task
	 */
	private static AntTaskInvoker s_instance = null;

	/**
	 * The NoExitSecurityManager that is to be used during task execution
	 */
	private static NoExitSecurityManager s_exitManager = new NoExitSecurityManager();

	/**
	 * Constructs a "blank" AntTaskInvoker.  This constructor only
	 * sets one parameter; it sets the <code>ant.home</code> property.
	 * 
	 * @param in_AntHome The value for the ant.home property
	 */
	private AntTaskInvoker(String in_AntHome)
	{
		System.setProperty("ant.home", in_AntHome);
	}

	/**
	 * Gets the singleton instance of AntTaskInvoker.  AntTaskInvoker is implemented
	 * as a singleton so only one instance of the NoExitSecurityManager will be installed.
	 * Having multiple Security Managers installed would throw a SecurityException and
	 * result in a failure to run a task
	 * 
	 * @return The instance of AntTaskInvoker
	 */
	public static AntTaskInvoker getInstance()
	{
		// Returns null until createInstance has been called.
		return s_instance;
	}
	
	/**
	 * Creates, initializes, and stores the instance of AntTaskInvoker.
	 * 
	 * @param in_AntHome The value to which ant.home should be set
	 */
	public static void createInstance(String in_AntHome)
	{
		// Each call replaces the instance and sets ant.home again. The shared
		// NoExitSecurityManager is not recreated.
		s_instance=new AntTaskInvoker(in_AntHome);
	}

	
	/**
	 * Run an Ant Task
	 * 
	 * This method will run an Ant Task using the buildFile specified
	 * 
	 * @param in_BuildFile The name of the buildFile to use
	 * @return The error status of invoking Ant.  A non zero value will 
	 * 				be returned if there was an error
	 */
	public int invokeTask(String in_BuildFile)
	{
		// Always runs Ant in quiet mode (-q).
		return invokeTask(new String [] { "-q", "-f", in_BuildFile } );
	}

	/**
	 * Run an Ant Task
	 * 
	 * This method will run an Ant Task using the buildFile specified.
	 * This method allows the caller to control whether or not Ant is
	 * run in quiet mode.
	 * 
	 * @param in_BuildFile The name of the buildFile to use
	 * @param in_QuietMode Whether or not Ant should be run in quiet mode
	 * @return The error status of invoking Ant.  A non zero value will 
	 * 				be returned if there was an error
	 */	
	public int invokeTask(String in_BuildFile, boolean in_QuietMode)
	{
		int rc = 0;
		
		if (in_QuietMode)
		{
			rc = invokeTask(new String [] { "-q", "-f", in_BuildFile } );
		}
		else
		{
			rc = invokeTask(new String [] { "-f", in_BuildFile } );
		}
		
		return rc;
	}
	
    /**
     * Invoke an Ant Task
	 * This method will run an Ant Task using the buildFile specified.
	 * Unlike the other "invokeTask" methods in this class, this
	 * method maintains the behavior of the org.apache.tools.ant.Main
	 * entry point.  This can be used when additional arguments need
	 * to be passed to Ant.
	 * 
	 * @param argv Command line arguments to pass on to Ant
     */
	public int invokeTask(String [] argv)
	{
		// By default, we're going to return success
		int rc = 0;
		
		boolean setOurManager=false;
		SecurityManager saveManager=System.getSecurityManager();

		// If our manager is already installed, as in a nested call, it is left alone and not
		// restored here. The call that installed it stays responsible for restoring the previous
		// manager.
		if (saveManager != s_exitManager)
		{
			// Save the current security manager, and install our own
			try
			{
				// The current security manager may refuse this. In that case Ant runs without exit
				// interception and setOurManager stays false.
				System.setSecurityManager(s_exitManager);
				setOurManager=true;
			}
			catch (Exception e)
			{
				System.err.println("Unable to set NoExitSecurityManager because of Exception: "+e);
			}
		}
		
		try
		{
			// A System.exit call from Ant reaches checkExit and arrives here as an ExitException
			// carrying the exit status.
			Main.main(argv);
		}
		catch (ExitException e)
		{
			// A call to System.exit was caught.  Return the 
			// exit status to the caller
			rc = e.getStatus();
		}
		catch (Exception e)
		{
			// Store the rc for the failure, and log the exception
			rc = -999;
			// -999 marks a failure that did not come through System.exit.
			e.printStackTrace();
		}
		finally
		{
			// Restore previous security manager if we set one
			// (because we don't want to restore a different one)
			if (setOurManager)
				System.setSecurityManager(saveManager);
		}
		
		return rc;
	}
	
	/**
	 * SecurityManager that will not allow an exit, but instead
	 * will throw an ExitException
	 *
	 */
	static class NoExitSecurityManager extends SecurityManager
	{
	    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


		/**
		 * The empty body grants every permission, so installing this manager blocks nothing except
		 * exit.
		 */
		public void checkPermission(Permission in_Permission)
		{		
		}
		
		/**
		 * Throwing keeps System.exit from ending the VM. The status travels back to invokeTask.
		 */
		public void checkExit(int in_Status)
		{
			throw new ExitException(in_Status);
		}
	}
	
	/**
	 * RuntimeException that is used by NoExitSecurityManager so that
	 * we can keep track of any exit calls during the processing of 
	 * Tasks
	 *
	 */
	static class ExitException extends RuntimeException
	{
	    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private int m_status;
		
		public ExitException(int in_Status)
		{
			m_status=in_Status;
		}
		
		public int getStatus()
		{
			return m_status;
		}
	}	
}
