package com.ibm.portal.resolver.service;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Interface of a PoC resolution service for portlet rendering.
 * <p>
 * The service provides methods to access resolution API from within a portlet context. 
 * The service is expected to be instantiated from a persistent <code>PortletPocServiceHome</code> object.
 * <p>
 * The operation of the service can be enclosed inside a service scope. It is up to a service implementation to define what does it exactly mean. However, the service should handle correctly the life cycle contract ({@link Disposable}).
 *
 * @see PortletPocServiceHome
 * @see PortletPocServiceHome#getPortletPocService(javax.portlet.PortletRequest, javax.portlet.PortletResponse)
 *
 * 
 */
public interface PortletPocService extends PocService, Identifiable {
	/**
	 * Type of the scope of the <code>createPortletURI</code> methods.
	 * <p>
	 * If a Portlet Definition scope used, the produced URI will address the same portlet with any PLA entity. If Portlet Entity scope is used, the URI
	 * would be related only to the currently serving Portlet Entity. In other words, it would be imposible to invoke action with the id from another
	 * portlet.
	 * 
	 *
	 */
	public enum URI_SCOPE {
		/** The page level (parent) portlet */
		PORTLET_DEFINITION,

		/** The portlet entity level */
		PORTLET_ENTITY,

		/** The specific portlet window level */
		PORTLET_WINDOW,

		/** Main servlet representin the application */
		SERVLET_DEFINITION,
	};

    /**
     * Helper method to create resolution service compliant URI.
     *
     * @param scope Scope of the created URI.
     * @param uri URI to clone. Any scheme will be supported.
     * @return New context URI
     * @throws URISyntaxException The string cannot be parsed to particular type of context URI.
     * @throws IOException Exception thrown if the path cannot be resolved relatively to the specified context.
     */
    public URI createPortletURI(URI_SCOPE scope, URI uri) throws URISyntaxException, IOException;

	/**
	 * Resolves a particular scheme ID to portlet ID.
	 * 
	 * @param uri URI to resolve.
	 * @return Object ID decoupled from the Id parameter. Can be <code>null</code>.
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws SerializationException
	 */
	public PortletURI decodePortletURI(URI uri) throws SerializationException, URISyntaxException, IOException;

    /**
     * @return ObjectID representing this instance of the service.
     */
    public ObjectID getObjectID();
}
