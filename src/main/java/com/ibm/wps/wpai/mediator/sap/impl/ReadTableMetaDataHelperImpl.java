/*
 * Reads the column definitions of an SAP table by running the RFC_READ_TABLE function module
 * against the dictionary table DD03L, and offers builders that attach where-clause conditions to
 * the resulting metadata. getReadTableMetaData asks for eight DD03L columns of the rows whose
 * TABNAME matches, then getFieldInfo splits each returned pipe-delimited row into one
 * SimpleFieldMetaData, reading the columns in the order they were requested. A caller then calls
 * createEmptyWhereClause on that metadata. After that, the add...Conjunct methods each append a
 * one-condition conjunct to the clause. Alternatively, createDisjunctiveConjunct returns a
 * conjunct that the add...Disjunct methods fill with several conditions. Every add method looks
 * the field up by name in the table's fields map and throws MediatorException when it is absent.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.NotNullCondition;
import com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPEDataTypeMap;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The singleton helper for reading SAP meta data via RFC_READ_TABLE.
 */
public class ReadTableMetaDataHelperImpl implements ReadTableMetaDataHelper {
	/**
	 * Name of the function module passed to SAPUtil.createFunction; it returns rows of whichever
	 * table is named in QUERY_TABLE.
	 */
	private static String RFC_READ_TABLE = "RFC_READ_TABLE";
	/**
	 * The query targets this dictionary table, not the table being described; tableName only
	 * appears in the OPTIONS filter.
	 */
	private static String TABLE_FIELDS = "DD03L";
	/**
	 * Used both as the first requested column and as the name of the column field in each FIELDS
	 * row.
	 */
	private static String FIELD_NAME = "FIELDNAME";

	/**
	 * Factory for every metadata and condition object created here; getFieldInfo reads the same
	 * static SapFactory.eINSTANCE directly.
	 */
	private SapFactory sapfac = SapFactory.eINSTANCE;

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static ReadTableMetaDataHelperImpl instance =
		new ReadTableMetaDataHelperImpl();

	/**
	 * The single constructor.
	 */
	private ReadTableMetaDataHelperImpl() {
	}

	/**
	 * Returns the singleton.
	 *
	 * @return The singleton.
	 */
	public static ReadTableMetaDataHelper getInstance() {
		return instance;
	}

	/**
	 * Builds the metadata with one RFC round trip; the returned object holds only the struct
	 * metadata and has no where clause until createEmptyWhereClause is called.
	 */
	public SAPReadTableMetaData getReadTableMetaData(
		SAPConn conn,
		String tableName)
		throws MediatorException {
		StructMetaData structmd = sapfac.createStructMetaData();

		SAPReadTableMetaData rtmd = sapfac.createSAPReadTableMetaData();

		// Both names take the requested table name unmodified; the quote-escaped form is used only
		// inside the query option.
		structmd.setTabName(tableName);
		structmd.setExternalName(tableName);

		try {
			JCO.Function readTabFunction =
				SAPUtil.createFunction(conn, RFC_READ_TABLE);

			JCO.ParameterList imports = readTabFunction.getImportParameterList();

			// JCo setValue takes the value first and the parameter name second.
			imports.setValue(TABLE_FIELDS, "QUERY_TABLE");
			// Each returned row arrives as one WA string with its columns separated by this
			// character, which getFieldInfo tokenizes on.
			imports.setValue("|", "DELIMITER");

			JCO.ParameterList tables = readTabFunction.getTableParameterList();

			JCO.Table options = tables.getTable("OPTIONS");

			JCO.Table fields = tables.getTable("FIELDS");

			// A single OPTIONS row carries the selection; for tableName MARA the text is TABNAME =
			// 'MARA', and for O'B it is TABNAME = 'O''B'.
			options.appendRow();
			options.setValue(
				"TABNAME = '" + escapeLiteral(tableName) + "'",
				"TEXT");

			// Columns of DD03L to read; getFieldInfo parses them in this order.
			fields.appendRows(8);
			// Each row is selected with setRow before its value is set, because setValue writes to
			// the current row.
			fields.setRow(0);
			fields.setValue(FIELD_NAME, FIELD_NAME);
			fields.setRow(1);
			fields.setValue("KEYFLAG", FIELD_NAME);
			fields.setRow(2);
			fields.setValue("MANDATORY", FIELD_NAME);
			fields.setRow(3);
			fields.setValue("CHECKTABLE", FIELD_NAME);
			fields.setRow(4);
			fields.setValue("INTTYPE", FIELD_NAME);
			fields.setRow(5);
			fields.setValue("NOTNULL", FIELD_NAME);
			fields.setRow(6);
			fields.setValue("INTLEN", FIELD_NAME);
			fields.setRow(7);
			fields.setValue("DECIMALS", FIELD_NAME);

			JCO.Client client = conn.getClient();

			// Runs the call synchronously; a JCO.Exception or any subclass raised here or while
			// building the function is turned into a MediatorException below.
			client.execute(readTabFunction);

			JCO.ParameterList optables = readTabFunction.getTableParameterList();

			// When no DD03L row matches, DATA has zero rows and the struct is returned with an
			// empty field list rather than an error.
			getFieldInfo(optables.getTable("DATA"), structmd);
		} catch (JCO.Exception e) {
			// Only JCO.Exception is translated; exceptions thrown by the parsing in getFieldInfo
			// propagate to the caller unchanged.
			throw new MediatorException(
				"Failed to read meta data for table: " + tableName);
		}

		rtmd.setStructMetaData(structmd);

		return rtmd;
	}

