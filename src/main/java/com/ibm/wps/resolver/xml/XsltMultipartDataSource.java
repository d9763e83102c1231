package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XsltMultipartDataSource extends DefaultDataSource implements MultipartDataSource, com.ibm.portal.resolver.xml.Constants, DebugParser
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private static final String LOG_CLASS = XsltMultipartDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /** Defines a mime type primary element **/
    public static final String MULTIPART_PRIMARY = "multipart";

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final int bufferSize;
    private MultipartInputStream mis;
    private final StreamFactory streamFactory;
    private PooledTemplates templates;
    private DisposableTransformer transformer;

    public interface Parameters
    {
        /**
         * @return the stream factory to be used
         */
        public StreamFactory getStreamFactory();
    }

    public XsltMultipartDataSource(int aBufferSize, Parameters aParams)
    {
        super();
        streamFactory = aParams.getStreamFactory();
        bufferSize = aBufferSize;
    }
    /**
     * Disposes this instance
     */
    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }

        templates = null;
        mis = null;

        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    public XMLReader getDumpReader(Map aCfg) {
        return new DebugParserBase(this, aCfg) {
        
            public void dump(Object arg0) throws SAXException, IOException {
                dumpObject("templates", templates);
                dumpObject("inputStream", mis);
            }
        
        };
    }
    /**
     * Transform all xml entries of the input stream.
     * 
     * @param mos
     * @param mis
     * @throws ParseException
     * @throws IOException
     * @throws TransformerException
     */
    protected void handleEntries(MultipartOutputStream mos, MultipartInputStream mis) throws ParseException, IOException,
      TransformerException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleEntries(mos, mis)", new Object[] { mos, mis });
        }

        final DefaultMultipartEntry eDst = new DefaultMultipartEntry();
        for (MultipartInputStream.Entry eSrc = mis.getNextEntry(); eSrc != null; eSrc = mis.getNextEntry()) {
            eDst.clear();
            handleEntry(eDst, mos, eSrc);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleEntries(mos, mis)");
        }
    }
    /**
     * Write xml (sub) entries of the given multipart entry to the given buffer stream
     * 
     * @param eDst the destination entry
     * @param mos the buffered stream
     * @param eSrc the source entry
     * @throws ParseException see getNextEntry
     * @throws TransformerException see transformer.transform
     * @throws IOException see out.write, getNextEntry
     */
    protected void handleEntry(DefaultMultipartEntry eDst, MultipartOutputStream mos, final MultipartInputStream.Entry eSrc)
      throws ParseException, TransformerException, IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleEntry(eDst, mos, eSrc)", new Object[] { eSrc });
        }
        if (StringUtils.isStringNonEmpty(eSrc.getContentType())) {
            final ContentType ct = new ContentType(eSrc.getContentType());
            if (MULTIPART_PRIMARY.equals(ct.getPrimaryType())) {
                handleMultipartEntry(eDst, mos, ct, eSrc);
            } else {
                handleXmlEntry(eDst, mos, eSrc);
            }
        } else {
            // No content type given, the entry is treated as xml
            handleXmlEntry(eDst, mos, eSrc);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleEntry(eDst, mos, eSrc)");
        }
    }
    /**
     * Write sub entries of a multipart/* entry to the given StreamResult
     * 
     * @param eDst the destination entry
     * @param mos the buffered stream
     * @param ct the content type of the source entry
     * @param eSrc the source entry
     * @throws IOException see streamFactory.createMultipartInputStream, streamFactory.createMultipartOutputStream
     *             mis/mos constructor
     * @throws ParseException see handleEntries
     * @throws TransformerException see handleEntries
     */
    protected void handleMultipartEntry(DefaultMultipartEntry eDst, MultipartOutputStream mos, final ContentType ct,
      final MultipartInputStream.Entry eSrc) throws IOException, ParseException, TransformerException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleMultipartEntry(eDst, mos, ct, eSrc)");
        }

        /*
         * Create child multipart streams on the current entry, using its boundary, and process their entries
         * recursively.
         */

        eDst.setContentType(eSrc.getContentType());
        final OutputStream out = mos.putNextEntry(eDst);
        {
            final String boundary = ct.getParameter("boundary");
            final MultipartInputStream mis = streamFactory.createMultipartInputStream(eSrc, boundary, bufferSize);
            final MultipartOutputStream mos_temp = streamFactory.createMultipartOutputStream(out, boundary, bufferSize);
            try {
                handleEntries(mos_temp, mis);
            } finally {
                mos_temp.finish();
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleMultipartEntry(eDst, mos, ct, eSrc)");
        }
    }
    /**
     * Transforms the given xml entry into the output stream (mos) using the settings for the destination entry (eDst).
     * There is <b>no</b> handling of content-type. The appropriate content type for the output is hardcoded because
     * this class does only transform 'xml' payload.
     * 
     * @param eDst a multipart entry with in-entry headers - used to direct the transformation process.
     * @param mos
     * @param eSrc
     * @throws TransformerException see transformer.transform
     * @throws IOException see mos.putNextEntry
     */
    protected void handleXmlEntry(DefaultMultipartEntry eDst, MultipartOutputStream mos,
      final MultipartInputStream.Entry eSrc) throws TransformerException, IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleXmlEntry(eDst, out, eSrc)");
        }
        eDst.setContentType("application/xml");
        transformer.transform(new StreamSource(eSrc), new StreamResult(mos.putNextEntry(eDst)));

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleXmlEntry(eDst, out, eSrc)");
        }

    }

    /**
     * Resets the data source for further usage
     * 
     * @param aStream
     *            to be transformed
     * @param aTemplates
     *            to be used
     */
    public void reset(MultipartInputStream aStream, PooledTemplates aTemplates)
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aStream, aTemplates)", new Object[] { aStream, aTemplates });
        }

        templates = aTemplates;
        mis = aStream;
        setContentType("application/xml");

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aStream, aTemplates)");
        }
    }
    public String toString()
    {
        return Helper.toDebugString(this);
    }
    /**
     * @see com.ibm.portal.resolver.data.MultipartDataSource#write(com.ibm.portal.resolver.streams.MultipartOutputStream)
     */
    public MultipartOutputStream write(MultipartOutputStream out) throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out });
        }

        try {
            transformer = templates.newDisposableTransformer();
            handleEntries(out, mis);
        } catch (TransformerException e) {
            throw new TransformerIOException(e);
        } catch (ParseException e) {
            throw new ParseIOException(e);
        } finally {
            if (transformer != null) {
                transformer.dispose();
            }
            transformer = null;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        return out;
    }
}
