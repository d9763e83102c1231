package com.ibm.wps.portlets.pco.ui.requestparser;

/**
 * One part of a multipart form: its field name and, for a file, the file's name as the browser
 * sent them (in their quotes), the file's type and its bytes.
 */
public class ContentElement
{
    private final String name;
    private final String fileName;
    private final String mimeType;
    private final byte[] contentValue;

    ContentElement(String name, String fileName, String mimeType, byte[] contentValue)
    {
        this.name = name;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.contentValue = contentValue;
    }

    public String getName() { return name; }
    public String getFileName() { return fileName; }
    public String getMimeType() { return mimeType; }
    public byte[] getContentValue() { return contentValue; }
}
