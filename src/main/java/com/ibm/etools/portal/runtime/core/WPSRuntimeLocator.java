package com.ibm.etools.portal.runtime.core;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntimePlugin;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * 
 * <p>used to discover the Portal runtime on the machine.
 */
public class WPSRuntimeLocator {

	/**
	 * 
	 * <p>v50 portal runtime
	 */
	public static final byte PORTAL_V50_EE = 0;
	/**
	 * Each constant is an index into paths[], so values must stay 0 to 5 and in step with that
	 * array; PORTAL_V50_EE and PORTAL_V50 share portal_v50.
	 */
	public static final byte PORTAL_V50 = 1;
	public static final byte PORTAL_V50_STUB = 2;
	/**
	 * 
	 * <p>v51 portal runtime
	 */
	public static final byte PORTAL_V51_EE = 3;
	public static final byte PORTAL_V51 = 4;
	public static final byte PORTAL_V51_STUB = 5;
	/**
	 * Id for portal version 50
	 */
	public static final String PORTAL_V50_ID = "wps.base.v50"; //$NON-NLS-1$
	/**
	 * Id for portal version 51
	 */
	public static final String PORTAL_V51_ID = "wps.base.v51"; //$NON-NLS-1$
	/**
	 * Runtime type id for portal version 50
	 */
	public static final String PORTAL_V50_TYPEID = "com.ibm.etools.websphere.runtime.v50.portal.base"; //$NON-NLS-1$
	/**
	 * Runtime type id for portal version 51
	 */
	public static final String PORTAL_V51_TYPEID = "com.ibm.etools.websphere.runtime.v51.portal.base"; //$NON-NLS-1$

	/**
	 * Runtime directory names, indexed by the runtime constants above.
	 */
	private static final String paths[] =
		new String[] { "portal_v50", "portal_v50", "portal_v50_stub", "portal_v51", "portal_v51", "portal_v51_stub" }; //$NON-NLS-1$

	/**
	 * Loaded lazily on the first verification and never reloaded; it stays an empty table if
	 * runtimeCheck.properties can't be read.
	 */
	private static Properties runtimeVerifyProps = null;

	/**
	 * Keyed by directory name from paths[], not by type constant, so EE and base types of one
	 * version share a cached location. Only setRuntimeLocationDirty clears it.
	 */
	private static Hashtable runtimeLocationCache = new Hashtable();
    
    /**
     * 
     * @param version
     * @return String
     */
    private static String convertToGenericRuntimeType( byte version ){
        // Stub types map to null, which skips the server core lookup in getRuntimeLocation.
        switch (version) {
        case PORTAL_V50_EE:
            return "com.ibm.etools.websphere.runtime.v50.portal.ee"; //$NON-NLS-1$
        case PORTAL_V50:
            return "com.ibm.etools.websphere.runtime.v50.portal.base"; //$NON-NLS-1$
        case PORTAL_V51_EE:
            return "com.ibm.etools.websphere.runtime.v51.portal.ee"; //$NON-NLS-1$
        case PORTAL_V51:
            return "com.ibm.etools.websphere.runtime.v51.portal.base"; //$NON-NLS-1$
        }
        return null;
    }

	/**
	 * 
	 * <p>Finds a runtime location usable for the requested version.
	 * <p>
	 * @param version
	 * @return IPath
	 * @see WPSRuntimeLocator
	 */
	public static IPath getCompatibleRuntimeLocation(byte version) {
		boolean keepLooking = true;
		switch (version) {
			case PORTAL_V50:
				{
					// A real v50 runtime is preferred; the stub directory is only the fallback.
					IPath rc = getRuntimeLocation(PORTAL_V50);
					if (rc == null) {
						rc = getRuntimeLocation(PORTAL_V50_STUB);
					}
					return rc;
				}
			case PORTAL_V51_STUB:
				{
					// Even when the v51 stub is requested, a real v51 runtime is tried first.
					IPath rc = getRuntimeLocation(PORTAL_V51);
					if (rc == null) {
						rc = getRuntimeLocation(PORTAL_V51_STUB);
					}
					return rc;
				}
			default:
				{
					// Tries the requested type and then each higher constant in turn, so 3 tries
					// 3, 4, then 5, and 0 can end on a v51 location.
					while (keepLooking && version < paths.length) {
						IPath loc = getRuntimeLocation(version);
						if (loc != null)
							return loc;
                        // The cast is needed because byte plus int yields int.
                        version=(byte)( version + 1);
					}

					// we could not find any portal runtime
					return null;
				}

		}
	}

