/*
 * Fetches the user attribute definitions from the PumaService and trims them to the searchable
 * ones. The caller must be set first. Calls run in order: setCaller, then execute, then
 * getAttributeDefinitions to read the result. reset clears both the caller and the result so the
 * instance can be reused.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.util.Map;

public class GetSearchableUserAttributesCommand extends AbstractCommand
{
    /**
     * Marker text searched for anywhere in an attribute's description metadata; a match hides that
     * attribute from the result.
     */
    private static final String HIDE_NAME = "[wps:hide]";    

    PumaService pumaService = null;
    private User caller = null;   
    private AttributeDefinitionSet attributeDefinitions;


    public GetSearchableUserAttributesCommand()
    {
        super();
        
        // The service is looked up when the command is built, not on each execute.
        pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
    }

       
    /* (non-Javadoc)
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException
    {   
        // Only a non-null caller is required; execute does not otherwise use the caller.
        if (!isReadyToCallExecute())
        {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1,
                    new Object[] { "GetSearchableUserAttributesCommand.execute" }); // $NON-NLS-1$
        }

        try
        {
            attributeDefinitions = pumaService.getUserAttributeDefinitions();
            
            /*
             * Keep only the STRING attribute definitions whose description
             * is not marked with the hide tag.
             */
            AttributeDefinitionIterator iter = attributeDefinitions.iterator();
            
            while (iter.hasNext())
            {
                Map map = iter.next().getMetaData();
                String datatype = (String) map.get("datatype");

                // The comparison is case-sensitive, so a datatype of "string" or a missing
                // datatype entry is dropped just like "INTEGER".
                if (datatype == null || !datatype.equals("STRING"))
                {
                    // Removal goes through the iterator of the set returned by the service, so
                    // that set itself is filtered in place.
                    iter.remove();
                    continue;
                }

                String desc = (String) map.get("description");

                // A STRING attribute with no description stays; one described as "Phone
                // [wps:hide]" is removed because indexOf finds the marker at position 6.
                if (desc != null && desc.indexOf(HIDE_NAME) != -1)
                {
                    iter.remove();
                }
            }
        }
        catch (WpsException e)
        {
            throwCommandFailedException(e);
        }
        commandStatus = 1;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {        
        if (caller == null)
        {
            return false;
        }
        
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
        
        attributeDefinitions = null;
        caller = null;        
    }

    /**
     * Returns the searchable attribute definitions.
     * 
     * @return The set of searchable attribute definitions.
     */
    public AttributeDefinitionSet getAttributeDefinitions()
    {
        // Null before execute has filtered the definitions, and again after reset.
        return attributeDefinitions;
    }    
    
    /**
     * setCaller
     * 
     * This method is used to set the caller.
     * 
     * @param aUser A User object, not yet validated, representing the caller
     * 
     */
    public void setCaller(User aUser)
    {
        caller = aUser;
    }

}
