/*
 * Converts cache keys to and from URL-safe text: write serializes the object, passes it through a
 * deflater and then a Base64 encoder with the URL alphabet, and read undoes the same chain in
 * reverse. The char buffer and both stream chains are built once per instance and reset on each
 * call. Every call goes through that shared state, so calls on one instance must not overlap. read
 * also limits which classes may be resolved while deserializing.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class DistmapEntryURL
{

    private final CharWriter buffer = new CharWriter();
    private ResettableInputStream inStream;
    private ResettableOutputStream outStream;

    private final InputStream getInputStream(Reader in) throws IOException
    {
        // The inflater-over-Base64 chain is built on first use only; later calls just reset it
        // onto the new reader.
        if (inStream == null) {
            inStream = new ResettableInflaterStream(new Base64InputStream(new LeafReader(), Base64Alphabet.URL));
        }
        inStream.reset(in);
        return inStream;
    }

    private final OutputStream getOutputStream(Writer out) throws IOException
    {
        if (outStream == null) {
            outStream = new ResettableDeflaterStream(new Base64OutputStream(new LeafWriter(), Base64Alphabet.URL));
        }
        outStream.reset(out);
        return outStream;
    }

    /**
     * Reads back a cache key that write encoded. The URL comes with a request, so only the classes
     * that cache keys are made of are read: the portal's own, those of java.lang, java.util and
     * java.math, java.net.URI, and arrays of these or of primitives. Any other class fails with
     * InvalidClassException.
     */
    public Object read(Reader in) throws IOException, ClassNotFoundException
    {
        final ObjectInputStream ois = new ObjectInputStream(getInputStream(in)) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                // Strips a leading run of "[" followed by "L", so "[Ljava.lang.String;" is checked
                // as "java.lang.String;" and passes the java.lang. test; primitive arrays such as
                // "[I" or "[[J" keep their brackets and match the pattern on the next line.
                final String name = desc.getName().replaceFirst("^\\[+L", "");
                if (!name.matches("\\[+[ZBCSIJFD]") && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
                    && !name.startsWith("java.math.") && !name.equals("java.net.URI") && !name.startsWith("com.ibm."))
                    throw new InvalidClassException(desc.getName(), "unexpected class in entry URL");
                return super.resolveClass(desc);
            }
        };
        final Object ret = ois.readObject();
        ois.close();
        return ret;
    }

    public Object read(String url) throws IOException, ClassNotFoundException
    {
        assert url != null;
        buffer.reset();
        // The URL text is copied into the shared buffer and read back through a new reader over
        // it.
        buffer.write(url);
        return read(buffer.newReader());
    }

    public String write(Object entry) throws IOException
    {
        buffer.reset();
        write(buffer, entry);
        return buffer.toString();
    }

    public void write(Writer out, Object entry) throws IOException
    {
        // Closing the object stream flushes the serialized bytes through the deflater and encoder
        // into out; write(Object) reads the buffer only after this returns.
        final ObjectOutputStream oos = new ObjectOutputStream(getOutputStream(out));
        oos.writeObject(entry);
        oos.close();
    }
}
