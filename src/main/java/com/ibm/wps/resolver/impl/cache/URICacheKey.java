/*
 * Declares a cloneable key that exposes a scheme string, with clone narrowed from Object's return
 * type.
 */
package com.ibm.wps.resolver.impl.cache;

public interface URICacheKey extends Cloneable {
    URICacheKey clone();

    String getScheme();
}
