/*
 * Converts between the Peoplesoft metadata model and EMF: create builds model objects by
 * classifier ID, and createFromString and convertToString turn attribute values to and from text.
 * Both value methods switch on the data type's classifier ID and hand each case to a matching
 * per-type method, so the IDs in these switches must stay aligned with the package's classifier
 * numbering. Enumerations are resolved by literal and numbers become BigDecimal. Dates, times and
 * date-times are parsed and formatted through three SimpleDateFormat patterns held as fields and
 * reused across calls. Two date-time kinds fall back to EMF's default conversion, and images have
 * no string conversion.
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

/**
 * This is the concrete Factory instance implementation for the
 * Peoplesoft namespace.
 */
public class PeoplesoftFactoryImpl extends EFactoryImpl implements PeoplesoftFactory {
   
    /**
     * Patterns shared by every parse and format call on this factory instance: dateFormat backs
     * classifier 14, timeFormat 15 and dateTimeFormat 16. A value written by a convert method
     * therefore reads back through the matching create method with the same pattern.
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls into
     * the next year rather than failing.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /**
     * Maps the classifier ID of a model class to its constructor method for IDs 0 through 6. ID 7
     * and any higher ID fall to the default and throw IllegalArgumentException naming the class.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 0: return createCollectionMetaData();
            case 1: return createComponentInterfaceMetaData();
            case 2: return createPeoplesoftMediatorMetaData();
            case 3: return createPromptTableMetaData();
            case 4: return createPropertyMetaData();
            case 5: return createTranslateTableMetaData();
            case 6: return createTypeMetaData();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Routes text to a typed value by data-type classifier ID. IDs 8 to 10 are enumerations looked
     * up by literal through their get method, and a literal with no match throws
     * IllegalArgumentException instead of returning null. IDs 11 to 19 go to the per-type create
     * methods below, and any other ID throws.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case 8: {
                        Action result = Action.get(initialValue);
                        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                        return result;
            }
            case 9: {
                    FieldFormat result = FieldFormat.get(initialValue);
                    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
            }
            case 10: {
                    FieldType result = FieldType.get(initialValue);
                    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
                    return result;
            }
            case 11:
                return createEDataTypeFromString(eDataType, initialValue);
            case 12:
                return createNumberFromString(eDataType, initialValue);
            case 13:
                return createSignedNumberFromString(eDataType, initialValue);
            case 14:
                return createDateFromString(eDataType, initialValue);
            case 15:
                return createTimeFromString(eDataType, initialValue);
            case 16:
                return createDateTimeFromString(eDataType, initialValue);
            case 17:
                return createDateTimeSecondsFromString(eDataType, initialValue);
            case 18:
                return createDateTimeMicrosecondsFromString(eDataType, initialValue);
            case 19:
                return createImageFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Inverse of createFromString, with the same ID routing. Enumerations 8 to 10 become their
     * toString text, and a null enumeration value becomes null rather than throwing.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 8:
                return instanceValue == null ? null : instanceValue.toString();
            case 9:
                return instanceValue == null ? null : instanceValue.toString();
            case 10:
                return instanceValue == null ? null : instanceValue.toString();
            case 11:
                return convertEDataTypeToString(eDataType, instanceValue);
            case 12:
                return convertNumberToString(eDataType, instanceValue);
            case 13:
                return convertSignedNumberToString(eDataType, instanceValue);
            case 14:
                return convertDateToString(eDataType, instanceValue);
            case 15:
                return convertTimeToString(eDataType, instanceValue);
            case 16:
                return convertDateTimeToString(eDataType, instanceValue);
            case 17:
                return convertDateTimeSecondsToString(eDataType, instanceValue);
            case 18:
                return convertDateTimeMicrosecondsToString(eDataType, instanceValue);
            case 19:
                return convertImageToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Each of these seven create methods returns a new, empty implementation object;
     * create(EClass) reaches them by classifier ID.
     */
    public CollectionMetaData createCollectionMetaData() {
        CollectionMetaDataImpl collectionMetaData = new CollectionMetaDataImpl();
        return collectionMetaData;
    }

