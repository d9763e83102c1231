package com.ibm.sdcommons.net.impl.mime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultipartMimeBody extends AbstractMimeBody implements java.io.Serializable, Cloneable, MimeBody
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";
 
    private static final Log Debug = LogFactory.getLog (MultipartMimeBody.class);
    
    private List                    fParts;

    public MultipartMimeBody (ContentType contentType)
    {
        super(contentType);

        this.fParts = new ArrayList(3);
    }

    protected MultipartMimeBody(MultipartMimeBody other)
    {
        super(other);
        // A new list holding the same part objects.
        this.fParts = new ArrayList (other.fParts);
    }

    public Object clone()
    {
        return new MultipartMimeBody (this);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append(super.toString());
        buf.append("[ MultipartMimeBody [ ");
        buf.append("<parts> [ ");
        Iterator iter = this.fParts.iterator();
        while (iter.hasNext())
        {
            MimeEntity partChild = (MimeEntity)iter.next();
            buf.append (partChild.toString());
            // Each part is followed by a comma, including the last one.
            buf.append (",");
        }
        buf.append (" ]");
        buf.append(" ] ]");

        return buf.toString();
    }

    public boolean isMultipart()
    {
        return true;
    }
    
    public byte[] getData()
    {
        return null;
    }

    public int getPartCount()
    {
        return this.fParts.size();
    }
    
    public void addPart (MimeEntity part)
    {
        this.fParts.add (part);
    }
    
    public void removePart (MimeEntity part)
    {
        // List.remove(Object) uses equals and removes only the first match; an absent part is a
        // no-op.
        this.fParts.remove (part);
    }
    
    public MimePart[] getParts()
    {
        // The array is a snapshot typed MimeEntity[] and returned as MimePart[]; changing it does
        // not change the part list.
        MimeEntity[] result = new MimeEntity[this.fParts.size()];

        result = (MimeEntity[])this.fParts.toArray (result);
        return result;
    }

    public Iterator iterator()
    {
        // Reads fParts live by position, so parts added during iteration are visited. Calling next
        // past the end throws IndexOutOfBoundsException from List.get rather than
        // NoSuchElementException.
        return new Iterator()
        {
            int index = 0;
            // Read-only iterator over the parts list.
            public boolean hasNext()
            {
                return this.index < fParts.size();
            }

            public Object next()
            {
                return fParts.get (this.index++);
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };
    }
}
