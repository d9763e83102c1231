package com.ibm.wps.datastore.core;

import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A tool used to convert one set of SQL statements to another.
 */
public class SqlConverter {

    static private final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Maps the numeric format codes used by the switch in main and by the fixFor methods to the
     * names accepted as <format>. The same names form the #NAME_ONLY markers handled in
     * fixGeneric.
     */
    private static HashMap databases = new HashMap();

    private static final String wordDelims = " \t\n\r\f";

    static {
        databases.put(new Integer(1001), "DB2");
        databases.put(new Integer(1002), "ORACLE");
        databases.put(new Integer(1003), "CLOUDSCAPE");
        databases.put(new Integer(1004), "INFORMIX");
        databases.put(new Integer(1007), "SQLSERVER");
    }

    static public void main(String[] p_args)
    {
        if (p_args.length < 3 || p_args.length > 4) {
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

        String inFile = p_args[0];
        String outFile = p_args[1];
        String formatName = p_args[2];
        boolean quiet = false;
        
        int format = -1;
        // Names are unique, so at most one entry matches. No match leaves format at -1.
        Iterator iter = databases.entrySet().iterator();
        while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
            int aDBType = ((Integer)entry.getKey()).intValue();
            String aDBName = (String)entry.getValue();
			if (aDBName.equalsIgnoreCase(formatName)) { 
				format = aDBType;
			}
		}
		
		if (format == -1) {
			System.err.println("Unknown format: '" + formatName + "'");
			return;
		}
		
		if (p_args.length == 4) {
			// The fourth argument is accepted only as "quiet", in any case.
			if ("quiet".equalsIgnoreCase(p_args[3])) { 
				quiet = true;
			} else {
				System.err.println("Unknown parameter: '" + p_args[3] + "'!");
				return;
			}
		}

        try {
            File fin = new File(inFile);
            File fout = new File(outFile);
            // lastModified gives 0 for a missing file. So a missing outfile is always written,
            // while a missing infile ends the run here with no message. If the outfile is at least
            // as new as the infile, conversion is skipped.
            if (fin.lastModified() <= fout.lastModified()) {
                return;
            }

			if (!quiet) {
				System.err.println("Reading file " + fin.getAbsoluteFile() + "...");
			}
            // The whole file is read into one array, so its length must fit in an int.
            int size = (int)fin.length();
            FileInputStream is = new FileInputStream(fin);
            byte[] inbytes = new byte[size];
            is.read(inbytes);
            is.close();
            // The input is decoded as UTF-8 and the output is encoded the same way below.
            String input = new String(inbytes, "UTF8");

			if (!quiet) {
	            System.err.println("Converting SQL content to format '" + formatName + "'...");
			}
            String output = null;
            // format is always a key of databases at this point, because -1 returned above. Each
            // key needs a case here, or output stays null when it is encoded below.
            switch(format) {
                case 1001:
                    output = fixForDB2(input);
                    break;
                case 1002:
                    output = fixForOracle(input);
                    break;
                case 1003:
                    output = fixForCloudscape(input);
                    break;
                case 1004:
                    output = fixForInformix(input);
                    break;
                case 1007:
                    output = fixForSQLServer(input);
                    break;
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
            }
			else {	
				// Even in quiet mode, the created file is still reported.
				System.err.println("Created file: " + fout.getAbsoluteFile());
			}
        }
        catch (java.io.IOException ex) {
            System.err.println(ex);
        }
    }

    /**
     * For the target dbms only the marker is removed and its statement is kept. For every other
     * name, everything from the marker through the next ';' is removed. Example for 1002:
     * "#ORACLE_ONLY DROP TABLE T;" becomes " DROP TABLE T;", while for 1001 it disappears together
     * with its semicolon.
     */
    public static String fixGeneric(int dbms, String input) {

        // Look for #ORACLE_ONLY/#INFORMIX_ONLY.../#...dbms...ONLY directives,
        // and expand them into the correct SQL only for the required target dbms.
		Iterator iter = databases.entrySet().iterator();
        while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
            int aDBType = ((Integer)entry.getKey()).intValue();
            String aDBName = (String)entry.getValue();
			if (dbms == aDBType) { 
                input = StringUtils.replace(input, "#" + aDBName + "_ONLY", "");
			}
			else {	
                input = delete(input, "#" + aDBName + "_ONLY", ";");
			}
		}

