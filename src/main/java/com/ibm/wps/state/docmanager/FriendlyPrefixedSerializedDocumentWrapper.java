package com.ibm.wps.state.docmanager;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.Constants;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This SerializedDocument caches an already existing serialization and updates its prefix to meet the current request doc base.
 */
public class FriendlyPrefixedSerializedDocumentWrapper implements SerializedDocument, Constants {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger cLogger = LogManager.getLogManager().getLogger(FriendlyPrefixedSerializedDocumentWrapper.class);

	private final FriendlySelectionService friendlySelectionService;
	private ObjectID objectID;
	private final CharWriter writer = new CharWriter();

	private final SerializedDocumentImpl delegate;
    private final String mappingID;

	// record a new prefix in case the oid requires a prefix change
	public FriendlyPrefixedSerializedDocumentWrapper(FriendlySelectionService friendlySelectionService, ObjectID objectID,
			SerializedDocumentImpl delegate, String mappingID) throws IOException, ModelException {
		this.friendlySelectionService = friendlySelectionService;
		this.objectID = objectID;
		this.delegate = delegate;
		this.mappingID = mappingID;
		calculatePrefix();
	}

    /**
     * Fills the private prefix buffer once, at construction. It stays empty when objectID is null
     * or no navigation node is found for it.
     */
    private void calculatePrefix() throws IOException, ModelException {
		if (this.objectID != null) {
			NavigationNode node = this.friendlySelectionService.getSearchableTreeModel().getLocator().findByID(this.objectID);
			if (node != null) {
				friendlySelectionService.write(writer, node);
			    if (cLogger.isLogging(112)) {
					cLogger.text(112, "calculatePrefix", "New prefix is: " + writer.toString());
				}
			}
		}
	}

	/**
	 * With an objectID set, mappingID must be non-null, since String.indexOf throws
	 * NullPointerException on a null argument.
	 */
	public Writer write(Writer writer) throws IOException {
		boolean isLoggingText = cLogger.isLogging(112);
		if (isLoggingText) {
			cLogger.entry(112, "write");
		}

		String serialization = delegate.getSerialization();

		if (isLoggingText) {
			cLogger.text(112, "write", "Delegate's serialization is " + serialization);
		}

		// return the original serialization if no OID is set
		if (this.objectID == null) {
			cLogger.exit(112, "write", "No ObjectID was set.");
			return delegate.write(writer);
		}

		// otherwise check for the URLMapping and cut the prefix to the identifier
		int index = serialization.indexOf(mappingID);

		// No match (-1) or a match at position 0 writes the serialization unchanged.
		if (index > 0) {
			// if a mapping ID can be found within a serialization, the prefix
			// between the doc base and the identifier is replaced by the calculated one
			this.writer.write(writer);
			writer.write(serialization, index + 1, serialization.length() - index - 1);

			cLogger.exit(112, "write", "New serialization written");
		} else {
			if (isLoggingText) {
				cLogger.text(112, "write", "No prefix changed");
			}
			writer.write(serialization);
		}

		return writer;
	}

	// all other methods are delegates
	public DocumentModel getModel() {
		return delegate.getModel();
	}

	public boolean isGlobalBase() {
		return delegate.isGlobalBase();
	}

	public SerializedURL newURL(HttpServletRequest request, HttpServletResponse response) {
		return delegate.newURL(request, response);
	}

	public ObjectID getObjectID() {
        return delegate.getObjectID();
	}
}
