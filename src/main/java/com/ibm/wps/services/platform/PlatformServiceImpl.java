package com.ibm.wps.services.platform;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

import org.apache.regexp.RE;

/**
 * Platform service that takes the server info as platform identifier and
 * picks the prefix of the first matching "platform." property.
 */
public class PlatformServiceImpl extends PlatformService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger for the current class
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PlatformServiceImpl.class);

    /** The current platform identifier. */
    private String iIdentifier;
    
    /** The current platform prefix. */
    private String iPrefix;

    /**
     * @see com.ibm.wps.services.Service#init(ServletContext, Properties)
     */
    public void init(ServletContext servletContext, Properties props) throws Exception {

        // Checked once so that the entry and exit traces use the same decision and stay paired.
        boolean isLogging = logger.isLogging(110);
        if (isLogging) {
            logger.entry(110, "init", new Object[] { servletContext, props });
        }

        // The servlet container's server info, usually name and version, becomes the identifier
        // and the text every pattern is tested against.
        iIdentifier = servletContext.getServerInfo();

        // Iterate over all properties starting with "platform."
        Iterator i = props.names();
        // The first matching property wins and ends the loop, so with overlapping patterns the
        // order of props.names() decides the prefix. If none matches, iPrefix stays null.
        while (i.hasNext()) {
            String name = (String) i.next();
            if (!name.startsWith("platform.")) {
                continue;
            }

            // Each value is "<regular expression>,<prefix>"
            String line = props.getString(name);
            // Only the first two tokens are read, so a pattern cannot contain a comma. A value
            // with a single token makes the second nextToken throw NoSuchElementException.
            StringTokenizer entry = new StringTokenizer(line, ",");
            try {
            	String expr = entry.nextToken();
            	String prefix = entry.nextToken();
            	
            	RE re = new RE(expr);
            	// Matching ignores case, and match finds the pattern anywhere in the server info
            	// unless the pattern is anchored.
            	re.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
            	if (re.match(iIdentifier)) {
	                this.iPrefix = prefix;
	                break;
            	} 
            }
            catch(Exception e) {
                // A bad entry, such as a missing prefix or an invalid pattern, is only logged, and
                // the loop moves on to the next property.
                logger.message(100, "init", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, e);
            }
        }

        if (isLogging) {
            logger.exit(110, "init");
        }
    }

    /**
     * Returns a string representation of this platform. 
     *
     * @return The platform description.
     */
    public String getIdentifier() {
        return iIdentifier;
    }
    
	/**
	 * Null when no platform property matched or init has not run.
	 */
	public String getPrefix() {
		return iPrefix;
	}

    /** The cell of the application server process this portal runs in. */
    public String getCellName() {
        return AdminServiceFactory.getAdminService().getCellName();
    }

    /** A process that is no cluster member has no cluster name. */
    public String getClusterName() {
        return null;
    }

    public String getNodeName() {
        return AdminServiceFactory.getAdminService().getNodeName();
    }

    public String getServerName() {
        return AdminServiceFactory.getAdminService().getProcessName();
    }

    /** No asynchronous beans work managers are bound: the work manager service runs its own threads. */
    public boolean isAsynchBeansEnabled() {
        return false;
    }

    public boolean isServerSecurityEnabled() {
        return WSSecurityHelper.isServerSecurityEnabled();
    }

    public boolean isJavaSecurityEnabled() {
        return System.getSecurityManager() != null;
    }

    /** The servlet container makes no security context for requests to unprotected URIs. */
    public boolean isCreateSecContextOnUnprotectedURIEnabled() {
        return false;
    }
    
}
