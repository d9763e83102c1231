/*
 * Builds help-value metadata and retrieve commands for SAP function parameters by running
 * BAPI_HELPVALUES_GET through an SAP connection. getHelpValueCommands checks the function
 * metadata, then passes its import parameters and then its table parameters to
 * processParamsForHelpValues. For each simple field flagged as a help value, that method calls
 * createHelpValueMetaData, which executes the BAPI and fills in the result columns, and then wraps
 * the result in a command through createHelpValueCommand. Callers can attach selection criteria to
 * existing metadata with either addSelection overload. One shared instance is reached through
 * getInstance, and its only fields are static.
 */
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
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.Sign;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

public class HelpValueMetaDataHelperImpl implements HelpValueMetaDataHelper {

	/**
	 * Function name passed to SAPUtil.createFunction on every lookup, so each help-value field
	 * costs one SAP round trip.
	 */
	private static String bapiName = "BAPI_HELPVALUES_GET";

	/**
	 * Created eagerly; the constructor is private, so getInstance always returns this object.
	 */
	private static HelpValueMetaDataHelperImpl instance =
		new HelpValueMetaDataHelperImpl();
	/**
	 * Namespace given to every command built in processParamsForHelpValues, and also returned by
	 * getHelpValueCommandNamespace.
	 */
	private static String hvNamespace =
		"com.ibm.wps.wpai.mediator.sap.saphv";

	private HelpValueMetaDataHelperImpl() {
	}
	
	public static HelpValueMetaDataHelperImpl getInstance() {
		return instance;	
	}

	/**
	 * Stores all five identifiers on the new metadata but sends only OBJTYPE, METHOD, PARAMETER
	 * and, when present, FIELD to the BAPI; objName is never sent. Returns metadata with one
	 * result entry per description row, or throws InvalidMetaDataException.
	 */
	public HelpValueMetaData createHelpValueMetaData(
		SAPConn conn,
		String objType,
		String objName,
		String method,
		String parameter,
		String field)
		throws InvalidMetaDataException {

		// Create help value meta data
		HelpValueMetaData hvmd =
			SapFactory.eINSTANCE.createHelpValueMetaData();
		hvmd.setObjectType(objType);
		hvmd.setObjectName(objName);
		hvmd.setMethodName(method);
		hvmd.setParameter(parameter);
		hvmd.setField(field);

		// Retrieve BAPI_HELPVALUES_GET
		try {
			JCO.Function func =
				SAPUtil.createFunction(conn, bapiName);
			JCO.ParameterList importList = func.getImportParameterList();
			importList.setValue(
				hvmd.getObjectType(),
				"OBJTYPE");
			importList.setValue(
				hvmd.getMethodName(),
				"METHOD");
			importList.setValue(
				hvmd.getParameter(),
				"PARAMETER");
			// Parameter-level lookups from processParamsForHelpValues pass a null field, so FIELD
			// is left unset and the BAPI describes the whole parameter.
			if (hvmd.getField() != null) {
				importList.setValue(
					hvmd.getField(),
					"FIELD");
			}
			//		Execute function with the created client.
			JCO.Client client = conn.getClient();
			client.execute(func);

			List errs = BAPIReturn.getReturnMessages(func);
			// Any returned message counts as failure regardless of its type, and the message list
			// travels inside the thrown exception; a null or empty list means success.
			if (errs != null && errs.size() > 0) {
				System.out.println("No help values for: " + hvmd.getObjectType() + ", " + hvmd.getObjectName() + ", " + hvmd.getMethodName() + ", " + hvmd.getParameter() + ", " + hvmd.getField());
				for (int i=0; i<errs.size();i++) {
					System.out.println(errs.get(i));
				}
				throw new InvalidMetaDataException("BAPI Error.", null, errs);
			}
			JCO.Table descTable =
				func
					.getTableParameterList()
					.getTable("DESCRIPTION_FOR_HELPVALUES");

			// getResultMetaData creates its containment list on first use, so adding to a fresh
			// object works, and entries keep the table's row order.
			List resmdList = hvmd.getResultMetaData();
			int size = descTable.getNumRows();
			for (int i = 0; i < size; i++) {
				// JCO table reads apply to the current row, so the cursor must be moved before the
				// getters below.
				descTable.setRow(i);
				HVResultMetaData hvrmd =
					SapFactory
						.eINSTANCE
						.createHVResultMetaData();
				hvrmd.setTabName(descTable.getString("TABNAME"));
				hvrmd.setFieldName(descTable.getString("FIELDNAME"));
				hvrmd.setPosition(descTable.getInt("POSITION"));
				hvrmd.setOffset(descTable.getInt("OFFSET"));
				hvrmd.setLength(descTable.getInt("LENG"));
				hvrmd.setFieldText(descTable.getString("FIELDTEXT"));
				resmdList.add(hvrmd);
			}
			// Reached only after every row is copied, so a successful lookup always leaves -1 here
			// instead of the default 0.
			hvmd.setHelpPosition(-1);
		} catch (JCO.Exception e) {
			e.printStackTrace(System.out);
			throw new InvalidMetaDataException("SAP Exception.", e);
		} catch (MediatorException e) {
			Exception oe = e.getOriginalException();
			if (oe != null) {
				oe.printStackTrace(System.out);
			}
			e.printStackTrace(System.out);
			throw new InvalidMetaDataException(
				"Failed.",
				e.getOriginalException());
		}
		return hvmd;
	}

