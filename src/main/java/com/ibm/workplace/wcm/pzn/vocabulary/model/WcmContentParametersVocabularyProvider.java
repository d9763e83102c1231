package com.ibm.workplace.wcm.pzn.vocabulary.model;

import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.PropertyImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class WcmContentParametersVocabularyProvider implements
		IVocabularyProvider {

	public WcmContentParametersVocabularyProvider() {

	}

	/**
	 * Needs no setup; the resource path, class name and properties are ignored.
	 */
	public void init(String resourcePath, String resourceClassName,
			Properties properties) {
	}

	/**
	 * Returns one property, "CmResource-WcmSiteArea", typed by the NodeReference class, in a new
	 * array on each call.
	 */
	public IProperty[] getProperties(PznContext pznContext) {
		List propList = new ArrayList();
		propList.add(new PropertyImpl("CmResource-WcmSiteArea",nodeReferenceClass == null?(nodeReferenceClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.NodeReference")):nodeReferenceClass));
		return (IProperty[]) propList.toArray(new IProperty[propList.size()]);
	}

	public boolean supportsDynamicProperties() {
		return false;
	}

	public String[] getSupportedDynamicPropertyTypeNames() {
		return new String[0];
	}

	public boolean isQueryable() {
		return false;

	}

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked Error, so callers declare
	 * nothing.
	 */
	static Class loadClass(String sClassName)
	{
		try
		{
			return Class.forName(sClassName);
		}
		catch(java.lang.ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Filled lazily on first getProperties call; not synchronized, so racing threads may each load
	 * it.
	 */
	static Class nodeReferenceClass;
}
