/*
 * Holds one loosely typed value together with an integer type code set by whichever setValue
 * overload stored it. The getters convert on demand: numbers pass through Number, dates through
 * their millisecond time, and strings are parsed. A value that cannot be converted yields 0, an
 * empty string or an epoch date. lessThan chooses its comparison from the receiver's type code and
 * converts the other field with the matching getter.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

public class PrefField {

    /**
     * Type code written by the setters; 0 means nothing has been set, and isNull treats it as
     * null.
     */
    int             type;
    Object	        value;

    public 
    PrefField ()
    {
    type = 0;
    value = null;	

    }

    public 
    PrefField (short data)
    {
    setValue(data);
    }

    public 
    PrefField (ArrayList data)
    {
    setValue(data);
    }

    public 
    PrefField (String data)
    {
    setValue(data);
    }

    public 
    PrefField (BigDecimal data)
    {
    setValue(data);
    }

    public 
    PrefField (char data)
    {
    setValue(data); 
    }

    public 
    PrefField (double data)
    {
    setValue(data);
    }

    public 
    PrefField (float data)
    {
    setValue(data);
    }

    public 
    PrefField (long data)
    {
    setValue(data);
    }

    public 
    PrefField (Date data)
    {
    setValue(data);
    }

    public 
    PrefField (Time data)
    {
    setValue(data);
    }

    public 
    PrefField (Timestamp data)
    {
    setValue(data);
    }
    public 
    PrefField (PrefField data)
    {
    setValue(data);
    }
    public 
    ArrayList getArrayValue ()
    {
    if(value instanceof ArrayList)
    {
        return (ArrayList)value;
    }
    return null;
    }
    public 
    String	getStringValue ()
    {
        // Null gives an empty string rather than null; toString returns this too.
        if (value==null) return ""; 
        return value.toString();
    }

    public 
    String toString()
    {
        return getStringValue();
    }
    public
    int		getType ()
    {	
        return type; 
    }

    public
    BigDecimal  	getBigDecimalValue ()
    {
    if (value instanceof BigDecimal) return (BigDecimal)value;

    // Whole numbers are converted exactly. Other numbers go through double, which loses
    // exactness: new BigDecimal(0.1) is 0.1000000000000000055511151231257827...
    if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
        return BigDecimal.valueOf(((Number)value).longValue());
    if (value instanceof Number) return new BigDecimal(((Number)value).doubleValue());

    // A date becomes its millisecond count.
    if (value instanceof java.util.Date) return new BigDecimal((double)((java.util.Date)value).getTime());

    // The trimmed string is parsed exactly first. If that fails, Double.parseDouble is tried, and
    // text that neither accepts, such as "abc", gives 0.
    if (value instanceof String) {
        try {
            return new BigDecimal(((String)value).trim());
        } catch (NumberFormatException e) {
            
        }
        double num = 0;
        try {
            num = Double.parseDouble( (String)value );
        } catch (NumberFormatException e) {
            
        }
        return new BigDecimal(num); 
    } 
    
    return new BigDecimal(0.0);
    }

    public
    double  	getDoubleValue ()
    {
        if (value instanceof Number) return ((Number)value).doubleValue();

        if (value instanceof java.util.Date) return (double) ((java.util.Date)value).getTime(); 

        if (value instanceof String) {
            double num = 0;
            try {
                num = Double.parseDouble( (String)value );
            } catch (NumberFormatException e) {
                
            }
            return num; 
        } 
        
        return 0;
    }

    public
    short  		getShortValue ()
    {
    if (value instanceof Number) return ((Number)value).shortValue();

    // The millisecond time is narrowed to int and then to short, so only its low 16 bits remain.
    if (value instanceof java.util.Date) return (short)(int)((java.util.Date)value).getTime(); 

    if (value instanceof String) {
        short num = 0;
        try {
            num=Short.parseShort( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return num; 
    } 
    
    return 0;
    }

    public
    long  	getLongValue ()
    {
    if (value instanceof Number) return ((Number)value).longValue();

    if (value instanceof java.util.Date) return ((java.util.Date)value).getTime();  

    if (value instanceof String) {
        long num = 0;
        try {
            num=Long.parseLong( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return num; 

    } 
    
    return 0;
    }

    public
    float  	getFloatValue ()
    {
    if (value instanceof Number) return ((Number)value).floatValue();

    if (value instanceof java.util.Date) return (float) ((java.util.Date)value).getTime(); 

    if (value instanceof String) {
        float num = 0;
        try {
            num=Float.parseFloat( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return num; 
    } 
    
    return 0;
    }

    public
    int  	getIntValue ()
    {
    if (value instanceof Number) return ((Number)value).intValue();

    if (value instanceof java.util.Date) return (int) ((java.util.Date)value).getTime(); 

    // Integer.parseInt accepts only whole numbers, so "12.5" gives 0 rather than 12; the short and
    // long getters parse the same way.
    if (value instanceof String) {
        int num = 0;
        try {
            num=Integer.parseInt( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return num; 
    } 
    
    return 0;
    }

    public
    Date  	getDateValue ()
    {
    // A Time becomes the epoch Date(0) rather than keeping its own milliseconds, while Timestamps
    // and numbers keep theirs; getTimeValue treats a Date the same way.
    if (value instanceof Date) return (Date)value; 

    if (value instanceof Time) return new Date(0); 

    if (value instanceof Timestamp) return new Date( ((Timestamp)value).getTime() );

    if (value instanceof Number) return new Date(((Number)value).longValue()); 

    if (value instanceof String) {
        long num = 0;
        try {
            num=Long.parseLong( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return new Date(num); 
    } 

    return new Date(0);


    }

    public
    Time  	getTimeValue ()
    {
    if (value instanceof Time) return (Time)value; 

    if (value instanceof Date) return new Time(0); 

    if (value instanceof Timestamp) return new Time( ((Timestamp) value).getTime() );

    if (value instanceof Number) return new Time(((Number)value).longValue()); 

    if (value instanceof String) {
        long num = 0;
        try {
            num=Long.parseLong( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return new Time(num); 
    } 

    return new Time(0);


    }
    public
    Timestamp  	getTimestampValue ()
    {
    if (value instanceof Timestamp) return (Timestamp)value;

    // Unlike the two getters above, this one keeps the milliseconds of both a Date and a Time.
    if (value instanceof Date) return new Timestamp( ((Date)value).getTime() ); 

    if (value instanceof Time) return new Timestamp( ((Time)value).getTime() ); 

    if (value instanceof Number) return new Timestamp(((Number)value).longValue()); 

    if (value instanceof String) {
        long num = 0;
        try {
            num=Long.parseLong( (String)value );

        } catch (NumberFormatException e) {
            
        }
        return new Timestamp(num); 
    } 

    return new Timestamp(0);

    }

    public
    Object	getValue ()
    {	
        return value; 
    }

    public
    void			setValue (ArrayList data)
    {
    type = 2003; 
    value = data;
    }

    public
    void			setValue (String data)
    {
    type = 1;
    value = data;
    }

    public
    void			setValue (char data)
    {
    // A char is stored as a one-character string with the same code as String, so the two cannot
    // be told apart afterwards; primitive setters box their argument.
    type = 1;
    value = String.valueOf(data);
    }

    public
    void  	setValue (BigDecimal data)
    {
    type = -5;
    value = data;
    }

    public
    void 	setValue (double data)
    {
    type = 3;
    value = new Double(data);
    }

    public
    void  	setValue (short data)
    {
    type = -6;
    value = new Short(data);
    }

    public
    void  	setValue (long data)
    {
    type = 4;
    value = new Long(data);
    }

    public
    void  	setValue (float data)
    {
    type = 6;
    value = new Float(data);
    }

    public
    void  	setValue (Date data)
    {
    type = 91;
    value = data;
    }

    public
    void  	setValue (Time data)
    {
    type = 92;
    value = data;
    }

    public
    void  	setValue (Timestamp data)
    {
    type = 93;
    value = data;
    }

    public
    void 	setValue (PrefField field)
    {
    // Takes the source's value object itself rather than a copy; copy below does the same.
    type = field.type;
    value = field.value;
    }



    public
    boolean isNumeric()
    {
    // Every java.util.Date counts as numeric, matching the getters that read its millisecond time.
    if (value instanceof Number) return true;
    if (value instanceof java.util.Date) return true;

    return false;
    }

    public
    boolean isNull()
    {
    if (value ==null) return true;
    // A non-null value with type 0 still counts as null. Type stays 0 only after the default
    // constructor or after copying from such a field.
    if (type ==0) return true;

    return false;
    }

    public
    boolean isTime()
    {
    return (value instanceof java.util.Date);
    }

    public
    void copy (PrefField src)
    {
    type = src.type;
    value = src.value;
    }

    public
    boolean lessThan(PrefField varSrc)
    {
    // The receiver's type code chooses the conversion, so the result can depend on which side is
    // the receiver. For example, a string "10" (code 1) compared with a long 9 compares as text,
    // "10" against "9", and returns true. Codes with no case, including 0 and 2003, return false.
    switch(type) 
    {
    case -6 :
        return getShortValue() < varSrc.getShortValue();

    case -5 :
        return 0 > getBigDecimalValue().compareTo(varSrc.getBigDecimalValue());

    case 1 :
        return 0 > getStringValue().compareTo(varSrc.getStringValue());

    case 3 :
        return getDoubleValue() < varSrc.getDoubleValue();

    case 4 :
        return getLongValue() < varSrc.getLongValue();

    case 6 :
        return getFloatValue() < varSrc.getFloatValue();

    case 91 :
        return getDateValue().before(varSrc.getDateValue());

    case 92 :
        return getTimeValue().before(varSrc.getTimeValue());

    case 93 :
        return getTimestampValue().before(varSrc.getTimestampValue());

    default :
        return false;
    }
    }

    /**
     * Takes a PrefField, so it overloads rather than overrides Object.equals. It compares values
     * only and ignores type codes, so a Long 5 and a Short 5 are unequal.
     */
    public
    boolean equals(PrefField src)
    {
        if (value==null && src.value==null) return true;
        if (value==null ) return false;
        return value.equals(src.value);
    }
}
