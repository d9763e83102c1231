package com.ibm.sdcommons.net.impl.mime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds no state to MimeEntity. The copy constructor shares the other message's headers and body.
 */
public abstract class MimeMessage extends MimeEntity implements java.io.Serializable, Cloneable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

   private static final Log Debug = LogFactory.getLog(MimeMessage.class);

   public MimeMessage(MimeHeaders headers, MimeBody body)
   {
      super(headers, body);
   }

   protected MimeMessage(MimeMessage other)
   {
      super(other);
   }

   /**
    * Appends an empty marker section after the entity's own description.
    */
   public String toString()
   {
      StringBuffer buf = new StringBuffer();

      buf.append(super.toString());
      buf.append("[ MimeMessage [ ");
      buf.append(" ] ]");

      return buf.toString();
   }
}
