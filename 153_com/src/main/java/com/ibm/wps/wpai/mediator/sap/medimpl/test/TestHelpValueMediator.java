/*
 * Builds retrieve-type mediator metadata by hand for help values of the DIVISION field and runs
 * it. The selections tie the parameters Sales_Org and Distr_Chan to VKORG and VTWEG, and main sets
 * them to 1000 and 01, fetches the result object and prints each help entry followed by the count.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import commonj.sdo.DataObject;

import java.util.List;

public class TestHelpValueMediator extends SAPMediatorTest {

	public TestHelpValueMediator(String connPropsFile) throws Exception {
		super(connPropsFile); 
	}
	
	public static void main(String args[]) throws Exception {
		String connPropFile = args[0];
		
	    TestHelpValueMediator tests = new TestHelpValueMediator(connPropFile);
		
		SAPMediatorMetaData smd = tests.createHVMediatorMetaData();

		SAPSchemaMakerFactory schemaFactory = SAPSchemaMakerFactory.INSTANCE;
		schemaFactory.createSchemaMaker(smd);
		
		CommandMediator cmdMed = tests.createMediator(smd);
		DataObject param = cmdMed.getParamDataObject();
		// These names must equal the parameter names passed to addSelection, or the values reach
		// no selection.
		param.setString("Sales_Org", "1000");
		param.setString("Distr_Chan", "01");
		
		DataObject resultDO = cmdMed.getDataObject(param);
	
		// Each entry is a DataObject with string properties help and value, printed value first;
		// an empty list prints only Found 0 values.
		List helpValues = resultDO.getList("helpValues");
		for (int i=0; i<helpValues.size(); i++) {
			DataObject aHelpValue = (DataObject) helpValues.get(i);
			String help = aHelpValue.getString("help");
			String value = aHelpValue.getString("value");
			System.out.println(value+" "+help);
		}
		System.out.println("Found "+ helpValues.size()+" values.");
		
	}
	
	/**
	 * Metadata name, namespace, type and the param and main class names are set before the
	 * help-value part is attached.
	 */
	private SAPMediatorMetaData createHVMediatorMetaData() throws Exception {
	    
	    SAPMediatorMetaData smd = SapFactory.eINSTANCE.createSAPMediatorMetaData();
	    String name = "GetDivisionBySalesOrgAndDistrChannel";
        smd.setName(name);
        smd.setNamespace("com.ibm.wps.wpai.saptest");
        smd.setType(CommandMediatorType.RETRIEVE_LITERAL);
        smd.setParamClassName("Param_"+name);
        smd.setMainClassName("DivisionHelpValues");
        
        HelpValueMetaDataHelper hvmdHelper = HelpValueMetaDataHelper.INSTANCE;
        SAPConn conn = getConnection();
        try {
        // Looks up help values for the DIVISION field of ORDERHEADERIN in method CREATEFROMDAT1 of
        // BUS2032; the null argument is passed through as given.
        HelpValueMetaData hvmd = hvmdHelper.createHelpValueMetaData(conn, "BUS2032", null, "CREATEFROMDAT1", "ORDERHEADERIN", "DIVISION");
        hvmdHelper.addSelection(hvmd, "VKORG", "Sales_Org", "Include", "EQ");
        hvmdHelper.addSelection(hvmd, "VTWEG", "Distr_Chan", "Include", "EQ");
        hvmd.setHelpPosition(2);
        smd.setHelpValueMetaData(hvmd);
        } finally {
        // Closing in finally frees the connection whether or not building the help-value metadata
        // succeeds; smd is returned after the close.
        conn.close();
        }
        return smd;
	}
}
