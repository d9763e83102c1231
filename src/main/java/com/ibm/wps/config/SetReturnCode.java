package com.ibm.wps.config;

/**
 * <p>
 * Sets the error code so calling batch/shell scripts can return the correct exit code
 * </p>
 *
 */
class SetReturnCode {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	/**
	 * <p>Sets the
	 * error code so calling batch/shell scripts can return the correct exit code.
	 * </p>
	 *
	 * @param args the exit code to use
	 */
	public static void main (String args[]) {

		// With no argument, usage is printed and main returns normally. A non-numeric argument
		// throws NumberFormatException.
		if (args.length <= 0 || args[0]==null ||args[0].equals("")){
			System.out.println("Usage: SetErrorCode errorCode");
			return;
		}
		
		System.exit(Integer.parseInt(args[0])); //Set the System exit code
	}
}