    public ComponentInterfaceMetaData createComponentInterfaceMetaData() {
        ComponentInterfaceMetaDataImpl componentInterfaceMetaData = new ComponentInterfaceMetaDataImpl();
        return componentInterfaceMetaData;
    }

    public PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData() {
        PeoplesoftMediatorMetaDataImpl peoplesoftMediatorMetaData = new PeoplesoftMediatorMetaDataImpl();
        return peoplesoftMediatorMetaData;
    }

    public PromptTableMetaData createPromptTableMetaData() {
        PromptTableMetaDataImpl promptTableMetaData = new PromptTableMetaDataImpl();
        return promptTableMetaData;
    }

    public PropertyMetaData createPropertyMetaData() {
        PropertyMetaDataImpl propertyMetaData = new PropertyMetaDataImpl();
        return propertyMetaData;
    }

    public TranslateTableMetaData createTranslateTableMetaData() {
        TranslateTableMetaDataImpl translateTableMetaData = new TranslateTableMetaDataImpl();
        return translateTableMetaData;
    }

    public TypeMetaData createTypeMetaData() {
        TypeMetaDataImpl typeMetaData = new TypeMetaDataImpl();
        return typeMetaData;
    }

    /**
     * Resolves a string of the form "nsURI#//name" to the data type
     * registered under that package namespace.
     */
    public EDataType createEDataTypeFromString(EDataType eDataType, String initialValue) {
        // The marker is three characters long, which is why the name starts at period + 3. For
        // example, "urn:demo#//Amount" gives namespaceURI "urn:demo" and name "Amount". Text
        // without the marker yields null, and the classifier found in the registered package is
        // cast to EDataType.
        final String URI = "#//";
        int period = initialValue.indexOf(URI);
        if(period == -1)
            return null;
        String namespaceURI = initialValue.substring(0, period);
        String name = initialValue.substring(period + 3, initialValue.length());
        return (EDataType)EPackage.Registry.INSTANCE.getEPackage(namespaceURI).getEClassifier(name);
    }

    /**
     * Writes the inverse form: the owning package's namespace URI, the "#//" marker, then the type
     * name. The result parses back through createEDataTypeFromString when that package is in the
     * global registry.
     */
    public String convertEDataTypeToString(EDataType eDataType, Object instanceValue) {
        EDataType e = (EDataType)instanceValue;
        EPackage p = e.getEPackage();
        return p.getNsURI() + "#//" + e.getName();
    }

    /**
     * Parses with the BigDecimal string constructor, which keeps the written scale: "-12.50"
     * becomes a value with scale 2 that prints back as "-12.50". Malformed text throws
     * NumberFormatException rather than returning null as the date parsers do.
     */
    public BigDecimal createNumberFromString(EDataType eDataType, String initialValue) {
        BigDecimal result = null;
        return new BigDecimal(initialValue);
    }

