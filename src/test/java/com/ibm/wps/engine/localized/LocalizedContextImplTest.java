/*
 * Checks how LocalizedContextImpl picks a title or description. It is built with request locales
 * ranked by preference and a list of last-resort fallbacks. It takes the best-ranked locale the
 * object has, then the fallbacks, and otherwise no locale with empty text. The localized helper
 * gives text only in the locales it lists, so the tests can control which locales match.
 */
package com.ibm.wps.engine.localized;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class LocalizedContextImplTest {

	/** An object localized in the given locales, with the title "t-" and description "d-" of each. */
	private static Localized localized(final Locale... locales) {
		// Locales not listed give null text; getLocales lists them in the order given, so the
		// tests can check that ranking, not the object's order, decides.
		return new Localized() {
			public String getTitle(Locale l) {
				return Arrays.asList(locales).contains(l) ? "t-" + l : null;
			}

			public String getDescription(Locale l) {
				return Arrays.asList(locales).contains(l) ? "d-" + l : null;
			}

			public ListModel<Locale> getLocales() {
				return new ListModel<Locale>() {
					public Iterator<Locale> iterator() {
						return Arrays.asList(locales).iterator();
					}
				};
			}
		};
	}

	/** A request preferring German over English (q-ranks 0 and 1), French as the last resort. */
	private static LocalizedContextImpl context() {
		// A lower rank means a more preferred locale.
		final Map<Locale, Integer> ranks = new HashMap<Locale, Integer>();
		ranks.put(Locale.GERMAN, 0);
		ranks.put(Locale.ENGLISH, 1);
		final List<Locale> fallbacks = Arrays.asList(Locale.FRENCH);
		return new LocalizedContextImpl(fallbacks, ranks, null, null, null);
	}

	/** The engine picks a title in the request's most preferred locale the object has, and tells which. */
	@Test
	public void titleIsTakenInTheMostPreferredLocaleTheObjectHas() {
		final LocalizedContextImpl ctx = context();
		// toArray lists the ranked locales in rank order; the French fallback is not included.
		assertArrayEquals(new Locale[] { Locale.GERMAN, Locale.ENGLISH }, ctx.toArray());

		// The object lists English first, but German has rank 0, so German wins and the entry
		// pairs that locale with its text.
		final Map.Entry<Locale, String> title = ctx.getLocalizedTitle(localized(Locale.ENGLISH, Locale.GERMAN, Locale.ITALIAN));
		assertEquals(Locale.GERMAN, title.getKey());
		assertEquals("t-de", title.getValue());
		// getTitle returns the same choice as text only.
		assertEquals(ctx.getTitle(localized(Locale.ENGLISH, Locale.GERMAN)), title.getValue());
		// This object has no German, so the next rank, English, is chosen.
		assertEquals(Locale.ENGLISH, ctx.getLocalizedDescription(localized(Locale.ENGLISH, Locale.ITALIAN)).getKey());
	}

	@Test
	public void lastResortFallbacksThenNoLocale() {
		final LocalizedContextImpl ctx = context();
		// Neither ranked locale is present, so the French fallback is chosen; Italian is neither
		// ranked nor a fallback and is never picked.
		final Map.Entry<Locale, String> french = ctx.getLocalizedTitle(localized(Locale.ITALIAN, Locale.FRENCH));
		assertEquals(Locale.FRENCH, french.getKey());
		assertEquals("t-fr", french.getValue());

		final Map.Entry<Locale, String> none = ctx.getLocalizedDescription(localized(Locale.ITALIAN));
		// With no match, the key is null and the value is the empty string rather than null.
		assertNull(none.getKey());
		assertEquals("", none.getValue());
	}
}
