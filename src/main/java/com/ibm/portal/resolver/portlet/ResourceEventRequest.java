/*
 * Adds no members to EventRequest; only its type distinguishes it.
 */
package com.ibm.portal.resolver.portlet;

public interface ResourceEventRequest extends EventRequest {	
}
