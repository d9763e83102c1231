package com.ibm.wps.pe.mgr.util;

/**
 * IGeneralPlatformInfo
 */
public interface IGeneralPlatformInfo {
	
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * This is returned by the String getters of PlatformInfo when not running on WebSphere.
	 */
	public static final String NOT_APPLICABLE = "n/a";
	
	
	/**
	 * This is returned by the int version getters when not on WebSphere. It equals
	 * OS_NAME_UNKNOWN, so the two values cannot be told apart by comparing them.
	 */
	public static final int INT_NOT_APPLICABLE = -1;

	
	/**
	 * OS name type "unknown".
	 * @see #OS_NAME_WINDOWS
	 * @see #OS_NAME_ZOS
	 * @see #OS_NAME_UNIX
	 */
	public static final int OS_NAME_UNKNOWN = -1;

	/**
	 * OS name type "Windows".
	 * @see #OS_NAME_UNKNOWN
	 * @see #OS_NAME_UNIX
	 * @see #OS_NAME_ZOS
	 */
	public static final int OS_NAME_WINDOWS = 0;
	
	/**
	 * OS name type "os/390" resp. "z/OS".
	 * @see #OS_NAME_UNKNOWN
	 * @see #OS_NAME_UNIX
	 * @see #OS_NAME_WINDOWS
	 */
	public static final int OS_NAME_ZOS = 1;
	
	/**
	 * OS name type "z/Linux".
	 * @see #OS_NAME_UNKNOWN
	 * @see #OS_NAME_UNIX
	 * @see #OS_NAME_WINDOWS
	 */
	public static final int OS_NAME_ZLINUX = 2;
	
	/**
     * OS name type "Unix".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_WINDOWS
     * @see #OS_NAME_ZOS
     */
    public static final int OS_NAME_UNIX = 3;

    /**
     * OS name type "Linux".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_LINUX = 4;

    /**
     * OS name type "Aix".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_LINUX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_AIX = 5;
    
    /**
     * OS name type "Solaris".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_AIX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_SOLARIS = 6;
    
    /**
     * OS name type "Sun-OS".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_SOLARIS
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_SUN_OS = 7;

    /**
     * OS name type "Mac".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_SUN_OS
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_MAC = 8;

    /**
     * OS name type "HP-UX".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_SUN_OS
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_HP_UX = 9;

    /**
     * OS name type "OS/2".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_OS2 = 10;

    /**
     * OS name type "MPE/iX".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_MPE_IX = 11;

    /**
     * OS name type "FreeBSD".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_FREE_BSD = 12;

    /**
     * OS name type "IRIX".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_IRIX = 13;
    
    /**
     * OS name type "Digital Unix".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_DIGITAL_UNIX = 14;
    
    /**
     * OS name type "NetWare".
     * @see #OS_NAME_UNKNOWN
     * @see #OS_NAME_UNIX
     * @see #OS_NAME_HP_UX
     * @see #OS_NAME_WINDOWS
     */
    public static final int OS_NAME_NETWARE = 15;

    /**
     * return the architecture of the operating system (e.g. i386, 390)
     * @return operating system architecture
     * @see #getOSName()
     */
	public String getOSArch();
	
	
	/**
	 * return the name of the operating system (as reported by 'os.name')
	 * @return operating system name
	 * @see #getOSNameType()
	 * @see #getOSArch()
	 */
	public String getOSName();
	
	/**
	 * return operating system type - e.g. one of:
	 * <li> <code>#OS_NAME_UNKNOWN</code></li>
	 * <li> <code>#OS_NAME_WINDOWS</code></li>
	 * <li> <code>#OS_NAME_ZOS</code></li>
	 * <li> <code>#OS_NAME_UNIX</code></li>
	 * 
	 * @return operating system type
	 * @see #getOSName()
	 */
	public int getOSNameType();
	
	/**
	 * return true if operation system is "Unknown".
	 * @return true - if operating system is "Unknown"
	 * 		 false - otherwise
	 * @see #getOSNameType()
	 */
	public boolean isUnknown();
	
	
	/**
	 * return true if operation system is Windows
	 * @return true - if operating system is Windows
	 * 		 false - otherwise
	 * @see #getOSNameType()
	 */
	public boolean isWindows();
	
	
	/**
	 * return true if operation system is ZOS
	 * @return true - if operating system type is ZOS (a.k.a Z/OS, OS/390)
	 * 		 false - otherwise
	 * @see #getOSNameType()
	 */
	public boolean isZOS();
	
	
	/**
     * return true if operation system is ZLinux
     * @return true - if operating system type is ZLinux (a.k.a. Linux on the mainframe)
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isZLinux();
    
    
	/**
     * return true if operation system is Unix
     * @return true - if operating system type is Unix
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isUnix();

    
    /**
     * return true if operation system is Linux
     * @return true - if operating system type is Linux
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isLinux();

    
    /**
     * return true if operation system is AIX
     * @return true - if operating system type is AIX
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isAIX();

    
    /**
     * return true if operation system is Solaris
     * @return true - if operating system type is Solaris
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isSolaris();
    
    /**
     * return true if operation system is Sun-OS
     * @return true - if operating system type is Sun-OS
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isSunOS();

    /**
     * return true if operation system is Mac
     * @return true - if operating system type is Mac
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isMac();

    /**
     * return true if operation system is HP-UX
     * @return true - if operating system type is HP-UX
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isHpUx();
    
    /**
     * return true if operation system is OS/2
     * @return true - if operating system type is OS/2
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isOS2();
    /**
     * return true if operation system is MPE/iX
     * @return true - if operating system type is MPE/iX
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isMpeIx();

    /**
     * return true if operation system is FreeBSD
     * @return true - if operating system type is FreeBSD
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isFreeBsd();

    /**
     * return true if operation system is IRIX
     * @return true - if operating system type is IRIX
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isIrix();

    /**
     * return true if operation system is Digital Unix
     * @return true - if operating system type is Digital Unix
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isDigitalUnix();
        
    /**
     * return true if operation system is NetWare
     * @return true - if operating system type is NetWare
     *       false - otherwise
     * @see #getOSNameType()
     */
    public boolean isNetware();

    
    /**
	 * return true if platform is IBM WebSphere
	 * @return true - if platform type is IBM WebSphere
	 * 		   false - otherwise
     * @see #getOSNameType()
     */
    public boolean isIBMWebSphere();
	
    
	/**
	 * return true if platform is running in a conversational environment.
	 * @return true - if platform requires a conversation
	 * 		   false - otherwise
	 * @see #isIBMWebSphere()
     * @see #getOSNameType()
     */
    public boolean requiresConversation();
	
	
}
