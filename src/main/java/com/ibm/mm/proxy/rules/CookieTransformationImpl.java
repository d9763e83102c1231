/*
 * Pairs the class name of a transformer factory with a map of metadata for a cookie
 * transformation. The constructor sets both, and the getters return the stored references as
 * given, so the map is shared with whoever passed it in.
 */
package com.ibm.mm.proxy.rules;

import com.ibm.mashups.proxy.configuration.CookieTransformation;

import java.util.Map;

public class CookieTransformationImpl implements CookieTransformation {
	private String factoryClass;
	private Map<String,String> metadata;
	public CookieTransformationImpl(String factoryClass, Map<String,String> metadata) {
		this.factoryClass = factoryClass;
		this.metadata = metadata;
	}
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieTransformation#getFilterMetaData()
	 */
	public Map<String, String> getFilterMetaData() {
		return this.metadata;
	}

	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieTransformation#getTransformerFactory()
	 */
	public String getTransformerFactory() {
		return factoryClass;
	}
	
	public void setMetaData(Map<String,String> metadata) {
		this.metadata = metadata;
	}
	
	/**
	 * Takes an argument and replaces the stored factory class name, so this overload acts as a
	 * setter.
	 */
	public void getTransformerFactory(String factoryClass) {
		this.factoryClass = factoryClass;
	}

}
