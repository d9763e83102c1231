package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Creates file input and output streams. When executing on an OS/400 (iSeries)
 * host, reflection is used to instantiate an IFSFileOutputStream or
 * IFSFileInputStream; otherwise the plain java.io streams are used.
 */
public class FileUtils {

  /**
   * Passed to IFSFileOutputStream so that new files on OS/400 are written with this CCSID.
   */
  private static final int ASCII_CCSID = 819;


  public static OutputStream createFileOutputStream(String fileName) {
  	return createFileOutputStream(fileName,false);
  }

  /**
   * Throws a RuntimeException if the stream cannot be created; the exception is printed as well.
   */
  public static OutputStream createFileOutputStream(String fileName, boolean append) {
    OutputStream result = null;
    
    try {
      String osName = System.getProperty("os.name");
      // Only the exact os.name "OS/400" takes the IFS path.
      if ((osName != null) && (osName.equals("OS/400"))) {	
        // Since we can't reliably determine what the 'PWD' is, we'll use the java.io.File
        // as a sort of "make outfile absolute" utility.
        File tempFile = new File(fileName);
        fileName = tempFile.getAbsolutePath();
        
        // Instantiate an AS400 object
        Object as400 = Class.forName("com.ibm.as400.access.AS400").newInstance();
        // Loading by reflection means the AS400 toolbox classes are needed only on OS/400 and
        // never touched elsewhere.
        Class ifsClass = Class.forName("com.ibm.as400.access.IFSFileOutputStream");

        // Instantiate the IFSFileOutputStream object using the AS400 object and the
        // path to the file that's being written to
        Class[] parmTypes = { as400.getClass(), String.class, int.class, boolean.class, int.class };
        // getDeclaredConstructor needs the exact declared parameter types. The primitive
        // int/boolean types here match the boxed Integer/Boolean values in parms, which reflection
        // unwraps.
        Constructor ctor = ifsClass.getDeclaredConstructor(parmTypes);
        // SHARE_ALL is static, hence getInt(null).
        Field shareField = ifsClass.getField("SHARE_ALL");
        
        Object[] parms = { as400, fileName, new Integer(shareField.getInt(null)), new Boolean(append), new Integer(ASCII_CCSID) };
        result = (OutputStream)ctor.newInstance(parms);
        
        
      } else {
        result = new FileOutputStream(fileName,append);
      }
    } catch (Throwable t) {
      // Catching Throwable also covers a missing toolbox jar (ClassNotFoundException) and linkage
      // errors. All of these end in a RuntimeException.
      t.printStackTrace();
      throw new RuntimeException("Cannot open output file " + fileName, t);
    }
    
    return result;
  }


 /**
  * Throws on any failure, like createFileOutputStream. No share mode or CCSID is passed
  * here.
  */
 public static InputStream createFileInputStream(String fileName) {
    InputStream result = null;
    
    try {
      String osName = System.getProperty("os.name");
      if ((osName != null) && (osName.equals("OS/400"))) {	
        // Since we can't reliably determine what the 'PWD' is, we'll use the java.io.File
        // as a sort of "make infile absolute" utility.
        File tempFile = new File(fileName);
        fileName = tempFile.getAbsolutePath();
        
        // Instantiate an AS400 object
        Object as400 = Class.forName("com.ibm.as400.access.AS400").newInstance();
        Class ifsClass = Class.forName("com.ibm.as400.access.IFSFileInputStream");

        // Instantiate the IFSFileInputStream object using the AS400 object and the
        // path to the file that's being read from
        Class[] parmTypes = { as400.getClass(), String.class };
        Constructor ctor = ifsClass.getDeclaredConstructor(parmTypes);
        
        Object[] parms = { as400, fileName };
        result = (InputStream)ctor.newInstance(parms);
               
      } else {
        result = new FileInputStream(fileName);
      }
    } catch (Throwable t) {
      t.printStackTrace();
      throw new RuntimeException("Cannot open input file " + fileName, t);
    }
    
    return result;
  }  
}
