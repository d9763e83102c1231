package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSink;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

import java.io.IOException;

/**
 * {@link MultipartDataSink} implementation to create mashup data sources.
 */
public class MashupDataSink implements MultipartDataSink
{
	/** Public interface definition to pass constructor parameters. */
	public interface Parameters
	{
		// marker interface
	}

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
			+ "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with IBM Corp.";

	protected final static int LOG_LEVEL = 111;
	protected final static Logger LOGGER = LogManager.getLogManager().getLogger( MashupDataSink.class );

	private Context ctx;
	private UploadConfig defaultConfig;
	private final ObjectPool sourcePool;

	/**
	 * Constructor.
	 * 
	 * @param sourcePool {@link ObjectPool} that holds pooled {@link MashupSinkDataSource} instances.
	 * @param params Parameter object.
	 */
	public MashupDataSink( ObjectPool sourcePool, Parameters params )
	{
		this.sourcePool = sourcePool;
	}

	/**
	 * Clears all references.
	 */
	public void dispose()
	{
		// The pool is final and kept, so the sink can be bound again by reset.
		ctx = null;
		defaultConfig = null;
	}

	/**
	 * Hook to create a {@link MashupSinkProcessor} instance.
	 * 
	 * @param in Input stream.
	 * @return As described.
	 */
	protected MashupSinkProcessor newMashupSinkProcessor( MultipartInputStream in )
	{
		return new MashupMultipartSinkProcessor( in );
	}

	/**
	 * @see com.ibm.portal.resolver.data.MultipartDataSink#read(com.ibm.portal.resolver.streams.MultipartInputStream,
	 *      java.lang.String)
	 */
	public DataSource read( MultipartInputStream in, String mimeType ) throws IOException
	{
		try
		{
			boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
			if ( bLogging )
			{
				LOGGER
					.entry( LOG_LEVEL, "read(in, mimeType)", new Object[]
					{ in.getClass(), mimeType } );
			}

			// Each read borrows a new source from the pool; the pool must hold
			// MashupSinkDataSource instances or the cast fails.
			MashupSinkDataSource result = (MashupSinkDataSource)sourcePool.get();

			MashupSinkProcessor sink = newMashupSinkProcessor( in );

			// Uses the config and context from the latest reset; before any reset, or after
			// dispose, both are null.
			result.reset( sink, defaultConfig, ctx );

			if ( bLogging )
			{
				LOGGER.exit( LOG_LEVEL, "read(in, mimeType)", result.getClass() );
			}

			return result;
		} catch ( ObjectInstantiationException ex )
		{
			// read may throw only IOException, so pool failures are wrapped.
			throw new ObjectInstantiationIOException( ex );
		}
	}

	/**
	 * Resets all context values for reuse.
	 * 
	 * @param defaultUploadConfig
	 *            The {@link UploadConfig} instance.
	 * @param context
	 *            The {@link Context} instance.
	 */
	public void reset( UploadConfig defaultUploadConfig, Context context )
	{
		boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
		if ( bLogging )
		{
			LOGGER
				.entry( LOG_LEVEL, "reset(aSinkFct, aCtx)", new Object[]
				{ defaultUploadConfig, context.getClass() } );
		}

		ctx = context;
		defaultConfig = defaultUploadConfig;

		if ( bLogging )
		{
			LOGGER.exit( LOG_LEVEL, "reset(aSinkFct, aCtx)" );
		}
	}

}
