package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

/**
 * This class is responsible for creating SchemaMaker implementation
 * for SAP module according to <code>SAPMediatorMetaData</code> type and its
 * property. The implemenation class has to implement <code>SchemaMaker</code>
 * interface.
 *
 */
public class SAPSchemaMakerFactoryImpl implements SchemaMakerFactory {


    /**
     * Get an instance of this class.
     *
     * @return an instance of this class.
     */
    public static SchemaMakerFactory getInstance() {
        // Always the single instance built in the static initializer; the private constructor
        // prevents others.
        return instance;
    }

    private SAPSchemaMakerFactoryImpl() {}

    /**
     * Create a SchemaMaker for <code>CommandMediatorMetadata</code> of
     * some type. Throws exception if SchemaMaker can not be created, for
     * example, when meta data is not valid.
     *
     * @param cmd a CommandMediatorMetadata.
     * @return SchemaMaker.
     * @exception InvalidMetaDataException if the meta data is not correct.
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmd) 
        throws InvalidMetaDataException {
        // Same as the two-argument form with refresh set to false.
        return createSchemaMaker(cmd, false);
    }

    /**
     * Create a SchemaMaker for <code>CommandMediatorMetadata</code> of
     * some type. Throws exception if SchemaMaker can not be created, for
     * example, when meta data is not valid.
     * If <code>refresh</code> is true, SchemaMaker will be refreshed
     * every time.
     *
     * @param cmd a CommandMediatorMetadata.
     * @param refresh if true will refresh schema every time.
     * @return SchemaMaker.
     * @exception InvalidMetaDataException if the meta data is not correct.
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData cmd, 
                                         boolean refresh)
        throws InvalidMetaDataException {

        // Only SAPMediatorMetaData is accepted. Anything else is rejected with its class name in
        // the message.
        if (cmd instanceof SAPMediatorMetaData) {
            SAPMediatorMetaData smd = (SAPMediatorMetaData)cmd;
            SchemaMaker schemaMaker = null;
            Action action = smd.getAction();
            
            // Each supported action maps to exactly one maker. The maker constructors can also
            // throw InvalidMetaDataException.
            if (action.equals(Action.EXECUTE_FUNCTION_LITERAL)) {
                schemaMaker = new FunctionSchemaMaker(smd, refresh);
            } else if (action.equals(Action.GET_HELP_VALUES_LITERAL)) {
                schemaMaker = new HelpValueSchemaMaker(smd, refresh);
            } else if (action.equals(Action.READ_TABLE_LITERAL)) {
                schemaMaker = new ReadTableSchemaMaker(smd, refresh);
            } else {
                // Unknown command type
                throw new InvalidMetaDataException("Unknown command type.");
            }
            return schemaMaker;
        } else {
            // Not SAP mediator meta data;
            throw new InvalidMetaDataException("Invalid meta data type: " +
                                               cmd.getClass().getName());
        }    
    }


    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static SchemaMakerFactory instance = 
        new SAPSchemaMakerFactoryImpl();

} // SAPSchemaMakerFactoryImpl
