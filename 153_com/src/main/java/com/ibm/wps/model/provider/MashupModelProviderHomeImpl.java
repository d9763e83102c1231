/*
 * Returns one shared MashupModelProviderImpl for both theme-list and skin-list lookups, so callers
 * asking for either provider get the same object. The home itself is a single eagerly created
 * instance reached through getInstance. Each accessor checks once whether FINEST logging is on and
 * only then logs entry and exit, with the returned provider as the exit value.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.model.SkinListHome;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.model.ThemeListProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shares one home and provider instance with all callers.
 */
public class MashupModelProviderHomeImpl implements ThemeListHome, SkinListHome {
    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, " //$NON-NLS-1$
            + "5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 " //$NON-NLS-1$
            + "- All Rights reserved. US Government Users Restricted Rights " //$NON-NLS-1$
            + "- Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /** Logging initialization */
    private static final String LOG_CLASS = MashupModelProviderHomeImpl.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Entry and exit tracing is written only at FINEST, so at coarser levels the accessors do no
     * logging work.
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;

    /** Singleton instance. */
    private static final MashupModelProviderHomeImpl INSTANCE = new MashupModelProviderHomeImpl();

    public static MashupModelProviderHomeImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public ThemeListProvider getThemeListProvider() {

        // The level is read once into a local so that entry and exit are logged together or not at
        // all within one call.
        final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "getThemeListProvider ()", new Object[0]); //$NON-NLS-1$
        }

        // MashupModelProviderImpl implements both ThemeListProvider and SkinListProvider, so one
        // instance can serve both accessors.
        MashupModelProviderImpl mp = MashupModelProviderImpl.getInstance();

        if (trace) {
            LOGGER.exiting(LOG_CLASS, "getThemeListProvider ()", mp); //$NON-NLS-1$
        }
        return mp;

    }

    @Override
    public SkinListProvider getSkinListProvider() {

        final boolean trace = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (trace) {
            LOGGER.entering(LOG_CLASS, "getSkinListProvider ()", new Object[0]); //$NON-NLS-1$
        }

        // This is the same instance getThemeListProvider returns.
        MashupModelProviderImpl mp = MashupModelProviderImpl.getInstance();

        if (trace) {
            LOGGER.exiting(LOG_CLASS, "getSkinListProvider ()", mp); //$NON-NLS-1$
        }
        return mp;

    }

}
