/*
 * Forwards each ResourceBundleProvider and Localized call shown here to one wrapped provider,
 * which is also handed to the AbstractLocalized superclass. The delegate is fixed at construction,
 * so bundles, locale lists, localized lookups and the empty check all come from that one provider.
 * A subclass can override a single call while the rest still reach the delegate.
 */
package com.ibm.wps.model;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.wps.AbstractLocalized;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource bundle provider that delegates all calls to another provider.
 */
public class AbstractResourceBundleProvider extends AbstractLocalized implements ResourceBundleProvider
{

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2013 - All Rights reserved.";

	/**
	 * Final and set only in the constructor, so every forwarded call reaches the same provider for
	 * the life of the object.
	 */
	private final ResourceBundleProvider delegate;

	protected AbstractResourceBundleProvider(ResourceBundleProvider delegate)
	{
		// The superclass receives the same delegate as the field below, so both layers work
		// against one provider.
		super(delegate);
		this.delegate = delegate;
	}

	/**
	 * @see com.ibm.portal.model.ResourceBundleProvider#getBundle(java.util.Locale)
	 */
	@Override
	public ResourceBundle getBundle(Locale locale)
	{
		return this.delegate.getBundle(locale);
	}

	/**
	 * @see com.ibm.portal.Localized#getLocales()
	 */
	@Override
	public IterableListModel<Locale> getLocales()
	{
		return this.delegate.getLocales();
	}

	/**
	 * @see com.ibm.portal.Localized#getLocalized(java.lang.String)
	 */
	@Override
	public Localized getLocalized(String localeName)
	{
		return this.delegate.getLocalized(localeName);
	}

	/**
	 * @see com.ibm.portal.Localized#getLocalized(java.lang.String, java.lang.String)
	 */
	@Override
	public Localized getLocalized(String localeNameID, String bundleName)
	{
		return this.delegate.getLocalized(localeNameID, bundleName);
	}

	/**
	 * @see com.ibm.portal.Localized#isEmpty()
	 */
	@Override
	public boolean isEmpty()
	{
		return this.delegate.isEmpty();
	}

}
