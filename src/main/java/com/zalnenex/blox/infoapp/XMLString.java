/*
 * Supplies localized UI strings by id. Each locale's strings_<locale>.xml is loaded from
 * /internal/gui, or from /gui when that directory is missing, into a map cached for the life of
 * the class. getString asks getLocaleMap, which maps the locale and builds the table on first use,
 * falling back to the English table. An id missing from the table falls back to English, then to
 * an empty string. Every table also holds a buildnumber entry.
 */
package com.zalnenex.blox.infoapp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class XMLString
{

	/**
	 * Maps each mapped locale code to its id-to-string table, guarded by the lock of the
	 * synchronized getLocaleMap.
	 */
	private static final Map localeMap = new HashMap(37);
	private static final String kDefaultLocale;

	static
	{
		kDefaultLocale = Locale.ENGLISH.getLanguage();
	}

	private static Map setupLocaleMap(String locale)
	{
		Map map;
		map = new HashMap();
		FileInputStream stream = null;
		try
		{
			String resourcePath = InfoAppUtils.getAppContext().getRealPath(
					"/internal/gui");
			if (!(new File(resourcePath)).exists())
			{
				resourcePath = InfoAppUtils.getAppContext().getRealPath("/gui");
			}
			StringBuffer fileName = new StringBuffer(resourcePath);
			fileName.append(File.separator);
			fileName.append("strings_");
			fileName.append(locale);
			fileName.append(".xml");
			stream = new FileInputStream(fileName.toString());
			DOMParser parser = new DOMParser();
			parser.parse(new InputSource(stream));
			NodeList stringNodes = ((AbstractDOMParser) parser).getDocument().getDocumentElement()
					.getElementsByTagName("string");
			int nodeCount = 0;
			if (stringNodes != null)
			{
				nodeCount = stringNodes.getLength();
			}
			for (int n = 0; n < nodeCount; n++)
			{
				Element element = (Element) stringNodes.item(n);
				String id = element.getAttribute("id");

				NodeList children = element.getChildNodes();
				if (children != null)
				{
					StringBuffer buf = new StringBuffer();
					int c = 0;
					for (int i = 0; i < children.getLength(); i++)
					{
						Node child = children.item(i);
						// Any child that is not a plain text node becomes the next numbered
						// placeholder, so <string id="x">Hi <b/> there <i/></string> gives Hi {0}
						// there {1}.
						if (child.getNodeType() != Node.TEXT_NODE)
						{
							StringBuffer num = new StringBuffer("{");
							num.append(c++);
							num.append('}');
							buf.append(num.toString());
						} else
						{
							buf.append(child.getNodeValue());
						}
					}

					String strVal = buf.toString();
					map.put(id, strVal);
				}
			}

		} catch (Exception e)
		{
			// Load failures are only printed. The partly filled or empty map is still returned and
			// cached by getLocaleMap, so that locale's file is not read again.
			e.printStackTrace(System.out);
		} finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				} catch (IOException ioe)
				{

				}
			}
		}
		return map;
	}

	private static void addBuildNumber(Map map)
	{
		String buildNumber = null;
		InputStream content = null;

		ServletContext c = InfoAppUtils.getAppContext();
		content = c.getResourceAsStream("/buildnumber");
		if (content != null)
		{
			try
			{
				BufferedReader r = new BufferedReader(new InputStreamReader(content, "UTF-8"));
				buildNumber = r.readLine();
			} catch (IOException io)
			{
				io.printStackTrace();
			} finally
			{
				try
				{
					content.close();
				} catch (IOException ioe)
				{

				} finally
				{
					content = null;
				}
			}
		}
		// Only the first line of the resource is kept; a missing resource or empty content gives
		// unknown build.
		map.put("buildnumber", buildNumber == null ? "unknown build" : buildNumber);
	}

	private static synchronized Map getLocaleMap(String locale)
	{
		Map map;
		// A null result from mapLocale selects the English table under kDefaultLocale.
		String mappedLocale = InfoAppUtils.mapLocale(locale);
		if (mappedLocale != null)
		{
			map = (Map) localeMap.get(mappedLocale);
			if (map == null)
			{
				map = setupLocaleMap(mappedLocale);
				addBuildNumber(map);
				localeMap.put(mappedLocale, map);
			}
		} else
		{
			map = (Map) localeMap.get(kDefaultLocale);
			if (map == null)
			{
				map = setupLocaleMap(kDefaultLocale);
				addBuildNumber(map);
				localeMap.put(kDefaultLocale, map);
			}
		}
		return map;
	}

	public static String getString(String id, String locale)
	{
		String strVal = (String) getLocaleMap(locale).get(id);
		if (strVal == null)
		{
			// A second lookup, in the English table, runs even when the requested locale already
			// mapped to it.
			strVal = (String) getLocaleMap(kDefaultLocale).get(id);
			if (strVal == null)
			{
				strVal = "";
			}
		}
		return strVal;
	}
}
