package com.ibm.wps.datastore.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for converting multi DBMS SQL templates
 * to a specific dialect.
 * <p>
 * For example to convert SQL statements from multi DBMS format to 
 * Oracle format the SQL content can be piped through the Oracle 
 * conversion routine:
 * <pre>
 * String oracleSql = SqlConverter.fixForOracle(multiDBMSsql);
 * </pre>
 * Alternatively the class can be used from the command line. Run it
 * without arguments for details of command line usage.
 */
public class SqlConverter {

	/** 
	 * Main entry point for command line usage.
	 */
	public static void main(String[] args) {

		if (args.length < 3 || args.length > 4) {
			System.err.println("Usage:");
			System.err.println("  java com.ibm.wps.datastore.core.SqlConverter <infile> <outfile> <format> [quiet]");
			System.err.println();
			System.err.println("  <infile>  File to read source SQL content from.");
			System.err.println("  <outfile> File to write converted SQL statements to.");
			System.err.println("  <format>  The SQL format to convert the statements to.");
			System.err.println("            This may be one of the folloeing (case-insensitive):");
			System.err.println("            DB2, ORACLE, CLOUDSCAPE, INFORMIX, SQLSERVER");
			System.err.println("   quiet    Suppresses output during conversion.");
			System.err.println();
			return;
		}

		final String inFile = args[0];
		final String outFile = args[1];
		final String formatName = args[2];
		boolean quiet = false;
		
		int format = -1;
		
		// Names match case-insensitively against the map values. format stays -1 when nothing
		// matches, because all IDs are positive.
		for(Iterator iter = databases.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			int aDBType = ((Integer)entry.getKey()).intValue();
			String aDBName = (String) entry.getValue();
			
			if (aDBName.equalsIgnoreCase(formatName)) {
				format = aDBType;
			}
		}
		
		if (format == -1) {
			System.err.println("Unknown format: '"+formatName+"'");
			return;
		}
		
		// The optional fourth argument must be "quiet" in any case. Anything else aborts before a
		// file is touched.
		if (args.length == 4) {
			if ("quiet".equalsIgnoreCase(args[3])) {
				quiet = true;
			} else {
				System.err.println("Unknown parameter: '"+args[3]+"'!");
				return;
			}
		}
		
		
		// A missing file has lastModified 0, so a missing output is always produced when the input
		// exists. If the output is at least as new as the input, nothing is read or written.
		try {
			File fin = new File(inFile);
			File fout = new File(outFile);
			
			// check if the out file doesn't exist or has a 
			// lower modification time than the in file and only
			// then actually process it
			if (fin.lastModified() > fout.lastModified()) {
				
				if (!quiet) {
					System.err.println("Reading file " + fin.getAbsoluteFile() + "...");
				}
				
				int size = (int) fin.length();
				FileInputStream is = new FileInputStream(fin);
				byte[] inbytes = new byte[size];
				is.read(inbytes);
				is.close();
				// The input is decoded as UTF-8 and the output is encoded the same way, so
				// non-ASCII text survives the round trip.
				String input = new String(inbytes, "UTF8");
				
				if (!quiet) {
					System.err.println("Converting SQL content to format '"+formatName+"'...");
				}
				String output = null;
				
				// Unknown names returned earlier, so format is one of these five IDs and output is
				// set before it is written.
				switch (format) {
				case DBMS_DB2_ID:		output = fixForDB2(input); break;
				case DBMS_ORACLE_ID:	output = fixForOracle(input); break;
				case DBMS_CLOUDSCAPE_ID:output = fixForCloudscape(input); break;
				case DBMS_INFORMIX_ID:	output = fixForInformix(input); break;
				case DBMS_SQLSERVER_ID:	output = fixForSQLServer(input); break;
				}
				
				if (!quiet) {
					System.err.println("Writing file " + fout.getAbsoluteFile() + "...");
				}
				FileOutputStream os = new FileOutputStream(fout);
				byte[] outbytes = output.getBytes("UTF8");
				os.write(outbytes);
				os.close();
				
				if (!quiet) {
					System.err.println("Done!");
				} else {
					// Quiet mode still reports the file it created.
					System.err.println("Created file: " + fout.getAbsoluteFile());
				}
			}
		} catch (IOException e) {
			// I/O failures are printed, not rethrown, so main returns normally.
			System.err.println(e);
		}
	}
	
