/*
 * A ByteCharDataSource that is recycled through an ObjectPool. dispose clears the inherited state
 * and then puts the instance back into its pool, so callers must not use it after disposing. It
 * also gives a debug dump reader and a debug toString.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A {@link ByteCharDataSource} that returns itself to its pool when disposed.
 */

public class PooledByteCharDataSource extends ByteCharDataSource implements DebugParser {

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
   private final ObjectPool<? super PooledByteCharDataSource> pool;


   /**
    * Creates an object of this class given its buffer size and owning pool.
    */

   public PooledByteCharDataSource(final int aBufferSize, final ObjectPool<? super PooledByteCharDataSource> aPool) {

      super(aBufferSize);

      pool = aPool;
   }


   /**
    * Forwards to the owning pool, so the count returned is the pool's, not this object's.
    */
   public int compact() {

      return pool.compact();
   }


   @Override
   public void dispose() {

      // The inherited state is cleared before the object is put back, so anyone taking it from the
      // pool never sees the previous data.
      super.dispose();

      pool.put(this);
   }


   @Override
   public XMLReader getDumpReader(final Map aParameters) {

      // The anonymous reader reads the outer instance's current content type, URI, parameters and
      // delegate at dump time, not when the reader is created.
      return new DebugParserBase(this, aParameters) {

         public void dump(final Object aKey) throws SAXException, IOException {

            try {

               dumpObject("contentType", PooledByteCharDataSource.this.getContentType());
               dumpObject("uri", PooledByteCharDataSource.this.getURI());
               dumpObject("parameters", PooledByteCharDataSource.this.getParameters());
               dumpObject("uri", PooledByteCharDataSource.this.getURI());
               dumpObject("delegate", PooledByteCharDataSource.this.getDelegate());
            }
            catch (URISyntaxException e) {

               // getURI can throw a checked URISyntaxException, which is wrapped so that dump
               // keeps its SAXException/IOException signature.
               throw new URISyntaxIOException(e);
            }
         }
      };
   }


   /**
    * Returns a {@link String} representation of content in this data source for debugging purpose.
    *
    * @return The {@link String} representation.
    */

   @Override
   public String toString() {

      return Helper.toDebugString(this);
   }
}
