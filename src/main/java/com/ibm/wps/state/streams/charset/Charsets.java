package com.ibm.wps.state.streams.charset;

import java.nio.charset.Charset;

/**
 * Commonly used charsets. 
 * @see Charset
 */
public interface Charsets {

   //////////////////////////////////////////////////////////////////////////////////////////
   //
   // C O N S T A N T S
   //
   //////////////////////////////////////////////////////////////////////////////////////////

   public static final Charset UTF16  = Charset.forName("UTF-16");
   
   /**
    * UTF-8 and ISO-8859-1 are standard charsets every Java platform supports, so forName cannot
    * fail here. CharsetWriter.newInstance compares names against UTF8.
    */
   public static final Charset UTF8   = Charset.forName("UTF-8");

   public static final Charset LATIN1 = Charset.forName("ISO-8859-1");

}
