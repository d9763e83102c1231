package com.ibm.wps.resolver.utils;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.security.ResettableBase64DigestWriter;
import com.ibm.wps.state.streams.security.ResettableDigestWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** 
 * Digest implementation.
 * 
 * Warning:
 * <p>This digest is not thread-safe; use one digest instance per thread.</p>
 */
public class HttpServletRequestDigestImpl
    implements DisposableDigest, DebugParser
    {
    /***********************************************************************************
     * Dependancies.
     **********************************************************************************/
    /** The dependancy interface. */
    public static interface Dependencies {
	/** The object pool that gives a fast writer. */
	ObjectPool<CharWriter> getCharWriterPool();
	}



    /***************************************************************************
     * Attribute-like members.
     **************************************************************************/
    /**
     * The key under which the digest is stored into the request.
     */
    private static final String CACHE_KEY = HttpServletRequestDigestFactory.CACHE_KEY;

    /**
     * Standard copyright clause.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The basic alphabet to be used to compute the digest.
     */
    public static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.URL;

    /**
     * The logger used for debug messages.
     */
    private static final String LOG_CLASS = HttpServletRequestDigestImpl.class.getName();
    
    /**
     * The log level to be used.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger for our component.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);



    /***************************************************************************
     * Members.
     **************************************************************************/
    /**
     * If logging is enabled.
     */
    private boolean bIsLogging =
	    LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * The pool of char writers.
     */
    private final ObjectPool<CharWriter> charWriterPool;

    
    /**
     * The last read digest.
     */
    private String digest;

    /**
     * The writer we use to compute the digest.
     */
    private final ResettableBase64DigestWriter digestWriter;

    /**
     * The header names to be digested. A reference to the one defined in factory 
     * impl is enough.
     */
    private final String headerNames[];



    /**************************************************************************
     * Constructors.
     **************************************************************************/
    /**
     * Simple constructor.
     */
    public HttpServletRequestDigestImpl(
        final String pAlgorithm, 
        final String[] pHeaderNames,
        final Dependencies pDeps)
      throws NoSuchAlgorithmException, IOException
       {
       assert pAlgorithm != null;
       assert pDeps != null;
       assert pHeaderNames != null;
       // Tail writers are borrowed from this pool per computation, never held by the digest.
       charWriterPool = pDeps.getCharWriterPool();
       headerNames = pHeaderNames;

       // Text written here is hashed. On close, the hash is written in URL-alphabet Base64 to the
       // tail writer given in reset. LeafWriter is only the tail until the first reset.
       digestWriter = new ResettableBase64DigestWriter(
	      MessageDigest.getInstance(pAlgorithm),
	      DEFAULT_ALPHABET,
	      ResettableDigestWriter.DEFAULT_CHARSET,
	      256,
	      new LeafWriter());
       assert charWriterPool != null;
       return;
       }



    /**************************************************************************
     * Behavior.
     **************************************************************************/
    public void dispose()
        {
        if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "dispose()");
	    DisposableLogger.logDispose();
	    }
	
	// Only the cached value is cleared. The writer and the header array stay so the instance can
	// be reset and reused.
	digest = null;
	
	if ( bIsLogging ) {
	    LOGGER.exiting(LOG_CLASS, "dispose()");
	    }
	return;
        }


    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.utils.DisposableDigest#getDigest()
     */
    public String getDigest()
        {
        // This is null before the first reset, after dispose, and when the computation failed.
        return digest;
        }


    /**
     * Dumps the information available in this digest. 
     * Mainly provided for debugging purposes.
     * The format of the XML output is allowed to change at any time. It must never 
     * be used for machine parsing. A human being can only read it for debugging 
     * purposes.
     * 
     *  @param pParameters The parameters as passed by the administrative query. It 
     *  	can be used to adapt the information dumped. This is not mandatory. 
     *  	However, a digest is allowed to look for the parameters it knows 
     *  	about and adapt its dump with them. This allows configuration of 
     *  	the dump by the administrator without recompiling the software.
     */
    public XMLReader getDumpReader(final Map/*<String, String[]>*/ pParameters)
        {
        /** A dumper for this instance.*/
        return new DebugParserBase(this, pParameters)
            {
            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object pObject)
                throws SAXException, IOException
                {
                // The dump shows only the last computed digest value.
                dumpObject("digest", HttpServletRequestDigestImpl.this.digest);
                }
            };
        }


    /**
     * Reset the digest with a new request.
     *
     * @param pRequest The request to be digested.
     */
    public void reset(final HttpServletRequest pRequest)
      throws IOException
        {
        assert pRequest != null;
        
        // The log level is resampled on each reset because one instance can serve many requests
        // while the level changes.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "reset(req)", new Object[] 
	                                                        { pRequest.getClass() });
	    }
        // The request attribute caches the result, so several digests reset on the same request
        // compute it only once.
        digest = (String) pRequest.getAttribute(CACHE_KEY);
	if (digest == null)
	    { // Not yet computed for this request.
	    // Instantiate a character writer to write the string representation of the
	    // digest.
	    try
		{
		// The borrowed writer is returned in the finally block below even if hashing throws.
		final CharWriter tailWriter = charWriterPool.get();
		// A pooled writer may still hold text from an earlier use.
		tailWriter.reset();
		try
		    {
		    digestWriter.reset(tailWriter);
		    if ( bIsLogging )
			{
			LOGGER.log(LOG_LEVEL, "Computing the digest ...");
			}
		    // Finger print the request.
		    write(digestWriter, pRequest);
		    // Compute the encoded digest.
		    digestWriter.close();
		    // This is the unpadded Base64 length, ceil(bits / 6). For MD5 that is 16 bytes, 128
		    // bits, and (128 + 5) / 6 = 22 characters.
		    tailWriter.seek(
			((digestWriter.getMessageDigest().getDigestLength() * 8) + 5) / 6);
		    this.digest = tailWriter.toString(); 
		    }
		finally
		    {
		    charWriterPool.put(tailWriter);
		    }
		}
	    catch (ObjectInstantiationException pException)
		{ // Cannot instantiate the writer.
		// Only a failure to get a writer from the pool is handled here. An IOException from
		// hashing leaves reset without touching the request attribute.
		if ( bIsLogging )
		    {
		    LOGGER.log(LOG_LEVEL, "Error computing the digest.", pException);
		    }
		digest = null;
		}
	    // Setting a servlet request attribute to null removes it, so a failed computation is not
	    // cached and a later reset on the same request tries again.
	    pRequest.setAttribute(CACHE_KEY, digest);
	    }
        if ( bIsLogging ) {
            LOGGER.exiting(LOG_CLASS, "reset(req)");
            }
        return;
        }

	
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
        {
        return com.ibm.wps.state.logging.Helper.toString(this);
        }

    
    /**
     * Write the parameters.
     *
     * @param pOut The writer to be used.
     * @param pReq The request being digested.
     * @throws IOException
     */
    protected Writer write(final Writer pOut, final HttpServletRequest pReq)
      throws IOException
        {
        assert pOut != null;
        assert pReq != null;
	
        if ( bIsLogging )
	    {
	    LOGGER.entering(LOG_CLASS, "write(out, req)", 
		    new Object[] { pOut.getClass(), pReq.getClass() });
	    }
	
	// Names and values are written in headerNames order with no separator between them. A header
	// name is written even when the request carries no such header.
	for ( int i = 0 ; i < headerNames.length ; i++ )
	  {
	  final String headerName = headerNames[i];
	  pOut.write(headerName);
	  if ( bIsLogging )
	      {
	      LOGGER.log(LOG_LEVEL, "Header-Name: [{0}].", new Object[] { headerName });
	      }
	  
	  final Enumeration headers = pReq.getHeaders(headerName);
	  while (headers.hasMoreElements())
	    {
	    final String headerValue = (String) headers.nextElement();
	    // Empty values are skipped, so an empty header and an absent one produce the same digest.
	    if ( StringUtils.isStringNonEmpty(headerValue) )
		{
		pOut.write(headerValue);
		if ( bIsLogging )
		    {
		    LOGGER.log(LOG_LEVEL, "Header-Value: [{0}].", new Object[] { headerValue });
		    }
		}
	    }
	  }
	
	if ( bIsLogging )
	    {
	    LOGGER.exiting(LOG_CLASS, "write(out, req)");
	    }
	return pOut;
        }
    }
