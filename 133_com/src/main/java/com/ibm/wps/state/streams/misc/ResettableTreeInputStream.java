/*
 * Tees an input stream so that every byte either read method pulls from the wrapped resettable
 * stream is also written to a separate output stream. The consumer and the copy therefore see the
 * same data. The output is supplied through setOut or the two-argument reset, and must be in place
 * before the first read. close only clears the reference to the output, and the dump reader adds
 * the current output to the debug dump of the wrapped stream.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Input stream that copies every byte read from its delegate to an output stream.
 * <p>
 */
public class ResettableTreeInputStream extends ResettableInputStreamAdapter
  {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private OutputStream out;

    public ResettableTreeInputStream(ResettableInputStream in)
      {
        super(in);
      }

    public int read() throws IOException
      {
        // A negative value means end of stream and is not copied; a real byte is written to the
        // output before it is returned.
        int b = delegate.read();
        if(b >= 0)
          {
            out.write(b);
          }
        return b;
      }

    public int read(byte[] cbuf, int off, int len) throws IOException
      {
        // Only the n bytes actually read are copied, starting at off; asking for 10 and getting 4
        // copies cbuf[off] to cbuf[off+3], while -1 or 0 copies nothing.
        int n = delegate.read(cbuf, off, len);
        if(n > 0)
          {
            out.write(cbuf, off, n);
          }
        return n;
      }

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableTreeInputStream.class);

    public void close() throws IOException
      {
        // The output is released here but not closed, so whoever supplied it still has to close
        // it.
        out = null;
        super.close();
      }

    public Reader reset(Reader reader, OutputStream out) throws IOException
      {
        // The delegate is reset first and the output swapped afterwards, so every read after this
        // call goes to the new output.
        reader = super.reset(reader);
        this.out = out;
        return reader;
      }

    public void setOut(OutputStream out)
      {
        this.out = out;
      }

    protected OutputStream getOut()
      {
        return(out);
      }

    public XMLReader getDumpReader(Map context)
      {
        return(new DebugParserBase(this, context, super.getDumpReader(context)){
          public void dump(Object context) throws SAXException, IOException
            {
              dumpObject("out", ResettableTreeInputStream.this.out);
            }
        });
      }
  }
