package com.ibm.wps.scripting.shell;

/** 
 * Constant definitions for  trace and message catalog names.
 * 
 */
public interface Messages
   extends MessageCatalog
{

   /**
    * The message used for logging exceptions.
    */
   public static final String MSG_ID_EXCEPTION = "EJPXD0002E";

   /**
    * The all purpose informational message used with TraceHelper.issueMessage().
    * <dl>
    * <b>Param:</b><dt><dd>String text message
    * </dl>
    */
   public static final String MSG_ID_USER      = "EJPXD0001I";

   /**
    * The all purpose debugging message used with TraceHelper.tracein()
    * and .traceout().
    * <dl>
    * <b>Param:</b><dt><dd>String text message
    * </dl>
    */
   public static final String MSG_ID_TRACE     = "EJPXD0004I";

}