	/**
	 * 
	 * <p>Stub or not, is this the valid resource for the runtime
	 * <p>
	 * @param path
	 * @param runtimeType
	 * @return boolean
	 * @see WPSRuntimeLocator
	 */
	private static boolean getIsRuntimeExists(IPath path, byte runtimeType) {
		// A null or missing path fails outright; otherwise every entry listed for the type must
		// exist beneath it. With no entries listed, the directory alone is enough.
		if (path != null && path.toFile().exists()) {
			boolean result = true;
			Iterator itr = getRuntimeVerifyList(runtimeType).iterator();
			while (result && itr.hasNext()) {
				IPath uncheckedPath = path.append((String) itr.next());
				if (!uncheckedPath.toFile().exists())
					result = false;
			}
			return result;
		}
		return false;
	}

	/**
	 * 
	 * <p>Checks whether a runtime of the given type id exists at the path
	 * <p>
	 * @param path
	 * @param runtimeTypeID
	 * @return boolean
	 * @see WPSRuntimeLocator
	 */
	public static boolean getIsRuntimeExists(IPath path, String runtimeTypeID) {
		byte type;
		// Only the base type ids are recognised; EE, stub and unknown ids give false.
		if (PORTAL_V50_TYPEID.equals(runtimeTypeID)) {
			type = PORTAL_V50;
		} else if (PORTAL_V51_TYPEID.equals(runtimeTypeID)) {
			type = PORTAL_V51;
		} else {//none
			return false;
		}
		return getIsRuntimeExists(path, type);
	}

	/**
	 * Call after runtimes are added, removed or moved, because cached locations are returned
	 * without checking the disk again.
	 */
	public static void setRuntimeLocationDirty() {
		runtimeLocationCache.clear();
	}

	/**
	 * 
	 * <p>Find runtime HOME
	 * <p>
	 * @param type
	 * @return IPath
	 * @see WPSRuntimeLocator
	 */
	public static IPath getRuntimeLocation(byte type) {
		// A cache hit is returned as is, with no existence check.
		IPath loc = (IPath) runtimeLocationCache.get(paths[type]);
		if (loc != null)
			return loc;
		// Server core is active - look through the defined runtimes
		if (isServerCorePluginInitialized()) {
            String id = convertToGenericRuntimeType( type );
            if( id != null ){
                try {
                    IRuntimeType rtt = ServerCore.getRuntimeType( id );
                    if( rtt != null ){
                        List rt = ServerCore.getResourceManager().getRuntimes( rtt );
                        if( rt != null ){
                            for (Iterator itor = rt.iterator(); itor.hasNext();) {
                                IRuntimeDelegate rtDelegate = ((IRuntime) itor.next()).getDelegate();
                                // Only non-stub WPSRuntime delegates whose location passes the
                                // file checks are taken; any other runtime is skipped and the next
                                // one tried.
                                if( rtDelegate instanceof WPSRuntime ){
                                    WPSRuntime wpsRt = (WPSRuntime)rtDelegate;
                                    IPath portal = wpsRt.getWPSLocation();
                                    // only return runtime found if it is not a stub and matches version requested
                                    if (!wpsRt.isStub() && getIsRuntimeExists(portal, type)) {
                                        runtimeLocationCache.put(paths[type], portal);
                                        return portal;
                                    }                            
                                }
                            }
                        } 
                    } 
                } catch (Throwable t) {
                    // ignore and fall back to the other lookups
                }
            }            
		}
		// Cannot determine location using server configuration - use other methods
		try {
			// Try locating the runtimes directory relative to the plugin location.
			URL url =
				Platform.resolve(
					WPSRuntimePlugin.getInstance().getBundle().getEntry("/")); //$NON-NLS-1$
			// Drops three segments from the bundle's absolute directory, e.g.
			// /opt/x/eclipse/plugins/bundle gives /opt/x, and looks for runtimes under that.
			IPath rpl =
				(new Path(new File(url.getFile()).getAbsolutePath())).removeLastSegments(
					3);

			if (rpl != null) {
				loc = rpl.append("runtimes").append(paths[type]); //$NON-NLS-1$
				if (getIsRuntimeExists(loc, type)) {
					runtimeLocationCache.put(paths[type], loc);
					return loc;
				}

				// try one directory higher
				if (rpl.segmentCount() > 1) {
					loc = rpl.removeLastSegments(1).append("runtimes").append(paths[type]); //$NON-NLS-1$
					if (getIsRuntimeExists(loc, type)) {
						runtimeLocationCache.put(paths[type], loc);
						return loc;
					}
				}
			}

			// Try locating the runtime relative to the wps.runtime system
			// property, if it exists.
			String wpsRuntime = System.getProperty("wps.runtime"); //$NON-NLS-1$
			// Without the wps.runtime property there is nothing left to try.
			if (wpsRuntime == null)
				return null;

			// The property names a directory holding the paths[] subdirectories directly.
			loc = (new Path(wpsRuntime)).append(paths[type]);
			if (!getIsRuntimeExists(loc, type))
				return null;

			runtimeLocationCache.put(paths[type], loc);
			return loc;
		} catch (Exception e) {
			// unable to determine if the wps.runtime system property exists or
			// is valid
		}
		return null;
	}

