/*
 * Matches ProducerPortletStub objects against the query patterns inherited from
 * AbstractQueryFilter, using the stub's title, description and keywords in the filter's locale.
 * Each pattern that is set must match, and unset patterns are skipped. Null and non-stub objects
 * are rejected.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.wps.command.wsrp.consumer.ProducerPortletStub;

public class ProducerPortletStubFilter extends AbstractQueryFilter {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";

    public boolean accept(Object anObject) {
        boolean rc = true;
        // The instanceof test alone already rejects null.
        if ((anObject != null) && (anObject instanceof ProducerPortletStub)) {
            final ProducerPortletStub anInfo = (ProducerPortletStub) anObject;
            // Without a locale no pattern is checked, so every stub passes even when patterns are
            // set.
            if (locale != null) {
                if (titlePattern != null) {
                    final String title = anInfo.getTitle(locale);
                    // A result of -1 from the inherited contains helper is taken as no match.
                    if (contains(title, titlePattern) == -1)
                        rc = false;
                }
                if (titleStartsWithPattern != null) {
                    final String title = anInfo.getTitle(locale);
                    // The prefix test is case-sensitive and fails on a null title, so the prefix
                    // "Stock" accepts "Stock quotes" but not "My Stock".
                    if ((title == null) || (!title.startsWith(titleStartsWithPattern)))
                        rc = false;
                }
                if (descriptionPattern != null) {
                    final String description = anInfo.getDescription(locale);
                    if (contains(description, descriptionPattern) == -1)
                        rc = false;
                }
                // Later checks still run after an earlier failure, but none sets the result back
                // to true.
                if (keyWordPattern != null) {
                    final String keywords = anInfo.getKeywords(locale);
                    if (contains(keywords, keyWordPattern) == -1)
                        rc = false;
                }
            }
        } else {
            rc = false;
        }
        return rc;
    }
}
