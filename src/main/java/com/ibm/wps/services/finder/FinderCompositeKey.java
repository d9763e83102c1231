/*
 * Builds a lookup key from a servlet context, a root path, the client markup name and version read
 * from a CC/PP profile, a locale, a file path and a file name. The constructor replaces absent
 * strings with a shared "null" constant and works out a hash once. hashCode returns that hash, and
 * equals checks it before comparing the fields one by one. toString prints the fields that are
 * set, for diagnostics.
 */
package com.ibm.wps.services.finder;

/**
 * This class is used as a composite key.
 * It copies the markup name and version from the Profile and combines them
 * with the context, root path, locale, file path and file name.
 */
class FinderCompositeKey
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
     "5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String NULL = "null";

  private javax.servlet.ServletContext context;
  private String rootPath;
  private String clientMarkupName;
  private String clientMarkupVersion;
  private java.util.Locale locale;
  private String filePath;
  private String fileName;

  /**
   * Computed once in the constructor. No field is reassigned afterwards, so the cached value stays
   * consistent with equals.
   */
  private int hash;

  protected FinderCompositeKey(javax.servlet.ServletContext aContext,
                               String aRootPath,
                               javax.ccpp.Profile profile,
                               java.util.Locale aLocale,
                               String aFilePath,
                               String aFileName)
  {
    context = aContext;

    rootPath = (aRootPath == null)? NULL : aRootPath;
    if (profile == null)
    {
      clientMarkupName = NULL;
      clientMarkupVersion = NULL;
    }
    else
    {
      // keep the attributes we need to identify the prefix, root, etc, path
      javax.ccpp.Attribute attr = profile.getAttribute("MarkupName");
      // The attribute value is cast to String, so a value of another type throws
      // ClassCastException out of the constructor.
      if (attr != null)
        clientMarkupName = (String)attr.getValue();
      attr = profile.getAttribute("MarkupVersion");
      if (attr != null)
        clientMarkupVersion = (String)attr.getValue();

      if (clientMarkupName == null)
        clientMarkupName = NULL;
      if (clientMarkupVersion == null)
        clientMarkupVersion = NULL;
    }
    locale = aLocale;
    filePath = (aFilePath == null)? NULL : aFilePath;
    fileName = aFileName;

    if (rootPath == NULL)
    {
      hash = 0;
    }
    else
    {
      hash = rootPath.hashCode();
    }
    if (clientMarkupName != NULL)
      hash ^= clientMarkupName.hashCode();
    if (clientMarkupVersion != NULL)
      hash ^= clientMarkupVersion.hashCode();
    if (locale != null)
      hash ^= locale.hashCode();
    if (filePath != NULL)
      hash ^= filePath.hashCode();
    hash ^= fileName.hashCode();
  }

  public int hashCode()
  {
    return hash;
  }

  public boolean equals(Object o)
  {
    try
    {
      if (o == null)
        return false;
      FinderCompositeKey other = (FinderCompositeKey)o;

      // Equal keys always share the cached hash, so a mismatch rules out equality without
      // comparing any fields.
      if (other.hash != hash) // Bail out early with different hash value
        return false;
      // Contexts are compared by identity, so keys built from different context objects never
      // match.
      if (other.context != context)
        return false;
      if (rootPath != other.rootPath)
      {
        if (rootPath == null && other.rootPath != null)
          return false;
        if (rootPath != null && other.rootPath == null)
          return false;
        if (rootPath != null && !rootPath.equals(other.rootPath))
          return false;
      }
      if (clientMarkupName != other.clientMarkupName)
      {
        if (!clientMarkupName.equals(other.clientMarkupName))
          return false;
      }
      if (clientMarkupVersion != other.clientMarkupVersion)
      {
        if (!clientMarkupVersion.equals(other.clientMarkupVersion))
          return false;
      }
      // Locale is the only field left as a real null, so two null locales count as equal.
      if (locale == null && other.locale != null)
        return false;
      if (locale != null && other.locale == null)
        return false;
      if (locale != null && !locale.equals(other.locale))
        return false;
      if (filePath != other.filePath)
      {
        if (filePath == null && other.filePath != null)
          return false;
        if (filePath != null && other.filePath == null)
          return false;
        if (filePath != null && !filePath.equals(other.filePath))
          return false;
      }
      if (!fileName.equals(other.fileName))
        return false;

      return true; // No difference found, so they are equal
    }
    catch (ClassCastException e)
    {
      // An argument of any other type fails the cast above and is treated as unequal.
      return false;
    }
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer(200);

    if (context != null)
    {
      result.append("context=");
      result.append(context.toString());
    }
    if (rootPath != null)
    {
      result.append(" rootPath=");
      result.append(rootPath);
    }
    if (clientMarkupName != null)
    {
      result.append(" markup name=");
      result.append(clientMarkupName);
    }
    if (clientMarkupVersion != null)
    {
      result.append(" markup version=");
      result.append(clientMarkupVersion);
    }
    if (locale != null)
    {
      result.append(" locale=");
      result.append(locale);
    }
    if (filePath != null)
    {
      result.append(" path=");
      result.append(filePath);
    }
    if (fileName != null)
    {
      result.append(" filename=");
      result.append(fileName);
    }
    return result.toString();
  }
}
