package com.ibm.wps.command.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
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
import java.util.Map;

/**
 * Get the searchable group attributes 
 */
public class GetSearchableGroupAttributesCommand extends AbstractCommand {

	/**
	 * An attribute whose description contains this marker anywhere is left out of the searchable
	 * list.
	 */
	private static final String HIDE_NAME = "[wps:hide]";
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
        // Only the caller is required. A held result does not block a new execute.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                      new Object[] { "GetSearchableGroupAttributesCommand.execute"});
        }

        try {
				// The cast to the implementation class is needed to reach the EJB reference.
				PumaServiceImpl pumaServiceImpl= (PumaServiceImpl)ServiceManager.getService(PumaService.class, true);
				// type 1 selects group attributes
                attributeDefinitions = pumaServiceImpl.ejbRef().
		           getAttributeDefinitions((short) 1, null);
				
				 
				/* Keep only string attributes that are not hidden */
				AttributeDefinitionIterator i = attributeDefinitions.iterator();
				// Entries are removed from the fetched set through the iterator, so the stored set
				// holds only the attributes that pass.
				while( i.hasNext() ) {
					AttributeDefinition attrs = i.next();
					Map metadata = attrs.getMetaData();

					String type = (String)metadata.get("datatype");
					// An attribute with no datatype entry counts as non-string and is removed.
					if ( type == null || !type.equals("STRING")) {
						i.remove();
						continue;
					}
					
					String description = (String)metadata.get("description");
					// An attribute without a description cannot carry the marker and is kept.
					if ( description == null )
						continue;

					// For example, "Group code [wps:hide]" contains the marker, so that attribute
					// is dropped.
					int idx = description.indexOf(HIDE_NAME);
					if ( idx != -1 ) {
						i.remove();
					}
				}         
        } catch( RemoteException e ) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, 
                                              new Object[] { "GetSearchableGroupAttributesCommand.execute" },
                                              e);
        } catch( WMMException e) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, 
                                              new Object[] { "GetSearchableGroupAttributesCommand.execute" },
                                              e); 
		} catch( WpsException e) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, 
                                              new Object[] { "GetSearchableGroupAttributesCommand.execute" },
                                              e); 
		}

    }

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
    public AttributeDefinitionSet getAttributeDefinitions() {
        // Null until execute has run. Afterwards it holds only non-hidden string attributes, which
        // may be none.
        return attributeDefinitions;
    }


    /**
     *   This sets the User that calls the command.
     *
     *   @param aUser   The calling User.
     */
    public void setCaller(User aUser){
        caller = aUser;
    }

}
