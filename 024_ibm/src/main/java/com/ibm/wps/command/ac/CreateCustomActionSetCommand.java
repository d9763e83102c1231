package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Locale;

/**
 * This command creates a Custom Action Set. All parameters and the execution
 * are delegated to the corresponding command of the env package.
 */
public class CreateCustomActionSetCommand extends AbstractAccessControlCommand {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Created in the constructor and never reassigned, so it is non-null for the lifetime of this
	 * wrapper.
	 */
	private com.ibm.wps.command.ac.env.CreateCustomActionSetCommand 
								envCreateASCmd = null;

    private static Logger logger = 
            LogManager.getLogManager().getLogger(
					CreateCustomActionSetCommand.class);


    /**
     * Creates the command together with the delegate command.
     */
    public CreateCustomActionSetCommand()
    {
        super();
		
		envCreateASCmd = new com.ibm.wps.command.ac.env.CreateCustomActionSetCommand(
		);
    }


	
	
    /**
     * Assuming the commands parameters a legal then this method will inspect
     * that all parameters have been set.
     * 
     * @return boolean true if the command is ready be executed.
     */
    public boolean isReadyToCallExecute()
    {
        // Always true, so every check is left to the delegate's execute.
        return true;
    }

	
	
    /**
     * This method executes the command.
     */
    public void execute() throws CommandException {
        if( logger.isLogging(110) )
        {
			// userPrincipal is this wrapper's inherited field. The setUser overrides below forward
			// only to the delegate and do not set it.
			if( userPrincipal != null )		
                logger.text(110, 
                            "execute", 
                            "user: " + userPrincipal.getName());
			else
                logger.text(110, "execute", "user is null ");						
        }
		
        // The outcome is stored in the delegate. getException() and getExecuteStatus() are
        // overridden to read it from there.
        envCreateASCmd.execute();
    }

	@Override
	public void setUser( ACPrincipal user ) {
        if( logger.isLogging(110) )
        {
			if( user != null )		
                logger.text(110, 
                            "setUser", 
                            "user: " + user.getName());
			else
                logger.text(110, "setUser", "user is null ");						
        }
		
		// The user is forwarded only and is not stored on this wrapper.
		envCreateASCmd.setUser( user );
	}

	@Override
	public void setUser( User user ) {
        if( logger.isLogging(110) )
        {
			if( user != null )		
                logger.text(110, 
                            "setUser", 
                            "user: " + user.getName());
			else
                logger.text(110, "setUser", "user is null ");						
        }
		
		envCreateASCmd.setUser( user );
	}

	@Override
	public CommandException getException() {
		// Reports the delegate's exception, because this wrapper never runs a config call itself.
		return envCreateASCmd.getException(); 
	}

	@Override
	public int getExecuteStatus() {
		return envCreateASCmd.getExecuteStatus();
	}

	public void setTitle(Locale locale, String title)
	{
		envCreateASCmd.setTitle( locale, title );
	}

	public void setDescription(Locale locale, String description)
	{
		envCreateASCmd.setDescription( locale, description );
	}
	
    /**
     * Set Actions.
     * 
     * @param actions Collection of actions of the Custom Action Set.
     */
    public void setActions(Collection actions) 
    {
		envCreateASCmd.setActions( actions );
    }

    /**
     * Set name.
     * 
     * @param name Name of the Custom Action Set.
     */
    public void setName(String name) 
    {
		envCreateASCmd.setName( name );
    }

    /**
     * Set objectID.
     * 
     * @param objectID ObjectID of the Custom Action Set.
     */
    public void setObjectID(ObjectID objectID) 
    {
		envCreateASCmd.setObjectID( objectID );
    }

    /**
     * Return objectID.
     * 
     * @return objectID of the Custom Action Set.
     */
    public ObjectID getObjectID()
    {
        // Returns the delegate's objectID, which is either set through setObjectID() or produced
        // by the delegate's execute.
        return envCreateASCmd.getObjectID();
    }
	
}
