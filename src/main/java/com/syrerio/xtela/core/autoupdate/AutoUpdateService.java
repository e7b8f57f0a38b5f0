/*
 * Serves endpoints that authenticate as a principal, loading each one as an EndPoint record by
 * that name. isUpdateAvailable compares the endpoint's stored version with the patchlevel from the
 * versionupdate resource bundle. getUpdate and getAutoUpdater build a jar in memory from files
 * under the management server path and return it with its SHA digest. The files to include are
 * listed in .update resources chosen by the endpoint's feature and platform bits. udpateSuccessful
 * records the new version on success, which makes a later isUpdateAvailable return false for that
 * endpoint.
 */
package com.syrerio.xtela.core.autoupdate;

import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.JarUtils;
import com.syrerio.xtela.core.util.TraceService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the implementation of the AutoUpdate object; it provides information to
 * the endpoints about what version they should be running and the update bundles.
 *
 */
public class AutoUpdateService extends AuthenticatedService implements AutoUpdate {
    protected String fileBase;
	protected EventDispatcher eventDispatcher;
	public static String FRAMEWORK_MESSAGES =  "com.syrerio.xtela.core.mc.FrameworkMessages" ;
    /**
     * Shared by every instance and overwritten whenever the versionupdate bundle is read; if the
     * bundle is never found, it keeps the text unknown.
     */
    public static String UPDATE_VERSION = "unknown" ;
	private static final String  COMMON_UPDATE_FILE = "common" ;
	private static final String  UPDATE_FILE_EXTENSION = ".update" ; 
	private static final String  HYPHEN = "-" ; 


	private static final String AUTO_UPDATER_FILE_PREFIX = "autoupdater" ;
	private static final String AUTO_UPDATER_KEY = "autoUpdater.updated" ;

   private static TraceService traceService = AutoUpdateTraceService.getTraceService("AutoUpdate");

    private final static String DIGEST_ALGORITHM = "SHA" ; 

    public AutoUpdateService() 
    {
        traceService.log(1, 1 , "Constructing AutoUpdateService");
        fileBase = LocalDomain.instance().getManagementServerFilePathString(); 
        eventDispatcher = new EventDispatcherService();

    }//end constructor

    /**
     * This method asks the server if it has a new update bundle
     * available. 
     *
     * @return boolean true if the endpoint's version differs from the update version
     */
   public boolean isUpdateAvailable() throws RemoteException
    {
       traceService.log(1, 1 , "inside isUpdateAvailable()");
       try {
        String name = this.getPrincipal();
        EndPoint endpoint = new EndPoint(name);
        endpoint.sync();
        ResourceBundle bundle = null;
        try
       {
           // The patchlevel is reloaded on each call, so a changed versionupdate.properties is
           // picked up without a restart.
           bundle = ResourceBundle.getBundle("versionupdate");
           UPDATE_VERSION = bundle.getString("patchlevel");
       }
       catch (MissingResourceException e)
       {
           traceService.log(1, 1 , "Cannot Open versionupdate.properties");
           bundle = null;
   }
	String version = endpoint.getVersion();
        // An endpoint that has no version recorded (null or empty) is never offered an update;
        // only a version that differs from UPDATE_VERSION returns true.
        if( version == null || version.equals("")  || version.equals(UPDATE_VERSION)) {
            return false;
        } else {
        	return true;
        }
        } catch (XtelaDBException e) {
        	 traceService.log(2, 2 , "Exception inside isUpdateAvailable()");
            e.printStackTrace();
        }

        // Reached only when loading or syncing the endpoint fails with XtelaDBException, so a
        // database error means no update is offered.
        return false;
    }//end isUpdateAvailable()

    public boolean isGlobalUpdateFlagEnabled() throws RemoteException
    {
       return true;
    }

	public boolean isNewAutoUpdaterAvailable() throws RemoteException
	{
		/**
		 * Open the bundle to look for the autoUpdater.updated flag.  However; if it
		 * is NULL, return FALSE.
		 */
        traceService.log(1, 1 , "inside isNewAutoUpdaterAvailable()");
		ResourceBundle bundle = null ;
        try
        {
           bundle = ResourceBundle.getBundle("autoupdate");
        }
        catch (MissingResourceException e)
        {
           bundle = null ;  
        }
		
		if( bundle != null ) {
			// The flag is lowercased before the comparison, so true, TRUE and True all enable it;
			// any other text returns false.
			String flag = bundle.getString( AUTO_UPDATER_KEY).toLowerCase();
           		traceService.log(1, 1 , "Got the values for autoUpdater.updated as: " + flag);
			if( flag.equals("true")){
				return true ;
			} else {
				return false ;
			}
		} 

		return false ;
	}

    public String[] getUpdateInfo() throws RemoteException
    {
        return new String[0];
    }//end getUpdateInfo()
    
