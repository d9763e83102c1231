package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.puma.PumaServiceImpl;

import java.rmi.RemoteException;

/**
 * Command to obtain the user attribute definitions. Requires a user.
 *
 */
public class GetUserAttributesCommand
    extends com.ibm.wps.command.AbstractCommand
{
    private static final String COPYRIGHT   = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Our puma service that we obtained from the service manager.
     */
    com.ibm.wps.services.puma.PumaService    pumaService = null;

    /*
     * Our inputs.
     */

    /**
     * The calling user.
     */
    private com.ibm.wps.puma.User      caller      = null;

    /*
     * Our outputs.
     */

    /**
     * The attribute definitions.
     */
    private AttributeDefinitionSet attributeDefinitions;

    /**
     * Filled on first use by the constructor or execute() and then reused by every instance of
     * this command.
     */
    static Class pumaServiceClass;

    /**
     * Default constructor.
     */

    public GetUserAttributesCommand()
    {
    	super();
    	// The ternary loads the PumaService interface class once, stores it in pumaServiceClass
    	// and passes it to the service lookup.
    	pumaService =
    	     (PumaService)ServiceManager.getService(pumaServiceClass == null
                ? (pumaServiceClass = loadClass("com.ibm.wps.services.puma.PumaService")) : pumaServiceClass,
                 true);
    }

    /**
     * Actually obtain the User attribute definitions from the Puma service.
     * <p>
     * Afterwards, the getAttributeDefinitions() method can be used to
     * retrieve them.
     *
     * @see #getAttributeDefinitions()
     */
    public void execute()
        throws CommandException
    {
        // The caller is the only required input. Status 2 is set before the missing-parameter
        // exception is thrown.
        if (isReadyToCallExecute() == false)
        {
            commandStatus = 2;
            this.throwMissingParameterException(CommandMessages.MISSING_USER_PARAM, new Object []
            {
                "GetUserAttributesCommand.execute"
            });
        }

        try {

        	// ejbRef() is reached through the PumaServiceImpl type, so the service is looked up
        	// again and cast, not taken from the pumaService field.
        	PumaServiceImpl assertedPumaService =
       	     (PumaServiceImpl) ServiceManager.getService(pumaServiceClass == null
                   ? (pumaServiceClass = loadClass("com.ibm.wps.services.puma.PumaService")) : pumaServiceClass,
                    true);
            attributeDefinitions = assertedPumaService.ejbRef().getAttributeDefinitions((short) 0, null);
		} catch (RemoteException e)
		{
            // Remote and directory failures both become the same command failure, with the
            // original exception kept as the cause.
            this.throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, new Object [] { "GetUserAttributesCommand.execute" }, e);
		}
		catch (WMMException e)
		{
            this.throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, new Object [] { "GetUserAttributesCommand.execute" }, e);
		} catch (WpsException e) {
            this.throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, new Object [] { "GetUserAttributesCommand.execute" }, e);
		}
    }

    /**
     * Check to see if we're ready to call the execute() method. Verify that
     * the input user has been set (since that is the only input parameter).
     *
     * @return <code>true</code> if from an input perspective; <code>false</code>
     *         otherwise.
     */
    public boolean isReadyToCallExecute()
    {
        if (caller == null)
        {
            return false;
        }

        return true;
    }

    /**
     * Reset the output.
     */
    public void reset()
    {
    	  super.reset();
        // Only the output is cleared. The caller stays set, so the command can run again without
        // calling setCaller.
        attributeDefinitions = null;
    }

    /**
     * Retrieve the result of the PUMA user attribute definition search.
     *
     * @return The attribute definitions.
     */
    public AttributeDefinitionSet getAttributeDefinitions()
    {
        return attributeDefinitions;
    }

    /**
	 * @param aUser input parameter: The calling user.
	 *
	 */
    public void setCaller(com.ibm.wps.puma.User aUser)
    {
        caller = aUser;
    }
    
	/**
	 * Loads a class by name for the cached class references.
	 */
	static Class loadClass(String className) {
		try {
			// ClassNotFoundException is turned into an Error so constructors and execute() can use
			// this without declaring a checked exception.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
