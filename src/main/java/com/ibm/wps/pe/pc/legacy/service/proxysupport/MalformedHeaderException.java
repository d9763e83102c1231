/*
 * Signals a response header that cannot be parsed, carrying a message code with optional arguments
 * and a cause through its base exception class; readResponseHeader declares it, and
 * getInputStream0 rethrows it as an IOException.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class MalformedHeaderException extends WpsException
{
   private static final String  COPYRIGHT = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, (C) Copyright Example Co. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

   public MalformedHeaderException(MessageCode msgCode)
   {
      super(msgCode);
   }

   public MalformedHeaderException(MessageCode msgCode, Object[] arguments)
   {
      super(msgCode, arguments);
   }

   public MalformedHeaderException(MessageCode msgCode, Object[] arguments, Throwable cause)
   {
      super(msgCode, arguments, cause);
   }
}
