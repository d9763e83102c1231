package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.TransactionEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelLocator;
import com.ibm.wps.model.invalidation.InvalidationEvent;
import com.ibm.wps.model.invalidation.ModelInvalidationException;
import com.ibm.wps.model.invalidation.ModelInvalidator;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.ExtendedEventBrokerService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * Model event handler.
 */
public class ModelEventHandler implements TransactionEventListener {
	/** The standard copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/** The logger. */
	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			ModelEventHandler.modelEventHandlerClass == null
				? (ModelEventHandler.modelEventHandlerClass = classForName("com.ibm.wps.model.invalidation.handler.ModelEventHandler"))
				: ModelEventHandler.modelEventHandlerClass);
	/** Live mode of model access. */
	private static final IsolationMode iRuntimeMode = IsolationMode.LIVE;
	/** Isolated mode of model access. */
	private static final IsolationMode iAdminMode = IsolationMode.ISOLATED;
	/** The invalidator to use. */
	private final ModelInvalidator iInvalidator;
	/** The model locator to use. */
	private ModelLocator iModelLocator = null;
	/** The event listeners registered with the event service. */
	private final List listeners;
	/** The transaction context used to hold events for post processing. */
	private ThreadLocal iContext = new ThreadLocal();

	/**
	 * Creates a new model event handler.
	 */
	public ModelEventHandler() {
		super();
		// A single invalidator serves both lookup of interested models and the invalidation
		// itself, for isolated and live mode.
		iInvalidator = new ModelInvalidator();
		// Hook into administration events.
		listeners = new ArrayList(9);
		// This handler registers itself for begin, commit and rollback; without it no transaction
		// context is ever set and every event invalidates live models at once.
		listeners.add(this);
		// Each adapter forwards its own kind of administration event to adminEvent on this
		// handler.
		listeners.add(new ClientModelEventHandler(this));
		listeners.add(new MarkupModelEventHandler(this));
		listeners.add(new ThemeModelEventHandler(this));
		listeners.add(new SkinModelEventHandler(this));
		listeners.add(new NavigationModelEventHandler(this));
		listeners.add(new ComponentModelEventHandler(this));
		listeners.add(new ContentModelEventHandler(this));
		// Register listeners.
		ExtendedEventBrokerService evtBroker =
			(ExtendedEventBrokerService) ServiceManager.getService(
				eventBrokerServiceClass == null
					? (eventBrokerServiceClass = classForName("com.ibm.wps.services.events.EventBrokerService"))
					: eventBrokerServiceClass,
				true);
		// Every listener is registered as preferred; destroy removes the same list, so the list
		// must not change in between.
		Iterator i = listeners.iterator();
		while (i.hasNext())
			evtBroker.addPreferredListener((EventListener) i.next());
	}

	/**
	 * Destroys this model event handler.
	 */
	public void destroy() {
		ExtendedEventBrokerService evtBroker =
			(ExtendedEventBrokerService) ServiceManager.getService(
				eventBrokerServiceClass == null
					? (eventBrokerServiceClass = classForName("com.ibm.wps.services.events.EventBrokerService"))
					: eventBrokerServiceClass,
				true);
		// Removes exactly the listeners added by the constructor.
		Iterator i = listeners.iterator();
		while (i.hasNext())
			evtBroker.removePreferredListener((EventListener) i.next());
	}

	/**
	 * Processes and distributes the administration event.
	 *
	 * @param callingMethod The context informing which calling method produced the event to be handled.
	 * @param subject The subject that caused the event.
	 * @param evt The event.
	 */
	void adminEvent(String callingMethod, User subject, InvalidationEvent evt) {
		if (logger.isLogging(112))
			logger.text(
				112,
				callingMethod,
				new StringBuffer().append(">> user=").append(subject != null
					? subject.getUserID()
					: "(null)").append(",evt=").append(
					evt.toString()).toString());
		// Events without an object ID are logged and dropped: neither isolated nor live models are
		// touched, and nothing is queued in a transaction.
		if (evt.getOid() == null) {
			if (logger.isLogging(112))
				logger.text(
					112,
					callingMethod,
					new StringBuffer().append("Suspicious invocation of ").append(callingMethod).append(
						": Object ID is null!").toString());
			return;
		}
		// Invalidate isolated models.
		invalidateModels(getModels(subject, evt.getOid(), iAdminMode), iAdminMode, evt);
		// Are we within a transaction?
		TransactionContext transactionContext = getTransactionContext();
		// Isolated models were already invalidated above, even inside a transaction; only
		// live-mode invalidation waits for commit or rollback.
		if (transactionContext != null)
			// Yes!
			transactionContext.addObject(evt);
		else {
			// No! Immediate invalidation then.
			// Retrieve models interested in this object ID.
			invalidateModels(getModels(subject, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
		}
		if (logger.isLogging(112))
			logger.text(112, callingMethod, "<<");
	}

	/**
	 * Handles the 'begin' event.
	 *
	 * @param aContext The starting transaction context.
	 * @see com.ibm.portal.events.TransactionEventListener#begin(com.ibm.wps.command.TransactionContext)
	 */
	public void begin(TransactionContext aContext) {
		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.begin",
				new StringBuffer().append(">> context=").append(aContext).toString());
		// A null context is rejected before anything is stored.
		if (aContext == null)
			throw new IllegalArgumentException("ModelEventHandler.begin: The transaction context must not be null.");
		// Stored per thread, so only events raised on this thread are deferred into this context.
		setTransactionContext(aContext);
		if (logger.isLogging(112))
			logger.text(112, "ModelEventHandler.begin", "<<");
	}

	/**
	 * Handles the 'commit' event.
	 *
	 * @param aContext The transaction context that originally recorded the events.
	 * @see com.ibm.portal.events.TransactionEventListener#commit(com.ibm.wps.command.TransactionContext)
	 */
	public void commit(TransactionContext aContext) {
		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.commit",
				new StringBuffer().append(">> context=").append(aContext).toString());
		if (aContext == null)
			throw new IllegalArgumentException("ModelEventHandler.commit: The transaction context must not be null.");
		// Deferred events are resolved against the transaction's user, not the user who raised
		// each event.
		User user = aContext.getUser();
		// Events are processed in the order the context returns them.
		try {
			for (Iterator iter = aContext.objects(); iter.hasNext();) {
				// Process event and one by one object.
				InvalidationEvent evt = (InvalidationEvent) iter.next();
				// Invalidate models.
				invalidateModels(getModels(user, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
			}
		} finally {
			// Clears the context of the calling thread only, so later events on it invalidate live
			// models at once.
			iContext.set(null);
		}
		if (logger.isLogging(112))
			logger.text(112, "ModelEventHandler.commit", "<<");
	}

	/**
	 * Handles the 'rollback' event.
	 *
	 * @param aContext The rolling back transaction context.
	 * @see com.ibm.portal.events.TransactionEventListener#rollback(com.ibm.wps.command.TransactionContext)
	 */
	public void rollback(TransactionContext aContext) {
		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.rollback",
				new StringBuffer().append(">> context=").append(aContext).toString());
		if (aContext == null)
			throw new IllegalArgumentException("ModelEventHandler.rollback: The transaction context must not be null.");
		User user = aContext.getUser();
		// Rolled-back events are not discarded: each is switched to mode 1 and still passed
		// through live invalidation, as commit does.
		for (Iterator iter = aContext.objects(); iter.hasNext();) {
			// Process event and one by one object.
			InvalidationEvent evt = (InvalidationEvent) iter.next();
			// Allow for rollback.
			evt.setMode(1);
			// Invalidate models.
			invalidateModels(getModels(user, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
		}
		// Same clearing of the calling thread's context as in commit.
		iContext.set(null);
		if (logger.isLogging(112))
			logger.text(112, "ModelEventHandler.rollback", "<<");
	}

	/**
	 * Handles the 'administrationFailed' event.
	 *
	 * @param subject The subject performing the failed administration.
	 * @param objectID The object ID the failed administration refers to.
	 * @param exception The exception thrown when performing administrative operation.
	 */
	public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
		// Nothing right now.
	}

	/**
	 * Retrieves models caching the object ID.
	 *
	 * @param aUser The user whose models are being sought.
	 * @param aObjectID The object ID of interest to which models should registered to receive events for.
	 * @param aMode The creation mode used.
	 * @return A list model containing models matching the object ID.
	 */
	private ListModel getModels(User aUser, ObjectID aObjectID, IsolationMode aMode) {
		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.getModels",
				new StringBuffer().append(">> user=").append(aUser != null
					? aUser.getUserID()
					: "(null)").append(",mode=").append(
					aMode).append(".").toString());
		// The locator is looked up on first use and kept once found; a null result is looked up
		// again on the next call.
		if (iModelLocator == null)
			iModelLocator = (ModelLocator) ((ModelFactoryService) ServiceManager.getService(
				modelFactoryServiceClass == null
					? (modelFactoryServiceClass =
					classForName("com.ibm.wps.services.modelfactory.ModelFactoryService"))
					: modelFactoryServiceClass)).getModelFactory();
		// Thrown out of adminEvent, commit or rollback to whoever delivered the event.
		if (iModelLocator == null) {
			throw new IllegalStateException("ModelEventHandler.getModels: The ModelFactoryService does not seem to be started.");
		}
		// Only models the invalidator reports as interested in this object ID are searched,
		// limited to the given mode and user.
		ListModel models =
			iModelLocator.findModels(iInvalidator.getModelsOfInterest(aObjectID), aMode, aUser);

		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.getModels",
				new StringBuffer().append("<< models=").append(models).toString());
		return models;
	}

	/**
	 * Invalidates models.
	 *
	 * @param aModels The models to invalidate.
	 * @param aMode The isolation model being processed.
	 * @param aEvt The invalidation event to handle for the models.
	 */
	private void invalidateModels(ListModel aModels, IsolationMode aMode, InvalidationEvent aEvt) {
		if (logger.isLogging(112))
			logger.text(
				112,
				"ModelEventHandler.invalidateModels",
				new StringBuffer().append(">> type=").append(aEvt.getInvalidationType()).toString());
		// A null list only skips per-model invalidation; in live mode the registered caches below
		// are still invalidated.
		if (aModels == null) {
			if (logger.isLogging(111))
				logger.text(111, "ModelEventHandler.invalidateModels", "aModels=null");
		} else
			try {
				// A ModelException while iterating stops the remaining models of this list, but
				// the cache invalidation below still runs.
				for (Iterator iter = aModels.iterator(); iter.hasNext();) {
					Object model = iter.next();
					// A failure on one model is logged and the loop goes on with the next one.
					try {
						iInvalidator.invalidate(model, aEvt);
					} catch (ModelInvalidationException e) {
						if (logger.isLogging(110))
							logger.message(
								110,
								"ModelEventHandler.modelInvalidate",
								ModelMessages.MODELACCESS_2,
								new Object[] { model, ObjectIDUtils.dump(aEvt.getOid())},
								e);
					}
				}
			} catch (ModelException e) {
				if (logger.isLogging(110))
					logger.message(
						110,
						"ModelEventHandler.modelInvalidate",
						ModelMessages.MODELACCESS_2,
						new Object[] { aEvt.getInvalidationType(), ObjectIDUtils.dump(aEvt.getOid())},
						e);
			}
		// Registered caches are invalidated only in live mode, so isolated-mode calls never touch
		// them.
		if (aMode == iRuntimeMode) {
			// Invalidate any caches registered.
			try {
				iInvalidator.invalidate(aEvt);
			} catch (ModelInvalidationException e) {
				if (logger.isLogging(110))
					logger.message(
						110,
						"ModelEventHandler.modelInvalidate",
						ModelMessages.MODELACCESS_2,
						new Object[] { "<static>", ObjectIDUtils.dump(aEvt.getOid())},
						e);
			}
		}
		if (logger.isLogging(112))
			logger.text(112, "ModelEventHandler.invalidateModels", "<<");
	}

	/**
	 * Utility method to store transaction context.
	 * 
	 * @param aContext
	 *              Context to set
	 */
	private void setTransactionContext(TransactionContext aContext) {
		iContext.set(aContext);
	}

	/**
	 * Utility method to obtain transaction context.
	 * @return TransactionContext Transaction context to use
	 */
	private TransactionContext getTransactionContext() {
		return (TransactionContext) iContext.get();
	}

	/**
	 * Converts exception to error
	 * @param aClass Name
	 * @return Class representing the class name
	 */
	static Class classForName(String aClass) {
		try {
			// Resolved through the class loader of this class.
			return Class.forName(aClass);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, usable from the static logger
			// initializer; the cause is dropped.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * This field has no initializer, so the value stored while the logger field is being built is not
 * reset afterwards.
 */
static Class modelEventHandlerClass;
static Class eventBrokerServiceClass;
static Class modelFactoryServiceClass;
}
