/*
 * Builds mediator metadata for the GETDETAILEDLIST method of ADDRESSEMP, creates a command
 * mediator from it and asks for the address list of employee 1 over one time interval. runTest
 * saves the mediator schema to schemaFile, fills EMPLOYEENUMBER and the two interval bounds, then
 * writes the graph returned by the mediator to outputFile. main takes the connection factory name
 * and the two file names from args[0] to args[2].
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class GetDetailedEmpAddressTest extends SAPMediatorTest 
{
    private String sapmdFile   = null;
    private String schemaFile  = null;
    private String outputFile  = null;

    SAPMediatorMetaData    sapmd = null;

    SAPMediatorMetaDataHelper mdHelper = SAPMediatorMetaDataHelper.INSTANCE;

    public GetDetailedEmpAddressTest(String name, 
                                String schemaFile, 
                                String outputFile) throws Exception
    {
        super(name);

        this.schemaFile = schemaFile;
        this.outputFile = outputFile;
    }


    public void runTest() throws Exception 
    {
        // No pre or post function and no mapping is added, so the metadata is used exactly as
        // created from object and method.
        sapmd = mdHelper.createSAPMediatorMetaData(getConnection(), 
                                                   "com.ibm.wps.wpai.mediator.sap.sapbapi",
                                                   "ADDRESSEMP",
                                                   "GETDETAILEDLIST");
        
        CommandMediator mediator = 
            ((SAPMediatorFactoryImpl)SAPMediatorFactory.INSTANCE).createMediator(sapmd, connFactory, user, passwd);

        // Writing the schema first means schemaFile exists even when the call below fails.
        saveEObject(schemaFile, mediator.getSchema().getEPackage());

        DataObject param = mediator.getParamDataObject();

        param.setBigDecimal("EMPLOYEENUMBER", new BigDecimal(1));
        Calendar low = new GregorianCalendar();
        // Only year, month and day change on a calendar holding the current moment, and month 0 is
        // January, so TIMEINTERVALLOW is 1 January 1990 and TIMEINTERVALHIGH 1 January 2020, both
        // at the current time of day.
        low.set(1990, 0, 1); 
        param.set("TIMEINTERVALLOW", low.getTime());
        Calendar high = new GregorianCalendar();
        high.set(2020, 0, 1);
        param.set("TIMEINTERVALHIGH", high.getTime());
        
        DataGraphHelper.saveDataGraph(mediator.getDataGraph(param.getDataGraph()), outputFile);
    }


    public static void main(String[] args) throws Exception
    {
        String connFactoryName = (String)args[0];
        String schemaFileName = (String)args[1];
        String outputFileName = (String)args[2];

        try
        {
            GetDetailedEmpAddressTest test = 
                    new GetDetailedEmpAddressTest(connFactoryName, 
                            schemaFileName, outputFileName);

            // On a MediatorException that carries a fault object, "FAULT" is printed and the fault
            // graph takes the place of the normal result in the output file. Other exceptions leave
            // main.
            test.runTest();
        }
        catch (MediatorException me)
        {
            if (me.getFaultObject() == null)
            {
                throw me;
            }
            System.out.println("FAULT");
            DataGraphHelper.saveDataGraph(me.getFaultObject().getDataGraph(), 
                    outputFileName);
        }
    }
}
