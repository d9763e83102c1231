/*
 * Reads a whole file into memory and returns its bytes as base-64 text, and turns base-64 text
 * back into bytes; both directions use the same alphabet.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.state.utils.LeafWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;

public class Base64Driver {

	static final Base64Alphabet alphabet = Base64Alphabet.BASE64;

	public static String Base64Encoder(String zipPath) throws IOException {
		
		ByteArrayOutputStream originalBytes = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		FileInputStream in = null;
		try {
			in = new FileInputStream(zipPath);
			int c = -1;
			// The loop stops when read returns -1 at end of file, and only the c bytes actually
			// filled are copied.
			while ((c = in.read(buf)) != -1) {
				originalBytes.write(buf, 0, c);
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
		originalBytes.close(); 
		StringWriter base64Chars = new StringWriter();
		Base64LineOutputStream base64Encoder =
			new Base64LineOutputStream(new LeafWriter(), alphabet);

		// The encoder is built around a placeholder writer; reset points it at the StringWriter so
		// the encoded characters collect there.
		base64Encoder.reset(base64Chars);

		base64Encoder.write(originalBytes.toByteArray());
		base64Encoder.close();

		return base64Chars.toString();
	}

	public static ByteArrayOutputStream Base64Decoder(String base64Chars)
		throws IOException {

		Base64LineWriter base64Decoder = new Base64LineWriter(alphabet);
		ByteArrayOutputStream decodedBytes = new ByteArrayOutputStream();

		// Decoded bytes go to decodedBytes, which is returned after close.
		base64Decoder.reset(decodedBytes);
		base64Decoder.write(base64Chars);
		base64Decoder.close();

		return decodedBytes;
	}

}