    public void setRequestedVersionInfo( String rt ) throws RemoteException 
    {
         
    }
    public String[] getAvailableVersions() throws RemoteException
    {
        return new String[0];
    }

    public AutoUpdateData getUpdate() throws Exception
    {
            traceService.log(1, 1 , "inside getUpdate()");
	
            String name = this.getPrincipal();
	    EndPoint endpoint = new EndPoint(name);
            endpoint.sync();
	    Serializable[] values = new Serializable[1];
	    values[0] = endpoint.getName();
	    RBMsg updateMessage  = new RBMsg("msg_120", FRAMEWORK_MESSAGES , values);
	    // An event is raised for this endpoint before the jar is built, so it is sent even if
	    // building the jar fails afterwards.
	    eventDispatcher.notify("0x2001c", 40,name,new Date(),updateMessage);
	    
        ByteArrayOutputStream os = new ByteArrayOutputStream();

	   Enumeration en = getEntriesForEndpoint(endpoint);
	   
            // Writes to an in-memory buffer, so the whole jar is held in memory before it is
            // digested and returned.
            JarUtils.writeJar( fileBase, en, os );
            byte[] data = os.toByteArray();
            
            // Digest of the jar so the endpoint can verify what it receives
            MessageDigest digest = MessageDigest.getInstance( DIGEST_ALGORITHM );
            digest.update( data );
            byte[] messageDigest = digest.digest();
            
            return new AutoUpdateData( messageDigest, data );	
    }//end getUpdate()
    
    public AutoUpdateData getAutoUpdater() throws Exception
    {
         traceService.log(1, 1 , "inside getAutoUpdaterData()");
        String name = this.getPrincipal();
        EndPoint endpoint = new EndPoint(name);
        endpoint.sync();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Enumeration en = getAutoUpdaterEntriesForEndpoint( endpoint );
        // When no autoupdater entries are listed, nothing is written, and the endpoint receives an
        // empty byte array with the digest of zero bytes.
        if ( en != null && en.hasMoreElements())
          JarUtils.writeJar( fileBase, en, os );
        byte[] data = os.toByteArray();
        MessageDigest digest = MessageDigest.getInstance( DIGEST_ALGORITHM );
        digest.update( data );
        byte[] messageDigest = digest.digest();
        return new AutoUpdateData( messageDigest, data );
    }
	
	
    public void udpateSuccessful(boolean success) throws XtelaDBException, RemoteException
    {
            traceService.log(1, 1 , "inside updateSuccessful()");
	
            String name = this.getPrincipal();
	    EndPoint endpoint = new EndPoint(name);
            endpoint.sync();
	    Serializable[] values = new Serializable[1];
	    values[0] = endpoint.getName();
	    RBMsg updateMessage  ;

	    try {
	    	// On success the current patchlevel is stored as the endpoint's version and persisted,
	    	// so that isUpdateAvailable then sees equal versions and returns false; on failure the
	    	// version is left as it was and only a different event is sent.
	    	if (success) {
	    		try {
	    			// If the bundle is missing, the endpoint is given whatever UPDATE_VERSION
	    			// already holds, which may be the initial unknown.
	    			UPDATE_VERSION = ResourceBundle.getBundle("versionupdate").getString("patchlevel");
	    		} catch (MissingResourceException e) {
	    			traceService.log(1, 1 , "Cannot Open versionupdate.properties");
	    		}
	    		endpoint.setVersion(UPDATE_VERSION);
	    		endpoint.persist();
	   	    	updateMessage  = new RBMsg("msg_121", FRAMEWORK_MESSAGES , values);
	    		eventDispatcher.notify("0x2001d", 40,name,new Date(),updateMessage);	    
	    	} else  {
	    		updateMessage  = new RBMsg("msg_122", FRAMEWORK_MESSAGES , values);
	    		eventDispatcher.notify("0x2001e", 40,name,new Date(),updateMessage);	    
	    	}
	    }catch (IOException ex) {
            traceService.log(2, 2 , "Exception inside updateSuccessful()");
	    	ex.printStackTrace();
	    }
    }//end udpateSuccessful()

