/*
 * Maps a MIME content type to the names of the registered markups whose MIME type equals it. Entry
 * and exit are logged when trace level 111 is on.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ContentTypeHelper
{

  public ContentTypeHelper()
  {
  }

  public static Collection convertToMarkups(String contentType)
  {
    if(logger.isLogging(111))
        logger.entry(111, "convertToMarkups", contentType);
    List result = new ArrayList(2);
    Iterator en = MarkupRegistry.getEntries();
    do
    {
        if(!en.hasNext())
            break;
        MarkupDescriptor markup = (MarkupDescriptor)en.next();
        // The match is exact. A null contentType throws here. Several markups can share one type,
        // and the list is empty when none match.
        if(contentType.equals(markup.getMimeType()))
            result.add(markup.getName());
    } while(true);
    if(logger.isLogging(111))
        logger.exit(111, "convertToMarkups", result);
    return result;
  }

  private static final Logger logger = LogManager.getLogManager().getLogger(ContentTypeHelper.class);

}