	/**
	 * When externalName is null, the select field name is reused, so ("KEY", null) gives both
	 * names "KEY". The new selection is appended after any existing ones.
	 */
	public void addSelection(
		HelpValueMetaData hvmd,
		String selectField,
		String externalName,
		Sign sign,
		OperatorType opType) {

		HVSelectionMetaData selmd =
			SapFactory.eINSTANCE.createHVSelectionMetaData();
		selmd.setSelectFieldName(selectField);
		if (externalName != null) {
			selmd.setExternalFieldName(externalName);
		} else {
			selmd.setExternalFieldName(selectField);
		}
		selmd.setSign(sign);
		selmd.setOperatorType(opType);
		hvmd.getSelectionMetaData().add(selmd);
	}

	public void addSelection(
		HelpValueMetaData hvmd,
		String selectField,
		String externalName,
		String sign,
		String opType)
		throws InvalidMetaDataException {

		// Both strings are converted before anything is added, so an unknown sign or operator
		// throws and leaves hvmd unchanged.
		Sign s = Sign.get(sign);
		if (s == null) {
			throw new InvalidMetaDataException("Incorrect value for sign.");
		}
		OperatorType o = OperatorType.get(opType);
		if (o == null) {
			throw new InvalidMetaDataException(
				"Incorrect value for operator type.");
		}
		addSelection(hvmd, selectField, externalName, s, o);
	}

	/**
	 * Object type and method name are required, but object name may be null. Commands for import
	 * parameters come before those for table parameters, and a null parameter list is skipped.
	 */
	public List getHelpValueCommands(
		SAPConn conn,
		FunctionMetaData funcmd)
		throws InvalidMetaDataException
		// Scans the import and table parameters for help values and
		// collects the resulting commands in a List.
	{
		List hvCmdList = new ArrayList();
		String objType = funcmd.getObjectType();
		if (objType == null) {
			throw new InvalidMetaDataException("Object type not specified.");
		}
		String methodName = funcmd.getMethodName();
		if (methodName == null) {
			throw new InvalidMetaDataException("Method name not speficied.");
		}

		String objName = funcmd.getObjectName();

		List params = funcmd.getImportParams();
		if (params != null) {
			processParamsForHelpValues(
				conn,
				objType,
				objName,
				methodName,
				params,
				hvCmdList);
		}
		params = funcmd.getTableParams();
		if (params != null) {
			processParamsForHelpValues(
				conn,
				objType,
				objName,
				methodName,
				params,
				hvCmdList);
		}

		return hvCmdList;
	}

