package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes broken lines using a ResettableWriter.
 * Each line is terminated with the line break string (by default '\n').
 */
@Deprecated
public class ResettableLineWriter
	extends ResettableChunkWriter
{
	/**
	 * This constructor creates a new <code>ResettableLineWriter</code>.
	 * @requires out != null && lineWidth > 0 && lineBreak != null
	 * @modifies SELF
	 * @param	out
 *				The writer to be buffered.
	 * @param	lineWidth
	 *				Length of the lines (except the terminating line).
	 * @param	lineBreak
	 *				The String to insert for each line break. Must not be null.
	 * @param 	bForceBreak
	 * 				true always writes an extra break at the end
	 */
	public ResettableLineWriter(
		ResettableWriter out,
		int lineWidth,
		String lineBreak,
		boolean bForceBreak)
	{
		// Each line gets lineWidth characters; startChunks sets the width of the first line and
		// nextChunk ends a line and sets the next one.
		super(out);
		this.lineWidth 		= lineWidth;
		this.bForceBreak	= bForceBreak;
		this.lineBreak		= lineBreak;
	}
	/**
	 * This constructor creates a new <code>ResettableLineWriter</code>.
	 * Lines terminate on '\n'<br>
	 * Doesn't write an extra break at the end.
	 * @requires  out != null && lineWidth > 0
	 * @modifies SELF
	 * @param out
 *					The writer to be buffered.
	 * @param lineWidth
	 *					Length of the lines (except the terminating line).
	 */
	public ResettableLineWriter(
		ResettableWriter out,
		int lineWidth)
	{
		// Uses '\n' as the break, with no extra break after the last line.
		this(out, lineWidth, "\n", false);
	}
	/**
	 * @param out
	 * 					Stream to print the line break
	 */
	protected void println(Writer out)
		throws IOException
	{
		out.write(lineBreak);
	}
	/**
	 * @see com.ibm.wps.state.streams.misc.ResettableChunkWriter#endChunks(java.io.Writer, boolean)
	 */
	protected void endChunks(Writer out, boolean atEnd)
		throws IOException
	{
		// atEnd is ignored; a final break is written only when bForceBreak is set.
		if (bForceBreak)
		{
			println(out);
		}
	}
	/**
	 * @see com.ibm.wps.state.streams.misc.ResettableChunkWriter#nextChunk(java.io.Writer)
	 */
	protected int nextChunk(Writer out)
		throws IOException
	{
		// The break goes before each following line, so without bForceBreak the last line has no
		// break after it.
		println(out);

		return lineWidth;
	}
	/**
	 * @see com.ibm.wps.state.streams.misc.ResettableChunkWriter#startChunks(java.io.Writer)
	 */
	protected int startChunks(Writer out)
		throws IOException
	{
		// Nothing is written before the first line.
		return lineWidth;
	}

	private final String	lineBreak;
	private final int		lineWidth;
	private final boolean	bForceBreak;
}
