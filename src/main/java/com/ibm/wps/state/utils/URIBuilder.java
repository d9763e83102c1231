/*
 * Builds URI and href strings by plain concatenation, appending each argument as given. The
 * assemble methods join protocol, names and recipient with ':', and the longer forms add '@'
 * before a name. Each instance holds one query prefix, '?' + name + '=', built by
 * setIHrefUriParameter; uri2Href puts this prefix before the URI text and then appends
 * '&name=value' pairs. The static assembleUri variants need no instance, and only uri2Href reads
 * the stored prefix.
 */
package com.ibm.wps.state.utils;

import java.util.Iterator;
import java.util.Map;

public class URIBuilder
{
	private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String QM = "?";
	public static final String DEFAULT_HREF_URI_PARAMETER = "uri";
	private static final String SCHEME_SEPARATOR = ":";
	private static final String PARAM_CONCATENATION = "&";
	private static final String EQUALS = "=";
	private static final String AT = "@";
	/**
	 * Holds the full prefix, not the bare name; the default name gives "?uri=".
	 */
	private String iHrefUriParameter;

	public URIBuilder ()
	{
		super();
		this.setIHrefUriParameter(DEFAULT_HREF_URI_PARAMETER);
	}

	public URIBuilder (String uriAttributeInHrefParameterName)
	{
		this.setIHrefUriParameter(uriAttributeInHrefParameterName);
	}

	/**
	 * Produces the same output as the static preAssembleUri. For example, "p", "fs", "r" appends
	 * "p:fs:r" to the given buffer and returns that same buffer.
	 */
	private StringBuffer preAssembleURI ( StringBuffer sb, String protocol, String fsName,String recipient )
	{
		sb.append(protocol); sb.append(SCHEME_SEPARATOR);
		sb.append(fsName); sb.append(SCHEME_SEPARATOR);
		sb.append(recipient);
		return sb;
	}

	private static StringBuffer preAssembleUri ( StringBuffer sb, String protocol, String fsName,String recipient )
	{
		sb.append(protocol); sb.append(SCHEME_SEPARATOR);
		sb.append(fsName); sb.append(SCHEME_SEPARATOR);
		sb.append(recipient);
		return sb;
	}

	//TODO: review this method
	public String assembleURI( String protocol, String fsAndRecipient )
	{
		// Only one ':' is added, so "p" and "fs:r" give "p:fs:r"; fsAndRecipient must already
		// contain its own separators.
		StringBuffer answer = new StringBuffer();
		answer.append( protocol );
		answer.append( SCHEME_SEPARATOR );
		answer.append( fsAndRecipient );
		return answer.toString();
	}

	public String assembleURI( String protocol, String fsName, String recipient )
	{
		return preAssembleURI( new StringBuffer(), protocol, fsName, recipient ).toString();
	}

	public static String assembleUri( String protocol, String fsName, String recipient )
	{
		return preAssembleUri( new StringBuffer(), protocol, fsName, recipient ).toString();
	}

	public static String assembleUri ( String protocol, String fsName, String path, String lhsName, String recipient )
	{
		// For example, "p", "fs", "path", "lhs", "r" give "p:fs:path@lhs:r".
		StringBuffer answer = new StringBuffer();
		answer.append( protocol ); answer.append( SCHEME_SEPARATOR );
		answer.append( fsName ); answer.append( SCHEME_SEPARATOR );
		answer.append( path ); answer.append( AT );
		answer.append( lhsName ); answer.append( SCHEME_SEPARATOR );
		answer.append( recipient );
		return answer.toString();
	}

	//TODO: review this method
	public String assembleURI(String protocol, String fsName, String path, String recipient)
	{
		StringBuffer answer = new StringBuffer();
		// The helper appends path where recipient would go, and fsName is appended again after
		// '@'. For example, "p", "fs", "path", "r" give "p:fs:path@fs:r".
		preAssembleURI( answer, protocol, fsName, path );
		answer.append( AT );
		answer.append( fsName );
		answer.append( SCHEME_SEPARATOR );
		answer.append( recipient );
		return answer.toString();
	}

