package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The ResourceTypeRecordManager builds an array of ResourceTypeRecord objects,
 * one for each displayed protected ResourceType.
 */
public class ResourceTypeRecordManager {

    /** Logger for ResourceTypeRecordManager. */
    private static Logger logger = LogManager.getLogManager().getLogger(
            ResourceTypeRecordManager.class);

    /**
     * Bundle keys are this prefix plus the type's string form; a type whose string form is X is
     * looked up as "ResourceType.X".
     */
    private final String PREFIX_IN_NLS_BUNDLE = "ResourceType."; //$NON-NLS-1$

    private final String bundle = "nls.commonAdmin"; // $NON-NLS-1$

    private final String className = "ResourceTypeRecordManager:"; //$NON-NLS-1$

    private String identifier = null;

    /**
     * Default constructor.
     */
    public ResourceTypeRecordManager() {
        this.identifier = null;

    } // ResourceTypeRecordManager

    /**
     * Constructor taking an identifier that prefixes log messages.
     * 
     * @param identifier
     *            identifier used in log output
     */
    public ResourceTypeRecordManager(String identifier) {
        // The identifier is stored before logging because every log line is prefixed with it.
        String methodName = "constructor()"; //$NON-NLS-1$

        this.identifier = identifier;

        if (logStringing()) {

            logString(methodName + " just inside"); //$NON-NLS-1$

        }

    } // end ResourceTypeRecordManager

    /**
     * Get ResourceTypeRecords for the displayed protected resource types.
     * 
     * @param locale
     *            locale used to translate the resource type names
     * 
     * @return the records, never null
     */
    public ResourceTypeRecord[] getResourceTypeRecords(Locale locale) {

        String methodName = "getTranslatedResourceType()"; //$NON-NLS-1$

        // May be null; that case is only logged and yields an empty array.
        ResourceType[] r = ResourceType.getProtectedResourceTypes();

        if (r == null) {

            if (logStringing()) {

                logString(methodName + " ResourceType.getProtectedResourceTypes() returned null"); //$NON-NLS-1$

            }

        } else {

            if (logStringing()) {

                logString(methodName + " ResourceType.getProtectedResourceTypes() provided [" //$NON-NLS-1$
                        + r.length + "] elements"); //$NON-NLS-1$

            }
        }

        // Records keep the order of the types in the returned array; nothing is sorted here.
        Vector rtr_vector = new Vector();

        // Only the resource types that are displayed are loaded.

        if (r != null) {
            for (int i = 0; i < r.length; i++) {

                // Every element must be non-null, because the displayed check calls equals on it.
                if (resourceTypeIsDisplayed(r[i])) {

                    String d = getTranslatedResourceType(r[i], locale);

                    ResourceTypeRecord rtr = new ResourceTypeRecord(r[i], d);
                    rtr_vector.add(rtr);

                }

            } // next ResourceType
        }

        // Copied into a typed array so callers get ResourceTypeRecord[]; with no displayed types
        // it has length zero, never null.
        int rtr_vector_num_elements = rtr_vector.size();
        ResourceTypeRecord[] rtr_array = new ResourceTypeRecord[rtr_vector_num_elements];

        for (int i = 0; i < rtr_vector_num_elements; i++) {
            rtr_array[i] = (ResourceTypeRecord) rtr_vector.get(i);
        }

        return rtr_array;

    } // end getResourceTypeRecords()

    /**
     * Allow-list of displayed types. PORTLET_ENTITY and VIRTUAL are excluded on purpose; any
     * unlisted type is excluded too and logged.
     */
    private boolean resourceTypeIsDisplayed(ResourceType r) {
        boolean rc = false;

        String methodName = "resourceTypeIsDisplayed()"; //$NON-NLS-1$

        if (r.equals(ResourceType.CONTENT_NODE)) {
            rc = true;

        } else if (r.equals(ResourceType.PORTLET_APPLICATION_DEFINITION)) {
            rc = true;

        } else if (r.equals(ResourceType.WSRP_PRODUCER)) {
            rc = true;

        } else if (r.equals(ResourceType.PORTLET_DEFINITION)) {
            rc = true;

        } else if (r.equals(ResourceType.PORTLET_ENTITY)) {
            rc = false;

        } else if (r.equals(ResourceType.WEB_MODULE)) {
            rc = true;

        } else if (r.equals(ResourceType.URL_MAPPING_CONTEXT)) {
            rc = true;

        } else if (r.equals(ResourceType.URL_MAPPING)) {
            rc = true;

        } else if (r.equals(ResourceType.USER_GROUP)) {
            rc = true;

        } else if (r.equals(ResourceType.USER)) {
            rc = true;

        } else if (r.equals(ResourceType.VAULT_SEGMENT)) {
            rc = true;

        } else if (r.equals(ResourceType.VAULT_SLOT)) {
            rc = true;

        } else if (r.equals(ResourceType.WSRP_CLIENT_PORTAL)) {
            rc = true;

        } else if (r.equals(ResourceType.VIRTUAL)) {
            rc = false;

        } else {
            if (logStringing()) {
                logString(methodName
                        + " returning false for unknown resourceType=[" //$NON-NLS-1$
                        + r.toString() + "]"); //$NON-NLS-1$
            }

            rc = false;
        }

        return rc;
    }

