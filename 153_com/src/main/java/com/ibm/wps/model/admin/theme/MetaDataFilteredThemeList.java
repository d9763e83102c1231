/*
 * Wraps a delegate ThemeList and shows only the themes that pass a ModelFilter. Each lookup
 * (default theme, theme by ID, locator finds and iteration) first asks the delegate, then runs the
 * result through the filter, and returns null when the filter rejects it. The runtime-context
 * variants work only when the delegate supports them: it must be a RuntimeThemeList, a
 * RuntimeLocatorProvider or a RuntimeLocator. Otherwise they give null or an empty iterator. The
 * list keeps no state beyond the two final fields, so it always reflects the delegate's current
 * contents.
 */
package com.ibm.wps.model.admin.theme;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.ScopedSkinList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.ThemeListEx;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.filters.FilteredIterator;
import com.ibm.wps.model.filters.MetaDataFilter;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This list allows having a filtered view of a ThemeList.
 * @param <T> the model element type of the theme list
 */
public class MetaDataFilteredThemeList<T extends Theme> implements ThemeList<T>, RuntimeThemeList<T>, Locator<T> ,RuntimeLocator<T> , ThemeListEx<T> {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = MetaDataFilteredThemeList.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Entry and exit tracing in the lookup methods happens only when this logger is enabled at
     * FINEST.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;

    /** The theme list the calls are delegated to. */
    private final ThemeList<T> delegate;
    /** The filter to use for find*, get* and iterator calls. */
    private final ModelFilter<T> filter;

    /**
     * Create a new <code>MetaDataFilteredThemeList</code>
     * @param list the list of themes from where the actual themes are queried
     * @param key the metadata key that needs to have a specific value
     * @param value the required value of the metadata key of the theme
     */
    public MetaDataFilteredThemeList(final ThemeList<T> list, String key, final String value) {
        // Builds the private MetaDataFilterImpl, which accepts a theme only when its metadata
        // holds exactly this string value under the key.
        this (list, new MetaDataFilterImpl (key,value));
    }

    /**
     * Create a new <code>MetaDataFilteredThemeList</code>
     * @param list the list of themes from where the actual themes are queried
     * @param theFilter the filter to use to compute this list
     */
    public MetaDataFilteredThemeList(final ThemeList<T> list, final MetaDataFilter<T> theFilter) {
        // Neither argument is checked for null here, so a null list or filter fails only on the
        // first call that uses it.
        super ();

        this.delegate = list;
        this.filter   = theFilter;
    }

