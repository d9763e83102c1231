package com.ibm.wps.portlets.admin.search;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Condition that matches all provided entries during search. It has no input entries and is always valid.
 * 
 */


public final class ConditionAllProvided implements Condition, java.io.Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
    private static com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager
            .getLogManager().getLogger(ConditionAllProvided.class);

    /**
     * Resource key looked up in the nls.commonAdmin bundle. It must exist for the request locale
     * or a fallback bundle, otherwise getDisplayName returns an empty string.
     */
    private static final String iDisplayKey = "search.conditionAllProvided.displayKey";
    private List iInputEntries = null;
    /**
     * Transient: after deserialization this field is null rather than "", because field
     * initializers do not run when a Serializable object is restored. Callers of getDir should
     * allow for null.
     */
    private transient String iDir = "";

    /***************************************************************************
     * Constructs a role including input entries if necessary.
     */
    public ConditionAllProvided() {
        iInputEntries = getList();
    }

    /***************************************************************************
     * This condition has no entries to update.
     * 
     * @param request
     *            A ServletRequest containing the new search values.
     * @return true
     */
    public boolean updateValues(ServletRequest request) {
        // With no entries, this never fails and never throws SearchableException.
        return true;
    }

    /***************************************************************************
     * Returns the resource key of the condition display name.
     * 
     * @return the display key.
     */
    public String getDisplayKey() {
        return iDisplayKey;
    }

    /***************************************************************************
     * This method retrieves localized condition name that will be displayed to the user. Localization is done based on the
     * Locale contained in ServletRequest.
     * 
     * @param request
     *            ServletRequest from which Locale is obtained
     * @return Localized display name
     */
    public String getDisplayName(ServletRequest request) {
        // Any failure, including a missing bundle, a missing key or a null request, is caught and
        // logged, and the empty string is returned.
        String s = "";
        try {
            if (iDisplayKey != null) {
                s = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString(iDisplayKey);
            }
        } catch (Exception e) {
            logger.text(100, "getDisplayName", e.getMessage(), e);
        }
        return s;
    }

    /***************************************************************************
     * Gets list of condition InputEntry entries (search value)
     * 
     * @return always null
     */
    public List getInputEntry() {
        // Returns null, not the empty list built in the constructor. Callers must null-check
        // before iterating.
        return null;
    }

    /***************************************************************************
     * Does nothing.
     * 
     * @param request
     *            ServletRequest from the current page.
     * @param response
     *            ServletResponse from the current page.
     */
    public void render(ServletRequest request, ServletResponse response) {
    }

    /***************************************************************************
     * Does nothing.
     * 
     * @param context
     *            Current PageContext.
     */
    public void render(PageContext context) {
    }

    /***************************************************************************
     * This role is always @true so that it doesnt.prune search query.
     * 
     * @return true
     */
    public boolean isConditionValid() {
        // Always true, so this condition is always included in the query and never pruned.
        return true;
    }

    /***************************************************************************
     * Creates the initial list of input entries, which is empty for this condition.
     * 
     * @return empty list.
     */
    private static List getList() {
        return new ArrayList();
    }

    /***************************************************************************
     * Sets text direction for internationalization.
     * 
     * @param dir
     *            Text direction. Can be "ltr", "rtl", or "natural".
     */
    public void setDir(String dir) {
        // No check is made; null or any other string is stored as given.
        this.iDir = dir;
    }

    /***************************************************************************
     * Gets text direction for internationalization.
     * 
     * @return Text direction. Values are "ltr", "rtl", or "natural".
     */
    public String getDir() {
        return iDir;
    }
}
