/*
 * Callback Config calls after either setter stores a new value.
 */
package com.ibm.wps.semtag.person;

public interface ConfigChangeListener {
	public void configChanged();
}
