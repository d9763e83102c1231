package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.puma.PumaServiceImpl;

import java.rmi.RemoteException;

/**
 * Get the group attributes 
 */
public class GetGroupAttributesCommand extends AbstractCommand {

    /**
     * This field is not used by execute, which looks the service up again.
     */
    PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class , true);
    private User			caller		= null;
    private AttributeDefinitionSet	attributeDefinitions;

    /**
     * Call this method to invoke the service defined by this
     * command.  This is an override of the same method 
     * defined in AbstractCommand.
     *
     * @exception CommandException occurs when any error occurs during
     *            the execution of the command, including missing parameters.
     */

     public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                      new Object[] { "GetGroupAttributesCommand.execute"});
        }

        try {
             // The service is cast to the implementation class to reach its EJB reference. Any
             // other implementation would make this cast fail with a ClassCastException.
             PumaServiceImpl pumaServiceImpl= (PumaServiceImpl)ServiceManager.getService(PumaService.class, true);
             // perform actions to set return data; type 1 selects group attributes
             attributeDefinitions = pumaServiceImpl.ejbRef(). getAttributeDefinitions((short) 1, null);
         } catch(RemoteException e ) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES,
                                               new Object[] { "GetGroupAttributesCommand.execute"},
                                               e);
        } catch( WMMException e) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, 
                                               new Object[] { "GetGroupAttributesCommand.execute" },
                                               e);            
        } catch(WpsException e) {        
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES,
                                               new Object[] { "GetGroupAttributesCommand.execute" },
                                               e);
        }
    }

    /**
     * Only the caller is required. No held result is checked, so each execute fetches again and
     * replaces the previous set.
     */
    public boolean isReadyToCallExecute() {

        // check for incoming parameters
        if(caller == null) {
            return false;
        }
        return true;
    }

    /**
     * Reset method sets the return value of the operation to null.
     */
    public void reset() {
        super.reset(); 
	// The caller is kept across reset().
	attributeDefinitions = null;
    }

    /**
     * Return the AttributeDefinitionSet that is built with the 
     * information retrieved during execute();
     * @return The set of attributes that has been retrieved from the
     *         repository.
     */
    public AttributeDefinitionSet getAttributeDefinitions(){
        // Null until an execute has fetched the definitions.
        return attributeDefinitions;
    }


    public void setCaller(User aUser){
         caller = aUser;
    }

}
