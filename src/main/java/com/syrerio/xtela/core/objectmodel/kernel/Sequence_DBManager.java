/*
 * Reads and changes named counters kept in a sequence table, through queries looked up by name in
 * PDQueryDictionary and filled from small Hashtables built by buildName and buildVals. Every
 * database method brackets its work with dbConnect and a dbRelease in finally, and maps
 * SQLException to an exception from this package after calling setExceptionStatus. incrval is the
 * core: it reads the current value and writes the adjusted one inside a single transaction, and
 * nextval, nextNvals and decrval all route through it. readSequence hands its open statement to
 * the caller inside a ResultPackage.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * This manages the sequence database table, which can be used to hold
 * a generated key value for any object in the object model.
 */
public class Sequence_DBManager extends DBManager
{
   /**
    * Lazily created shared instance returned by localinstance and instance.
    */
   static Sequence_DBManager m_local_ref = null;

   private static TraceService fgTraceService = null;

   /**
    * The trace service is fetched once, when the class is initialised, and is shared by every
    * instance for logging failures.
    */
   static
   {
      fgTraceService = DBManagerTraceService.getTraceService("Sequence_DBManager");
   }
   
   static Sequence_DBManager m_singleton_ref = null;

   public static Sequence_DBManager instance()
   {
      return(localinstance());
   }

   /**
    * Synchronized on the class, so concurrent first calls still create only one instance.
    */
   public static synchronized Sequence_DBManager localinstance()
   {
      if(m_local_ref == null)
         m_local_ref = new Sequence_DBManager();
      return m_local_ref;
   }

