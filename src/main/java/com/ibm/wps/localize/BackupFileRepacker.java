/*
 * Builds a zip archive from a directory holding up to three folders: META-INF, an absolute-prefix
 * folder and a relative-prefix folder. repack validates the settings, opens the target as a
 * ZipOutputStream and hands each of those folders to recurseDirectory with a different entry-name
 * prefix; recurseDirectory walks the tree, decodes escaped file names and copies file bytes into
 * entries. The setters must be called before repack, since the coder and prefixes are read only
 * there. main runs it with default settings and maps the outcome to an exit code.
 */
package com.ibm.wps.localize;

import java.io.File;

public class BackupFileRepacker
{
   File m_targetFile;
   File m_sourceDir;
   String m_prefixAbsolute;
   String m_prefixRelative;
   String m_escape;
   String m_encodeChars;
   /**
    * Copy buffer reused by every file copy in recurseDirectory, across all levels of recursion.
    */
   byte[] m_buffer;
   /**
    * When true, directories get their own entries ending in "/", and META-INF itself gets one;
    * when false only files become entries.
    */
   boolean m_includeDirectories;
   
   public BackupFileRepacker(File sourceDir, File targetFile)
   {
      m_sourceDir = sourceDir;
      m_targetFile = targetFile;
      
      // Conventions
      m_prefixAbsolute = "abs";
      m_prefixRelative = "rel";
      
      m_buffer = new byte[20000];
      
      m_includeDirectories = false;
   }
   
   public void setAbsolutePrefix(String prefix)
   {
      m_prefixAbsolute = prefix;
   }
   
   public void setRelativePrefix(String prefix)
   {
      m_prefixRelative = prefix;
   }
   
   public void setIncludeDirectoryEntries(boolean setting)
   {
      m_includeDirectories = setting;
   }
   
   public void setEscapeChar(String escape)
   {
      m_escape = escape;
   }
   
   public void setNeedEncode(String encodeChars)
   {
      m_encodeChars = encodeChars;
   }
   
   /**
    * Returns false after printing a message when the target is an existing directory, the source
    * is not an existing directory or the escape is not exactly one character; a null source or
    * target returns false without a message. An IOException during packing is held until the
    * stream is closed and then rethrown, while any other Throwable is printed and turns into
    * false.
    */
   public boolean repack() throws java.io.IOException
   {
      java.io.IOException ioe = null;
      boolean success = false;
      
      // Do quick and obvious error checking in main line
      if ((m_sourceDir != null) && (m_targetFile != null))
      {
         // Verify input and output file
         if (m_targetFile.exists() && m_targetFile.isDirectory())
         {
            System.err.println("Error: BackupFileRepacker: " 
               + m_targetFile.getAbsolutePath() 
               + " must not be an existing directory");
         }
         else if (!m_sourceDir.exists() || !m_sourceDir.isDirectory())
         {
            System.err.println("Error: BackupFileRepacker: " 
               + m_sourceDir.getAbsolutePath() 
               + " must exist and be a directory");
         }
         else if (m_escape != null && m_escape.length() != 1)
         {
            System.err.println("Error: BackupFileUnpacker: escapeChar if specified must be a single character in length");
         }
         else
         {
            java.util.zip.ZipOutputStream zout = null;
          
            try
            {
              boolean ok = true;
              BackupFileCharEncoderDecoder charCoder = null;
              
              // Names are decoded only when a non-empty encode list is set; the escape was checked
              // above to be one character, otherwise the coder's default escape is used. A list
              // longer than 16 characters makes the coder constructor throw, which lands in the
              // Throwable branch below.
              if ((m_encodeChars != null) && (m_encodeChars.length() > 0))
              {
                if (m_escape != null)
                  charCoder = new BackupFileCharEncoderDecoder(m_escape.charAt(0), m_encodeChars);
                else
                  charCoder = new BackupFileCharEncoderDecoder(m_encodeChars);
              }
              
              byte [] tempBuffer = new byte[100*1000];
            
              String baseDirPath = m_sourceDir.getAbsolutePath() 
                                         + java.io.File.separator;
               
              File baseDir = new File(baseDirPath);
            
              // Open target file as output .jar file (zip output stream)
              zout = new java.util.zip.ZipOutputStream(
                           new java.io.FileOutputStream(m_targetFile));
            
              // Enumerate components of source File
              String [] files = baseDir.list();
                            
              // Only these three top-level names are packed; every other file or folder directly
              // in the source directory is left out of the archive.
              for (int i = 0; i < files.length; i++)
              {
                if (files[i].equals("META-INF"))
                {
                  if (m_includeDirectories)
                  {
                    java.util.zip.ZipEntry zentry = new java.util.zip.ZipEntry(files[i] + "/");
                    zout.putNextEntry(zentry);
                  }
                  
                  File metaInfDir = new File(baseDirPath + java.io.File.separator + files[i]);
                  recurseDirectory(metaInfDir, files[i] + "/", zout, charCoder);
                }
                else if (files[i].equals(m_prefixAbsolute))
                {
                  // Contents of the absolute directory go to the archive root
                  File absDir = new File(baseDirPath + java.io.File.separator + files[i]);
                  // Entries from the absolute folder start with "/", so abs/opt/x.cfg becomes
                  // entry /opt/x.cfg, the form the unpacker maps back into the absolute folder.
                  recurseDirectory(absDir, "/", zout, charCoder);
                }
                else if (files[i].equals(m_prefixRelative))
                {
                  File relDir = new File(baseDirPath + java.io.File.separator + files[i]);
                  // Relative folder contents get no prefix, so rel/a/b.txt becomes entry a/b.txt.
                  recurseDirectory(relDir, "", zout, charCoder);
                }
              }
            
              // Finished: Close .jar file
              zout.close();
              
              success = true;
            }
            catch (Throwable t)
            {
              if (t instanceof java.io.IOException)
              {
                ioe = (java.io.IOException)t;
              }
              else
              {
                // Something really bad happened
                t.printStackTrace();
              }
              success = false;
            }
            finally
            {
              // Closing here covers the failure paths; on success the stream was already closed
              // above.
              if (zout != null)
              {
                try
                {
                  zout.close();
                }
                catch (java.io.IOException e)
                {
                }
              }
            }
         }
      }
      
      if (ioe != null)
        throw ioe;

      return success;
   }

