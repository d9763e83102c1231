package com.ibm.wps.migration.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Class used to open OutputStreams on files, the counterpart of InputStreamOpener.
 */
public class OutputStreamOpener {

	private OutputStreamOpener() {
		super();
	}

	/** Caller closes the stream. */
	public static OutputStream openOutputStream(final String filePath)
	 throws FileNotFoundException
	{
		return new FileOutputStream(filePath);
	}
}
