/*
 * Reads a CSWA log stream line by line and feeds each line to a ParserBean built from a single
 * template. One CSWAListener is registered to receive what the parser reports. An error ends the
 * run early and is printed to System.err rather than thrown.
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.appsupport.listeners.cswalisteners.CSWAListener;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CSWAParserService implements ParserService {
   /**
    * The template ends in "\0EOL", which is why the same marker is appended to each line before
    * parsing.
    */
   private static String[] CSWATemplate = {"%H - %u [%D] \"%E %r %v\" %c %b \"%f\" \"%U\"\0EOL"};

   public void doService(InputStream cswaFile) throws ExecutionFailedException
   {
      int lineNumber = 0;
      try {
         BufferedReader rd = new BufferedReader(new InputStreamReader(cswaFile));
         ParserBean parser = new ParserBean(CSWATemplate);
         CSWAListener listener = new CSWAListener();
         parser.addPropertyChangeListener(listener);
         String currentLine;
         while((currentLine = rd.readLine()) != null) {
            // The counter is raised before parsing, so a reported error line is the 1-based number
            // of the line that failed.
            lineNumber++;
            parser.parse(currentLine+"\0EOL");
         }
      } catch (RuntimeException e) {
           // Printing under a lock on System.err keeps the two messages together when several
           // threads report at once.
           synchronized (System.err)
           {
            System.err.println("Caught a Runtime Exception in " + CSWAParserService.class +": " + e.getMessage());
            System.err.println("Parse error occurred at line: " + lineNumber);
          }
      }
      catch (IOException io) {
         synchronized (System.err)
         {
            System.err.println("WSA IOException :"+io.getMessage());
            io.printStackTrace();
         }
      }
      catch (LogTemplateException lte) {
         synchronized (System.err)
         {
            System.err.println("WSA LogTemplateException :"+lte.getMessage());
            lte.printStackTrace();
         }
      }
      catch (ParseException pe) {
         synchronized (System.err)
         {
            System.err.println("WSA parse error occurred at line: " + lineNumber);
            System.out.println(pe.getMessage());
            pe.printStackTrace();
         }
      }
   }

}
