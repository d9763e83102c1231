/*
 * Writes a MetaData object's entries to a Writer on one line, shaped like MetaData {a=1, b=2}, for
 * display in HTML. Callers share the single instance returned by getInstance, since the private
 * constructor permits no other.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * This is a helper class to serialize the metadata to a writer for showing
 * it in HTML.
 *
 *
 */
public class HTMLMetaDataSerializerImpl
{
    /**
     * Singleton
     */
    private static final HTMLMetaDataSerializerImpl cInstance = new HTMLMetaDataSerializerImpl();
    private HTMLMetaDataSerializerImpl(){}


    public static HTMLMetaDataSerializerImpl getInstance()
    {
        return cInstance;
    }


    public void write(MetaData aMetaData, Writer aWriter) throws IOException
    {

        // A null MetaData writes nothing at all, not even the braces.
        if (aMetaData != null)
        {
            try
            {
                Iterator entries = aMetaData.iterator();
                aWriter.write("MetaData {");
                while (entries.hasNext())
                {
                    Map.Entry entry = (Map.Entry)entries.next();
                    aWriter.write(entry.getKey().toString());
                    aWriter.write("=");
                    Object value = entry.getValue();
                    // A null value is shown as italic null markup rather than failing on toString.
                    if (value != null)
                        aWriter.write(value.toString());
                    else
                        aWriter.write("<i>null</i>");
                    // The separator is written only when another entry follows, so two entries
                    // give a=1, b=2 with no trailing comma.
                    if (entries.hasNext())
                        aWriter.write(", ");
                }
                aWriter.write("}");
            }
            catch (ModelException e)
            {
                // The message is appended after whatever part of the braces and entries was
                // already written.
                aWriter.write("MetaData cannot be obtained.");
            }
        }
    }


    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "+
        "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with IBM Corp.";
}
