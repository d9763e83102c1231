/*
 * Narrower subtype with no message, which handlers for HuffmanException or MalformedURLException
 * also catch.
 */
package com.ibm.wps.resolver.mashup.huffman;

public class MissingTokenException extends HuffmanException
{

	private static final long serialVersionUID = 6103L;

	public MissingTokenException()
	{
		super();
	}

}
