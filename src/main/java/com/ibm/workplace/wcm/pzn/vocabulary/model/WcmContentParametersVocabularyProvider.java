/*
 * Supplies a fixed vocabulary holding one property, "CmResource-WcmSiteArea", typed as
 * NodeReference. init ignores its arguments, and the provider reports that it supports no dynamic
 * properties and cannot be queried.
 */
package com.ibm.workplace.wcm.pzn.vocabulary.model;

import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.beanmr.NodeReference;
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

	public void init(String resourcePath, String resourceClassName,
			Properties properties) {
	}

	/**
	 * A new list and array are built on each call, so callers can change the result without
	 * affecting later calls.
	 */
	public IProperty[] getProperties(PznContext pznContext) {
		List propList = new ArrayList();
		propList.add(new PropertyImpl("CmResource-WcmSiteArea",NodeReference.class));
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

}
