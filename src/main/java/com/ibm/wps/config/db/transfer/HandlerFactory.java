package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.ResourceBundleHelper;

public class HandlerFactory {

	/** Resource bundle helper is used to obtain strings from the resource bundle */
	private static final ResourceBundleHelper rbh =
			new ResourceBundleHelper("com.ibm.wps.config.db.transfer.transfer");

	/**
	 * Perform initialization for the class. The initialization for this class
	 * is performed statically so this method is empty.
	 */
	public static void init() {
	}

	/**
	 * This factory creates two handlers: a RowHandler and a TableHandler.
	 * The row handler is passed into the table handler. This allows the user
	 * to override the default classes whenever they like. 
	 * 
	 */
	public static TableHandler getTableHandler(
		Table tbl,
		Database sourceDb,
		Database targetDb)
		throws DatabaseTransferException {

		// A new table handler and row handler are created on every call, and nothing is cached.
		TableHandler th = getImpl(tbl);
		th.setSourceDatabase(sourceDb);
		th.setTargetDatabase(targetDb);
		th.setTable(tbl);
		return th;
	}


	/**
	 * 
	 * @param tbl
	 * @return TableHandler
	 * @throws DatabaseTransferException
	 */
	private static TableHandler getImpl(Table tbl) throws DatabaseTransferException {
		TableHandler tblHandler = null;
		RowHandler rowHandler = null;
		
		// get the handler class names from the table object,
		//   falling back to the default handlers if none are set
		String tblHandlerName = tbl.getTableHandlerName();
		
		// Only the table's handler names are read here. When either name is null, the default
		// implementation is used.
		if( tblHandlerName != null ){
			// The named class needs an accessible no-argument constructor. The cast is outside
			// loadClass's try block, so a class of the wrong type surfaces as ClassCastException,
			// not DatabaseTransferException.
			tblHandler = (TableHandler) loadClass(tblHandlerName);
		}else{
			tblHandler = new DefaultTableHandler();
		}
		
		String rowHandlerName = tbl.getRowHandlerName();
		
		if( rowHandlerName != null ){
			rowHandler = (RowHandler) loadClass( rowHandlerName );
		}else{
			rowHandler = new DefaultRowHandler();
		}

		tblHandler.setRowHandler(rowHandler);
		return tblHandler;
	}

	/**
	 * Helper method to load a specific implementation class.
	 * 
	 * @param className Class name for the object to instantiate
	 * @return Object instance of the requested class
	 * @throws DatabaseTransferException
	 */
	private static Object loadClass(String className) throws DatabaseTransferException {
		try {
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new DatabaseTransferException(rbh.getString("error.loading.handler"), e);
		}
	}
}
