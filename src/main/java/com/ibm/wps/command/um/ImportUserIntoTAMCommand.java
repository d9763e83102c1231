/*
 * Makes sure a portal user exists and is usable in the PD registry: the user is imported when
 * absent, the account is marked valid when it is not, and, if configured, the user is flagged as a
 * GSO user. The constructor initializes the PDAdmin API, reads the admin credentials, the URL and
 * the GSO switch from a classpath properties file, and builds a PDContext only when all three
 * connection keys are present. execute needs that context and a user from setUser, then runs the
 * three checks in order against one PDUser lookup. All PD calls share pdMsgs, which getPdMsgs
 * clears first, and PDAdmin is shut down on constructor failure or after an execute that raised no
 * exception.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDUser;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;
import com.tivoli.pd.jutil.PDRgyUserName;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Determines if a given WPS user is imported into TAM, and if not,
 * then imports the user
 */
public class ImportUserIntoTAMCommand extends AbstractCommand
{

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44" +
	", (C) Copyright IBM Corp. " +
	"2001, 2005" +
	" - All Rights reserved. US Government Users Restricted" +
        " Rights - Use, duplication or disclosure restricted" +
	" by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger iWPSLogger =
	   LogManager.getLogManager().getLogger(ImportUserIntoTAMCommand.class);

	private static final String PROGRAMNAME = ImportUserIntoTAMCommand.class.getName();

	/**
	 * Resolved from the classpath root because of the leading slash.
	 */
	private static final String CONFIGFILE =
	    "/config/services/ExternalAccessControlService.properties";
	private static final String USERNAME_KEY = "externalaccesscontrol.pduser";
	private static final String PASSWORD_KEY = "externalaccesscontrol.pdpw";
	private static final String URL_KEY = "externalaccesscontrol.pdurl";
	/**
	 * Optional key; when absent the constructor treats it as true.
	 */
	private static final String GSO_KEY = "externalaccesscontrol.importUserAsGSO";

	/**
	 * One messages object reused across all PD calls of this instance and emptied before each use.
	 */
	private PDMessages pdMsgs = new PDMessages();
        /**
         * Left null when the user name, password or URL key is missing, which makes
         * isReadyToCallExecute return false.
         */
        private PDContext pdContext = null;
        private boolean createGsoUser = false;
	private User user = null;


	/**
	 * This is the default constructor for ImportUserIntoTAMCommand
	 */
	public ImportUserIntoTAMCommand() throws CommandException
	{
	    String _uname = null, _pw = null, _url = null;
	    Properties configProps = new Properties();

	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.entry(
		  110,
		  "ImportUserIntoTAMCommand()");
	    }

