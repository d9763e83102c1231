package com.ibm.wps.scripting.script;

import com.ibm.portal.Localized;
import com.ibm.wps.scripting.cmdifce.composition.LocaleSettingsBean;
import com.ibm.wps.scripting.modelx.MoreLocalized;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * NLS helper methods.
 */
final class NLSHelper {
    /** Header */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Acme Ltd. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /** Constructor. */
    private NLSHelper() { }

    // === static accessor methods ===

    /**
     * Gets a named attribute for a locale.
     * @param node The metadata node.
     * @param mapper Keyword mapper for attribute names.
     * @param attr The attribute selector.
     * @param locale The locale string.
     * @return The attribute value, or null.
     * @throws Exception If anything goes wrong.
     */
    public static final String getAttribute(final Object node, final NLSKeywords mapper, final String attr, final String locale) throws Exception {
        // The ids returned here must match the switch cases below: 11 title, 12 short title, 13
        // description, 14 keywords.
        final int attr_id = mapper.mapAttribute(attr, false);
        final Locale loc = parseLocale(locale);
        String val = null;
        switch (attr_id) {
            // A node that does not implement the needed interface leaves val null. So null means
            // either no value for the locale or an unsupported node.
            case 11: if (node instanceof Localized) val = ((Localized) node).getTitle(loc); break; // title
            case 12: if (node instanceof MoreLocalized) val = ((MoreLocalized) node).getShortTitle(loc); break; // short title
            case 13: if (node instanceof Localized) val = ((Localized) node).getDescription(loc); break; // description
            case 14: if (node instanceof MoreLocalized) val = ((MoreLocalized) node).getKeywords(loc); break; // keywords
            // An unexpected id only warns, and the method still returns null.
            default: Util.warnSwitch(NLSHelper.class, "getAttribute", attr_id);
        }
        return val;
    }

