package com.ibm.wps.standard.struts.util;

/**
 * Base64 text form of binary data, used to carry serialized objects (view commands) in strings.
 */
public class Base64Utils
{
	public static String base64Encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] base64Decode(String data)
	{
		return java.util.Base64.getDecoder().decode(data);
	}
}
