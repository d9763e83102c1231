/*
 * Fans every data-source callback out to two handlers, so one stream of events can feed two
 * consumers at once. Each event method calls the left handler first and then the right one with
 * the same arguments, and if the left one throws, the right one never sees that event. The pair is
 * exposed as a read-only Map.Entry, with left as the key and right as the value. Equality and
 * hashing use both handlers. A debug dump reader reports the two handlers.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TeeDataSourceContentHandler implements Map.Entry<DataSourceContentHandler,DataSourceContentHandler>, DataSourceContentHandler, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Receives each event first. It must be non-null, which the asserts in every method check only
     * when assertions are enabled.
     */
    private final DataSourceContentHandler left;

    private final DataSourceContentHandler right;


    /**
     * Both handlers must be non-null, and neither can be replaced after construction.
     */
    public TeeDataSourceContentHandler(DataSourceContentHandler left, DataSourceContentHandler right)
    {
        assert left != null;
        assert right != null;

        this.left = left;
        this.right = right;
    }


    public void content(DataSource ds) throws IOException
    {
        assert left != null;
        assert right != null;

        // The order is fixed: left always handles an event before right, and an IOException from
        // left means right is never called for that event.
        left.content(ds);
        right.content(ds);
    }


    public void endContent(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.endContent(ds);
        right.endContent(ds);
    }


    public void endDataSource(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.endDataSource(ds);
        right.endDataSource(ds);
    }


    public void endDocument() throws IOException
    {
        assert left  != null;
        assert right != null;

        left.endDocument();
        right.endDocument();
    }


    public void endMetaData(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.endMetaData(ds);
        right.endMetaData(ds);
    }


    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof TeeDataSourceContentHandler)
        {
            final TeeDataSourceContentHandler rhs = (TeeDataSourceContentHandler) o;
            // Equal only to another tee whose handlers are pairwise equal in the same position, so
            // tee(a, b) does not equal tee(b, a), even though the two hash codes match.
            return this.left.equals(rhs.left) && this.right.equals(rhs.right);
        }
        return false;
    }


    public XMLReader getDumpReader(final Map state)
    {
        return new DebugParserBase(this, state)
        {
            // Writes each handler under its own label and ignores the object passed in, reading
            // the enclosing tee's fields directly.
            public void dump(final Object obj) throws SAXException, IOException
            {
                dumpObject("left",  TeeDataSourceContentHandler.this.left);
                dumpObject("right", TeeDataSourceContentHandler.this.right);
            }
        };
    }


    public DataSourceContentHandler getKey()
    {
        assert left != null;

        return left;
    }


    public DataSourceContentHandler getValue()
    {
        assert right != null;

        return right;
    }


    public int hashCode()
    {
        // XOR of both handler hashes, the Map.Entry rule for combining key and value. Swapping the
        // two handlers gives the same value.
        return left.hashCode() ^ right.hashCode();
    }


    public void metaData(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.metaData(ds);
        right.metaData(ds);
    }


    public DataSourceContentHandler setValue(DataSourceContentHandler right)
    {
        // The pair is fixed after construction, so replacing the value is always refused and the
        // argument is ignored.
        throw new UnsupportedOperationException();
    }


    public void startContent(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.startContent(ds);
        right.startContent(ds);
    }


    public void startDataSource(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.startDataSource(ds);
        right.startDataSource(ds);
    }


    public void startDocument() throws IOException
    {
        assert left  != null;
        assert right != null;

        left.startDocument();
        right.startDocument();
    }


    public void startMetaData(DataSource ds) throws IOException
    {
        assert left  != null;
        assert right != null;

        left.startMetaData(ds);
        right.startMetaData(ds);
    }


    public String toString()
    {
        return Helper.toString(this);
    }
}
