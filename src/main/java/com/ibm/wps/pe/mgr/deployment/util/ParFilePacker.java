/*
 * Builds a PAR archive entirely in memory from up to two directory trees plus the portlet
 * descriptor bytes. start writes the protected tree under PORTLET-INF/, then the unprotected tree
 * at the archive root, and last the descriptor as PORTLET-INF/portlet.xml; getBytes then returns
 * the finished archive. Directories are walked recursively, files before subdirectories, and each
 * file is read whole and stored as one entry carrying its modification time.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * Class to assist in the creation of a PAR deployment file
 *   
 */
public class ParFilePacker {
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

  /**
   * Either directory may be null, in which case start skips it.
   */
  File protectedDirectory;
  
  File unprotectedDirectory;
  
  static String encoding = "UTF-8";
  
  /**
   * Entry names use forward slashes on every platform, whatever File.separator is.
   */
  static String separator="/";

  private byte[] portletDescriptorData;
  
  /**
   * Null until start runs, which is what getBytes reports as null.
   */
  private ByteArrayOutputStream byteStream;
   
  static String unprotectedRoot = "";
  
  /**
   * A file a.txt at the top of protectedDir becomes the entry PORTLET-INF/a.txt.
   */
  static String protectedRoot = "PORTLET-INF" + separator;
  
  static String deploymentFile = protectedRoot + "portlet.xml";
  

  public ParFilePacker( byte[] portletDescriptor, File protectedDir, File unprotectedDir ) {
    protectedDirectory = protectedDir;
    unprotectedDirectory = unprotectedDir;
    portletDescriptorData = portletDescriptor;
    byteStream = null;
  }
  
  /**
   * JarOutputStream rejects duplicate entry names with a ZipException, so neither tree may itself
   * yield PORTLET-INF/portlet.xml, since the descriptor is written after both. Each call replaces
   * the previous archive.
   */
  public void start() throws IOException 
  {
    byteStream = new ByteArrayOutputStream();
    JarOutputStream jos = new JarOutputStream( byteStream );
    if( protectedDirectory != null ) {
      processDirectory( jos, protectedDirectory, protectedRoot );
    }
    if( unprotectedDirectory != null ) {
      processDirectory( jos, unprotectedDirectory, unprotectedRoot );
    }
    processFile( jos, portletDescriptorData, deploymentFile );
    // Closing the JarOutputStream writes the central directory; without it the bytes would not
    // form a readable archive.
    jos.close();
    byteStream.close();
  }
  
  /**
   * toByteArray returns a fresh copy on each call.
   */
  public byte[] getBytes() {
    if( byteStream != null ) {
      return byteStream.toByteArray();
    }
    return null;
  }

  /**
   * relativeDir is empty or ends with a slash, so child names are appended directly: a
   * subdirectory foo under PORTLET-INF/ gives entries such as PORTLET-INF/foo/x. Directories get
   * no entries of their own, and a null result from listFiles counts as no children.
   */
  private void processDirectory( JarOutputStream jos, File directory, String relativeDir ) 
    throws IOException {
    File[] allfiles = directory.listFiles( new FileFilter(){
      public boolean accept(File f){
          if ( !f.isDirectory() ){
              return true;
          }
          return false;
      }
    });
    for( int n=0; allfiles != null && n<allfiles.length; n++ ) {
      processFile( jos, allfiles[n], relativeDir + allfiles[n].getName() );
    }
    File[] alldirs = directory.listFiles( new FileFilter(){
        public boolean accept(File f){
            if ( f.isDirectory() && !f.equals(".") && !f.equals("")){
                return true;
            }
            return false;
        }
      });
    for( int m=0; alldirs != null && m<alldirs.length; m++ ) {
      processDirectory( jos, alldirs[m], relativeDir + alldirs[m].getName() + separator );
    }
  }
  
  /**
   * The buffer is sized from the file length and filled in a loop, because one read may return
   * fewer bytes than asked for; a file that ends before that length raises EOFException naming its
   * path.
   */
  private void processFile( JarOutputStream jos, File sourceFile, String relativeName ) 
  throws IOException {
    InputStream is = new FileInputStream( sourceFile );
    byte[] data = new byte[(int)sourceFile.length() ];
    try {
      int off = 0;
      while( off < data.length ) {
        int count = is.read( data, off, data.length - off );
        if( count < 0 ) {
          throw new EOFException( sourceFile.getPath() );
        }
        off += count;
      }
    } finally {
      // Runs on success and on failure, so the file handle is released before the entry is
      // written.
      is.close();
    }
    ZipEntry newEntry = new ZipEntry( relativeName );
    newEntry.setTime( sourceFile.lastModified() );
    newEntry.setSize( sourceFile.length() );
    // putNextEntry closes the previous entry itself, so entries follow one another without
    // closeEntry.
    jos.putNextEntry( newEntry );
    jos.write(data, 0, data.length );
  }
  
  /**
   * Variant for the in-memory descriptor; it sets no time, so the stream stamps the entry with the
   * current time when it is written.
   */
  private void processFile( JarOutputStream jos, byte[] data, String relativeName ) 
    throws IOException {
    ZipEntry newEntry = new ZipEntry( relativeName );
    newEntry.setSize( data.length );
    jos.putNextEntry( newEntry );
    jos.write(data, 0, data.length );
  }
}
