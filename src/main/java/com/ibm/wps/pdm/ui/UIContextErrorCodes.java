/*
 * Lists the message keys used with UIContextException. Keys that begin with UIContext.xml. concern
 * the XML definition; the others concern lookups, users, versions, encoding, I/O, PCM calls and
 * required properties.
 */
package com.ibm.wps.pdm.ui;

public interface UIContextErrorCodes
{
    public String ADMIN_USER_NOT_FOUND = "UIContext.adminUserNotFound";
    /**
     * Thrown by UIContext.getInstance when the application settings hold no context id.
     */
    public String UI_CONTEXT_ID_NOT_FOUND = "UIContext.idNotFound";
    public String UI_CONTEXT_NOT_FOUND = "UIContext.notFound";
    public String UI_CONTEXT_VERSION_NOT_FOUND = "UIContext.versionNotFound";
    public String UI_CONTEXT_VERSION_INVALID = "UIContext.versionInvalid";
    public String ENCODING_ERROR = "UIContext.encodingError";
    public String IO_ERROR = "UIContext.ioError";
    public String PCM_ERROR = "UIContext.pcmError";
    public String PCM_PARAMETER_ERROR = "UIContext.pcmParameterError";
    public String PROPERTY_REQUIRED = "UIContext.propertyRequired";
    public String XML_ATTRIBUTE_REQUIRED = "UIContext.xml.attributeRequired";
    public String XML_ATTRIBUTE_USED = "UIContext.xml.attributeUsed";
    public String XML_DEFAULT_NOT_FOUND = "UIContext.xml.defaultNotFound";
    public String XML_ERROR = "UIContext.xmlError";
    public String XML_INVALID_COLLECTION_PARENT = "UIContext.xml.invalidCollectionParent";
    public String XML_REFERENCE_NOT_FOUND = "UIContext.xml.referenceNotFound";
}
