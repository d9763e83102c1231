/*
 * Picks the schema maker that matches the action of a Siebel command's meta data. A single shared
 * factory is reached through getInstance, and the one-argument createSchemaMaker passes refresh as
 * false to the two-argument form. That form rejects meta data that is not Siebel meta data and
 * commands with no action, then builds a Retrieve, Delete, Picklist Choices, Create or Update
 * maker from the meta data and refresh flag.
 */
package com.ibm.wps.wpai.mediator.siebel.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

/**
 * SchemaMakerFactory that creates instances of SchemaMakers for
 * Siebel meta data.
 */
public class SiebelSchemaMakerFactoryImpl implements SchemaMakerFactory {

    /**
     * Built once when the class loads; the private constructor keeps this the only instance.
     */
    private static SchemaMakerFactory instance = new SiebelSchemaMakerFactoryImpl();
    
    public static SchemaMakerFactory getInstance() {
        return instance;
    }
    
    /**
     * Constructor for SiebelSchemaMakerFactoryImpl.
     */
    private SiebelSchemaMakerFactoryImpl() {
        super();
    }

    /**
     * @see com.ibm.wps.mediator.SchemaMakerFactory#createSchemaMaker(com.ibm.wps.mediator.CommandMediatorMetaData)
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmd) throws InvalidMetaDataException {
        // Calls without a refresh flag are treated as refresh false.
        return createSchemaMaker(cmd, false);
    }

    /**
     * @see com.ibm.wps.mediator.SchemaMakerFactory#createSchemaMaker(com.ibm.wps.mediator.CommandMediatorMetaData, boolean)
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmd, boolean refresh) throws InvalidMetaDataException {
        // Any other CommandMediatorMetaData type goes to the else branch and fails with its class
        // name.
        if (cmd instanceof SiebelMediatorMetaData) {
            SiebelMediatorMetaData smd = (SiebelMediatorMetaData) cmd;
            SchemaMaker schemaMaker = null;
            
            Action act = smd.getAction();
            // A missing action is reported here, before any schema maker is built.
            if (act == null) {
                throw new InvalidMetaDataException("Command has no action.");
            }
            
            // Actions are compared by identity against the Action literals, so each branch matches
            // one literal.
            if (act == Action.RETRIEVE_LITERAL) {
                schemaMaker = new RetrieveSchemaMaker(smd, refresh);
            } else if (act == Action.DELETE_LITERAL) {
                schemaMaker = new DeleteSchemaMaker(smd, refresh);
            } else if (act == Action.RETRIEVE_PICKLIST_CHOICES_LITERAL) {
                schemaMaker = new PicklistChoicesSchemaMaker(smd, refresh);
            } else if (act == Action.CREATE_LITERAL) {
                schemaMaker = new CreateSchemaMaker(smd, refresh);
            } else if (act == Action.UPDATE_LITERAL) {
                schemaMaker = new UpdateSchemaMaker(smd, refresh);
            }
                
            // Stays null when the action matches none of the five branches.
            return schemaMaker;
        } else {
            throw new InvalidMetaDataException("Invalid meta data type: "+cmd.getClass().getName());
        }
    }

}