	private void processParamsForHelpValues(
		SAPConn conn,
		String objType,
		String objName,
		String methodName,
		List /* <ParamMetaData> */
		 params,
		List hvCommands)
		throws InvalidMetaDataException {

		// The first parameter without a name or field metadata aborts the scan. The partly filled
		// list belongs to getHelpValueCommands, so the caller receives no commands.
		for (int i = 0; i < params.size(); i++) {
			ParamMetaData pmd = (ParamMetaData) params.get(i);
			String paramName = pmd.getParamName();
			if (paramName == null) {
				throw new InvalidMetaDataException(
					"Parameter name not specified.");
			}
			FieldMetaData fmd = pmd.getFieldMetaData();
			if (fmd == null) {
				throw new InvalidMetaDataException(
					"FunctionMetaData not specified for parameter: " + paramName);
			}

			// Any field metadata that is not simple is cast to StructMetaData. Inside a structure,
			// only simple fields are examined; nested non-simple fields are skipped.
			if (fmd instanceof SimpleFieldMetaData) {
				SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fmd;
				if (sfmd.isHelpValue()) {
					String hvCmdHint =
						sfmd.getHelpValueCommandHint();
					// Top-level parameters pass a null field, so the command's class names end
					// with the parameter name.
					HelpValueMetaData hvmd =
						createHelpValueMetaData(
							conn,
							objType,
							objName,
							methodName,
							paramName,
							null);
					SAPMediatorMetaData sapmd =
						createHelpValueCommand(
							hvCmdHint,
							hvNamespace,
							hvmd);
					hvCommands.add(sapmd);
				}
			} else {
				// StructMetaData
				StructMetaData smd = (StructMetaData)fmd;
				List fields = smd.getFields();
				for(int j=0;j<fields.size();j++) {
					FieldMetaData fieldmd = (FieldMetaData)fields.get(j);
					if (fieldmd instanceof SimpleFieldMetaData) {
						SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fieldmd;
						if (sfmd.isHelpValue()) {
							// Structure components pass their own field name, which targets the
							// BAPI lookup at that component and appends "_" plus the name to the
							// class suffix.
							String fieldName = sfmd.getFieldName();
							HelpValueMetaData hvmd =				
								createHelpValueMetaData(
									conn,
									objType,
									objName,
									methodName,
									paramName,
									fieldName);												
							SAPMediatorMetaData sapmd = 
								createHelpValueCommand(
									sfmd.getHelpValueCommandHint(),
									hvNamespace,
									hvmd);
							hvCommands.add(sapmd);					
						}
					}
				}
			}
		}
	}

	/**
	 * Class names come from the object name, or the type if the name is null, joined with method,
	 * parameter and optional field. For example, name null, type "T", method "M", parameter "P"
	 * and field "F" give "T_M_P_F", so the classes are ParamsHV_T_M_P_F and HV_T_M_P_F. A null
	 * method or parameter appears as the text "null".
	 */
	public SAPMediatorMetaData createHelpValueCommand(
		String name,
		String namespace,
		HelpValueMetaData hvmd)
		throws InvalidMetaDataException {

		SAPMediatorMetaData sapmd =
			SapFactory.eINSTANCE.createSAPMediatorMetaData();
		sapmd.setName(name);
		sapmd.setNamespace(namespace);
		sapmd.setDescription("Get help values.");
		sapmd.setType(CommandMediatorType.RETRIEVE_LITERAL);
		sapmd.setAction(Action.GET_HELP_VALUES_LITERAL);

		String classSuffix = null;
		if (hvmd.getObjectName() != null) {
			classSuffix = hvmd.getObjectName();
		} else {
			classSuffix = hvmd.getObjectType();
		}
		classSuffix = classSuffix + "_" + hvmd.getMethodName();
		classSuffix = classSuffix + "_" + hvmd.getParameter();

		String fieldName = hvmd.getField();
		if (fieldName != null) {
			classSuffix = classSuffix + "_" + fieldName;
		}
		String paramClassName = "ParamsHV_" + classSuffix;
		String mainClassName = "HV_" + classSuffix;
		sapmd.setParamClassName(paramClassName);
		sapmd.setMainClassName(mainClassName);

		sapmd.setParamMethodName("getHelpValueSelections");
		sapmd.setMainMethodName("getHelpValues");

		sapmd.setHelpValueMetaData(hvmd);
		sapmd.setAction(Action.GET_HELP_VALUES_LITERAL);

		return sapmd;

	}

	public String getHelpValueCommandNamespace() {
		return hvNamespace;
	}
}
