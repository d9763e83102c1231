/*
 * Adds or replaces localized titles and descriptions for one action, named by actionName, on
 * behalf of the acting user. The setters fill two locale keyed maps, and execute passes both maps
 * and the name to config.updateActionLocales in one call. Reset swaps in fresh maps so a later run
 * starts empty. Readiness depends only on the user and the name, so an execute with empty maps
 * still calls config.
 */
package com.ibm.wps.command.ac.env;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UpdateActionCommand extends AbstractAccessControlCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static Logger logger = LogManager.getLogManager().getLogger(UpdateActionCommand.class);
    private String actionName = null;
    private long actionID = 0;
    /**
     * Keyed by Locale; putting the same locale again replaces the earlier title.
     */
    private Map localTitles = new HashMap(64);
    private Map localDescriptions = new HashMap(64);

	public boolean isReadyToCallExecute()
	{
		// The acting user and the action name decide readiness.
		if ( userPrincipal == null || actionName == null ) {
			return false;
		}
		return true;
	}

	public void execute() throws CommandException
	{
        if( logger.isLogging(111))
        {
            Object args[] = { userPrincipal, actionName, localTitles, localDescriptions };
            logger.entry(111, "execute", args);
        }

		// Not ready means the user or the name is missing; the user is checked first.
		if ( !isReadyToCallExecute() ) {
			checkParameterNotNull(userPrincipal, "Acting User");
			checkParameterNotNull(actionName, "Action Name");
		} else {
			try {
				config.updateActionLocales(userPrincipal, actionName, localTitles, localDescriptions);
				// Status 1 is set only once updateActionLocales returns; on an exception it keeps
				// its earlier value.
				commandStatus  = 1;
                if( logger.isLogging(111))
                {
                    logger.exit(111, "execute");
                }
			} catch (AuthorizationDataException ex) {
				throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ex));
			} catch (NotAllowedException ex) {
				throwMissingAccessRightsException( AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, ex );
			}
		}
	}

	public void reset()
	{
		super.reset();
        // New maps rather than cleared ones, so the map objects used by the previous run are not
        // emptied.
        this.localTitles = new HashMap(64);
        this.localDescriptions = new HashMap(64);
        this.actionName = null;
	}

    public void setActionName(String name)
    {
        this.actionName = name;
    }
    
    public void setTitle(Locale locale, String title) {
        localTitles.put(locale, title);
    }

    public void setDescription(Locale locale, String desc) {
        localDescriptions.put(locale,desc);
    }

}
