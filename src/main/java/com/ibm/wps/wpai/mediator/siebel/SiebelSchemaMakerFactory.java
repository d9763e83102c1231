package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.schema.SiebelSchemaMakerFactoryImpl;

/**
 * <p>
 *  Factory to create Siebel version specific implementations of
 *   various schema maker & metadata classes
 * </p>
 */
public interface SiebelSchemaMakerFactory extends SchemaMakerFactory {
    /**
     * Resolved once, when this interface is first initialized, so every reader of INSTANCE sees
     * the same factory object.
     */
    SchemaMakerFactory INSTANCE = SiebelSchemaMakerFactoryImpl.getInstance();
}
