package com.ibm.wps.pdm.ui;

import java.io.IOException;
import java.io.InputStream;

public class XMLHelper
{
    /**
     * Appends indentLevel spaces. Zero or a negative value appends nothing.
     */
    public static void indent(int indentLevel, StringBuffer buffer)
    {
        for (int x = 0; x < indentLevel; x++)
        {
            buffer.append(" ");
        }
    }

    public static void newLineAndIndent(int indentLevel, StringBuffer buffer)
    {
        buffer.append("\n");
        indent(indentLevel,buffer);
    }
    
    /**
     * Escapes < and > and drops every whitespace character, even inside attribute values. For
     * example, <a b="c d"> becomes &lt;ab="cd"&gt;, so the output is no longer the same XML.
     */
    public static String formatXML(InputStream source) throws IOException
    {
        StringBuffer target = new StringBuffer();
        int c = source.read();
        while (c != -1)
        {
            if (c == '<')
            {
              target.append("&lt;");
            }
            else if (c == '>')
            {
              target.append("&gt;");
            }
            else if (!Character.isWhitespace((char)c))
            {
              target.append((char)c);
            }
            c = source.read();
        }
        return target.toString();
    }
}
