/*
 * Builds searchers for a target model and a requested searcher interface. Each entry point first
 * checks that the interface belongs to the right searcher family. It then asks the target for its
 * own searcher, and otherwise falls back to the matching collector, but only if that collector
 * implements the interface. Failures raise exceptions whose text is formatted through
 * MessageCatalog from the DiscoveryMessagesRepl codes.
 */
package com.ibm.wps.scripting.discovery;

import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.wps.scripting.modelx.RepositoryModel;

// Supporting class for generating target-specific searchers
// ---------------------------------------------------------

public final class SearcherFactory
{
    // Private
    // =======

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private SearcherFactory ()
    {
    }

    // Helper
    // ------

    private static final void checkInterface (Class wanted, Class base)
    {
        // wanted must be base or a subtype of it. Otherwise the message gets two parameters, the
        // wanted name and then the base name.
        if (!base.isAssignableFrom (wanted))
        {
            Object msg_parms[] = new Object[]{wanted.getName (), base.getName ()};
            throw new IllegalArgumentException (MessageCatalog.format (DiscoveryMessagesRepl.MSG_ID_BAD_INTERFACE_2, msg_parms));
        }
    }

    /**
     * Always throws, so code after a call to it runs only when a searcher was found.
     */
    private static final void throwUnsupported (Class wanted) throws UnsupportedOperationException
    {
        Object msg_parms[] = new Object[]{wanted.getName ()};
        throw new UnsupportedOperationException (MessageCatalog.format (DiscoveryMessagesRepl.MSG_ID_NOT_SUPPORTED_1, msg_parms));
    }

    // Entry points
    // ------------

    public static final Searcher createGenericSearcher (Object target, Class ifc) throws IllegalArgumentException
    {
        // There is no collector fallback here, so this succeeds only when the target supplies its
        // own compatible searcher.
        checkInterface (ifc, Searcher.class);
        Searcher s = createOptimizedSearcher (target, ifc); // try optimized support
        if (s == null)
            throwUnsupported (ifc);
        return s;
    }

    public static final ContentSearcher createContentSearcher (RuntimeContentModel target, Class ifc) throws IllegalArgumentException
    {
        checkInterface (ifc, ContentSearcher.class);

        // First, try to find searcher in target itself
        ContentSearcher cs = (ContentSearcher) createOptimizedSearcher (target, ifc);

        // Fall back to generic search-anything searcher, if interface supports non-optimized searches
        if (cs == null)
        {
            // The fallback is used only when ContentCollector implements ifc. Any interface it
            // does not implement throws UnsupportedOperationException.
            if (!ifc.isAssignableFrom (ContentCollector.class))
                throwUnsupported (ifc);
            cs = new ContentCollector (target);
        }
        return cs;
    }

    public static final LayoutSearcher createLayoutSearcher (RuntimeAdminLayoutModel target, Class ifc) throws IllegalArgumentException
    {
        checkInterface (ifc, LayoutSearcher.class);

        // First, try to find searcher in target itself
        LayoutSearcher ps = (LayoutSearcher) createOptimizedSearcher (target, ifc);

        // Fall back to generic search-anything searcher, if interface supports non-optimized searches
        if (ps == null)
        {
            if (!ifc.isAssignableFrom (LayoutCollector.class))
                throwUnsupported (ifc);
            ps = new LayoutCollector (target);
        }
        return ps;
    }

    public static final RepositorySearcher createRepositorySearcher (RepositoryModel target, Class ifc) throws IllegalArgumentException
    {
        checkInterface (ifc, RepositorySearcher.class);

        // First, try to find searcher in target itself
        RepositorySearcher cs = (RepositorySearcher) createOptimizedSearcher (target, ifc);

        // Fall back to generic search-anything searcher, if interface supports non-optimized searches
        if (cs == null)
        {
            // For example, RepositorySearcher.RepositoryNamePartSearcher is accepted here because
            // RepositoryCollector implements RepositoryCombinedSearcher, which extends it.
            if (!ifc.isAssignableFrom (RepositoryCollector.class))
                throwUnsupported (ifc);
            cs = new RepositoryCollector (target);
        }
        return cs;
    }

    private static final Searcher createOptimizedSearcher (Object target, Class ifc)
    {
        Searcher s = null;
        // A target that is not DiscoveryEnhanced, including null, yields null, and the caller then
        // chooses the fallback.
        if (target instanceof DiscoveryEnhanced)
        {
            s = ((DiscoveryEnhanced) target).createSearcher (ifc);
            // A searcher that does not implement ifc is dropped, so callers can cast the result to
            // the requested interface.
            if (s != null && !ifc.isInstance (s))
                s = null; // return only compatible optimizations
        }
        return s;
    }
}
