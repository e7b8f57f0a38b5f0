package com.syrerio.xtela.core.version;

import java.rmi.RemoteException;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class VersionService implements Version {			 
    /**
     * Stays null if xsversion could not be loaded. Every context-0 accessor then fails when it
     * dereferences it.
     */
    PropertyResourceBundle versionBundle;
    
    public VersionService() {
	try {
	    versionBundle = (PropertyResourceBundle)ResourceBundle.getBundle("xsversion");
	} catch(MissingResourceException e) {
	    System.out.println("Couldn't find xsversion.properties!");
	}
    }
	
    /**
     * Major version accessor.
     *
     * @param context - context id. 0 = management server
     * @return int - major version. -1 means couldn't get it.
     */
    public int getMajorVersion(int context) throws RemoteException {
		    
	// Only context 0 is answered. A missing key throws MissingResourceException and a non-numeric
	// value throws NumberFormatException; neither returns -1.
	if(context==0) {
	    String propvalue = versionBundle.getString("xsite.version.ms.major");
	    Integer MajorIntVersion = new Integer(propvalue);
	    return MajorIntVersion.intValue();
	}
		    
	return -1;
    }
		
    /**
     * Minor version accesor.
     * 
     * @param context - context id. 0 = management server
     * @return int - minor version. -1 means couldn't get it.
     */
    public int getMinorVersion(int context) throws RemoteException {

	if(context==0) {
	    String propvalue = versionBundle.getString("xsite.version.ms.minor");
	    Integer MinorIntVersion = new Integer(propvalue);
	    return MinorIntVersion.intValue();
	}

	return -1;
    }
	
    /**
     * Revision version accessor.
     * 
     * @param context - context id. 0 = management server
     * @return int - revision version. -1 means couldn't get it.
     */
    public int getRevisionVersion(int context) throws RemoteException {
	if(context==0) {
	    String propvalue = "";
	    try {
		// Falls back to the "patch" key when "revision" is absent. If both are missing, the
		// exception from the second lookup propagates.
		propvalue = versionBundle.getString("xsite.version.ms.revision");
	    } catch (MissingResourceException e) {
		propvalue = versionBundle.getString("xsite.version.ms.patch");
	    }
	    Integer RevisionIntVersion = new Integer(propvalue);
	    return RevisionIntVersion.intValue();
	}

	return -1;
    }
	
    /**
     * Patch version accessor
     * 
     * @param context - context id. 0 = management server
     * @return int - patch version. -1 means couldn't get it.
     */
    public int getPatchVersion(int context) throws RemoteException {
	// Patch and revision are the same value.
	return getRevisionVersion(context);
    }

    /**
     * Patch level accessor
     * 
     * @param context - context id. 0 = management server
     * @return String - patch level. Empty if not present.
     */
    public String getPatchLevel(int context) throws RemoteException {
	if(context==0) {
	    try {
		return versionBundle.getString("xsite.version.ms.patchlevel");
	    } catch(MissingResourceException e) {
		return "";
	    }
	}

	return "";
    }
	
    /**
     * Displays the nicely formated version.
     *
     * @param context - context id. 0 = management server
     * @return String - human redable version, with an 'e' appended
     * for export builds.
     */
    public String getDisplayString(int context) throws RemoteException {

	if(context==0) {
	    // Export builds (secType 1) get an 'e' appended. For example, "3.7" becomes "3.7e".
	    if (getSecType(0) == 1) {
		String propvalue = versionBundle.getString("xsite.version.ms.displaystring");
		StringBuffer displayBuffer = new StringBuffer(propvalue);
		displayBuffer.append('e');
		return displayBuffer.toString();
	    } else {
		return versionBundle.getString("xsite.version.ms.displaystring");
	    }
	}
	return null;
    }
	

    /**
     * Displays the build version
     *
     * @param context - context id. 0 = management server
     * @return String - full build string
     */
    public String getBuild(int context) throws RemoteException {

	if(context==0) {
	    return versionBundle.getString("xsite.version.ms.build");
	}

	return null;
    }
			
    /**
     * Displays the security type of the management server
     *
     * @param context - context id. 0 = management server
     * @return int - 0 for domestic, 1 for export, -1 otherwise
     */
    public int getSecType(int context) throws RemoteException {

	if(context==0) {
	    String secType = versionBundle.getString("xsite.version.ms.secType");
            // Matching ignores case, and any other value maps to -1.
            if (secType.equalsIgnoreCase("domestic")) {
                return 0;
            } else if (secType.equalsIgnoreCase("export")) {
                return 1;
            } else {
                return -1;
            }
	}

	return -1;
    }


    /**
     * Displays a single integer version 
     *
     * @param context - context id. 0 = management server
     * @return int - packed version where:
     *  bits 0-3 are the security type
     *  bits 4-7 are the patch
     *  bits 8-11 are the minor
     *  remaining bits are the major
     */
    public int getVersion(int context) throws RemoteException {


	if(context==0) {

	    int version, temp;	
	    // If secType is -1, every bit is already set, so the OR steps below leave the result at
	    // -1. Example: secType 1, patch 2, minor 3, major 4 gives 1 | 32 | 768 | 16384 = 17185
	    // (0x4321).
	    version = getSecType(0);
	    // each part is shifted into its own 4 bit field; values are not masked
	    temp = getPatchVersion(0) ;
	    temp <<= 4;
	    version |= temp;

	    temp = getMinorVersion(0) ;
	    temp <<= 8;
	    version |= temp;

	    temp = getMajorVersion(0);
	    temp <<= 12;
	    version |= temp;

	    return version;
	}

	return -1;
    }

}
