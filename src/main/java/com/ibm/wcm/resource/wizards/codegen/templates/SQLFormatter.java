/*
 * Produces Java source snippets and SQL DDL text for resource columns, building on the vendor type
 * tables inherited from DDLFormatStrings. One method writes code that binds a bean property to a
 * statement parameter, and another writes code that reads a result set column back into a
 * property. A third writes the column's SQL type with length, scale and NOT NULL for the
 * configured database vendor. Generated snippets refer to the resource as res and to the result
 * set as result, and separate their lines with the platform line separator. The last line of a
 * snippet carries no trailing separator, so the caller must add it.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.utils.DDLFormatStrings;

import java.sql.Types;
import java.text.MessageFormat;

public class SQLFormatter extends DDLFormatStrings
{
  private static final String copyright = 
    "Licensed Materials - Property of Example Corp\n\n" +
    "0000-X00\n\n" +
    "\u00A9 Copyright Example Corp.  2001, 2002";

  /**
   * Only its first two letters choose the vendor type table. When no id is given, it stays DB2.
   */
  protected String vendorId = "DB2";
  protected String newLine;

  public SQLFormatter()
  {
    newLine = System.getProperties().getProperty("line.separator");
  }
    
  public SQLFormatter(String vendorId)
  {
    newLine = System.getProperties().getProperty("line.separator");
    // A null id keeps the DB2 default.
    if (vendorId != null)
      this.vendorId = vendorId;
  }

  // ---------------------------------------------------------
  //  Formats the SQL statement setter method for a
  //  column
  // ---------------------------------------------------------
  protected String formatSQLStatementSetter(IResourceColumn col, 
      String sIndex, String statementName, String sIndent)
  {
    String s = "";
    String pName = col.getPropertyName();

    // CLOB and LONGVARCHAR values are bound through a character stream over a StringReader, and
    // BLOB values through a ByteArrayInputStream over the bytes. Every other type is bound with
    // setObject and its java.sql.Types constant. Each branch binds setNull with the same type
    // constant when the getter returns null. The generated code needs StringReader or
    // ByteArrayInputStream in scope where it is pasted.
    switch(col.getSQLType())
    {
      case Types.CLOB:
      case Types.LONGVARCHAR:
	s = sIndent + "String " + pName + "Temp = res." + col.getGetterName() + "();" + newLine;
	s += sIndent + "if (" + pName + "Temp != null)" + newLine;
	s += sIndent + "\t" + statementName + ".setCharacterStream(" + sIndex + ", new StringReader(" + pName + "Temp), " + pName + "Temp.length());" + newLine;
	s += sIndent + "else" + newLine;
	s += sIndent + "\t" + statementName + ".setNull(" + sIndex + ", java.sql.Types." + col.getSQLTypeString() + ");";
	break;
      case Types.BLOB:
	s = sIndent + "byte[] " + pName + "Temp = res." + col.getGetterName() + "();" + newLine;
	s += sIndent + "if (" + pName + "Temp != null)" + newLine;
	s += sIndent + "\t" + statementName + ".setBinaryStream(" + sIndex + ", new ByteArrayInputStream(" + pName + "Temp), " + pName + "Temp.length);" + newLine;
	s += sIndent + "else" + newLine;
	s += sIndent + "\t" + statementName + ".setNull(" + sIndex + ", java.sql.Types." + col.getSQLTypeString() + ");";
	break;
      default:
	// The generated default branch calls the resource getter twice: once for the null test and
	// once for the value.
	s = sIndent + "if (res." + col.getGetterName() + "() != null)" + newLine;
	s += sIndent + "\t" + statementName + ".setObject(" + sIndex + ", res." + col.getGetterName() + "(), java.sql.Types." + col.getSQLTypeString() + ");" + newLine;
	s += sIndent + "else" + newLine;
	s += sIndent + "\t" + statementName + ".setNull(" + sIndex + ", java.sql.Types." + col.getSQLTypeString() + ");";
	break;
    }

    return s;
  }

  protected String formatSQLResultSetGetter(
      IResourceColumn col, String sIndex, String sAssign, String sSuffix, String sIndent )
  {
    // Delegates with the column's property name, SQL type and Java type string, so both overloads
    // produce the same text.
    return formatSQLResultSetGetter(col.getPropertyName(), col.getSQLType(), col.getJavaTypeString(), 
	sIndex, sAssign, sSuffix, sIndent);
  }

  // ---------------------------------------------------------
  //  Formats the SQL resultset getter method for a
  //  column
  // ---------------------------------------------------------
  protected String formatSQLResultSetGetter(
      String propertyName, int sqlType, String jtype, String sIndex, String sAssign, String sSuffix, String sIndent )
  {
    String s = "";

    // sAssign is written before the read expression and sSuffix after it. For example, sAssign "x
    // = " with index "2" for a BINARY column gives "x = result.getBytes(2);".
    switch(sqlType)
    {
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
	s = sIndent + sAssign + "result.getBytes(" + sIndex + ")" + sSuffix + ";";
	break;
      case Types.BLOB:
	// The BLOB is copied in 4096-byte chunks into a byte array before assignment. If the Blob is
	// null, no assignment is generated and the target keeps its prior value.
	s = sIndent + "java.sql.Blob " + propertyName + "Value = result.getBlob(" + sIndex + ");" + newLine;
	s += sIndent + "if (" + propertyName + "Value != null) {" + newLine;
	s += sIndent + "\t" + "InputStream blobStream = " + propertyName + "Value.getBinaryStream();" + newLine;
	s += sIndent + "\t" + "ByteArrayOutputStream outputStream = new ByteArrayOutputStream();" + newLine;
	s += sIndent + "\t" + "byte[] buffer = new byte[4096];" + newLine;
	s += sIndent + "\t" + "for( int i=0; (i=blobStream.read(buffer))>=0; )" + newLine;
	s += sIndent + "\t" + "\t" + "outputStream.write(buffer, 0, i);" + newLine;
	s += sIndent + "\t" + "outputStream.flush();" + newLine;
	s += sIndent + "\t" + "outputStream.close();" + newLine;
	s += sIndent + "\t" + sAssign + "outputStream.toByteArray()" + sSuffix + ";" + newLine;
	s += sIndent + "}";
	break;
      case Types.CLOB:
	// The CLOB is read the same way as a BLOB, but as characters into a CharArrayWriter, and the
	// result is assigned as a String.
	s = sIndent + "java.sql.Clob " + propertyName + "Value = result.getClob(" + sIndex + ");" + newLine;
	s += sIndent + "if (" + propertyName + "Value != null) {" + newLine;
	s += sIndent + "\t" + "Reader clobReader = " + propertyName + "Value.getCharacterStream();" + newLine;
	s += sIndent + "\t" + "CharArrayWriter writer = new CharArrayWriter();" + newLine;
	s += sIndent + "\t" + "char[] buffer = new char[4096];" + newLine;
	s += sIndent + "\t" + "for( int i=0; (i=clobReader.read(buffer))>=0; )" + newLine;
	s += sIndent + "\t" + "\t" + "writer.write(buffer, 0, i);" + newLine;
	s += sIndent + "\t" + "writer.flush();" + newLine;
	s += sIndent + "\t" + "writer.close();" + newLine;
	s += sIndent + "\t" + sAssign + "writer.toString()" + sSuffix + ";" + newLine;
	s += sIndent + "}";
	break;
      case Types.REF:
	// A REF column is stored as the name of its base SQL type, not as the referenced value.
	s = sIndent + sAssign + "result.getRef(" + sIndex + ").getBaseTypeName()" + sSuffix + ";";
	break;
      case Types.ARRAY:
	// The array is cast to the column's Java type string, so that string must name an array type.
	s = sIndent + sAssign + "(" + jtype + ") result.getArray(" + sIndex + ").getArray()" + sSuffix + ";";
	break;
      // Map small integers to Integer
      case Types.SMALLINT:
	// SMALLINT is read with getInt and boxed as Integer, not Short. This branch adds the same
	// wasNull step as the default branch.
	s = sIndent + sAssign + "new Integer(result."+formatGetX( sqlType ) + "(" + sIndex + "))" + sSuffix + ";";
	s += newLine + sIndent + "if (result.wasNull())" + newLine;
	s += sIndent + "\t" + sAssign + "null" + sSuffix + ";";
	break;
      default:
	// Traced for INTEGER with jtype "Integer" and index "1": formatGetXAsObject gives "new
	// Integer(result.getInt(1))". Because getInt returns 0 for SQL NULL, the wasNull check that
	// follows replaces it with null.
	s = sIndent + sAssign + formatGetXAsObject( sqlType, jtype, sIndex, "result" ) + sSuffix + ";";
	if  (isPrimitiveTypeGetter(sqlType))
	{
	  // allow for NULL to be stored instead of 0 for integers etc.
	  s += newLine + sIndent + "if (result.wasNull())" + newLine;
	  s += sIndent + "\t" + sAssign + "null" + sSuffix + ";";
	}
	break;
    }

    return s;
  }

  /**
   * Only the types whose getters return primitives are wrapped in a constructor of jclass. All
   * other getters already return objects and are emitted bare.
   */
  private String formatGetXAsObject(int sqlType, String jclass, String sIndex, String resultName)
  {
    return (isPrimitiveTypeGetter(sqlType) ? ("new " + jclass + "(") : "")
      + resultName
      + "."
      + formatGetX( sqlType )
      + "("
      + sIndex
      + ")"
      + (isPrimitiveTypeGetter(sqlType) ? ")" : "");
  }

  /**
   * Maps a java.sql.Types value to the ResultSet getter name, and any type not listed falls back
   * to getObject. SMALLINT maps to getInt, not getShort.
   */
  private String formatGetX(int sqlType)
  {
	switch(sqlType){
	   case Types.CHAR:
	   case Types.VARCHAR:
	   case Types.LONGVARCHAR:
		   return "getString";
	   case Types.BINARY:
	   case Types.VARBINARY:
	   case Types.LONGVARBINARY:
		   return "getBytes";
	   case Types.BIT:
		   return "getBoolean";
	   case Types.TINYINT:
		   return "getByte";
	   case Types.SMALLINT:
		   return "getInt";
	   case Types.BIGINT:
		   return "getLong";
	   case Types.INTEGER:
		   return "getInt";
	   case Types.REAL:
		   return "getFloat";
	   case Types.FLOAT:
	   case Types.DOUBLE:
		   return "getDouble";
	   case Types.DATE:
		   return "getDate";
	   case Types.TIME:
		   return "getTime";
	   case Types.TIMESTAMP:
		   return "getTimestamp";
	   case Types.OTHER:
		   return "getObject";
	   case Types.DISTINCT:
		   return "getObject";
	   case Types.STRUCT:
		   return "getObject";
	   case Types.REF:
		   return "getString";
	   case Types.ARRAY:
		   return "getArray";
	   case Types.DECIMAL:
	   case Types.NUMERIC:
		   return "getBigDecimal";
	   case Types.CLOB:
		   return "getString";
	   case Types.BLOB:
		   return "getBytes";
	};
    return "getObject";
  }

  private boolean isPrimitiveTypeGetter( int sqlType )
  {
    // These eight types have ResultSet getters that return primitives, which need boxing and a
    // wasNull check.
    return sqlType == Types.BIGINT ||
           sqlType == Types.BIT ||
	   sqlType == Types.TINYINT ||
	   sqlType == Types.DOUBLE ||
	   sqlType == Types.FLOAT ||
	   sqlType == Types.INTEGER ||
	   sqlType == Types.REAL ||
	   sqlType == Types.SMALLINT;
  }

  // ---------------------------------------------------------
  //  Formats the DDL type string for a
  //  column
  // ---------------------------------------------------------
  protected String formatDDLTypeString(IResourceColumn col, boolean bNotNullable)
  {
    String sql_type = null;

    int type = col.getSQLType();
    // The length test guards substring(0,2). For example, "Oracle" starts with "Or", which matches
    // "OR" ignoring case, so the Oracle table is used. An id shorter than two characters, or one
    // with an unknown prefix, uses the generic JAVA_TO_SQL_TABLE.
    if ( vendorId.length() > 1 ) {
       if(vendorId.substring(0,2).equalsIgnoreCase("OR"))
	    sql_type = (String) JAVA_TO_ORACLE_TABLE.get(new Integer(type));
       else if(vendorId.substring(0,2).equalsIgnoreCase("SY"))
	    sql_type = (String) JAVA_TO_SYBASE_TABLE.get(new Integer(type));
       else if(vendorId.substring(0,2).equalsIgnoreCase("MS"))
	    sql_type = (String) JAVA_TO_SQLSERVER_TABLE.get(new Integer(type));
       else if(vendorId.substring(0,2).equalsIgnoreCase("IN"))
	    sql_type = (String) JAVA_TO_INFORMIX_TABLE.get(new Integer(type));
       else if(vendorId.substring(0,2).equalsIgnoreCase("DB"))
	    sql_type = (String) JAVA_TO_DB2_TABLE.get(new Integer(type));
       else if(vendorId.substring(0,2).equalsIgnoreCase("CL"))
	    sql_type = (String) JAVA_TO_CLOUDSCAPE_TABLE.get(new Integer(type));
       else
           sql_type = (String) JAVA_TO_SQL_TABLE.get(new Integer(type));
    }
    else
        sql_type = (String) JAVA_TO_SQL_TABLE.get( new Integer( type ) );

    // A type with no mapping in the chosen table yields a visible placeholder in the DDL instead
    // of null.
    if( sql_type == null )
      sql_type = "<UNKNOWN TYPE>";

    // set the length in the SQL text
    String length = col.getLength();
    // The length comes from the column's length if set and non-blank, otherwise from its
    // precision, otherwise from a default chosen by type.
    if ( col.hasLength() &&
      length != null &&
      length.trim().length() != 0 )
    {
      // do nothing, use the specified attribute
    }
    else
    {
      length = col.getPrecision();

      if ( col.hasPrecision() &&
        length != null &&
        length.trim().length() != 0 )
      {
        // do nothing, use the specified attribute
      }
      else
      {
        // need to supply a precision
        if ( vendorId.startsWith( "OR" ) &&
          ( ( type == Types.BINARY ) || ( type == Types.VARBINARY ) ) )
        {
          length = "100";
        }
        else if ( ( type == Types.BLOB || type == Types.CLOB )
          || ( type == Types.BINARY || type == Types.VARBINARY || type == Types.LONGVARBINARY) )
        {
          length = "100M";
        }
        else if ( type == Types.CHAR || type == Types.VARCHAR )
        {
          length = "254";
        }
        else if ( type == Types.DECIMAL || type == Types.NUMERIC )
        {
          length = "5";
        }
        else
        {
          length = "32";
        }
      }
    }

    // set the scale in the SQL text
    String scale = col.getScale();
    // A missing or blank scale defaults to 2.
    if ( col.hasScale() &&
      scale != null &&
      scale.trim().length() != 0 )
    {
      // do nothing, use the specified attribute
    }
    else
    {
      // need to supply a scale
        scale = new Integer(2).toString();
    }

    String result = sql_type;

    // substitute length and scale into the type pattern
    result = MessageFormat.format(sql_type, new String[] { length, scale });

    // insert the not-null attribute
    if ( (col.getSQLType() != Types.BIT) &&
      ( ( ! col.isNullable() ) || ( bNotNullable ) ) )
    {
      	 result = result + " NOT NULL";
    }

    return result;
  }

}
