/*
 * Key variant whose raw scheme-specific part is CharData, and whose clone returns a
 * URICacheKeyString instead.
 */
package com.ibm.wps.resolver.impl.cache;

import com.ibm.wps.state.utils.CharData;

public interface URICacheKeyChar extends URICacheKey {
    URICacheKeyString clone();

    CharData getRawSchemeSpecificPart();
}
