/*
 * Serializes objects into files, one file per object, under a persistence folder and stores them
 * back and forth by name. Each constructor resolves the folder: the plugin's persistence folder,
 * optionally a named subfolder, optionally a per-catalog folder beneath it, creating any missing
 * level. Construction also moves files out of an obsolete sibling plugin folder unless a marker
 * file shows this was already tried. Names are URL-encoded in UTF-8 to form file names, and
 * listPersistedObjects decodes them so its results can be passed straight back to
 * getPersistedObject or removeObject.
 */
package com.ibm.wps.app.cai.internal.persistent;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.catalog.CatalogIdentifier;
import com.ibm.wps.app.exceptions.CompositeApplicationException;
import com.ibm.wps.app.internal.activator.AppPlugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

public class CaiStorageService
{
	/**
	 * basePersistentObjectStore is the persistence folder or its subfolder; persistentObjectStore
	 * is where objects are actually read and written, either that folder or a per-catalog folder
	 * inside it.
	 */
	File basePersistentObjectStore = null;
	File persistentObjectStore = null;
	boolean fail = true;

	/**
	 * Resolved once, when the class loads, from the plugin activator.
	 */
	private static final String PERSISTFOLDER = AppPlugin.getDefault()
			.getPersistenceLocation();

	private static final Logger LOGGER = Logger
			.getLogger("com.ibm.portal.app");

	private static final String CLASS_NAME = CaiStorageService.class.getName();

	/**
	 * Pass through constructor for common case, null resulting in the default
	 * location.
	 * 
	 * @throws CompositeApplicationException
	 */
	public CaiStorageService() throws CompositeApplicationException
	{
		this(null, null);
	}

	/**
	 * Pass through constructor specifing a sub folder name
	 * 
	 * @throws CompositeApplicationException
	 */
	public CaiStorageService(String subFolder) throws CompositeApplicationException
	{
		this(null,subFolder);
	}
	
	/**
	 * Constructor taking a sub folder name
	 * 
	 * @param catalogIdentifier
	 *            the catalog whose own folder is used, may be null in which
	 *            case the sub folder itself is used
	 * @param subFolder
	 *            the name of the sub folder, may be null in which case the
	 *            default persistence folder
	 * @throws CompositeApplicationException
	 */
	public CaiStorageService(CatalogIdentifier catalogIdentifier, String subFolder) throws CompositeApplicationException
	{
		// migrate the obsolete plugin's files unless the marker file shows it was done
		File bail = new File(PERSISTFOLDER, "obsoletePlugin.txt");
		// The marker is written by processObsoletePlugin before anything is moved, so later
		// constructions skip the migration even if moving fails partway.
		if (!bail.exists())
		{
			processObsoletePlugin(bail);
		}
		// For example a subfolder ".caCtlg" gives PERSISTFOLDER/.caCtlg, while null uses
		// PERSISTFOLDER itself.
		if (subFolder != null)
		{
			basePersistentObjectStore = new File(PERSISTFOLDER, subFolder);
		} else
		{
			basePersistentObjectStore = new File(PERSISTFOLDER);
		}
		if (!basePersistentObjectStore.exists())
		{
			// mkdir creates only the last level, so the parent must already exist; on failure
			// construction stops with a CompositeApplicationException.
			if (basePersistentObjectStore.mkdir())
			{
				if (LOGGER.isLoggable(Level.INFO))
				{
					String s = basePersistentObjectStore.getAbsolutePath();
					LOGGER.logp(Level.INFO, CLASS_NAME, "<constructor>",
							NLS.bind(Messages.info_created_sub_folder, s));
				}
			} else
			{
				String s = NLS
						.bind(Messages.err_fatal_startup, basePersistentObjectStore
								.toString());
				Exception e = new Exception(s);
				throw new CompositeApplicationException(e);
			}
		}
		// Must come after the base folder exists, because the per-catalog folder is created inside
		// it.
		persistentObjectStore = getObjectStore(catalogIdentifier);
	}

	private void processObsoletePlugin(File bail)
	{
		try
		{
			// Opening the writer creates the marker file at once.
			FileWriter fw = new FileWriter(bail);
			StringBuffer sb = new StringBuffer(new Date().toString());
			sb.append('\n');
			File destDir = new File(PERSISTFOLDER);
			if (!destDir.exists())
			{
				destDir.mkdirs();
			}
			// The obsolete folder is "com.ibm.portal.cai" next to the persistence folder, in the
			// same parent.
			File srcDirBase = destDir.getParentFile();
			File srcDir = new File(srcDirBase, "com.ibm.portal.cai");
			if (srcDir.exists())
			{
				String[] flist = srcDir.list();
				for (int i = 0; i < flist.length; i++)
				{
					File src = new File(srcDir, flist[i]);
					File dst = new File(destDir, flist[i]);
					// Each entry is moved by renaming it into the persistence folder, and its name
					// is added to the marker's text.
					src.renameTo(dst);
					sb.append(flist[i]);
					sb.append(" successfully moved\n");
				}
				// File.delete removes a directory only when it is empty.
				if (srcDir.delete())
				{
					sb.append(srcDir + " deleted");
				}
			} else
			{
				sb
						.append("Obsolete com.ibm.portal.cai plugin not present");
			}
			try
			{
				fw.write(sb.toString());
				fw.flush();
			} finally
			{
				fw.close();
			}
		} catch (IOException io)
		{
			// I/O problems are logged and swallowed, so the constructor continues and builds the
			// store anyway.
			LOGGER.logp(Level.SEVERE, CLASS_NAME, "processObsoletePlugin",
					NLS.bind(Messages.obsolete_plugin_exception, bail), io);
		}
	}

