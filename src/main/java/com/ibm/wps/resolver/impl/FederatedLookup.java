package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingSource;
import com.ibm.wps.resolver.helper.xml.Processor;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Transform processor which aggregates the result of its
 * configured pocURIs. The end result is an Atom feed.
 */
public class FederatedLookup extends XMLReaderBase implements Lookup, Constants, DebugParser, Processor
{
  public interface Parameters
  {
    AtomXMLReaderFactory getAtomXMLReaderFactory();
    PooledTemplates getPooledIdentityTemplates();
    TimeService getTimeService();
  }
  
  /**
   * Placeholder input for the SAXSource. parse(InputSource) ignores its content and reads the URIs
   * held by this lookup.
   */
  private class LookupSource extends InputSource implements DebugParser
  {
    public XMLReader getDumpReader(final Map aProperties)
    {
      return new DebugParserBase(this, aProperties)
      {
        @Override
        public void dump(final Object aMarker) throws SAXException, IOException
        {
          dumpObject("parent", FederatedLookup.this);
        } //END dump
        
      };
    } //END getDumpReader
    
    public String toString()
    {
      return Helper.toString(this);
    } //END toString

  } //END LookupSource
  
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(FederatedLookup.class);
  protected static final int LOG_LEVEL = 111;
  
  
  
  
  protected boolean bIsProtected;
  protected boolean bIsSecure;
  protected Context ctx;
  protected final LookupService delegate;
  protected final DefaultAtomContentHandler handler;
  protected final PooledTemplates identityTemplates;
  protected Map params;
  protected final ObjectPool pool;
  protected URI pocURI;
  protected List pocURIs;
  protected final Result result;
  protected final List sorted = Collections.newList();
  protected final Source source;
  protected final TimeService timeSvc;
  protected String verb;
  
  
  /**
   * Constructor for FederatedLookup
   * 
   * @param aDelegate the lookup service used for the single URIs
   * @param aPool the pool this lookup is returned to on dispose, may be <code>null</code>
   * @param aParams provides the services used by this lookup
   * @throws SAXException
   */
  public FederatedLookup
  (
    final LookupService aDelegate,
    final ObjectPool aPool,
    final Parameters aParams
  ) throws SAXException
  {
    super();
    
    pool = aPool;
    delegate = aDelegate;
    timeSvc = aParams.getTimeService();
    identityTemplates = aParams.getPooledIdentityTemplates();
    handler = aParams.getAtomXMLReaderFactory().createAtomContentHandler();
    // Pairs this reader with a LookupSource, so transforming the source drives parse(InputSource)
    // below.
    source = new SAXSource(this, new LookupSource());
    // Every per-URI transform writes into this one result, so all delegate output lands in a
    // single document.
    result = new SAXResult(handler.getInnerContentHandler());
    
  } //END FederatedLookup
  
  /**
   * Joins the sorted URIs with ':'. For example, [a, b, c] gives "a:b:c". It needs at least one
   * entry, otherwise get(0) throws IndexOutOfBoundsException.
   */
  protected Writer aggregate(final Writer aWriter, final List aURIList) throws IOException
  {
    final int size = sorted.size();
    
    // The sorted list holds more than one URI when aggregating.
    aWriter.write(sorted.get(0).toString());
    
    for (int i = 1; i < size; ++i)
    {
      aWriter.write(":");
      
      aWriter.write(sorted.get(i).toString());
    } //END for

    return aWriter;
  } //END aggregate
  
  /**
   * Clears the state and returns this lookup to its pool.
   */
  public void dispose()
  {
    // Clears all per-request state before pooling, so a reused lookup carries no URIs, parameters
    // or context from an earlier request.
    verb = null;
    
    params = null;
    
    ctx = null;
    
    pocURIs = null;
    
    pocURI = null;
    
    sorted.clear();
    
    if (pool != null)
    {
      pool.put(this);
    } //END if
    
  } //END dispose
  
  /** 
   * This utility returns a dumper for this lookup.
   *
   * @param aProperties for parsing CDATA arguments.
   * @return aReader the dumper implementation. 
   */
  public XMLReader getDumpReader(final Map aProperties)
  {
    return new DebugParserBase(this, aProperties)
    {
      public void dump(final Object aMarker) throws SAXException, IOException 
      {
        dumpObject("contenthandler", FederatedLookup.this.getContentHandler());
        
        dumpObject("uri", FederatedLookup.this.pocURI);
        
        dumpObject("uris", FederatedLookup.this.pocURIs);
        
        dumpObject("verb", FederatedLookup.this.verb);
        
        dumpObject("params", FederatedLookup.this.params);
        
        dumpObject("isProtected", FederatedLookup.this.bIsProtected);
        
        dumpObject("isSecure", FederatedLookup.this.bIsSecure);
        
        dumpObject("delegate", FederatedLookup.this.delegate);
        
        dumpObject("handler", FederatedLookup.this.handler);
        
        dumpObject("source", FederatedLookup.this.source);
        
        dumpObject("result", FederatedLookup.this.result);
      } //END dump
      
    };
  } //END getDumpReader
  
  /**
   * Returns the source producing the aggregated result, wrapped for logging when enabled.
   */
  public Source getSource() throws TransformerException, SAXException, IOException
  {
    return newLoggingProxy(source);
  } //END getSource
  
