/*
 * Decorates a writer for tracing. Each char-array or String write is sent between an opening tag,
 * which carries the current thread's toString, and a closing tag. A self-closing tag is emitted
 * before each flush or close, all through the same delegate.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;

import java.io.IOException;

/**
 * Wraps each write, flush and close in trace tags naming the current thread.
 */
public class ResettableTraceWriter
	extends ResettableWriterAdapter
{
	public ResettableTraceWriter(
		ResettableWriter iDelegate)
	{
		super(iDelegate);
	}
	public void write(
		char[]	iBuffer,
		int		iOffset,
		int		iLength)
		throws IOException
	{
		// Tag text is written to the delegate directly rather than through this writer, so it is
		// not wrapped in tags again.
		delegate.write("<write-str thread='");
		delegate.write(Thread.currentThread().toString());
		delegate.write("'>");
		delegate.write(iBuffer, iOffset, iLength);
		delegate.write("</write-str>");
	}
	public void write(String iString, int iOffset, int iLength) throws IOException 
	{
		delegate.write("<write-char thread='");
		delegate.write(Thread.currentThread().toString());
		delegate.write("'>");
		delegate.write(iString, iOffset, iLength);
		delegate.write("</write-char>");
	}
	public void close() throws IOException
	{
		// The close tag is written before super.close, so it reaches the delegate while it is
		// still open.
		delegate.write("<close thread='");
		delegate.write(Thread.currentThread().toString());
		delegate.write("'/>");
		
		super.close();
	}
	public void flush() throws IOException
	{
		delegate.write("<flush thread='");
		delegate.write(Thread.currentThread().toString());
		delegate.write("'/>");
		
		super.flush();
	}
}
