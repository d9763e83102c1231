/*
 * Reads the server's identifier from the servlet context during init. It then picks a prefix from
 * the first "platform." property whose regular expression matches that identifier, ignoring case.
 * Each such property value holds a regex and a prefix, split by a comma. getIdentifier and
 * getPrefix return only what init stored, so they give null until init has run.
 */
package com.ibm.wps.services.platform;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

import org.apache.regexp.RE;

/**
 * <p>
 * Platform support implementation
 * </p>
 */
public class PlatformServiceImpl
    extends PlatformService
{
    private static final Logger logger = LogManager.getLogManager().getLogger(PlatformServiceImpl.class);

    private String iIdentifier;
    /**
     * Stays null when no platform property matches the identifier.
     */
    private String iPrefix;

    public void init(ServletContext aContext, Properties aProperties)
        throws Exception
    {
        boolean tracing = logger.isLogging(110);

        if (tracing) {
            logger.entry(110, "init", new Object[] {aContext, aProperties});
        }

        iIdentifier = aContext.getServerInfo();

        for (Iterator aIter = aProperties.names(); aIter.hasNext(); ) {
            String propName = (String)aIter.next();
            if (propName.startsWith("platform.")) {
                String propValue = aProperties.getString(propName);
                // For example, "websphere.*,ws" gives the regex "websphere.*" and the prefix "ws".
                // A value with no comma makes the second nextToken throw, and the catch logs this
                // and goes on to the next property.
                StringTokenizer tokenizer = new StringTokenizer(propValue, ",");
                try {
                    String aRegexp = tokenizer.nextToken();
                    String aPrefix = tokenizer.nextToken();

                    RE re = new RE(aRegexp);
                    re.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
                    if (re.match(iIdentifier)) {
                        iPrefix = aPrefix;
                        // Stops at the first match, so later matching properties cannot replace
                        // the chosen prefix.
                        break;
                    }
                }
                catch (Exception ex) {
                    // log any exception and move on with next property item
                    logger.message(100, "init", ServicesMessages.ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, ex);
                }
            }
        }

        if (tracing) logger.exit(110, "init");
    }

    /*
     * @see com.ibm.wps.services.platform.PlatformService#getIdentifier()
     */
    public String getIdentifier()
    {
        return iIdentifier;
    }

    public String getPrefix() {
        return this.iPrefix;
    }    
}
