package com.ibm.wps.config;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant Task: returns the DOS short filenames (8.3 or Fat16) of any Windows path.
 * Returns normal filename format on other platforms
 *
 * @param source String: property that points to paths that you wish to convert to short (8.3) paths.
 * @param target String: the name of the property that this task should assign the short filenames to.
 * @param slashConvert Boolean: if true, reformats the path so that all backslashes (\) are replaced by forward slashes (/)
 */
public class ShortPathTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	private String source;
	private String target;
	/**
	 * Backslashes are converted to forward slashes unless this is set to false.
	 */
	private boolean slashConvert = true;
	private boolean debug = false;
	
	/***
	 * Load native libraries on Windows.
	 */
	static {
		// A load failure is only printed, so class initialization still succeeds.
		try {
			String osname = System.getProperty("os.name");
			if (osname != null && osname.startsWith("Win")) {
				String libName = "windows_system_services";
				Runtime.getRuntime().loadLibrary(libName);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void execute() throws BuildException {
		// source and target are property names, not paths. Both must be non-blank.
		if (null != source && !source.trim().equals("")
			&& null != target && !target.trim().equals("")) {


			boolean winOS = -1 !=
				System.getProperty("os.name").toLowerCase().indexOf("windows");

			// The paths to convert are the value of the property named by source. On non-Windows
			// platforms this value is copied unchanged.
			String rhs_macro = project.getProperty(source);
			
			String target_rhs = rhs_macro;
            if (winOS && rhs_macro != null) {

				String rhs_temp = null;

				String separator = ";";
				
				StringTokenizer st =
					new StringTokenizer(rhs_macro, separator);
				target_rhs = "";
				// Entries whose short name comes back null or blank are dropped. The separator is
				// added before every kept entry except the first kept entry.
				for(int i = 1; st.hasMoreElements(); ++i) {
                    try {                    	
                        rhs_temp = (String)st.nextElement();
                    	if(debug){
                       		System.out.println("nextElement == \"" + rhs_temp + "\"");
                    	}                    
                    	
                        rhs_temp = WindowsSystemServices.getWinShortPathName(rhs_temp);
                    	if(debug){
                       		System.out.println("rhs_temp == \"" + rhs_temp + "\"");
                    	}
                        if (null != rhs_temp && !rhs_temp.trim().equals("")) {
                            if (target_rhs.length() > 0)
                                target_rhs += separator;

                            target_rhs += rhs_temp;
                        }

                    	if(debug){
                        	System.out.println("target_rhs == \"" + target_rhs + "\"");
                    	}                        
                        // Reset the temp variable used strictly to hold return string from JNI/native call
                        rhs_temp = null;                                                          
                    } catch (NoSuchElementException e) {
                        // This should never happen
                        e.printStackTrace();                       
                    }
                } // end for-loop
				
				if (slashConvert) {
					// For example, "C:\PROGRA~1" gives "C:/PROGRA~1".
					target_rhs = target_rhs.replace('\\', '/');

				}                
            } 
            
            // If the source property is unset, target receives the name held in source itself.
            project.setProperty(target, (null != target_rhs) ? target_rhs : source);
		} else {
			throw new BuildException(this.getClass().toString()+" ERROR: invalid input. "+
					"\"source\" and \"target\" properties cannot be empty or null.");
		}
	}
	
	public void setSource(String _source) {
		this.source = _source;
	}

	public void setTarget(String _target) {
		this.target = _target;
	}

	public void setSlashConvert(boolean _slashConvert) {
		this.slashConvert = _slashConvert;
	}
	
	public void setDebug(boolean _debug_true_or_false){
		this.debug = _debug_true_or_false;
	}
}