   /**
    * Adds every file under baseDir as an entry named baseDirPath plus its decoded relative path
    * with "/" separators, recursing into subfolders with the extended prefix. Returns true when
    * baseDir has at least one child and false when it is empty; repack ignores the result. If
    * list() gives null, the resulting NullPointerException reaches repack's Throwable branch.
    */
   public boolean recurseDirectory(File baseDir,
                               String baseDirPath, 
                               java.util.zip.ZipOutputStream out, 
                               BackupFileCharEncoderDecoder charCoder) throws java.io.IOException
   {
      boolean success = false;

      // Enumerate components of baseDir
      String [] files = baseDir.list();
           
      for (int i = 0; i < files.length; i++)
      {
        String fileName = files[i];
        // The File is built from the name as stored on disk, before decoding; only the entry name
        // uses the decoded form.
        java.io.File file = new File(baseDir.getAbsolutePath() + java.io.File.separator + fileName);
        
        // Decode file name before putting into zip file
        if (charCoder != null)
          fileName = charCoder.decode(fileName);
        
        // Add files as entries and recurse into directories
        if (!file.isDirectory())
        {
          String filePath = baseDirPath + fileName;
          java.util.zip.ZipEntry zentry2 = new java.util.zip.ZipEntry(filePath);
          out.putNextEntry(zentry2);
          
          // Read the file in etc
          java.io.BufferedInputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(file));
          try
          {
            int count;    
            // Copies in chunks of the shared buffer until read returns -1; a zero-length read
            // writes nothing.
            while ((count = in.read(m_buffer, 0, m_buffer.length)) >= 0)
            {
              if (count > 0)
                out.write(m_buffer, 0, count);
            }
          }
          finally
          {
            in.close();
          }
        }
        else
        {
          String dirPath = baseDirPath + fileName + "/";
          if (m_includeDirectories)
          {
             java.util.zip.ZipEntry zentry2 = new java.util.zip.ZipEntry(dirPath);
             out.putNextEntry(zentry2);
          }
          // Children are named under dirPath whether or not a directory entry was written for it.
          recurseDirectory(file, dirPath, out, charCoder);
        }
        
        success = true;
      }
      
      return success;
   }     

   /**
    * Expects the source directory and the target archive path; with any other argument count only
    * the usage text is printed.
    */
   public static void main(String[] args)
   {
      int rc = -1;
      
      // Take two parms
      // 1 source directory
      // 2 target .jar file
      if (args.length != 2)
        System.err.println("Usage: java com.ibm.wps.localize.BackupFileRepacker source_jar_file target_directory"); 
      else
      {
        // Build source dir object, verify
        File sourceDir = new File(args[0]);
        
        if (!sourceDir.exists() || !sourceDir.canRead() || 
            !sourceDir.isDirectory())
          System.err.println("Error: Cannot read source file: " + args[0]);
        else
        {
           // Build target file object, check/verify
           File targetFile = new File(args[1]);
           if (targetFile.exists() && targetFile.isDirectory())
             System.err.println("Error: args[1] must exist and be a directory");
           else
           {
              long l1 = System.currentTimeMillis();

              // Construct repacker
              BackupFileRepacker packer = new BackupFileRepacker(sourceDir,targetFile);

              try
              {
                boolean result = packer.repack();

                if (result)
                {
                  rc = 0;

                  long l2 = System.currentTimeMillis();
                  // Whole elapsed seconds plus one, so 2500 ms gives 2 + 1 = 3.
                  long secs = (l2-l1) / 1000l + 1;
                  System.out.println("Repacking took " + secs + " seconds");
                }
                else
                {
                   rc = 1;
                }
              }
              catch(Throwable t)
              {
                t.printStackTrace();
              }
           }
        }
      }
      
      // Exit code is 0 on success, 1 when repack returns false, and -1 for bad arguments or an
      // exception.
      System.exit(rc);
   }
}
