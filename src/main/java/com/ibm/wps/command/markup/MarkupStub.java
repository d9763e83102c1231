package com.ibm.wps.command.markup;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is a container for the information
 * contained in a MarkupDescriptor.
 * It wraps a MarkupDescriptor to
 * be used outside of the datastore
 * access of the command framework.
 *
 */

public class MarkupStub
{
  private MarkupDescriptor iMarkupDescriptor = null;

  /**
   * Package-private: wraps a descriptor the command framework already holds; null is refused at
   * once.
   */
  MarkupStub(MarkupDescriptor aMarkupDescriptor) throws CommandException
  {
    if (aMarkupDescriptor == null)
    {
      throw new CommandException(null, "MarkupDescriptor cannot be null");
    }
    else
    {
      iMarkupDescriptor = aMarkupDescriptor;
    }
  }

  /**
   * Package-private so only commands in this package reach the raw descriptor.
   */
  MarkupDescriptor getMarkupDescriptor()
  {
    return iMarkupDescriptor;
  }

  /**
   * This constructor will wrap
   * the MarkupDescriptor specified by the ObjectKey.
   *
   * @param aObjectKey ObjectKey of the MarkupDescriptor
   * to be wrapped.
   */
  public MarkupStub(ObjectKey aObjectKey) throws CommandException
  {
    // The key is required; a null key fails before any datastore access.
    if (aObjectKey == null)
    {
      throw new CommandException(null, "ObjectKey cannot be null");
    }
    else
    {
      try
      {
        iMarkupDescriptor = DatastoreUtil.getMarkupDescriptorHome().find(aObjectKey);

        // An unknown key is an error, so a built stub always holds a descriptor.
        if (iMarkupDescriptor == null)
        {
          throw new CommandException(null,
                                      "No MarkupDescriptor found for ObjectKey " +
                                      aObjectKey.toString());
        }
      }
      catch (DataBackendException e)
      {
        // Only the text of the backend exception goes into the message.
        throw new CommandException(null,
                                    "DataBackendException occurred! " +
                                    e);
      }
    }
  }

  public String getName()
  {
    return iMarkupDescriptor.getName();
  }

  public boolean isActive()
  {
    return iMarkupDescriptor.isActive();
  }

  public String getMimeType()
  {
    return iMarkupDescriptor.getMimeType();
  }

  public String getDefaultCharset()
  {
      return iMarkupDescriptor.getDefaultCharset();
  }
  
  public String getCharset(Locale aLocale)
  {
      return iMarkupDescriptor.getCharset(aLocale);
  }
  
  public String getCharsetOrDefault(Locale aLocale)
  {
      return iMarkupDescriptor.getCharsetOrDefault(aLocale);
  }
  
  public Date getLastModified()
  {
    return iMarkupDescriptor.getLastModified();
  }

  public Date getCreated()
  {
    return iMarkupDescriptor.getCreated();
  }

  /**
   * Get the title for a specified Locale.
   *
   * @param aLocale the Locale of the title.
   *
   * @return The title for the specified Locale.
   */
  public String getTitle(Locale aLocale)
  {
    return iMarkupDescriptor.getTitle(aLocale);
  }
  
  /**
   * Returns the first non-null title over the locales LocaleIterator yields from aLocale and the
   * Localizer default, or null if none has one.
   */
  public String determineTitle(Locale aLocale)
  {
      String result = null;
      
      LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
      
      while(result == null && iterator.hasNext())
          result = iMarkupDescriptor.getTitle(iterator.next());
      
      return result;
  }

  public List getLocales()
  {
    // A new list on every call, so callers can change it without touching the descriptor's
    // locales.
    return new ArrayList(iMarkupDescriptor.getLocales());
  }

  public ObjectKey getObjectKey()
  {
    // The key is rebuilt from the object ID on each call.
    return ObjectKey.getObjectKey(iMarkupDescriptor.getObjectID());
  }

  public String toString()
  {
    return iMarkupDescriptor.toString();
  }
}
