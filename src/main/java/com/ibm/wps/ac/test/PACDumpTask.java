/*
 * Defines a two-step task: a caller first runs execute, which may throw, and then reads what it
 * produced from getResult.
 */
package com.ibm.wps.ac.test;

public interface PACDumpTask
{
	static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    public void execute() throws Exception;

    public Object getResult();
}
