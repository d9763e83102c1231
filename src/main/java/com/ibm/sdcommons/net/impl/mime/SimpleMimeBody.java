package com.ibm.sdcommons.net.impl.mime;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SimpleMimeBody extends AbstractMimeBody implements
        java.io.Serializable, Cloneable, MimeBody {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

    private static final Log Debug = LogFactory.getLog(SimpleMimeBody.class);

    private byte[] fData;

    public SimpleMimeBody(byte[] data, ContentType contentType) {
        super(contentType);
        this.fData = data;
    }

    protected SimpleMimeBody(SimpleMimeBody other) {
        super(other);
        this.fData = other.fData;
    }

    public Object clone() {
        return new SimpleMimeBody(this);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append(super.toString());
        buf.append("[ SimpleMimeBody [ ");
        buf.append("<body> [ length= ");
        // Prints the length and the array's identity (type and hash), not the bytes; a null data
        // array would throw NullPointerException here.
        buf.append(this.getData().length);
        buf.append(", addr=");
        buf.append(this.getData());
        buf.append(" ]");
        buf.append(" ] ]");

        return buf.toString();
    }

    public byte[] getData() {
        return fData;
    }

    public boolean isMultipart() {
        return false;
    }

    public int getPartCount() {
        return 0;
    }

    public MimePart[] getParts() {
        return null;
    }

    public Iterator iterator() {
        return null;
    }
}
