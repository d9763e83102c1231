package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;

import java.net.URI;
import java.util.Map;

/**
 * A data sink whose address, parameters and context are set by its maker. {@link #dispose()} sets
 * them back so that the object can be used again.
 */
public class DefaultDataSink implements DataSink {

	private URI uri;

	private Map<String, String[]> parameters;

	private Context context;

	public void dispose() {
		this.uri = null;
		this.parameters = null;
		this.context = null;
	}

	public URI getURI() {
		return this.uri;
	}

	protected void setURI(final URI aURI) {
		this.uri = aURI;
	}

	public Map<String, String[]> getParameters() {
		return this.parameters;
	}

	protected void setParameters(final Map<String, String[]> aParameters) {
		this.parameters = aParameters;
	}

	public Context getContext() {
		return this.context;
	}

	protected void setContext(final Context aContext) {
		this.context = aContext;
	}
}
