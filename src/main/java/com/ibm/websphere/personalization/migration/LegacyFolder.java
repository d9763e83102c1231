package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 This class represents a folder in a content miner project
 */
public class LegacyFolder extends MigrationObject
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, " +
													  "5724-E76 and 5724-E77, " + 
													  "(C) Copyright Northwind Labs 2001, 2004 - All Rights reserved. " +
													  "US Government Users Restricted Rights - Use, duplication or " +
													  "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	String relativePath;

	/** Constructor */
	public LegacyFolder( PznMigrationConfig args, String name, String path, String project )
	{
		super( args, project );
		// Set the name
		setName( name );

		// The path of of the folder, relative to the project root node
		relativePath = path;

		// Set the nodetype
		addProperty( "jcr:nodeType", "icm:folder", 1 );
	}

	/**
	 * Get the path prefix -- it's the inherited prefix plus relative path
	 */
	public String getPathPrefix()
	{
		// relativePath is appended as given. createFolderList builds it as "" or "/a/b", so for
		// path "a.b.c" folder c gets the inherited prefix plus "/a/b".
		return super.getPathPrefix() + relativePath;
	}

	/** Overridden so that this type of object doesn't load source data */
	public void loadSourceData( Connection conn ) throws SQLException
	{
	}

	/** Overridden so that this type of object doesn't export child objects */
	public void exportChildren( Connection conn, File fsRoot ) throws SQLException,IOException
	{
	}

	/** statically create a list of folders, using the path string to describe
		the path, including the folder names.
		@param args config info
		@param fsRoot the file system output directory
		@param path the dot-separated folder path string
		@param project the name of the project
		@return the file system location of the deepest folder, where the asset will be stored.
	 */
	public static File createFolderList( PznMigrationConfig args, File fsRoot, String path, String project ) throws IOException, SQLException
	{
		return createFolderList( args, fsRoot, path, project, true );
	}

	/** statically create a list of folders, using the path string to describe
		the path, including the folder names.
		@param args config info
		@param fsRoot the file system output directory
		@param path the dot-separated folder path string
		@param project the name of the project
		@param writeData true if you want to write the data of newly created folders.
		@return the file system location of the deepest folder, where the asset will be stored.
	 */
	public static File createFolderList( PznMigrationConfig args, File fsRoot, String path, String project, boolean writeData ) throws IOException, SQLException
	{
		// A null path creates no folders, and the asset is stored directly under fsRoot.
		if ( path != null )
		{
			// StringTokenizer skips empty tokens, so "a..b" and ".a.b." both give folders a then
			// b. An empty string creates nothing and returns fsRoot.
			StringTokenizer st = new StringTokenizer( path, "." );
			String relPath = "";
			while ( st.hasMoreTokens() )
			{
				// get the name of the folder that we're currently processing
				String folderName = st.nextToken();

				// get a file reference to this folder
				File newFsFolder = new File( fsRoot.getAbsolutePath() + File.separator + folderName );

				// check to see if this folder already exists in the file system
				if ( !newFsFolder.exists() )
				{
					// Create the folder in the file system
					newFsFolder.mkdirs();

					// Create a folder object to represent this folder
					LegacyFolder folder = new LegacyFolder( args, folderName, relPath, project );

					// write the folder's data
					if ( writeData )
						folder.writeData( fsRoot );
				}
				// Descend so the next token nests inside this folder. For "a.b.c" the relPaths
				// handed out are "", "/a" and "/a/b", and the returned File is fsRoot/a/b/c.
				fsRoot = newFsFolder;
				relPath = relPath + "/" + folderName;
			}
			return fsRoot;
		}
		else
			return fsRoot;
	}
}
