/*
 * Accepts only file names starting with "preview_ver_", the ones PreviewDirFilter rejects.
 */
package com.ibm.wps.pdm.util;

import java.io.File;
import java.io.FilenameFilter;

public class PreviewVerDirFilter implements FilenameFilter
{
	public boolean accept(File directory, String filename)
	{
		if (filename.startsWith("preview_ver_"))
		{
			return true;
		}
		return false;
	}
}
