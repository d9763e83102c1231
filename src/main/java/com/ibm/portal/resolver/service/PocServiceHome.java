package com.ibm.portal.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.cache.CacheFactory;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.xml.ContentHandlerURIParserFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.PooledTransformerFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.Filter;

/**
 * Interface of a home object of a PoC resolution service.
 * <p>
 * The Home instance is persistent, i.e., it is a replacement of the servlet and portlet context.
 * It will provide the data repository, possibly shared by all servlets and portlets in the application
 * and will be also the link to the server itself.
 * <p>
 * All services and administration methods are invoked on the home object.
 * <p>
 * Home objects should be created in a controlled environment, they should not be created by other
 * services. This will ensure all requirements for a persistent, large scope instance behavior.
 * <p>
 * Typical way to obtain a home to to look it up via JNDI, using the <code>JNDI_NAME</code> of the respective home interface.
 *
 *
 */
public interface PocServiceHome extends PooledTransformerFactory, PocURIFactory, ContentHandlerURIParserFactory, CacheFactory {
	/**
	 * Definitions for filter types
	 *
	 */
	public enum FilterType {
		/**
		 * A filter to handle deflate output encoding.
		 */
		FILTER_DEFLATE,

		/**
		 *  A filter to handle logging of requests.
		 */
		FILTER_LOGGING,

		/**
		 *  A filter to handle portal resources. USE WITH CAUTION.
		 */
		FILTER_PORTAL
	}

    /**
     * Create an instance of Context URI holding a reference to the Resource Context.
     *
     * @param path Relative interpretation of the path.
     * @return New context URI.
     * @throws URISyntaxException The string cannot be parsed to particular type of context URI.
     * @throws IOException Exception thrown if the path cannot be resolved relatively to the specified context.
     */	
	@Override
	public URI createURI(String path) throws URISyntaxException, IOException;

	 /**
     * Create an instance of Context URI using a base URL.
     *
     * @param base Base URL defining the scheme.
     * @param path Relative interpretation of the path.
     * @return New context URI.
     * @throws URISyntaxException The string cannot be parsed to particular type of context URI.
     */	
	@Override
	public URI createURI(String base, String path) throws URISyntaxException;

	 /**
     * Create an instance of Context URI from an existing URI.
     *
     * @param uri URI to clone. Any scheme will be supported.
     * @return New context URI.
     */	
	@Override
	public URI createURI(URI uri);

	/**
	 * @return Context holding information about the runtime.
	 */
	Context getContext();
	
	/**
	 * @return Data sink factory to store cache elements.
	 */
	DataSinkFactoryEx getDataSinkFactory();
	
	/**
	 * Returns the currently configured (revoke cache or not) of Data Source Factory
	 * @param revokeFactory if true, the Data Source Factory is configured to constantly 
	 * revoke its cache. Do not set this to true when used in a Filter. Filters 
	 * buffer the output of a servlet so content of files can change while the servlet
	 * is running and thus cause mixed content to reach the browser.   
	 * @return configured Data Source Factory 
	 */
	DataSourceFactoryEx getDataSourceFactory(Boolean revokeFactory);

	/**
	 * @return File type map instance.
	 */
	FileTypeMap getFileTypeMap();
	
	/**
	 * @return Identity templates, already transformed to the default <code>TRANSFORMER_CLASS</code>.
	 */
	PooledTemplates getIdentityTemplates();

	/**
	 * @return Mutable and not thread safe event listener that is the base of the data source factory.
	 */
	InvalidationEventListener getInvalidationEventListener();
	
	/**
	 * Helper convenience method to expose the functionality of the lookup service.
	 * 
	 * @return LookupService.
	 */
	LookupService getLookupService();	
	
	/**
	 * @return The object pool factory of the service
	 */
	ObjectPoolFactory getObjectPoolFactory();
	
	/**
	 * @return Resolution service home instance.
	 */
	ResolutionService getResolutionService();	

	/**
	 * Create a new common filter of the specified type. 
	 * 
	 * @param type Type of filter to create.
	 * @return Filter
	 */
	Filter newFilter(FilterType type);
}
