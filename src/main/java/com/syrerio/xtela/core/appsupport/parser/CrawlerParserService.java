/*
 * Parses a crawler log stream with an MSParser and routes the results through a CrawlerListener,
 * which forwards them to a CrawlerPersist and a CrawlerLogCreator. The first one or two tokens are
 * handled specially to pick up a timestamp and a task ID; the rest are parsed as records.
 * generateEvent is called once at the end with that timestamp and task ID. Parse diagnostics go to
 * a WSI error log opened in the constructor, or to System.err when that log could not be opened.
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners.CrawlerListener;
import com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners.CrawlerLogCreator;
import com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners.CrawlerPersist;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/*************************************************************************************
* Class CrawlerParserService
**************************************************************************************
* Description
* Parses crawler log data and forwards the records to the crawler listeners.
***************************************************************************************/
public class CrawlerParserService implements ParserService
{
  /**
   * This stays null when the error log cannot be opened. The parser is then handed System.err.
   */
  PrintStream ps = null;
  
   /**
    * The template ends with a space, so a space is appended to every token before it is parsed.
    */
   private static String[] crawlerTemplate = {"%R %t %H %n %u [%D] \"%E %r %v\" %c %b AS=%g&PN=%P&RU=\"%f\"&SSV=\"%C\"&SSA=\"%I\" "};

  public CrawlerParserService()
  {
    try 
    {
      // The log is opened in append mode under the WSI application directory. A file that cannot
      // be opened, a null directory or denied access leaves ps null.
      String errorFileName = LocalDomain.instance().getAppDirString("WSI") + File.separator + "WSI" + "-error.log";
      File errorFile = new File(errorFileName);
      ps = new PrintStream(new FileOutputStream(errorFile.toString(), true));
    } 
    catch (FileNotFoundException fnfe){ /*ignore*/ }
    catch (NullPointerException npe){ /*ignore*/ }
    catch (SecurityException se){ /*ignore*/ }
  }
  
  public void doService(InputStream crawlerFile) throws ExecutionFailedException
   {
      int lineNumber = 0;
      try {
          StreamTokenizer streamTokenizer = new StreamTokenizer(new InputStreamReader(crawlerFile, "UTF-8"));
          //Allow for whitespace to be retained
          streamTokenizer.quoteChar(0);
          // Making character codes 1 to 255 word characters keeps spaces and quotes inside a token
          // instead of splitting on them.
          streamTokenizer.ordinaryChars(1,255);
          streamTokenizer.wordChars(1,255);
          MSParser parser = new MSParser(crawlerTemplate);
 	      CrawlerListener crListener = new CrawlerListener();
	      parser.addPropertyChangeListener(crListener);
          CrawlerPersist crPersist = new CrawlerPersist();
          CrawlerLogCreator clc    = new CrawlerLogCreator();
          // The chain runs from the parser to crListener, then from crListener to the persist and
          // log-creator listeners.
          crListener.addPropertyChangeListener(crPersist);
          crListener.addPropertyChangeListener(clc);
          String currentLine;
          String timeStamp = null;
          String taskId = null;
          if(streamTokenizer.nextToken() != StreamTokenizer.TT_EOF)
          {
              // A first token shorter than 18 characters is only kept as the timestamp and is not
              // parsed. For example, a 17-character token is a timestamp, while an 18-character
              // one is parsed as a record.
              currentLine = streamTokenizer.sval;
              //A short first line is taken as the timestamp
              if(currentLine.length()<18)
                   timeStamp = currentLine;
              else{
                  taskId = parser.getTaskID(currentLine);
                  parser.parse(currentLine+" ");
              }
          }
          if(streamTokenizer.nextToken() != StreamTokenizer.TT_EOF)
          {
             currentLine = streamTokenizer.sval;
             // The second token's task ID replaces any task ID taken from the first token.
             taskId = parser.getTaskID(currentLine);
             parser.parse(currentLine+" ");
          }
          while(streamTokenizer.nextToken() !=  StreamTokenizer.TT_EOF)
          {
            lineNumber++;
            parser.parse(streamTokenizer.sval+" ");
          }
          parser.generateEvent(timeStamp, taskId, ps != null ? ps : System.err);
          // Listeners are detached only on the success path; an exception skips these removals.
          crListener.removePropertyChangeListener(crPersist);
          crListener.removePropertyChangeListener(clc);
          parser.removePropertyChangeListener(crListener);
      } catch (RuntimeException e) {
           synchronized (System.err)
           {
            System.err.println("Caught a Runtime Exception in " + CrawlerParserService.class +": " + e.getMessage());
            System.err.println("Parse error occurred at line: " + lineNumber);
          }
      }
      catch (IOException io) {
         synchronized (System.err)
         {
            System.err.println("SI IOException :"+io.getMessage());
            io.printStackTrace();
         }
      }
      catch (LogTemplateException lte) {
         synchronized (System.err)
         {
            System.err.println("SI LogTemplateException :"+lte.getMessage());
            lte.printStackTrace();
         }
      }
      catch (ParseException pe) {
         synchronized (System.err)
         {
            System.err.println("SI parse error occurred at line: " + lineNumber);
            System.out.println(pe.getMessage());
            pe.printStackTrace();
         }
      }
      finally {
          // The error log is closed at the end of every call, whatever the outcome.
          if(ps != null)
             ps.close();
      }
   }

}
