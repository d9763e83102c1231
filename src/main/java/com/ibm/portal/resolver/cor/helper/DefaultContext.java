/*
 * Each Context call is forwarded unchanged to the wrapped context, with arguments passed through
 * as given and results returned as is, so overriding one method leaves the rest intact.
 */
package com.ibm.portal.resolver.cor.helper;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ContentTypeRegistry;
import com.ibm.content.operations.registry.api.Context;

import java.util.Iterator;
import java.util.Locale;

/**
 * A registry context that answers with another one; subclasses change some of its answers.
 */
public class DefaultContext implements Context {

	/**
	 * Set only in the constructor and never checked for null, so a null delegate fails with a
	 * NullPointerException on the first forwarded call.
	 */
	private final Context delegate;

	public DefaultContext(final Context aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public ContentIntrospector getContentIntrospector() {
		return this.delegate.getContentIntrospector();
	}

	@Override
	public ContentLocationRegistry getContentLocationRegistry() {
		return this.delegate.getContentLocationRegistry();
	}

	@Override
	public ContentTypeRegistry getContentTypeRegistry() {
		return this.delegate.getContentTypeRegistry();
	}

	@Deprecated
	@Override
	public Locale getLocale() {
		return this.delegate.getLocale();
	}

	@Override
	public Locale getPreferredLocale(final Iterator locales) {
		// The iterator goes to the delegate as is, so how it is read and which locale is chosen
		// rest with the delegate.
		return this.delegate.getPreferredLocale(locales);
	}
}
