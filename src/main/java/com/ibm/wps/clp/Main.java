package com.ibm.wps.clp;

import com.ibm.wps.Copyright;
import com.ibm.wps.Version;
import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;

/**
* Entry point of the command-line processor.
* 
*/
public class Main
{
   
private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * <code>PACKAGE_NAME</code> is the name of the package in which we live.
    */
   private static final String PACKAGE_NAME = StringUtils.packageOf(Main.class);

   /**
* Prints the server banner and lets Command load and execute the given command.
* 
* @param args Command name followed by its arguments.
*/
public static void main(String[] args)
{
	PrintWriter writer = new PrintWriter(System.out);
	writer.println();
	writer.print(Version.SERVER_NAME);
	writer.print(" ");
	writer.println(Version.SERVER_VERSION);
	writer.println();
	for (int i = 0; i < Copyright.DISPLAY.length; i++)
		{writer.println(Copyright.DISPLAY[i]);}
	writer.println();
	// Flushed before the command runs so the banner appears ahead of anything the command writes
	// to System.out directly.
	writer.flush();

	try
	{
		Command.load(writer, args);
	}
	catch (final Exception exc)
	{
		// Stack traces go to System.out, the same stream as the banner and command output.
		exc.printStackTrace(System.out);
	}
	finally
	{
		// Pushes out whatever the command wrote to the buffered writer, also when it threw.
		writer.flush();
	}
}
}
