/*
 * Looks up cached serializations by document model, optionally adjusted for an object ID, and can
 * be disposed.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.dom.DocumentModel;

import java.io.IOException;

public interface SerializationManager extends Disposable {
	SerializedDocument get(DocumentModel model);

	SerializedDocument get(DocumentModel model, ObjectID oid) throws IOException;
}
