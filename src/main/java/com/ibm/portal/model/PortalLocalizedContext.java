package com.ibm.portal.model;

import com.ibm.portal.IterableListModel;

import java.util.Locale;

/**
 * A {@link LocalizedContext} from the portal perspective.
 */
public interface PortalLocalizedContext extends LocalizedContext
{
    /**
     * Provides an {@link IterableListModel} with {@link Locale}s that are <code>supported</code> by the portal as a
     * whole.
     */
    @Override
    public IterableListModel<Locale> getSupportedLocales();

}
