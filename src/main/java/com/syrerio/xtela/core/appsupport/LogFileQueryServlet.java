/*
 * Serves an application's log files over HTTP, using Java object serialization in both directions.
 * A caller is let in when the session holds a non-empty user under one of two attributes, or else
 * when an Authorization built from the request grants access. GET with the readFiles command
 * matches the named application against the domain's acronyms and writes back the log file
 * server's descriptor list for the given extension. POST reads a serialized Vector of FileDesc
 * through a stream that only resolves classes passing isDescriptorListType, deletes those lying in
 * an application log directory, and writes back the ones it did not delete.
 */
package com.syrerio.xtela.core.appsupport;

import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.FileDesc;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *
 * Returns the log file descriptors of an application to an authorized console
 * user (GET) and deletes the files whose descriptors the client sends back (POST).
 *
 */
public class LogFileQueryServlet extends HttpServlet {

   /**
    * Names of the request parameters doGet reads: the application acronym, the command, and the
    * file extension passed on to the log file server.
    */
   public static final String appParam            = "appAcronymn";
   public static final String commandParam        = "command";
   public static final String extensionParam      = "extension"; 

   /**
    * Only this command value, matched ignoring case, makes doGet answer; an authorized GET with
    * any other or no command gets no body.
    */
   public static final String readFiles           = "readFiles";
   /**
    * Session attributes checked in this order for a logged-in user; the second is read only when
    * the first is missing or empty.
    */
   private static final String sessionParam1      = "xsite.user";
   private static final String sessionParam2      = "username";
   private static final String eventHandler       = "EventHandler";
   private static final String notify             = "notify";
   private static final String htmlType           = "text/html";
   private static final String WWWAuthenticate    = "WWW-Authenticate";
   private static final String s_authorized       = " authorized by console session";
   /**
    * Built once when the class loads, so LocalDomain.instance() must already be usable then; the
    * realm is the quoted toString() of the local domain.
    */
   private static final String basicRealm         =
		                         new StringBuffer()
					 .append("Basic realm=\"")
                                         .append(LocalDomain.instance().toString())
				         .append("\"")
			                 .toString();
   private final String className                 = this.getClass().getName();
   private static final String  doGet             = "doGet(): ";
   private static final String  sendObjectToClient = "sendObjectToClient(): ";
   private static final String  receiveObjectFromClient = "receiveObjectFromClient(): ";
   private static final String  e_classNotFound   = "failed on ClassNotFoundException";
   private static final String  e_closingFile     = "error closing file stream";
   /**
    * Body sent only by doGet on a refused request; doPost answers 401 with no body.
    */
   private static final String  e_unauthorized    =
                                  "<html><head><title>401 Authorization Required</title></head>"
                                 +"<body><h1>Authorization Required</h1>"
                                 +"You must be an authorized user to access this resource."
                                 +"</body></html>";

   public LogFileQueryServlet () {
      super();
   }

   public void doGet (
                            HttpServletRequest req,
                            HttpServletResponse res) throws ServletException, IOException {
      boolean auth  = false;
      // Passing false means callers without a session do not get a new one created here.
      HttpSession session = req.getSession(false);
      if (session != null) {
         String user = (String)session.getValue(sessionParam1);
         if ((user == null) || (user.length()==0)) {
            user = (String)session.getValue(sessionParam2);
         }
         if ( ( user != null ) && (user.length() > 0) ) {
            auth = true;
            System.out.println(className + user + s_authorized);
         }
	   }
	   if (!auth) {
	      Authorization authorization = new Authorization(req);
         if (authorization != null) {
            auth = authorization.isAuth(eventHandler,notify);
            authorization = null;
	   	}
	   }
	   if(!auth) {
	      res.setHeader(WWWAuthenticate,basicRealm);
         res.setContentType(htmlType);
 	      res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
         PrintWriter out = res.getWriter();
         out.println(e_unauthorized);
	   }
	   else {
         // getParameter returns null when the command is absent, and equalsIgnoreCase(null) is
         // false, so that case writes nothing.
         if (readFiles.equalsIgnoreCase(req.getParameter(commandParam))) {

            // An empty Vector is still serialized and sent when a parameter is missing or the
            // application is unknown.
            Vector out = processReadRequest(req);
            out.trimToSize();
            sendObjectToClient(req,res,out);
	      }
	   }
   }
  
