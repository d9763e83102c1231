/*
 * Static helpers for locales, message formatting and stack-trace printing. Locale queries go to
 * ExceptionUtils, and titles and descriptions both format the given MessageCode with the same
 * locale and arguments. printStackTrace writes a trace in the usual "at" and "Caused by:" layout,
 * following causes recursively and collapsing frames a cause shares with the trace that encloses
 * it. log and logStackTrace print to standard error through Throwable.printStackTrace.
 */
package com.ibm.wps.state.utils.nls;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public abstract class Messages
{

   public static ListModel<Locale> getLocales()
   {
      return ExceptionUtils.getLocales();
   }

   public static Locale getDefaultLocale()
   {
      return ExceptionUtils.getDefaultLocale();
   }

   public static void printStackTrace(final Exception e)
   {
      printStackTrace(e, System.err);
   }

   public static void printStackTrace(final Exception e,
         final PrintStream printStream)
   {
      // PrintWriter buffers its output, which is why the writer overload flushes at the end; the
      // writer is never closed, so the wrapped stream stays open.
      printStackTrace(e, new PrintWriter(printStream));
   }

   public static void printStackTrace(final Exception e,
         final PrintWriter printWriter)
   {
      printWriter.println(e);
      final StackTraceElement[] elements = e.getStackTrace();
      for (int i = 0; i < elements.length; i++)
      {
         printWriter.println("\tat " + elements[i]);
      }
      final Throwable cause = e.getCause();
      if (cause != null)
      {
         // The cause is compared against this exception's own frames, so frames both traces share
         // are summarized as a count.
         printStackTraceAsCause(printWriter, cause.getStackTrace(), elements,
               cause);
      }
      printWriter.flush();
   }

   protected static void printStackTraceAsCause(final PrintWriter printWriter,
         final StackTraceElement[] stackTrace, // the cause's stack trace
         final StackTraceElement[] enclosingStackTrace, // the enclosing stack trace
         final Throwable cause)
   {

      // Print the cause's stack trace, omitting frames shared with the enclosing trace
      int m = stackTrace.length - 1, n = enclosingStackTrace.length - 1;
      while (m >= 0 && n >= 0 && stackTrace[m].equals(enclosingStackTrace[n]))
      {
         m--;
         n--;
      }
      // Example: a cause trace of 5 frames and an enclosing trace of 4 whose last 3 frames match
      // the cause's last 3; the loop stops at m = 1, so frames 0 and 1 print, followed by "... 3
      // more".
      final int framesInCommon = stackTrace.length - 1 - m;
      printWriter.println("Caused by: " + cause);
      for (int i = 0; i <= m; i++)
      {
         printWriter.println("\tat " + stackTrace[i]);
      }

      if (framesInCommon != 0)
      {
         printWriter.println("\t... " + framesInCommon + " more");
      }

      final Throwable subcause = cause.getCause();
      if (subcause != null)
      {
         // The subcause is compared against the cause's full trace, not just the frames that were
         // printed for it.
         printStackTraceAsCause(printWriter, subcause.getStackTrace(),
               stackTrace, subcause);
      }
   }

   public static String getTitle(final MessageCode messageCode,
         final Object[] arguments, final Locale locale)
   {
      return messageCode.formatMessage(locale, arguments);
   }

   public static String getDescription(final MessageCode messageCode,
         final Object[] arguments, final Locale locale)
   {
      return messageCode.formatMessage(locale, arguments);
   }

   public static void log(final Exception e)
   {
      e.printStackTrace();
   }

   public static void logStackTrace()
   {
      try
      {
         throw new Exception();
      }
      catch (final Exception e)
      {
         log(e);
      }
   }
}
