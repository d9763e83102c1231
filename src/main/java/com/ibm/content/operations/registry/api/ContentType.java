package com.ibm.content.operations.registry.api;

/**
 * A content type known to the {@link ContentTypeRegistry}.
 */
public interface ContentType {
}
