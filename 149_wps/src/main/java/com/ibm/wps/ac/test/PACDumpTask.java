package com.ibm.wps.ac.test;

/**
 * The interface of tasks that can be run by PACDump
 * 
 *
 */
public interface PACDumpTask {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Executes the task
	 * 
	 * @throws Exception
	 */
	public void execute() throws Exception;

	/**
	 * Returns what was found by running the task
	 * 
	 * @return the result of executing the task
	 */
	public Object getResult();

}
