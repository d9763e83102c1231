/*
 * Wraps one relational-schema column as a resource column, copying its attributes into the base
 * class once, at construction. The constructor reads the column's type object and calls a set of
 * private compute methods. Each method checks which SQL type subclass the type is and returns that
 * subclass's attribute, or null or false when the type has none. After all setters run, the column
 * is marked initialized. The wrapped column is kept so that clone can rebuild a copy and
 * subclasses can reach the source through getUnderlyingObject.
 */
package com.ibm.wcm.resource.wizards.model.sql;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.SQLArray;
import com.ibm.etools.rdbschema.SQLBinaryLargeObject;
import com.ibm.etools.rdbschema.SQLBitString;
import com.ibm.etools.rdbschema.SQLCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLCharacterStringType;
import com.ibm.etools.rdbschema.SQLFloat;
import com.ibm.etools.rdbschema.SQLNationalCharacterLargeObject;
import com.ibm.etools.rdbschema.SQLNationalCharacterStringType;
import com.ibm.etools.rdbschema.SQLNumeric;
import com.ibm.etools.rdbschema.SQLTime;
import com.ibm.etools.rdbschema.SQLTimestamp;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;

import java.sql.Types;

/**
 <p><b>Description</b>:&nbsp; Implementation of the IResourceColumn interface for a RDB (relational database) column.
 <p>&nbsp;
 @see com.ibm.wcm.resource.wizards.model.IResourceColumn
 @see com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl
 */
 
public class SQLResourceColumn extends ResourceColumnImpl {
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";
    /**
     * Source column whose type, nullability and default feed every compute method; it is read
     * again on each compute call and again on clone.
     */
    private RDBColumn underlyingObject;
    
    protected SQLResourceColumn(RDBColumn column, IResourceTable table) {
        super((column == null) ? null : column.getName(), table);
        underlyingObject = column;
        // The JDBC type code must be known first because the length decision below depends on it.
        int sqlType = computeSQLType();
        setSQLType(sqlType);
        
        // if this is an "object" datatype in an object domain (domain type 6),
        // the length is not set.
        boolean objectSchemaDomain = (underlyingObject.getOwningTable().getDatabase().getDomain().getDomainType().getValue() == 6);
        
        // Length is set for every non-LOB column and for CLOB or BLOB columns in any other domain;
        // a BLOB in domain type 6 keeps whatever length the base class already held.
        if((sqlType != Types.CLOB && sqlType != Types.BLOB) || !objectSchemaDomain) {
            setLength(computeLength());
        }
        
        setScale(computeScale());
        setNullable(computeNullable());
        setDefaultValue(computeDefaultValue());
        setMultiplier(computeMultiplier());
        setCharacterSet(computeCharacterSet());
        // The timezone flag is set only when the time or timestamp type actually carries a
        // timezone value, so columns of other types leave it unset rather than false.
        if (computeHasTimezone()) {
            setTimezone(new Boolean(computeTimezone()));
        }
        setMaxCardinality(computeMaxCardinality());
        setPrecision(computePrecision());
        setInitialized(true);
    }
    
    private int computeSQLType() {
        // Maps the schema type to a java.sql.Types constant, such as Types.CLOB, which the
        // constructor compares against.
        return underlyingObject.getType().getJdbcEnumType();
    }
    
    protected Object getUnderlyingObject() {
        return underlyingObject;
    }   

    public Object clone() {
        // Only the multi-value flag is copied from this instance; every other attribute is
        // recomputed from the same RDB column, and the clone belongs to the same owning table.
        IResourceColumn theClone = new SQLResourceColumn(underlyingObject, getOwningTable());
        theClone.setMultiValue(isMultiValue());
        return theClone;
    }

