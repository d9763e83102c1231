/*
 * Resolves a module name to the URL of the single file in the lib or css resource directory named
 * as the module, an underscore and a suffix. getModule checks a static cache keyed by module name.
 * It rescans the directory through findModule when the entry is absent or its File does not exist,
 * then builds the URL with getResourcePath. getModule and findModule both lock the class, so cache
 * updates happen one at a time.
 */
package com.zalnenex.blox.infoapp;

import com.zalnenex.net.URLFactory;

import java.io.File;
import java.util.HashMap;

import javax.servlet.ServletContext;

public class ResourceFinder
{
	public static final String JS = "lib";
	public static final String CSS = "css";
	private static final String ext = "_";
	/**
	 * Keyed by module name alone, so the type plays no part in a cache hit.
	 */
	private static HashMap files = new HashMap();

	private static String getResourcePath(String name, String type)
	{
		String resourcePath = InfoAppUtils.getResourcePath();
		if (!"".equals(resourcePath))
		{
			resourcePath += "/";
		}
		StringBuffer buf = new StringBuffer(resourcePath);
		buf.append(type);
		buf.append("/");
		buf.append(name);
		// For resource path res, type lib and file grid_42.js, this passes res/lib/grid_42.js. An
		// empty resource path gives lib/grid_42.js, with no leading slash.
		return URLFactory.toExternalForm(InfoAppUtils.getContextRoot(), buf.toString());
	}

	private static synchronized File findModule(String module, String type) throws UnknownTypeException,
			ResourceNotFoundException
	{
		File f;
		if (!type.equals(CSS) && !type.equals(JS))
		{
			throw new UnknownTypeException(type);
		}
		StringBuffer buf = new StringBuffer();
		buf.append(InfoAppUtils.getResourcePath());
		buf.append(File.separator);
		buf.append(type);
		ServletContext context = InfoAppUtils.getAppContext();
		String dirStr = context.getRealPath(buf.toString());

		String[] names;
		File fileDir = new File(dirStr);
		names = fileDir.list(new REFilter(module, ext));
		// Only a unique match is cached; no match raises code -9741 and several matches raise
		// -9742.
		if (names != null && names.length == 1)
		{
			f = new File(names[0]);
			files.put(module, f);
			return f;
		} else if (names == null || names.length == 0)
		{
			throw new ResourceNotFoundException(-9741, new Object[] { module + ext + "*",
					dirStr});
		} else
		{
			throw new ResourceNotFoundException(-9742, new Object[] { module + "_*",
					dirStr});
		}
	}

	public static synchronized String getModule(String module, String type)
			throws ResourceNotFoundException
	{
		File file;
		// check to see if we, at least, have an in-memory map
		// and that the file really exists
		if (files.containsKey(module))
		{
			file = (File) files.get(module);
			if (file.exists() == false)
			{
				file = findModule(module, type);
			}
		} else
		{
			file = findModule(module, type);
		}

		return getResourcePath(file.getName(), type);
	}
}
