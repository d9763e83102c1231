/*
 * Computes a 64-bit CRC over a document model by walking it depth-first from the root. Each node
 * feeds its name, its value, its attribute count with each local name and value, then its child
 * count, followed by each child in order. Strings pass through a UTF-8 writer whose target is the
 * CRC, while integers go straight to the CRC. The CRC and the writer are shared fields, so one
 * instance must not run two computations at once.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.utilities.collections.crc.CRC64;
import com.ibm.utilities.streams.LeafOutputStream;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.charset.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.xml.sax.Attributes;

public class DocumentModelCRC
{
    private final CRC64 crc;
    
    private final ResettableWriter<CRC64> stringWriter;
    
    private final static int DEFAULT_BUFFER_SIZE = 512;
    
    private final static Charset DEFAULT_CHARSET = Charsets.UTF8;
    
    public DocumentModelCRC()
    {
        crc = new CRC64();
        stringWriter = Charsets.createCharsetWriter(new LeafOutputStream(),
                DEFAULT_CHARSET, DEFAULT_BUFFER_SIZE);
    }
    
    public long computeCRC(final DocumentModel dm) throws IOException
    {
        // Both the CRC and the writer's target are reset, so no state from an earlier call carries
        // over.
        crc.reset();
        stringWriter.reset(crc);
        Node root = dm.getRoot();
        write(root, dm);
        // Closing the writer flushes any chars it still holds into the CRC before the final value
        // is taken.
        stringWriter.close();
        return crc.finish();
    }
    
    /**
     * Writes the low byte first: for 258 the calls pass 258, 1, 0 and 0, whose low bytes are 2, 1,
     * 0 and 0.
     */
    private final void write(final int value)
    {
        crc.write(value);
        crc.write((value >> 8));
        crc.write((value >> 16));
        crc.write((value >> 24));
    }
    
    private final void write(final Node node,final DocumentModel dm) throws IOException
    {
        assert (node != null);
        assert (dm != null);
        write(node.getNodeName());
        write(node.getNodeValue());
        if (dm.hasAttributes(node))
        {
            Attributes attrs = dm.getAttributes(node);
            int n = attrs.getLength();
            write(n);
            if (n > 0)
            {
                for (int j = 0; j < n; j++)
                {
                    write(attrs.getLocalName(j));
                    write(attrs.getValue(j));
                }
            }
        }
        else
        {
            // A node without attributes writes the count 0, the same as an empty attribute list,
            // so the two cases hash alike.
            write(0);
        }
        if (dm.hasChildren(node))
        {
            List children = dm.getChildren(node);
            int n = children.size();
            write(n);
            if (n > 0)
            {
                for (int j = 0; j < n; j++)
                {
                    write((Node)children.get(j), dm);
                }
            }
        }
        else
        {
            write(0);
        }
    }
    
    private final void write(final String string) throws IOException
    {
        if (string != null)
        {
            // The length comes before the chars, so the pairs "ab","c" and "a","bc" feed different
            // input.
            int l = string.length();
            write(l);
            if (l > 0)
            {
                stringWriter.write(string, 0, l);
            }
        }
        else
        {
            // A null string feeds one 0 byte and no length, while an empty string feeds the
            // four-byte length 0.
            crc.write(0);
        }
    }
}
