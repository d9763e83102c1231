/*
 * Resource provider that also hands out a markup descriptor on request.
 */
package com.ibm.wps.model.admin;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.model.impl.ResourceProvider;

public interface MarkupDescriptorProvider extends ResourceProvider {
    public MarkupDescriptor getMarkupDescriptor();
}
