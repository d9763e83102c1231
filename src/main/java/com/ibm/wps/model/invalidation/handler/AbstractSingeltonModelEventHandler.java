/*
 * Reacts to create, delete and modify administration events by invalidating one model type's
 * runtime list model, first the LIVE instance and then the ISOLATED one, in the acting user's
 * context. Each event invalidates the models first and then calls the specialInvalidation hook.
 * The specialModelInvalidation hook runs right after each model's invalidation. The model factory
 * is looked up from the service manager on the first event and kept in a field for later events.
 * Failures are written to the log only when logging at level 110 is on; otherwise they are
 * dropped.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.Collections;
import java.util.List;

class AbstractSingeltonModelEventHandler<E> implements AdministrationEventListener
{
	private static final String COPYRIGHT_NOTICE = "Licensed Materials - Property of Example Corp"
			+ ", 5724-E76, 5724-E77, 5724-I29 and 5655-Y16"
			+ ", (C) Copyright Example Corp. 2001, 2012"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with Example Corp.";
	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractSingeltonModelEventHandler.class);
	
	/**
	 * Passed to the factory for both isolation modes; fixed at construction.
	 */
	private final ModelType modelType;
	/**
	 * Null until the first event; invalidateModels fetches it then and reuses it afterwards.
	 */
	private RuntimeModelFactory modelFactory = null;
	
	public AbstractSingeltonModelEventHandler(final ModelType modelType)
	{
		this.modelType = modelType;
	}
	
	/**
	 * Runs once per created, deleted or modified event, after invalidateModels returns, even if
	 * that call hit an exception; by default it does nothing.
	 */
	protected void specialInvalidation(final User user, final ObjectID objectID, final InvalidationType invType)
	{
	}
	
	/**
	 * Uses CREATED; deleted and modified below follow the same pattern with DELETED and
	 * MODIFIED_ATTRIBUTES.
	 */
	public void created(final User in_user, final ObjectID in_objectID)
	{
		InvalidationType invType = InvalidationType.CREATED;
		invalidateModels(in_user, in_objectID, invType);
		specialInvalidation(in_user, in_objectID, invType);
	}

	public void deleted(final User in_user, final ObjectID in_objectID)
	{
		InvalidationType invType = InvalidationType.DELETED;
		invalidateModels(in_user, in_objectID, invType);
		specialInvalidation(in_user, in_objectID, invType);
	}

	public void modified(final User in_user, final ObjectID in_objectID)
	{
		InvalidationType invType = InvalidationType.MODIFIED_ATTRIBUTES;
		invalidateModels(in_user, in_objectID, invType);
		specialInvalidation(in_user, in_objectID, invType);
	}
	
	/**
	 * A failed administration action changes no models, so nothing is invalidated.
	 */
	public void administrationFailed(final User in_user, final ObjectID in_objectID, final WpsException in_e)
	{
		// nothing to do here
	}
	
	private void invalidateModels(final User user, final ObjectID objectID, final InvalidationType invType)
	{
		// Checked once so that the entry, exception and exit traces all follow the same decision.
		boolean doLog = LOGGER.isLogging(110);
		
		if (doLog)
		{
			LOGGER.entry(110, "invalidateModels", new Object[] { user, objectID, invType });
			LOGGER.text(110, "invalidateModels", "modelType: [{0}], class: [{1}]", new Object[] { modelType, this.getClass().getName() });
		}
		
		if (modelFactory == null)
		{
			ModelFactoryService modelFactoryService = (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class);
			modelFactory = modelFactoryService.getRuntimeModelFactory();
		}
		
		// The context carries the event's user and an empty list, and it is shared by both model
		// lookups.
		List list = Collections.emptyList();
		ModelContextImpl modelContext = new ModelContextImpl(user, list, null, MetaDataHelper.EMPTY);
		
		try
		{
			// The cast assumes the factory returns an invalidatable list model for this model
			// type.
			InvalidatableRuntimeListModel<E> model = (InvalidatableRuntimeListModel<E>) modelFactory.getRuntimeListModel(modelType,
					IsolationMode.LIVE, modelContext, null);
			
			model.invalidate(objectID, invType);
			
			specialModelInvalidation(model, IsolationMode.LIVE);
			
			// Both modes share one try, so an exception in the LIVE steps skips the ISOLATED model
			// entirely.
			model = (InvalidatableRuntimeListModel<E>) modelFactory.getRuntimeListModel(modelType, IsolationMode.ISOLATED, modelContext, null);
			
			model.invalidate(objectID, invType);
			
			specialModelInvalidation(model, IsolationMode.ISOLATED);
		}
		catch (ModelException e)
		{
			// The exception is swallowed, so the event handler returns normally either way.
			if (doLog)
			{
				Object[] arguments =
				{ user, objectID, invType };
				
				LOGGER.text(110, "invalidateModels", "Exception occured, user: [{0}], objectID: [{1}], invType: [{2}]", arguments, e);
			}
		}
		catch (ModelFactoryException e)
		{
			if (doLog)
			{
				Object[] arguments =
				{ user, objectID, invType };
				
				LOGGER.text(110, "invalidateModels", "Exception occured, user: [{0}], objectID: [{1}], invType: [{2}]", arguments, e);
			}
		}
		
		if (doLog)
			LOGGER.exit(110, "invalidateModels");
	}

	/**
	 * Called after each model's invalidate; a ModelException thrown here stops the remaining steps
	 * and is logged like the factory errors.
	 */
	protected void specialModelInvalidation(InvalidatableRuntimeListModel<E> model, IsolationMode isolationMode)
			throws ModelException
	{
		// default impl. is to NOP here
	}
}
