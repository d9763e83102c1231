/*
 * Builds the PeopleSoft mediator's metadata objects and converts its custom data-type values
 * between text and Java objects for the EMF runtime. The create method maps a class's classifier
 * ID to a new implementation object. The createFromString and convertToString methods switch on a
 * data type's classifier ID and pass the value to a matching pair of helpers. The date, time and
 * datetime helpers share three pattern fields, so each kind of value is read and written with one
 * fixed pattern. Empty text gives null for the calendar types, and a parse failure is printed to
 * standard error and also gives null.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.impl;

import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldFormat;
import com.ibm.wps.wpai.mediator.peoplesoft.FieldType;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftPackage;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TypeMetaData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class PeoplesoftFactoryImpl extends EFactoryImpl implements PeoplesoftFactory {

	/**
	 * One formatter per pattern is kept on the factory and reused by both the parse and the format
	 * helper of that kind, so text written by a convert method uses the same layout its create
	 * method reads.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	/**
	 * IDs 0 to 6 each map to one metadata implementation, and any other ID raises
	 * IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return(EObject) createCollectionMetaData();
			case 1 : return(EObject) createComponentInterfaceMetaData();
			case 2 : return(EObject) createPeoplesoftMediatorMetaData();
			case 3 : return(EObject) createPromptTableMetaData();
			case 4 : return(EObject) createPropertyMetaData();
			case 5 : return(EObject) createTranslateTableMetaData();
			case 6 : return(EObject) createTypeMetaData();
			default :
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * IDs 8 to 10 are enumerations and 11 to 19 go to the per-type helpers below; an unknown ID
	 * raises IllegalArgumentException.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 8 : {
				// When the lookup returns null the text matched no literal, and that is reported
				// as IllegalArgumentException rather than returned.
				Action result = Action.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 9 : {
				FieldFormat result = FieldFormat.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 10 : {
				FieldType result = FieldType.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 11 :
				return createEDataTypeFromString(eDataType, initialValue);
			case 12 :
				return createNumberFromString(eDataType, initialValue);
			case 13 :
				return createSignedNumberFromString(eDataType, initialValue);
			case 14 :
				return createDateFromString(eDataType, initialValue);
			case 15 :
				return createTimeFromString(eDataType, initialValue);
			case 16 :
				return createDateTimeFromString(eDataType, initialValue);
			case 17 :
				return createDateTimeSecondsFromString(eDataType, initialValue);
			case 18 :
				return createDateTimeMicrosecondsFromString(eDataType, initialValue);
			case 19 :
				return createImageFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * This mirrors createFromString ID for ID, so a value written here goes back through the same
	 * case when read.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			// The enumeration cases return the literal's toString, passing null through as null.
			case 8 :
				return instanceValue == null ? null : instanceValue.toString();
			case 9 :
				return instanceValue == null ? null : instanceValue.toString();
			case 10 :
				return instanceValue == null ? null : instanceValue.toString();
			case 11 :
				return convertEDataTypeToString(eDataType, instanceValue);
			case 12 :
				return convertNumberToString(eDataType, instanceValue);
			case 13 :
				return convertSignedNumberToString(eDataType, instanceValue);
			case 14 :
				return convertDateToString(eDataType, instanceValue);
			case 15 :
				return convertTimeToString(eDataType, instanceValue);
			case 16 :
				return convertDateTimeToString(eDataType, instanceValue);
			case 17 :
				return convertDateTimeSecondsToString(eDataType, instanceValue);
			case 18 :
				return convertDateTimeMicrosecondsToString(eDataType, instanceValue);
			case 19 :
				return convertImageToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public CollectionMetaData createCollectionMetaData() {
		return new CollectionMetaDataImpl();
	}

	public ComponentInterfaceMetaData createComponentInterfaceMetaData() {
		return new ComponentInterfaceMetaDataImpl();
	}

	public PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData() {
		return new PeoplesoftMediatorMetaDataImpl();
	}

	public PromptTableMetaData createPromptTableMetaData() {
		return new PromptTableMetaDataImpl();
	}

	public PropertyMetaData createPropertyMetaData() {
		return new PropertyMetaDataImpl();
	}

	public TranslateTableMetaData createTranslateTableMetaData() {
		return new TranslateTableMetaDataImpl();
	}

	public TypeMetaData createTypeMetaData() {
		return new TypeMetaDataImpl();
	}

	/**
	 * Resolves a value of the form "nsURI#//typeName" through the package registry.
	 */
	public EDataType createEDataTypeFromString(EDataType eDataType, String initialValue) {
		// The text is split at the first "#//". For "pkg#//Number" the delimiter is at index 3,
		// the URI is "pkg", and the name starts at index 6 (3 plus the delimiter's three
		// characters), giving "Number". Text without the delimiter gives null.
		int delimiter = initialValue.indexOf("#//");
		if (delimiter == -1) return null;
		String uri = initialValue.substring(0, delimiter);
		String type = initialValue.substring(delimiter + 3, initialValue.length());
		// The classifier found by name in the registered package is cast to EDataType, so a
		// classifier of another kind raises ClassCastException.
		return (EDataType) EPackage.Registry.INSTANCE.getEPackage(uri).getEClassifier(type);
	}

	/**
	 * Produces the "nsURI#//name" form that createEDataTypeFromString splits apart.
	 */
	public String convertEDataTypeToString(EDataType eDataType, Object instanceValue) {
		EDataType instance = (EDataType) instanceValue;
		EPackage ePackage = instance.getEPackage();
		return ePackage.getNsURI() + "#//" + instance.getName();
	}

	public BigDecimal createNumberFromString(EDataType eDataType, String initialValue) {
		BigDecimal bigDecimal = null;
		// BigDecimal keeps the scale of the text, so "1.50" stays 1.50 and prints back as "1.50".
		// Text that is not a number raises NumberFormatException.
		bigDecimal = new BigDecimal(initialValue);
		return bigDecimal;
	}

	/**
	 * For a BigDecimal, toString may use exponent notation for very small or very large scales,
	 * and the BigDecimal constructor accepts that form again.
	 */
	public String convertNumberToString(EDataType eDataType, Object instanceValue) {
		if(instanceValue == null) return null;
		return instanceValue.toString();
	}

	/**
	 * Signed numbers use the same BigDecimal parsing. A leading minus is accepted by the
	 * constructor, so no separate handling is needed.
	 */
	public BigDecimal createSignedNumberFromString(EDataType eDataType, String initialValue) {
		return createNumberFromString(eDataType, initialValue);
	}

	public String convertSignedNumberToString(EDataType eDataType, Object instanceValue) {
		return convertNumberToString(eDataType, instanceValue);
	}

	public Calendar createDateFromString(EDataType eDataType, String initialValue) {
		// Null and empty text both mean no value, so no parse is tried.
		if(initialValue == null || initialValue.length() == 0) return null;
		Date date = null;
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range field rolls over: a month
			// of 13 becomes month 1 of the next year instead of failing.
			date = dateFormat.parse(initialValue);
		} catch(ParseException e) {
			System.err.println("createDateFromString: date parsing failed! Bad date = " + initialValue);
			return null;
		}
		// The parsed instant is wrapped in a GregorianCalendar in the default time zone and
		// locale.
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar;		
	}

	public String convertDateToString(EDataType eDataType, Object instanceValue) {
		if(instanceValue == null) return null;
		Date date = null;
		// Both Calendar and Date are accepted, so values built by the create methods or supplied
		// as plain Dates format alike.
		if(instanceValue instanceof Calendar) date = ((Calendar)instanceValue).getTime();
		else if(instanceValue instanceof Date) date = (Date)instanceValue;
		return dateFormat.format(date);
	}

	public Calendar createTimeFromString(EDataType eDataType, String initialValue) {
		if(initialValue == null || initialValue.length() == 0) return null;
		Date date = null;
		try {
			// With only hours, minutes and seconds in the pattern, the remaining fields take the
			// formatter's defaults, so the calendar's date part is the epoch day. Leniency lets
			// "25:00:00" roll into 01:00 on the following day.
			date = timeFormat.parse(initialValue);
		} catch(ParseException e) {
			System.err.println("createTimeFromString: time parsing failed! Bad time = " + initialValue);
			return null;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar;		
	}

	/**
	 * Only the time of day is written, so any date part of the value is dropped and cannot be
	 * recovered by createTimeFromString.
	 */
	public String convertTimeToString(EDataType eDataType, Object instanceValue) {
		if(instanceValue == null) return null;
		Date date = null;
		if(instanceValue instanceof Calendar) date = ((Calendar)instanceValue).getTime();
		else if(instanceValue instanceof Date) date = (Date)instanceValue;
		return timeFormat.format(date);
	}

	/**
	 * The text must hold a date and a time separated by one space, in the pattern of
	 * dateTimeFormat.
	 */
	public Calendar createDateTimeFromString(EDataType eDataType, String initialValue) {
		if(initialValue == null || initialValue.length() == 0) return null;
		Date date = null;
		try {
			date = dateTimeFormat.parse(initialValue);
		} catch(ParseException e) {
			System.err.println("createDateTimeFromString: datetime parsing failed! Bad datetime = " + initialValue);
			return null;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		return calendar;		
	}

	/**
	 * Uses the same pattern as createDateTimeFromString, so the output parses back through it to
	 * the same second.
	 */
	public String convertDateTimeToString(EDataType eDataType, Object instanceValue) {
		if(instanceValue == null) return null;
		Date date = null;
		if(instanceValue instanceof Calendar) date = ((Calendar)instanceValue).getTime();
		else if(instanceValue instanceof Date) date = (Date)instanceValue;
		return dateTimeFormat.format(date);
	}

	/**
	 * Handled by the generic conversion of EFactoryImpl, not by a pattern field here. The result
	 * is cast to Date, so that conversion must yield a Date for the cast to succeed.
	 */
	public Date createDateTimeSecondsFromString(EDataType eDataType, String initialValue) {
		return (Date)super.createFromString(eDataType, initialValue);
	}

	/**
	 * Writes through the generic EFactoryImpl conversion, so the text matches what the inherited
	 * read side expects.
	 */
	public String convertDateTimeSecondsToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}


	/**
	 * Same inherited path as the seconds variant. No microsecond-specific parsing happens here.
	 */
	public Date createDateTimeMicrosecondsFromString(EDataType eDataType, String initialValue) {
		return (Date)super.createFromString(eDataType, initialValue);
	}

	public String convertDateTimeMicrosecondsToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public byte[] createImageFromString(EDataType eDataType, String initialValue) {
		throw new UnsupportedOperationException();
	}

	public String convertImageToString(EDataType eDataType, Object instanceValue) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The factory's package, as set by EMF, is cast to the PeopleSoft package type.
	 */
	public PeoplesoftPackage getPeoplesoftPackage() {
		return (PeoplesoftPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton for callers that hold no factory instance.
	 */
	public static PeoplesoftPackage getPackage() {
		return PeoplesoftPackage.eINSTANCE;
	}

}
