/*
 * Chooses the schema maker that matches a PeopleSoft command's action, through a single shared
 * factory instance. Metadata of any other type is rejected. Each supported action maps to its own
 * PeoplesoftSchemaMakerImpl subclass, which receives the metadata and the defSch flag.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

public class PeoplesoftSchemaMakerFactoryImpl implements SchemaMakerFactory
{
    /**
     * Created eagerly when the class loads; the private constructor keeps this as the only
     * instance.
     */
    private static SchemaMakerFactory instance = new PeoplesoftSchemaMakerFactoryImpl();
    
    public static SchemaMakerFactory getInstance()
    {
        return instance;
    }
    
    private PeoplesoftSchemaMakerFactoryImpl()
    {
    }
    
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmmd) throws InvalidMetaDataException
    {
        // Callers that give no flag get defSch set to false.
        return createSchemaMaker(cmmd, false);
    }

	public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmmd, boolean defSch) throws InvalidMetaDataException
	{
	    if (cmmd instanceof PeoplesoftMediatorMetaData) {
            PeoplesoftSchemaMakerImpl retval = null;

            PeoplesoftMediatorMetaData mmd = (PeoplesoftMediatorMetaData)cmmd;
            
            Action action = mmd.getAction();
            if (action == null) throw new InvalidMetaDataException("Command has no action.");
            // Actions are compared by identity against the Action literals. An action that matches
            // none of the five branches leaves retval null, and null is returned.
            if (action == Action.RETRIEVE_BY_GET_KEYS_LITERAL) retval = new RetrieveByGetKeysSchemaMaker(mmd, defSch);
            else if (action == Action.RETRIEVE_BY_FIND_KEYS_LITERAL) retval = new RetrieveByFindKeysSchemaMaker(mmd, defSch);
            else if (action == Action.CREATE_LITERAL) retval = new CreateSchemaMaker(mmd, defSch);
            else if (action == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL) retval = new PromptTableSchemaMaker(mmd, defSch);
            else if (action == Action.UPDATE_LITERAL) retval = new UpdateSchemaMaker(mmd, defSch);
            
            return retval;
        }
		else {
			throw new InvalidMetaDataException("Invalid meta data type: " + cmmd.getClass().getName());
		}    
	}
}
