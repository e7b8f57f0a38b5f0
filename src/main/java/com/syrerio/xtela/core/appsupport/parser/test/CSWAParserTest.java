/*
 * Command-line driver that opens the single URL given as its argument and passes the stream to
 * CSWAParserService.doService, printing only the exception message if anything fails.
 */
package com.syrerio.xtela.core.appsupport.parser.test;

import com.syrerio.xtela.core.appsupport.parser.CSWAParserService;

import java.io.InputStream;
import java.net.URL;

public class CSWAParserTest 
{
  public static void main(String args[])
  {
    // Any argument count other than one prints usage and exits with status -1 before any network
    // access.
    if (args.length != 1)
    {
      System.out.println("Usage: java -classpath <classpath> com.syrerio.xtela.core.appsupport.parser.test.CSWAParserTest <URI>");
      System.exit(-1);
    }

    try
    {
      URL url = new URL(args[0]);
      InputStream in = url.openStream();
      
      CSWAParserService parser = new CSWAParserService();
      parser.doService(in);
    }
    catch (Exception e)
    {
      System.out.println("[CSWAParserTest] Exception when parsing log - "+e.getMessage());
    }
  }
}
