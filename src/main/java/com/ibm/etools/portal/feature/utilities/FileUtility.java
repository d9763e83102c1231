package com.ibm.etools.portal.feature.utilities;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class FileUtility {
  /**
   * Read a file into a java String instance.
   *@param InputStream the stream to read from
   *@return String - the contents of the instream, or "" if it could not be read
   */
  public static String readFile(InputStream in, String encoding) {
      // A null encoding uses the platform default charset. Any failure, including an unsupported
      // encoding, returns "", and content already read is discarded.
      try {
        StringBuffer sbuf = new StringBuffer();

        InputStreamReader insr = null;
        if(encoding == null){
          insr = new InputStreamReader(in);
        }else{
          insr = new InputStreamReader(in, encoding);
        }
        BufferedReader br = new BufferedReader(insr);
        try {
          char array[] =  new char[2048];
          int num_read = 0;
          while ((num_read = br.read(array)) != -1) {
            sbuf.append(array, 0, num_read);
          }
        } catch(IOException ioe) {
          return "";
        } finally {
          try {
            if(br != null){
              br.close();
            }
          } catch (IOException e) {
          }
        }
        return sbuf.toString();
      } catch (Exception e) {
      }
      return "";
  }


  /** Creates the file from the string content, written with the given encoding
   * @param file
   * @param content
   * @param encoding
   */
  public static void createFile(IFile file, String content, String encoding) {
    // An unsupported encoding falls back to the platform default charset in createInputStream.
    InputStream instream = createInputStream(content, encoding);
    createFile(file, instream);
  }
  
  /**
   * 
   * Create a file in a project from the inputStream
   * @param file
   * @param in
   */
  public static void createFile(IFile file, InputStream in) {
    try {
      if(in != null){
        // An existing file is overwritten. Otherwise missing parent folders are generated first,
        // because create fails when the parent does not exist. A null stream does nothing, and
        // CoreException is printed, and the caller goes on with its other files.
        if(file.exists() == true){
          file.setContents(in, true, true, null);
        }else{
          ContainerGenerator cg = new ContainerGenerator(file.getParent().getFullPath());
          cg.generateContainer(null);
          file.create(in, true, null);
        }
      } 
    }
    catch (CoreException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * 
   * Create an InputStream based on a String and an encoding associated with the string
   * @param content
   * @param encoding
   * @return InputStream
   */
  public static InputStream createInputStream(String content, String encoding) {
    
    ByteArrayInputStream in = null;
    try{
      // A null or unsupported encoding falls back to getBytes with the platform default charset.
      if(null != encoding){
        ByteArrayOutputStream out = new ByteArrayOutputStream(); 
        OutputStreamWriter outw = new OutputStreamWriter(out, encoding);
        outw.write(content);
        // Closing flushes the writer's buffered bytes into out before toByteArray reads them.
        outw.close();
        in = new ByteArrayInputStream(out.toByteArray());
      }
    }catch (IOException e) {}
    
    if(null == in){
      in = new ByteArrayInputStream(content.getBytes());
    }
    return in;
  }
  
  
  /**
   * Returns null when the file is missing or cannot be opened as a zip. zipClose needs a non-null
   * zip.
   */
  public static ZipFile zipOpen(IPath path) {
    ZipFile zip = null;
    File file = path.toFile();
    if (file.exists())
      try {
        zip = new ZipFile(file);
      } catch (Exception e) {}
    return zip;
  }
  
  public static void zipClose(ZipFile zip) {
    try { zip.close(); } catch (IOException e) {}
  }  
}
