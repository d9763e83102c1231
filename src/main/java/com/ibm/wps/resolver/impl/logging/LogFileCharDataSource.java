package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.ArrayQueue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URI;
import java.util.Queue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;

/**
 * Implementation of {@link CharDataSource} reading a free form text log
 * file from the file system. It will only be written when the file exists
 * and the access check was successful.
 * <p>A positive line count writes that many lines from the start of the file,
 * a negative line count writes that many lines from the end of the file,
 * buffered in a {@link Queue}, and zero writes the complete file.</p>
 */
public class LogFileCharDataSource
  extends LogFileDataSource
  implements CharDataSource, ContentDispositionDataSource {

  /**
   * Copyright.
   */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " //$NON-NLS-1$
    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
    + "(C) Copyright Acme Inc. " //$NON-NLS-1$
    + "2001, 2009 - All Rights reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights" //$NON-NLS-1$
    + " - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule " //$NON-NLS-1$
    + "Contract with Acme Inc."; //$NON-NLS-1$

  /** Log level used for message logging. */
  private static final Level LOG_LEVEL = Level.FINER;

  /** Class name for logging. */
  private static final String LOG_CLASS =
    LogFileCharDataSource.class.getName();

  /** Logger for logging method entry and exit. */
  private static final Logger LOGGER =
    Logger.getLogger(LOG_CLASS);

  /**
   * External dependencies needed for construction.
   */
  public interface Parameters
    extends LogFileDataSource.Parameters {
    // No specific parameters
  }

  /**
   * Whether logging at {@link #LOG_LEVEL} is enabled.
   */
  private boolean bIsLogging;

  /** Internal buffer size when buffering character data. */
  private final int bufferSize;

  /** The number of lines in the trace file to write. */
  private int lastLines;

  /**
   * Create new instance.
   *
   * @param aPermFct Permission collection accessor factory to get permissions
   *                 on the trace file.
   * @param aParameters Parameters used to get external dependencies.
   * @throws MalformedObjectNameException If the name for the running log file
   *         is generated incorrectly.
   */
  public LogFileCharDataSource(final PermissionCollectionAccessorFactory aPermFct,
                               final Parameters aParameters)
    throws MalformedObjectNameException {
    // The superclass may throw MalformedObjectNameException, which this constructor passes on.
    super(aPermFct,
          aParameters);
    // The flag is cached here and refreshed on every reset.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    // Buffer size for reading and copying the trace file
    bufferSize = 1024;
  }

  /**
   * Get a new LineNumberReader for this data source.
   *
   * @return New LineNumberReader instance, never <code>null</code>.
   * @throws FileNotFoundException When the trace file does not exist.
   */
  protected LineNumberReader createLineNumberReader()
    throws FileNotFoundException {
    // Reads through a buffer of bufferSize (1024) chars; the caller has to close the returned
    // reader.
    return
      new LineNumberReader(new BufferedReader(new FileReader(getTraceFile()),
        bufferSize));
  }

  /** {@inheritDoc} */
  public DISPOSITION getDisposition() {
    return DISPOSITION.INLINE;
  }

  /** {@inheritDoc} */
  public String getFileName() {
    return getTraceFile().getName();
  }

  /** {@inheritDoc} */
  public long getFileSize() {
    // A missing file reports 0, the same as an empty file.
    return fileExists() ? getTraceFile().length() : 0;
  }

  /**
   * Reset this data source to the given trace file.
   *
   * @param aUri The URI of the resource.
   * @param aLastLines The number of lines to write, see the class description.
   * @param aTraceFile The trace file.
   * @throws AuthorizationDataException When the permissions could not be
   *         retrieved.
   * @throws PumaException When a PUMA error occurred.
   */
  public void reset(final URI aUri,
                    final int aLastLines,
                    final File aTraceFile)
    throws AuthorizationDataException,
           PumaException {
    // Read again on each reset so a changed log level takes effect without a new instance.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS,
                      "reset(aURI, aLastLines, aTraceFile)", //$NON-NLS-1$
                      new Object[]{aUri,
                                   aLastLines,
                                   aTraceFile});

    super.reset(aUri,
                aTraceFile);
    // The content type is set on every reset, replacing whatever the superclass reset left.
    setContentType("text/plain;charset=UTF-8"); //$NON-NLS-1$

    // The sign picks the mode: 50 writes the first 50 lines, -50 the last 50, 0 the whole file.
    this.lastLines = aLastLines;

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS,
                     "reset(aURI, aLastLines, aTraceFile)"); //$NON-NLS-1$
  }

  /** {@inheritDoc} */
  public Writer write(final Writer aOut)
    throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS,
                      "write(out)", //$NON-NLS-1$
                      new Object[]{aOut});

    try {
      // A missing file or a denied permission writes nothing and returns the writer without an
      // error; only AuthorizationDataException surfaces, as an IOException.
      if (fileExists() && hasPermission()) {
        // If the last lines need to be read use the queue policy
        // Check first if the statement is positive
        if (lastLines > 0)
          writeFirstLines(aOut, lastLines);
        else if (lastLines < 0)
          writeLastLines(aOut, -lastLines);
        else
          writeCompleteFile(aOut);
      } else {
        if (bIsLogging)
          LOGGER.logp(LOG_LEVEL,
                      LOG_CLASS,
                      "write(out)", //$NON-NLS-1$
                      "The trace file does not exist or the user does " //$NON-NLS-1$
                      + "not have permission to view it."); //$NON-NLS-1$
      }
    } catch (final AuthorizationDataException e) {
      throw new LocalizedIOException(e);
    }

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS,
                     "write(out)"); //$NON-NLS-1$
    return aOut;
  }

  /**
   * Write the complete trace file.
   *
   * @param aOut The writer to write the trace file to.
   * @throws IOException If an error occurs while writing the trace file
   *         contents to the writer.
   */
  protected void writeCompleteFile(final Writer aOut)
    throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS,
                      "writeCompleteFile(out)", //$NON-NLS-1$
                      new Object[]{aOut});

    // Copies the whole file in chunks of bufferSize (1024) chars.
    Utils.copyTo(aOut,
                 getTraceFile(),
                 new char[bufferSize]);

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS,
                     "writeCompleteFile(out)"); //$NON-NLS-1$
  }

  /**
   * Write a specified number of lines from the beginning of the trace file.
   *
   * @param aOut The writer to write the trace file to.
   * @param aLineCount The maximum number of lines to write.
   * @throws IOException If an error occurs while writing the trace file
   *         contents to the writer.
   */
  protected void writeFirstLines(final Writer aOut,
                                 final int aLineCount)
    throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS,
                      "writeFirstLines(out, lineCount)", //$NON-NLS-1$
                      new Object[]{aOut, aLineCount});

    // Write a specified number of lines from the start of the log file
    int max = aLineCount;
    // println ends each line with the platform line separator; the PrintWriter is flushed but not
    // closed, so aOut stays open.
    final PrintWriter out =
      new PrintWriter(aOut);
    final LineNumberReader rd =
      createLineNumberReader();
    try {
      String line = rd.readLine();
      // Stops at whichever comes first, the count or the end of the file: 3 on a 10-line file
      // writes lines 1 to 3, 20 writes all 10.
      while (max > 0 && line != null) {
        out.println(line);
        --max;
        line = rd.readLine();
      }
      out.flush();
    } finally {
      // The reader is closed even when reading fails.
      Disposer.finallyClose(rd);
    }

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS,
                     "writeFirstLines(out, lineCount)"); //$NON-NLS-1$
  }

  /**
   * Write a specified number of lines at the end of the trace file.
   *
   * @param aOut The writer to write the data to.
   * @param aLineCount The maximum number of lines to write.
   * @throws IOException If an error occurs while writing the trace file
   *         contents to the writer.
   */
  protected void writeLastLines(final Writer aOut,
                                final int aLineCount)
    throws IOException {
    if (bIsLogging)
      LOGGER.entering(LOG_CLASS,
                      "writeLastLines(out, lineCount)", //$NON-NLS-1$
                      new Object[]{aOut, aLineCount});

    // Create the queue with the expected maximum size and read all lines
    final Queue<String> lines =
      new ArrayQueue<String>(aLineCount);
    final LineNumberReader rd =
      createLineNumberReader();
    try {
      // The whole file is read once, but memory is bounded by aLineCount lines.
      String line = rd.readLine();
      while (line != null) {
        // Remove the first entry of the queue if maximum is reached
        if (lines.size() >= aLineCount)
          lines.poll();
        // With aLineCount 3 and a 10-line file, lines 8, 9 and 10 remain after the loop.
        lines.offer(line);
        line = rd.readLine();
      }
    } finally {
      Disposer.finallyClose(rd);
    }
    // Now write all lines from the queue
    final PrintWriter out =
      new PrintWriter(aOut);
    // poll drains in FIFO order, so the lines come out in file order.
    String line = lines.poll();
    while (line != null) {
      out.println(line);
      line = lines.poll();
    }
    out.flush();

    if (bIsLogging)
      LOGGER.exiting(LOG_CLASS,
                     "writeLastLines(out, lineCount)"); //$NON-NLS-1$
  }

} // LogFileCharDataSource
