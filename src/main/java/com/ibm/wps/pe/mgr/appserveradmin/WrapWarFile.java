package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.ws.management.application.client.AppInstallHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * This class is responsible for all WAR file wrapping.
 */
public class WrapWarFile 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * This is the policy file's path inside the EAR. copyEarFile skips any existing entry with
     * this name, because ZipOutputStream throws ZipException when one name is written twice.
     */
    private static final String POLICY_FILE_ENTRY = "META-INF/was.policy";
    private static final String 
        M_WRAP="wrap",
        M_REPL_PF="replacePolicyFile",
        M_COPY_EAR="copyEarFile", 
        M_ADD_ENTRY="addEntry";
    
    /**
     * whether the temporary files created while wrapping are removed afterwards
     */
    private static final boolean DELETE_TEMP_FILES = Deployment.deleteTempFiles();
    
    
    private static final Logger logger = LogManager.getLogManager().getLogger(WrapWarFile.class.getName());

    /**
     * This creates an EAR file from a WAR file that contains the
     * context root of the deployment data. If the deployment data
     * holds a policy file, the META-INF/was.policy entry of the
     * created EAR file is replaced by it.
     * @param warFileName the WAR file to wrap
     * @param data the deployment data with context root and policy file
     * @return the name of the created EAR file
     */
    public static String wrap(String warFileName, AppServerDeploymentData data)
        throws WarWrapperException
    {
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.entry(112, M_WRAP, new Object[] { warFileName, data });
        }
        
        String              
            createdEarFile = null,
            logTimValue=null,
            contextRoot = data.getContextRoot();
        
        // When this is null, the EAR from createEarWrapper is returned unchanged.
        File policyFile = data.getPolicyFile();

        long lTimer=0;
        if(LogTimes.isLogging()) 
        {
            logTimValue = new StringBuffer("WrapWarFile.wrap(")
                      .append(warFileName).append(", ").append(contextRoot).append(")").toString();
            lTimer = LogTimes.logStartTime(logTimValue);
        }
        
        try 
        {
            // First we create the wrap ear file using the AppInstallHelper
            createdEarFile = AppInstallHelper.createEarWrapper(warFileName, null, contextRoot);
            
            // here we replace the policy file, if it was provided
            if(policyFile!=null)
            {
                // The wrapped EAR is rewritten into a second file carrying the new policy entry.
                // The first EAR is deleted only when the deployment service asks for temp files to
                // be deleted; otherwise both files stay on disk.
                String replacedWarFile = WrapWarFile.replacePolicyFile(new File(createdEarFile),policyFile);
                // delete the original ear file, it is replaced by the new one
                if(DELETE_TEMP_FILES)
                    WrapWarFile.deleteFile(createdEarFile);
                // From here on, the returned name points at the .p.ear copy.
                createdEarFile = replacedWarFile;
            }
            
            if (WrapWarFile.logger.isLogging(112))
            {
                WrapWarFile.logger.text(
                        102,
                    M_WRAP,
                    "Wrapped WAR {0} and Context Root {1} into an EAR file {2}.",
                    new Object[] { warFileName, contextRoot, createdEarFile });
            }
        }
        catch (AppDeploymentException ex) 
        {
            // Only AppDeploymentException from the wrapper is translated here. A
            // WarWrapperException from replacePolicyFile propagates unchanged.
            throw new WarWrapperException(
                AppServerAdminMessages.ASADMIN_WRAP_WAR_FILE_ERROR_2,
                new Object[] { warFileName, contextRoot },
                ex);
        }
        finally 
        {
            if(LogTimes.isLogging()) LogTimes.logDuration(logTimValue, lTimer);
        }
        
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.exit(112, M_WRAP, createdEarFile);
        }
        
        return createdEarFile;
    }
    
    
    /**
     * copies the content of the original input from filed earFile to the
     * ZipOutputStream. Only the policy file is left out.
     * @param inEarFile Input File that is created by the AppInstallHelper.createEarWrapper
     * @param zos output ZipOutputStream
     */ 
    private static void copyEarFile(
            final File inEarFile, 
            final ZipOutputStream zos)
                throws  WarWrapperException
    {
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.entry(112, M_COPY_EAR, inEarFile.getAbsolutePath(), zos);
        }

        try
        {
            //file to be replaced
            ZipFile zif = new ZipFile(inEarFile);
            try
            {
            // for adding contents from orignal ear file to the output
            ZipEntry tempEntry = null;
            // Entries are copied in the source file's order, and their ZipEntry objects are reused
            // for the output.
            Enumeration entries = zif.entries();
            while (entries.hasMoreElements())
            {
                tempEntry = (ZipEntry) entries.nextElement();
                // Skip the policy file
                if (tempEntry.getName().equals(POLICY_FILE_ENTRY))
                    continue;
                tempEntry.setCompressedSize(-1);
                InputStream entryStream = zif.getInputStream(tempEntry);
                try
                {
                    WrapWarFile.addEntry(zos, entryStream, tempEntry);
                }
                finally
                {
                    entryStream.close();
                }
            }
            }
            finally
            {
                zif.close();
            }
        }
        catch (Exception ex)
        {
            // The trace goes to System.err as well as into the wrapped exception, so the cause
            // still shows if the caller drops the exception.
            ex.printStackTrace(System.err);
            throw new WarWrapperException(
                    AppServerAdminMessages.ASADMIN_COPY_EAR_FILE_ERROR_1, 
                    new Object[] { inEarFile.getAbsolutePath() },
                    ex);
        }

        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.exit(112, M_COPY_EAR);
        }
        
    }

    /**
     * replaces the policy file content in an EAR to replace the autogenerated
     * wrap_war.ear file
     * @param inEarFile the original input file 
     * @param policyFile the file that contains the WAS policy permissions to be added
     * @throws WarWrapperException on any i/o error
     * @return the name of new output stream file
     */
    private static String replacePolicyFile(
            final File inEarFile,
            final File policyFile)
                throws WarWrapperException
    {
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.entry(112, M_REPL_PF, inEarFile.getAbsolutePath(), policyFile.getAbsolutePath());
        }
        
        // The last "_war.ear" is replaced by ".p.ear", else "_zip.ear", else ".ear". For example,
        // /tmp/app_war.ear becomes /tmp/app.p.ear. "_war.ear" is tried before ".ear" so that the
        // "_war" part is dropped too.
        final StringBuffer sb = new StringBuffer(inEarFile.getAbsolutePath());
        // create output name
        int iIndex = sb.lastIndexOf("_war.ear");
        int lenAdd = "_war.ear".length();
        if(iIndex<0)
        {
            iIndex = sb.lastIndexOf("_zip.ear");
            lenAdd = "_zip.ear".length();
        }
        if(iIndex<0)
        {
            iIndex = sb.lastIndexOf(".ear");
            lenAdd = ".ear".length();
        }
        if(iIndex>0)
        {
            sb.replace(iIndex, iIndex + lenAdd, ".p.ear");
        }

        final File outEarFile = new File(sb.toString());

        
        if (outEarFile.exists())
        {
            outEarFile.delete();
        }

        // create the output ear file
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(outEarFile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            
            // The copy skips the old policy entry, which leaves its name free for the entry
            // written next. The new policy file is therefore always the last entry.
            WrapWarFile.copyEarFile(inEarFile, zos);
          
            // add the policy file
            final ZipEntry entry = new ZipEntry(POLICY_FILE_ENTRY);
            final InputStream entryStream = new FileInputStream(policyFile);
            try
            {
                WrapWarFile.addEntry(zos, entryStream, entry);
            }
            finally
            {
                entryStream.close();
            }
            
            // Closing the stream writes the zip central directory, and without it the output
            // cannot be read as a zip file.
            zos.close();
        }
        catch (Exception ex)
        {
            if (fos != null)
            {
                try { fos.close(); } catch (IOException e) { }
            }
            outEarFile.delete();
            ex.printStackTrace(System.err);
            throw new WarWrapperException(
                    AppServerAdminMessages.ASADMIN_REPLACE_POLICY_FILE_ERROR_2, 
                    new Object[] { inEarFile.getAbsolutePath(), policyFile },
                    ex);
        }
       
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.exit(112, M_REPL_PF, outEarFile.getAbsolutePath());
        }
        
        // Returns the absolute path of the new EAR. The input EAR is left for the caller to
        // delete.
        return outEarFile.getAbsolutePath();
    }

    /**
      * Adds input stream to the Zip output stream
      *
      * @param ostream    ZipOutputStream
      * @param istream    InputStream
      * @param entry    ZipEntry
      */
     private static void addEntry(
             final ZipOutputStream ostream,
             final InputStream istream,
             final ZipEntry entry) 
                 throws  IOException, 
                         ZipException 
     {
        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.entry(112, M_ADD_ENTRY, new Object[] { ostream.toString(), istream.toString(), entry.getName() });
        }

         // Copies in 1024-byte chunks until read returns -1, so an empty stream gives an empty
         // entry. The caller owns istream and closes it.
         int bytesRead=-1;
         final byte[] data = new byte[1024];
         // putNextEntry closes any entry still open and throws ZipException for a name already
         // written to this stream.
         ostream.putNextEntry(entry);
         while ((bytesRead = istream.read(data)) != -1) {
             ostream.write(data, 0, bytesRead);
         }
         ostream.closeEntry();

        if (WrapWarFile.logger.isLogging(112))
        {
            WrapWarFile.logger.exit(112, M_ADD_ENTRY);
        }
     }


     /**
	  * method to delete a file
	  * @param filename the name of the file to be deleted
	  */
     private static void deleteFile(String filename)
     {
         // Null names and files that do not exist are skipped.
         if(filename!=null)
         {
             final File f = new File(filename);
             if(f.exists())
             {
                 f.delete();
             }
         }
     }
}
