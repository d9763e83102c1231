package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

/**
 * The MappingMetaDataHelperTest class provides a few
 * simple sanitty checks of the MappingMetaDataHelper
 * class.
 */
public class MappingMetaDataHelperTest
{

    /** Main method -- creates function meta data, gets a field, etc. */
    public static void main(String args[])
    {
        // No SAP connection is used. All metadata is built in memory.
        SapFactory sapFactory = SapFactory.eINSTANCE;
        
        // fixed function meta data -- consider moving this to a data file
        FunctionMetaData functionMetaData = sapFactory.createFunctionMetaData();
        functionMetaData.setObjectType("BUS2032");
        functionMetaData.setObjectName("SalesOrder");
        functionMetaData.setMethodName("CREATEFROMDAT1");
        functionMetaData.setFunctionName("BAPI_SALESORDER_CREATEFROMDAT1");
        
        // setup param meta data -- just need param name, class and relation
        ParamMetaData paramMetaData = sapFactory.createParamMetaData();
        paramMetaData.setName("ORDER_HEADER_IN");
        // Each external name copies the internal name.
        paramMetaData.setExternalName(paramMetaData.getName());
        paramMetaData.setParamType(ParamType.IMPORT_LITERAL);
        paramMetaData.setParamName("ORDERHEADERIN");
        // The lookup below uses "ORDER_HEADER_IN", the value given to setName, not the paramName
        // "ORDERHEADERIN".
        functionMetaData.getImportParams().add(paramMetaData);
        
        // setup field meta data
        StructMetaData structMetaData = sapFactory.createStructMetaData();
        structMetaData.setTabName("BAPISDHEAD");
        structMetaData.setExternalName(structMetaData.getTabName());
        paramMetaData.setFieldMetaData(structMetaData);

        // add a field 
        SimpleFieldMetaData simpleFieldMetaData = sapFactory.createSimpleFieldMetaData();
        simpleFieldMetaData.setFieldName("DOC_NUMBER");
        simpleFieldMetaData.setExternalName(simpleFieldMetaData.getFieldName());
        simpleFieldMetaData.setTabName("BAPISDHEAD");
        // The field must be in getFields before the getFieldsMap lookup below can find it.
        structMetaData.getFields().add(simpleFieldMetaData);

        // confirm that it exists
        ParamMetaData element = functionMetaData.getImportParam("ORDER_HEADER_IN");
        // Exit codes 1 to 4 show which check failed. A run that passes returns normally.
        if (element == null)
        {
            System.out.println("Failed to find param.");
            System.exit(1);
        }
        // confirm that it exists
        FieldMetaData fieldMetaData = (FieldMetaData)structMetaData.getFieldsMap().get("DOC_NUMBER");
        if (fieldMetaData == null)
        {
            System.out.println("Failed to find field.");
            System.exit(2);
        }

        // get the mapping helper
        MappingMetaDataHelper mappingHelper = MappingMetaDataHelper.INSTANCE;
        String path = null;
        
        try 
        {
            // get the path
            path = mappingHelper.getPath(simpleFieldMetaData);
            System.out.println(path);
            
            // use the path to get the field
            SimpleFieldMetaData simpleField = (SimpleFieldMetaData)mappingHelper.getFieldMetaData(functionMetaData, path);
            if (simpleField == null)
            {
                System.out.println("Failed to find simple field.");
                System.exit(3);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(4);
        }
    }
}
