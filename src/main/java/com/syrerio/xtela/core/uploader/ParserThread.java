package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.TraceService;

import java.io.ByteArrayInputStream;
import java.util.Date;

/**
 * This is a handler for a parse request.
 */
public class ParserThread extends Thread {
    
    private static TraceService traceService = null;

    protected ByteArrayInputStream bais;
    protected String parserName;
    protected Date startTime;
    
    /**
     * Creates a new inactive parser thread.
     * @param parserName class name of the parser to use.
     * @param inputStream stream for the parser to read from.
     */
    public ParserThread(String parserName, ByteArrayInputStream inputStream)
    {
        this.parserName = parserName;
        this.bais = inputStream;
    }
    
    /**
     * Returns the name of the parser that this object will execute.
     * @return class name of the parser that this object will execute.
     */
    public String getParserName()
    {
        return(parserName);
    }
    
    /**
     * Returns the Date object marking when the parser was instantiated.
     * @return Date object marking when the parser was instantiated.
     */
    public Date getStartTime()
    {
        return(startTime);
    }
    
    /**
     * Instantiates the parser and runs it against the input stream.
     */
    public void run()
    {
        try {
            startTime = new Date();
            Class parseServiceClass = Class.forName(parserName);
            ParserService parseService = (ParserService)parseServiceClass.newInstance();
            parseService.doService(bais);
        } catch (Throwable t) {
            traceService.log(2, 2,
                "Error during the invocation of service " + t.getMessage());
        }
    }
    
    /* Get our trace service */
    static {
        traceService = UploaderTraceService.getTraceService("ParserThread");
    }
    
}
