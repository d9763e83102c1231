/*
 * Copies a fixed set of portal cache and session settings from a Hashtable into a properties file
 * named portal.properties in the working directory. init opens the file through openOutputFile,
 * passes the stream to writeProperties and closes it afterwards. openOutputFile returns null when
 * the stream cannot be opened; writeProperties then still runs and clears the table, while its
 * store call throws and only the stack trace is printed.
 */
package com.ibm.wps.migration.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;

public class PortalPropertiesWriter {
	
	public void init(Hashtable ht){
		OutputStream file = openOutputFile();
		try{
		writeProperties(ht,file);
		}finally{
			if(file != null){
				try{
				file.close();
				}catch(IOException e){
					System.out.println("The error is " + e.getMessage());
				}
			}
		}
		
	}
	
	/**
	 * Resolves the name against the working directory. canWrite is false for a file that does not
	 * exist yet, so that case goes through createNewFile; an error there is only printed, and the
	 * open is tried anyway. FileOutputStream truncates an existing file, so earlier contents are
	 * replaced.
	 */
	public OutputStream openOutputFile(){
		File opFile = new File("portal.properties");
		 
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
	 * Every key read below must be present in ht, since a missing key makes get return null and
	 * toString throw NullPointerException before anything is written. The cacheinstance entries
	 * are stored under short names; for example, the
	 * cacheinstance.com.ibm.wps.ac.RolesCache.lifetime value becomes Roles.
	 */
	public void writeProperties(Hashtable ht,OutputStream outfile){
		
		Properties props = new Properties();
	
        props.setProperty("public.expires", ht.get("public.expires").toString());
        props.setProperty("persistent.session.option", ht.get("persistent.session.option").toString());
		props.setProperty("uri.requestid", ht.get("uri.requestid").toString());
		props.setProperty("default.interval", ht.get("default.interval").toString());
		props.setProperty("bucket.application.interval", ht.get("bucket.application.interval").toString());
		props.setProperty("bucket.portlet.interval", ht.get("bucket.portlet.interval").toString());
		props.setProperty("bucket.webmodule.interval", ht.get("bucket.webmodule.interval").toString());
		props.setProperty("bucket.servlet.interval", ht.get("bucket.servlet.interval").toString());
		props.setProperty("bucket.theme.interval", ht.get("bucket.theme.interval").toString());
		props.setProperty("bucket.skin.interval", ht.get("bucket.skin.interval").toString());
		props.setProperty("bucket.client.interval", ht.get("bucket.client.interval").toString());
		props.setProperty("bucket.markup.interval", ht.get("bucket.markup.interval").toString());
		props.setProperty("cacheglobal.lifetime", ht.get("cacheglobal.lifetime").toString());
		props.setProperty("ApplicationInstance", ht.get("cacheinstance.com.ibm.wps.datastore.ApplicationInstance.cache.lifetime").toString());
		props.setProperty("CachedStateService", ht.get("cacheinstance.com.ibm.wps.services.cache.cachedstate.CachedStateServiceCache.cache.lifetime").toString());
        props.setProperty("ProtectedResource", ht.get("cacheinstance.com.ibm.wps.ac.ProtectedResourceCache.lifetime").toString());
        props.setProperty("OwnedResources", ht.get("cacheinstance.com.ibm.wps.ac.OwnedResourcesCache.lifetime").toString());
        props.setProperty("Roles", ht.get("cacheinstance.com.ibm.wps.ac.RolesCache.lifetime").toString());
        props.setProperty("ExplicitEntitlement", ht.get("cacheinstance.com.ibm.wps.ac.ExplicitEntitlementsCache.lifetime").toString());
        props.setProperty("ExternalOID", ht.get("cacheinstance.com.ibm.wps.ac.ExternalOIDCache.lifetime").toString());
        props.setProperty("OidByString", ht.get("cacheinstance.OidByString.lifetime").toString());
        props.setProperty("OidByRss", ht.get("cacheinstance.OidByRss.lifetime").toString());
        
		// The caller's table is emptied here, before store runs, so it ends up empty even when
		// writing fails.
		ht.clear();
		
		try{
		props.store(outfile,null);
		
		}catch(Exception e ){
			e.printStackTrace();
		}
	}

}
