package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.impl.SAPMediatorMetaDataHelperImpl;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.List;

/**
 * A SAPMediatorMetaDataHelper provides an API to create a connection to SAP,
 * convert business objects from SAP's BAPI into Metadata for the <code>SAPMediator</code> and finally
 * create the <code>SAPMediator</code> instance for the client.
 */
public interface SAPMediatorMetaDataHelper {
	
    /**
     * Instance of the SAPMediatorMetaDataHelper that can be used by the clients
     */
    public static final SAPMediatorMetaDataHelper INSTANCE = SAPMediatorMetaDataHelperImpl.getInstance();

    /**
     * Builds the SAPMediatorMetaData for a BAPI business object method that can be dynamically invoked. 
     * The typical steps required to build the metadata and invoke the business object are as follows:
     * 
     * 1) Get the list of business objects in the BAPI for the specified <code>acessProfile</code>.
     *    See <code>SAPConn.getBusObjectInfoTable</code> for the specific details.
     * 
     * * 2) For the selected business object, retrieve the list of object 
     * methods (business logic operations) that are available. At design time, 
     * the mediator is retrieved for a specific object method. You have to declare 
     * which object method you want to use with this mediator.
     * 
     * 3) Finally call the overloaded version of this method which takes a specific
     * object and object method as a parameter to create the instance of the 
     * SAPMediatorMetaData based on the arguments. For example for the 
     * Employee object we want to call the GetList method: 
     * 
     * EXAMPLE:
     * 		// Retrieve the specified connection using its JNDI name.
     *  	// This abstracts the destination, password, authentication, number
     * 		// of connections etc. from the caller of the connection.
     *  	SAPConn sapDestination = (SAPConn) envContext.lookup(jndiName);
     *  
     *      // Retrieve the business object list for the specified profile
     * 		SAPBusObjectInfo [] busObjects = sapDestination.getBusObjectInfoTable(accessProfile);
     * 		
     *      // Select the desired business object from the list of business objects
     *      SAPBusObjectInfo employeeObject = null;
     *     	for (int i=0; i < busObjects.length; i++) {
	 * 			if (busObjects[i].getRepname().equalsIgnoreCase(employee)) {
	 * 				employeeObject = busObjects[i];
	 * 				break;
	 * 			}	
	 * 		}
     *    	
     *    	// Retrieve the method list for the specified business object
     *    	SAPBusObjectMethodInfo [] methods = employeeObject.getMethodInfoTable();
     *    
     *      // Select the desired method from the list of business object methods
     *      SAPBusObjectMethodInfo employeeGetListMethodInfo = null;
     *		for (int i=0; i < methods.length; i++) {
	 * 			if (methods[i].getName().equalsIgnoreCase("GetList")) {
	 * 				employeeGetListMethodInfo = methods[i];
	 * 				break;
	 * 			}	
	 * 		}
     * 
     *		// Get SAPMediatorMetaData for GetList method
     *		this.metaData = helper.createSAPMediatorMetaData(sapDestination, mediatorFor, employeeObject, employeeGetListMethodInfo);
     *		
     *  EXAMPLE-END
     * 
     * </p>
     * @param conn the connection to the backend system
     * @param mediatorName friendly name to be given to this instance of the mediator
     * @param businessObject meta information about the business object
     * @param method meta information for the method selected for this business object
     * @return SAPMediatorMetaData instance
     */  
    public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String mediatorName, SAPBusObjectInfo businessObject, SAPBusObjectMethodInfo method) throws MediatorException;

    /**
     * Build the SAPMediatorMetaData for a BAPI function that can be 
     * dynamically invoked. The typical steps required to build the metadata and 
     * invoke the function are as follow:
     * 
     * 1) Get the list of functions that are available for the specified <code>acessProfile</code>.  
     *     See <code>SAPConn.getFunctionInfoTable</code> for the specific details.
     * 
     * 2) For the selected function, retrieve the meta information for the 
     *    function (e.g. input and output parameters, structures etc.). At design time, 
     *    the mediator is retrieved for a specific function. That causes the 
     *    mediator to always have the same signature.  
     *    
     * 3) Finally call the overloaded version of this method which takes a specifc
     * function as a parameter to create the instance of the SAPMediatorMetaData based on 
     * the arguments. For example for the EmployeeGetList function:
     * 
     * EXAMPLE:
     * 		// Retrieve the specified connection using its JNDI name.
     *  	// This abstracts the destination, password, authentication, number
     * 		// of connections etc. from the caller of the connection.
     *  	SAPConn sapDestination = (SAPConn) envContext.lookup(jndiName);
     *  
     *      // Retrieve the function list for the specified profile
     * 		SAPFunctionInfo [] functions = sapDestination.getFunctionInfoTable(accessProfile);
     * 		
     *      // Select the desired function from the list of functions
     *      SAPFunctionInfo employeeGetListFunctionInfo = null;
     *     	for (int i=0; i < functions.length; i++) {
	 * 			if (functions[i].getName().equalsIgnoreCase(getList)) {
	 * 				employeeGetListFunctionInfo = functions[i];
	 * 				break;
	 * 			}	
	 * 		}
     * 
     *		// Get SAPMediatorMetaData for GetList function
     *		this.metaData = helper.createSAPMediatorMetaData(sapDestination, mediatorFor, employeeGetListFunctionInfo);
     *		
     *  EXAMPLE-END
     * 
     * </p>
     * @param conn the connection to the backend system
     * @param mediatorName friendly name to be given to this instance of the mediator
     * @param function meta information for a RFC function in an SAP system
     * @return SAPMediatorMetaData instance
     */  
    public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String mediatorName, SAPFunctionInfo function) throws MediatorException;
    
    /**
     * Creates the SAPMediatorMetaData for a BAPI operation which uses th extended read_table function module to
     * access a SAP table.
     * @param conn the connection to the backend system
     * @param mediatorName friendly name to be given to this instance of the mediator
     * @param tableName the SAP table to read
     * @param fieldName the field of the table
     * @return SAPMediatorMetaData instance
     * @throws MediatorException
     */
    public SAPMediatorMetaData createReadTableSAPMediatorMetaData(SAPConn conn, String mediatorName, String tableName,
    		String fieldName) throws MediatorException;

    /**
     * Builds the SAPMediatorMetaData for a BAPI business object method that can be dynamically invoked. 
     * The typical steps required to build the metadata and invoke the business object are as follow:
     * 
     * 1) Get the list of business objects in the BAPI for the specified <code>acessProfile</code>.
     *    See <code>SAPConn.getBusObjectInfoTable</code> for the specific details.
     * 
     * * 2) For the selected business object, retrieve the list of object 
     * methods (business logic operations) that are available. At design time, 
     * the mediator is retrieved for a specific object method. You have to declare 
     * which object method you want to use with this mediator.
     * 
     * 3) Finally call the overloaded version of this method which takes a specific
     * object and object method as a parameter to create the instance of the 
     * SAPMediatorMetaData based on the arguments. For example for the 
     * Employee object we want to call the GetList method: 

     * EXAMPLE:
     * 		// Retrieve the specified connection using its JNDI name.
     *  	// This abstracts the destination, password, authentication, number
     * 		// of connections etc. from the caller of the connection.
     *  	SAPConn sapDestination = (SAPConn) envContext.lookup(jndiName);
     *  
     *      // Retrieve the business object list for the specified profile
     * 		SAPBusObjectInfo [] busObjects = sapDestination.getBusObjectInfoTable(accessProfile);
     * 		
     *      // Select the desired business object from the list of business objects
     *      SAPBusObjectInfo employeeObject = null;
     *     	for (int i=0; i < busObjects.length; i++) {
	 * 			if (busObjects[i].getRepname().equalsIgnoreCase(employee)) {
	 * 				employeeObject = busObjects[i];
	 * 				break;
	 * 			}	
	 * 		}
     *    	
     *    	// Retrieve the method list for the specified business object
     *    	SAPBusObjectMethodInfo [] methods = employeeObject.getMethodInfoTable();
     *    
     *      // Select the desired method from the list of business object methods
     *      SAPBusObjectMethodInfo employeeGetListMethodInfo = null;
     *		for (int i=0; i < methods.length; i++) {
	 * 			if (methods[i].getName().equalsIgnoreCase("GetList")) {
	 * 				employeeGetListMethodInfo = methods[i];
	 * 				break;
	 * 			}	
	 * 		}
     * 
     *		// Get SAPMediatorMetaData for GetList method
     *		this.metaData = helper.createSAPMediatorMetaData(sapDestination, selector, employeeObject, employeeGetListMethodInfo);
     *		
     *  EXAMPLE-END
     * 
     * </p>
     * @param conn the connection to the backend system
     * @param mediatorName friendly name to be given to this instance of the mediator
     * @param businessObject meta information about the the business object (wrapped in the BAPI BCOM)
     * @param method meta information for the method selected for this business object
     * @return SAPMediatorMetaData instance
     */  
    public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String mediatorName, String businessObject, String method) throws MediatorException;

    /**
     * Build the SAPMediatorMetaData for a BAPI function that can be 
     * dynamically invoked. The typical steps required to build the metadata and 
     * invoke the function are as follow:
     * 
     * 1) Get the list of functions that are available for the specified <code>acessProfile</code>.  
     *     See <code>SAPConn.getFunctionInfoTable</code> for the specific details.
     * 
     * 2) For the selected function, retrieve the meta information for the 
     *    function (e.g. input parameters, return values, exceptions etc.). At design time, 
     *    the mediator is retrieved for a specific function. That causes the 
     *    mediator to always have the same signature.  
     *    
     * 3) Finally call the overloaded version of this method which takes a specific
     * function as a parameter to create the instance of the SAPMediatorMetaData based on 
     * the arguments. For example for the EmployeeGetList function:
     * 
     * EXAMPLE:
     * 		// Retrieve the specified connection using its JNDI name.
     *  	// This abstracts the destination, password, authentication, number
     * 		// of connections etc. from the caller of the connection.
     *  	SAPConn sapDestination = (SAPConn) envContext.lookup(jndiName);
     *  
     *      // Retrieve the function list for the specified profile
     * 		SAPFunctionInfo [] functions = sapDestination.getFunctionInfoTable(accessProfile);
     * 		
     *      // Select the desired function from the list of functions
     *      SAPFunctionInfo employeeGetListFunctionInfo = null;
     *     	for (int i=0; i < functions.length; i++) {
	 * 			if (functions[i].getName().equalsIgnoreCase(getList)) {
	 * 				employeeGetListFunctionInfo = functions[i];
	 * 				break;
	 * 			}	
	 * 		}
     * 
     *		// Get SAPMediatorMetaData for GetList function
     *		this.metaData = helper.createSAPMediatorMetaData(sapDestination, selector, employeeGetListFunctionInfo);
     *		
     *  EXAMPLE-END
     * 
     * </p>
     * @param conn the connection to the backend system
     * @param mediatorName friendly name to be given to this instance of the mediator
     * @param function meta information for a RFC function in an SAP system
     * @return SAPMediatorMetaData instance
     */  
    public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String mediatorName, String function) throws MediatorException;
    
    /**
     * Creates a list of SAPMediatorCommandMetaData using the given MetaData and return them.
     * @param conn The SAPConn from which to get the help value commands
     * @param metaData the SAPMediatorMetaData to get the commands for
     * @return List of SAPmediatorCommandMetaData
     * @throws MediatorException
     */
	public List createHelpValueCommands(SAPConn conn, SAPMediatorMetaData metaData) throws MediatorException;
} // SAPMediatorMetaDataHelper
