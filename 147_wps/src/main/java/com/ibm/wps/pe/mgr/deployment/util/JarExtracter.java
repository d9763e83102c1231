package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class provides methods to extract jar/war files to the file system,
 * to obtain an InputStream of single files within a jar/war file, and to read all
 * resources having certain extensions.
 * NOTE: treats files contained in WEB-INF/ directory as protected, i.e.
 * they are extracted to another location on disk
 */
public class JarExtracter
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

  /** Singleton JarExtracter instance. */
  private static JarExtracter jarExtInstance = null;  

  // Method name constants.
  private static final String M_E = "extract";
  private static final String M_GRAS = "getResourceAsStream";
  private static final String M_GJRASC = "getJarResourceAsStreamCollection";
  private static final String M_GPRASCFWS = "getPropertiesResourceAsStreamCollectionFromWARStream";
  private static final String M_GPRASCFJS = "getPropertiesResourceAsStreamCollectionFromJARStream"; 
  private static final String M_GCRASM = "getClassResourceAsStreamMap";
  private static final String M_LBFS = "loadBytesFromStream";
  private static final String M_LJS = "listJarStream";  
    
  /**
   * The logger is built when the class loads, using the class object cached in jarExtracterClass.
   * classForName turns a missing class into NoClassDefFoundError, so a failure here stops class
   * initialization.
   */
  private static final Logger logger = LogManager.getLogManager()
                                         .getLogger(JarExtracter.jarExtracterClass == null ?
                                           (JarExtracter.jarExtracterClass = classForName("com.ibm.wps.pe.mgr.deployment.util.JarExtracter")) :
                                           JarExtracter.jarExtracterClass);

  private static String PROPERTY_FILE_EXTENSION = ".properties";
  private static String JAR_FILE_EXTENSION = ".jar";
    
  /**
   * This is a singleton class. Use getInstance() to obtain an instance.
   */  
  private JarExtracter()
  {
    super();
  }
    
  /**
   * Return the singleton instance of the JarExtracter class.
   */
  public static JarExtracter getInstance()
  {
    // The instance is created on the first call and reused by every later call.
    if (jarExtInstance == null)
    {
      jarExtInstance = new JarExtracter();
    }
        
    return (jarExtInstance);
  }

  /**
   * Extract a jar/war file to the location specified. WEB-INF and sub directories
   * are treated as protected and are extracted to a separated location.
   * @param is the input stream for the jar/war file
   * @param noProt the file object representing the location for resources
   * not to be protected to
   * @param withProt the file object representing the location for resources
   * to be protected to
   * @throws IOException if loading files from the input stream fails
   * @throws FileNotFoundException if creating files fails
   */
  public void extract( InputStream is, File noProt, File withProt )
    throws IOException, FileNotFoundException
  {
    if ( logger.isLogging( 111 ) )
    {
      logger.entry( 111, M_E, new Object[]{ is } );
    }
            
    if ( logger.isLogging( 111 ) )
    {
      logger.text( 111, M_E, "Extracting JAR to file {0} without protection and to file {1} with protection.", new Object[]{ noProt.getAbsolutePath(), withProt.getAbsolutePath() } );
    }
        
    File destination = null;

    ZipInputStream zis = new ZipInputStream( is );
    ZipEntry ze = null;
    FileOutputStream fos = null;

    // getNextEntry moves zis to the start of the next entry's data. Every read of zis in this loop
    // body returns only that entry's bytes and then -1.
    while ( ( ze = zis.getNextEntry() ) != null )
    {
      if ( logger.isLogging( 111 ) )
      {
        logger.text( 111, M_E, "File {0} found in JAR resource.", new Object[]{ ze.getName() } );
      }

      // treat all files in WEB-INF as protected files
      if ( ze.getName().indexOf( "WEB-INF" ) > -1 )
      {
        destination = withProt;
      }
      else
      {
        destination = noProt;
      }
      
      try 
      {        
        // prepare file system
        File file = new File( destination , ze.getName() );
        // The check runs before any directory is created. A name such as "../x" that resolves
        // outside destination closes the archive stream and ends the whole extraction with an
        // IOException. Files already written for earlier entries stay on disk.
        if ( !isWithinDirectory( destination, file ) )
        {
          zis.close();
          throw new IOException( "Entry " + ze.getName() + " is outside of the target directory." );
        }
        // Parent directories are created for every entry because an archive need not list a
        // directory entry before the files inside it.
        File dirF = new File( file.getParent() );
        dirF.mkdirs();

        // if entry is a directory don't extract it
        if ( ze.isDirectory() )
        {
          file.mkdirs();
          continue;
        }
        else
        {
          byte[] buffer = new byte[1024];
          int length = 0;

          fos = new FileOutputStream( file );
          // read returns -1 at the end of the current entry, which ends the copy for this entry
          // only.
          while ( ( length = zis.read( buffer ) ) >= 0 )
          {
            fos.write( buffer, 0, length );
          }
          fos.close();
        }
      }
      catch ( IOException fnfe ) 
      {
        // When a file cannot be created or written, both streams are closed and the exception is
        // rethrown, so no later entries are extracted.
        zis.close();
        if ( fos != null )
        {
          fos.close();
        }
      
        throw fnfe;
      }
    } // eof while

    zis.close();

    if ( logger.isLogging( 111 ) )
    {
      logger.exit( 111, M_E );
    }
  }

  /**
   * Check whether the given file lies within the given directory.
   */
  private static boolean isWithinDirectory( File dir, File file ) throws IOException
  {
    // A null dir is compared against the current working directory.
    String basePath = ( dir == null ? new File( "." ) : dir ).getCanonicalPath();
    // Canonical paths resolve "." and ".." segments and symbolic links, so the test applies to
    // where the file would really be written.
    String filePath = file.getCanonicalPath();
    // Appending the separator stops a sibling such as /tmp/out2 from matching the base /tmp/out.
    // The equals test still accepts the directory itself.
    String prefix = basePath.endsWith( File.separator ) ? basePath : basePath + File.separator;
    return filePath.equals( basePath ) || filePath.startsWith( prefix );
  }

  /**
   * Find the file specified by pathName in the InputStream for a jar archive
   * and return an InputStream for it.
   * @param is the InputStream for the jar archive.
   * @param pathName the path of the file to be returned as an InputStream.
   * @return an InputStream for the file.
   * @throws IOException in case of problems reading the jar archive stream.
   * @throws FileNotFoundException if the file specified by pathName is not 
   * found within the input stream.
   */
  public InputStream getResourceAsStream(InputStream is, String pathName) throws IOException
  {

    if (logger.isLogging(111))
    {
      logger.entry(111, M_GRAS, new Object[]{is, pathName});
      logger.text(111, M_GRAS, "Getting file {0} from JAR input stream {1}.", new Object[]{pathName, is} );
    }
        
    ZipInputStream zis = new ZipInputStream(is);
    ZipEntry ze = null;
        
    while ( (ze = zis.getNextEntry()) != null ) 
    {
      if (logger.isLogging(111))
      {
        logger.text(111, M_GRAS, "Entry {0} found in JAR archive.", new Object[]{ze.getName()} );
      }

      // This is an exact, case-sensitive match on the full entry name, including leading
      // directories. The stream returned is the archive stream positioned at this entry: reading
      // it yields only this entry's bytes, and closing it closes the caller's stream as well.
      if (ze.getName().equals(pathName))
      {
        if (logger.isLogging(111))
        {
          logger.text(111, M_GRAS, "File {0} found.", new Object[]{pathName} );	
        }	
                
        // return current InputStream, which is the designated file
        return zis; 
      }
    }
        
    // Reached only after the last entry, so the caller's stream has been read to its end.
    throw new FileNotFoundException(pathName);
  }	

  /**
   * Return a Vector of InputStreams for all *.jar files within the input stream.
   * @param  is the InputStream for the zip/jar/war archive containing jar-files.
   * @return a Vector of InputStream - one InputStream for each jar file within 
   * the given archive.  The returned Vector is empty, if no jar-files are 
   * found in the archive.  The jar InputStreams are read from the archive
   * stream to byte arrays in memory.
   * @throws IOException in case of problems reading the war archive stream.
   */    
  public Vector getJarResourceAsStreamCollection(InputStream is) throws IOException
  {

    if (logger.isLogging(111))
    {
      logger.entry(111, M_GJRASC, is);
    }
		
    String fileName = JAR_FILE_EXTENSION;
        
    if (logger.isLogging(111))
    {
      logger.text(111, M_GJRASC, "Reading *{0} resources from WAR input stream", new Object[]{fileName});
    }

    ZipInputStream zis = new ZipInputStream(is);
    ZipEntry ze = null;
        
    Vector zisv = new Vector(5);
    int i = 0;
		
    while ( (ze = zis.getNextEntry()) != null ) 
    {
      if (logger.isLogging(111))
      {
        logger.text(111, M_GJRASC, "Entry {0} found in input stream.", new Object[]{ze.getName()} );
      }

      // This suffix test is case-sensitive, so an entry ending in ".JAR" is not collected here,
      // unlike the WEB-INF/lib test in the WAR properties reader.
      if (ze.getName().endsWith(fileName))
      {
        if (logger.isLogging(111))
        {
          logger.text(111, M_GJRASC, "Adding JAR entry {0} to array of byte input streams.", new Object[]{ze.getName()} );	
        }	
		  	
        // Each jar is copied into memory because zis moves past it at the next getNextEntry call.
        // The whole nested jar is held in one byte array.
        zisv.add(new ByteArrayInputStream(loadBytesFromStream(zis)));
      }	
    }

    if (zisv.isEmpty() && logger.isLogging(111))
    {
      logger.text(111, M_GJRASC, "No *.jar found in input stream.");
    }
		
    if (logger.isLogging(111))
    {
      logger.exit(111, M_GJRASC);
    }
		
    return zisv;
  }

  /**
   * Return a Map of InputStreams for all resource bundle files 
   * (*.properties files) within the war input stream.
   * @param  is the InputStream for the war/jar archive containing resource 
   * bundle files.
   * @return a Map of resource names ( e.g. NLSRESOURCE.properties ) 
   * and InputStreams of these resources.
   * The returned Map is empty if no resource bundles are found in the 
   * jar or war stream.
   * @throws IOException in case of problems reading the war/jar archive stream.
   */
  public HashMap getPropertiesResourceAsStreamCollectionFromWARStream(InputStream is) throws IOException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, M_GPRASCFWS, is);
    }
		
    if (logger.isLogging(111))
    {
      logger.text(111, M_GPRASCFWS, "Reading *{0} resources from WAR input stream", new Object[]{PROPERTY_FILE_EXTENSION});
    }
    
    ZipInputStream zis = new ZipInputStream(is);
    ZipEntry ze = null;
        
    final String PREFIX = "WEB-INF/classes/";
    final String LIBPREFIX = "WEB-INF/lib";
        
    HashMap propertyFiles = new HashMap();
		
    while ( (ze = zis.getNextEntry()) != null ) 
    {
      if (logger.isLogging(111))
      {
        logger.text(111, M_GPRASCFWS, "Entry {0} found in input stream.", new Object[]{ze.getName()} );
      }
      
      // Keys drop the WEB-INF/classes/ prefix. WEB-INF/classes/nls/A.properties is stored as
      // nls/A.properties, the same key the nested-jar reader gives to an entry nls/A.properties.
      if ( ze.getName().endsWith(PROPERTY_FILE_EXTENSION)
           &&
           ze.getName().startsWith(PREFIX) )
      {
        String name = ze.getName().substring(PREFIX.length());

        // The first occurrence of a key wins. A later entry with the same key, from the classes
        // directory or from a jar, is skipped.
        if ( propertyFiles.containsKey(name) )
        {
          if (logger.isLogging(111))
          {
            logger.text(111, M_GPRASCFWS, "property {0} already stored, skipping", new Object[]{name} );
          }
          
          continue;
        }
        
        if (logger.isLogging(111))
        {
          logger.text(111, M_GPRASCFWS, "Adding Resource Bundle entry {0} to array of byte input streams.", new Object[]{ze.getName()} );
        }	
        
        propertyFiles.put(name, new ByteArrayInputStream(loadBytesFromStream(zis)));
      }
      else if (  ze.getName().toLowerCase().endsWith( JAR_FILE_EXTENSION )
                 &&
                 ze.getName().startsWith( LIBPREFIX ) )
      {
        if ( logger.isLogging( 111 ) )
        {
          logger.text( 111, M_GPRASCFWS, "Searching for property-files in JAR-Entry {0}.", new Object[]{ze.getName()} );
        }
        // The nested jar is read directly from zis without buffering. The nested reader cannot get
        // past the end of the current outer entry, and closeEntry then skips whatever jar bytes it
        // left unread.
        getPropertiesResourceAsStreamCollectionFromJARStream(zis, propertyFiles);
        zis.closeEntry();        
      }
    }
    
    if ( propertyFiles.isEmpty() && logger.isLogging(111) )
    {
      logger.text(111, M_GJRASC, "No *.properties found in input stream.");
    }
		
    if (logger.isLogging(111))
    {
      logger.exit(111, M_GJRASC);
    }
    
    return propertyFiles;	
  }

  /** 
   * Get all property-files from the given jar input stream and put them into
   * the given map file-name->InputStream.
   * @param in InputStream for a jar archive. Must not be <code>null</code>.
   * @param propertyFiles Map into which all property files (name->InputStream)
   * are put. Must not be <code>null</code> and must allow <code>put()</code> 
   * of file names and InputStreams to the map.
   * @throws IOException in case of read/io problems with the given jar stream.
   */
  
  public void getPropertiesResourceAsStreamCollectionFromJARStream(InputStream in, Map propertyFiles) throws IOException
  {
    // create a stream to read entries from:
    ZipInputStream jarStream = new ZipInputStream(in);
    // Keys are full entry names inside the jar. The stream is never closed here, so an outer
    // archive stream passed in stays usable.
    ZipEntry jarEntry = null;
    
    // write all property file entries from the jar stream into the map propertyfiles:
    
    while ((jarEntry = jarStream.getNextEntry()) != null)
    {
      if (jarEntry.getName().endsWith(PROPERTY_FILE_EXTENSION))
      {
        // Keys already in the map take precedence over entries found in this jar.
        if (propertyFiles.containsKey(jarEntry.getName()))
        {
          if (logger.isLogging(111))
          {
            logger.text(111, M_GPRASCFJS, "property {0} already stored, skipping", new Object[]{jarEntry.getName()} );
          }
          
          continue;
        }
        
        if (logger.isLogging(111))
        {
          logger.text(111, M_GPRASCFJS, "Adding Resource Bundle entry {0} to array of byte input streams.", new Object[]{jarEntry.getName()} );
        }	

        // Put entry into map.        
        propertyFiles.put(jarEntry.getName(), new ByteArrayInputStream(loadBytesFromStream(jarStream)));        
      }
    }
  }
    
  /**
   * Return a HashMap of class names and byte arrays of the class file's content
   * for the given WAR stream.
   * @param  is The WAR archive stream.
   * @return HashMap of class names + class file contents. The class names are
   * names obtained from the physical classes within WEB-INF/classes. 
   * The HashMap is empty if no *.class files present.
   * @throws IOException In case of problems reading/interpreting the given
   * war archive stream.
   */
  public HashMap getClassResourceAsStreamMap(InputStream is) throws IOException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, M_GCRASM, is);
    }
		
    String fileName = ".class";
        
    if (logger.isLogging(111))
    {
      logger.text(111, M_GCRASM, "Reading *{0} resources from WAR input stream", new Object[]{fileName});
    }

    ZipInputStream zis = new ZipInputStream(is);
    ZipEntry ze = null;
        
    HashMap cism = new HashMap();
    int i = 0;
		
    while ( (ze = zis.getNextEntry()) != null ) 
    {
      if (logger.isLogging(111))
      {
        logger.text(111, M_GCRASM, "Entry {0} found in input stream.", new Object[]{ze.getName()} );
      }

      // The suffix test is case-sensitive.
      if (ze.getName().endsWith(fileName))
      {
        String name = "";
        
        if (ze.getName().startsWith("WEB-INF/classes/"))
        {
          // The class name is the path between the prefix and the first ".class", with slashes
          // turned into dots. WEB-INF/classes/com/x/A.class gives com.x.A.
          name = ze.getName().substring("WEB-INF/classes/".length(), 
                                        ze.getName().indexOf(".class")).replace('/', '.');
          if (logger.isLogging(111))
          {
            logger.text(111, M_GCRASM, "Adding CLASS entry {0} to array of byte input streams.", new Object[]{name} );	
          }	
          
          // Values are raw byte arrays, not streams. A later entry with the same class name
          // replaces the earlier bytes.
          cism.put(name, loadBytesFromStream(zis));
        }
        // classes located in a top-level classes/ directory
        else if (ze.getName().startsWith("classes/"))
        {
          // Same naming rule for a top-level classes/ directory: classes/a/B.class gives a.B.
          name = ze.getName().substring("classes/".length(), 
                                        ze.getName().indexOf(".class")).replace('/', '.');
          if (logger.isLogging(111))
          {
            logger.text(111, M_GCRASM, "Adding CLASS entry {0} to array of byte input streams.", new Object[]{name} );	
          }	
          
          cism.put(name, loadBytesFromStream(zis));
        }        
        else
        {
          if (logger.isLogging(111))
          {
            logger.text(111, M_GCRASM, "Package name of class {0} could not be determined - skipping it. Ensure the class is located in WEB-INF/classes directory.", new Object[]{ze.getName()} );  
          }	
        }
      }	
    }

    if (cism.isEmpty() && logger.isLogging(111))
    {
      logger.text(111, M_GCRASM, "No *{0} found in input stream.", new Object[]{fileName} );
    }
		
    if (logger.isLogging(111))
    {
      logger.exit(111, M_GCRASM);
    }
		
    return cism;
  }
	
  /**
   * Get Bytes representing the next entry in the given ZipInputStream.
   * The stream <i>is</i> remains open!
   * @param is InputStream to read out.
   * @return byte[] for the given InputStream.
   * @throws IOException In case of problems reading from the given stream.
   */
  private byte[] loadBytesFromStream(InputStream is) throws IOException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, M_LBFS, new Boolean (is != null));
    }
    byte[] buffer = new byte[1024];
    int length = 0;
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
    // read on a 1024-byte buffer blocks until at least one byte arrives or the data ends, so the
    // loop stops only at the end of the current entry. is is left open so the caller can go on to
    // the next entry.
    while( (length = is.read(buffer)) > 0)
    {
      baos.write(buffer, 0, length);
    }	

    baos.close();
		
    if (logger.isLogging(111))
    {
      logger.exit(111, M_LBFS);
    }
		
    return baos.toByteArray();
  } 
	
  /**
   * Write to diagnostic logger a full list of all entries within a jar file 
   * which end with the supplied string.  If ends is null, all entries found 
   * will be listed.
   * @param is InputStream containing a jar file.
   * @param ends String to search for.  May be null.
   */
  public void listJarStream(InputStream is) throws IOException
  {
    // A null suffix makes every entry match.
    listJarStream(is, null);		
  }
	
  public void listJarStream(InputStream is, String ends) throws IOException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, M_LJS, new Object[]{is, ends});
    }
        
    ZipInputStream zis = new ZipInputStream(is);
    ZipEntry ze = null;
        
    while ( (ze = zis.getNextEntry()) != null ) 
    {
      if (logger.isLogging(111))
      {
        logger.text(111, M_LJS, "Entry {0} found in input stream.", new Object[]{ze.getName()} );
      }
      // Nothing is returned; output goes only to the logger, and only when level 111 is enabled.
      if ( ( ends == null || ze.getName().endsWith(ends) ) && logger.isLogging(111) )
      {
        logger.text(111, M_LJS, "Entry {0} ends with {1}.", new Object[]{ze.getName(), ends} );
      }
    }
		
    if (logger.isLogging(111))
    {
      logger.exit(111, M_LJS);
    }

  }
  
  // Class lookup used to initialize the logger.
  static Class jarExtracterClass;

  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the method can be used in
   * the static logger initializer.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }	
	
}
