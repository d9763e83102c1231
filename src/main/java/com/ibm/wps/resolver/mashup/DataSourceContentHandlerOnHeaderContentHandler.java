/*
 * Turns the header events of the base stream handler into calls on a HeaderContentHandler.
 * Metadata start and end open and close the headers block, and each added header becomes a
 * startHeader, header(value), endHeader sequence. Document start and end are forwarded unchanged.
 * The target handler is null after the one-argument constructor, so it must be set with
 * setHeadersContentHandler before any event arrives, or each event method throws
 * NullPointerException.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.streams.AbstractHeadersDataSourceContentHandler;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class DataSourceContentHandlerOnHeaderContentHandler
    extends AbstractHeadersDataSourceContentHandler
{ 
    
    /**
     * Adds nothing to the base dependencies; it exists so that subclasses can extend it.
     */
    public static interface Dependencies
        extends AbstractHeadersDataSourceContentHandler.Dependencies
    {
        
    }

	/**
	 * Whether logging at level FINER is enabled.
	 */
	private boolean bIsLogging;

	/**
	 * The log prefix that will be used in all logging.
	 */
	private static final String LOG_CLASS = DataSourceContentHandlerOnHeaderContentHandler.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The receiver of every header event; it is dereferenced without a null check.
	 */
	private HeaderContentHandler handler;

    /**
     * Leaves handler null; a subclass must call setHeadersContentHandler before use, as the mashup
     * subclass does in its constructor.
     */
    protected DataSourceContentHandlerOnHeaderContentHandler(final Dependencies dependencies)
	{
		super(dependencies);
		
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	}

	protected DataSourceContentHandlerOnHeaderContentHandler(final HeaderContentHandler handler,
            final Dependencies dependencies)
	{
		this(dependencies);

		this.handler = handler;
	}

	/**
	 * Delegates the invocation to the inner headers.
	 * <br/><br/>
	 */
    @Override
    protected void addDateHeader(final String name, final Date value)
        throws IOException
    {
        // Dates, strings and ints each go to the internalAddHeader overload for their own type.
        internalAddHeader(name, value);
    }

	/**
	 * Delegates the invocation to the inner headers.
	 * <br/><br/>
	 */
    @Override
    protected void addHeader(final String name, final String value)
        throws IOException
    {
        internalAddHeader(name, value);
    }

	/**
	 * Delegates the invocation to the inner headers.
	 * <br/><br/>
	 */
    @Override
    protected void addIntHeader(final String name, final int value)
        throws IOException
    {
        internalAddHeader(name, value);
    }

    /**
     * Delegates the invocation to the inner headers.
     * <br/><br/>
     */
    @Override
    protected void addLongHeader(final String name, final long value)
        throws IOException
    {
        // Longs that fit in an int are sent as int, and others are sent as decimal text: 42L
        // becomes int 42, while 3000000000L exceeds 2147483647 and becomes "3000000000".
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
            internalAddHeader(name, (int) value);
        else
            internalAddHeader(name, Long.toString(value));
    }

	/**
	 * Delegates the invocation to the inner headers.
	 * <br/><br/>
	 */
    @Override
    public void endDocument()
        throws IOException
    {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()");

        // Not wrapped in try, so a failure from the handler propagates directly and the exit is
        // not logged.
        handler.endDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
	@Override
	public void endMetaData(final DataSource ds)
		throws IOException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endMetaData(ds)", new Object[] {toString(ds)});

        // Closes the block opened by startHeaders in startMetaData; every header added in between
        // is nested inside it.
        handler.endHeaders();

        if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endMetaData(ds)");
	}

	public HeaderContentHandler getHeadersContentHandler()
	{
		return handler;
	}

    /**
     * The Date must be non-null, a rule checked only when assertions are enabled.
     */
    private final void internalAddHeader(final String name, final Date value)
        throws IOException
    {
        assert (value != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "internalAddHeader(name, value)", new Object[] {name, value});

        // Each header is bracketed by startHeader and endHeader, so the handler sees a name,
        // exactly one value and then the close.
        handler.startHeader(name);
        handler.header(value);
        handler.endHeader();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "internalAddHeader(name, value)");
    }

    private final void internalAddHeader(final String name, final int value)
        throws IOException
    {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "internalAddHeader(name, value)", new Object[] {name, Integer.valueOf(value)});

        handler.startHeader(name);
        handler.header(value);
        handler.endHeader();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "internalAddHeader(name, value)");
    }

    private final void internalAddHeader(final String name, final String value)
        throws IOException
    {
        // Empty names or values are caught only with assertions enabled; otherwise they pass
        // through to the handler.
        assert(StringUtils.isStringNonEmpty(name));
        assert(StringUtils.isStringNonEmpty(value));

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "internalAddHeader(name, value)", new Object[] {name, value});

        handler.startHeader(name);
        handler.header(value);
        handler.endHeader();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "internalAddHeader(name, value)");
    }

	/**
	 * Replaces the target for all later events; the mashup subclass's constructor calls this to
	 * install its wrapper.
	 */
	public void setHeadersContentHandler(final HeaderContentHandler handler)
	{
		this.handler = handler;
	}

	/**
	 * Delegates the invocation to the inner headers.
	 * <br/><br/>
	 */
    @Override
    public void startDocument()
        throws IOException
    {
		// Refreshed per document, like the subclass's own flag, so a changed log level applies
		// from the next document on.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");

        handler.startDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
	@Override
	public void startMetaData(final DataSource ds)
		throws IOException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startMetaData(ds)", new Object[] {toString(ds)});

        handler.startHeaders();

        if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startMetaData(ds)");
	}

	/**
	 * <p>
	 * 	Provides the string representation of the <code>DataSource</code> for logging.
	 * </p>
	 * 
	 * @param ds 
	 * 			<code>DataSource</code> to be converted
	 * @return Helper#toString(DataSource)
	 */
	private final String toString(final DataSource ds)
	{
		return Helper.toString(ds);
	}

}