	/**
	 * 
	 * <p>Reads the entries of the given file in the plugin directory,
	 * skipping blank lines and lines starting with #
	 * <p>
	 * @param filename
	 * @return String[]
	 * @see WPSRuntimeLocator
	 */
	public static String[] getRuntimeTargetJars(String filename) {
		// Every failure ends in this empty array, never null.
		String[] rc = new String[0];

		if (filename == null || filename.length() == 0)
			return rc;

		FileReader fileReader = null;
		try {

			String pluginLoc = getRuntimeLocatorPluginLocation();
			// Backslashes count as separators for this test only; pluginLoc itself is not
			// rewritten. A null plugin location throws here and ends in the empty result.
			if (!pluginLoc
				.replace('\\', '/')
				.endsWith("/")
				) { //$NON-NLS-1$
				pluginLoc += "/"; //$NON-NLS-1$
			}

			File inputFile = new File(pluginLoc + filename);
			if (inputFile.exists() && inputFile.isFile()) {
				fileReader = new FileReader(inputFile);
				StringBuffer myInputBuffer = new StringBuffer();
				char[] tempBuf = new char[2048];
				int count;

				while ((count = fileReader.read(tempBuf)) > 0) {
					myInputBuffer.append(tempBuf, 0, count);
				}
				// loop over each token and store off into local var
				List fileEntries = new ArrayList();
				// Splitting on both CR and LF accepts either line ending; the empty tokens CRLF
				// would leave are skipped by the tokenizer.
				StringTokenizer myTok = new StringTokenizer(myInputBuffer.toString(), "\n\r"); //$NON-NLS-1$
				String tok = null;
				while (myTok.hasMoreTokens()) {
					tok = myTok.nextToken().trim();
					if (tok.length() > 0 && !tok.startsWith("#")) //$NON-NLS-1$
						fileEntries.add(tok);
				}
				rc = new String[fileEntries.size()];
				fileEntries.toArray(rc);
			}

		} catch (Exception e) {
			// ignore and return an empty list
		} finally {
				if( fileReader != null ) {
					try {
						fileReader.close();
					} catch (IOException ce) {
						//Ignore
					}
				}
		}

		return rc;
	}

	//this returns the file system location of this plugin, ending with a separator.
	public static String getRuntimeLocatorPluginLocation() {
		String rc = null;

		URL url = WPSRuntimePlugin.getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
		try {
			rc = Platform.resolve(url).getFile();
			// A resolved Windows file URL looks like /C:/dir/; the leading slash is dropped to
			// give a drive path. The trailing separator is added only in this case.
			if (rc != null && rc.startsWith("/") && rc.indexOf(":") > 0) { //$NON-NLS-1$
				rc = rc.substring(1);
				// ensure that this ends with separator
				if (!rc.endsWith("/")) //$NON-NLS-1$
					rc = rc.concat("/"); //$NON-NLS-1$
			}
		} catch (IOException e) {
			// could not find plugin location from the URL specified
			rc = null;
		}

		return rc;
	}

	private static List getRuntimeVerifyList(byte type) {
		List rc = new ArrayList();

		// Loaded once per class; after a failed load every type gets an empty verify list.
		if (runtimeVerifyProps == null) {
			//load
			runtimeVerifyProps = new Properties();
			String pluginLoc = getRuntimeLocatorPluginLocation();
			if (pluginLoc != null) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(pluginLoc + "runtimeCheck.properties");//$NON-NLS-1$
					runtimeVerifyProps.load(fis);
				} catch (IOException e) {
					// couldn't load our props
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							// couldn't close this file
						}
					}
				}
			}
		}

		//get the relevant info
		String propVal = (String) runtimeVerifyProps.get(paths[type]);
		if (propVal != null) {
			// The value is a comma-separated list of paths relative to the runtime directory, each
			// trimmed.
			StringTokenizer st = new StringTokenizer(propVal, ",");//$NON-NLS-1$
			while (st.hasMoreElements()) {
				rc.add(((String) st.nextElement()).trim());
			}
		}

		return rc;
	}

	/**
	 * Only an ACTIVE bundle counts; an absent, resolved or starting bundle gives false.
	 */
	private static boolean isServerCorePluginInitialized() {
            Bundle localBundle =  Platform.getBundle( "com.ibm.wtp.server.core" ); //$NON-NLS-1$
        return (localBundle== null) ? false : (localBundle.getState()==Bundle.ACTIVE);    
    }
}