	//TODO: review this method
	public String assembleURI( String[] fsTrail, String recipient, Map parameters )
	{
		// Each trail element is followed by ':', then the recipient, then each map entry as
		// '&key=value' in the map's iteration order. For example, {"a","b"}, "r", {k=v} give
		// "a:b:r&k=v", with no '?'. An empty trail and map give just the recipient.
		StringBuffer answer = new StringBuffer();
		for(int i=0; i<fsTrail.length; i++)
		{
			answer.append(fsTrail[i]);
			answer.append(SCHEME_SEPARATOR);
		}
		answer.append( recipient );
		Iterator keysIterator = parameters.keySet().iterator();
		while( keysIterator.hasNext() )
		{
			answer.append(PARAM_CONCATENATION);
			// Keys are cast to String, so a map with other key types throws ClassCastException.
			// Values are appended through their string form.
			String key = (String) keysIterator.next();
			answer.append(key);
			answer.append(EQUALS);
			answer.append(parameters.get(key));
		}
		return answer.toString();
	}

	//TODO: review this method
	public String uri2Href( String uriText, String paramName, String paramValue )
	{
		StringBuffer answer = new StringBuffer();
		answer.append( iHrefUriParameter );
		// With the default prefix, ("x", "n", "v") gives "?uri=x&n=v".
		answer.append( uriText );
		answer.append( PARAM_CONCATENATION );
		answer.append( paramName ); answer.append( EQUALS ); answer.append( paramValue );
		return answer.toString();
	}

	//TODO: review this method
	public String uri2Href( String uriText, String attrName1, String attrValue1, String attrName2, String attrValue2 )
	{
		// Same layout as the one-pair form, with the pairs appended in argument order.
		StringBuffer answer = new StringBuffer();
		answer.append( iHrefUriParameter );
		answer.append( uriText );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName1 ); answer.append( EQUALS ); answer.append( attrValue1 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName2 ); answer.append( EQUALS ); answer.append( attrValue2 );
		return answer.toString();
	}

	//TODO: review this method
	public String uri2Href( String uriText, String attrName1, String attrValue1, String attrName2, String attrValue2, String attrName3, String attrValue3 )
	{
		StringBuffer answer = new StringBuffer();
		answer.append( iHrefUriParameter );
		answer.append( uriText );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName1 ); answer.append( EQUALS ); answer.append( attrValue1 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName2 ); answer.append( EQUALS ); answer.append( attrValue2 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName3 ); answer.append( EQUALS ); answer.append( attrValue3 );
		return answer.toString();
	}

	//TODO: review this method
	public String uri2Href( String uriText, String attrName1, String attrValue1, String attrName2, String attrValue2, String attrName3, String attrValue3, String attrName4, String attrValue4 )
	{
		StringBuffer answer = new StringBuffer();
		answer.append( iHrefUriParameter );
		answer.append( uriText );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName1 ); answer.append( EQUALS ); answer.append( attrValue1 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName2 ); answer.append( EQUALS ); answer.append( attrValue2 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName3 ); answer.append( EQUALS ); answer.append( attrValue3 );
		answer.append( PARAM_CONCATENATION ); answer.append( attrName4 ); answer.append( EQUALS ); answer.append( attrValue4 );
		return answer.toString();
	}
	public void setIHrefUriParameter(String iHrefUriParameter)
	{
		// For example, "target" is stored as "?target=". Later uri2Href calls use the new prefix,
		// and the bare name is not kept.
		StringBuffer sb= new StringBuffer();
		sb.append(QM);
		sb.append(iHrefUriParameter);
		sb.append(EQUALS);
		this.iHrefUriParameter = sb.toString();
	}
}
