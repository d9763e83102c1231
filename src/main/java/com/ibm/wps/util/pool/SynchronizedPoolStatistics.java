package com.ibm.wps.util.pool;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.synchronization.Mutex;
import com.ibm.wps.state.utils.synchronization.Synchronized;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

/**
 * Logs statistics about pools and saves them into temporary folder.
 *
 */
public class SynchronizedPoolStatistics implements Synchronized
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor"
														+ " 2001, 2008 - All Rights reserved."
														+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Default dump delta time.
	 */
	protected static final int					DEFAULT_DELTA		= 5 * 60 * 1000;
	
	/**
	 * Class specific log level.
	 */
	protected static final int					LOG_LEVEL			= 111;
	
	/**
	 * Logger.
	 */
	protected static final Logger				LOGGER				= LogManager.getLogManager().getLogger( SynchronizedPoolStatistics.class );

	/**
	 * Unique prefix used to generate file names.
	 */
	private final static String					namePrefix			= SynchronizedPoolStatistics.class.getName();
	
	/**
	 * Default singleton instance.
	 */
	public static final SynchronizedPoolStatistics SINGLETON = new SynchronizedPoolStatistics(DEFAULT_DELTA);
	
	/**
	 * Time when last logging to file was performed.
	 */
	private long                  lastDump         = System.currentTimeMillis();
	
	/**
	 * Delta defines time period in milliseconds between logging of different snapshot files.
	 */
	private final long            logDelta;
	
	/**
	 * Mutex guarding the statistic dumps.
	 */
	private final Mutex                     mutex            = new Mutex();
	
	/**
	 * Root containing all snapshot files.
	 */
	private File                  root;
	
	/**
	 * Instance of object pool statistics whose information is stored in given file.
	 */
	private final ObjectPoolStatistics trackedObject;
	
	/**
	 * Tracks ObjectPoolStatistics.SINGLETON; aDelta is the minimum gap in milliseconds between two
	 * dump files.
	 */
	public SynchronizedPoolStatistics(final long aDelta) {
		this(aDelta, ObjectPoolStatistics.SINGLETON);
	}
	
	public SynchronizedPoolStatistics(final long aDelta, final ObjectPoolStatistics aObjectPoolStatistics) {
		super();
		trackedObject = aObjectPoolStatistics;
		logDelta = aDelta;
	}
	
	/**
	 * Creates sub-folder within given temporary folder location.
	 * 
	 * @return File instance denoting sub folder.
	 */
	private final File createTempDirectory() throws IOException
	{
		// The temporary file only locates the platform temporary folder. It is deleted at once and
		// a subfolder named after this class is made beside it; an existing folder is reused, and
		// the mkdirs result is not checked.
		final File temp = File.createTempFile("tmp", null);
		assert temp != null;
		File result;
		temp.delete();
		result = new File( temp.getParentFile(),  namePrefix );
		assert result != null;
		result.mkdirs();
		return result;
	}
	
	/**
	 * Logs statistics into a compressed file if the dump condition is met for the given time.
	 * 
	 * @exception IOException
	 *                if an I/O error occurs.
	 */
	public synchronized void dump( final int aSize ) throws IOException
	{
		// Does not lock the mutex; aSize is used as the time both for the dump condition and for
		// the file name.
		internalDump( aSize );
	}
	
	/**
	 * Returns file instance for given time interval.
	 * 
	 * @param aTime
	 *            time used to distinguish file from others.
	 * @return file instance.
	 */
	private final File getFile( final long aTime )
	{
		// Example: for identity hash 12345 and time 600000, the name is the class name followed by
		// ".12345.600000.gz"; the hash keeps files of separate instances apart.
		return new File( getTempDirectory(),  namePrefix + '.' + System.identityHashCode( this ) + '.' + aTime + ".gz" );
	}
	
	/**
	 * Returns sub-folder instance (if does not exists it is created within given temporary folder location).
	 * 
	 * @return File instance denoting sub folder.
	 */
	private File getTempDirectory()
	{
		// Created on first use and then kept; callers reach this only through synchronized
		// methods. An IOException is rethrown unchecked.
		if( root == null ) {
			try {
				root = createTempDirectory();
				LOGGER.text( 102, "SynchronizedPoolStatistics", "Logging to [{0}].", new Object[] { root } );
			} catch( final IOException e ) {
				throw new RuntimeException( e );
			}
		}
		return root;
	}
	
	/**
	 * Compacts the tracked pools and logs their statistics into a compressed file if the dump condition is met for the given time.
	 * Transformation errors are ignored.
	 * 
	 * @exception IOException
	 *                if an I/O error occurs.
	 */
	private void internalDump( final long aSize ) throws IOException
	{
			// The test also records the time, so of several calls within logDelta only the first
			// writes a file.
			if( isDumpCondition( aSize ) ) {
				mutex.waitForCount( 1 );
				try {
					//Compact all registered pools.
					trackedObject.compact();
					final File file = getFile( aSize );
					LOGGER.text( 102, "internalDump", "Logging to file [{0}].", new Object[] { file } );
					// Closing the outer stream flushes the buffer and writes the gzip trailer.
					final OutputStream out = new BufferedOutputStream( new GZIPOutputStream( new FileOutputStream( file ) ) );
					boolean written = false;
					try {
						// A TransformerException is swallowed; lastDump is already updated, so no
						// retry happens until logDelta passes again.
						XMLUtil.getIdentity( true ).transform( trackedObject.createLoggingSource(), new StreamResult( out ) );
						written = true;
					} finally {
						try {
							out.close();
						} finally {
							if( !written ) {
								file.delete();
							}
						}
					}
				} catch( final TransformerException e ) {
				}
			}
	}
	
	/**
	 * Lock mutex auxiliary method.
	 */
	private void internalLock()
	{
		mutex.lock();
	}
	
	/**
	 * Tests whether dump should be performed, i.e. whether at least logDelta milliseconds passed since the last dump. If so, the given time is
	 * remembered as the time of the last dump.
	 * 
	 * @param aLogDeltaTime
	 *            current time.
	 * @return true if logging should be performed.
	 */
	protected boolean isDumpCondition( final long aLogDeltaTime )
	{
		// Example with the default delta of 300000: with lastDump at 1000, a call at 200000
		// returns false; a call at 301000 returns true and sets lastDump to 301000.
		if( aLogDeltaTime - lastDump >= logDelta ) {
			lastDump = aLogDeltaTime;
			return true;
		}
		return false;
	}
	
	/**
	 * Locks the mutex.
	 * 
	 * @see com.ibm.wps.state.utils.synchronization.Synchronized#lock()
	 */
	public synchronized void lock()
	{
		// Unlike releaseLock, this takes the object monitor, so lock(), dump() and lockAndDump()
		// never run at the same time.
		internalLock();
	}
	
	/**
	 * Locks the mutex and then logs statistics into a compressed file if the dump condition is met for the current time.
	 * 
	 * @exception IOException
	 *                if an I/O error occurs.
	 */
	public synchronized void lockAndDump() throws IOException
	{
		// The mutex stays locked after return, whether or not a file was written or an IOException
		// was thrown; the caller must call releaseLock().
		internalLock();
		internalDump( System.currentTimeMillis() );
	}
	
	/**
	 * Releases the mutex.
	 * 
	 * @see com.ibm.wps.state.utils.synchronization.Synchronized#releaseLock()
	 */
	public void releaseLock()
	{
		mutex.releaseLock();
	}
}
