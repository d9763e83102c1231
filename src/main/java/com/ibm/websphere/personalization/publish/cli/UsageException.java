package com.ibm.websphere.personalization.publish.cli;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.publish.PublishMessages;

import java.io.PrintStream;
import java.util.Locale;

/**
 * PublishSettings throws this for an empty file list, a missing or non-regular input file, or an
 * unparsable URL, passing the offending name as the single message argument.
 */
public class UsageException extends PersonalizationException
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004" +
		" - All Rights reserved. US Government Users Restricted Rights - Use," +
		" duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	//*******************************************************************
    // Constructors
	//*******************************************************************

    public UsageException()
    {
        // The cast selects the String-key constructor, since a bare null would also match the
        // Throwable constructor used below. With no error key, printUsage prints the full help and
        // no message.
        super((String)null);
    }

    public UsageException(String anErrorKey)
    {
        super(anErrorKey);
    }
    
	public UsageException (int anErrorType, String anErrorKey)
	{
		super (anErrorType, anErrorKey);
	}

	public UsageException(String anErrorKey, String[] msgArgs)
	{
		super(anErrorKey, msgArgs);
	}

	public UsageException(String anErrorKey, String[] msgArgs, Throwable t)
	{
		super(anErrorKey, msgArgs, t);
	}

	public UsageException (int anErrorType, String anErrorKey, String[] msgArgs)
	{
		super (anErrorType, anErrorKey, msgArgs);
	}

    public UsageException(String s, Throwable t)
    {
        // Message arguments are passed as null, so s is used as the error key and is resolved
        // without substitution.
        super(s, null, t);
    }

    public UsageException(Throwable t)
    {
        super(t);
    }

	//*******************************************************************
    // Print routines
	//*******************************************************************

	protected void printInstructions(PrintStream writer, boolean fAbbreviated)
	{
		PublishMessages messages = new PublishMessages(Locale.getDefault());

		// printUsage passes true whenever an error key exists, so an error gets only the short
		// syntax block and its message stays near the end of the output.
		if (fAbbreviated)
		{
			writer.println( "  " + messages.getString( "publish.pznload.usage.message" ) );
			writer.println( "  " + messages.getString( "publish.pznload.usage.line" ) );
			writer.println( "      pznload --targetWorkspace <workspaceName> --targetPath <path>" );
			writer.println( "            --username <username> --password <password> [--serverUrl <url>]" );
			writer.println( "            [--deleteAll] [--targetRepository <repositoryName>]" );
			writer.println( "            < file 1> < file 2> < file 3> <...>" );
		}
		else
		{
			writer.println( "  Description:" );
			writer.println( "    Users can load Personalization objects from a saved XML version of their workspace" );
			writer.println( "    onto a remote Personalization Server through the PznLoad program.  In order to create" );
			writer.println( "    the saved XML file, select the workspace root in the Personalization Authoring portlet" );
			writer.println( "    ant click the \"Export\" button.  In the form enter the location where you wish to" );
			writer.println( "    save the generated XML." );
			writer.println( "" );
			writer.println( "  Usage: pznload [parameters] < file 1> < file 2> <...>" );
			writer.println( "     You may specify as many files as you wish, but each file will be imported into" );
			writer.println( "     the same destination path.  If multiple files include information about the" );
			writer.println( "     same object (such as files a.xml and b.xml both containing an object named " );
			writer.println( "     \"/Rule 1\"), the object that is loaded last will be saved in the workspace." );
			writer.println( "" );
			writer.println( "  Required Parameters:" );
			writer.println( "     --targetWorkspace <workspaceName>:" );
			writer.println( "         The name of the workspace to import this XML into on the remote system" );
			writer.println( "     --targetPath <path>:" );
			writer.println( "         The path in the destination workspace that all imported objects will be" );
			writer.println( "         created under." );
			writer.println( "     --username <userName>:" );
			writer.println( "         The username that will be used to log into the remote publish server." );
			writer.println( "     --password <password>:" );
			writer.println( "         The password that will be used to log into the remote publish server." );
			writer.println( "         If the password not specified, use \"\" as the value." );
			writer.println( "" );
			writer.println( "  Optional Parameters:" );
			writer.println( "     --serverUrl <url>:" );
			writer.println( "         The fully qualified URL of the destination publish servlet. The default" );
			writer.println( "         servlet for a given machine will be:" );
			writer.println( "           \"http://<host>:<port>/wps/pznpublish/pznpublishtarget\"" );
			writer.println( "     --deleteAll:" );
			writer.println( "         Remove any objects in the destination workspace that aleady exist." );
			writer.println( "     --targetRepository <repository>:" );
			writer.println( "         The name of the repository to import this XML into on the remote" );
			writer.println( "         system.  If you do not specify this parameter the default repository" );
			writer.println( "         will be used." );
		}

		writer.println( "" );
	}

	protected void printCopyright(PrintStream writer)
	{
		writer.println("Personalization Commandline Publish: Copyright IBM Corporation 2004");
		writer.println("");
	}

    protected void printMessage(PrintStream writer)
    {
        PublishMessages messages = new PublishMessages(Locale.getDefault());
        
		// Without an error key nothing is printed here; the full instructions already explain the
		// usage.
		if (null!=getErrorKey())
		{
			String message = messages.getString ( getErrorKey(), getMessageArgs() );
			// A key with no translation, or one that resolves to blank text, falls back to the
			// generic unknown-error text plus the stack trace, so the cause is still visible.
			if ((null==message)||0>=message.trim().length())
			{
		        writer.println( "  " + messages.getString("publish.error.unknown") );
				printStackTrace( writer );
			}
			else
            {
                writer.println( "  " + message );
            }
		}
	}
	
    /**
     * Print out a formatted description of the error to the specified writer.
     */
    public void printUsage(PrintStream writer)
    {
		printCopyright(writer);
		printInstructions(writer, (null!=getErrorKey()) );
		printMessage(writer);
	}
	
    public String getMessage()
    {
        try {
            PublishMessages messages = new PublishMessages(Locale.getDefault());        
    		if (null != getErrorKey())
    		{
    			// The arguments are substituted into the localized pattern; for example, the
    			// invalid-URL key with { url } yields a message naming the rejected URL.
    			return messages.getString ( getErrorKey(), getMessageArgs() );
    		}
        } catch (RuntimeException ex) {
            // A RuntimeException raised while loading or formatting the message is swallowed, so
            // getMessage falls back to the superclass text instead of throwing while an error is
            // being reported.
            ;
        }
		return super.getMessage();
    }
}
