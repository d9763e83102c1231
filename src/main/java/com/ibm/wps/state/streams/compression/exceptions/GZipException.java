/*
 * Abstract base for GZIP stream errors; it adds no behaviour beyond its two supertypes.
 */
package com.ibm.wps.state.streams.compression.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.zip.ZipException;

/**
 * Extending ZipException makes each subclass an IOException, so stream methods can throw it
 * directly.
 */
public abstract class GZipException extends ZipException implements Localized {
	private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(GZipException.class);

}