    /**
     * Creates a LocaleSettingsBean, initialized with a title or description.
     * Short title and keywords cannot be set and cause a UsageException.
     * @param mapper Keyword mapper for attribute names.
     * @param attr The attribute selector.
     * @param locale The locale string.
     * @param value The attribute value.
     * @return The LocaleSettingsBean.
     * @throws Exception If anything goes wrong.
     */
    public static final LocaleSettingsBean newLocaleBean(final NLSKeywords mapper, final String attr, final String locale, final String value) throws Exception {
        final int attr_id = mapper.mapAttribute(attr, true);
        final LocaleSettingsBean lsb = new LocaleSettingsBean();
        lsb.setLocale(parseLocale(locale));
        switch (attr_id) {
            case 11: lsb.setTitle(value); break; // title
            case 13: lsb.setDescription(value); break; // description
            // Short title and keywords can be read through getAttribute but are rejected here with
            // a usage error naming the attribute.
            case 12: case 14: { // short title, keywords
                Object[] args = { attr };
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_NLS_SET_1, args, "EJPXD0029E");
            }
            break;
            default: Util.warnSwitch(NLSHelper.class, "newLocaleBean", attr_id);
        }
        return lsb;
    }

    /**
     * Returns an array of Locale's for the Localized object.
     * @param node The Localized metadata node.
     * @return Array of Locale's.
     * @throws Exception If anything goes wrong.
     */
    public static final Locale[] getLocales(final Localized node) throws Exception {
        final ArrayList al = new ArrayList();
        Iterator it = node.getLocales().iterator();
        while (it.hasNext()) al.add(it.next());
        // The typed array argument makes toArray return Locale[], so the cast holds as long as
        // getLocales yields only Locale objects.
        return (Locale[]) al.toArray(new Locale[al.size()]);
    }

    /**
     * Parses a locale string.
     * @param locale_string The locale (eg: "en_US").
     * @return The parsed locale.
     * @throws UsageException If anything goes wrong.
     */
    public static final Locale parseLocale(final String locale_string) throws UsageException {
        // A null or empty string is rejected before any splitting.
        if ((locale_string == null) || (locale_string.length() < 1))
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_MISSING_LOCALE_0, null, "EJPXD0030E");

        // Only the first two underscores split the string. "en_US_WIN95" gives i1=2 and i2=5, so
        // language "en", country "US", variant "WIN95". In "a_b_c_d" the variant is "c_d". "en_"
        // gives an empty country.
        final int i1 = locale_string.indexOf('_');
        final int i2 = (i1 < 0) ? -1 : locale_string.indexOf('_', i1 + 1);

        Locale loc = null;
        try {
            if (i1 < 0)
                loc = new Locale(locale_string, ""); // en
            else if (i2 < 0)
                loc = new Locale(locale_string.substring(0, i1), locale_string.substring(i1 + 1)); // en_US
            else
                loc = new Locale(locale_string.substring(0, i1), locale_string.substring(i1 + 1, i2), locale_string.substring(i2 + 1)); // en_US_WIN95
        }
        catch (Exception x) {
            // should not happen
            Object[] args = { locale_string };
            // Any failure while building the Locale is reported as a usage error carrying the
            // original string.
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_LOCALE_1, args, "EJPXD0031E");
        }

        return loc;
    }

    /**
     * Generates a prefixed properties key string.
     * @param pfx Optional global prefix for all properties (maybe null).
     * @param loc Optional locale-specific prefix for normal properties (maybe null).
     * @param key The key string.
     * @return Prefixed key string.
     */
    private static final String prefixKey(final String pfx, final String loc, final String key) {
        // With no prefixes the key is returned unchanged, so no stray dot appears. prefixKey("p",
        // "de_DE", "title") gives "p.de_DE.title".
        if ((pfx == null) && (loc == null)) return key;
        final StringBuffer sb = new StringBuffer(50);
        if (pfx != null) sb.append(pfx).append('.');
        if (loc != null) sb.append(loc).append('.');
        sb.append(key);
        return sb.toString();
    }

    /**
     * Attempts to translate standard properties into LocaleSettingsBeans.
     *   <pre>
     *   locales               en_US de_DE fr_FR
     *   en_US.title           <en_US title>
     *   en_US.description     <en_US description>
     *   de_DE.title           <de_DE title>
     *   de_DE.description     <de_DE description>
     *   </pre>
     * @param file Input properties file.
     * @param prefix Prefix for properties keys (may be null).
     * @return The locale setting beans.
     * @throws Exception If anything goes wrong.
     */
    public static final Collection importNLS(final String file, final String prefix) throws Exception {
        final InputStream is = new BufferedInputStream(new FileInputStream(file));
        final Properties props = new Properties();
        try {
            props.load(is);
        }
        finally {
            is.close();
        }

        // The locale list key takes only the global prefix. A prefix of "p" gives "p.locales".
        final String lokey = prefixKey(prefix, null, "locales");
        String locales = props.getProperty(lokey);
        if (locales == null) {
            Object[] args = { lokey, file };
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_MISSING_LOCALE_LIST_2, args, "EJPXD0032E");
        }

        // Spaces, commas, tabs and line breaks all separate locales, and runs of them yield no
        // empty tokens. A blank list gives an empty collection.
        final StringTokenizer st = new StringTokenizer(locales, " ,\t\n\r\f");
        final ArrayList al = new ArrayList(st.countTokens());
        while (st.hasMoreTokens()) {
            final String loc = st.nextToken();
            // A missing title or description key leaves null in the bean rather than failing.
            final String title = props.getProperty(prefixKey(prefix, loc, "title"));
            final String descr = props.getProperty(prefixKey(prefix, loc, "description"));
            final LocaleSettingsBean lsb = new LocaleSettingsBean();
            // One malformed locale token aborts the whole import through parseLocale. A repeated
            // token yields a duplicate bean.
            lsb.setLocale(parseLocale(loc));
            lsb.setTitle(title);
            lsb.setDescription(descr);
            al.add(lsb);
        }

        return al;
    }

    // === KEYWORDS ===

    /** Property key for locale list. */
    public static final String KEY_LOCALES = "locales";
    /** Property key for locale check type. */
    public static final String KEY_CHECK_TYPE = "check.type";
    /** Property key for title. */
    public static final String KEY_TITLE = "title";
    /** Property key for description. */
    public static final String KEY_DESCR = "description";
}
