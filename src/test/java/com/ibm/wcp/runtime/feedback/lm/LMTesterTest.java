/*
 * Runs LMTester.main against an in-memory Derby database that it reaches through the lm.db.dbinfo
 * system property, then checks both what main wrote back to lps_user_data and what it printed. The
 * first test creates and seeds the tables before calling main, and swaps System.out for a buffer
 * only around the run. It restores the stream and clears the property in finally, so later tests
 * in the same JVM see neither. The second test points the property at a database that was never
 * created and expects each JDBCDataSource call to return false.
 */
package com.ibm.wcp.runtime.feedback.lm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wcp.runtime.feedback.lm.db.JDBCDataSource;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * The recommender database tester's main, on an in-memory Derby database named by lm.db.dbinfo:
 * it reads ratings, genres and a user's data, the lowest and highest item year and the mentor
 * count, and stamps user 321. A database that cannot be reached gives false results.
 */
public class LMTesterTest {
	/**
	 * create=true makes Derby build the in-memory database on first connection; the property set
	 * below reuses this URL, so main reaches the tables created here.
	 */
	private static final String URL = "jdbc:derby:memory:lmtester;create=true";

	@Test
	public void mainReadsAndUpdatesTheRecommenderTables() throws Exception {
		// The property holds four comma-separated parts: URL, user, password and driver class,
		// matching the connection the test opens itself.
		System.setProperty("lm.db.dbinfo", URL + ",app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver");
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One connection seeds the tables before main runs and reads the stamped row after it.
		try (Connection conn = DriverManager.getConnection(URL, "app", "app")) {
			Statement st = conn.createStatement();
			st.execute("create table lps_cfg (name varchar(128), value varchar(1024))");
			st.execute("create table lps_user_rating (user_id int, item_id int)");
			st.execute("insert into lps_user_rating values (7, 4113)");
			st.execute("create table lps_genre_data (genre_id int, label varchar(20), image varchar(20))");
			st.execute("insert into lps_genre_data values (1, 'Jazz', 'jazz.gif'), (2, 'Rock', 'rock.gif')");
			st.execute("create table lps_user_data (user_id int, time_stamp timestamp, num_item int)");
			// User 321 starts with a null time_stamp and num_item 0, so the later query finds it
			// only if main stamped it.
			st.execute("insert into lps_user_data values (76, null, 3), (321, null, 0)");
			// Quoting makes the identifier exactly the lower-case year, since an unquoted SQL
			// identifier is folded to upper case.
			st.execute("create table lps_item_data (item_id int, \"year\" int)");
			st.execute("insert into lps_item_data values (1, 1999), (2, 2004)");
			st.execute("create table lps_trx_mentor (user_id int, mentor_id int)");
			st.execute("insert into lps_trx_mentor values (7, 76)");
			// Output is captured only from here, so setup prints nothing into the buffer;
			// autoflush keeps println text from staying in the stream.
			System.setOut(new PrintStream(out, true));
			LMTester.main(new String[0]);
			// Only a row for 321 whose time_stamp main filled in is returned, and it must then
			// hold 24.
			ResultSet rs = st.executeQuery("select num_item from lps_user_data where user_id = 321 and time_stamp is not null");
			assertTrue(rs.next());
			assertEquals(24, rs.getInt(1));
		} finally {
			System.setOut(old);
			System.clearProperty("lm.db.dbinfo");
		}
		// Dropping carriage returns lets the expected text use \n on platforms whose println
		// writes \r\n.
		String printed = out.toString().replace("\r", "");
		// Each expected block is one contains check, so its lines must appear together and in this
		// order; the message argument shows the whole output on failure.
		assertTrue(printed, printed.contains("Called getField with single column, result: true value: 7\n"
			+ "called getFields with 10 max rows, result:true got back 2\n0: 1 1: Jazz 2: jazz.gif \n0: 2 1: Rock 2: rock.gif \n"));
		// The empty field after 1: is user 76's null time_stamp.
		assertTrue(printed, printed.contains("where clause, result:true got back 1\n0: 76 1:  2: 3 \n"));
		assertTrue(printed, printed.contains("value 1999\ngot max from lps_item_data result: true value 2004\n"
			+ "got count from lps_trx_mentor result: true value 1\n"));
	}

	@Test
	public void aDatabaseThatCannotBeReachedGivesFalseInsteadOfACrash() {
		// This URL has no create=true and names a database nothing created, so connecting fails
		// and each call below must answer false instead of throwing.
		System.setProperty("lm.db.dbinfo", "jdbc:derby:memory:lmmissing,app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver");
		try {
			JDBCDataSource source = new JDBCDataSource("lps_cfg", null, 1);
			assertFalse(source.reinit());
			assertFalse(source.getField("select user_id from lps_user_rating", new PrefField()));
			assertFalse(source.getFields("select user_id from lps_user_rating", new PrefRowSet(), -1));
		} finally {
			System.clearProperty("lm.db.dbinfo");
		}
	}
}
