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
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.events.ExtendedEventBrokerService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * Handles events from the lower layer and propagate the changes to the interested models.
 * 
 * The constructor registers this handler and the handlers for the different disciplines as preferred listeners
 * with the EventBrokerService; destroy unregisters them.
 * 
 */
public class ModelEventHandler implements TransactionEventListener
{
    private static final String COPYRIGHT=
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    private final static Logger logger = LogManager.getLogManager().getLogger(ModelEventHandler.class);
    
    /** Static IsolationMode indicating that the invalidation is for the LIVE mode */
    private static final IsolationMode iRuntimeMode = IsolationMode.LIVE;

    /**
     * Administrative changes to isolated models are never deferred by a transaction.
     */
    private static final IsolationMode iAdminMode = IsolationMode.ISOLATED;

    /**
    * Invalidates the model instances
    */
    private final ModelInvalidator iInvalidator = new ModelInvalidator();
    
    /**
     * Model locator service
     */
    private ModelLocator iModelLocator = null;
    
    private final List listeners;
    
    /**
     * The constructor.
     */
     public ModelEventHandler() {
    	// The capacity of 9 is only a starting size. The list ends up with 12 entries: this
    	// handler plus eleven discipline handlers.
    	listeners = new ArrayList(9);
    	// The handler registers itself so that begin, commit and rollback reach it as a
    	// TransactionEventListener.
    	listeners.add(this);
    	listeners.add(new ClientModelEventHandler(this));
		listeners.add(new MarkupModelEventHandler(this));
		listeners.add(new ThemeModelEventHandler(this));
		listeners.add(new SkinModelEventHandler(this));
		listeners.add(new VirtualPortalModelEventHandler(this));
		listeners.add(new NavigationModelEventHandler(this));
		listeners.add(new ComponentModelEventHandler(this));
		listeners.add(new ContentModelEventHandler(this));
		listeners.add(new TransformationEntityEventHandler(this));
		listeners.add(new MappingURLModelEventHandler(this));
		listeners.add(new ServerInfoModelEventHandler(this));

		ExtendedEventBrokerService service =
			(ExtendedEventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
		// Registration follows list order. The list is never changed afterwards, so destroy
		// removes the same instances.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			service.addPreferredListener((EventListener) it.next());
		}
	}

	/**
	 * This must be called on the same instance that registered the listeners. It removes exactly
	 * the objects held in listeners, so a new handler would remove none of them.
	 */
	public void destroy() {
		ExtendedEventBrokerService service =
			(ExtendedEventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			service.removePreferredListener((EventListener) it.next());
		}
	}
 
    /**
     * Called by the handler classes for the various dynamic model disciplines.
     * 
     * Invalidates the isolated models at once. The live models are invalidated at once as well, or, if a
     * transaction is running on this thread, the event is recorded and applied on commit or rollback.
     * 
     * @param source Name of the source calling this function
     * @param wmmUser The Portal user that has made the change
     * @param invalidationEvent the invalidation specifics
     */
    void adminEvent(String source, User wmmUser, InvalidationEvent invalidationEvent) {
        if (logger.isLogging(112)) {
            String user;
            if (wmmUser != null)
                user = wmmUser.getUserID();
            else
                user = "(null)";
            logger.text(112, source, ">> user=" + user + ",evt=" + invalidationEvent.toString());
        }

        // An event without an ObjectID is dropped before any invalidation, including the isolated
        // one. It is only traced when level 112 is on.
        if (invalidationEvent.getOid() == null) {
            if (logger.isLogging(112)) {
                logger.text(112, source, "Suspicious invocation of " + source + ": Object ID is null!");
            }

            return;
        }

        //1st invalidate the portal isolation models:
        ListModel models = getModels(wmmUser, invalidationEvent.getOid(), iAdminMode);
        // Isolated models are invalidated immediately, even inside a transaction, and a rollback
        // does not undo this.
        invalidateModels(models, iAdminMode, invalidationEvent);

        //2nd check the transaction and apply the invalidation:
        TransactionContext context = getTransactionContext();
        if (context != null) {
            // Inside a transaction, only the event is recorded. Commit or rollback later replays
            // it against the live models, using the context's user rather than wmmUser.
            context.addObject(invalidationEvent);
        }
        else {
            ListModel amodels = getModels(wmmUser, invalidationEvent.getOid(), iRuntimeMode);
            invalidateModels(amodels, iRuntimeMode, invalidationEvent);
        }

        if (logger.isLogging(112)) {
            logger.text(112, source, "<<");
        }
    }