	/**
	 * These IDs are the map keys and the case labels in main. They must stay distinct and must not
	 * be -1.
	 */
	private static final int DBMS_DB2_ID			= 1001;
	private static final int DBMS_ORACLE_ID 		= 1002;
	private static final int DBMS_CLOUDSCAPE_ID	= 1003;
	private static final int DBMS_INFORMIX_ID	= 1004;
	private static final int DBMS_SQLSERVER_ID	= 1007;

	/**
	 * Maps each ID to the name used for the command-line format and for the "#NAME_ONLY" markers.
	 */
	private static HashMap databases = new HashMap();
	static {
		databases.put(new Integer(DBMS_DB2_ID), "DB2");
		databases.put(new Integer(DBMS_ORACLE_ID), "ORACLE");
		databases.put(new Integer(DBMS_CLOUDSCAPE_ID), "CLOUDSCAPE");
		databases.put(new Integer(DBMS_INFORMIX_ID), "INFORMIX");
		databases.put(new Integer(DBMS_SQLSERVER_ID), "SQLSERVER");
	}


	/**
	 * For the target DBMS, its "#NAME_ONLY" markers are removed and the text after them is kept.
	 * For every other DBMS, text from the marker up to and including the next ";" is deleted. For
	 * ORACLE, "#ORACLE_ONLY DROP X;" becomes " DROP X;" and "#DB2_ONLY DROP Y;" disappears.
	 */
	public static String fixGeneric(int dbms, String input) {

		for (Iterator iter = databases.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			int aDBType = ((Integer) entry.getKey()).intValue();
			String aDBName = (String) entry.getValue();

			if (dbms == aDBType) {
				input = com.ibm.wps.util.StringUtils.replace(input, "#" + aDBName + "_ONLY", "");
			} else {
				input = delete(input, "#" + aDBName + "_ONLY", ";");
			}
		}
		return input;
	}


	/**
	 * Delete a pattern within source starting with beginPattern
	 * and ending with endPattern.
	 * <br>
	 * <code>source</code> an non-empty <code>String</code> to be searched for the
	 * wanted pattern.
	 * <p>
	 * <code>beginPattern</code> a non-empty <code>String</code> holding the pattern
	 * to be deleted within <code>source</code>.
	 * <p>  
	 * <code>endPattern</code> a non-empty <code>String</code> defining where
	 * or what the matching pattern should end.
	 * 
	 * @return the <code>source</code> with all matching pattern being deleted.
	 */
	public static String delete(String source, String beginPattern, String endPattern) {
		// Null or empty arguments leave source unchanged, including a null source.
		if (source==null || source.length()==0 ||
				beginPattern==null || beginPattern.length()==0 ||
				endPattern==null || endPattern.length()==0 ) {
			return source; // no change required!
		}
		int k = source.indexOf(beginPattern);
		if (k == -1) {
			return source; // no match found, return unaltered buffer
		}  
		StringBuffer out = new StringBuffer();
		int i = 0, l; // Reuse i and l from previous loops
		int bl = beginPattern.length();
		int el = endPattern.length();
		while (k != -1) {
			out.append(source.substring(i, k)); // copy old data that can't match
			// The end pattern is searched only after the begin pattern, so the begin text itself
			// cannot end the match. For example, delete("a#X b;c", "#X", ";") gives "ac".
			l = source.indexOf(endPattern, k+bl);
			if (l==-1) {
				i = k; // no end found, keep the unmatched rest unaltered
				break;
			}
			i = l + el;
			// don't copy data between k and i, since the data is about to be removed
			k = source.indexOf(beginPattern, i);   // jump
		}
		out.append(source.substring(i));
		return out.toString();
	}


	public static String fixForDB2(String input) {
		input = fixGeneric(DBMS_DB2_ID, input);
		return input;
	}


