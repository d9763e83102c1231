package com.ibm.wps.config;

/**
 * This class calls OS-specific functions through the
 * Java Native Interface (JNI). The native functions are
 * available on a Windows platform.
 */
public class WindowsSystemServices 
{

  ////////////////////////////////////////////////////
  // NATIVE OPERATIONS SPECIFIC TO WINDOWS PLATFORMS
  ////////////////////////////////////////////////////

  public native static void createUserNative(String userName)
  throws Exception;

  /**
   * Every *Native method needs the native library loaded in this JVM first. A call without it
   * throws UnsatisfiedLinkError.
   */
  public native static void createUserNative(String userName, String password) 
  throws Exception;

  public native static boolean LogonWinUserNative(String userName, String password);
  
  public native static void deleteUserNative(String userName)
  throws Exception;

  public native static void setUserPasswordNative(String userName, String password)
  throws Exception;

  public native static boolean isValidUserNative(String userName)
  throws Exception;
  
  public native static String[] getUserGroupsNative(String userName);
  
  public native static void createGroupNative(String groupName)
  throws Exception;
  
  public native static void deleteGroupNative(String groupName)
  throws Exception;
  
  public native static boolean isValidGroupNative(String groupName)
  throws Exception;
  
  public native static void addUserToGroupNative(String userName, String groupName)
  throws Exception;
  
  public native static int getDiskSizeNative(String drivePath) 
  throws Exception;

  public native static int getDiskUtilizationNative(String drivePath) 
  throws Exception;
  
  public native static int getMemSizeNative() ;

 /**
   * Get 8.3 format of a path.
   * 
   * @param path path of directory
   * @return 8.3 formatted name of path.
   */
  public native static String getWinShortPathNameNative(String path);
  
 /**
   * Get 8.3 format of a path on Windows.
   * 
   * @param path path of directory
   * @return 8.3 formatted name of path on Windows, the passed path on other
   * systems or on error, an empty string for a null or empty path.
   */
  public static String getWinShortPathName(String path)
  {
	  // Null and empty paths return the empty string without reaching native code.
	  if (path == null || path.equals("")) {
		    return "";
	  }

	  String result = path;

	  try {
		    // Native code is called only when os.name starts with 'Win'; elsewhere the path is
		    // returned unchanged.
		    if (System.getProperty("os.name").startsWith("Win")) {
			    result = getWinShortPathNameNative(path);
		  }
	  }
	  catch (Exception e) {
		    // Any Exception falls back to the given path. UnsatisfiedLinkError is an Error, not an
		    // Exception, so it is not caught here.
		    result = path;
	  }	  
	  return result;	
	  
  }
  

  public native static String[] getFixedMountPointsNative();
  
  public native static String[] getMountPointsNative();
  
  public native static void rebootNative() 
  throws Exception;

  /**
   * This loads the native library by absolute path and then prints the short form of one path.
   */
  public static void main(String[] args)
  {
    System.load("C:\\wps5dev\\windll\\vc6.0\\windows_system_services\\Release\\windows_system_services.dll");
    System.out.println(getWinShortPathNameNative("c:\\program files\\Example"));
  }

}
