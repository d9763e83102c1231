/*
 * Builds a retrieve command whose result is a list of help values and runs it through a mediator.
 * The metadata targets the DIVISION field of the ORDERHEADERIN parameter of BUS2032, method
 * CREATEFROMDAT1. It filters the values with two selections, VKORG and VTWEG, bound to the
 * parameters Sales_Org and Distr_Chan. main passes the metadata to the schema maker factory before
 * creating the mediator. It then sets both parameters, reads the helpValues list, prints each
 * entry and prints a total count.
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

/**
 * Create a test mediator that uses run-time HelpValues.
 *
 */

public class TestHelpValueMediator extends SAPMediatorTest {
    
    public TestHelpValueMediator(String propsFile) throws Exception {
        super(propsFile);
    }

    public static void main(String[] args) throws Exception {
        String connPropsFile = args[0];
        TestHelpValueMediator testMed = new TestHelpValueMediator(connPropsFile);
        
        // create the MD
        SAPMediatorMetaData smd = testMed.createHVMediatorMetaData();
        
        // prime the SchemaMaker
        SAPSchemaMakerFactory.INSTANCE.createSchemaMaker(smd);
        
        // get a mediator
        CommandMediator med = testMed.createMediator(smd);

        // set params
        DataObject params = med.getParamDataObject();
        // These property names must match the parameter names given to addSelection in
        // createHVMediatorMetaData.
        params.setString("Sales_Org", "1000");
        params.setString("Distr_Chan", "01");

        // run the query
        DataObject hvDO = med.getDataObject(params);

        // print the result
        List hvList = hvDO.getList("helpValues");
        for (int i = 0; i < hvList.size(); i++) {
            DataObject dObj = (DataObject)hvList.get(i);
            // Each helpValues entry has "help" and "value" strings and is printed as "value help",
            // with the value first.
            String help = dObj.getString("help");
            String value = dObj.getString("value");
            System.out.println(new StringBuffer().append(value).append(" ").append(help).toString());
        }

        System.out.println(new StringBuffer().append("Found ").append(hvList.size()).append(" values.").toString());
        }

    private SAPMediatorMetaData createHVMediatorMetaData() throws Exception {
        SapFactory fac = SapFactory.eINSTANCE;
        SAPMediatorMetaData smd = fac.createSAPMediatorMetaData();

        String mdName = "GetDivisionBySalesOrgAndDistrChannel";
        smd.setName(mdName);

        smd.setNamespace("com.ibm.wps.wpai.saptest");

        smd.setType(CommandMediatorType.RETRIEVE_LITERAL);

        // With mdName GetDivisionBySalesOrgAndDistrChannel, the parameter class name becomes
        // Param_GetDivisionBySalesOrgAndDistrChannel.
        smd.setParamClassName(new StringBuffer().append("Param_").append(mdName).toString());

        // DivisionHelpValues
        
		smd.setMainClassName("DivisionHelpValues");
        HelpValueMetaDataHelper hvHelper = HelpValueMetaDataHelper.INSTANCE;
        // The connection is used only to fetch the help-value metadata; the finally block closes
        // it whether or not that succeeds.
        SAPConn conn = getConnection();
        try {
        
        // BUS2032:"SalesOrder":CREATEFROMDAT1:'ORDERHEADERIN'->DIVISION
			HelpValueMetaData hvmd = hvHelper.createHelpValueMetaData(conn, "BUS2032", null, "CREATEFROMDAT1", "ORDERHEADERIN", "DIVISION");
			// Each selection ties a table field, VKORG or VTWEG, to a command parameter, passing
			// "Include" and "EQ" as given.
			hvHelper.addSelection(hvmd, "VKORG", "Sales_Org", "Include", "EQ");
			hvHelper.addSelection(hvmd, "VTWEG", "Distr_Chan", "Include", "EQ");
			hvmd.setHelpPosition(2);
        
        smd.setHelpValueMetaData(hvmd);
        } finally {
        conn.close();
        }
        return smd;
    }
}
