/*
 * Checked exception with no message; because it is a MalformedURLException, existing URL error
 * handlers also catch it.
 */
package com.ibm.wps.resolver.mashup.huffman;

import java.net.MalformedURLException;

public class HuffmanException extends MalformedURLException
{
	private static final long serialVersionUID = 6103L;
	
	public HuffmanException()
	{
		super();
	}
}
