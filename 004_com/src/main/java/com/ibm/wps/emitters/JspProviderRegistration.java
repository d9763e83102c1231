package com.ibm.wps.emitters;

import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.engine.templates.skins.JspSkinView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.view.ViewRegistrationException;
import com.ibm.wps.services.view.ViewServiceMessages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletContext;

/**
 * Registers a JspSkinView for each desired JSP found anywhere below the web application's skins
 * folder.
 */
public class JspProviderRegistration implements ComponentViewProvider {

    
	    /**
	     * Inner class to filter a list of files so that we get only directories and JSP files.
	     */
	    private class SkinJavaFilesFilter implements FilenameFilter {
	        
            /**
             * Returns <code>true</code> if the File dir/fileName is a directory, or is a JSP file
             * (name ending in .jsp) whose component name is one of the desired component names.
             * @param dir The directory
             * @param fileName The file name
             */
            public boolean accept(File dir, String fileName) {
                
	            String dirName = dir.toString();
                File f = new File(dir + File.separator + fileName);
	            
                /* Accept a name if it is a directory */
                if (f.isDirectory()) return true;
	                            
                // Directories were already accepted above so that list() returns them for
                // recursion. Any other file passes only if it is a JSP whose component name is
                // desired.
                boolean isJsp = fileName.endsWith(".jsp");      
                
                // now see whether it's actually in the components that we need
                boolean shouldIgnore = false;
                if (isJsp) {
                    // Drops the four characters of ".jsp", so "Control.jsp" gives the component
                    // name "Control". The suffix test is case-sensitive.
                    String componentName = fileName.substring (0,fileName.length() - 4);
                    if (!desiredComponentNames.contains(componentName))
                        shouldIgnore = true;
                }
                   
                if (logger.isLogging(112))
                    logger.text (112, "accept", "Examining file \"" + fileName + "\" in dir \"" +
                                 dirName + "\" --> " + (isJsp && !shouldIgnore)); 
                
	            return isJsp && !shouldIgnore;
	        }
            
            /**
             * Constructor.
             */
            public SkinJavaFilesFilter (Collection desiredComponentNames) {
                this.desiredComponentNames = desiredComponentNames;
	        }
            
            /**
             * @see java.lang.Object#toString
             */
            public String toString() {
                return "SkinJavaFilesFilter instance";
            }
            
            Collection desiredComponentNames;
        }

    
    
	    public void registerViews(ComponentViewRegistry registry, Collection desiredComponentNames) {
	    	
	    	// Checked once for the whole method rather than on each log call.
	    	boolean logging = logger.isLogging(112);
	    	
	        ServletContext servletContext = registry.getServletContext();
	        
	        String skinsRoot = servletContext.getRealPath("/skins");                
	                
	        if (logging)
	        	logger.text(112, "registerViews", "Skins root directory is " + skinsRoot);
	    
	        ArrayList files = null;
	        try {
	            files = buildFileList(skinsRoot, new SkinJavaFilesFilter(desiredComponentNames));
	        } catch (IOException ioe) {
				logger.message(100, "registerViews", ViewServiceMessages.EXCEPTION_DURING_JSP_REGISTER, ioe);
	            
	        }	
	        
	        for (int i=0; i < files.size(); i++) {
	            String filename = (String) files.get(i);
	            // Every collected path starts with skinsRoot, because buildFileList builds each
	            // path by appending to it. Stripping that prefix leaves the part below the skins
	            // folder. For example, root "C:\app\skins" and file
	            // "C:\app\skins\html\Control.jsp" give "/skins/html/Control.jsp".
	            String webPath = filename.substring(skinsRoot.length()).replace('\\','/');	
	            webPath = "/skins" + webPath;
	            JspSkinView viewer = new JspSkinView(webPath,servletContext);
	            
	            if (logging)
	            	logger.text(112, "registerViews", "Registering " + viewer + ".");
	            
	            try {
	                // A failed registration is logged, and the loop goes on with the next file.
	                registry.add(webPath, viewer, this);		            		           
	            } catch (ViewRegistrationException vre) {
				    logger.message(100, "registerViews", ViewServiceMessages.EXCEPTION_DURING_JSP_REGISTER, vre);
	            }	            	                
	        }
	        
	        // The count includes files whose registration failed.
	        if (logging)
	        	logger.text(112, "registerViews", "Registered " + files.size() + " views.");
	    }
    
    /**
     * Returns a new list holding the full path of every accepted file found below dirname.
     */
    public ArrayList buildFileList(String dirname, FilenameFilter filter) 
        throws FileNotFoundException, java.io.IOException {
        ArrayList result = new ArrayList();
        buildFileList (dirname, filter, result);
        
        return result;
    }
    
    /**
     * A dirname that is not a directory is added as it stands, without going through the filter.
     */
    public void buildFileList(String dirname, FilenameFilter filter, ArrayList files) 
        throws FileNotFoundException, java.io.IOException {
        
        // get a reference to the directory          
        File dir = new File(dirname);
        
        /* If it is a directory, then list all the files and directories below it */
		if (dir.isDirectory()) {
		    
			/* We do this by passing a FilenameFilter as an argument to the list() method */
			String filesInDir[] = dir.list(filter);
			
			/* Iterate over files in this directory */
			for (int i = 0; i < filesInDir.length; i++) {
				
				/* 'Make up' a full pathname for a recursive call to this method. */
				String fullFileName = dirname + File.separator + filesInDir[i];
				
				File aFile = new File(fullFileName);
				
				/* If it is a directory, then call ourselves */
				if (aFile.isDirectory()) {					
				    // Recurses once for each nesting level of the directory tree.
				    buildFileList(aFile.toString(),filter,files);
				} else {
					
					files.add (fullFileName);				
				}
			}
		} else {
		    // we were called directly with a filename - add it to the list
		    files.add (dir.toString());
        }
        
        return;
	} // buildFileList
    
    protected static final Logger logger = LogManager.getLogManager().getLogger(JspProviderRegistration.class);

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
                    + "with Example Corp.";
}