    /**
     * The begin of a transaction.
     * 
     * @param context the transaction context
     * @throws IllegalArgumentException context is null.
     */
    public void begin(TransactionContext context) {
        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.begin", ">> context=" + context);
        }

        if (context == null) {
            throw new IllegalArgumentException("ModelEventHandler.begin: The transaction context must not be null.");
        }

        // The context is bound to the current thread only. adminEvent calls on other threads do
        // not see it and invalidate live models at once.
        setTransactionContext(context);

        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.begin", "<<");
        }
    }

    /**
     * The commit of a transaction.
     * 
     * @param context the context of the transaction
     * @throws IllegalArgumentException context is null.
     */
    public void commit(TransactionContext context) {
        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.commit", ">> context=" + context);
        }

        if (context == null) {
            throw new IllegalArgumentException("ModelEventHandler.commit: The transaction context must not be null.");
        }

        // Every recorded event is replayed with the transaction's user, not the user who triggered
        // the original adminEvent.
        User wmmUser = context.getUser();
        try {
            Iterator iter = context.objects();
            while (iter.hasNext()) {
                InvalidationEvent invalidationEvent = (InvalidationEvent) iter.next();

                // Live models are looked up at commit time, not when the event was recorded.
                ListModel models = getModels(wmmUser, invalidationEvent.getOid(), iRuntimeMode);
                invalidateModels(models, iRuntimeMode, invalidationEvent);
            }
        } finally {
            // Unbound even when a replay throws, so later events on this thread invalidate live
            // models at once.
            iContext.set(null);
        }

        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.commit", "<<");
        }
    }

    /**
     * End of the transaction, as it was rolled back.
     * 
     * @param context the context of the transaction
     * @throws IllegalArgumentException context is null.
     */
    public void rollback(TransactionContext context) {
        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.rollback", ">> context=" + context);
        }

        if (context == null) {
            throw new IllegalArgumentException("ModelEventHandler.rollback: The transaction context must not be null.");
        }

        User wmmUser = context.getUser();
        Iterator iter = context.objects();
        while (iter.hasNext()) {
            InvalidationEvent invalidationEvent = (InvalidationEvent) iter.next();
            // Rollback replays the same recorded events as commit, but first applies setMode(1) to
            // each one. Commit leaves the mode unchanged.
            invalidationEvent.setMode(1);

            ListModel models = getModels(wmmUser, invalidationEvent.getOid(), iRuntimeMode);
            invalidateModels(models, iRuntimeMode, invalidationEvent);
        }

        // Clearing the thread's context sends later adminEvent calls on this thread straight to
        // the live models.
        iContext.set(null);
        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.rollback", "<<");
        }
    }

    /**
     * The administration action did fail. Nothing is invalidated in this case.
     * 
     * @param wmmUser The user that performed the administration action.
     * @param objectId The object ID of the entity.
     * @param e The exception.
     */
    public void administrationFailed(User wmmUser, ObjectID objectId, WpsException e) {
    }

    /**
     * Convenience function that finds models that are registered as interested in the object.
     * 
     * @param wmmUser The user that performed the administration action.
     * @param objectId The object ID of the entity.
     * @param mode Invalidation mode (live or isolated)
     * 
     * @return the models registered for that objectId.
     */
    private ListModel getModels(User wmmUser, ObjectID objectId, IsolationMode mode) {
        if (logger.isLogging(112)) {
            String strUser;
            if (wmmUser != null)
                strUser = wmmUser.getUserID();
            else
                strUser = "(null)";

            logger.text(112, "ModelEventHandler.getModels", ">> user=" + strUser + ",mode=" + mode + ".");
        }

        // The locator is fetched lazily and kept once it is non-null, so the service lookup
        // happens at most until it succeeds.
        if (iModelLocator == null) {
            // Get a handle to the model locator service
            iModelLocator = (ModelLocator) ((ModelFactoryService) ServiceManager.getService(ModelFactoryService.class)).getModelFactory();
        }

        // If the factory is still null, every invalidation fails here with an
        // IllegalStateException.
        if (iModelLocator == null) {
            throw new IllegalStateException("ModelEventHandler.getModels: The ModelFactoryService does not seem to be started.");
        }

        // iInvalidator decides which models are of interest for this ObjectID. The locator then
        // resolves them for the given mode and user.
        ListModel ret = iModelLocator.findModels(iInvalidator.getModelsOfInterest(objectId), mode, wmmUser);

        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.getModels", "<< models=" + ret);
        }

        return ret;
    }

    /**
     * Convenience function to invalidate the attribute data of the models.
     * 
     * The function handles the dynamic part of an invalidation event and, in live mode, the static part.
     * 
     * @param models the registered models
     * @param mode Invalidation mode (live or isolated)
     * @param invalidationEvent The invalidation event
     */
    private void invalidateModels(ListModel models, IsolationMode mode, InvalidationEvent invalidationEvent) {
        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.invalidateModels", ">> type=" + invalidationEvent.getInvalidationType());
        }

        // A null model list is only logged at level 111. The static invalidation below still runs
        // in live mode.
        if (models == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "ModelEventHandler.invalidateModels", "aModels=null");
            }
        }
        else {
            // invalidate the model instances
            try {
                // A ModelException from the loop ends it for the remaining models. The outer catch
                // logs it, and the static step below still runs.
                Iterator it = models.iterator();
                while (it.hasNext()) {
                    Object model = it.next();
                    // A failure on one model is logged and skipped, so the other models are still
                    // invalidated.
                    try {
                        iInvalidator.invalidate(model, invalidationEvent);
                    }
                    // this is a non critical error that should not prevent
                    // the further processing
                    catch (ModelInvalidationException msie) {
                        if (logger.isLogging(110)) {
                            logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] {
                                model, ObjectIDUtils.dump(invalidationEvent.getOid()) }, msie);
                        }
                    }
                }
            }
            catch (ModelException e) {
                if (logger.isLogging(110)) {
                    logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] {
                        invalidationEvent.getInvalidationType(), ObjectIDUtils.dump(invalidationEvent.getOid()) }, e);
                }
            }
        }

        // Invalidate the static model instance if this is a live invalidation.
        if (mode == iRuntimeMode) {
            // Static invalidation runs only for live mode. The identity test holds because every
            // caller passes one of the two static mode constants.
            try {
                iInvalidator.invalidate(invalidationEvent);
            }
            // this is a non critical error that should not prevent the further processing
            catch (ModelInvalidationException msie) {
                if (logger.isLogging(110)) {
                    logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] {
                        "<static>", ObjectIDUtils.dump(invalidationEvent.getOid()) }, msie);
                }
            }
        }

        if (logger.isLogging(112)) {
            logger.text(112, "ModelEventHandler.invalidateModels", "<<");
        }
    }

    /**
     * The TransactionContext associated with the current thread; cleared on commit and rollback.
     */
    private ThreadLocal iContext = new ThreadLocal();

    /**
     * The thread-local belongs to this handler instance, so each instance tracks its own
     * transaction per thread.
     */
    private void setTransactionContext(TransactionContext context) {
        iContext.set(context);
    }

    private TransactionContext getTransactionContext() {
        return (TransactionContext) iContext.get();
    }
}
