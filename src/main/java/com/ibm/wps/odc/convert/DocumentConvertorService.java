package com.ibm.wps.odc.convert;

/**
 * The document convertor service as its implementation offers it: the portlet service that
 * portlets get is a proxy of the implementation's interfaces, so the document manager casts it
 * to this type.
 */
public interface DocumentConvertorService extends DocumentConvertorPortletService {
}
