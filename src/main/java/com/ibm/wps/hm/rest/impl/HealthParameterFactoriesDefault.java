/*
 * Holds health parameter factories keyed by type number in a TreeMap, so the keys stay in
 * ascending order.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.wps.hm.rest.HealthParameterFactories;
import com.ibm.wps.hm.rest.HealthParameterFactory;

import java.util.Map;
import java.util.TreeMap;

public class HealthParameterFactoriesDefault implements HealthParameterFactories {

	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";
	private Map<Integer, HealthParameterFactory> factories;

	public HealthParameterFactoriesDefault() {
		factories = new TreeMap<Integer, HealthParameterFactory>();
	}

	public void add(int key, HealthParameterFactory healthParameterFactory) {
		// Adding under an existing key replaces the earlier factory.
		factories.put(key, healthParameterFactory);
	}

	public HealthParameterFactory get(int key) {
		// Returns null for a key that was never added.
		return factories.get(key);
	}

	public AbstractHealthParameter make(int key) {
		// An unknown key makes get return null, so this call throws NullPointerException.
		return factories.get(key).make();
	}

	public int size() {
		return factories.size();
	}
}
