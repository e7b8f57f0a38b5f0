/*
 * Pairs a JDBC ResultSet with the Statement that produced it, so a caller can read rows and later
 * release that statement by closing this one object. Row stepping, the typed getters that take no
 * Calendar or Map, metadata, warnings, cursor name and findColumn are forwarded to the wrapped
 * result set. The remaining cursor, update and newer-typed methods do not touch either wrapped
 * object and answer with fixed values. Only close uses the statement, and nothing else refers to
 * it afterwards.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Implements the full ResultSet interface so it can be returned wherever a plain ResultSet is
 * expected, as Sequence_DBManager.readSequence does.
 */
public class ResultPackage implements ResultSet
{
   /**
    * The result set rows are read from; it may be null, and next treats that as an empty result.
    */
   ResultSet m_ResultSet;
   /**
    * The statement that produced m_ResultSet; it is held only so close can release it, and it is
    * set to null once closed.
    */
   Statement m_Statement;

   /**
    * Both arguments are stored as given with no check; a null result set is tolerated by next, and
    * a null statement is tolerated by close.
    */
   public ResultPackage(ResultSet rset, Statement stmt)
   {
      m_ResultSet = rset;
      m_Statement = stmt;
   }
   
   /**
    * With no wrapped result set, this reports no rows instead of throwing, so a loop such as
    * while(pkg.next()) simply ends at once.
    */
   public boolean next() throws SQLException
   {
      if(null == m_ResultSet) 
          return false;
      return m_ResultSet.next();
   }
   
   /**
    * Closing the statement also closes the result set it produced under JDBC rules, so later
    * getter calls reach a closed result set and the driver reports a SQLException.
    */
   public void close() throws SQLException
   {
      try
      {
         // When m_Statement is already null, from a null constructor argument or an earlier close,
         // the NullPointerException is swallowed, so calling close twice is harmless.
         m_Statement.close();
      }catch(NullPointerException npe){}
      // Clearing the field makes any later close take the null path above instead of closing the
      // statement again.
      m_Statement = null;
   }
   
