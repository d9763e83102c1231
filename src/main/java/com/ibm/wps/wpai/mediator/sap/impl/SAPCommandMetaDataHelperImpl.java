/*
 * Builds SAPCommandMetaData objects that pair a main SAP function with optional pre and post
 * functions and with the parameter mappings between them. Function metadata always comes from
 * FunctionMetaDataHelper.INSTANCE, whether the function is given as a function module or as a
 * business object type and method. The overloads that take names first resolve them through
 * FunctionHelper or BusObjectHelper, then delegate to the overloads taking info objects. A command
 * is created by getCommandMetaData, after which the pre/post setters and mapping methods update it
 * in place, each mapping appended by MappingMetaDataHelper.INSTANCE output.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.impl.BusObjectHelper;
import com.ibm.wps.wpai.mediator.sap.oda.impl.FunctionHelper;

/**
 * The singleton class implementing SAPCommandMetaData helpers.
 */
public class SAPCommandMetaDataHelperImpl implements SAPCommandMetaDataHelper {
	/**
	 * Helper instances fetched once when the singleton is built; every function lookup and mapping
	 * in this class goes through them.
	 */
	private FunctionMetaDataHelper funcHelper = FunctionMetaDataHelper.INSTANCE;
	private MappingMetaDataHelper mapHelper = MappingMetaDataHelper.INSTANCE;

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static SAPCommandMetaDataHelperImpl instance =
		new SAPCommandMetaDataHelperImpl();

	/**
	 * Private ctor.
	 */
	private SAPCommandMetaDataHelperImpl() {
	}

	/**
	 * Returns the single instance.
	 * @return The singleton.
	 */
	public static SAPCommandMetaDataHelper getInstance() {
		return instance;
	}

	/**
	 * Only the main function is set here; pre and post functions and mappings are left unset until
	 * the methods below are called.
	 */
	public SAPCommandMetaData getCommandMetaData(
		SAPConn conn,
		SAPFunctionInfo funcInfo)
		throws MediatorException {
		FunctionMetaData mainFunc =
			funcHelper.getFunctionMetaData(conn, funcInfo);

		SAPCommandMetaData sapcmd = SapFactory.eINSTANCE.createSAPCommandMetaData();

		sapcmd.setMainFunctionMetaData(mainFunc);

		return sapcmd;
	}

	public SAPCommandMetaData getCommandMetaData(
		SAPConn conn,
		SAPBusObjectInfo objInfo,
		SAPBusObjectMethodInfo methodInfo)
		throws MediatorException {
		FunctionMetaData mainFunc =
			funcHelper.getFunctionMetaData(conn, objInfo, methodInfo);

		SAPCommandMetaData sapcmd = SapFactory.eINSTANCE.createSAPCommandMetaData();

		sapcmd.setMainFunctionMetaData(mainFunc);

		return sapcmd;
	}

	/**
	 * Resolves the object type and the method by name with two separate BusObjectHelper calls on
	 * the same connection before delegating.
	 */
	public void setPreFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		String objType,
		String methodName)
		throws MediatorException {
		setPreFunction(
			conn,
			cmd,
			BusObjectHelper.getBusObjectInfo(conn, objType),
			BusObjectHelper.getBusObjectMethodInfo(conn, objType, methodName));
	}

	public void setPreFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		String functionName)
		throws MediatorException {
		setPreFunction(
			conn,
			cmd,
			FunctionHelper.getFunctionInfo(conn, functionName));
	}

	public void setPostFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		String functionName)
		throws MediatorException {
		setPostFunction(
			conn,
			cmd,
			FunctionHelper.getFunctionInfo(conn, functionName));
	}

	public void setPostFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		String objType,
		String methodName)
		throws MediatorException {
		setPostFunction(
			conn,
			cmd,
			BusObjectHelper.getBusObjectInfo(conn, objType),
			BusObjectHelper.getBusObjectMethodInfo(conn, objType, methodName));
	}

	/**
	 * Replaces any previously set pre function; the mappings already stored in the command are
	 * left as they are.
	 */
	public void setPreFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		SAPFunctionInfo funcInfo)
		throws MediatorException {
		FunctionMetaData preFunc =
			funcHelper.getFunctionMetaData(conn, funcInfo);

		cmd.setPreFunctionMetaData(preFunc);
	}

	public void setPreFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		SAPBusObjectInfo objInfo,
		SAPBusObjectMethodInfo methodInfo)
		throws MediatorException {
		FunctionMetaData preFunc =
			funcHelper.getFunctionMetaData(conn, objInfo, methodInfo);

		cmd.setPreFunctionMetaData(preFunc);
	}

	public void setPostFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		SAPFunctionInfo funcInfo)
		throws MediatorException {
		FunctionMetaData postFunc =
			funcHelper.getFunctionMetaData(conn, funcInfo);

		cmd.setPostFunctionMetaData(postFunc);
	}

	public void setPostFunction(
		SAPConn conn,
		SAPCommandMetaData cmd,
		SAPBusObjectInfo objInfo,
		SAPBusObjectMethodInfo methodInfo)
		throws MediatorException {
		FunctionMetaData postFunc =
			funcHelper.getFunctionMetaData(conn, objInfo, methodInfo);

		cmd.setPostFunctionMetaData(postFunc);
	}

	/**
	 * Each call appends one more mapping to the pre list instead of replacing it, so calling twice
	 * with the same paths stores two entries.
	 */
	public void setPreMapping(SAPCommandMetaData cmd, String mainPath, String prePath) throws MediatorException {
		MappingMetaData mmd = mapHelper.getMappingMetaData(mainPath, prePath);
		
		cmd.getPreMainParamMapping().add(mmd);
	}

	public void setPreMapping(SAPCommandMetaData cmd, FieldMetaData mainField, FieldMetaData preField) throws MediatorException {
		MappingMetaData mmd = mapHelper.getMappingMetaData(mainField, preField);
		
		cmd.getPreMainParamMapping().add(mmd);
	}

	public void setPostMapping(SAPCommandMetaData cmd, String mainPath, String postPath) throws MediatorException {
		MappingMetaData mmd = mapHelper.getMappingMetaData(mainPath, postPath);
		
		cmd.getPostMainParamMapping().add(mmd);
	}

	/**
	 * Field-based form of the post mapping; like the path form, it appends the new mapping to the
	 * post list.
	 */
	public void setPostMapping(SAPCommandMetaData cmd, FieldMetaData mainField, FieldMetaData postField) throws MediatorException {
		MappingMetaData mmd = mapHelper.getMappingMetaData(mainField, postField);
		
		cmd.getPostMainParamMapping().add(mmd);
	}
}
