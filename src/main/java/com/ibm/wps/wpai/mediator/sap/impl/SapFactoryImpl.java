/*
 * Builds instances of the SAP mediator model and converts its enumeration, date and time data
 * types to and from strings. create dispatches on the classifier ID to one creator per class, and
 * most creators construct the matching Impl class directly. SAPFault is the exception: it goes
 * through basicCreate, which this factory overrides to produce a map-backed MapDataObjectImpl.
 * createFromString and convertToString dispatch on data type IDs 22 to 28, looking up enumerators
 * with each enum's get and parsing dates and times with SAPDate and SAPTime. getSapPackage reads
 * the package this factory is attached to, while getPackage returns the static singleton.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.impl.MapDataObjectImpl;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.NotNullCondition;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamType;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPDate;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPTime;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.Sign;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import java.util.Date;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 */
public class SapFactoryImpl extends EFactoryImpl implements SapFactory
{
  /**
   * Creates a new factory.
   */
	public SapFactoryImpl()
	{
	}

  /**
   * Creates an instance of the specified class.
   */
	public EObject create(EClass eClass)
	{
		// IDs 0 to 20 must match the classifier IDs the package assigns. A mismatch here makes
		// create return an object of the wrong class or throw. Any other ID, including the data
		// type IDs from 22 up, falls to the default branch.
		switch (eClass.getClassifierID())
		{
			case 0: return createHVResultMetaData();
			case 1: return createHVSelectionMetaData();
			case 2: return createHelpValueMetaData();
			case 3: return createSAPMediatorMetaData();
			case 4: return createSAPFault();
			case 5: return createFieldMetaData();
			case 6: return createFunctionMetaData();
			case 7: return createMappingMetaData();
			case 8: return createParamMetaData();
			case 9: return createSAPCommandMetaData();
			case 10: return createSimpleFieldMetaData();
			case 11: return createStructMetaData();
			case 12: return createCondition();
			case 13: return createConjunct();
			case 14: return createIntervalCondition();
			case 15: return createListCondition();
			case 16: return createNotNullCondition();
			case 17: return createSAPReadTableMetaData();
			case 18: return createSimpleCondition();
			case 19: return createStringCompareCondition();
			case 20: return createWhereClause();
			default:
				throw new IllegalArgumentException
					("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

  /**
   * Creates an instance of the specified data type.
   */
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		// Only IDs 22 to 28 are handled. Anything else, including the class IDs 0 to 20, throws.
		switch (eDataType.getClassifierID())
		{
			case 22:
			{
				// get returns null for text that is not one of the enum's literals. That null is
				// turned into an IllegalArgumentException naming both the value and the data type,
				// so enum parsing never returns null. The other four enum cases follow the same
				// pattern.
				OperatorType result = OperatorType.get(initialValue);
				if (result == null) throw new IllegalArgumentException
					("The value '" + initialValue + "' is not a valid enumerator of '" +
					 eDataType.getName() + "'");
				return result;
			}
			case 23:
			{
				ParamType result = ParamType.get(initialValue);
				if (result == null) throw new IllegalArgumentException
					("The value '" + initialValue + "' is not a valid enumerator of '" +
					 eDataType.getName() + "'");
				return result;
			}
			case 24:
			{
				Sign result = Sign.get(initialValue);
				if (result == null) throw new IllegalArgumentException
					("The value '" + initialValue + "' is not a valid enumerator of '" +
					 eDataType.getName() + "'");
				return result;
			}
			case 25:
			{
				Action result = Action.get(initialValue);
				if (result == null) throw new IllegalArgumentException
					("The value '" + initialValue + "' is not a valid enumerator of '" +
					 eDataType.getName() + "'");
				return result;
			}
			case 26:
			{
				SQLOp result = SQLOp.get(initialValue);
				if (result == null) throw new IllegalArgumentException
					("The value '" + initialValue + "' is not a valid enumerator of '" +
					 eDataType.getName() + "'");
				return result;
			}
			case 27:
				// Unlike the enum cases, a bad date string does not throw. createDateFromString
				// returns null for it.
				return createDateFromString(eDataType, initialValue);
			case 28:
				return createTimeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException
					("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

  /**
   * Converts an instance of the specified data type to a string.
   */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			case 22:
				// A null enum value converts to null rather than the text "null". A non-null value
				// is written with its own toString.
				return instanceValue == null ? null : instanceValue.toString();
			case 23:
				return instanceValue == null ? null : instanceValue.toString();
			case 24:
				return instanceValue == null ? null : instanceValue.toString();
			case 25:
				return instanceValue == null ? null : instanceValue.toString();
			case 26:
				return instanceValue == null ? null : instanceValue.toString();
			case 27:
				// The date and time converters share one body, so the text produced depends only
				// on the runtime class of the value.
				return convertDateToString(eDataType, instanceValue);
			case 28:
				return convertTimeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException
					("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public HVResultMetaData createHVResultMetaData()
	{
		return new HVResultMetaDataImpl();
	}

	public HVSelectionMetaData createHVSelectionMetaData()
	{
		return new HVSelectionMetaDataImpl();
	}

	public HelpValueMetaData createHelpValueMetaData()
	{
		return new HelpValueMetaDataImpl();
	}

	public SAPMediatorMetaData createSAPMediatorMetaData()
	{
		return new SAPMediatorMetaDataImpl();
	}

	/**
	 * This is the only creator that goes through basicCreate with the package's SAPFault class.
	 * The fault is therefore a MapDataObjectImpl described by that EClass rather than a dedicated
	 * Impl type.
	 */
	public EObject createSAPFault()
	{
		return basicCreate(getSapPackage().getSAPFault());
	}

	public FieldMetaData createFieldMetaData()
	{
		return new FieldMetaDataImpl();
	}

	public FunctionMetaData createFunctionMetaData()
	{
		return new FunctionMetaDataImpl();
	}

	public MappingMetaData createMappingMetaData()
	{
		return new MappingMetaDataImpl();
	}

	public ParamMetaData createParamMetaData()
	{
		return new ParamMetaDataImpl();
	}

	public SAPCommandMetaData createSAPCommandMetaData()
	{
		return new SAPCommandMetaDataImpl();
	}

	public SimpleFieldMetaData createSimpleFieldMetaData()
	{
		return new SimpleFieldMetaDataImpl();
	}

	public StructMetaData createStructMetaData()
	{
		return new StructMetaDataImpl();
	}

	public Condition createCondition()
	{
		return new ConditionImpl();
	}

	public Conjunct createConjunct()
	{
		return new ConjunctImpl();
	}

	public IntervalCondition createIntervalCondition()
	{
		return new IntervalConditionImpl();
	}

	public ListCondition createListCondition()
	{
		return new ListConditionImpl();
	}

	public NotNullCondition createNotNullCondition()
	{
		return new NotNullConditionImpl();
	}

	public SAPReadTableMetaData createSAPReadTableMetaData()
	{
		return new SAPReadTableMetaDataImpl();
	}

	public SimpleCondition createSimpleCondition()
	{
		return new SimpleConditionImpl();
	}

	public StringCompareCondition createStringCompareCondition()
	{
		return new StringCompareConditionImpl();
	}

	public WhereClause createWhereClause()
	{
		return new WhereClauseImpl();
	}

	public Date createDateFromString(EDataType eDataType, String initialValue)
	{
		// A null string returns null without constructing an SAPDate.
		if (initialValue == null) return null;
		try {
			return new SAPDate(initialValue);
		} catch (Exception e) {
			// Any exception from the SAPDate constructor is printed and becomes null. Callers
			// therefore cannot tell a missing value from an unparsable one.
			e.printStackTrace();
			return null;
		}
	}

	public String convertDateToString(EDataType eDataType, Object instanceValue)
	{
		if (instanceValue == null) return null;
		// Any Date, including an SAPDate or SAPTime, is rendered by its own toString. A value that
		// is not a Date yields null instead of an exception.
		if (instanceValue instanceof Date)
			return instanceValue.toString();
		else
			return null;
	}

	public Date createTimeFromString(EDataType eDataType, String initialValue)
	{
		if (initialValue == null) return null;
		try {
			// The method's return type is Date, so an SAPTime must be assignable to Date. Parse
			// failures are handled like the date case: the stack trace is printed and null is
			// returned.
			return new SAPTime(initialValue);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String convertTimeToString(EDataType eDataType, Object instanceValue)
	{
		if (instanceValue == null) return null;
		// This repeats the date check, so passing a time value to convertDateToString, or a date
		// to this method, still produces text.
		if (instanceValue instanceof Date)
			return instanceValue.toString();
		else
			return null;
	}

	public SapPackage getSapPackage()
	{
		// getEPackage gives the package this factory instance belongs to. The cast throws a
		// ClassCastException if that package is some other non-null type.
		return (SapPackage)getEPackage();
	}

	public static SapPackage getPackage()
	{
		// This is static, so callers can reach the package singleton without a factory instance.
		return SapPackage.eINSTANCE;
	}

  /**
   * Overrides the default basicCreate 
   * 
   * @param eClass EClass object
   * @return EObject the created EObject
   */
	public EObject basicCreate(EClass eClass)
	{
		// Every object built through basicCreate is a MapDataObjectImpl holding its EClass. In
		// this factory only createSAPFault calls it; the other creators construct their Impl
		// classes directly.
		return new MapDataObjectImpl(eClass);
	}

} //SapFactoryImpl
