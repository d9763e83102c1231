/*
 * Helpers for Java code generators that turn column and property metadata into source text. The
 * static helpers trim or escape string literal text and sort column or property arrays in place.
 * The instance methods map a java.sql.Types code either to a reference to a query constant or to a
 * prefix and suffix that convert a string expression into the matching Java value. Only constants
 * are held, so no call depends on an earlier one.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceProperty;
import com.ibm.websphere.query.base.Constants;

import java.sql.Types;
import java.util.Arrays;
import java.util.Comparator;
import java.util.StringTokenizer;

/**
 * Holds only constants, so each concrete generator gets these helpers without sharing any mutable
 * state.
 */
public abstract class AbstractGenerator implements IGenerator {

    private final static String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor  2001, 2002";

    /**
     * Both characters are used by escape: the backslash is the escape prefix and is also escaped
     * itself.
     */
    private static final char escapeChar = '\\';

    private static final char doubleQuoteChar = '"';

    /**
     * Fully qualified class name used as the prefix of every constant reference that
     * getQueryAttributeTypeString returns.
     */
    protected static final String QUERY_CONSTANTS_CLASS_NAME =
                                                                     Constants.class.getName();

    protected static String stripQuotes(String s) {
        // Requires at least two characters, so a lone quote is left as it is, while a pair of
        // quotes becomes the empty string; a null argument fails on length().
        if ((s.length() > 1 && s.startsWith("\"") && s.endsWith("\""))) {
            // strip off the quotes
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * Escapes backslashes and double quotes with a backslash.
     */
    protected static String escape(String aString) {
        String retString = aString;

        // Null and empty input are returned unchanged.
        if (retString != null && retString.length() > 0) {

            // escape backslash
            if (retString.indexOf(escapeChar) >= 0) {
                StringBuffer buf = new StringBuffer();
                // With returnDelims set to true, each backslash comes back as its own token, so a
                // run of backslashes is doubled one by one rather than merged.
                for (StringTokenizer st = new StringTokenizer(retString, escapeChar + "", true); st.hasMoreTokens();) {
                    String token = st.nextToken();
                    if (token.equals(escapeChar + "")) {
                        // Appends the escape character and then the token, which is also a
                        // backslash, so each one becomes two.
                        buf.append(escapeChar).append(token);
                    } else {
                        buf.append(token);
                    }

                }
                retString = buf.toString();
            }

            // escape doublequote
            if (retString.indexOf(doubleQuoteChar) >= 0) {
                StringBuffer buf = new StringBuffer();
                // Same tokenizing pass for double quotes: for example a\b"c has become a\\b"c
                // after the first pass and ends as a\\b\"c.
                for (StringTokenizer st = new StringTokenizer(retString, doubleQuoteChar + "", true); st.hasMoreTokens();) {
                    String token = st.nextToken();
                    if (token.equals(doubleQuoteChar + "")) {
                        buf.append(escapeChar).append(token);
                    } else {
                        buf.append(token);
                    }
                }
                retString = buf.toString();
            }
        }

        return retString;
    }

    /**
     * Orders the list so that blobs, clobs and long columns come first and the
     * remaining columns are sorted by name
     */
    protected static IResourceColumn[] orderForStatement(IResourceColumn[] columns) {
        
        // Sorts the caller's array in place and returns the same array. Arrays.sort on objects is
        // stable, so columns of the same large type, which compare as 0, keep their input order
        // instead of being sorted by name. Example: [VARCHAR b, CLOB x, BLOB y, VARCHAR a] becomes
        // [y, x, a, b].
        Arrays.sort(columns, new Comparator() {

            public int compare(Object o1, Object o2) {
                // Null entries compare greater, so they collect at the end.
                if (o1 == null) {
                    return 1;
                }
                if (o2 == null) {
                    return -1;
                }

                int typeLeft = ((IResourceColumn) o1).getSQLType();
                int typeRight = ((IResourceColumn) o2).getSQLType();

                // Names are read without the extra options, and only the final fallback compares
                // them.
                String nameLeft = ((IResourceColumn) o1).getName(false, false);
                String nameRight = ((IResourceColumn) o2).getName(false, false);

                // keep blobs, clobs and long columns at the front of the list
                if (typeLeft == Types.BLOB) {
                    if (typeRight == Types.BLOB) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (typeRight == Types.BLOB) {
                        return 1;
                    }
                }

                if (typeLeft == Types.CLOB) {
                    if (typeRight == Types.CLOB) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (typeRight == Types.CLOB) {
                        return 1;
                    }
                }

                if (typeLeft == Types.LONGVARCHAR) {
                    if (typeRight == Types.LONGVARCHAR) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (typeRight == Types.LONGVARCHAR) {
                        return 1;
                    }
                }

                if (typeLeft == Types.LONGVARBINARY) {
                    if (typeRight == Types.LONGVARBINARY) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (typeRight == Types.LONGVARBINARY) {
                        return 1;
                    }
                }

                // Plain String ordering, so it is case sensitive and uppercase names sort before
                // lowercase.
                return nameLeft.compareTo(nameRight);
            }

        });

        return columns;
    }

    /**
     * Sorts in place and returns the same array. Entries that are IResourceColumn come before
     * other properties. Columns go in ascending numeric length, and columns with a length come
     * before those without. Example lengths "10", "2", "" give "2", "10", "".
     */
    protected static IResourceProperty[] orderByDefaultColumnOrder(IResourceProperty[] aColumnArray) {

        Arrays.sort(aColumnArray, new Comparator() {

            public int compare(Object left, Object right) {

                if (left instanceof IResourceColumn) {
                    if (right instanceof IResourceColumn) {
                        String iLength = ((IResourceColumn) left).getLength();
                        String jLength = ((IResourceColumn) right).getLength();

                        try {
                            if (iLength != null && iLength.length() > 0) {
                                if (jLength != null && jLength.length() > 0) {
                                    // Lengths are parsed as integers, so "10" sorts after "2",
                                    // unlike a string comparison.
                                    return new Integer(iLength).compareTo(new Integer(jLength));
                                } else {
                                    return -1; // j shouldn't appear before i
                                }
                            } else if (jLength != null && jLength.length() > 0) {
                                return 1; // j should appear before i
                            }
                        } catch (NumberFormatException ne) {
                            WizardEnvironment.handleThrowable(ne);
                            return 0;
                        }
                    } else {
                        return -1;
                    }
                } else if (right instanceof IResourceColumn) {
                    return 1;
                }
                // Reached when neither entry is a column, or when both columns lack a length.
                return 0;
            }

        });

        return aColumnArray;
    }

    /**
     * Returns source text, not a value. For example, Types.VARCHAR gives the Constants class name
     * followed by ".DATATYPE_VARCHAR". ARRAY, DISTINCT, JAVA_OBJECT, OTHER, REF and STRUCT share
     * DATATYPE_OTHER, and any code not listed, such as DATALINK, falls to DATATYPE_UNKNOWN.
     */
    protected String getQueryAttributeTypeString(int aSqlType) {

        switch (aSqlType) {
            case (Types.ARRAY):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.BIGINT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_BIGINT";

            case (Types.BINARY):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_BINARY";

            case (Types.BIT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_BIT";

            case (Types.BLOB):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_BLOB";

            case (Types.CHAR):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_CHAR";

            case (Types.CLOB):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_CLOB";

            case (Types.DATE):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_DATE";

            case (Types.DECIMAL):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_DECIMAL";

            case (Types.DISTINCT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.DOUBLE):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_DOUBLE";

            case (Types.FLOAT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_FLOAT";

            case (Types.INTEGER):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_INTEGER";

            case (Types.JAVA_OBJECT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.LONGVARBINARY):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_LONGVARBINARY";

            case (Types.LONGVARCHAR):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_LONGVARCHAR";

            case (Types.NULL):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_NULL";

            case (Types.NUMERIC):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_NUMERIC";

            case (Types.OTHER):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.REAL):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_REAL";

            case (Types.REF):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.SMALLINT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_SMALLINT";

            case (Types.STRUCT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_OTHER";

            case (Types.TIME):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_TIME";

            case (Types.TIMESTAMP):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_TIMESTAMP";

            case (Types.TINYINT):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_TINYINT";

            case (Types.VARBINARY):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_VARBINARY";

            case (Types.VARCHAR):
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_VARCHAR";

            default:
                return QUERY_CONSTANTS_CLASS_NAME + ".DATATYPE_UNKNOWN";

        }
    }

    /**
     * Opening half of a conversion wrapper: generated code is this prefix, then a string
     * expression, then the suffix from getConvertFromStringRHS for the same type. For example,
     * INTEGER with expression s gives new Integer(s). SMALLINT also maps to Integer and FLOAT to
     * Double. Types with an empty prefix use the string as it is or take only a suffix.
     */
    protected String getConvertFromStringLHS(int aSqlType) {
        switch (aSqlType) {
            case (Types.ARRAY):
                return "";
            case (Types.BIGINT):
                return "new Long(";
            case (Types.BINARY):
                return "";
            case (Types.BIT):
                return "new Boolean(";
            case (Types.BLOB):
                return "";
            case (Types.CHAR):
                return "";
            case (Types.CLOB):
                return "";
            case (Types.DATALINK):
                return "";
            case (Types.DATE):
                return "java.sql.Date.valueOf(";
            case (Types.DECIMAL):
                return "new BigDecimal(";
            case (Types.DISTINCT):
                return "";
            case (Types.DOUBLE):
                return "new Double(";
            case (Types.FLOAT):
                return "new Double(";
            case (Types.INTEGER):
                return "new Integer(";
            case (Types.JAVA_OBJECT):
                return "";
            case (Types.LONGVARBINARY):
                return "";
            case (Types.LONGVARCHAR):
                return "";
            case (Types.NULL):
                return "";
            case (Types.NUMERIC):
                return "new BigDecimal(";
            case (Types.OTHER):
                return "";
            case (Types.REAL):
                return "new Float(";
            case (Types.REF):
                return "";
            case (Types.SMALLINT):
                return "new Integer(";
            case (Types.STRUCT):
                return "";
            case (Types.TIME):
                return "java.sql.Time.valueOf(";
            case (Types.TIMESTAMP):
                return "java.sql.Timestamp.valueOf(";
            case (Types.TINYINT):
                return "new Byte(";
            case (Types.VARBINARY):
                return "";
            case (Types.VARCHAR):
                return "";
        }
        return "";
    }

    /**
     * Closing half that pairs with getConvertFromStringLHS. Numeric and date types close the
     * constructor or valueOf call with ")". BINARY, VARBINARY, LONGVARBINARY and BLOB instead add
     * ".getBytes()" to the string with no prefix, so s becomes s.getBytes().
     */
    protected String getConvertFromStringRHS(int aSqlType) {
        switch (aSqlType) {
            case (Types.ARRAY):
                return "";
            case (Types.BIGINT):
                return ")";
            case (Types.BINARY):
                return ".getBytes()";
            case (Types.BIT):
                return ")";
            case (Types.BLOB):
                return ".getBytes()";
            case (Types.CHAR):
                return "";
            case (Types.CLOB):
                return "";
            case (Types.DATALINK):
                return "";
            case (Types.DATE):
                return ")";
            case (Types.DECIMAL):
                return ")";
            case (Types.DISTINCT):
                return "";
            case (Types.DOUBLE):
                return ")";
            case (Types.FLOAT):
                return ")";
            case (Types.INTEGER):
                return ")";
            case (Types.JAVA_OBJECT):
                return "";
            case (Types.LONGVARBINARY):
                return ".getBytes()";
            case (Types.LONGVARCHAR):
                return "";
            case (Types.NULL):
                return "";
            case (Types.NUMERIC):
                return ")";
            case (Types.OTHER):
                return "";
            case (Types.REAL):
                return ")";
            case (Types.REF):
                return "";
            case (Types.SMALLINT):
                return ")";
            case (Types.STRUCT):
                return "";
            case (Types.TIME):
                return ")";
            case (Types.TIMESTAMP):
                return ")";
            case (Types.TINYINT):
                return ")";
            case (Types.VARBINARY):
                return ".getBytes()";
            case (Types.VARCHAR):
                return "";
        }
        return "";
    }

    /**
     * Counts only BLOB and CLOB as LOBs. LONGVARCHAR and LONGVARBINARY are not included here,
     * although orderForStatement puts them in its leading group.
     */
    protected boolean isLOB(IResourceColumn aColumn) {
        return (aColumn.getSQLType() == Types.BLOB || aColumn.getSQLType() == Types.CLOB);
    }

}
