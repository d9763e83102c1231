package com.ibm.wps.migration.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Class used to open InputStreams on files.
 * Returns null if the file does not exist.
 */
public class InputStreamOpener {

	private InputStreamOpener() {
		super();
	}
	
	/**
	 * Null for a missing path; FileNotFoundException only when the path exists but cannot be
	 * opened. Caller closes the stream.
	 */
	public static InputStream openInputStream(final String filePath) 
	 throws FileNotFoundException
	{
		File inputFile = new File(filePath);
		if(inputFile.exists()) {
			return new FileInputStream(inputFile);
		} else {
			return null;
		}
	}
}
