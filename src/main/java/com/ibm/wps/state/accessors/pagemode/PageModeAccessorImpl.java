package com.ibm.wps.state.accessors.pagemode;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.pagemode.PageMode;
import com.ibm.portal.state.accessors.pagemode.PageModeAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.wps.state.accessors.AccessorBase;

import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Read view of the page modes, stored as one decimal bitfield in the mode node. Instances are
 * pooled and rebound through reset.
 */
public class PageModeAccessorImpl extends AccessorBase implements PageModeAccessor {
    protected static final String COPYRIGHT = "Licensed Materials - Property of " + "Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Vendor 2001, 2012 - "
                                              + "All Rights reserved. US Government Users Restricted Rights - "
                                              + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    /** 
     * The log class.
     */
    private static final String LOG_CLASS = PageModeAccessorImpl.class.getName();

    /**
     * The default log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected DocumentModel iModel;
    protected Node iRoot;

    /**
     * PageModeTracker wraps an int's bits so that the bits are only valid
     * within the context of PageModes.
     */
    protected final PageModeTracker modeTracker = new PageModeTracker();

    public PageModeAccessorImpl(final ObjectPool<? extends PageModeAccessor> aPool) {
        super(aPool);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive(PageMode aPageMode) {
        boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (traceEnabled) {
            LOGGER.entering(LOG_CLASS, "isActive()", aPageMode);
        }

        boolean active = modeTracker.isActive(aPageMode);

        if (traceEnabled) {
            LOGGER.exiting(LOG_CLASS, "isActive()", Boolean.valueOf(active));
        }

        return active;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<PageMode> getActive() {
        Set<PageMode> set = Collections.newHashSet();
        for(PageMode mode : PageMode.values()) {
            if(isActive(mode)) {
                set.add(mode);
            }
        }
        // Built fresh on each call and returned unmodifiable, so changes to it never reach the
        // tracker.
        return Sets.unmodifiableSet(set);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getActiveAsString() {
        Set<String> set = Collections.newHashSet();
        for(PageMode mode : PageMode.values()) {
            if(isActive(mode)) {
                set.add(mode.toString());
            }
        }
        return Sets.unmodifiableStringSet(set);
    }
    
    public void reset(final Node aRoot, final DocumentModel aModel) {
        assert aRoot != null;
        assert aModel != null;
        this.iRoot = aRoot;
        this.iModel = aModel;

        // The node value is the decimal bitfield; null or empty means no mode is active.
        modeTracker.reset(iRoot.getNodeValue());
    }

    @Override
    public String toString() {
        return "PageModeAccessorImpl@" + iRoot;
    }

    /**
     * This class provides a wrapper class around the internal model of
     * representing page modes.  Currently the representation is a simple
     * int operating as a bitfield.  The consuming classes do not and should not
     * know about this internal representation in case it changes.
     */
    protected static class PageModeTracker {

        /**
         * The state of page modes; implemented as a an int so the internal
         * markup doesn't use multiple nodes for the page mode.
         */
        private int modes;

        /**
         * Sets a given page mode.
         * @param aPageMode the PageMode to set.
         */
        public void set(PageMode aPageMode) {
            assert aPageMode != null;
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);
            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#set", aPageMode);
            }

            // Each mode owns bit 1 << ordinal, so ordinal 2 adds 4 and modes 1 becomes 5. An int
            // shift uses only the low five bits of the ordinal, so distinct bits exist only for
            // ordinals 0 to 31.
            modes |= 1 << aPageMode.ordinal();

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#set", Integer.valueOf(modes));
            }
        }

        /**
         * Removes a given page mode.
         * @param aPageMode the page mode to remove.
         */
        public void remove(PageMode aPageMode) {
            assert aPageMode != null;
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);

            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#remove", aPageMode);
            }

            if (isActive(aPageMode)) {
                // XOR toggles the bit, so the isActive check keeps it a clear. With modes 5 and
                // ordinal 0, 5 ^ 1 gives 4, and removing a mode that is not set leaves the value
                // unchanged.
                modes ^= (1 << aPageMode.ordinal());
            }

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#remove", Integer.valueOf(modes));
            }
        }

        /**
         * Determines if a page mode has been set.
         * @param aPageMode the page mode to check.
         * @return true if the mode has been set, false otherwise.
         */
        public boolean isActive(PageMode aPageMode) {
            assert aPageMode != null;
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);

            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#isActive", aPageMode);
            }

            // A nonzero mask result means the mode's bit is set; e.g. modes 5 with ordinal 2 gives
            // 4.
            boolean active = ((modes & (1 << aPageMode.ordinal())) != 0);

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#isActive", Boolean.valueOf(active));
            }

            return active;
        }
        
        /**
         * Determines if any page mode has been set.
         * @return true if any mode has been set, false if not.
         */
        public boolean isAnyActive() {
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);

            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#isAnyActive", Integer.valueOf(modes));
            }

            // Start off with the state is no mode.
            boolean active = false;

            // Check if any of the available modes have been set.
            for(PageMode mode : PageMode.values()) {
                // Only the bits of enumerated modes count, so a stored value that has other bits
                // set but none of these still yields false.
                active = active || isActive(mode);
            }

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#isAnyActive", Boolean.valueOf(active));
            }

            return active;
        }

        /**
         * Resets the set of modes from their String form; null or empty clears all modes.
         * @param aModesAsString the modes as the decimal String form of the bitfield
         */
        public void reset(String aModesAsString) {
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);

            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#reset", aModesAsString);
            }

            if (aModesAsString != null && !(aModesAsString.isEmpty())) {
                // A value that is not decimal throws NumberFormatException; a negative value sets
                // bit 31.
                modes = Integer.parseInt(aModesAsString);
            } else {
                modes = 0;
            }

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#reset", Integer.valueOf(modes));
            }
        }

        /**
         * Returns a String form of the internal representation. This is not
         * intended to be directly used by the consumer ex: for comparisons.
         * 
         * @return the String form of the internal representation
         */
        @Override
        public String toString() {
            boolean traceEnabled = LOGGER.isLoggable(LOG_LEVEL);

            if (traceEnabled) {
                LOGGER.entering(LOG_CLASS, "PageModeTracker#toString()", Integer.valueOf(modes));
            }

            // Decimal form of the bitfield, the same form reset parses back, e.g. 5 for ordinals 0
            // and 2.
            String text = String.valueOf(modes);

            if (traceEnabled) {
                LOGGER.exiting(LOG_CLASS, "PageModeTracker#toString()", text);
            }

            return text;
        }
    }
}
