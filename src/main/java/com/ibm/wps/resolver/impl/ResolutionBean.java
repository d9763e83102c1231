package com.ibm.wps.resolver.impl;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * The ResolutionBean contains the {@link URI}s and parameters of a resolution.
 * 
 */
public class ResolutionBean implements IterableListModel<URI>, Addressable,
		DebugParser, Disposable, ParameterAccessorController, Cloneable {

	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Empty and immutable parameter map.
	 */
	protected static final Map<String, String[]> EMPTY_MAP = Collections.getEmptyMap();

	/**
	 * Validate the input parameter.
	 * 
	 * @param param
	 * @return true if the input parameter is valid.
	 */
	protected static final boolean isValid(final String param) {
		return param != null && param.length() > 0;
	}

	/**
	 * The parameter map (using arrays for the values).
	 * 
	 */
	private Map<String, String[]> params = EMPTY_MAP;

	/**
	 * The most recently added URI.
	 * 
	 */
	private URI pocURI;

	/**
	 * The collection of pocURIs.
	 * 
	 */
	private final List<URI> pocURIs = Collections.newList();

	/**
	 * Default constructor.
	 * 
	 */
	public ResolutionBean() {
		super();
	}

	/**
	 * Copy constructor.
	 * 
	 * @param that The ResolutionBean to copy from.
	 */
	protected ResolutionBean(final ResolutionBean that) {
		super();
		this.pocURI = that.pocURI;
		// The URI list is copied into this bean's own list, so adding URIs to one bean later does
		// not change the other.
		this.pocURIs.addAll(that.pocURIs);
		// The source's map is copied only when it has entries, so an empty source leaves this bean
		// on the shared EMPTY_MAP. The copy is shallow: both beans share the same String[] value
		// arrays.
		if (!that.params.isEmpty()) {
			this.params = Collections.newHashMap();
			this.params.putAll(that.params);
		}
	}

	/**
	 * Adds a parameter to the parameter map.
	 * 
	 * @param name
	 * @param value
	 */
	public void addParameter(final String name, final String value) {
		Parameters.addParameter(name, value, getParameterMapController());
	}

	/**
	 * Adds a list of parameter values to the parameter map.
	 * 
	 * @param name
	 * @param values
	 */
	public void addParameters(final String name, final String[] values) {
		Parameters.addParameters(name, values, getParameterMapController());
	}

	/**
	 * Adds a URI to the list. Calling this method causes the pocURI field to
	 * be set to the given URI.
	 * 
	 * @param uri the URI to add.
	 */
	public void addPocURI(final URI uri) {
		this.pocURI = uri;
		this.pocURIs.add(uri);
	}

	/**
	 * Adds a list of URIs to the list. The last URI in the list becomes the
	 * pocURI.
	 * 
	 * @param uris a list of URIs.
	 */
	public void addPocURIs(final List<URI> uris) {
		if (uris != null && !uris.isEmpty()) {
			this.pocURIs.addAll(uris);
			// The last element becomes pocURI, even if it is null. A null or empty list leaves
			// both the list and pocURI unchanged.
			this.pocURI = uris.get(uris.size() - 1);
		}
	}

	/**
	 * Adds an array of URIs to the list. The last URI in the array becomes the
	 * pocURI.
	 * 
	 * @param uris an array of URIs.
	 */
	public void addPocURIs(final URI[] uris) {
		if (uris != null && uris.length > 0) {
			// Each element goes through addPocURI, so the last one ends up as pocURI, matching the
			// List overload.
			for (final URI uri : uris) {
				addPocURI(uri);
			}
		}
	}

	/**
	 * Clears the ResolutionBean, preparing an instance for reuse if needed.
	 */
	public void clear() {
		internalClear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public ResolutionBean clone() {
		return new ResolutionBean(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose() {
		internalClear();
	}

	public XMLReader getDumpReader(final Map options) {
		return new DebugParserBase(this, options) {

			public void dump(final Object options) throws SAXException,
					IOException {
				dumpObject("pocURI", getPocURI());
				dumpList("pocURIs", getPocURIs());
				dumpMap("parameterMap", getParameterMap());
			}
		};
	}

	public String getParameter(final String name) {
		return Parameters.getParameter(name, getParameterMap());
	}

	public String getParameter(final String name, final String defaultValue) {
		return Parameters.getParameter(name, getParameterMap(), defaultValue);
	}

	/**
	 * May return the shared EMPTY_MAP; write through getParameterMapController instead.
	 */
	public Map<String, String[]> getParameterMap() {
		return this.params;
	}

	/**
	 * Returns a modifiable parameter map, replacing the shared empty map on
	 * first use.
	 * 
	 * @return the modifiable parameter map.
	 */
	public Map<String, String[]> getParameterMapController() {
		// Identity check against the shared empty map, which is documented as immutable. It is
		// swapped for a private HashMap before any write, so all writes must go through this
		// method.
		if (this.params == EMPTY_MAP) {
			this.params = Collections.newHashMap();
		}
		return this.params;
	}

	public Map<String, String[]> getParameters() {
		return this.getParameterMap();
	}

	public String[] getParameters(final String name) {
		return Parameters.getParameters(name, this.getParameterMap());
	}

	public String[] getParameters(final String name,
			final String[] defaultValues) {
		return Parameters.getParameters(name, this.getParameterMap(),
				defaultValues);
	}

	/**
	 * Returns the most recently added URI.
	 * 
	 * @return the most recently added URI.
	 */
	public URI getPocURI() {
		return this.pocURI;
	}

	/**
	 * Returns the collection of URIs in the order they were added.
	 * 
	 * @return the collection of URIs.
	 */
	public List<URI> getPocURIs() {
		return this.pocURIs;
	}

	public URI getURI() {
		return getPocURI();
	}

	// Clears internal data structures for reuse.
	private final void internalClear() {
		this.pocURIs.clear();
		this.pocURI = null;
		// Skips clear() when the map is empty, so the shared EMPTY_MAP is never cleared. A HashMap
		// created earlier stays in place, emptied, and is not reset to EMPTY_MAP.
		if (!this.params.isEmpty()) {
			this.params.clear();
		}
	}

	public boolean isEmpty() {
		return !isValid();
	}

	/**
	 * Checks whether the ResolutionBean instance contains an absolute pocURI
	 * and a parameter map.
	 * 
	 * @return true if the ResolutionBean instance is valid (i.e., it contains an
	 * absolute pocURI and a parameter map).
	 */
	protected boolean isValid() {
		final URI uri = getPocURI();
		// pocURI must be absolute. A relative URI such as "a/b" makes isEmpty() return true.
		// params is only ever EMPTY_MAP or a new HashMap, so it is never null here.
		return uri != null && this.params != null && uri.isAbsolute();
	}

	public Iterator<URI> iterator() {
		return this.pocURIs.iterator();
	}

	public void putAll(final Map<String, String[]> params) {
		if (params != null && !params.isEmpty()) {
			getParameterMapController().putAll(params);
		}
	}

	public void remove(final String name) {
		// On an empty map there is nothing to remove, and no new map is created just for the
		// removal.
		if (!this.params.isEmpty()) {
			getParameterMapController().remove(name);
		}
	}

	public String[] removeParameter(final String name) {
		String[] result = null;
		// Returns null when the map is empty; otherwise it returns whatever
		// Parameters.removeParameter gives back.
		if (!this.params.isEmpty()) {
			result = Parameters.removeParameter(name,
					getParameterMapController());
		}
		return result;
	}

	public void setAddressable(final Addressable addressable)
			throws URISyntaxException {
		// The URI is added before the parameters. The addressable's parameters are merged,
		// overwriting same-named entries.
		this.addPocURI(addressable.getURI());
		this.putAll(addressable.getParameters());
	}

	public void setParameter(final String name, final String value) {
		Parameters.setParameter(name, value, getParameterMapController());
	}

	public void setParameters(final String name, final String[] values) {
		Parameters.setParameters(name, values, getParameterMapController());
	}

	public String toString() {
		return Helper.toString(this);
	}
}