   /**
    * Per JDBC this refers to the column read most recently, so it must come after a getter on the
    * same row; it is how callers tell SQL NULL from the 0 or false that primitive getters return.
    */
   public boolean wasNull() throws SQLException { return m_ResultSet.wasNull(); }
   /**
    * Each index-based getter from here forwards the same 1-based column index to the wrapped
    * result set, so index 1 is the first selected column and the driver decides how the value is
    * converted.
    */
   public String getString(int columnIndex) throws SQLException { return m_ResultSet.getString(columnIndex); }
   public boolean getBoolean(int columnIndex) throws SQLException { return m_ResultSet.getBoolean(columnIndex); }
   public byte getByte(int columnIndex) throws SQLException { return m_ResultSet.getByte(columnIndex); }
   public short getShort(int columnIndex) throws SQLException { return m_ResultSet.getShort(columnIndex); }
   public int getInt(int columnIndex) throws SQLException { return m_ResultSet.getInt(columnIndex); }
   public long getLong(int columnIndex) throws SQLException { return m_ResultSet.getLong(columnIndex); }
   public float getFloat(int columnIndex) throws SQLException { return m_ResultSet.getFloat(columnIndex); }
   public double getDouble(int columnIndex) throws SQLException { return m_ResultSet.getDouble(columnIndex); }
   /**
    * The scale variant is deprecated in the ResultSet interface but still forwards here, unlike
    * the plain getBigDecimal overloads further down, which do not reach the wrapped result set.
    */
   public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException { return m_ResultSet.getBigDecimal(columnIndex, scale); }
   public byte[] getBytes(int columnIndex) throws SQLException { return m_ResultSet.getBytes(columnIndex); }
   public java.sql.Date getDate(int columnIndex) throws SQLException { return m_ResultSet.getDate(columnIndex); }
   public Time getTime(int columnIndex) throws SQLException { return m_ResultSet.getTime(columnIndex); }
   public Timestamp getTimestamp(int columnIndex) throws SQLException { return m_ResultSet.getTimestamp(columnIndex); }
   public InputStream getAsciiStream(int columnIndex) throws SQLException { return m_ResultSet.getAsciiStream(columnIndex); }
   /**
    * Deprecated in the ResultSet interface; it still forwards unchanged, as the name-based
    * overload does.
    */
   public InputStream getUnicodeStream(int columnIndex) throws SQLException { return m_ResultSet.getUnicodeStream(columnIndex); }
   public InputStream getBinaryStream(int columnIndex) throws SQLException { return m_ResultSet.getBinaryStream(columnIndex); }
   /**
    * From here to updateNull(String), every method answers without touching m_ResultSet: update
    * calls discard their arguments and cursor queries return fixed values, so only next moves the
    * real cursor.
    */
   public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) { }
   public void updateBinaryStream(String columnName, InputStream inputStream, int length) { }
   public void updateShort(int columnIndex, short value) { }
   public void updateShort(String columnName, short value) { }
   public void updateRow(){   }
   /**
    * Without a scale argument, BigDecimal reads come back null here even though the wrapped result
    * set holds the value, so callers needing a BigDecimal must use the scale overload or
    * getObject.
    */
   public BigDecimal getBigDecimal(int columnIndex) { return null; }
   public BigDecimal getBigDecimal(String columnName) { return null; }
   public void updateNull(int columnIndex) { }
   public boolean last() { return true; }
   public Array getArray(int columnIndex) { return null; }
   public Array getArray(String columnName) { return null; }
   public void updateFloat(int columnIndex, float value) { }
   public void updateFloat(String columnName, float value) { }
   public void updateBytes(int columnIndex, byte[] value) { }
   public void updateBytes(String columnName, byte[] value) { }
   public Blob getBlob(int columnIndex) { return null; }
   public Blob getBlob(String columnName) { return null; }
   public boolean absolute(int row) { return false; }
   public Time getTime(int columnIndex, Calendar cal) { return null; }
   public Time getTime(String columnName, Calendar cal) { return null; }
   public boolean isAfterLast() { return false; }
   public boolean isLast() { return false; }
   public boolean relative(int rows) { return false; }
   public boolean first() { return false; }
   public void updateDate(int columnIndex, java.sql.Date value) { }
   public void updateDate(String columnName, java.sql.Date value) { }
   public void insertRow() { }
   public Reader getCharacterStream(int columnIndex) { return null; }
   public Reader getCharacterStream(String columnName) { return null; }
   public void updateTime(int columnIndex, Time value) { }
   public void updateTime(String columnName, Time value) { }
   /**
    * The held statement is not exposed through this method; the only way to release it is close.
    */
   public Statement getStatement() { return null; }
   public boolean rowDeleted() { return false; }
   public Clob getClob(int columnIndex) { return null; }
   public Clob getClob(String columnName) { return null; }
   public void setFetchDirection(int direction) {}
   public void updateDouble(int columnIndex, double value) {}
   public void updateDouble(String columnName, double value) {}
   public void updateString(int columnIndex, String value) {}
   public void updateString(String columnName, String value) {}
   public void updateObject(int columnIndex, Object value) {}
   public void updateObject(int columnIndex, Object value, int scaleOrLength) {}
   public void updateObject(String columnName, Object value) {}
   public void updateObject(String columnName, Object value, int scaleOrLength) {}
   public void cancelRowUpdates() {}
   /**
    * Map-based and Calendar-based overloads do not forward; the plain getObject and getDate
    * overloads further down do.
    */
   public Object getObject(int columnIndex, Map map) {return null;}
   public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) {}
   public void updateAsciiStream(String columnName, InputStream inputStream, int length) {}
   public void setFetchSize(int rows) {}
   public Timestamp getTimestamp(int columnIndex, Calendar cal) {return null;}
   public Timestamp getTimestamp(String columnName, Calendar cal) {return null;}
   public void deleteRow() {}
   public boolean isFirst() {return false;}
   public void refreshRow() {}
   public void updateBoolean(int columnIndex, boolean value) {}
   public void updateBoolean(String columnName, boolean value) {}
   public int getConcurrency() {return 0;}
   public void moveToCurrentRow() {}
   public void afterLast() {}
   public void updateByte(int columnIndex, byte value) {}
   public void updateByte(String columnName, byte value) {}
   public boolean isBeforeFirst() {return true;}
   public int getType() {return 0;}
   public void updateTimestamp(int columnIndex, Timestamp value) {}
   public void updateTimestamp(String columnName, Timestamp value) {}
   public boolean rowUpdated() {return true;}
   public int getFetchSize() {return 0;}
   public Ref getRef(int columnIndex) {return null;}
   public Ref getRef(String columnName) {return null;}
   public void moveToInsertRow() {}
   public void updateBigDecimal(int columnIndex, BigDecimal value) {}
   public void updateBigDecimal(String columnName, BigDecimal value) {}
   public boolean previous() {return true;}
   public void beforeFirst() {}
   public java.sql.Date getDate(int columnIndex, Calendar cal){return null;}
   public java.sql.Date getDate(String columnName, Calendar cal){return null;}
   public int getRow() {return 0;}
   public Object getObject(String columnName, Map map) {return null;}
   public boolean rowInserted() {return false;}
   public int getFetchDirection() {return 0;}
   public void updateLong(int columnIndex, long value) {}
   public void updateLong(String columnName, long value) {}
   public void updateInt(int columnIndex, int value) {}
   public void updateInt(String columnName, int value) {}
   public void updateCharacterStream(int columnIndex, Reader reader, int length) {}
   public void updateCharacterStream(String columnName, Reader reader, int length) {}
   public void updateNull(String columnName) {}
   
   /**
    * @deprecated
    */
   public InputStream getUnicodeStream(String columnName) throws SQLException { return m_ResultSet.getUnicodeStream(columnName); }
   /**
    * Name-based getters pass columnName to the wrapped result set, which resolves it as findColumn
    * would; under JDBC rules, when two columns share a label, the first one in the select list is
    * used.
    */
   public InputStream getAsciiStream(String columnName) throws SQLException { return m_ResultSet.getAsciiStream(columnName); }
   public String getCursorName() throws SQLException { return m_ResultSet.getCursorName(); }
   public String getString(String columnName) throws SQLException { return m_ResultSet.getString(columnName); }
   public boolean getBoolean(String columnName) throws SQLException { return m_ResultSet.getBoolean(columnName); }
   public byte getByte(String columnName) throws SQLException { return m_ResultSet.getByte(columnName); }
   public short getShort(String columnName) throws SQLException { return m_ResultSet.getShort(columnName); }
   public int getInt(String columnName) throws SQLException { return m_ResultSet.getInt(columnName); }
   public long getLong(String columnName) throws SQLException { return m_ResultSet.getLong(columnName); }
   public float getFloat(String columnName) throws SQLException { return m_ResultSet.getFloat(columnName); }
   public double getDouble(String columnName) throws SQLException { return m_ResultSet.getDouble(columnName); }
   /**
    * @deprecated
    */
   public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException { return m_ResultSet.getBigDecimal(columnName, scale); }
   public byte[] getBytes(String columnName) throws SQLException { return m_ResultSet.getBytes(columnName); }
   public java.sql.Date getDate(String columnName) throws SQLException { return m_ResultSet.getDate(columnName); }
   public Time getTime(String columnName) throws SQLException { return m_ResultSet.getTime(columnName); }
   public Timestamp getTimestamp(String columnName) throws SQLException { return m_ResultSet.getTimestamp(columnName); }
   public InputStream getBinaryStream(String columnName) throws SQLException { return m_ResultSet.getBinaryStream(columnName); }
   /**
    * Warnings belong to the wrapped result set, not to the held statement, so statement-level
    * warnings are not visible through this method.
    */
   public SQLWarning getWarnings() throws SQLException { return m_ResultSet.getWarnings(); }
   public void clearWarnings() throws SQLException { m_ResultSet.clearWarnings(); }
   /**
    * Describes the columns of the wrapped result set, which is how a caller can learn the column
    * count and labels before reading by index.
    */
   public ResultSetMetaData getMetaData() throws SQLException { return m_ResultSet.getMetaData(); }
   /**
    * Plain getObject forwards in both overloads, so it is the route for column types whose typed
    * getters below answer locally.
    */
   public Object getObject(int columnIndex) throws SQLException { return m_ResultSet.getObject(columnIndex); }
   public Object getObject(String columnName) throws SQLException { return m_ResultSet.getObject(columnName); }
   /**
    * Forwards the lookup, so the returned index is valid for the index-based getters above that
    * forward.
    */
   public int findColumn(String columnName) throws SQLException { return m_ResultSet.findColumn(columnName); }
   /**
    * From here to the end, the newer JDBC methods answer locally, including getObject with a Class
    * argument, unwrap and isWrapperFor.
    */
   public RowId getRowId(int columnIndex) throws SQLException {
	   return null;
   }
   public RowId getRowId(String columnLabel) throws SQLException {
	   return null;
   }
   public void updateRowId(int columnIndex, RowId x) throws SQLException {
   }
   public void updateRowId(String columnLabel, RowId x) throws SQLException {
   }
   public int getHoldability() throws SQLException {
	   return 0;
   }
   public boolean isClosed() throws SQLException {
	   return false;
   }
   public void updateNString(int columnIndex, String nString) throws SQLException {
   }
   public void updateNString(String columnLabel, String nString) throws SQLException {
   }
   public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
   }
   public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
   }
   public NClob getNClob(int columnIndex) throws SQLException {
	   return null;
   }
   public NClob getNClob(String columnLabel) throws SQLException {
	   return null;
   }
   public SQLXML getSQLXML(int columnIndex) throws SQLException {
	   return null;
   }
   public SQLXML getSQLXML(String columnLabel) throws SQLException {
	   return null;
   }
   public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
   }
   public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
   }
   public String getNString(int columnIndex) throws SQLException {
	   return null;
   }
   public String getNString(String columnLabel) throws SQLException {
	   return null;
   }
   public Reader getNCharacterStream(int columnIndex) throws SQLException {
	   return null;
   }
   public Reader getNCharacterStream(String columnLabel) throws SQLException {
	   return null;
   }
   public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
   }
   public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
   }
   public void updateClob(int columnIndex, Reader reader) throws SQLException {
   }
   public void updateClob(String columnLabel, Reader reader) throws SQLException {
   }
   public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
   }
   public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
   }
   public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
   }
   public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
   }
   public void updateAsciiStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
   }
   public void updateAsciiStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
   }
   public void updateBinaryStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
   }
   public void updateBinaryStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
   }
   public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
   }
   public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
   }
   public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
   }
   public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
   }
   public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
   }
   public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
   }
   public void updateNClob(int columnIndex, Reader reader) throws SQLException {
   }
   public void updateNClob(String columnLabel, Reader reader) throws SQLException {
   }
   public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
   }
   public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
   }
   public void updateAsciiStream(int columnIndex, InputStream inputStream) throws SQLException {
   }
   public void updateAsciiStream(String columnLabel, InputStream inputStream) throws SQLException {
   }
   public void updateBinaryStream(int columnIndex, InputStream inputStream) throws SQLException {
   }
   public void updateBinaryStream(String columnLabel, InputStream inputStream) throws SQLException {
   }
   public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
   }
   public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
   }
   public URL getURL(int columnIndex) throws SQLException {
	   return null;
   }
   public URL getURL(String columnLabel) throws SQLException {
	   return null;
   }
   public void updateRef(int columnIndex, Ref value) throws SQLException {
   }
   public void updateRef(String columnLabel, Ref value) throws SQLException {
   }
   public void updateBlob(int columnIndex, Blob value) throws SQLException {
   }
   public void updateBlob(String columnLabel, Blob value) throws SQLException {
   }
   public void updateClob(int columnIndex, Clob value) throws SQLException {
   }
   public void updateClob(String columnLabel, Clob value) throws SQLException {
   }
   public void updateArray(int columnIndex, Array value) throws SQLException {
   }
   public void updateArray(String columnLabel, Array value) throws SQLException {
   }
   public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
	   return null;
   }
   public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
	   return null;
   }
   public <T> T unwrap(Class<T> iface) throws SQLException {
	   return null;
   }
   public boolean isWrapperFor(Class<?> iface) throws SQLException {
	   return false;
   }
}
