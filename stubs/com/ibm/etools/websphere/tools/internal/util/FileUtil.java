// Stand-in for the IDE's application server tools' file helper
// (com.ibm.etools.websphere.tools.internal.util.FileUtil), which no registry serves: only the
// members the project calls.
package com.ibm.etools.websphere.tools.internal.util;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

public class FileUtil {

	/** The directory or archive the bundle is installed from, or null when it cannot be found. */
	public static String getBundleFullLocationPath(Bundle bundle) {
		try {
			return FileLocator.getBundleFile(bundle).getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	/** The objects as text, joined by the separator (the project always passes false for the flag). */
	public static String getObjectArrayStr(Object[] objects, String separator, boolean flag) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < objects.length; i++)
			sb.append(i == 0 ? "" : separator).append(objects[i]);
		return sb.toString();
	}

	/** The parts of the text between the separators (the project always passes false for the flag). */
	public static Vector parseObjectArrayStr(String text, String separator, boolean flag) {
		Vector parts = new Vector();
		if (text != null)
			for (StringTokenizer st = new StringTokenizer(text, separator); st.hasMoreTokens();)
				parts.add(st.nextToken());
		return parts;
	}

	/** The folder of the workspace. */
	public static String getPlatformLocation() {
		return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
	}

	/** The texts of the vector as an array (the project always passes false for both flags). */
	public static String[] makeStringArrayFromVector(Vector v, boolean flag1, boolean flag2) {
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = String.valueOf(v.get(i));
		return result;
	}

	/** Makes the folder with its parents. */
	public static boolean makeDir(String dir) {
		java.io.File f = new java.io.File(dir);
		return f.isDirectory() || f.mkdirs();
	}

	public static void copyFile(String from, String to) throws IOException {
		java.io.File target = new java.io.File(to);
		if (target.getParentFile() != null)
			target.getParentFile().mkdirs();
		java.nio.file.Files.copy(new java.io.File(from).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/** Copies the folder's tree. */
	public static void copyDir(String from, String to) throws IOException {
		java.io.File[] files = new java.io.File(from).listFiles();
		makeDir(to);
		for (int i = 0; files != null && i < files.length; i++) {
			String target = to + java.io.File.separator + files[i].getName();
			if (files[i].isDirectory())
				copyDir(files[i].getPath(), target);
			else
				copyFile(files[i].getPath(), target);
		}
	}

	/** Copies the folder's tree, skipping files that are already there and no older. */
	public static void smartCopyDir(String from, String to) throws IOException {
		java.io.File[] files = new java.io.File(from).listFiles();
		makeDir(to);
		for (int i = 0; files != null && i < files.length; i++) {
			java.io.File target = new java.io.File(to, files[i].getName());
			if (files[i].isDirectory())
				smartCopyDir(files[i].getPath(), target.getPath());
			else if (!target.exists() || target.lastModified() < files[i].lastModified())
				copyFile(files[i].getPath(), target.getPath());
		}
	}

	/** Deletes the folder's tree; the folder itself too when asked. */
	public static void deleteDirectory(String dir, boolean deleteSelf) {
		java.io.File[] files = new java.io.File(dir).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				deleteDirectory(files[i].getPath(), true);
			else
				files[i].delete();
		}
		if (deleteSelf)
			new java.io.File(dir).delete();
	}

	/** Sets the time of every file below the folder. */
	public static void updateTimestamps(String dir, long time) {
		java.io.File[] files = new java.io.File(dir).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory())
				updateTimestamps(files[i].getPath(), time);
			files[i].setLastModified(time);
		}
	}

	/** The path with a separator at its end (the platform's, or '/'). */
	public static String ensureEndingPathSeparator(String path, boolean isPlatform) {
		String sep = isPlatform ? java.io.File.separator : "/";
		return path.endsWith(sep) || path.endsWith("/") ? path : path + sep;
	}

	/** The path with a separator at its start (the platform's, or '/'). */
	public static String ensureStartPathSeparator(String path, boolean isPlatform) {
		String sep = isPlatform ? java.io.File.separator : "/";
		return path.startsWith(sep) || path.startsWith("/") ? path : sep + path;
	}

	/** 0 on Windows, 1 elsewhere. */
	public static int getCurrentPlatform() {
		return java.io.File.separatorChar == '\\' ? 0 : 1;
	}

	/** The class path separator of Windows (';') or of the others (':'). */
	public static String getPathSeparator(boolean isWindows) {
		return isWindows ? ";" : ":";
	}

	/** The entries joined by the platform's class path separator (the project passes false for the flag). */
	public static String getClasspathStr(String[] entries, int platform, boolean flag) {
		return getObjectArrayStr(entries, getPathSeparator(platform == 0), false);
	}

	/** The entries of a class path, split at either separator on the platform, or at the platform's only. */
	public static String[] parseClasspathStr(String classpath, boolean isPlatform) {
		Vector v = parseObjectArrayStr(classpath, isPlatform ? java.io.File.pathSeparator : ";:", false);
		return (String[]) v.toArray(new String[v.size()]);
	}

	/** The NAME=value entries of an environment text, split at ';' (Windows) or ':'. */
	public static String[] parseEnvironmentStr(String env, boolean isUnix, boolean isWindows) {
		Vector v = parseObjectArrayStr(env, isWindows ? ";" : ":", false);
		return (String[]) v.toArray(new String[v.size()]);
	}

	/** The entries joined by ';' (the project passes false for the flag). */
	public static String getEnvironmentStr(String[] entries, boolean flag) {
		return getObjectArrayStr(entries, ";", false);
	}

	/** The text with every occurrence of the token removed. */
	public static String removeToken(String text, String token) {
		return text == null ? null : text.replace(token, "");
	}

	/** Whether something answers on the port of the host. */
	public static boolean pingServer(String host, int port) {
		try (java.net.Socket socket = new java.net.Socket()) {
			socket.connect(new java.net.InetSocketAddress(host, port), 1000);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean pingServer(String host, Integer port) {
		return port != null && pingServer(host, port.intValue());
	}
}
