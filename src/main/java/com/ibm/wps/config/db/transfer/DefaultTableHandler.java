/*
 * Copies the rows of one table from the source database into the target table. execute reads a
 * source result set and builds a parameterized INSERT through createPreparedStatement. It hands
 * that statement, the result set and both column lists to the row handler, which then reads,
 * transforms, binds and batches each row while execute counts rows, commits and executes batches.
 * createPreparedStatement must run before the row loop: for a type 0 target it fills the
 * autoIncrement, addIncrement and removeIncrement fields, runs the removal at once, and leaves
 * execute to run the add after the last row.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Column;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Schema;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.DatabaseHelper;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.RowHelper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * The DefaultTableHandler class processes the necessary statements to effectively
 * transfer the data in a database table from one database to another.
 *
 */
public class DefaultTableHandler extends TableHandler {
	private static Logger log =
		LogContainer.getLogger(DefaultTableHandler.class);

	/**
	 * Column lists of the source and target table, loaded afresh on each execute and shared with
	 * the row handler.
	 */
	private List sourceColumnList;
	private List targetColumnList;

	/**
	 * Only createPreparedStatement sets this, and only to true, for a type 0 target with an
	 * auto-increment column; nothing here sets it back to false.
	 */
	boolean autoIncrement = false;
	/**
	 * ALTER TABLE texts built in createPreparedStatement; execute appends an INITIAL value to
	 * addIncrement after the last row.
	 */
	String addIncrement = "";
	String removeIncrement = "";

	/**
	 * Default constructor
	 */
	public DefaultTableHandler() {
		super();
	}

