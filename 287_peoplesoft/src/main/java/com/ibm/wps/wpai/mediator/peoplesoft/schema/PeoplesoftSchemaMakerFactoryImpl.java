package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

public class PeoplesoftSchemaMakerFactoryImpl implements SchemaMakerFactory
{

    public static SchemaMakerFactory getInstance()
    {
        return instance;
    }

    /**
     * default constructor
     */
    private PeoplesoftSchemaMakerFactoryImpl()
    {
        super();
    }

    /**
     * Create the Schema Maker object
     *
     * @param metadata command metadata
     * @return the schema maker for the metadata's action, or null if the action is not supported
     * @throws InvalidMetaDataException if the metadata is not Peoplesoft metadata or has no action
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData metadata)
        throws InvalidMetaDataException
    {
        // The one-argument form always creates makers with isHistoryWorkflow set to false.
        return createSchemaMaker(metadata, false);
    }

    /**
     * Create the Schema Maker object
     *
     * @param metadata command metadata
     * @param isHistoryWorkflow flag passed on to the created schema maker
     * @return the schema maker for the metadata's action, or null if the action is not supported
     * @throws InvalidMetaDataException if the metadata is not Peoplesoft metadata or has no action
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData metadata, boolean isHistoryWorkflow) 
        throws InvalidMetaDataException
    {
        if (metadata instanceof PeoplesoftMediatorMetaData)
        {
            PeoplesoftMediatorMetaData peMetaData = (PeoplesoftMediatorMetaData) metadata;
            Action action = peMetaData.getAction();
            PeoplesoftSchemaMakerImpl builder = null;
            // Actions are compared by reference, so only the shared Action literal instances
            // select a maker, and an equal but distinct Action object matches none of them.
            if (action == null)
                throw new InvalidMetaDataException("Command has no action.");
            else if (action == Action.RETRIEVE_BY_GET_KEYS_LITERAL)
                builder = new RetrieveByGetKeysSchemaMaker(peMetaData, isHistoryWorkflow);
            else if (action == Action.RETRIEVE_BY_FIND_KEYS_LITERAL)
                builder = new RetrieveByFindKeysSchemaMaker(peMetaData, isHistoryWorkflow);
            else if (action == Action.CREATE_LITERAL)
                builder = new CreateSchemaMaker(peMetaData, isHistoryWorkflow);
            else if (action == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL)
                builder = new PromptTableSchemaMaker(peMetaData, isHistoryWorkflow);
            else if (action == Action.UPDATE_LITERAL)
                builder = new UpdateSchemaMaker(peMetaData, isHistoryWorkflow);
            // This is null when the action is none of the five handled literals; callers must
            // check for null.
            return builder;
        }
        else
        {
            // A null metadata also reaches this branch, because instanceof is false for null, and
            // then getClass() throws a NullPointerException instead of InvalidMetaDataException.
            String msg = "Invalid meta data type: " + metadata.getClass().getName();
            throw new InvalidMetaDataException(msg);
        }
    }

    /**
     * Created once when the class is initialized; the private constructor keeps this the only
     * instance that getInstance returns.
     */
    private static SchemaMakerFactory instance = new PeoplesoftSchemaMakerFactoryImpl();
}
