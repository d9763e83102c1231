package com.ibm.websphere.personalization.vocabulary.model;

import java.util.Locale;

/**
 * What the vocabulary's properties and functions share: a name, a display name and a value type.
 */
public interface IFeature {
	public String getName();

	public String getDisplayName(Locale locale);

	public IValueType getType();

	public boolean isDynamic();
}
