/*
 * An Ant task that reads the coded character set ID of the job that a thread-safe ProgramCall on
 * localhost reports as its server job, and may change it. The first run records that value in
 * static fields shared by every instance, so a later run with switchBack can restore it. Otherwise
 * the job is set to newCCSID when force is on, when its CCSID is PROBLEM_CCSID, or when it follows
 * QCCSID and that system value is PROBLEM_CCSID. Failures are printed and swallowed, and the
 * connection is closed in every case.
 */
package com.ibm.wps.config.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.SystemValue;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;

public class SwitchCCSID extends Property
{

	/**
	 * Read once per instance; it only decides whether a caught exception's stack trace is printed.
	 */
	private final boolean DEBUG = System.getProperty("DEBUG", "false").equalsIgnoreCase("true");

	private static final String COPYRIGHT = "Licensed Materials - "
		+ "Property of IBM, 5724-E76, 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - "
		+ "All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication "
		+ "or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	public static final int PROBLEM_CCSID = 65535;

	public static final int DEFAULT_CCSID = 37;

	/**
	 * Static, so it outlives one task instance in the same JVM; originalSet keeps it from being
	 * overwritten after the first execute.
	 */
	static int originalCCSID = 0;

	static boolean originalSet = false;

	int newCCSID = DEFAULT_CCSID;

	boolean switchBack = false;

	boolean force = false;

	public void execute() throws BuildException
	{

		AS400 as400 = new AS400("localhost", "*CURRENT", "*CURRENT");
		try
		{
			ProgramCall pgm = new ProgramCall (as400);
			pgm.setThreadSafe(true);
			String jobNumber = pgm.getServerJob().getNumber();
			String jobName = pgm.getServerJob().getName();
			String jobUser = pgm.getServerJob().getUser();
			Job currentJob = new  Job (as400, jobName, jobUser, jobNumber);
		    int curCCSID = currentJob.getCodedCharacterSetID();
		    // Only the first execute records the CCSID, so repeated switches still restore the
		    // value seen before any change.
		    if((!originalSet))
		    {
		    	originalCCSID = curCCSID;
		    	originalSet = true;
		    }
			// The branch order decides precedence: switchBack beats force, and force beats the
			// automatic checks. If both switchBack and force are true, the job is restored, not
			// set to newCCSID.
			if (switchBack)
			{
				System.out.println("CCSID switchBack selected.  Changing from current CCSID " +
					curCCSID + " to original CCSID " + originalCCSID);
				currentJob.setCodedCharacterSetID(originalCCSID);
				currentJob.commitChanges();
			} 
			else if (force)
			{
				System.out.println("Changing to CCSID = " + newCCSID);
				currentJob.setCodedCharacterSetID(newCCSID);
				currentJob.commitChanges();
			}
			else if (curCCSID == PROBLEM_CCSID)
			{
				System.out.println("Changing to CCSID = " + newCCSID);
				currentJob.setCodedCharacterSetID(newCCSID);
				currentJob.commitChanges();
			}
			else if (curCCSID == -1)
			{
				// job CCSID follows the system value QCCSID
				SystemValue qccsid = new SystemValue(as400, "QCCSID");
				// Only PROBLEM_CCSID triggers a change; any other QCCSID value leaves the job as
				// it is.
				Integer myccsid = (Integer) qccsid.getValue();
				if (myccsid == PROBLEM_CCSID)
				{
					System.out.println("System value QCCSID is "+PROBLEM_CCSID+", " +
						"changing job ccsid to newCCSID "+newCCSID);
					currentJob.setCodedCharacterSetID(newCCSID);
					currentJob.commitChanges();
				}
			}
			else if (curCCSID == -2)
			{
				// The -2 case is only reported; the job CCSID is left unchanged.
				System.out.println("Initial User Value QCCSID, unable to determine " +
					"if it is " + PROBLEM_CCSID);
			}

		}
		catch (Exception e)
		{
			// The exception is not rethrown, so the build goes on even when the CCSID could not be
			// read or changed.
			System.out.println("SwitchCCSID failed");
			if (DEBUG)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			as400.disconnectAllServices();
		}
	}

	/**
	 * Setting this changes nothing by itself; it is used only by the force and problem-CCSID
	 * branches.
	 */
	public void setNewCCSID (int userCCSID)
	{
		newCCSID = userCCSID;
	}
	
	public void setSwitchBack(boolean switchBack)
	{
		this.switchBack = switchBack;
	}
	
	public void setForce(boolean forceIt)
	{
		force = forceIt;
	}

}
