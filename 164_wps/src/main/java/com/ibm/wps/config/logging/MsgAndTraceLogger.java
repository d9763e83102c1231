/*
 * Presents a Logger-style API but splits output between two RAS loggers. Message calls (info,
 * warning, severe, log, logp, logrb) go to a RASMessageLogger, and trace calls (fine, finer,
 * finest, entering, exiting, throwing) go to a RASTraceLogger. Each channel is filtered by its own
 * level, or by the logger level when that is unset. Handlers are tracked in two lists, and a
 * RAS-based handler also has its embedded RAS handler attached to the matching logger with a
 * matching formatter. suspend, start and stop rebuild or stop those RAS handlers, with m_suspended
 * recording which state applies.
 */
package com.ibm.wps.config.logging;

import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASMessageFormatter;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASMultiFileHandler;
import com.ibm.ras.RASTraceFormatter;
import com.ibm.ras.RASTraceLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.ResourceBundle;

// Extends Logger with the same general signatures, routing messages and trace
// to separate RAS loggers.  Level mappings may not be one-to-one where Trace
// is concerned.
public abstract class MsgAndTraceLogger extends Logger
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Name of the system property whose value, if set, becomes the language of the default locale
     * during construction.
     */
    public static final String LANGUAGE_PROPERTY_NAME =
      MsgAndTraceLogger.class.getName() + ".user.language";
    /**
     * Region property; it is read only when the language property is also set.
     */
    public static final String REGION_PROPERTY_NAME =
      MsgAndTraceLogger.class.getName() + ".user.region";
    /**
     * Line separator, defaulting to "\n", that formatThrowable places between the message text and
     * the stack trace.
     */
    protected static String s_nl =
      System.getProperties().getProperty ("line.separator", "\n");

    /**
     * Every trace-style call writes here and every message-style call writes to m_msgLogger; there
     * is no crossover between them.
     */
    private RASTraceLogger m_traceLogger;
    private RASMessageLogger m_msgLogger;

    /**
     * Per-channel thresholds; null makes isTraceLoggable and isMessageLoggable fall back to
     * getLevel().
     */
    private Level m_traceLevel;
    private Level m_messageLevel;

    /**
     * Wrappers added to each channel, kept in insertion order; contains checks stop duplicates,
     * but one handler may sit in both lists.
     */
    private java.util.ArrayList m_messageHandlerList;
    private java.util.ArrayList m_traceHandlerList;
    /**
     * Set by suspend or stop and cleared by start, so each of them does nothing when called in the
     * wrong state.
     */
    private boolean m_suspended;

    public MsgAndTraceLogger (String loggerName, String resourceBundleName)
    {
      super (loggerName, resourceBundleName);

      // Try to force the default Locale to be what the user wanted.
      // This may not have any impact if there is a security manager present,
      // or if some other application already forced the default Locale.
      String l = System.getProperty (LANGUAGE_PROPERTY_NAME);
      String r = System.getProperty (REGION_PROPERTY_NAME);

      // If only the region is set it is ignored; for example, language "fr" with no region gives
      // Locale("fr", "").
      if (l != null)
      {
        try
        {
          if (r != null)
            Locale.setDefault (new Locale (l, r));
          else
            Locale.setDefault (new Locale (l, ""));
        }
        catch (Throwable t) {
        // Any failure to change the default locale is printed and swallowed, so the logger is
        // still constructed.
        t.printStackTrace();}
      }

      m_traceLevel = null;
      m_messageLevel = null;

      m_messageHandlerList = new java.util.ArrayList();
      m_traceHandlerList = new java.util.ArrayList();

      // Set up and configure message logger.
      m_msgLogger = new RASMessageLogger ();
      m_msgLogger.isLogging = true;
      // The abstract mask getters run from this constructor, before a subclass's own field
      // initializers, so their results must not depend on subclass instance fields.
      m_msgLogger.setMessageMask (getDefaultMessageMask());
      m_msgLogger.setSynchronous (true);

      // Set up and configure trace logger.
      m_traceLogger = new RASTraceLogger ();
      m_traceLogger.isLogging = true;
      m_traceLogger.setTraceMask (getDefaultTraceMask());
      m_traceLogger.setSynchronous (true);

      m_suspended = false;

      // Registration comes last, once both RAS loggers and both lists exist.
      LogManager.getLogManager().addLogger (this);
    }

    /**
     * Adds the handler to both channels; each add is skipped separately if the handler is already
     * listed there.
     */
    public void addHandler (Handler h)
    {
      if (h != null)
      {
        addMessageHandler (h);
        addTraceHandler (h);
      }
    }

    public void addMessageHandler (Handler h)
    {
      if (h != null)
      {
        if (!m_messageHandlerList.contains (h))
        {
          m_messageHandlerList.add (h);

          // A handler that is not RAS-based is only recorded in the list, and these RAS loggers
          // send it nothing.
          if (h instanceof RASBasedHandler)
          {
            RASIHandler rh =
              ((RASBasedHandler) h).getEmbeddedHandler ();

            m_msgLogger.addHandler (rh);
            // Each add gives the embedded handler a new message formatter, so a handler added to
            // both channels carries both formatter kinds.
            rh.addFormatter (new RASMessageFormatter ());
          }
        }
      }
    }

    public void addTraceHandler (Handler h)
    {
      if (h != null)
      {
        if (!m_traceHandlerList.contains (h))
        {
          m_traceHandlerList.add (h);

          if (h instanceof RASBasedHandler)
          {
            RASIHandler rh =
              ((RASBasedHandler) h).getEmbeddedHandler ();

            m_traceLogger.addHandler (rh);
            rh.addFormatter (new RASTraceFormatter ());
          }
        }
      }
    }

    public Handler[] getHandlers ()
    {
      // Message handlers come first, then trace handlers, with no deduplication; message [A, B]
      // and trace [A] return [A, B, A].
      Handler[] h =
        new Handler [m_messageHandlerList.size() +
        m_traceHandlerList.size()];
      int i, j;

      j = 0;

      for (i = 0; i < m_messageHandlerList.size(); i++)
        h[j++] = (Handler) m_messageHandlerList.get (i);

      for (i = 0; i < m_traceHandlerList.size(); i++)
        h[j++] = (Handler) m_traceHandlerList.get (i);

      return h;
    }

    public Handler[] getMessageHandlers ()
    {
      // A fresh array copy is returned, which lets suspend and start loop over it while they add
      // to and remove from the list.
      Handler[] h =
        new Handler [m_messageHandlerList.size()];
      int i;

      for (i = 0; i < m_messageHandlerList.size(); i++)
        h[i] = (Handler) m_messageHandlerList.get (i);

      return h;
    }

    public Handler[] getTraceHandlers ()
    {
      Handler[] h =
        new Handler [m_traceHandlerList.size()];
      int i;

      for (i = 0; i < m_traceHandlerList.size(); i++)
        h[i] = (Handler) m_traceHandlerList.get (i);

      return h;
    }

    /**
     * Subclasses supply the starting masks applied to the two RAS loggers in the constructor.
     */
    protected abstract long getDefaultMessageMask ();
    protected abstract long getDefaultTraceMask ();

    public Level getMessageLevel ()
    {
      return m_messageLevel;
    }

    public Level getTraceLevel ()
    {
      return m_traceLevel;
    }

    public void setMessageLevel (Level l)
    {
      m_messageLevel = l;
    }

    public void setTraceLevel (Level l)
    {
      m_traceLevel = l;
    }

    /**
     * The entering and exiting overloads skip isTraceLoggable and always pass mask 4, so the trace
     * level does not filter them.
     */
    public void entering (String sourceClass, String sourceMethod)
    {
      m_traceLogger.entry (4L, sourceClass, sourceMethod);
    }

    public void entering (String sourceClass, String sourceMethod, Object param1)
    {
      // A single argument is wrapped in a one-element array so it can use the array form of entry.
      Object[] params = new Object [1];
      params[0] = param1;
      m_traceLogger.entry (4L, sourceClass, sourceMethod, params);
    }

    public void entering (String sourceClass, String sourceMethod, Object[] params)
    {
      m_traceLogger.entry (4L, sourceClass, sourceMethod, params);
    }

    public void exiting (String sourceClass, String sourceMethod)
    {
      m_traceLogger.exit (4L, sourceClass, sourceMethod);
    }

    public void exiting (String sourceClass, String sourceMethod, Object result)
    {
      m_traceLogger.exit (4L, sourceClass, sourceMethod, result);
    }

    public void fine (String msg)
    {
      // The level check comes first, so the cost of looking up the caller is paid only for records
      // that will be written.
      if (isTraceLoggable (Level.FINE))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        // If caller lookup is disabled or returns null, class and method are sent as null.
        if (cInfo != null)
          m_traceLogger.trace (
            2048L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg);
        else
          m_traceLogger.trace (
            2048L,
            null,
            null,
            msg);
      }
    }

    /**
     * The caller supplies the source class and method, so no caller lookup is done.
     */
    public void fine (String sourceClass, String sourceMethod, String msg)
    {
      if (isTraceLoggable (Level.FINE))
        m_traceLogger.trace (
          2048L, sourceClass, sourceMethod, msg);
    }

    public void finer (String msg)
    {
      // Same flow as fine(String), but with trace mask 4096 in place of 2048.
      if (isTraceLoggable (Level.FINER))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_traceLogger.trace (
            4096L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg);
        else
          m_traceLogger.trace (
            4096L,
            null,
            null,
            msg);
      }
    }

    public void finer (String sourceClass, String sourceMethod, String msg)
    {
      if (isTraceLoggable (Level.FINER))
        m_traceLogger.trace (
          4096L, sourceClass, sourceMethod, msg);
    }

    public void finest (String msg)
    {
      // Same flow again, with trace mask 8192.
      if (isTraceLoggable (Level.FINEST))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_traceLogger.trace (
            8192L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg);
        else
          m_traceLogger.trace (
            8192L,
            null,
            null,
            msg);
      }
    }

    public void finest (String sourceClass, String sourceMethod, String msg)
    {
      if (isTraceLoggable (Level.FINEST))
        m_traceLogger.trace (
          8192L, sourceClass, sourceMethod, msg);
    }

    public void info (String msg)
    {
      // Uses mask 1 and the logger's own bundle name, with no caller lookup, unlike log(Level,
      // String), which uses mask 4.
      if (isMessageLoggable (Level.INFO))
        m_msgLogger.msg (
          1L, null, null, msg, getResourceBundleName ());
    }

    public void log (Level l, String msg)
    {
      // Any level passed here maps to mask 4; the level only decides, through isMessageLoggable,
      // whether anything is written.
      if (isMessageLoggable (l))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_msgLogger.msg (
            4L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg,
            getResourceBundleName ());
        else
          m_msgLogger.msg (
            4L,
            null,
            null,
            msg,
            getResourceBundleName ());
      }
    }

    public void log (Level l, String msg, Object param1)
    {
      if (isMessageLoggable (l))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_msgLogger.msg (
            4L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg,
            getResourceBundleName (),
            param1);
        else
          m_msgLogger.msg (
            4L,
            null,
            null,
            msg,
            getResourceBundleName (),
            param1);
      }
    }

    public void log (Level l, String msg, Object[] params)
    {
      if (isMessageLoggable (l))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_msgLogger.msg (
            4L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            msg,
            getResourceBundleName (),
            params);
        else
          m_msgLogger.msg (
            4L,
            null,
            null,
            msg,
            getResourceBundleName (),
            params);
      }
    }

    public void log (Level l, String msg, Throwable t)
    {
      // The message key is resolved and the stack trace appended before the call, so plain text is
      // sent rather than a bundle key.
      if (isMessageLoggable (l))
      {
        CallerInfo cInfo = null;

        if (getDetermineCallerInfo ())
          cInfo = getCallerInfo ();

        if (cInfo != null)
          m_msgLogger.textMessage (
            4L,
            cInfo.getClassName (),
            cInfo.getMethodName (),
            formatThrowable (msg, t));
        else
          m_msgLogger.textMessage (
            4L,
            null,
            null,
            formatThrowable (msg, t));
      }
    }

    public void log (LogRecord record)
    {
      // Always throws, whatever the record holds.
      throw new java.lang.UnsupportedOperationException (
        "log(LogRecord) not currently supported");
    }

    public void logp (
      Level l,
      String sourceClass,
      String sourceMethod,
      String msg)
    {
      // The explicit source replaces caller lookup; the bundle is still the logger's own.
      if (isMessageLoggable (l))
        m_msgLogger.msg (4L,
          sourceClass, sourceMethod, msg, getResourceBundleName ());
    }

    public void logp (
      Level l,
      String sourceClass,
      String sourceMethod,
      String msg,
      Object param1)
    {
      if (isMessageLoggable (l))
        m_msgLogger.msg (4L,
          sourceClass, sourceMethod, msg, getResourceBundleName (), param1);
    }

    public void logp (
      Level l,
      String sourceClass,
      String sourceMethod,
      String msg,
      Object[] params)
    {
      if (isMessageLoggable (l))
        m_msgLogger.msg (4L,
          sourceClass, sourceMethod, msg, getResourceBundleName (), params);
    }

    public void logp (
      Level l,
      String sourceClass,
      String sourceMethod,
      String msg,
      Throwable t)
    {
      if (isMessageLoggable (l))
        m_msgLogger.textMessage (4L,
          sourceClass, sourceMethod, formatThrowable (msg, t));
    }

    public void logrb (
      Level l,
      String sourceClass,
      String sourceMethod,
      String bundleName,
      String msg)
    {
      // Without a bundle name the message is logged as plain text.
      if (isMessageLoggable (l))
      {
        if (bundleName != null)
          m_msgLogger.msg (4L,
            sourceClass, sourceMethod, msg, bundleName);
        else
          m_msgLogger.textMessage (4L,
            sourceClass, sourceMethod, msg);
      }
    }

    public void logrb (
      Level l,
      String sourceClass,
      String sourceMethod,
      String bundleName,
      String msg,
      Object param1)
    {
      // bundleName is passed through as given, with no null fallback like the first logrb overload
      // has.
      if (isMessageLoggable (l))
        m_msgLogger.msg (4L,
          sourceClass, sourceMethod, msg, bundleName, param1);
    }

    public void logrb (
      Level l,
      String sourceClass,
      String sourceMethod,
      String bundleName,
      String msg,
      Object[] params)
    {
      if (isMessageLoggable (l))
        m_msgLogger.msg (4L,
          sourceClass, sourceMethod, msg, bundleName, params);
    }

    public void logrb (
      Level l,
      String sourceClass,
      String sourceMethod,
      String bundleName,
      String msg,
      Throwable t)
    {
      // The given bundle, not the logger's, is used to resolve msg before the trace is appended.
      if (isMessageLoggable (l))
        m_msgLogger.textMessage (4L,
          sourceClass, sourceMethod, formatThrowable (bundleName, msg, t));
    }

    public void removeHandler (Handler h)
    {
      // Detaches the handler from whichever channels hold it, and removes its embedded RAS handler
      // from the matching logger.
      if (h != null)
      {
        if (m_messageHandlerList.contains (h))
        {
          m_messageHandlerList.remove (h);

          if (h instanceof RASBasedHandler)
            m_msgLogger.removeHandler (((RASBasedHandler) h).getEmbeddedHandler ());
        }

        if (m_traceHandlerList.contains (h))
        {
          m_traceHandlerList.remove (h);

          if (h instanceof RASBasedHandler)
            m_traceLogger.removeHandler (((RASBasedHandler) h).getEmbeddedHandler ());
        }
      }
    }

    public void removeMessageHandler (Handler h)
    {
      if (h != null)
      {
        if (m_messageHandlerList.contains (h))
        {
          m_messageHandlerList.remove (h);

          if (h instanceof RASBasedHandler)
            m_msgLogger.removeHandler (((RASBasedHandler) h).getEmbeddedHandler ());
        }
      }
    }

    public void removeTraceHandler (Handler h)
    {
      if (h != null)
      {
        if (m_traceHandlerList.contains (h))
        {
          m_traceHandlerList.remove (h);

          if (h instanceof RASBasedHandler)
            m_traceLogger.removeHandler (((RASBasedHandler) h).getEmbeddedHandler ());
        }
      }
    }

    public void severe (String msg)
    {
      // severe and warning both use mask 4, the same as log; only the level tested differs.
      if (isMessageLoggable (Level.SEVERE))
        m_msgLogger.msg (
          4L, null, null, msg, getResourceBundleName ());
    }

    public void throwing (String sourceClass, String sourceMethod, Throwable t)
    {
      // There is no level check, and a null message means the text starts with the line separator
      // followed directly by the stack trace.
      m_traceLogger.trace (
        8L, sourceClass,
        sourceMethod, formatThrowable (null, t));
    }

    public void warning (String msg)
    {
      if (isMessageLoggable (Level.WARNING))
        m_msgLogger.msg (
          4L, null, null, msg, getResourceBundleName ());
    }

    // Convenience method to enable/disable message logging to the system
    // console.  If no ConsoleHandler is configured, one is created with an
    // initial logging Level [INFO]; an existing one is set to Level ALL.
    // Disabling removes the ConsoleHandler.
    public void setMessageLoggingToConsole (boolean doLog)
    {
      ConsoleHandler ch = null;
      // Only the message list is searched, so a ConsoleHandler on the trace channel is neither
      // reused nor removed.
      Handler[] current = getMessageHandlers ();

      for (int i = 0; ch == null && i < current.length; i++)
      {
        if (current[i] instanceof ConsoleHandler)
          ch = (ConsoleHandler) current[i];
      }

      if (doLog)
      {
        if (ch == null)
        {
          ch = new ConsoleHandler ();
          ch.setLevel (Level.INFO);
          addMessageHandler (ch);
        }
        else
          ch.setLevel (Level.ALL);
      }
      else
      {
        if (ch != null)
          removeMessageHandler (ch);
      }
    }

    // Convenience method to enable/disable trace logging to the system
    // console.  If no ConsoleHandler is configured, one is created with an
    // initial logging Level [FINEST]; an existing one is set to Level ALL.
    // Disabling removes the ConsoleHandler.
    public void setTraceLoggingToConsole (boolean doLog)
    {
      ConsoleHandler ch = null;
      // Mirrors setMessageLoggingToConsole but looks only at trace handlers.
      Handler[] current = getTraceHandlers ();

      for (int i = 0; ch == null && i < current.length; i++)
      {
        if (current[i] instanceof ConsoleHandler)
          ch = (ConsoleHandler) current[i];
      }

      if (doLog)
      {
        if (ch == null)
        {
          ch = new ConsoleHandler ();
          ch.setLevel (Level.FINEST);
          addTraceHandler (ch);
        }
        else
          ch.setLevel (Level.ALL);
      }
      else
      {
        if (ch != null)
          removeTraceHandler (ch);
      }
    }

    // suspend
    // Suspends tracing and logging for the application by stopping any
    // attached RAS handlers and keeping unstarted clones of them.  Allows you
    // to conserve some system resources if you know your application is not
    // going to be executing for some time.  See start() for the opposite
    // method.
    public void suspend ()
    {
      Handler[] hs;
      int i;

      // Message handlers are handled first, then trace handlers, and the flag is set only after
      // both passes.
      if (!m_suspended)
      {
        if (m_msgLogger != null)
        {
          // The loop runs over a snapshot because it removes handlers from the list and appends
          // clones to it.
          hs = getMessageHandlers ();

          for (i = 0; i < hs.length; i++)
          {
            Handler h = hs [i];
            if (h instanceof RASBasedHandler)
            {
              RASIHandler rh =
                ((RASBasedHandler) h).getEmbeddedHandler ();

              // The clone is made before stopping, so it copies the masks of the live embedded
              // handler.
              Handler ch = cloneRASHandler ((RASBasedHandler) h);

              rh.stop ();
              // removeMessageHandler detaches the stopped handler from the RAS logger; the clone
              // is then put only in the list, not attached, so nothing is written while suspended.
              removeMessageHandler (h);
              m_messageHandlerList.add (ch);
            }
          }
        }

        if (m_traceLogger != null)
        {
          hs = getTraceHandlers ();

          for (i = 0; i < hs.length; i++)
          {
            Handler h = hs [i];
            if (h instanceof RASBasedHandler)
            {
              RASIHandler rh =
                ((RASBasedHandler) h).getEmbeddedHandler ();

              Handler ch = cloneRASHandler ((RASBasedHandler) h);

              rh.stop ();
              removeTraceHandler (h);
              m_traceHandlerList.add (ch);
            }
          }
        }

        m_suspended = true;
      }
    }

    // start
    // Restarts the tracing and logging for an application by replacing its
    // RAS handlers with fresh clones attached to the loggers.  See suspend()
    // for the opposite method.
    public void start ()
    {
      Handler[] hs;
      int i;

      // Each RAS-based entry, which after suspend is an unattached clone, is cloned again and
      // added through addMessageHandler, which attaches it and gives it a formatter.
      if (m_suspended)
      {
        if (m_msgLogger != null)
        {
          hs = getMessageHandlers ();

          for (i = 0; i < hs.length; i++)
          {
            Handler h = hs [i];
            if (h instanceof RASBasedHandler)
            {
              ((RASBasedHandler) h).getEmbeddedHandler ();

              Handler ch = cloneRASHandler ((RASBasedHandler) h);

              // The old entry is removed before the new one is added, and the snapshot keeps the
              // appended clone from being visited again.
              removeMessageHandler (h);
              addMessageHandler (ch);
            }
          }
        }

        if (m_traceLogger != null)
        {
          hs = getTraceHandlers ();

          for (i = 0; i < hs.length; i++)
          {
            Handler h = hs [i];
            if (h instanceof RASBasedHandler)
            {
              ((RASBasedHandler) h).getEmbeddedHandler ();

              Handler ch = cloneRASHandler ((RASBasedHandler) h);

              removeTraceHandler (h);
              addTraceHandler (ch);
            }
          }
        }

        m_suspended = false;
      }
    }

    // stop
    // Stops the tracing and logging for an application by stoping its
    // associated handlers.  See start() for the corresponding method.
    public void stop ()
    {
      // Stops every handler attached to the two RAS loggers but leaves the lists and attachments
      // as they are; the flag makes a later start rebuild them from clones.
      if (!m_suspended)
      {
        if (m_msgLogger != null)
        {
          java.util.Enumeration e = m_msgLogger.getHandlers ();
          while (e.hasMoreElements ())
            ((RASIHandler) e.nextElement()).stop ();
        }

        if (m_traceLogger != null)
        {
          java.util.Enumeration e = m_traceLogger.getHandlers ();
          while (e.hasMoreElements ())
            ((RASIHandler) e.nextElement()).stop ();
        }

        m_suspended = true;
      }
    }

    // Convenience method to pull the RASMessageLogger instance out of the
    // MsgAndTraceLogger.
    protected RASMessageLogger getMessageLogger ()
    {
      return m_msgLogger;
    }

    // Convenience method to pull the RASTraceLogger instance out of the
    // MsgAndTraceLogger.
    protected RASTraceLogger getTraceLogger ()
    {
      return m_traceLogger;
    }

    // Message logging support:

    public boolean isMessageLoggable (Level infoLevel)
    {
      Level l = null;

      // The channel level wins when set; otherwise the logger level applies.
      if (m_messageLevel != null)
        l = m_messageLevel;
      else
        l = getLevel ();

      return isLoggable (infoLevel, l);
    }

    // Trace logging support:

    public boolean isTraceLoggable (Level infoLevel)
    {
      Level l = null;

      if (m_traceLevel != null)
        l = m_traceLevel;
      else
        l = getLevel ();

      return isLoggable (infoLevel, l);
    }

    // We use this method as the basis for both isMessageLoggable and
    // isTraceLoggable.
    public boolean isLoggable (Level infoLevel, Level configLevel)
    {
      boolean result = false;

      // ALL and OFF are tested first, so their intValues are never compared numerically against
      // the record's level.
      if (configLevel.intValue() == Level.ALL.intValue())
        result = true;
      else if (configLevel.intValue() == Level.OFF.intValue())
        result = false;
      else if (configLevel.intValue() <= infoLevel.intValue())
        result = true;

      return result;
    }

    // Format a stack trace.  Prints it into a string writer and returns the
    // message followed by the trace.  This assumes that msg is the msgKey from
    // the resource bundle without any parameter and value substitution.
    protected String formatThrowable (String msg, Throwable t)
    {
      return formatThrowable (getResourceBundleName (), msg, t);
    }

    // Format a stack trace.  Prints it into a string writer and returns the
    // message followed by the trace.  This version allows you to override the
    // logger's attached resource bundle name if needed.
    protected String formatThrowable (String bundle, String msg, Throwable t)
    {
      // msg is treated as a bundle key; if the bundle or key cannot be found, the exception is
      // swallowed and the raw msg is kept.
      String retMsg = msg;

      if (retMsg != null)
      {
        // For example, a key "ERR_X" that maps to "Failed" yields "Failed", a line separator, then
        // the printed stack trace.
        try
        {
          ResourceBundle rb = getResourceBundle (bundle, Locale.getDefault());
          String tmpMsg = null;

          tmpMsg = rb.getString (msg);
          if (tmpMsg != null)
            retMsg = tmpMsg;
        }
        catch (Throwable innerT) {}
      }

      // The stack trace is printed into an in-memory writer so it can be appended as text.
      StringWriter sw = new StringWriter ();
      t.printStackTrace (new PrintWriter (sw));
      StringBuffer sb = sw.getBuffer ();

      StringBuffer retval = new StringBuffer ();

      // A null msg skips both the lookup and the text, so the result starts with the line
      // separator.
      if (retMsg != null)
        retval.append (retMsg);
      retval.append (s_nl);
      retval.append (sb.toString());

      return retval.toString();
    }

    protected String lookupMsg (String msgKey)
    {
      // Uses the logger's own bundle; the overloads below look up a named bundle in the default
      // locale.
      return lookupMsg (this.getResourceBundle(), msgKey);
    }

    protected String lookupMsg (String bundle, String msgKey)
    {
      return lookupMsg (this.getResourceBundle(bundle, Locale.getDefault()), msgKey);
    }

    /**
     * A null bundle returns the key unchanged; a missing key is not caught here, so
     * ResourceBundle's exception reaches the caller.
     */
    protected String lookupMsg (ResourceBundle bundle, String msgKey)
    {
      String retMsg = msgKey;

      if (bundle != null)
      {
        String tmpMsg = bundle.getString (msgKey);
        if (tmpMsg != null)
          retMsg = tmpMsg;
      }

      return retMsg;
    }

    // From a RAS based handler, create a clone for temporary use by this
    // class.
    protected Handler cloneRASHandler (RASBasedHandler h)
    {
      // Builds a new wrapper of the same kind, with its own embedded RAS handler, and copies the
      // file settings and masks from the original.
      RASBasedHandler ch = null;
      RASIHandler rh = null;
      RASIHandler crh = null;

      rh = h.getEmbeddedHandler ();

      if (h instanceof MultiFileHandler)
      {
        RASMultiFileHandler mfrh = (RASMultiFileHandler) rh;
        // Takes the name stored on the wrapper but the file count from the original embedded RAS
        // handler.
        ch = new MultiFileHandler (((MultiFileHandler) h).getFileName ());
        crh = ((RASBasedHandler) ch).getEmbeddedHandler ();
        ((RASMultiFileHandler) crh).setMaxFiles (mfrh.getMaxFiles ());
      }
      else if (h instanceof FileHandler)
      {
        RASFileHandler frh = (RASFileHandler) rh;
        // For a single-file handler, the name is read from the embedded RAS handler instead.
        ch = new FileHandler (frh.getFileName ());
        crh = ((RASBasedHandler) ch).getEmbeddedHandler ();
      }
      else if (h instanceof ConsoleHandler)
      {
        ch = new ConsoleHandler ();
        crh = ((RASBasedHandler) ch).getEmbeddedHandler ();
      }

      // For any other RASBasedHandler type no branch matches, ch stays null and null is returned.
      if (crh != null)
      {
        crh.setTraceMask (rh.getTraceMask ());
        crh.setMessageMask (rh.getMessageMask ());
      }

      return ch;
    }
  }
