package com.ibm.wps.portlets.install;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * One part of a multipart body: its header lines up to the empty line, then its content. The name
 * and file name are those of the Content-Disposition header as written there, with their quotes.
 */
public class ContentElement {
    private String name;
    private String fileName;
    private boolean inHeader = true;
    private final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public void addToContent(ContentLine line) {
        if (!inHeader) {
            content.write(line.getBytes(), 0, line.getBytes().length);
        } else if (line.getString().length() == 0) {
            inHeader = false;
        } else if (line.getString().toLowerCase().startsWith("content-disposition:")) {
            name = parameter(line.getString(), "name");
            fileName = parameter(line.getString(), "filename");
        }
    }

    private static String parameter(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1);
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    /** The content without the line end that belongs to the next delimiter. */
    public byte[] getContentValue() {
        byte[] bytes = content.toByteArray();
        int end = bytes.length;
        if (end > 0 && bytes[end - 1] == '\n') end--;
        if (end > 0 && bytes[end - 1] == '\r') end--;
        return Arrays.copyOf(bytes, end);
    }

    public String getContentValueAsString() {
        return new String(getContentValue());
    }

    public String toString() {
        return "ContentElement[name=" + name + ", filename=" + fileName + ", " + content.size() + " bytes]";
    }
}
