package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LanguageDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface LanguageDescriptorInternalHome extends LanguageDescriptorHome, FindAllInternalHome {
}
