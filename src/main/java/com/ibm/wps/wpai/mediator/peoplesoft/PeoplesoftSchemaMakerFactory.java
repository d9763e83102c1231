/*
 * Exposes the peoplesoft schema-maker factory as a shared constant, typed as the general
 * SchemaMakerFactory and obtained once from the implementation's getInstance().
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.schema.PeoplesoftSchemaMakerFactoryImpl;

public interface PeoplesoftSchemaMakerFactory extends SchemaMakerFactory {
	SchemaMakerFactory INSTANCE = PeoplesoftSchemaMakerFactoryImpl
			.getInstance();
}
