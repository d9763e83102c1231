package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Utility class to remove entire directory trees.
 *
 */
public class Remover
{
   private static final String COPYRIGHT   = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
   private static final String M_RD        = "remove";
   private static final Logger logger      = LogManager.getLogManager().getLogger(Remover.class);

   /**
    * Deletes all the files and directories contained in a directory given by aPath, and then deletes
    * the directory itself. The deletion is made recursively.
    */
   public static void remove(String aPath) throws IOException
   {
       // A relative path is resolved against the working directory of the process.
       remove(new File(aPath));
   }

   /**
    * Deletes the file represented by aFile and if the file is a directory then this method deletes
    * all the files and directories contained in this directory and after all deletions the directory
    * itself. The deletion is made recursively. Failed deletions are ignored.
    */
   public static void remove(File aFile) throws IOException
   {
      // Anything that is not a plain file is treated as a directory. For a missing path, list
      // returns null and delete does nothing.
      if (aFile.isFile())
      {
         if (logger.isLogging(111))
         {
            logger.text(111, M_RD, "deleting file entry:   {0}", new Object[] {aFile.getAbsolutePath()});
         }
         // The boolean result of delete is ignored, so a file that cannot be removed is left
         // silently. No shown statement throws IOException.
         aFile.delete();
      }
      else
      {
         String[] theList = aFile.list();
         // list returns null when aFile is not a readable directory. It returns an empty array for
         // an empty directory.
         if (theList != null)
         {
            if (logger.isLogging(111))
            {
               logger.text(111, M_RD, "directory is not empty: {0}", new Object[] {aFile.getAbsolutePath()});
            }
            for (int i = 0; i < theList.length; i++)
            {
               // Children are removed before the directory, because delete fails on a non-empty
               // directory.
               remove((new File(aFile, theList[i])).getAbsolutePath());
            }
         }
         if (logger.isLogging(111))
         {
            logger.text(111, M_RD, "deleting directory:    {0}", new Object[] {aFile.getAbsolutePath()});
         }
         // The directory is deleted last and any failure is ignored. A child that failed to delete
         // keeps it in place.
         aFile.delete();
      }
   }
}
