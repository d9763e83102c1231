/*
 * Singleton factory that builds the SAP mediators. The generic createMediator accepts only SAP
 * metadata, reads the connection factory, user and password from the properties and delegates to
 * the typed overload. The typed overload picks the help value, execute function or read table
 * mediator from the metadata's action and rejects every other action. Connection property
 * descriptions come from SAPConnectionUtil.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.util.SAPConnectionUtil;

import java.util.Properties;

public class SAPMediatorFactoryImpl implements SAPMediatorFactory {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static SAPMediatorFactoryImpl instance = 
        new SAPMediatorFactoryImpl();

    public static SAPMediatorFactory getInstance() {
        return instance;
    }
    
    private SAPMediatorFactoryImpl() { }
    

    public CommandMediator createMediator(CommandMediatorMetaData metaData,
            Properties props) 
    	throws InvalidMetaDataException, ConnectionException {
        
        SAPMediatorMetaData smd = null;
        
        // Any other metadata type is rejected, with its class name in the message.
        if (!(metaData instanceof SAPMediatorMetaData)) {
            throw new InvalidMetaDataException(
                "Invalid meta data type: " + metaData.getClass().getName());
        }
        smd = (SAPMediatorMetaData) metaData;
        
        // The connection factory and credentials are taken from the same properties object and
        // passed on unchanged.
        SAPConnFactory connFactory = SAPConnectionUtil.getConnectionFactory(props);
        String user   = SAPConnectionUtil.getUser(props);
        String passwd = SAPConnectionUtil.getPassword(props);
        return createMediator(smd, connFactory, user, passwd);
    }
    
    public CommandMediator createMediator(SAPMediatorMetaData smd,
										  SAPConnFactory connFactory,
										  String user, String passwd)
										throws InvalidMetaDataException, 
											   ConnectionException {
        // Actions are compared by identity against the Action constants; an unknown action raises
        // InvalidMetaDataException.
        Action act = smd.getAction();
        if (act == Action.GET_HELP_VALUES_LITERAL) {
            return new HelpValueMediatorImpl(smd, connFactory, user, passwd);
        } else if (act == Action.EXECUTE_FUNCTION_LITERAL) {
            return new ExecuteFunctionMediatorImpl(smd, connFactory, user, passwd);
        } else if (act == Action.READ_TABLE_LITERAL) {
            return new ReadTableMediatorImpl(smd, connFactory, user, passwd);
        } else {
            throw new InvalidMetaDataException("Not implmented.");
        }
    }
    
    public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
        return SAPConnectionUtil.getConnectionPropertyInfo();
    }

}