    /**
     * @see com.ibm.portal.admin.ThemeList#getDefault()
     */
    public Theme getDefault() throws ModelException, DataException {
        // Read once so that the entering and exiting trace calls are either both written or both
        // skipped.
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "getDefault ()", new Object[0]);
        }

        // Only the delegate's single default is tested. If it fails the filter, null is returned
        // and no other theme is chosen as a fallback.
        Theme toReturn = this.delegate.getDefault ();
        if(!filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "getDefault ()",toReturn);
        }
        return toReturn;
    }

    /**
     * @see com.ibm.portal.admin.ThemeList#getTheme(com.ibm.portal.ObjectID)
     */
    public Theme getTheme(ObjectID anObjectID) throws ModelException, DataException, ObjectNotFoundException {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "getTheme (anObjectID)", new Object[]{anObjectID});
        }

        // Exceptions from the delegate pass through unchanged. A theme that exists but is rejected
        // by the filter comes back as null, not as ObjectNotFoundException.
        Theme toReturn = this.delegate.getTheme(anObjectID);
        if(!this.filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "getTheme (anObjectID)",toReturn);
        }
        return toReturn;
    }

    /**
     * @see com.ibm.portal.admin.ThemeList#iterator()
     */
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() throws ModelException {
        // Iteration filters the delegate's iterator through ListModelHelper with the same filter,
        // so it shows the same themes as the find methods.
        return ListModelHelper.filter (this.delegate.iterator (), this.filter);
    }

    /**
     * Returns this list as its own locator.
     */
    public Locator<T> getLocator() {
        // Returning this list, rather than the delegate's locator, means that locator lookups are
        // filtered too.
        return this;
    }

    /**
     * Invalidates the delegate list.
     */
    public void invalidate() {
        // Whole-list invalidation is forwarded unconditionally, because the filter has no entry to
        // test here.
        this.delegate.invalidate ();
    }

    /**
     * Invalidates the given entry of the delegate list if it passes the filter.
     */
    public void invalidate(ObjectID theID, InvalidationType invalidation) {
        // The entry is looked up through this list's own filtered findByID. Entries hidden by the
        // filter therefore keep their state in the delegate.
        if(this.filter.accept(findByID (theID))) {
            this.delegate.invalidate(theID, invalidation);
        }
    }

    /**
     * @see com.ibm.portal.admin.runtime.RuntimeThemeList#getDefault(com.ibm.portal.runtime.RuntimeContext)
     */
    public Theme getDefault(RuntimeContext theRuntimeContext) throws ModelException, DataException {
      final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
      if(LOG) {
          LOGGER.entering (LOG_CLASS, "getDefault (aRuntimeContext)", new Object[]{theRuntimeContext});
      }
      Theme toReturn = null;
      // Without runtime support in the delegate, null is returned and the delegate is never
      // consulted.
      if(this.delegate instanceof RuntimeThemeList<?>) {
          RuntimeThemeList<?> list = (RuntimeThemeList<?>)this.delegate;
          toReturn = list.getDefault(theRuntimeContext);
          if(!this.filter.accept (toReturn)) {
              toReturn = null;
          }
      }

      if(LOG) {
          LOGGER.exiting (LOG_CLASS, "getDefault (aRuntimeContext)",toReturn);
      }
      return toReturn;
    }

    /**
     * @see com.ibm.portal.admin.runtime.RuntimeThemeList#getTheme(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
     */
    public Theme getTheme(RuntimeContext aRuntimeContext, ObjectID anObjectID) throws ModelException, DataException, ObjectNotFoundException {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "getTheme (aRuntimeContext, aObjectID)", new Object[]{aRuntimeContext,anObjectID});
        }
        Theme toReturn = null;
        if(this.delegate instanceof RuntimeThemeList<?>) {
            RuntimeThemeList<?> list = (RuntimeThemeList<?>)this.delegate;
            toReturn = list.getTheme(aRuntimeContext,anObjectID);
            if(!this.filter.accept (toReturn)) {
                toReturn = null;
            }
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "getTheme (aRuntimeContext, aObjectID)",toReturn);
        }
        return toReturn;
    }
    
    /**
        * @see com.ibm.portal.admin.runtime.RuntimeThemeList#iterator(com.ibm.portal.runtime.RuntimeContext)
        */
       @SuppressWarnings("unchecked")
       public Iterator<T> iterator(RuntimeContext aRuntimeContext) throws ModelException {
           final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
           if(LOG) {
               LOGGER.entering (LOG_CLASS, "iterator (aRuntimeContext)", new Object[]{aRuntimeContext});
           }
           Iterator<T> toReturn = null;
           if(this.delegate instanceof RuntimeThemeList<?>) {
               RuntimeThemeList<T> list = (RuntimeThemeList<T>)this.delegate;
               // Wraps the delegate's runtime iterator in a FilteredIterator, applying the same
               // filter as the non-runtime iterator.
               toReturn = new FilteredIterator<T>(list.iterator(aRuntimeContext), this.filter);
           }else {
               // An empty iterator is returned, not null, so callers can loop without a null check
               // when the delegate lacks runtime support.
               toReturn = (Iterator<T>) ListModelHelper.EMPTY_LIST.iterator ();
           }
           if(LOG) {
               LOGGER.exiting (LOG_CLASS, "iterator (aRuntimeContext)",toReturn);
           }
           return toReturn;
       }

    /**
     * @see com.ibm.portal.runtime.RuntimeLocatorProvider#getRuntimeLocator()
     */
    public RuntimeLocator<T> getRuntimeLocator() {
        // This list acts as its own runtime locator, so runtime lookups pass through the filtering
        // methods below.
        return this;
    }

    /**
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public T findByID(ObjectID anObjectID) {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "findByID (anObjectID)", new Object[]{anObjectID});
        }

        // The delegate's locator result is cast to Theme for the filter and cast to T again on
        // return.
        Theme toReturn = (Theme)this.delegate.getLocator ().findByID (anObjectID);
        if(!this.filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "findByID (anObjectID)",toReturn);
        }
        return (T)toReturn;
    }

    /**
     * 
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    public T findByUniqueName(String aName) {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "findByUniqueName (aName)", new Object[]{aName});
        }

        Theme toReturn = (Theme)this.delegate.getLocator ().findByUniqueName (aName);
        if(!this.filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "findByUniqueName (aName)",toReturn);
        }
        return (T)toReturn;
    }

    /**
     * 
     * @see com.ibm.portal.runtime.RuntimeLocator#findByID(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
     */
    @SuppressWarnings("unchecked")
    public T findByID(RuntimeContext aRuntimeContext, ObjectID anObjectID) {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "findByID (aRuntimeContext, anObjectID)", new Object[]{aRuntimeContext, anObjectID});
        }
        Theme toReturn = null;
        // A runtime locator obtained from a RuntimeLocatorProvider is preferred. The delegate
        // itself is used only if it is a RuntimeLocator. If it is neither, toReturn stays null and
        // still goes through the filter below.
        if(this.delegate instanceof RuntimeLocatorProvider<?>) {
            toReturn = (Theme)((RuntimeLocatorProvider<Theme>)this.delegate).getRuntimeLocator ().findByID (aRuntimeContext, anObjectID);
        }else if(this.delegate instanceof RuntimeLocator<?>) {
            toReturn = (Theme)((RuntimeLocator<Theme>)this.delegate).findByID (aRuntimeContext, anObjectID);
        }
        if(!this.filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "findByID (aRuntimeContext, anObjectID)",toReturn);
        }
        return (T)toReturn;
    }

    /**
     * 
     * @see com.ibm.portal.runtime.RuntimeLocator#findByUniqueName(com.ibm.portal.runtime.RuntimeContext, java.lang.String)
     */
    @SuppressWarnings("unchecked")
    public T findByUniqueName(RuntimeContext aRuntimeContext, String aName) {
        final boolean LOG = LOGGER.isLoggable (DEFAULT_LEVEL);
        if(LOG) {
            LOGGER.entering (LOG_CLASS, "findByUniqueName (aRuntimeContext, aName)", new Object[]{aRuntimeContext, aName});
        }
        Theme toReturn = null;
        // Same order of preference as the runtime findByID: first the provider's runtime locator,
        // then the delegate itself as a RuntimeLocator.
        if(this.delegate instanceof RuntimeLocatorProvider<?>) {
            toReturn = (Theme)((RuntimeLocatorProvider<Theme>)this.delegate).getRuntimeLocator ().findByUniqueName (aRuntimeContext, aName);
        }else if(this.delegate instanceof RuntimeLocator<?>) {
            toReturn = (Theme)((RuntimeLocator<Theme>)this.delegate).findByUniqueName (aRuntimeContext, aName);
        }
        if(!this.filter.accept (toReturn)) {
            toReturn = null;
        }

        if(LOG) {
            LOGGER.exiting (LOG_CLASS, "findByUniqueName (aRuntimeContext, aName)",toReturn);
        }
        return (T)toReturn;
    }

    /**
     * This filter checks if a given theme has a named value in its MetaData object.
     */
    private static class MetaDataFilterImpl extends MetaDataFilter {

        /** The key to search for. */
        private final String key;
        /** The value to check. */
        private final Object value;

        /**
         * Create a new <code>MetaDataFilterImpl</code>.
         * @param theKey the key that the theme needs to have
         * @param theValue the value that the theme needs to have for the given key
         */
        public MetaDataFilterImpl(String theKey, Object theValue) {
            // The value is kept as an Object, but accept compares it against the String read from
            // the metadata, so only an equal string can match.
            super ();

            this.key   = theKey;
            this.value = theValue;
        }

        /**
         * see MetaDataFilter.accept
         */
        protected boolean accept(MetaData theMetaData) {
            // A theme with no metadata object never passes the filter.
            if(theMetaData != null) {
                // The metadata value is cast to String, so a non-String value under the key throws
                // ClassCastException. The local variable shadows the field, and the comparison
                // uses this.value.
                String value = (String)theMetaData.getValue (this.key);
                // Example: with key "k" and value "a", metadata k="a" is accepted, while k="b" or
                // a missing k is rejected.
                if(value == null || !value.equals (this.value)) {
                    return false;
                }else {
                    return true;
                }
            }else {
                return false;
            }
        }
    }

    /**
     * This method builds a string for the current instance.
     * @return a string representation of the current instance
     */
    @Override
    public String toString() {
        // Includes the delegate's and the filter's own toString output, so nested filtered lists
        // show their whole chain.
        return this.getClass().getName () + "[delegate=" + this.delegate + ", filter=" + this.filter + ']';
    }

    /**
     * @see com.ibm.wps.model.admin.ThemeListEx#getSkinList(com.ibm.portal.admin.Theme)
     */
    public ScopedSkinList<Skin> getSkinList(T theTheme) throws ModelException, DataException, ObjectNotFoundException {
        final boolean LOG = LOGGER.isLoggable (MetaDataFilteredThemeList.DEFAULT_LEVEL);
        if (LOG) {
            MetaDataFilteredThemeList.LOGGER.entering (MetaDataFilteredThemeList.LOG_CLASS, "getSkinList(aTheme)", new Object[]{theTheme});
        }

        // A null theme is rejected before the filter runs.
        if(theTheme == null) {
            throw new IllegalArgumentException ("Theme must not be null");
        }

        // A theme the filter rejects is reported as not found, with its object ID in the message.
        // It is not returned as null the way the lookup methods do, so hidden themes look absent
        // to callers.
        if(this.filter.accept (theTheme)) {
            ScopedSkinList<Skin> toReturn = null;

            // A delegate that is not a ThemeListEx yields a null skin list even for an accepted
            // theme.
            if(this.delegate instanceof ThemeListEx<?>) {
                ThemeListEx<T> thisTL = (ThemeListEx<T>)this.delegate;
                toReturn = thisTL.getSkinList (theTheme);
            }

            if (LOG) {
                MetaDataFilteredThemeList.LOGGER.exiting (MetaDataFilteredThemeList.LOG_CLASS, "getSkinList(aTheme)", toReturn);
            }
            return toReturn;
        }else {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, theTheme.getObjectID().toString());
        }
    }
}