        return input;
    }

    /**
     * Deletes all patterns bounded by the specified begin and end string.
     * @param p_source the source to delete the patterns from.
     * @param p_beginPattern the begin of the pattern to delete. The end of a pattern
     *        is determined by the next occurence of p_endPattern after the beginning
     *        of the pattern (i.e. nested patterns are not allowed).
     * @param p_endPattern the end of the pattern to delete. As soon as p_endPattern
     *        occurs the deleting of the pattern stops, i.e. the pattern itself
     *        contains only the complete p_beginString including the first occurence
     *        of p_endString after the beginning of the pattern.
     * @return the source where all occurences of the specified patterns are deleted.
     *         If nothing is found to delete then the source where the parameters
     *         refer to is returned. I.e. if nothing is found then <code>p_source</code>
     *         will be returned, else a new <code>String</code> will be constructed.
     */
    public static String delete(String p_source, String p_beginPattern, String p_endPattern) {

        // quick pre-checks
        if (p_source == null || p_source.length() == 0 ||
            p_beginPattern == null || p_beginPattern.length() == 0 ||
            p_endPattern == null || p_endPattern.length() == 0) {
            // Null or empty arguments return the source unchanged.
            return p_source;
        }

        // first check if there is any occurence at all!
        int k = p_source.indexOf(p_beginPattern);
        if (k == -1) { // nothing to do...
            return p_source;
        }

        // replace them...
        StringBuffer out = new StringBuffer();
        int i = 0;
        int bl = p_beginPattern.length();
        int el = p_endPattern.length();

        // Example: delete("a #X b; c", "#X", ";") gives "a  c". The end search starts after the
        // begin pattern, the deleted span includes the end pattern, and the next begin search
        // starts right after it.
        while (k != -1) {
            out.append(p_source.substring(i, k));
            // now check if there is something to filter out...
            int l = p_source.indexOf(p_endPattern, k + bl);
            if (l == -1) {
                // A begin pattern with no end pattern after it is kept, together with the rest of
                // the source.
                i = k;
                break; // the end is not more in... normally this shouldn't be
            }
            i = l + el;
            k = p_source.indexOf(p_beginPattern, i);
        }
        out.append(p_source.substring(i));

        return out.toString();
    }

    /**
     * DB2 output needs only the marker handling. The other converters map from the type spellings
     * this output keeps as they are.
     */
    static public String fixForDB2(String input) {

        input = fixGeneric(1001, input);

        return input;
    }

    static public String fixForOracle(String input) {

        input = fixGeneric(1002, input);

        // Replace various non-Oracle SQL statements
        input = StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "RAW(255)");
        input = StringUtils.replace(input, "BLOB(1M)", "BLOB");
        input = StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "BLOB");
        input = StringUtils.replace(input, "BIGINT", "NUMBER(19)");

        return input;
    }

    static public String fixForCloudscape(String input) {

        input = fixGeneric(1003, input);

        // Replace various non-Cloudscape SQL statements
        input = StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "BIT VARYING(255)");
        input = StringUtils.replace(input, "BLOB(1M)", "LONG BIT VARYING");
        input = StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "LONG BIT VARYING");

        return input;
    }

    static public String fixForInformix(String input) {

        input = fixGeneric(1004, input);

        // Replace various non-Informix SQL statements
        input = StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "BYTE IN TABLE");
        input = StringUtils.replace(input, "VARCHAR(1024)", "LVARCHAR");
        input = StringUtils.replace(input, "VARCHAR(1000)", "LVARCHAR");
        input = StringUtils.replace(input, "VARCHAR(512)", "LVARCHAR");
        input = StringUtils.replace(input, "BLOB(1M)", "BLOB");
        input = StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "BLOB");
        input = StringUtils.replace(input, "BIGINT", "INT8");

        // Drop ON DELETE SET NULL foreign key actions
        input = StringUtils.replace(input, " ON DELETE SET NULL", "");
        // Move "CONSTRAINT <name>" behind the rest of each constraint definition
        input = moveWordsToEndOfStatement(input, "CONSTRAINT", 1);
        // Remove these DROP INDEX and CREATE INDEX statements
        input = StringUtils.replace(input, "? DROP INDEX IX410C;", "");
        input = StringUtils.replace(input, "? DROP INDEX IX320B;", "");
        input = StringUtils.replace(input, "? DROP INDEX IX320A;", "");
        input = StringUtils.replace(input, "? DROP INDEX IX40E;", "");
        input = StringUtils.replace(input, "? DROP INDEX IX20C;", "");
        input = StringUtils.replace(input, "CREATE INDEX IX20C ON APP_DESC ( PARENT_OID );", "");
        input = StringUtils.replace(input, "CREATE INDEX IX40E ON PORT_DESC ( APP_DESC_OID );", "");
        input = StringUtils.replace(input, "CREATE INDEX IX320A ON COMP_INST ( PAGE_INST_OID );", "");
        input = StringUtils.replace(input, "CREATE INDEX IX320B ON COMP_INST ( PORT_INST_OID );", "");
        input = StringUtils.replace(input, "CREATE INDEX IX410C ON CRED_SLOT ( SEGMENT_OID );", "");
        // Shorten RESOURCE_NAME columns to 130 characters
        input = StringUtils.replace(input, "RESOURCE_NAME VARCHAR(255) NOT NULL", "RESOURCE_NAME VARCHAR(130) NOT NULL");

        return input;
    }

    static public String fixForSQLServer(String input) {

        input = fixGeneric(1007, input);

        // Replace various non-SQL Server SQL statements
        input = StringUtils.replace(input, "VARCHAR(255) FOR BIT DATA", "VARBINARY(255)");
        input = StringUtils.replace(input, "BLOB(1M)", "IMAGE");
        input = StringUtils.replace(input, "BLOB(2G) NOT LOGGED", "IMAGE");

        // Map the DATE type to DATETIME
        input = replaceWord(input, " DATE", " DATETIME");

        // Drop the schema prefix from index names
        input = StringUtils.replace(input, "CREATE INDEX @@pcoschema@@.", "CREATE INDEX ");

        // Change cascading deletes to NO ACTION on these foreign keys
        input = StringUtils.replace(input,
            "CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE CASCADE", 
            "CONSTRAINT FK20 FOREIGN KEY ( PARENT_OID ) REFERENCES APP_DESC ( OID ) ON DELETE NO ACTION");

        // Every pattern here must match the source text exactly, spacing included; this one
        // expects "(OID)" with no inner blanks.
        input = StringUtils.replace(input,
            "CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE CASCADE", 
            "CONSTRAINT FK40B FOREIGN KEY ( PARENT_OID ) REFERENCES PORT_DESC (OID) ON DELETE NO ACTION");

        input = StringUtils.replace(input,
            "CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE CASCADE", 
            "CONSTRAINT FK280B FOREIGN KEY ( PARENT_OID ) REFERENCES PAGE_INST ( OID ) ON DELETE NO ACTION");    
        
        input = StringUtils.replace(input,
            "CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE", 
            "CONSTRAINT FK320D FOREIGN KEY ( PARENT_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");    

        input = StringUtils.replace(input,
            "CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE CASCADE", 
            "CONSTRAINT FK320E FOREIGN KEY ( SHADOW_OID ) REFERENCES COMP_INST ( OID ) ON DELETE NO ACTION");    

        input = StringUtils.replace(input,
            "CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE CASCADE", 
            "CONSTRAINT FK300B FOREIGN KEY ( APP_INST_OID) REFERENCES APP_INST ( OID ) ON DELETE NO ACTION");    

        // Change SET NULL to CASCADE on these foreign keys
        input = StringUtils.replace(input,
            "CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE SET NULL", 
            "CONSTRAINT FK520B FOREIGN KEY ( PORT_DESC_OID ) REFERENCES PORT_DESC ( OID ) ON DELETE CASCADE");    

        // Both specific SET NULL rewrites must run before the general SET NULL to NO ACTION
        // rewrite below, which would otherwise change their text first so they no longer match.
        input = StringUtils.replace(input,
            "CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE SET NULL", 
            "CONSTRAINT FK570B FOREIGN KEY ( PORT_INST_OID ) REFERENCES PORT_INST ( OID ) ON DELETE CASCADE");    

        // Replace ON DELETE SET NULL with ON DELETE NO ACTION
        input = StringUtils.replace(input, " ON DELETE SET NULL", " ON DELETE NO ACTION");

        return input;
    }


    // ------------------------ I N T E R N A L --------------------------


    /**
     * Replaces each occurence of p_word that is not followed by an identifier character.
     */
    private static String replaceWord(String p_source, String p_word, String p_replacement) {
        StringBuffer out = new StringBuffer();
        int i = 0;
        int k = p_source.indexOf(p_word);
        while (k != -1) {
            int e = k + p_word.length();
            if (e >= p_source.length() || !Character.isJavaIdentifierPart(p_source.charAt(e))) {
                out.append(p_source.substring(i, k)).append(p_replacement);
                i = e;
            }
            k = p_source.indexOf(p_word, e);
        }
        out.append(p_source.substring(i));
        return out.toString();
    }


    /**
     * Move words from the middle of an SQL statement to the end of the SQL statement.
     * Each occurence of the begin pattern, together with the following
     * <code>p_addWords</code> words, is moved behind the rest of its statement level.
     * A statement level ends at a comma or semicolon outside of parentheses or at an
     * unmatched closing parenthesis.
     * @param p_source the source to move the words at the end of the statement.
     * @param p_beginPattern the word that starts the words to move.
     * @param p_addWords the number of words following the begin pattern to move along.
     * @return the source where all occurences of the specified words are moved to the
     *         end of an statement level.
     */
    private static String moveWordsToEndOfStatement(String p_source, String p_beginPattern, int p_addWords) {

        // first check if there is any occurence at all!
        int k = p_source.indexOf(p_beginPattern);
        if (k == -1) { // nothing to do...
            return p_source;
        }

        // replace them...
        StringBuffer out = new StringBuffer();
        int i = 0;

        // Example with p_addWords 1: "CONSTRAINT FK1 FOREIGN KEY ( A ) REFERENCES T ( OID ), X"
        // becomes "FOREIGN KEY ( A ) REFERENCES T ( OID ) CONSTRAINT FK1, X". k marks CONSTRAINT,
        // l the end of FK1, m the start of FOREIGN and n the comma.
        while (k != -1) {
            // first: get string to move
            int l = StringUtils.findOccurence(p_source, wordDelims, k);
            for (int a = 0; a < p_addWords; a++) {
                l = StringUtils.skipOccurences(p_source, wordDelims, l);
                l = StringUtils.findOccurence(p_source, wordDelims, l);
            }
            // The blanks between the moved words and the rest of the level are dropped; one blank
            // is written between them instead.
            int m = StringUtils.skipOccurences(p_source, wordDelims, l);

            // next: find end of statement level
            int n = findEndOfStatementLevel(p_source, m);
            if (n == -1) {
                n = p_source.length();
            }

            // ok: now construct out string
            out.append(p_source.substring(i, k));
            out.append(p_source.substring(m, n));
            out.append(' ');
            out.append(p_source.substring(k, l));

            // end-loop
            i = n;
            // The search resumes at n, so a begin pattern inside the text just moved is not moved
            // again. The pattern is matched as plain text, not only as a whole word.
            k = p_source.indexOf(p_beginPattern, i);
        }
        out.append(p_source.substring(i));

        return out.toString();
    }

    /**
     * Find end of statement level.
     * Searches for a comma or semicolon outside of parentheses or for an unmatched
     * closing parenthesis.
     * @param p_source the string to search for the end of the statement level.
     * @param p_fromIndex starts searching from this index.
     * @return the index of the comma or semicolon, or the index right after the last non-blank
     *         character before the unmatched closing parenthesis.
     *         If neither is found, <code>-1</code> is returned;
     */
    private static int findEndOfStatementLevel(String p_source, int p_fromIndex) {
        int i = p_fromIndex;
        // A negative start index is treated as 0.
        if (i < 0) {
            i = 0;
        }
        int brackets = 0;
        
        while (i < p_source.length()) {
            char c = p_source.charAt(i);
            // Commas inside parentheses are skipped, because brackets counts the parentheses still
            // open.
            if (brackets == 0 && (c == ',' || c == ';')) {
                return i;
            }
            if (c == '(') {
                brackets ++;
                i++;
            }
            else if (c == ')') {
                brackets --;
                if (brackets < 0) {
                    char c2 = p_source.charAt(i-1);
                    // Trailing blanks before the unmatched ')' are stepped back over, but not past
                    // p_fromIndex. For "( A ) REFERENCES T ( OID ) )" the final ')' takes brackets
                    // to -1, and the returned index is right after "( OID )".
                    while (i > p_fromIndex && wordDelims.indexOf(c2) > -1) {
                        i--;
                        c2 = p_source.charAt(i-1);
                    }
                    return i;
                }
                else {
                    i++;
                }
            }
            else {
                i++;
            }
        }

        // The source ended before either a top-level comma or an unmatched ')'.
        return -1;
    }
}
