package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;

public class DBMediator {
	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			DBMediator.class);
	/**
	 * Copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Stream which will be used to read from DB using Base64 encoding
	 */
	protected final ResettableInputStream base64In;

	/**
	 * Stream which will be used to write to DB using Base64 encoding
	 */
	protected final ResettableOutputStream base64Out;

	/**
	 * Reusable buffer receiving the Base64 encoded serialized document model
	 */
	protected final CharWriter buffer = new CharWriter();

	/**
	 * Constructor creates all required base64 used for reading and writing
	 * document model to database.
	 */
	public DBMediator() {
		base64In = new Base64InputStream(new LeafReader());
		base64Out = new Base64OutputStream(new LeafWriter());
	}

	/**
	 * Read document model from input string with data base serialized document
	 * model.
	 * 
	 * @param input
	 *            string reader
	 * @return unserialize document model from database
	 * @throws IOException
	 *             thrown in case of I/O failure
	 * @throws ClassNotFoundException
	 *             thrown if a serialized class cannot be found
	 */
	public DocumentModel read(final Input input) throws IOException,
			ClassNotFoundException {
		base64In.reset(new StringReader(input.read()));
		return (DocumentModel) new ObjectInputStream(base64In).readObject();
	}

	/**
	 * Serialize the document model into output, so it could be stored to a
	 * database.
	 * 
	 * @param output
	 *            the output to write serialized string object into database
	 * @param docModel
	 *            the document model to serialize
	 * @throws IOException
	 *             thrown in case of I/O failure
	 */
	public void write(final Output output, final DocumentModel docModel)
			throws IOException {
		buffer.reset();
		base64Out.reset(buffer);
		final ObjectOutputStream out = new ObjectOutputStream(base64Out);
		out.writeObject(docModel);
		out.close();

		output.write(buffer.toString());
	}

	/**
	 * Interface used to reading from data base
	 */
	static interface Input {

		/**
		 * Reads the Base64 string from the database
		 * 
		 * @return persistent string representing the document model
		 * @throws IOException
		 *             in case of failure
		 */
		String read() throws IOException;
	}

	/**
	 * Interface used to write to data base
	 */
	static interface Output {

		/**
		 * Writes the Base64 string into database
		 * 
		 * @param value
		 *            the value to write
		 * @throws IOException
		 *             in case of failure
		 */
		void write(String value) throws IOException;
	}
}
