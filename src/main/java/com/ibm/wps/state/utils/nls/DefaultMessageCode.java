/*
 * A MessageCode built from three empty strings and this class's loader, with one shared instance
 * in SINGLETON.
 */
package com.ibm.wps.state.utils.nls;

import com.ibm.wps.util.MessageCode;

public class DefaultMessageCode extends MessageCode
{

   public final static MessageCode SINGLETON = new DefaultMessageCode();
   
   public DefaultMessageCode()
   {
      super("", "", "", DefaultMessageCode.class.getClassLoader());
   }

}
