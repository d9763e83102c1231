/*
 * Holds the standard SAX identifiers for the lexical and declaration handler properties and the
 * validation and namespace features.
 */
package com.ibm.wps.resolver.xmlparser;

public interface SaxConstants
{
    String KEY_LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";
    String KEY_DECL_HANDLER = "http://xml.org/sax/properties/declaration-handler";
    String KEY_VALIDATION = "http://xml.org/sax/features/validation";
    String KEY_NAMESPACES = "http://xml.org/sax/features/namespaces";
}
