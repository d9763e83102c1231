package com.ibm.wps.wsrp.consumer.security;

import java.io.Reader;
import java.io.Writer;

/**
 * A factory class for getting a Writer that will filter
 * URLs from the Producer portlet as they are written out
 * to the user.  This could enable encryption of URL
 * parameters mapped to the portlet their intended
 * Producer portlet.  
 *
 */

public interface WSRPResourceURLFilterFactory
{
	/**
	 * A reader and writer from one factory must agree on the Digest and its nounce. UrlReader
	 * accepts only a digest computed the way UrlWriter computed it.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Gets a <code>Writer<code> that knows how to filter the URL given out by
	 * the Producer portlet at runtime. This will typically, be a chain of 
	 * <code>Filter</code>s.
	 * It is assumed that the caler of this method with keep the reference 
	 * to this writer and call <code>close()<code> on this. This method is not 
	 * expected to do any buffering. Instead, the output is expected to be 
	 * a bufferred file writer that is passed in to the factory.
	 * @param writer standard java.io.Writer for URL output.
	 * @return wps writer for probrocting URL output.
	 */
	public Writer getUrlFilterWriter(Writer writer);
	
	/**
	 * Command to get the reader that will be used to filter. If the writer was 
	 * used before for URL rewriting the same <code>Digest</code> should be used
	 * to extract the nounce and the digest information.
	 * @param reader standard java.io.Reader for Request parameter processing
	 * @return filterreader for processing wps request parameters.
	 */
	public Reader getUrlFilterReader(Reader reader);
}
