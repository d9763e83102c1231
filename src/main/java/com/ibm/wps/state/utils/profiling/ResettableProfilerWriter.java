/*
 * Wraps a ResettableWriter so that close, reset and every write overload are timed by a Profiler,
 * firing once before the delegate call and again in a finally. The delegate field comes from
 * ResettableWriterAdapter, which the constructor fills through super.
 */
package com.ibm.wps.state.utils.profiling;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;
import java.io.Writer;

public class ResettableProfilerWriter extends ResettableWriterAdapter
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(ResettableProfilerWriter.class);

   protected final Profiler profiler;

   public ResettableProfilerWriter(final Profiler profiler,
         final ResettableWriter delegate)
   {
      super(delegate);
      this.profiler = profiler;
   }

   public void close() throws IOException
   {
      try
      {
         profiler.fire();
         // Close is timed like a write, so its cost lands in the same total and adds one to the
         // run count.
         delegate.close();
      }
      finally
      {
         profiler.fire();
      }
   }

   public void flush() throws IOException
   {
      // the delegate is not flushed
   }

   public Writer reset(final Writer writer) throws IOException
   {
      try
      {
         profiler.fire();
         // The return inside the try still runs the finally, so the stop fire happens after
         // delegate.reset has produced its value.
         return delegate.reset(writer);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void write(final char[] charArray) throws IOException
   {
      try
      {
         profiler.fire();
         // Each call goes to the delegate, not to another overload of this object, so one write
         // counts exactly one run and fires never nest within this wrapper.
         delegate.write(charArray);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void write(final char[] charArray, final int off, final int len)
         throws IOException
   {
      try
      {
         profiler.fire();
         delegate.write(charArray, off, len);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void write(final int c) throws IOException
   {
      try
      {
         profiler.fire();
         delegate.write(c);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void write(final String string) throws IOException
   {
      try
      {
         profiler.fire();
         delegate.write(string);
      }
      finally
      {
         profiler.fire();
      }
   }

   public void write(final String string, final int off, final int len)
         throws IOException
   {
      try
      {
         profiler.fire();
         delegate.write(string, off, len);
      }
      finally
      {
         profiler.fire();
      }
   }

}
