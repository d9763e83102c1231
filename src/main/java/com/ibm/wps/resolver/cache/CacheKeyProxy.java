/*
 * Serializes a CacheKey as its URI string, parameter map, mode and digest, in that order, and
 * rebuilds an UnmodifiableCacheKey when read. readResolve then replaces the proxy with the rebuilt
 * key, so readers of the stream receive a key object rather than the proxy. The Externalizable
 * methods and the private serialization hooks share the same read and write helpers, so both
 * produce the same format.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.util.StringUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class CacheKeyProxy implements Serializable, Externalizable {

	private static final long serialVersionUID = 0x46;
	/**
	 * Transient because the key is written field by field through the helpers below, not by
	 * default serialization.
	 */
	private transient CacheKey key;

	/**
	 * @param input
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private static final UnmodifiableCacheKey readKey(ObjectInput input)
		throws IOException, ClassNotFoundException
	{
		try {
			// The read order must mirror the write order in write(ObjectOutput, CacheKey): URI,
			// parameters, mode, digest.
			URI uri = CacheKeyProxy.readURI(input);
			UnmodifiableMap<String, String[]> map = CacheKeyProxy.readMap(input);
			String mode = CacheKeyProxy.readString(input);
			String digest = CacheKeyProxy.readString(input);
			return new UnmodifiableCacheKey(uri, mode, map, digest);
		} catch(URISyntaxException uriException) {
			// Rethrown as an IOException subtype so that a malformed URI fits the
			// IOException-based serialization signatures.
			throw new URISyntaxIOException(uriException);
		}
	}

	/**
	 * @param input
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private static final UnmodifiableMap<String, String[]> readMap(ObjectInput input)
		throws IOException, ClassNotFoundException
	{
		return MapHelper.readUnmodifiableMap(input);
	}
	
	/**
	 * @param input
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private static final String readString(ObjectInput input)
		throws IOException, ClassNotFoundException
	{
		assert input!=null;
		// Interned, so the same mode or digest string from many deserialized keys can share one
		// instance.
		return StringUtils.intern((String) input.readObject());
	}

	/**
	 * @param input
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws URISyntaxException 
	 */
	private static final URI readURI(ObjectInput input)
		throws IOException, ClassNotFoundException, URISyntaxException
	{
		String string = CacheKeyProxy.readString(input);
		return
			StringUtils.isStringNonEmpty(string) ?
				new URI(string) : null;
	}

	/**
	 * @param output
	 * @param key
	 * @throws IOException
	 */
	private static final void write(ObjectOutput output, CacheKey key)
		throws IOException
	{
		assert output!=null;
		assert key!=null;
		// The write order defines the stream format; readKey depends on it.
		CacheKeyProxy.write(output, key.getURI());
		CacheKeyProxy.write(output, key.getParameters());
		CacheKeyProxy.write(output, key.getMode());
		CacheKeyProxy.write(output, key.getDigest());
	}
	
	/**
	 * @param output
	 * @param map
	 * @throws IOException
	 */
	private static final void write(ObjectOutput output, Map<String, String[]> map)
		throws IOException
	{
		assert output!=null;
		MapHelper.write(output, map);
	}

	/**
	 * @param output
	 * @param string
	 * @throws IOException
	 */
	private static final void write(ObjectOutput output, String string) throws IOException {
		assert output!=null;
		// writeObject accepts null, so a key with no mode or digest still serializes.
		output.writeObject(string);
	}

	/**
	 * @param output
	 * @param uri
	 * @throws IOException
	 */
	private static final void write(ObjectOutput output, URI uri)
		throws IOException
	{
		assert output!=null;
		assert uri!=null;
		// The URI is stored as its string form and parsed again by readURI.
		CacheKeyProxy.write(output, uri.toString());
	}

	/**
	 * Used only by <code>Externalizable</code> interface at runtime.
	 */
	public CacheKeyProxy() {
		// does nothing
	}

	public CacheKeyProxy(CacheKey key) {
		this.key = key;
	}

	/** 
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput input)
		throws IOException, ClassNotFoundException
	{
		this.key = CacheKeyProxy.readKey(input);
	}

	private void readObject(ObjectInputStream input)
		throws IOException, ClassNotFoundException
	{
		this.key = CacheKeyProxy.readKey(input);
	}

	/**
	 * Returns the rebuilt key in place of this proxy.
	 */
	private java.lang.Object readResolve() throws ObjectStreamException {
		return this.key;
	}

	/** 
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput output) throws IOException {
		CacheKeyProxy.write(output, this.key);
	}

	private void writeObject(ObjectOutputStream output) throws IOException {
		CacheKeyProxy.write(output, this.key);
	}

}
