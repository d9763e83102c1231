package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.FileHandler;
import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.LogUtil;
import com.ibm.logging.NestedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkManagerFactory;
import com.ibm.wps.util.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

/**
 * Log handler that starts a new file at fixed clock boundaries. On close it renames the finished
 * file to the backup name. $CREATE_TIME, $CLOSE_TIME and $APPSERVER_NAME in that name are filled
 * in at the time of the rename.
 */
public class SiteAnalyzerFileHandler extends FileHandler
{
	private static final String COPYRIGHT                          = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String KEY_MIN_PERIOD = "minutesPerLogFile";
	public static final String KEY_HOURS_PERIOD = "hoursPerLogFile";
	public static final String KEY_DAYS_PERIOD = "daysPerLogFile";
	public static final String KEY_BACKUP_FILE_NAME = "backupFileName";
	
	public static final String TOKEN_CREATE_TIME = "$CREATE_TIME";
	public static final String TOKEN_CLOSE_TIME = "$CLOSE_TIME";
	public static final String TOKEN_APPSERVER_NAME = "$APPSERVER_NAME";
	
	private Changer changer;
	private transient Formatter dateFormatter;
	
	/**
	 * Alarm listener that marks when a file change is due. lastChanged and beforeLastChanged
	 * supply the close and create times used in file names.
	 */
	private class Changer implements AlarmListener {
		/**
		 * Starts true so the first writeRecord opens a file before anything is written.
		 */
		volatile boolean changed = true;
		long
			lastChanged = System.currentTimeMillis(), // the last time a file change was triggered
			beforeLastChanged = lastChanged;
		private int iPeriodUnit;
		private int iPeriodUnits;
		
		public Changer( int iPeriodUnit, int iPeriodUnits) {
			this.iPeriodUnit = iPeriodUnit;
			this.iPeriodUnits = iPeriodUnits;
		}
		
		/**
		 * Moves the last change time into beforeLastChanged, so the file opened next takes it as
		 * its $CREATE_TIME.
		 */
		public void reset() {
			synchronized (this) {
				beforeLastChanged = lastChanged;
				if (log.isLogging(112)) {
		        	log.text( 112, "Changer.reset()", "last change was at " + lastChanged + " ms");
		        }
				changed = false;
			}
		}

		public boolean hasChanged() {
			return changed;
		}
		
		public int getPeriodUnit( ) {
			return iPeriodUnit;
		}
		
		public int getPeriodUnits( ) {
			return iPeriodUnits;
		}
		
		public synchronized long beforeLastChanged( ) {
			return beforeLastChanged;
		}
		
		public synchronized long lastChanged( ) {
			return lastChanged;
		}
		
		/**
		 * Used when the device is closed without an alarm. $CLOSE_TIME then becomes the actual
		 * close time, and the next write reopens a file.
		 */
		public void doChangeNow( ) {
			synchronized( this ) {
				changed = true;
				lastChanged = System.currentTimeMillis();
			}
		}
		
		/**
		 * The alarm is re-armed before the flag is set, so the schedule keeps running whether or
		 * not anything is written.
		 */
		public void fired(Alarm alarm) {
			if (alarm.getContext() != this) {
				// was someone else's alarm
				return;
			}
			// was one of our's -> do the job
			
			// re-set alarm
			alarm.reset(calculateNextPeriod());
			
			synchronized (this) {
				changed = true;
				lastChanged = System.currentTimeMillis();
			}
		}
		
