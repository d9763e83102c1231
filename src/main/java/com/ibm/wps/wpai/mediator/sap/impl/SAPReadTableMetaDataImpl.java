package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 *   An implementation of the model object '
 * <em><b>SAP Read Table Meta Data</b></em>'.
 *   <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPReadTableMetaDataImpl#getStructMetaData
 * <em>Struct Meta Data</em>}</li>
 * <li>{@link com.ibm.wps.wpai.mediator.sap.impl.SAPReadTableMetaDataImpl#getWhereClause
 * <em>Where Clause</em>}</li>
 * </ul>
 * </p>
 * <p>
 * Feature IDs: 0 is the struct meta data, 1 is the where clause.
 * </p>
 * 
 * @generated
 */
public class SAPReadTableMetaDataImpl
        extends EObjectImpl
    implements SAPReadTableMetaData
{
    /**
     * The cached value of the '{@link #getStructMetaData() <em>Struct Meta Data</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStructMetaData()
     * @generated
     * @ordered
     */
	protected StructMetaData structMetaData = null;

	/**
     * The cached value of the '{@link #getWhereClause() <em>Where Clause</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWhereClause()
     * @generated
     * @ordered
     */
	protected WhereClause whereClause = null;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected SAPReadTableMetaDataImpl()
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
        return SapPackage.eINSTANCE.getSAPReadTableMetaData();
    }

	/**
     * Returns the value of the '<em><b>Struct Meta Data</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Struct Meta Data</em>' containment reference.
     * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getStructMetaData()
     * @generated
     */
	public StructMetaData getStructMetaData()
    {
        return structMetaData;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public NotificationChain basicSetStructMetaData(
        StructMetaData newStructMetaData,
        NotificationChain msgs)
    {
        StructMetaData oldStructMetaData = structMetaData;
        structMetaData = newStructMetaData;
        if (eNotificationRequired())
        {
            ENotificationImpl notification =
                new ENotificationImpl(
                this,
                Notification.SET,
                0,
                oldStructMetaData,
                newStructMetaData );
            if (msgs == null)
                msgs = notification;
            else
                msgs.add( notification );
        }
        return msgs;
    }

	/**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getStructMetaData <em>Struct Meta Data</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newStructMetaData the new value of the '<em>Struct Meta Data</em>' containment reference.
     * @see #getStructMetaData()
     * @generated
     */
	public void setStructMetaData( StructMetaData newStructMetaData )
    {
        if (newStructMetaData != structMetaData)
        {
            NotificationChain msgs = null;
            if (structMetaData != null)
                msgs =
                    ( (InternalEObject) structMetaData )
                        .eInverseRemove(
                        this,
                        EOPPOSITE_FEATURE_BASE - 0,
                        null,
                        msgs );
            if (newStructMetaData != null)
                msgs =
                    ( (InternalEObject) newStructMetaData )
                        .eInverseAdd(
                        this,
                        EOPPOSITE_FEATURE_BASE - 0,
                        null,
                        msgs );
            msgs = basicSetStructMetaData( newStructMetaData, msgs );
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(
                this,
                Notification.SET,
                0,
                newStructMetaData,
                newStructMetaData ));
    }

	/**
     * Returns the value of the '<em><b>Where Clause</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Where Clause</em>' containment reference.
     * @see com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getWhereClause()
     * @generated
     */
	public WhereClause getWhereClause()
    {
        return whereClause;
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public NotificationChain basicSetWhereClause(
        WhereClause newWhereClause,
        NotificationChain msgs )
    {
        WhereClause oldWhereClause = whereClause;
        whereClause = newWhereClause;
        if (eNotificationRequired())
        {
            ENotificationImpl notification =
                new ENotificationImpl(
                this,
                Notification.SET,
                1,
                oldWhereClause,
                newWhereClause );
            if (msgs == null)
                msgs = notification;
            else
                msgs.add( notification );
        }
        return msgs;
    }

	/**
     * Sets the value of the '{@link com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData#getWhereClause <em>Where Clause</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param newWhereClause the new value of the '<em>Where Clause</em>' containment reference.
     * @see #getWhereClause()
     * @generated
     */
	public void setWhereClause( WhereClause newWhereClause )
    {
        if (newWhereClause != whereClause)
        {
            NotificationChain msgs = null;
            // the where clause keeps the opposite end as its feature 1
            if (whereClause != null)
                msgs =
                    ( (InternalEObject) whereClause )
                        .eInverseRemove(
                        this,
                        1,
                        WhereClause.class,
                        msgs );
            if (newWhereClause != null)
                msgs =
                    ( (InternalEObject) newWhereClause )
                        .eInverseAdd(
                        this,
                        1,
                        WhereClause.class,
                        msgs );
            msgs = basicSetWhereClause( newWhereClause, msgs );
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(
                new ENotificationImpl(
                this,
                Notification.SET,
                1,
                newWhereClause,
                newWhereClause ));
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public NotificationChain eInverseAdd(
        InternalEObject otherEnd,
        int featureID,
        Class baseClass,
        NotificationChain msgs )
    {
        if (featureID >= 0)
        {
            switch ( eDerivedStructuralFeatureID( featureID, baseClass ) )
            {
                case 1:
                    if (whereClause != null)
                        msgs =
                            ( (InternalEObject) whereClause )
                                .eInverseRemove(
                                this,
                                EOPPOSITE_FEATURE_BASE - 1,
                                null,
                                msgs );
                    return basicSetWhereClause( (WhereClause) otherEnd, msgs );
                default :
                    return eDynamicInverseAdd( otherEnd, featureID, baseClass, msgs );
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer( msgs );
        return eBasicSetContainer( otherEnd, featureID, msgs );
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public NotificationChain eInverseRemove(
        InternalEObject otherEnd,
        int featureID,
        Class baseClass,
        NotificationChain msgs )
    {
        if (featureID >= 0)
        {
            switch ( eDerivedStructuralFeatureID( featureID, baseClass ) )
            {
                case 0:
                    return basicSetStructMetaData( null, msgs );
                case 1:
                    return basicSetWhereClause( null, msgs );
                default :
                    return eDynamicInverseRemove( otherEnd, featureID, baseClass, msgs );
            }
        }
        return eBasicSetContainer( null, featureID, msgs );
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Object eGet( EStructuralFeature eFeature, boolean resolve )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                return getStructMetaData();
            case 1 :
                return getWhereClause();
        }
        return eDynamicGet( eFeature, resolve );
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eSet( EStructuralFeature eFeature, Object newValue )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                setStructMetaData( (StructMetaData) newValue );
                return;
            case 1 :
                setWhereClause( (WhereClause) newValue );
                return;
        }
        eDynamicSet( eFeature, newValue );
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public void eUnset( EStructuralFeature eFeature )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                setStructMetaData( (StructMetaData) null );
                return;
            case 1 :
                setWhereClause( (WhereClause) null );
                return;
        }
        eDynamicUnset( eFeature );
    }

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public boolean eIsSet( EStructuralFeature eFeature )
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                return structMetaData != null;
            case 1 :
                return whereClause != null;
        }
        return eDynamicIsSet( eFeature );
    }

} //SAPReadTableMetaDataImpl
