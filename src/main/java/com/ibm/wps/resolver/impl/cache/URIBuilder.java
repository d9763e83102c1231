package com.ibm.wps.resolver.impl.cache;

import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI creation. Methods are in {@code create...} form. One can create either a raw URI from an already
 * percent-encoded scheme-specific part, or one whose scheme-specific part gets percent-encoded like a path.<br/>
 * An optional {@link URICache} supplies cached URI instances. Created URIs are validated to have a scheme.
 */
public class URIBuilder implements PocURIFactory
{
	/** Copyright notice. */
	protected static final String COPYRIGHT="Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/** Empty URI part. */
	private static final String EMPTY_SEGMENT="";
	/** The URI path separator. */
	private static final char PATH_SEPARATOR='/';
	/** The URI scheme separator. */
	private static final char SCHEME_SEPARATOR=':';

	/**
	 * Reusable static helper. Creates a URI from an already encoded scheme-specific part.
	 * 
	 * @param aSchm string specifying the URI scheme.
	 * @param aSSP array specifying the URI scheme-specific part {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoded like a path}.
	 * @param aKey reusable character cache key.
	 * @param aCache URI cache, optional.
	 * @return the created URI after successful {@link #validate(URI) validation}.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public static URI createRawURI(String aSchm, CharData aSSP, ResettableCacheKeyCharImpl aKey, URICache aCache) throws URISyntaxException
	{
		assert(aSchm!=null);
		assert(aSSP!=null);
		assert(aKey!=null);
		final URI uri;
		// With a cache, the key is reset to scheme and part, and the cache builds the URI on a
		// miss. The key instance is shared, so calls using it must not overlap.
		if(aCache!=null)
		{
			aKey.reset(aSchm,aSSP);
			uri=aCache.get(aKey);
		}
		else
		{
			uri=new URI(aSchm+SCHEME_SEPARATOR+aSSP);
		}
		return(validate(uri));
	}

	/**
	 * Reusable static helper. Creates a URI from an already encoded scheme-specific part.
	 * 
	 * @param aSchm string specifying the URI scheme.
	 * @param aSSP string specifying the URI scheme-specific part {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoded like a path}.
	 * @param aKey reusable string cache key.
	 * @param aCache URI cache, optional.
	 * @return the created URI after successful {@link #validate(URI) validation}.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public static URI createRawURI(String aSchm, String aSSP, ResettableCacheKeyStringImpl aKey, URICache aCache) throws URISyntaxException
	{
		assert(aSchm!=null);
		assert(aSSP!=null);
		assert(aKey!=null);
		final URI uri;
		if(aCache!=null)
		{
			aKey.reset(aSchm,aSSP);
			uri=aCache.get(aKey);
		}
		else
		{
			uri=new URI(aSchm+SCHEME_SEPARATOR+aSSP);
		}
		return(validate(uri));
	}

	/**
	 * Reusable static helper. Percent-encodes a scheme-specific part.
	 * 
	 * @param aSchm string specifying the URI scheme.
	 * @param aSSP scheme-specific part passed to {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoding like a path}.
	 * @param aBuffer character buffer for SSP value to reside.
	 * @param aKey reusable character cache key.
	 * @param aCache URI cache, optional.
	 * @return created URI.
	 * @throws IOException if percent-encoding fails.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public static URI createURI(String aSchm, CharData aSSP, CharWriter aBuffer, ResettableCacheKeyCharImpl aKey, URICache aCache) throws IOException, URISyntaxException
	{
		assert(aSchm!=null);
		assert(aSSP!=null);
		assert(aBuffer!=null);
		assert(aKey!=null);
		// The buffer is reused, so it is cleared first. Afterwards it holds the encoded part and
		// is passed on as CharData.
		aBuffer.reset();
		URLUTF8Encoder.encodePath(aBuffer,aSSP.getData(),aSSP.getBegin(),aSSP.getSize());
		return(createRawURI(aSchm,aBuffer,aKey,aCache));
	}

	/**
	 * Reusable static helper. Splits the string at the scheme separator without percent-encoding.
	 * A string without separator is taken as scheme with an empty scheme-specific part.
	 * 
	 * @param aSchmSSP string specifying the URI scheme and scheme-specific part.
	 * @param aKey reusable string cache key.
	 * @param aCache URI cache, optional.
	 * @return created URI.
	 * @throws URISyntaxException if the string is empty, the scheme contains a slash, or the URI is invalid.
	 */
	public static URI createURI(String aSchmSSP, ResettableCacheKeyStringImpl aKey, URICache aCache) throws URISyntaxException
	{
		assert(aSchmSSP!=null);
		assert(aKey!=null);
		URI uri=null;
		if(StringUtils.isStringNonEmpty(aSchmSSP))
		{
			// Splits at the first colon: "mailto:a:b" gives scheme "mailto" and part "a:b".
			final int i=aSchmSSP.indexOf(SCHEME_SEPARATOR);
			// i>0 requires a non-empty scheme. A leading colon falls through to the branches
			// below.
			if(i>0)
			{
				uri=createRawURI(aSchmSSP.substring(0,i),aSchmSSP.substring(i+1),aKey,aCache);
			}
			else if(aSchmSSP.contains("/"))
			{
				// Without a colon the whole string would become the scheme, so a slash in it is
				// rejected.
				throw new URISyntaxException(aSchmSSP,"scheme contains slash");
			}
			else
			{
				uri=createRawURI(aSchmSSP,EMPTY_SEGMENT,aKey,aCache);
			}
		}
		else
		{
			// Empty input is rejected outright rather than producing an empty scheme.
			throw new URISyntaxException(aSchmSSP,"empty");
		}
		return(uri);
	}

