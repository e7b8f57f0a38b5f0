/*
 * Decodes base64 upload text into bytes and hands them to a ParserThread for the parser class
 * named by the caller. The thread is registered in UploadDebugServlet's shared vector and then
 * started, so doUpload returns before parsing finishes. Parser errors are only logged by the
 * thread and never reach the caller.
 */
package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.BASE64Decoder;
import com.syrerio.xtela.core.util.CharacterDecoder;
import com.syrerio.xtela.core.util.TraceService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This is the main orchestrator for uploading data: it does a base64 decode
 * of the data, then runs the requested parser on the decoded data in its
 * own thread.
 */

public class UploadService implements Upload {
    
    private static TraceService traceService = null;

    public void doUpload(String data, String parser)
    throws java.io.IOException 
    {
        traceService.log(1, 1,  "Entering UploadService::doUpload");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            CharacterDecoder b64d;
            b64d = new BASE64Decoder();
            // Decoded bytes collect in bos; a decode IOException is logged and rethrown, so no
            // thread starts.
            b64d.decodeBuffer(new ByteArrayInputStream(data.getBytes()), bos);
           
            traceService.log(4, 1,
                "Length of uploaded and encoded string is " + data.length());
        } catch (java.io.IOException e) {
            traceService.log(4, 1,
                "IOException encountered during decode of uploaded data "+e.getMessage());
			throw(e);
        }
        ByteArrayInputStream decodedStream = new ByteArrayInputStream(bos.toByteArray());
        // This counts encoded characters, not decoded bytes.
        int        nBytes = data.length();
        traceService.log(4, 1,  "doUpload: bytes reached the server:" + nBytes);
        if (nBytes >= 1024)
            traceService.log(4, 1,  "doUpload contents uploaded (first 1k):" + data.substring(0,1023));
        else
            traceService.log(4, 1,  "doUpload contents uploaded (full):" + data);
        
        traceService.log(3, 3,
             "UploadService to invoke service thread: " + parser);
			 
        ParserThread parse = new ParserThread(parser, decodedStream);
	    // getParserVector creates the shared vector if needed and drops finished threads, so the
	    // debug page can list this one.
	    UploadDebugServlet.getParserVector().addElement(parse);
        parse.start();
       
    }
    

    
	/* Get our trace service */
    static {
        traceService = UploaderTraceService.getTraceService("UploadService");
    }

}