  protected void internalReset
  (
    final String aVerb, final Map aParams,
    final boolean bIsProtect, final boolean bIsSec,
    final Context aContext
  )
  {
    verb = aVerb;
    params = aParams;
    
    bIsProtected = bIsProtect;
    
    bIsSecure = bIsSec;
    
    ctx = aContext;
  } //END internalReset
  
  protected final Source newLoggingProxy
  (
    final Source aSource
  ) throws TransformerConfigurationException, TransformerFactoryConfigurationError, IOException
  {
    // Wraps only when logging at LOG_LEVEL is on; otherwise the source is returned unchanged.
    if (LOGGER.isLogging(LOG_LEVEL))
    {
      return LoggingSource.createSource(aSource, getClass().getName(), LOG_LEVEL, LOGGER);
    } //END if
    
    return aSource;
  } //END newLoggingProxy
  
  /**
   * 
   * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
   */
  public void parse(final InputSource aSource) throws SAXException, IOException
  {
    try
    {
      handler.setContentHandler(this);
      
      handler.startDocument();

      // A single URI is copied straight through with no feed around it. Several URIs are wrapped
      // in one feed.
      if (pocURI != null)
      {
        assert pocURIs == null;
        
        parse(pocURI);
      } //END if
      else
      {
        assert pocURIs.size() > 1;
        
        // The timestamp is taken once, so the feed's updated value does not depend on how long the
        // delegates take.
        final long now = timeSvc.getCurrentTime();
        
        final String verb1 = verb;
        
        handler.startFeed();
        
          // Set the root feed id to be the aggregated pocURIs.
          handler.startId();
          
            aggregate(handler.getWriter(), pocURIs);
          
          handler.endId();
          
          // Set the root feed title to be the the verb.
          handler.atomTitle(verb1);
          
          // Set the feed update to be now.
          handler.atomUpdated(now);
          
          parse(pocURIs);
          
        handler.endFeed();
      } //END else
      
      handler.endDocument();
    } //END try
    catch (final TransformerException e)
    {
      // Transformer failures are rethrown as SAX exceptions, since XMLReader.parse may only throw
      // SAXException and IOException.
      throw new LocalizedSAXException(e);
    } //END catch
    
  } //END parse
  
  protected void parse(final List aPOCURIs) throws SAXException, TransformerException, IOException
  {
    final int size = pocURIs.size();
    
    for (int i = 0; i < size; ++i)
    {
      final URI itrURI = (URI)pocURIs.get(i);
      
      assert itrURI != null;
      
      parse(itrURI);
    } //END for
    
  } //END parse
  
  /**
   * Each delegate lookup is disposed in finally, even when its transform fails. Its output streams
   * into the shared result.
   */
  protected void parse(final URI aURI) throws SAXException, TransformerException, IOException
  {
    final Lookup lookup = delegate.newLookup(aURI, verb, params, bIsProtected, bIsSecure, ctx);
    
    assert lookup != null;
    
    try
    {
      transform(lookup.getSource());
    } //END try
    finally
    {
      lookup.dispose();
    } //END finally
    
  } //END parse
  
  /**
   * Resets this lookup for the given URIs; a single URI is looked up directly,
   * several URIs are sorted and aggregated.
   */
  public void reset
  (
    final List aPOCURIs,
    final String aVerb, final Map aParams,
    final boolean bIsProtect, final boolean bIsSec,
    final Context aContext
  )
  {
    // A one-element list takes the single-URI path. An empty list reaches the aggregate path,
    // where parse and aggregate need more than one URI.
    if (aPOCURIs.size() == 1)
    {
      reset((URI)aPOCURIs.get(0), aVerb, aParams, bIsProtect, bIsSec, aContext);
    } //END if
    else
    {
      sorted.clear();
      
      // Copied so the caller's list is not reordered. URIs sort by URI.compareTo, so [b, a] and
      // [a, b] both give the id "a:b".
      sorted.addAll(aPOCURIs);
      
      // Sort the pocURIs to ensure the same ordered
      // aggregation.
      java.util.Collections.sort(sorted);
      
      pocURIs = sorted;
      
      pocURI = null;
      
      internalReset(aVerb, aParams, bIsProtect, bIsSec, aContext);
    } //END else
    
  } //END reset
  
  /**
   * Resets this lookup for a single URI.
   */
  public void reset
  (
    final URI aPOCURI, final String aVerb, final Map aParams,
    final boolean bIsProtect, final boolean bIsSec,
    final Context aContext
  )
  {
    // pocURI and pocURIs are never both set. parse chooses the path by which one is non-null.
    pocURIs = null;
    
    pocURI = aPOCURI;
    
    internalReset(aVerb, aParams, bIsProtect, bIsSec, aContext);
    
  } //END reset
  
  /**
   * Copies the given source into the result of this lookup.
   * 
   * @param aSource the source to copy
   * @throws TransformerException
   */
  public void transform(final Source aSource) throws TransformerException
  {
    // A fresh transformer for each call, disposed in finally so a failed copy still releases it.
    final DisposableTransformer transform = identityTemplates.newDisposableTransformer();
    
    try
    {
      transform.setErrorListener(ExceptionErrorListener.SINGLETON);
      
      transform.transform(aSource, result);
    } //END try
    finally
    {
      transform.dispose();
    } //END finally
    
  } //END transform
  
} //END FederatedLookup
