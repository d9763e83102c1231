// Stand-in for EMF's SDO binding (org.eclipse.emf.ecore.sdo, not served by any registry): a
// dynamic EMF object that is an SDO data object. Properties are the EClass's structural
// features, found by name, by index or by EProperty; values are converted between the SDO
// accessors' Java types and the features' data types; the data graph is the one whose resource
// set holds the object.
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Sequence;
import commonj.sdo.Type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.EProperty;
import org.eclipse.emf.ecore.sdo.EType;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class DynamicEDataObjectImpl extends DynamicEObjectImpl implements EDataObject {
	public DynamicEDataObjectImpl() {
	}

	public DynamicEDataObjectImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * A path is looked up only as one property name of this object's class, and an unknown name
	 * throws IllegalArgumentException; SDO, which EMF's binding follows, also reads paths through
	 * nested objects, such as "a/b".
	 */
	protected EStructuralFeature feature(String name) {
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null) {
			throw new IllegalArgumentException("No property " + name + " in " + eClass().getName());
		}
		return feature;
	}

	protected EStructuralFeature feature(int propertyIndex) {
		return eClass().getEStructuralFeature(propertyIndex);
	}

	protected EStructuralFeature feature(Property property) {
		return ((EProperty) property).getEStructuralFeature();
	}

	/** Many-valued features take a list of values; data values of another type are converted. */
	protected void setFeature(EStructuralFeature feature, Object value) {
		if (feature.isMany()) {
			List list = (List) eGet(feature);
			list.clear();
			if (value != null) {
				list.addAll((List) value);
			}
		} else {
			if (value != null && feature.getEType() instanceof EDataType && !feature.getEType().isInstance(value)) {
				value = EcoreUtil.createFromString((EDataType) feature.getEType(), value.toString());
			}
			eSet(feature, value);
		}
	}

	/** Creates an object of the feature's type (or the given one) and adds it to the feature. */
	protected DataObject createIn(EStructuralFeature feature, EClass type) {
		EObject created = EcoreUtil.create(type == null ? (EClass) feature.getEType() : type);
		if (feature.isMany()) {
			((List) eGet(feature)).add(created);
		} else {
			eSet(feature, created);
		}
		return (DataObject) created;
	}

	private static boolean toBoolean(Object value) {
		return value != null && (value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(value.toString()).booleanValue());
	}

	private static Number toNumber(Object value) {
		return value == null ? new Integer(0) : value instanceof Number ? (Number) value : new BigDecimal(value.toString());
	}

	private static BigDecimal toBigDecimal(Object value) {
		return value == null || value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
	}

	private static BigInteger toBigInteger(Object value) {
		return value == null || value instanceof BigInteger ? (BigInteger) value : new BigInteger(value.toString());
	}

	private static String toString(Object value) {
		return value == null ? null : value.toString();
	}

	public Object get(String path) {
		return eGet(feature(path));
	}

	public void set(String path, Object value) {
		setFeature(feature(path), value);
	}

	public boolean isSet(String path) {
		return eIsSet(feature(path));
	}

	public void unset(String path) {
		eUnset(feature(path));
	}

	/**
	 * Always null, unlike SDO, which returns the value of a property that holds a sequence.
	 */
	public Sequence getSequence(String path) {
		return null;
	}

	public DataObject createDataObject(String path) {
		return createIn(feature(path), null);
	}

	public boolean getBoolean(String path) {
		return toBoolean(get(path));
	}

	public void setBoolean(String path, boolean value) {
		set(path, Boolean.valueOf(value));
	}

	public byte getByte(String path) {
		return toNumber(get(path)).byteValue();
	}

	public void setByte(String path, byte value) {
		set(path, new Byte(value));
	}

	public char getChar(String path) {
		return ((Character) get(path)).charValue();
	}

	public void setChar(String path, char value) {
		set(path, new Character(value));
	}

	public double getDouble(String path) {
		return toNumber(get(path)).doubleValue();
	}

	public void setDouble(String path, double value) {
		set(path, new Double(value));
	}

	public float getFloat(String path) {
		return toNumber(get(path)).floatValue();
	}

	public void setFloat(String path, float value) {
		set(path, new Float(value));
	}

	public int getInt(String path) {
		return toNumber(get(path)).intValue();
	}

	public void setInt(String path, int value) {
		set(path, new Integer(value));
	}

	public long getLong(String path) {
		return toNumber(get(path)).longValue();
	}

	public void setLong(String path, long value) {
		set(path, new Long(value));
	}

	public short getShort(String path) {
		return toNumber(get(path)).shortValue();
	}

	public void setShort(String path, short value) {
		set(path, new Short(value));
	}

	public byte[] getBytes(String path) {
		return (byte[]) get(path);
	}

	public void setBytes(String path, byte[] value) {
		set(path, value);
	}

	public BigDecimal getBigDecimal(String path) {
		return toBigDecimal(get(path));
	}

	public void setBigDecimal(String path, BigDecimal value) {
		set(path, value);
	}

	public BigInteger getBigInteger(String path) {
		return toBigInteger(get(path));
	}

	public void setBigInteger(String path, BigInteger value) {
		set(path, value);
	}

	public DataObject getDataObject(String path) {
		return (DataObject) get(path);
	}

	public void setDataObject(String path, DataObject value) {
		set(path, value);
	}

	public Date getDate(String path) {
		return (Date) get(path);
	}

	public void setDate(String path, Date value) {
		set(path, value);
	}

	public String getString(String path) {
		return toString(get(path));
	}

	public void setString(String path, String value) {
		set(path, value);
	}

	public List getList(String path) {
		return (List) get(path);
	}

	public void setList(String path, List value) {
		set(path, value);
	}

	public Object get(int propertyIndex) {
		return eGet(feature(propertyIndex));
	}

	public void set(int propertyIndex, Object value) {
		setFeature(feature(propertyIndex), value);
	}

	public boolean isSet(int propertyIndex) {
		return eIsSet(feature(propertyIndex));
	}

	public void unset(int propertyIndex) {
		eUnset(feature(propertyIndex));
	}

	public Sequence getSequence(int propertyIndex) {
		return null;
	}

	public DataObject createDataObject(int propertyIndex) {
		return createIn(feature(propertyIndex), null);
	}

	public boolean getBoolean(int propertyIndex) {
		return toBoolean(get(propertyIndex));
	}

	public void setBoolean(int propertyIndex, boolean value) {
		set(propertyIndex, Boolean.valueOf(value));
	}

	public byte getByte(int propertyIndex) {
		return toNumber(get(propertyIndex)).byteValue();
	}

	public void setByte(int propertyIndex, byte value) {
		set(propertyIndex, new Byte(value));
	}

	public char getChar(int propertyIndex) {
		return ((Character) get(propertyIndex)).charValue();
	}

	public void setChar(int propertyIndex, char value) {
		set(propertyIndex, new Character(value));
	}

	public double getDouble(int propertyIndex) {
		return toNumber(get(propertyIndex)).doubleValue();
	}

	public void setDouble(int propertyIndex, double value) {
		set(propertyIndex, new Double(value));
	}

	public float getFloat(int propertyIndex) {
		return toNumber(get(propertyIndex)).floatValue();
	}

	public void setFloat(int propertyIndex, float value) {
		set(propertyIndex, new Float(value));
	}

	public int getInt(int propertyIndex) {
		return toNumber(get(propertyIndex)).intValue();
	}

	public void setInt(int propertyIndex, int value) {
		set(propertyIndex, new Integer(value));
	}

	public long getLong(int propertyIndex) {
		return toNumber(get(propertyIndex)).longValue();
	}

	public void setLong(int propertyIndex, long value) {
		set(propertyIndex, new Long(value));
	}

	public short getShort(int propertyIndex) {
		return toNumber(get(propertyIndex)).shortValue();
	}

	public void setShort(int propertyIndex, short value) {
		set(propertyIndex, new Short(value));
	}

	public byte[] getBytes(int propertyIndex) {
		return (byte[]) get(propertyIndex);
	}

	public void setBytes(int propertyIndex, byte[] value) {
		set(propertyIndex, value);
	}

	public BigDecimal getBigDecimal(int propertyIndex) {
		return toBigDecimal(get(propertyIndex));
	}

	public void setBigDecimal(int propertyIndex, BigDecimal value) {
		set(propertyIndex, value);
	}

	public BigInteger getBigInteger(int propertyIndex) {
		return toBigInteger(get(propertyIndex));
	}

	public void setBigInteger(int propertyIndex, BigInteger value) {
		set(propertyIndex, value);
	}

	public DataObject getDataObject(int propertyIndex) {
		return (DataObject) get(propertyIndex);
	}

	public void setDataObject(int propertyIndex, DataObject value) {
		set(propertyIndex, value);
	}

	public Date getDate(int propertyIndex) {
		return (Date) get(propertyIndex);
	}

	public void setDate(int propertyIndex, Date value) {
		set(propertyIndex, value);
	}

	public String getString(int propertyIndex) {
		return toString(get(propertyIndex));
	}

	public void setString(int propertyIndex, String value) {
		set(propertyIndex, value);
	}

	public List getList(int propertyIndex) {
		return (List) get(propertyIndex);
	}

	public void setList(int propertyIndex, List value) {
		set(propertyIndex, value);
	}

	public Object get(Property property) {
		return eGet(feature(property));
	}

	public void set(Property property, Object value) {
		setFeature(feature(property), value);
	}

	public boolean isSet(Property property) {
		return eIsSet(feature(property));
	}

	public void unset(Property property) {
		eUnset(feature(property));
	}

	public Sequence getSequence(Property property) {
		return null;
	}

	public DataObject createDataObject(Property property) {
		return createIn(feature(property), null);
	}

	public boolean getBoolean(Property property) {
		return toBoolean(get(property));
	}

	public void setBoolean(Property property, boolean value) {
		set(property, Boolean.valueOf(value));
	}

	public byte getByte(Property property) {
		return toNumber(get(property)).byteValue();
	}

	public void setByte(Property property, byte value) {
		set(property, new Byte(value));
	}

	public char getChar(Property property) {
		return ((Character) get(property)).charValue();
	}

	public void setChar(Property property, char value) {
		set(property, new Character(value));
	}

	public double getDouble(Property property) {
		return toNumber(get(property)).doubleValue();
	}

	public void setDouble(Property property, double value) {
		set(property, new Double(value));
	}

	public float getFloat(Property property) {
		return toNumber(get(property)).floatValue();
	}

	public void setFloat(Property property, float value) {
		set(property, new Float(value));
	}

	public int getInt(Property property) {
		return toNumber(get(property)).intValue();
	}

	public void setInt(Property property, int value) {
		set(property, new Integer(value));
	}

	public long getLong(Property property) {
		return toNumber(get(property)).longValue();
	}

	public void setLong(Property property, long value) {
		set(property, new Long(value));
	}

	public short getShort(Property property) {
		return toNumber(get(property)).shortValue();
	}

	public void setShort(Property property, short value) {
		set(property, new Short(value));
	}

	public byte[] getBytes(Property property) {
		return (byte[]) get(property);
	}

	public void setBytes(Property property, byte[] value) {
		set(property, value);
	}

	public BigDecimal getBigDecimal(Property property) {
		return toBigDecimal(get(property));
	}

	public void setBigDecimal(Property property, BigDecimal value) {
		set(property, value);
	}

	public BigInteger getBigInteger(Property property) {
		return toBigInteger(get(property));
	}

	public void setBigInteger(Property property, BigInteger value) {
		set(property, value);
	}

	public DataObject getDataObject(Property property) {
		return (DataObject) get(property);
	}

	public void setDataObject(Property property, DataObject value) {
		set(property, value);
	}

	public Date getDate(Property property) {
		return (Date) get(property);
	}

	public void setDate(Property property, Date value) {
		set(property, value);
	}

	public String getString(Property property) {
		return toString(get(property));
	}

	public void setString(Property property, String value) {
		set(property, value);
	}

	public List getList(Property property) {
		return (List) get(property);
	}

	public void setList(Property property, List value) {
		set(property, value);
	}

	public DataObject createDataObject(String propertyName, String namespaceURI, String typeName) {
		return createIn(feature(propertyName), (EClass) EPackage.Registry.INSTANCE.getEPackage(namespaceURI).getEClassifier(typeName));
	}

	public DataObject createDataObject(int propertyIndex, String namespaceURI, String typeName) {
		return createIn(feature(propertyIndex), (EClass) EPackage.Registry.INSTANCE.getEPackage(namespaceURI).getEClassifier(typeName));
	}

	public DataObject createDataObject(Property property, Type type) {
		return createIn(feature(property), (EClass) ((EType) type).getEClassifier());
	}

	/**
	 * Only removes the object from its container or resource, just as detach does; SDO's delete
	 * also unsets the object's properties and deletes the objects it contains.
	 */
	public void delete() {
		EcoreUtil.remove(this);
	}

	public void detach() {
		EcoreUtil.remove(this);
	}

	public DataObject getContainer() {
		return eContainer() instanceof DataObject ? (DataObject) eContainer() : null;
	}

	public Property getContainmentProperty() {
		return eContainer() instanceof DataObject ? EPropertyImpl.adapt(eContainingFeature()) : null;
	}

	public DataGraph getDataGraph() {
		Resource resource = eResource();
		if (resource == null || resource.getResourceSet() == null) {
			return null;
		}
		for (Iterator it = resource.getResourceSet().eAdapters().iterator(); it.hasNext();) {
			Object adapter = it.next();
			if (adapter instanceof DataGraph) {
				return (DataGraph) adapter;
			}
		}
		return null;
	}

	public Type getType() {
		return ETypeImpl.adapt(eClass());
	}

	/**
	 * Always null, unlike SDO, which returns the object's sequence when its type is sequenced.
	 */
	public Sequence getSequence() {
		return null;
	}

	public List getInstanceProperties() {
		return getType().getProperties();
	}

	public Property getInstanceProperty(String propertyName) {
		return getType().getProperty(propertyName);
	}

	public Property getProperty(String propertyName) {
		return getType().getProperty(propertyName);
	}

	public DataObject getRootObject() {
		return (DataObject) EcoreUtil.getRootContainer(this);
	}

	public ChangeSummary getChangeSummary() {
		DataGraph dataGraph = getDataGraph();
		return dataGraph == null ? null : dataGraph.getChangeSummary();
	}
}
