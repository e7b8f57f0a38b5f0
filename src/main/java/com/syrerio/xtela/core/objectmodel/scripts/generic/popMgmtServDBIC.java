/*
 * Seeds the management-server records of a new database and then writes the dbconfig.properties
 * file that points at it. install must run first, because it loads every field from the resource
 * bundle through initFromBundle before any SQL is built. After that, four steps each hand a batch
 * of statements to DBInstallComp.install and add its return value to the result: the MgmtServer
 * row with its id updates, a placeholder user, two EndPoint rows and a TASKMAP row. createDbConfig
 * runs last because it reads fServerURL, which installMgmtServerTBL sets, and it replaces
 * fDBPasswd with the encoded form.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;
import com.syrerio.xtela.core.security.ClientCrypto;
import com.syrerio.xtela.core.security.Crypto;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class popMgmtServDBIC extends DBInstallComp
{

    String fUUID              = null;
    String fDomainName        = "UKNOWN";
    String fDescription       = "";
    int    fLocal             = 0;
    String fServerURL         = "xsite.example";
    long   fCredLifetime      = 14400000;
    String fDefaultProtocol   = "https";
    String fPassword          = "";
    int    fCertificateId     = 0;

    String fDBURL	= null;
    String fDBUser	= null;
    String fDBPasswd	= null;
    String fDBDriver	= null;
    String fDBInterp	= null;

    String fHost	= null;
    String fPort 	= "2000";

    String fBasedir	= null;
    String fPkg		= null;
    String fXSKey	= null;


    private final static String UUID_DEFAULT = "12345697810";
    private final static int sentinelChar = 21;

    private final static String PROPERTIES_DIR = "properties";
    private final static String POLICYFILES_DIR = "policyfiles";
    private final static String DBCONFIG_NAME = "dbconfig.properties";

    private final static String DEF_XMIT_TOGGLE = "1";
    private final static String DEF_XMIT_THREADS = "64";
    private final static String DEF_XMIT_IDXCACHE = "5";
    private final static String DEF_XMIT_DISKCACHE = "32";
    private final static String DEF_XMIT_COMPRESSION = "1";
    private final static String DEF_XMIT_COMPRESSIONLEVEL = "MEDIUM";
    private final static String DEF_XMIT_INPUTTIMEOUT = "20";
    private final static String DEF_XMIT_OUTPUTTIMEOUT = "120";
    private final static String DEF_XMIT_LOGROLLBACK = "WEEKLY";
    private final static String DEF_XMIT_CERTIFICATEID = "0";

    public popMgmtServDBIC()
    {

        super.name          = "popMgmtServDBIC";
        super.level         = 83;

    }

    /**
     * Writes the file under fBasedir/fPkg/lib/properties; if opening that file fails, it writes to
     * dbconfig.properties in the working directory instead, and a second failure propagates as
     * IOException.
     */
    private void createDbConfig() throws IOException
    {

        String sep = System.getProperty("file.separator");
        String lib_dir = fBasedir                   + sep +
        		 fPkg		     + sep +
                         "lib";

        File  dbconfig_file = null;
        PrintWriter  dbconfig_writer = null;


        try
        {
	        dbconfig_file = new File( lib_dir + sep + PROPERTIES_DIR + sep + DBCONFIG_NAME );

        	dbconfig_writer = new PrintWriter( new FileWriter( dbconfig_file ) );
        }
        catch(IOException ie)
        {
            System.out.println( "File IO Exception writing to file: " + ie.getMessage() );
            System.out.println( "Trying to write " + DBCONFIG_NAME + " file to the current working directory" );
            dbconfig_file = new File( DBCONFIG_NAME );

        	dbconfig_writer = new PrintWriter( new FileWriter( dbconfig_file ) );

        }


        // Write out the dbconfig.properties file...

        dbconfig_writer.println("#");
        dbconfig_writer.println("# Specify the name of the RDBMS to use.");
        dbconfig_writer.println("# Valid values are: DB2, Oracle8");
        dbconfig_writer.println("#");
        dbconfig_writer.println( "dbinterp = " + fDBInterp );

        dbconfig_writer.println("#");
        dbconfig_writer.println("# Specify the name of the JDBC driver to use.");
	dbconfig_writer.println("#");
        dbconfig_writer.println( "dbdriver = " + fDBDriver );

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify the URL that the JDBC driver uses to connect to a database.");
	dbconfig_writer.println("#");
	dbconfig_writer.println( "dburl = " + fDBURL );

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify a database user id.");
	dbconfig_writer.println("#");
	dbconfig_writer.println( "dbuserid = " + fDBUser );

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify a database password.");
	dbconfig_writer.println("#");

        // The value is a single character with the byte value of sentinelChar, followed by the
        // ClientCrypto output; fDBPasswd holds this encoded form from here on.
        fDBPasswd = (new String(new byte[]{sentinelChar}) + (new ClientCrypto("49bmhw")).encrypt(fDBPasswd));

        // Properties.save writes the value in properties-file escaped form, so the leading control
        // character and any special characters survive a later Properties.load unchanged.
        java.util.Properties property = new java.util.Properties();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

	property.put("dbpasswd", fDBPasswd);
	property.save(out, null);

    	String outString   = "dbpasswd = " + fDBPasswd;
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.StringReader(out.toString()));

        // skip the header lines written by Properties.save and keep the escaped password line
        while ((outString = in.readLine()) != null && !outString.trim().toLowerCase().startsWith("dbpasswd")) ;

        dbconfig_writer.println(outString);

        dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify the lower limit on pre-allocated connections to the database.");
	dbconfig_writer.println("#");
	dbconfig_writer.println("dbminconn = 5");

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify the upper limit on pre-allocated connections to the database.");
	dbconfig_writer.println("#");
	dbconfig_writer.println("dbmaxconn = 20");

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify the URL Proxies will use to contact the management server.");
	dbconfig_writer.println("#");
	dbconfig_writer.println( "dbmgmtsrvurl = " + fDefaultProtocol + "://" + fServerURL + "/" );

        dbconfig_writer.println("#");
        dbconfig_writer.println("# Set to true for the management server");
        dbconfig_writer.println("#");
        dbconfig_writer.println( "dbmgmtsrvlocal = true" );

	dbconfig_writer.println("#");
	dbconfig_writer.println("# Specify the log files for tracing jdbc calls");
	dbconfig_writer.println("# dbmgmttracejdbc=logfilename");



	dbconfig_writer.close();

    }

  /**
   * TEST_UUID is optional and falls back to UUID_DEFAULT; every other key is required. A missing
   * key becomes a RuntimeException, and the fields assigned before it keep their new values.
   */
  private void initFromBundle(ResourceBundle rb)
    {
        try
        {
                String tmp_UUID = null;
                try {
                  tmp_UUID = rb.getString("TEST_UUID");
                } catch (MissingResourceException mre) {
                }
                if (tmp_UUID != null) {
                  fUUID = makeHexUUID( tmp_UUID );
                } else {
                  fUUID = makeHexUUID( UUID_DEFAULT );
                }

        	fDomainName   = rb.getString("LOC_DOMAIN");

	        fDescription  = rb.getString("INSTDATE");

        	fHost         = rb.getString("LOC_MSHOST");

	        fPort         = rb.getString("LOC_MSPORT");

        	fDefaultProtocol = rb.getString("PROTOCOL");

        	// XSKEY may be absent; checkWord then returns MSPASSWD and DBPASSWD exactly as the
        	// bundle holds them.
        	fXSKey        = System.getProperty("XSKEY");

        	fPassword     = checkWord(rb.getString("MSPASSWD"),fXSKey);

        	fDBInterp 	= rb.getString("DBINTERP");

        	fDBUser 	= rb.getString("DBUSER");

        	fDBPasswd 	= checkWord(rb.getString("DBPASSWD"),fXSKey);

		fDBURL 		= rb.getString("DBURL");

		fDBDriver	= rb.getString("DBDRIVER");

		fBasedir        = rb.getString("BASEDIR");

		fPkg            = rb.getString("PKG");


        }
        catch(MissingResourceException mre)
        {
            System.out.println(mre);
            mre.printStackTrace();
            throw new RuntimeException("Expected init parameter not found in bundle");
        }
    }

    // converts a decimal UUID string to its hex string form

    private static String makeHexUUID( String ds ){

	// Parses the string as a signed decimal long, so non-numeric input throws
	// NumberFormatException, which initFromBundle does not catch; "255" gives "ff", and "-1" gives
	// "ffffffffffffffff" because toHexString prints the two's-complement bits.
	return Long.toHexString( (new Long(ds)).longValue() );
    }


     /**
      * In MessageFormat a doubled quote prints one quote, so ''{0}'' becomes an SQL string
      * literal; {5,number,#} prints the long without grouping separators, e.g. 14400000.
      */
     static MessageFormat insertmsMF = new MessageFormat("insert into MgmtServer values (''{0}'', ''{1}'', ''{2}'', {3,number,integer}, ''{4}'', {5,number,#}, ''{6}'', ''{7}'', {8,number, integer}) ");
     /**
      * Has no placeholders, so formatting it with null yields the statement text with each ''
      * reduced to a single quote.
      */
     static MessageFormat deletemsMF = new MessageFormat("delete from MgmtServer where mgmtsrvid = ''1''");
     static MessageFormat msidUpdateMF = new MessageFormat("update {0} set mgmtsrvid = ''{1}''");
     static MessageFormat principalRoleMapUpdateMF = new MessageFormat("update PRINCIPALROLEMAP set ROLEMGMTSRVID = ''{1}'' ");
     static MessageFormat principalRoleMapUpdate2MF = new MessageFormat("update PRINCIPALROLEMAP set MGMTSRVID = ''{1}'' where RESOURCETYPE in (''SITE'', ''USER'', ''CHANNEL'' )");
     static MessageFormat principalRoleMapUpdate3MF = new MessageFormat("update PRINCIPALROLEMAP set RESOURCEID = ''{1}'' where RESOURCETYPE in (''MGMTSERVER'')");


     /**
      * An EndPoint row is built by formatting this pattern and the next one with the same argument
      * array and joining the two strings; {1} and {3} fill more than one column.
      */
     static MessageFormat insertEndPointMF1 = new MessageFormat("insert into EndPoint values (''{0}'', ''{1}'', ''{2}'', ''{3}'', ''{1}'', ''{4}'', ''{5}'', ''{3}'', {6,number,integer}, ");
     static MessageFormat insertEndPointMF2 = new MessageFormat("''{3}'', {7,number,integer}, {8,number,integer}, ''{9}'', ''RESERVED'', '''', ''1.7'' )");

     static MessageFormat insertUserTableMF = new MessageFormat("insert into UserTable values (''{0}'', ''{1}'', ''{2}'', ''{3}'', ''{4}'', {5,number,integer}, ''GMT'')");
     static String endPointDesc = "This is a place holder for management server use.";

     static MessageFormat insertTaskMap = new MessageFormat("insert into TASKMAP values (''{0}'', ''{1}'', ''COMMITTED'')");

    /**
     * Adds one TASKMAP row that links task '10' to fUUID with state COMMITTED.
     */
    private int activateTasks(Connection conn, ResourceBundle rbundle) throws SQLException {

	String [] sqls = new String[1];
	String[] sql = new String[2];

  	sql[0] = "10";
  	sql[1] = fUUID;

	sqls[0] = insertTaskMap.format(sql);
	return super.install( conn, sqls );

    }

    /**
     * Builds two EndPoint rows from one reused argument array: the first has id "0" and the
     * placeholder description, and the second has id fUUID and the description "TIMS for" followed
     * by the domain. Slots 0 to 9 are overwritten before each format.
     */
    private int installEndPointRows(Connection conn, ResourceBundle rbundle) throws SQLException {

	Object[] sql = new Object[13];

	String [] sqls = new String[2];

  	sql[0] = "0";
  	sql[1] = fHost;
  	sql[2] = endPointDesc;
  	sql[3] = DBManager.quoteStr(fDomainName);
  	sql[4] = "0";  // Index
  	sql[5] = fUUID;
  	sql[6] = new Integer(fCertificateId);
  	sql[7] = new Integer(0);     // Asynchronous Server
  	sql[8] = new Integer(0);     // SecondsInGMTOffset
  	sql[9] = "";                 // Vendor

  	String q1 = insertEndPointMF1.format(sql);
  	String q2 = insertEndPointMF2.format(sql);

	sqls[0] = q1 + q2;

  	sql[0] = fUUID;
  	sql[1] = fHost;
  	sql[2] = "TIMS for " + DBManager.quoteStr(fDomainName);
  	sql[3] = DBManager.quoteStr(fDomainName);
  	sql[4] = "0";  // Index
  	sql[5] = fUUID;
  	sql[6] = new Integer(fCertificateId);
  	sql[7] = new Integer(0);     // Asynchronous Server
  	sql[8] = new Integer(0);     // SecondsInGMTOffset
  	sql[9] = "";                 // Vendor

  	q1 = insertEndPointMF1.format(sql);
  	q2 = insertEndPointMF2.format(sql);

	sqls[1] = q1 + q2;

	return super.install( conn, sqls );

    }

    /**
     * Adds the placeholder user with id "0" under fUUID, with an empty password and the current
     * certificate id.
     */
    private int installUserTableRow(Connection conn, ResourceBundle rbundle) throws SQLException {

	Object[] sql = new Object[6];

	String [] sqls = new String[1];

  	sql[0] = "0";  // User ID
  	sql[1] = fUUID;
  	sql[2] = "PlaceHolderUser";
  	sql[3] = endPointDesc;
  	sql[4] = "";  // Password
  	sql[5] = new Integer(fCertificateId);

	sqls[0] = insertUserTableMF.format(sql);

	return super.install( conn, sqls );

    }

    private int installMgmtServerTBL(Connection conn, ResourceBundle rbundle) throws SQLException {

	Object[] sql = new Object[10];

       // Sets fServerURL as host:port/servlet; createDbConfig later puts it into dbmgmtsrvurl.
       fServerURL    = fHost + ":" + fPort + "/servlet";

  	sql[0] = fUUID;
  	sql[1] = DBManager.quoteStr(fDomainName);
  	sql[2] = DBManager.quoteStr(fDescription);
  	sql[3] = new Integer(fLocal);
  	sql[4] = DBManager.quoteStr(fServerURL);
  	sql[5] = new Long(fCredLifetime);
  	sql[6] = DBManager.quoteStr(fDefaultProtocol);
  	sql[7] = DBManager.quoteStr(fPassword);
  	sql[8] = new Integer(fCertificateId);

	String[] tabs = {"ROLE", "USERTABLE", "PERMISSIONROLEMAP"};
	// The array holds 3 + 5 = 8 statements: one insert, three table updates, three
	// PRINCIPALROLEMAP updates and the delete.
	String[] sqls = new String[tabs.length + 5];
        Object[] sql2 = new Object[2];

        sql2[1] = fUUID;
	int i=0;
	sqls[i++] = insertmsMF.format(sql);

	for(int n =0; n < tabs.length; n++) {
	     sql2[0] = tabs[n];
	     sqls[i++] = msidUpdateMF.format(sql2);
	}


	// These patterns use only {1}, so the table name left in sql2[0] by the loop is ignored.
	sqls[i++] = principalRoleMapUpdateMF.format(sql2);
	sqls[i++] = principalRoleMapUpdate2MF.format(sql2);
	sqls[i++] = principalRoleMapUpdate3MF.format(sql2);
	// The delete of the row with id '1' comes after the updates that set every mgmtsrvid in the
	// listed tables to fUUID.
	sqls[i++] = deletemsMF.format(null);


	return super.install( conn, sqls );

    }

    /**
     * An SQLException from any step propagates and skips the later steps. An IOException from
     * createDbConfig is only printed, so the database changes and rc are still returned.
     */
    public int install(Connection conn, ResourceBundle rbundle) throws SQLException
    {
       initFromBundle(rbundle);

       int     rc = 0;

       rc += installMgmtServerTBL(conn, rbundle);
       rc += installUserTableRow(conn, rbundle);
       rc += installEndPointRows(conn, rbundle);
       rc += activateTasks(conn, rbundle);


  	// create the dbconfig.properties file...
	try
	{
		createDbConfig();
	}
	catch( java.io.IOException ioe )
	{
		ioe.printStackTrace();
	}

        return rc;
    }

    /**
     * Returns value unchanged when either argument is null or when Crypto.decrypt throws
     * IOException; otherwise it returns the decrypted text.
     */
    private static String checkWord( String value, String key )
    {
        if ( (value != null) && (key != null) )
        {
            Crypto crypto = new Crypto();
            try
            {
                value = crypto.decrypt( value, key );
            }
            catch ( java.io.IOException e )
            {
                // ignore, just return the original value string
            }
        }
        return value;
    }

}
