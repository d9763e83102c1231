/*
 * Builds a small metadata tree by hand, with no SAP connection: one function, one import
 * parameter, a structure attached to that parameter, and one simple field in the structure. It
 * then checks that the parameter and the field can be found again by name. It also checks that
 * MappingMetaDataHelper can turn the field into a path string and resolve that path back from the
 * function. Each failed check prints a message and exits with its own status: 1 for the parameter,
 * 2 for the field, 3 for the path lookup, 4 for any exception.
 */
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
 * Tests the MappingMetaDataHelper class.
 *
 */

public class MappingMetaDataHelperTest {

    public static void main(String[] args) {
        SapFactory sapfac = SapFactory.eINSTANCE;
    
        // Create MetaData
        FunctionMetaData funcmd = sapfac.createFunctionMetaData();
        funcmd.setObjectType("BUS2032");
        funcmd.setObjectName("SalesOrder");
        funcmd.setMethodName("CREATEFROMDAT1");
        funcmd.setFunctionName("BAPI_SALESORDER_CREATEFROMDAT1");
        
        ParamMetaData pmd = sapfac.createParamMetaData();
    pmd.setName("ORDER_HEADER_IN");
    pmd.setExternalName(pmd.getName());
    pmd.setParamType(ParamType.IMPORT_LITERAL);
    pmd.setParamName("ORDERHEADERIN");
        
        funcmd.getImportParams().add(pmd);

        StructMetaData structmd = sapfac.createStructMetaData();
        structmd.setTabName("BAPISDHEAD");
        structmd.setExternalName(structmd.getTabName());
        pmd.setFieldMetaData(structmd);

        SimpleFieldMetaData sfmd = sapfac.createSimpleFieldMetaData();
        sfmd.setFieldName("DOC_NUMBER");
        sfmd.setExternalName(sfmd.getFieldName());
        sfmd.setTabName("BAPISDHEAD");
        
        structmd.getFields().add(sfmd);

        // The lookup uses the name given to setName, "ORDER_HEADER_IN", not the param name
        // "ORDERHEADERIN", so this checks that import parameters are indexed by that name.
        ParamMetaData pmd1 = funcmd.getImportParam("ORDER_HEADER_IN");
        if (pmd1 == null) {
            System.out.println("Failed to find param.");
            System.exit(1);
        }
        
        // The map is read after the field was added to getFields, so a non-null result shows the
        // map sees fields added through the list.
        FieldMetaData fmd1 = (FieldMetaData)structmd.getFieldsMap().get("DOC_NUMBER");
        if (fmd1 == null) {
            System.out.println("Failed to find field.");
            System.exit(2);
        }
        
        MappingMetaDataHelper mmdhelper = MappingMetaDataHelper.INSTANCE;
    
        String path = null;
        try {
            // The printed path is resolved again with funcmd as the root, so it has to lead from
            // the function through the parameter and the structure down to DOC_NUMBER.
            path = mmdhelper.getPath(sfmd);
            System.out.println(path);
            SimpleFieldMetaData sfmd1 = (SimpleFieldMetaData)mmdhelper.getFieldMetaData(funcmd, path);
            if (sfmd1 == null) {
                System.out.println("Failed to find simple field.");
                System.exit(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(4);
        }
        
    }
}
