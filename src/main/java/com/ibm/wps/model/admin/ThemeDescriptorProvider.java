/*
 * Resource provider that additionally exposes a theme descriptor through a single getter.
 */
package com.ibm.wps.model.admin;

import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * A Provider of ThemeDescriptors.
 */
public interface ThemeDescriptorProvider extends ResourceProvider {
    public ThemeDescriptor getThemeDescriptor();
}
