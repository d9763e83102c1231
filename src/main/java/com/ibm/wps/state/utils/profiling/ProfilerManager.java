/*
 * Process-wide registry that gives out one Profiler per owner key, creating it on first request,
 * and can reset them all or report them as a list in a debug dump. Lookups are keyed by owner, not
 * by name: the Class overload keys by the Class object and the String overload by the string
 * itself. Registry methods synchronize on the singleton because the backing HashMap is not
 * thread-safe.
 */
package com.ibm.wps.state.utils.profiling;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ProfilerManager implements DebugParser
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(ProfilerManager.class);

   public static final ProfilerManager SINGLETON = new ProfilerManager();

   public static ProfilerManager getProfilerManager()
   {
      return SINGLETON;
   }

   protected final Map profilers;

   private ProfilerManager()
   {
      profilers = new HashMap();
   }

   public Profiler getProfiler(final Class cls)
   {
      // Keyed by the Class object, so same-named classes from different loaders get separate
      // profilers that share a display name.
      return getProfiler(cls.getName(), cls);
   }

   public Profiler getProfiler(final String name)
   {
      return getProfiler(name, name);
   }

   public synchronized Profiler getProfiler(final String name,
         final Object owner)
   {
      // The name is only used when a profiler is created; a later call with the same owner but a
      // different name returns the first profiler with its first name.
      final Profiler profiler = (Profiler) profilers.get(owner);
      if (profiler == null)
      {
         final Profiler newProfiler = new Profiler(name);
         profilers.put(owner, newProfiler);
         return newProfiler;
      }
      else
      {
         return profiler;
      }
   }

   public synchronized void reset()
   {
      final Iterator profilerIter = profilers.values().iterator();
      while (profilerIter.hasNext())
      {
         ((Profiler) profilerIter.next()).reset();
      }
   }

   public synchronized Collection getProfilers()
   {
      // Returns a snapshot copy of the map's values taken under the lock, so it can be iterated
      // while other threads add profilers.
      return new ArrayList(profilers.values());
   }

   public XMLReader getDumpReader(final Map debugOptions)
   {
      return new DebugParserBase(this, debugOptions)
      {

         public void dump(final Object object) throws SAXException,
               IOException
         {
            dumpList("profilers", ProfilerManager.this.getProfilers());
         }
      };
   }

   public String toString()
   {
      return Helper.toString(getClass().getName(), this);
   }
}
