/*
 * Builds TextProviderAdapter subclasses backed by the Texts bundle, with locales taken from a
 * given list, and checks lookups and the key list. getString reads the bundle for the locale and
 * gives null for a missing key. getProviderKeys returns the keys in case-insensitive order. It
 * throws IllegalStateException when the provider has no locale, whether getLocales returns null or
 * an empty model.
 */
package com.ibm.workplace.wcm.api.plugin.textprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.portal.ListModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;

import org.junit.Test;

public class TextProviderAdapterTest {

    /**
     * Public and static so that ResourceBundle can load it by class name; the mixed-case key "Bye"
     * shows how the keys are ordered.
     */
    public static class Texts extends ListResourceBundle {
        protected Object[][] getContents() {
            return new Object[][] { { "welcome", "Welcome" }, { "Bye", "Good bye" }, { "about", "About" } };
        }
    }

    private static TextProvider provider(final List<Locale> locales) {
        return new TextProviderAdapter() {
            // The full class name of Texts is the bundle name, which ResourceBundle resolves to
            // this class.
            protected String getResourceBundleName() { return Texts.class.getName(); }
            public String getProviderName() { return "test"; }
            public boolean isShownInAuthoringUI() { return true; }
            public String getTitle(Locale locale) { return "Test"; }
            public String getDescription(Locale locale) { return null; }
            public ListModel<Locale> getLocales() {
                // A null list gives no ListModel at all, while an empty list gives a model with
                // nothing to iterate; both count as having no locale.
                return locales == null ? null : new ListModel<Locale>() {
                    public Iterator<Locale> iterator() { return locales.iterator(); }
                };
            }
        };
    }

    @Test
    public void givesTheBundlesTextsAndSortedKeys() {
        TextProvider p = provider(Arrays.asList(Locale.ENGLISH));
        assertEquals("Welcome", p.getString("welcome", Locale.ENGLISH));
        // A missing key gives null rather than the MissingResourceException that
        // ResourceBundle.getString throws.
        assertNull(p.getString("missing", Locale.ENGLISH));
        // This is case-insensitive order; a plain String sort would put "Bye" before "about",
        // because uppercase letters sort first.
        assertEquals(Arrays.asList("about", "Bye", "welcome"), p.getProviderKeys());
    }

    @Test
    public void keysNeedALocale() {
        for (List<Locale> locales : Arrays.asList(null, Collections.<Locale>emptyList())) {
            try {
                provider(locales).getProviderKeys();
                fail("keys without a locale");
            } catch (IllegalStateException expected) {
            }
        }
    }
}