	/**
	 * Doubles single quotes so the value stays inside a quoted literal.
	 */
	private static String escapeLiteral(String value) {
		// A null name is returned as null, which the string concatenation in the caller turns into
		// the text null.
		if (value == null)
			return null;

		StringBuffer sb = new StringBuffer();
		// Every quote is copied and then written once more, so O'B becomes O''B and the SAP
		// literal still ends at its closing quote.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			sb.append(c);
			if (c == '\'')
				sb.append('\'');
		}
		return sb.toString();
	}

	/**
	 * Replaces any existing where clause on the metadata with a new empty one and returns it. The
	 * add methods reach the field map through the clause's getTable, so they expect a clause
	 * attached to its metadata as it is here.
	 */
	public WhereClause createEmptyWhereClause(SAPReadTableMetaData rtmd)
		throws MediatorException {
		// Metadata without a struct is rejected because the condition builders need its field map.
		if (rtmd == null || rtmd.getStructMetaData() == null)
			throw new MediatorException("Table not specified.");

		WhereClause wc = sapfac.createWhereClause();

		rtmd.setWhereClause(wc);

		return wc;
	}

	/**
	 * Wraps one condition in its own non-negated conjunct and appends that conjunct at the end of
	 * the clause, so conjuncts keep the order of the calls.
	 */
	public void addSimpleConjunct(
		WhereClause clause,
		String fieldName,
		String paramAttrName,
		SQLOp operator,
		String defaultValue)
		throws MediatorException {
		// The cast requires the entry stored under this name to be a SimpleFieldMetaData; any
		// other field type raises ClassCastException here.
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) clause
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		// An unknown name fails here before anything is created, leaving the clause unchanged.
		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		SimpleCondition sc =
			createSimpleCondition(sfmd, paramAttrName, operator, defaultValue);

		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(false);

		cj.getDisjunctiveConditions().add(sc);

		clause.getConjuncts().add(cj);
	}

	/**
	 * The between flag and both defaults, null included, are stored on the interval condition
	 * exactly as given.
	 */
	public void addIntervalConjunct(
		WhereClause clause,
		String fieldName,
		String paramAttrName,
		boolean between,
		String defaultLow,
		String defaultHigh)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) clause
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		IntervalCondition ic =
			createIntervalCondition(
				sfmd,
				paramAttrName,
				between,
				defaultLow,
				defaultHigh);

		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(false);

		cj.getDisjunctiveConditions().add(ic);

		clause.getConjuncts().add(cj);
	}

	/**
	 * The like flag, the default value and the escape default are stored unchanged on the
	 * condition.
	 */
	public void addStringCompareConjunct(
		WhereClause clause,
		String fieldName,
		String paramAttrName,
		boolean like,
		String defaultValue,
		String defaultEscapeValue)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) clause
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		StringCompareCondition scc =
			createStringCompareCondition(
				sfmd,
				paramAttrName,
				like,
				defaultValue,
				defaultEscapeValue);

		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(false);

		cj.getDisjunctiveConditions().add(scc);

		clause.getConjuncts().add(cj);
	}

	/**
	 * No default values are taken; the list condition carries only the field, the parameter name
	 * and the in flag.
	 */
	public void addListConjunct(
		WhereClause clause,
		String fieldName,
		String paramAttrName,
		boolean in)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) clause
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		ListCondition lc = createListCondition(sfmd, paramAttrName, in);

		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(false);

		cj.getDisjunctiveConditions().add(lc);

		clause.getConjuncts().add(cj);
	}

	/**
	 * Unlike the other conditions, this one takes no parameter name; createNotNullCondition uses
	 * the field's external name instead.
	 */
	public void addNotNullConjunct(
		WhereClause clause,
		String fieldName,
		boolean notNull)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) clause
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		NotNullCondition nnc = createNotNullCondition(sfmd, notNull);

		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(false);

		cj.getDisjunctiveConditions().add(nnc);

		clause.getConjuncts().add(cj);
	}

	/**
	 * Returns an empty conjunct that is already appended to the clause; the add...Disjunct methods
	 * then fill its condition list. No field is checked, so if nothing is added the empty conjunct
	 * stays in the clause.
	 */
	public Conjunct createDisjunctiveConjunct(
		WhereClause clause,
		boolean negated)
		throws MediatorException {
		Conjunct cj = sapfac.createConjunct();

		cj.setNegated(negated);

		clause.getConjuncts().add(cj);

		return cj;
	}

	public void addSimpleDisjunct(
		Conjunct conjunct,
		String fieldName,
		String paramAttrName,
		SQLOp operator,
		String defaultValue)
		throws MediatorException {
		// Reaches the field map through the conjunct's containing clause, so the conjunct must
		// belong to a clause whose table has struct metadata.
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) conjunct
				.getContainingClause()
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		SimpleCondition sc =
			createSimpleCondition(sfmd, paramAttrName, operator, defaultValue);

		// The condition joins those already in this conjunct instead of starting a new conjunct in
		// the clause.
		conjunct.getDisjunctiveConditions().add(sc);
	}

	public void addIntervalDisjunct(
		Conjunct conjunct,
		String fieldName,
		String paramAttrName,
		boolean between,
		String defaultLow,
		String defaultHigh)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) conjunct
				.getContainingClause()
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		IntervalCondition ic =
			createIntervalCondition(
				sfmd,
				paramAttrName,
				between,
				defaultLow,
				defaultHigh);

		conjunct.getDisjunctiveConditions().add(ic);
	}

	public void addStringCompareDisjunct(
		Conjunct conjunct,
		String fieldName,
		String paramAttrName,
		boolean like,
		String defaultValue,
		String defaultEscapeValue)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) conjunct
				.getContainingClause()
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		StringCompareCondition scc =
			createStringCompareCondition(
				sfmd,
				paramAttrName,
				like,
				defaultValue,
				defaultEscapeValue);

		conjunct.getDisjunctiveConditions().add(scc);
	}

	public void addListDisjunct(
		Conjunct conjunct,
		String fieldName,
		String paramAttrName,
		boolean in)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) conjunct
				.getContainingClause()
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);

		ListCondition lc = createListCondition(sfmd, paramAttrName, in);

		conjunct.getDisjunctiveConditions().add(lc);
	}

	public void addNotNullDisjunct(
		Conjunct conjunct,
		String fieldName,
		boolean notNull)
		throws MediatorException {
		SimpleFieldMetaData sfmd =
			(SimpleFieldMetaData) conjunct
				.getContainingClause()
				.getTable()
				.getStructMetaData()
				.getFieldsMap()
				.get(fieldName);

		if (sfmd == null)
			throw new MediatorException("No such field: " + fieldName);


		NotNullCondition nnc = createNotNullCondition(sfmd, notNull);

		conjunct.getDisjunctiveConditions().add(nnc);
	}

	/**
	 * Plain factory method with no field check; the field and the strings are stored as given.
	 */
	public SimpleCondition createSimpleCondition(
		SimpleFieldMetaData sfmd,
		String paramAttrName,
		SQLOp operator,
		String defaultValue) {
		SimpleCondition sc = sapfac.createSimpleCondition();

		sc.setSimpleFieldMetaData(sfmd);
		sc.setParamAttrName(paramAttrName);
		sc.setOperator(operator);
		sc.setDefaultValue(defaultValue);

		return sc;
	}

	public IntervalCondition createIntervalCondition(
		SimpleFieldMetaData sfmd,
		String paramAttrName,
		boolean between,
		String defaultLow,
		String defaultHigh) {
		IntervalCondition ic = sapfac.createIntervalCondition();

		ic.setSimpleFieldMetaData(sfmd);
		ic.setParamAttrName(paramAttrName);
		ic.setBetween(between);
		ic.setDefaultLow(defaultLow);
		ic.setDefaultHigh(defaultHigh);

		return ic;
	}

	public StringCompareCondition createStringCompareCondition(
		SimpleFieldMetaData sfmd,
		String paramAttrName,
		boolean like,
		String defaultValue,
		String defaultEscapeValue) {
		StringCompareCondition scc = sapfac.createStringCompareCondition();

		scc.setSimpleFieldMetaData(sfmd);
		scc.setParamAttrName(paramAttrName);
		scc.setLike(like);
		scc.setDefaultValue(defaultValue);
		scc.setDefaultEscapeValue(defaultEscapeValue);

		return scc;
	}

	public ListCondition createListCondition(
		SimpleFieldMetaData sfmd,
		String paramAttrName,
		boolean in) {
		ListCondition lc = sapfac.createListCondition();

		lc.setSimpleFieldMetaData(sfmd);
		lc.setParamAttrName(paramAttrName);
		lc.setIn(in);

		return lc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper#createNotNullCondition(com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData, boolean)
	 */
	public NotNullCondition createNotNullCondition(
		SimpleFieldMetaData sfmd,
		boolean notNull) {
		NotNullCondition nnc = sapfac.createNotNullCondition();

		nnc.setSimpleFieldMetaData(sfmd);
		// The field must be non-null here, unlike in the other create methods, because its
		// external name is read to become the parameter name.
		nnc.setParamAttrName(sfmd.getExternalName());
		nnc.setNotNull(notNull);

		return nnc;
	}

	/**
	 * Each WA string must hold the eight requested columns in request order. For example,
	 * MANDT|X|X|T000|C|X|000003|000000 gives the field MANDT, key and required true, check table
	 * T000, the JCo type mapped from C, not-null true, length 3 and decimals 0.
	 */
	private void getFieldInfo(JCO.Table table, StructMetaData structmd) {
		List fields = structmd.getFields();

		for (int i = 0; i < table.getNumRows(); i++) {
			table.setRow(i);

			// Each token is trimmed below so that padding inside the delimited row does not reach
			// the metadata.
			String info = table.getString("WA");

			StringTokenizer st = new StringTokenizer(info, "|");

			SimpleFieldMetaData sfmd =
				SapFactory.eINSTANCE.createSimpleFieldMetaData();

			sfmd.setFieldName(st.nextToken().trim());
			sfmd.setExternalName(sfmd.getFieldName());
			// A flag counts as true only when the trimmed column is exactly X; a blank or any
			// other value gives false.
			sfmd.setKey(st.nextToken().trim().equals("X"));
			sfmd.setRequired(st.nextToken().trim().equals("X"));
			sfmd.setCheckTable(st.nextToken().trim());
			// The DD03L internal type code is translated to a JCo type by SAPEDataTypeMap.
			sfmd.setSAPType(SAPEDataTypeMap.getJCOType(st.nextToken().trim()));
			sfmd.setNotNullEnforced(st.nextToken().trim().equals("X"));
			// INTLEN and DECIMALS must parse as integers, so 000003 becomes 3; a non-numeric value
			// throws NumberFormatException out of getReadTableMetaData.
			sfmd.setFieldLength(Integer.parseInt(st.nextToken().trim()));
			sfmd.setDecimals(Integer.parseInt(st.nextToken().trim()));
			// Every parsed field starts active and not marked as a help value.
			sfmd.setActive(true);
			sfmd.setHelpValue(false);

			// Fields are appended in the order of the DATA rows returned by the call.
			fields.add(sfmd);
		}
	}

	/**
	 * Command-line entry point whose arguments are a connection properties file, a table name and
	 * an output path; the table's metadata is saved to that path as XMI.
	 */
	public static void main(String[] args) throws Exception {
		String propsFile = args[0];
		String tableName = args[1];
		String opFile = args[2];

		SAPConn conn = SAPUtil.getConnection(propsFile);

		try {
			SAPReadTableMetaData rtmd = instance.getReadTableMetaData(conn, tableName);

			Resource res = new XMIResourceImpl(URI.createFileURI(opFile));
			res.getContents().add(rtmd);
			// Passing null options saves with the resource's default settings.
			res.save(null);
		} finally {
			// The connection is closed even when reading or saving throws.
			conn.close();
		}
	}
}
