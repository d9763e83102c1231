/*
 * Shared parser configuration for properties XML that registers version on properties and key on
 * entry as element parameters, and adds every method declared by PropertiesContentHandler.
 */
package com.ibm.wps.resolver.misc.properties;

import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

public class PropertiesParserConfig
extends ParserConfig
implements Constants
{
  /**
   * The private constructor makes this the only instance; PropertiesXmlParserImpl calls
   * newInstance on it for each parser.
   */
  public static final ParserConfig SINGLETON = new PropertiesParserConfig();
  
  private PropertiesParserConfig()
  { super();
  
    initParams();
    initMethods();
  }

  private void initMethods()
  { add(PropertiesContentHandler.class.getDeclaredMethods());
  }
  
  private void initParams()
  { initParam(PROPERTIES_PROPERTIES_QNAME,PROPERTIES_ATTR_VERSION_QNAME);
    initParam(PROPERTIES_ENTRY_QNAME,PROPERTIES_ATTR_KEY_QNAME);
  }
}
