/*
 * Imports an exported content tree by posting each .xml file under the export directory's
 * cm-resources folder to a publish servlet over HTTP. The recursive importData handles a
 * directory's files first, one POST per file, and then recurses into its subdirectories. Each
 * subdirectory's name is appended to the import path. Each server response is echoed to standard
 * output. The first failing file is logged and rethrown, which stops the whole walk.
 */
package com.ibm.websphere.personalization.migration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PznImporter {
	private static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public String exportDir = "/tmp/migrate";
	public String importPath = "/Imp";
	String host = "localhost";
	String port = "9081";
	String importServlet = "pznpublish/publishtarget";
	
	public String getPublishURL() {
		return "http://" + host + ":" + port + "/" + importServlet;
	}	
	
	public PznImporter(String exportD, String importD, String hostname, String portnum, String servletPath) {
		exportDir = exportD;
		importPath = importD;
		host = hostname;
		port = portnum;
		importServlet = servletPath;
	}
	

	
	
	public File getExportDir()
	throws IOException
	{
		String dataDir = exportDir + File.separator + "cm-resources";
		File exportDirFile = new File(dataDir);
		
		// Same check as the folder test elsewhere: absent, not a directory, or empty each throw
		// IOException before any request is sent.
		if(!exportDirFile.exists() || !exportDirFile.isDirectory() || exportDirFile.list().length == 0) {
			throw new IOException("Could not find data in  " + dataDir);
		}
		
		return exportDirFile;
		
	}
	public void importData()
	throws Exception
	{
		importData(
		getExportDir(), importPath);
	}
	
	public void importData(File baseDir, String importPath)
	throws Exception
	{
		File[] items = baseDir.listFiles();
		int c = 0;
		ArrayList dirList = new ArrayList();
		for(int i=0; i<items.length; i++) {
			if(items[i].isDirectory()) {
				dirList.add(items[i]);
			} else {
				if(items[i].getName().toLowerCase().endsWith(".xml")) {
					c++;
    				try {
    					// A new connection is opened per file, so each file is a separate POST
    					// request.
    					HttpURLConnection conn = (HttpURLConnection) new URL(getPublishURL()).openConnection();
    					
    					conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        
                        BufferedReader nodeData = new BufferedReader(new InputStreamReader(new FileInputStream(items[i])));

    					conn.connect();
    					PrintWriter writer = new PrintWriter(conn.getOutputStream());
    					// The body starts with a header line such as
    					// "importPath=/Imp;filename=/tmp/migrate/cm-resources/a.xml", followed by
    					// the file's lines.
    					writer.print("importPath=" + importPath + ";filename=" + items[i].getAbsolutePath() + "\n");
    					while(nodeData.ready()) {
    						writer.println(nodeData.readLine());
    					}
    					// Closing the writer finishes the request body; the response stream is
    					// read only after this.
    					writer.close();
    					System.out.print("Imported " + items[i].getAbsolutePath() + " response: ");
    					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
    					String str = reader.readLine();
    					do {
    						System.out.println(str);
    						str = reader.readLine();
    					} while(str != null);
    					conn.disconnect();
    				} catch(Exception e) {
    					System.err.println("Error importing " + items[i]);
    					e.printStackTrace();
    					throw e;
    				}
				}
			}
		}
		
		for(int i=0; i<dirList.size(); i++) {
			// Paths are joined with "/" unconditionally, so importPath "/Imp" and directory "a"
			// give "/Imp/a".
			importData((File) dirList.get(i), importPath + "/" + ((File) dirList.get(i)).getName());
		}
		
		

	}
	

}
