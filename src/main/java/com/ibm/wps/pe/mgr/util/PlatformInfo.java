/*
 * Detects the host operating system and whether the WebSphere application server runtime is
 * available, and answers both platform interfaces from that. All state is static: the private
 * constructor reads the os.name and os.arch system properties, classifies them into one OS_NAME_*
 * code through setOSNameType, then tries to construct WASProductInfo to decide isWebSphere.
 * getInstance creates one shared instance on its first call. The OS getters read the stored
 * values, while the WebSphere getters call static WASProductInfo methods when isWebSphere is set
 * and otherwise return not-applicable fallbacks.
 */
package com.ibm.wps.pe.mgr.util;

import com.ibm.wps.pe.mgr.appserveradmin.WASProductInfo;
import com.ibm.wps.util.StringUtils;

import java.util.Date;

/**
 * PlatformInfo provides information about the underlying operation system.
 */
public class PlatformInfo implements IGeneralPlatformInfo, IWebSpherePlatformInfo {
	
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Matched against the end of the lowercased os.arch value; both the z/OS rule and the z/Linux
	 * rule require it.
	 */
	private static final String OS_ARCH_390_ID = "390";
	/**
	 * Each *_ID value is lowercase because setOSNameType lowercases os.name before comparing; most
	 * are prefix tests, while the z/OS and z/Linux rules use exact or suffix tests.
	 */
	private static final String OS_NAME_WINDOWS_ID = "windows";
	private static final String OS_NAME_ZOS_ID_1 = "os/390";
	private static final String OS_NAME_ZOS_ID_2 = "z/os";
	private static final String OS_NAME_ZOS_ID_3 = "390";
	private static final String OS_NAME_UNIX_ID = "unix";
	private static final String OS_NAME_LINUX_ID = "linux";
	private static final String OS_NAME_AIX_ID = "aix";
	private static final String OS_NAME_SOLARIS_ID = "solaris";
	private static final String OS_NAME_SUN_OS_ID = "sunos";
	private static final String OS_NAME_MAC_ID = "mac";
	private static final String OS_NAME_HP_UX_ID = "hp-ux";
	private static final String OS_NAME_OS2_ID = "os/2";
	private static final String OS_NAME_MPE_IX_ID = "mpe/ix";
	private static final String OS_NAME_FREE_BSD_ID = "freebsd";
	private static final String OS_NAME_IRIX_ID = "irix";
	private static final String OS_NAME_DIGITAL_UNIX_ID = "digital unix";
	private static final String OS_NAME_NETWARE_ID = "netware";
	
		
	/**
	 * Instance handed out by getInstance; since the constructor writes the static fields below,
	 * every PlatformInfo object reports the same values.
	 */
	private static PlatformInfo pi = null;
	/**
	 * Stays null when WASProductInfo cannot be loaded, and toString then prints null for it.
	 */
	private static WASProductInfo wpi = null;
	private static String osArch = null;
	private static String osName = null;
	/**
	 * Starts as UNKNOWN and keeps that value when no rule in setOSNameType matches.
	 */
	private static int osNameType = IGeneralPlatformInfo.OS_NAME_UNKNOWN;
	/**
	 * Decides whether the WebSphere getters call WASProductInfo or return the not-applicable
	 * fallbacks.
	 */
	private static boolean isWebSphere = false;
		
	
	private PlatformInfo() {
		osArch = System.getProperty("os.arch");
		osName = System.getProperty("os.name");
		// Must run before the try block, because the catch handlers call isZOS, which reads
		// osNameType.
		setOSNameType();
		try {
            // Only a successful construction matters here; the getters below call WASProductInfo
            // statically rather than through wpi.
            wpi = new WASProductInfo();
            isWebSphere = true;
          
        } 
        catch (NoClassDefFoundError e){
            System.out.println("PlatformInfo: NoClassDefFoundError catched ...");
            // Without the WebSphere classes the platform is still reported as WebSphere on z/OS,
            // while wpi stays null.
            isWebSphere = isZOS();
        }
        catch (ClassNotFoundException e){
            System.out.println("PlatformInfo: ClassNotFoundException catched ...");
            isWebSphere = isZOS();
        }
	}
	
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards, so detection
	 * runs once unless main builds another instance.
	 */
	public static PlatformInfo getInstance() {
	
		if (pi == null) {
			pi = new PlatformInfo();
		}
		return pi;
	}
	
	public String getOSArch() {
		return osArch;
	}
	
	public String getOSName() {
		return osName;
	}
	
	public int getOSNameType() {
		return osNameType;
	}
	
