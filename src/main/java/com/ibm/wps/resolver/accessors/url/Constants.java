/*
 * Merges four constant interfaces into one, so implementing it inherits all their constants.
 */
package com.ibm.wps.resolver.accessors.url;

public interface Constants
    extends com.ibm.wps.state.accessors.url.Constants,
            com.ibm.portal.resolver.Constants,
            com.ibm.portal.state.Constants,
            com.ibm.wps.resolver.tags.Constants
{
}
