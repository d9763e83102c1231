package com.ibm.sdcommons.net.impl.mime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MimeEntity implements java.io.Serializable, Cloneable, MimePart
{
   private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";
 
   private static final Log Debug = LogFactory.getLog (MimeEntity.class);
   
   private MimeHeaders               fHeaders;
   private MimeBody                  fBody;

   
   protected MimeEntity (MimeHeaders headers, MimeBody body)
   {
      this.fHeaders     = headers;
      this.fBody        = body;
   }

   protected MimeEntity (MimeEntity other)
   {
      this.fHeaders     = other.fHeaders;
      this.fBody        = other.fBody;
   }
   
   /**
    * Nests the headers' and body's own toString output, so both must be non-null here.
    */
   public String toString()
   {
      StringBuffer buf = new StringBuffer();

      buf.append (super.toString());
      buf.append ("[ MimeEntity [ ");
      buf.append ("<headers> [ ");
      buf.append (getHeaders().toString());
      buf.append (" ], <body> [ ");
      buf.append (getBody().toString());
      buf.append (" ]");
      buf.append (" ] ]");

      return buf.toString();
   }

   public MimeHeaders getHeaders()
   {
      return this.fHeaders;
   }

   public MimeBody getBody()
   {
      return this.fBody;
   }

   public boolean isMultipart()
   {
      // Any MultipartMimeBody, including subclasses, counts as multipart; the body's own
      // isMultipart is not consulted, and a null body gives false.
      return (this.fBody instanceof MultipartMimeBody);      
   }
}
