package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageLayoutTemplateDescriptor;
import com.ibm.wps.datastore.PageLayoutTemplateDescriptorHome;

/**
 * INTERNAL API. UNSUPPORTED.
 */
public interface PageLayoutTemplateDescriptorInternalHome extends PageLayoutTemplateDescriptorHome, FindAllInternalHome<PageLayoutTemplateDescriptor> { // NO_UCD
}
