package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeTreeModel;

/**
 * This interface allows to get RuntimeTreeModels from the ModelFactory for different Isolations 
 * and for different types of Models.
 */
public abstract interface RuntimeTreeModelGenerator {

	/**
	 * Creates the Runtime Tree Model. 	 
	 * @param aType the type of the model requested.
	 * @param aMode the isolation mode requested. 	
	 * @param aContext The Model Context.	
	 * @param anObjectID The ObjectID that identifies this model instance.
	 * @return The new TreeModel instance;
	 * @throws ModelFactoryException If there was an error during the factory process to create the model.
	 */
	public abstract RuntimeTreeModel createRuntimeTreeModel(ModelType aType, IsolationMode aMode,
			ModelContext aContext, ObjectID anObjectID) throws ModelFactoryException;

}
