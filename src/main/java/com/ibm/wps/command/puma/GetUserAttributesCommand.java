/*
 * Retrieves the full set of user attribute definitions from the PumaService with no filtering,
 * unlike the searchable-attributes command. execute stores the set, getAttributeDefinitions hands
 * it out, and reset discards it. No caller or other parameter is needed, so execute can run right
 * after construction.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

public class GetUserAttributesCommand extends AbstractCommand
{
    private PumaService iPumaService = null;
    private AttributeDefinitionSet iAttributeDefinitions;

    public GetUserAttributesCommand()
    {
        super();
        
        iPumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException
    {
        if (!isReadyToCallExecute())
        {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1,
                    new Object[] { "GetUserAttributesCommand.execute" }); // $NON-NLS-1$
        }

        try
        {
            // The definition set is kept exactly as the service returns it.
            iAttributeDefinitions = iPumaService.getUserAttributeDefinitions();
        }
        catch (WpsException e)
        {
            // The status is recorded before the failure is reported.
            commandStatus = 2;
            throwCommandFailedException(e);
        }
        commandStatus = 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // No input is required, so readiness is reported unconditionally.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset()
    {
        super.reset();

        iAttributeDefinitions = null;
    }

    /**
     * Returns the user attribute definitions.
     * 
     * @return The set of user attribute definitions.
     */
    public AttributeDefinitionSet getAttributeDefinitions()
    {
        // Null before execute and after reset.
        return iAttributeDefinitions;
    }

    /**
     * Present so callers can treat this command like the other attribute commands; the argument is
     * ignored.
     */
    public void setCaller(User aUser)
    {
        // this command does not need the caller
    }

}
