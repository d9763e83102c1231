package com.ibm.wps.pe.pc.util;

/**
 * A JAXB event payload that writes itself as its JAXB string, for a
 * JAXBEventPayloadWrapper to carry.
 */
public interface JAXBEventPayloadData {

    /** The JAXB (XML) string of this payload. */
    String getJAXBString();
}
