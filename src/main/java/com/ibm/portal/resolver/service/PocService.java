package com.ibm.portal.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.accessors.ContextAccessor;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.URIParser;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * PoC resolution service interface.
 * <p>
 * The service provides high-level methods to access the PoC resolution API. The service is expected to be instantiated from a persistent
 * <code>PocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 *
 */
public interface PocService extends PocURIFactory, Disposable {
	/**
	 * Create a context to be used for resolution.
	 * <p>
	 * The returned context should not be employed in the runtime for <code>
	 * resolve</code> methods. They are no supposed to be employed in the runtime due to their creation cost.
	 * <p>
	 * Apart from the service, the only way to create a context it to use Poc Service Home which provides then <code>newURI</code> methods for all types of supported context URIs.
	 * <p>
	 * The method is intended primarily for testing of the service.
	 *
	 * @return Context object.
	 * @deprecated blocks the access to the state stores
	 */
	@Deprecated
	Context createContext();

	/**
	 * Create an instance of Context URI holding a reference to the Resource Context.
	 *
	 * @param path Relative interpretation of the path.
	 * @return New context URI.
	 * @throws URISyntaxException The string cannot be parsed to particular type of context URI.
	 * @throws IOException Exception thrown if the path cannot be resolved relatively to the specified context.
	 */	
	@Override
	URI createURI(String path) throws URISyntaxException, IOException;

	/**
	 * Create an instance of Context URI using a base URL.
	 *
	 * @param base Base URL defining the scheme.
	 * @param path Relative interpretation of the path.
	 * @return New context URI.
	 * @throws URISyntaxException The string cannot be parsed to particular type of context URI.
	 */	
	@Override
	URI createURI(String base, String path) throws URISyntaxException;

	/**
	 * Create an instance of Context URI from an existing URI.
	 *
	 * @param uri URI to clone. Any scheme will be supported.
	 * @return New context URI.
	 */	
	@Override
	URI createURI(URI uri);

	/**
	 * Creates a new XMLReader that can be boud to the resolver. The main goal of the method is to provide an XMLReader that can be employed to implement XML caches.
	 *
	 * @param xsd Set if XML data should be upgraded (if required) and validated against their respective XSDs.
	 * @return New XML reader.
	 * @throws SAXException
	 */
	ContentHandlerURIParser createXMLReader(Boolean xsd) throws SAXException;

	/**
	 * @return Digest context of the service.
	 */
	DigestContext getContext();

	/**
	 * @return Context accessor instance. The context accessor interface provides
	 * information about resolution of contexts.
	 */
	ContextAccessor getContextAccessor();

	/**
	 * Helper convenience method to expose the functionality of the lookup service.
	 *
	 * @return LookupService.
	 * @deprecated blocks the access to the state stores
	 */
	@Deprecated
	LookupService getLookupService();

	/**
	 * Returns a parser for context URIs. The xsd flag means the same as in createXMLReader: when
	 * set, XML data is upgraded if required and validated against its XSDs. The parameter is a
	 * boxed Boolean, so null can be passed, and its meaning is left to the implementation.
	 */
	URIParser getURIParser(Boolean xsd);

	/**
	 * Returns the PocURLFactory to be used for creating URL values.
	 * @return URL factory.
	 */
	PocURLFactory getURLFactory();

	/**
	 * Resolves content for a request. The request must contain all the data required by the resolution process.
	 * <p>
	 * <em>Optimization note</em>: if there are no restrictions added, the only build context is to be resolved. Any references inside the content, links to previously, already loaded content model files (e.g., XSL-T stylesheets) should be resolved by retrieving a cached copy.
	 *
	 * @param render Request container to store the response object data.
	 * @param uri Context URI.
	 * @param method Method type given by HTTP request.
	 * @param data Parameters passed to the action
	 * @return <code>true</code> if the request was handled; <code>false</code> if the request could not be handled.
	 * @throws ResolutionException
	 * @throws StateException
	 */
	boolean resolve(StateHolderController render, URI uri, String method, Map<String, String[]> data) throws ResolutionException, StateException;
}
