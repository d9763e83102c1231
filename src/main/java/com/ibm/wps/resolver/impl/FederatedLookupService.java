package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.exceptions.LocalizedTransformerException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Factory to support the creation of {@link FederatedLookup}s.
 */
public class FederatedLookupService implements LookupService, DebugParser, com.ibm.portal.resolver.exceptions.Constants
{
  public interface Parameters extends FederatedLookup.Parameters
  {
    ObjectPoolFactory getObjectPoolFactory();
  }
  
  /**
   * Creates the pooled lookups. Each one gets this service's pool, so its dispose returns it here.
   */
  protected class LookupInstantiator extends InstantiatorAdapter
  {
    protected final FederatedLookup.Parameters params;
    
    public LookupInstantiator(final FederatedLookup.Parameters aParams)
    {
      params = aParams;
    } //END LookupInstantiator

    /**
     * 
     * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
     */
    public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
    {
      try
      {
        return new FederatedLookup(FederatedLookupService.this.delegate, FederatedLookupService.this.pool, params);
      } //END try
      catch (final RuntimeException e)
      {
        // Runtime exceptions pass through unchanged. Only checked ones, such as the SAXException
        // from the FederatedLookup constructor, are wrapped.
        throw e;
      } //END catch
      catch (final Exception e)
      {
        throw new NlsInstantiationException(FederatedLookup.class, e);
      } //END catch
      
    } //END newObject
    
  } //END LookupInstantiator
  
  protected final LookupService delegate;
  protected final ObjectPool pool;
  
  
  /**
   * Constructor for FederatedLookupService
   * 
   * @param aDelegate the lookup service used for the single URIs
   * @param aParams provides the object pool factory and the services used by the lookups
   */
  public FederatedLookupService
  (
    final LookupService aDelegate,
    final Parameters aParams
  )
  {
    super();
    
    // Assigned before the pool is created, so any lookup the pool instantiates right away already
    // has the delegate.
    delegate = aDelegate;
    
    pool = aParams.getObjectPoolFactory().newPool(new LookupInstantiator(aParams));
    
  } //END FederatedLookupService
  
  /** 
   * This utility returns a dumper for this lookup service.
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
        dumpObject("delegate", FederatedLookupService.this.delegate);
      } //END dump
      
    };
  } //END getDumpReader
  
  /**
   * Returns a pooled lookup that aggregates the given URIs.
   */
  public Lookup newLookup
  (
    final List aPOCURIs, final String aVerb, final Map aParams,
    final boolean bIsProtect, final boolean bIsSec, final Context aContext
  ) throws TransformerException, IOException
  {
    try
    {
      // The caller must dispose the returned lookup to give it back to the pool.
      final FederatedLookup lookup = (FederatedLookup)pool.get();
      
      assert lookup != null;
      
      lookup.reset(aPOCURIs, aVerb, aParams, bIsProtect, bIsSec, aContext);
      
      return lookup;
    } //END try
    catch (final ObjectInstantiationException e)
    {
      // Pool instantiation failures become a LocalizedTransformerException, so callers see only
      // the declared exceptions.
      throw new LocalizedTransformerException(e, 503, e);
    } //END catch
    
  } //END newLookup
  
  public Lookup newLookup
  (
    final URI aPOCURI, final String aVerb, final Map aParams,
    final boolean bIsProtect, final boolean bIsSec, final Context aContext
  ) throws TransformerException, IOException
  {
    try
    {
      final FederatedLookup lookup = (FederatedLookup)pool.get();
      
      assert lookup != null;
      
      // Same as the list overload with one URI, but without copying or sorting.
      lookup.reset(aPOCURI, aVerb, aParams, bIsProtect, bIsSec, aContext);
      
      return lookup;
    } //END try
    catch (final ObjectInstantiationException e)
    {
      throw new LocalizedTransformerException(e, 503, e);
    } //END catch
    
  } //END newLookup
  
  /** 
   * This utility returns a debug string.
   *  
   * @return a debug string 
   */
  public String toString()
  {
    return Helper.toString(this);
  }
  
} //END FederatedLookupService
