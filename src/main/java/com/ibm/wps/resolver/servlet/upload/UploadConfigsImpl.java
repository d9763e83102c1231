/*
 * Maps HTTP method names to upload configs and is filled at construction with the POST, PUT and
 * DELETE configs. Lookups match the method string exactly as a map key, so "post" does not find
 * the POST config. A method with no entry makes contains return false and get return null. A debug
 * dump exposes the map, and deserialization resolves to the shared instance.
 */
package com.ibm.wps.resolver.servlet.upload;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provides configuration for upload.
 * 
 */
public class UploadConfigsImpl implements UploadConfigs, Serializable,
		DebugParser {

	/**
	 * The copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * Building this touches the three configs' SINGLETON fields, which triggers their class
	 * initialization first.
	 */
	public static final UploadConfigs SINGLETON = new UploadConfigsImpl();

	protected final Map<String, UploadConfig> configs = Collections
			.newHashMap();

	protected UploadConfigsImpl() {
		super();
		add(CreateUploadConfig.SINGLETON);
		add(UpdateUploadConfig.SINGLETON);
		add(DeleteUploadConfig.SINGLETON);
	}

	/**
	 * Keyed by getMethod(), so a later config with the same method name replaces the earlier one.
	 */
	protected final void add(UploadConfig pUploadConfig) {
		this.configs.put(pUploadConfig.getMethod(), pUploadConfig);
	}

	@Override
	public boolean contains(String pMethodName) {
		return this.configs.containsKey(pMethodName);
	}

	@Override
	public UploadConfig get(String pMethodName) {
		// Returns null for a method name that was never added, for example "GET".
		return this.configs.get(pMethodName);
	}

	/**
	 * The dump writes the whole configs map under the name "configs" and ignores the object passed
	 * in.
	 */
	public XMLReader getDumpReader(Map parameters) {
		return new DebugParserBase(this, parameters) {

			public void dump(Object object) throws SAXException, IOException {
				dumpObject("configs", UploadConfigsImpl.this.configs);
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<UploadConfig> iterator() {
		// Iterates the map's values, so the order is whatever the map gives and may differ from
		// the order of the add calls.
		return this.configs.values().iterator();
	}

	/**
	 * Replaces any deserialized copy with the shared instance.
	 */
	private Object readResolve() throws ObjectStreamException {
		return SINGLETON;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

	/**
	 * Writes none of this class's own fields, since readResolve discards the copy anyway.
	 */
	private void writeObject(ObjectOutputStream pStream) throws IOException {
	}

}
