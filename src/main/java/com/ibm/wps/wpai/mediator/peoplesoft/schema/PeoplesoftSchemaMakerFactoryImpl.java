/*
 * Singleton factory that picks the schema maker for a command from its action. Only
 * PeoplesoftMediatorMetaData is accepted; any other metadata type raises InvalidMetaDataException.
 * The single-argument method delegates with includeInactive set to false. Each of the five handled
 * actions maps to its own PeoplesoftSchemaMakerImpl subclass.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

/**
 * The class implements the schema maker factory for the Peoplesoft mediator
 *
 */
public class PeoplesoftSchemaMakerFactoryImpl implements SchemaMakerFactory {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static SchemaMakerFactory instance = new PeoplesoftSchemaMakerFactoryImpl();
    
    public static SchemaMakerFactory getInstance() {
        return  instance;
    }
    
    private PeoplesoftSchemaMakerFactoryImpl() {}
    
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData mmd) throws InvalidMetaDataException {
        // By default, properties whose isActive() is false are filtered out of the schemas.
        return createSchemaMaker(mmd,false);
    }
    
    /**
     * This method returns the appropriate PeoplesoftSchemaMaker for the given
     * PeoplesoftMediatorMetaData depending on the action specified.
     * @param cmmd contains meta data for both the mediator and the command
     * @param includeInactive set to true to not filter out <code>pit.isActive()==false</code> properties
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmmd,boolean includeInactive) throws InvalidMetaDataException {
        if (cmmd instanceof PeoplesoftMediatorMetaData) {
            PeoplesoftMediatorMetaData pmmd = (PeoplesoftMediatorMetaData)cmmd;
            PeoplesoftSchemaMakerImpl returnedSchemaMaker = null;
            Action action = pmmd.getAction();
            
            // A null action is rejected before any matching, so the comparisons below never see
            // null.
            if (action == null)
                throw new InvalidMetaDataException("Command has no action.");
            
            // Actions are compared by reference against the Action literals.
            if (action == Action.RETRIEVE_BY_GET_KEYS_LITERAL)
                returnedSchemaMaker = new RetrieveByGetKeysSchemaMaker(pmmd,includeInactive);
            else if (action == Action.RETRIEVE_BY_FIND_KEYS_LITERAL)
                returnedSchemaMaker = new RetrieveByFindKeysSchemaMaker(pmmd,includeInactive);
            else if (action == Action.CREATE_LITERAL) 
                returnedSchemaMaker = new CreateSchemaMaker(pmmd,includeInactive);
            else if (action == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL) 
                returnedSchemaMaker = new PromptTableSchemaMaker(pmmd,includeInactive);
            else if (action == Action.UPDATE_LITERAL) 
                returnedSchemaMaker = new UpdateSchemaMaker(pmmd,includeInactive);
            // An action that matches none of the five branches returns null rather than throwing,
            // so callers must check the result.
            return returnedSchemaMaker;
        }else {
            throw new InvalidMetaDataException("Invalid meta data type: "+cmmd.getClass().getName());
        }
    }
}
