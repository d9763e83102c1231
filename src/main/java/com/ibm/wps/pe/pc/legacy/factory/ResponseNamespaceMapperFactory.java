/*
 * Factory interface that supplies a ResponseNamespaceMapper instance to its callers.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.pc.util.ResponseNamespaceMapper;

public interface ResponseNamespaceMapperFactory {

	public ResponseNamespaceMapper getResponseNamespaceMapper();
}
