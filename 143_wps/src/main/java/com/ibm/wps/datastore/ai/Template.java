/*
 * Describes a template resource that lives in a folder, carries localized titles and descriptions,
 * and stores named content entries read through InputStreams and written through OutputStreams. It
 * also tracks who has it locked, who owns it and who created it. store persists changes and may
 * throw ConcurrentModificationException, and getLastChanged exposes the modification date.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

public abstract interface Template
  extends Resource
{
  public abstract ObjectID getFolderObjectID();

  public abstract void setFolderObjectID(ObjectID folderId);

  /**
   * Entry paths from getEntryPaths are the keys accepted by getEntry, setEntry and deleteEntry.
   */
  public abstract Set<String> getEntryPaths()
    throws DataBackendException;

  public abstract InputStream getEntry(String entryPath)
    throws DataBackendException;

  public abstract String getTitle(Locale locale);

  public abstract void setTitle(Locale locale, String title);

  public abstract String getDescription(Locale locale);

  public abstract void setDescription(Locale locale, String description);

  /**
   * The three-argument form registers a locale together with its title and description in one
   * step, while the one-argument form only adds the locale.
   */
  public abstract void addLocale(Locale locale, String title, String description);

  public abstract void addLocale(Locale locale);

  public abstract Enumeration<Locale> getLocales();

  public abstract boolean supportsLocale(Locale locale);

  public abstract void removeLocale(Locale locale);

  public abstract void removeLocales();

  /**
   * Writing works by returning an OutputStream for the caller to fill rather than taking the data
   * directly, and the call can fail with DataBackendException.
   */
  public abstract OutputStream setEntry(String entryPath)
    throws DataBackendException;

  public abstract void deleteEntry(String entryPath);

  /**
   * Neither deleteEntry nor deleteTempFiles declares a checked exception, unlike the entry read
   * and write methods.
   */
  public abstract void deleteTempFiles();

  public abstract ObjectID getLockedBy();

  public abstract void setLockedBy(ObjectID lockedBy);

  public abstract void setOwnerOID(ObjectID ownerId);

  public abstract ObjectID getOwnerOID();

  public abstract void setCreatorOID(ObjectID creatorId);

  public abstract ObjectID getCreatorOID();

  public abstract Object clone();

  public abstract void store(boolean flag)
    throws DataBackendException, ConcurrentModificationException;

  public abstract Date getLastChanged();
}
