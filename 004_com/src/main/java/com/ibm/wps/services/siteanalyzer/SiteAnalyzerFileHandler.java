/*
 * Writes log records to a file that is switched on a fixed schedule, and renames each finished
 * file using a backup name template. setConfig reads the names and a period in minutes, hours or
 * days, then starts a daemon Timer. The Timer runs a Changer task, aligned to the next whole unit,
 * and that task only raises a flag. writeRecord checks the flag under deviceLock. When the flag is
 * set, closeDevice renames the current file using its create and close times, and openDevice
 * resets the Changer and opens the next file. init must run before writing, since it creates the
 * Changer and the date formatter that names depend on.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.FileHandler;
import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.LogUtil;
import com.ibm.logging.NestedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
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
import java.util.Timer;
import java.util.TimerTask;

public class SiteAnalyzerFileHandler extends FileHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The amount of time spent between every writing to a new log file of this type.
     */
    public final static String KEY_MIN_PERIOD   = "minutesPerLogFile";

    /**
     * Property key giving the roll period in hours; setConfig reads it only when the minutes key
     * is absent.
     */
    public final static String KEY_HOURS_PERIOD = "hoursPerLogFile";

    /**
     * Property key giving the roll period in days; it has the lowest precedence of the three
     * period keys.
     */
    public final static String KEY_DAYS_PERIOD  = "daysPerLogFile";

    /**
     * The moved log files of this type will be stored under this name. Following tokens are available:
     * <ul>
     * <li><code>$CREATE_TIME</code></li>
     * <li><code>$CLOSE_TIME</code></li>
     * <li><code>$APPSERVER_NAME</code></li>
     * </ul>
     */
    public final static String KEY_BACKUP_FILE_NAME = "backupFileName";

    /**
     * Replaced by the formatted time at which the current file period began, taken from the
     * changer's beforeLastChanged.
     */
    public final static String TOKEN_CREATE_TIME    = "$CREATE_TIME";

    /**
     * Replaced by the formatted time of the latest timer tick, taken from the changer's
     * lastChanged.
     */
    public final static String TOKEN_CLOSE_TIME     = "$CLOSE_TIME";

    /**
     * Replaced by the name given to setApServerName; while that name is null the token stays
     * literally in the file name.
     */
    public final static String TOKEN_APPSERVER_NAME = "$APPSERVER_NAME";

    /**
     * Tick flag shared between the timer thread and writing threads; init creates it and
     * startChanger replaces it when it reschedules.
     */
    private Changer            changer;

    /**
     * Daemon timer driving the changer; it stays null until startChanger first runs with a nonzero
     * period.
     */
    private Timer              timer;

    /**
     * Formats the timestamps substituted for the time tokens; it must exist before the date format
     * accessors or replaceTokens are used.
     */
    private transient Formatter dateFormatter;

    /**
     * Calendar field (MINUTE, HOUR_OF_DAY or DATE) of the roll period; 0 means no period has been
     * configured.
     */
    private int                logPeriodUnit        = 0;

    /**
     * Number of period units per file; while it is 0, setConfig does not start the timer.
     */
    private long               logPeriodUnits       = 0;

    /**
     * Name template that a closed file is renamed to; tokens are expanded at close time.
     */
    private String             backupFileName       = null;

    private String             appServerName        = null;

    /**
     * Path that openDevice last tried to open; closeDevice renames this path and skips renaming
     * while it is null.
     */
    private String             lastFileName         = null;

    private static Logger      log                  = LogManager.getLogManager().getLogger(SiteAnalyzerFileHandler.class);

    /**
     * The constructors only forward to FileHandler, so init is still required to create the
     * changer used by openDevice and writeRecord.
     */
    public SiteAnalyzerFileHandler() {
    }

    public SiteAnalyzerFileHandler(String name) {
        super(name);
    }

    public SiteAnalyzerFileHandler(String name, String desc) {
        super(name, desc);
    }

    public SiteAnalyzerFileHandler(String name, String desc, String file) {
        super(name, desc, file);
    }

    public SiteAnalyzerFileHandler(String name, String desc, String file, String encoding) {
        super(name, desc, file, encoding);
    }

    /**
     * Keeps any existing formatter but always makes a new Changer, which starts flagged, so the
     * next write opens a fresh file.
     */
    public void init() {
        super.init();
        if (dateFormatter == null)
            dateFormatter = new Formatter();
        changer = new Changer(this);
    }

    public Properties getConfig() {
        Properties props = super.getConfig();
        // The date format is stored as its pattern string, which is the form setConfig accepts
        // back.
        props.put("dateFormat", getDateFormat().toPattern());
        props.put("fileName", getFileName());
        props.put(KEY_BACKUP_FILE_NAME, getBackupFileName());
        // Only the key matching the configured unit is written, and none when no period has been
        // set.
        if (logPeriodUnit == Calendar.MINUTE)
            props.put(KEY_MIN_PERIOD, Long.toString(logPeriodUnits));
        else
            if (logPeriodUnit == Calendar.HOUR_OF_DAY)
                props.put(KEY_HOURS_PERIOD, Long.toString(logPeriodUnits));
            else
                if (logPeriodUnit == Calendar.DATE)
                    props.put(KEY_DAYS_PERIOD, Long.toString(logPeriodUnits));
        return props;
    }

    public void setConfig(Properties props) {
        super.setConfig(props);
        if (props.getProperty("dateFormat") != null)
            setDateFormat(props.getProperty("dateFormat"));
        if (props.getProperty("fileName") != null)
            setFileName(props.getProperty("fileName"));
        // An explicit backup name always wins over one derived from the file name.
        if (props.getProperty(KEY_BACKUP_FILE_NAME) != null)
            setBackupFileName(props.getProperty(KEY_BACKUP_FILE_NAME));
        else {
            // The derived template inserts _$CREATE_TIME before the extension, e.g. sa.log gives
            // sa_$CREATE_TIME.log, and a name with no dot such as access gives
            // access_$CREATE_TIME.
            String tempName = getFileName();
            String baseFileName = null;
            String fileExt = null;
            int dot = tempName.lastIndexOf('.');
            if (dot == -1)
                baseFileName = tempName;
            else {
                baseFileName = tempName.substring(0, dot);
                fileExt = tempName.substring(dot);
            }
            if (log.isLogging(112)) {
                log.text(112, "setConfig()", new StringBuffer().append("baseName is ").append(baseFileName).append(", fileExt is ").append(fileExt).toString());
            }
            StringBuffer nameBfr = new StringBuffer();
            nameBfr.append(baseFileName);
            nameBfr.append("_");
            nameBfr.append(TOKEN_CREATE_TIME);
            if (fileExt != null)
                nameBfr.append(fileExt);
            setBackupFileName(nameBfr.toString());
        }
        // Minutes take precedence over hours, and hours over days; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (props.getProperty(KEY_MIN_PERIOD) != null) {
            logPeriodUnit = Calendar.MINUTE;
            logPeriodUnits = Long.parseLong(props.getProperty(KEY_MIN_PERIOD));
        } else
            if (props.getProperty(KEY_HOURS_PERIOD) != null) {
                logPeriodUnit = Calendar.HOUR_OF_DAY;
                logPeriodUnits = Long.parseLong(props.getProperty(KEY_HOURS_PERIOD));
            } else
                if (props.getProperty(KEY_DAYS_PERIOD) != null) {
                    logPeriodUnit = Calendar.DATE;
                    logPeriodUnits = Long.parseLong(props.getProperty(KEY_DAYS_PERIOD));
                }

        // With no period key, the earlier unit and count are kept, so a later setConfig call
        // reschedules using them; startChanger replaces any running timer.
        if (logPeriodUnits != 0)
            startChanger(logPeriodUnit, logPeriodUnits);
    }

    /**
     * The name only affects file names built after this call, because tokens are expanded when
     * each file is prepared.
     */
    public void setApServerName(String appServerName) {
        if (log.isLogging(112)) {
            log.text(112, "setAppServerName()", new StringBuffer().append("appServerName is ").append(appServerName).toString());
        }
        this.appServerName = appServerName;
    }

    public void setBackupFileName(String name) {
        backupFileName = name;
    }

    public String getBackupFileName() {
        return backupFileName;
    }

    public void setFileName(String name) {
        super.setFileName(name);

    }

    public SimpleDateFormat getDateFormat() {
        return dateFormatter.getDateFormat();
    }

    /**
     * A null argument is ignored and the current format is kept; the String overload behaves the
     * same way.
     */
    public void setDateFormat(SimpleDateFormat format) {
        if (format != null)
            dateFormatter.setDateFormat(format);
    }

    public void setDateFormat(String pattern) {
        if (pattern != null)
            dateFormatter.setDateFormat(pattern);
    }

    /**
     * The whole open runs under deviceLock, the same lock writeRecord takes, so a rollover and an
     * explicit open cannot interleave.
     */
    public void openDevice() throws NestedException {
        synchronized (deviceLock) {
            String createFileName = null;
            if (log.isLogging(112)) {
                log.text(112, "openDevice()", new StringBuffer().append("orgFileName is ").append(super.orgFileName).toString());
            }
            // Starts again from the superclass's orgFileName, so each reopen expands the tokens of
            // the configured name rather than an already expanded one.
            setFileName(super.orgFileName);
            if (log.isLogging(112)) {
                log.text(112, "openDevice()", new StringBuffer().append("fileName is now ").append(getFileName()).toString());
            }
            if (log.isLogging(112)) {
                log.text(112, "openDevice()", "resetting changer");
            }
            // The reset must happen before prepareFile: it copies lastChanged into
            // beforeLastChanged and clears the flag, so both time tokens in the new name show this
            // period's start and writeRecord stops reopening.
            changer.reset();
            createFileName = prepareFile(getFileName());
            if (log.isLogging(112)) {
                log.text(112, "openDevice()", new StringBuffer().append("createFileName = ").append(createFileName).toString());
            }
            FileOutputStream fos = null;
            try {
                if (log.isLogging(112))
                    log.text(112, "openDevice()", new StringBuffer().append("create directory for file ").append(createFileName).append(" if it does not exist").toString());
                com.ibm.logging.LogUtil.makePath(createFileName);
                if (log.isLogging(112))
                    log.text(112, "openDevice()", new StringBuffer().append("create file ").append(createFileName).toString());
                // Set before the stream is created, so a later close will try to rename this path
                // even if opening it fails below.
                lastFileName = createFileName;
                // Opened in append mode, so a name that expands to an existing file, for example
                // one without time tokens, keeps its earlier content.
                fos = new FileOutputStream(createFileName, true);
                OutputStreamWriter osw = null;
                if (getEncoding() == null)
                    osw = new OutputStreamWriter(fos);
                else {
                    try {
                        osw = new OutputStreamWriter(fos, getEncoding());
                    } catch (UnsupportedEncodingException uee) {
                        // The raw stream is closed before rethrowing, so an unknown encoding name
                        // does not leave the file handle open.
                        fos.close();
                        throw uee;
                    }
                }
                // The second argument turns on PrintWriter auto-flush for println calls.
                pWriter = new PrintWriter(new BufferedWriter(osw), true);
                deviceOpen = true;
            } catch (Exception e) {
                // Any failure is wrapped in a NestedException carrying the ERR_OPEN_FILE message
                // for the target path, and deviceOpen is left unset.
                if (log.isLogging(100)) {
                    log.text(100, "openDevice()", new StringBuffer().append("caught Exception ").append(e).toString());
                }
                String msg = LogUtil.msgs.getMessage("ERR_OPEN_FILE", createFileName);
                throw new NestedException(msg, e);
            }
        }
    }

    public void closeDevice() {
        if (log.isLogging(112)) {
            log.entry(112, "closeDevice()");
        }
        super.closeDevice();
        if (log.isLogging(112)) {
            log.text(112, "closeDevice()", "called super, device should be closed");
        }
        // A file is renamed only when a template exists and a file was opened; $CREATE_TIME
        // expands to the period start and $CLOSE_TIME to the tick that ended it.
        if (getBackupFileName() != null && lastFileName != null) {
            String closedFileName = prepareFile(getBackupFileName());
            if (log.isLogging(112)) {
                log.text(112, "closeDevice()", new StringBuffer().append("renaming ").append(lastFileName).append(" to ").append(closedFileName).toString());
            }
            File file = new File(lastFileName);
            // Creates any missing directories of the backup path before moving the file there.
            com.ibm.logging.LogUtil.makePath(closedFileName);
            // File.renameTo reports failure by returning false rather than by throwing, and the
            // result is only logged, so on failure the file keeps its live name.
            boolean ret = file.renameTo(new File(closedFileName));
            if (log.isLogging(112)) {
                if (ret)
                    log.text(112, "closeDevice()", "successfully renamed");
                else
                    log.text(112, "closeDevice()", "renaming failed");
            }
        }
    }

    protected void writeRecord(ILogRecord record) throws NestedException {
        synchronized (deviceLock) {
            // On a tick the current file is closed, and so renamed, then a new one is opened
            // before the record is written; the first write after init or a reschedule also takes
            // this path, because a new Changer starts flagged.
            if (changer.hasChanged()) {
                if (deviceOpen)
                    closeDevice();
                openDevice();
            }
        }
        super.writeRecord(record);
    }

    /**
     * Computes the first tick as the next whole unit boundary in local time, then repeats every
     * unit length times count, e.g. a 2 hour period started at 10:17:42 first fires at 11:00:00
     * and then every 7200000 ms.
     */
    private void startChanger(int logPeriodUnit, long logPeriodUnits) {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        // Seconds and milliseconds are cleared for every unit, so the first tick falls exactly on
        // a boundary.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        long msPerLogUnit = 0l;
        if (logPeriodUnit == Calendar.MINUTE) {
            // For minutes, 10:17:42 becomes 10:18:00.
            calendar.add(Calendar.MINUTE, 1);
            msPerLogUnit = 60000; // 60 * 1000
        } else {
            // Minutes are cleared for hours and days; hours are also cleared below for days, so
            // the first daily tick is the next midnight.
            calendar.set(Calendar.MINUTE, 0);
            if (logPeriodUnit == Calendar.HOUR_OF_DAY) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                msPerLogUnit = 3600000; // 60 * 60 * 1000
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                if (logPeriodUnit == Calendar.DATE) {
                    calendar.add(Calendar.DATE, 1);
                    msPerLogUnit = 86400000; // 24 * 60 * 60 * 1000
                }
            }
        }
        // A TimerTask cannot be scheduled twice, so a reschedule cancels the old timer and makes a
        // new Changer, carrying over the period start so the open file's $CREATE_TIME stays the
        // same.
        if (timer != null) {
            timer.cancel();
            Changer previous = changer;
            changer = new Changer(this);
            changer.beforeLastChanged = previous.beforeLastChanged();
        }
        // A daemon timer, so the timer thread does not keep the JVM running.
        timer = new Timer(true);
        // The delay is the number of milliseconds until the boundary; the period for 15 minutes,
        // for example, is 60000 * 15 = 900000 ms.
        timer.scheduleAtFixedRate(changer, calendar.getTime().getTime() - now.getTime(), msPerLogUnit * logPeriodUnits);
    }

    /**
     * Replace all supported tokens in the passed <code>String</code>.
     * 
     * @param aFileName the <code>String</code> to replace the tokens in.
     * @return a new <code>String</code> containing the replaced tokens.
     */
    private String replaceTokens(String aFileName) {
        String retVal = null;
        // A null name gives null; otherwise the tokens are replaced in a fixed order on successive
        // copies.
        if (aFileName != null) {
            if (log.isLogging(112)) {
                log.text(112, "replaceTokens()", new StringBuffer().append("replace $CREATE_TIME in ").append(aFileName).append(" with ").append(dateFormatter.getDate(changer.beforeLastChanged())).toString());
            }
            retVal = StringUtils.replace(aFileName, TOKEN_CREATE_TIME, dateFormatter.getDate(changer.beforeLastChanged()));
            if (log.isLogging(112)) {
                log.text(112, "replaceTokens()", new StringBuffer().append("replace $CLOSE_TIME in ").append(retVal).append(" with ").append(dateFormatter.getDate(changer.lastChanged())).toString());
            }
            // Right after openDevice's reset both times are equal, so the create and close times
            // in a live file name are the same.
            retVal = StringUtils.replace(retVal, TOKEN_CLOSE_TIME, dateFormatter.getDate(changer.lastChanged()));
            if (log.isLogging(112)) {
                log.text(112, "replaceTokens()", new StringBuffer().append("replace $APPSERVER_NAME in ").append(retVal).append(" with ").append(appServerName).toString());
            }
            if (appServerName != null)
                retVal = StringUtils.replace(retVal, TOKEN_APPSERVER_NAME, appServerName);
        }
        if (log.isLogging(112)) {
            log.exit(112, "replaceTokens()", retVal);
        }
        return retVal;
    }

    /**
     * Resolves a configured name against the wps.home parameter, expands its tokens, and rebuilds
     * the name from directory, base name and extension; a null name gives null.
     */
    private String prepareFile(String aName) {
        if (aName != null) {
            String name = new String(aName);
            String fileDir = null;
            String baseFileName = null;
            String fileExt = null;
            /*
             * convert forward slashes to the platform separator before resolving the name against wps.home
             */
            name = name.replace('/', File.separatorChar);
            String tempName = StringUtils.pathOf(Config.getParameters().getString("wps.home"), name);
            if (log.isLogging(112)) {
                log.text(112, "prepareFile()", new StringBuffer().append("tempName is now ").append(tempName).toString());
            }
            // Tokens are expanded only after the name has been joined with wps.home.
            File file = new File(replaceTokens(tempName));
            if (log.isLogging(112)) {
                log.text(112, "prepareFile()", new StringBuffer().append("created file is ").append(file).toString());
            }
            // getParent is null for a bare file name, and in that case no directory is prepended.
            fileDir = file.getParent();
            if (fileDir != null && !fileDir.endsWith(File.separator))
                fileDir = new StringBuffer().append(fileDir).append(File.separator).toString();
            if (log.isLogging(112)) {
                log.text(112, "prepareFile()", new StringBuffer().append("fileDir is ").append(fileDir).toString());
            }
            tempName = file.getName();
            if (log.isLogging(112)) {
                log.text(112, "prepareFile()", new StringBuffer().append("file.getName() returned ").append(tempName).toString());
            }
            int dot = tempName.lastIndexOf('.');
            if (dot == -1)
                baseFileName = tempName;
            else {
                baseFileName = tempName.substring(0, dot);
                fileExt = tempName.substring(dot);
            }
            if (log.isLogging(112)) {
                log.text(112, "prepareFile()", new StringBuffer().append("baseName is ").append(baseFileName).append(", fileExt is ").append(fileExt).toString());
            }
            // The parts are joined back unchanged, so the result is the parent directory, one
            // separator and the token-expanded file name.
            StringBuffer nameBfr = new StringBuffer();
            if (fileDir != null)
                nameBfr.append(fileDir);
            nameBfr.append(baseFileName);
            if (fileExt != null)
                nameBfr.append(fileExt);
            String ret = nameBfr.toString();
            if (log.isLogging(112)) {
                log.exit(112, "prepareFile()", new StringBuffer().append("fileName is finally ").append(ret).toString());
            }
            return ret;
        }
        return null;
    }

    /**
     * This timer task only sets a flag, so the file switch happens on the next write and an idle
     * period creates no new file.
     */
    private static class Changer extends TimerTask {

        /**
         * Volatile because hasChanged reads it without the lock in writing threads while the timer
         * thread sets it.
         */
        volatile boolean changed;

        /**
         * Time of the latest tick, or the construction time before the first tick.
         */
        long    lastChanged;

        /**
         * Start of the current file period; reset copies lastChanged into it, and startChanger
         * carries it over to a replacement Changer.
         */
        long    beforeLastChanged;

        private final SiteAnalyzerFileHandler handler;

        /**
         * Starts flagged, with both times set to now, so the first write opens a file.
         */
        private Changer(SiteAnalyzerFileHandler handler) {
            this.handler = handler;
            changed = true;
            lastChanged = System.currentTimeMillis();
            beforeLastChanged = lastChanged;
        }

        public void run() {
            synchronized (this) {
                changed = true;
                lastChanged = System.currentTimeMillis();
                if (log.isLogging(112))
                    log.text(112, "Changer.run()", new StringBuffer().append("changing at ").append(lastChanged).append(" ms").toString());
            }
        }

        /**
         * Called by openDevice, and afterwards both times match until the next tick.
         */
        public void reset() {
            synchronized (this) {
                beforeLastChanged = lastChanged;
                if (log.isLogging(112))
                    log.text(112, "Changer.reset()", new StringBuffer().append("last change was at ").append(lastChanged).append(" ms").toString());
                changed = false;
            }
        }

        public boolean hasChanged() {
            return changed;
        }

        public synchronized long beforeLastChanged() {
            return beforeLastChanged;
        }

        public synchronized long lastChanged() {
            return lastChanged;
        }
    }

}
