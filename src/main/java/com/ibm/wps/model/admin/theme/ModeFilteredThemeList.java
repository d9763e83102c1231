/*
 * Wraps a ThemeList and hides every theme that a filter rejects, so callers see only a subset of
 * the wrapped list. In LIVE isolation mode only active themes pass the filter; in any other mode
 * every theme passes. Iteration is lazy through FilteredIterator, which tests each theme only as
 * it is reached. Lookups by ID or unique name go to the delegate's locator, and the result is set
 * to null when the filter rejects it. getDefault and getTheme work on top of this filtered
 * iteration and lookup, and invalidation is forwarded unchanged to the delegate.
 */
package com.ibm.wps.model.admin.theme;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.util.AbstractLazyIterator;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

/**
 * A lazy, filtered subset of a ThemeList.
 */
public class ModeFilteredThemeList implements ThemeList<Theme>, Locator<Theme>, RuntimeLocator<Theme>, RuntimeThemeList<Theme> {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                    + "5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                    + "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(ModeFilteredThemeList.class);


    /**
     * Predicate that decides whether a theme is visible through this wrapper; both iteration and
     * every lookup use the same instance.
     */
    private static interface Filter<T extends Identifiable> {
        public boolean accept(T item);
    }//Filter


    /**
     * Accepts everything, including null, so in isolated mode the wrapper shows exactly what the
     * delegate holds.
     */
    public static final Filter<Theme> MODE_ISOLATED_FILTER =  new Filter<Theme> () {
        public boolean accept(Theme item) {
            return true;
        }
    };

    public static final Filter<Theme> MODE_LIVE_FILTER = new Filter<Theme> () {
        public boolean accept(Theme e) {
            try {
                // A null passes so that a failed lookup simply stays null; the checked
                // ModelException is rethrown as IllegalStateException because accept declares no
                // checked exceptions.
                return e != null ? e.isActive() : true;
            }
            catch (ModelException ex) {
                throw new IllegalStateException(ex);
            }
        }//accept
    };



    /**
     * The same object is held twice: delegate serves the plain calls, and runtimeDelegate is a
     * cast of it used for the calls that take a RuntimeContext.
     */
    private final ThemeList<Theme> delegate;
    private final RuntimeThemeList<Theme> runtimeDelegate;
    private final Filter<Theme> filter;


    /**
     * Construct a filtered list of the adapted ThemeList using the filter.
     *
     * @param adapted
     * @param filter
     */
    public ModeFilteredThemeList(ThemeList<Theme> adapted, Filter<Theme> filter) {
        // The cast below throws ClassCastException at construction if the adapted list is not also
        // a RuntimeThemeList.
        this.delegate = adapted;
        this.filter = filter;
        // WARNING -- this is dependent on the implementation being a RuntimeThemeList.
        this.runtimeDelegate = (RuntimeThemeList<Theme>)this.delegate;
    }//ModeFilteredThemeList

