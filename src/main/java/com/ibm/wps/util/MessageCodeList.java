package com.ibm.wps.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Represents a list of messages that should be treated as a single unit.
 * 
 * Also allows messages to be listed in a structured form.
 * 
 */
public class MessageCodeList extends MessageCode {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * List to hold the messages.
     */
    List children;

    /**
     * Internal class to represent a specific message.
     */
    static class Message {
        /**
         * Message code for this message.
         */
        MessageCode code;
        /**
         * Parameters for this message.
         */
        Object[] params;

        /**
         * Constructs a message.
         * 
         * @param code      Desired message code.
         * @param params    Desired parameters.
         */
        Message(MessageCode code, Object[] params) {
            // params are kept by reference and formatted only when formatMessage runs.
            this.params = params;
            this.code = code;
        }

        /**
         * Gets this message as a string.
         * 
         * @return      String representation of the message code.
         */
        public String toString() {
            return String.valueOf(code);
        }

        /**
         * Formats this message.
         * 
         * @param pw    Formatted message stored in PrintWriter.
         * @param locale    Desired locale.
         * @return      PrintWriter with message added.
         */
        PrintWriter formatMessage(PrintWriter pw, Locale locale) {
            pw.print("<message>");
            // The child code may itself be a MessageCodeList, in which case params must be null or
            // it throws IllegalArgumentException.
            pw.print(code.formatMessage(locale,params));
            pw.print("</message>");

            return pw;
        }
    }

    /**
     * Constructs a message list.
     * 
     * @param name      Name/Identifier for this list.
     * @param type      Type of list.
     */
    public MessageCodeList(String name,char type) {
        // The code is name + "0000" + type, so ("ABC", 'E') gives "ABC0000E". Resource, key and
        // class loader are all null.
        super(name + "0000" + type, null,null,null);

        children = new ArrayList();
    }

    /**
     * Gets a formatted message.
     * 
     * @param locale            Desired locale.
     * @param params            Parameters for the message.
     * 
     * @throws                  IllegalArgumentException for non-null parameters.
     */
    public String formatMessage(Locale locale, Object[] params) {
        // Parameters belong to each child message; the list itself takes none.
        if (params != null) {
            throw new IllegalArgumentException();
        }
        StringWriter w = new StringWriter();
        // Must flush before the StringWriter is read. This calls the private PrintWriter overload.
        formatMessage(new PrintWriter(w), locale).flush();
        return w.toString();
    }
    
    /**
     * Gets this list as a string.
     * 
     * @return              String representation.
     */
    public String toString() {
        StringWriter w = new StringWriter();
        toString(new PrintWriter(w)).flush();
        return w.toString();
    }

    /**
     * Adds a message with the given parameters to this list.
     * 
     * @param code      Desired message code.
     * @param params    Parameters to message.
     */
    public void add(MessageCode code,Object[] params) {
        children.add(new Message(code,params));
    }

    /**
     * Adds the contents of another list to this list.
     * 
     * @param list      MessageCodeList to add.
     */
    public void add(MessageCodeList list) {
        // The other list's Message objects are shared, not copied. Adding a list to itself doubles
        // its entries.
        if (list != null) {
            if (list.getList() != null) {
                children.addAll(list.getList());
            }
        }
    }

    /**
     * Gets this message's list.
     * 
     * @return      List of messages.
     */
    public List getList() {
        // Returns the live list, not a copy. formatMessage casts each element to Message, so
        // anything added through it must be a Message.
        return children;
    }
    
    /**
     * Private method to create this message's string representation.
     * 
     * @param pw    PrintWriter to add representation to.
     * @return      PrintWriter with representation added.
     */
    private PrintWriter toString(PrintWriter pw) {
        pw.print("[");
        Iterator iter = children.iterator();
        boolean comma = false;
        while (iter.hasNext()) {
            if (comma) {
                pw.print(", ");
            } else {
                comma = true;
            }
            pw.print(iter.next().toString());
        }
        pw.print("]");

        return pw;
    }

    /**
     * Private method to output this list in fomatted representation.
     * 
     * @param pw        PrintWriter to add representation to.
     * @param locale    Desired locale.
     * @return          PrintWriter with representation added.
     */
    private PrintWriter formatMessage(PrintWriter pw, Locale locale) {
        // Writes a leading newline, then <MessageList code = "..." size="n">, then one
        // <message>...</message> line per child, then the closing tag.
        pw.println();
        pw.print("<MessageList code = \"");
        pw.print(super.toString());
        pw.print("\" size=\"");
        pw.print(children.size());
        pw.println("\">");
        Iterator iter = children.iterator();
        while (iter.hasNext()) {
            ((Message)iter.next()).formatMessage(pw,locale).println();
        }
        pw.println("</MessageList>");
        return pw;
    }
}
