/*
 * Builds FunctionMetaData for a remote function by reading its interface from the connection's JCo
 * repository and turning each parameter into model objects. The two public getFunctionMetaData
 * methods fill in the header fields for a plain function or for a BAPI method, and then share
 * getFunctionInterface. That method sorts parameters into import, export and table lists.
 * Structured parameters are walked recursively by getStructure, and each leaf field is filled by
 * getSimpleField, which adds value-help details from dictionary field info. One shared instance
 * with no fields is created at class load.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.util.DDIFFieldInfo;
import com.ibm.wps.wpai.mediator.sap.util.SWOTypeInfo;
import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.JCO;

/**
 * Builds function metadata by introspecting the SAP server
 * through the SAP Java Connector API.
 */
public class FMDHelperImpl implements FunctionMetaDataHelper
{
	private static FMDHelperImpl instance = new FMDHelperImpl();
	
	private FMDHelperImpl()	{}
	
	/**
	 * Always returns the one instance created when the class loads.
	 */
	public static FunctionMetaDataHelper getInstance()
	{
		return instance;
	}
	
	/**
	 * Method which is called to obtain the metadata for a function. This
	 * version is used when the function metadata is to be discovered 
     * from a non-BAPI function.
	 */
	public FunctionMetaData getFunctionMetaData(
		SAPConn conn,
		SAPFunctionInfo funcInfo)
		throws InvalidMetaDataException
	{
		
		// The function name comes straight from funcInfo, and with bapi false the object type,
		// object name and method name are not set.
		SapFactory sapfac = SapFactory.eINSTANCE;
		FunctionMetaData funcmd = sapfac.createFunctionMetaData();
		funcmd.setFunctionName(funcInfo.getFunctionName());
        funcmd.setBapi(false);

        // Errors from reading the interface are rewrapped as InvalidMetaDataException, keeping the
        // message and the original exception.
        try
        {
            getFunctionInterface(conn, funcmd);
        }
        catch (MediatorException ex)
        {
            throw new InvalidMetaDataException(ex.getMessage(), ex.getOriginalException());
        }
		return funcmd;
	}
    
    /**
    * Method which is called to obtain the metadata for a function. This
    * version is used when the function metadata is to be discovered 
    * from a BAPI function.
    */
   public FunctionMetaData getFunctionMetaData(
       SAPConn conn,
       SAPBusObjectInfo objInfo,
       SAPBusObjectMethodInfo methodInfo)
       throws InvalidMetaDataException
   {
          
       SapFactory sapfac = SapFactory.eINSTANCE;
       FunctionMetaData funcmd = sapfac.createFunctionMetaData();
       funcmd.setBapi(true);
       // For a BAPI, the function to introspect is the one the method maps to. The object type and
       // method name set here are what getFunctionInterface uses to find the method's parameter
       // names.
       funcmd.setFunctionName(methodInfo.getFunction());
       funcmd.setObjectType(objInfo.getType());
       funcmd.setObjectName(objInfo.getName());
       funcmd.setMethodName(methodInfo.getName());

       try
       {
           getFunctionInterface(conn, funcmd);
       }
       catch (MediatorException ex)
       {
           throw new InvalidMetaDataException(ex.getMessage(), ex.getOriginalException());
       }
       return funcmd;
   }
    
