/*
 * Converts values between Java objects and the fields of a JCO.Record, choosing the conversion by
 * the integer SAP type code held in a SimpleFieldMetaData. setValue writes a Java value into a
 * named field: it narrows or widens boxed numbers to the primitive its branch uses, passes dates
 * and times through, and hands any other class over as its string form. getValue reads the field
 * back as a boxed Java object and wraps dates and times in SAPDate and SAPTime. The class keeps no
 * state, so the single instance from getInstance is shared by callers and its methods need no call
 * order.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.sap.SAPDate;
import com.ibm.wps.wpai.mediator.sap.SAPTime;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.sap.mw.jco.JCO;

import java.math.BigDecimal;

/**
 * Provides utility functions to convert between SAP types and Java types.
 *
 */
public class TypeCoercionUtil {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static TypeCoercionUtil INSTANCE = new TypeCoercionUtil();

    /**
     * Private so that callers obtain the object only through getInstance.
     */
    private TypeCoercionUtil()
    {
    }

    public static TypeCoercionUtil getInstance()
    {
        return INSTANCE;
    }

    /**
     * Writes val into fieldName of record using the conversion chosen by fmd's SAP type code.
     */
    public void setValue(JCO.Record record, String fieldName, SimpleFieldMetaData fmd,
            Object val) throws MediatorException
    {
        // Each branch tests the same type code. A code that matches none of them writes nothing
        // and raises no error. A null val ends in a NullPointerException from toString, since no
        // instanceof test matches null.
        if (fmd.getSAPType() == 2) {
            // A BigDecimal goes in unchanged, so no digits or scale are lost. Any other class is
            // passed as text for the record to parse.
            if (val instanceof BigDecimal) {
                record.setValue(val, fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 4) {
            // Every numeric wrapper is narrowed with byteValue, which keeps only the low eight
            // bits. Integer 300 becomes 44 (300 - 256), and Double 1.9 becomes 1 after truncation
            // toward zero.
            if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.byteValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.byteValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.byteValue(), fieldName);
            }
            else if (val instanceof Float) {
                Float f = (Float) val;
                record.setValue(f.byteValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.byteValue(), fieldName);
            }
            else if (val instanceof BigDecimal) {
                BigDecimal d = (BigDecimal) val;
                record.setValue(d.byteValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }

        }
        else if (fmd.getSAPType() == 0) {
            // convert to string
            record.setValue(val.toString(), fieldName);
        }
        else if (fmd.getSAPType() == 1) {
            // handle dates specially
            if (val instanceof java.util.Date) {
                // A Date is passed as is, while every other value is turned into text and parsed
                // by SAPDate.
                java.util.Date d = (java.util.Date) val;
                record.setValue(d, fieldName);
            }
            else {
                try {
                    SAPDate sd = new SAPDate(val.toString());
                    record.setValue(sd, fieldName);
                }
                catch (Exception e) {
                    // A parse failure of any exception type is reported as a MediatorException
                    // that carries the rejected text.
                    throw new MediatorException("Failed to parse date: "
                            + val.toString());
                }
            }
        }
        else if (fmd.getSAPType() == 7) {
            // A Double or BigDecimal is written as a double, so it keeps the field's full
            // precision.
            if (val instanceof Float) {
                // Float and the integer wrappers are written through float. Integer 16777217 is
                // stored as 16777216.0, because a float holds only 24 bits of mantissa.
                Float f = (Float) val;
                record.setValue(f.floatValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.doubleValue(), fieldName);
            }
            else if (val instanceof BigDecimal) {
                BigDecimal d = (BigDecimal) val;
                record.setValue(d.doubleValue(), fieldName);
            }
            else if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.floatValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.floatValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.floatValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 8) {
            // Each wrapper is converted with intValue, which truncates fractions. Float 3.9 gives
            // 3 and Double -2.7 gives -2.
            if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.intValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.intValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.intValue(), fieldName);
            }
            else if (val instanceof Float) {
                Float f = (Float) val;
                record.setValue(f.intValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.intValue(), fieldName);
            }
            else if (val instanceof BigDecimal) {
                BigDecimal d = (BigDecimal) val;
                record.setValue(d.intValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 10) {
            // Uses the same byte narrowing as code 4, so Short 200 becomes -56 (200 - 256).
            if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.byteValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.byteValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.byteValue(), fieldName);
            }
            else if (val instanceof Float) {
                Float f = (Float) val;
                record.setValue(f.byteValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.byteValue(), fieldName);
            }
            else if (val instanceof BigDecimal) {
                BigDecimal d = (BigDecimal) val;
                record.setValue(d.byteValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 9) {
            // Wrappers are narrowed to short, which keeps the low 16 bits. Integer 70000 becomes
            // 4464 (70000 - 65536), and Double 12.8 becomes 12.
            if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.shortValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.shortValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.shortValue(), fieldName);
            }
            else if (val instanceof Float) {
                Float f = (Float) val;
                record.setValue(f.shortValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.shortValue(), fieldName);
            }
            else if (val instanceof BigDecimal) {
                BigDecimal d = (BigDecimal) val;
                record.setValue(d.shortValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 6) {
            // Byte, Short and Integer widen to double without loss. A BigDecimal has no branch
            // here, so it is written through its string form.
            if (val instanceof Byte) {
                Byte b = (Byte) val;
                record.setValue(b.doubleValue(), fieldName);
            }
            else if (val instanceof Integer) {
                Integer i = (Integer) val;
                record.setValue(i.doubleValue(), fieldName);
            }
            else if (val instanceof Short) {
                Short s = (Short) val;
                record.setValue(s.doubleValue(), fieldName);
            }
            else if (val instanceof Float) {
                Float f = (Float) val;
                record.setValue(f.doubleValue(), fieldName);
            }
            else if (val instanceof Double) {
                Double d = (Double) val;
                record.setValue(d.doubleValue(), fieldName);
            }
            else {
                // convert to string and hope it works...
                record.setValue(val.toString(), fieldName);
            }
        }
        else if (fmd.getSAPType() == 29) {
            // convert to string
            record.setValue(val.toString(), fieldName);
        }
        else if (fmd.getSAPType() == 3) {
            // handle time specially
            if (val instanceof java.util.Date) {
                // A Date is passed as is, while every other value is parsed as text by SAPTime. A
                // failure becomes a MediatorException that holds that text.
                java.util.Date d = (java.util.Date) val;
                record.setValue(d, fieldName);
            }
            else {
                try {
                    SAPTime st = new SAPTime(val.toString());
                    record.setValue(st, fieldName);
                }
                catch (Exception e) {
                    throw new MediatorException("Failed to parse time. "
                            + val.toString());
                }
            }
        }
        else if (fmd.getSAPType() == 30) {
            // convert to string
            record.setValue(val.toString(), fieldName);
        }
    }

    /**
     * Reads the named field with the JCO getter that matches the type code and boxes primitives
     * into new wrapper objects. It returns null for an unmatched code, and also for a date or time
     * field whose getter gives null, because those branches fall through to the final return.
     */
    public Object getValue(JCO.Record record, String fieldName,
            SimpleFieldMetaData fmd)
    {
        // Codes 2 and 6 both come back as BigDecimal, so a caller sees the same class for either
        // code.
        if (fmd.getSAPType() == 2) {
            return record.getBigDecimal(fieldName);
        }
        else if (fmd.getSAPType() == 4) {
            // Codes 4 and 10 return Byte, code 8 returns Integer and code 9 returns Short. Each of
            // these matches the primitive that setValue writes for the same code when given a
            // wrapper.
            return new Byte(record.getByte(fieldName));
        }
        else if (fmd.getSAPType() == 0) {
            return record.getString(fieldName);
        }
        else if (fmd.getSAPType() == 1) {
            // handle dates specially
            java.util.Date d = record.getDate(fieldName);
            // A null date is not wrapped, which leaves the method to return null at its end.
            if (d != null)
                return new SAPDate(d);
        }
        else if (fmd.getSAPType() == 7) {
            // A Float, as the schema gives type 7 the EFloat type (SAPEDataTypeMap).
            return new Float(record.getFloat(fieldName));
        }
        else if (fmd.getSAPType() == 8) {
            return new Integer(record.getInt(fieldName));
        }
        else if (fmd.getSAPType() == 10) {
            // A Byte, as the schema gives type 10 the EByte type (SAPEDataTypeMap).
            return new Byte(record.getByte(fieldName));
        }
        else if (fmd.getSAPType() == 9) {
            return new Short(record.getShort(fieldName));
        }
        else if (fmd.getSAPType() == 6) {
            return record.getBigDecimal(fieldName);
        }
        else if (fmd.getSAPType() == 29) {
            return record.getString(fieldName);
        }
        else if (fmd.getSAPType() == 3) {
            // As with dates, a null time is left unwrapped and falls through to the final return.
            java.util.Date t = record.getTime(fieldName);
            if (t != null)
                return new SAPTime(t);
        }
        else if (fmd.getSAPType() == 30) {
            return record.getString(fieldName);
        }
        // Reached only for an unmatched type code or for a date or time field that read as null.
        return null;
    }

}