	    // Any PDException, URL or I/O failure in this block logs a message, shuts PDAdmin down and
	    // throws a command failure whose text names the cause.
	    try {
		// initialize the AMJRTE admin API
		PDAdmin.initialize("WPS "+PROGRAMNAME+" command", getPdMsgs());
		// get properties from properties file
		InputStream in =
		    getClass().getResourceAsStream(CONFIGFILE);
		// A missing resource comes back as null rather than an exception, so it is raised as an
		// IOException and handled like a read failure.
		if (in == null) {
		    throw new IOException("Resource not found: " + CONFIGFILE);
		}
		// The finally block closes the stream whether or not load succeeds.
		try {
		    configProps.load(in);
		} finally {
		    in.close();
		}
		_uname = configProps.getProperty(USERNAME_KEY);
		_pw = configProps.getProperty(PASSWORD_KEY);
		_url = configProps.getProperty(URL_KEY);
		// Boolean.valueOf is true only for the text "true" in any letter case, so a missing key
		// gives true, "TRUE" gives true, and "yes" or "1" give false.
		this.createGsoUser = Boolean.valueOf(configProps.getProperty(GSO_KEY, "true")).booleanValue();
		// create an administration context
		if ((_uname != null) && (_pw != null) && _url != null) {
		    // The password is passed as a char array, and new URL throws MalformedURLException for
		    // a bad value, which lands in the handler that reports the URL.
		    pdContext = new PDContext(_uname, _pw.toCharArray(), new URL(_url));
		}
	    } catch (PDException x){
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportUserIntoTAMCommand()",
		      "Error in AMJRTE init: "+x.getMessage()+
		      ".  Unable to import users and groups to TAM");
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "Error in AMJRTE init: "+x.getMessage()});
	    } catch (MalformedURLException x){
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportUserIntoTAMCommand()",
		      "Error in AMJRTE URL"+_url+". "+x.getMessage());
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "Bad URL for AMJRTE properties file: " + _url});
	    } catch (IOException x) {
		if (iWPSLogger.isLogging(110)) {
		    iWPSLogger.text(
		      110,
		      "ImportUserIntoTAMCommand()",
		      "Error accessing resource: " + CONFIGFILE + ". "+x.getMessage());
		}
		destroyPDAdmin();
		throwCommandFailedException(CommandMessages.EXCEPTION_1,
		    new Object[] { "Bad properties file: " + CONFIGFILE});
	    }

	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.exit(
		  110,
		  "ImportUserIntoTAMCommand()");
	    }
	}
	/**
	 * Import the user if it is not already in TAM's registry
	 * @see com.ibm.wps.command.Command#execute()
	 */
    public void execute() throws CommandException {
	    PDUser tamUser = null;
	    PDRgyUserName rgyName = null; 

	    if (iWPSLogger.isLogging(110)) {
		iWPSLogger.entry(
		  110,
		  "execute()",
		  new Object[] {user});
	    }

	    // ensure command has a user to work on
	    if (isReadyToCallExecute())
	    {
		try
		{
		    // The registry lookup uses the user's id, while the PDUser calls below that change the
		    // account pass user.getName().
		    rgyName = new PDRgyUserName(user.getId());
		    // look up user in TAM's registry
                    tamUser = new PDUser(pdContext, rgyName, getPdMsgs());
		    // The import passes false for the SSO argument; the GSO flag is handled separately
		    // below, so that it depends only on createGsoUser.
		    if (!tamUser.isPDUser())
		    {
			// user isn't in the TAM registry, so add it in
                        PDUser.importUser(pdContext, user.getName(), rgyName, null, false /* not sso */, getPdMsgs());
			if (iWPSLogger.isLogging(110)) {
			    iWPSLogger.text(
			      110,
			      "execute()",
			      "imported user "+user.getId()+" into TAM");
			}
		    }
		    // This check runs whether or not the user was just imported, using the PDUser object
		    // built before any import.
		    if (!tamUser.isAccountValid())
		    {
			// user account invalid for some reason; set it valid
                        PDUser.setAccountValid(pdContext, user.getName(), true, getPdMsgs());
			if (iWPSLogger.isLogging(110)) {
			    iWPSLogger.text(
			      110,
			      "execute()",
			      "set user: "+user.getId()+" account-valid yes");
			}
		    }
		    // Applied only when the configuration enables it and the looked-up user is not already
		    // an SSO user, so an enabled switch never turns the flag off.
		    if (createGsoUser && !tamUser.isSSOUser()) {
			PDUser.setSSOUser(pdContext, user.getName(), true, getPdMsgs());
			if (iWPSLogger.isLogging(110)) {
			    iWPSLogger.text(110, "execute()",
				"set user: " + user.getId() + " to a TAM GSO user");
			}
		    }
		} catch(PDException x) {
		    if (iWPSLogger.isLogging(110)) {
			iWPSLogger.text(
			  110,
			  "execute()",
			  "Exception occurred importing/validating TAM user: "+x+
			  ".  User is not accessible via TAM");
		    }
		    // A PDException from any of the three steps stops the remaining steps and becomes a
		    // command failure carrying the localized PD message.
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
			new Object [] { "ImportUserIntoTAMCommand.execute" });
		} catch (MissingParameterException ex)
		{
		    throw ex;
		}
	    }

            // Reached only when no exception left the branches above; it ends the PDAdmin session
            // that the constructor opened.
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
	// Unlike the group command, neither missing value is logged here; only the combined result
	// appears in the exit trace.
	if ( pdContext == null )
	    rc = false;
	if ( user == null )
	    rc = false;
	if (iWPSLogger.isLogging(110)) {
	    iWPSLogger.exit(
		110,
		"isReadyToCallExecute()",
		rc);
	}
	return rc;
    }

    private PDMessages getPdMsgs() {
	// Emptying before return gives each PD call a fresh message collection while reusing one
	// object.
	pdMsgs.clear();
	return pdMsgs;
    }

    /**
     * Clean up the PDAdmin object
     */
    public void destroyPDAdmin()
    {
	try {
	    // A PDException during shutdown is ignored, so callers in the constructor's handlers still
	    // throw their own failure.
	    PDAdmin.shutdown(getPdMsgs());
	} catch (PDException e) {
	}
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
	// Required before execute; a null user makes execute take the missing-parameter path.
	this.user = user;
    }

}
