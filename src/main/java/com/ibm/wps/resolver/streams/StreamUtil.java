/*
 * Static helpers for stream and archive path handling. The deprecated copyTo overloads forward
 * unchanged to Utils.copyTo, and deleteDirectories removes a directory tree from the bottom up.
 * The two normalize methods turn backslash-separated archive paths into slash-separated ones,
 * adding or removing a trailing slash depending on whether a folder is meant.
 * normalizeAndEncodePath also runs each segment through URLUTF8Encoder.encodePath. Both
 * normalizers first clear a caller-supplied StringBuilder and use it as scratch space, and they
 * may return the input string itself when it needs no change.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class StreamUtil
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    public static final char BACKSLASH = '\\';
    public static final char SLASH = '/';

    /**
     * Each deprecated copyTo only forwards its arguments and returns whatever count Utils.copyTo
     * reports.
     */
    @Deprecated
    public static long copyTo(File aSource, File aTarget, byte[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aSource, aTarget, aBuffer);
      }

    @Deprecated
    public static long copyTo(File aFile, InputStream aStream, byte[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aFile, aStream, aBuffer);
      }

    @Deprecated
    public static long copyTo(File aFile, Reader aStream, char[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aFile, aStream, aBuffer);
      }

    @Deprecated
    public static long copyTo(OutputStream aStream, File aFile, byte[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aStream, aFile, aBuffer);
      }

    @Deprecated
    public static long copyTo(OutputStream aOutputStream, InputStream aInputStream, byte[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aOutputStream, aInputStream, aBuffer);
      }

    @Deprecated
    public static long copyTo(Writer aStream, File aFile, char[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aStream, aFile, aBuffer);
      }

    @Deprecated
    public static long copyTo(Writer aOutputStream, Reader aInputStream, char[] aBuffer)
    throws IOException
      {
        return Utils.copyTo(aOutputStream, aInputStream, aBuffer);
      }

    /**
     * Deletes children from last to first and stops at the first failure. The directory itself is
     * deleted only if every child went, so false means part of the tree may remain. For example,
     * if the second of three entries cannot be deleted, the first is never tried and the directory
     * stays.
     */
    public static boolean deleteDirectories( File aDirectory )
      {
        assert null != aDirectory;

        // Get the directory's content so that contained directories
        // may be deleted.
        //
        final File[] content = aDirectory.listFiles();
        // Starts true, so an empty directory goes straight to its own deletion.
        boolean deleted = true;

        for(int i = content.length - 1; 0 <= i && deleted; --i)
          {
            final File file = content[i];

            deleted = file.isDirectory() ?
                        deleteDirectories(file) :
                        file.delete()
                        ;
          }//for each File

        deleted = deleted ?
                    aDirectory.delete() :
                    deleted
                    ;

        return deleted;
      }

    /**
     * Same normalization as normalizePath, but each segment is passed through
     * URLUTF8Encoder.encodePath, so the result can be longer than the input.
     */
    public static String normalizeAndEncodePath( String aPath, boolean aFolder, StringBuilder aBuilder )
      {
        assert null != aPath;
        assert null != aBuilder;

        // Anything the caller left in the builder is discarded.
        aBuilder.setLength(0);

        final int length = aPath.length();
        int index = aPath.indexOf(BACKSLASH);
        final String result;

        if( 0 <= index )
          {
            int start = 0;

            // Each pass encodes the segment before the next backslash and appends a slash. For
            // "a\b\c" the first pass writes "a/" and sets start to 2, and the second writes "b/"
            // and sets start to 4. indexOf then returns -1, which ends the loop because start is
            // greater than index.
            for( ; start <= index; index = aPath.indexOf(BACKSLASH, start)  )
              {
                URLUTF8Encoder.encodePath(aBuilder, aPath, start, index - start);
                aBuilder.append(SLASH);

                start = index + 1;
              }

            // Encodes the part after the last backslash. A path ending in a backslash has none.
            if( start < length )
              URLUTF8Encoder.encodePath(aBuilder, aPath, start, length - start);

            // The encoded result may be longer than the original path.
            final boolean slash = SLASH == aBuilder.charAt(aBuilder.length() - 1);

            // Folders get a trailing slash added if it is missing. For files, one trailing slash
            // is removed.
            if( aFolder )
              {
                if( !slash )
                  aBuilder.append(SLASH);
              }
            else
              {
                if( slash )
                  aBuilder.setLength(aBuilder.length() - 1);
              }

            result = aBuilder.toString();
          }
        else
          {
            // Without backslashes the input's own last character decides the case, so the path
            // must be non-empty here.
            final boolean slash = SLASH == aPath.charAt(length - 1);

            if( aFolder )
              {
                if( slash )
                  {
                    // A false return means encoding changed nothing, as the assertion checks, so
                    // the original string is returned instead of a copy.
                    if( URLUTF8Encoder.encodePath(aBuilder, aPath, 0, length) )
                      result = aBuilder.toString();
                    else
                      {
                        assert aBuilder.toString().equals(aPath);

                        result = aPath;
                      }
                  }
                else
                  {
                    // The return value is not needed here, because a slash is appended anyway and
                    // a new string is built.
                    URLUTF8Encoder.encodePath(aBuilder, aPath, 0, length);
                    aBuilder.append(SLASH);

                    result = aBuilder.toString();
                  }
              }
            else
              {
                if( slash )
                  {
                    // Encodes all but the trailing slash, which drops it for a file path.
                    URLUTF8Encoder.encodePath(aBuilder, aPath, 0, length - 1);

                    result = aBuilder.toString();
                  }
                else
                  {
                    if( URLUTF8Encoder.encodePath(aBuilder, aPath, 0, length) )
                      result = aBuilder.toString();
                    else
                      {
                        assert aBuilder.toString().equals(aPath);

                        result = aPath;
                      }
                  }
              }
          }

        return result;
      }

    /**
     * <p>Normalize a string representation of a path relative to the root of an
     * archive.</p>
     *
     * @see #BACKSLASH
     * @see #SLASH
     */
    public static String normalizePath( String aPath, boolean aFolder, StringBuilder aBuilder )
      {
        assert null != aPath;
        assert null != aBuilder;

        aBuilder.setLength(0);

        final int length = aPath.length();
        int index = aPath.indexOf(BACKSLASH);
        final String result;

        if( 0 <= index )
          {
            int start = 0;

            // Replaces each backslash with exactly one slash, copying the segments unchanged.
            for( ; start <= index; index = aPath.indexOf(BACKSLASH, start) )
              {
                aBuilder.append(aPath, start, index);
                aBuilder.append(SLASH);

                start = index + 1;
              }

            if( start < length )
              aBuilder.append(aPath, start, length);

            // Since each backslash becomes one slash, the builder has the same length as the path,
            // and length - 1 indexes its last character. For example, "dir\sub\" becomes
            // "dir/sub/" for a folder and is cut to "dir/sub" for a file.
            final boolean slash = SLASH == aBuilder.charAt(length - 1);

            if( aFolder )
              {
                if( !slash )
                  aBuilder.append(SLASH);
              }
            else
              {
                if( slash )
                  aBuilder.setLength(length - 1);
              }

            result = aBuilder.toString();
          }
        else
          {
            // With no backslash, the input string itself is returned whenever it already ends the
            // right way, and the builder stays empty.
            final boolean slash = SLASH == aPath.charAt(length - 1);

            if( aFolder )
              {
                if( slash )
                  result = aPath;
                else
                  {
                    aBuilder.append(aPath, 0, length);
                    aBuilder.append(SLASH);

                    result = aBuilder.toString();
                  }
              }
            else
              {
                if( slash )
                  {
                    aBuilder.append(aPath, 0, length - 1);

                    result = aBuilder.toString();
                  }
                else
                  result = aPath;
              }
          }

        return result;
      }
  }//StreamUtil
