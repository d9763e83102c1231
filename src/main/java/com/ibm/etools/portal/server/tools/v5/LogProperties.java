/*
 * Rewrites log.properties under shared/app/config of the given portal location, setting each line
 * that starts with useAppServerLog to the flag from setIsUseAppServerLog. The flag defaults to
 * false, so publishing without calling the setter writes false.
 */
package com.ibm.etools.portal.server.tools.v5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

public class LogProperties {
	
	protected boolean isUseAppServerLog = false;
	protected IPath portalLocation = null;
	protected final String USE_APPSERVER_LOG = "useAppServerLog";

	public LogProperties(IPath portalLocation) {
		this.portalLocation = portalLocation;
	}

	public void setIsUseAppServerLog(boolean isUseAppServerLog) {
		this.isUseAppServerLog = isUseAppServerLog;
	}

	public void publish() throws IOException {					
		BufferedReader in = null;
		PrintWriter out = null;
		Vector v = new Vector();
		String[] oldLogProperties = null;
		
		try {
			IPath filePath = portalLocation.append("shared")
				.append("app").append("config").append("log.properties");
			in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath.toString())));
			String line = null;
			while ((line = in.readLine()) != null)
				v.addElement(line);
			oldLogProperties = new String[v.size()];
			v.copyInto(oldLogProperties);
			if (in != null)
				try { in.close(); } catch (Exception e) {}

			// The lines were read in full first, since opening the FileWriter empties the file.
			out = new PrintWriter(new BufferedWriter(new FileWriter(filePath.toString())));
			for (int i=0; i<oldLogProperties.length; i++) {
				if (oldLogProperties[i].trim().startsWith(USE_APPSERVER_LOG)) {
					// Every matching line is replaced, not only the first. With the flag true,
					// "useAppServerLog=false" becomes "useAppServerLog=true".
					oldLogProperties[i] = USE_APPSERVER_LOG + "=" + String.valueOf(isUseAppServerLog);
				}
				out.println(oldLogProperties[i]);
			}
			out.flush();
		}
		catch (IOException e) {
			// Only the text of the original exception is kept in the one rethrown.
			throw new IOException(e.toString());
		}
		finally {
			if (in != null)
				try { in.close(); } catch (Exception e) {}
			if (out != null)
				try { out.close(); } catch (Exception e) {}
		}
	}
}