	private File getObjectStore(CatalogIdentifier catalogIdentifier)
			throws CompositeApplicationException
	{
        // With an identifier, objects go into a folder named by its uid, for example
        // PERSISTFOLDER/.caCtlg/<uid>.
        if (catalogIdentifier != null)
        {
			try
			{
				File subFolder = null;
				String subFolderName = catalogIdentifier.uid();

				subFolder = new File(basePersistentObjectStore, subFolderName);

				if (!subFolder.exists())
				{
					if (subFolder.mkdir())
					{
						if (LOGGER.isLoggable(Level.INFO))
						{
							String s = subFolder.getAbsolutePath();
							LOGGER.logp(Level.INFO, CLASS_NAME, "getObjectStore",
									NLS
											.bind(Messages.info_created_sub_folder,
													s));
						}
					} else
					{
						String s = NLS.bind(Messages.err_fatal_startup, 
								subFolderName);
						Exception e = new Exception(s);
						throw new CompositeApplicationException(e);
					}
				}
				return subFolder;
			} catch (Exception e)
			{
				// abort if the catalog folder cannot be set up
				LOGGER.logp(Level.SEVERE, CLASS_NAME,
						"getObjectStore", NLS
								.bind(Messages.err_fatal_startup_uee, catalogIdentifier.url().toExternalForm()), e);
				// Any failure here, including the mkdir failure thrown just above, is logged with
				// the catalog URL and rethrown wrapped again.
				throw new CompositeApplicationException(e);
			}
        }
        // The null identifier stores items in a well known location
        return basePersistentObjectStore;
	}

