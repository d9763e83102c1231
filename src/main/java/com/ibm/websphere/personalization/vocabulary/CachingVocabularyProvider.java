/*
 * Wraps another vocabulary provider and caches the property array it returns in a request
 * attribute, so repeated getProperties calls within one request reach the wrapped provider only
 * once. Every other IVocabularyProvider call is passed straight through to the wrapped provider.
 * The cache key combines this class's name and this instance's hash code, so two wrappers in the
 * same request keep separate entries.
 */
package com.ibm.websphere.personalization.vocabulary;

import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;

import java.util.Properties;

public class CachingVocabularyProvider implements IVocabularyProvider {

	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724S31, " +
	  "\u00A9 Copyright Examplesoft Corp. 2007 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	  "Schedule Contract with Examplesoft Corp.";

	/**
	 * Wrapped provider that answers every call except init.
	 */
	IVocabularyProvider _provider;
	// request attribute key under which the properties are cached
	String requestKey = new StringBuffer().append(getClass().getName()).append(this.hashCode()).toString();
	
	public CachingVocabularyProvider(IVocabularyProvider provider) {
		_provider = provider;
	}
	
	public void init(String resourcePath, String resourceClassName, Properties configProperties) {
		// nothing to initialize, the wrapped provider is used as is
	}
	
	public IProperty[] getProperties(PznContext context) {
		// A cached array from an earlier call in the same request is returned as is; a null result
		// from the wrapped provider counts as a miss and is fetched again.
		IProperty[] props = (IProperty[])context.getRequestContext().getRequestAttribute(requestKey);
		if(props!=null) {
			return props;
		}
		// The fresh result is stored under the same key, so the next call in this request returns
		// it from the attribute.
		props = _provider.getProperties(context);
		context.getRequestContext().setRequestAttribute(requestKey, props);
		return props;
	}

	public boolean supportsDynamicProperties() {
		return _provider.supportsDynamicProperties();
	}
	public String[] getSupportedDynamicPropertyTypeNames() {
		return _provider.getSupportedDynamicPropertyTypeNames();
	}
	public boolean isQueryable() {
		return _provider.isQueryable();
	}
	public String toString() {
	
		
		// The result joins this wrapper's default string and the wrapped provider's string with a
		// colon.
		return new StringBuffer().append(super.toString()).append(":").append(_provider.toString()).toString();
	}
}
