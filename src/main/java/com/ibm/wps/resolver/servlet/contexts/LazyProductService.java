package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.product.ProductService;

/**
 * Lazy product service singleton.
 */
public class LazyProductService extends ProductService {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /** Lazy product service singleton */
    public static final ProductService SINGLETON = new LazyProductService();

    /**
     * Stays null until the first delegated call; every public method goes through getDelegate, so
     * building SINGLETON does not touch the service manager.
     */
    protected ProductService delegate;

    /**
     * {@inheritDoc}.
     */
    public String getFamilyName() {
        return getDelegate().getFamilyName();
    }

    /**
     * {@inheritDoc}.
     */
    public String getParameter(String parameterName) {
        return getDelegate().getParameter(parameterName);
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isEclipseEnabled() {
        return getDelegate().isEclipseEnabled();
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isISCEnabled() {
        return getDelegate().isISCEnabled();
    }

    /**
     * Retrieves a delegate for this service. The delegate is located via the service manager only on
     * first access
     * 
     * @return a {@link com.ibm.wps.services.product.ProductService}
     */
    private synchronized ProductService getDelegate() {
        // Synchronized so concurrent first calls perform one lookup. A null lookup result is not
        // cached, so the next call looks up again.
        if (delegate == null)
            delegate = (ProductService) ServiceManager.getService(ProductService.class);
        return delegate;
    }
}
