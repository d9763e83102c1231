/*
 * Static write overloads append a compact text description of portal model nodes to a Writer. The
 * node-type overloads for Client, Markup, Language, Skin and Theme write a "cls=" tag and then
 * call the aspect overloads (identity, decoration, markup capability, timestamps, active flag,
 * locales), which each add ",key=value" pieces. The overload is picked at compile time from the
 * static type, so the callers cast the node to the aspect interface they want printed. Example: a
 * Language whose locale is en_US gives "cls=Language,loc:en_US".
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
 *
 * <p>
 * Utility class for description of model nodes.
 * </p>
 *
 */
public class NodeSerializer
{
    
    private static final String copyright = 
    	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with IBM Corp.";

    /**
     * Write localized descriptions of scalar attributes.
     */
    public static void write(Writer writer, String string)
        throws IOException
    {
        // Null strings print as "(null)", so optional attributes never break the output.
        if (string == null)
            writer.write("(null)");
        else
            writer.write(string);
    }
    
    /**
     * Write localized descriptions of scalar attributes.
     */
    public static void write(Writer writer, Locale locale)
        throws IOException
    {
        // Uses Locale.toString, so en_US prints as "en_US" and a null locale as "(null)".
        if (locale == null)
            writer.write("(null)");
        else
            writer.write(locale.toString());
    }

    /**
     * Write localized descriptions of lists.
     */
    public static void write(Writer writer, Iterator iter)
        throws ModelException, IOException
    {
        // Each element is followed by a comma, so elements a and b give "[a,b,]", an empty
        // iterator "[]" and a null iterator "[null]".
        writer.write("[");
        if (iter == null) {
            writer.write("null");
        } else while (iter.hasNext())
        {
            writer.write(iter.next().toString());
            writer.write(",");
        }
        writer.write("]");
    }
    
    /**
     * Write localized description of identifiable nodes
     */
    public static void write(Writer writer, Identifiable node)
        throws ModelException, IOException
    {
        writer.write(",id=");
        // Routed through the String overload, so the ID prints as ",id=<id text>".
        write(writer,node.getObjectID().toString());
    }
    
    /**
     * Write localized description of markup capables.
     */
    public static void write(Writer writer, MarkupCapable node)
        throws ModelException, IOException
    {
        writer.write(",cap=");
        // Markups are printed as a bracketed list through the Iterator overload.
        write(writer, node.getMarkups().iterator());
    }
    
    /**
     * Write localized description of time stamped nodes.
     */
    public static void write(Writer writer, TimeStamped node)
        throws ModelException, IOException
    {
        // Both timestamps are printed via their toString forms as ",cd=...,md=...".
        writer.write(",cd=");
        writer.write(node.getCreated().toString());
        writer.write(",md=");
        writer.write(node.getLastModified().toString());
    }

    /**
     * Write localized description of active flag nodes
     */
    public static void write(Writer writer, ActiveFlag node)
        throws ModelException, IOException
    {
        // The boolean is concatenated, giving ",act=true" or ",act=false".
        writer.write(",act="+node.isActive());
    }

    /**
     * Write localized description of localized nodes.
     */
    public static void write(Writer writer, Localized node)
        throws ModelException, IOException
    {
        writer.write(",loc=");
        write(writer, node.getLocales().iterator());
    }
                
    /**
     * Write localized description of decorations
     */
    public static void write(Writer writer, Decoration node)
        throws ModelException, IOException
    {
        writer.write(",dir=");
        writer.write(node.getResourceRoot());
        // The cast is needed: calling write(writer, node) with a Decoration would resolve to this
        // same method and recurse without end.
        write(writer, (ActiveFlag)node);
        writer.write(",sys="+node.isSystem());
        writer.write(",def="+node.isDefault());
        writer.write(",dfl=");
        // The default locale goes through the Locale overload, so a missing one shows as
        // ",dfl=(null)".
        write(writer, node.getDefaultLocale());
        // Locales come last among the decoration pieces, as ",loc=[...]".
        write(writer, (Localized)node);
    }

    /**
     * Write description of client node.
     */
    public static void write(Writer writer, Client node)
        throws ModelException, IOException
    {
        // Client-specific fields use "key:" separators, while the shared aspect overloads use
        // "key=".
        writer.write("cls=Client");
        write(writer, (Identifiable)node);
        writer.write(",uap:");
        write(writer, node.getUserAgentPattern());
        writer.write(",mf:");
        write(writer, node.getManufacturer());
        writer.write(",mod:");
        write(writer, node.getModel());
        writer.write(",ver:");
        write(writer, node.getVersion());
        writer.write(",mav:");
        write(writer, node.getMarkupVersion());
        // The capabilities follow the markup version with no key of their own.
        write(writer, node.getCapabilities());
        write(writer, (MarkupCapable)node);
        write(writer, (TimeStamped)node);
    }
    
    /**
     * Write description of markup node.
     */
    public static void write(Writer writer, Markup node)
        throws ModelException, IOException
    {
        // Markup output has no ",cap=" piece, because this overload never calls the MarkupCapable
        // writer.
        writer.write("cls=Markup");
        write(writer, (Identifiable)node);
        writer.write(",mim:");
        write(writer, node.getMimeType());
        writer.write(",dfc:");
        write(writer, node.getDefaultCharset());
        writer.write(",nam:");
        write(writer, node.getName());
        write(writer, (Localized)node);
        write(writer, (ActiveFlag)node);
        write(writer, (TimeStamped)node);
    }
    
    /**
     * Write description of language node.
     */
    public static void write(Writer writer, Language node)
        throws ModelException, IOException
    {
        // Language output carries only its locale, with no id, flags or timestamps.
        writer.write("cls=Language");
        writer.write(",loc:");
        write(writer, node.getLocale());
    }

    /**
     * Write description of skin node.
     */
    public static void write(Writer writer, Skin node)
        throws ModelException, IOException
    {
        writer.write("cls=Skin");
        write(writer, (Identifiable)node);
        write(writer, (Decoration)node);
        // Written after the decoration pieces, so a skin reads cls, id, dir, act, sys, def, dfl,
        // loc, typ, cap, then cd and md.
        writer.write(",typ=" + node.getSkinType().getType());
        write(writer, (MarkupCapable)node);
        write(writer, (TimeStamped)node);
    }
        
    /**
     * Write description of theme node.
     */
    public static void write(Writer writer, Theme node)
        throws ModelException, IOException
    {
        writer.write("cls=Theme");
        write(writer, (Identifiable)node);
        write(writer, (Decoration)node);
        // The theme's ",typ=" holds its default skin object ID; string concatenation prints a null
        // ID as "null".
        writer.write(",typ=" + node.getDefaultSkinObjectID());
        write(writer, (MarkupCapable)node);
        write(writer, (TimeStamped)node);
    }

}
