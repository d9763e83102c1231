package com.ibm.portal.resolver.portlet;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactory;

import java.io.IOException;

/**
 * Portlet specific factory to access resources.
 * <p>
 * The factory should serve resources only from the same context as invoking request, e.g.
 * inside a servlet context.
 * 
 * 
 */
public interface ResourceDataSourceFactory extends DataSourceFactory {
	/**
	 * Creates a new data source from a resource.
	 * 
	 * @param path
	 *            Path name of the resource.
	 * @param request
	 *            State request.
	 * @return New data source or <code>null</code> if the resource cannot be accessed.
	 * @throws IOException
	 */
	DataSource newSource(String path, RenderEventRequest request) throws IOException;
}