    protected Enumeration getAutoUpdaterEntriesForEndpoint( EndPoint endpoint )
    {
          /**
            * prepare JAR autoupdater file for the endpoint
            */
           traceService.log(1, 1 , "inside getAutoUpdaterEntriesForEndpoint()");
                int flags = endpoint.getFeatures();
                // platform type is held in bits 16-23 of the feature flags
                int type = flags & 0x00FF0000;
                String os = null;
                // Platform codes are multiples of 0x10000: 65536 is 0x10000 for windows, and so on
                // up to 327680, which is 0x50000 for hpux. If the masked value matches none of
                // these, os stays null and the text null is used in the file name.
                if (type == 65536) {
                        os = "windows" ; 
                } else if (type == 131072) {
                        os = "solaris" ;
                } else if (type == 196608) {
                    os = "aix" ;
                } else if (type == 262144) {
                    os = "linux" ;
                } else if (type == 327680) {
                    os = "hpux" ;
                }
                traceService.log(3, 3 , "Using "+AUTO_UPDATER_FILE_PREFIX + HYPHEN + os + UPDATE_FILE_EXTENSION+" AutoUpdater configuration information" );
                Vector entries = null;
                entries = new Vector();
                String name = null;
                InputStream is;
                String filename = AUTO_UPDATER_FILE_PREFIX+ HYPHEN + os + UPDATE_FILE_EXTENSION ; 
                traceService.log(3, 3 , "Reading file: "+filename);
                is = ClassLoader.getSystemResourceAsStream( filename );
                if ( null != is ) {
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader r = new BufferedReader(isr);
                        try {
                                name = r.readLine();
                                while (name != null) 
                                {
                                        entries.addElement(name.trim());
                                        name = r.readLine();
                                }
                        } catch(IOException ioe) {
                        traceService.log(2, 2 , "Exception inside getaAutoUpdaterEntriesForEndpoint()");
                                ioe.printStackTrace();
                        } finally {
                                try { r.close(); } catch(IOException closeEx) { }
                        }
                }
           traceService.log(3, 3 , "JARed entries: " + entries.toString() );
           return entries.elements();
    }//end getAutoUpdaterEntriesForEndpoint()
	
    protected Enumeration getEntriesForEndpoint(EndPoint endpoint)
    {
        int flags = endpoint.getFeatures();

        Vector entries = null;
		Vector features = new Vector();

      //You can include the features you might want to update based on the features
      // the endpoint has.
      if((flags & 4) != 0)
            features.addElement("sti");
      if((flags & 1) != 0)
            features.addElement("wsi");
      if((flags & 2) != 0)
            features.addElement("qos");
      if((flags & 8) != 0)
            features.addElement("wsc");
      if((flags & 0x20) != 0)
            features.addElement("wcm");

            // platform type is held in bits 16-23 of the feature flags
            int type = flags & 0x00FF0000;
            String os = null;
            if (type == 65536) {
                os = "windows" ;
            } else if (type == 131072) {
                os = "solaris" ;
            } else if (type == 196608) {
                os = "aix" ;
            } else if (type == 262144) {
                os = "linux" ;
            } else if (type == 327680) {
                os = "hpux" ;
            }
        // Used only for the trace message below.
        String featureList = "";
        for (int index = 0; index < features.size(); index++)
            featureList = featureList + ((String) features.elementAt(index)) + " ";

        traceService.log(3, 3, "Autoupdating Endpoint has : [ " + featureList + " ] features");

        	InputStream is;
		InputStreamReader isr;
		BufferedReader r;
                entries = new Vector();
                String temp = null;
		String name = null ;

		//read the common entries
		name = COMMON_UPDATE_FILE + HYPHEN + os + UPDATE_FILE_EXTENSION ; 
           	traceService.log(3, 3 , "Reading file: "+name);
		is = ClassLoader.getSystemResourceAsStream( name );
        	if ( null != is ) {
           		isr = new InputStreamReader(is);
         		r = new BufferedReader(isr);
            		try {
                    			temp = r.readLine();
                    			while (temp != null) {
                        			entries.addElement(temp.trim());
                        			temp = r.readLine();
                    			}//end while()
            		} catch(IOException ioe) {
					traceService.log(2, 2 , "Exception inside getEntriesForEndpoint()");
				 	ioe.printStackTrace();
            		} finally {
				try { r.close(); } catch(IOException closeEx) { }
            		}//end catch()
        	}

		//add the ones the endpoint asks for
		features.trimToSize();	
              for (int index = 0; index < features.size(); index++)
              {
                	name = ((String) features.elementAt(index)).trim() + HYPHEN + os + UPDATE_FILE_EXTENSION ; 
           		traceService.log(3, 3 , "Reading file: "+name);
			is = ClassLoader.getSystemResourceAsStream( name );
        		// A feature with no matching resource is skipped without any message. Entries from
        		// all the files are appended to one Vector without removing duplicates, so a path
        		// listed twice is passed to JarUtils.writeJar twice.
        		if ( null != is ) {
           			isr = new InputStreamReader(is);
         			r = new BufferedReader(isr);
            			try {
                    				temp = r.readLine();
                    				while (temp != null) 
					{
                        					entries.addElement(temp.trim());
                        					temp = r.readLine();
                    				}//end while()
            			} catch(IOException ioe) {
					traceService.log(2, 2 , "Exception inside getEntriesForEndpoint()");
				 	ioe.printStackTrace();
            			} finally {
					try { r.close(); } catch(IOException closeEx) { }
            			}//end catch()
				}
             	}//end for()
           traceService.log(3, 3 , "JARed entries: " + entries.toString() );
		return entries.elements();

    }//end getEntriesForEndpoint()
	

	
}//end AutoUpdateService
