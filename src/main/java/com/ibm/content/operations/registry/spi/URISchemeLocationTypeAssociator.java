package com.ibm.content.operations.registry.spi;

/**
 * Registered for URI schemes: associates the URIs of those schemes with content location types.
 */
public interface URISchemeLocationTypeAssociator {
}