	/**
	 * osNameType holds exactly one OS_NAME_* code and each is-method tests one code, so exactly
	 * one of these methods returns true.
	 */
	public boolean isUnknown() {
		return (osNameType == IGeneralPlatformInfo.OS_NAME_UNKNOWN);
	}
	
	public boolean isWindows() {
		return (osNameType == IGeneralPlatformInfo.OS_NAME_WINDOWS);
	}
	
	public boolean isZOS() {
		return (osNameType == IGeneralPlatformInfo.OS_NAME_ZOS);
	}

	public boolean isZLinux() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_ZLINUX);
    }

	public boolean isUnix() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_UNIX);
    }

    public boolean isLinux() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_LINUX);
    }

    public boolean isAIX() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_AIX);
    }

    public boolean isSolaris() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_SOLARIS);
    }

    public boolean isSunOS() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_SUN_OS);
    }

    public boolean isMac() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_MAC);
    }

    public boolean isHpUx() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_HP_UX);
    }

    public boolean isOS2() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_OS2);
    }

    public boolean isMpeIx() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_MPE_IX);
    }

    public boolean isFreeBsd() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_FREE_BSD);
    }

    public boolean isIrix() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_IRIX);
    }

    public boolean isDigitalUnix() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_DIGITAL_UNIX);
    }

    public boolean isNetware() {
        return (osNameType == IGeneralPlatformInfo.OS_NAME_NETWARE);
    }

    public boolean isIBMWebSphere() {
		return isWebSphere;
	}
	
	/**
	 * Only z/OS, as classified by setOSNameType, needs a conversation; the WebSphere flag plays no
	 * part.
	 */
	public boolean requiresConversation() {
		return (osNameType == IGeneralPlatformInfo.OS_NAME_ZOS);
	}

	/**
	 * The edition checks answer false without consulting WASProductInfo when the runtime was not
	 * found.
	 */
	public boolean isIBMWebSphereAdvanced() {
		if (isWebSphere) {
			return WASProductInfo.isAdvancedEdition();
		}
		else {
			return false;
		}
	}

	public boolean isIBMWebSphereMicroEdition() {
		if (isWebSphere) {
			return WASProductInfo.isMicroEdition();
		}
		else {
			return false;
		}
	}

	public boolean isIBMWebSphereSingleServer() {
		if (isWebSphere) {
			return WASProductInfo.isSingleServerEdition();
		}
		else {
			return false;
		}
	}

	public String getIBMWebSphereProductName() {
		if (isWebSphere) {
			return WASProductInfo.getProductEdition();
		}
		else 
			return IGeneralPlatformInfo.NOT_APPLICABLE;
	}


	public String getIBMWebSphereProductEdition() {
		if (isWebSphere) {
			return WASProductInfo.getProductEdition();
		}
		else {
			return IGeneralPlatformInfo.NOT_APPLICABLE;
		}
	}


	public String getIBMWebSphereProductEditionName() {
		if (isWebSphere) {
			return WASProductInfo.getProductEditionName();
		}
		else {
			return IGeneralPlatformInfo.NOT_APPLICABLE;
		}
	}
	
    /**
     * Numeric getters fall back to INT_NOT_APPLICABLE (-1) and string getters to NOT_APPLICABLE
     * ("n/a"), so callers can test for these values instead of null.
     */
    public int getIBMWebSphereProductMajorVersion() {
		if (isWebSphere) {
			return WASProductInfo.getProductMajorVersion();
		}
		else {
			return IGeneralPlatformInfo.INT_NOT_APPLICABLE;
		}
	}
	
	public int getIBMWebSphereProductMinorVersion() {
		if (isWebSphere) {
			return WASProductInfo.getProductMinorVersion();
		}
		else {
			return IGeneralPlatformInfo.INT_NOT_APPLICABLE;
		}
	}

    public int getIBMWebSphereProductServiceLevel() {
        if (isWebSphere) {
            return WASProductInfo.getProductServiceLevel();
        }
        else {
            return IGeneralPlatformInfo.INT_NOT_APPLICABLE;
        }
    }
    
    
    public String getIBMWebSphereProductBuildNumber() {
        if (isWebSphere) {
            return WASProductInfo.getProductBuild();
        }
        else {
            return IGeneralPlatformInfo.NOT_APPLICABLE;
        }
    }
	
	public String getIBMWebSphereProductVersion() {
		if (isWebSphere) {
			return WASProductInfo.getProductVersion();
		}
		else {
			return IGeneralPlatformInfo.NOT_APPLICABLE;
		}
	}

	public Date getIBMWebSphereProductBuildDate() {
		if (isWebSphere) {
			return WASProductInfo.getProductBuildDate();
		}
		else {
			
			// Without WebSphere the current time is returned, so callers get a non-null Date here
			// rather than a not-applicable marker.
			return new Date();
		}
	}
	
	/**
	 * Builds a multi-line report, each line starting with the platform line separator, and ends
	 * with the WASProductInfo description or the text null when wpi is unset.
	 */
	public String toString() {

		StringBuffer buffer = new StringBuffer("");
		buffer.append(StringUtils.lineSeparator + "PlatformInfo:       ");
		buffer.append(StringUtils.lineSeparator + "OS Name:            " + this.getOSName());
		buffer.append(StringUtils.lineSeparator + "OS Arch:            " + this.getOSArch());
		buffer.append(StringUtils.lineSeparator + "OS name Type:       " + this.getOSNameType());
		buffer.append(StringUtils.lineSeparator + "is WebSphere:       " + this.isIBMWebSphere());
		buffer.append(StringUtils.lineSeparator + "req. Conversation:  " + this.requiresConversation());
		buffer.append(StringUtils.lineSeparator + "WASProductInfo: ");
		if (wpi != null) {
		    buffer.append(wpi.toString());
		}
		else {
		    buffer.append(wpi);
		}
		buffer.append(StringUtils.lineSeparator + StringUtils.lineSeparator);
		return buffer.toString();
	}
	
	/**
	 * Classifies the stored static values, so the constructor must assign osName and osArch before
	 * calling this.
	 */
	private void setOSNameType() {
		setOSNameType(PlatformInfo.osName, PlatformInfo.osArch);
	}
	
	/**
	 * Both arguments must be non-null because every test calls toLowerCase on them. Order matters:
	 * Windows is checked first, then the two 390-architecture rules, then the name prefixes, and
	 * the first match wins.
	 */
	private void setOSNameType(final String osname, final String osarch) {
		
		if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_WINDOWS_ID)) {
			osNameType = IGeneralPlatformInfo.OS_NAME_WINDOWS;
		}
		else if (osarch.toLowerCase().endsWith(PlatformInfo.OS_ARCH_390_ID) 
					&& (osname.toLowerCase().equals(PlatformInfo.OS_NAME_ZOS_ID_1)
							|| osname.toLowerCase().equals(PlatformInfo.OS_NAME_ZOS_ID_2)
							|| osname.toLowerCase().endsWith(PlatformInfo.OS_NAME_ZOS_ID_3))) {
			// Example: os.name "z/OS" with os.arch "s390" lowercases to "z/os", which equals
			// OS_NAME_ZOS_ID_2, and the arch ends in "390", giving OS_NAME_ZOS.
			osNameType = IGeneralPlatformInfo.OS_NAME_ZOS;
		}
		else if (osarch.toLowerCase().endsWith(PlatformInfo.OS_ARCH_390_ID) 
                && (osname.toLowerCase().equals(PlatformInfo.OS_NAME_LINUX_ID))) {
            // This exact-name test must come before the generic linux prefix test: os.name "Linux"
            // with os.arch "s390" becomes ZLINUX here, while the same name on "amd64" falls
            // through to LINUX.
            osNameType = IGeneralPlatformInfo.OS_NAME_ZLINUX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_UNIX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_UNIX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_LINUX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_LINUX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_AIX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_AIX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_SOLARIS_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_SOLARIS;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_SUN_OS_ID)) {
            // Name prefixes are tried in sequence; "SunOS" lowercases to "sunos", misses the
            // "solaris" prefix and matches here.
            osNameType = IGeneralPlatformInfo.OS_NAME_SUN_OS;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_MAC_ID)) {
            // "Mac OS X" lowercases to "mac os x" and matches the mac prefix.
            osNameType = IGeneralPlatformInfo.OS_NAME_MAC;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_HP_UX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_HP_UX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_OS2_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_OS2;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_MPE_IX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_MPE_IX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_FREE_BSD_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_FREE_BSD;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_IRIX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_IRIX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_DIGITAL_UNIX_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_DIGITAL_UNIX;
        }
		else if (osname.toLowerCase().startsWith(PlatformInfo.OS_NAME_NETWARE_ID)) {
            osNameType = IGeneralPlatformInfo.OS_NAME_NETWARE;
        }
	}
	
	
	/**
	 * Command-line entry that builds a separate instance, bypassing getInstance, and prints its
	 * report; because the fields are static, this also overwrites the shared values.
	 */
	public static void main(String[] args)
	{
        try {
            PlatformInfo mypi = new PlatformInfo();
            System.out.println(mypi.toString());
        } catch (NoClassDefFoundError e){
            // A NoClassDefFoundError that the constructor does not handle is printed here instead
            // of ending the program as an uncaught error.
            e.printStackTrace();
            System.out.println("PlatformInfo: "+e);
        }
	}
	
}
