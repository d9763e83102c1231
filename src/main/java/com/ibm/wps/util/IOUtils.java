package com.ibm.wps.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/** 
* Provides static methods for I/O actions that do not have a well defined home. 
*/
public class IOUtils
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + 
                                            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
                                            "Schedule Contract with IBM Corp.";
    
    /**
     * Returns te byte array content of an InputStream.
     * @param anInputStream <code>InputStream</code>
     * @return byte array
     * @throws java.io.IOException
     */
    public static byte[] toByteArray(InputStream anInputStream, int bufferSize) throws IOException
    {
        // A null stream yields null, not an empty array. The stream is read to its end but not
        // closed.
        if (anInputStream == null) return null;
      
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = 0;
        // bufferSize must be positive. A negative size throws, and a zero-length buffer makes read
        // return 0, so the loop never ends.
        byte[] buffer = new byte[bufferSize];
        while ((n = anInputStream.read(buffer)) >= 0)
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Returns te byte array content of an InputStream.
     * @param anInputStream <code>InputStream</code>
     * @return byte array
     * @throws java.io.IOException
     */
    public static byte[] toByteArray(InputStream anInputStream) throws IOException
    {
    	return toByteArray(anInputStream, 1024);    	
    }

    /**
     * Returns a Reader that reads the stream as ISO8859_1 and decodes
     * Unicode escape sequences in it.
     * @param in InputStream
     * @return Reader
     */
    public static Reader getUnicodeInputStreamReader(InputStream in)
        throws IOException
    {
        return new UnicodeInputStreamReader(in);
    }

    /**
     * Returns a Writer that writes ISO8859_1 to the stream and encodes
     * characters above '~' as Unicode escape sequences.
     * @param out OutputStream
     * @return Writer
     */
    public static Writer getUnicodeInputStreamReader(OutputStream out)
        throws IOException
    {
        return new UnicodeOutputStreamWriter(out);
    }

    /**
     * Returns a Writer that writes ISO8859_1 to the stream and encodes
     * characters above '~' as Unicode escape sequences.
     * @param out OutputStream
     * @return Writer
     */
    public static Writer getUnicodeOutputStreamWriter(OutputStream out)
        throws IOException
    {
        return new UnicodeOutputStreamWriter(out);
    }

    /**
     * Returns a Writer that encodes characters above '~' as Unicode
     * escape sequences before passing them to the given writer.
     * @param out Writer
     * @return Writer
     */
    public static Writer getUnicodeOutputStreamWriter(Writer out)
        throws IOException
    {
        return new UnicodeOutputStreamWriter(out);
    }

    private static final class UnicodeInputStreamReader
        extends Reader
    {
        public UnicodeInputStreamReader(InputStream in)
            throws IOException
        {
            super();
            // "8859_1" maps each byte to the char of the same value.
            this.in = new InputStreamReader(in, "8859_1");
        }

        public int read(char[] cbuf, int off, int len)
            throws IOException
        {
            if (len < 2)
                throw new IllegalArgumentException(
                    "This Reader requires at least 2 free characters in the buffer!");
            try
            {
                char c = getChar();
                if (c == '\\')
                {
                    c = getChar();
                    if (c == 'u')
                    {
                        char[] hex = new char[4];
                        hex[0] = getChar();
                        hex[1] = getChar();
                        hex[2] = getChar();
                        hex[3] = getChar();
                        cbuf[off] = (char)Integer.parseInt(new String(hex), 16);
                        return 1;
                    }
                    cbuf[off] = '\\';
                    cbuf[off + 1] = c;
                    return 2;
                }
                cbuf[off] = c;
                return 1;
            }
            catch(EOFException e)
            {
                return -1;
            }
        }

        public void close()
            throws IOException
        {
            if (in == null)
            {
                return;
            }
            in.close();
            in = null;
        }

        /**
         * Reads one char at a time. EOFException marks the end of input for read.
         */
        private synchronized char getChar()
            throws IOException
        {
            char[] cbuf = new char[1];
            if (this.in.read(cbuf, 0, 1) == 1)
            {
                return cbuf[0];
            }
            throw new EOFException();
        }

        private InputStreamReader in;
    }

    private final static class UnicodeOutputStreamWriter
        extends Writer
    {
        public UnicodeOutputStreamWriter(OutputStream out)
            throws IOException
        {
            super();
            this.out = new OutputStreamWriter(out, "8859_1");
        }

        public UnicodeOutputStreamWriter(Writer out)
            throws IOException
        {
            super();
            this.out = out;
        }

        public synchronized void write(char[] cbuf, int off, int len)
            throws IOException
        {
            checkStream();

            for (int i = off; i < off + len; i++)
            {
                char c = cbuf[i];
                if (c > 0x7E)
                {
                    out.write('\\');
                    out.write('u');
                    out.write(toHex(c >> 12 & 0xF));
                    out.write(toHex(c >> 8 & 0xF));
                    out.write(toHex(c >> 4 & 0xF));
                    out.write(toHex(c & 0xF));
                    continue;
                }
                out.write(c);
            }

        }

        public void flush()
            throws IOException
        {
            checkStream();
            out.flush();
        }

        public void close()
            throws IOException
        {
            // A second close does nothing. Once closed, write and flush throw IOException through
            // checkStream.
            if (out == null)
            {
                return;
            }
            out.close();
            out = null;
        }

        private void checkStream()
            throws IOException
        {
            if (out == null)
            {
                throw new IOException("The stream has been closed!");
            }
            else
            {
                return;
            }
        }

        private static char toHex(int nibble)
        {
            return hexDigit[nibble & 0xf];
        }

        private Writer out;
        private static final char hexDigit[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        };
    }
}
