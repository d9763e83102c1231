/*
 * Turns portal administration notifications into model cache invalidation. The constructor
 * registers this object and ten per-resource handlers with the event broker. Each handler wraps
 * its notification in an InvalidationEvent and calls adminEvent. adminEvent invalidates the
 * isolated (admin) models at once. It then either invalidates the live models too or, when a
 * transaction context is bound to the current thread, stores the event in that context. The
 * transaction callbacks begin, commit and rollback bind that context, replay the stored events
 * against the live models and unbind it again.
 */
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
 * Creating an instance registers eleven listeners with the broker, so each instance needs a
 * matching destroy call to unregister them.
 */
public class ModelEventHandler implements TransactionEventListener
{
  private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";
  /**
   * Cache for this class's Class object, filled on first use by the logger initializer below
   * through loadClass.
   */
  static Class modelEventHandlerClass;
  private static final Logger logger = LogManager.getLogManager().getLogger(modelEventHandlerClass == null ? (modelEventHandlerClass = loadClass("com.ibm.wps.model.invalidation.handler.ModelEventHandler")) : modelEventHandlerClass);
  /**
   * Mode passed for live models; invalidateModels compares against this same constant to decide
   * whether the model-independent invalidation also runs.
   */
  private static final IsolationMode iRuntimeMode = IsolationMode.LIVE;
  /**
   * Mode for the admin-side models, which adminEvent invalidates right away even while a
   * transaction is open.
   */
  private static final IsolationMode iAdminMode = IsolationMode.ISOLATED;
  /**
   * Shared by getModels, to learn which model types an object ID concerns, and by
   * invalidateModels, to apply the event to each model.
   */
  private final ModelInvalidator iInvalidator = new ModelInvalidator();
  /**
   * Resolved from the ModelFactoryService on the first getModels call that finds it, then reused.
   */
  private ModelLocator iModelLocator = null;
  /**
   * Holds this object and the sub-handlers in registration order, so destroy removes exactly the
   * listeners the constructor added.
   */
  private final List listeners;
  /**
   * Per-thread binding of the open transaction: set by begin, cleared by commit and rollback, and
   * read by adminEvent to decide whether to defer live invalidation.
   */
  private ThreadLocal iContext = new ThreadLocal();
  static Class eventBrokerServiceClass;
  static Class modelFactoryServiceClass;
  
  public ModelEventHandler() 
  {  
    this.listeners = new ArrayList(9);
    
    // The handler registers itself so the broker delivers transaction begin, commit and rollback
    // to it. The sub-handlers get a back reference for calling adminEvent.
    this.listeners.add(this);
    this.listeners.add(new ClientModelEventHandler(this));
    this.listeners.add(new MarkupModelEventHandler(this));
    this.listeners.add(new ThemeModelEventHandler(this));
    this.listeners.add(new SkinModelEventHandler(this));
    this.listeners.add(new VirtualPortalModelEventHandler(this));
    this.listeners.add(new NavigationModelEventHandler(this));    
    this.listeners.add(new ComponentModelEventHandler(this));
    this.listeners.add(new ContentModelEventHandler(this));
    this.listeners.add(new TransformationEntityEventHandler(this));
    this.listeners.add(new MappingURLModelEventHandler(this));
    
    // The broker is looked up under EventBrokerService and cast to the extended interface, which
    // offers preferred registration.
    ExtendedEventBrokerService evtBroker = (ExtendedEventBrokerService) ServiceManager.getService(eventBrokerServiceClass == null ? (eventBrokerServiceClass = loadClass("com.ibm.wps.services.events.EventBrokerService")) : eventBrokerServiceClass, true);
    
    for (Iterator i = this.listeners.iterator(); i.hasNext(); ) {
      evtBroker.addPreferredListener((EventListener)i.next());
    }
  }
  
  /**
   * Unregisters the same eleven listeners the constructor registered, using the same broker
   * lookup.
   */
  public void destroy() 
  {
    ExtendedEventBrokerService evtBroker = (ExtendedEventBrokerService) ServiceManager.getService(eventBrokerServiceClass == null ? (eventBrokerServiceClass = loadClass("com.ibm.wps.services.events.EventBrokerService")) : eventBrokerServiceClass, true);
    
    for (Iterator i = this.listeners.iterator(); i.hasNext(); )
      evtBroker.removePreferredListener((EventListener)i.next());
  }  