		/**
		 * 
		 * Calculates the time in milliseconds until the next scheduled 
		 * set new file name should occur. Based on the iPeriodUnit passed
		 * 
		 * @return <code>int</code> containing milliseconds until next alarm.
		 */
	    public int calculateNextPeriod() {
	        Calendar calendar = Calendar.getInstance();
	        Date now = new Date();
	        calendar.setTime(now);
	        // Truncating to the boundary makes changes line up with the clock. Example: at
	        // 10:17:42.500 with 5 minutes, the next change is 10:22:00, 257500 ms away. With 1
	        // hour it is 11:00:00, 2537500 ms away.
	        calendar.set( Calendar.MILLISECOND, 0);
	        calendar.set( Calendar.SECOND, 0);
	        if( iPeriodUnit == Calendar.MINUTE) {
	        	calendar.add(Calendar.MINUTE, iPeriodUnits);
	        } else {
	        	calendar.set( Calendar.MINUTE, 0);
	        	if( iPeriodUnit == Calendar.HOUR_OF_DAY) {
	        		calendar.add( Calendar.HOUR_OF_DAY, iPeriodUnits);
	        	} else {
	        		calendar.set( Calendar.HOUR_OF_DAY, 0);
	        		if( iPeriodUnit == Calendar.DAY_OF_MONTH) {
	        			calendar.add( Calendar.DAY_OF_MONTH, iPeriodUnits);
	        		}
	        	}
	        }
	        Date next = calendar.getTime();
	        // The int result holds at most about 24.8 days of milliseconds.
	        return (int)(next.getTime() - now.getTime());
	    }
	}
	
	public SiteAnalyzerFileHandler() {
		super();
	}

	public SiteAnalyzerFileHandler(String key) {
	    super(key);    
	}
	
	public SiteAnalyzerFileHandler(String key, String descr) {
	    super(key, descr);    
	}
	
	public SiteAnalyzerFileHandler(String key, String descr, String fileProp) {
	    super(key, descr, fileProp);    
	}
	
	public SiteAnalyzerFileHandler(String key, String descr, String fileProp, String bufProp) {
	    super(key, descr, fileProp, bufProp);    
	}
	
	/**
	 * dateFormatter is transient, so it is recreated here when it is missing.
	 */
	public void init()
	{
		super.init();
		if (dateFormatter == null) {
			dateFormatter = new Formatter();
		}
	}
	
  /**
   * Writes back only the period key that matches the changer's unit, so setConfig reads the same
   * period.
   */
  public Properties getConfig()
  {
    Properties props = super.getConfig();
    props.put("dateFormat", getDateFormat().toPattern());
    props.put("fileName", getFileName());
    props.put( KEY_BACKUP_FILE_NAME, getBackupFileName( ));
    if (changer != null) {
    	int iPeriodUnit = changer.getPeriodUnit( );
    	int iPeriodUnits = changer.getPeriodUnits( );
    	if (iPeriodUnit == Calendar.MINUTE) {
    		props.put( KEY_MIN_PERIOD, Integer.toString( iPeriodUnits));
    	}
    	else if (iPeriodUnit == Calendar.HOUR_OF_DAY) {
    		props.put( KEY_HOURS_PERIOD, Integer.toString( iPeriodUnits));
    	}
    	else if (iPeriodUnit == Calendar.DAY_OF_MONTH) {
    		props.put( KEY_DAYS_PERIOD, Integer.toString( iPeriodUnits));
    	}
    }
    return props;
  }

  public void setConfig(Properties props)
  {
    super.setConfig(props);
    if (props.getProperty("dateFormat")!= null) {
    	setDateFormat( props.getProperty("dateFormat"));
    }
    if (props.getProperty("fileName")!= null) {
      	setFileName( props.getProperty("fileName"));
    }
    // The default backup name is the file name with "_$CREATE_TIME" before the last dot. "sa.log"
    // becomes "sa_$CREATE_TIME.log", and "a.b.txt" becomes "a.b_$CREATE_TIME.txt". This relies on
    // fileName being applied above first.
    if (props.getProperty(KEY_BACKUP_FILE_NAME)!= null) {
      	setBackupFileName( props.getProperty( KEY_BACKUP_FILE_NAME));
    } else {
    	// make a default out of the configured file name

    	String filename = getFileName();
    	int iLastDot = filename.lastIndexOf('.');
    	String baseName = null, extension = null;
    	if (iLastDot == -1) {
    		baseName = filename;
    	} else {
    		baseName = filename.substring( 0, iLastDot);
    		extension = filename.substring( iLastDot);
    	}
    	if (log.isLogging(112)) {
    		log.text( 112, "setConfig()",
    				"baseName is " + baseName + ", fileExt is " + extension);
    	}
    	// in any case, add the date
    	StringBuffer backupName = new StringBuffer();
    	backupName.append( baseName).append( "_").append( TOKEN_CREATE_TIME);
    	if (extension != null)
    		backupName.append( extension);
    	setBackupFileName( backupName.toString( ));
    }
    // is there a period defined in the configuration file?
    int iPeriodUnit = 0;
    int iPeriodUnits = 0;
    // Only one period is used. Minutes win over hours, and hours over days. A non-numeric value
    // throws NumberFormatException.
    if (props.getProperty( KEY_MIN_PERIOD) != null) {
    	iPeriodUnit = Calendar.MINUTE;
    	iPeriodUnits = Integer.parseInt( props.getProperty( KEY_MIN_PERIOD));
    } else if (props.getProperty( KEY_HOURS_PERIOD) != null) {
    	iPeriodUnit = Calendar.HOUR_OF_DAY;
    	iPeriodUnits = Integer.parseInt( props.getProperty( KEY_HOURS_PERIOD));
    } else if (props.getProperty( KEY_DAYS_PERIOD) != null) {
    	iPeriodUnit = Calendar.DAY_OF_MONTH;
    	iPeriodUnits = Integer.parseInt( props.getProperty( KEY_DAYS_PERIOD));
    }
    // A period of 0, or no period key, schedules no alarm, so the file is never rotated.
    if (iPeriodUnits != 0) {
    	startChanger( iPeriodUnit, iPeriodUnits);
    } else {
    	changer = new Changer( iPeriodUnit, iPeriodUnits);
    }
  }
  
