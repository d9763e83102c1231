package com.ibm.wps.odc.types;

/**
 * What the portal knows of a document type, by its file extension (with or without the leading
 * dot): its content type, its display name and the portal editor that opens it.
 */
public interface DocumentCapabilitiesService {

    /** the content (MIME) type of the extension, null for an unknown one */
    String getContentType(String extension);

    /** the extension of the content type, null for an unknown one */
    String getExtension(String contentType);

    /** the name of the type shown to the user */
    String getContentTypeDisplayName(String extension);

    /** the name of the portal editor for the extension, null when no portal editor opens it */
    String getDefaultEditor(String extension);
}
