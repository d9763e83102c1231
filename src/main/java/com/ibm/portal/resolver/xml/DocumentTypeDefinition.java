package com.ibm.portal.resolver.xml;

import java.util.Map;

/**
 * The elements of a document type and the attributes each of them declares.
 */
public interface DocumentTypeDefinition {

    /**
     * @param anElement the element's name
     * @return the element's attribute names mapped to their types as a SAX parser reports them
     *         (CDATA, ID, NMTOKEN, ...; an enumeration is NMTOKEN), <code>null</code> for an
     *         element the definition does not declare
     */
    Map<String, ? extends String> getAttributes(String anElement);
}
