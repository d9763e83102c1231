package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.ui.PznContext;

import java.util.Properties;

/**
 * Supplies the parameters that a resource collection takes, as properties beside the collection's
 * own vocabulary. Named by the collection's properties or its class's BeanInfo (key
 * "ibmpzn.collectionParametersVocabularyProvider"); init gets the collection's properties.
 */
public interface ICollectionParametersVocabularyProvider {

	public void init(Properties collectionParameters);

	public IProperty[] getProperties(PznContext context);
}
