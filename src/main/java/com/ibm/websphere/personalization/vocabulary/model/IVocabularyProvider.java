package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Properties;

/**
 * Supplies the vocabulary (the properties) of a resource collection's or application object's
 * resource class. The vocabulary manager creates the provider that the collection's properties or
 * the class's BeanInfo name (key "ibmpzn.vocabularyProvider") and calls init before use.
 */
public interface IVocabularyProvider {

	/**
	 * @param resourcePath the collection's path (id), or null
	 * @param resourceClassName the resource class whose properties are provided
	 * @param configProperties the collection's properties, or null
	 */
	public void init(String resourcePath, String resourceClassName, Properties configProperties);

	/**
	 * @return the properties of the vocabulary, never null
	 */
	public IProperty[] getProperties(PznContext context);

	public boolean supportsDynamicProperties();

	/**
	 * @return the class names of the dynamic property types that can be added
	 */
	public String[] getSupportedDynamicPropertyTypeNames();

	public boolean isQueryable();
}
