package com.ibm.wps.wpai.mediator.siebel.impl;

import com.ibm.wps.mediator.impl.MapDataObjectImpl;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.AutoPrimary;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.Fault;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelPackage;
import com.ibm.wps.wpai.mediator.siebel.SortSpec;
import com.ibm.wps.wpai.mediator.siebel.ViewMode;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @generated
 */
public class SiebelFactoryImpl extends EFactoryImpl implements SiebelFactory {

	SimpleDateFormat dateFormat;
	SimpleDateFormat timeFormat;
	SimpleDateFormat dateTimeFormat;
	SimpleDateFormat utcDateTimeFormat;

	/**
	 * <!-- begin-user-doc -->
	 * Intialize the factory including all the format objects to be used for date parsing
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiebelFactoryImpl() {
		super();
		dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		utcDateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a map-backed data object for the given class.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject basicCreate(EClass eClass)
	{
		return new MapDataObjectImpl(eClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the given class.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return createBusinessComponentMetaData();
			case 1 : return basicCreate(eClass);
			case 2 : return createFieldMetaData();
			case 3 : return createSiebelMediatorMetaData();
			case 4 : return createPickListMetaData();
			case 5 : return createMultiValueLinkMetaData();
			default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a value of the given data type based on given string.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 6:
				{
					Action result = Action.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
					return result;
				}
			case 7:
				{
					ViewMode result = ViewMode.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
					return result;
				}
			case 8:
				{
					AutoPrimary result = AutoPrimary.get(initialValue);
					if (result == null)
						throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
					return result;
				}
			case 9:
				return createSortSpecFromString(eDataType, initialValue);
			case 10:
				return createPhoneFromString(eDataType, initialValue);
			case 11:
				return createCurrencyFromString(eDataType, initialValue);
			case 12:
				return createDateFromString(eDataType, initialValue);
			case 13:
				return createDateTimeFromString(eDataType, initialValue);
			case 14:
				return createUTCDateTimeFromString(eDataType, initialValue);
			case 15:
				return createTimeFromString(eDataType, initialValue);
			case 16:
				return createIdFromString(eDataType, initialValue);
			case 17:
				return createIntegerFromString(eDataType, initialValue);
			case 18:
				return createNumberFromString(eDataType, initialValue);
			case 19:
				return createTextFromString(eDataType, initialValue);
			case 20:
				return createNoteFromString(eDataType, initialValue);
			case 21:
				return createEDataTypeFromString(eDataType, initialValue);
			case 22:
				return createBoolFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a datatype to String.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 6:
				return instanceValue == null ? null : instanceValue.toString();
			case 7:
				return instanceValue == null ? null : instanceValue.toString();
			case 8:
				return instanceValue == null ? null : instanceValue.toString();
			case 9:
				return convertSortSpecToString(eDataType, instanceValue);
			case 10:
				return convertPhoneToString(eDataType, instanceValue);
			case 11:
				return convertCurrencyToString(eDataType, instanceValue);
			case 12:
				return convertDateToString(eDataType, instanceValue);
			case 13:
				return convertDateTimeToString(eDataType, instanceValue);
			case 14:
				return convertUTCDateTimeToString(eDataType, instanceValue);
			case 15:
				return convertTimeToString(eDataType, instanceValue);
			case 16:
				return convertIdToString(eDataType, instanceValue);
			case 17:
				return convertIntegerToString(eDataType, instanceValue);
			case 18:
				return convertNumberToString(eDataType, instanceValue);
			case 19:
				return convertTextToString(eDataType, instanceValue);
			case 20:
				return convertNoteToString(eDataType, instanceValue);
			case 21:
				return convertEDataTypeToString(eDataType, instanceValue);
			case 22:
				return convertBoolToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); 
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a BusinessComponentMetaData object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BusinessComponentMetaData createBusinessComponentMetaData() {
		return new BusinessComponentMetaDataImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a Fault object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Fault createFault() {
		return new FaultImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a FieldMetaData object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FieldMetaData createFieldMetaData() {
		return new FieldMetaDataImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a SiebelMediatorMetaData object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiebelMediatorMetaData createSiebelMediatorMetaData() {
		return new SiebelMediatorMetaDataImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a PickListMetaData object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PickListMetaData createPickListMetaData() {
		return new PickListMetaDataImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates and returns a MultiValueLinkMetaData object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MultiValueLinkMetaData createMultiValueLinkMetaData() {
		return new MultiValueLinkMetaDataImpl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Creates a SortSpec object based on given string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SortSpec createSortSpecFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		SortSpec ss = null;
		try
		{
			ss = SortSpec.parse(initialValue);
		}
		catch(IllegalArgumentException e)
		{}
		return ss;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a sort spec object to string.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertSortSpecToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a phone string to an object.
	 * NOTE: Internally, phone are represented as strings as well.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createPhoneFromString(EDataType eDataType, String initialValue) {
		return initialValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a phone object to a string
	 * NOTE: Internally, phone are stored as a string.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertPhoneToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given string to a currency object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BigDecimal createCurrencyFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		BigDecimal bd = null;
		bd = new BigDecimal(initialValue);
		return bd;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a currency object to string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertCurrencyToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given date to a date object.
	 * NOTE: date and time must be represented by calendar objects.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Calendar createDateFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null || initialValue.length() == 0)
			return null;
		Date d = null;
		try
		{
			d = dateFormat.parse(initialValue);
		}
		catch(ParseException e)
		{
			System.err.println("createDateFromString: date parsing failed! Bad date = " + initialValue);
			return null;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a date to string.
	 * NOTE: dates are represented by Calendar object internally.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertDateToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		Date d = null;
		if (instanceValue instanceof Calendar) {
			Calendar cal = (Calendar)instanceValue;
			d = cal.getTime();
		}
		else if (instanceValue instanceof Date)
			d = (Date)instanceValue;
		return dateFormat.format(d);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given date string to datetime object.
	 * NOTE: date and time must be represented by calendar objects.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Calendar createDateTimeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null || initialValue.length() == 0)
			return null;
		Date d = null;
		try
		{
			d = dateTimeFormat.parse(initialValue);
		}
		catch(ParseException e)
		{
			System.err.println("createDateTimeFromString: datetime parsing failed! Bad datetime = " + initialValue);
			return null;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given datetime object to string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertDateTimeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		Date d = null;
		if (instanceValue instanceof Calendar) {
			Calendar cal = (Calendar)instanceValue;
			d = cal.getTime();
		}
		else if (instanceValue instanceof Date)
			d = (Date)instanceValue;
		return dateTimeFormat.format(d);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts given string to a utc datetime object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Calendar createUTCDateTimeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null || initialValue.length() == 0)
			return null;
		Date d = null;
		try
		{
			d = utcDateTimeFormat.parse(initialValue);
		}
		catch(ParseException e)
		{
			System.err.println("createUTCDateTimeFromString: datetime parsing failed! Bad datetime = " + initialValue);
			return null;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given utc datetime object to String
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertUTCDateTimeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		Date d = null;
		if (instanceValue instanceof Calendar)
			d = ((Calendar)instanceValue).getTime();
		else if (instanceValue instanceof Date)
			d = (Date)instanceValue;
		return utcDateTimeFormat.format(d);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given time string to a time object
	 * NOTE: date and time must be represented by calendar objects.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Calendar createTimeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null || initialValue.length() == 0)
			return null;
		Date d = null;
		try
		{
			d = timeFormat.parse(initialValue);
		}
		catch(ParseException e)
		{
			System.err.println("createTimeFromString: time parsing failed! Bad time = " + initialValue);
			return null;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(d);
		return cal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a time object to a string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertTimeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		Date d = null;
		if (instanceValue instanceof Calendar) {
			Calendar cal = (Calendar)instanceValue;
			d = cal.getTime();
		}
		else if (instanceValue instanceof Date)
			d = (Date)instanceValue;		
		return timeFormat.format(d);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given id string into an Id object
	 * NOTE: MDS uses strings to represent Ids internally.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createIdFromString(EDataType eDataType, String initialValue) {
		return initialValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts an id object into string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertIdToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given integer string into integer object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer createIntegerFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		Integer i = null;
		try
		{
			i = new Integer(initialValue);
		}
		catch(NumberFormatException e)
		{
		}
		return i;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a integer object to string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertIntegerToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts number string into number object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BigDecimal createNumberFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		BigDecimal bd = null;
		bd = new BigDecimal(initialValue);
		return bd;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts number object into string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertNumberToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given th text string into a text object
	 * NOTE: internally, text values are stored as strings.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createTextFromString(EDataType eDataType, String initialValue) {
		return initialValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a text object into a string.
	 * NOTE: internally, text values are stored as strings.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertTextToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a given note string into a note object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String createNoteFromString(EDataType eDataType, String initialValue) {
		return initialValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a note object into a String
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertNoteToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		return instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a edatatype string into an edatatype object
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType createEDataTypeFromString(EDataType eDataType, String initialValue) {
		int hashIndex = initialValue.indexOf("#//");
		if (hashIndex == -1)
			return null;
		String nsURI = initialValue.substring(0, hashIndex);
		String dataTypeName = initialValue.substring(hashIndex+3, initialValue.length());
		EPackage pkg = EPackage.Registry.INSTANCE.getEPackage(nsURI);
		return (EDataType)pkg.getEClassifier(dataTypeName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts an edatatype object into string
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertEDataTypeToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		EDataType d = (EDataType)instanceValue;
		EPackage pkg = d.getEPackage();
		return pkg.getNsURI() + "#//" + d.getName();		
		
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a boolean string into a boolean object
	 * NOTE: In MDS, 'y' denotes true and 'n' denotes false
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean createBoolFromString(EDataType eDataType, String initialValue) {
		Boolean b = null;
		if (initialValue == null)
			return null;
		if (initialValue.equalsIgnoreCase("y"))
			b = Boolean.TRUE;
		else
			b = Boolean.FALSE;
		return b;
	}

	/**
	 * <!-- begin-user-doc -->
	 * Converts a boolean object into a string.
	 * NOTE: In MDS, 'y' denotes true and 'n' denotes false
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertBoolToString(EDataType eDataType, Object instanceValue) {
		if (instanceValue == null)
			return null;
		boolean b = ((Boolean)instanceValue).booleanValue();
		return b ? "y" : "n";
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the Siebel package from this factory
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiebelPackage getSiebelPackage() {
		return (SiebelPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	public static SiebelPackage getPackage() {
		return SiebelPackage.eINSTANCE;
	}

}	//SiebelFactoryImpl
