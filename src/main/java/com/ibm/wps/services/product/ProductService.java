package com.ibm.wps.services.product;

import com.ibm.wps.services.Service;

/**
 * The product service is used to expose product specific informations.
 */
public abstract class ProductService extends Service {
    /**
     * Looks up one product property by key. The flag methods below are built on this lookup.
     */
    public abstract String getParameter(String key);

    public abstract String getFamilyName();

    public abstract boolean isEclipseEnabled();

    public abstract boolean isISCEnabled();
}
