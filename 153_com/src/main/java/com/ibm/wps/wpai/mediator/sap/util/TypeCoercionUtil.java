/*
 * Converts Java values to and from the fields of a JCo record, choosing the conversion by the
 * numeric SAP type code of a SimpleFieldMetaData. setValue narrows or widens boxed numbers to the
 * primitive that fits the type code, and otherwise falls back to the value's string form. For
 * types 1 and 3 it parses strings into SAPDate or SAPTime. getValue reads the field back with the
 * matching typed getter and boxes the result. One shared instance is reached through getInstance,
 * and the class keeps no other state.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.SAPDate;
import com.ibm.wps.wpai.mediator.sap.SAPTime;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.sap.mw.jco.JCO;

import java.math.BigDecimal;
import java.util.Date;

public class TypeCoercionUtil {

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static TypeCoercionUtil INSTANCE = new TypeCoercionUtil();

	private TypeCoercionUtil() {
		super();
	}

	public static TypeCoercionUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * For every listed type a null value throws NullPointerException, because each path reaches
	 * value.toString() when no instanceof test matches. A type code outside the listed ones writes
	 * nothing and raises no error.
	 */
	public void setValue(JCO.Record record, String name, SimpleFieldMetaData fmd, Object value) throws MediatorException {

		if (fmd.getSAPType() == 2) {

			// A BigDecimal is passed to the record as it is. Any other value, such as Integer 5,
			// is sent as the string "5" for the record to parse.
			if (value instanceof BigDecimal) {
				record.setValue(value, name);
			} else {
				// handle other number sorts by converting to string
				record.setValue(value.toString(), name);
			}
		} else if (fmd.getSAPType() == 4) {

			if (value instanceof Byte) {
				record.setValue(((Byte) value).byteValue(), name);
			} else if (value instanceof Integer) {
				// byteValue keeps only the low eight bits. An Integer of 300 becomes 44, because
				// 300 minus 256 is 44.
				record.setValue(((Integer) value).byteValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).byteValue(), name);
			} else if (value instanceof Float) {
				record.setValue(((Float) value).byteValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).byteValue(), name);
			} else if (value instanceof BigDecimal) {
				record.setValue(((BigDecimal) value).byteValue(), name);
			} else {
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 0) {
			// handle other by converting to string
			record.setValue(value.toString(), name);
		} else if (fmd.getSAPType() == 1) {

			// A Date is written directly. Anything else is parsed through its string form, and any
			// exception from that is rethrown as MediatorException.
			if (value instanceof Date) {
				record.setValue((Date) value, name);
			} else {
				try {
					record.setValue(new SAPDate(value.toString()), name);
				} catch (Exception e) {
					// The original exception is dropped, and only the offending text is reported.
					throw new MediatorException("Failed to parse date: " + value.toString());
				}
			}

		} else if (fmd.getSAPType() == 7) {

			// Float stays a float and Double stays a double. BigDecimal is passed as a double, and
			// the integral boxes are widened to float.
			if (value instanceof Float) {
				record.setValue(((Float) value).floatValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).doubleValue(), name);
			} else if (value instanceof BigDecimal) {
				record.setValue(((BigDecimal) value).doubleValue(), name);
			} else if (value instanceof Byte) {
				record.setValue(((Byte) value).floatValue(), name);
			} else if (value instanceof Integer) {
				record.setValue(((Integer) value).floatValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).floatValue(), name);
			} else {
				// handle other by converting to string
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 8) {

			if (value instanceof Byte) {
				record.setValue(((Byte) value).intValue(), name);
			} else if (value instanceof Integer) {
				record.setValue(((Integer) value).intValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).intValue(), name);
			} else if (value instanceof Float) {
				// intValue truncates toward zero. A Float of 3.9 becomes 3, and -3.9 becomes -3.
				record.setValue(((Float) value).intValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).intValue(), name);
			} else if (value instanceof BigDecimal) {
				record.setValue(((BigDecimal) value).intValue(), name);
			} else {
				// handle other by converting to string
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 10) {
			if (value instanceof Byte) {
				record.setValue(((Byte) value).byteValue(), name);
			} else if (value instanceof Integer) {
				record.setValue(((Integer) value).byteValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).byteValue(), name);
			} else if (value instanceof Float) {
				record.setValue(((Float) value).byteValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).byteValue(), name);
			} else if (value instanceof BigDecimal) {
				record.setValue(((BigDecimal) value).byteValue(), name);
			} else {
				// handle other by converting to string
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 9) {
			if (value instanceof Byte) {
				record.setValue(((Byte) value).shortValue(), name);
			} else if (value instanceof Integer) {
				record.setValue(((Integer) value).shortValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).shortValue(), name);
			} else if (value instanceof Float) {
				// shortValue keeps the low 16 bits. A Float of 40000.0 first truncates to the int
				// 40000 and then wraps to -25536.
				record.setValue(((Float) value).shortValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).shortValue(), name);
			} else if (value instanceof BigDecimal) {
				record.setValue(((BigDecimal) value).shortValue(), name);
			} else {
				// handle other by converting to string
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 6) {
			// This branch has no BigDecimal case, so a BigDecimal falls to the string form, such
			// as "12.50".
			if (value instanceof Byte) {
				record.setValue(((Byte) value).doubleValue(), name);
			} else if (value instanceof Integer) {
				record.setValue(((Integer) value).doubleValue(), name);
			} else if (value instanceof Short) {
				record.setValue(((Short) value).doubleValue(), name);
			} else if (value instanceof Float) {
				record.setValue(((Float) value).doubleValue(), name);
			} else if (value instanceof Double) {
				record.setValue(((Double) value).doubleValue(), name);
			} else {
				// handle other by converting to string
				record.setValue(value.toString(), name);
			}

		} else if (fmd.getSAPType() == 29) {
			// just send the string form
			record.setValue(value.toString(), name);
		} else if (fmd.getSAPType() == 3) {

			// Handled the same way as type 1, but a string is parsed through SAPTime.
			if (value instanceof Date) {
				record.setValue((Date) value, name);
			} else {
				try {
					record.setValue(new SAPTime(value.toString()), name);
				} catch (Exception e) {
					throw new MediatorException("Failed to parse time. " + value.toString());
				}
			}

		} else if (fmd.getSAPType() == 30) {
			// handle other by converting to string
			record.setValue(value.toString(), name);
		}
	}

	/**
	 * Returns the field as a boxed Java value chosen by the same type codes that setValue uses.
	 * Types 4 and 10 both come back as Byte, and types 2 and 6 both come back as BigDecimal.
	 */
	public Object getValue(JCO.Record mr, String key, SimpleFieldMetaData smd) {
		if (smd.getSAPType() == 2) {
			return mr.getBigDecimal(key);

		} else if (smd.getSAPType() == 4) {
			return new Byte(mr.getByte(key));
		} else if (smd.getSAPType() == 0) {
			return mr.getString(key);
		} else if (smd.getSAPType() == 1) {
			Date d = mr.getDate(key);
			// When the record holds no date, control falls through to the final return, so the
			// caller gets null instead of a SAPDate.
			if (d != null)
				return new SAPDate(d);
		} else if (smd.getSAPType() == 7) {
			return new Float(mr.getFloat(key));
		} else if (smd.getSAPType() == 8) {
			return new Integer(mr.getInt(key));
		} else if (smd.getSAPType() == 10) {
			return new Byte(mr.getByte(key));
		} else if (smd.getSAPType() == 9) {
			return new Short(mr.getShort(key));
		} else if (smd.getSAPType() == 6) {
			return mr.getBigDecimal(key);
		} else if (smd.getSAPType() == 29) {
			return mr.getString(key);
		} else if (smd.getSAPType() == 3) {
			Date t = mr.getTime(key);
			if (t != null)
				return new SAPTime(t);
		} else if (smd.getSAPType() == 30) {
			return mr.getString(key);
		}
		// Reached for a missing date or time and for any type code not listed above.
		return null;
	}
}