	/**
	 * @param fetchSize
	 */
	public DefaultTableHandler(int fetchSize) {
		super(fetchSize);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.config.db.transfer.TableHandler#execute()
	 */
	public void execute() throws DatabaseTransferException, SQLException {
		ResultSet rs = getResultSet(sourceDatabase, table);
		sourceColumnList = sourceDatabase.getColumns(sourceDatabase.getDbSchema(), table);
		targetColumnList = targetDatabase.getColumns(targetDatabase.getDbSchema(), table);

		checkForOracleLobs(targetColumnList);

		// The list that DatabaseHelper.sortColumns returns sets the INSERT's column order and its
		// number of placeholders; an empty list yields a null statement.
		PreparedStatement stmt =
			createPreparedStatement(
				targetDatabase,
				targetDatabase.getDbSchema(),
				table,
				DatabaseHelper.sortColumns(sourceColumnList, targetColumnList));
		log.info(
			new StringBuffer("Transferring table --{ ")
				.append(sourceDatabase.getDbSchema().getName())
				.append(".")
				.append(table.getSourceName())
				.append("}-- to table --{")
				.append(targetDatabase.getDbSchema().getName())
				.append(".")
				.append(table.getTargetName())
				.append(" }--")
				.toString());

		int rowCount = 0;
		// The row handler reads and writes through these shared references, so they must be set
		// before the first invoke.
		rowHandler.setPrepStatement(stmt);
		rowHandler.setResultSet(rs);
		rowHandler.setSourceColumnList(sourceColumnList);
		rowHandler.setTargetColumnList(targetColumnList);
		rowHandler.setSourceDatabase(sourceDatabase);
		rowHandler.setTargetDatabase(targetDatabase);
		rowHandler.setTable(table);
		rowHandler.setTargetSchema(targetDatabase.getDbSchema());

		// The target's primary keys are looked up once and reused for every row.
		// The row helpers look the key columns up by name.
		LinkedList primaryKeys = new LinkedList();
		Iterator keys = targetDatabase.getPrimaryKeys(targetDatabase.getDbSchema(), table).iterator();
		while (keys.hasNext()) {
			primaryKeys.add(((Column) keys.next()).getName());
		}

		// get the commit frequencies and the batch size
		int tableCommitFreq = table.getCommitFrequency();
		int databaseCommitFreq = targetDatabase.getCommitFrequency();
		int executeBatchSize = table.getExecuteBatchSize();
		// Target type 6 forces a batch size of 1, so the check after each row executes the batch
		// at once.
		if (targetDatabase.getDbType() == 6) {
			// no batching for this database type: each insert is executed individually
			executeBatchSize = 1;
		}

		// One flag serves both commit checks, and both test rowCount before it is incremented, so
		// the first row always matches a positive frequency. A matching row commits only if the
		// flag is false and otherwise just clears it: with a table frequency of 3 and no database
		// frequency, commits happen at rowCount 0, 6 and 12, while 3 and 9 only reset the flag.
		// When both frequencies match the same row, the table commit sets the flag and the
		// database check clears it without committing.
		boolean commitHasHappened = false;
		while (rs.next()) {

			// invoke loads the current result set row into the row handler, then doTransformations
			// lets the handler subclass change it before it is bound.
			rowHandler.invoke();
			rowHandler.doTransformations();

			// RowHelper.updatePreparedStatement gets the handler, the target and the key names,
			// and the statement it returns becomes the handler's statement before writeDatabaseRow
			// adds the row to the batch.
			rowHandler.setPrepStatement(
				RowHelper.updatePreparedStatement(
					rowHandler,
					targetDatabase,
					table,
					primaryKeys));
			rowHandler.writeDatabaseRow(table, targetDatabase, primaryKeys);

			// COMMIT
			if (tableCommitFreq > 0) {
				if (rowCount % tableCommitFreq == 0) {
					if (commitHasHappened == false) {
						getTargetDatabase().getConnection().commit();
						log.fine(
							new StringBuffer("row {")
								.append(rowCount)
								.append("} COMMIT completed: Table Frequency (")
								.append(tableCommitFreq)
								.append(")")
								.toString());
						commitHasHappened = true;
					} else {
						commitHasHappened = false;
					}
				}
			}
			if (databaseCommitFreq > 0) {
				if (rowCount % databaseCommitFreq == 0) {
					if (commitHasHappened == false) {
						getTargetDatabase().getConnection().commit();
						log.fine(
							new StringBuffer("row {")
								.append(rowCount)
								.append("} COMMIT completed: Database Frequency (")
								.append(databaseCommitFreq)
								.append(")")
								.toString());
						commitHasHappened = true;
					} else {
						commitHasHappened = false;
					}
				}
			}

			// Counting before the batch check runs the batch after every executeBatchSize rows,
			// e.g. after rows 100 and 200 for a size of 100; the size must be positive because it
			// is the divisor.
			rowCount++;

			try {
				if (rowCount % executeBatchSize == 0) {
					stmt.executeBatch();
				}
			} catch (SQLException e) {
				// Each chained SQLException is logged at finest level, then the first one is
				// wrapped and thrown.
				SQLException nested = e;
				log.finest("Nested Exceptions: ");
				while (nested.getNextException() != null) {
					nested = nested.getNextException();
					log.finest(
						new StringBuffer().append(nested).append("\n").toString());
				}
				throw new DatabaseTransferException(e);
			}
		}
		/*
		 * Do one last execute in case there were records less than the batch
		 * size left over to be executed.
		 */
		try {
			// Sends the leftover rows: 250 rows with a batch size of 100 leave 250 % 100 = 50
			// unsent rows, while an exact multiple leaves none.
			if (rowCount % executeBatchSize != 0) {
				stmt.executeBatch();
			}

			if (autoIncrement) {
				// The increment restarts past the copied rows: after 250 rows the ALTER ends in
				// INITIAL 251.
				setAddIncrementStmt(new StringBuffer(addIncrement).append(" INITIAL ").append(rowCount + 1).toString());
				PreparedStatement alterStmt = null;
				alterStmt = targetDatabase.getConnection().prepareStatement(addIncrement);
				log.fine(addIncrement);
				alterStmt.executeUpdate();
				alterStmt.close();
			}
			targetDatabase.getConnection().commit();
			log.fine(
				new StringBuffer("Population of ")
					.append(table.getTargetName())
					.append(" (")
					.append(rowCount)
					.append(" rows) completed successfully")
					.toString());
		} catch (SQLException e) {
			log.finest("Nested Exceptions: ");
			SQLException nested = e;
			while (nested.getNextException() != null) {
				nested = nested.getNextException();
				log.finest(new StringBuffer().append(nested).append("\n").toString());
			}
			throw new DatabaseTransferException(e);
		} finally {
			// The select statement is taken from the result set before the result set is closed.
			Statement select = rs.getStatement();
			rs.close();
			select.close();
			stmt.close();
		}
	}

	/**
	 * Create a prepared statement that will be used to populate the target table.
	 *
	 * @param targetDatabase
	 * @param targetSchema
	 * @param targetTable
	 * @param columns
	 * @return PreparedStatement
	 *
	 */
	public PreparedStatement createPreparedStatement(
		Database targetDatabase,
		Schema targetSchema,
		Table targetTable,
		List columns)
		throws DatabaseTransferException, SQLException {
		// With no columns there is nothing to insert, and null is returned without touching the
		// target.
		if (columns.isEmpty()) {
			log.info("No columns to process");
			return null;
		}

		StringBuffer buffer = new StringBuffer();
		String autoIncAddString = "";

		// For target type 5 the INSERT is preceded by SQL that turns IDENTITY_INSERT on when the
		// table has an identity column, naming the table in square brackets.
		if (targetDatabase.getDbType() == 5) {
			buffer
				.append("IF (OBJECTPROPERTY(OBJECT_ID('")
				.append(targetSchema.getName())
				.append(".[")
				.append(targetTable.getTargetName())
				.append("]'), 'TableHasIdentity')) = 1\nBEGIN\n")
				.append("SET IDENTITY_INSERT ")
				.append(targetSchema.getName())
				.append(".[")
				.append(targetTable.getTargetName())
				.append("] ON\n")
				.append("END\n");
		}

		buffer.append("INSERT INTO ").append(targetSchema.getName()).append(".");

		buffer.append(targetTable.getTargetName());
		Iterator columnIterator = columns.iterator();
		StringBuffer colString = new StringBuffer("");

		while (columnIterator.hasNext()) {
			Column c = (Column) columnIterator.next();

			// Column names are quoted by target type: square brackets for 5, double quotes for 0
			// and 4, bare otherwise, each followed by a comma.
			if (targetDatabase.getDbType() == 5) {
				colString = colString.append("[").append(c.getName()).append("],");
			} else if (targetDatabase.getDbType() == 0) {
				// An auto-increment column on a type 0 target records an ALTER that sets its
				// default to 1 and another that restores AUTOINCREMENT; the last such column seen
				// wins.
				if (c.isAutoIncrement()) {
					setAutoIncrement(true);
					setRemoveIncrementStmt(
						new StringBuffer("ALTER TABLE ")
							.append(targetSchema.getName())
							.append(".")
							.append(targetTable.getTargetName())
							.append(" MODIFY ")
							.append(c.getName())
							.append(" DEFAULT 1")
							.toString());
					setAddIncrementStmt(
						new StringBuffer("ALTER TABLE ")
							.append(targetSchema.getName())
							.append(".")
							.append(targetTable.getTargetName())
							.append(" MODIFY ")
							.append(c.getName())
							.append(" DEFAULT AUTOINCREMENT")
							.toString());
					log.finest(
						new StringBuffer("auto increment found, modifying prepared statement: ")
							.append(c.getName())
							.toString());
				}
				colString = colString.append("\"").append(c.getName()).append("\",");
			} else if (targetDatabase.getDbType() == 4) {
				colString = colString.append("\"").append(c.getName()).append("\",");
			} else {
				colString = colString.append(c.getName()).append(",");
			}
		}

		// Drops the trailing comma; the empty check at the start guarantees that at least one name
		// was added.
		colString = new StringBuffer(colString.substring(0, colString.length() - 1));

		// One placeholder per column: three columns give VALUES( ?, ?, ? ).
		buffer.append(" (").append(colString.toString()).append(") VALUES( ?");
		for (int i = 1; i < columns.size(); i++) {
			buffer.append(", ?");
		}
		buffer.append(" )");

		if (targetDatabase.getDbType() == 5) {
			buffer
				.append("IF (OBJECTPROPERTY(OBJECT_ID('")
				.append(targetSchema.getName())
				.append(".[")
				.append(targetTable.getTargetName())
				.append("]'), 'TableHasIdentity')) = 1\nBEGIN\n")
				.append("SET IDENTITY_INSERT ")
				.append(targetSchema.getName())
				.append(".[")
				.append(targetTable.getTargetName())
				.append("] OFF\n")
				.append("END\n");
		}

		// The default-1 ALTER runs now on the target connection, before any row is inserted.
		if (autoIncrement) {
			PreparedStatement alterStmt = null;
			alterStmt = targetDatabase.getConnection().prepareStatement(removeIncrement);
			log.fine(removeIncrement);
			alterStmt.executeUpdate();
			alterStmt.close();
		}
		log.fine(buffer.toString());
		// The statement is prepared on the target connection; execute closes it in its finally
		// block.
		return
			targetDatabase.getConnection().prepareStatement(buffer.toString());
	}

	/**
	 * @param set
	 */
	private void setAutoIncrement(boolean set) {
		autoIncrement = set;
	}

	/**
	 * @param stmt
	 */
	private void setRemoveIncrementStmt(String stmt) {
		removeIncrement = stmt;
	}

	/**
	 * @param stmt
	 */
	private void setAddIncrementStmt(String stmt) {
		addIncrement = stmt;
	}

}
