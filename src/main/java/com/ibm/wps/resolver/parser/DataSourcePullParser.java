/*
 * Turns a resolver DataSource into an InputStream and hands it to the subclass's abstract
 * parse(InputStream, DataSource). If the source also implements javax.activation.DataSource, its
 * own stream is parsed directly. Otherwise the converter obtained from Dependencies at
 * construction turns the source into a ByteDataSource, whose bytes are written into a ByteStream,
 * and a new input stream over that is parsed. The converter is shared by every call on the same
 * instance.
 */
package com.ibm.wps.resolver.parser;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceParser;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * This abstract class implements a {@link DataSourceParser} with a
 * {@code InputStream}.
 * 
 * 
 */

public abstract class DataSourcePullParser implements DataSourceParser
{
    /**
     * IBM copyright String
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = DataSourcePullParser.class.getName();
    /**
     * FINER gates the entry, exit and path messages below.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Used only on the fallback path, when the source does not implement
     * javax.activation.DataSource.
     */
    private final DataSourceConverter dataSourceConverter;

    protected DataSourcePullParser(Dependencies dependencies)
    {
        super();
        dataSourceConverter = dependencies.getDataSourceConverter();
    }

    /**
     * Entry point from DataSourceParser; all work is delegated to parseWithInputStream, which
     * subclasses may override.
     */
    public void parse(DataSource ds) throws IOException, SAXException
    {
        assert (ds != null);
        parseWithInputStream(ds);
    }

    /**
     * Parses the data from the specified input stream.
     * 
     * @param inputStream
     *            The input stream to be parsed.
     * @param source
     *            The data source the input stream was obtained from.
     * @throws IOException
     *             If an I/O error occured
     * @throws SAXException
     */
    protected abstract void parse(InputStream inputStream, DataSource source)
        throws IOException, SAXException;

    protected void parseWithInputStream(DataSource ds) throws IOException, SAXException
    {
        assert (ds != null);

        // The level is checked once, so each log call below skips building its argument array when
        // FINER is off.
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {
            LOGGER.entering(LOG_CLASS, "parseWithInputStream(ds)", new Object[]{Helper.getClass(ds)});
        }

        // Direct path: the source's own getInputStream result goes to parse with no conversion,
        // and this method does not close it.
        if (ds instanceof javax.activation.DataSource) {
            if (loggable) {
                LOGGER.log(LOG_LEVEL, "Using the [{0}] interface on [{1}].", new Object[]{
                    javax.activation.DataSource.class, ds.getClass()});
            }
            parse(((javax.activation.DataSource) ds).getInputStream(), ds);
        }
        else {
            if (loggable) {
                LOGGER.log(LOG_LEVEL, "The data source would perform better if [{0}] would implement [{1}].",
                    new Object[]{ds.getClass(), javax.activation.DataSource.class});
            }
            // The converter receives a NonDisposable wrapper rather than ds itself; afterwards
            // only bds is disposed here, never ds.
            DataSource nonDisposable = NonDisposable.createInstance(DataSource.class, ds);
            ByteDataSource bds = dataSourceConverter.convert(ByteDataSource.class, nonDisposable);
            // A null conversion result ends in DataSourceConversionException, so parse is never
            // called for that source.
            if (bds != null) {
                try {
                    ByteStream bs = new ByteStream();
                    bds.write(bs);
                    // Writing finishes and bs is closed before newInputStream is taken for the
                    // parser; the original ds, not bds, is passed as the source.
                    bs.close();
                    parse(bs.newInputStream(), ds);
                }
                finally {
                    // Runs even if writing or parsing throws, so the converted byte source is
                    // always released.
                    bds.dispose();
                }
            }
            else {
                throw new DataSourceConversionException(ByteDataSource.class, ds);
            }
        }

        // Exit is logged only on normal return; any exception thrown above skips this.
        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "parseWithInputStream(ds)");
        }
    }

    /**
     * Dependencies for the constructor.
     */
    public static interface Dependencies
    {

        /**
         * Called once, in the constructor.
         */
        public DataSourceConverter getDataSourceConverter();

    }

}
