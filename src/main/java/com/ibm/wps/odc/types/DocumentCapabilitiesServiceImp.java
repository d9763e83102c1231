/*
 * Answers the document-type questions from a fixed table of five rows. Rows are matched
 * case-insensitively by extension after one leading dot is dropped. For extensions outside the
 * table, the content type comes from the platform's file name map and the display name is the
 * upper-cased extension. Each extension method starts with the shared find lookup. getExtension
 * goes the other way, first through the table and then through a short list of common extensions.
 */
package com.ibm.wps.odc.types;

import java.net.URLConnection;
import java.util.Locale;

/**
 * The document types of the portal's own editors (text document, presentation, spreadsheet),
 * other types by the platform's file name map.
 */
public class DocumentCapabilitiesServiceImp implements DocumentCapabilitiesService {

    /** extension, content type, display name, editor */
    private static final String[][] TYPES = {
        {"odc-text.zip", "application/x-odc-text", "Document", "text"},
        {"ort", "application/x-odc-text", "Document", "text"},
        {"odc-present.zip", "application/x-odc-presentation", "Presentation", "presentation"},
        {"odc-sheet.zip", "application/x-odc-spreadsheet", "Spreadsheet", "spreadsheet"},
        {"oss", "application/x-odc-spreadsheet", "Spreadsheet", "spreadsheet"},
    };

    /**
     * Used only to upper-case unknown extensions in getContentTypeDisplayName; a null locale falls
     * back to English there.
     */
    private final Locale locale;

    public DocumentCapabilitiesServiceImp(Locale locale) {
        this.locale = locale;
    }

    /**
     * Drops at most one leading dot and ignores case, so ".ORT", "ort" and "Ort" all find the text
     * row; null input, or no match, gives null.
     */
    private static String[] find(String extension) {
        if (extension == null) return null;
        String ext = extension.startsWith(".") ? extension.substring(1) : extension;
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i][0].equalsIgnoreCase(ext)) return TYPES[i];
        return null;
    }

    public String getContentType(String extension) {
        String[] type = find(extension);
        if (type != null) return type[1];
        // An unknown extension is looked up as a file name, e.g. ".pdf" becomes "x.pdf", so the
        // platform map decides the result and may give null.
        return extension == null ? null : URLConnection.guessContentTypeFromName("x." + (extension.startsWith(".") ? extension.substring(1) : extension));
    }

    public String getExtension(String contentType) {
        // Table rows win and the first matching row is returned, so "application/x-odc-text" gives
        // "odc-text.zip", never "ort".
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i][1].equals(contentType)) return TYPES[i][0];
        // Each common extension is mapped forward through getContentType and the first whose type
        // equals the argument is returned, so list order settles ties.
        String[] common = {"txt", "html", "htm", "xml", "pdf", "gif", "jpg", "png", "zip", "doc", "xls", "ppt", "rtf"};
        for (int i = 0; i < common.length; i++)
            if (contentType != null && contentType.equals(getContentType(common[i]))) return common[i];
        return null;
    }

    public String getContentTypeDisplayName(String extension) {
        String[] type = find(extension);
        if (type != null) return type[2];
        // The dot is not stripped here, so ".docx" shows as ".DOCX" and "docx" as "DOCX".
        return extension == null ? null : extension.toUpperCase(locale == null ? Locale.ENGLISH : locale);
    }

    public String getDefaultEditor(String extension) {
        String[] type = find(extension);
        // Null for every extension outside the table, even one whose content type is known.
        return type == null ? null : type[3];
    }
}