   /**
    * This private method contains the code common to building
    * (representing in-memory) the function metadata while using
    * BAPI functions or non-BAPI functions. 
    * 
    * @param conn
    * @param funcmd
    * @throws MediatorException
    */
   private void getFunctionInterface(SAPConn conn, FunctionMetaData funcmd) throws MediatorException
   {
       SWOTypeInfo swoTypeInfo = null;
       SWOTypeInfo.MethodInfo swoTypeMethodInfo = null;
       // Only BAPIs get type info. The method info is found by method name and is null when the
       // type lists no such method; in that case parameter names are left unset below.
       if (funcmd.isBapi())
       {
           String objType = funcmd.getObjectType(); 
           swoTypeInfo = SWOTypeInfo.getInstance(conn, objType);
           swoTypeMethodInfo = (SWOTypeInfo.MethodInfo) swoTypeInfo.getMethods().get(funcmd.getMethodName()); 
       }
        
       SapFactory sapfac = SapFactory.eINSTANCE;

       String funcName = funcmd.getFunctionName();        
       
       JCO.Repository rep = conn.getRepository();
       // Each field of the interface metadata is one function parameter, and every field is
       // visited in order.
       IMetaData iface = rep.getFunctionInterface(funcName);
       int fieldCount = iface.getFieldCount();
       
       for (int i = 0; i < fieldCount; i++)
       {
           ParamMetaData param = sapfac.createParamMetaData();
           param.setActive(true);
           param.setDescription(iface.getDescription(i));
           
           // For a BAPI, look up the method parameter name
           // mapped to this ABAP parameter.
           if (swoTypeMethodInfo != null)
           {
              // Maps the ABAP parameter name to the method's own parameter name; an ABAP name
              // missing from the map gives a null parameter name.
              String paramName = (String) swoTypeMethodInfo.getAbapParamMap().get(iface.getName(i));
              param.setParamName(paramName);
           }
           
           param.setName(iface.getName(i));
           param.setExternalName(param.getName());
            
           System.out.println(param.getName());
           
           // The checks run in the order import, export, table, so a field is filed under the
           // first kind that matches. A field of none of these kinds is skipped: its ParamMetaData
           // is discarded and gets no required flag or field metadata.
           if (iface.isImport(i))
           {
               param.setParamType(ParamType.IMPORT_LITERAL);
               funcmd.getImportParams().add(param);
           }
           else if (iface.isExport(i))
           {
               param.setParamType(ParamType.EXPORT_LITERAL);
               funcmd.getExportParams().add(param);
           }
           else if (iface.isTable(i))
           {
               param.setParamType(ParamType.TABLE_LITERAL);
               funcmd.getTableParams().add(param);
           }
           else
           {
               continue;
           }
            
           param.setRequired(!iface.isOptional(i));
            
           // Structures and tables both become a StructMetaData named after their table.
           // Dictionary info is loaded for the whole table with a null field name. Child fields
           // are read only when JCo returns nested metadata; otherwise the struct stays empty.
           if (iface.isStructure(i) || iface.isTable(i))
           {
               StructMetaData struct = sapfac.createStructMetaData();
               param.setFieldMetaData(struct);

               struct.setTabName(iface.getTabName(i));
               
               System.out.println(struct.getTabName());
                                    
               IMetaData structMetaData = iface.getMetaData(i);
               if (structMetaData == null)
               {
                   System.out.println("IS NULL!");
               }
               DDIFFieldInfo ddifInfo = DDIFFieldInfo.getInstance(conn, iface.getTabName(i), null);
               if (structMetaData != null)
               {
                   getStructure(conn, struct, structMetaData, ddifInfo);
               }
           }
           else
           {
               SimpleFieldMetaData simple = sapfac.createSimpleFieldMetaData();
               param.setFieldMetaData(simple);

               // A scalar parameter gets dictionary info for its single field, looked up by table
               // name and parameter name.
               DDIFFieldInfo ddifInfo = DDIFFieldInfo.getInstance(conn, iface.getTabName(i), iface.getName(i));
               getSimpleField(simple, iface, i, ddifInfo);
           }
       }       
   }

	/**
	 * Recursively mirrors a JCo structure. Each nested structure becomes a child StructMetaData
	 * with its own dictionary info for its table, and every other field becomes a
	 * SimpleFieldMetaData filled from the parent's dictionary info. Children are added in field
	 * order, so the model keeps JCo's field positions.
	 */
	private void getStructure(
	    SAPConn conn,
		StructMetaData struct,
		IMetaData smd,
        DDIFFieldInfo ddifInfo)
		throws MediatorException
	{
		int fieldCount = smd.getFieldCount();
		SapFactory sapfac = SapFactory.eINSTANCE;

		for (int i = 0; i < fieldCount; i++)
		{
			if (smd.isStructure(i))
			{
				StructMetaData child = sapfac.createStructMetaData();
				IMetaData childSmd = smd.getMetaData(i);

				child.setTabName(smd.getTabName(i));
				struct.getFields().add(child);

              DDIFFieldInfo childDDIFInfo = DDIFFieldInfo.getInstance(conn, smd.getTabName(i), null);
              getStructure(conn, child, childSmd, childDDIFInfo);
			}
			else
			{
				SimpleFieldMetaData child = sapfac.createSimpleFieldMetaData();
				struct.getFields().add(child);

				getSimpleField(child, smd, i, ddifInfo);
			}
		}
	}

	/**
	 * Copies the JCo field at index i into the model, recording decimals only for type codes 2 and
	 * 7. If the dictionary info has an entry for the field name, value help is on when there is a
	 * check table (which is also stored) or fixed values, and off otherwise. Without an entry, the
	 * help settings keep whatever values the field already had.
	 */
	private void getSimpleField(
		SimpleFieldMetaData field, 
		IMetaData imd, 
		int i,
        DDIFFieldInfo ddifInfo)
	{
		int type;
		type = imd.getType(i);

		if (type == 2 || type == 7)
		{
			field.setDecimals(imd.getDecimals(i));
		}	

        String fieldName = imd.getName(i);
        DDIFFieldInfo.FieldInfo fieldInfo = (DDIFFieldInfo.FieldInfo) ddifInfo.getFields().get(fieldName);
        
        if (fieldInfo != null)
        {
            String checkTable = fieldInfo.getCheckTable();
            if (checkTable != null)
            {
               field.setHelpValue(true);				               
               field.setCheckTable(fieldInfo.getCheckTable());
            }
            else if (fieldInfo.isFixedValue())
            {
               field.setHelpValue(true);				               
            }
            else
            {
               field.setHelpValue(false);				                              
            }
            
            // The command hint is cleared whenever a dictionary entry was found.
            field.setHelpValueCommandHint(null);
        }
		
        // These copies run whether or not a dictionary entry exists, and the external name and
        // field name are both set to the JCo field name.
        field.setDefaultValueString(imd.getDefault(i));
		field.setExternalName(imd.getName(i));
		field.setFieldLength(imd.getLength(i));
		field.setFieldName(imd.getName(i));
		field.setSAPType(imd.getType(i));
		field.setTabName(imd.getTabName(i));
	}	
}
