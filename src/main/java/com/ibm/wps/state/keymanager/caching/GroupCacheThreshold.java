package com.ibm.wps.state.keymanager.caching;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Map which deletes entries > than threshold when reaching the threshold.
 * <p>
 * Provides a cache for group into namespace product and back.
 *
 */
public class GroupCacheThreshold extends LRUGroupCacheImpl
    implements Serializable, DebugParser {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Ltd.";

    private final static Logger LOGGER
	= LogManager.getLogManager().getLogger(GroupCacheThreshold.class);

    protected final int iThresholdMax;

    /**
     * Constructs new Group cache.
     *
     * @param thresholdMax this is maximum number of entries that we want to keep
     */
    public GroupCacheThreshold(int thresholdMax) {
        // This constructor uses no persistent backend, so groups are built only from the in-memory
        // data.
        iThresholdMax = thresholdMax;
    }


    /**
     * Constructs new Group cache.
     *
     * @param thresholdMax this is maximum number of entries that we want to keep
     */
    public GroupCacheThreshold(int thresholdMax, 
			       Cache persistentGroups) {
        super(persistentGroups);
	iThresholdMax = thresholdMax;
	if (LOGGER.isLogging(112))
	    LOGGER.text(112, "GroupCacheThreshold",
			"Initializing croup cache with threshold = " + iThresholdMax);
    }

    /**
     * Called after each group is inserted, with the size already including it. With a threshold of
     * 100, adding the 101st group gives 101 > 100, so the eldest is evicted and 100 remain. A
     * threshold of 0 or less evicts even a group that was just added.
     */
    protected boolean removeEntry(int size, Map.Entry entry) {
        if (LOGGER.isLogging(112))
	    LOGGER.text(112, "removeEntry",
			"Size = " + size + "; threshold = " + iThresholdMax);
	return size > iThresholdMax;
    }

    /**
     * Dumps the threshold together with the shared bidi map and the group LRU map, for debug
     * output.
     */
    public XMLReader getDumpReader(final Map attr) {
	return new DebugParserBase(this, attr) {
	    public void dump(Object parent)
		throws SAXException, IOException {
		dumpInt("threshold", iThresholdMax);
		dumpObject("bidi map", iData);
		dumpObject("groups", iGroups);
	    }
	};
    }

    public String toString() {
	return Helper.toString(getClass().getName(), this);
    }
}