  /**
   * Common entry point for all sub-handlers; callingMethod only labels the trace output. Example:
   * a theme modified outside any transaction has its isolated models invalidated, then its live
   * models at once. Inside a transaction, the live step waits for commit or rollback.
   */
  void adminEvent(String callingMethod, User subject, InvalidationEvent evt)
  {
    if (logger.isLogging(112)) {
      String userID;
      if (subject != null)
      {
        userID = subject.getUserID();
      }
      else
      {
        userID = "(null)";
      }

      logger.text(112, callingMethod, new StringBuffer().append(">> user=").append(userID).append(",evt=").append(evt.toString()).toString());
    }

    // Without an object ID there is nothing to look models up for, so the event is dropped after a
    // trace note and is not stored in the transaction either.
    if (evt.getOid() == null)
    {
      if (logger.isLogging(112))
      {
        logger.text(112, callingMethod, new StringBuffer().append("Suspicious invocation of ").append(callingMethod).append(": Object ID is null!").toString());
      }

      return;
    }

    // Isolated models are invalidated immediately, whether or not a transaction is open.
    invalidateModels(getModels(subject, evt.getOid(), iAdminMode), iAdminMode, evt);

    TransactionContext transactionContext = getTransactionContext();

    // Deferring leaves live models unchanged until the transaction ends; commit or rollback
    // replays the stored event.
    if (transactionContext != null)
    {
      transactionContext.addObject(evt);
    }
    else
    {
      invalidateModels(getModels(subject, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
    }

    if (logger.isLogging(112))
      logger.text(112, callingMethod, "<<");
  }

  /**
   * Called by the broker at transaction start; binds the context to the calling thread so
   * adminEvent calls on that thread defer their live invalidation.
   */
  public void begin(TransactionContext aContext)
  {
    if (logger.isLogging(112))
    {
      logger.text(112, "ModelEventHandler.begin", new StringBuffer().append(">> context=").append(aContext).toString());
    }

    if (aContext == null)
    {
      throw new IllegalArgumentException("ModelEventHandler.begin: The transaction context must not be null.");
    }

    setTransactionContext(aContext);

    if (logger.isLogging(112))
      logger.text(112, "ModelEventHandler.begin", "<<");
  }

  /**
   * Replays each deferred event against the live models of the transaction's user, in the order
   * the context returns them.
   */
  public void commit(TransactionContext aContext)
  {
    if (logger.isLogging(112))
    {
      logger.text(112, "ModelEventHandler.commit", new StringBuffer().append(">> context=").append(aContext).toString());
    }

    if (aContext == null)
    {
      throw new IllegalArgumentException("ModelEventHandler.commit: The transaction context must not be null.");
    }

    User user = aContext.getUser();

    try {
      // Each stored object is cast to InvalidationEvent, since adminEvent is the only method here
      // that adds to the context.
      Iterator iter = aContext.objects();
      while (iter.hasNext()) {
        InvalidationEvent evt = (InvalidationEvent)iter.next();

        invalidateModels(getModels(user, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
      }
    } finally {
      // Unbinds, also after a failed replay, so later events on this thread invalidate live
      // models immediately again.
      this.iContext.set(null);
    }

    if (logger.isLogging(112))
      logger.text(112, "ModelEventHandler.commit", "<<");
  }

  /**
   * Also replays the deferred events against the live models, but first switches each event to
   * mode 1 with setMode.
   */
  public void rollback(TransactionContext aContext)
  {
    if (logger.isLogging(112))
    {
      logger.text(112, "ModelEventHandler.rollback", new StringBuffer().append(">> context=").append(aContext).toString());
    }

    if (aContext == null)
    {
      throw new IllegalArgumentException("ModelEventHandler.rollback: The transaction context must not be null.");
    }

    User user = aContext.getUser();

    Iterator iter = aContext.objects();
    while (iter.hasNext()) {
      InvalidationEvent evt = (InvalidationEvent)iter.next();

      evt.setMode(1);

      invalidateModels(getModels(user, evt.getOid(), iRuntimeMode), iRuntimeMode, evt);
    }

    // Clears the thread binding once the replay loop has finished.
    this.iContext.set(null);

    if (logger.isLogging(112))
      logger.text(112, "ModelEventHandler.rollback", "<<");
  }

  /**
   * Failed administration actions are ignored; nothing is invalidated for them.
   */
  public void administrationFailed(User subject, ObjectID objectID, WpsException exception)
  {
  }

  /**
   * Asks the invalidator which model types care about the object ID, then has the locator find the
   * instances of those models for the given mode and user.
   */
  private ListModel getModels(User aUser, ObjectID aObjectID, IsolationMode aMode)
  {
    if (logger.isLogging(112))
    {
      String userID;

      if (aUser != null)
      {
        userID = aUser.getUserID();
      }
      else
      {
        userID = "(null)";
      }

      logger.text(112, "ModelEventHandler.getModels", new StringBuffer().append(">> user=").append(userID).append(",mode=").append(aMode).append(".").toString());
    }

    // The locator is fetched lazily, so the lookup is retried on each call until the service
    // yields a factory.
    if (this.iModelLocator == null)
    {
      this.iModelLocator = (ModelLocator) ((ModelFactoryService) ServiceManager.getService(modelFactoryServiceClass == null ? (modelFactoryServiceClass = loadClass("com.ibm.wps.services.modelfactory.ModelFactoryService")) : modelFactoryServiceClass)).getModelFactory();
    }

    // A locator that is still null raises IllegalStateException to the caller instead of
    // continuing with no models.
    if (this.iModelLocator == null)
    {
      throw new IllegalStateException("ModelEventHandler.getModels: The ModelFactoryService does not seem to be started.");
    }

    ListModel models = this.iModelLocator.findModels(this.iInvalidator.getModelsOfInterest(aObjectID), aMode, aUser);

    if (logger.isLogging(112)) {
      logger.text(112, "ModelEventHandler.getModels", new StringBuffer().append("<< models=").append(models).toString());
    }

    return models;
  }

  /**
   * Applies the event to each model in the list. In live mode only, it then runs the invalidator's
   * model-independent invalidation for the event.
   */
  private void invalidateModels(ListModel aModels, IsolationMode aMode, InvalidationEvent aEvt)
  {
    if (logger.isLogging(112)) {
      logger.text(112, "ModelEventHandler.invalidateModels", new StringBuffer().append(">> type=").append(aEvt.getInvalidationType()).toString());
    }

    // A null list is only traced; the model-independent step below still runs in live mode.
    if (aModels == null)
    {
      if (logger.isLogging(111))
      {
        logger.text(111, "ModelEventHandler.invalidateModels", "aModels=null");
      }

    }
    else
    {
      // The inner catch keeps one failing model from stopping the others. The outer catch handles
      // a ModelException raised while iterating, which skips the remaining models.
      try
      {
        Object model;
        Iterator iter = aModels.iterator();

        while (iter.hasNext()) {
          model = iter.next();
          try {
            this.iInvalidator.invalidate(model, aEvt);
          } catch (ModelInvalidationException e) {
            if (logger.isLogging(110)) {
              logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] { model, ObjectIDUtils.dump(aEvt.getOid()) }, e);
            }

          }

        }

      }
      catch (ModelException e)
      {
        if (logger.isLogging(110))
        {
          logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] { aEvt.getInvalidationType(), ObjectIDUtils.dump(aEvt.getOid()) }, e);
        }

      }

    }

    // The comparison is by reference against the same LIVE constant held in iRuntimeMode.
    if (aMode == iRuntimeMode)
    {
      try
      {
        this.iInvalidator.invalidate(aEvt);
      }
      catch (ModelInvalidationException e)
      {
        if (logger.isLogging(110))
        {
          logger.message(110, "ModelEventHandler.modelInvalidate", ModelMessages.MODELACCESS_2, new Object[] { "<static>", ObjectIDUtils.dump(aEvt.getOid()) }, e);
        }

      }

    }

    if (logger.isLogging(112))
      logger.text(112, "ModelEventHandler.invalidateModels", "<<");
  }

  private void setTransactionContext(TransactionContext aContext)
  {
    this.iContext.set(aContext);
  }

  /**
   * Null means no transaction is open on the calling thread.
   */
  private TransactionContext getTransactionContext()
  {
    return ((TransactionContext)this.iContext.get());
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError with the
   * original cause, so callers in field initializers need no checked handling.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
