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
     * The qualified name lets this initializer read productServiceClass, which is declared below.
     * The field is still null at this point, so the class is always loaded by name and cached
     * first. The service is looked up once, when Product is loaded.
     */
    private static final ProductService pService = (ProductService) ServiceManager.getService(
            Product.productServiceClass == null ? (Product.productServiceClass = loadClass("com.ibm.wps.services.product.ProductService"))
                    : Product.productServiceClass);
    static Class productServiceClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Rethrown as an Error so the static initializer above needs no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
