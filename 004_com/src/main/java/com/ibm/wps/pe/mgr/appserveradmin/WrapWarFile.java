package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.ws.management.application.client.AppInstallHelper;

/**
 * Wrapping of the Stand Alone WAR Module into an EAR file
 *
 * <p>Description: This class WrapWarFile wraps a WAR file 
 * specifying the context root with the parameter
 * into an EAR file.
 * 
 *
 */
public class WrapWarFile {

	   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   

	   /**
		* Method name used in trace messages
		* 
		* @see java.lang.String
		*/
	   private static final String M_W = "wrap";

	   /**
		* Logger for trace messages
		*/
	   private static final Logger logger = LogManager.getLogManager().getLogger(WrapWarFile.class);
	   
	   /**
		 * Wrap the Stand Alone WAR module into EAR
		 * <p>
		 * Wraps a WAR file specifying the context root with the parameter
		 * into EAR file.
		 * </p>
		 * @param warFileName  WAR file name to be wrapped.
		 * @param contextRoot  Value to be assigned to the context root of the
		 *                     war file.
		 * 
		 * @return String EAR file name.
		 * 
		 * @exception WarWrapperException if the WAR file cannot be wrapped
		 */   
	   public static String wrap(String warFileName, String contextRoot) throws WarWrapperException {

	        if (logger.isLogging(112))
	        {
	            logger.entry(112, M_W );
	        }
		   
	        // The timing name and start time stay null and 0 unless LogTimes is on. The finally
	        // block logs the duration only under the same check.
	        String mnt = null;
	        long st = 0L;
	        if (LogTimes.isLogging())
	        {
	            mnt = "WrapWarFile.wrap(" + warFileName + ", " + contextRoot + ")";
	            st = LogTimes.logStartTime(mnt);
	        }
		   
		   AppInstallHelper helper = new AppInstallHelper();
		   String newEarFile = null;
		   try {
			   // createEarWrapper returns the generated EAR file name, which wrap returns
			   // unchanged. The checked failure it reports is AppDeploymentException.
			   newEarFile = helper.createEarWrapper(warFileName, null, contextRoot);

	            if (logger.isLogging(112))
	            {
	                logger.text(102, M_W , 
	                		"Wrapped WAR {0} and Context Root {1} into an EAR file {2}.", // //$NON-NLS-1$
	                        new Object[]{ warFileName, contextRoot, newEarFile});
	            }
		   }
		   catch(AppDeploymentException ze){ 
			   // Only AppDeploymentException is converted, and it is kept as the cause. Runtime
			   // exceptions pass through unwrapped and skip the exit trace.
			   throw new WarWrapperException(AppServerAdminMessages.ASADMIN_WRAP_WAR_FILE_ERROR_2, new Object[] {warFileName, contextRoot}, ze);
		   }
		   finally
	        {
	            // Runs on both success and failure, so the duration is logged even when wrapping
	            // throws.
	            if (LogTimes.isLogging())
	            {
	                LogTimes.logDuration(mnt, st);
	            }
	        }

	        if (logger.isLogging(112))
	        {
	            // The exit trace is written only when wrapping succeeded.
	            logger.exit(112, M_W , newEarFile);
	        }
		   
		   return newEarFile;
	   }


}