	/**
	 * Replacements are literal substring substitutions applied in sequence. Each one sees the
	 * result of the previous one.
	 */
	public static String fixForOracle(String input) {

		input = fixGeneric(DBMS_ORACLE_ID, input);
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "RAW(255)");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(1M)", "BLOB");

		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "BLOB");

		input = com.ibm.wps.util.StringUtils.replace(input, "BIGINT", "NUMBER(19)");

		return input;
	}


	public static String fixForCloudscape(String input) {
		input = fixGeneric(DBMS_CLOUDSCAPE_ID, input);
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "BIT VARYING(255)");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(1M)", "LONG BIT VARYING");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "LONG BIT VARYING");
		return input;
	}


	public static String fixForInformix(String input) {
		input = fixGeneric(DBMS_INFORMIX_ID, input);
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "BYTE IN TABLE");
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(1024)", "LVARCHAR");
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(1000)", "LVARCHAR");
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(512)", "LVARCHAR");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(1M)", "BLOB");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "BLOB");
		input = com.ibm.wps.util.StringUtils.replace(input, "BIGINT", "INT8");

		// drop the ON DELETE SET NULL clauses
		input = com.ibm.wps.util.StringUtils.replace(input, " ON DELETE SET NULL", "");

		// move the constraints to the end of the create table statements
		input = moveWordsToEndOfStatement(input, "CONSTRAINT", 1);
		
		// remove these index drops and creations
		input = com.ibm.wps.util.StringUtils.replace(input, "? DROP INDEX IX410C;", "");
		input = com.ibm.wps.util.StringUtils.replace(input, "? DROP INDEX IX320B;", "");
		input = com.ibm.wps.util.StringUtils.replace(input, "? DROP INDEX IX320A;", "");
		input = com.ibm.wps.util.StringUtils.replace(input, "? DROP INDEX IX40E;", "");
		input = com.ibm.wps.util.StringUtils.replace(input, "? DROP INDEX IX20C;", "");
		// These statements are removed only when spacing and the trailing ";" match exactly.
		// Different whitespace leaves them in the output.
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX IX20C ON APP_DESC ( PARENT_OID );","");
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX IX40E ON PORT_DESC ( APP_DESC_OID );","");
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX IX320A ON COMP_INST ( PAGE_INST_OID );","");
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX IX320B ON COMP_INST ( PORT_INST_OID );","");
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX IX410C ON CRED_SLOT ( SEGMENT_OID );","");
		
		// shorten the RESOURCE_NAME column
		input = com.ibm.wps.util.StringUtils.replace(input, "RESOURCE_NAME VARCHAR(255) NOT NULL", "RESOURCE_NAME VARCHAR(130) NOT NULL");

		return input;
	}


	public static String fixForSQLServer(String input) {

		input = fixGeneric(DBMS_SQLSERVER_ID, input);
		input = com.ibm.wps.util.StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "VARBINARY(255)");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(1M)", "IMAGE");
		input = com.ibm.wps.util.StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "IMAGE");
		input = replaceWord(input, " DATE", " DATETIME");
		// Only the schema prefix on CREATE INDEX names is removed. Other "@@pcoschema@@."
		// occurrences are kept.
		input = com.ibm.wps.util.StringUtils.replace(input, "CREATE INDEX @@pcoschema@@.", "CREATE INDEX ");

		// use ON DELETE NO ACTION instead of ON DELETE CASCADE for these foreign keys
		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE CASCADE",
				"CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE NO ACTION");

		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE CASCADE",
				"CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE NO ACTION");

		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE CASCADE",
				"CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE NO ACTION");

		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE",
				"CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");
		
		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE",
				"CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");

		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE CASCADE",
				"CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE NO ACTION");


		// These two SET NULL constraints become CASCADE. This must run before the general SET NULL
		// to NO ACTION replacement below; otherwise their full text would no longer match.
		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE SET NULL",
				"CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE CASCADE");

		input = com.ibm.wps.util.StringUtils.replace(
				input,
				"CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE SET NULL",
				"CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE CASCADE");

		// remaining ON DELETE SET NULL clauses become NO ACTION
		input = com.ibm.wps.util.StringUtils.replace(input, " ON DELETE SET NULL", " ON DELETE NO ACTION");

		return input;
	}
	
	
	/**
	 * Replaces word only where it is not followed by a letter, digit or underscore.
	 */
	private static String replaceWord(String input, String word, String replacement) {
		if (input == null) {
			return input;
		}
		StringBuffer out = new StringBuffer();
		int i = 0;
		int k = input.indexOf(word);
		while (k != -1) {
			int e = k + word.length();
			out.append(input.substring(i, k));
			if (e < input.length() && (Character.isLetterOrDigit(input.charAt(e)) || input.charAt(e) == '_')) {
				out.append(word);
			} else {
				out.append(replacement);
			}
			i = e;
			k = input.indexOf(word, i);
		}
		out.append(input.substring(i));
		return out.toString();
	}


	/**
	 * The whitespace characters that separate words here and in the bracket scan's step-back.
	 */
	private static final String wordDelims = " \t\n\r\f";	
	/**
	 * Each occurrence of beginPattern and the addWords words after it are moved behind the rest of
	 * the clause. The clause ends at the next comma, semicolon or closing bracket on the same
	 * bracket level, or at the end of the input.
	 * With addWords 1, "CONSTRAINT PK1 PRIMARY KEY (A), B INT" becomes "PRIMARY KEY (A) CONSTRAINT
	 * PK1, B INT". The caller drops " ON DELETE SET NULL" first, so moved constraints no longer
	 * carry it.
	 */
	private static String moveWordsToEndOfStatement(String source, String beginPattern, int addWords) {
		
		int k = source.indexOf(beginPattern);
		if (k == -1) {
			return source; // no match found, return unaltered buffer
		}  
		StringBuffer out = new StringBuffer();
		int i = 0, l, m, n; // Reuse i from previous loops
		while (k != -1) {	
			l = com.ibm.wps.util.StringUtils.findOccurence(source,wordDelims,k);
			for (int a=0; a < addWords; a++) {
				l = com.ibm.wps.util.StringUtils.skipOccurences(source,wordDelims,l);
				l = com.ibm.wps.util.StringUtils.findOccurence(source,wordDelims,l);
			}
			m = com.ibm.wps.util.StringUtils.skipOccurences(source,wordDelims,l);
			// n ends the text moved in front of the constraint words. m skips the whitespace after
			// those words, so the moved text starts at a non-blank character.
			n = findEndOfStatementLevel(source, m);
			if (n == -1) {
				n = source.length();
			}
			
			out.append(source.substring(i, k)); // copy old data that can't match
			out.append(source.substring(m, n));
			out.append(' ');
			out.append(source.substring(k, l));
			
			// Resuming at n keeps the terminating comma or bracket after the relocated words. It
			// also means the text that was just moved is not searched again.
			i = n;
			k = source.indexOf(beginPattern, i); // jump
		}
		out.append(source.substring(i));
		return out.toString();
	}
	
	
	/**
	 * Scans from fromIndex and counts nested brackets. It returns the index of the first comma or
	 * semicolon at depth 0, or of the ')' that closes the enclosing level, and -1 if none occurs. A negative
	 * fromIndex is treated as 0.
	 */
	private static int findEndOfStatementLevel(String source, int fromIndex) {
		int i = fromIndex;
		if (i < 0) {
			i = 0;
		}
		int brackets = 0;

		while (i < source.length()) {
			char c = source.charAt(i);
			if (brackets == 0 && (c == ',' || c == ';')) {
				return i;
			}

			if (c == '(') {
				brackets++;
				i++;
			} else if (c == ')') {
				brackets--;
				if (brackets < 0) {
					// step back past trailing white space
					c = source.charAt(i - 1);
					// Backs up over whitespace before the closing bracket, but never before
					// fromIndex. For "KEY (A)  )" the result is the index just after "(A)", so no
					// blanks are moved.
					while (i > fromIndex && wordDelims.indexOf(c) > -1) {
						i--;
						c = source.charAt(i - 1);
					}
					return i;
				}
				i++;
			} else {
				i++;
			}
		}

		return -1;
	} 
 }
