package com.ibm.wps.resolver.impl.logging;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates {@link LogFile}s in the temp directory. The newest
 * 50 or less files will be kept, the other will be deleted.
 */
public class ExternalLogFileFactory {
  /**
   * The copyright notice.
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The name of this class.
   */
  private static final String LOG_CLASS = ExternalLogFileFactory.class.getName();

  /**
   * The log level.
   */
  private static final Level LOG_LEVEL = Level.FINER;

  /**
   * The logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Create the singleton factory.
   *
   * @return the factory
   */
  private static ExternalLogFileFactory newExternalLogFileFactory() {
    // This runs from the SINGLETON initializer, so the checked IOException is rethrown unchecked.
    // SINGLETON is declared after LOG_CLASS, LOG_LEVEL and LOGGER, which the constructor uses.
    // Moving it above them would leave LOGGER null.
    try {
      return new ExternalLogFileFactory();
    } catch (final IOException cause) {
      throw new RuntimeException(cause);
    }
  }

  /**
   * Reads all files from the directory, sorts the files according to their age, oldest first.
   *
   * @param arr
   * @param dir
   * @return the result list
   */
  protected static LinkedList<File> readFiles(final LinkedList<File> arr, final File dir) {
    assert dir != null;
    assert arr != null;

    // obtain the list of contained files and sort them
    final File[] files = dir.listFiles();
    // Sorting by path puts the oldest first. Names start with the fixed-width, zero-padded
    // yyyy_MM_dd@HH_mm_ss@ prefix, whose text order matches time order.
    Arrays.sort(files);
    for (final File file : files) {
      arr.addLast(file);
    }

    return arr;
  }

  /**
   * The singleton factory.
   */
  public static final ExternalLogFileFactory SINGLETON = newExternalLogFileFactory();

  /**
   * The date formatter.
   */
  protected final DateFormat formatter = new SimpleDateFormat("yyyy_MM_dd@HH_mm_ss@", Locale.US);
  /**
   * The list of all known files, sorted according to their age, oldest first.
   */
  private final LinkedList<File> files;
  /**
   * The maximum file count.
   */
  private final int maxLogFiles = 50;
  /**
   * The temp dir being used.
   */
  private final File tempDir;
  /**
   * Files that cannot be removed.
   */
  private final Map<File, File> unremovable = new WeakHashMap<File, File>();

  /**
   * Create a factory. The newest 50 files
   * will be kept, everything else will be deleted.
   */
  public ExternalLogFileFactory() throws IOException {
    boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
    if (isLoggable) {
      LOGGER.entering(LOG_CLASS, "ExternalLogFileFactory()");
    }

    // The temp file only reveals the system temp directory and is deleted right after.
    final File tmp = File.createTempFile("tmp", null);
    this.tempDir = new File(tmp.getParentFile(), ExternalLogFileFactory.class.getName());
    this.tempDir.mkdir();
    tmp.delete();
    if (isLoggable) {
      LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ExternalLogFileFactory()", "Using the temp directory [{0}].",
          this.tempDir);
    }
    // Files left from earlier runs are picked up, so the limit applies across restarts.
    this.files = readFiles(new LinkedList<File>(), this.tempDir);
    this.cleanupFiles(this.maxLogFiles);

    if (isLoggable) {
      LOGGER.exiting(LOG_CLASS, "ExternalLogFileFactory()", this.files);
    }
  }

  /**
   * Delete unnecessary files. The newest files will be kept,
   * everything else will be deleted.
   *
   * @param max
   */
  protected void cleanupFiles(final int max) {
    synchronized (this.files) {
      int max2 = max;
      this.unremovable.clear();
      // Stops at max - 1 files, leaving room for the one newFile adds next. With 50 known files,
      // one is deleted and the new file brings the count back to 50.
      while (this.files.size() >= max2) {
        final File file = this.files.removeFirst();
        // don't try to remove things twice
        if (this.unremovable.containsKey(file)) {
          break;
        }
        // try to remove
        if (!file.delete()) {
          // failed?, keep record of this failure and increase the max
          // so that the loop still ends
          this.unremovable.put(file, file);
          // A failed delete still drops the file from the list. Raising the bound by one makes the
          // loop end sooner for each failure.
          max2++;
        }
      }
    }
  }

  private String getDatePrefix() {
    return this.getDatePrefix(new Date());
  }

  /**
   * Synchronized because SimpleDateFormat keeps mutable state and is not thread-safe.
   */
  private synchronized String getDatePrefix(final Date date) {
    return this.formatter.format(date);
  }

  /**
   * @return the given list, with all known files appended
   */
  public synchronized List<File> getFiles(final List<File> resultArr) {
    assert resultArr != null;
    synchronized (this.files) {
      resultArr.addAll(this.files);
    }
    return resultArr;
  }

  /**
   * @return the tempDir
   */
  public File getTempDir() {
    return this.tempDir;
  }

  public LogFile newFile() {
    try {
      // Recreates the directory in case it was removed after construction.
      this.tempDir.mkdirs();
      this.cleanupFiles(this.maxLogFiles);
      final File file = File.createTempFile(getDatePrefix(), ".zip", this.tempDir);
      synchronized (this.files) {
        this.files.addLast(file);
      }
      return new ExternalLogFile(file);
    } catch (final IOException cause) {
      // Failing to create the file yields the null log file instead of an exception.
      return NullLogFile.SINGLETON;
    }
  }
}
