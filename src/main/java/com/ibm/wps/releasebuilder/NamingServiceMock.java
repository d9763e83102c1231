/*
 * Stands in for the naming service by answering lookups for a fixed set of resource names with
 * in-memory mock objects. init builds the data source, work manager and scheduler mocks. lookup
 * compares the resource name case-insensitively and returns the data source, its user transaction,
 * an extension helper bound to the data source, or the scheduler. Names that match none of these
 * give null. destroy shuts the data source down.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.wps.services.naming.NamingService;
import com.ibm.wps.util.Properties;

public class NamingServiceMock extends NamingService {

    private static final String dataSourceJNDIName = "java:comp/env/jdbc/wpsDS";
    private static final String transactionJNDIName1 = "java:comp/UserTransaction";
    private static final String transactionJNDIName2 = "jta/usertransaction";
    private static final String extensionHelperJNDIName = "services:websphere/ExtensionHelper";
    private static final String schedulerManagerJNDIName = "java:comp/env/ejb/wpsSchedulerManager";
    private DataSourceMock iDataSourceMock = null;
    private WorkManagerMock iWorkManagerMock = null;
    private SchedulerManagerMock iSchedulerManagerMock = null;

    public NamingServiceMock() {
        super();
    }

    public void init(Properties aProperties) throws Exception
    {
    	iDataSourceMock = new DataSourceMock();
    	iWorkManagerMock = new WorkManagerMock();
    	iSchedulerManagerMock = new SchedulerManagerMock();
    }

    public void destroy() throws Exception
    {
        // Only the data source is shut down, and its field is cleared so a repeated destroy does
        // nothing.
        if(iDataSourceMock != null)
        {
        	iDataSourceMock.shutdown();
        	iDataSourceMock = null;
        }
    }

    public Object lookup(String aContextName, String aResourceName)
    {
    	
        // The context name is ignored; only the resource name picks the result.
        if(dataSourceJNDIName.equalsIgnoreCase(aResourceName)) 
	        return iDataSourceMock;	        
	    if(transactionJNDIName1.equalsIgnoreCase(aResourceName))
	        return iDataSourceMock.getUserTransaction();
        // Both transaction names return the same user transaction from the data source.
        if(transactionJNDIName2.equalsIgnoreCase(aResourceName))
            return iDataSourceMock.getUserTransaction();
        // A new extension helper is created on each lookup.
        if(extensionHelperJNDIName.equalsIgnoreCase(aResourceName))
            return new ExtensionHelperMock(iDataSourceMock);
        if(schedulerManagerJNDIName.equalsIgnoreCase(aResourceName))
            return iSchedulerManagerMock;
        else
        	return null;
    }
}
