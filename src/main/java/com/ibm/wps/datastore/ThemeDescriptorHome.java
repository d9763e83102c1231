/*
 * Home type for theme records; the one member declared here creates a new theme descriptor.
 */
package com.ibm.wps.datastore;

public interface ThemeDescriptorHome extends ResourceHome<ThemeDescriptor> {
	public abstract ThemeDescriptor create();
}
