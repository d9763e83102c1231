/*
 * Adds no members to EventRequest; RenderEventListener and ResourceDataSourceFactory accept this
 * type.
 */
package com.ibm.portal.resolver.portlet;

public interface RenderEventRequest extends EventRequest {
}
