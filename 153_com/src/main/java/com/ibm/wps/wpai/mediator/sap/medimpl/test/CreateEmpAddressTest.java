/*
 * Builds mediator metadata for the CREATE method of ADDRESSEMP, attaches ENQUEUE and DEQUEUE of
 * BUS1065 as pre and post functions, and runs it once through a command mediator. runTest gets
 * that metadata from getSAPMediatorMetaData and builds a mediator with the inherited connFactory,
 * user and passwd. It writes the mediator schema to schemaFile, fills the parameter object with
 * one fixed address and writes the graph the mediator returns to outputFile. main takes the
 * connection factory name, schema file and output file from args[0] to args[2].
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.medimpl.SAPMediatorFactoryImpl;

import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CreateEmpAddressTest extends SAPMediatorTest 
{
    private String sapmdFile   = null;
    private String schemaFile  = null;
    private String outputFile  = null;

    SAPMediatorMetaData    sapmd = null;

    SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;
    SAPCommandMetaDataHelper  cmdHelper = SAPCommandMetaDataHelper.INSTANCE;

    /**
     * Must hold SAPMediatorMetaData entries that carry help value metadata before
     * getHelpValueCommands runs, because the loop reads its size and casts every element.
     */
    List helpValueCommands = null;

    public CreateEmpAddressTest(String name, 
                                String schemaFile, 
                                String outputFile) throws Exception
    {
        // The name goes unchanged to SAPMediatorTest; main passes the connection factory name
        // here.
        super(name);

        this.schemaFile = schemaFile;
        this.outputFile = outputFile;
    }

    /**
     * Returns metadata whose command has ENQUEUE set as pre function and DEQUEUE as post function,
     * with the main EMPLOYEENUMBER import mapped onto the NUMBER import of both. The pre and post
     * functions must be set on the command before their metadata is read below, since pre and post
     * are taken from the command afterwards.
     */
    public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception
    {
        String objectName = "ADDRESSEMP";
        String methodName = "CREATE";

        SAPConn connection = getConnection();

        // generate a SAPMediatorMetaData from the BAPI in SAP
        SAPMediatorMetaData smd 
            = smdHelper.createSAPMediatorMetaData(connection,
                                                  "com.ibm.wps.wpai.sap.sample",
                                                  objectName,
                                                  methodName);
        // check out the command
        SAPCommandMetaData command = smd.getSAPCommandMetaData();

        // connection, cmd, host obj, mtd for pre function
        cmdHelper.setPreFunction(connection, command,
                                 "BUS1065", "ENQUEUE");

        // connection, cmd, host obj, mtd for post function
        cmdHelper.setPostFunction(connection, command,
                                  "BUS1065", "DEQUEUE");

        // get the function meta datas
        FunctionMetaData main = command.getMainFunctionMetaData();
        FunctionMetaData pre  = command.getPreFunctionMetaData();
        FunctionMetaData post = command.getPostFunctionMetaData();

        // get the number fields from pre and post
        FieldMetaData numberPre =
            pre.getImportParam("NUMBER").getFieldMetaData();
        // Both NUMBER fields are found by name, and the two mappings below tie each of them to the
        // same main field.
        FieldMetaData numberPost =
            post.getImportParam("NUMBER").getFieldMetaData();

        // get the employee number field from main
        FieldMetaData employeeNumber
            = main.getImportParam("EMPLOYEENUMBER").getFieldMetaData();

        // set the pre-function mapping
        cmdHelper.setPreMapping(command, employeeNumber, numberPre);

        // set the post-function mapping
        cmdHelper.setPostMapping(command, employeeNumber, numberPost);

        return smd;
    }

    /**
     * Scans helpValueCommands in order and returns the first entry whose help value parameter
     * equals parameter and whose field matches field, where null matches only null. Example: for
     * ("COUNTRY", null) an entry with parameter COUNTRY and field "X" is skipped and the first
     * COUNTRY entry without a field is returned; null means no entry matched.
     */
    public SAPMediatorMetaData getHelpValueCommands(String parameter,
                                                    String field) 
        throws Exception
    {
        for (int b=0; b<helpValueCommands.size(); b++)
        {
            SAPMediatorMetaData smd =
                (SAPMediatorMetaData)helpValueCommands.get(b);

            if (smd.getHelpValueMetaData().getParameter().equals(parameter))
            {
                String paramField = smd.getHelpValueMetaData().getField();

                // if both are null, this is the first time at this param.
                if (paramField == null & field == null) 
                {
                    return smd;
                }
                // if they're both not null, check to see if this is the one
                if (paramField != null & field != null) 
                {
                    if (paramField.equals(field)) 
                    {
                        return smd;
                    }
                }
            }
        }

        return null;
    }


    public void runTest() throws Exception 
    {
        sapmd = getSAPMediatorMetaData();

        CommandMediator mediator = 
            ((SAPMediatorFactoryImpl)SAPMediatorFactory.INSTANCE).createMediator(sapmd, connFactory, user, passwd);

        // The schema is written before any data is sent, so schemaFile is written even when the
        // mediator call below fails.
        saveEObject(schemaFile, mediator.getSchema().getEPackage());

        DataObject param = mediator.getParamDataObject();

        param.setBigDecimal("EMPLOYEENUMBER", new BigDecimal(1));
        Calendar begin = new GregorianCalendar();
        // GregorianCalendar starts at the current moment and set(1990, 0, 1) changes only year,
        // month and day, with month 0 being January, so VALIDITYBEGIN is 1 January 1990 at the
        // current time of day.
        begin.set(1990, 0, 1); 
        param.set("VALIDITYBEGIN", begin.getTime());
        Calendar end = new GregorianCalendar();
        // VALIDITYEND likewise becomes 1 January 2021 at the current time of day.
        end.set(2021, 0, 1);
        param.set("VALIDITYEND", end.getTime());

        param.setString("ADDRESSTYPE", "2");
        param.setString("CONAME", "John Doe");
        param.setString("STREETANDHOUSENO", "123 Sample Street");
        param.setString("CITY", "Boston");
        param.setString("STATE", "MA");
        param.setString("COUNTRY", "US");
        param.setString("TELEPHONENUMBER", "6175551234");

        // The filled parameter graph goes into getDataGraph, and the graph that call returns is
        // what reaches outputFile.
        DataGraphHelper.saveDataGraph(mediator.getDataGraph(param.getDataGraph()), outputFile);
    }


    public static void main(String[] args) throws Exception
    {
        // Fewer than three arguments end main with an ArrayIndexOutOfBoundsException before
        // anything runs.
        String connFactoryName = (String)args[0];
        String schemaFileName = (String)args[1];
        String outputFileName = (String)args[2];

        try
        {
            CreateEmpAddressTest test = 
                    new CreateEmpAddressTest(connFactoryName, 
                            schemaFileName, outputFileName);

            test.runTest();
        }
        catch (MediatorException me)
        {
            // A MediatorException from runTest prints FAULT and writes the fault object's graph to
            // outputFileName in place of a result; any other exception leaves main.
            System.out.println("FAULT");
            DataGraphHelper.saveDataGraph(me.getFaultObject().getDataGraph(), 
                    outputFileName);
        }
    }
}
