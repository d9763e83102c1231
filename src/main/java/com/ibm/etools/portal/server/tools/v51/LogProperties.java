/*
 * Rewrites log.properties under portalLocation's shared/app/config directory, setting each
 * useAppServerLog line to the staged boolean. The staged value stays set after publish and applies
 * to every matching line; it is false if the setter is never called.
 */
package com.ibm.etools.portal.server.tools.v51;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

/**
 * setup the log.properties file
 * 
 */
public class LogProperties {

	protected IPath   portalLocation = null;

	protected final String  USE_APPSERVER_LOG     = "useAppServerLog";

	protected boolean  isUseAppServerLog = false;


	
	public LogProperties(IPath portalLocation) 
	{
		this.portalLocation = portalLocation;	
	}
	
	public void setIsUseAppServerLog(boolean isUseAppServerLog){
		this.isUseAppServerLog = isUseAppServerLog;
	}

	
    public void publish() throws IOException {
		BufferedReader   	br   = null;
		PrintWriter       	out  = null;
		Vector 				v  = new Vector();
		String path = "";		
		
		try {
			path = portalLocation.append("shared").append("app").append("config").append("log.properties").toString();
			br   = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

			for (String line = null; (line = br.readLine()) != null; )
				v.addElement(line);
			
			String[] lines = new String[v.size()];
			v.copyInto(lines);
			
			if (br != null ){
				try{br.close(); }catch(Exception e){}
			}
			// Reading finishes and the reader is closed before FileWriter truncates the file, so
			// all lines are already held in memory.
			out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
			
			for (int i = 0; i < lines.length; ++i)
			{
				if(lines[i].trim().startsWith(USE_APPSERVER_LOG)){
					// Writes "useAppServerLog=true" or "useAppServerLog=false", dropping any
					// spacing or trailing text the old line had.
					lines[i] = USE_APPSERVER_LOG + "=" + String.valueOf(this.isUseAppServerLog);
				}

				out.println(lines[i]);
			}
			out.flush();
		} 
		catch (IOException e) {
			// Failures surface as a new IOException carrying the original exception's toString
			// text.
			throw new IOException(e.toString());
		} finally { 	
			if (br != null ){
				try{br.close(); }catch(Exception e){}
			}
			
			if (out != null ){
				try{out.close(); }catch(Exception e){}
			}				
		}
	
    }		

	

}
