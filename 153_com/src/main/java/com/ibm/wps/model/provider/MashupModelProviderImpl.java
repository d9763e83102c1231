/*
 * Overrides the theme and skin list filtering methods of StandardModelProviderImpl so that each
 * incoming list is wrapped in a metadata-filtered list. Both wrappers are built on every call
 * around the caller's list and the one MashupThemeSkinFilter held by this provider, so theme and
 * skin filtering use the same filter object. The provider is one eagerly created instance reached
 * through getInstance, which is what MashupModelProviderHomeImpl hands out for both provider
 * kinds. Each method checks FINEST once and logs entry with the input list and exit with the
 * wrapper.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.wps.model.admin.skin.MetaDataFilteredSkinList;
import com.ibm.wps.model.admin.theme.MetaDataFilteredThemeList;
import com.ibm.wps.model.filters.MashupThemeSkinFilter;
import com.ibm.wps.model.filters.MetaDataFilter;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides theme and skin lists filtered by the mashup theme and skin
 * metadata filter.
 */
public class MashupModelProviderImpl extends StandardModelProviderImpl implements ThemeListProvider, SkinListProvider {
    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, " //$NON-NLS-1$
        + "5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 " //$NON-NLS-1$
        + "- All Rights reserved. US Government Users Restricted Rights " //$NON-NLS-1$
        + "- Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
        + "Schedule Contract with IBM Corp."; //$NON-NLS-1$    
    
    /** Logging initialization */
    private static final String LOG_CLASS = MashupModelProviderImpl.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Tracing happens only at FINEST, so at coarser levels the filter methods just build and
     * return the wrapper.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    
    /** Singleton instance. */
    private static final MashupModelProviderImpl INSTANCE = new MashupModelProviderImpl();
    
    public static MashupModelProviderImpl getInstance() {
        return INSTANCE;
    }
    
    /** {@link MetaDataFilter} instance to use. */
    private final MetaDataFilter filter = new MashupThemeSkinFilter<Object>();

    @Override
    protected <T extends Object & Theme> ThemeList<T> filterThemeList(final ThemeList<T> themes)
            throws ModelException {
        
        final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "filterThemeList (list)", new Object[] {themes}); //$NON-NLS-1$
        }
        
        // The wrapper receives the unfiltered list and the filter; MetaDataFilteredThemeList and
        // the filter decide which themes remain, not this method.
        MetaDataFilteredThemeList filteredThemes = new MetaDataFilteredThemeList<>(
                themes, this.filter);

        if (trace) {
            LOGGER.exiting(LOG_CLASS, "filterThemeList (list)", filteredThemes); //$NON-NLS-1$
        }
        return filteredThemes;
    }

    @Override
    protected <T extends Object & Skin> SkinList<T> filterSkinList(final SkinList<T> skins)
            throws ModelException {

        // As in filterThemeList, the level is read once so entry and exit logging stay paired.
        final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "filterSkinList (list)", new Object[] {skins}); //$NON-NLS-1$
        }
        
        // The same filter instance as for themes is passed here, so skins are filtered by the same
        // object that filters themes.
        MetaDataFilteredSkinList filteredSkins =new MetaDataFilteredSkinList<>(skins, this.filter); 

        if (trace) {
            LOGGER.exiting(LOG_CLASS, "filterSkinList (list)", filteredSkins); //$NON-NLS-1$
        }
        return filteredSkins;
    }

}
