/*
 * Accepts producers that match every criterion set on the inherited query fields, using the same
 * scheme as the descriptor filter: each failed check clears rc. It adds a description starts-with
 * check and does not check keywords or the modification date.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.wps.wsrp.consumer.Producer;

public class ProducerFilter extends AbstractQueryFilter {

    /**
     * Accept a producer only if it matches all patterns that are set.
     */
    public boolean accept(Object o) {
        boolean rc = true;
        if (o != null && o instanceof Producer) {
            Producer producer = (Producer)o;
            // Without a locale the four title and description criteria are skipped, so only the
            // unique name can reject a producer.
            if (locale != null) {
	            if (titlePattern != null) {
	                String title = producer.getTitle(locale);
	                if (contains(title, titlePattern) == -1) {
	                    rc = false;
	                }
	            }
                if (titleStartsWithPattern != null) {
                    String title = producer.getTitle(locale);
                    // This comparison ignores caseSensitive; pattern "News" rejects title "news
                    // feed".
                    if (title == null || !title.startsWith(titleStartsWithPattern)) {
                        rc = false;
                    }
                }
	            if (descriptionPattern != null) {
	                String description = producer.getDescription(locale);
	                if (contains(description, descriptionPattern) == -1) {
	                    rc = false;
	                }
	            }
                if (descriptionStartsWithPattern != null) {
                    String description = producer.getDescription(locale);  
                    if (description == null || !description.startsWith(descriptionStartsWithPattern) ) {
                        rc = false;
                    }
                }
            }
            if (uniqueNamePattern != null) {
                String uName = producer.getObjectID().getUniqueName();
                // A null unique name makes contains return -1, which rejects the producer.
                if (contains(uName, uniqueNamePattern) == -1) {
                    rc = false;
                }
            }
        } else { // o == null or not a producer
            rc = false;
        }
        return rc;
    }

}
