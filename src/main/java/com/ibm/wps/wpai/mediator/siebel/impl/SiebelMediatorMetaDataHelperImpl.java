/*
 * Builds EMF metadata models that describe Siebel mediators, based on what a BusCompDiscoveryAgent
 * reports about one business component. createSiebelMediatorMetaData calls createBusCompMetaData,
 * which walks the agent's fields. One MultiValueLinkMetaData is shared per link name, and
 * createFieldMetaData is called for each field. The resulting field list carries pick-list
 * metadata and command hints, which createAllPickListMediatorMetaData later turns into one
 * retrieve-style mediator per pick-list field. Generated EMF names have spaces replaced with
 * underscores, and business component names also get the current time in milliseconds appended.
 */
package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.util.MiscUtil;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.AutoPrimary;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelEDataTypeMap;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo;
import com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class SiebelMediatorMetaDataHelperImpl implements SiebelMediatorMetaDataHelper {

	/**
	 * Shared helper instance, left null until the first getInstance call.
	 */
	private static SiebelMediatorMetaDataHelper instance = null;
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private SiebelMediatorMetaDataHelperImpl () {
		// nothing to do
	}
	
	public static SiebelMediatorMetaDataHelper getInstance() {
		// Creates the helper on the first call and returns that same object on every later call.
		if (instance == null) {
			instance = new SiebelMediatorMetaDataHelperImpl();
		}
		return instance;
	}
	
	/**
	 * @see com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createSiebelMediatorMetaData(java.lang.String, java.lang.String, com.ibm.wps.wpai.mediator.siebel.Action, java.lang.String, com.ibm.wps.wpai.mediator.siebel.ViewMode, com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent, boolean)
	 */
	public SiebelMediatorMetaData createSiebelMediatorMetaData(
			String mediatorName, String namespace, Action action,  
			String busObjName, ViewMode mode, 
			BusCompDiscoveryAgent bcda, boolean activateFields) {
		
		// A null action yields null, and no business component is built.
		if (action == null) {
			return null;
		}
		
		// Mediators of this kind are built only through createPickListMediatorMetaData.
		if (action == Action.RETRIEVE_PICKLIST_CHOICES_LITERAL) {
			return null; // we do not support creating mediators for this
		}

		SiebelMediatorMetaData smd = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		smd.setName(mediatorName);
        smd.setNamespace(namespace);
		// Every mediator built here is version 1.0.
		smd.setMajorVersion(1);
		smd.setMinorVersion(0);
		smd.setAction(action);
		smd.setBusinessObjectName(busObjName);
		// Built before the switch because the cases read its EMF name and its field map.
		BusinessComponentMetaData bcmd = createBusCompMetaData(busObjName, bcda, mode, activateFields);
		smd.setBusinessComponentMetaData(bcmd);
		
        smd.setFaultClassName("SiebelException"); //$NON-NLS-1$
        
		// Action values 0 to 3 map to create, retrieve, update and delete. Any other value becomes
		// an execute mediator, and its param, main and output class names are not set here.
		switch (action.getValue()) {
		case 0:
			smd.setType(CommandMediatorType.CREATE_LITERAL);
			smd.setParamClassName(null);
			// For a create, the business component itself is the main class, for example
			// "Contact_Info_" followed by the millisecond suffix for a component named "Contact
			// Info".
			smd.setMainClassName(bcmd.getEmfName());
			smd.setOutputClassName("SiebelRecordId"); //$NON-NLS-1$
			break;
		case 1:
			smd.setType(CommandMediatorType.RETRIEVE_LITERAL);
			// Retrieve, update and delete all use Param_ and Results_ classes named after the
			// mediator. They mark the search spec of the field keyed "Id" with "?", so they expect
			// the discovered component to have a field by that name.
			smd.setParamClassName("Param_" + mediatorName); //$NON-NLS-1$
			smd.setMainClassName("Results_" + mediatorName); //$NON-NLS-1$
			smd.setOutputClassName(null);
			((FieldMetaData) bcmd.getFieldMetaDataMap().get("Id")).setSearchSpec("?"); //$NON-NLS-1$
			break;
		case 2:
			smd.setType(CommandMediatorType.UPDATE_LITERAL);
			smd.setParamClassName("Param_" + mediatorName); //$NON-NLS-1$
			smd.setMainClassName("Results_" + mediatorName); //$NON-NLS-1$
			smd.setOutputClassName("UpdateInfo_" + mediatorName); //$NON-NLS-1$
			((FieldMetaData) bcmd.getFieldMetaDataMap().get("Id")).setSearchSpec("?"); //$NON-NLS-1$
			break;
		case 3:
			smd.setType(CommandMediatorType.DELETE_LITERAL);
			smd.setParamClassName("Param_" + mediatorName); //$NON-NLS-1$
			smd.setMainClassName("Results_" + mediatorName); //$NON-NLS-1$
			smd.setOutputClassName("DeleteInfo_" + mediatorName); //$NON-NLS-1$
			((FieldMetaData) bcmd.getFieldMetaDataMap().get("Id")).setSearchSpec("?"); //$NON-NLS-1$
			break;
		default:
			smd.setType(CommandMediatorType.EXECUTE_LITERAL);
			break;
		}
		
		return smd;
	}
	
	/**
	 * @see com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createAllPickListMediatorMetaData(com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData)
	 */
	public List createAllPickListMediatorMetaData(SiebelMediatorMetaData smd) {
		List smdList = new ArrayList();
		String boName = smd.getBusinessObjectName();
		BusinessComponentMetaData bcmd = smd.getBusinessComponentMetaData();
		List fmdList = bcmd.getFieldMetaData();
		// Visits the fields in their stored order and skips those that are not pick lists. If no
		// field is a pick list, the returned list is empty.
		for (int i = 0; i < fmdList.size(); i++) {
			FieldMetaData fmd = (FieldMetaData) fmdList.get(i);
			if (fmd.isPickList()) {
				PickListMetaData plmd = fmd.getPickListMetaData();
				// The command hint set by createFieldMetaData becomes the new mediator's name, for
				// example "GetChoices_" followed by the pick list's EMF name.
				String medName = plmd.getPickListCommandHint();
				SiebelMediatorMetaData plSmd = createPickListMediatorMetaData(medName, smd.getNamespace(), 
						boName, 
						bcmd.getViewMode(), 
						bcmd.getName(), 
						fmd.getFieldName(), 
						fmd.getFieldType(), 
						plmd.getPickListName(), 
						plmd.getPickMapField());
				smdList.add(plSmd);
			}
		}
		return smdList;
	}
	
	/**
	 * See com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createBusCompMetaData(java.lang.String, com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent, ViewMode, boolean)
	 */
	public BusinessComponentMetaData createBusCompMetaData(String busObjName, BusCompDiscoveryAgent bcda, ViewMode mode, boolean activateFields) {
		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName(bcda.getName());
		// The millisecond suffix separates components built at different times, for example
		// "Service Request" becomes "Service_Request_" plus the current time in milliseconds.
		String uniqueName = MiscUtil.replaceSpacesWithUnderscores(bcda.getName()) + "_" + System.currentTimeMillis();
		bcmd.setEmfName(uniqueName);
		bcmd.setViewMode(mode);
		bcmd.getFieldMetaData();
		List fieldList = bcda.getFields();
		for (int i=0; i < fieldList.size(); i++) {
			// Each name that getFields returns is looked up again to get its full FieldInfo.
			FieldInfo fi = bcda.getFieldInfo((String) fieldList.get(i));
			MultiValueLinkMetaData mvlmd = null;
			if (fi.isMultiValued()) {
				MultiValueLink mvl = fi.getMultiValueLink();
				// A link already registered under the same name is reused, so every field on one
				// link points at a single MultiValueLinkMetaData. Only the first such field
				// creates it.
				mvlmd = bcmd.getMultiValueLinkMetaData(mvl.getName());
				if (mvlmd == null) {
					mvlmd = createMultiValueLinkMetaData(bcmd, mvl);
				}
			}
			// Appends the field to bcmd. Single-valued fields pass a null link.
			createFieldMetaData(busObjName, bcmd, mvlmd, fi, activateFields);
		}
		return bcmd;
	}
	
	/**
	 * See com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createMultiValueLinkMetaData(com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData, com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink)
	 */
	public MultiValueLinkMetaData createMultiValueLinkMetaData(BusinessComponentMetaData bcmd, MultiValueLink mvl) {
		MultiValueLinkMetaData mvlmd = SiebelFactory.eINSTANCE.createMultiValueLinkMetaData();
		mvlmd.setName(mvl.getName());
		mvlmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(mvl.getName()));
		// Converts the agent's auto-primary value to the matching AutoPrimary literal.
		mvlmd.setAutoPrimary(AutoPrimary.get(mvl.getAutoPrimary()));
		mvlmd.setDestinationBusComp(mvl.getDestinationBusComp());
		mvlmd.setDestinationLink(mvl.getDestinationLink());
		mvlmd.setManyToMany(mvl.isManyToMany());
		mvlmd.setPrimaryIdField(mvl.getPrimaryIDField());
		mvlmd.setSourceField(mvl.getSourceField());
		// Registering the link on bcmd is what lets createBusCompMetaData find it by name for
		// later fields.
		bcmd.getMultiValueLinkMetaData().add(mvlmd);
		return mvlmd;
	}

	/**
	 * See com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createFieldMetaData(java.lang.String, com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData, com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData, com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo, boolean)
	 */
	public FieldMetaData createFieldMetaData(String boName, 
			BusinessComponentMetaData bcmd,
			MultiValueLinkMetaData mvlmd,
			FieldInfo fi,
			boolean activate) {
		FieldMetaData fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName(fi.getName());
		fmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(fi.getName()));
		// A Siebel type that the map does not know falls back to EString.
		EDataType edt = SiebelEDataTypeMap.getEDataType(fi.getType());
		if (edt == null) {
			edt = EcorePackage.eINSTANCE.getEString(); // default to String
		}
		fmd.setFieldType(edt);
		fmd.setActive(activate);
		fmd.setPrimaryKey(fi.isPrimaryKey());
		fmd.setReadonly(fi.isReadOnly());
		fmd.setRequired(fi.isRequired());
		fmd.setCalculated(fi.isCalculated());
		fmd.setPickList(fi.isPickList());
		if (fi.isPickList()) {
			PickListMetaData plmd = SiebelFactory.eINSTANCE.createPickListMetaData();
			// The name joins the business object, component and field names. For example,
			// "Account", "Contact_1234" and "First_Name" give "Account_Contact_1234_First_Name".
			// The outer replace also covers spaces in the business object name, which is not
			// cleaned elsewhere.
			String emfName = MiscUtil.replaceSpacesWithUnderscores(boName + "_" + bcmd.getEmfName() + "_" + fmd.getEmfName());
			plmd.setPickListName(fi.getPickListName());
			plmd.setEmfName(emfName);
			plmd.setPickMapField(fi.getPickMapField());
			// This hint is later used by createAllPickListMediatorMetaData as the pick-list
			// mediator's name.
			plmd.setPickListCommandHint("GetChoices_" + emfName);
			fmd.setPickListMetaData(plmd);
		}
		fmd.setDestinationField(fi.getDestFieldName());
		fmd.setMultiValued(fi.isMultiValued());
		// Only multi-valued fields get a link, which keeps the null passed for other fields off
		// the model.
		if (fi.isMultiValued()) {
			fmd.setMultiValueLinkMetaData(mvlmd);
		}
		// Added after all properties are set, so the list only ever holds complete field entries.
		bcmd.getFieldMetaData().add(fmd);
		return fmd;
	}

	
	/**
	 * See com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaDataHelper#createPickListMediatorMetaData(java.lang.String, java.lang.String, java.lang.String, com.ibm.wps.wpai.mediator.siebel.ViewMode, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public SiebelMediatorMetaData createPickListMediatorMetaData(
			String mediatorName, 
			String namespace,		
			String busObjName, 
			ViewMode mode, 
			String busCompName, 
			String fieldName, 
			String fieldType, 
			String pickListName, 
			String pickMapField) {
		
		// Uses the same type mapping and EString fallback as createFieldMetaData before delegating
		// to the EDataType overload.
		EDataType edt = SiebelEDataTypeMap.getEDataType(fieldType);
		if (edt == null) {
			edt = EcorePackage.eINSTANCE.getEString(); // default to String
		}

		return createPickListMediatorMetaData(mediatorName, namespace, busObjName, mode, busCompName, fieldName, edt, pickListName, pickMapField);
	}
	
	/**
	 * Builds a standalone mediator whose business component holds just the one pick-list field,
	 * independent of any model built by createBusCompMetaData.
	 */
	private SiebelMediatorMetaData createPickListMediatorMetaData(
			String mediatorName, 
			String namespace,
			String busObjName, 
			ViewMode mode, String busCompName, String fieldName, EDataType fieldType, String pickListName, String pickMapField) {

		SiebelMediatorMetaData smd = SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
		smd.setName(mediatorName);
        smd.setNamespace(namespace);
		smd.setBusinessObjectName(busObjName);
		smd.setAction(Action.RETRIEVE_PICKLIST_CHOICES_LITERAL);

		BusinessComponentMetaData bcmd = SiebelFactory.eINSTANCE.createBusinessComponentMetaData();
		bcmd.setName(busCompName);
		// Uses the same millisecond suffix scheme as createBusCompMetaData, so two calls in
		// different milliseconds give distinct EMF names.
		String uniqueName = MiscUtil.replaceSpacesWithUnderscores(busCompName) + "_" + System.currentTimeMillis();
		bcmd.setEmfName(uniqueName);
		bcmd.setViewMode(mode);

		FieldMetaData fmd = SiebelFactory.eINSTANCE.createFieldMetaData();
		fmd.setFieldName(fieldName);
		fmd.setEmfName(MiscUtil.replaceSpacesWithUnderscores(fieldName));
		fmd.setFieldType(fieldType);
		fmd.setPickList(true);
		// The single field is always active, whatever activation the source model used.
		fmd.setActive(true);

		PickListMetaData plmd = SiebelFactory.eINSTANCE.createPickListMetaData();
		plmd.setPickListName(pickListName);
		String emfName = MiscUtil.replaceSpacesWithUnderscores(pickListName);
		plmd.setEmfName(emfName);
		plmd.setPickMapField(pickMapField);
		// Left empty because this metadata already is the choices mediator and is not used to
		// spawn another.
		plmd.setPickListCommandHint("");
		fmd.setPickListMetaData(plmd);

		bcmd.getFieldMetaData().add(fmd);
		smd.setBusinessComponentMetaData(bcmd);

		smd.setFaultClassName("SiebelException"); //$NON-NLS-1$
		smd.setParamClassName(null);
		// The main class is the pick list's EMF name, for example "Account Status" becomes
		// "Account_Status". There are no param or output classes.
		smd.setMainClassName(plmd.getEmfName());  
		smd.setOutputClassName(null);
		
		// Typed as a retrieve command even though the action is RETRIEVE_PICKLIST_CHOICES_LITERAL.
		smd.setType(CommandMediatorType.RETRIEVE_LITERAL);		
		return smd;
	}

}
