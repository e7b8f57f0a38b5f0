package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDLongVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 This class is a convenience object to execute SQL statements 
 relative to the CERTIFICATE table. 
 Post conditions for all read* methods: the caller MUST call the returned ResultSet's close() method. 
 Post conditions for all persist* methods: If successful, the unique id of the inserted row is returned.
 else a DBPersistException is thrown. 
 */
public class CERTIFICATE_DBManager extends DBManager
{

   
    /**
     * Created lazily by localinstance() and returned by both accessors.
     */
    static CERTIFICATE_DBManager m_local_ref=null;
    static CERTIFICATE_DBManager m_singleton_ref=null;
    
   
    public static synchronized CERTIFICATE_DBManager instance()
    {

        return localinstance();

    }


    public static synchronized CERTIFICATE_DBManager localinstance()
    {
        // The class lock makes the first-call creation happen once, even under concurrent callers.
        if (m_local_ref==null)
        {
            m_local_ref = new CERTIFICATE_DBManager();
        }

        return m_local_ref;
    }
    /**
    Get a specific CERTIFICATE.
     @return The result set containing the entry.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readCERTIFICATE(
        int p_certificateid)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        // dbConnect stays outside the try, so a failed connect never reaches dbRelease.
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("CERTIFICATE.read");
            // The statement goes into the ResultPackage and is not closed here. The caller's
            // close() of the returned set ends it.
            Statement stmt = m_conn.createStatement();
            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildCertIDVal( p_certificateid ) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Read all the CERTIFICATES.
     @return The result set containing all of the CERTIFICATES.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException 
    */
    public synchronized ResultSet readAllCERTIFICATES()
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("CERTIFICATE.readAll");
            Statement stmt = m_conn.createStatement();
            // Calls the inherited buildVals(Object[]) overload, not the private six-argument one
            // in this class.
            ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildVals(new Object[0])));
            return new ResultPackage(rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Persist a Certificate in the db.

    Requirements for parameters (i.e. the callers responsibility to check for the following):
    <ul>
    <li> The certificateid should be zero if the caller wants a new certificate id generated
    </ul>

    @param  p_certificateid The unique id of the entry
    @param  p_certificatename The name of the certificate - unique
    @param  p_certificatetype the cert. type (e.g. trusted or other)
    @param  p_issuer Who issued the certificate
    @param  p_contents The certificates (e.g. rsa private key or DER) etc.
    @param  p_expiry_date The date the certificate expires
    @return int - the id of the persisted certificate.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  persistCERTIFICATE(
        int p_certificateid,
        String p_certificatename,
        String p_certificatetype,
        String p_issuer,
        String p_contents,
        String p_expiry_date)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        try
            {

            // Get the unique id for the object that we are about to create.
            // The unique sequence generator object is used.
            if (p_certificateid==0)
            {

                // An id of 0 means "allocate one" from the "certificateid" sequence, and the
                // result is cast to int. Any nonzero id, negative included, is used as given.
                p_certificateid = (int)Sequence_DBManager.localinstance().nextval("certificateid");
            }

            PDQuery q = PDQueryDictionary.locateByName("CERTIFICATE.persist");
            Statement stmt = m_conn.createStatement();

            // The private six-argument builder binds every column, including the id chosen above.
            stmt.executeUpdate(q.format(dbxlator,buildVals(p_certificateid,
                        p_certificatename,
                        p_certificatetype,
                        p_issuer,
                        p_contents,
                        p_expiry_date)));

            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        // Returns the certificate id, not a row count. When 0 was passed in, this is the generated
        // id.
        return p_certificateid;
    }

    /**
    Update a certificate for the DB
    This method will fail if the entry does not exist.

    @param  p_certificateid           The unique id of this certificate
    @param  p_certificatename         The name of the certificate (not null and unique)
    @param  p_certificatetype         What type of cert is this ? e.g. RSA
    @param  p_issuer                  Who issued this certificate ?
    @param  p_contents                The certificate contents
    @param  p_expiry_date             The expiry date for this certificate
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  updateCERTIFICATE(
        int p_certificateid,
        String p_certificatename,
        String p_certificatetype,
        String p_issuer,
        String p_contents,
        String p_expiry_date)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        try
        {

            PDQuery q = PDQueryDictionary.locateByName("CERTIFICATE.update");
            Statement stmt = m_conn.createStatement();
            // Unlike persist, this returns the row count, so 0 means no certificate had that id.
            int ret = stmt.executeUpdate(q.format(dbxlator,buildVals(p_certificateid,
                        p_certificatename,
                        p_certificatetype,
                        p_issuer,
                        p_contents,
                        p_expiry_date)));
            stmt.close();
            return ret;
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
    }

    /** Delete a specific Certificate.
        @return int - number of rows deleted should be 1
        @param - certificateid
        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized int deleteCERTIFICATE(int certificateID) throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {
        // -1 is never returned: the count is either set by executeUpdate or an exception is
        // thrown.
        int numAffected=-1;
        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();

            PDQuery q =  PDQueryDictionary.locateByName("CERTIFICATE.deleteEntry");
            Object[] bvs = { "certificateID", PDInt32.toValue(certificateID)};
            
            numAffected = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            // Only the SQL message goes into the DBDeleteException. Nothing is logged here.
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
        return numAffected;
    }

    /* private member methods */
    private java.util.Hashtable buildCertIDVal(int certificateID)
    {
        java.util.Hashtable vals = new java.util.Hashtable(1);
        vals.put("certificateID", PDInt32.toValue(certificateID));
        
        return vals;
    }

    private java.util.Hashtable buildVals(
        int certificateid,
        String certificatename,
        String certificatetype,
        String issuer,
        String contents,
        String expiry_date)
    {

        // Six keys for the persist and update queries. "certificateID" is spelled the same as in
        // buildCertIDVal and deleteCERTIFICATE.
        java.util.Hashtable vals = new java.util.Hashtable(6);
        vals.put("certificateID", PDInt32.toValue(certificateid));
        vals.put("certificatename",PDVarChar.toValue(certificatename));
        vals.put("certificatetype", PDVarChar.toValue(certificatetype));
        vals.put("issuer", PDVarChar.toValue(issuer));
        // contents is bound as a long varchar so large certificate bodies fit. The expiry_date
        // string is converted by PDDateTime.
        vals.put("contents", PDLongVarChar.toValue(contents));
        vals.put("expiry_date", PDDateTime.toValue(expiry_date));
        return vals;
    }

}
