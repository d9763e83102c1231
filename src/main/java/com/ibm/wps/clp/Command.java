package com.ibm.wps.clp;

import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.regexp.RE;

/**
* Defines the interface for a command-line command.
* 
*/
public abstract class Command
{
   
private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Name of the package in which we live. */
   private static final String PACKAGE_NAME = StringUtils.packageOf(Command.class);

   /** State information that persists across command executions. */
   private static Map cState = new HashMap();

/**
* Perform the action of this command.
* 
* @return Return code.
* @exception Exception	If an error occurs while executing the command.
*/
public int execute() throws Exception
{
	// Base of the delegation chain: each wider execute overload forwards to the next narrower one,
	// so a subclass overrides only the form it needs. A command that overrides none returns 0.
	return 0;
}

/**
* Perform the action of this command.
* 
* @param aWriter	Stream where output is written.
* @return Return code.
* @exception Exception	If an error occurs while executing the command.
*/
public int execute(PrintWriter aWriter) throws Exception
{
	return execute();
}

/**
* @param aWriter	Stream where output is written.
* @param aArguments	Arguments passed in to the command-line.
*/
public int execute(PrintWriter aWriter, String[] aArguments) throws Exception
{
	return execute(aWriter);
}

/**
* 
* @param aWriter	Stream where output is written.
* @param aArguments	Arguments passed in to the command-line.
* @param aState		State information that is saved across command invocations.
*/
public int execute(PrintWriter aWriter, String[] aArguments, Map aState) throws Exception
{
	return execute(aWriter, aArguments);
}

/**
* @return The syntax the command to the user in help information.
*/
public String getSyntax()
{
	return "<n/a>";
}

/**
* @return A regular expression that can be used to validate a command-line against the command's
* 		  syntax; null if command does not use regular expressions.
*/
public String getSyntaxExpr()
{
	return null;
}

/**
* Loads a named command (if possible) and executes it.
* 
* @param aWriter	Where to write output of the command.
* @param aArguments Name of the command to load plus any required arguments.
* @return Return code.
* @exception Exception	If the command fails.
*/
static int load(PrintWriter aWriter, String[] aArguments) throws Exception
{
	Command command = null;

	// If there's no command name, continue on and do nothing (a blank line was probably entered)
	if (aArguments.length > 0)
	{
		// Convert command name to a chosen case; first character in upper case; other characters lowercase.
		String name = aArguments[0];
		// Only the first character is uppercased and the rest lowercased, so "LIST", "list" and
		// "lIsT" all resolve to the class commands.List under this package.
		name = Character.toUpperCase(name.charAt(0)) + name.substring(1).toLowerCase();

		try
		{
			// See if we can create an instance of the command class
			// and load it into the current classloader.
			Class clazz = Class.forName(PACKAGE_NAME + ".commands." + name);
			// A class that is missing, lacks an accessible no-arg constructor or is not a Command
			// (ClassCastException) ends up in the catch below.
			command = (Command)clazz.newInstance();
		}
		catch (final Exception exc)
		{
			// An unknown command is reported but not treated as an error: command stays null and
			// load returns 0.
			aWriter.println("The following command could not be found:");
			aWriter.println(aArguments[0]);
		}
	}

	int result = 0;

	if (command != null)
	{
		// If there's a syntax expression check that the command matched it!
		// This is simple validation ONLY to see if there's the correct number
		// of arguments.  That way, we do not have to check for valid arguments
		// before attempting to run the command.
		String expr = command.getSyntaxExpr();
		if (expr != null)
		{
			RE pattern = new RE(expr);
			pattern.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
			// The command name is the first token of the matched text, so the syntax expression
			// has to allow for it.
			boolean good = pattern.match(prepareForMatch(aArguments));
			if (!good)
			{
				aWriter.println(command.getSyntax());
				// A syntax mismatch prints the usage text and returns 1 without executing the
				// command.
				return 1;
			}
		}

		// The same cState map is passed to every command run in this JVM, so entries written by
		// one invocation are visible to later ones.
		result = command.execute(aWriter, aArguments, cState);
	}

	return result;
}


/**
* Convert a string array to a string for the purpose of regular expression validation.
* 
* @param aArguments Array of strings.
* @return String representation of array 'aArguments'.
*/
private static String prepareForMatch(String[] aArguments)
{
	StringBuffer result = new StringBuffer(120);
	for (int i = 0; i < aArguments.length; i++)
	{
	    // Place a space between arguments
		if (i > 0)
			{result.append(' ');}

		// Quote arguments that contain a space
		if (aArguments[i].indexOf(" ") > 0)
		{
			// An argument with a space after its first character is wrapped in double quotes so
			// the expression sees it as one token. For example, {"add", "my page"} becomes add "my
			// page". A space at index 0 does not trigger quoting.
			result.append('"');
			result.append(aArguments[i]);
			result.append('"');
		}
		else
			{result.append(aArguments[i]);}
	}

	return result.toString();
}
}