	public void saveObject(Serializable obj, String name)
			throws CompositeApplicationException
	{
		try
		{
			// The encoded name keeps the file inside the store folder, for example "a/b" becomes
			// "a%2Fb".
			File outputFile = new File(persistentObjectStore, getNameForFileSystem(name));
			String absPath = outputFile.getAbsolutePath();
			// An old file is deleted first; if deletion fails only a warning is logged and the
			// stream below still overwrites it.
			if (outputFile.exists())
			{
				boolean status = outputFile.delete();
				if (status)
				{
					if (LOGGER.isLoggable(Level.FINEST))
					{
						LOGGER.logp(Level.FINEST, CLASS_NAME, "saveObject",
								"Succeeded deleting old file `" + absPath
										+ "' before overwriting with new version");
					}
				} else
				{
					String s = NLS.bind(Messages.warn_overwrite_deleted_failed, absPath);
					LOGGER.logp(Level.WARNING, CLASS_NAME, "saveObject", s);	
				}
			}
			outputFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(outputFile);
			try
			{
				// Closing the object stream flushes its buffer; the finally also closes the file
				// stream if writing fails.
				ObjectOutputStream oos = new ObjectOutputStream(
						new BufferedOutputStream(fos));
				oos.writeObject(obj);
				oos.close();
			} finally
			{
				fos.close();
			}
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.logp(Level.FINEST, CLASS_NAME, "saveObject", "Persisted `"
						+ name + "' to file `" + absPath + "'");
			}
		} catch (Exception e)
		{
			// Every failure, including I/O and serialization errors, reaches the caller as a
			// CompositeApplicationException.
			throw new CompositeApplicationException(e);
		}
	}

	public String[] listPersistedObjects()
	{
		// Each file name is decoded back to the object name it was saved under.
		String[] fl = persistentObjectStore.list();
		ArrayList names = new ArrayList(fl.length);
		for (int i = 0; i < fl.length; i++)
		{
			String objectName = recoverNameFromFileSystemName(fl[i]);
			names.add(objectName);
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Read failures never propagate: a missing file or a failed deserialization returns null, so
	 * callers must check for null.
	 */
	public Object getPersistedObject(String name) throws CompositeApplicationException
	{
		name = getNameForFileSystem(name);
		File objToDeserialize = new File(persistentObjectStore, name);
		Object retVal = null;
		try
		{
			retVal = deserialize(objToDeserialize);
		} catch (FileNotFoundException ife)
		{
			// log and forget
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.logp(Level.FINEST, CLASS_NAME, "getPersistedObject",
						"The requested file '" + name + "' does not exist.");
			}
		} catch (Exception e)
		{
			// something went wrong with deserializing object - log and then remove
			// BUT, keep the file when the nrpc bundle is not loaded yet
			// and the failure is caused by that.
			LOGGER.logp(Level.WARNING, CLASS_NAME, "getPersistedObject", NLS.bind(
					Messages.deserialize_error, name), e);
			// An IOException whose message contains ": nrpc" keeps the file; every other failure
			// deletes the file and a urlcache.ser in the sibling com.ibm.rcp.portal.app folder.
			if(e instanceof IOException  && e.getMessage() != null
					&& e.getMessage().indexOf(": nrpc") != -1)
			{
				LOGGER.logp(
						Level.WARNING,
						CLASS_NAME,
						"getPersistedObject",
						"The deserialization of CA Object failed but no need to remove the persisted CA object, as the nrpc bundle is not loaded yet & class is compatible with Object. ",
						" Exception message was = " + e.getMessage());
			}
			else
			{
				// name is already encoded here, so it is decoded first because removeObject
				// encodes it again.
				removeObject(recoverNameFromFileSystemName(name));

				String removedPL = PERSISTFOLDER
				+ "/../com.ibm.rcp.portal.app/urlcache.ser";
				File rem = new File(removedPL);
				boolean success = rem.delete();

				if (LOGGER.isLoggable(Level.FINEST))
				{
					LOGGER.logp(Level.FINEST, CLASS_NAME,
							"getPersistedObject", "Removed " + name + ":  "
									+ success);
				}

			}
		}
		return retVal;
	}

	private Object deserialize(File objToDeserialize)
	throws FileNotFoundException, IOException, ClassNotFoundException,
			InvalidClassException
	{
		if (LOGGER.isLoggable(Level.FINEST))
		{
			String s = objToDeserialize.getAbsolutePath();
			LOGGER.logp(Level.FINEST, CLASS_NAME, "deserialize",
					"Trying to deserialize " + s);
		}
		// A missing file throws FileNotFoundException here, which getPersistedObject handles
		// separately from other errors.
		FileInputStream fos = new FileInputStream(objToDeserialize);
		ObjectInputStream ois = null;
		Object retVal = null;
		try
		{
			ois = new ObjectInputStream(
					new BufferedInputStream(fos));
			// Incompatible class versions surface as InvalidClassException to the caller, and the
			// finally closes both streams either way.
			retVal = ois.readObject();
		} catch (InvalidClassException ice)
		{
			// pass the incompatible class error on to the caller
			throw ice;
		} finally
		{
			// make sure the resources are cleaned up
			if (ois != null)
			{
				ois.close();
			}
			fos.close();
		}
		if (LOGGER.isLoggable(Level.FINEST))
		{
			String s = objToDeserialize.getAbsolutePath();
			LOGGER.logp(Level.FINEST, CLASS_NAME, "deserialize",
					"Succeeded in deserializing " + s);
		}
		return retVal;
	}

	public void removeObject(String name)
	{
		// A name with no file is ignored, and a failed delete is only logged, so removeObject
		// never throws.
		name = getNameForFileSystem(name);
		File rmvFile = new File(persistentObjectStore, name);
		if (rmvFile.exists())
		{
			String s = rmvFile.getAbsolutePath();
			boolean status = rmvFile.delete();
			if (status)
			{
				if (LOGGER.isLoggable(Level.FINEST))
				{
					LOGGER.logp(Level.FINEST, CLASS_NAME, "removeObject",
							"Succeeded in deleting requested file `" + s
									+ "'.");
				}
			} else
			{
				String theString = NLS.bind(Messages.warn_delete_failed,s);
				LOGGER.logp(Level.WARNING, CLASS_NAME, "removeObject", theString);
			}
		}
	}

	private String getNameForFileSystem(String name)
	{
		LOGGER.entering(CLASS_NAME, "getNameForFileSystem", name);
		String nameForFileSystem = name;
		try
		{
			// For example "a b" becomes "a+b"; if encoding fails the raw name is used unchanged.
			nameForFileSystem = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			LOGGER.logp(Level.SEVERE, CLASS_NAME, "getNameForFileSystem", NLS
					.bind(Messages.encode_err, name), e.getMessage());
		}
		LOGGER.exiting(CLASS_NAME, "getNameForFileSystem", nameForFileSystem);
		return nameForFileSystem;
	}

	private String recoverNameFromFileSystemName(String nameForFileSystem)
	{
		LOGGER.entering(CLASS_NAME, "recoverNameFromFileSystemName", nameForFileSystem);
		String recoveredName = nameForFileSystem;
		try
		{
			// Reverses getNameForFileSystem, for example "a+b" back to "a b".
			recoveredName = URLDecoder.decode(nameForFileSystem, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			LOGGER.logp(Level.SEVERE, CLASS_NAME, "recoverNameFromFileSystemName", NLS
					.bind(Messages.decode_err, nameForFileSystem), e.getMessage());
		}
		LOGGER.exiting(CLASS_NAME, "recoverNameFromFileSystemName", recoveredName);
		return recoveredName;
	}
}