  public void setApServerName( String appServerName)
  {
  	// Null leaves $APPSERVER_NAME unreplaced in file names.
  	if (log.isLogging(112)) {
     	log.text(112, "setAppServerName()", "appServerName is " + appServerName);
    }
  	this.appServerName = appServerName;
  }
  
  public void setBackupFileName( String backupFileName) {
  	this.backupFileName = backupFileName;
  }
  public String getBackupFileName( ) {
  	return backupFileName;
  }

  public void setFileName(String fName)
  {
      super.setFileName(fName);         
  }
  
  public SimpleDateFormat getDateFormat()
  {
  	return dateFormatter.getDateFormat();
  }
  
  public void setDateFormat(SimpleDateFormat dateFormat)
  {
    if (dateFormat != null)
    {
    	dateFormatter.setDateFormat(dateFormat);
    }
  }

  public void setDateFormat(String dateFormat)
  {
    if (dateFormat != null)
    {
  		dateFormatter.setDateFormat(dateFormat);
    }
  }
  
	/**
   * open the output device
   *
   * @exception NestedException
   *     wrapping a possible exception 
   */
  public void openDevice() throws NestedException
  {	
  	// Held under deviceLock so that opening a file and rotating in writeRecord do not interleave.
  	synchronized( deviceLock) {
	    if (log.isLogging(112))
	    {
	      log.text(112, "openDevice()", "orgFileName is " + orgFileName);
	    }
	    // reset the file name to the originally configured one
	    setFileName(orgFileName);
	    if (log.isLogging(112))
	    {
	      log.text(112, "openDevice()", "fileName is now " + getFileName());
	    }
	    
	    if (log.isLogging(112))
	    {
	      log.text(112, "openDevice()", "resetting changer");
	    }
	    String createFileName = null;
	    // Must come before prepareFile so that $CREATE_TIME resolves to the change that opened
	    // this file.
	    changer.reset();
	    createFileName = prepareFile( getFileName());
	    if (log.isLogging(112))
	    {
	      log.text(112, "openDevice()", "createFileName = " + createFileName);
	    }
	    try
	    {
	      if (log.isLogging(112))
	      {
	        log.text(112, "openDevice()", "create directory for file " + createFileName + " if it does not exist");
	      }
	      
	      // try to create the directory
	      LogUtil.makePath(createFileName);  
	      
	      if (log.isLogging(112))
	      {
	        log.text(112, "openDevice()", "create file " + createFileName);
	      }
	      
	      // Remembered so closeDevice renames the file actually opened, not the configured name.
	      lastFileName = createFileName;
	      // Append mode: if the resolved name already exists, the file is extended, not truncated.
	      FileOutputStream fileStream =
	        new FileOutputStream(createFileName, true);
	  
	      OutputStreamWriter outWriter;
	      
	      if(getEncoding() == null)
	      {
	        outWriter = new OutputStreamWriter(fileStream);
	      } else {
	        try {
	          outWriter = new OutputStreamWriter(fileStream, getEncoding());
	        } catch (UnsupportedEncodingException uee) {
	          fileStream.close();
	          throw uee;
	        }
	      }
	  
	      // Autoflush is on, so each println reaches the file without an explicit flush.
	      pWriter = new PrintWriter (new BufferedWriter( outWriter), true );	
	  
	      deviceOpen = true;
	    }
	    catch (Exception e)
	    {
	     if (log.isLogging(100))
	     {
	       log.text(100, "openDevice()", "caught Exception " + e);
	     }
         String eStr = LogUtil.msgs.getMessage("ERR_OPEN_FILE", createFileName);
         throw new NestedException(eStr, e);    
	    }
  	}
  }
  
