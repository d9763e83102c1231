package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Remove a directory and its content.
 */
public class Remover
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

    private static Remover remInstance = null;
	private static final String												M_RD = "removeDir";
	private static final Logger												logger = LogManager.getLogManager().getLogger(Remover.class);

  private Remover()
  {
  }

  /**
   * The instance holds no state, so every call behaves the same whichever instance is used.
   */
  public static Remover getInstance()
  {
    if( remInstance == null )
      remInstance = new Remover();
    return remInstance;
  }


	/**
	 * Remove a directory and its content.
	 * @param 	destination	A File object denoting the directory to remove
	 */
	public void removeDir(File destination) throws IOException
	{
		removeDir(destination.getAbsolutePath());
	}
	/**
	 * Remove a directory and its content.
	 * @param 	destination	A string containing the path of the directory to remove
	 */
	public void removeDir(String destination) throws IOException
	{
		if (logger.isLogging(111))
			logger.entry(111, M_RD, new Object[] { destination });

		File dir = new File(destination);
		// list returns null when the path is not a directory or cannot be read. In that case
		// nothing is deleted, not even a plain file at that path.
		String[] files = dir.list();

		if (files != null)
		{
			for (int i = 0; i < files.length; i++) {
				File f = new File(dir, files[i]);
				// Subdirectories are emptied first because File.delete removes only empty
				// directories.
				if (f.isDirectory())
					removeDir(f.getAbsolutePath());
				// The result of delete is not checked, so entries that cannot be removed stay in
				// place without an exception.
				f.delete();
			}
			dir.delete();
		}
		if (logger.isLogging(111))
			logger.exit(111, M_RD);

	}

}
