/*
 * Holds a numeric status code plus a title key and an optional description key, and turns them
 * into localized text on demand from a resource bundle chosen by the caller's locale. Every
 * constructor funnels into the six-argument one, and fixed argument arrays are wrapped by constant
 * into functions of the locale. getTitle and getDescription both go through getText, which looks
 * up the pattern and formats it with ICU MessageFormat when arguments are available. write streams
 * only the status code and the title key.
 */
package com.ibm.wps;

import static com.ibm.utilities.collections.stl.Functional.constant;

import com.ibm.icu.text.MessageFormat;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.utilities.collections.stl.Functional.UnaryOperator;
import com.ibm.utilities.streams.DataStreamable;

import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocalizedStatusOnResourceBundle implements LocalizedStatus,
        Serializable, DataStreamable {
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Example Corp.";

    public static final String DESCRIPTION_SUFFIX = ".description";

    private static final long serialVersionUID = 85L;

    public static final String TITLE_SUFFIX = ".title";

    /**
     * Supplies the bundle per locale for getText and the locale list for getLocales.
     */
    private final ResourceBundleProvider bundleProvider;

    private final String descKey;

    /**
     * Computes format arguments for a locale; when null, getText returns the pattern unformatted.
     */
    private final UnaryOperator<? super Locale, ? extends Object[]> descParameters; // NullOK

    private final int statusCode;

    private final String titleKey;

    private final UnaryOperator<? super Locale, ? extends Object[]> titleParameters; // NullOK

    @SuppressWarnings("unchecked")
    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final Enum<?> key) {
        // Both keys derive from the constant's name, so a constant FOO yields FOO.title and
        // FOO.description; a null key throws NullPointerException here.
        this(code, bundleProvider, key.name() + TITLE_SUFFIX,
                key.name() + DESCRIPTION_SUFFIX);
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey) {
        // The cast passes a null array to the varargs constructor instead of a one-element array
        // holding null.
        this(code, bundleProvider, titleKey, (Object[]) null);
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey,
            final Object... titleParameters) {
        this(code, bundleProvider, titleKey, constant(titleParameters));
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey,
            final Object[] titleParameters, final String descKey,
            final Object[] descParameters) {
        this(code, bundleProvider, titleKey, constant(titleParameters), descKey,
                constant(descParameters));
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey,
            final String descKey) {
        // The casts pick the Object[] overload, since a bare null would match both the array and
        // the function overloads.
        this(code, bundleProvider, titleKey, (Object[]) null, descKey, (Object[]) null);
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey,
            final UnaryOperator<? super Locale, ? extends Object[]> titleParameters) {
        // With no description key, getDescription returns null.
        this(code, bundleProvider, titleKey, titleParameters, null, null);
    }

    public LocalizedStatusOnResourceBundle(int code,
            final ResourceBundleProvider bundleProvider, final String titleKey,
            final UnaryOperator<? super Locale, ? extends Object[]> titleParameters,
            final String descKey,
            final UnaryOperator<? super Locale, ? extends Object[]> descParameters) {
        this.statusCode = code;
        this.bundleProvider = bundleProvider;
        this.titleKey = titleKey;
        this.titleParameters = titleParameters;
        this.descKey = descKey;
        this.descParameters = descParameters;
    }

    /**
     * @see com.ibm.portal.LocalizedStatus#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(final Locale locale) {
        return getText(locale, getDescriptionKey(), getDescriptionParameters());
    }

    public String getDescriptionKey() {
        return descKey;
    }

    public UnaryOperator<? super Locale, ? extends Object[]> getDescriptionParameters() {
        return descParameters;
    }

    /**
     * @see com.ibm.portal.LocalizedStatus#getLocales()
     */
    @Override
    public IterableListModel<Locale> getLocales() {
        return bundleProvider.getLocales();
    }

    @Override
    public int getStatus() {
        return statusCode;
    }

    private final String getText(final Locale locale,
            final String key, final UnaryOperator<? super Locale, ? extends Object[]> parameters) {
        final String rc;
        // A null key yields null text rather than a lookup, which is how the optional description
        // is handled.
        if (key != null) {
            final ResourceBundle bundle =
                    bundleProvider.getBundle(locale);
            assert (bundle != null);
            // ResourceBundle.getString throws MissingResourceException if the key is absent from
            // the bundle and its parents.
            final String pattern = bundle.getString(key);
            // Arguments are computed per call with the requested locale, so they can differ by
            // language.
            final Object[] parms = parameters != null ? parameters
                    .unFct(locale) : null;
            if (parms != null) { // data available
                // The locale drives number and date formatting, so pattern Saved {0} items with
                // arguments {3} gives Saved 3 items. Without arguments the pattern is returned as
                // is, so its quote and brace escapes are not processed.
                final MessageFormat fmt = new MessageFormat(pattern, locale);
                rc = fmt.format(parms);
            } else {
                // no parameters
                rc = pattern;
            }
        } else {
            // no key
            rc = null;
        }
        return rc;
    }

    /**
     * @see com.ibm.portal.LocalizedStatus#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(final Locale locale) {
        return getText(locale, getTitleKey(), getTitleParameters());
    }

    public String getTitleKey() {
        return titleKey;
    }

    public UnaryOperator<? super Locale, ? extends Object[]> getTitleParameters() {
        return titleParameters;
    }

    public void write(final DataOutput out)
        throws IOException {
        out.writeInt(statusCode);
        out.writeUTF(titleKey);
    }
}
