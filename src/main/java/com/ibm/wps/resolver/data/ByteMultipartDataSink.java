package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSink;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.data.exceptions.ContentTypeMissingException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeParsingException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

public class ByteMultipartDataSink extends AbstractDataSink implements ByteDataSink, DebugParser {
    public static final String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with IBM Corp."; //$NON-NLS-1$

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteMultipartDataSink.class);

    private final int bufferSize;

    private MultipartDataSink delegate;

    private final StreamFactory streamFactory;

    public ByteMultipartDataSink(final int bufferSize, final Parameters aParameters) {
        this.bufferSize = bufferSize;
        this.streamFactory = aParameters.getStreamFactory();
    }

    @Override
    public void dispose() {
        this.delegate = null;
        super.dispose();
    }

    @Override
    public DataSource read(final InputStream aInputStream, final String aMimeType)
    throws IOException {
        final boolean loggingENTRY = LOGGER.isLogging(LOG_LEVEL);
        if (loggingENTRY) {
            LOGGER.entry(LOG_LEVEL, "read", new Object[]{aInputStream, aMimeType});
        }
        try {
            if (!StringUtils.isStringNonEmpty(aMimeType))
                throw new ContentTypeMissingException();
            final MultipartInputStream inputStream = this.streamFactory.createMultipartInputStream(
                    aInputStream,
                    new ContentType(aMimeType),
                    this.bufferSize
            );
            assert null != inputStream;
            final DataSource dataSource = this.delegate.read(inputStream, aMimeType);
            if (loggingENTRY) {
                LOGGER.exit(LOG_LEVEL, "read", dataSource);
            }
            return dataSource;
        } catch (final ParseException e) {
            throw new ContentTypeParsingException(aMimeType, e);
        }
    }

    @Override
    public void reset(final DataSink aDelegate) {
        throw new IllegalStateException("Don't call me.");
    }

    public void reset(final MultipartDataSink aDelegate) {
        super.reset(aDelegate);
        this.delegate = aDelegate;
    }

    public interface Parameters {
        StreamFactory getStreamFactory();
    }
}