   /**
    * Uses the same authorization as doGet via isAuthorized, then expects the body to be one
    * serialized Vector of FileDesc. It answers with the serialized Vector of descriptors that were
    * not deleted; an empty one means every file was removed.
    */
   public void doPost (
                            HttpServletRequest  req,
                            HttpServletResponse res) throws ServletException, IOException {
 
      if (!isAuthorized(req)) {
         res.setHeader(WWWAuthenticate,basicRealm);
         res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
         return;
      }
      Vector fdList =
             (Vector ) receiveObjectFromClient(req,res);
      // Null comes from a class that could not be found or a serialized null; a class refused by
      // the filter instead throws InvalidClassException, an IOException, out of this method.
      if (fdList == null) {
         res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
         return;
      }
      Vector errorList = null;
      errorList = processDeleteRequest(fdList);
      sendObjectToClient(req,res,errorList);
      return;
   }

   /**
    * Walks the list in order and keeps each descriptor whose file isLogFile refuses or delete()
    * fails on. Example: three descriptors, one naming a file outside every application log
    * directory, return a one-element Vector holding that descriptor. Each element must be a
    * FileDesc or the cast throws ClassCastException.
    */
   protected Vector processDeleteRequest(Vector fdList) {
      Object errorFD = null;
      File   errorFile  = null;
      Vector out = new Vector ();
      for (int i=0;i<fdList.size();i++) {
         FileDesc fileDescriptor  = (FileDesc) fdList.elementAt(i);
         File     delFile         = new File(fileDescriptor.getFileName());
         // The order matters: delete() is tried only after isLogFile has accepted the path.
         if (!isLogFile(delFile) || !delFile.delete()) {
            out.addElement(fileDescriptor);
         }
      }
      return out;
   }

   /**
    * Returns an empty Vector unless both the acronym and extension parameters are present and the
    * acronym matches one of the domain's applications.
    */
   protected  Vector processReadRequest (HttpServletRequest req) {
      Vector out = new Vector();
      LocalDomain domain = LocalDomain.instance();
      System.out.flush();
      
      if (req.getParameter(appParam) == null)  return out; // no directory
      
      if (req.getParameter(extensionParam) == null)  return out;
      
      String appset = req.getParameter(appParam);
      String extension = req.getParameter(extensionParam);
      //make sure the directory passed is legit to avoid needless
      //security checking later

      Enumeration appNames = domain.getAppAcronyms();
      // Every acronym is checked; if two differ only in case, the last match wins. The domain's
      // own spelling reaches queryDir, so a client's "abc" becomes "ABC" when the domain lists it
      // that way.
      while (appNames.hasMoreElements()) {
         String testName = (String) appNames.nextElement();
         if (testName.equalsIgnoreCase(appset) ) {
             out = queryDir(testName, extension);
        }
      }
      return out;
   }

   /**
    * Returns the log file server's descriptor list for this directory and extension, or a new
    * empty Vector when that list is null.
    */
   protected Vector queryDir(String dirName, String extension) {
      //Enumerate this directory
      LogFileServer lfs = LocalDomain.logInstance();
      Vector out = new Vector();
      Vector tempList = lfs.getFDList(dirName, extension);
      if (tempList != null) return tempList;
      
      return out;
   }

