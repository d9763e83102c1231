/*
 * Builds FunctionMetaData models from a live SAP connection, either for a plain RFC function or
 * for a business-object method flagged as a BAPI. getFunctionInterface reads the import, export
 * and table parameter lists from the JCo function template. getParams turns each entry into a
 * ParamMetaData. Structure and table entries recurse through getStructure, and scalar entries go
 * through getSimpleField, which fills in type, length, decimals, default and help-value data taken
 * from DDIF dictionary info. Help-value command hints follow the pattern "GetHelpValues_" +
 * function + "_" + parameter path.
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
import com.ibm.wps.wpai.mediator.sap.util.RFCFunctionInterface;
import com.ibm.wps.wpai.mediator.sap.util.SWOTypeInfo;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.JCO;

import java.util.List;

public class FunctionMetaDataHelperImpl
	implements FunctionMetaDataHelper {

	/**
	 * One shared instance; the class keeps no fields, so each call works only on its arguments.
	 */
	private static FunctionMetaDataHelperImpl instance =
		new FunctionMetaDataHelperImpl();

	private FunctionMetaDataHelperImpl() {
		super();

	}

	public static FunctionMetaDataHelper getInstance() {
		return instance;
	}

	/**
	 * RFC path: sets only the function name and isBapi false, so no SWO lookup happens and
	 * paramName stays unset. Any MediatorException is printed and rethrown as
	 * InvalidMetaDataException with the same message and cause.
	 */
	public FunctionMetaData getFunctionMetaData(
		SAPConn conn,
		SAPFunctionInfo funcInfo)
		throws InvalidMetaDataException {
		SapFactory sapfac = SapFactory.eINSTANCE;
		FunctionMetaData funcmd = sapfac.createFunctionMetaData();

		funcmd.setFunctionName(funcInfo.getFunctionName());
		funcmd.setBapi(false);

		try {
			getFunctionInterface(conn, funcmd);
			return funcmd;
		} catch (MediatorException e) {
			e.getOriginalException().printStackTrace();
			throw new InvalidMetaDataException(
				e.getMessage(),
				e.getOriginalException());
		}

	}
	/**
	 * BAPI path: the object type and method name set here are what getFunctionInterface uses to
	 * find the SWO method info.
	 */
	public FunctionMetaData getFunctionMetaData(
		SAPConn conn,
		SAPBusObjectInfo objInfo,
		SAPBusObjectMethodInfo methodInfo)
		throws InvalidMetaDataException {
		SapFactory sapfac = SapFactory.eINSTANCE;
		FunctionMetaData funcmd =
			sapfac.createFunctionMetaData();
		funcmd.setBapi(true);
		funcmd.setFunctionName(methodInfo.getFunction());
		funcmd.setObjectType(objInfo.getType());
		funcmd.setObjectName(objInfo.getName());
		funcmd.setMethodName(methodInfo.getName());
		try {
			getFunctionInterface(conn, funcmd);
			return funcmd;
		} catch (MediatorException e) {
			e.printStackTrace();
			throw new InvalidMetaDataException(
				e.getMessage(),
				e.getOriginalException());
		}
	}
	private void getFunctionInterface(
		SAPConn conn,
		FunctionMetaData funcmd)
		throws MediatorException {

		SWOTypeInfo swoTypeInfo = null;
		SWOTypeInfo.MethodInfo swoTypeMethodInfo = null;
		// For BAPIs, the SWO method info maps ABAP parameter names to business-object parameter
		// names. For RFC functions it stays null.
		if (funcmd.isBapi()) {
			String objType = funcmd.getObjectType();
			swoTypeInfo = SWOTypeInfo.getInstance(conn, objType);
			swoTypeMethodInfo =
				(SWOTypeInfo.MethodInfo) swoTypeInfo
					.getMethods()
					.get(funcmd.getMethodName());
		}
		SapFactory sapfac = SapFactory.eINSTANCE;
		String funcName = funcmd.getFunctionName();
		JCO.Repository rep = conn.getRepository();
		IFunctionTemplate template =
			rep.getFunctionTemplate(funcName);

		// A list is null when the function has no parameters of that kind, and that kind is then
		// skipped.
		IMetaData imports =
			template.getImportParameterList();
		IMetaData exports =
			template.getExportParameterList();
		IMetaData tables =
			template.getTableParameterList();

		RFCFunctionInterface funcIface =
			RFCFunctionInterface.getInstance(
				conn,
				funcName);

		// Example: function F with scalar parameter P gives the hint "GetHelpValues_F_P", and
		// field X inside structure parameter S gives "GetHelpValues_F_S_X".
		String hvPrefix =
			"GetHelpValues_" + funcName + "_";

		if (imports != null) {
			getParams(
				conn,
				funcmd.getImportParams(),
				ParamType.IMPORT_LITERAL,
				imports,
				swoTypeMethodInfo,
				funcIface,
				hvPrefix);
		}

		if (exports != null) {
			getParams(
				conn,
				funcmd.getExportParams(),
				ParamType.EXPORT_LITERAL,
				exports,
				swoTypeMethodInfo,
				funcIface,
				hvPrefix);
		}

		if (tables != null) {
			getParams(
				conn,
				funcmd.getTableParams(),
				ParamType.TABLE_LITERAL,
				tables,
				swoTypeMethodInfo,
				funcIface,
				hvPrefix);
		}
	}

	private void getParams(
		SAPConn conn,
		List paramList,
		ParamType type,
		IMetaData params,
		SWOTypeInfo.MethodInfo methInfo,
		RFCFunctionInterface funcIface,
		String hvPrefix)
		throws MediatorException {
		SapFactory sapfac = SapFactory.eINSTANCE;

		for (int i = 0; i < params.getFieldCount(); i++) {

			ParamMetaData param =
				sapfac.createParamMetaData();
			param.setActive(true);
			param.setDescription(params.getDescription(i));

			// When the method has no mapping for a parameter, its ABAP name is used as the
			// parameter name.
			if (methInfo != null) {
				String paramName =
					(String) methInfo
						.getAbapParamMap()
						.get(
						params.getName(i));

				if (paramName == null) {
					paramName = params.getName(i);
				}
				param.setParamName(paramName);
			}
			param.setName(params.getName(i));
			param.setExternalName(param.getName());
			param.setParamType(type);
			param.setRequired(
				!params.isOptional(i));

			// Tables are handled like structures: the row layout becomes a StructMetaData named
			// after its dictionary table. Its DDIF info covers the whole table, because the field
			// name passed is null.
			if (params.isStructure(i)
				|| params.isTable(i)) {

				String hvP =
					hvPrefix
						+ param.getExternalName()
						+ "_";

				StructMetaData struct =
					sapfac.createStructMetaData();
				param.setFieldMetaData(struct);
				struct.setTabName(params.getTabName(i));
				struct.setExternalName(struct.getTabName());

				IMetaData structMetaData =
					params.getMetaData(i);

				DDIFFieldInfo ddifInfo =
					DDIFFieldInfo.getInstance(
						conn,
						params.getTabName(i),
						null);

				getStructure(
					conn,
					struct,
					structMetaData,
					ddifInfo,
					hvP);
			} else {
				String hvCmd =
					hvPrefix + param.getExternalName();
				SimpleFieldMetaData simple =
					sapfac.createSimpleFieldMetaData();

				param.setFieldMetaData(simple);

				// Scalar parameters take their dictionary reference from the RFC interface, looked
				// up by ABAP parameter name.
				RFCFunctionInterface.ParamInfo pi =
					(RFCFunctionInterface.ParamInfo) funcIface
						.getParameters()
						.get(
						param.getName());

				// With no field name, the parameter refers to a whole dictionary type. The table
				// name then also serves as field name, and with no DDIF info or hint, no help
				// values are set.
				if (pi.getFieldName() == null) {
					getSimpleField(
						simple,
						pi.getTabName(),
						pi.getTabName(),
						param.getName(),
						params,
						i,
						null,
						null);
				} else {
					DDIFFieldInfo ddifInfo =
						DDIFFieldInfo.getInstance(
							conn,
							pi.getTabName(),
							pi.getFieldName());

					getSimpleField(
						simple,
						pi.getTabName(),
						pi.getFieldName(),
						param.getName(),
						params,
						i,
						ddifInfo,
						hvCmd);
				}
			}
			// Each parameter is added only once its field metadata is complete, in the order JCo
			// reports the fields.
			paramList.add(param);
		}
	}

	/**
	 * Walks a structure's fields in JCo order. Nested structures become child StructMetaData
	 * objects with their own DDIF info and a longer hint prefix. All other fields become simple
	 * fields that use the parent's table name and DDIF info.
	 */
	private void getStructure(
		SAPConn conn,
		StructMetaData struct,
		IMetaData smd,
		DDIFFieldInfo ddifInfo,
		String hvP)
		throws MediatorException {

		int fieldCount = smd.getFieldCount();

		SapFactory sapfac = SapFactory.eINSTANCE;
		for (int i = 0; i < fieldCount; i++) {

			if (smd.isStructure(i)) {
				StructMetaData child =
					sapfac.createStructMetaData();
				IMetaData childSmd =
					smd.getMetaData(i);

				child.setTabName(smd.getTabName(i));
				child.setExternalName(child.getTabName());
				struct.getFields().add(child);

				// Example: prefix "GetHelpValues_F_S_" with child table T becomes
				// "GetHelpValues_F_S_T_".
				String hvPrefix =
					hvP + child.getTabName() + "_";

				DDIFFieldInfo childDDIFInfo =
					DDIFFieldInfo.getInstance(
						conn,
						smd.getTabName(i),
						null);

				getStructure(
					conn,
					child,
					childSmd,
					childDDIFInfo,
					hvPrefix);
			} else {
				SimpleFieldMetaData child =
					sapfac.createSimpleFieldMetaData();

				String fn = smd.getName(i);

				String hvCmd = hvP + fn;
				// A null extName makes the field's external name its own field name.
				getSimpleField(
					child,
					struct.getTabName(),
					fn,
					null,
					smd,
					i,
					ddifInfo,
					hvCmd);
				struct.getFields().add(child);
			}
		}
	}

	/**
	 * Copies JCo metadata at index into the field. DDIF info, when it has an entry for fieldName,
	 * decides whether help values exist.
	 */
	private void getSimpleField(
		SimpleFieldMetaData field,
		String tabName,
		String fieldName,
		String extName,
		IMetaData imd,
		int index,
		DDIFFieldInfo ddifInfo,
		String hvCmd) {

		int type = imd.getType(index);
		// Decimals are recorded only for BCD and float types; other types keep the model default.
		if (type == JCO.TYPE_BCD
			|| type == JCO.TYPE_FLOAT) {
			field.setDecimals(
				imd.getDecimals(index));
		}

		DDIFFieldInfo.FieldInfo fieldInfo = null;
		if (ddifInfo != null) {
			fieldInfo =
				(DDIFFieldInfo.FieldInfo) ddifInfo
					.getFields()
					.get(fieldName);
		}

		// A check table turns on help values and is recorded; fixed values alone also turn them
		// on; otherwise they are off. With no DDIF entry, the flag is left as it is and no hint is
		// set.
		if (fieldInfo != null) {

			String checkTable =
				fieldInfo.getCheckTable();

			if (checkTable != null) {
				field.setHelpValue(true);
				field.setCheckTable(
					fieldInfo.getCheckTable());
			} else if (fieldInfo.isFixedValue()) {
				field.setHelpValue(true);
			} else {
				field.setHelpValue(false);
			}
			if (field.isHelpValue()) {
				field.setHelpValueCommandHint(
					hvCmd);
			}
		}

		String defaultVal =
			imd.getDefault(index);
		// One pair of surrounding single quotes is removed, so a default of 'ABC' in quotes is
		// stored as ABC.
		if (defaultVal != null
			&& defaultVal.startsWith("'")
			&& defaultVal.endsWith("'")) {
			defaultVal =
				defaultVal.substring(
					1,
					defaultVal.length() - 1);
		}
		field.setDefaultValueString(defaultVal);

		// Top-level scalar parameters pass their ABAP name here; structure fields pass null.
		if (extName != null) {
			field.setExternalName(extName);
		} else {
			field.setExternalName(fieldName);
		}
		field.setFieldLength(
			imd.getLength(index));
		field.setFieldName(fieldName);
		field.setSAPType(
			imd.getType(index));
		field.setTabName(tabName);
	}
}
