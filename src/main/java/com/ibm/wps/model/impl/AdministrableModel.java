package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.modelfactory.ModelFactoryServiceImpl;

import java.util.Iterator;

/**
 * This  class can be used to implement some other list models. It implement invalidation methods, and store
 * the ModelContext of the RuntimeContext.
 */
public abstract class AdministrableModel implements Locator,
        LocatorProvider, Invalidatable, RuntimeLocator, RuntimeLocatorProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            AdministrableModel.class);

    /**
     * An empty ModelContext. It is used when the construction mode is
     * LIVE.
     */
    protected static final ModelContext EMPTY_ANON_CTX = new ModelFactoryServiceImpl.AnonModelContextImpl();

    /** The isolation mode this map was created in. */
    protected final IsolationMode iMode;

    /** The model context this map was created with. */
    protected final ModelContext iContext;

    /** True if the list is still valid, false otherwise. */
    protected boolean iValid;

    /** The internal ModelFactory used when other list models are requested. */
    protected ModelFactory iFactory;

    /**
     * Create a new map with given mode and model context.
     * @param aMode The isolation mode.
     * @param aContext The model context.
     */
    public AdministrableModel(final IsolationMode aMode,
        final ModelContext aContext) {
        iMode = aMode;

        // In LIVE mode, aContext is ignored and every instance shares the one static anonymous
        // context. getContext and getListModel then pass that shared context on.
        if (IsolationMode.LIVE.equals(aMode)) {
            iContext = EMPTY_ANON_CTX;
        }
        else {
            iContext = aContext;
        }

        // The model starts valid, and iterator only reloads after an invalidate. A subclass must
        // therefore load its data in its own constructor, as the Admin maps do.
        iValid = true;
    }//AdministrableModel

    /**
     * Invalidates the list. A modification of attributes is passed on for the
     * single object, any other type invalidates the whole list.
     * @param id ID of the invalidated object.
     * @param type the type of invalidation.
     */
    public void invalidate(final ObjectID id, final InvalidationType type) {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "invalidate", id, type);
        }

        // The flag is cleared before the hooks run, so they already see the model as invalid. The
        // actual reload waits for the next iterator call.
        iValid = false;

        // The type is compared by reference against the constant. MODIFIED_ATTRIBUTES goes to the
        // per-object hook; every other type, null included, is treated as whole-list invalidation.
        if (InvalidationType.MODIFIED_ATTRIBUTES == type) {
            invalidated(id);
        }
        else {
            invalidated();
        }

        if (tracing) {
            cLogger.exit(112, "invalidate");
        }
    }//invalidate

    /**
     * Invalidates the internal state of the map. Should be called
     * when data represented in the map has changed. A reload will
     * be triggered the next time iterator is called.
     */
    public void invalidate() {
        final boolean tracing = cLogger.isLogging(112);
        if (tracing) {
            cLogger.entry(112, "invalidate");
        }

        // Whole-list invalidation; the next iterator call reloads.
        iValid = false;

        invalidated();

        if (tracing) {
            cLogger.exit(112, "invalidate");
        }
    }//invalidate

    /**
     * Called from iterator when the map is either new or invalid.
     */
    protected void validate() {
        // Call this only after a reload has succeeded. Marking the model valid otherwise lets
        // iterator return stale data until the next invalidate.
        iValid = true;
    }//validate

    /**
     * @return The isolation mode this map was created with.
     */
    protected IsolationMode getMode() {
        return iMode;
    }//getMode

    /**
     * @return The model context this map was created with.
     */
    protected ModelContext getContext() {
        return iContext;
    }//getContext

    /**
     * Gets a model of {@link ModelType} with the construction mode and
     * model context of this map.
     * @return Returns a ListModel corresponding to the {@link ModelType}
     *         passed in.
     * @param a_type the type of the object.
     * @throws ModelException If there is a problem getting a model from the
     *         ModelFactoryService
     */
    ListModel getListModel(final ModelType a_type) throws ModelException {
        try {
            // The factory is looked up on first use and then cached in iFactory for later calls.
            if (iFactory == null) {
                iFactory = ((ModelFactoryService)ServiceManager.getService(
                        ModelFactoryService.class, true)).getModelFactory();
            }
            // Requested models get this model's mode and context, which in LIVE mode is the shared
            // anonymous context.
            return iFactory.getListModel(a_type, iMode, iContext);
        }
        catch (final ModelFactoryException e) {
            // Factory failures are rethrown as NlsModelException, carrying the type, mode and
            // context for the message and keeping the cause.
            throw new NlsModelException(ModelMessages.UTILLIST_3, new Object[] { a_type, iMode, iContext }, e);
        }
    }//getListModel

    /**
     * @return False if the list has been invalidated, true otherwise.
     */
    protected boolean isValid() {
        return iValid;
    }//isValid

    /**
     * Triggered when the whole list is invalidated.
     */
    abstract void invalidated();

    /**
     * Triggered when an invidual object, represented by the {@link ObjectID}
     * is invalidated.
     * @param a_id The ID of the invalidated object
     */
    abstract void invalidated(ObjectID a_id);

    /**
     * @return A iterator over the elements in this list. This method is to be
     *         implemented by the subclasses.
     * @throws ModelException If there is a problem with the iteration.
     */
    public abstract Iterator iterator() throws ModelException;

    /**
     * Find the object with given ObjectID in the list and return it.
     * @param aId the ObjectID of the object.
     * @return null if the object was not found.
     * @throws IllegalArgumentException for null argument.
     */
    public Object findByID(final ObjectID aId) throws IllegalArgumentException {
        // Null is rejected before iterating, so no reload is triggered for it.
        if (aId == null) {
            throw new IllegalArgumentException("No object ID given.");
        }

        final boolean tracing = cLogger.isLogging(112);

        Object retVal = null;
        Iterator iter;
        try {
            // iterator() may reload an invalidated list. A ModelException there is only traced and
            // turned into null, so callers see the same result as for an unknown ID.
            iter = iterator();
        }
        catch (final ModelException e) {
            if (tracing) {
                cLogger.text(112, "findByID", "Caught a ModelException", e);
            }
            return null;
        }

        // This is a linear scan; the first element whose ObjectID equals aId is returned at once.
        while (iter.hasNext()) {
            try {
                final Identifiable element = (Identifiable)iter.next();

                if (element.getObjectID().equals(aId)) {
                    retVal = element;
                    if (tracing) {
                        cLogger.exit(112, "findByID", element);
                    }
                    return element;
                }
            }
            catch (final ClassCastException ex) {
                // An element that is not Identifiable is logged and skipped, and the scan
                // continues with the next one.
                if (cLogger.isLogging(110)) {
                    cLogger.text(110, "findByID", "Element is not Identifiable.", ex);
                }
                // There is nothing we can do at this point except log this
                // error.
            }
        }

        if (tracing) {
            cLogger.exit(112, "findByID", null);
        }
        return retVal;
    }//findByID

    /**
     * Find the object with given unique name in the list and return it.
     * @param a_uniqueName where the unique name is of the form
     *            "/content/admin/list"
     * @return null if the object was not found.
     */
    public Object findByUniqueName(final String a_uniqueName) {
        // The same null rule applies as in findByID; no iteration happens for a null name.
        if (a_uniqueName == null) {
            throw new IllegalArgumentException("No unique name given.");
        }

        Iterator iter;
        try {
            iter = iterator();
        }
        catch (final ModelException e) {
            // A ModelException from iterator yields null, just like a name that is not present.
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "findByUniqueName", "Caught a ModelException", e);
            }
            return null;
        }

        while (iter.hasNext()) {
            try {
                final Identifiable element = (Identifiable)iter.next();
                // equals is called on the argument, so an element whose unique name is null simply
                // does not match instead of throwing.
                if (a_uniqueName.equals(element.getObjectID().getUniqueName())) {
                    if (cLogger.isLogging(112)) {
                        cLogger.exit(112, "findByUniqueName", element);
                    }

                    return element;
                }
            }
            catch (final ClassCastException ex) {
                if (cLogger.isLogging(110)) {
                    cLogger.text(110, "findByUniqueName", "Element is not Identifiable.", ex);
                }
                // There is nothing we can do at this point except log this
                // error.
            }
        }

        return null;
    }//findByUniqueName

    /**
     * Apply ListVisitor visitor on all objects in the list.
     * @param visitor The algorithmic part that should be applied to all the elements
     *            in the list.
     * @return the Element that was required, if any.
     * @see ListVisitor
     */
    Object apply(final ListVisitor visitor) throws DataException, ModelException {
        Object result = null;
        // The loop stops at the first element the visitor accepts, and later elements are not
        // visited. It returns null for an empty list or when nothing is accepted. Unlike the find
        // methods, exceptions from iterator propagate to the caller.
        for (final Iterator it = iterator(); (it.hasNext() && (result == null));) {
            final Object element = it.next();
            if (visitor.visit(element)) {
                result = element;
            }
        }
        return result;
    }//apply

    /**
     * @see com.ibm.portal.Locator#getLocator()
     */
    public Locator getLocator() {
        // The model is its own locator, so lookups go straight to findByID and findByUniqueName.
        return this;
    }//getLocator

    /**
     * Find the object with given ObjectID in the list and return it, passing a runtime context is unneeded.
     * @param a_context the RuntimeContext.
     * @param aId the ObjectID of the object.
     * @return null if the object was not found.
     * @throws IllegalArgumentException for null argument.
     */
    public Object findByID(final RuntimeContext a_context, final ObjectID aId) {
        // The runtime context is not used; this behaves exactly like findByID(aId), including the
        // null check.
        return findByID(aId);
    }//findByID

    /**
     * Find the object with given unique name in the list and return it, passing a runtime context is unneeded.
     * @param a_context the RuntimeContext.
     * @param a_uniqueName where the unique name is of the form  "/content/admin/list"
     * @return null if the object was not found.
     */
    public Object findByUniqueName(final RuntimeContext a_context, final String a_uniqueName) {
        // The runtime context is not used; a null name still throws IllegalArgumentException.
        return findByUniqueName(a_uniqueName);
    }//findByUniqueName

    /**
     * @see com.ibm.portal.runtime.RuntimeLocatorProvider#getRuntimeLocator()
     */
    public RuntimeLocator getRuntimeLocator() {
        // The model is also its own runtime locator. The context-taking find methods just delegate
        // to the plain ones.
        return this;
    }//getRuntimeLocator
}//AdministrableModel
