/*
 * Rebuilds a parameter map from text made of an escaped string section, a separator, and a base64
 * bit stream of integers. reset reads the whole input into a buffer and splits it at the first
 * separator. It then points the escape reader at the string part and the integer stream at the bit
 * part. read pulls the entry count, then each key and its values, taking lengths from the integer
 * stream and characters from the string part. setReader must supply the delegate before reset is
 * called.
 */
package com.ibm.wps.wsrp.producer.util.streams.impl;

import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.streams.misc.ResettableCharReader;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.xml.Constants;
import com.ibm.wps.state.xml.IntInputStream;
import com.ibm.wps.wsrp.producer.util.streams.MapDeserializer;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

public class MapDeserializerImpl implements MapDeserializer, ResettableInput, Constants
{
    protected final IntInputStream intIn= new IntInputStream();
    
    // buffer size of the base64 encoded bit stream
    static final int BITSTREAM_BUFFER= 48;
    
    protected final BitReader bitReader;

    protected final char streamSep;

    protected final CharWriter buffer= new CharWriter();
    protected final CharWriter strgBuffer= new CharWriter();
    
    protected final ResettableReader escapeReader;
    protected ResettableReader delegate;
    protected final ResettableCharReader stringStream= new ResettableCharReader();
    protected final ResettableCharReader bitStream= new ResettableCharReader();

    // upper bounds derived from the sizes of the current string and bit streams
    private int stringLimit;
    private long bitLimit;

    public MapDeserializerImpl(char aStreamSep
        ,ResettableReader aEscapeRdr) throws IOException
    {
        escapeReader= aEscapeRdr;
        streamSep= aStreamSep;
        // Decodes base64 text written with BIT_ALPHABET into bits for intIn; reset later points
        // this chain at the bit section of each input.
        bitReader= new BitReader(new ResettableBufferedInputStream(new Base64InputStream(new LeafReader(), BIT_ALPHABET), BITSTREAM_BUFFER));
    }
    
    public Reader reset(Reader in) throws IOException
    {
        // The entire input is read into buffer before splitting; the returned reader is the
        // delegate's previous source.
        Reader oldRdr= delegate.reset(in);
        buffer.reset();
        buffer.read(delegate);
        // Only the first separator splits the text, so escaped strings must not contain it; for
        // "ab$XYZW", found is 2, stringLimit is 2 and bitLimit is 6*(7-2-1)=24, each base64
        // character carrying six bits.
        int found= CharacterUtils.strchr(streamSep, buffer.getData(), buffer.getBegin(), buffer.getSize());
        if (found >= 0)
        {
            stringLimit= found;
            bitLimit= 6L * (buffer.getSize() - found - 1);
            stringStream.reset(buffer.getData(), buffer.getBegin(), found);
            bitStream.reset(buffer.getData(),
                    buffer.getBegin() + found + 1,
                    buffer.getSize() - found - 1);
            // All three resets use the same buffer, so strings and integers come from one input;
            // intIn reads its integers from the decoded bits.
            escapeReader.reset(stringStream);
            bitReader.reset(bitStream);
            intIn.reset(bitReader);
            return oldRdr;
        }
        else
        {
            // Input without any separator is rejected with an IOException that has no message.
            throw new IOException();
        }
    }
    
    public void close() throws IOException
    {
        // Only the delegate is closed; buffers and section readers are reused at the next reset.
        delegate.close();
    }
    
    public Map read(final Map aMap) throws IOException
    {
        int size= intIn.read();
        // A count larger than the number of bits available cannot be genuine and is rejected
        // before looping; a negative count reads no entries.
        if (size > bitLimit)
        {
            throw new IOException("illegal input stream");
        }
        for (int i= 0; i < size; i++ )
        {
            readEntry(aMap);
        }
        return aMap;
    }

    protected String read() throws IOException
    {
        int len= intIn.read();
        // Lengths count decoded characters and may not exceed the string section size; zero and
        // negative lengths return null, so empty strings and nulls both read back as null.
        if (len > stringLimit)
        {
            throw new IOException("illegal input stream");
        }
        if (len > 0)
        {
            strgBuffer.reset();
            strgBuffer.ensureCapacity(len);
            int pos= 0;
            while (pos < len)
            {
                // The escape reader may deliver fewer characters than asked, so the loop repeats
                // until len characters are in; a negative result means the string section ended
                // early.
                int res= escapeReader.read(strgBuffer.getData(), strgBuffer.getBegin() + pos, len - pos);
                if (res < 0)
                {
                    throw new IOException("illegal input stream");
                }
                pos += res;
            }
            return String.copyValueOf(strgBuffer.getData(), strgBuffer.getBegin(), len);
        }
        else
        {
            return null;
        }
    }

    protected void readEntry(final Map aMap) throws IOException
    {
        String key= read();
        // Value count as MapSerializerImpl writes it: zero stores a null value, otherwise a String
        // array, so a single String value comes back as a one-element array.
        int count= intIn.read();
        if (count < 0 || count > bitLimit)
        {
            throw new IOException("illegal input stream");
        }
        if (count == 0)
        {
            aMap.put(key, null);
        }
        else
        {
            String [] values= new String[count];
            for (int i= 0; i < count; ++i)
            {
                values[i]= read();
            }
            aMap.put(key, values);
        }
    }

    /**
     * Must be called before reset, which reads through this delegate; returns the previous
     * delegate.
     */
    public ResettableReader setReader(ResettableReader in) throws IOException
    {
        ResettableReader oldDelegate= delegate;
        delegate= in;
        return oldDelegate;
    }
}
