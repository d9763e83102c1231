/*
 * Loads each entry of a zip archive into memory as a byte array, then writes one entry, picked at
 * random, to a caller's stream. All constructors end in the stream constructor, which fills
 * artList once. write only reads the list, so one instance such as SINGLETON can serve every
 * caller.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AsciiArt {
  public final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and " + "5655-M44, (C) Copyright Acme Software Ltd. 2001, 2009 - All Rights " + "reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Software Ltd.";
  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AsciiArt.class);

  /**
   * Wraps the checked IOException so the constructor can run in a static field initializer.
   */
  private static final AsciiArt newAsciiArt() {
    try {
      return new AsciiArt();
    } catch (final IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Must stay below LOGGER, because static fields initialize in textual order and the constructor
   * logs through LOGGER.
   */
  public static final AsciiArt SINGLETON = newAsciiArt();

  private final List<byte[]> artList = Collections.newList();
  private final Random rnd = new Random();

  public AsciiArt() throws IOException {
    this(AsciiArt.class, "art.zip");
  }

  public AsciiArt(final Class<?> aClass, final String aRsrc) throws IOException {
    // A missing resource gives a null stream, which the next constructor turns into an empty list.
    this(aClass.getResourceAsStream(aRsrc));
  }

  public AsciiArt(final InputStream aIn) throws IOException {
    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "AsciiArt(in)");
    }

    if (aIn != null) {
      final ByteStream stream = new ByteStream();
      final ZipInputStream zipStream = new ZipInputStream(aIn);

      try {
        // ZipInputStream reports end of data at the end of the current entry, so each pass reads
        // one entry into the freshly reset buffer.
        for (ZipEntry entry = zipStream.getNextEntry(); entry != null; entry = zipStream.getNextEntry()) {

          stream.reset();
          stream.read(zipStream);
          this.artList.add(stream.toArray());
        }
      } finally {
        Disposer.finallyClose(zipStream);
        stream.close();
      }

      if (isLogging) {
        LOGGER.text(LOG_LEVEL, "AsciiArt(in)", "found {0} ASCII art items. ", new Object[] { Integer.valueOf(this.artList.size()) });
      }
    } else if (isLogging) {
      LOGGER.text(LOG_LEVEL, "AsciiArt(in)", "no ASCII art found");
    }

    if (isLogging) {
      LOGGER.exit(LOG_LEVEL, "AsciiArt(in)");
    }
  }

  public OutputStream write(final OutputStream aOut) throws IOException {
    if (!this.artList.isEmpty()) {
      // nextInt(size) gives 0 to size-1, for example 0, 1 or 2 for three entries. The isEmpty
      // check keeps nextInt(0) from throwing.
      aOut.write(this.artList.get(this.rnd.nextInt(this.artList.size())));
    }

    return aOut;
  }

}
