package com.ibm.wps.scripting.shell;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wps.scripting.util.Scriptorium;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Simple access to messaging and tracing utilities for the shell.
 */
public final class TraceHelper
    extends Scriptorium
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

   /**
    * The Trace component for the Scripting component.
    *
    */
    private static TraceComponent tc = Tr.register( TraceHelper.class,
                                                  MessageCatalog.COMPONENT,
                                                  MessageCatalog.TRACE_CATALOG
                                                  );

   /**
    * Singleton instance for the TraceHelper class.
    */
    private static TraceHelper trace_helper = null;

   /**
    * Whether tracing is on.
    */
    private static boolean iTrace = false;


   /**
    * There is no reason to create instances of this class.
    * Messages are loaded from the ShellItems catalog.
    */
   private TraceHelper()
   {
      super(MessageCatalog.CATALOG);
   }


   /**
    * Lazily initialized singleton instance.
    * Any problem loading the catalog is logged.
    *
    * @return TraceHelper  the class-wide handle to a TraceHelper object.
    */
   private static final TraceHelper getSingleton()
   {
      if (trace_helper == null)
      {
         trace_helper = new TraceHelper();
         // A catalog load failure is only logged. The instance is still kept, so the failure is
         // reported once rather than on every later call.
         Throwable dart = trace_helper.getLoadingProblem();
         if (dart != null)
            logException(dart);
      }
      return trace_helper;
   }

   ///////////////////////////////////////////////////////////////////////
   // Actual service methods which supply functionality
   //

   /**
    * Send to user the associated text.
    * This message is printed, formatted if a key is provided
    * and also entered into the recording stream.
    * @param key the String key to the MessageBundle for
    * this specific message; also used as the fall-back text.
    * @param args a List of parameters for key message format
    */
   public static void issueMessage(String key, Object[] args)
   {
      // The key doubles as the fallback text, so an unresolved key is printed as it stands. The
      // result goes to standard output and is also audited under MSG_ID_USER, whose catalog
      // pattern passes it through unchanged.
      String msg = format(key, args, key);
      System.out.println(msg);
      Object[] oa = { msg };
      Tr.audit(tc, Messages.MSG_ID_USER, oa);
   }

   /**
    * Send a message to the user.
    *
    * The message is printed to the console and also entered into the
    * recording stream.
    *
    * @param msg the message to issue
    */
   public static void issueMessage(String msg)
   {
      System.out.println(msg);
      Object[] oa = { msg };
      Tr.audit(tc, Messages.MSG_ID_USER, oa);
   }

   /**
    * Private method to add formatted parms array to a string.
    * The elements are written as [a,b,...]; a null array is written as &lt;null&gt;.
    *
    * @param sb the StringBuffer already started
    * @param args an array to inspect for Object values
    */
   private static void addp(StringBuffer sb, Object[] args)
   {
      // Example: {1, "x", null} is written as [1,x,null], and an empty array as [].
      if (args == null)
         sb.append("<null>");
      else
      {
         sb.append("[");
         for (int n = 0; n < args.length; n++)
         {
            if (n > 0)
               sb.append(",");
            sb.append(args[n]);
         }
         sb.append("]");
      }
   }

   /**
    * Marker on procedure in.
    *
    * @param proc a String identifying the procedure to tag as &quot;in&quot;.
    */
   public static void tracein(String proc)
   {
      tracemsg(proc, " >> ", null, null);
   }

   /**
    * Marker on procedure in.
    *
    * @param proc a String identifying the procedure to tag as &quot;in&quot;.
    * @param args a List of parameters
    */
   public static void tracein(String proc, Object[] args)
   {
      tracemsg(proc, " >> ", args, null);
   }

   /**
    * Marker on procedure out(fall through).
    *
    * @param proc a String identifying the procedure to tag as &quot;out&quot;.
    */
   public static void traceout(String proc)
   {
      tracemsg(proc, " << ", null, null);
   }

   /**
    * Marker on procedure out (throw).
    *
    * @param proc a String identifying the procedure to tag as &quot;throw&quot;.
    * @param t the dart
    */
   public static void traceout(String proc, Throwable t)
   {
      tracemsg(proc, " << ", null, t);
   }

   /**
    * Marker on procedure return(normal but w/data).
    *
    * @param proc a String identifying the procedure to tag as &quot;out&quot;.
    * @param args return values getting passed out
    */
   public static void traceout(String proc, Object[] args)
   {
      tracemsg(proc, " << ", args, null);
   }

   /**
    * Writes a trace entry (and the throwable, if any) when tracing is on.
    *
    */
   private static void tracemsg(String proc, String fmt, Object[] args, Throwable t)
   {
      // Checked first so that nothing is built when tracing is off.
      if (!iTrace)
         return;
      StringBuffer sb = new StringBuffer(100);
      sb.append(proc).append(fmt);
      // Example: tracein("run", new Object[] {"a"}) writes "run >> [a]"; without arguments only
      // "run >> " is written.
      if (args != null)
         addp(sb, args);
      Tr.audit(tc, Messages.MSG_ID_TRACE, sb.toString());
      // A throwable is written as a second entry after the marker line.
      if (t != null)
         Tr.audit(tc, Messages.MSG_ID_EXCEPTION, t);
   }

   /**
    * Predicate to check for tracing.
    * @return boolean true if we're in tracing mode
    */
   public static boolean isTrace()
   {
      return iTrace;
   }

   /**
    * Set the trace flag.
    *
    * @param flag true to turn tracing on
    */
   public static final void setTrace(boolean flag)
   {
      iTrace = flag;
   }

   /**
    * The all purpose exception logging method.
    * The message and stack trace of the exception are logged as an error.
    *
    * @param dart an exception to log
    */
   public static void logException(Throwable dart)
   {
      // A null throwable is logged with the text "null" as its message.
      String msg = (dart == null) ? "null" : dart.getMessage();
      String trace = traceToString(dart);
      Object[] oa = { msg, trace };
      Tr.error(tc, Messages.MSG_ID_EXCEPTION, oa);
   }

   /**
    * Set the locale for the trace helper to use.
    * Uses the instance to set the locale.
    * @param aLocale the locale to set
    */
   public static final void setClientLocale(Locale aLocale)
   {
      getSingleton().setLocale(aLocale);
   }

   ////////////////////////////////////////
   // Handling of texts - simple messages

   /**
    * Returns a message associated with the specified <CODE>key</CODE>.
    * This is similar to <CODE>MessageFormat</CODE>.format,
    * critically different because iff the key is <b>not</b> found,
    * the <CODE>fbm</CODE> is used instead.
    * @param key the key to the message defined localized in a bundle
    * @param args the list of parameters for format
    * @param fbm the message text to use if key bundle lookup
    * ends in failure.
    * @return String a formatted string for use in placement
    */
   public static String format(String key, Object[] args, String fbm)
   {
      return getSingleton().formatMessage(key, args, fbm);
   }

   /**
    * Returns text based on the given message code.
    *
    * @param msgCode the message code to format
    * @param args a list of parms defining context for the message
    * @param fbm a fall-back message (not used; the message code
    *            supplies its own default text).
    * @return String a formatted string for use in placement
    */
   public static String format(MessageCode msgCode, Object[] args, String fbm)
   {
      // fbm is ignored. The locale comes from the singleton, so this call also loads the catalog
      // on first use.
      return msgCode.formatMessage(getSingleton().getBundleLocale(), args);
   }

   /**
    * Accessor for the currently defined locale.
    *
    * @return java.util.Locale the locale we're currently using
    */
   public static final Locale getLocale()
   {
      return getSingleton().getBundleLocale();
   }

}
