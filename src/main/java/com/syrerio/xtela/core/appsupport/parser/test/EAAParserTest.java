/*
 * Command-line driver that opens the URL given as its only argument and passes the stream through
 * EAAParserService.doService, printing any exception message instead of a stack trace.
 */
package com.syrerio.xtela.core.appsupport.parser.test;

import com.syrerio.xtela.core.appsupport.parser.EAAParserService;

import java.io.InputStream;
import java.net.URL;

public class EAAParserTest 
{
  public static void main(String args[])
  {
    // Anything but exactly one argument prints usage and exits with status -1 before any network
    // access.
    if (args.length != 1)
    {
      System.out.println("Usage: java -classpath <classpath> com.syrerio.xtela.core.appsupport.parser.test.EAAParserTest <URI>");
      System.exit(-1);
    }

    try
    {
      URL url = new URL(args[0]);
      InputStream in = url.openStream();
      EAAParserService parser = new EAAParserService();
      parser.doService(in);
    }
    catch (Exception e)
    {
      System.out.println("[EAAParserTest] Exception when parsing log"+e.getMessage());
    }
  }
}
