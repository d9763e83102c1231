/*
 * Checks whether a portal group, identified by its id, already exists in the PD registry, and
 * imports it under its name when it does not. The constructor initializes the PDAdmin API and
 * builds a PDContext from three keys of a classpath properties file. execute then needs both that
 * context and a group passed to setGroup, and isReadyToCallExecute checks for both. Every PD call
 * gets the same pdMsgs object, emptied first by getPdMsgs. PDAdmin is shut down either in the
 * constructor when setup fails or at the end of an execute that raised no exception.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.Group;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDGroup;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyGroupName;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Determines if a given WPS group is imported into TAM, and if not,
 * then imports the group
 */
public class ImportGroupIntoTAMCommand extends AbstractCommand
{

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44" +
	", (C) Copyright IBM Corp. " +
	"2001, 2005" +
	" - All Rights reserved. US Government Users Restricted" +
        " Rights - Use, duplication or disclosure restricted" +
	" by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger iWPSLogger =
	   LogManager.getLogManager().getLogger(ImportGroupIntoTAMCommand.class);

	private static final String PROGRAMNAME = ImportGroupIntoTAMCommand.class.getName();

	/**
	 * The leading slash makes getResourceAsStream resolve this path from the classpath root rather
	 * than relative to this class's package.
	 */
	private static final String CONFIGFILE =
	    "/config/services/ExternalAccessControlService.properties";
	private static final String USERNAME_KEY = "externalaccesscontrol.pduser";
	private static final String PASSWORD_KEY = "externalaccesscontrol.pdpw";
	private static final String URL_KEY = "externalaccesscontrol.pdurl";

	/**
	 * Shared by every PD call of this instance; getPdMsgs clears it before handing it out, so
	 * messages from one call do not carry into the next.
	 */
	private PDMessages pdMsgs = new PDMessages();
        /**
         * Stays null when any of the three configuration keys is missing, in which case
         * isReadyToCallExecute returns false and execute takes the missing-parameter path instead
         * of contacting the registry.
         */
        private PDContext pdContext = null;
	private Group group = null;


	/**
	 * This is the default constructor for ImportGroupIntoTAMCommand
	 */
	public ImportGroupIntoTAMCommand() throws CommandException
	{
	    String _uname = null, _pw = null, _url = null;
	    Properties configProps = new Properties();

	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.entry(110,
		    "ImportGroupIntoTAMCommand()");
	    }

