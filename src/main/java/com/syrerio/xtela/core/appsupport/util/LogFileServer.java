package com.syrerio.xtela.core.appsupport.util;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.FileDesc;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Keeps the log files of the applications, one per task, in the application's directory:
 * TASKID.log holds the parsed records, one a line with the fields tab-separated in the order
 * of their statistics table and the endpoint's GMT offset last; TASKID.dat holds raw data.
 * The console lists them and deletes them once it has them.
 */
public class LogFileServer {

	/**
	 * Whether the QoS records are stored in EAASTATISTICS too: doQOSPersist=true in the "parser"
	 * bundle.
	 */
	public static boolean doQOSPersist = false;

	public static final String LOG_EXTENSION = ".log";

	public static final String DATA_EXTENSION = ".dat";

	/**
	 * Appends the records to the task's log file.
	 */
	public synchronized void doFileWrite(String appType, String taskID, Vector stats)
		throws IOException {
		if (taskID == null || stats.size() == 0)
			return;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < stats.size(); i++)
			sb.append(line(stats.elementAt(i))).append(System.getProperty("line.separator"));
		append(appType, taskID + LOG_EXTENSION, sb.toString());
	}

	/**
	 * Appends raw data to the task's data file.
	 */
	public synchronized void doDataPersist(String appType, String taskID, String data)
		throws IOException {
		append(appType, taskID + DATA_EXTENSION, data);
	}

	/**
	 * @return the FileDesc of each file of the application's directory whose name ends with the
	 *         extension, or null where there is no such directory
	 */
	public Vector getFDList(String appAcronym, String extension) {
		File dir = new File(LocalDomain.instance().getAppDirString(appAcronym));
		String[] names = dir.list();
		if (names == null)
			return null;
		Vector out = new Vector();
		for (int i = 0; i < names.length; i++) {
			File f = new File(dir, names[i]);
			if (f.isFile() && names[i].toLowerCase().endsWith(extension.toLowerCase()))
				out.addElement(new FileDesc(f.getPath()));
		}
		return out;
	}

	private void append(String appType, String fileName, String data) throws IOException {
		File dir = new File(LocalDomain.instance().getAppDirString(appType));
		dir.mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), true), "UTF-8");
		try {
			w.write(data);
		} finally {
			w.close();
		}
	}

	private static String line(Object o) {
		Object[] v;
		if (o instanceof StmStatistics) {
			StmStatistics s = (StmStatistics)o;
			v = new Object[] { s.getRecordID(), s.getTaskInfoID(), s.getRequestIP(), s.getUserName(),
				s.getUserAuth(), s.getDateStamp(), s.getMethod(), s.getURI(), s.getProtocolVersion(),
				new Integer(s.getStatusCode()), new Integer(s.getContentLength()), s.getSid(),
				new Long(s.getRoundTripTime()), new Long(s.getServiceTime()),
				StringtoStringArray.stringArraytoString(s.getStringFound()),
				StringtoStringArray.stringArraytoString(s.getStringNotFound()), s.getGMTOffset() };
		} else if (o instanceof EAAStatistics) {
			EAAStatistics s = (EAAStatistics)o;
			v = new Object[] { s.getRecordID(), s.getTaskInfoID(), s.getRequestIP(), s.getUserName(),
				s.getUserAuth(), s.getDateStamp(), s.getMethod(), s.getURI(), s.getProtocolVersion(),
				new Integer(s.getStatusCode()), new Integer(s.getContentLength()), s.getServerIp(),
				new Long(s.getRoundTripTime()), new Long(s.getServiceTime()),
				new Long(s.getPageRenderTime()), new Long(s.getTimeOnPage()), s.getGMTOffset() };
		} else {
			CrawlerStatistics s = (CrawlerStatistics)o;
			v = new Object[] { s.getRecordID(), s.getTaskInfoID(), s.getRequestIP(), s.getUserName(),
				s.getUserAuth(), s.getDateStamp(), s.getMethod(), s.getURI(), s.getProtocolVersion(),
				new Integer(s.getStatusCode()), new Integer(s.getContentLength()), s.getReferringURL(),
				new Integer(s.getRequestPort()), new Long(s.getAggregateSize()),
				StringtoStringArray.stringArraytoString(s.getStringFound()),
				StringtoStringArray.stringArraytoString(s.getStringNotFound()), s.getGMTOffset() };
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.length; i++)
			sb.append(i == 0 ? "" : "\t").append(v[i]);
		return sb.toString();
	}

	static {
		try {
			doQOSPersist = Boolean.valueOf(
				ResourceBundle.getBundle("parser").getString("doQOSPersist").trim()).booleanValue();
		} catch (MissingResourceException e) {
		}
	}
}