	/**
	 * Reusable static helper. Percent-encodes a scheme-specific part.
	 * 
	 * @param aSchm string specifying the URI scheme.
	 * @param aSSP scheme-specific part passed to {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoding like a path}.
	 * @param aBuffer character buffer for SSP value to reside.
	 * @param aKey reusable character cache key.
	 * @param aCache URI cache, optional.
	 * @return created URI.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public static URI createURI(String aSchm, String aSSP, CharWriter aBuffer, ResettableCacheKeyCharImpl aKey, URICache aCache) throws URISyntaxException
	{
		assert(aSchm!=null);
		assert(aSSP!=null);
		assert(aBuffer!=null);
		assert(aKey!=null);
		try
		{
			aBuffer.reset();
			URLUTF8Encoder.encodePath(aBuffer,aSSP,0,aSSP.length());
			return(createRawURI(aSchm,aBuffer,aKey,aCache));
		}
		catch(IOException ex)
		{
			// The IOException is rethrown unchecked so that this method declares only
			// URISyntaxException, as createURI(String, String) requires.
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Returns a given URI, or a cached one with the same value.
	 * 
	 * @param aRaw uri to cache and return back.
	 * @param aKey reusable string cache key.
	 * @param aCache URI cache, optional.
	 * @return particular URI from those cached.
	 */
	public static URI createURI(URI aRaw, ResettableCacheKeyStringImpl aKey, URICache aCache)
	{
		assert(aRaw!=null);
		assert(aKey!=null);
		final URI uri;
		// Equal URIs come back as one shared cached instance. aRaw is not validated on this path.
		if(aCache!=null)
		{
			aKey.reset(aRaw);
			uri=aCache.get(aKey,aRaw);
		}
		else
		{
			uri=aRaw;
		}
		return(uri);
	}

	/**
	 * Reusable static helper. Percent-encodes a scheme-specific part.
	 * 
	 * @param aSchmSSP string specifying the URI scheme and scheme-specific part. Format: scheme:part
	 * @param aBuffer character buffer for SSP value to reside.
	 * @param aKey reusable character cache key.
	 * @param aCache URI cache, optional.
	 * @return created URI, or {@code null} if the scheme is not found.
	 * @throws IOException if percent-encoding fails.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public static URI createURIle(String aSchmSSP, CharWriter aBuffer, ResettableCacheKeyCharImpl aKey, URICache aCache) throws URISyntaxException, IOException
	{
		assert(aSchmSSP!=null);
		assert(aBuffer!=null);
		assert(aKey!=null);
		URI uri=null;
		final int i=aSchmSSP.indexOf(SCHEME_SEPARATOR);
		// No colon, or a colon at index 0, returns null instead of throwing. Example: "res:a b"
		// splits into "res" and "a b", and only "a b" gets encoded.
		if(i>0)
		{
			uri=createURI(aSchmSSP.substring(0,i),aSchmSSP.substring(i+1),aBuffer,aKey,aCache);
		}
		return(uri);
	}

	/**
	 * Checks whether URI has a scheme.
	 * 
	 * @param aRaw input URI.
	 * @return given URI.
	 * @throws URISyntaxException if the scheme is missing.
	 */
	protected static final URI validate(URI aRaw) throws URISyntaxException
	{
		// Rejects a URI without a scheme, such as the relative a/b, as well as one with an empty
		// scheme.
		if(aRaw==null||!StringUtils.isStringNonEmpty(aRaw.getScheme()))
		{
			throw new URISyntaxException(aRaw.toString(),"Invalid URI");
		}
		return(aRaw);
	}

