package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

/**
 * Provides functionality to convert one data source to another representation.
 * 
 */
public class DataSourceConverterImpl
    implements DataSourceConverter
{

    /**
     * The private implementation dependencies.
     */
    public static interface Dependencies
        extends XmlByteDataSource.Parameters, CharXmlDataSource.Dependencies,
        XmlCharDataSource.Parameters
    {

        /**
         * @return The private implementation dependencies.
         */
        public DataConverter getDataConverter();

    }

    /**
     * C O P Y R I G H T
     */
    protected static final String     COPYRIGHT =
                                                    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * <code>LOG_CLASS</code>
     */
    private static final String       LOG_CLASS = DataSourceConverterImpl.class.getName();

    /**
     * <code>LOG_LEVEL</code>
     */
    private static final Level        LOG_LEVEL = Level.FINER;

    /**
     * <code>LOGGER</code>
     */
    private static final Logger       LOGGER    = Logger.getLogger( LOG_CLASS);

    /**
     * <code>SINGLETON</code>
     */
    public static final DataSourceConverter SINGLETON =
                                                    new DataSourceConverterImpl();

    /**
     * The <code>bufferSize</code>.
     */
    private final int                 bufferSize;

    /**
     * The <dl>dataConverter</dl>.
     */
    private final DataConverter       dataConverter;

    /**
     * The <dl>dependencies</dl>.
     */
    private final Dependencies        dependencies;

    /**
     * Construct a <code>DataSourceConverterImpl</code> instance.
     */
    private DataSourceConverterImpl()
    {
        // The no-argument constructor backs SINGLETON and wires in the default dependency set.
        this( new DataSourceConverterDependencies());
    }

    /**
     * Construct a converter to convert one data source type to another.
     * @param aDependencies The implementation dependencies.
     */
    public DataSourceConverterImpl( final Dependencies aDependencies)
    {
        this.dependencies = aDependencies;
        // The data converter is fetched once here, so a dependencies object that later hands out a
        // different converter is not seen by this instance.
        this.dataConverter = this.dependencies.getDataConverter();
        // Every char wrapper this converter builds gets the same 1024 buffer size.
        this.bufferSize = 1024;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataTransforms#convert(java.lang.Class,
     *      com.ibm.portal.resolver.data.DataSource)
     */
    @Override
    public <T extends DataSource> T convert( final Class<T> aDstClass,
                                             final DataSource aSrc)
        throws IOException
    {
        // With assertions disabled, a null argument instead fails with a NullPointerException at
        // the first getClass call.
        assert aDstClass != null;
        assert aSrc != null;
        // Loggability is checked once so the entry, detail and exit traces stay consistent and
        // argument arrays are only built when FINER is enabled.
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "convert(dstClass, src)", new Object[] { aDstClass, aSrc.getClass() });
        }
        DataSource result;
        try
        {
            final Class<? extends DataSource> srcClass = aSrc.getClass();
            assert srcClass != null;
            // A source that already implements the requested type is returned as is, without
            // wrapping or copying.
            if (aDstClass.isAssignableFrom( srcClass))
            {
                /*
                 * TODO This is a big assertion since the source may not be the
                 * destination type. So if the interface definition of the two
                 * are different and we are supposed to be creating a second
                 * instance this will be wrong.
                 */
                result = aSrc;
            }
            else
                if (ByteDataSource.class.equals( aDstClass))
                {
                    // Byte conversion is handed entirely to the data converter, whatever the
                    // source's actual type.
                    result = convertToByteDataSource( aSrc);
                }
                else
                    if (XmlDataSource.class.equals( aDstClass))
                    {
                        result = convertToXmlDataSource( aSrc);
                    }
                    else
                        if (CharDataSource.class.equals( aDstClass))
                        {
                            result = convertToCharDataSource( aSrc);
                        }
                        else
                        {
                            // Only the three exact interface classes are handled; any other
                            // destination the source does not already implement yields null rather
                            // than an exception, so callers must check the result.
                            if (log)
                            {
                                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "convert(dstClass, src)", "Unable to convert [{0}] to [{1}].", new Object[] { srcClass, aDstClass });
                            }
                            result = null;
                        }
        }
        catch (final ParseException e)
        {
            // Parse failures from the char conversion are wrapped so callers only ever see the
            // IOException the signature declares.
            throw new ParseIOException( e);
        }
        // The exit trace is skipped when an exception propagates.
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "convert(dstClass, src)");
        }
        // The unchecked cast holds because each branch yields null, aSrc (already assignable), or
        // an instance of the exact interface named by aDstClass.
        @SuppressWarnings("unchecked")
        final T typedResult = (T) result;
        return typedResult;
    }

    /**
     * Convert the <code>DataSource</code> into a
     * <code>ByteDataSource</code> by using the data converter.
     * @param aSrc The data source to convert.
     * @return The byte data source.
     * @throws IOException If there is an I/O problem.
     */
    private final ByteDataSource convertToByteDataSource( final DataSource aSrc)
        throws IOException
    {
        return this.dataConverter.convert( aSrc);
    }

    /**
     * Convert a <code>ByteDataSource</code> into a
     * <code>CharDataSource</code>
     * @param aDs The source to convert.
     * @return The character data source.
     * @throws IOException If there is an I/O problem.
     */
    private final CharDataSource convertToCharDataSource( final ByteDataSource aDs)
        throws IOException, ParseException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
        }
        // Each call builds a new wrapper; nothing is pooled or cached.
        final CharByteDataSource result = new CharByteDataSource( this.bufferSize);
        /*
         * Notice we fail to store it - use reset.
         */
        result.reset( aDs);
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "convertToCharDataSource(ds)");
        }
        return result;
    }

    /**
     * Convert a <code>DataSource</code> into a <code>CharDataSource</code>
     * by using any intermediaries that might be necessary.
     * @param aSrc The data source to convert.
     * @return The character data source.
     * @throws IOException If there is an I/O problem.
     * @throws ParseException If there is a parse problem.
     */
    private final CharDataSource convertToCharDataSource( final DataSource aSrc)
        throws IOException, ParseException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aSrc.getClass() });
        }
        CharDataSource result;
        // Char is checked first so a source implementing several interfaces is returned unchanged,
        // and XML is preferred over byte when a source is both.
        if (aSrc instanceof CharDataSource)
        {
            result = (CharDataSource) aSrc;
        }
        else
            if (aSrc instanceof XmlDataSource)
            {
                // The cast selects the XML overload at compile time; without it this call would
                // resolve to this same method and recurse without end.
                result = convertToCharDataSource( (XmlDataSource) aSrc);
            }
            else
                if (aSrc instanceof ByteDataSource)
                {
                    result = convertToCharDataSource( (ByteDataSource) aSrc);
                }
                else
                {
                    if (log)
                    {
                        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "convertToCharDataSource(ds)", "Unable to convert [{0}] to [{1}].", new Object[] {
                                                                                                                                              aSrc.getClass(),
                                                                                                                                              CharDataSource.class });
                    }
                    // Sources that are none of char, XML or byte yield null.
                    result = null;
                }
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "convertToCharDataSource(ds)");
        }
        return result;
    }

    /**
     * Convert an <code>XmlDataSource</code> into a
     * <code>CharDataSource</code>
     * @param aDs The source to convert.
     * @return The character data source.
     * @throws IOException If there is an I/O problem.
     */
    private final CharDataSource convertToCharDataSource( final XmlDataSource aDs)
        throws IOException, ParseException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "convertToCharDataSource(ds)", new Object[] { aDs.getClass() });
        }
        // The wrapper gets the whole dependency set, which includes CharXmlDataSource.Dependencies
        // through this class's Dependencies interface.
        final CharXmlDataSource result = new CharXmlDataSource( this.bufferSize, this.dependencies);
        /*
         * Notice we fail to store it - use reset.
         */
        result.reset( aDs);
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "convertToCharDataSource(ds)");
        }
        return result;
    }

    /**
     * Convert a byte data source to XML by creating a specific wrapper.
     * @param aDs The source to convert.
     * @return The converted instance.
     */
    private final XmlDataSource convertToXmlDataSource( final ByteDataSource aDs)
    {
        final XmlByteDataSource result = new XmlByteDataSource( this.dependencies);
        /*
         * @NOTE We fail to store this instance - use reset.
         */
        result.reset( aDs);
        return result;
    }

    /**
     * Convert a character data source to XML by creating a specific wrapper.
     * @param aDs The source to convert.
     * @return The converted instance.
     */
    private final XmlDataSource convertToXmlDataSource( final CharDataSource aDs)
    {
        final XmlCharDataSource result = new XmlCharDataSource( this.dependencies);
        /*
         * @NOTE We fail to store this instance - use reset.
         */
        result.reset( aDs);
        return result;
    }

    /**
     * Convert a <code>DataSource</code> into an
     * <code>XmlDataSource</code>.
     * @param aSrc The data source to convert.
     * @return The converted instance.
     * @throws IOException If there is an I/O problem.
     */
    private final XmlDataSource convertToXmlDataSource( final DataSource aSrc)
        throws IOException
    {
        final boolean log = LOGGER.isLoggable( LOG_LEVEL);
        if (log)
        {
            LOGGER.entering( LOG_CLASS, "convertToXmlDataSource(ds)", new Object[] { aSrc.getClass() });
        }
        XmlDataSource result;
        // Order matters: an activation data source goes through the activation wrapper even when
        // it is also a byte or char source.
        if (aSrc instanceof XmlDataSource)
        {
            result = (XmlDataSource) aSrc;
        }
        else
            if (aSrc instanceof javax.activation.DataSource)
            {
                // The same object is passed twice, once as its activation view and once as its
                // resolver view.
                result = convertToXmlDataSource( (javax.activation.DataSource) aSrc, aSrc);
            }
            else
                if (aSrc instanceof ByteDataSource)
                {
                    // The cast selects the byte overload; without it the call would recurse into
                    // this method.
                    result = convertToXmlDataSource( (ByteDataSource) aSrc);
                }
                else
                    if (aSrc instanceof CharDataSource)
                    {
                        result = convertToXmlDataSource( (CharDataSource) aSrc);
                    }
                    else
                    {
                        if (log)
                        {
                            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "convertToXmlDataSource(ds)", "Unable to convert [{0}] to [{1}].", new Object[] {
                                                                                                                                                  aSrc.getClass(),
                                                                                                                                                  XmlDataSource.class });
                        }
                        result = null;
                    }
        if (log)
        {
            LOGGER.exiting( LOG_CLASS, "convertToXmlDataSource(ds)");
        }
        return result;
    }

    /**
     * Convert a legacy activation data source to an XML data source.
     * @param aSrc The data byte stream.
     * @param aSrc_ The source to convert.
     * @return The converted XML data byte stream.
     */
    private final XmlDataSource convertToXmlDataSource( final javax.activation.DataSource aSrc,
                                                        final DataSource aSrc_)
    {
        // Unlike the other wrappers, this one is built without dependencies.
        final XmlActivationDataSource result = new XmlActivationDataSource();
        /*
         * @NOTE We fail to store this instance - use reset.
         */
        result.reset( aSrc, aSrc_);
        return result;
    }

}
