/*
 * Parses an uploaded stream as multipart MIME, giving the parser a base directory looked up from
 * the local domain's application directories under the key "WSI".
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.uploader.ParserService;

import java.io.IOException;
import java.io.InputStream;

public class WSIParserService implements ParserService 
{
  /**
   * Looked up once when the class loads and shared by every instance and every call.
   */
  private static final String m_wsibase =
                  LocalDomain.instance().getAppDirString("WSI");
  protected static int m_IgnorePreambleByteCount = 17;
  public WSIParserService() 
  {
    System.out.println("WSIParserService (wsibase):"+m_wsibase);
  }

  public void doService(InputStream in) throws IOException {
    // A fresh parser is built for each call, so no parser state carries over between streams.
    MultipartMIMEParser parser = new MultipartMIMEParser(m_wsibase); 

    parser.parse(in);
  }

}
