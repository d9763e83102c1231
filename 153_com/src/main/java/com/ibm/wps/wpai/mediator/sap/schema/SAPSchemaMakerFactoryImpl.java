/*
 * Picks a schema maker for a SAP command from the action in its metadata. Function execution, help
 * value lookup and table reads each get their own maker class. One shared instance is handed out
 * by getInstance, since the constructor is private.
 */
package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

/**
 * This is a factory to create SchemaMakers for SAP metadata.
 * 
 */
public class SAPSchemaMakerFactoryImpl implements SchemaMakerFactory {
    /**
     * Created when the class loads, so every caller of getInstance gets this same object without
     * any locking.
     */
    private static SchemaMakerFactory instance = new SAPSchemaMakerFactoryImpl();

    /**
     * A way to get the factory for SchemaMakers of SAPMediatorMetaData.
     * 
     * @return the single instance of this SchemaMakerFactory for SAP
     */
    public static SchemaMakerFactory getInstance() {
        return instance;
    }
    
    private SAPSchemaMakerFactoryImpl() {
        super();
    }

    /**
     * @see com.ibm.wps.mediator.SchemaMakerFactory#createSchemaMaker(CommandMediatorMetaData)
     */
    public SchemaMaker createSchemaMaker(CommandMediatorMetaData meta)
            throws InvalidMetaDataException {
        // The one-argument form always asks for a maker with returnSimpleType false.
        return this.createSchemaMaker(meta, false);
    }

    public SchemaMaker createSchemaMaker(CommandMediatorMetaData meta, boolean returnSimpleType)
    throws InvalidMetaDataException {
        // Metadata that is not SAP metadata never reaches the action check; it ends in the
        // exception below, which names its runtime class.
        if (meta instanceof SAPMediatorMetaData) {
            SAPMediatorMetaData smd = (SAPMediatorMetaData) meta;
            SchemaMakerImpl sm = null;
            Action action = smd.getAction();
            // Each branch builds its maker at once; ReadTableSchemaMaker, for example, builds its
            // parameter and result schemas in its constructor.
            if (action.equals(Action.EXECUTE_FUNCTION_LITERAL)) {
                sm = new FunctionSchemaMaker(smd, returnSimpleType);
            } else if (action.equals(Action.GET_HELP_VALUES_LITERAL)) {
                sm = new HelpValueSchemaMaker(smd,returnSimpleType);
            } else if (action.equals(Action.READ_TABLE_LITERAL)) {
                sm = new ReadTableSchemaMaker(smd,returnSimpleType);
            } else {
                // An SAP action outside these three gets no default maker.
                throw new InvalidMetaDataException("Unknown command type.");
            }
            return sm;
        }
        throw new InvalidMetaDataException("Invalid meta data type: "
                + meta.getClass().getName());
    }
}
