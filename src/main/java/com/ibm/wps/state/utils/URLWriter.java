package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Map;

/**
 * Helper class generating URLs.
 * Most URL constructors accept a raw string, that is the caller has to do
 * escaping by himself. This class makes this task easy.
 *
 */
public class URLWriter implements com.ibm.wps.state.accessors.url.Constants {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(URLWriter.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * An encoder to apply to all parts of the URL.
	 * Usually represents UTF-8 encoding of the URL path.
	 */
	private final UrlEncoder encoder;

	/**
	 * Reference to a wrapped writer.
	 */
	private final Writer out;

	/**
	 * Without an explicit encoder, URLUTF8PathEncoder.SINGLETON is used for every encoded part.
	 */
	public URLWriter( Writer out ) {
		this( out, URLUTF8PathEncoder.SINGLETON );
	}
	/**
	 * Creates a wrapping writer instance to generate URLs.
	 * 
	 * @param out the wrapped writer to write generated URLs to.
	 * @param encoder usually UTF-8 encoding.
	 */
	public URLWriter( Writer out, UrlEncoder encoder ) {
		this.out = out;
		this.encoder = encoder;
	}

	/**
	 * Writes an encoded string to a wrapped output.
	 * 
	 * @param raw raw string to encode and output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	private void encode( String raw ) throws IOException {
		// raw must not be null: raw.length() is evaluated before the encoder is reached, so a null
		// part throws NullPointerException.
		encoder.write( out, raw, 0, raw.length() );
	}
	
	/**
	 * Writes a raw string to a wrapped output, without any encoding
	 * applied.
	 * 
	 * @param raw raw string to output unchanged.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	private void write( String raw ) throws IOException {
		
		// Output goes to the wrapped writer unchanged, so the caller must pass only text that is
		// already valid at its position in the URL.
		out.write( raw );
	}
	
	/**
	 * Writes a scheme.
	 * 
	 * @param scheme scheme to encode and output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeScheme( String scheme ) throws IOException {
		
		encode( scheme );
		// Only ":" follows the scheme here, unlike writeHttpScheme, which also writes "//".
		write( ":" );
	}

	/**
	 * Writes a scheme specific part.
	 * 
	 * @param schemeSpecificPart scheme to encode and output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeSchemeSpecificPart(
		String schemeSpecificPart ) throws IOException {
		
		encode( schemeSpecificPart );
	}

	/**
	 * Writes HTTP scheme for the given security mode.
	 * 
	 * @param secureMode <code>true<code> to output HTTPS scheme,
	 * <code>false</code> to output HTTP.
	 * 
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeHttpScheme( boolean secureMode )
		throws IOException {
		
        write( secureMode ? "https" : "http" );
        write( "://" );
	}


	/**
	 * Writes HTTP scheme.
	 * 
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeHttpScheme() throws IOException {
		
        write( "http" );
        write( "://" );
	}

	/**
	 * Writes HTTPS scheme.
	 * 
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeHttpsScheme() throws IOException {
		
        write( "https" );
        write( "://" );
	}
	
	/**
	 * Writes a host name.
	 * 
	 * @param hostname hosnam to output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeHost( String hostname ) throws IOException {

		// The host name is written without encoding.
		write( hostname );
	}

	/**
	 * Writes a host name and port.
	 * 
	 * @param hostname hosnam to output.
	 * @param port port to output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeHost( String hostname, int port ) throws IOException {
		
		write( hostname );
		write( ":" );
		// The port is printed in decimal as given, with no range check; host "h" with port 8080
		// writes "h:8080".
		write( Integer.toString( port ) );
	}
	
	/**
	 * Writes URI as a consistently encoded path segment.
	 * 
	 * @param uri uri to output as a path segment.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writePathSegment( URI uri ) throws IOException {
		
		// uri must be absolute: a relative URI has no scheme, and encode() then fails on null.
		// Scheme and scheme specific part are encoded separately, and the "/" between them is
		// written raw, so "urn:a:b" becomes "/urn/" followed by the encoded "a:b".
		write( "/" );
		encode( uri.getScheme() );
		write( "/" );
		encode( uri.getSchemeSpecificPart() );
	}
	
	/**
	 * Writes a path segment.
	 * 
	 * @param path segment to output as a path segment.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writePathSegment( String path ) throws IOException {

		write( "/" );
		// Each segment gets its own leading "/"; an empty segment still writes "/".
		encode(path);
	}
	
	/**
	 * Writes path segments.
	 * 
	 * @param path segments to output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writePathSegments( String [] path ) throws IOException {
	
		// The array must not be null. Segments are written in array order, so {"a","b"} gives
		// "/a/b" before encoding.
		for( String segment : path ) {

			writePathSegment(segment);
		}
	}

	/**
	 * Writes path parameters, name and value pairs, each as a <code>/name!value</code> segment.
	 *
	 * @param params names and values, alternating.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writePathParameters( String [] params ) throws IOException {

		for( int i = 0; i + 1 < params.length; i += 2 ) {
			write( "/" );
			encode( params[i] );
			write( "!" );
			encode( params[i + 1] );
		}
	}

	/**
	 * Writes path raw path.
	 * 
	 * @param path raw path to output.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeRawPath( String path ) throws IOException {
		
		// Written unencoded; the caller supplies any leading "/".
		write( path );
	}

	/**
	 * Writes HTTP URL query parameter name and value.
	 * "?" is output before the first parameter, and "&" before each
	 * subsequent parameter.
	 * 
	 * @param firstParameterTag "first parameter" indicator. 
	 * @param name parameter name.
	 * @param value parameter value.
	 * @return value to apply to the subsequent calls.
	 */
	public boolean writeQueryParam(
		boolean firstParameterTag, String name, String value )
		throws IOException {
	
		// A parameter whose name or value fails isStringNonEmpty is skipped entirely and the flag
		// comes back unchanged, so the next parameter that is written still starts with "?".
		if( StringUtils.isStringNonEmpty( name ) &&
			StringUtils.isStringNonEmpty( value ) ) {
			
			write(
				firstParameterTag ?
					"?" : "&" );
	
			encode(name);
			write( "=" );
			encode( value );
			
			// Once anything has been written, every later parameter is prefixed with "&". Example:
			// (true,"a","1") then (false,"b","2") writes "?a=1&b=2".
			firstParameterTag = false;
		}
		
		return firstParameterTag;
	}

	/**
	 * Writes HTTP URL query parameter name and value array.
	 * "?" is output before the first parameter, and "&" before each
	 * subsequent parameter.
	 * 
	 * @param firstParameterTag "first parameter" indicator. 
	 * @param name parameter name.
	 * @param values parameter values.
	 * @return value to apply to the subsequent calls.
	 */
	public boolean writeQueryParam(
		boolean firstParameterTag, String name, String[] values )
		throws IOException {
		
		if( StringUtils.isStringNonEmpty( name ) &&
			values != null && values.length > 0 ) {
			
			// The name is repeated for each value: "a" with {"1","2"} writes "?a=1&a=2". Null or
			// empty values are skipped one by one.
			for( String value : values ) {
				
				firstParameterTag = writeQueryParam(
					firstParameterTag, name, value );
			}
		}
		
		return firstParameterTag;
	}

	/**
	 * Writes HTTP URL query parameters.
	 * "?" is output before the first parameter, and "&" before each
	 * subsequent parameter.
	 * 
	 * @param firstParameterTag "first parameter" indicator. 
	 * @param parameters parameters.
	 * @return value to apply to the subsequent calls.
	 */
	public boolean writeQueryParams(
		boolean firstParameterTag, Map<String,String[]> parameters)
		throws IOException {

		// parameters must not be null. Parameters appear in the map's iteration order.
		if ( ! parameters.isEmpty() ) {

			for( Map.Entry<String,String[]> next : parameters.entrySet() ) {
				
				firstParameterTag =  writeQueryParam(
					firstParameterTag, next.getKey(), next.getValue() );
			}
		}
		
		return firstParameterTag;
	}

	/**
	 * Writes fragment.
	 * 
	 * @param fragment URL fragment.
	 * @throws IOException if thrown by the wrapped writer.
	 */
	public void writeFragment( String fragment ) throws IOException {
		
		// "#" is written raw; only the fragment text is encoded.
		write( "#" );
		encode( fragment );
	}
}