   /**
    * Writes obj with Java serialization straight into the response body. Closing the object stream
    * also closes the response output stream, so nothing more can be written after this call.
    */
   protected void sendObjectToClient(
                                          HttpServletRequest  req,
                                          HttpServletResponse res,
                                          Object obj ) throws IOException {
      ObjectOutputStream oos = null;
      try {
         oos = new ObjectOutputStream(res.getOutputStream());
         oos.writeObject(obj);
         oos.flush();
      } finally {
         try { oos.close(); } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println(className+sendObjectToClient+e_closingFile);
         }
      }
   }

   protected Object receiveObjectFromClient(
                                          HttpServletRequest  req,
                                          HttpServletResponse res) throws IOException {
      Object obj = null;
      ObjectInputStream  ois = null;
      try {
         // The subclass passes every class the stream resolves, including field types and Vector
         // elements, through isDescriptorListType, and a refused class aborts the read with
         // InvalidClassException. Proxy classes are refused outright.
         ois = new ObjectInputStream(req.getInputStream()) {
            protected Class resolveClass(ObjectStreamClass desc)
                  throws IOException, ClassNotFoundException {
               // super.resolveClass loads the class first, so a class absent from the classpath
               // fails with ClassNotFoundException before the check runs.
               Class type = super.resolveClass(desc);
               if (!isDescriptorListType(type)) {
                  throw new InvalidClassException(desc.getName(), "unexpected class in request");
               }
               return type;
            }
            protected Class resolveProxyClass(String[] interfaces)
                  throws IOException, ClassNotFoundException {
               throw new InvalidClassException("proxy", "unexpected class in request");
            }
         };
         obj = ois.readObject();
      } catch (ClassNotFoundException cnfe) {
         cnfe.printStackTrace();
         System.out.println(className+e_classNotFound);
      } finally {
         try { if (ois != null) ois.close(); } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println(className+receiveObjectFromClient+e_closingFile);
         }
      }
      return obj;
   }

   /**
    * Same session check as doGet but without the console log line, falling back to a fresh
    * Authorization for this request.
    */
   private boolean isAuthorized(HttpServletRequest req) throws IOException {
      HttpSession session = req.getSession(false);
      if (session != null) {
         String user = (String)session.getValue(sessionParam1);
         if ((user == null) || (user.length()==0)) {
            user = (String)session.getValue(sessionParam2);
         }
         if ((user != null) && (user.length() > 0)) {
            return true;
         }
      }
      return new Authorization(req).isAuth(eventHandler,notify);
   }

   /**
    * Whether the file lies directly in an application's log directory, as those that
    * queryDir lists.
    */
   private static boolean isLogFile(File file) {
      // Compares canonical paths, so ".", ".." and symbolic links are resolved on both sides
      // before matching. With app directory D, D/x.log passes but D/sub/x.log does not. An
      // IOException during canonicalization gives false.
      LocalDomain domain = LocalDomain.instance();
      Enumeration appNames = domain.getAppAcronyms();
      try {
         // getParent() is null for a root path, and equals(null) is false for every app directory.
         String dir = file.getCanonicalFile().getParent();
         while (appNames.hasMoreElements()) {
            if (new File(domain.getAppDirString((String) appNames.nextElement())).getCanonicalPath().equals(dir)) {
               return true;
            }
         }
      } catch (IOException ioe) {
         ioe.printStackTrace();
      }
      return false;
   }

   /**
    * Decides which classes the request stream may resolve; an array type is judged by its
    * innermost component type.
    */
   private static boolean isDescriptorListType(Class type) {
      while (type.isArray()) {
         type = type.getComponentType();
      }
      // isAssignableFrom accepts Vector, FileDesc and any of their superclasses or interfaces,
      // such as Object, which Vector needs because it serializes its elements in an Object[].
      if (type.isPrimitive()
          || type.isAssignableFrom(Vector.class)
          || type.isAssignableFrom(FileDesc.class)) {
         return true;
      }
      String name = type.getName();
      // "java.lang." is ten characters, so only classes directly in java.lang pass:
      // java.lang.String is accepted, java.lang.reflect.Proxy is not, because a dot follows at
      // index 17.
      if (name.startsWith("java.lang.") && name.indexOf('.', 10) == -1) {
         return true;
      }
      // Also admits the declared types of FileDesc's serializable fields; lookup returns null when
      // FileDesc is not Serializable, and this step is then skipped.
      ObjectStreamClass fdClass = ObjectStreamClass.lookup(FileDesc.class);
      if (fdClass != null) {
         ObjectStreamField[] fields = fdClass.getFields();
         for (int i = 0; i < fields.length; i++) {
            Class fieldType = fields[i].getType();
            while (fieldType.isArray()) {
               fieldType = fieldType.getComponentType();
            }
            // Identity comparison, so a subclass of a field's type is not admitted by this rule.
            if (fieldType == type) {
               return true;
            }
         }
      }
      return false;
   }

}
