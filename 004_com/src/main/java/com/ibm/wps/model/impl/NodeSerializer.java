/*
 * Writes portal administration objects to a Writer as compact trace text in a fixed key form. Each
 * element writer (Client, Markup, Language, Skin, Theme) starts with a cls=Name tag and then calls
 * the per-interface writers, each of which appends its own fields with a leading comma. The pieces
 * therefore join into one line such as cls=Language,loc:en_US. The String, Locale and Iterator
 * writers are the leaves that the others build on, and they print (null) or [null] for null input.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Helper class for debugging purposes that allows to serialize nodes in a consistent way. For developmental purposes
 * only!
 * 
 */
public class NodeSerializer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76 and 5724-E77, "+
                                            "(C) Copyright Exemplar Software 2001, 2003 - All Rights reserved. "+
                                            "US Government Users Restricted Rights - Use, duplication or " +
                                            "disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Exemplar Software.";

    /**
     * Utility function to trace a String into a text stream writer.
     * 
     * @param aWriter text stream writer
     * @param aString string to write
     */
    public static void write(Writer aWriter, String aString) throws IOException
    {
        // Null prints as the literal text (null), so a missing field shows up clearly instead of
        // as an empty value.
        if (aString == null)
        {
            aWriter.write("(null)");
        }
        else
        {
            aWriter.write(aString);
        }
    }

    /**
     * Utility function to trace a Locale into a text stream writer.
     * 
     * @param aWriter text stream writer
     * @param aLocale locale to write
     */
    public static void write(Writer aWriter, Locale aLocale) throws IOException
    {
        if (aLocale == null)
        {
            aWriter.write("(null)");
        }
        else
        {
            aWriter.write(aLocale.toString());
        }
    }

    /**
     * Utility function to trace an Iterator into a text stream writer.
     * 
     * @param aWriter text stream writer
     * @param aIter Iterator to write
     */
    public static void write(Writer aWriter, Iterator aIter) throws ModelException, IOException
    {
        // Each element is written with toString followed by a comma, so two items give [a,b,], no
        // items give [], and a null iterator gives [null].
        aWriter.write("[");
        if (aIter != null)
        {
            while (aIter.hasNext())
            {
                Object child = aIter.next();
                aWriter.write(child.toString());
                aWriter.write(",");
            }
        }
        else
        {
            aWriter.write("null");
        }
        aWriter.write("]");
    }

    // write identifiable interface
    public static void write(Writer aWriter, Identifiable aObject) throws ModelException, IOException
    {
        // The leading comma expects an earlier tag such as cls=Client to follow.
        aWriter.write(",id=");
        write(aWriter, aObject.getObjectID().toString());
    }

    // write markup capable interface
    public static void write(Writer aWriter, MarkupCapable aObject) throws ModelException, IOException
    {

        aWriter.write(",cap=");
        // Markups go through the Iterator writer, so they appear in the bracketed list form.
        write(aWriter, aObject.getMarkups().iterator());
    }

    // write time stamped interface
    public static void write(Writer aWriter, TimeStamped aObject) throws ModelException, IOException
    {
        aWriter.write(",cd=");
        // Dates are written with toString directly, not through the String writer, so they get no
        // (null) substitution.
        aWriter.write(aObject.getCreated().toString());
        aWriter.write(",md=");
        aWriter.write(aObject.getLastModified().toString());
    }

    // write active flag interface
    public static void write(Writer aWriter, ActiveFlag aObject) throws ModelException, IOException
    {
        // The boolean is joined by string concatenation, giving act=true or act=false.
        aWriter.write(",act=" + aObject.isActive());
    }

    // write localized interface
    public static void write(Writer aWriter, Localized aObject) throws ModelException, IOException
    {
        aWriter.write(",loc=");
        write(aWriter, aObject.getLocales().iterator());
    }

    // write decoration interface
    public static void write(Writer aWriter, Decoration aObject) throws ModelException, IOException
    {
        aWriter.write(",dir=");
        aWriter.write(aObject.getResourceRoot());
        // The cast selects the ActiveFlag overload; passing the Decoration unchanged would call
        // this method again.
        write(aWriter, (ActiveFlag) aObject);
        aWriter.write(",sys=" + aObject.isSystem());
        aWriter.write(",def=" + aObject.isDefault());
        aWriter.write(",dfl=");
        // The default locale goes through the Locale writer, so a null locale prints as (null).
        write(aWriter, aObject.getDefaultLocale());

        // The cast selects the Localized overload, which appends the locale list after the
        // decoration's own fields.
        write(aWriter, (Localized) aObject);
    }

    // Write client element
    public static void write(Writer aWriter, Client aObject) throws ModelException, IOException
    {
        aWriter.write("cls=Client");
        write(aWriter, (Identifiable) aObject);
        // Client fields use key: rather than key= as their separator, unlike the interface
        // writers.
        aWriter.write(",uap:");
        write(aWriter, aObject.getUserAgentPattern());
        aWriter.write(",mf:");
        write(aWriter, aObject.getManufacturer());
        aWriter.write(",mod:");
        write(aWriter, aObject.getModel());
        aWriter.write(",ver:");
        write(aWriter, aObject.getVersion());
        aWriter.write(",mav:");
        write(aWriter, aObject.getMarkupVersion());
        write(aWriter, aObject.getCapabilities());

        // The casts again pick the interface overloads, appending the markup list and then the two
        // time stamps.
        write(aWriter, (MarkupCapable) aObject);
        write(aWriter, (TimeStamped) aObject);

    }

    // Write markup element
    public static void write(Writer aWriter, Markup aObject) throws ModelException, IOException
    {
        aWriter.write("cls=Markup");
        write(aWriter, (Identifiable) aObject);
        aWriter.write(",mim:");
        write(aWriter, aObject.getMimeType());
        aWriter.write(",dfc:");
        write(aWriter, aObject.getDefaultCharset());
        aWriter.write(",nam:");
        write(aWriter, aObject.getName());

        write(aWriter, (Localized) aObject);
        write(aWriter, (ActiveFlag) aObject);
        write(aWriter, (TimeStamped) aObject);

    }

    // Write language element
    public static void write(Writer aWriter, Language aObject) throws ModelException, IOException
    {
        // Language writes only its class tag and locale, with no id or time stamps.
        aWriter.write("cls=Language");
        aWriter.write(",loc:");
        write(aWriter, aObject.getLocale());
    }

    // Write skin element
    public static void write(Writer aWriter, Skin aObject) throws ModelException, IOException
    {
        aWriter.write("cls=Skin");
        write(aWriter, (Identifiable) aObject);
        // The Decoration writer also appends the active flag and the locale list, so the skin
        // output carries those fields without separate calls here.
        write(aWriter, (Decoration) aObject);
        // typ holds the value returned by getType on the skin's type.
        aWriter.write(",typ=" + aObject.getSkinType().getType());

        write(aWriter, (MarkupCapable) aObject);
        write(aWriter, (TimeStamped) aObject);
    }

    // Write theme element
    public static void write(Writer aWriter, Theme aObject) throws ModelException, IOException
    {
        aWriter.write("cls=Theme");
        write(aWriter, (Identifiable) aObject);
        write(aWriter, (Decoration) aObject);
        // Under the same typ key that skins use, a theme writes its default skin ObjectID by
        // string concatenation, so a null ID prints as null.
        aWriter.write(",typ=" + aObject.getDefaultSkinObjectID());
        write(aWriter, (MarkupCapable) aObject);
        write(aWriter, (TimeStamped) aObject);
    }

}