    /**
     * Any non-null value is written with its own toString, so a BigDecimal keeps its scale through
     * a round trip.
     */
    public String convertNumberToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null)
        {
            return null;
        }
        return instanceValue.toString();
    }

    /**
     * Signed numbers use the same BigDecimal parsing and formatting; a leading minus sign is
     * handled by the BigDecimal constructor itself.
     */
    public BigDecimal createSignedNumberFromString(EDataType eDataType, String initialValue) {
        return createNumberFromString(eDataType, initialValue);
    }

    public String convertSignedNumberToString(EDataType eDataType, Object instanceValue) {
        return convertNumberToString(eDataType, instanceValue);
    }

    /**
     * Null or empty text yields null. Text that does not match MM/dd/yyyy is reported on standard
     * error and also yields null, so a caller cannot tell a bad value from a missing one. The
     * parsed Date is wrapped in a new GregorianCalendar in the default time zone, with the time
     * fields at midnight.
     */
    public Calendar createDateFromString(EDataType eDataType, String initialValue) {
        if(initialValue == null || initialValue.length() == 0)
            return null;
        Calendar result = null;
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(initialValue);
        } catch (ParseException pe) {
            System.err.println("createDateFromString: date parsing failed! Bad date = " + initialValue);
            return null;
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parsedDate);
        return calendar;
    }

    /**
     * Accepts either a Calendar, unwrapped through getTime, or a plain Date. It formats the value
     * with the shared MM/dd/yyyy pattern, which drops any time of day.
     */
    public String convertDateToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null) return null;
        
        Date dateObject = null;
        if (instanceValue instanceof Calendar) {
            dateObject = ((Calendar)instanceValue).getTime();
        }
        else if (instanceValue instanceof Date) {
            dateObject = (Date)instanceValue;
        }
        return dateFormat.format(dateObject);
    }

    /**
     * This has the same null and error handling as createDateFromString, with the HH:mm:ss
     * pattern. Only the time fields come from the text; the date fields stay at SimpleDateFormat's
     * base day.
     */
    public Calendar createTimeFromString(EDataType eDataType, String initialValue) {
        if(initialValue == null || initialValue.length() == 0)
            return null;
        Calendar result = null;
        Date parsedTime = null;
        try {
            parsedTime = timeFormat.parse(initialValue);
        } catch (ParseException pe) {
            System.err.println("createTimeFromString: time parsing failed! Bad time = " + initialValue);
            return null;
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parsedTime);
        return calendar;
    }

    /**
     * Same Calendar-or-Date handling as convertDateToString, keeping only hour, minute and second
     * in 24-hour form.
     */
    public String convertTimeToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null) return null;
        
        Date dateObject = null;
        if (instanceValue instanceof Calendar) {
            dateObject = ((Calendar)instanceValue).getTime();
        }
        else if (instanceValue instanceof Date) {
            dateObject = (Date)instanceValue;
        }
        return timeFormat.format(dateObject);
     
    }

    /**
     * This has the same null and error handling as createDateFromString, with the combined
     * "MM/dd/yyyy HH:mm:ss" pattern.
     */
    public Calendar createDateTimeFromString(EDataType eDataType, String initialValue) {
        if(initialValue == null || initialValue.length() == 0)
            return null;
        Calendar result = null;
        Date parsedDateTime = null;
        try {
            parsedDateTime = dateTimeFormat.parse(initialValue);
        } catch (ParseException pe) {
            System.err.println("createDateTimeFromString: datetime parsing failed! Bad datetime = " + initialValue);
            return null;
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parsedDateTime);
        return calendar;
    }

    /**
     * Same Calendar-or-Date handling, formatted as the date plus 24-hour time to the second;
     * milliseconds are dropped.
     */
    public String convertDateTimeToString(EDataType eDataType, Object instanceValue) {
        if (instanceValue == null) return null;
        
        Date dateTimeObject = null;
        if (instanceValue instanceof Calendar) {
            dateTimeObject = ((Calendar)instanceValue).getTime();
        }
        else if (instanceValue instanceof Date) {
            dateTimeObject = (Date)instanceValue;
        }
        return dateTimeFormat.format(dateTimeObject);
    }

    /**
     * Classifiers 17 and 18 use EFactoryImpl's default string conversion for their registered
     * instance class instead of a fixed pattern; the result is cast to Date.
     */
    public Date createDateTimeSecondsFromString(EDataType eDataType, String initialValue) {
        return (Date)super.createFromString(eDataType, initialValue);
    }

    public String convertDateTimeSecondsToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    public Date createDateTimeMicrosecondsFromString(EDataType eDataType, String initialValue) {
        return (Date)super.createFromString(eDataType, initialValue);
    }

    public String convertDateTimeMicrosecondsToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }

    /**
     * Image values have no string form here: both directions throw UnsupportedOperationException.
     */
    public byte[] createImageFromString(EDataType eDataType, String initialValue) {
        throw new UnsupportedOperationException();
    }

    public String convertImageToString(EDataType eDataType, Object instanceValue) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the package this factory is attached to, cast to the Peoplesoft package interface;
     * the static getPackage below returns the package singleton directly.
     */
    public PeoplesoftPackage getPeoplesoftPackage() {
        return (PeoplesoftPackage)getEPackage();
    }

    public static PeoplesoftPackage getPackage() {
        return PeoplesoftPackage.eINSTANCE;
    }
}
