/*
 * Holds a MIME content type made of a media type, a subtype, a charset and a Java encoding name,
 * with no setters after construction. Every constructor ends in the three-argument one. That
 * constructor looks up the encoding through EncodingSupport.forName and falls back to
 * US-ASCII/ASCII, so neither getCharset nor getEncoding returns null.
 */
package com.ibm.sdcommons.net.impl.mime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MimeContentTypeImpl implements ContentType
{
   private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

   private static final Log Debug = LogFactory.getLog (MimeContentTypeImpl.class);

   /**
    * The no-argument constructor makes this text/plain with charset US-ASCII.
    */
   public static final ContentType TEXT_PLAIN    = new MimeContentTypeImpl();
   public static final ContentType TEXT_HTML     = new MimeContentTypeImpl ("text", "html");
   public static final ContentType FORM_URLENCODED = new MimeContentTypeImpl ("application", "x-www-form-urlencoded");

   private String mediaType;
   private String subType;
   private String charset;
   private String encoding;

   public MimeContentTypeImpl()
   {
      this ("text", "plain");
   }

   public MimeContentTypeImpl (String mediaType, String subType)
   {
      this (mediaType, subType, null);
   }

   public MimeContentTypeImpl (String mediaType, String subType, String charset)
   {
      this.mediaType = mediaType;
      this.subType   = subType;
      this.charset   = charset;
      if (this.charset == null)
      {
         this.charset  = "US-ASCII";
      }
      // If forName returns null, the charset is reset as well as the encoding, so an unknown
      // charset name is not kept and ends up reported as US-ASCII.
      this.encoding  = EncodingSupport.forName(this.charset);
      if (this.encoding == null)
      {
         this.charset  = "US-ASCII";
         this.encoding = "ASCII";
      }
   }

   public String getMediaType()
   {
      return this.mediaType;
   }

   public String getSubType()
   {
      return this.subType;
   }

   public String getCharset()
   {
      return this.charset;
   }

   public String getType()
   {
      // For example, ("text", "html") gives "text/html"; a null part prints as "null".
      return this.mediaType + '/' + this.subType;
   }

   public String getEncoding()
   {
      return this.encoding;
   }
}
