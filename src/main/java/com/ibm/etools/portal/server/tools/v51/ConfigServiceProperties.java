/*
 * Reads and rewrites ConfigService.properties under portalLocation's shared/app/config/services
 * directory. The getters scan the file for a single value on every call. The setters stage a host
 * name and HTTP port, and publish() writes them over the matching lines. Staged values are cleared
 * once written, so set them again before each publish.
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
 * setup the ConfigService.properties file
 * 
 */
public class ConfigServiceProperties {

	protected IPath   portalLocation = null;
	
	protected final String  	      HOST_NAME     		= "host.name";
	protected final String  		  HOST_PORT_HTTP     	= "host.port.http";
	protected final String            HOST_PORT_HTTPS       = "host.port.https";
	protected final String            WAS_HOME     			= "was.home";
	protected final String            WAS_SECURITY_ENABLED  = "was.security.enabled";


	/**
	 * Staged values; null means publish leaves the matching line as it is.
	 */
	protected String  hostName = null;
	protected String  hostPortHttp = null;
	
	
	public ConfigServiceProperties(IPath portalLocation) 
	{
		this.portalLocation = portalLocation;	
	}
	
	public void setHostName(String newHostName){
		hostName = newHostName;
	}

	public void setHostPortHttp(String newHostPortHttp){
		hostPortHttp = newHostPortHttp;
	}	

	public String getWasHome(){
		return loadProperty(WAS_HOME);
	}

	public String getWasSecurityEnabled(){
		return loadProperty(WAS_SECURITY_ENABLED);
	}
	
	/**
	 * Returns the trimmed text after the first '=' of the first line whose trimmed form starts
	 * with param, or null if the file can't be read or nothing matches; for example "was.home =
	 * /opt/was" gives "/opt/was".
	 */
	protected String loadProperty(String param)
	{
		BufferedReader br   = null;
		String          path = "";
		String          p    = null;		
		
		try {
			path = portalLocation.append("shared").append("app").append("config").append("services").append("ConfigService.properties").toString();
			br   = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

			for (String line = null; (line = br.readLine()) != null; )
			{
				if (line.trim().startsWith(param)) {
					p = line.substring(line.indexOf('=') + 1).trim();
					break;               
				}
			}
		} catch (IOException e) {
			// unreadable file: the property stays unset
		} finally {
			if (br != null)
				try{br.close(); }catch(Exception e){}
		}

		return p;
	}
	
    public void publish() throws IOException {
		BufferedReader   br   = null;
		PrintWriter       	out  = null;
		Vector 				   v  = new Vector();
		String          path = "";		
		
		try {
			// The whole file is read into memory and the reader closed before FileWriter truncates
			// the same path, so the existing lines survive the rewrite.
			path = portalLocation.append("shared").append("app").append("config").append("services").append("ConfigService.properties").toString();
			br   = new BufferedReader(new InputStreamReader(new FileInputStream(path)));

			for (String line = null; (line = br.readLine()) != null; )
				v.addElement(line);
			
			String[] lines = new String[v.size()];
			v.copyInto(lines);
			
			if (br != null ){
				try{br.close(); }catch(Exception e){}
			}
			out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
			
			for (int i = 0; i < lines.length; ++i)
			{
				
				// The HTTPS check is needed because "host.port.https" also starts with
				// "host.port.http"; nulling the field means only the first matching line is
				// replaced.
				if(hostPortHttp != null && lines[i].trim().startsWith(HOST_PORT_HTTP) && !lines[i].trim().startsWith(HOST_PORT_HTTPS)){
					lines[i] = HOST_PORT_HTTP + "=" + hostPortHttp;
					hostPortHttp = null;
				}else if(hostName != null &&  lines[i].trim().startsWith(HOST_NAME)){
					lines[i] = HOST_NAME + "=" + hostName;
					hostName = null;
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
