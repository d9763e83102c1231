/*
 * Extends the friendly-prefix document wrapper so that a path-info string, URL-encoded as UTF-8,
 * is appended to the prefix during construction. The superclass constructor builds the prefix
 * first, then the path info is written into the inherited writer, so it follows the prefix
 * directly.
 */
package com.ibm.wps.state.docmanager;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.friendly.service.FriendlySelectionService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Encoder;

import java.io.IOException;

public class FriendlyPrefixedSerializedDocumentWrapperWithPathInfo
        extends FriendlyPrefixedSerializedDocumentWrapper {
    private static final java.lang.String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                    + "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users Restricted "
                    + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
    private static final Logger cLogger =
            LogManager.getLogManager().getLogger(FriendlyPrefixedSerializedDocumentWrapperWithPathInfo.class);

    public FriendlyPrefixedSerializedDocumentWrapperWithPathInfo(FriendlySelectionService aService,
            ObjectID aModel,
            SerializedDocument aSerializedDocument,
            String aMappingID,
            String aPathInfo)
            throws IOException, ModelException {
        super(aService, aModel, aSerializedDocument, aMappingID);
        // Must run after super, because it appends to the writer the superclass has already filled
        // with the prefix.
        addPathInfo(aPathInfo);
    }


    private void addPathInfo(final String aPathInfo)
            throws IOException {
        // Assertions may be disabled, so a null path info would instead fail with a
        // NullPointerException at length().
        assert aPathInfo != null;
        // Checked once, so the entry, text and exit traces stay consistent and the log arguments
        // are only built when tracing is on.
        final boolean isLogging = cLogger.isLogging(112);
        if (isLogging) cLogger.entry(112, "addPathInfo(aPathInfo)", aPathInfo);

        // Add the PathInfo to the FriendlyPrefixedSerialzedDocumentWrapper.  It'll appear after the Friendly Prefix.
        UrlUTF8Encoder.SINGLETON.write(writer, aPathInfo, 0, aPathInfo.length());
        if (isLogging) cLogger.text(112, "addPathInfo(aPathInfo)",
                "Added path information to friendly prefix. New friendly prefix is {0}", new Object[] { this.writer.toString() });

        if (isLogging) cLogger.exit(112, "addPathInfo(aPathInfo)");
    }
}
