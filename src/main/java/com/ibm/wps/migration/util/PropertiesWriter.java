/*
 * Writes maxHeapSize and sessionTimeOut to mig_performance.properties in the working directory,
 * the file PropertiesReader loads. init converts the numbers to strings, opens the file through
 * openOutputFile, calls setProperties and closes the stream.
 */
package com.ibm.wps.migration.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesWriter {
	private String maxHeapSize;	
	private String sessionTimeOut;	
	
	public void init(Integer heapSize,Integer timeOut){
		OutputStream file = openOutputFile();
		
		// For example, init(512, 30) writes maxHeapSize=512 with an empty sessionTimeOut, while
		// init(512, 45) writes sessionTimeOut=45.
		maxHeapSize = heapSize.toString();
		
		// a time out of 30 is written as an empty value
		if (timeOut.compareTo(new Integer(30)) != 0){
			sessionTimeOut = timeOut.toString();
		}
		else {
			sessionTimeOut = null;
		}
		try {
			setProperties(file,maxHeapSize, sessionTimeOut);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					System.out.println("The error is " + e.getMessage());
				}
			}
		}
		
	}
	
	public OutputStream openOutputFile(){
		File opFile = new File("mig_performance.properties");
		 
			if(!opFile.canWrite()){
			try{
			opFile.createNewFile();
			}catch(IOException e){
				System.out.println("The error is " + e.getMessage());
			}}
			
		try{
		return  new FileOutputStream(opFile);
			}catch(FileNotFoundException e){
						System.out.println("The error we received is " + e.getMessage());
						return null;
					}
	}
	
	/**
	 * A null timeOut is stored as an empty string because Properties rejects null values. If file
	 * is null, store throws and the exception is only printed, so nothing is written.
	 */
	public void setProperties(OutputStream file,String maxHeapSize, String timeOut){
		
		Properties props = new Properties();
		
		props.setProperty("maxHeapSize",maxHeapSize);
		if (timeOut == null)
		{
			props.setProperty("sessionTimeOut","");
		}
		else
		{
			props.setProperty("sessionTimeOut",timeOut);
		}
		
		try{
		props.store(file,null);
		
		}catch(Exception e ){
			e.printStackTrace();
		}
	}
	
}
