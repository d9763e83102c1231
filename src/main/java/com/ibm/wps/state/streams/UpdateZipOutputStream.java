package com.ibm.wps.state.streams;

import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.streams.util.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip output that merges with an input zip: entries added through putNextEntry() come first, then
 * close() copies every input entry whose name was not added or removed. reset() must be called
 * before any use, since zin and zout start null.
 */
public class UpdateZipOutputStream extends OutputStream {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final String LOG_CLASS = UpdateZipOutputStream.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS); 

	/**
	 * Snapshot refreshed by reset(); removeEntry() checks the logger itself.
	 */
	private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);
	
	/**
	 * Names added or removed since the last reset; cleared by reset() and close().
	 */
	private final Set<String> orphanedEntries = Collections.newHashSet();
	private final Set<String> skipped = Collections.newHashSet();
	/**
	 * These two sets are filled by close() and kept for the getters until the next close().
	 */
	private final Set<String> updatedEntries = Collections.newHashSet();
	private ZipInputStream zin; 
	private ZipOutputStream zout;

	/** If necessary write any data into the zout jar output stream,
	 *    then close both the zin and zout streams.  
	 * <p>The data from the zip file being used as input will automatically be
	 *    copied to the output unless the entry was explicitily removed by a
	 *    call to {@link #removeEntry(String)} or a call to {@link #putNextEntry(ZipEntry)}
	 *    resulted in the same entry name being passed in.
	 * 
	 * @throws IOException if any error writing the jar file.
	 */
	public void close() throws IOException {
		if( zin == null && zout == null) {
			return;
		}
		if( bIsLogging) {
			LOGGER.entering( LOG_CLASS, "close()");
		}
		IOException exception    = null;
		try {
			if( bIsLogging) {
				LOGGER.log( LOG_LEVEL, "Entries to be skipped [{0}].", skipped );
			}
			// Cleared first, so the getters report only this close().
			updatedEntries.clear();
			orphanedEntries.clear();
			
			byte[] buf = new byte[1024];
			ZipEntry zipEntry;
			for( zipEntry = zin.getNextEntry(); zipEntry != null; zipEntry = zin.getNextEntry()) {
				String entryName = zipEntry.getName();
				// entries that were not removed or replaced are passed through from the old zip to the new one
				if( !skipped.contains( entryName)) {
					// Only the name and time are carried over; size, CRC, method, comment and
					// extra data take zout's defaults. A name that appears twice in the input
					// makes zout throw ZipException.
					ZipEntry newZipEntry = new ZipEntry( entryName);
					newZipEntry.setTime( zipEntry.getTime());
					zout.putNextEntry( newZipEntry);
					int len;
					// read() returns -1 at the end of the current entry.
					while( (len = zin.read( buf)) >= 0) {
						zout.write( buf, 0, len);
					}
					// Holds input entries passed through unchanged, not replaced ones.
					updatedEntries.add( entryName);
				} else {
					if( bIsLogging) {
						LOGGER.log( LOG_LEVEL, "Skipping file [{0}]", entryName);
					}
					//TODO what if an entry with this name appears twice as entries?
					orphanedEntries.add( entryName);
				}
			}

			if( bIsLogging) {
				LOGGER.log( LOG_LEVEL, "Updated [{0}], orphaned [{1}].", new Object[] { updatedEntries, orphanedEntries});
			}
		} catch( IOException aPrev) {
			// Kept so that both streams are still closed before it is rethrown.
			exception = aPrev;

		} finally {
			// A copy error takes precedence; failures collected in tmp are thrown only when the
			// copy succeeded.
			List tmp = Utils.finallyClose( zin, zout);

			// Called in finally block to insure inputs are complete and not released.
			zin = null;
			zout = null;
			skipped.clear();
			
			if( exception != null) {
				throw exception; 
			} 
			Utils.throwException( tmp);
			
		}
		// Not logged when an exception leaves the method.
		if( bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "close()");
		}
	}

	/**
	 * If any input entries to this stream class were not written to the updated
	 *    output stream by this class, they will be listed as orphaned.
	 * 
	 * @return the set of entries not copied to the updated stream.  The
	 *   strings are the (zin) entry names.
	 */
	public Set<String> getOrphanedEntries() {
		// Returns the live set, which is replaced in place by the next close().
		return orphanedEntries;
	}

	/**
	 * If any input entries to this stream class were written to the updated
	 *    output stream by this class, the list the stream entries as updated.
	 * 
	 * @return the set of entries successfully copied to the updated stream.
	 *   The strings are the (zin) entry names.
	 */
	public Set<String> getUpdatedEntries() {
		// Returns the live set, which is replaced in place by the next close().
		return updatedEntries;
	}

	/** If the entry name matches an existing entry being used as input,
	 *    the existing entry will be removed as part of the {@link #close()}
	 *    operation, and the entry passed in will replace the original entry.
	 *    Will not update the original content if the stream associated to
	 *    {@link #zout} is written to directly, only via this method call.
	 * <p>Data written to the zout jar output stream when new entries
	 *    are added will not be part of the updated zip until the next
	 *    call to putNextEntry() is changed, or the {@link #close()} method 
	 *    causes a call to {@link ZipOutputStream#closeEntry()}.
	 * 
	 * @param zipEntry the new entry being added to the zout output stream.
	 * 
	 * @throws IOException Refer to the JavaDoc for {@link ZipOutputStream#putNextEntry(java.util.zip.ZipEntry)}.
	 */
	public void putNextEntry( ZipEntry zipEntry) throws IOException {
		if( bIsLogging) {
			LOGGER.entering( LOG_CLASS, "putNextEntry(zipentry)", new Object[] { zipEntry.getName() });
		}
		// Recorded before zout is called, so the input entry stays skipped even if putNextEntry
		// throws.
		skipped.add( zipEntry.getName());
		zout.putNextEntry( zipEntry);
		if( bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "putNextEntry(zipentry)");
		}
	}

	/** If a zip entry with the name specified exists as part of the input,
	 *    this will guarantee a call to {@link #close()} will omit the input
	 *    to the output steam.
	 * 
	 * @param name name of the zip entry to try to remove.
	 */
	public void removeEntry( String name) {
		boolean bIsLoggable = LOGGER.isLoggable( LOG_LEVEL);
		if( bIsLoggable) {
			LOGGER.entering( LOG_CLASS, "removeEntry(name)", new Object[] { name });
		}
		// A name absent from the input only adds a set entry; it has no effect on close().
		skipped.add( name);
		if( bIsLoggable) {
			LOGGER.exiting( LOG_CLASS, "removeEntry(name)");
		}
	}

	/**
	 * Resets this UpdateZipOutputStream for reuse.
	 * 
	 * @param aOut the delegate output stream, wrapped in a new ZipOutputStream.
	 * @param aIn the delegate input stream.  Each entry of this zip file will be
	 *	  conditionally transfered to the output stream.
	 */
	public void reset( OutputStream aOut, ZipInputStream aIn) {
		// Each call wraps aOut in a new ZipOutputStream.
		reset( new ZipOutputStream( aOut), aIn); 
	}	
	
	/**
	 * Resets this UpdateZipOutputStream for reuse.
	 * 
	 * @param aOut the delegate zip output stream.
	 * @param aIn the delegate input stream.  Each entry of this zip file will be
	 *	  conditionally transfered to the output stream.
	 */
	public void reset( ZipOutputStream aOut, ZipInputStream aIn) {
		bIsLogging = LOGGER.isLoggable( LOG_LEVEL);
		if( bIsLogging) {
			LOGGER.entering( LOG_CLASS, "reset(aOut, aIn)", new Object[] {
				aOut.getClass(), aIn.getClass()
			});
		}
		
		zin = aIn;
		zout = aOut;
		// updatedEntries and orphanedEntries keep the previous close()'s results.
		skipped.clear();

		if( bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "reset(aOut, aIn)");
		}
	}

	public void write( final byte[] b) throws IOException {
		// Checked only with assertions enabled; otherwise a null zout throws NullPointerException.
		assert(zout != null);
		zout.write( b);
	}

	public void write( final byte[] b, final int off, final int len) throws IOException {
		assert(zout != null);
		zout.write( b, off, len);
	}

	public void write( final int b) throws IOException {
		assert(zout != null);
		zout.write( b);
	}
}
