/*
 * Creates a page-request support object by reflection from a class name given at run time.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.pb.PropertyBrokerMessages;

public class PropertyBrokerServiceRequestSupportFactory {

        private final static String COPYRIGHT = 
                "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * The named class needs a no-argument constructor that can be called and must implement
         * PropertyBrokerServicePageRequestSupport. A missing class or failed instantiation becomes
         * EXCEPTION_1 with the exception's simple name as argument. Any other exception becomes
         * EXCEPTION_0, for example an access error, a failed cast or an exception thrown by the
         * constructor. The original exception is kept as the cause in every case.
         */
        public static PropertyBrokerServicePageRequestSupport create(String className) throws PropertyBrokerServiceException {
            PropertyBrokerServicePageRequestSupport reqSupport;
            try {
                Class c = Class.forName(className);                
                reqSupport = 
                    (PropertyBrokerServicePageRequestSupport)c.newInstance();
            } catch (ClassNotFoundException ex) {
                throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.EXCEPTION_1, 
                    new Object[] {"ClassNotFoundException"}, ex);  
            } catch (InstantiationException ex) {
                throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.EXCEPTION_1, 
                    new Object[] {"InstantiationException"}, ex);  
            } catch (Exception ex) {
                throw new PropertyBrokerServiceException(
                    PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);                
            }
            return reqSupport;
        }
}
