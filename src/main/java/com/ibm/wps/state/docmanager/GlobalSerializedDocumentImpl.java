/*
 * Marks a newly serialized document as the global base. It keeps the same context, codec ID,
 * serialized text and model as SerializedDocumentImpl and changes only isGlobalBase, which returns
 * true. SerializationManagerImpl.addNew creates it when a fresh serialization is chosen as the
 * global base.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Serialized document that always acts as the global base.
 * @see com.ibm.wps.state.docmanager.GlobalSerializedDocumentProxy
 *
 */
public class GlobalSerializedDocumentImpl extends SerializedDocumentImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(GlobalSerializedDocumentImpl.class);

	public  GlobalSerializedDocumentImpl(Context ctx, ObjectID codec, String serial, DocumentModel model) {
		super(ctx, codec, serial, model);
	}

	public boolean isGlobalBase() {
		return true;
	}
}
