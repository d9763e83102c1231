/*
 * Declares static native hooks for Windows user, group, disk, memory, mount point and reboot
 * operations, whose bodies come from a native library that must be loaded before any of them is
 * called. The only method with Java code is getWinShortPathName, which wraps the native short-path
 * call with guards. main loads a library from an absolute path and prints the short form of one
 * path.
 */
package unnamed;

public class WindowsSystemServices {
	public native static void addUserToGroupNative(String userName, String groupName) throws Exception;

	public native static void createGroupNative(String groupName) throws Exception;

	public native static void createUserNative(String userName, String password) throws Exception;

	public native static void createUserNative(String userName) throws Exception;

	public native static void deleteGroupNative(String groupName) throws Exception;

	public native static void deleteUserNative(String userName) throws Exception;

	public native static int getDiskSizeNative(String path) throws Exception;

	public native static int getDiskUtilizationNative(String path) throws Exception;

	public native static int getMemSizeNative();

	public native static String[] getFixedMountPointsNative();

	public native static String[] getMountPointsNative();

	/**
	 * Null or empty input gives ""; on other systems the path comes back unchanged.
	 */
	public static String getWinShortPathName(String path) 
	{
		if (path == null || path.equals(""))
			return "";
			
		String result = path;
		try
		{	
			// only do this if we are on Windows!
			if (System.getProperty("os.name").startsWith("Win"))
				result = getWinShortPathNameNative(path);		
		}
		catch (Exception ex)
		{
			// fall back to the original path
			result = path;
		}
		return result;
	}


	public native static String getWinShortPathNameNative(String path);

	public native static String[] getUserGroupsNative(String userName);

	public native static boolean isValidUserNative(String userName) throws Exception;

	public native static boolean LogonWinUserNative(String userName, String password);

	public native static void rebootNative() throws Exception;

	public native static void setUserPasswordNative(String userName, String password) throws Exception;

	public native static boolean isValidGroupNative(String groupName) throws Exception;

	/**
	 * Calls the native method directly, bypassing the wrapper's guards.
	 */
	public static void main(String[] args) {
		System.load("C:\\wps5dev\\windll\\vc6.0\\windows_system_services\\Release\\windows_system_services.dll");
		System.out.println(getWinShortPathNameNative("c:\\program files\\IBM"));	
	}
}
