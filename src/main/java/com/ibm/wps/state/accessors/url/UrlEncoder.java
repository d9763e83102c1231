package com.ibm.wps.state.accessors.url;

import java.io.IOException;
import java.io.Writer;

/**
 * Encoding contract.
 *
 *
 */
public interface UrlEncoder
{
   /**
	 * Write a String application state to the specified stream.
	 *
	 * @param out Writer to receive the data.
	 * @param str Source for the data.
	 * @param off Offset into <code>str</code>.
	 * @param len Length of <code>str</code> to write.
	 * @return <code>out<code>
	 * @throws IOException A general I/O exception.
	 */
	public Writer write(Writer out, String str,
			int off, int len)
		throws IOException;

	/**
	 * Write a char[] application state to the specified stream.
	 *
	 * @param out Writer to receive the data.
	 * @param str Source for the data.
	 * @param off Offset into <code>str</code>.
	 * @param len Length of <code>str</code> to write.
	 * @return <code>out<code>
	 * @throws IOException A general I/O exception.
	 */
	public Writer write(Writer out, char[] str,
			int off, int len)
		throws IOException;
}
