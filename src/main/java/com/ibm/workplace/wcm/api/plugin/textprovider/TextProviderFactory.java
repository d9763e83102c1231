package com.ibm.workplace.wcm.api.plugin.textprovider;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.plugin.AuthoringPlugin;

import java.util.List;
import java.util.Locale;

/**
 * Objects that implement the <code>TextProviderFactory</code> interface provide a set of
 * {@link TextProvider}.
 * 
 * <blockquote> The purpose of the text bundle factory is to allow for a hierarchial grouping and layout of combined
 * {@link TextProvider} mappings. These plugins are intended to provide an organization system for text providers for the
 * purposes of UI layout and reporting. Multiple, independant instances will have their localized text combined by the
 * WCM system into a larger list.
 * </blockquote>
 * 
 */
public interface TextProviderFactory extends AuthoringPlugin, Localized {

	/**
	 * Get the name of this <code>TextProviderFactory</code>. This name must be globally unique within the WCM system.
	 *  
	 */
	public String getName();

	/**
	 * May return null if a title was not provided in the plugin definition. Required for text bundles to be displayed within the WCM user
	 * interface.
	 */
	@Override
	public String getTitle(Locale locale);

	/**
	 * Get the list of providers of localized messages for this <code>TextProviderFactory</code>. The is an unmodifiable
	 * list of the {@link TextProvider} instances.
	 */
	public List<TextProvider> getTextProviders();

	/**
	 * Get the TextProvider within this factory with the given providerName, or null if no such provider exists.
	 */
	public TextProvider getTextProvider(String providerName);
	
	/**
	 * Redeclared from AuthoringPlugin without a default, so every factory implementation must
	 * decide whether it is listed in the authoring user interface. getTitle may still return null,
	 * and then the factory's bundles are not displayed there.
	 */
	@Override
	public boolean isShownInAuthoringUI();

}
