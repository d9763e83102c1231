package com.ibm.wps.scripting.shell;

/** 
 * Constant definitions for  trace and message catalog names. 
 * 
 */
public interface MessageCatalog
{

    /**
     * Identifies the WPS component supplying the failure message.
     */
    public static final String COMPONENT = "Scripting";

    /**
     * Definitions for the message catalog for the shell's help.
     */
    public static final String CATALOG = "com.ibm.wps.scripting.help.ShellItems";

   /**
    * Trace message catalog used by TraceHelper.
    */
   public static final String TRACE_CATALOG =
      "com.ibm.wps.scripting.shell.TraceMessagesCatalog";

}
