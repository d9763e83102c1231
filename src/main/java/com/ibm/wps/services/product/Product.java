/*
 * Static front for product information: each of its four methods passes its call unchanged to one
 * ProductService from the ServiceManager, so callers need no service lookup of their own.
 */
package com.ibm.wps.services.product;

import com.ibm.wps.services.ServiceManager;

public class Product {
    public static String getParameter(String key) {
        return pService.getParameter(key);
    }

    public static String getFamilyName() {
        return pService.getFamilyName();
    }

    public static boolean isEclipseEnabled() {
        return pService.isEclipseEnabled();
    }

    public static boolean isISCEnabled() {
        return pService.isISCEnabled();
    }

    /**
     * The service is looked up once, when Product is loaded.
     */
    private static final ProductService pService = (ProductService) ServiceManager.getService(
            ProductService.class);

}
