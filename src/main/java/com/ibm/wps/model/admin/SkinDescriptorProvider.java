/*
 * Resource provider that additionally exposes a skin descriptor through a single getter.
 */
package com.ibm.wps.model.admin;

import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * A provider of SkinDescriptors.
 */
public interface SkinDescriptorProvider extends ResourceProvider {
    public SkinDescriptor getSkinDescriptor();
}
