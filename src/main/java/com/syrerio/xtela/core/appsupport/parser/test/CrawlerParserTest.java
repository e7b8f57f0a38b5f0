/*
 * Command-line driver that opens the URL given as its only argument and passes the resulting
 * stream through CrawlerParserService.doService, reporting failures as a single printed message.
 */
package com.syrerio.xtela.core.appsupport.parser.test;

import com.syrerio.xtela.core.appsupport.parser.CrawlerParserService;

import java.io.InputStream;
import java.net.URL;

public class CrawlerParserTest 
{
  public static void main(String args[])
  {
    // Anything but exactly one argument prints usage and exits with status -1 before the URL is
    // touched.
    if (args.length != 1)
    {
      System.out.println("Usage: java -classpath <classpath> com.syrerio.xtela.core.appsupport.parser.test.CrawlerParserTest <URI>");
      System.exit(-1);
    }

    try
    {
      URL url = new URL(args[0]);
      InputStream in = url.openStream();

      CrawlerParserService parser = new CrawlerParserService();
      parser.doService(in);
    }
    catch (Exception e)
    {
      System.out.println("[CrawlerParserTest] Exception when parsing log - "+e.getMessage());
    }
  }
}
