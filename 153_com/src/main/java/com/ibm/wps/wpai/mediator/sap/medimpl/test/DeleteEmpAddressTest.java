/*
 * Builds mediator metadata for the DELETE method of ADDRESSEMP, sets ENQUEUE and DEQUEUE of
 * BUS1065 as its pre and post functions, and runs it once through a command mediator. runTest
 * takes the metadata from getSAPMediatorMetaData and builds a mediator with the inherited
 * connFactory, user and passwd. It saves the mediator schema to schemaFile, fills the parameter
 * object with fixed key values and writes the returned graph to outputFile. main reads the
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

public class DeleteEmpAddressTest extends SAPMediatorTest 
{
    private String sapmdFile   = null;
    private String schemaFile  = null;
    private String outputFile  = null;

    SAPMediatorMetaData    sapmd = null;

    SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;
    SAPCommandMetaDataHelper  cmdHelper = SAPCommandMetaDataHelper.INSTANCE;

    /**
     * getHelpValueCommands reads the size of this list and casts every element to
     * SAPMediatorMetaData, so it must be filled before that method is called.
     */
    List helpValueCommands = null;

    public DeleteEmpAddressTest(String name, 
                                String schemaFile, 
                                String outputFile) throws Exception
    {
        // main hands the connection factory name to SAPMediatorTest as this name.
        super(name);

        this.schemaFile = schemaFile;
        this.outputFile = outputFile;
    }

    /**
     * The command gets ENQUEUE as pre function and DEQUEUE as post function, and main's
     * EMPLOYEENUMBER import is mapped onto the NUMBER import of each. Setting the pre and post
     * functions has to come first, because their metadata is only read from the command
     * afterwards.
     */
    public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception
    {
        String objectName = "ADDRESSEMP";
        String methodName = "DELETE";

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
        // Each NUMBER field is looked up by name in its own function, and both are then mapped
        // from the one main field.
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
     * Walks helpValueCommands from the start and returns the first entry with an equal help value
     * parameter and a matching field, where a null field matches only a null field. Example: for
     * ("COUNTRY", "X") an entry for COUNTRY with no field is passed over and one for COUNTRY with
     * field "X" is returned; null is returned when nothing matches.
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

        // Saving the schema comes before the mediator call, so schemaFile is written even if that
        // call fails.
        saveEObject(schemaFile, mediator.getSchema().getEPackage());

        DataObject param = mediator.getParamDataObject();

        param.setBigDecimal("EMPLOYEENUMBER", new BigDecimal(1));
        Calendar begin = new GregorianCalendar();
        // set(1990, 0, 1) changes only the date fields of a calendar holding the current moment,
        // and month 0 is January, so the begin date is 1 January 1990 at today's time of day; the
        // end date below is 1 January 2021.
        begin.set(1990, 0, 1); 
        param.set("VALIDITYBEGIN", begin.getTime());
        Calendar end = new GregorianCalendar();
        end.set(2021, 0, 1);
        param.set("VALIDITYEND", end.getTime());

        // Besides the employee number and validity dates, DELETE receives SUBTYPE "2" and
        // RECORDNUMBER 0.
        param.setString("SUBTYPE", "2");
        param.setBigDecimal("RECORDNUMBER", new BigDecimal(0));

        // The mediator takes the parameter graph and returns a graph, and that returned graph is
        // written to outputFile.
        DataGraphHelper.saveDataGraph(mediator.getDataGraph(param.getDataGraph()), outputFile);
    }


    public static void main(String[] args) throws Exception
    {
        String connFactoryName = (String)args[0];
        String schemaFileName = (String)args[1];
        String outputFileName = (String)args[2];

        try
        {
            DeleteEmpAddressTest test = 
                    new DeleteEmpAddressTest(connFactoryName, 
                            schemaFileName, outputFileName);

            test.runTest();
        }
        catch (MediatorException me)
        {
            // A MediatorException prints FAULT and the fault object's graph is written to
            // outputFileName instead of a result; other exceptions leave main.
            System.out.println("FAULT");
            DataGraphHelper.saveDataGraph(me.getFaultObject().getDataGraph(), 
                    outputFileName);
        }
    }
}
