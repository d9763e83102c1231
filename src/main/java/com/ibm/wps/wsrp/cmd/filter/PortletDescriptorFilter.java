/*
 * Accepts portlet descriptors that satisfy every criterion set on the inherited query fields. Each
 * failed check clears rc while the remaining checks still run. Title, description and keyword
 * criteria are skipped when no locale is set, while unique name and modification date apply
 * regardless.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.wps.datastore.PortletDescriptor;

import java.util.Date;

public class PortletDescriptorFilter extends AbstractQueryFilter {

    /**
     * Accept a portlet descriptor only if it matches all patterns that are set.
     */
    public boolean accept(Object o) {
        boolean rc = true;
        // Null objects and objects of any other type are rejected outright.
        if (o != null && o instanceof PortletDescriptor) {
            PortletDescriptor desc = (PortletDescriptor)o;
            if (locale != null) {
	            if (titlePattern != null) {
	                String title = desc.getTitle(locale);
	                if (contains(title, titlePattern) == -1) {
	                    rc = false;
	                }
	            }
                if (titleStartsWithPattern != null) {
                    String title = desc.getTitle(locale);
                    // Unlike contains, startsWith ignores caseSensitive, so pattern "News" rejects
                    // title "news feed"; descriptionStartsWithPattern is not checked by this
                    // filter.
                    if (title == null ||!title.startsWith(titleStartsWithPattern)) {
                        rc = false;
                    }
                }
	            if (descriptionPattern != null) {
	                String description = desc.getDescription(locale);  
	                if (contains(description, descriptionPattern) == -1) {
	                    rc = false;
	                }
	            }
	            if (keyWordPattern != null) {
	                String keywords = desc.getKeywords(locale);
	                if (contains(keywords, keyWordPattern) == -1) {
	                    rc = false;
	                }
	            }
            }
            if (uniqueNamePattern != null) {
                String uName = desc.getObjectID().getUniqueName();
                if (contains(uName, uniqueNamePattern) == -1) {
                    rc = false;
                }
            }
            if (date != null) {
                Date modificationDate = desc.getLastModified();
                // A descriptor modified exactly at date passes; only a strictly earlier
                // modification fails.
                if (modificationDate.before(date)) {
                    rc = false;
                }
            }
        } else { // o == null or not a portlet descriptor
            rc = false;
        }
        return rc;
    }

}
