package com.ibm.wps.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * List of MessageCodes, short hand list array implementation.
 *
 */
public class MessageCodeList extends MessageCode {

    /**
     * Holds Message entries in insertion order. add(MessageCodeList) copies the other list's
     * entries rather than the list itself.
     */
    List children = new ArrayList();

    static class Message {
        Object[] params;
        MessageCode code;
        Message(MessageCode aCode, Object[] aParams) {
            params = aParams;
            code = aCode;
        }
        public String toString() {
            return String.valueOf(code);
        }
        PrintWriter formatMessage(PrintWriter out,Locale locale) {
            out.print("<message>");
            out.print(code.formatMessage(locale,params));
            out.print("</message>");
            return out;
        }
    }

    public MessageCodeList(String module4digit,char classification) {
        // For example, module "ABCD" with ERROR gives the code "ABCD0000E". Resource, key and
        // loader are all null.
        super(module4digit +"0000"+classification,null,null,null);
    }

    /**
     * Formats all messages in the list. Message parameters are not supported;
     * they must be null, since the messages of the list carry their own parameters.
     */

    public String formatMessage(Locale locale, Object messageParams[] ) {
        // Any non-null array is rejected, even an empty one, because each entry carries its own
        // parameters.
        if (messageParams != null) throw new IllegalArgumentException();
        StringWriter buffer = new StringWriter();
        // Flush so that everything written has reached the StringWriter before it is read.
        formatMessage(new PrintWriter(buffer),locale).flush();
        return buffer.toString();
    }

    /**
     * Write the list out onto a stream.
     */
    public String toString() {
        StringWriter buffer = new StringWriter();
        toString(new PrintWriter(buffer)).flush();
        return buffer.toString();
    }

    /**
     * Add a message to this list.
     */
    public void add(MessageCode aCode, Object[] aParams) {
        // The parameters are kept as given and formatted only when the list itself is formatted.
        children.add(new Message(aCode,aParams));
    }
    /**
     * Add the specified code list to this list.
     * If the specified list is null or empty nothing happens.
     */
    public void add(MessageCodeList aMsgCodeList) {
        if (aMsgCodeList != null && aMsgCodeList.getList() != null) {
            children.addAll(aMsgCodeList.getList());
        }
    }

    /**
     * Fetch the list of embedded messages.
     */
    public List getList() {
        return children;
    }

    // write to a print stream
    private PrintWriter toString(PrintWriter out) {
        out.print("[");
        boolean bIsFirst = true;
        // Entries are separated by ", " and wrapped in brackets, for example "[a, b]".
        Iterator i = children.iterator();
        while (i.hasNext()) {
            if (!bIsFirst) {
                out.print(", ");
            } else {
                bIsFirst = false;
            }
            out.print(i.next().toString());
        }
        out.print("]");
        return out;
    }

    // format the message contained in the list into the message list
    private PrintWriter formatMessage(PrintWriter out,Locale locale) {
        out.println();
        // Writes a header with the list's key and entry count, then each entry on its own line,
        // then the closing tag.
        out.print("<MessageList code = \"");
        out.print(super.toString());
        out.print("\" size=\"");
        out.print(children.size());
        out.println("\">");
        Iterator i = children.iterator();
        while (i.hasNext()) {
            Message msg = (Message)i.next();
            msg.formatMessage(out,locale).println();
        }
        out.println("</MessageList>");
        return out;
    }
}
