/*
 * Session-held store of property context arrays, keyed either by page or by page plus portlet
 * window. Alongside the arrays it keeps save times for page-wide entries and a per-page count of
 * window entries. Both kinds of entry share one map, and ContextDataKey tells them apart by
 * whether a window ID is present. The page save and clear methods keep the context and timestamp
 * maps in step, and the portlet save and clear methods maintain the count that
 * doesPortletPageContextDataExist reads.
 */
package com.ibm.wps.propertybroker.common.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PortletAndPageContextDataContainer implements Serializable {

    private static final long serialVersionUID = 6100L;

    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletAndPageContextDataContainer.class);

    /**
     * Supplies the time source for save stamps. It is serialized with the container, and its time
     * service is looked up again after deserialization.
     */
    final PortletAndPageContextDataDependencies deps;

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    public PortletAndPageContextDataContainer(PortletAndPageContextDataDependencies pDependencies) {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "PortletAndPageContextDataContainer<init>", toString());
        }
        deps = pDependencies;
    }

    // key of the Map identifies the page, or the page and a portlet window, for which context data is kept.
    // value of the Map is a PropertyValue[] that represents the property context for that key.
    private Map<ContextDataKey, PropertyValue[]> iContextData = new HashMap<ContextDataKey, PropertyValue[]>();
    /**
     * Save time of each page-wide entry, keyed like iContextData. Only page-only keys are ever put
     * here.
     */
    private Map<ContextDataKey, Long> iPageContextCreationTimestamps = new HashMap<ContextDataKey, Long>();
    /**
     * Number of window entries per page. A page with no counted windows has no key here, rather
     * than a zero.
     */
    private Map<ObjectID, Integer> iPortletPageContextCount = new HashMap<ObjectID, Integer>();

    public PortletAndPageContextDataDependencies getDependencies() {
        return deps;
    }

    public boolean doesPageContextDataExist(ObjectID pPageOID) {
        return iContextData.containsKey(new ContextDataKey(pPageOID));
    }

    /**
     * Reads only the per-page count, so it answers true while at least one window is counted,
     * whatever the page-wide context holds.
     */
    public boolean doesPortletPageContextDataExist(ObjectID pPageOID) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "doesPortletPageContextDataExist", pPageOID);
        }
        int portletCount = 0;
        Integer storedPortletCount = iPortletPageContextCount.get(pPageOID);
        if (storedPortletCount != null) {
            portletCount = storedPortletCount.intValue();
        }
        boolean result = portletCount > 0;
        if (logging) {
            cLogger.exit(112, "doesPortletPageContextDataExist", Boolean.valueOf(result));
        }
        return result;
    }

    public PropertyValue[] getPageContext(ObjectID pPageOID) {
        return iContextData.get(new ContextDataKey(pPageOID));
    }

    public PropertyValue[] getPortletPageContext(ObjectID pPageOID, ObjectID pPortletWindowOID) {
        return iContextData.get(new ContextDataKey(pPageOID, pPortletWindowOID));
    }

    /**
     * Overwrites any earlier array for the page and stamps the current time, which the accessor's
     * validate mode compares against.
     */
    public void savePageContext(ObjectID pPageOID, PropertyValue[] pContextData) {
        ContextDataKey key = new ContextDataKey(pPageOID);
        iContextData.put(key, pContextData);
        long creationTimestamp = deps.getTimeService().getCurrentTime();
        iPageContextCreationTimestamps.put(key, new Long(creationTimestamp));
    }

    /**
     * Adds one to the page's count only when no entry for the same window is stored yet. Two saves
     * for one window give a count of 1.
     */
    public void savePortletPageContext(ObjectID pPageOID, ObjectID pPortletWindowOID, PropertyValue[] pContextData) {
        // The presence test must run before put, otherwise a resave would look new and raise the
        // count.
        ContextDataKey key = new ContextDataKey(pPageOID, pPortletWindowOID);
        boolean alreadyStored = iContextData.containsKey(key);
        iContextData.put(key, pContextData);
        if (alreadyStored) {
            return;
        }
        Integer portletCount;
        if (iPortletPageContextCount.get(pPageOID) == null) {
            portletCount = new Integer(1);
        } else {
            portletCount = iPortletPageContextCount.get(pPageOID).intValue() + 1;
        }
        iPortletPageContextCount.put(pPageOID, portletCount);
    }

    /**
     * Portlet window entries and the page's portlet count are not affected.
     */
    public void clearPageContext(ObjectID pPageOID) {
        ContextDataKey key = new ContextDataKey(pPageOID);
        iContextData.remove(key);
        iPageContextCreationTimestamps.remove(key);
    }

    public void clearPortletPageContext(ObjectID pPageOID, ObjectID pPortletWindowOID) {
        iContextData.remove(new ContextDataKey(pPageOID, pPortletWindowOID));
        // Example: with a count of 2, clearing one window stores 1. Clearing another then removes
        // the count entry, so doesPortletPageContextDataExist turns false.
        Integer portletCount = iPortletPageContextCount.get(pPageOID);
        if (portletCount != null) {
            if (portletCount.intValue() == 1) {
                iPortletPageContextCount.remove(pPageOID);
            } else {
                portletCount = portletCount.intValue() - 1;
                iPortletPageContextCount.put(pPageOID, portletCount);
            }
        }
    }

    /**
     * Returns -1 when no page-wide entry exists. The containsKey guard avoids unboxing a missing
     * timestamp, and it is enough because page keys are always written to and removed from both
     * maps together.
     */
    public long getLastUpdateTimeForPageContext(ObjectID pPageOID) {
        long result = -1L;
        if (iContextData.containsKey(new ContextDataKey(pPageOID))) {
            result = iPageContextCreationTimestamps.get(new ContextDataKey(pPageOID)).longValue();
        }
        return result;
    }
    
    /**
     * Map key for both entry kinds. Page-only keys hold a null window ID, while page-plus-window
     * keys hold both IDs, and the latter's hash is the XOR of the two IDs' hashes. The hash is
     * computed once at construction.
     */
    private static class ContextDataKey implements Serializable {
        private final int iHashCode;
        private final ObjectID pageID;
        private final ObjectID portletWindowID;

        public ContextDataKey(ObjectID pPageID) {
            iHashCode = pPageID.hashCode();
            pageID = pPageID;
            portletWindowID = null;
        }

        public ContextDataKey(ObjectID pPageID, ObjectID pPortletWindowID) {
            iHashCode = pPageID.hashCode() ^ pPortletWindowID.hashCode();
            pageID = pPageID;
            portletWindowID = pPortletWindowID;
        }

        public int hashCode() {
            return iHashCode;
        }

        /**
         * IDs match when they are the same reference or equal by ObjectID.equals. The reference
         * test lets two page-only keys match on their shared null window ID.
         */
        public boolean equals(Object pOther) {
            if (pOther == this) {
                return true;
            }
            if (pOther instanceof ContextDataKey) {
                return (((ContextDataKey) pOther).pageID == pageID || ((ContextDataKey) pOther).pageID.equals(pageID))
                        && (((ContextDataKey) pOther).portletWindowID == portletWindowID || ((ContextDataKey) pOther).portletWindowID.equals(portletWindowID));
            }
            return false;
        }
    }
}
