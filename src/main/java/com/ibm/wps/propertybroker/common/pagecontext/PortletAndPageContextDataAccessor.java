/*
 * Static helpers that find the property broker's context store for the current request and read,
 * write or clear page-wide and per-portlet-window context values in it. Each method takes the
 * global session data object from a fixed request attribute and, through it, the
 * PortletAndPageContextDataContainer. When that attribute is absent, reads return null or false,
 * and writes and clears only log. Most methods derive the page from the request through
 * PortletUtils.getPageId, while the two store methods and one retrieve overload take the page ID
 * from the caller. The validate flag on retrieve and clear makes the action depend on the page
 * context's save time being strictly earlier than the time service's current time.
 */
package com.ibm.wps.propertybroker.common.pagecontext;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;

import javax.servlet.http.HttpServletRequest;

public class PortletAndPageContextDataAccessor {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletAndPageContextDataAccessor.class);

    /**
     * Answers whether any portlet window on the request's page has context stored. It asks the
     * container for its per-page portlet count, not for page-wide context, and returns false when
     * the session data or the page ID is missing.
     */
    public static boolean doesPortletPageContextDataExist(HttpServletRequest pHttpRequest) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "doesPortletPageContextDataExist");
        }
        boolean found = false;
        // Every method in this class reads the same attribute name. Changing it here alone would
        // make this check disagree with the others.
        PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData) pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerData != null) {
            ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
            if (pageOID != null) {
                found = propertyBrokerData.getPortletAndPageDataContainer().doesPortletPageContextDataExist(pageOID);
                if (logging) {
                    cLogger.text(112, "doesPortletPageContextDataExist", "context found for page " + pageOID + " : " + found);
                }
            }
        } else if (logging) {
            cLogger.text(112, "doesPortletPageContextDataExist", "no context data container found");
        }
        if (logging) {
            cLogger.exit(112, "doesPortletPageContextDataExist");
        }
        return found;
    }

    /**
     * Resolves the page from the request and delegates to the three-argument form. When no page
     * can be resolved, the delegate receives null and returns null.
     */
    public static PropertyValue[] retrievePageContext(HttpServletRequest pHttpRequest, boolean pValidate) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "retrievePageContextOld", new Object[]{pHttpRequest, Boolean.valueOf(pValidate)});
        }
        ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
        PropertyValue[] context = retrievePageContext(pHttpRequest, pValidate, pageOID);
        if (logging) {
            cLogger.exit(112, "retrievePageContextOld", context);
        }
        return context;
    }

    /**
     * Returns the page-wide context for the given page, or null when the session data or page ID
     * is missing or nothing is stored. With pValidate set, the array is returned only if page
     * context exists and was saved strictly before the current time. For example, context saved at
     * 1000 and read at 1000 yields null, while a read at 1001 yields the array.
     */
    public static PropertyValue[] retrievePageContext(HttpServletRequest pHttpRequest, boolean pValidate, ObjectID pPageOID) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "retrievePageContext", Boolean.valueOf(pValidate));
        }
        PropertyValue[] context = null;
        PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData) pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerData != null) {
            ObjectID pageOID = pPageOID;
            if (pageOID != null) {
                PortletAndPageContextDataContainer portletAndPageData = propertyBrokerData.getPortletAndPageDataContainer();
                if (logging) {
                    cLogger.text(112, "retrievePageContext", "investigate page context in container: " + portletAndPageData + " for page " + pageOID);
                }
                if (pValidate) {
                    long currentTime = portletAndPageData.getDependencies().getTimeService().getCurrentTime();
                    // A missing page reports a last update time of -1, so the existence test is
                    // what rejects it. The strict comparison excludes context saved at the same
                    // time value as this read.
                    if (portletAndPageData.doesPageContextDataExist(pageOID) && currentTime > portletAndPageData.getLastUpdateTimeForPageContext(pageOID)) {
                      context = portletAndPageData.getPageContext(pageOID);
                    }
                } else {
                  context = portletAndPageData.getPageContext(pageOID);
                }
            }
            if (logging) {
                cLogger.text(112, "retrievePageContext", "context found for page " + pageOID + " : " + context);
            }
        } else if (cLogger.isLogging(112)) {
            cLogger.text(112, "retrievePageContext", "global propertyBrokerData not available");
        }
        if (logging) {
            cLogger.exit(112, "retrievePageContext", context);
        }
        return context;
    }

    /**
     * Returns the context stored for one portlet window on the request's page. The result is null
     * when the session data, the page ID or an entry for that window is missing. No time check
     * applies, because the container records save times only for page-wide context.
     */
    public static PropertyValue[] retrievePortletPageContext(HttpServletRequest pHttpRequest, ObjectID pPortletWindowOID) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "retrievePortletPageContext", pPortletWindowOID);
        }
        PropertyValue[] context = null;
        PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData) pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerData != null) {
            ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
            if (pageOID != null) {
                PortletAndPageContextDataContainer portletAndPageData = propertyBrokerData.getPortletAndPageDataContainer();
                if (logging) {
                    cLogger.text(112, "retrievePortletPageContext", "investigate portlet page context in container: " + portletAndPageData + " for page " + pageOID + " and portlet " + pPortletWindowOID);
                }
                context = portletAndPageData.getPortletPageContext(pageOID, pPortletWindowOID);
                if (logging) {
                    cLogger.text(112, "retrievePortletPageContext", "context found for page " + pageOID + " and portlet " + pPortletWindowOID + " : " + context);
                }
            }
        } else if (cLogger.isLogging(112)) {
            cLogger.text(112, "retrievePortletPageContext", "global propertyBrokerData not available");
        }
        if (logging) {
            cLogger.exit(112, "retrievePortletPageContext");
        }
        return context;
    }

    /**
     * Saves pContext as the page-wide context for pPageOID, replacing any earlier array and
     * restamping its save time. A null pContext is ignored entirely, so this method cannot remove
     * an entry. pPageOID must be non-null, because the container's key calls hashCode on it.
     */
    public static void storePageContext(HttpServletRequest pHttpRequest, ObjectID pPageOID, PropertyValue[] pContext) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "storePageContext", new Object[]{pPageOID, pContext});
        }
        if (pContext != null) {
            PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData)pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            if (propertyBrokerData != null) {
                PortletAndPageContextDataContainer portletAndPageData = propertyBrokerData.getPortletAndPageDataContainer();
                if (logging) {
                    cLogger.text(112, "storePageContext", "store page context in container : " + portletAndPageData + " for page " + pPageOID);
                }
                portletAndPageData.savePageContext(pPageOID, pContext);
            } else if (cLogger.isLogging(100)) {
                cLogger.message(100, "storePageContext", PropertyBrokerMessages.ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0);
            }

        }
        if (logging) {
            cLogger.exit(112, "storePageContext");
        }
    }

    /**
     * Saves pContext for one portlet window on pPageOID, and a null pContext is ignored. Both IDs
     * must be non-null, since the container's key hashes each of them. The container raises the
     * page's portlet count only for a window that has no entry yet.
     */
    public static void storePortletPageContext(HttpServletRequest pHttpRequest, ObjectID pPageOID, ObjectID pPortletWindowOID, PropertyValue[] pContext) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "storePortletPageContext", new Object[]{pPageOID, pPortletWindowOID, pContext});
        }
        if (pContext != null) {
            PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData)pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
            if (propertyBrokerData != null) {
                PortletAndPageContextDataContainer portletAndPageData = propertyBrokerData.getPortletAndPageDataContainer();
                if (logging) {
                    cLogger.text(112, "storePortletPageContext", "store portlet page context in container : " + portletAndPageData + " for page " + pPageOID + " and portlet " + pPortletWindowOID);
                }
                portletAndPageData.savePortletPageContext(pPageOID, pPortletWindowOID, pContext);
            } else if (cLogger.isLogging(100)) {
                cLogger.message(100, "storePortletPageContext", PropertyBrokerMessages.ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0);
            }

        }
        if (logging) {
            cLogger.exit(112, "storePortletPageContext");
        }
    }

    /**
     * Returns the save time of the request's page-wide context as a Long, or null when the session
     * data or page ID is missing. The container reports -1 when no page context exists, and that
     * value passes the non-zero test and is returned as -1. Only a stored time of exactly 0 maps
     * to null.
     */
    public static Long getLastUpdateTime(HttpServletRequest pHttpRequest) {
        PropertyBrokerGlobalSessionData propertyBrokerData = (PropertyBrokerGlobalSessionData)pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerData != null) {
            ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
            if (pageOID != null) {
                long currentTime = propertyBrokerData.getPortletAndPageDataContainer().getLastUpdateTimeForPageContext(pageOID);
                if (currentTime != 0L) {
                    return new Long(currentTime);
                }
            }
        } 
        return null;
    }

    /**
     * Removes the request's page-wide context and its save time, leaving portlet window entries
     * untouched. With pValidate set, removal uses the same existence and strictly-earlier-time
     * test as retrievePageContext. Context saved at the current time value therefore survives.
     */
    public static void clearPageContext(HttpServletRequest pHttpRequest, boolean pValidate) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "clearPageContext", Boolean.valueOf(pValidate), Boolean.valueOf(pValidate));
        }
        PropertyBrokerGlobalSessionData propertyBrokerGlobalSessionData = (PropertyBrokerGlobalSessionData)pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerGlobalSessionData != null) {
            PortletAndPageContextDataContainer portletAndPageContextDataContainer = propertyBrokerGlobalSessionData.getPortletAndPageDataContainer();
            ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
            if (logging) {
                cLogger.text(112, "clearPageContext", "clear page context from container: " + portletAndPageContextDataContainer + " for page " + pageOID);
            }
            if (pageOID != null) {
                if (pValidate) {
                    long portletAndPageTime = portletAndPageContextDataContainer.getDependencies().getTimeService().getCurrentTime();
                    if (portletAndPageContextDataContainer.doesPageContextDataExist(pageOID) && portletAndPageTime > portletAndPageContextDataContainer.getLastUpdateTimeForPageContext(pageOID)) {
                        portletAndPageContextDataContainer.clearPageContext(pageOID);
                    }
                } else {
                    portletAndPageContextDataContainer.clearPageContext(pageOID);
                }
            }
        } else if (logging) {
            cLogger.text(112, "clearPageContext", "no page context data found");
        }
        if (logging) {
            cLogger.exit(112, "clearPageContext");
        }
    }

    /**
     * Removes one portlet window's context for the request's page and lowers the page's portlet
     * count. The count entry is dropped when it was 1 and decremented otherwise. Nothing happens
     * when the session data or the page ID is missing.
     */
    public static void clearPortletPageContext(HttpServletRequest pHttpRequest, ObjectID pPortletWindowOID) {
        boolean logging = cLogger.isLogging(112);
        if (logging) {
            cLogger.entry(112, "clearPortletPageContext", pPortletWindowOID);
        }
        PropertyBrokerGlobalSessionData propertyBrokerGlobalSessionData = (PropertyBrokerGlobalSessionData)pHttpRequest.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
        if (propertyBrokerGlobalSessionData != null) {
            PortletAndPageContextDataContainer portletAndPageContextDataContainer = propertyBrokerGlobalSessionData.getPortletAndPageDataContainer();
            ObjectID pageOID = PortletUtils.getPageId(pHttpRequest);
            if (logging) {
                cLogger.text(112, "clearPortletPageContext", "clear portlet page context from container: " + portletAndPageContextDataContainer + " for page " + pageOID + " and portlet " + pPortletWindowOID);
            }
            if (pageOID != null) {
                portletAndPageContextDataContainer.clearPortletPageContext(pageOID, pPortletWindowOID);
            }
        } else if (logging) {
            cLogger.text(112, "clearPortletPageContext", "no portlet page context data found");
        }
        if (logging) {
            cLogger.exit(112, "clearPortletPageContext");
        }
    }
}
