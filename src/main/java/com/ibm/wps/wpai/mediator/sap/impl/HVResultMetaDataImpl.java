package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>HV Result MetaData</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getTabName <em>Tab Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getFieldName <em>Field Name</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getFieldText <em>Field Text</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getPosition <em>Position</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getOffset <em>Offset</em>}</li>
 *   <li>{@link com.ibm.wps.wpai.mediator.sap.impl.HVResultMetaDataImpl#getLength <em>Length</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class HVResultMetaDataImpl extends EObjectImpl implements HVResultMetaData
{
	/**
     * The default value of the '{@link #getTabName() <em>Tab Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTabName()
     * @generated
     * @ordered
     */
	protected static final String TAB_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getTabName() <em>Tab Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTabName()
     * @generated
     * @ordered
     */
	protected String tabName = TAB_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldName()
     * @generated
     * @ordered
     */
	protected static final String FIELD_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getFieldName() <em>Field Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldName()
     * @generated
     * @ordered
     */
	protected String fieldName = FIELD_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getFieldText() <em>Field Text</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldText()
     * @generated
     * @ordered
     */
	protected static final String FIELD_TEXT_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getFieldText() <em>Field Text</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getFieldText()
     * @generated
     * @ordered
     */
	protected String fieldText = FIELD_TEXT_EDEFAULT;

	/**
     * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPosition()
     * @generated
     * @ordered
     */
	protected static final int POSITION_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPosition()
     * @generated
     * @ordered
     */
	protected int position = POSITION_EDEFAULT;

	/**
     * The default value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOffset()
     * @generated
     * @ordered
     */
	protected static final int OFFSET_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getOffset() <em>Offset</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getOffset()
     * @generated
     * @ordered
     */
	protected int offset = OFFSET_EDEFAULT;

	/**
     * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLength()
     * @generated
     * @ordered
     */
	protected static final int LENGTH_EDEFAULT = 0;

	/**
     * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLength()
     * @generated
     * @ordered
     */
	protected int length = LENGTH_EDEFAULT;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected HVResultMetaDataImpl()
	{
		super();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected EClass eStaticClass()
	{
		return SapPackage.eINSTANCE.getHVResultMetaData();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getTabName()
	{
		return tabName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setTabName(String newTabName)
	{
		String oldTabName = tabName;
		tabName = newTabName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTabName, tabName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getFieldName()
	{
		return fieldName;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setFieldName(String newFieldName)
	{
		String oldFieldName = fieldName;
		fieldName = newFieldName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFieldName, fieldName));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String getFieldText()
	{
		return fieldText;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setFieldText(String newFieldText)
	{
		String oldFieldText = fieldText;
		fieldText = newFieldText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFieldText, fieldText));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getPosition()
	{
		return position;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setPosition(int newPosition)
	{
		int oldPosition = position;
		position = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPosition, position));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getOffset()
	{
		return offset;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setOffset(int newOffset)
	{
		int oldOffset = offset;
		offset = newOffset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOffset, offset));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public int getLength()
	{
		return length;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void setLength(int newLength)
	{
		int oldLength = length;
		length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLength, length));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTabName();
			case 1:
				return getFieldName();
			case 2:
				return getFieldText();
			case 3:
				return new Integer(getPosition());
			case 4:
				return new Integer(getOffset());
			case 5:
				return new Integer(getLength());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTabName((String)newValue);
				return;
			case 1:
				setFieldName((String)newValue);
				return;
			case 2:
				setFieldText((String)newValue);
				return;
			case 3:
				setPosition(((Integer)newValue).intValue());
				return;
			case 4:
				setOffset(((Integer)newValue).intValue());
				return;
			case 5:
				setLength(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTabName(TAB_NAME_EDEFAULT);
				return;
			case 1:
				setFieldName(FIELD_NAME_EDEFAULT);
				return;
			case 2:
				setFieldText(FIELD_TEXT_EDEFAULT);
				return;
			case 3:
				setPosition(POSITION_EDEFAULT);
				return;
			case 4:
				setOffset(OFFSET_EDEFAULT);
				return;
			case 5:
				setLength(LENGTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return TAB_NAME_EDEFAULT == null ? tabName != null : !TAB_NAME_EDEFAULT.equals(tabName);
			case 1:
				return FIELD_NAME_EDEFAULT == null ? fieldName != null : !FIELD_NAME_EDEFAULT.equals(fieldName);
			case 2:
				return FIELD_TEXT_EDEFAULT == null ? fieldText != null : !FIELD_TEXT_EDEFAULT.equals(fieldText);
			case 3:
				return position != POSITION_EDEFAULT;
			case 4:
				return offset != OFFSET_EDEFAULT;
			case 5:
				return length != LENGTH_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tabName: ");
		result.append(tabName);
		result.append(", fieldName: ");
		result.append(fieldName);
		result.append(", fieldText: ");
		result.append(fieldText);
		result.append(", position: ");
		result.append(position);
		result.append(", offset: ");
		result.append(offset);
		result.append(", length: ");
		result.append(length);
		result.append(')');
		return result.toString();
	}

} //HVResultMetaDataImpl
