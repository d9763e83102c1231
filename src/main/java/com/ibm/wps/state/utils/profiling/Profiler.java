/*
 * Accumulates timing for one named section by summing wall-clock timestamps. Calls to fire
 * alternate between adding the time to start and counting a run, and adding it to stop, so the
 * total is the sum of stops minus the sum of starts. Callers must pair their fires, as the
 * wrappers in this package do with try/finally.
 */
package com.ibm.wps.state.utils.profiling;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A class to hold profiling information for a particular section of code.
 *
 * Not synchronized; Profiler does not know about re-entrant calls.
 */
public final class Profiler implements DebugParser
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(Profiler.class);

   protected final String name;

   protected boolean bIsStart = true;

   protected long count;

   protected long start;

   protected long stop;

   protected static final long NS_PER_MS = 1000;

   protected Profiler(final String name)
   {
      this.name = name;
   }

   /**
    * Alternately records a start and a stop time.
    */
   public void fire()
   {
      final long time = System.currentTimeMillis();
      if (bIsStart)
      {
         start += time;
         count++;
      }
      else
         stop += time;

      bIsStart = !bIsStart;
   }

   public long getCount()
   {
      return count;
   }

   public String getName()
   {
      return name;
   }

   public long getTime()
   {
      // Integer average per run; when count is zero this long division throws ArithmeticException,
      // which is why the dump checks count first.
      return getTotalTime() / getCount();
   }

   public long getTotalTime()
   {
      // Example: fires at 100 and 130, then at 200 and 250, leave start at 300 and stop at 380, so
      // this returns (380 - 300) * NS_PER_MS = 80000.
      return (stop - start) * NS_PER_MS;
   }

   protected void reset()
   {
      start = stop = count = 0;
      // Setting bIsStart back to true makes the next fire a start again, even if reset came
      // between a start and its stop.
      bIsStart = true;
   }

   public XMLReader getDumpReader(final Map debugOptions)
   {
      return new DebugParserBase(this, debugOptions)
      {

         public void dump(final Object object) throws SAXException,
               IOException
         {
            addAttribute("total", (int) Profiler.this.getTotalTime());
            if (Profiler.this.count > 0)
            {
               addAttribute("per run", (int) Profiler.this.getTime());
               addAttribute("runs", (int) Profiler.this.getCount());
            }
            dumpString("profiler", Profiler.this.getName());
         }
      };
   }

   public String toString()
   {
      return Helper.toString(getClass().getName(), this);
   }
}
