/*
 * URL-encodes a slice of characters with the JDK-style URLEncoder under a fixed charset and writes
 * the result to a writer. The charset is fixed at construction; both write overloads turn the
 * slice into a String, encode it as a whole and return the same writer so calls can be chained.
 * getDumpReader exposes the charset name for debug dumps.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.URLEncoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DefaultUrlEncoder implements UrlEncoder, DebugParser
{
   private final static String COPYRIGHT = 
      "Licensed Materials - Property of Example Corp., "
      + "(C) Copyright Example Corp. - All Rights reserved.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultUrlEncoder.class);
   
   /**
    * Kept as a name because URLEncoder.encode takes the charset by name.
    */
   protected final String charsetName;

   public DefaultUrlEncoder(final Charset charset) 
   {
      this.charsetName = charset.name();
   }

   public Writer write(Writer out, final char[] source, final int offset, final int length) throws IOException 
   {
      try 
      {
         // String.valueOf copies length chars starting at offset, for example offset 1 and length
         // 2 on "abc" gives "bc".
         out.write(URLEncoder.encode(String.valueOf(source, offset, length), this.charsetName));
         return out;
      }
      catch (UnsupportedEncodingException e) 
      {
         // Only the message of the UnsupportedEncodingException is carried into the IOException.
         throw new IOException(e.getMessage());
      }
   }

   public Writer write(Writer out, final String source, final int offset, final int length) throws IOException 
   {
      try 
      {
         // The end index is offset + length, so offset 2 and length 3 encodes the characters at
         // indexes 2, 3 and 4.
         out.write(URLEncoder.encode(source.substring(offset, offset + length), this.charsetName));
         return out;
      }
      catch (UnsupportedEncodingException e) 
      {
         throw new IOException(e.getMessage());
      }
   }

   /**
    * Debug dump reader whose output includes only the charset name.
    */
   public XMLReader getDumpReader(Map access) 
   {
      return new DebugParserBase(this, access)
      {
         public void dump(final Object _this) throws SAXException, IOException
         {
            dumpObject("charset", charsetName);
         }
      };
   }

   public String toString()
   {
      return Helper.toString(this.getClass().getName(), this);
   }
}
