/*
 * Accepts, for java.io directory listings, names that begin with "preview_" but not
 * "preview_ver_", so among "preview_" names it takes exactly those PreviewVerDirFilter rejects;
 * the directory argument only appears in trace output.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;

import java.io.File;
import java.io.FilenameFilter;

public class PreviewDirFilter implements FilenameFilter
{
	protected static Log log = LogFactory.getLog(PreviewDirFilter.class);
    
	public boolean accept(File directory, String filename)
	{
	    if (log.isEntryExitEnabled())
	    {
	    	log.trace("accept", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - directory = " + directory + ", filename = " + filename);
	   	}
	    
	    boolean result = false;
	    
	    // For example "preview_12" is accepted and "preview_ver_12" is rejected.
	    if (filename.startsWith("preview_") && !filename.startsWith("preview_ver_"))
	    {
	        result = true;
	    }
	    
	    if (log.isEntryExitEnabled())
	    {
	    	log.trace("accept", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
	   	}
	    
	    return result;
	}
}