    public ModeFilteredThemeList(ThemeList<Theme> adapted, final IsolationMode mode) {
        this.delegate = adapted;
        this.runtimeDelegate = (RuntimeThemeList<Theme>)this.delegate;
        // Any mode other than LIVE, including null, selects the filter that accepts everything.
        if (IsolationMode.LIVE.equals(mode)) {
           this.filter = MODE_LIVE_FILTER;
        }
        else {
            this.filter = MODE_ISOLATED_FILTER;
        }
    }//ModeFilteredThemeList

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.ThemeList#getDefault()
     */
    public Theme getDefault() throws ModelException, DataException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) cLogger.entry(112, "getDefault");

        Theme element = null;

        // Scans the filtered iterator and stops at the first default theme. In LIVE mode an
        // inactive default theme is therefore skipped, and null is returned when no visible theme
        // is marked as the default.
        for (Iterator<Theme> themes = iterator(); themes.hasNext();) {
            Theme candiate = themes.next();

            if (candiate.isDefault()) {
                element = candiate;
                break;
            }
        }


        if (isTracing) cLogger.exit(112, "getDefault", element);

        return element;
    }

    public Theme getDefault(RuntimeContext context) throws ModelException, DataException {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) cLogger.entry(112, "getDefault");

        Theme element = null;

        // Same scan as getDefault(), but it iterates the runtime delegate with the given context.
        for (Iterator<Theme> themes = iterator(context); themes.hasNext();) {
            Theme candiate = themes.next();

            if (candiate.isDefault()) {
                element = candiate;
                break;
            }
        }


        if (isTracing) cLogger.exit(112, "getDefault", element);

        return element;

    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.ThemeList#getTheme(com.ibm.portal.ObjectID)
     */
    public Theme getTheme(ObjectID id) throws ModelException, DataException, ObjectNotFoundException
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "getTheme", ObjectIDUtils.dump(id));


        // findByID has already applied the filter, so this null covers both an unknown ID and a
        // theme that the filter hides; both cases give the same exception.
        Theme element = findByID(id);
        if (element == null) {
            throw new NlsObjectNotFoundException(
                                                 ModelMessages.NOTFOUND_1,
                                                 ObjectIDUtils.dump(id));
        }//if


        if (isTracing)
            cLogger.exit(112, "getTheme", element);

        return element;
    }

    public Theme getTheme(RuntimeContext context, ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "getTheme", ObjectIDUtils.dump(id));


        // Uses the context-aware lookup, so the filter is applied to what the runtime delegate
        // sees for this context.
        Theme element = findByID(context, id);
        if (element == null) {
            throw new NlsObjectNotFoundException(
                                                 ModelMessages.NOTFOUND_1,
                                                 ObjectIDUtils.dump(id));
        }//if


        if (isTracing)
            cLogger.exit(112, "getTheme", element);

        return element;

    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.admin.ThemeList#iterator()
     */
    public Iterator<Theme> iterator() throws ModelException
    {
        // No theme is tested here; filtering happens only as the caller advances the returned
        // iterator.
        return new FilteredIterator(delegate.iterator(), filter);
    }

    public Iterator<Theme> iterator(RuntimeContext context) throws ModelException {
        return new FilteredIterator(runtimeDelegate.iterator(context), filter);
    }

    public Locator<Theme> getLocator()
    {
        return this;
    }

    public RuntimeLocator<Theme> getRuntimeLocator() {
        return this;
    }


    public void invalidate()
    {
        // This wrapper keeps no cache of its own, so invalidation only needs to reach the
        // delegate.
        this.delegate.invalidate();
    }

    public void invalidate(ObjectID id, InvalidationType type)
    {
        this.delegate.invalidate(id, type);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public Theme findByID(ObjectID id)
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "findByID", id);

        Theme element = delegate.getLocator().findByID(id);

        // A theme that exists but fails the filter is returned as null, so callers cannot tell it
        // apart from one that is not found.
        if (!filter.accept(element)) {
            element = null;
        }

        if (isTracing)
            cLogger.exit(112, "findByID", element);

        return element;
    }

    public Theme findByID(RuntimeContext context, ObjectID id) {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "findByID", id);

        // The lookup goes through the runtime delegate's locator, so the result depends on the
        // given context before the filter is applied.
        Theme element = runtimeDelegate.getRuntimeLocator().findByID(context, id);

        if (!filter.accept(element)) {
            element = null;
        }

        if (isTracing)
            cLogger.exit(112, "findByID", element);

        return element;

    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    public Theme findByUniqueName(String uname)
    {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "findByID", uname);

        Theme element = delegate.getLocator().findByUniqueName(uname);

        // Filtering by unique name follows the same rule as filtering by ID, so a hidden theme
        // cannot be reached by either key.
        if (!filter.accept(element)) {
            element = null;
        }

        if (isTracing)
            cLogger.exit(112, "findByID", element);

        return element;

    }

    public Theme findByUniqueName(RuntimeContext context, String uname) {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "findByID", uname);

        Theme element = runtimeDelegate.getRuntimeLocator().findByUniqueName(context, uname);

        if (!filter.accept(element)) {
            element = null;
        }

        if (isTracing)
            cLogger.exit(112, "findByID", element);

        return element;
    }

    /**
     * Lazily yields only the themes that the filter accepts from the wrapped iterator.
     */
    private static class FilteredIterator extends AbstractLazyIterator<Theme> implements Iterator<Theme> {
        private final Iterator<Theme> delegate;
        private final Filter<Theme> filter;

        public FilteredIterator(Iterator<Theme> delegate, Filter<Theme> filter) {
            this.delegate = delegate;
            this.filter = filter;
        }//FilteredIterator

        /* (non-Javadoc)
         * @see com.ibm.wps.util.AbstractLazyIterator#calculateNext()
         */
        public Theme calculateNext() {
            // Returns null once the wrapped iterator is exhausted.
            if (!delegate.hasNext()) {
                return null;
            }
            Theme next = delegate.next();
            // A rejected theme causes a recursive call that reads the next one. For example, with
            // inactive A followed by active B in LIVE mode, the first call reads A, rejects it,
            // recurses, and returns B. A long run of rejected themes nests one call per rejected
            // item.
            return (filter.accept(next) ? next : calculateNext());
        }


    }//FilteredIterator

}//ModeFilteredThemeList
