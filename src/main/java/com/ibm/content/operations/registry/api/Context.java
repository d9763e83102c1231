package com.ibm.content.operations.registry.api;

import java.util.Iterator;
import java.util.Locale;

/**
 * The context for accessing the Content Operations Registry: it hands out the introspector, the
 * location registry and the type registry, and the locale the caller prefers.
 */
public interface Context {

	ContentIntrospector getContentIntrospector();

	ContentLocationRegistry getContentLocationRegistry();

	ContentTypeRegistry getContentTypeRegistry();

	/**
	 * @deprecated use {@link #getPreferredLocale(Iterator)}
	 */
	@Deprecated
	Locale getLocale();

	/**
	 * @param locales
	 *            the locales in the order of preference
	 * @return the locale to use, or null
	 */
	Locale getPreferredLocale(Iterator locales);
}
