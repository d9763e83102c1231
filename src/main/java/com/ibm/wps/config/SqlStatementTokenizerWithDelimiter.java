package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * This class can be used for SQL-File statements delimited by a
 * SQL-Statement delimiter, like semicolon (;), "GO" (MS-SQL) or
 * any others. <br />
 * You can pass a String containing the whole file contents to it
 * and easily loop over all statements.<br /> 
 * The enumerator always returns an unmodified String object, so
 * you can have a directly readable SQL-Code in your loop.<br /> 
 * CAUTION: Currently it should NOT be used to pass a file to it
 * because the contents-string must fit into memory. <br />
 * <br />
 * The following things are considered:<br />
 * <br />
 * <ul>
 * <li>Uses the String.split() method to split the <strong>complete</strong> content into separator part elements</li>
 * <li>separator will be removed</li>
 * <li>the part after the last separator is not returned as a token</li>
 * </ul>
 */

public class SqlStatementTokenizerWithDelimiter implements ISqlStatementTokenizer {
	
	private String delimiter, sqlScript;
	private ArrayList<String> sqlStmts;
	private int currentIndex = 0;
	
	/**
	 * This constructor takes two parameter.
	 * @param sqlScript SQL-Statements String to be splitted into single statements.
	 * @param delimiter split statements by this delimiter String 
	 * @throws IllegalArgumentException if sqlScript or delimiter is null
	 */
	public SqlStatementTokenizerWithDelimiter(String sqlScript, String delimiter) {
		super();
		if (sqlScript == null)
			throw new IllegalArgumentException("Input SQL-Statement String must not be null!");
		if (delimiter == null)
			throw new IllegalArgumentException("Input Delimiter String must not be null!");
		
		this.sqlScript = sqlScript;
		this.delimiter = delimiter;
		
		// The whole script is split once here. hasMoreTokens and nextToken only walk the resulting
		// list.
		this.parseSqlScript();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.config.ISqlStatementTokenizer#hasMoreTokens()
	 */
	public boolean hasMoreTokens() {
		// The last element of the split is never returned. For "a@b@\n" split gives "a", "b" and
		// "\n", so "a" and "b" are returned. For "a@b@" split keeps the trailing empty string, so
		// "a" and "b" are returned.
		return ( currentIndex < sqlStmts.size()-1 );
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.config.ISqlStatementTokenizer#nextToken()
	 */
	public String nextToken() {
		// There is no bounds check here. A call past the end gets the IndexOutOfBoundsException of
		// ArrayList.get.
		return sqlStmts.get(currentIndex++);
	}
	
	/**
	 * Uses the String.split() method to split the <strong>complete</strong> content into separator part elements.
	 * The separator will be removed.
	 */
	private void parseSqlScript() {
		sqlStmts = new ArrayList<String>();
		
		// split treats the delimiter as a regular expression, so chars like "|", "." or "$" need
		// escaping. Trailing empty strings are kept.
		String[] tmpStmts = sqlScript.split(delimiter, -1);
		
		for (int i=0; i<tmpStmts.length; i++) {
			sqlStmts.add(tmpStmts[i]);
		}
	}


	// Just a test-method
		public static void main(final String[] args) throws Exception {
			File inputfile = new File("D:\\temp\\DBT_delimiter\\trigger.sql");
			
			System.out.println("Reading file " + inputfile.getAbsolutePath());
			FileInputStream streamReader = new FileInputStream(inputfile);
			byte read [] = new byte[(int)inputfile.length()];
			streamReader.read(read);
			streamReader.close();

			String content = new String(read,"UTF8");

			SqlStatementTokenizerWithDelimiter tokenizer = new SqlStatementTokenizerWithDelimiter(content, "@");
			System.out.println("***************************************Tokens:");
			while (tokenizer.hasMoreTokens()) {
				System.out.println("******************************************");
				System.out.println(tokenizer.nextToken());
				System.out.println("******************************************");
			}
		}

}
