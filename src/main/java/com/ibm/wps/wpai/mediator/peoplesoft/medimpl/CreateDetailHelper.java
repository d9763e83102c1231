/*
 * Appends one row to a PeopleSoft collection and fills it from a new SDO data object. The
 * constructor fixes the collection and the active property list. createItem first converts every
 * property value to a string through its Ecore data type, then appends a row and sets each
 * non-null string on it under its PeopleSoft name.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.wpai.jca.psft.proxy.IObject;
import com.ibm.wps.wpai.jca.psft.proxy.JOAException;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftCollection;

import commonj.sdo.DataObject;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;

class CreateDetailHelper {

	private IObject collectionObj; 
	private PropertyMetaData[] activeProps;
	/**
	 * Holds one converted value per entry in activeProps, at the same index. It is allocated once
	 * and overwritten by each createItem call.
	 */
	private String[] propertyVals;

	CreateDetailHelper(IObject obj, PropertyMetaData[] props) {
		collectionObj = obj;
		activeProps = props;
		propertyVals = new String[activeProps.length];
	}

	boolean createItem(DataObject newDO) throws JOAException {

		for (int i=0; i<activeProps.length; i++) {
			PropertyMetaData pmd = activeProps[i];
			Object value = newDO.get(pmd.getEmfName());
			EDataType edt = pmd.getType().getEType();
			propertyVals[i] = EcoreUtil.convertToString(edt, value);
		}

		PeoplesoftCollection table = new PeoplesoftCollection(collectionObj);
		IObject rowObj = null;
		try {
			rowObj = table.insertAtEnd();
		} catch (JOAException e) {
			System.out.println("insertAtEnd exception: " + e.getMessage());
			throw e;
		}

		for (int i=0; i<activeProps.length; i++) {
			String pname = activeProps[i].getName();
			if (propertyVals[i] != null) {
				System.out.println("Create - Property: " + pname + " value: " + propertyVals[i]);
				rowObj.setProperty(pname, propertyVals[i]);
			}
		}
		return true;
	}
}
