package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.datastore.WebModuleDescriptor;

/**
 * Bean for WebModuleDescriptor returned as deployment result
 */
public class WebModuleInfo {
    /**
     * The descriptor is kept as given, including null. The getter returns this same reference.
     */
    private WebModuleDescriptor webModuleDescriptor;

    /**
     * WebModuleInfo constructor.
     * 
     * @param webModuleDescriptor The web module descriptor.
     */
    public WebModuleInfo(WebModuleDescriptor webModuleDescriptor) {
        this.webModuleDescriptor = webModuleDescriptor;
    }

    /**
     * Gets the web module descriptor.
     * 
     * @return The web module descriptor.
     */
    public WebModuleDescriptor getWebModuleDescriptor() {
        return webModuleDescriptor;
    }
}
