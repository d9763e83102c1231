package com.ibm.sa.util.net.smtp;

import java.io.Serializable;

/**
 * A file sent with a report's mail: its type (a mime type code), its file name and its bytes.
 */
public class EmailAttachment implements Serializable {

	public int type;
	public String filename;
	public byte[] data;
}
