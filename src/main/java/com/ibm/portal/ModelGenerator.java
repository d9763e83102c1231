package com.ibm.portal;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;

/**
 * Model generator. This generator wraps another generator
 * for an ID of a Model element and a suitable locator so
 * that it returns the model element instead of the ID.
 * 
 * @param <T> the Model element to get
 */
public class ModelGenerator<T extends Identifiable> implements Functional.Generator<T> {
    
    /** Copyright.*/
    protected final static String COPYRIGHT = "Licensed Materials - Property of " +
    "Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright "
    + "Examplesoft 2001, 2012 - All Rights reserved. " + "US Government "
    + "Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";


    /**
     * Supplies the ObjectID that the locator resolves on the first successful call.
     */
    private final Functional.Generator<? extends ObjectID> delegate;
    private final Locator<? extends T> locator;
    
    /**
     * Cached result. Null means nothing found yet, so a failed or null lookup is retried on the
     * next call.
     */
    private T modelObject;

    /**
     * Create the Model object generator
     * @param generator the ObjectID generator
     * @param locator   the locator
     */
    public ModelGenerator(final Functional.Generator<? extends ObjectID> generator, final Locator<? extends T> locator) {
        delegate       = generator;
        this.locator   = locator;
    }
    
    /**
     * Create the Model object generator
     * @param generator the ObjectID generator
     * @param provider  the locator provider
     */
    public ModelGenerator(final Functional.Generator<? extends ObjectID> generator, final LocatorProvider<? extends T> provider) {
        // The locator is read from the provider once, at construction.
        this(generator, provider.getLocator());
    }
    
    /**
     * Create the Model object generator
     * @param objectID  the ObjectID
     * @param locator   the locator
     */
    public ModelGenerator(final ObjectID objectID, final Locator<? extends T> locator) {
        // Adapts the fixed ID to the generator form used by the main constructor.
        this(Functional.generator(objectID), locator);
    }
    
    /**
     * Create the Model object generator
     * @param objectID  the ObjectID
     * @param provider  the locator provider
     */
    public ModelGenerator(final ObjectID objectID, final LocatorProvider<? extends T> provider) {
        this(objectID, provider.getLocator());
    }

    /**
     * After the first non-null result the delegate is no longer consulted. Not synchronized, so
     * concurrent first calls may each run a lookup.
     */
    public T generate() throws StlException {
        if (modelObject == null) {
            // Any Throwable, Errors included, from the delegate or the locator is logged and
            // swallowed, and generate then returns null.
            try {
                // actually invoke the generator and try to find a model object
                modelObject = locator.findByID(delegate.generate());
            } catch (final Throwable x) {
                // log the throwable and return null
                ExceptionLogger.logThrowable(x);
            }
        }

        return modelObject;
    }

}