	/**
	 * close the associated device.
	 * 
	 */
	public void closeDevice()
	{
	  if (log.isLogging(112))
	  {
	    log.entry(112,"closeDevice()");
	  }
	
  	super.closeDevice();
	  if (log.isLogging(112))
	  {
	    log.text(112, "closeDevice()", "called super, device should be closed");
	  } 
	     // Renaming needs both a backup name and a file that was opened.
	     if (getBackupFileName( ) != null && lastFileName != null) {
	    // if the change time has not been set stop and change the log file name
    	if (changer.hasChanged() == false)
    	{
    	     // Sets the close time for $CLOSE_TIME and forces a reopen on the next write.
    	     changer.doChangeNow( );
    	} 
    	String newFileName = prepareFile( getBackupFileName( ));
    	// rename the file
	    if (log.isLogging(112))
	    {
	      log.text(112, "closeDevice()", "renaming " + lastFileName + " to " + newFileName);
	    }
	    File f1 = new File( lastFileName);
	    LogUtil.makePath( newFileName);
	    // The result is only logged. If the rename fails, the file keeps its open-time name.
	    boolean bResult = f1.renameTo( new File( newFileName));
	    if (log.isLogging(112))
	    {
	    	if (bResult) {
	    		log.text(112, "closeDevice()", "successfully renamed");
	    	} else {
	    		log.text(112, "closeDevice()", "renaming failed");
	    	}
	    } 
	  }
    }
	
    /**
     * Switches to a new log file when the changer has fired, then writes the record.
     *
     * @param record the record to write
     * @exception NestedException   
     *
     */
    protected void writeRecord(ILogRecord record)
            throws NestedException
    {
        // Checking for a change and reopening happen atomically, so only one thread rotates the
        // file.
        synchronized( deviceLock)
        {
        	// is it time to change log file name?
    		if (changer.hasChanged())
    		{
    		  // currently the device is open so close it before opening a new file
    		  if( deviceOpen)
    		  {
    		    closeDevice();
    		  }
    		  
    		  // open new file
    		  openDevice();
    		}
    	}
        // The record itself is written outside deviceLock.
        super.writeRecord(record);
    }
    
	private String backupFileName = null;
	private String appServerName = null;
	private String lastFileName = null;

	private void startChanger( int iPeriodUnit, int iPeriodUnits) {
		changer = new Changer( iPeriodUnit, iPeriodUnits);
		// The changer is both listener and alarm context; fired relies on that to ignore other
		// alarms.
		WorkManagerFactory.getWorkManager().create(changer, changer, changer.calculateNextPeriod());
	}

