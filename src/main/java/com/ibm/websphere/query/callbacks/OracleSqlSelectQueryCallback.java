package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ITable;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.QueryException;

import java.security.InvalidParameterException;
import java.sql.Types;
import java.util.Map;

/**
 * This class is an implementation of the <see>ISelectQueryCallback</see>. This callback provides
 * methods for building the "where" port of the query to be used in native Oracle (SQL) queries.
 * </p><p>
 * Forms the WHERE port query:
 * <em> select column_name(s) from table_name where selectQuery.where </em>
 * </p><p>
 * <strong> Building a select query stores the table name of the SelectQuery
 * in the metadata under the key "tableName".
 * </p><p>
 * <strong>
 * The number of returned records is limited with the clause "rownum<=":
 * <code>
 * <strong>
 * rownum<=n where n is selectQuery.limit
 * </code>
 * </p>
 */
public class OracleSqlSelectQueryCallback extends SqlSelectQueryCallback {
    public static final String ORACLE_SQL_QUERY_LIMITHEAD = "rownum<=";

    public OracleSqlSelectQueryCallback() {
        //nop
    }

    public OracleSqlSelectQueryCallback(Map nameMapping, Map typeMapping) {
        super(nameMapping, typeMapping);
    }

    @Override
    public void buildValue(IValue value, StringBuffer sb) throws QueryException {

        // Escapes the single quote in the strings
        String s = value.getValueString();
        // Quotes inside the value are escaped before the surrounding quotes are added below, so
        // those outer quotes are not doubled.
        if (s.indexOf("'") != -1) {
            // escape the single quotes with makeQuerySafeValue()
            s = makeQuerySafeValue(s);
        }

        int dataType = value.getDataType();
        // -99: the data type is taken from the type mapping
        if (propertyTypeMap != null && dataType == -99) {
            // lookup the datatype for this value ref (if we can)
            String propertyName = value.getPropertyName();
            if (propertyName != null) {
                Object o = propertyTypeMap.get(propertyName);
                if (o != null && o instanceof Integer) {
                    dataType = ((Integer) o).intValue();
                }
            }
        }

        switch (dataType) {
        case -99: // has been mapped, so leave
            // the same
        case Types.BIGINT:
        case Types.NULL:
        case Types.DECIMAL:
        case Types.DOUBLE:
        case Types.FLOAT:
        case Types.INTEGER:
        case Types.NUMERIC:
        case Types.REAL:
        case Types.SMALLINT:
        case Types.TINYINT:
            // Written bare only as a number, or for an unresolved or null type as NULL, TRUE or
            // FALSE; other text is quoted there like a character value, and refused for a number.
            if (!s.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                if (dataType != -99 && dataType != Types.NULL)
                    throw new QueryException("Invalid numeric value.", 3);
                if (!s.trim().matches("(?i)NULL|TRUE|FALSE"))
                    s = "'" + s + "'";
            }
            break;
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
            s = "'" + s + "'";
            break;
        case Types.DATE:
            s = "to_date('" + s + "','yyyy-mm-dd')";
            break;
        case Types.TIME:
            s = "to_date('" + s + "','hh24:mi:ss')";
            break;
        case Types.TIMESTAMP:
            //Use the timestamp format "yyyy-mm-dd hh24:mi:ss" which doesn't have the sub-second portion.
            if (s.indexOf(".") > 0) {//strip out the sub-seconds if the format is yyyy-mm-dd hh:mm:ss.f...
                // Cuts at the first '.', dropping fractional seconds that the to_date mask has no
                // field for. A value without '.' is passed unchanged.
                s = s.substring(0, s.indexOf("."));
                s = "to_date('" + s + "','yyyy-mm-dd hh24:mi:ss')";
            } else {//no change on the string if the format is yyyy-mm-dd hh:mm:ss
                s = "to_date('" + s + "','yyyy-mm-dd hh24:mi:ss')";
            }
            break;
        default:
            throw new QueryException("Data type not supported.",
                    3);
        }

        sb.append(s);

    }

    public void buildLimit(ISelectQuery selectQuery, StringBuffer sb, Map metadata) throws QueryException {
        // Oracle limits the rows with the rownum pseudo-column

        ILimit limit = selectQuery.getLimit();

        if (limit != null) {
            sb.append(ORACLE_SQL_QUERY_LIMITHEAD);
            limit.buildString(this, sb);
        }
    }

    public void buildSelectQuery(ISelectQuery selectQuery, StringBuffer sb, Map metadata) throws QueryException {

        // record the table name in the metadata

        IFrom from = selectQuery.getFrom();
        if (from != null) {
            // this gets the SelectQuery from table
            ITable table = from.getTable();
            // metadata must accept a put whenever the query has a from part. The table name is
            // stored under the key tableName.
            metadata.put("tableName", table.getName());
        }

        buildPredicate(selectQuery, sb);
        sb.append(" ");
        buildOrderBy(selectQuery, sb);
        if (selectQuery.getLimit() != null) {
            // The rownum limit is joined to the preceding predicate text with AND, so the where
            // part ends with AND rownum<=n.
            sb.append(" AND ");
            buildLimit(selectQuery, sb, metadata);
        }

        // push "select .. from table" in front of the where part
        // to form the complete query
        StringBuffer sd = new StringBuffer();
        buildSelect(selectQuery, sd);
        buildFrom(selectQuery, sd);
        // The WHERE part is built first, and the select and from text is then inserted at position
        // 0. sb should start empty, because anything already in it ends up after the from clause.
        sb.insert(0, sd.toString());

    }

    /**
     * Overridden this so it will bring back Time column with time only format.
     */
    public void buildAttribute(IAttribute attribute, StringBuffer sb) throws QueryException {
        // TIME attributes are wrapped so that only the time of day is returned. Every other type
        // uses the parent's rendering.
        if (attribute.getDataType() == Types.TIME)
            buildOracleTimeAttribute(attribute, sb);
        else
            super.buildAttribute(attribute, sb);
    }

    private void buildOracleTimeAttribute(IAttribute attribute, StringBuffer sb) throws QueryException {
        // Throws for any attribute that is not TIME. buildAttribute only calls this for TIME.
        if (attribute.getDataType() == Types.TIME) {
            //Use "to_date(to_char(t,'hh24:mi:ss'),'hh24:mi:ss')" format to return time only column.
            sb.append("to_date(to_char(");
            super.buildAttribute(attribute, sb);
            sb.append(",'hh24:mi:ss'),'hh24:mi:ss')");
        } else {
            throw new InvalidParameterException("Attribute, " + attribute + " must have a datatype of time." + " Specified datatype is: " + attribute.getDataType());
        }
    }
}
