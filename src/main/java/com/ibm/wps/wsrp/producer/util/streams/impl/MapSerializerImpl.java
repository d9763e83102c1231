/*
 * Writes a parameter map as escaped strings, then a separator, then a base64 bit stream of
 * integers. write sends string characters through the escape writer straight to the delegate while
 * intOut collects every count and length. close then appends the separator and encodes the
 * collected integers through bitWriter. Calls must go setWriter, reset, write, close.
 */
package com.ibm.wps.wsrp.producer.util.streams.impl;

import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Constants;
import com.ibm.wps.state.xml.IntOutputStream;
import com.ibm.wps.wsrp.producer.util.streams.MapSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class MapSerializerImpl implements MapSerializer, ResettableOutput, Constants
{
    // buffer size of the base64 encoded bit stream
    static final int BITSTREAM_BUFFER= 48;

    protected final BitWriter bitWriter;
    protected ResettableWriter delegate;
    protected final ResettableWriter escapeWriter;
    protected final IntOutputStream intOut= new IntOutputStream();
    /**
     * Held as a one-character array so close can pass it to write(char[], int, int).
     */
    protected final char [] streamSep= new char[1];
        
    public MapSerializerImpl(char aStreamSep, ResettableWriter aEscapeWrt) throws IOException
    {
        escapeWriter= aEscapeWrt;
        streamSep[0]= aStreamSep;
        bitWriter= new BitWriter(new ResettableBufferedOutputStream(new Base64OutputStream(new LeafWriter(), BIT_ALPHABET), BITSTREAM_BUFFER));
    }

    public void close() throws IOException
    {
        // The separator goes after all strings, and the integers follow it as base64, matching the
        // split MapDeserializerImpl performs.
        delegate.write(streamSep, 0, 1);
        bitWriter.reset(delegate);
        intOut.write(bitWriter);
        bitWriter.close();
        delegate.close();
        intOut.close();
    }

    public Writer reset(Writer out) throws IOException
    {
        Writer old= delegate.reset(out);
        // Clears integers left from the previous map so each output holds only its own counts.
        intOut.reset();
        escapeWriter.reset(delegate);
        return old;
    }
   
    public Map write(Map aMap) throws IOException
    {
        // Entry count first, then per entry the key length, value count and value lengths in
        // iteration order; the deserializer reads them back in the same order.
        intOut.write(aMap.size());
        for (Iterator i= aMap.entrySet().iterator(); i.hasNext(); )
        {
            Map.Entry entry= (Map.Entry)i.next();
            write(entry.getKey(), entry.getValue());
        }
        return aMap;
    }
    
    protected void write(Object key, Object value) throws IOException
    {
        write((String)key);
        // A String counts as one value, a String[] writes its length then each element, and
        // anything else, null included, writes count 0; {"a" -> ["x","yz"]} gives integers
        // 1,1,2,1,2 and the strings "a","x","yz".
        if (value instanceof String)
        {
            intOut.write(1);
            write((String)value);
        }
        else if (value instanceof String[])
        {
            String [] values= (String [])value;
            intOut.write(values.length);
            for (int i= 0; i < values.length; i++)
            {
                write(values[i]);
            }
        }
        else
        {
            intOut.write(0);
        }
    }

    protected void write(String token) throws IOException
    {
        // Length counts characters of the unescaped token; null and empty both write 0 and no
        // characters.
        int len= token != null ? token.length() : 0;
        intOut.write(len);
        if (len > 0)
        {
            escapeWriter.write(token, 0, len);
        }
    }
    
    public ResettableWriter setWriter(ResettableWriter out) throws IOException
    {
        ResettableWriter oldDelegate= delegate;
        delegate= out;
        return oldDelegate;
    }
    
}
