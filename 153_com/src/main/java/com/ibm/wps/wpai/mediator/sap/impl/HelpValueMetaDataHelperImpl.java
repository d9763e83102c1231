package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.Sign;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a singleton class to assist in generating Help Value MetaData    
 *
 */
public class HelpValueMetaDataHelperImpl implements HelpValueMetaDataHelper {

	/**
	 * The instance is created when the class loads. The private constructor keeps it the only
	 * instance.
	 */
	private static HelpValueMetaDataHelperImpl instance = new HelpValueMetaDataHelperImpl();

	private static String bapiName = "BAPI_HELPVALUES_GET"; //$NON-NLS-1$
	private static String hvNamespace = "com.ibm.wps.wpai.mediator.sap.saphv"; //$NON-NLS-1$
	
	private HelpValueMetaDataHelperImpl() {
	}

	/**
	 * Get the static instance of the helper class.
	 * @return
	 */
	public static HelpValueMetaDataHelperImpl getInstance() {
		return instance;
	}
	
	/**
	 * Create HelpValueMetaData using BAPI_HELPVALUES_GET.
	 * @param connection SAPConn
	 * @param objectType Name of the BAPI
	 * @param methodName Name of the method to be invoked
	 * @param parameter Name of the parameter
	 * @param field Name of the field in the structure or table
	 * @return HelpValueMetaData
	 * @throws InvalidMetaDataException
	 */
	public HelpValueMetaData 
	createHelpValueMetaData(SAPConn connection,	
							String objectType, 
							String objectName,
							String methodName,
							String parameter,
							String field) throws InvalidMetaDataException {
		// The identifying fields are stored before the call, so the BAPI inputs are read back from
		// this object.
		HelpValueMetaData data = SapFactoryImpl.eINSTANCE.createHelpValueMetaData();
		
		data.setObjectType(objectType);
		data.setObjectName(objectName);
		data.setMethodName(methodName);
		data.setParameter(parameter);
		data.setField(field);
		try {
			JCO.Function helpValueBapi = SAPUtil.createFunction(connection, bapiName);
			JCO.ParameterList importParameterList = helpValueBapi.getImportParameterList();
			// The object name is not sent to the BAPI. It is only stored and later used to build
			// class names.
			importParameterList.setValue(data.getObjectType(),"OBJTYPE"); //$NON-NLS-1$
			importParameterList.setValue(data.getMethodName(),"METHOD"); //$NON-NLS-1$
			importParameterList.setValue(data.getParameter(),"PARAMETER"); //$NON-NLS-1$
			if (data.getField() != null) {
				// FIELD is sent only for structure or table fields. For a simple parameter the
				// BAPI gets just OBJTYPE, METHOD and PARAMETER.
				importParameterList.setValue(data.getField(),"FIELD");			 //$NON-NLS-1$
			}
			connection.getClient().execute(helpValueBapi);
			List bapiReturn = BAPIReturn.getReturnMessages(helpValueBapi);
			// Any return message counts as failure, whatever its type. The messages are printed
			// and passed inside the exception, and no metadata is returned.
			if (bapiReturn!= null && bapiReturn.size() > 0) {
				System.out.println("No help values for: "+data.getObjectType() + ", " + data.getObjectName() + ", " + data.getMethodName() + ", " + data.getParameter() + ", " + data.getField()); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < bapiReturn.size(); i++) {
					System.out.println(bapiReturn.get(i));
				}
				throw new InvalidMetaDataException("BAPI Error.",null,bapiReturn); //$NON-NLS-1$
			}
			JCO.Table table = helpValueBapi.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES"); //$NON-NLS-1$
			List resultMetaData = data.getResultMetaData();
			// The row count is read once. An empty table gives an empty result list, and the
			// metadata is still returned.
			for (int i = 0, limit = table.getNumRows(); i < limit; i++) {
				table.setRow(i);
				HVResultMetaData result = SapFactoryImpl.eINSTANCE.createHVResultMetaData();
				result.setTabName(table.getString("TABNAME")); //$NON-NLS-1$
				result.setFieldName(table.getString("FIELDNAME")); //$NON-NLS-1$
				result.setPosition(table.getInt("POSITION")); //$NON-NLS-1$
				result.setOffset(table.getInt("OFFSET")); //$NON-NLS-1$
				// The LENG column holds the field length.
				result.setLength(table.getInt("LENG")); //$NON-NLS-1$
				result.setFieldText(table.getString("FIELDTEXT")); //$NON-NLS-1$
				resultMetaData.add(result);
			}
			// The help position is set to -1 only after the BAPI succeeds and all result rows are
			// read. Because the default is 0, this value makes the help position count as set.
			data.setHelpPosition(-1);
		} catch (JCO.Exception e) {
			e.printStackTrace(System.out);
			throw new InvalidMetaDataException("SAP Exception.",e); //$NON-NLS-1$
		} catch (MediatorException e) {
			if (e.getOriginalException() !=null ) {
				e.getOriginalException().printStackTrace(System.out);
			}
			e.printStackTrace(System.out);
			// Only the original exception is chained, and it may be null. The MediatorException
			// itself is printed but not passed on.
			throw new InvalidMetaDataException("Failed.",e.getOriginalException()); //$NON-NLS-1$
		}
		return data;		
	}

	public void addSelection(
			HelpValueMetaData hvMetaData,
			String selectFieldName, 
			String externalFieldName, 
			Sign sign, 
			OperatorType operatorType) {
		HVSelectionMetaData selection = SapFactoryImpl.eINSTANCE.createHVSelectionMetaData();
		selection.setSelectFieldName(selectFieldName);
		// If no external name is given, the external name is the same as the select field name.
		if (externalFieldName != null) {
			selection.setExternalFieldName(externalFieldName);
		} else {
			selection.setExternalFieldName(selectFieldName);
		}
		selection.setSign(sign);
		selection.setOperatorType(operatorType);
		hvMetaData.getSelectionMetaData().add(selection);
	}

	public void addSelection(
			HelpValueMetaData hvMetaData,
			String selectFieldName, 
			String externalFieldName, 
			String sign, 
			String operatorType) throws InvalidMetaDataException {
		// Sign and operator strings must match known literals. A bad value throws before anything
		// is added to the selections.
		Sign sgn = Sign.get(sign);
		if (sgn == null) {
			throw new InvalidMetaDataException("Incorrect value for sign.");
		}
		OperatorType op = OperatorType.get(operatorType);
		if (op == null) {
			throw new InvalidMetaDataException("Incorrect value for operator type.");
		}
		addSelection(hvMetaData,selectFieldName,externalFieldName,sgn,op);
	}
	
	/**
	 * Return help value commands for the provided function meta data.
	 * @param connection The SAPConn to use for generating HV commands.
	 * @param functionMetaData The FunctionMetaData for which HV commands are desired.
	 * @return List of HV commands.
	 * @throws InvalidMetaDataException
	 */
	public List getHelpValueCommands(SAPConn connection, FunctionMetaData functionMetaData) throws InvalidMetaDataException {
		// Note if null return empty list
		List helpValueList = new ArrayList();
		// The object type and method name are required, but the object name may be null.
		String objectType = functionMetaData.getObjectType();
		if (objectType == null) {
			throw new InvalidMetaDataException("Object type not specified.");
		}
		String methodName = functionMetaData.getMethodName();
		if (methodName == null) {
			throw new InvalidMetaDataException("Method name not speficied.");
		}
		String objectName = functionMetaData.getObjectName();
		List importParams = functionMetaData.getImportParams();
		// Import parameters are handled before table parameters, so their commands come first in
		// the list. Export parameters are never examined.
		if (importParams != null) {			
			processParamsForHelpValues(
					connection, 
					objectType, 
					objectName, 
					methodName, 
					importParams, 
					helpValueList);
		}
		List tableParams = functionMetaData.getTableParams();
		if (tableParams != null) {			
			processParamsForHelpValues(
					connection, 
					objectType, 
					objectName, 
					methodName, 
					tableParams, 
					helpValueList);			
		}
		return helpValueList;
	}

	/**
	 * Process the paramMetaData list
	 * @param connection The SAPConn instance.
	 * @param objectType The SAP Object Type (usually BAPI).
	 * @param objectName The SAP Object Name (usually another milestone in a compound object hierarchy)
	 * @param methodName The SAP Method Name within the BAPI.
	 * @param params The list of ParamMetaData
	 * @param helpValueList The list to return help value commands to.
	 * @throws InvalidMetaDataException
	 */
	private void processParamsForHelpValues(
					SAPConn connection, 
					String objectType,
					String objectName,
					String methodName, 
					List params,
					List helpValueList) throws InvalidMetaDataException {
		// Each help-value field costs one BAPI call. The first failure throws, and the commands
		// already built for this function are not returned.
		for (int i = 0; i < params.size(); i++) {
			ParamMetaData p = (ParamMetaData)params.get(i);
			String paramName = p.getParamName();
			if (paramName == null) {
				throw new InvalidMetaDataException("Parameter name not specified.");
			} 
			FieldMetaData fm = p.getFieldMetaData();
			if (fm == null) {
				throw new InvalidMetaDataException("FunctionMetaData not specified for parameter: " + paramName);
			}
			// Consider putting popups inside a container element
			if (fm instanceof SimpleFieldMetaData) {
				SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fm;
				if (sfmd.isHelpValue()) {
					helpValueList.add(createHelpValueCommand(
										sfmd.getHelpValueCommandHint(), 
										hvNamespace,
										createHelpValueMetaData(
											connection, 
											objectType, 
											objectName, 
											methodName, 
											paramName, 
											null)));
				}				
			} else {
				// Every field metadata that is not simple must be a StructMetaData. Only its
				// direct simple fields are checked, and nested non-simple fields are skipped.
				List fields = ((StructMetaData)fm).getFields();			
				for (int j = 0; j < fields.size(); j++) {
					FieldMetaData field = (FieldMetaData)fields.get(j);
					// Consider merging this if with the if in the parent
					if (field instanceof SimpleFieldMetaData) {
						SimpleFieldMetaData sfmd = (SimpleFieldMetaData) field;
						if (sfmd.isHelpValue()) {
							HelpValueMetaData hvmd = createHelpValueMetaData(
									connection, 
									objectType, 
									objectName, 
									methodName, 
									paramName,
									sfmd.getFieldName());				
							helpValueList.add(createHelpValueCommand(
									sfmd.getHelpValueCommandHint(), 				
									hvNamespace,
									hvmd));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Create the help value command.
	 * @param name
	 * @param helpValueMetaData
	 */
	public SAPMediatorMetaData createHelpValueCommand(
			String name,
			String namespace,
			HelpValueMetaData helpValueMetaData			
			) throws InvalidMetaDataException {
		SAPMediatorMetaData metaData = SapFactoryImpl.eINSTANCE.createSAPMediatorMetaData();
		metaData.setName(name);
		metaData.setNamespace(namespace);
		metaData.setDescription("Get help values."); //$NON-NLS-1$
		metaData.setType(CommandMediatorType.RETRIEVE_LITERAL);
		metaData.setAction(Action.GET_HELP_VALUES_LITERAL);
		String objectName = null;
		if (helpValueMetaData.getObjectName() != null) {
			objectName = helpValueMetaData.getObjectName();
		} else {
			objectName = helpValueMetaData.getObjectType();
		}
		// Class names come from the object name, or the object type when there is no object name.
		// For example, Customer, GetList, IDRANGE and LOW give HV_Customer_GetList_IDRANGE_LOW and
		// ParamsHV_Customer_GetList_IDRANGE_LOW.
		String substrate = 									
				objectName + "_" +
				helpValueMetaData.getMethodName() + "_" +
				helpValueMetaData.getParameter();
		if (helpValueMetaData.getField() != null) {
			substrate = substrate + "_" + 
						helpValueMetaData.getField();
		}
		String paramClassName = "ParamsHV_" + substrate; //$NON-NLS-1$
		String mainClassName = "HV_" + substrate; //$NON-NLS-1$
		metaData.setParamClassName(paramClassName);
		metaData.setMainClassName(mainClassName);
		metaData.setParamMethodName("getHelpValueSelections"); //$NON-NLS-1$
		metaData.setMainMethodName("getHelpValues"); //$NON-NLS-1$
		metaData.setHelpValueMetaData(helpValueMetaData);
		metaData.setAction(Action.GET_HELP_VALUES_LITERAL);
		return metaData;		
	}
	
	/**
	 * @return the hvNamespace
	 */
	public String getHelpValueCommandNamespace() {
		return hvNamespace;
	}
}
