package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.util.CommonUUID;
import com.syrerio.xtela.core.util.FileUtilities;
import com.syrerio.xtela.core.util.MIMETranslator;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**********************************************************************
	Class MultipartMIMEParser
	MultipartMIMEParser may be used to decompose an HTTP data stream 
	into its component parts.
	
	The parsing algorithm is as follows:
		1) Read each headers
		2) Check if Content-type is an embedded multipart MIME.
			a) If Content-type was an embedded multipart MIME, then
			process each part.
		3) Else, get the optional filename option from content-disposition,
			if no filename specified in content-disposition, then generate a random filename.
		4) read content-length, and write content-length bytes to file.
	
 **********************************************************************/
public class MultipartMIMEParser 
{
	// base directory that files will be written to
	protected String m_basedir = "";
	/**
	 * Set on entering a multipart body and never cleared. Every part parsed afterwards reads its
	 * task ID header from here.
	 */
	protected Hashtable m_enclosingHeaders = null;
	
	public MultipartMIMEParser(String basedir)
	{
		m_basedir = basedir;
	}

	/** 
	* parses the input stream and produces files
	* expect it to have MIME headers followed by the content
	*
	* @param is input stream to parse
	*/
	public void parse(InputStream is)throws IOException 
	{
		Hashtable headers = new Hashtable();
		
		// read headers
		readHeaders(is, headers);
		
		// deduce data type and proceed with reading content
		processContent(headers, is);
	}

	/**
	 * Stops at a blank line or at end of stream. Names are lower-cased, and a
	 * repeated header replaces the earlier value.
	 */
	void readHeaders(InputStream is, Hashtable headers)throws IOException
	{
		DataInputStream indis =  null;
		String line = null;
		
		indis = new DataInputStream(is);
		while ((line = indis.readLine()) != null)
		{
			if (line.length() == 0)
				break;
				
			int index = line.indexOf(':');
			// A line with no colon, or one starting with a colon, is rejected.
			if (index <=0 || index == line.length())
				throw new IOException("Malformed header: " + line);
			
			String field = line.substring(0, index).trim();
			String value = line.substring(index+1).trim();
			
			headers.put(field.toLowerCase(), value);
		}
	}
	
	
	void processContent(Hashtable headers, InputStream is)throws IOException
	{
		String type = null;
		
		type = (String)headers.get("content-type");
		if (type == null || type.length() == 0)
		{
			throw new IOException("Content-Type missing");
		}
		
		// Case-insensitive prefix match, so parameters such as the boundary may follow.
		if (type.toLowerCase().startsWith("multipart/form-data"))
		{
			DataInputStream indis =  null;
			String line = null;
			
			// multipart type boundary, process each part
			// ignore the subtype and the correctness of the part headers
			m_enclosingHeaders = headers;
			indis = new DataInputStream(is);
			
			// skip past the opening "--boundary"
			while ((line = indis.readLine()) != null)
			{
				// One blank line before a delimiter is skipped.
				if (line.length() == 0)
				{
					line = indis.readLine();
				}
				
				// end of message?
				if (line.endsWith("--"))
				{
					return;
				}
				
				// Each part is parsed recursively from the same stream: its headers first, then
				// its content.
				parse(is);
			}
		}
		else
		{
			String disposition = null;
			String filename = "";
			
			disposition = (String)headers.get("content-disposition");
			if (disposition != null && disposition.length() > 0)
			{
				// ignore name field at this time
				String tmp = disposition.toLowerCase();
				String FILENAME = "filename=";
				// Positions found in the lower-cased copy are applied to the original, so the
				// filename keeps its case.
				int start = tmp.indexOf(FILENAME);

				// if there is a filename, then use it
				if (start != -1)
				{
					start += FILENAME.length();
					// The name ends at the next ';' or at the end. For example, form-data;
					// filename="a.txt"; x=1 gives "a.txt", and the quote handling below then gives
					// a.txt.
					int end = tmp.indexOf(';', start);
					if (end == -1)
						filename = disposition.substring(start).trim();
					else
						filename = disposition.substring(start, end).trim();

					// Handle quotes
					if ( filename.startsWith("\"") ) {
						int i = filename.lastIndexOf("\"");
						filename = filename.substring( 1, i );
					}

					// check for invalid paths in target file
					String errMsg[]={""};
					// pathCheck puts its reason in errMsg[0], which becomes the exception text.
					boolean isValidFilename = FileUtilities.pathCheck(filename, errMsg);
					if ( !isValidFilename ) {
						throw new IOException(errMsg[0]);
					}
				}
			}

			// With no filename given, a UUID plus an extension chosen from the content type is
			// used.
			if (filename.length() == 0)
			{
				// generate random filename
				filename = CommonUUID.newUUID() + (new MIMETranslator().getExtensionforMIMEType(type));
			}
			
			String lengthStr = null;
			int length = 0;
			
			lengthStr = (String)headers.get("content-length");
			
			// Content-Length is required. A non-numeric value raises NumberFormatException from
			// parseInt.
			if (lengthStr == null || lengthStr.length() == 0)
				throw new IOException("Content-length not specified");
			else
				length = java.lang.Integer.parseInt(lengthStr);
			
			File f= null;
			
			int i = 0;
			String tmp = "";
			
			if (m_enclosingHeaders != null)
			{
				// A valid task ID becomes a subdirectory, giving basedir/taskid/filename.
				tmp = (String)m_enclosingHeaders.get("x-tivoli-internet-mgmtserver-taskid");
				if (tmp == null)
					tmp = "";
				else
				{
					// check for invalid paths in taskid
					String errMsg[]={""};
					boolean isValidTid = FileUtilities.pathCheck(tmp, errMsg);
					if ( !isValidTid ) {
						throw new IOException("Invalid taskid:"+errMsg[0]);
					}
					tmp += File.separator;
				}
			}
			
			// write filename
			f = new File(m_basedir + File.separator + tmp + filename);
			
			// create directory if neccessary
			File dirFile = new File(f.getParent());
			if (!dirFile.exists())
			{
				boolean created = dirFile.mkdirs();
				if (!created)
				{
					throw new IOException("Unable to create upload directory");
				}
			}
			
			// At most length bytes are copied. Copying also stops at end of stream, so a short
			// stream gives a shorter file without error.
			BufferedOutputStream outdis = null;
			try {
				System.out.println("[MMP]Writing file: " + f.getCanonicalPath());
				outdis = new BufferedOutputStream(new FileOutputStream(f));

				// read remainder of message as content
				// if we've read whole size, then ignore rest
				while (i++ < length)
				{
					int b = is.read();
					if (b < 0)
						break;
					// write a byte
					outdis.write(b);
				}
				outdis.close();
			} catch (IOException ie) {
				// On a write failure the partial file is deleted and the original exception is
				// rethrown.
				try { 
					if ( outdis!=null ) {
						outdis.close(); 
					}
				} catch (IOException ioe){
				} finally {
					f.delete();
				}
				throw ie;
			}
			
		}
	}

}
