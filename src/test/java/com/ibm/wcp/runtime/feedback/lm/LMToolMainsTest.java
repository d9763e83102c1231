/*
 * Runs each batch tool's main in a separate JVM against a Derby database kept on disk in a JUnit
 * temporary folder, then reads back the tables it wrote. Before each test the lps_cfg, item_data
 * and user_data tables are created and seeded, and each test adds the further tables its tool
 * needs. run closes the test's connection and shuts the database down before starting the child,
 * because an embedded Derby database on disk is booted by one JVM at a time. It reopens the
 * database once the child is gone. The child's output is read up to a line holding the given end
 * text, and the child is then destroyed.
 */
package com.ibm.wcp.runtime.feedback.lm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wcp.runtime.feedback.lm.tools.Buildstats;
import com.ibm.wcp.runtime.feedback.lm.tools.Buildvisit;
import com.ibm.wcp.runtime.feedback.lm.tools.UtilityServlet;
import com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket.lpsIAA;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The recommender's batch tools, each started by its own main in a child JVM (the database object
 * is one per JVM) on a Derby database named by lm.db.dbinfo. They take the application lock in the
 * lps_cfg table and do their work on the lock's timer thread, which keeps the JVM alive, so the
 * child is ended once it prints that it finished. The sifter and the utility servlet go on sifting until
 * they are ended.
 */
