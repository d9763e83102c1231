/*
 * Gives cache values equality over four parts: key, digest, weaker digests and stronger digests.
 * hashCode folds the same four parts, so equal values hash alike. Subclasses supply the accessors
 * and clone.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.util.Hash;

/**
 * A base class for a value that can be used by the cache.
 * It contains the body of <code>equals</code> and enforces
 * the use of <code>clone</code>.
 */
public abstract class AbstractDigestCacheValue implements DigestCacheValue 
{
	public AbstractDigestCacheValue() 
	{	
		super();
	}
	public abstract DigestCacheValue clone();
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		else
		if(obj instanceof DigestCacheValue)
		{
			DigestCacheValue value = (DigestCacheValue) obj;
			
			return 
			(
				Algorithm.equal(value.getKey(),  getKey()) &&
				Algorithm.equal(value.getDigest(), getDigest()) &&
				Algorithm.equal(value.getWeakerDigests(), getWeakerDigests()) &&
				Algorithm.equal(value.getStrongerDigests(), getStrongerDigests())
			);
		}
		else
		return false;
	}
	public int hashCode()
	{
		// Starts from the seed Hash.hash() and folds in the weaker digests, then the stronger
		// digests, then the key, then the digest. The order differs from equals, but the parts are
		// the same.
		return 
			Hash.hash
			(
				Hash.hash
				(
					Hash.hash
					(
						Hash.hash(Hash.hash(), getWeakerDigests()),
						getStrongerDigests()
					),
					getKey()
				),
				getDigest()
			);
	}
	public String toString()
	{
		final StringBuilder buffer = new StringBuilder();
		buffer.append("[").append(getKey().toString()).append(", ").append(getDigest()).append(", ").append(getWeakerDigests().toString()).append(", ").append(getStrongerDigests().toString()).append("]");
		// The result is interned, so equal strings from different values share one instance.
		return buffer.toString().intern();
	}
}
