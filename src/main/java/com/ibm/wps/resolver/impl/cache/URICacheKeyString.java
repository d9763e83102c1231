/*
 * Key variant whose raw scheme-specific part is a String, and whose clone returns the same type.
 */
package com.ibm.wps.resolver.impl.cache;

public interface URICacheKeyString extends URICacheKey {
    String getRawSchemeSpecificPart();

    URICacheKeyString clone();
}