  private String replaceTokens( String fileName) {
  	// replace $CREATE_TIME
  	String removedCreateTimeFile = null;
  	// A null name gives null.
  	if (fileName != null) {
	  	if (log.isLogging(112)) {
	  		log.text ( 112, "replaceTokens()", "replace " + TOKEN_CREATE_TIME + " in " + fileName + " with " + dateFormatter.getDate(changer.beforeLastChanged()));
	  	}
	 	// $CREATE_TIME uses beforeLastChanged and $CLOSE_TIME uses lastChanged, both formatted
	 	// with dateFormatter.
	 	removedCreateTimeFile = StringUtils.replace( fileName, TOKEN_CREATE_TIME, dateFormatter.getDate(changer.beforeLastChanged()));
	  	// replace $CLOSE_TIME
	  	if (log.isLogging(112)) {
	  		log.text ( 112, "replaceTokens()", "replace " + TOKEN_CLOSE_TIME + " in " + removedCreateTimeFile + " with " + dateFormatter.getDate(changer.lastChanged()));
	  	}
	  	removedCreateTimeFile = StringUtils.replace( removedCreateTimeFile, TOKEN_CLOSE_TIME, dateFormatter.getDate(changer.lastChanged()));
	  	// replace $APPSERVER_NAME
	  	if (log.isLogging(112)) {
	  		log.text ( 112, "replaceTokens()", "replace " + TOKEN_APPSERVER_NAME + " in " + removedCreateTimeFile + " with " + appServerName);
	  	}
	  	// With no server name, the token stays literally in the name.
	  	if (appServerName != null) {
	  		removedCreateTimeFile = StringUtils.replace( removedCreateTimeFile, TOKEN_APPSERVER_NAME, appServerName);
	  	}
	}
	if (log.isLogging(112)) {
		log.exit( 112, "replaceTokens()", removedCreateTimeFile);
	}
  	return removedCreateTimeFile;
  }

  /**
   * Prepends the installed root directory and replaces the tokens
   * in the file name.
   * @param inFileName file- or path and filename which shall be used;
   * 					if null is provided, null is returned
   */
  private String prepareFile( String inFileName) {
  	String fileName = null;
  	// Separators are converted and the root is prepended before tokens are replaced. Token values
  	// are therefore left as they are.
  	if (inFileName != null) {
  		// create a copy of the input
  		fileName = new String( inFileName);
  		String fileDir = null, baseName = null, extension = null;
  		// convert to file separator char of the system
  		fileName = fileName.replace( '/', File.separatorChar);
  		// prepend the filename with the installed root directory
  		// if necessary
		fileName = StringUtils.pathOf( Config.USER_INSTALL_ROOT, fileName);
	  	if (log.isLogging(112)) {
	  		log.text( 112, "prepareFile()", "tempName is now " + fileName);
	  	}
	  	
	    // replace any TOKENS inside the log file name
		File file = new File( replaceTokens( fileName));
		if (log.isLogging(112)) {
	  		log.text( 112, "prepareFile()", "created file is " + file);
	  	}
	    // extract from the mainFileName the extension
	  	// everything before the last . is considered to be the file name
	  	// everything from the last . on is taken to be the file extension
	    // if no . exists everything is taken as the file name
	    // a.b.txt => name=a.b extension=.txt
	    fileDir = file.getParent();
	    // Ensures exactly one separator between the directory and the name.
	    if (fileDir != null && !fileDir.endsWith(File.separator)) {
	    	fileDir += File.separator;
	    }
	    if (log.isLogging(112)) {
	  		log.text( 112, "prepareFile()", "fileDir is " + fileDir);
	  	}
	    String wholeName = file.getName();
	    if (log.isLogging(112)) {
	  		log.text( 112, "prepareFile()", "file.getName() returned " + wholeName);
	  	}
	  	// extract the extension
  		int iLastDot = wholeName.lastIndexOf( '.');
  		if (iLastDot == -1) {
  			baseName = wholeName;
  		}
  		else {
  			baseName = wholeName.substring( 0 , iLastDot);
  			extension = wholeName.substring( iLastDot);
  		}
	    if (log.isLogging(112)) {
	  		log.text( 112, "prepareFile()", "baseName is " + baseName + ", fileExt is " + extension);
	  	}
	    
	    // The name is rebuilt as directory, base name and extension. A name without a parent
	    // yields just the base name and extension.
	    StringBuffer fileNameBuffer = new StringBuffer();
	    if (fileDir != null) 
	    	fileNameBuffer.append( fileDir);
	    fileNameBuffer .append( baseName);
	    if (extension != null)
	    	fileNameBuffer.append( extension);
	    fileName = fileNameBuffer.toString( );
	    if (log.isLogging(112)) {
	  		log.exit( 112, "prepareFile()", "fileName is finally " + fileName);
	  	}
  	}
  	return fileName;
  }
  
  /* logging handler */
  private static Logger log = LogManager.getLogManager().getLogger(SiteAnalyzerFileHandler.class);

}
