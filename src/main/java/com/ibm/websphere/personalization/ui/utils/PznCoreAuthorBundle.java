/*
 * Supplies locale-specific authoring strings. The public constructor loads the main bundle and
 * attaches a nested bundle, built from the constants bundle for the same locale. A key that is
 * missing is shown as the key prefixed with "!".
 */
package com.ibm.websphere.personalization.ui.utils;

import com.ibm.websphere.personalization.i18n.AbstractBundle;

import java.io.Serializable;
import java.util.Locale;

public class PznCoreAuthorBundle extends AbstractBundle implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String BUNDLE_NAME = "com.ibm.websphere.personalization.PznAuthorStrings";
    private static final String CONSTANTS_BUNDLE_NAME = "com.ibm.websphere.personalization.PznAuthorStringsConstants";

    public PznCoreAuthorBundle(Locale locale) {
        this(locale, BUNDLE_NAME);
        // The nested bundle is built through the private constructor, so it gets no nested bundle
        // of its own; this stops the constructor from recursing without end.
        this.setNestedBundle(new PznCoreAuthorBundle(locale, CONSTANTS_BUNDLE_NAME));
    }

    private PznCoreAuthorBundle(Locale locale, String bundleName) {
        super(locale, bundleName);
    }

    protected String getDefaultBundleName() {
        return BUNDLE_NAME;
    }

    /**
     * For example, the key "foo" becomes "!foo", so a missing string is visible in the UI instead
     * of blank.
     */
    protected String getStringForMissingKey(String key) {
        return "!" + key;
    }

}
