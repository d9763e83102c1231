/*
 * Builds SAPMediatorMetaData models from a live SAP connection, either for a function (named
 * directly or reached through a business object method) or for reading a table. Each builder fills
 * in name, namespace, description and EXECUTE type through createSAPMMD, attaches a command or
 * table model obtained from a shared helper, and then sets the action. The string-based entry
 * points first look up the function or business object info over the connection and then delegate
 * to the overloads that take that info. One shared instance is handed out by getInstance.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.impl.BusObjectHelper;
import com.ibm.wps.wpai.mediator.sap.oda.impl.FunctionHelper;

import java.util.List;

/**
 * Implementation of the helper class for creating MMDs.
 */
public class SAPMediatorMetaDataHelperImpl implements SAPMediatorMetaDataHelper {

	/**
	 * The helpers and the factory are read from their shared INSTANCE and eINSTANCE fields when
	 * the single instance is built.
	 */
	private HelpValueMetaDataHelper hvHelper = HelpValueMetaDataHelper.INSTANCE;
	private ReadTableMetaDataHelper tableHelper = ReadTableMetaDataHelper.INSTANCE;
	private SapFactory sapfac = SapFactory.eINSTANCE;
	private SAPCommandMetaDataHelper cmdHelper = SAPCommandMetaDataHelper.INSTANCE;

	// singleton instance
	private static SAPMediatorMetaDataHelperImpl instance = new SAPMediatorMetaDataHelperImpl();
	
	/**
	 * constructor.
	 */
	private SAPMediatorMetaDataHelperImpl() {
	}
	
	/**
	 * Get the single instance of this class.
	 * @return SAPMediatorMetaDataHelper
	 */
	public static SAPMediatorMetaDataHelper getInstance() {
		// The instance is created eagerly when the class loads, so every caller gets the same
		// object.
		return instance;
	}
		
	/**
 	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createHelpValueCommands(com.ibm.wps.wpai.jca.sap.SAPConn, com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData)
	 */
	public List createHelpValueCommands(SAPConn conn, SAPMediatorMetaData parent)
		throws MediatorException {
		// Help values come only from the main function, so a missing command or a missing main
		// function raises MediatorException instead of returning an empty list.
		SAPCommandMetaData sapCommandMetaData = parent.getSAPCommandMetaData();
		if (sapCommandMetaData == null) {
			throw new MediatorException("SAP command not specified.");
		}
		FunctionMetaData mainFunction = sapCommandMetaData.getMainFunctionMetaData();
		if (mainFunction == null) {
			throw new MediatorException("Function not specified.");
		}
			
		return hvHelper.getHelpValueCommands(conn, mainFunction);
		
	}
		
	/** 
 	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createSAPMediatorMetaData(com.ibm.wps.wpai.jca.sap.SAPConn, java.lang.String, java.lang.String, java.lang.String)
	 */
	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String nameSpaceURI, String busObject, String method)
		throws MediatorException {
		// Makes two lookups over the connection, one for the business object and one for its
		// method, and passes both results to the overload that takes info objects.
		SAPBusObjectInfo busObjectInfo = BusObjectHelper.getBusObjectInfo(conn, busObject);
		SAPBusObjectMethodInfo methodInfo = BusObjectHelper.getBusObjectMethodInfo(conn, busObject, method);
			
		return createSAPMediatorMetaData(conn, nameSpaceURI, busObjectInfo, methodInfo);
	}
		
	/** 
 	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createSAPMediatorMetaData(com.ibm.wps.wpai.jca.sap.SAPConn, java.lang.String, java.lang.String)
	 */
	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String nameSpaceURI, String function)
		throws MediatorException {
		SAPFunctionInfo functionInfo = FunctionHelper.getFunctionInfo(conn, function);
			
		return createSAPMediatorMetaData(conn, nameSpaceURI, functionInfo);
	}
		
 	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, SAPBusObjectInfo busObjectInfo, SAPBusObjectMethodInfo busObjectMethodInfo)
 		throws MediatorException {
		
		// A null namespace falls back to the default namespace for function calls.
		String ns = namespace;
		if (ns == null) {
			ns = "com.ibm.wps.wpai.sap.saprfm";
		}
		
		// The model is named after the function behind the business object method, not after the
		// method itself.
		SAPMediatorMetaData mmd = createSAPMMD(
			busObjectMethodInfo.getFunction(), 
			ns, 
			busObjectMethodInfo.getDescription(),
			Action.EXECUTE_FUNCTION_LITERAL);
		
		// The command metadata is built from both the business object info and its method info.
		SAPCommandMetaData sapCommandMetaData = cmdHelper.getCommandMetaData(conn, busObjectInfo, busObjectMethodInfo);
		mmd.setSAPCommandMetaData(sapCommandMetaData);
		mmd.setAction(Action.EXECUTE_FUNCTION_LITERAL);

 		return mmd;
			
 	}

	/**
 	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createReadTableSAPMediatorMetaData(com.ibm.wps.wpai.jca.sap.SAPConn, String, String, String)
	 */
	public SAPMediatorMetaData createReadTableSAPMediatorMetaData(SAPConn conn, String name, String namespace, String tableName)
		throws MediatorException {
		// Table reads use their own default namespace when none is given.
		String ns = namespace;
			
		if (ns == null) {
			ns = "com.ibm.wps.wpai.sap.sapreadtable";
		}
			
		// The name comes from the caller and the description is fixed text; a read-table model is
		// attached instead of a command model.
		SAPMediatorMetaData mmd = createSAPMMD(name, ns, "Read table", Action.READ_TABLE_LITERAL);
		mmd.setSAPReadTableMetaData(tableHelper.getReadTableMetaData(conn, tableName));
		mmd.setAction(Action.READ_TABLE_LITERAL);

		return mmd;
	}
	
	/** 
 	 * @see com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper#createSAPMediatorMetaData(com.ibm.wps.wpai.jca.sap.SAPConn, java.lang.String, com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo)
	 */
	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, SAPFunctionInfo functionInfo)
		throws MediatorException {
		String ns = namespace;
		if (ns == null) {
			ns = "com.ibm.wps.wpai.sap.saprfm";
		}
			
		// The model is named and described after the function itself.
		SAPMediatorMetaData mmd = createSAPMMD(functionInfo.getFunctionName(), ns, functionInfo.getDescription(), Action.EXECUTE_FUNCTION_LITERAL);
		mmd.setSAPCommandMetaData(cmdHelper.getCommandMetaData(conn, functionInfo));
		mmd.setAction(Action.EXECUTE_FUNCTION_LITERAL);
			
		return mmd;
	}
	
	/**
	 * Creates an execute MMD with name, namespace and description; the action is set by the caller.
	 */
	private SAPMediatorMetaData createSAPMMD(String name, String namespace, String desc, Action a) {
		
		SAPMediatorMetaData mmd = sapfac.createSAPMediatorMetaData();
		mmd.setName(name);
		mmd.setNamespace(namespace);
		mmd.setDescription(desc);
		// Every model built here has EXECUTE type whatever its action; each public builder sets
		// the action separately after this call.
		mmd.setType(CommandMediatorType.EXECUTE_LITERAL);

		return mmd;
	}
	

}
