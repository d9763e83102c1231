/*
 * Gives SAP schema-maker creation one shared entry point.
 */
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.schema.SAPSchemaMakerFactoryImpl;

/**
 * The SAPSchemaMaker factory produces SAP-specific schema makers.
 * 
 */
public interface SAPSchemaMakerFactory extends SchemaMakerFactory {
    /**
     * Typed as the generic SchemaMakerFactory, so callers see only that interface's methods.
     */
    public static final SchemaMakerFactory INSTANCE = SAPSchemaMakerFactoryImpl.getInstance();
    
}
