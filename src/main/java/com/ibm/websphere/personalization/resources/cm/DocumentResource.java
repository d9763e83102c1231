package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;

import javax.jcr.Node;

/**
 * Special Resource which represents a Document retrieved via a Document
 * Management system (CM).
 */
public class DocumentResource extends CmResource {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String DOCUMENT_INFO_PROPERTY = "ibmpzn:dyn.docInfo";

	public DocumentResource(String id) {
		super(id);
	}

	public DocumentResource(Node document, RequestContext rc, CmResourceManager resourceManager) {
		super(document, rc, resourceManager);
	}

	/**
	 * Obtains the DocumentInfo for this resource
	 * 
	 * @return Document information
	 */
	public DocumentInfo getDocumentInfo() {
		// Cached in this resource's own properties on first call, built from the node at that
		// time, and reused afterwards. A value of another type under this key makes the cast throw
		// ClassCastException.
		DocumentInfo info = (DocumentInfo) get(DOCUMENT_INFO_PROPERTY);

		if (info == null) {
			info = new DocumentInfo(getNode());
			put(DOCUMENT_INFO_PROPERTY,info);
		}

		return info;
	}
}
