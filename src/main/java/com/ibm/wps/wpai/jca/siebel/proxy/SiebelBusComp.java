/*
 * Wraps one object of the Siebel classes described by SiebelClassInfo and forwards each method to
 * it by invoking the matching reflected method held in classInfo on that instance. Every wrapper
 * this class returns (business object, associated, MVG, picklist and parent components, property
 * sets) is built with the same classInfo, so the whole object graph shares one set of method
 * handles. Any exception from the invocation, the result cast or its unboxing is caught and handed
 * to SiebelProxyUtil: methods that declare SiebelException use handleRethrowException with
 * classInfo, while deactivateFields, getViewMode, name and release use handleException and then
 * return a default value.
 */
package com.ibm.wps.wpai.jca.siebel.proxy;

public class SiebelBusComp {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor Corp. 2001, 2002, 2003 - All Rights reserved.";

	/**
	 * Source of the reflected method handles; it is passed on unchanged to every wrapper created
	 * here.
	 */
	private SiebelClassInfo classInfo;
	/**
	 * Target object of every reflective call; the constructor does not check it for null.
	 */
	private Object instance;
	
	public SiebelBusComp(SiebelClassInfo classInfo, Object instance) {
		this.classInfo = classInfo;
		this.instance = instance;
	}

	public boolean activateField(String fieldName) throws SiebelException {
		try {
			// The invoke result is cast to Boolean and unboxed inside the try, so a null or
			// non-Boolean result throws here and takes the same catch path as a failed call.
			return ((Boolean) classInfo.busCompActivateField.invoke(instance, fieldName)).booleanValue();
		} 
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			// Reached only if handleRethrowException returns without throwing; false then stands
			// for the failed call.
			return false;
		}
	}

	public boolean activateMultipleFields(SiebelPropertySet propertySet) throws SiebelException {
		try {
			// The underlying method is given the property set's getRealInstance() object, not the
			// wrapper itself.
			return ((Boolean) classInfo.busCompActivateMultipleFields.invoke(instance, propertySet.getRealInstance())).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean associate(boolean newRecord) throws SiebelException {
		try {
			// The primitive flag is boxed into a Boolean because reflective invocation takes
			// object arguments.
			return ((Boolean) classInfo.busCompAssociate.invoke(instance, new Boolean(newRecord))).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}

	public SiebelBusObject busObject() throws SiebelException {
		try {
			Object result  = classInfo.busCompBusObject.invoke(instance);
			// The returned object is wrapped with this wrapper's classInfo; the result is wrapped
			// as is, without a null check.
			return new SiebelBusObject(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public boolean clearToQuery() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompClearToQuery.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}

	/**
	 * Declares no SiebelException, so failures go through handleException and the caller simply
	 * gets false.
	 */
	public boolean deactivateFields() {
		try {
			return ((Boolean) classInfo.busCompDeactivateFields.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
			return false;
		}
	}
	
	public boolean deleteRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompDeleteRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	/**
	 * Builds the property set from classInfo alone, so it makes no call on instance and has no
	 * exception path.
	 */
	public SiebelPropertySet createPropertySet() {
		return new SiebelPropertySet(classInfo);
	}
	
	public boolean executeQuery(boolean backwards) throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompExecuteQuery.invoke(instance, new Boolean(backwards))).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean firstRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompFirstRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public SiebelBusComp getAssocBusComp() throws SiebelException {
		try {
			Object result = classInfo.busCompGetAssocBusComp.invoke(instance);
			// The associated component gets the same classInfo, so calls on it use the same
			// handles as this one.
			return new SiebelBusComp(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public String getFieldValue(String field) throws SiebelException {
		try {
			return (String) classInfo.busCompGetFieldValue.invoke(instance, field);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public String getFormattedFieldValue(String field) throws SiebelException {
		try {
			return (String) classInfo.busCompGetFormattedFieldValue.invoke(instance, field);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public boolean getMultipleFieldValues(SiebelPropertySet inPropertySet, SiebelPropertySet outPropertySet) throws SiebelException {
		try {
			// Both sets are unwrapped with getRealInstance() and passed in the order in, then out.
			return ((Boolean) classInfo.busCompGetMultipleFieldValues.invoke(instance, inPropertySet.getRealInstance(), outPropertySet.getRealInstance())).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public SiebelBusComp getMVGBusComp(String mvField) throws SiebelException {
		try {
			Object result = classInfo.busCompGetMVGBusComp.invoke(instance, mvField);
			// Same wrapping as getAssocBusComp, with the multi-value field name as the only
			// argument.
			return new SiebelBusComp(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}		
	}
	
	public SiebelBusComp getPicklistBusComp(String field) throws SiebelException {
		try {
			Object result = classInfo.busCompGetPicklistBusComp.invoke(instance, field);
			// The picklist component is wrapped the same way, sharing classInfo.
			return new SiebelBusComp(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public String getSearchExpr() throws SiebelException {
		try {
			// The result is cast to String; a non-String result throws ClassCastException inside
			// the try and is routed to the helper.
			return (String) classInfo.busCompGetSearchExpr.invoke(instance);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public String getSearchSpec(String field) throws SiebelException {
		try {
			return (String) classInfo.busCompGetSearchSpec.invoke(instance, field);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	/**
	 * The invoke result is cast to Integer and unboxed; on any failure handleException runs and 0
	 * is returned, which a caller cannot tell apart from a real mode of 0.
	 */
	public int getViewMode() {
		try {
			return ((Integer) classInfo.busCompGetViewMode.invoke(instance)).intValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
			return 0;
		}
	}
	
	public boolean lastRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompLastRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	/**
	 * Declares no SiebelException; any failure yields null after handleException.
	 */
	public String name() {
		try {
			return (String) classInfo.busCompName.invoke(instance);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
			return null;
		}
	}
	
	public boolean newRecord(boolean copy) throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompNewRecord.invoke(instance, new Boolean(copy))).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean nextRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompNextRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public SiebelBusComp parentBusComp() throws SiebelException {
		try {
			Object result = classInfo.busCompParentBusComp.invoke(instance);
			// The parent is wrapped with the same classInfo, like the other component accessors.
			return new SiebelBusComp(classInfo, result);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return null;
		}
	}
	
	public boolean pick() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompPick.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean previousRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompPreviousRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	/**
	 * Returns nothing, so a failure is visible only through whatever handleException does.
	 */
	public void release() {
		try {
			classInfo.busCompRelease.invoke(instance);
		}
		catch (Exception e) {
			SiebelProxyUtil.handleException(e);
		}
	}
	
	public boolean setFieldValue(String field, String value) throws SiebelException {
		try {
			// Field name and value are passed in that order as the two arguments of the reflected
			// call.
			return ((Boolean) classInfo.busCompSetFieldValue.invoke(instance, field, value)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean setFormattedFieldValue(String field, String value) throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompSetFormattedFieldValue.invoke(instance, field, value)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean setMultipleFieldValues(SiebelPropertySet propertySet) throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompSetMultipleFieldValues.invoke(instance, propertySet.getRealInstance())).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean setSearchExpr(String expr) throws SiebelException {
		try {
			// The expression string is passed through unchanged; only the Boolean result is
			// converted.
			return ((Boolean) classInfo.busCompSetSearchExpr.invoke(instance, expr)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean setSearchSpec(String field, String pattern) throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompSetSearchSpec.invoke(instance, field, pattern)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}

	public boolean setViewMode(int mode) throws SiebelException {
		try {
			// The mode is boxed into an Integer for the reflective call; the result comes back as
			// a Boolean, unlike getViewMode's Integer.
			return ((Boolean) classInfo.busCompSetViewMode.invoke(instance, new Integer(mode))).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean undoRecord() throws SiebelException {
		try {
			return ((Boolean) classInfo.busCompUndoRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
	
	public boolean writeRecord() throws SiebelException {
		try {
			// Same cast, unbox and catch path as the other record operations; false after a
			// non-throwing helper means the write did not succeed.
			return ((Boolean) classInfo.busCompWriteRecord.invoke(instance)).booleanValue();
		}
		catch (Exception e) {
			SiebelProxyUtil.handleRethrowException(classInfo, e);
			return false;
		}
	}
}
