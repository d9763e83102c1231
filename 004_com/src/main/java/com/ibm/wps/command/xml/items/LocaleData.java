/*
 * Holds the localized title, description, keywords and charset of one locale for a configuration
 * item. When parsed from a "localedata" element, the texts come either from inline child elements
 * or, when a "url" child is present, from a properties file at that URL. That file is read with an
 * optional key prefix. export always writes the texts inline and leaves out prefix and url, so
 * loaded values become literal XML on output.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class LocaleData {
  private static final Logger logger = LogManager.getLogManager().getLogger(LocaleData.class);

 private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                         "5724-E76 and 5724-E77, " +
                                         "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Example Corp.";

  ConfigItem item = null;
  Locale locale = null;
  String title;
  String description;
  String keywords;
  String charset;
  String prefix;

  /**
   * Used to build entries in code. Any of the texts may be null and is then left out on export.
   */
  LocaleData(Locale locale, String title, String description, String keywords, String charset, ConfigItem item)
    {
      this.item = item;
      this.locale = locale;
      this.title = title;
      this.description = description;
      this.keywords = keywords;
      this.charset = charset;
    }
    
  LocaleData(Locale locale, String title, String description, ConfigItem item)
    {
      this(locale, title, description, null, null, item);
    }

  /**
   * prefix is read before loadFromURL runs, because the property keys are built from it. A url
   * child takes precedence, and the inline title, description and keywords are then ignored.
   */
  private LocaleData(Element element, ConfigItem item) throws XmlFormatException
    {
      this.item = item;
      URL myUrl = null;
      locale = AbstractConfigItem.getAttributeLocale(element, "locale", item);
      charset = AbstractConfigItem.getAttributeString(element, "charset");
      prefix = AbstractConfigItem.getAttributeString(element, "prefix");

      URL url = AbstractConfigItem.getChildTextURL(element, "url", item);
      if (url != null)
        loadFromURL(url);
      else {
        title = AbstractConfigItem.getChildText(element, "title");
        description = AbstractConfigItem.getChildText(element, "description");
        keywords = AbstractConfigItem.getChildText(element, "keywords");
      }
    }

  /**
   * With prefix "page1" the keys read are "page1.title", "page1.description" and "page1.keywords".
   * A null or empty prefix reads "title", "description" and "keywords". Missing keys leave the
   * field null.
   */
  private void loadFromURL(URL url) throws XmlFormatException
    {
      try
	{
          if (logger.isLogging(112))
            logger.text(112, "LocaleData(Element, ConfigItem)","Loading from URL " + url);
	  InputStream is = url.openStream();
	  Properties properties = new Properties();
          try
            {
              properties.load(is);
            }
          finally
            {
              // The stream is closed even if loading the properties fails.
              is.close();
            }
          if (prefix!=null && prefix.length()>0)
            { 
              title       = properties.getProperty(prefix +"."+ "title");
              description = properties.getProperty(prefix +"."+ "description");
              keywords    = properties.getProperty(prefix +"."+ "keywords");
            }
          else
            {
              title       = properties.getProperty("title");
              description = properties.getProperty("description");
              keywords    = properties.getProperty("keywords");
            }
	}
      catch (IOException e)
	{
	  // Any IOException from opening or reading becomes an XmlFormatException that carries the URL
	  // text.
	  throw new XmlFormatException(XmlCommandMessages.CANNOT_LOAD_URL_1,new Object[] {url.toString()},null,e);
	}

      if (logger.isLogging(112))
	logger.text(112,"LocaleData(Element, ConfigItem)","resolve url successful.");	

      // A file without any of the three keys is not an error; it only produces a warning that
      // names the URL and prefix.
      if (title==null && description==null && keywords==null)
        item.outputWarning(XmlCommandMessages.NLS_PROPS_NOT_FOUND_2, new Object[] {url.toString(),prefix});
    }

  /**
   * Builds one entry for each "localedata" child, in document order; with no such children it
   * returns an empty array, not null.
   */
  static LocaleData[] initLocaleData(Element parentElement, ConfigItem item) throws XmlFormatException
    {
      java.util.List children = XmlUtils.getChildrenByTagName(parentElement,"localedata");
      int l                   = children.size();
      LocaleData[] result     = new LocaleData[l];
      for (int i=0; i<l; i++)
	{
	  Element child = (Element) children.get(i);
	  result[i] = new LocaleData(child,item);
	}
      return result;
    }

  /**
   * Writes the locale attribute and adds the charset attribute and the title, description and
   * keywords elements only for values that are set.
   */
  Element export()
    {
      Document doc = item.configData.outputDocument;
      Element export = doc.createElement("localedata");
      Element e;
      export.setAttribute("locale",locale.toString());
      if (charset!=null)
	export.setAttribute("charset",charset);
	
      if (title!=null)
	{
	  e = doc.createElement("title");
	  export.appendChild(e);
	  if (title!=null)
	    e.appendChild(doc.createTextNode(title));
	}
      if (description!=null)
	{
	  e = doc.createElement("description");
	  export.appendChild(e);
	  if (description!=null)
	    e.appendChild(doc.createTextNode(description));
	}
      if (keywords!=null)
	{
	  e = doc.createElement("keywords");
	  export.appendChild(e);
	  if (keywords!=null)
	    e.appendChild(doc.createTextNode(keywords));
	}
      return export;
    }
}
