/*
 * Keeps the URL UTF-8 encoder and decoder of UrlUTF8Codec but replaces its reader and writer. The
 * replacements escape a separator character with an escape character on write and unescape it on
 * read.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.url.SlashEscapeWriter;
import com.ibm.wps.state.streams.url.SlashUnescapeReader;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;

public class SlashEscapeCodec extends UrlUTF8Codec {
	/**
	 * Character escaped on write and restored on read; reader and writer are built with the same
	 * pair.
	 */
	protected final char sepChar;

	protected final char escChar;

	public SlashEscapeCodec(char sepChar, char escChar, int size) {
		// The size reaches only the reader chain, since newWriter passes no buffer size.
		super(size);
		this.sepChar = sepChar;
		this.escChar = escChar;
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newReader()
	 */
	public ResettableReader newReader() throws IOException {
		return new SlashUnescapeReader(sepChar, escChar, bufferSize, new LeafReader());
	}

	/*
	 * @see com.ibm.wps.state.xml.Codec#newWriter()
	 */
	public ResettableWriter newWriter() throws IOException {
		return new SlashEscapeWriter(sepChar, escChar, newLeaf());
	}
}