	/**
	 * Reusable memory for percent-encoding.
	 */
	private final CharWriter buffer=new CharWriter();
	/**
	 * URI cache.
	 */
	private final URICache cache;
	/**
	 * Reusable cache key.
	 */
	private final ResettableCacheKeyCharImpl charKey=new ResettableCacheKeyCharImpl();
	/**
	 * Reusable cache key.
	 */
	private final ResettableCacheKeyStringImpl strgKey=new ResettableCacheKeyStringImpl();

	/**
	 * Default constructor.
	 * 
	 * @param aCache URI cache, optional.
	 */
	public URIBuilder(URICache aCache)
	{
		super();
		// cache may be null, in which case URIs are built directly. buffer and both keys are
		// shared by every call on this instance, so one instance must not serve concurrent calls.
		cache=aCache;
	}

	/**
	 * Reusable helper.
	 * 
	 * @param aScheme string specifying the URI scheme.
	 * @param aSSP array specifying the URI scheme-specific part {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoded like a path}.
	 * @return the created URI after successful {@link #validate(URI) validation}.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public URI createRawURI(String aScheme, CharData aSSP) throws URISyntaxException
	{
		assert(aScheme!=null);
		assert(aSSP!=null);
		return(createRawURI(aScheme,aSSP,charKey,cache));
	}

	/**
	 * Reusable helper.
	 * 
	 * @param aScheme string specifying the URI scheme.
	 * @param aSSP string specifying the URI scheme-specific part {@link URLUTF8Encoder#encodePath(java.lang.Appendable, CharSequence, int, int) percent-encoded like a path}.
	 * @return the created URI after successful {@link #validate(URI) validation}.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public URI createRawURI(String aScheme, String aSSP) throws URISyntaxException
	{
		assert(aScheme!=null);
		assert(aSSP!=null);
		return(createRawURI(aScheme,aSSP,strgKey,cache));
	}

	/**
	 * Implements {@link PocURIFactory#createURI(String)}.
	 */
	public URI createURI(String aSchmSSP) throws URISyntaxException
	{
		assert(aSchmSSP!=null);
		return(createURI(aSchmSSP,strgKey,cache));
	}

	/**
	 * Creates a URI, percent-encoding the scheme-specific part.
	 */
	public URI createURI(String aScheme, CharData aSSP) throws IOException, URISyntaxException
	{
		assert(aScheme!=null);
		assert(aSSP!=null);
		return(createURI(aScheme,aSSP,buffer,charKey,cache));
	}

	/**
	 * Implements {@link PocURIFactory#createURI(String, String)}.
	 */
	public URI createURI(String aScheme, String aSSP) throws URISyntaxException
	{
		assert(aScheme!=null);
		assert(aSSP!=null);
		return(createURI(aScheme,aSSP,buffer,charKey,cache));
	}

	/**
	 * Implements {@link PocURIFactory#createURI(URI)}.
	 */
	public URI createURI(URI aRaw)
	{
		assert(aRaw!=null);
		return(createURI(aRaw,strgKey,cache));
	}

	/**
	 * Creates a raw URI from a path of the form {@code /scheme/ssp}.
	 * 
	 * @param aScheme path holding scheme and scheme-specific part.
	 * @return created URI.
	 * @throws URISyntaxException if the URI is invalid.
	 */
	public URI createURIFromPath(String aScheme) throws URISyntaxException
	{
		assert(aScheme!=null);
		URI uri;
		final int i0=aScheme.indexOf(PATH_SEPARATOR);
		if(i0>=0)
		{
			// Text before the first slash is dropped: "ab/cd/ef" gives scheme "cd" and part "ef",
			// and "/http/x" gives "http" and "x".
			final int i1=aScheme.indexOf(PATH_SEPARATOR,i0+1);
			if(i1>i0)
			{
				// /scheme/ssp
				final String schm=aScheme.substring(i0+1,i1);
				final String ssp=aScheme.substring(i1+1);
				uri=createRawURI(schm,ssp);
			}
			else
			{
				// /scheme
				final String schm=aScheme.substring(i0+1);
				// "/http" gives scheme "http" with an empty part.
				final String ssp=EMPTY_SEGMENT;
				uri=createRawURI(schm,ssp);
			}
		}
		else
		{
			// Without a slash the scheme is empty, and this branch always ends in a
			// URISyntaxException.
			final String schm=EMPTY_SEGMENT;
			final String ssp=EMPTY_SEGMENT;
			uri=createRawURI(schm,ssp);
		}
		return(uri);
	}

	/**
	 * Creates a URI from a {@code scheme:part} string, percent-encoding the part; {@code null} without scheme.
	 */
	public URI createURIle(String aSchmSSP) throws URISyntaxException, IOException
	{
		assert(aSchmSSP!=null);
		return(createURIle(aSchmSSP,buffer,charKey,cache));
	}
}
