/*
 * Sends the tag library's trace calls to one WebSphere personalization log, which is created when
 * the class loads. The two trace methods pass the method name and message to debug logging, and
 * they ignore the servlet context, level and class arguments. traceEntry and traceExit log
 * entering and exiting only when the log has entry/exit tracing enabled. Tags such as ListTableTag
 * call traceEntry at the start of doStartTag and doEndTag and traceExit just before they return.
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import javax.servlet.ServletContext;

public class Logger {
   static final String svOrg  = "IBM";
   static final String svProd = "AIM";
   static final String svComp = "JSW Custom JSP Tag Library";


   /**
    * L1, L2 and L3 are the single bits 2^11, 2^12 and 2^13, so they can be combined with bitwise
    * OR without overlapping.
    */
   public static final long L1 = 2048;
   public static final long L2 = 4096;
   public static final long L3 = 8192;
   /**
    * ENTRY and EXIT have the same value, so ENTRYEXIT, their OR, is also 0x4.
    */
   public static final long ENTRY    = 0x4;
   public static final long EXIT     = 0x4;
   public static final long ENTRYEXIT = (ENTRY|EXIT);

   /* ================================================================= */
   /* Get a log object                                                  */
   /* ================================================================= */

   private final static com.ibm.websphere.personalization.log.Logger log =
       LogFactory.getLog(Logger.class);

   /* ================================================================= */
   /*                                                                   */
   /* Tracing methods                                                   */
   /*                                                                   */
   /* ================================================================= */

   /*   ·----------------------------------------------------------       */
   /*   ·  trace (1 String parm)                                         */
   /*   L----------------------------------------------------------      */
   public static void trace(ServletContext sContext, long traceLevel,
      Object className, String methodName, String msg) {
      log.debug(methodName, msg);
   }

   /*   ·----------------------------------------------------------       */
   /*   ·  trace (n String parm's))                                      */
   /*   L----------------------------------------------------------      */
   public static void trace(ServletContext sContext, long traceLevel,
      String className, String methodName, String msg, Object[] parms) {
      log.debug(methodName, msg, parms);
   }

   /*   ·----------------------------------------------------------       */
   /*   ·  getClassName                                                  */
   /*   L----------------------------------------------------------      */
   private static String getClassName(Object className) {
      // Turns the caller's identifier into a name: a Class gives its full name, a String is used
      // as is, and any other object gives the name of its runtime class, so passing this from
      // ListTableTag gives "com.ibm.jsw.taglib.ListTableTag". Null input gives null.
      String name = null;
      if (className != null) {
         if (className instanceof Class) {
            name = ((Class) className).getName();
         } else if (className instanceof String) {
            name = (String) className;
         } else {
            name = className.getClass().getName();
         }
      }
      return name;
   }

   /*   ·----------------------------------------------------------       */
   /*   ·  traceEntry                                                    */
   /*   L----------------------------------------------------------      */
   public static void traceEntry(ServletContext sContext, Object className,
      String methodName) {
      // The enabled check comes before getClassName, so the name is not worked out when entry/exit
      // tracing is off.
      if (log.isEntryExitEnabled())
          log.entering(getClassName(className), methodName);
   }

   /**
    * Java picks this overload at compile time when the argument's declared type is String. The
    * Object overload also accepts Strings at run time through getClassName.
    */
   public static void traceEntry(ServletContext sContext, String className,
      String methodName) {
      if (log.isEntryExitEnabled())
         log.entering(className, methodName);
   }

   /*   ·----------------------------------------------------------       */
   /*   ·  traceExit                                                     */
   /*   L----------------------------------------------------------      */
   public static void traceExit(ServletContext sContext, Object className,
      String methodName) {
      if (log.isEntryExitEnabled())
         log.exiting(getClassName(className), methodName);
   }

   public static void traceExit(ServletContext sContext, String className,
      String methodName) {
      if (log.isEntryExitEnabled())
         log.exiting(className, methodName);
   }
}
