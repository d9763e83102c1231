/*
 * Loads maxHeapSize and sessionTimeOut from mig_performance.properties in the working directory,
 * the file PropertiesWriter writes. The constructor opens, loads and closes the file. props is
 * static, so each new instance replaces the table that every instance reads.
 */
package com.ibm.wps.migration.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesReader {
	
		private String maxHeapSize;
		
		private String sessionTimeOut;

		static Properties props;
		
		public PropertiesReader(){
			InputStream file = openInputFile();
			try{
				getProperties(file);
			} finally {
				if(file != null){
					try{
						file.close();
					} catch(IOException e){
						e.printStackTrace();
					}
				}
			}
		}
		
		public InputStream openInputFile(){
			
			
			File inputFile = new File("mig_performance.properties");
			
			if(inputFile.exists()){
				try{
				return new FileInputStream(inputFile);
				} catch(FileNotFoundException e){
					System.out.println("The error we received is " + e.getMessage());
					return null;
				}
			}
			return null;
			
		}
		
		/**
		 * With no file the table stays empty and both getters return null. A load error is only
		 * printed.
		 */
		public void getProperties(InputStream file){
			props = new Properties();

			// no input file: leave the properties empty
			if(file == null)
				return;

			try{
				props.load(file);
			 }catch(IOException e){
				e.printStackTrace();
			}
		}

		
		
		public String getMaxHeapSize(){
		
			maxHeapSize= props.getProperty("maxHeapSize");
			return maxHeapSize;
		
		}
		/**
		 * Returns an empty string when PropertiesWriter stored a time out of 30.
		 */
		public String getSessionTimeOut(){
			sessionTimeOut = props.getProperty("sessionTimeOut");
			return sessionTimeOut;
			
		}
		
	}
