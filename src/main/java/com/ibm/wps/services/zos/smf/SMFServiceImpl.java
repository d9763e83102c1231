/*
 * Registers the product with z/OS SMF when the service starts and deregisters it when the service
 * is destroyed. Both steps use one shared IFAEDJReg object whose product data is set once in a
 * static initializer. Each call's return code is checked, and only zero counts as success. Any
 * other code is reported to trace and to standard output. Exceptions and errors from either call
 * are caught and logged, so neither method passes a registration failure on to its caller.
 */
package com.ibm.wps.services.zos.smf;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.Properties;
import com.ibm.zos.smf.IFAEDJReg;

import javax.servlet.ServletConfig;

/**
 * This is the SMF implementation for the WP for z/OS.
 * Application will be registered with SMF during initialization, 
 * and deregistered with SMF during the shutdown step.
 * 
 */
public class SMFServiceImpl extends SMFService {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$
    private static final Logger logger = LogManager.getLogManager()
            .getLogger(SMFServiceImpl.class);

    /**
     * Static, so every instance and both lifecycle methods act on this one registration object.
     */
    private static IFAEDJReg reg = new IFAEDJReg();
    private static final String prodName = "WP for z/OS";
    static {
        reg.setRegisterType(16);
        reg.setProductName(prodName);
        reg.setProductOwner("EXAMPLE SYSTEMS");
        reg.setProductID("5655-R17");
        reg.setProductVersion("06");
        reg.setFeatureName(prodName);
    }

    @Override
    protected void destroy() throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111,"Deregister " + prodName + " from SMF");
		}
		try {
            int rc = reg.deregister();
            // The success line reaches standard output only when level 111 tracing is on, while a
            // failure line is always printed.
            if (rc == 0) {
                if (logger.isLogging(111)) {
                    logger.entry(111,"Successfully deregistered " + prodName
                        + " from SMF");

                    System.out.println("Successfully " + "deregistered "
                        + prodName + " from SMF");
                }
            } else {
		        if (logger.isLogging(111)) {
			        logger
			                .entry(111,"Deregister " + prodName
			                        + " from SMF failed. rc=" + rc);
                }
                    System.out.println("Deregister " + prodName
                            + " from SMF failed. rc=" + rc);
            }
        } catch (Exception e) {
            logger.message(100, "destroy", GeneralMessages.EXCEPTION_0, e);
        } catch (Throwable t) {
			logger.message(100, "destroy", GeneralMessages.EXCEPTION_0, t);
        }
    }

    @Override
    protected void init(ServletConfig config, Properties properties) throws Exception {
        if (logger.isLogging(112)) {
			logger.entry(111,"Register " + prodName + " for SMF");
		}
		try {
            // A nonzero return code is only reported, so init still completes normally when
            // registration fails.
            int rc = reg.register();
            if (rc == 0) {
                if (logger.isLogging(111)) {
					logger.entry(111,"Successfully registered " + prodName
                            + " for SMF");
	
					System.out.println("Successfully " + "registered " + prodName
	                        + " for SMF");
                }
            } else {
		        if (logger.isLogging(111)) {
			        logger.entry(111,"Register " + prodName
                            + " for SMF failed. Return Code=" + rc);
                }
                    System.out.println("Register " + prodName
                            + " for SMF failed. Return Code=" + rc);
            }
        } catch (Exception e) {
            logger.message(100, "destroy", GeneralMessages.EXCEPTION_0, e);
        } catch (Throwable t) {
			logger.message(100, "destroy", GeneralMessages.EXCEPTION_0, t);
        }
    }

}
