package com.ibm.portal.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Content data source interface with the capabilities that are necessary to
 * serve a content data source within a servlet environment.
 * <p>
 */
public interface ServletDataSource extends DataSource {
		
	/**
	 * The content repository context of the servlet context that has been built
	 * out of the entire context information of the request that has been passed 
	 * to this data source.
	 */
	public Context getContext();
	
	/**
	 * Serves this data source into the given servlet request and response pair. Failures reach the
	 * caller as ServletException or IOException.
	 */
	public void service(ServletRequest srq, ServletResponse srp) throws ServletException, IOException;

}