	    // PDAdmin is initialized before any PDContext or PDGroup use, and each failure handler
	    // below calls destroyPDAdmin before throwing.
	    try {
		// initialize the AMJRTE admin API
		PDAdmin.initialize("WPS "+PROGRAMNAME+" command", getPdMsgs());
		// get properties from properties file
		InputStream in =
		    getClass().getResourceAsStream(CONFIGFILE);
		// getResourceAsStream reports a missing resource as null rather than an exception, so it
		// is turned into an IOException to reach the same handler as a read error.
		if (in == null) {
		    throw new IOException("Resource not found: " + CONFIGFILE);
		}
		// The stream is closed even when load fails, and the load error still propagates to the
		// IOException handler.
		try {
		    configProps.load(in);
		} finally {
		    in.close();
		}
		_uname = configProps.getProperty(USERNAME_KEY);
		_pw = configProps.getProperty(PASSWORD_KEY);
		_url = configProps.getProperty(URL_KEY);
		// create an administration context
		if ((_uname != null) && (_pw != null) && _url != null) {
		    // The URL is parsed here, so a malformed value reaches the MalformedURLException
		    // handler, whose log and message include the raw value read from the file.
		    pdContext = new PDContext(_uname, _pw.toCharArray(), new URL(_url));
		}
	    } catch (PDException x){
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportGroupIntoTAMCommand()",
		      "Error in AMJRTE init: "+x.getMessage()+
		      ".  Unable to import users and groups to TAM");
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "AMJRTE SvrSslCfg command may not have been run" });
	    } catch (MalformedURLException x){
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportGroupIntoTAMCommand()",
		      "Error in AMJRTE URL"+_url+". "+x.getMessage());
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "Bad URL for AMJRTE properties file: " + _url});
	    } catch (IOException x) {
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportGroupIntoTAMCommand()",
		      "Error accessing resource: " + CONFIGFILE + ". "+x.getMessage());
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "Bad properties file: " + CONFIGFILE});
	    }

	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.exit(
		  110,
		  "ImportGroupIntoTAMCommand()");
	    }
     }

	/**
	 * Import the group if it is not already in TAM's registry
	 * @see com.ibm.wps.command.Command#execute()
	 */
    public void execute() throws CommandException {
	PDGroup tamGroup = null;
	PDRgyGroupName rgyGroup = null;

	if (iWPSLogger.isLogging(110)) {
	    iWPSLogger.entry(
	      110,
	      "execute()",
	      new Object[] {group});
	}

	// ensure command has a group to work on
	if (isReadyToCallExecute())
	{
	    try
	    {
		// The registry name comes from the group's id, while the import below registers the group
		// under group.getName(), so the two values reach the PD API separately.
		rgyGroup = new PDRgyGroupName(group.getId());
		// look up group in TAM's registry
               	tamGroup = new PDGroup(pdContext, rgyGroup, getPdMsgs());
		// The import runs only when the lookup reports the group as absent, so a group already in
		// the registry is left untouched and repeated runs do not import it twice.
		if (!tamGroup.isPDGroup())
		{
		    // group isn't in the TAM registry, so add it in
                    PDGroup.importGroup(pdContext, group.getName(), rgyGroup, null, getPdMsgs());
		    if (iWPSLogger.isLogging(110)) {
			iWPSLogger.text(
			  110,
			  "execute()",
			  "imported group "+group.getId()+" into TAM");
		    }
		}
	    } catch(PDException x) {
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "execute()",
		      "Exception occurred importing/validating TAM group: "+x+
		      ".  Group is not accessible via TAM");
		}
		// A PDException from either the lookup or the import becomes a command failure carrying
		// the localized PD message.
		throwCommandFailedException(
		  CommandMessages.EXCEPTION_1,
		  new Object[]{"Runtime exception: "+x.getLocalizedMessage()});
	    }
	}
	else
	{
	    commandStatus = 2;
	    // Should throw missing parameter.
	    try
	    {
		throwMissingParameterException(CommandMessages.MISSING_PARAM_1,
		    new Object [] { "ImportGroupIntoTAMCommand.execute" });
	    } catch (MissingParameterException ex)
	    {
		throw ex;
	    }
	}

        // Shuts down the PDAdmin API initialized in the constructor; it is reached only when
        // neither branch above ended in an exception.
        destroyPDAdmin();

	if (iWPSLogger.isLogging(110)) {
	    iWPSLogger.exit(
	      110,
	      "execute()");
	}
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
	boolean rc = true;
	if (iWPSLogger.isLogging(110)) {
	    iWPSLogger.entry(
		110,
		"isReadyToCallExecute()");
	}
	// The two checks do not return early, so when both the context and the group are missing, both
	// causes are logged.
	if ( pdContext == null ) {
	    rc = false;
	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.text(
		  110,
		  "isReadyToCallExecute()",
		  "pdcontext is null. Check properties");
	    }
	}
	if ( group == null ) {
	    rc = false;
	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.text(
		  110,
		  "isReadyToCallExecute()",
		  "group is null");
	    }
	}
	if (iWPSLogger.isLogging(110)) {
	    iWPSLogger.exit(
		110,
		"isReadyToCallExecute()",
		rc);
	}
	return rc;
    }

    /**
     * Clean up the PDAdmin object
     */
    public void destroyPDAdmin()
    {
	try {
	    // A failed shutdown is swallowed, so the constructor's error handlers still throw their
	    // own failure and execute still returns normally.
	    PDAdmin.shutdown(getPdMsgs());
	} catch (PDException e) {
	}
    }

    private PDMessages getPdMsgs() {
	// Clearing before each return means each PD call starts with an empty message collection.
	pdMsgs.clear();
	return pdMsgs;
    }

    /**
     * @param group the group
     */
    public void setGroup(Group group) {
	// Must be set before execute; while it is null, isReadyToCallExecute returns false.
	this.group = group;
    }

}
