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
 * Get the searchable user attributes
 *
 */
public class GetSearchableUserAttributesCommand extends AbstractCommand {

   /**
    * An attribute whose description contains this marker anywhere is excluded from the searchable
    * user attributes.
    */
   private static final String HIDE_NAME = "[wps:hide]";
   
   PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class , true);   
   private User caller   = null;
   private AttributeDefinitionSet attributeDefinitions;

  /**
     * Call this method to invoke the service defined by this
     * command.  This is an override of the same method
     * defined in AbstractCommand.
     *
     * @exception CommandException occurs when any error occurs during
     *            the execution of the command, including missing parameters.
     */
 
   public void execute() throws CommandException {
        // Only the caller is required. Each execute refetches and replaces the set.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                  new Object[] { "GetSearchableUserAttributesCommand.execute" });
        }
 
        try {
			// The cast to the implementation class is needed to reach its EJB reference. Any other
			// implementation fails here with a ClassCastException.
			PumaServiceImpl pumaServiceImpl= (PumaServiceImpl)ServiceManager.getService(PumaService.class, true);
			// perform actions to set return data; type 0 selects user attributes
	    	attributeDefinitions = pumaServiceImpl.ejbRef().getAttributeDefinitions((short) 0, null);
 
			/* Keep only string attributes that are not hidden */
			AttributeDefinitionIterator i = attributeDefinitions.iterator();
			// Entries are removed through the iterator, so the stored set keeps only the
			// attributes that pass both filters.
			while( i.hasNext() ) {
					AttributeDefinition attrs = i.next();
					Map metadata = attrs.getMetaData();
					String type = (String)metadata.get("datatype");
					// A missing datatype is treated as non-string and the attribute is removed.
					if ( type == null || !type.equals("STRING")) {
						i.remove();
						continue;
					}
					String description = (String)metadata.get("description");
					// Without a description there is no marker, so the attribute stays.
					if ( description == null )
						continue;
					// For example, "Employee number [wps:hide]" contains the marker and is
					// removed, while "Employee number" stays.
					int idx = description.indexOf(HIDE_NAME);
					if ( idx != -1 ) {
						i.remove();
					}
			}
        } catch( RemoteException e ) {            
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES,
                                               new Object[] { "GetSearchableUserAttributesCommand.execute" },
                                               e);
        } catch( WMMException e) {            
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES, 
                                              new Object[] { "GetSearchableUserAttributesCommand.execute" },
                                              e);			
        } catch(WpsException e) {
            throwCommandFailedException(CommandMessages.UNABLE_RETRIVE_ATTRIBUTES,
                                              new Object[] { "GetSearchableUserAttributesCommand.execute" },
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
        // The caller survives reset().
        attributeDefinitions = null;
    }
 
    /**
     * Return the AttributeDefinitionSet that is built with the
     * information retrieved during execute();
     * @return The set of attributes that has been retrieved from the
     *         repository.
     */
    public AttributeDefinitionSet getAttributeDefinitions(){
        // Null until execute has run. Afterwards it holds only string attributes without the hide
        // marker.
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
