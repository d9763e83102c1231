/*
 * Keeps a growable byte buffer within a limit of maxSize. The starting capacity is clamped to that
 * limit, and each growth step takes the parent's proposed growth, trims it to maxSize, and throws
 * IOException if the trimmed growth cannot hold the write.
 */
package com.ibm.wps.state.utils;

import java.io.IOException;

public class SafeByteStream extends ByteStream {

	private final int maxSize;

	public SafeByteStream( int initialSize, int maxSize ) {

		super( Math.min( initialSize, maxSize ) );

		this.maxSize = maxSize;
	}

	protected int getGrowthSize( int currentSize,
	                             int offset,
	                             int size ) throws IOException {

		int growthSize = super.getGrowthSize( currentSize, offset, size );

		growthSize = Math.min( growthSize, maxSize );

		// This is the number of bytes past the current size that the write needs. For example,
		// offset 90, size 20 and current size 100 give 10.
		final int requiredSize = (offset + size) - currentSize;

		if ( growthSize < requiredSize ) {
			throw new IOException( "BufferOverflow, the buffer could not be sized to " + requiredSize + " bytes, the maximum limit was set to " + maxSize );
		}

		return growthSize;
	}
}
