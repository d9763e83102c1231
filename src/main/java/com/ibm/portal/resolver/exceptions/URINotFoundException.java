/*
 * Reports that nothing was found for a URI. The URI is both the entity handed to the superclass
 * chain and the Addressable address, which carries no parameters.
 */
package com.ibm.portal.resolver.exceptions;

import com.ibm.portal.resolver.data.Addressable;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

public class URINotFoundException extends ResourceNotFoundException implements Addressable {

	private static final String COPYRIGHT = "Copyright notice";
	private static final long serialVersionUID = 1L;

	protected final URI uri;

    public URINotFoundException(URI uri) {
        super();
        this.uri = uri;
    }

    public URINotFoundException(URI uri, Throwable cause) {
        super(cause);
        this.uri = uri;
    }

    @Override
    protected Object getEntity() {
        return uri;
    }

    /**
     * Returns an immutable empty map, so callers cannot add parameters to it.
     */
    public Map<String, String[]> getParameters() {
        return Collections.emptyMap();
    }

    public URI getURI() {
        return uri;
    }
}