    /**
     * Finds the matching key in the NLS bundle for the resource type string
     * constant.
     * 
     * If the key is not found or the locale is null, this method returns the
     * resource type's string form. If the resource type is null, an empty
     * string is returned.
     * 
     * @param r
     *            the resource type
     * @param locale
     *            the locale to translate to
     * @return the translated name
     */
    public String getTranslatedResourceType(ResourceType r, Locale locale) {

        String methodName = "getTranslatedResourceType()"; //$NON-NLS-1$

        // Returned unchanged only when the resource type is null.
        String rc = ""; //$NON-NLS-1$
        String lookupKey = null;

        if (r == null) {

            if (logStringing()) {

                logString(methodName + "ResourceType was null"); //$NON-NLS-1$
            }

        } else {

            // Default value, returned when no translation is found.
            rc = r.toString();

            // A null locale would make ResourceBundle.getBundle throw NullPointerException, so the
            // untranslated string form is returned instead.
            if (locale == null) {

                if (logStringing()) {

                    logString(methodName + "locale was null"); //$NON-NLS-1$
                }

            } else {

                try {

                    lookupKey = new StringBuffer(PREFIX_IN_NLS_BUNDLE)
                            .append(r.toString()).toString();

                    // A missing bundle also throws MissingResourceException, so it falls back
                    // exactly like a missing key.
                    ResourceBundle resourceBundle = ResourceBundle.getBundle(
                            bundle, locale);

                    // Overwrites the fallback only on success; on a missing key rc keeps
                    // r.toString().
                    rc = resourceBundle.getString(lookupKey);

                } catch (MissingResourceException mre) {

                    if (logStringing()) {

                        logString(methodName + "key=[" + lookupKey //$NON-NLS-1$
                                + "] not found in bundle=[" + bundle //$NON-NLS-1$
                                + "] ResourceType might not be translated"); //$NON-NLS-1$
                    }

                }

                if (logStringing()) {

                    logString(methodName + "found key=[" + lookupKey //$NON-NLS-1$
                            + "] in bundle=[" + bundle + "] as rc=[" + rc + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                }

            } // end if

        }// end if

        return rc;
    }

    /**
     * @param resourceType
     *            the resource type
     * @return the searchable key, or null if there is none
     */
    public static String getSearchableStringKey(ResourceType resourceType) {

        // Null for a null type and for any type not listed, including WSRP_CLIENT_PORTAL and
        // URL_MAPPING.
        String rc = null;

        if (resourceType != null) {

            if (resourceType.equals(ResourceType.CONTENT_NODE)) {
                rc = "CONTENT_NODE"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.PORTLET_DEFINITION)) {
                rc = "PORTLET_DEFINITION"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.WSRP_PRODUCER)) {
                rc = "WSRP_PRODUCER"; //$NON-NLS-1$

            } else if (resourceType
                    .equals(ResourceType.PORTLET_APPLICATION_DEFINITION)) {
                rc = "PORTLET_APPLICATION_DEFINITION"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.USER)) {
                rc = "USER"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.USER_GROUP)) {
                rc = "USER_GROUP"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.WEB_MODULE)) {
                rc = "WEB_MODULE"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.URL_MAPPING_CONTEXT)) {
                rc = "URL_MAPPING"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.VAULT_SEGMENT)) {
                rc = "VAULT_SEGMENT"; //$NON-NLS-1$

            } else if (resourceType.equals(ResourceType.VAULT_SLOT)) {
                rc = "VAULT_SLOT"; //$NON-NLS-1$

            } else {
                rc = null;

            }

        }

        return rc;

    } // end getSearchableStringKey()

    /**
     * @param s
     *            the message to log
     */
    private void logString(String s) {
        // Re-checks the level, so a call without the logStringing guard still logs nothing when
        // tracing is off.
        if (logger != null) {
            if (logger.isLogging(111)) {
                // With the default constructor identifier is null, so string concatenation puts
                // the word "null" before the class name.
                logger.text(111, this.identifier, this.identifier
                        + this.className + s);
            }
        }

    } // end logString()

    /**
     * @return a boolean indicating whether or not we should log a string
     */
    private boolean logStringing() {
        // Callers test this first so that log strings are not built when level 111 is off.
        if (logger != null && logger.isLogging(111)) {
            return true;
        }
        return false;
    } // end logStringing()
} // End ResourceTypeRecordManager
