/*
 * Hands out a URL encoder per charset. UTF-8 requests always get one shared UrlUTF8Encoder. Any
 * other charset goes through a constructing cache over a HashMap, which on a miss asks
 * EncoderInstantiator for a UrlEscapeEncoder and then keeps that encoder for later calls with an
 * equal Charset key. getDumpReader reports the UTF-8 encoder and the cache.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.encoders.UrlEscapeEncoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Encoder;
import com.ibm.wps.state.config.exceptions.InstantiationExceptionEx;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DefaultUrlEncoderFactory implements UrlEncoderFactory, DebugParser, com.ibm.wps.state.dom.delta.Constants
{
   private final static String COPYRIGHT = 
      "Licensed Materials - Property of Example Corp., "
      + "(C) Copyright Example Corp. - All Rights reserved.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultUrlEncoderFactory.class);

   /**
    * Cache keyed by Charset that creates the missing entry through EncoderInstantiator on get, so
    * callers never see an empty result for a new charset unless creation fails.
    */
   protected final Cache encoderMap = new ConstructingCache(new EncoderInstantiator(),
      new CacheOnMap(new HashMap()));

   /**
    * Single UTF-8 encoder shared by every caller of this factory.
    */
   protected static final UrlEncoder UTF8_ENCODER = new UrlUTF8Encoder();

   public UrlEncoder getUrlEncoder(final Charset charset) 
   {
      // UTF-8 is matched with equals against Charsets.UTF8 before the cache is consulted, so the
      // cache never creates a UTF-8 entry through this method.
      if (Charsets.UTF8.equals(charset)) 
      {
         return UTF8_ENCODER;
      }
      return (UrlEncoder) this.encoderMap.get(charset);
   }

   protected static class EncoderInstantiator implements Instantiator 
   {
      /**
       * Cache instantiator: the key is cast to Charset, so any non-Charset key fails with
       * ClassCastException.
       */
      public Object newObject(final Object key) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException 
      {
         try 
         {
            return new UrlEscapeEncoder((Charset) key, 256);
         }
         catch (IOException e) 
         {
            // An IOException from the encoder constructor is wrapped in InstantiationExceptionEx
            // to fit the checked exceptions this method declares.
            throw new InstantiationExceptionEx(e.getMessage(), e);
         }
      }
   }

   public XMLReader getDumpReader(Map access) 
   {
      return new DebugParserBase(this, access) 
      {
         public void dump(final Object _this) throws SAXException, IOException
         {
            // Dumps the shared UTF-8 encoder under "UTF-8" and the cache of other encoders under
            // "Encoders".
            dumpObject("UTF-8", UTF8_ENCODER);
            dumpObject("Encoders", encoderMap);
         }
      };
   }

   public String toString()
   {
      return Helper.toString(this.getClass().getName(), this);
   }
}
