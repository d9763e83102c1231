/*
 * Adds only a no-argument factory for theme descriptors to ResourceHome.
 */
package com.ibm.wps.datastore;

public interface ThemeDescriptorHome extends ResourceHome
{

    public ThemeDescriptor create();

}
