/*
 * Writes diagnostic output as HTML to a PrintWriter. Headers become H tags, paragraphs become P
 * blocks, and items become two-column table rows. Callers must wrap addItem calls in beginItems
 * and endItems to get a complete TABLE element. All header, paragraph and item text goes through
 * normalize, which escapes markup characters and turns line breaks into BR tags before printing.
 */
package com.ibm.wps.diagnosis;

import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;

public class HTMLFormatter implements Formatter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    private PrintWriter iWriter;
    /**
     * Added to every header level, so nested output can start below the caller's own headings; the
     * one-argument constructor sets it to 0.
     */
    private int iBaseLevel;

    public HTMLFormatter(PrintWriter writer) {
        this(writer, 0);
    }

    public HTMLFormatter(PrintWriter writer, int baseLevel) {
        this.iWriter = writer;
        this.iBaseLevel = baseLevel;
    }

    /**
     * The tag number is iBaseLevel plus level, printed as is; for example, base level 1 and level
     * 2 give <H3>text</H3>.
     */
    public void addHeader(int level, String text) {
        text = this.normalize(text);
        this.iWriter.print("<H");
        this.iWriter.print(this.iBaseLevel + level);
        this.iWriter.print(">");
        this.iWriter.print(text);
        this.iWriter.print("</H");
        this.iWriter.print(this.iBaseLevel + level);
        this.iWriter.println(">");
    }

    public void addParagraph(String text) {
        text = this.normalize(text);
        this.iWriter.println("<P>");
        this.iWriter.println(text);
        this.iWriter.println("</P>");
    }

    public void addItem(String name, String value) {
        // A null name writes an empty row and ignores the value.
        if (name == null) {
            this.iWriter.println("<TR></TR>");
        } else {
            name = this.normalize(name);
            value = this.normalize(value);
            // Names ending in a colon, such as "Host:", are right-aligned as labels; other names
            // keep the default alignment.
            if (name.endsWith(":")) {
                this.iWriter.print("<TR><TD align=\"right\" valign=\"top\"><B>");
            } else {
                this.iWriter.print("<TR><TD valign=\"top\"><B>");
            }

            this.iWriter.print(name);
            this.iWriter.print("</B></TD><TD>");
            this.iWriter.print(value);
            this.iWriter.println("</TD></TR>");
        }

    }

    public void beginItems() {
        this.iWriter.print("<TABLE>");
    }

    public void endItems() {
        this.iWriter.print("</TABLE>");
    }

    private String normalize(String text) {
        // Ampersands must be escaped first. Otherwise the entities produced by the later steps
        // would be escaped again, for example into &amp;lt;.
        text = StringUtils.replace(text, "&", "&amp;");
        text = StringUtils.replace(text, "<", "&lt;");
        text = StringUtils.replace(text, ">", "&gt;");
        text = StringUtils.replace(text, "\"", "&quot;");
        // The two-character \r\n sequence is replaced before lone \n and \r, so a CRLF line break
        // yields one <BR> rather than two.
        text = StringUtils.replace(text, "\r\n", "<BR>");
        text = StringUtils.replace(text, "\n", "<BR>");
        text = StringUtils.replace(text, "\r", "<BR>");
        return text;
    }
}
