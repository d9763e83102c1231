package com.ibm.wps.emitters;

import com.ibm.portal.WpsException;
import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.engine.templates.skins.JspSkinView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.view.ViewServiceMessages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletContext;

/**
 * Registers JSP Skins with the view service.  It will recurse through
 * the &quot;/skins&quot; directory registering the <tt>.jsp</tt> files it finds
 * whose names match the desired component names.
 */
public class JspProviderRegistration implements ComponentViewProvider {
    
    protected static final Logger logger = LogManager.getLogManager().getLogger(JspProviderRegistration.class); 
    
    public void registerViews(ComponentViewRegistry registry, Collection desiredComponentNames) {
        boolean loggingText = logger.isLogging(112);
        ServletContext servletContext = registry.getServletContext();
        // The scan below works on file system paths, so the skins directory has to resolve to a
        // real directory on disk.
        String skinsRoot = servletContext.getRealPath("/skins");
        if (loggingText) logger.text(112, "registerViews", "Skins root directory is " + skinsRoot);
        ArrayList files = null;
        try {
           // Only JSP files whose base names are in desiredComponentNames are listed.
           // Subdirectories are always descended.
           files = buildFileList(skinsRoot, new SkinJavaFilesFilter(desiredComponentNames));
        } catch (IOException ioe) {
            logger.message(100, "registerViews", 
                           ViewServiceMessages.EXCEPTION_DURING_JSP_REGISTER, ioe);
        }	
		for ( int i = 0 ; i < files.size() ; i++ ) {
			String filename = (String) files.get(i);			 			
			// Strips the root prefix and turns backslashes into slashes. For example, root
			// "C:\app\skins" with file "C:\app\skins\html\Default.jsp" gives "/html/Default.jsp",
			// and then "/skins/html/Default.jsp".
			String webPath = filename.substring(skinsRoot.length()).replace('\\', '/');
					// Assumes "/skins" maps to the skins dir
            webPath = "/skins" + webPath;
            JspSkinView viewer = new JspSkinView(webPath, servletContext);
            if (loggingText) logger.text(112, "registerViews", "Registering "+viewer+".");
            try {
                // A failed registration is logged, and the loop moves on to the next file.
                registry.add(webPath, viewer, this);
            } catch (WpsException vre) {
                logger.message(100, "registerViews", 
                               ViewServiceMessages.EXCEPTION_DURING_JSP_REGISTER, vre);
			}
		}
		// This count is of files found, including any whose registration failed.
		if (loggingText) logger.text(112, "registerViews", "Registered " + files.size() + " views.");
	}

	private class SkinJavaFilesFilter implements FilenameFilter {
		Collection desiredComponentNames;
	
        public boolean accept(File dir, String fileName) {
            String dirName = dir.toString();
            File f = new File(dir + File.separator + fileName);
            // Directories are always accepted, so buildFileList can recurse into them whatever
            // their names.
            if (f.isDirectory()) {
                return true;
            } else {
                boolean isJsp = fileName.endsWith(".jsp");
                boolean shouldIgnore = false;
                if (isJsp) {
                    // Removes the four-character ".jsp" suffix, so "Default.jsp" gives "Default".
                    // The lookup is an exact, case-sensitive match.
                    String componentName = fileName.substring(0, fileName.length() - 4);
                    if (!desiredComponentNames.contains(componentName)) {
                        shouldIgnore = true;
                    }
                }
                if (logger.isLogging(112)) {
                    logger.text(112, "accept", "Examining file \"" + fileName +
                                "\" in dir \"" + dirName + "\" --> " + (isJsp && !shouldIgnore));
                }
                // Files that are not JSPs are always rejected.
                return isJsp && !shouldIgnore;
            }
        }
	
	    public String toString() {
	        return "SkinJavaFilesFilter instance";
	    }
	  
	    public SkinJavaFilesFilter(Collection desiredComponentNames) {
	        this.desiredComponentNames = desiredComponentNames;
	    }
	}
	
	/** Returns a list of the files within the directory defined by
	  * <var>dirName</var>.  The filter is used to determine if a given
	  * file or directory is accepted for inclusion in the list of files.
	  * @param dirName The directory to read; this directory and all subdirectories
	  * will be scanned.
	  * @param filter The FilenameFilter; only files accepted by this filter are 
	  * included.
	  * @return A list of filenames in this directory and subdirectories.
	  */
	public ArrayList buildFileList (String dirname, FilenameFilter filter) throws FileNotFoundException, IOException {
        ArrayList result = new ArrayList();
        buildFileList(dirname, filter, result);
        return result;
	}
	
	/** Returns a list of the files within the directory defined by
	  * <var>dirName</var>, adding these names to the passed-in list
	  * of file names.
	  * @param dirName The directory to read; this directory and all subdirectories
	  * will be scanned.
	  * @param filter The FilenameFilter; only files accepted by this filter are 
	  * included.
	  * @param files an array to which will be added filenames in this directory and subdirectories.
	  */
	public void buildFileList (String dirname, FilenameFilter filter, ArrayList files) throws FileNotFoundException, IOException {
		File dir = new File(dirname);
		// A path that is not a directory is added to the list as a single entry, without applying
		// the filter.
		if (dir.isDirectory()) {
			String[] filesInDir = dir.list(filter);
			for (int i = 0; i < filesInDir.length; i++ ) {
                // The listed names are relative to dir, so each one is joined back onto dirname.
                String fullFileName = dirname + File.separator + filesInDir[i];
                File aFile = new File(fullFileName);
                if (aFile.isDirectory()) {
                    // Recursion adds to the same list, so files come out depth-first in the order
                    // the directory listing returns them.
                    buildFileList(aFile.toString(), filter, files);
                } else {
                    files.add(fullFileName);
                }					
			}
		} else files.add(dir.toString());
	}
}
