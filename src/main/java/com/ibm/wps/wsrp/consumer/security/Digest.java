package com.ibm.wps.wsrp.consumer.security;

/**
 * A digest computed together with a nounce, used to protect the
 * integrity of URLs and forms.
 */
public interface Digest
{
	/**
	 * Interface fields are implicitly public static final. UrlWriter and UrlReader both use
	 * getNounce, so the writer and reader sides must use matching nounces or their digests differ.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Called from <code>UrlWriter</code> or <code>UrlReader</code> to extract
	 * the nounce that is written into the digested stream.
	 * @return nounce - The nounce that will be used for computing the digest. 
	 */
	public String getNounce();
	
	/**
	 * Called from <code>DigestOutputStream</code> to calculate
	 * the digest for the given input. 
	 * @param input byte[] from which to generate the hash.
	 * @return byte[] the digest for the computed hash.
	 */
	public byte[] digest(byte[] input);
}
