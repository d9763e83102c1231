/*
 * Splits a DDL input file into segments, resolves a database name for each, runs each segment as
 * SQL and writes the rewritten segments to an output file. main builds an instance, whose
 * constructor reads the input lines and the database settings, then loops over extractSegment,
 * discoverDatabaseName and processSql in that order, since each step works on the shared
 * m_alSegment left by the one before. extractSegment moves the shared line cursors forward, and
 * discoverDatabaseName replaces the macro tag with a name obtained through a schema manager. Each
 * segment is also appended between marker lines to m_newlines, which is written out only after
 * every segment succeeds; a failing step exits the process before that.
 */
package com.ibm.wps.config;

import com.ibm.icm.da.DBAccessException;
import com.ibm.icm.da.IConnectionManager;
import com.ibm.icm.da.ILogonInput;
import com.ibm.icm.da.ISchemaManager;
import com.ibm.icm.da.portable.DataAccessFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class IcmzosTables {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. "
			+ "(C) Copyright Example Corp. - All Rights reserved.";

	private static final String FSC = System.getProperty("file.separator");

	private static final String LSC = System.getProperty("line.separator");

	private static final String PSC = System.getProperty("path.separator");

	private static final String BEGIN_TAG = "# --Begin:";
	
	private static final String END_TAG = "# --EOF;";
	
	private static final String CREATE_TABLE = "CREATE TABLE";

	private static final String MACRO_TAG = "%ICM_LS_DBNAMEZOS_";

	/**
	 * All input lines in file order, filled by readFile; main stops looping once m_iStartOfSegment
	 * reaches their count.
	 */
	private ArrayList m_lines;

	/**
	 * Indexed copy of m_lines that extractSegment scans; the one-element initial value only serves
	 * as the type template for toArray.
	 */
	private String[] m_asLines = { "x" };

	/**
	 * Output lines gathered across all segments and written by writeFile at the end.
	 */
	private ArrayList m_newlines;

	/**
	 * First input line of the next segment; the copy in extractSegment starts here.
	 */
	private int m_iStartOfSegment;
	/**
	 * Scan cursor into m_asLines that persists between extractSegment calls.
	 */
	private int m_iCurrentLine;
	private int m_insize = 0;
	private ArrayList m_alSegment;
	/**
	 * Number parsed from the macro tag; it sets how many CREATE TABLE lines a segment spans and is
	 * passed to getDatabaseName.
	 */
	private int m_iRISize;
	private String m_sDBName;

	private String m_sPortalHome;

	private String m_sInputFileName;

	private String m_sOutputFileName;

	private boolean debug = false;

	/*
	 * The following properties define the default behaviour. They are modified
	 * by the 7-args constructor or read from the wpconfig properties.
	 */
	private String m_sDbUrl = "jdbc:db2j:wpsdb;create=true";

	private String m_sDbDriver =  "com.ibm.db2j.jdbc.DB2jDriver";

	private String m_sDbUser = "jcr";

	private String m_sDbPassword = "passwd";

	/**
	 * Adds a trailing separator so that the config and jcr paths built later by plain
	 * concatenation resolve inside this directory.
	 */
	public void setPortalHome(String path) {
		if (!path.endsWith(FSC)) {
			path = path + FSC;
		}
		m_sPortalHome = path;
	}

	public void setInputFileName(String fn) {
		m_sInputFileName = fn;
	}

	public void setOutputFileName(String fn) {
		m_sOutputFileName = fn;
	}

	public void setDebug(boolean b) {
		this.debug = b;
	}

	public void setDbUrl(String baseName) {
		this.m_sDbUrl = baseName;
	}

	public String getDbUrl() {
		return this.m_sDbUrl;
	}

	public void setDbDriver(String driverClassName) {
		this.m_sDbDriver = driverClassName;

	}

	public String getDbDriver() {
		return this.m_sDbDriver;
	}

	public void setDbUser(String user) {
		this.m_sDbUser = user;
	}

	public String getDbUser() {
		return this.m_sDbUser;
	}

	public void setDbPassword(String pw) {
		this.m_sDbPassword = pw;
	}

	public String getDbPassword() {
		return this.m_sDbPassword;
	}

	/**
	 * Takes the database settings from the arguments, with uPort becoming the user and uAttMod the
	 * password, so init(false) skips the properties files; an output name containing "debug" turns
	 * on debug output.
	 */
	public IcmzosTables(String wpsHome, String uDrvC,
			String uDrvNm, String uPort, String uAttMod, String inputF,
			String outpF) {

		setPortalHome(wpsHome);
		setDbUrl(uDrvC);
		setDbDriver(uDrvNm);
		setDbUser(uPort);
		setDbPassword(uAttMod);
		setInputFileName(inputF);
		setOutputFileName(outpF);
		if (outpF.indexOf("debug") != -1) {
			this.setDebug(true);
		}
		System.out.println("Initializing with input file '"
				+ this.m_sInputFileName + "'.");
		this.init(false);
	}

	/**
	 * Leaves the database settings to init(true), which reads them from the wpconfig properties
	 * under the portal home.
	 */
	public IcmzosTables(String wpsHome, String inputF, String outpF) {
		setPortalHome(wpsHome);
		setInputFileName(inputF);
		setOutputFileName(outpF);
		if (outpF.indexOf("debug") != -1) {
			this.setDebug(true);
		}
		System.out.println("Initializing with input file '"
				+ this.m_sInputFileName + "'.");
		this.init(true);
	}

	public static void main(String[] args) {
		// Three arguments select the properties-based constructor and seven the explicit one; any
		// other count prints usage and exits with -1.
		if (args.length != 3 && args.length != 7) {
			System.err
					.println("Usage: IcmzosTables <WpsHome> <input_DDL_filename> <output_DLL_filename> ");
			System.err.println("   or ");
			System.err
					.println("Usage: IcmzosTables <WpsHome> <dbURL> <dbDriver> <dbUser> <dbPassword> "
							+ "<input_DDL_filename> <output_DLL_filename> ");
			System.exit(-1);
		}
		int status = 0;
		IcmzosTables m_instance = null;

		if (args.length == 3) {
			m_instance = new IcmzosTables(args[0], args[1], args[2]);
		} else {
			m_instance = new IcmzosTables(args[0], args[1], args[2],
					args[3], args[4], args[5], args[6]);
		}

		while (m_instance.m_iStartOfSegment < m_instance.m_lines.size()) {
			status = m_instance.extractSegment();
			if (status != 0) {
				System.out
						.println("ERROR extracting current segment!  Mission aborted.");
				System.exit(status);
			}
			status = m_instance.discoverDatabaseName();
			if (status != 0) {
				System.out
						.println("ERROR discovering database name!  Mission aborted.");
				System.exit(status);
			}
			// The marker lines bracket each segment in the output, which holds the segment after
			// macro replacement but is written before its SQL runs.
			m_instance.m_newlines
					.add("# ->->->->->->  Here the start of a block <-<-<-<-<-<- ");
			m_instance.m_newlines.addAll(m_instance.m_alSegment);
			m_instance.m_newlines
					.add("# ->->->->->->  Here the end of a block <-<-<-<-<-<- ");
			status = m_instance.processSql();
			if (status != 0) {
				System.out.println("ERROR processing SQL!  Mission aborted.");
				System.exit(status);
			}

		}
		m_instance.writeFile(m_instance.m_sOutputFileName);
		// A failed write exits with a non-zero status.
		System.exit(status);
	}

	/**
	 * Reads the input file and, if requested, loads the DB settings from the
	 * wpconfig properties files.
	 */
	private void init(boolean b) {

		// Input that is missing, unreadable or fails while being read ends the process with exit
		// code 404.
		File inf = new File(this.m_sInputFileName);
		if (inf.exists() && inf.canRead()) {
			try {
				readFile(this.m_sInputFileName);
			} catch (IOException e) {
				System.err.println("Error reading " + this.m_sInputFileName
						+ ". Aborting");
				System.exit(404);
			}
			this.m_iStartOfSegment = 0;
			this.m_iCurrentLine = 0;
			// m_insize and m_asLines are snapshots of m_lines that extractSegment scans by index.
			this.m_insize = this.m_lines.size();
			this.m_asLines = (String[]) this.m_lines
					.toArray(this.m_asLines);
			this.m_alSegment = new ArrayList();
			this.m_newlines = new ArrayList();

		} else {
			System.out.println("ERROR: Input file '" + this.m_sInputFileName
					+ "' not found or unreadable.");
			System.exit(404);
		}
		// With b true, URL, user, password and type come from wpconfig_dbdomain.properties, and
		// the driver from wpconfig_dbtype.properties under "<type>.DbDriver", e.g. type "x" reads
		// "x.DbDriver".
		if (b) {
			Properties props;
			try {
				props = new Properties();
				FileInputStream domainIn = new FileInputStream(this.m_sPortalHome + "config"
						+ FSC + "wpconfig_dbdomain.properties");
				try {
					props.load(domainIn);
				} finally {
					domainIn.close();
				}

				setDbUrl(props.getProperty("jcr.DbUrl"));
				setDbUser(props.getProperty("jcr.DbUser"));
				setDbPassword(props.getProperty("jcr.DbPassword"));
				String dbType = props.getProperty("jcr.DbType");

				Properties dbTypeProps = new Properties();
				FileInputStream typeIn = new FileInputStream(this.m_sPortalHome
						+ "config" + FSC + "wpconfig_dbtype.properties");
				try {
					dbTypeProps.load(typeIn);
				} finally {
					typeIn.close();
				}
				setDbDriver(dbTypeProps.getProperty(dbType + ".DbDriver"));
				if (this.debug) {
					System.out.println("jcr.DbUrl=" + this.getDbUrl());
					System.out.println("jcr.DbUser=" + this.getDbUser());
					System.out.println("jcr.DbPassword=<pwd>");
					System.out.println("jcr.DbDriver=" + this.getDbDriver());
				}
			} catch (IOException e) {
				// A read failure is only logged: setters already applied stay in effect and the
				// rest keep their defaults, so a missing dbtype file still leaves the URL, user
				// and password from the domain file.
				System.out
						.println("Error reading wpconfig properties file.");
				System.out.println(e);
			}

		}

	}

	/**
	 * Extracts the next not yet processed portion of the input file.
	 * 
	 * @return 0
	 */
	public int extractSegment() {
		int status = 0;
		boolean _bDone = false;
		boolean _bStarted = false;
		// Counts down the CREATE TABLE lines still expected in this segment.
		int _iRI = 0;
		do {
			// Reaching the end of the input ends the segment there, also when no CREATE TABLE line
			// was found.
			if (m_iCurrentLine >= m_insize) {
				_bDone = true;
				break;
			}

			if (!_bStarted) {

				// The first CREATE TABLE line opens the segment; lines before it are passed over
				// by the scan but still copied, since the copy starts at m_iStartOfSegment.
				if (m_asLines[m_iCurrentLine].indexOf(CREATE_TABLE) != -1) {
					if (this.debug) {
						System.out.println("MACRO_TAG=" + MACRO_TAG);
						System.out.println("MACRO_TAG.length()="
								+ MACRO_TAG.length());
						System.out.println("starting index="
								+ (m_asLines[m_iCurrentLine]
										.indexOf(MACRO_TAG) + MACRO_TAG
										.length()));
						System.out
								.println("ending index="
										+ m_asLines[m_iCurrentLine].indexOf(
												"%",
												m_asLines[m_iCurrentLine]
														.indexOf(MACRO_TAG)
														+ MACRO_TAG.length()));
					}
					// Takes the text between the macro tag and the next '%', then parses what
					// follows its first '_': for "...%ICM_LS_DBNAMEZOS_A_3%..." the text is "A_3"
					// and m_iRISize becomes 3.
					String _sTemp = m_asLines[m_iCurrentLine]
							.substring(
									m_asLines[m_iCurrentLine]
											.indexOf(MACRO_TAG)
											+ MACRO_TAG.length(),
									m_asLines[m_iCurrentLine]
											.indexOf(
													"%",
													m_asLines[m_iCurrentLine]
															.indexOf(MACRO_TAG)
															+ MACRO_TAG
																	.length()));
					m_iRISize = Integer.parseInt(_sTemp.substring(_sTemp
							.indexOf("_") + 1));
					_iRI = m_iRISize;
					_bStarted = true;
				}
				m_iCurrentLine++;
				continue;
			} else {

				// At 1 every expected table has been seen, and the segment ends just before the
				// next line starting with the begin tag. With 3, the opening line sets 3, the next
				// two CREATE TABLE lines bring it to 1, and then the scan looks for the tag.
				if (_iRI == 1) {
					if (m_asLines[m_iCurrentLine].startsWith(BEGIN_TAG)) {
						_bDone = true;
						continue;
					} else {
						m_iCurrentLine++;
						continue;
					}
				} else {
					if (m_asLines[m_iCurrentLine].indexOf(CREATE_TABLE) != -1) {
						_iRI--;
					}
					m_iCurrentLine++;
					continue;
				}
			}
		} while (!_bDone);

		// Copy the segment into the array list object
		m_alSegment.clear();
		for (int i = m_iStartOfSegment; i < m_iCurrentLine; i++) {
			m_alSegment.add(m_asLines[i]);
		}
		// The next segment starts at the line that stopped the scan while the cursor moves one
		// past it, so that begin-tag line is copied into the next segment but not scanned for
		// CREATE TABLE.
		m_iStartOfSegment = m_iCurrentLine++;

		return status;
	}

	/**
	 * Discover the most appropriate RI database name and replaces the macro tag
	 * with it in the current segment buffer.
	 * 
	 * @return 0 := ok, != 0 := error
	 */
	private int discoverDatabaseName() {
		int status = 0;
		m_sDBName = "";
		String sp = "ICM";
		// Kept when icm.properties cannot be read: prefix "ICM" and 100 as the maximum.
		int iMt = 100;
		try {
			Properties props = new Properties();
			FileInputStream icmIn = new FileInputStream(this.m_sPortalHome + "jcr" + FSC
					+ "lib" + FSC + "com" + FSC + "ibm" + FSC + "icm" + FSC
					+ "icm.properties");
			try {
				props.load(icmIn);
			} finally {
				icmIn.close();
			}

			sp = props.getProperty("jcr.zos.database.prefix");
			String smt = props.getProperty("jcr.zos.database.maxTables");
			if (this.debug) {
				System.out.println("jcr.zos.database.prefix=" + sp);
				System.out.println("jcr.zos.database.maxTables=" + smt);
			}
			iMt = Integer.parseInt(smt);

		} catch (IOException e) {
			System.out.println("Error reading properties file.");
			System.out.println(e);
		}

		// A new connection and schema manager are made for each segment, and the name depends on
		// the prefix, the maximum and this segment's m_iRISize.
		ISchemaManager smgr = this.obtainConnection();
		if (smgr != null) {
			try {
				m_sDBName = smgr.getDatabaseName(sp, iMt, m_iRISize);
				if (this.debug) {
					System.out
							.println("ISchemaManager returns DB name: '"
									+ m_sDBName + "'");
				}
			} catch (DBAccessException e) {
				System.out.println("Unable to getDatabaseName.");
				System.out.println(e);
				status = -1;
			}
		} else {
			System.out.println("ERROR: Unable to obtain DB connection.");
			status = -1;
		}
		// The fallback applies only to a null result, e.g. prefix "ICM" gives "ICMDB". A failed
		// lookup or a missing connection is reported as an error.
		if (m_sDBName == null) {
			m_sDBName = sp + "DB";
			if (this.debug) {
				System.out.println("Setting default DB name: " + m_sDBName);
			}
		}
		// Apply the discovered name to the segment
		String tStr = "";
		// Replacement runs even after status is -1; with no connection m_sDBName stays empty, so
		// the tag is replaced by nothing, and main then aborts before writing output.
		for (int i = 0; i < m_alSegment.size(); i++) {
			try {
				tStr = (String) m_alSegment.get(i);
				if (tStr.indexOf(MACRO_TAG) > -1) {
					// Replaces only the first tag on a line, from its '%' through the next '%':
					// "IN %ICM_LS_DBNAMEZOS_A_3%.TS" becomes "IN " + name + ".TS". The +1 skips
					// the tag's own leading '%'.
					tStr = tStr.substring(0, tStr.indexOf(MACRO_TAG))
							+ m_sDBName
							+ tStr.substring(tStr.indexOf("%", tStr
									.indexOf(MACRO_TAG) + 1) + 1);
				}
				m_alSegment.set(i, tStr);
			} catch (IndexOutOfBoundsException e) {
				System.out.println(e);
				status = -1;
			}
		}
		return status;
	}

	/**
	 * Returns a schema manager for a fresh JDBC connection, or null when the connection or the
	 * logon fails; a missing driver class is only logged and getConnection is still attempted.
	 */
	private ISchemaManager obtainConnection() {
		ISchemaManager smgr = null;
		try {
			Class.forName(m_sDbDriver);
		} catch (ClassNotFoundException e) {
			System.out.println("ClassNotFound for " + m_sDbDriver);
			System.out.println(e);
		}

		try {
			if (this.debug) {
				System.out.println("getConnection(" + this.m_sDbUrl + ","
						+ this.m_sDbUser + ",<pwd>)");
			}
			Connection ldb = DriverManager.getConnection(this.m_sDbUrl,
					this.m_sDbUser, this.m_sDbPassword);

			DataAccessFactory factory = new DataAccessFactory();
			IConnectionManager cmgr = factory.createConnectionManager();
			int conTimeOut = 500;
			// Copied into final locals because the anonymous ILogonInput can only read final local
			// variables.
			final String userid = this.m_sDbUser;
			final String password = this.m_sDbPassword;
			final String repositoryURLName = this.m_sDbUrl;

			// The logon reuses the JDBC connection with the JCR context and fast logon, and the
			// schema manager is built from its ticket.
			smgr = factory.createSchemaManager(cmgr
					.logon(
							ldb,
							conTimeOut,
							IConnectionManager.CONTEXT_JCR,
							new ILogonInput() {
								public String getLanguage() {
									return "ENU";
								}

								public String getUserId() {
									return userid;
								}

								public String getPassword() {
									return password;
								}

								public String getRepositoryURLName() {
									return repositoryURLName;
								}

								public String getNewPassword() {
									return "";
								}

								public String getApplication() {
									return "";
								}

								public boolean doFastLogon() {
									return true;
								}

							}).getTicket());
			if (this.debug && smgr == null) {
				System.out.println("ISchemaManager is null.");
			}
		} catch (SQLException e) {
			System.out.println("Unable to create connection");
			System.out.println(e);
		} catch (DBAccessException e) {
			System.out.println("Unable to instantiate ILogonOutput object.");
			System.out.println(e);
		}
		if (this.debug) {
			System.out.println("Leaving obtainConnection() method.");
		}
		return smgr;
	}

	/**
	 * Passes the SQL statements in m_alSegment to the SqlProcessor.
	 * 
	 * @return 0 := ok, != 0 := error
	 */
	private int processSql() {
		int status = 0;

		// Joins the segment with the platform line separator so SqlProcessor gets it as one text,
		// together with "-no-check" and the same settings used for the connection; its status is
		// returned as is.
		StringBuffer sqlBuf = new StringBuffer();
		String[] _sTempl = { "x" };
		String[] _sSegment = (String[]) m_alSegment
				.toArray(_sTempl);
		for (int i = 0; i < _sSegment.length; i++) {
			sqlBuf.append(_sSegment[i] + LSC);
		}
		if (this.debug) {
			System.out
					.println("Calling SqlProcessor with the following SQL segment: ");
			System.out.println(sqlBuf.toString());
			System.out.println("   ");
		}

		status = SqlProcessor.process("-no-check", sqlBuf,
				this.m_sDbDriver, this.m_sDbUrl, this.m_sDbUser,
				this.m_sDbPassword);

		return status;
	}

	/**
	 * Reads lines from a text file. The caller has to check the value of the
	 * IOException.
	 * @param fName
	 *            Path name of the file to read in.
	 * @throws IOException
	 */
	private void readFile(String fName) throws IOException {
		try {
			File inFile = new File(fName);

			// Each call replaces m_lines, so init copies it into m_asLines afterwards.
			m_lines = new ArrayList();
			BufferedReader buffF = new BufferedReader(new FileReader(inFile));
			String buf = buffF.readLine();
			while (buf != null) {
				m_lines.add(buf);
				buf = buffF.readLine();
			}
			buffF.close();
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Creates or overwrites the file and writes each collected line with the platform line
	 * separator; failing to open it ends the process with -1.
	 */
	private void writeFile(String fName) {
		try {
			File outFile = new File(fName);

			PrintWriter buffF = new PrintWriter(new BufferedWriter(
					new FileWriter(outFile)));
			Iterator i = m_newlines.iterator();
			while (i.hasNext()) {
				buffF.println((String) i.next());
			}
			buffF.close();

		} catch (IOException e) {
			System.out.println("ERROR: Output file could not be written.");
			System.out.println("Exception: " + e);
			System.exit(-1);
		}
	}
}
