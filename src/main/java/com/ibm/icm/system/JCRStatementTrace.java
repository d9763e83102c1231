/*
 * Appends one line per traced SQL statement to the file jcrstmt.trc, opened once by a lazily
 * created singleton and closed by a shutdown hook. Each line holds the start timestamp, the
 * duration in milliseconds right-aligned to three characters, and the SQL text, separated by tabs.
 * Per-thread Date and StringBuffer objects are reused for every line, and the first I/O error
 * switches tracing off for good.
 */
package com.ibm.icm.system;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JCRStatementTrace{

    private static JCRStatementTrace instance = null;
    
    private FileWriter trace = null;
    public static final String _TRACE_FILE_NAME = "jcrstmt.trc";
    private boolean iofailure = false;
    
    private StringBuffer msg;
    
    private static ThreadLocal _thread_dates = new ThreadLocal()
    {
    	protected synchronized Object initialValue()
        {
            return new Date();
        }
    };
    
    private static ThreadLocal _thread_msg = new ThreadLocal()
    {
    	protected synchronized Object initialValue()
        {
            return new StringBuffer();
        }
    };

    private SimpleDateFormat dateFormat = new SimpleDateFormat(
    "yyyy.MM.dd HH:mm:ss.SSS z");
    
    /**
     * Opens the file in append mode relative to the working directory and writes a banner using
     * the calling thread's Date, which on its first get holds the current time. An open or write
     * failure sets iofailure.
     */
    private JCRStatementTrace(){
    		try
            {
    			Date date = (Date)_thread_dates.get();
    			
    			//We always append to the existing trace.
                trace = new FileWriter(_TRACE_FILE_NAME, true);
                trace.write(
                    "*******************************************************************************\n");
                trace.write("************************* ");
                trace.write(dateFormat.format(date));
                trace.write(" *************************\n");
                trace.write(
                    "*******************************************************************************\n");
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                iofailure = true;
            }

            Runtime runtime = Runtime.getRuntime();
            // Registered even after a failed open; the hook then finds trace null and closes
            // nothing.
            runtime.addShutdownHook(new Thread(new ShutdownThread()));
    }
    
    private class ShutdownThread implements Runnable
    {
    	public ShutdownThread()
        {
    		
        }
    	
        public void run()
        {
            try
            {
                if (trace != null) trace.close();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
    }
    
    public static JCRStatementTrace getInstance(){
        // Locking the class makes concurrent first callers share one instance and one open file.
        synchronized (JCRStatementTrace.class)
        {
            if (instance == null)
            {
                instance = new JCRStatementTrace();

            }
        }
        return instance;
    }
    
    public void trace(final String _sql,final long time,final long millis){
		// After any I/O failure, every later call returns at once.
		if(iofailure){
			return;
		}
		
		if (!Instrumentation.isDBTraceEnabled())
        {
            return;
        }
		StringBuffer msg = (StringBuffer) _thread_msg.get();
    	msg.setLength(0);
        Date date = (Date)_thread_dates.get();
        date.setTime(time);
        
        // SimpleDateFormat is not thread-safe, so the shared formatter is locked, while the
        // per-thread buffer and Date need no lock.
        synchronized (dateFormat) { msg.append(dateFormat.format(date)).append("\t"); }
        // Right-aligns durations to three characters: 7 becomes "  7", 42 becomes " 42", and 1234
        // stays "1234".
        if(millis<10){
        	msg.append("  ").append(millis);
        }else if(millis<100){
        	msg.append(" ").append(millis);
        }else{
        	msg.append(millis);
        }
        msg.append("\t").append(_sql).append("\n");
        
        try
        {
            trace.write(msg.toString());
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            iofailure = true;
        }
    }
}
