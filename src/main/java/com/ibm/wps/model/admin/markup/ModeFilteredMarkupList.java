/*
 * Wraps a markup list and applies one filter to every lookup and every iteration, in both the
 * plain and the RuntimeContext forms. The delegate must also implement RuntimeMarkupList, because
 * both constructors cast it, and the runtime methods use that cast reference. Lookups forward to
 * the delegate's locator and replace a rejected result with null. getMarkup and getByName then
 * turn that null into NlsObjectNotFoundException. Iterators wrap the delegate's iterator in
 * FilteredIterator, which skips rejected entries as the caller advances. getLocator and
 * getRuntimeLocator return this object, so locator calls still pass through the filter, while
 * invalidation goes straight to the delegate.
 */
package com.ibm.wps.model.admin.markup;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.runtime.RuntimeMarkupList;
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

public class ModeFilteredMarkupList implements MarkupList<Markup>, Locator<Markup>, RuntimeLocator<Markup>, RuntimeMarkupList<Markup> {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** initializing Log */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ModeFilteredMarkupList.class);

    /**
     * Accepts every markup, including null, so lookups and iteration give exactly what the
     * delegate gives.
     */
    public static final Filter<Markup> MODE_ISOLATED_FILTER = new Filter<Markup>() {
        public boolean accept(Markup po) {
            return true;
        }
    };

    /**
     * Null counts as accepted, so a lookup that found nothing stays null instead of failing; a
     * ModelException from isActive() is rethrown unchecked because accept cannot declare it.
     */
    public static final Filter<Markup> MODE_LIVE_FILTER = new Filter<Markup>() {
        public boolean accept(Markup po) {
            try {
                return po != null? po.isActive() : true;
            } catch (ModelException mex) {
                throw new IllegalStateException(mex);
            }
        }
    };
    private final MarkupList<Markup> delegate;
    private final RuntimeMarkupList<Markup> runtimeDelegate;
    private final Filter<Markup> filter;

    public ModeFilteredMarkupList(MarkupList<Markup> delegate, Filter<Markup> filter) {
        this.delegate = delegate;
        this.filter = filter;
        // This raw cast makes construction fail with ClassCastException if the delegate does not
        // also implement RuntimeMarkupList.
        this.runtimeDelegate = (RuntimeMarkupList) this.delegate;
    }
    public ModeFilteredMarkupList(MarkupList<Markup> delegate, IsolationMode mode) {
        this.delegate = delegate;
        this.runtimeDelegate = (RuntimeMarkupList) this.delegate;
        // Any mode other than LIVE, null included, gets the accept-all filter.
        if (IsolationMode.LIVE.equals(mode)) {
            this.filter = ModeFilteredMarkupList.MODE_LIVE_FILTER;
        } else {
            this.filter = ModeFilteredMarkupList.MODE_ISOLATED_FILTER;
        }
    }

    public Markup getMarkup(ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
        // The same level, 112, controls both the entry trace and the exit trace in every traced
        // method here.
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "getMarkup", ObjectIDUtils.dump(id));}
        // findByID already maps filtered-out markups to null, so in live mode an inactive markup
        // raises the same not-found error as an absent one.
        Markup markup = findByID(id);
        if (markup == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));
        }
        if (trace) {cLogger.exit(112, "getMarkup", markup);}
        return markup;
    }

    public Markup getMarkup(RuntimeContext context, ObjectID id) throws ModelException, DataException, ObjectNotFoundException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "getMarkup", ObjectIDUtils.dump(id));}
        // The context reaches the runtime locator, and the result is filtered and checked for null
        // just as in the plain overload.
        Markup markup = findByID(context, id);
        if (markup == null) {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(id));
        }
        if (trace) {cLogger.exit(112, "getMarkup", markup);}
        return markup;
    }

    /**
     * @see com.ibm.portal.admin.MarkupList#iterator()
     */
    public Iterator<Markup> iterator() throws ModelException {
        // The delegate's iterator is fetched right away, but each element is filtered only when
        // the caller advances.
        return new FilteredIterator(delegate.iterator(), filter);
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#iterator(com.ibm.portal.runtime.RuntimeContext)
     */
    public Iterator<Markup> iterator(RuntimeContext context) throws ModelException {
        return new FilteredIterator(runtimeDelegate.iterator(context), filter);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupList#getLocator()
     */
    public Locator<Markup> getLocator() {
        // Returning this instead of the delegate's locator keeps locator-based lookups under the
        // filter.
        return this;
    }
    /* (non-Javadoc)
     * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#getRuntimeLocator()
     */
    public RuntimeLocator<Markup> getRuntimeLocator() {
        return this;
    }

    /**
     * @see com.ibm.portal.ResourceList#invalidate()
     */
    public void invalidate() {
        // Invalidation is not filtered; the wrapper keeps no cache of its own, so forwarding is
        // enough.
        delegate.invalidate();
    }
    /**
     * @see com.ibm.portal.ResourceList#invalidate(com.ibm.portal.ObjectID, com.ibm.portal.InvalidationType)
     */
    public void invalidate(ObjectID id, InvalidationType type) {
        delegate.invalidate(id, type);
    }
    public Markup findByID(ObjectID id) {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "findByID", id);}
        Markup r = delegate.getLocator().findByID(id);
        // When the delegate finds nothing, the filter receives null; both filters accept null, so
        // the result stays null.
        if (!filter.accept(r)) {
            r = null;
        }
        if (trace) {cLogger.exit(112, "findByID", r);}
        return r;
    }
    public Markup findByID(RuntimeContext context, ObjectID id) {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "findByID", id);}
        // The runtime locator of the cast delegate is used so the context is passed into the
        // lookup.
        Markup r = runtimeDelegate.getRuntimeLocator().findByID(context, id);
        if (!filter.accept(r)) {
            r = null;
        }
        if (trace) {cLogger.exit(112, "findByID", r);}
        return r;
    }
    public Markup findByUniqueName(String uniqueName) {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "findByID", uniqueName);}
        // A unique-name lookup is filtered the same way as a lookup by ID.
        Markup r = delegate.getLocator().findByUniqueName(uniqueName);
        if (!filter.accept(r)) {
            r = null;
        }
        if (trace) {cLogger.exit(112, "findByID", r);}
        return r;
    }
    public Markup findByUniqueName(RuntimeContext context, String uniqueName) {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "findByID", uniqueName);}
        Markup r = runtimeDelegate.getRuntimeLocator().findByUniqueName(context, uniqueName);
        if (!filter.accept(r)) {
            r = null;
        }
        if (trace) {cLogger.exit(112, "findByID", r);}
        return r;
    }
    /**
     * @see com.ibm.portal.admin.runtime.RuntimeMarkupList#getByName(com.ibm.portal.runtime.RuntimeContext, java.lang.String)
     */
    public Markup getByName(RuntimeContext context, String name) throws ModelException, DataException, ObjectNotFoundException {
        // The context is ignored; the name is matched against the plain filtered iteration.
        return getByName(name);
    }
    public Markup getByName(String name) throws ModelException, DataException, ObjectNotFoundException {
        boolean trace = cLogger.isLogging(112);
        if (trace) {cLogger.entry(112, "getByName", name);}
        Markup mk = null;
        // A null name skips the search and goes straight to the not-found exception.
        if (name != null) {
            // This is a linear scan of the filtered elements, and the first markup whose getName()
            // equals the name wins; in live mode an inactive markup with a matching name is never
            // reached.
            Iterator<Markup> it = this.iterator();
            while (it.hasNext()) {
                Markup m = it.next();
                if (name.equals(m.getName())) {
                    mk = m;
                    break;
                }
            }
        }
        if (mk == null) {
            // Both a null name and a name with no accepted match end up here.
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_NAME_2, new Object[] {ObjectTypeConstants.MARKUP, name});
        }
        if (trace) {cLogger.exit(112, "getByName", mk);}
        return mk;
    }
    private static class FilteredIterator extends AbstractLazyIterator<Markup> implements Iterator<Markup> {
        private final Iterator<Markup> delegate;
        private final Filter<Markup> filter;
        public FilteredIterator(Iterator<Markup> delegate, Filter<Markup> filter) {
            this.delegate = delegate;
            this.filter = filter;
        }

        /**
         * Returns null once the delegate has no more elements; otherwise it recurses past rejected
         * entries. For example, with delegate items A (inactive) and B (active) in live mode, the
         * first call rejects A, recurses and returns B. The recursion depth grows with each run of
         * consecutive rejected entries.
         */
        public Markup calculateNext() {
            if (!delegate.hasNext()) {
                return null;
            } else {
                Markup mk = delegate.next();
                if (filter.accept(mk)) {
                    return mk;
                } else {
                    return calculateNext();
                }
            }
        }
    }

    /**
     * Because this interface is private, the two public constants are the only filters that code
     * outside this class can pass to the constructor.
     */
    private static interface Filter<T extends Identifiable> {
        boolean accept(T po);
    }
}