    private String computeLength() {
        RDBMemberType type = underlyingObject.getType();
        // Only character, national character, binary large object and bit string types carry a
        // length; any other type yields null, so a numeric column gets no length here.
        if (type instanceof SQLCharacterStringType) {
            return ((SQLCharacterStringType)type).getLength();
        } else if (type instanceof SQLNationalCharacterStringType) {
            return ((SQLNationalCharacterStringType)type).getLength();
        } else if (type instanceof SQLBinaryLargeObject) {
            return ((SQLBinaryLargeObject)type).getLength();
        } else if (type instanceof SQLBitString) {
            return ((SQLBitString)type).getLength();
        } else {
            return null;
        }
    }

    private String computeScale() {
        RDBMemberType type = underlyingObject.getType();
        if (type instanceof SQLNumeric) {
            return ((SQLNumeric)type).getScale();
        } else {
            return null;
        }
    }

    private boolean computeNullable() {
        return underlyingObject.isAllowNull();
    }

    private String computeDefaultValue() {
        String value = underlyingObject.getDefaultValue();

        if(value==null)
          return value;

        // The length check keeps a lone quote character as is, since stripping it would call
        // substring(1, 0) and throw; a value of two quotes becomes the empty string, and 'abc'
        // becomes abc.
        if(value.length() > 1) {
           if(value.startsWith("'")
              && value.endsWith("'")) {
              // strip the quotes
              value = value.substring(1, value.length()-1);
           }
        }
        return value;
    }

    private String computeMultiplier() {
        RDBMemberType type = underlyingObject.getType();
        // The multiplier applies to the three large object types only; other types give null.
        if (type instanceof SQLCharacterLargeObject) {
            return ((SQLCharacterLargeObject)type).getMultiplier();
        } else if (type instanceof SQLNationalCharacterLargeObject) {
            return ((SQLNationalCharacterLargeObject)type).getMultiplier();
        } else if (type instanceof SQLBinaryLargeObject) {
            return ((SQLBinaryLargeObject)type).getMultiplier();
        } else {
            return null;
        }
    }

    private String computeCharacterSet() {
        RDBMemberType type = underlyingObject.getType();
        if (type instanceof SQLCharacterStringType) {
            return ((SQLCharacterStringType)type).getCharacterSet();
        } else {
            return null;
        }
    }

    private boolean computeTimezone() {
        RDBMemberType type = underlyingObject.getType();
        if (type instanceof SQLTime) {
            return ((SQLTime)type).getTimezone();
        } else if (type instanceof SQLTimestamp) {
            return ((SQLTimestamp)type).getTimezone();
        } else {
            return false; //actually illegal state
        }
    }
    
    private boolean computeHasTimezone() {
        RDBMemberType type = underlyingObject.getType();
        boolean hasTimezone = false;
        
        // Presence is tested separately from the value so the constructor can tell an absent
        // timezone from a false one before calling computeTimezone.
        if ((type instanceof SQLTime) && (((SQLTime)type).getTimezone() != null)) {
            hasTimezone = true;
        } else if ((type instanceof SQLTimestamp) && (((SQLTimestamp)type).getTimezone() != null)) {
            hasTimezone = true;
        }
        
        return hasTimezone;
    }

    private String computeMaxCardinality() {
        RDBMemberType type = underlyingObject.getType();
        if (type instanceof SQLArray) {
            return ((SQLArray)type).getMaxCardinality();
        } else {
            return null;
        }
    }   

    private String computePrecision() {
        RDBMemberType type = underlyingObject.getType();
        // Precision is read from float, time, timestamp and numeric types; a numeric type also
        // supplies the scale, so both fields are filled for it.
        if (type instanceof SQLFloat) {
            return ((SQLFloat)type).getPrecision();
        } else if (type instanceof SQLTime) {
            return ((SQLTime)type).getPrecision();
        } else if (type instanceof SQLTimestamp) {
            return ((SQLTimestamp)type).getPrecision();
        } else if (type instanceof SQLNumeric) {
            return ((SQLNumeric)type).getPrecision();
        } else {
            return null;
        }
    }
}
