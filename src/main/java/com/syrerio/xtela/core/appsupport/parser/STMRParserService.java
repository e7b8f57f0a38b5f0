package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.uploader.ParserService;
import com.syrerio.xtela.core.util.FileUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stream layout: a 17-byte preamble, the task ID and a space, the filename and a space, then data
 * ending in a NUL.
 */
public class STMRParserService implements ParserService{

	// preamble taskid filename data
	// preamble skipped, taskid and filename followed by a space
	// data written directly to file
	// a null terminates data field
	private static final String m_stir_base = 
		LocalDomain.instance().getAppDirString("STI");
	
	// ignore endpointid at this time
	protected static int m_IgnorePreambleByteCount = 17;
	

	/**
	 * m_stir_base is resolved once, when the class loads.
	 */
	public STMRParserService()
	{
		System.out.println("STMRParserService (stibase): " + m_stir_base);
	}
	

	
	public void doService(InputStream is)
	  throws IOException
	{
		BufferedReader bis = null;
		BufferedWriter bos = null;
		int ch = 0;
		String taskid = "";
		String filename = "";
		
		try
		{
			// Read ENDPOINTID String that we are required to skip over
			int bytesRead = 0;
			byte[] bytesIgnored = new byte[m_IgnorePreambleByteCount];
			// Reads until all 17 preamble bytes arrive. An earlier end of stream raises an IOException.
			int n;
			while (bytesRead < m_IgnorePreambleByteCount
				&& (n = is.read(bytesIgnored, bytesRead, m_IgnorePreambleByteCount - bytesRead)) != -1)
			{
				bytesRead += n;
			}
			if (bytesRead != m_IgnorePreambleByteCount)
			{
				throw new IOException("premature eof while reading endpointid");
			}
			
			// read taskid
			while ((ch = is.read()) != 32)
			{
				if (ch == -1)
				{
					throw new IOException("premature eof while reading taskid");
				}
				
				// 32 is the space byte that ends the field. Each byte becomes one char with no
				// charset decoding. A leading space gives an empty task ID.
				taskid += (char)ch;
			}
			// check for invalid paths in taskid
			String errMsg[]={""};
			// The same errMsg array is reused for the filename check below.
			boolean isValidTid = FileUtilities.pathCheck(taskid, errMsg);
			if ( !isValidTid ) {
				throw new IOException("Invalid taskid:"+errMsg[0]);
			}
			
			// read filename
			ch = 0;
			while ((ch = is.read()) != 32)
			{
				if (ch == -1)
				{
					throw new IOException("premature eof while reading filename");
				}
				
				filename += (char)ch;
			}
			// check for invalid paths in filename
			boolean isValidFname = FileUtilities.pathCheck(filename, errMsg);
			if ( !isValidFname ) {
				throw new IOException("Invalid filename:"+errMsg[0]);
			}

			String sep = File.separator;
			
			// Either type of path separator can be used within the task ID.
			String finishDirString = m_stir_base
			                          + sep + "trans" 
					      + sep + taskid;	
			
			StringBuffer tcsb = new StringBuffer(finishDirString);
			int size = finishDirString.length();
			
			// Both '/' and '\' in the whole path become the platform separator, so a task ID "a/b"
			// creates nested directories.
			for (int i = 0; i < size;i++)
			{
				if(tcsb.charAt(i) == '/' || tcsb.charAt(i) == '\\')
					tcsb.setCharAt(i,File.separatorChar);
			}
			
			finishDirString = new String(tcsb);
	
			File finishDir = new File(finishDirString);
			if (finishDir.exists() == false)
			{
				boolean ret = finishDir.mkdirs();
				if (ret == false)
				{
					throw new IOException("could not create taskdir: " + taskid);
				}
			}
			
			String finishFileString = finishDirString + sep + filename;
			System.out.println("Writing STIR doc to " + finishFileString);
			File finishFile = new File(finishFileString);
			
			try
			{
				// The remaining bytes are mapped one to one to chars and back with ISO-8859-1.
				bis = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
				bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(finishFile), "ISO-8859-1"));
			
				// read to eof or end (null terminated) of stream
				boolean nullFound = false;
				
				// The loop reads until a NUL or the end of the stream; end of stream without a NUL
				// is treated as missing its terminating NUL.
				while (true)
				{
					ch = bis.read();
				
					if (ch == -1)
						break;
					if (ch == 0)
					{
						if (bis.ready())
						{	// Should never get here for proper inputstream.
							System.err.println("STMR:doService: reached null"
								+ " and InputStream still contains data.");			
						}
						nullFound = true;
						break;
					}
					bos.write(ch);
				}
				
				if (nullFound == false)
				{
					throw new IOException("Failed to receive terminating null in InputStream.");			
				}
			}
			catch (IOException ie)
			{
				// The partial file is deleted and the exception rethrown. bos is set to null so
				// the finally block does not close it twice.
				if (bos != null)
				{
					bos.close();
					// delete file
					bos = null;
					finishFile.delete();
				}
				throw ie;
			}
			finally
			{
				if (bis != null)
					bis.close();
				
				if (bos != null)
					bos.close();
			}
		}
		catch(IOException x)
		{
			// Unlike the other services, this one rethrows after logging.
			System.err.println("Caught an exception in STMRParserService: " + x.getMessage());
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			x.printStackTrace(pw);
			System.err.print(sw.toString());
			throw x;

		}
	}
	
}
