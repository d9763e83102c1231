/*
 * Presents the skins of a delegate skin list through a filter chosen by isolation mode, so in live
 * mode only active skins are visible and in isolated mode every skin is. The class acts as its own
 * locator: iteration is wrapped in a FilteredIterator, and single-object lookups set their result
 * to null when the filter rejects it. getSkin and getDefault are built on top of these filtered
 * lookups and iterators. Runtime-context variants go through a second view of the same delegate,
 * cast to RuntimeSkinList, so the delegate must implement both interfaces. Type queries,
 * getAllOfType and invalidation are forwarded without filtering.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.SkinType;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.admin.runtime.RuntimeSkinModelLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.AbstractLazyIterator;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

/**
 * This is a SkinList that is backed by a delegate SkinList to which it applies a
 * filter to the objects returned.
 * 
 */
public class ModeFilteredSkinList implements SkinList<Skin>, Locator<Skin>, RuntimeSkinList<Skin>,
                    RuntimeSkinModelLocator<Skin>, SkinModelLocator<Skin>
{
    /**
     * Every traced method checks level 112 once, caches the result in a local flag, and writes
     * entry and exit records under that flag.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ModeFilteredSkinList.class);

    /**
     * Decides whether one skin is visible through this list; single-object lookups pass the
     * delegate's result directly, so implementations can receive null.
     */
    @SuppressWarnings("unused")
    private
    interface Filter<T extends Identifiable>
    {
        boolean accept(T aObject);
    }
    
    public static final Filter<Skin> MODE_ISOLATED_FILTER = new Filter<Skin>()
                    {
                        public boolean accept(Skin aSkin)
                        {
                            // All skins are presented in isolated mode.
                            return true;
                        }
                    };

    /**
     * Accepts null so a lookup that found nothing stays null, and rejects skins whose isActive is
     * false.
     */
    public static final Filter<Skin> MODE_LIVE_FILTER = new Filter<Skin>()
                    {
                        public boolean accept(Skin aSkin)
                        {
                            try
                            {
                                return aSkin != null ? aSkin.isActive() : true;
                            }
                            catch (ModelException ex)
                            {
                                // The ModelException is wrapped unchecked because accept declares
                                // no checked exceptions; it escapes from whichever iteration or
                                // lookup invoked the filter.
                                throw new IllegalStateException(ex);
                            }
                        }
                    };

    /**
     * Lazily pulls from the delegate and hands the base class only accepted skins, returning null
     * once the delegate is exhausted.
     */
    private static class FilteredIterator extends AbstractLazyIterator<Skin> implements Iterator<Skin>
    {
        private final Iterator<Skin> delegate;

        private final Filter<Skin> filter;

        public FilteredIterator(final Iterator<Skin> delegate, final Filter<Skin> filter)
        {
            this.delegate = delegate;
            this.filter = filter;
        }

        public Skin calculateNext()
        {
            if (!delegate.hasNext())
            {
                return null;
            }

            Skin skin = delegate.next();

            if (filter.accept(skin))
            {
                return skin;
            }
            else
            {
                // Rejected skins are skipped by recursion, one stack frame per consecutive
                // rejection. Example: under the live filter, delegate A (inactive) then B (active)
                // gives one recursive call that returns B.
                return calculateNext();
            }
        }
    }

    private final SkinList<Skin> delegate;

    private final RuntimeSkinList<Skin> runtimeDelegate;

    private final Filter<Skin> filter;

    /**
     * The cast happens at construction, so a delegate that is not also a RuntimeSkinList fails
     * here with ClassCastException rather than on a later runtime call.
     */
    public ModeFilteredSkinList(final SkinList<Skin> aDelegate, final Filter<Skin> aFilter)
    {
        delegate = aDelegate;
        filter = aFilter;
        runtimeDelegate = (RuntimeSkinList<Skin>)delegate;
    }

    public ModeFilteredSkinList(final SkinList<Skin> aDelegate, final IsolationMode aIsolationMode)
    {
        delegate = aDelegate;
        runtimeDelegate = (RuntimeSkinList<Skin>)delegate;
        
        // Only LIVE selects the live filter; any other mode, including null, for which equals
        // returns false, gets the isolated filter that shows all skins.
        if(IsolationMode.LIVE.equals(aIsolationMode))
        {
            filter = MODE_LIVE_FILTER; 
        }
        else
        {
            filter = MODE_ISOLATED_FILTER;
        }
    }
    
    /**
     * Forwarded unfiltered, so in live mode the result can include inactive skins.
     */
    public ListModel<Skin> getAllOfType(SkinType aType) throws ModelException, DataException
    {
        return delegate.getAllOfType(aType);
    }

    public ListModel getAllOfType(RuntimeContext aContext, SkinType aType) throws ModelException, DataException
    {
        // Casts the delegate's runtime locator to RuntimeSkinModelLocator and returns its list
        // unfiltered.
        return ((RuntimeSkinModelLocator)runtimeDelegate.getRuntimeLocator()).getAllOfType(aContext, aType);
    }

    /**
     * Returns the first skin in filtered iteration order whose isDefault is true, or null if none.
     * Under the live filter an inactive default skin is skipped, so the result can be null even
     * though the delegate has a default.
     */
    public Skin getDefault() throws ModelException, DataException
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "getDefault");
        }

        Skin retValue = null;

        for (Iterator<Skin> iter = iterator(); iter.hasNext();)
        {
            Skin skin = iter.next();
            if (skin.isDefault())
            {
                retValue = skin;
                break;
            }
        }

        if (logging)
        {
            cLogger.exit(112, "getDefault", retValue);
        }

        return retValue;
    }

    /**
     * Same scan as getDefault, but over the runtime-context iterator.
     */
    public Skin getDefault(RuntimeContext aContext) throws ModelException, DataException
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "getDefault");
        }

        Skin retValue = null;

        for (Iterator<Skin> iter = iterator(aContext); iter.hasNext();)
        {
            Skin skin = iter.next();
            if (skin.isDefault())
            {
                retValue = skin;
                break;
            }
        }

        if (logging)
        {
            cLogger.exit(112, "getDefault", retValue);
        }

        return retValue;
    }

    public Skin getDefaultForTheme(Theme aTheme) throws ModelException, DataException
    {
        // A null from the delegate passes both filters unchanged, so null means either no default
        // or a filtered-out default.
        Skin retValue = delegate.getDefaultForTheme(aTheme);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        return retValue;
    }

    public Skin getDefaultForTheme(RuntimeContext aContext, Theme aTheme) throws ModelException, DataException
    {
        // Uses the runtime locator's theme default, then applies the same filter-to-null rule as
        // the non-runtime variant.
        Skin retValue = ((RuntimeSkinModelLocator)runtimeDelegate.getRuntimeLocator()).getDefaultForTheme(aContext, aTheme);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        return retValue;
    }

    /**
     * Delegates to this object's findByID, so a skin hidden by the filter raises the same
     * not-found exception as a missing one.
     */
    public Skin getSkin(ObjectID aId) throws ModelException, DataException, ObjectNotFoundException
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "getSkin", ObjectIDUtils.dump(aId));
        }

        Skin retValue = findByID(aId);

        if (retValue == null)
        {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(aId));
        }

        if (logging)
        {
            cLogger.exit(112, "getSkin", retValue);
        }

        return retValue;
    }

    /**
     * Runtime counterpart of getSkin, resolving through the filtered runtime findByID.
     */
    public Skin getSkin(RuntimeContext aContext, ObjectID aId) throws ModelException, DataException, ObjectNotFoundException
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "getSkin", ObjectIDUtils.dump(aId));
        }

        Skin retValue = findByID(aContext, aId);

        if (retValue == null)
        {
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, ObjectIDUtils.dump(aId));
        }

        if (logging)
        {
            cLogger.exit(112, "getSkin", retValue);
        }

        return retValue;
    }

    /**
     * Skin types are not mode dependent here and pass through unfiltered.
     */
    public ListModel<SkinType> getTypes() throws DataException
    {
        return delegate.getTypes();
    }

    public ListModel getTypes(RuntimeContext aContext) throws DataException
    {
        return runtimeDelegate.getTypes(aContext);
    }

    /**
     * Each call wraps a fresh delegate iterator, so every walk re-reads the delegate and applies
     * the current state of isActive.
     */
    public Iterator<Skin> iterator() throws ModelException
    {
        return new FilteredIterator(delegate.iterator(), filter);
    }

    public Iterator<Skin> iterator(RuntimeContext aContext) throws ModelException
    {
        return new FilteredIterator(runtimeDelegate.iterator(aContext), filter);
    }

    // Locator methods

    public Locator<Skin> getLocator()
    {
        // Returns this rather than the delegate's locator, so callers that look up through the
        // locator still see filtered results.
        return this;
    }

    public RuntimeLocator<Skin> getRuntimeLocator()
    {
        // Returning this routes runtime-context lookups through the filtered findBy methods below.
        return this;
    }

    /**
     * This class keeps no cached state of its own, so invalidation only needs forwarding.
     */
    public void invalidate()
    {
        delegate.invalidate();
    }

    public void invalidate(ObjectID aId, InvalidationType aInvalidationType)
    {
        delegate.invalidate(aId, aInvalidationType);
    }

    public Skin findByID(ObjectID aId)
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "findByID", aId);
        }

        // The delegate's own locator performs the raw lookup; filtering happens afterwards.
        Skin retValue = delegate.getLocator().findByID(aId);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        if (logging)
        {
            cLogger.exit(112, "findByID", retValue);
        }

        return retValue;
    }

    public Skin findByID(RuntimeContext aContext, ObjectID aId)
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "findByID", aId);
        }

        Skin retValue = runtimeDelegate.getRuntimeLocator().findByID(aContext, aId);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        if (logging)
        {
            cLogger.exit(112, "findByID", retValue);
        }

        return retValue;
    }

    /**
     * Trace records are written under the name findByID although this method looks up by unique
     * name.
     */
    public Skin findByUniqueName(String aUniqueName)
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "findByID", aUniqueName);
        }

        // Raw lookup by unique name on the delegate's locator; an inactive match in live mode
        // becomes null below.
        Skin retValue = delegate.getLocator().findByUniqueName(aUniqueName);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        if (logging)
        {
            cLogger.exit(112, "findByID", retValue);
        }

        return retValue;
    }

    public Skin findByUniqueName(RuntimeContext aContext, String aUniqueName)
    {
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "findByID", aUniqueName);
        }

        // Runtime lookup by unique name; the same filter-to-null rule applies.
        Skin retValue = runtimeDelegate.getRuntimeLocator().findByUniqueName(aContext, aUniqueName);

        if (!filter.accept(retValue))
        {
            retValue = null;
        }

        if (logging)
        {
            cLogger.exit(112, "findByID", retValue);
        }

        return retValue;
    }

    /**
     * When the runtime locator lacks theme queries this returns null, not an empty list, so
     * callers must check for null. Otherwise the delegate's list is re-wrapped from a filtered
     * iterator.
     */
    public ListModel<Skin> getAllInTheme(RuntimeContext aContext, Theme aTheme) throws ModelException, DataException
    {
        RuntimeLocator<Skin> runtimeLocator = runtimeDelegate.getRuntimeLocator();

        if (runtimeLocator instanceof RuntimeSkinModelLocator)
        {
            ListModel<Skin> delegateList = ((RuntimeSkinModelLocator<Skin>)runtimeLocator).getAllInTheme(aContext,
                            aTheme);

            return ListModelHelper.from(new FilteredIterator(delegateList.iterator(), filter));
        }

        return null;
    }

    /**
     * Same pattern as getAllInTheme, for several themes; the themes iterator goes to the delegate
     * unchanged.
     */
    public ListModel<Skin> getAllInThemes(RuntimeContext aContext, Iterator<Theme> aThemes) throws ModelException, DataException
    {
        RuntimeLocator<Skin> runtimeLocator = runtimeDelegate.getRuntimeLocator();

        if (runtimeLocator instanceof RuntimeSkinModelLocator)
        {
            ListModel<Skin> delegateList = ((RuntimeSkinModelLocator<Skin>)runtimeLocator).getAllInThemes(aContext,
                            aThemes);

            return ListModelHelper.from(new FilteredIterator(delegateList.iterator(), filter));
        }

        return null;
    }

    /**
     * Non-runtime counterpart: it tests the delegate's plain locator for SkinModelLocator and
     * returns null if the test fails.
     */
    public ListModel<Skin> getAllInTheme(Theme aTheme) throws ModelException, DataException
    {
        Locator<Skin> locator = delegate.getLocator();

        if (locator instanceof SkinModelLocator)
        {
            ListModel<Skin> delegateList = ((SkinModelLocator<Skin>)locator).getAllInTheme(aTheme);

            return ListModelHelper.from(new FilteredIterator(delegateList.iterator(), filter));
        }

        return null;
    }

    /**
     * Filters the delegate's combined result for several themes; returns null when the locator
     * cannot answer theme queries.
     */
    public ListModel<Skin> getAllInThemes(Iterator< ? extends Theme> aThemes) throws ModelException, DataException
    {
        Locator<Skin> locator = delegate.getLocator();

        if (locator instanceof SkinModelLocator)
        {
            ListModel<Skin> delegateList = ((SkinModelLocator<Skin>)locator).getAllInThemes(aThemes);

            return ListModelHelper.from(new FilteredIterator(delegateList.iterator(), filter));
        }

        return null;
    }
}
