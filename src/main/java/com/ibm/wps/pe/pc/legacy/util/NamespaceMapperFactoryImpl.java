package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.pe.pc.legacy.factory.NamespaceMapperFactory;
import com.ibm.wps.pe.pc.legacy.factory.ResponseNamespaceMapperFactory;
import com.ibm.wps.pe.pc.util.ResponseNamespaceMapper;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * Factory implementation for the namespace mapper.
 */
public class NamespaceMapperFactoryImpl
	implements NamespaceMapperFactory, org.apache.pluto.factory.NamespaceMapperFactory, ResponseNamespaceMapperFactory {
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

	private ServletConfig servletConfig;
	private NamespaceMapperImpl namespaceMapper;
	
	/**
	 * Initializes the factory and creates the namespace mapper.
	 * @param servletConfig  the servletConfig of the servlet
	 * @param initParameters  the initialization parameters
	 */
	public void init(ServletConfig servletConfig, Map initParameters) throws Exception {
		this.servletConfig = servletConfig;
		// One NamespaceMapperImpl instance backs all three getters, so legacy, Pluto and response
		// callers share a single mapper; it must therefore be assignable to all three mapper
		// types. Every getter returns null until init has run.
		this.namespaceMapper = new NamespaceMapperImpl();
		}

	/**
	 * Destroys the factory; nothing to release.
	 */
	public void destroy() throws Exception {
		}

	/**
	 * Get the legacy namespace mapper.
	 * @return the legacy namespace mapper.
	 */
	 public NamespaceMapper getLegacyNamespaceMapper(){
	 	return namespaceMapper;
	 }
	 
	/**
	 * Get the namespace mapper.
	 * @return the namespace mapper.
	 */
	 public org.apache.pluto.util.NamespaceMapper getNamespaceMapper(){
	 	return namespaceMapper;
	 }
	 
	/**
	 * Get the ResponseNamespaceMapper
	 * @return the response namespace mapper.
	 */
	 public ResponseNamespaceMapper getResponseNamespaceMapper() {
	 	
	 	return namespaceMapper;
	 }
}