   /**
    * The statement stays open inside the returned ResultPackage, so the caller must close the
    * package to release it; dbRelease in finally runs whether or not the query succeeded.
    */
   public synchronized ResultSet readSequence(String p_name) throws DBSyncException
   {
      dbConnect();
      ResultPackage ret_rset;
      
      try
      {
         PDQuery q = PDQueryDictionary.locateByName("SEQUENCETABLE.read");
         Statement stmt = m_conn.createStatement();
         ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildName(p_name)));
         ret_rset = new ResultPackage(rset, stmt);
      } catch (SQLException e)
      {
         setExceptionStatus();
         throw new DBSyncException();
      }finally
      {
         dbRelease();
      }
      return ret_rset;
   }

   /**
    * Returns the row count from executeUpdate; a SQLException is logged with its message and
    * rethrown as DBPersistException.
    */
   public synchronized int persistSequence(String p_name, long p_val) throws DBPersistException
   {
      dbConnect();
      int ret;
      try
      {
         fgTraceService.log(1, 2, "Inserting new Sequence record");

         PDQuery q = PDQueryDictionary.locateByName("SEQUENCETABLE.persist");
         Statement stmt = m_conn.createStatement();
         ret = stmt.executeUpdate(q.format(dbxlator, buildVals(p_name, p_val)));
         stmt.close();
      } catch (SQLException e)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2,
            "persistSequence: " + e.getMessage());

         throw new DBPersistException();
      }finally
      {
         dbRelease();
      }
      return ret;
   }

   public synchronized int updateSequence(String p_name, long p_val) throws DBPersistException
   {
      dbConnect();
      int ret;
      try
      {
         PDQuery q = PDQueryDictionary.locateByName("SEQUENCETABLE.update");
         Statement stmt = m_conn.createStatement();
         ret = stmt.executeUpdate(q.format(dbxlator, buildVals(p_name, p_val)));
         stmt.close();
      } catch (SQLException e)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2, 
            "updateSequence: " + e.getMessage());

         throw new DBPersistException();
      }finally
      {
         dbRelease();
      }
      return ret;
   }
   
   public synchronized void deleteSequence(String p_name) throws DBDeleteException
   {
      dbConnect();
      try
      {
         PDQuery q = PDQueryDictionary.locateByName("SEQUENCETABLE.delete");
         Statement stmt = m_conn.createStatement();
         stmt.executeUpdate(q.format(dbxlator, buildName(p_name)));
         stmt.close();
      } catch (SQLException e)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2, 
            "deleteSequence: " + e.getMessage());

         throw new DBDeleteException();
      }finally
      {
         dbRelease();
      }
   }
   
   /**
    * The decrement is negated and sent through incrval, so a decr of 3 lowers the stored value by
    * 3.
    */
   public synchronized long decrval(String p_name, int decr) throws DBPersistException
   {
      return incrval(p_name, 0 - decr);
   }

   /**
    * Instance-level synchronization serializes calls on this object, and the transaction ties the
    * read and the update together in the database.
    */
   public synchronized long incrval(String p_name, int incr) throws DBPersistException
   {
      long currval = 0;
      long newval = 0;

      dbConnect();
      try
      {
         // temporarily turn off auto-commit
         m_conn.setAutoCommit(false);

         // read the current record
         PDQuery q = PDQueryDictionary.locateByName("SEQUENCETABLE.readVal");
         Statement stmt = m_conn.createStatement();
         ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildName(p_name)));

         // A missing name throws before any update is made; this exception is not a SQLException,
         // so it skips the rollback below and goes straight through finally.
         if (!rset.next())
         {
            setExceptionStatus();
            throw new DBPersistException();
         }

         currval = rset.getLong(1);
         // With a stored value of 10 and an incr of 5, newval is 15 and is written back.
         newval = currval + incr;
         stmt.close();

         // add the increment to the value and update the database
         q = PDQueryDictionary.locateByName("SEQUENCETABLE.update");
         stmt = m_conn.createStatement();
         stmt.executeUpdate(q.format(dbxlator, buildVals(p_name, newval)));
         m_conn.commit();
         stmt.close();

      } catch (SQLException e)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2, 
            "incrVal: " + e.getMessage());

         // Rollback failures are swallowed, so the caller always sees DBPersistException rather
         // than the rollback error.
         if(m_conn != null)
         {
            try
            {
               m_conn.rollback();
            }catch (SQLException ex) {}
         }
         throw new DBPersistException();
      }finally
      {
         // Auto-commit is restored on every path, including the missing-row path, before the
         // connection is released.
         try
         {
            //reset to auto-commit
            m_conn.setAutoCommit(true);
         } catch (SQLException ex) {}
         dbRelease();
      }
      // This returns the first value of the reserved block, not the stored value: stored 10 with
      // incr 5 gives 11, and 11 through 15 then belong to the caller.
      return (currval + 1);
   }
   
   /**
    * Stored 41 becomes 42, and 42 is returned.
    */
   public long nextval(String p_name) throws DBPersistException
   {
      return incrval(p_name, 1);
   }
   
   public String nextValStr(String p_name) throws DBPersistException
   {
      long lNextValue = nextval(p_name);

      // Formats the full long value, so 2147483648 becomes "2147483648".
      return new Long(lNextValue).toString();
   }
   
   /**
    * Reserves count consecutive values and returns the first; with stored 100 and a count of 3, it
    * returns 101, and 101 to 103 are reserved.
    */
   public long nextNvals(String p_name, int count) throws DBPersistException
   {
      return incrval(p_name, count);
   }

   /**
    * The key "name" is what the query templates look up when PDQuery.format fills them; the value
    * is converted by PDVarChar.toValue first.
    */
   private Hashtable buildName(String name)
   {
      Hashtable vals = new Hashtable(1);
      vals.put("name", PDVarChar.toValue(name));
      return vals;
   }

   /**
    * Adds the key "val", converted by PDInt64.toValue, alongside "name", for the persist and
    * update templates.
    */
   private Hashtable buildVals(String name, long val)
   {
      Hashtable vals = new Hashtable(2);
      vals.put("name", PDVarChar.toValue(name));
      vals.put("val", PDInt64.toValue(val));
      return vals;
   }
   
   /**
    * Increments three counters and decrements one; any failure is reduced to a single printed line
    * without its details.
    */
   public static void main(String[] args)
   {
      System.out.println("Testing Seq_DBMgr");
      Sequence_DBManager sdbm = Sequence_DBManager.instance();
      try
      {
         sdbm.incrval("wcm_ep", 1);
         sdbm.incrval("wcm_ep", 1);
         sdbm.incrval("wsi_ep", 1);
         sdbm.incrval("qos_ep", 1);
         sdbm.decrval("wcm_ep", 1);
      }catch(Exception e)
      {
         System.out.println("Exception caught in Sequence_DBManager");
      }
   }
}