public class LMToolMainsTest {
	/**
	 * The folder and the database under it are removed after each test, so each test starts from
	 * the tables built in createTables.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String url;
	private Connection conn;
	private Statement st;

	@Before
	public void createTables() throws Exception {
		// create=true is added only for this first connection; the child JVM gets the bare URL and
		// opens the existing database.
		url = "jdbc:derby:" + new File(tmp.getRoot(), "lm").getPath();
		conn = DriverManager.getConnection(url + ";create=true", "app", "app");
		st = conn.createStatement();
		st.execute("create table lps_cfg (name varchar(128), value varchar(1024), description varchar(256),"
			+ " minvalue varchar(64), defaultvalue varchar(64), time_stamp varchar(64))");
		// These two keys are seeded for all tests; each test inserts the keys of its own tool.
		st.execute("insert into lps_cfg (name, value) values ('engine.default', 'saturn'), ('saturn.type', 'clickstream_engine_type')");
		st.execute("create table item_data (item_id int, title varchar(64), \"year\" int, num_rtg int, total_rtg int,"
			+ " total_square_rtg int, ratability int, score real, time_stamp int)");
		st.execute("insert into item_data (item_id, title, \"year\", ratability) values (1, 'Blue', 1999, 2), (2, 'Red', 2004, 9), (3, 'Green', 2004, 5)");
		st.execute("create table user_data (user_id int, name varchar(64), num_item int, mentor_type char(1), time_stamp int)");
		// ann starts with num_item 5 and bob with 0; Buildstats must replace these with the counts
		// found in user_rating.
		st.execute("insert into user_data (user_id, name, num_item) values (7, 'ann', 5), (8, 'bob', 0)");
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	/**
	 * Starts main with the current java executable and class path, passing lm.db.dbinfo and then
	 * args, and returns every line printed before the first line that contains end; that line and
	 * anything after it are not returned.
	 */
	private String run(Class<?> main, String end, String... args) throws Exception {
		// The connection must be closed and the database shut down so that the child JVM can boot
		// it.
		conn.close();
		try {
			// Derby reports a successful shutdown by throwing SQLException, which is why the
			// exception is swallowed.
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException expected) {
		}
		String[] command = {new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
			"-Dlm.db.dbinfo=" + url + ",app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver", main.getName()};
		String[] all = new String[command.length + args.length];
		System.arraycopy(command, 0, all, 0, command.length);
		System.arraycopy(args, 0, all, command.length, args.length);
		// Merging stderr into stdout lets one reader see both streams and keeps the child from
		// blocking on a full error pipe.
		Process process = new ProcessBuilder(all).redirectErrorStream(true).start();
		// A daemon timer destroys a child that never prints the end text, which closes its output
		// and ends the read loop after two minutes instead of hanging the run.
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				process.destroy();
			}
		}, 120000);
		StringBuilder out = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			// The loop stops at the end line or at end of stream, whichever comes first.
			for (String line; (line = in.readLine()) != null && !line.contains(end);) {
				out.append(line).append('\n');
			}
			Thread.sleep(500);
		} finally {
			// destroy followed by waitFor makes sure the child has exited, and so released the
			// database, before the test reconnects.
			process.destroy();
			process.waitFor();
		}
		conn = DriverManager.getConnection(url, "app", "app");
		st = conn.createStatement();
		return out.toString();
	}

	/**
	 * Flattens a result: columns joined by commas, each row closed by a semicolon, SQL nulls as
	 * the text null; two rows of two columns give 1,2;2,3;.
	 */
	private String rows(String sql) throws SQLException {
		StringBuilder b = new StringBuilder();
		ResultSet rs = st.executeQuery(sql);
		while (rs.next()) {
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				b.append(rs.getString(i)).append(i == rs.getMetaData().getColumnCount() ? ";" : ",");
			}
		}
		return b.toString();
	}

	@Test
	public void buildvisitWritesItemsHighestRatabilityFirstAndRepeatsTheTopInTheLowestGroup() throws Exception {
		st.execute("create table visit_list (visit_id int, item_id int)");
		String printed = run(Buildvisit.class, " finished at ", "-verbose");
		assertTrue(printed, printed.contains("Assigned 3 items to groups"));
		// With ratabilities 9, 5 and 2, visit 1 gets item 2 and visit 2 gets item 3; the remaining
		// group holds item 1 together with the repeated top item 2.
		assertEquals("1,2;2,3;", rows("select * from visit_list where visit_id < 3 order by visit_id"));
		assertEquals("1;2;", rows("select item_id from visit_list where visit_id > 2 order by item_id"));
		// No PrefAppLock row may remain, so the tool must have released the application lock it
		// took in lps_cfg.
		assertEquals("", rows("select * from lps_cfg where value = 'PrefAppLock'"));
	}

	@Test
	public void buildstatsSumsEachItemsRatingsAndCorrectsUserCounts() throws Exception {
		st.execute("create table user_rating (user_id int, item_id int, rating int, time_stamp int)");
		st.execute("insert into user_rating (user_id, item_id, rating) values (7, 1, 4), (7, 2, 2), (8, 1, 2)");
		run(Buildstats.class, " finished at ", "-ratingsonly");
		// Item 1 has ratings 4 and 2: count 2, total 6, squares 16+4=20, mean 3.0. Item 2 has one
		// rating of 2, squared 4. Item 3 was never rated and keeps nulls.
		assertEquals("1,2,6,20,3.0;2,1,2,4,2.0;3,null,null,null,null;",
			rows("select item_id, num_rtg, total_rtg, total_square_rtg, score from item_data order by item_id"));
		// User 7 rated two items and user 8 one, replacing the seeded 5 and 0.
		assertEquals("7,2;8,1;", rows("select user_id, num_item from user_data order by user_id"));
	}

	@Test
	public void lpsIAAWritesTheItemAffinitiesOfTheShoppingBaskets() throws Exception {
		st.execute("insert into lps_cfg (name, value) values ('db.applic.item_affinity.source', 'basket'),"
			+ " ('basket.item_affinity.input.table', 'trx_data'), ('basket.item_affinity.basket_id.type', 'lps'),"
			+ " ('basket.item_affinity.product_id.type', 'lps'), ('basket.item_affinity.output.table', 'item_affinity')");
		st.execute("create table trx_data (user_id int, item_id int)");
		// Baskets 7 and 8 each hold items 1 and 2, and basket 9 holds 1 and 3, so the pair 1,2 is
		// shared twice and 1,3 once; each pair is expected in both directions, and six rows over
		// three items match the printed totals.
		st.execute("insert into trx_data values (7, 1), (7, 2), (8, 1), (8, 2), (9, 1), (9, 3)");
		st.execute("create table item_affinity (item_id_1 int, item_id_2 int, shared_count int, prediction double, confidence double, time_stamp int)");
		String printed = run(lpsIAA.class, " finished at ", "-verbose");
		assertTrue(printed, printed.contains("NumItems : 3 , Total observed 6"));
		assertEquals("1,2,2;1,3,1;2,1,2;3,1,1;",
			rows("select item_id_1, item_id_2, shared_count from item_affinity where item_id_1 <> item_id_2 order by 1, 2"));
	}

	/**
	 * Adds the configuration and tables the sifter reads: three users all given sift priority 1,
	 * one transaction type, and through the cross join one transaction from each user on each
	 * item, nine rows in all.
	 */
	private void sifterTables() throws SQLException {
		st.execute("insert into lps_cfg (name, value) values ('db.applic.sifter.source', 'saturn'), ('db.applic.mentor.source', 'trx_mentor'),"
			+ " ('trx_mentor.sift_pri', 'sift_pri'), ('trx_mentor.mentor_pool.table', 'mentor_pool'), ('db.applic.transaction.source', 'trx'),"
			+ " ('saturn.engine.saturn.mentorGroup', 'trx_mentor'), ('saturn.engine.saturn.transactionFamily', 'trx')");
		st.execute("alter table user_data add column sift_pri int");
		st.execute("alter table user_data add column passwd_hint varchar(64)");
		st.execute("insert into user_data (user_id, name, num_item) values (9, 'cy', 3)");
		st.execute("update user_data set sift_pri = 1");
		st.execute("create table mentor_pool (user_id int, mentor_quality double, mentor_count int, time_stamp int)");
		st.execute("create table user_mentor (user_id int, mentor_user_id int, value double, time_stamp int)");
		st.execute("create table trx_type (type_name varchar(32), type_id int, decay_weight double, mentor_weight double, proc_flags int)");
		st.execute("insert into trx_type values ('view', 1, 1, 1, 0)");
		st.execute("create table user_transaction (user_id int, item_id int, trx_id int, type_id int, value double, adj_count double, time_stamp int)");
		st.execute("insert into user_transaction (user_id, item_id, type_id, value) select user_id, item_id, 1, 1 from user_data, item_data");
	}

	/**
	 * Each of users 7 to 9 must be named as a priority user, and afterwards no user may keep a
	 * non-zero sift_pri.
	 */
	private void assertPriorityUsersSifted(String printed) throws SQLException {
		for (int user = 7; user <= 9; user++) {
			assertTrue(printed, printed.contains("Sifting priority user " + user + "\n"));
		}
		assertEquals("", rows("select user_id from user_data where sift_pri <> 0"));
	}

	@Test
	public void sifterTesterBuildsTheMentorPoolAndSiftsThePriorityUsers() throws Exception {
		sifterTables();
		// The sifter keeps running after the priority users, so the first Sifting user line, which
		// the priority lines do not contain, serves as the end text.
		String printed = run(SifterTester.class, "Sifting user ");
		assertTrue(printed, printed.contains("Found source saturn\n"));
		assertPriorityUsersSifted(printed);
		// new mentors are drawn at random, so the pool holds those marked as mentors, whichever they are
		assertEquals(rows("select user_id from user_data where mentor_type = 'M' order by user_id"),
			rows("select user_id from mentor_pool order by user_id"));
	}

	@Test
	public void utilityServletMainSchedulesThePoolBuildAndSifts() throws Exception {
		sifterTables();
		String printed = run(UtilityServlet.class, "Sifting user ", "-verbose");
		// The pool build's schedule line must appear in the output before the end line.
		assertTrue(printed, printed.contains("Scheduled build_mentor_pool_at 0 2 * * *\n"));
		assertPriorityUsersSifted(printed);
	}
}
