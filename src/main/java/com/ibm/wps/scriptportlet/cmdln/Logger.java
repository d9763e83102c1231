/*
 * Writes timestamped log entries, each followed by a blank line, either to sp-cmdln.log in a given
 * directory or to standard error. A single instance lives in a static field: configLogger builds
 * it and getLogger returns it, so configLogger must run before any other class calls getLogger.
 * The file stream is opened at construction and released by close. Helper methods format
 * MessageFormat patterns and dump the configuration, Java runtime properties and archive listings.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

 public class Logger 
 {
   public static final String NL = System.getProperty("line.separator");
   private static Logger cachedLogger;
   
   private static final String LOG_FILE = "sp-cmdln.log";
   /**
    * Produces the local-time prefix, ending in " -- ", written before every message.
    */
   private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss -- ");
     
   private FileOutputStream fos;
   private File logFile;
   
   private PrintStream ps;
   
   /**
    * Configures the shared logger object for further use.  The log file is created in the given
    * directory if it exists; otherwise messages go to standard error.
    * 
    * @param logFileParentDirectory
    */
   public static void configLogger(final File logFileParentDirectory )
   {
      cachedLogger = new Logger(logFileParentDirectory);
   }
   
   public static Logger getLogger()
   {
     return cachedLogger;
   }

   /**
    * These static overloads write to any stream; the constructor uses them to report problems on
    * standard error before the instance stream is ready.
    */
   public static void log(final PrintStream ps, final String message)
   {
     ps.print(sdf.format(new Date()));
     ps.println(message);
     ps.println();
   }
   
   public static void log(final PrintStream ps, final String message, Exception ex)
   {
     log(ps, message);
     ex.printStackTrace(ps);
     ps.println();
     ps.println();
   }
   
   protected Logger(final File logFileParentDirectory ) 
   {
       // Configure the logging settings.
     try
     {
       JSONObject pluginConfig = ConfigUtilities.getConfig();

       // When false, each run truncates the existing log file; when true, output from earlier runs
       // is kept.
       boolean appendToLogFile = ConfigUtilities.getBoolean(pluginConfig, "appendToLogFile", false);  // Appends if true, otherwise overwrites.

       // Charset used to write the log file.
       String dftSourceCharset = ConfigUtilities.getString(pluginConfig, "defaultLogFileCharset", "UTF-8");
       
       // The directory is never created here. When it is missing, output goes to standard error
       // and logFile stays null, so getLogPath returns the stderr warning text.
       if (logFileParentDirectory.exists())
       {
         logFile = new File(logFileParentDirectory, LOG_FILE);
         fos = new FileOutputStream(logFile, appendToLogFile);
         // With autoflush on, each println reaches the file at once, encoded with the configured
         // charset. An unsupported charset name throws UnsupportedEncodingException, an
         // IOException, which sends output to standard error instead.
         ps = new PrintStream(fos, true, dftSourceCharset);
         }
       else
       {
         ps = System.err;
         
         log(System.err, Messages.getString("Logger.4"));
       }
     } catch (IOException ex) {
       ps = System.err;
       log(System.err, CommandLineMessages.ERROR_CMDLN_LOG_INIT_FAILED_0.formatMessage(), ex);
    }
   }
    
   /**
    * Call this once logging is finished; log calls made afterwards write to a closed stream.
    */
   public void close() 
   {
     Utilities.safeDispose(ps);
     Utilities.safeDispose(fos);
   }
    
   public String getLogPath() throws IOException 
   {
     return (logFile != null) ? logFile.getCanonicalPath() : CommandLineMessages.WARN_CMDLN_LOG_STDERR_0.formatMessage();
   }
    
   public void log(final String message) 
   {
       ps.print(sdf.format(new Date()));
       ps.println(message);
       ps.println();
   }
  
   public void log(final String message, final Throwable th) 
   {
       log(message);
       th.printStackTrace(ps);
       ps.println();
       ps.println();
   }
   
   /**
    * The pattern uses MessageFormat syntax: {0}, {1} and so on are replaced by the arguments, and
    * a single quote must be doubled to appear literally.
    */
   public void logf(final String pattern, final Object... embeddedObjs)
   {
     log(MessageFormat.format(pattern, embeddedObjs));
   }
   
   public void logConfig()
   {
     JSONObject pluginConfig = ConfigUtilities.getConfig();
     
     logf(Messages.getString("Logger.10"), ConfigUtilities.toString(pluginConfig));
   }
   
   /**
    * Builds one tab-indented "key = value" line per property after a leading newline; a property
    * that is not set shows as null.
    */
   public void logJavaEnv()
   {
     StringBuilder sb = new StringBuilder(NL);
     String[] propKeys = { "java.home", "java.vendor", "java.version" };
     
     for (String key : propKeys)
     {
       sb.append(NL);
       sb.append("\t").append(key).append(" = ").append(System.getProperty(key));
     }
     
     logf(Messages.getString("Logger.16"), sb.toString());
   }
   
   
   /**
    * Expects a map of entry name to size, such as the body the pull command receives. Copying it
    * into a TreeMap sorts the names, so the listing is alphabetical, and the sizes are summed into
    * the total.
    */
   public void logZipInfo(JSONObject zip) throws ZipException, IOException
   {
     // Log the archive contents.
     String list = "";
     long size = 0;
     int numOfEntries = 0;
     
     try
     {
       // A value that is not a Long ends the loop with an exception, which is caught below. The
       // counts gathered so far are still logged, but the listing is left empty.
       Set<Map.Entry<String, Long>> zipSet = new TreeMap<String, Long>(zip).entrySet();
       StringBuilder listBld = new StringBuilder();
       
       // Zip Element
       Iterator<Map.Entry<String, Long>> setIter = zipSet.iterator();
       String formatMsg = Messages.getString("Logger.0");
       Map.Entry<String, Long> entry;
       while (setIter.hasNext()) 
       {
         entry = setIter.next();
         listBld.append(NL).append("\t").append(MessageFormat.format(formatMsg, entry.getKey(), entry.getValue()));
         ++numOfEntries;
         size += entry.getValue();
       }
       list = listBld.toString();
     }
     catch (Exception ex)
     {
       log(CommandLineMessages.ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0.formatMessage());
     }
     
     logf(Messages.getString("Logger.22"), size, numOfEntries, NL+list);
   }
   
   /**
    * Reads the entry names from the file on disk. If the file is not a valid zip, the entry count
    * becomes a message string and the listing is empty, but the path and byte length are still
    * logged. Other I/O failures propagate to the caller.
    */
   public void logZipInfo(File zipFile) throws ZipException, IOException
   {
     // Log the archive contents as best possible.
     Object numOfEntries = null;
     String list = null;
     // try-with-resources closes the ZipFile even when listing the entries fails.
     try (ZipFile zf = new ZipFile(zipFile))
     {
       Enumeration<?> entries = zf.entries();
       StringBuilder listBld = new StringBuilder();

       while (entries.hasMoreElements())
       {
         listBld.append(NL).append("\t").append(entries.nextElement());
       }
       numOfEntries = Integer.valueOf(zf.size());
       list = listBld.toString();
     }
     catch (ZipException ex)
     {
       numOfEntries = Messages.getString("Logger.24");
       list = "";
     }

     logf(Messages.getString("Logger.26"), NL+NL+"\t"+zipFile.getCanonicalPath()+NL+"\t", zipFile.length(), numOfEntries, NL+list);
   }  
 }
