/*
 * Sends e-mail for events that are bound to mail actions. start() subscribes the singleton with an
 * EventDispatcherService to every MAIL entry in the EventAction table, and stop() removes those
 * subscriptions again. A notify call first fills the shared static templateKeys table with event
 * details. Then, for each priority tier from 10 to 60 that the event priority reaches and that has
 * SMTP addresses, sendMailNotification sends one message per action ID and recipient locale.
 * Message bodies come from a locale-matched template file whose %{token}% references are expanded
 * from templateKeys by decodeRecord and matchBraces, with a catalog message as fallback. The
 * context values, the read buffer and the mail properties are all static and are reused across
 * calls.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.AlternateEventMessageResource;
import com.syrerio.xtela.core.mc.EventFamily;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionSMTPAddress;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.CrossSiteServlet;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/**
 * Event handler for SMTP Mail events.
 *
 */

public class EventMail implements EventHandler {

    /**
     * Maps each token name to its replacement text for template expansion. notify(5) puts the
     * event-wide tokens and sendMailNotification puts the per-locale ones before each template is
     * read, and assignments inside a template may overwrite from_address and subject. The table is
     * static, so an entry outlives a call and a token that is not refreshed keeps its last value.
     * Hashtable rejects null values, which is why most puts substitute an empty string.
     */
    private static Hashtable   templateKeys                = new Hashtable();
    /**
     * Set once by instance(). It is volatile so that the first, unlocked test in instance() sees a
     * fully built object.
     */
    private static volatile EventMail fInstance            = null;
    /**
     * Monitor used only for the first creation of the instance in instance().
     */
    private static Integer     fLock                       = new Integer(0);
    // internal state
    public static final int INACTIVE = -1;
    /**
     * The two values of fState. start() moves from INACTIVE to ACTIVE after all subscriptions are
     * made, and stop() moves back after all unsubscriptions.
     */
    public static final int ACTIVE = 1;

    /**
     * Bundle that holds the event text. RBMsg looks up the event ID as the key and passes the
     * annotation as its argument.
     */
    public static final String EVENT_MESSAGE_RESOURCE =
   "com.syrerio.xtela.core.mc.EventMessageResource";

    /**
     * Bundle for the handler's own messages. The keys read from it here are priority_<n>,
     * unknownDomain, fromAddress, subject and messageContent.
     */
    public static final String EVENT_HANDLER_MESSAGES =
   "com.syrerio.xtela.core.framework.event.EventHandlerMessages";

    private Hashtable fLogTypes;
    /**
     * Current lifecycle state. It is created INACTIVE and changes only inside the synchronized
     * start() and stop().
     */
    private int fState;
    /**
     * Mail settings built once by setMailProperties. Every later call finds it non-null and
     * returns early, so this class never reads changes to the event bundle again.
     */
    private static Properties m_props = null;
    /**
     * Holds the address list fetched for the current tier in notify(5). It only decides whether
     * that tier is skipped.
     */
    private Vector EmailTo_vect = null;

    // Logging resources
    private static ResourceBundle fgTraceResources = null;
    /**
     * Trace target configured once in the static initializer and used by every method.
     */
    private static TraceService fgTraceService = null;
    /**
     * Passed to Session.setDebug for each notification. It becomes true only when the event
     * bundle's smtpMailHandlerDebugFlag is exactly the text true.
     */
    private static boolean smtpDebugFlag = false;

    // Local variables

    // records must be passed to EventMail via the notify(10) method
    private static String eventSource = null;
    /**
     * Context from the ten-argument notify, stored here before that method calls the five-argument
     * form, which copies these values into templateKeys. sendMailNotification also reads taskID to
     * look up the task name. These fields are assigned only by the ten-argument notify, so a
     * direct five-argument call sees the values left by the last ten-argument call.
     */
    private static String recordID = null;
    private static String constraintID = null;
    private static String taskID = null;
    private static String eventRecord = null;

    /**
     * Chunk size for template reads and also the pushback capacity. A line longer than this is
     * cut: its first MAX_SIZE characters form one record, and the remainder is read as further
     * records.
     */
    private static final int MAX_SIZE = 1024;      // maximum line size
    /**
     * Shared read buffer. processMailTemplate refills it on each pass, so its contents are only
     * valid until the next read.
     */
    private static char[] buf = new char[MAX_SIZE];

    /**
     * Scratch values of processMailTemplate, kept as statics: the index of the first newline in a
     * chunk, the number of characters read, the start of the pushed-back tail, and the length of
     * that tail.
     */
    private static int index;
    private static int length;
    private static int offset;
    private static int left;

    /**
     * Reader for the template being processed. It is opened and closed within a single
     * processMailTemplate call.
     */
    private static PushbackReader pbr;

    /**
     * BASEDIR from the server bundle, or an empty string when that key is missing.
     */
    private static String basePath            = "";
    /**
     * Directory, base name and suffix of the template files. All three stay empty unless BASEDIR
     * was found.
     */
    private static String mailTemplateFileDir = "";
    private static String mailTemplateFileBaseName = "";
    private static String mailTemplateFileSuffix   = "";
    /**
     * Path chosen by the locale lookup in sendMailNotification and then passed to
     * processMailTemplate. It is empty when no candidate file exists.
     */
    private static String mailTemplatePath         = "";

    static {
        // Create the trace service instance and configure it from the
        // resource bundle
        fgTraceResources = ResourceBundle.getBundle("event");

        // The event bundle loaded at the top of this block has no fallback, so a missing bundle
        // makes class initialization fail. Each key read below has its own default.
        String traceClass;
        try {
            traceClass = fgTraceResources.getString("trace.service");
        } catch (MissingResourceException x) {
            // Default tracing implementation, used when trace.service is absent.
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
        }

        String traceSwitches;
        try {
            traceSwitches = fgTraceResources.getString("trace.switches");
        } catch (MissingResourceException x) {
            // Builds the default switch string "1-7.0".
            traceSwitches = new StringBuffer().append(
                                 new Integer(1)).append("-").append(
                                 new Integer(7)).append(".0").toString();
        }

        boolean timestampTrace;
        try {
            String timestamp = fgTraceResources.getString("trace.timestamp");
            // Boolean.valueOf returns true only for "true" in any letter case; any other text
            // gives false.
            timestampTrace = Boolean.valueOf(timestamp).booleanValue();
        } catch (MissingResourceException x) {
            timestampTrace = false;
        }

        // SMTP mail handler trace...
        try {
            String result = fgTraceResources.getString("smtpMailHandlerDebugFlag");
            // This test is case-sensitive, unlike trace.timestamp, so "TRUE" leaves the flag
            // false.
            if (result.equals("true")) {
                smtpDebugFlag = true;
            }
        } catch (MissingResourceException x) {
            smtpDebugFlag = false;
        }

        // The service is loaded only after all three settings have been read, and it is configured
        // before any method logs.
        fgTraceService = Trace.loadService(traceClass);
        fgTraceService.setSwitches(traceSwitches);
        fgTraceService.setTimestamp(timestampTrace);
        fgTraceService.setClass("EventMail");

        // The mail templates live in "<BASEDIR>/lib/properties", where BASEDIR
        // comes from the 'server' resource bundle.
        try {
            // A separate bundle named server supplies the install directory.
            basePath = ResourceBundle.getBundle("server").getString("BASEDIR");
        } catch (MissingResourceException x) {
            basePath = "";
        }

        // Without BASEDIR the name parts stay empty, so the template search builds its candidate
        // paths from the separator and the locale parts alone.
        if (! basePath.equals("")) {
            // Set the template value(s)...
            mailTemplateFileBaseName = "mail_template";
            mailTemplateFileSuffix   = ".txt";
            // A BASEDIR of X gives X/lib/properties, using the platform's separator.
            mailTemplateFileDir      = new StringBuffer().append(basePath).append(File.separator).append("lib").append(File.separator).append("properties").toString();
        }
    }

    /**
     * Creates the single instance lazily with double-checked locking on fLock. Every call returns
     * the same object, which stays INACTIVE until start() is called.
     */
    public static EventMail instance() {
        fgTraceService.log(1, 1, "Entering instance()");

        if (fInstance == null) {
            synchronized (fLock) {
                // Tested again under the lock because another thread may have created the instance
                // between the first test and acquiring fLock.
                if (fInstance == null) {
                    fInstance = new EventMail();
                }
            }
        }

        Assert.assert_(fInstance != null, "Null EventMail instance");

        fgTraceService.log(1, 1, "Exiting instance()");
        return fInstance;
    }

    /**
     * Private, so instance() is the only way to get the handler. The constructor does no
     * subscribing itself.
     */
    private EventMail() {
        fgTraceService.log(1, 1, "Entering CTOR()");

        fLogTypes = new Hashtable();
        // Not subscribed to anything yet; start() does that.
        fState = INACTIVE;

        fgTraceService.log(3, 1, "EventMail instance created.");
        fgTraceService.log(1, 1, "Exiting CTOR()");
    }

    /**
     * Subscribes this handler to every event named in the EventAction table for mail actions, each
     * at the priority stored with its row. It is synchronized with stop() so both see a consistent
     * fState, and calling it when already ACTIVE does nothing.
     */
    public synchronized void start() {
        fgTraceService.log(1, 1, "Entering start()");

        if (fState == INACTIVE) {

            EventDispatcherService dispatcher = new EventDispatcherService();
            Assert.assert_(dispatcher != null, "Null EventDispatcherService instance");

            // subscribe to events as specified in the EventAction table
            Enumeration eventactions = null;

            try {
                // Reads the action rows of type Action.MAIL from the database. Database errors are
                // logged and reported through Assert.
                eventactions = Event.getAllEventActionsOfType(Action.MAIL);
            } catch (DBSyncException e) {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "DBSyncException during start():  ").append(
                                       e).toString());
                Assert.assert_(false, "DBSyncException from Database");
            } catch (DBNoSuchElementException e) {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "DBNoSuchElementException during start():  ").append(
                                       e).toString());
                Assert.assert_(false,
                               "DBNoSuchElementException from Database");
            }

            // subscribe
            while (eventactions.hasMoreElements()) {
                // Each row supplies an event ID and the priority used for the subscription.
                EventAction curEvnAct = (EventAction) eventactions.nextElement();
                String eventid = curEvnAct.getEvent_ID();
                int eventpriority = curEvnAct.getEvent_priority();

                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "Subscribing to event ").append(
                                       eventid).append(" at priority ").append(
                                       eventpriority).toString());

                try {
                    // Registers this object with the dispatcher for the row's event at the row's
                    // priority. An IOException is logged and reported through Assert.
                    dispatcher.subscribe(eventid, eventpriority, this, true);
                } catch (IOException x) {
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "IOException during start():  ").append(
                                           x).toString());
                    Assert.assert_(false, "IOException from dispatcher");
                }
            }

            // Set only after the loop, so ACTIVE means every row has been processed.
            fState = ACTIVE;
        }

        Assert.assert_(fState == ACTIVE, "EventMail state not ACTIVE");
        fgTraceService.log(1, 1, "Exiting start()");
    }

    /**
     * Mirror of start(): it re-reads the mail action rows and unsubscribes for each one. Because
     * the rows are read afresh, the unsubscriptions follow the table as it is now, not as it was
     * when start() ran. Does nothing unless the state is ACTIVE.
     */
    public synchronized void stop() {
        fgTraceService.log(1, 1, "Entering stop()");

        if (fState == ACTIVE) {
            EventDispatcherService dispatcher = new EventDispatcherService();

            Assert.assert_(dispatcher != null,
                           "Null EventDispatcherService instance");

            // unsubscribe from events as specified in the EventAction table
            Enumeration eventactions = null;

            try {
                eventactions = Event.getAllEventActionsOfType(Action.MAIL);
            } catch (DBSyncException e) {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "DBSyncException during stop():  ").append(
                                       e).toString());
                Assert.assert_(false, "DBSyncException from Database");
            } catch (DBNoSuchElementException e) {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "DBNoSuchElementException during stop():  ").append(
                                       e).toString());
                Assert.assert_(false,
                               "DBNoSuchElementException from Database");
            }

            // unsubscribe
            while (eventactions.hasMoreElements()) {
                EventAction curEvnAct = (EventAction) eventactions.nextElement();
                String eventid = curEvnAct.getEvent_ID();
                int eventpriority = curEvnAct.getEvent_priority();

                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "Unsubscribing from event ").append(
                                       eventid).append(" at priority ").append(
                                       eventpriority).toString());

                try {
                    // Passes the same event ID and priority pair that start() subscribed with, as
                    // long as the table row is unchanged.
                    dispatcher.unsubscribe(eventid, eventpriority, this);
                } catch (IOException x) {
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "IOException during stop():  ").append(
                                           x).toString());
                    Assert.assert_(false, "IOException from dispatcher");
                }
            }

            // Back to INACTIVE, so a later start() subscribes again.
            fState = INACTIVE;
        }

        Assert.assert_(fState == INACTIVE, "EventMail state not INACTIVE");
        fgTraceService.log(1, 1, "Exiting stop()");
    }

    ////////////////// Send Notification /////////////////////////

    // Initialize the mail properties

    private final void setMailProperties()
    {
        fgTraceService.log(1, 1,
                           "Entering setMailProperties()");

        // Already built: the first settings are kept.
        if (m_props != null) {
            fgTraceService.log(1, 1,
                               "Exiting setMailProperties()");
            return;
        }

        // Fallback host and proxy settings, used when the event bundle or its keys are missing.
        String smtpHost        = "mailhost.example";
        String socksProxyHost  = "socks-proxy.example";
        String socksProxyPort  = "1080";

        ResourceBundle eventResources = null;
        // All three keys are read in one try, so a missing key keeps the defaults from that key
        // onward. For example, if mail.smtp.host is present but socksProxyHost is absent, the
        // bundle's host is kept while the proxy host and port stay at their defaults.
        try {
            eventResources = ResourceBundle.getBundle("event");
            smtpHost = eventResources.getString("mail.smtp.host");
            socksProxyHost = eventResources.getString("socksProxyHost");
            socksProxyPort = eventResources.getString("socksProxyPort");
        } catch (MissingResourceException x) {
            fgTraceService.log(8, 1,
                               "Cannot open event.properties file.");
            eventResources = null;
        }

        // Initialize properties.
        m_props = new Properties();
        m_props.put("mail.smtp.host", smtpHost);
        m_props.put("socksProxyHost", socksProxyHost);
        m_props.put("socksProxyPort", socksProxyPort);

        fgTraceService.log(1, 1,
                           "Exiting setMailProperties()");
    }

    // load up a key's value, if missing, set it to a specific default value
    static String loadRBKey(ResourceBundle rb, String key, String defaultValue) {
        // Returns the bundle value for key, or defaultValue when the key is missing or maps to an
        // empty string. For example, an entry smtp.body.charset with no value gives UTF-8.
        String validityTest = null;
        try {
      validityTest = rb.getString(key);
        } catch (MissingResourceException mre) {}

        if (validityTest == null || validityTest.length() == 0)
            return defaultValue;
        else
            return validityTest;
    }   // end loadRBKey method

    // For a specified locale, retrieve the SMTP preferences (SMTP
    // address charset and encoding for the sender/recipient e-mail
    // addresses, subject, and body) and populate a Hashtable.  If not
    // specified, set the SMTP preferences below to valid defaults
    // (charset=UTF-8, encoding=default, subject_locale=default ).

    static void loadSMTPi18nPrefs(Hashtable ht, Locale l) {
        // A null table is ignored. All seven keys below are always put, so reusing one table for
        // several locales fully replaces the previous locale's settings.
        if (ht == null) return;

        // Uses the standard ResourceBundle lookup for the locale, falling back to less specific
        // bundles and then the base event bundle. It throws MissingResourceException if none of
        // these exists.
        ResourceBundle rb = ResourceBundle.getBundle("event", l);

        // The callers interpret the encoding values: none sends the text as it is, default lets
        // MimeUtility pick the encoding, and any other value is passed to MimeUtility as the
        // encoding name.
        ht.put("smtp.addresses.charset", loadRBKey(rb, "smtp.addresses.charset", "UTF-8"));
        ht.put("smtp.addresses.encoding",loadRBKey(rb, "smtp.addresses.encoding","default"));

        ht.put("smtp.subject.charset",   loadRBKey(rb, "smtp.subject.charset",   "UTF-8"));
        ht.put("smtp.subject.encoding",  loadRBKey(rb, "smtp.subject.encoding", "default"));
        ht.put("smtp.subject.locale",    loadRBKey(rb, "smtp.subject.locale", "default"));

        ht.put("smtp.body.charset",      loadRBKey(rb, "smtp.body.charset",      "UTF-8"));
        ht.put("smtp.body.encoding",     loadRBKey(rb, "smtp.body.encoding", "default"));
    }

    // Look up the display name of an endpoint
    private String getEndPointName(String endpointID) {
        fgTraceService.log(1, 1,
                           "Entering getEndPointName(String)");
        fgTraceService.log(4, 1,
                           "getEndPointName() parameters:");
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  endpointID:    ").append(endpointID).toString());
        fgTraceService.log(4, 1, "");

        // Builds the endpoint record from its ID and fills it with sync() before its name is read.
        // Database errors are reported through Assert.
        EndPoint ep = new EndPoint(endpointID);
        try {
            ep.sync();
        } catch (DBSyncException e) {
            Assert.assert_(false, "DBSyncException from ep EndPoint");
        } catch (DBNoSuchElementException e) {
            Assert.assert_(false, "DBNoSuchElementException from ep EndPoint");
        }

        fgTraceService.log(1, 1,
                           "Exitting getEndPointName(String)");
        return ep.getName();
    }

    /*
     * Reads the mail template file line by line and expands the
     * %{<token_name>}% references of each line (see decodeRecord).
     * Assignments of the form %{from_address=...}% and %{subject=...}%
     * override the sender address and the subject of the message.
     */

    private final String processMailTemplate(String mailTemplatePath) throws IOException {
        fgTraceService.log(1, 1,
                           "Entering processMailTemplate(String)");
        fgTraceService.log(4, 1,
                           "processMailTemplate() parameters:");
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  mailTemplatePath:  ").append(
                               mailTemplatePath).toString());
        fgTraceService.log(4, 1, "");

        // Records are split on a bare newline, so a CRLF file leaves a trailing carriage return in
        // each record.
        String delim = "\n";
        String record = null;
        String resultString = "";

        // No path means no template. The result is empty, which sendMailNotification takes as the
        // signal to use the catalog message instead.
        if (mailTemplatePath == null || mailTemplatePath.length() == 0)  return resultString;

        try {
            // The pushback capacity equals MAX_SIZE, so the unread tail of any chunk fits. The
            // file is decoded with the platform's default charset.
            pbr = new PushbackReader(
                new InputStreamReader(new FileInputStream(mailTemplatePath)), MAX_SIZE);
        } catch (FileNotFoundException fnfe) {
            fgTraceService.log(2, 
                               1,"Caught FileNotFoundException, "+
                               fnfe.getMessage());
            // A missing file is not treated as an error here; the empty result leads to the
            // fallback body.
            return resultString;
        }

        // go through the message template (defined in "<mail_template*.txt>" file)...
        while (true) {
            try {
                // Reads up to MAX_SIZE characters, including any tail pushed back by the previous
                // pass.
                length = pbr.read(buf, 0, MAX_SIZE);  // grab the next 'n' (MAX_SIZE)
                                                      // CHARACTERS from the buffer
            } catch (IOException ioe) {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "Caught IOException during pbr.read(), ").append(
                                       ioe.getMessage()).append(".").toString());
                ioe.printStackTrace();
            }

            // End of file ends the loop, so an empty file gives an empty result.
            if (length == -1) break;

            // Only the characters actually read are used; the buffer may still hold older data
            // beyond length.
            String string = new String(buf, 0, length);

            index = -1;
            // Only the first newline of the chunk matters here. Later lines are pushed back and
            // found on later passes.
            index = string.indexOf(delim);
            fgTraceService.log(8, 1,
                               new StringBuffer().append(
                                   "length:  ").append(length).toString());
            fgTraceService.log(8, 1,
                               new StringBuffer().append(
                                   "index:   ").append(index).toString());

            record = null;

            if (index != -1) {
                offset = index + delim.length();
                // Example: the chunk "ab", newline, "cd" has length 5 and index 2, so offset is 3
                // and left is 2. "cd" is pushed back and "ab" becomes the record.
                left = (length - index - delim.length());

                try {
                    pbr.unread(buf, offset, left);  // put it back when you're done...
                } catch (IOException ioe) {
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Caught IOException during pbr.unread(), ").append(
                                           ioe.getMessage()).append(".").toString());
                    ioe.printStackTrace();
                }

                // The newline itself is dropped here and added back after decoding.
                record = new String(buf, 0, index); // now process the returned record

                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "offset:  ").append(offset).toString());
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "left:    ").append(left).toString());
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "record:  ").append(record).toString());
            } else {  // end of buffer (page) marker...
                // No newline in the chunk, so the whole chunk is one record. This is either the
                // last line of the file or the first MAX_SIZE characters of a longer line.
                record = string;
            }

            // Every record, including the last, gets a newline after decoding, so a non-empty
            // result always ends with a newline. A line whose tokens fail to decode contributes
            // only that newline.
            resultString += decodeRecord(record) + "\n";
        }   // end while loop

        try {
            // Close errors are only logged; the text built so far is still returned.
            pbr.close();
        } catch (IOException ioe) {
            fgTraceService.log(8, 1,
                               new StringBuffer().append(
                                   "Caught IOException during pbr.close(), ").append(
                                   ioe.getMessage()).append(".").toString());
            ioe.printStackTrace();
        }

        fgTraceService.log(1, 1,
                           new StringBuffer().append(
                               "Exiting processMailTemplate(String), returning:  ").append(
                               resultString).toString());
        return resultString;
    }   // end processMailTemplate method

    /*
     * Parses a passed string of the message format:
     *
     * "this is a test %{%{mytoken}%}% "
     *
     * basically, a string with closed brackets of the format.
     * Then replaces the line contents and then returns the result
     * to the caller
     *
     * Sample %{ }% variable reference tags are as follows:
     *
     *  "this is a test !@#%{string_1}%{string_2}%{string_3}% "
     *
     *  "this is a test %{%{mytoken}% }% %{string_1}% !@#%{string_2}%{string_3}%"
     *
     *  "this is a test %{%{mytoken}% Deleted %{actionname}% }% done "
     *
     *  "Site:  %{server}% produced the following messages as of %{GMT_event_time}%"
     *
     */
     
    private String decodeRecord(String record) {
        // Expands one line. Text outside tokens is copied, and %{name}% is replaced with
        // templateKeys.get(name). %{key=value}% stores value under key when key is from_address or
        // subject, and prints nothing. A token that encloses other tokens is handled by recursing
        // on its inner text. An unmatched %{ or an unknown name makes the whole line decode to an
        // empty string.
        fgTraceService.log(1, 1,
                           "Entering decodeRecord(String)");
        fgTraceService.log(4, 1,
                           "decodeRecord() parameters:");
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  record:  ").append(record).toString());

        // important local loop variables
        int nest = 0;         // nested token indicator
        // endIndex will be used below
        int start = 0;
        int beginIndex = 0;
        int endIndex = 0;
        int keyIndex = 0;
        int nextIndex;
        // Position of the }% that closes the current %{ once nesting is counted, as found by
        // matchBraces. By contrast, endIndex is just the first }% after the %{.
        int lastEndIndex = -1;

        String key = "";
        String data = "";
        String resultString = "";

        while (true) {
            // record is re-sliced after each token and start is reset to 0, so in practice the
            // loop ends through one of the returns below.
            if (start > record.length()) {
                fgTraceService.log(8, 1, "start NOT < record.length()");
                break;
            }

            fgTraceService.log(8, 1, "");
            fgTraceService.log(8, 1,
                               "start < record length");
            fgTraceService.log(8, 1, "");
            fgTraceService.log(8, 1,
                               new StringBuffer().append(
                                   "start:  ").append(start).toString());

            // Each pass looks at the first remaining %{. Its first following }% and, through
            // matchBraces, its true closing }% are found together.
            beginIndex = record.indexOf("%{", start);
            endIndex = record.indexOf("}%", beginIndex + 2);

            // now try to match '}%'.  If that fails then the brackets are mis-matched.

            if (beginIndex != -1) {
                lastEndIndex = matchBraces(beginIndex, record);
            }

            // A second %{ found before the first }% means the current token encloses another one.
            nextIndex = record.indexOf("%{", beginIndex + 2);

            if (beginIndex == -1) {
                fgTraceService.log(8, 1, "No beginIndex found.");
                fgTraceService.log(1, 1,
                                   new StringBuffer().append(
                                       "Exiting decodeRecord(String), returning:  ").append(
                                       resultString).append(record).toString());
                System.out.flush();

                // No token is left, so the result is the text gathered so far plus the untouched
                // rest. Example: "Host %{domain_name}% up" with domain_name set to alpha gives
                // "Host alpha" after the first pass and leaves " up", so this returns "Host alpha
                // up".
                return (resultString + record);
            } else {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "beginIndex:  ").append(beginIndex).toString());
            }

            if (endIndex == -1) {
                fgTraceService.log(8, 1,
                                   "The %{ }% braces are mis-matched !!");
                fgTraceService.log(1, 1,
                                   "Exiting decodeRecord(String), returning:");
                System.out.flush();

                // A %{ with no later }% discards the whole line, including any text already
                // gathered.
                return "";
            } else {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "endIndex:  ").append(endIndex).toString());
            }

            if (lastEndIndex == -1) {
                fgTraceService.log(8, 1,
                                   "No lastEndIndex found.");
            } else {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "lastEndIndex:  ").append(
                                       lastEndIndex).toString());
            }

            if (nextIndex == -1) {
                fgTraceService.log(8, 1,
                                   "No nextIndex found.");
            } else {
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "nextIndex:  ").append(nextIndex).toString());
            }

            // ... Very important logic section for nested token...
            if (beginIndex != -1) {    // Real

                if (nextIndex != -1 && (endIndex != -1 && (nextIndex < endIndex))) {
                    // Example: in "%{a%{b}%c}%" the inner %{ at 3 comes before the first }% at 6,
                    // so the token is treated as nested.
                    nest++;
                }

                fgTraceService.log(8, 1, "Got %{");
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "nest:  ").append(nest).toString());

                // Collect the everything up to the '%{' characters...
                if (beginIndex > 0) {
                    // Copies the literal text before the token into the output.
                    resultString += record.substring(0, beginIndex);
                }

                // Moves past the two characters of %{ so that start marks the token's content.
                start = beginIndex + 2;

                if (nest > 0) {
                    // Reset so the next token is judged on its own.
                    nest = 0;  // i.e., in case we tried to back-out of last token...

                    // matchBraces found no balancing }%, so the line is dropped.
                    if (lastEndIndex == -1) {   // Uh oh...
                        fgTraceService.log(8, 1,
                                           "The %{ }% braces are mis-matched !!");
                        fgTraceService.log(1, 1,
                                           "Exiting decodeRecord(String), returning:");
                        System.out.flush();
                        return "";
                    }

                    fgTraceService.log(8, 1, "Got }%");
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "lastEndIndex:  ").append(
                                           lastEndIndex).toString());

                    // OK now we have a new token record defined by '%{' and '}%'
                    // ... inclusive.  "Assert" the internal data if required so that the
                    // overall string data is properly substituted - highly dependent upon
                    // the proper evaluation of brackets.
                    String newString = record.substring(start, lastEndIndex);

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Nested new record:  ").append(newString).toString());

                    // An = anywhere in the inner text, even inside a nested token, makes the whole
                    // token an assignment.
                    keyIndex = newString.indexOf('=');

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "keyIndex:  ").append(keyIndex).toString());

                    // 'decode'...
                    if (keyIndex != -1) {   // We want to prepare to assert
                        data = newString.substring(keyIndex + 1);
                        // The value side is expanded first. So %{subject=Alert %{event_name}%}%
                        // stores "Alert " followed by the event name's display text.
                        data = decodeRecord(data); // ... the inside...
                        key = newString.substring(0, keyIndex);

                        fgTraceService.log(8, 1,
                                           new StringBuffer().append(
                                               "Assignment Key:   ").append(key).toString());
                        fgTraceService.log(8, 1,
                                           new StringBuffer().append(
                                               "Assignment Data:  ").append(data).toString());

                        // Only these two keys accept assignments. Assignments to other keys are
                        // ignored and produce no output.
                        if (key.equals("from_address") || key.equals("subject")) {
                            templateKeys.put(key,(data != null) ? data : "");
                            fgTraceService.log(8, 1,
                                                "Updated hashtable for key:  " + key +
                                                ", data:  " + data);
                        }
                    } else {        // We don't want to assert it
                        // Not an assignment, so the expanded inner text is written. An unknown
                        // name inside it empties only this inner part, not the outer line.
                        resultString += decodeRecord(newString);
                    }

                    // Skips the closing }% of the outer token before slicing off the part already
                    // handled.
                    if (lastEndIndex < record.length() - 1) {
                        start = lastEndIndex + 2;    // increment past brace...
                    } else {  // we've 'truncated' the record...
                        start = lastEndIndex;
                    }

                    record = record.substring(start);
                    start = 0;

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Current resultString:  ").append(resultString).toString());
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append("Updated record:  ").append(record).append(", length:  ").append(record.length()).toString());
                } else {
                    // end bracket match is required at this level anyway...
                    if (endIndex == -1) {
                        fgTraceService.log(8, 1,
                                           "The %{ }% braces are mis-matched !!");
                        fgTraceService.log(1, 1,
                                           "Exiting decodeRecord(String), returning:");
                        System.out.flush();
                        return "";
                    }

                    fgTraceService.log(8, 1, "Got }%");
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "endIndex:  ").append(endIndex).toString());

                    // The text between %{ and the first }%, for example domain_name.
                    key = record.substring(start, endIndex);

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Hashtable key:  ").append(key).toString());

                    keyIndex = key.indexOf('=');

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "keyIndex:  ").append(keyIndex).toString());

                    // 'assert'...
                    if (keyIndex != -1) {     // Again, we want to 'assert'
                        // %{subject=Alert}% splits into the key subject and the value Alert. Here
                        // the value is taken literally, without expansion.
                        data = key.substring(keyIndex + 1);
                        key = key.substring(0, keyIndex);

                        fgTraceService.log(8, 1,
                                           new StringBuffer().append(
                                               "Assignment Key:   ").append(key).toString());
                        fgTraceService.log(8, 1,
                                           new StringBuffer().append(
                                               "Assignment Data:  ").append(data).toString());

                        if (key.equals("from_address") || key.equals("subject")) {
                            templateKeys.put(key,(data != null) ? data : "");
                        }
                    }

                    // Looked up for assignments too. For from_address or subject this finds the
                    // value just stored, while an assignment to any other name drops the line
                    // unless that name already has an entry.
                    String hashResult =(String) templateKeys.get(key);

                    if (hashResult == null) {
                        fgTraceService.log(8, 1,
                                           "Invalid escape sequence name !!");
                        fgTraceService.log(1, 1,
                                           "Exiting decodeRecord(String), returning:");
                        System.out.flush();

                        // Unknown token name: the whole line becomes empty, so missing data
                        // removes the line instead of leaving a marker in it.
                        return "";
                    }

                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Hashtable data:  ").append(hashResult).toString());

                    // assignments produce no output
                    if (keyIndex == -1) {   // Not an assignment case
                        // Assignments only change templateKeys and add nothing to the output.
                        resultString += hashResult;
                    }

                    // Make sure we step past the last brace...
                    start = (endIndex + 2);
                    // Continues with the text after }%, with indexes starting again at 0.
                    record = record.substring(start);
                    start = 0;

                    fgTraceService.log(8, 1, "Current resultString:  " + resultString);
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append("Updated record:  ").append(record).append(", length:  ").append(record.length()).toString());
                }
            } else {
                resultString = record;
                fgTraceService.log(8, 1,
                                   new StringBuffer().append(
                                       "Left-over record:  ").append(record).toString());
                break;
            }
        }

        fgTraceService.log(1, 1,
                           new StringBuffer().append(
                               "Exiting decodeResult(), returning:  ").append(
                               resultString).toString());
        return resultString;
    }   // end decodeRecord method

    /**
     * Finds the }% that balances the %{ at startIndex, counting nested pairs. count starts at 1
     * for the opening token. Each %{ met first raises it, each }% met first lowers it, and the }%
     * that brings it to 0 is returned. Returns -1 when no }% remains while the count is still
     * open.
     */
    private int matchBraces(int startIndex, String record) {
        // Trace for "%{a%{b}%c}%" from 0: the open at 3 comes before the close at 6, so count
        // becomes 2. From 3 only closes remain, and the close at 6 gives 1. From 6 the close at 9
        // gives 0, so 9 is returned.
        int count = 1;

        while (true) {
            // Both searches start two characters past the last marker, so that marker is not found
            // again.
            int nextStartIndex = record.indexOf("%{", startIndex + 2);
            int endIndex = record.indexOf("}%", startIndex + 2);

            if ((nextStartIndex == -1) || (endIndex == -1)) {
                if (nextStartIndex == -1 && endIndex == -1) {
                    return -1;
                } else if (endIndex == -1) {
                    return -1;
                } else if (nextStartIndex == -1) {
                    // Only closers remain, and each one lowers count until it reaches 0.
                    if (--count == 0) return endIndex;
                    startIndex = endIndex;
                }
            } else {
                if (nextStartIndex < endIndex) {
                    count++;
                    startIndex = nextStartIndex;
                } else {
                    if (--count == 0) {
                        return endIndex;
                    }

                    startIndex = endIndex;
                }
            }
        }
    }   // end matchBraces method

    /**
     * Sends the messages for one priority tier of an event. For each action ID registered at
     * listPriority, and each locale that has addresses for it, it fills the per-locale tokens,
     * picks a template, builds the body and headers, and sends one message to that locale's
     * deduplicated recipients. Database errors become IOException. A MessagingException ends all
     * remaining sends of this call but is only logged.
     */
    private final void sendMailNotification(String event_ID,
                                            String endpointID,
                                            Date eventTime,
                                            int listPriority,
                                            int notifyPriority,
                                            RBMsg annotation)
                                            throws IOException {
        fgTraceService.log(1, 1,
                           "Entering sendMailNotification(String, String, Date, int, RBMsg)");
        fgTraceService.log(4, 1,
                           "sendMailNotification() parameters:");
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  event_ID:        ").append(event_ID).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  endpointID:      ").append(endpointID).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  eventTime:       ").append(eventTime).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  listPriority:    ").append(listPriority).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  notifyPriority:  ").append(notifyPriority).toString());

        if (annotation != null) {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:  RB(").append(annotation.getFile()).append(
                                   ":").append(annotation.getKey()).append(
                                   "):  ").append(annotation.getDisplayString(Locale.US)).toString());
        } else {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:  ").append(annotation).toString());
        }

        // The endpoint name fetched next is used only as an argument to the fallback catalog
        // message.
        fgTraceService.log(4, 1, "");

        // Look up the endpoint's name once, up front.
        String endpointName = getEndPointName(endpointID);

        // Initialize the mail properties
        setMailProperties();
        // setMailProperties builds m_props only once. Session.getDefaultInstance uses the
        // properties only when it first creates the default session, and returns that same session
        // afterwards.
        fgTraceService.log(8, 1, "Mail properties initialized.");

        // Get the session
        Session session =
            Session.getDefaultInstance(m_props, null);
        fgTraceService.log(8, 1, "Session created.");

        // The session's debug output follows the smtpDebugFlag read when the class was loaded.
        session.setDebug(smtpDebugFlag);

        // for event family name to translated family name lookup
        Class c = null;
        Field f = null;
        String familyName = null;
        String priorityName = null;
        String subjectString = null;

        String userFamilyName = null;
        String displayEventName = null;

        // Lookup helpers: event family names, the mapping from event ID to name, and a default
        // message resource that is replaced per locale below.
        EventFamily ef = new EventFamily();
        EventIdToName eitn = new EventIdToName();
        AlternateEventMessageResource messageResource = new AlternateEventMessageResource();

        try {
            // Create an empty message
            MimeMessage msg = new MimeMessage(session);
            // One MimeMessage is reused for every action ID and locale. Recipients, sender,
            // subject and text are all set again before each send.
            String domain_name = null;
            String preMessage     = null;
            String msgContents    = null;

            RBMsg preMessageRBMsg = null;
            RBMsg msgContentsRBMsg = null;

// Refilled by loadSMTPi18nPrefs for each locale, with all seven keys replaced each time.
Hashtable  i18nprefs = new Hashtable();

fgTraceService.log(8, 1, "MimeMessage object created.");

            try {
                // The action IDs configured for this event at the tier's priority.
                Enumeration actionIDs = Event.getAllActionIDsForEvent(event_ID, listPriority);

                while (actionIDs.hasMoreElements()) {
                    int currActionID =((Integer) actionIDs.nextElement()).intValue();
                    fgTraceService.log(8, 1,
                                       new StringBuffer().append(
                                           "Current action_ID:  ").append(currActionID).toString());

                    // Each locale that has addresses for the action gets its own message, in its
                    // own language.
                    Enumeration allLocales = ActionSMTPAddress.getAllLocalesForActionID(currActionID);
                    Locale nextLocale = null;

                    while (allLocales.hasMoreElements()) {
                        nextLocale =(Locale) allLocales.nextElement();

loadSMTPi18nPrefs(i18nprefs, nextLocale);
// Either none, default or an encoding name; it applies to the sender and recipient addresses.
String addressEncoding = (String) i18nprefs.get("smtp.addresses.encoding");

                        fgTraceService.log(8, 1, "Current Locale for action_ID(" + currActionID + "):  " + nextLocale.toString());

                        // The bundle class for this locale. Its public fields supply the
                        // translated event and family names.
                        messageResource = (AlternateEventMessageResource)
                            ResourceBundle.getBundle("com.syrerio.xtela.core.mc.AlternateEventMessageResource",
                                                     nextLocale);

                        // The internal name for the event ID, which is also the name of the field
                        // looked up below.
                        String eventName = eitn.getEventName(event_ID);
                        displayEventName = null;
                        try {
                            c = messageResource.getClass();
                            // Reads the public field named after the event; for a static field,
                            // the argument passed to get is ignored. When no such field exists,
                            // the internal event name is used instead.
                            f = c.getField(eventName);
                            displayEventName =(String) f.get(f);
                        } catch (NoSuchFieldException e) {
                        } catch (IllegalAccessException e) {
                        }

                        templateKeys.put("event_name", (displayEventName != null) ? displayEventName : eventName);
                        // Formatted in the locale's short date and time style, using the JVM's
                        // default time zone because no zone is set on this formatter.
                        templateKeys.put("GMT_event_time",
                                          DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                                         DateFormat.SHORT,
                                                                         nextLocale).format(eventTime));

                        // The annotation rendered in the recipient's locale, or an empty string.
                        templateKeys.put("annotation",   ((annotation != null) ? annotation.getDisplayString(nextLocale) : ""));
						String taskName = null;
						// The task ID comes from the static context of the ten-argument notify. A
						// database error here is rethrown as IOException and ends the whole call,
						// skipping the remaining locales and action IDs.
						if( taskID != null ){
							Task t = new Task ( taskID );
                        	try {
                            	t.sync ();
								taskName = t.getName ();
                        	} catch( DBSyncException e ) {
                            	fgTraceService.log(2, 1, "Throwing IOException");
    							
                            	throw new IOException ( "DBSyncException from getAllActionSMTPAddressesForEvent()" );
                           } catch( DBNoSuchElementException e ) {
                            	fgTraceService.log ( 2, 1, "Throwing IOException" );
    							
                            	throw new IOException( "DBNoSuchElementException from getAllActionSMTPAddressesForEvent()" );
                        	}
						}
                        // Empty when no task ID was given, so %{task_name}% never drops a line.
                        templateKeys.put("task_name", (taskName != null ) ? taskName : "" );

                        // collect all recipients of the action_id for this locale
                        Enumeration allAddressesForLocale = ActionSMTPAddress.getAllEMailAddressesForID(currActionID, nextLocale.toString());
                        // Keys double as values, so each address appears once no matter how often
                        // the table lists it. The send order follows Hashtable key order, which is
                        // unspecified.
                        Hashtable addressHash = new Hashtable();

                        while (allAddressesForLocale.hasMoreElements()) {
                            String nextAddress =(String) allAddressesForLocale.nextElement();
                                                                                       // map to prevent duplicate addresses.
                            addressHash.put(nextAddress, nextAddress);
                        }

                        int num_recipients = addressHash.size();
                        fgTraceService.log(8, 1,
                                          "Count of recipients for Action_ID(" +
                                          currActionID + ") and Locale(" +
                                          nextLocale.toString() + "):  " +
                                          num_recipients);

                        // Sized to the number of distinct addresses, which the loop below fills
                        // exactly.
                        InternetAddress[] address     = new InternetAddress[num_recipients];

                        int      index        = 0;
                        String   currEmailAddr = null;

                        Enumeration recipientAddresses = addressHash.keys();
                        while (recipientAddresses.hasMoreElements()) {
                            currEmailAddr = (String) recipientAddresses.nextElement();

                            fgTraceService.log(8, 1,
                                    "Desitination e-mail address for Action_ID(" +
                                    currActionID + ") and Locale(" + nextLocale.toString() + "):  " + currEmailAddr);

                            // Raw address: InternetAddress parses it as given.
                            if (addressEncoding.equalsIgnoreCase("none")) {
                                address[index++] = new InternetAddress(currEmailAddr);
                            } else {
                                String encoding;
                                // default passes null to MimeUtility.encodeText, which lets it
                                // choose between B and Q encoding. Text made only of US-ASCII
                                // characters comes back unchanged.
                                if (addressEncoding.equalsIgnoreCase("default")) {
                                    encoding = null;
                                } else {
                                    encoding = addressEncoding;
                                }

                                // The encoded text is parsed as an address. A parse failure is a
                                // MessagingException, which ends the whole call.
                                address[index++] = new InternetAddress(
                                    MimeUtility.encodeText(
                                        currEmailAddr,
                                        (String) i18nprefs.get("smtp.addresses.charset"),
                                        encoding));
                            }
                        }

                        // Replaces any recipients left over from the previous locale or action ID.
                        msg.setRecipients(Message.RecipientType.TO, address);

                        // fill in the time, event text, family and priority tokens
                        templateKeys.put("event_family", "");
                        // Reset first so that, if the lookups below fail, these tokens are empty
                        // rather than carrying the previous locale's values.
                        templateKeys.put("priority_name", "");
                        try {
                            // The current time, used only in the trace below.
                            Date localEventTime = new Date( System.currentTimeMillis() );
							// The event time is shown in the time zone returned by
							// CrossSiteServlet.getOriginalTimeZone, in the locale's short style.
							TimeZone tz = CrossSiteServlet.getOriginalTimeZone();
							DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, nextLocale);
							df.setTimeZone ( tz );

                            templateKeys.put("local_event_time", df.format(eventTime));
                            fgTraceService.log(8, 1,
                                               "E-mail time stamp:  " + localEventTime.toString());

                            // Event text from the event message bundle, keyed by event ID with the
                            // annotation as argument. It also feeds the default subject and the
                            // fallback body.
                            preMessageRBMsg = new RBMsg(event_ID, EVENT_MESSAGE_RESOURCE, annotation);

                            templateKeys.put("event_text", preMessageRBMsg.getDisplayString(nextLocale));

                            // check for event family name translation

                            familyName = ef.getEventFamilyNameFromID(
                                            eitn.getEventFamily(event_ID));

                            // The same reflective lookup as for the event name. A missing family
                            // field throws and is caught below, leaving event_family and
                            // priority_name empty, while local_event_time and event_text are
                            // already set.
                            c = messageResource.getClass();
                            f = c.getField(familyName);
                            userFamilyName =(String) f.get(f);

                            templateKeys.put("event_family", (userFamilyName != null) ? userFamilyName : "");

                            // The key is built from the event's own priority, not the tier:
                            // priority 35 looks up priority_35.
                            priorityName = (new RBMsg( ("priority_" + new Integer
                                                   (notifyPriority).toString()),
                                                   EVENT_HANDLER_MESSAGES, null)).getDisplayString(nextLocale);
                            templateKeys.put("priority_name", priorityName);
                        } catch (Throwable x) {
                            // Any failure in this block is printed, and sending continues with
                            // whatever tokens were set.
                            x.printStackTrace();
			}

                        try {

                            // Any exception from the host lookup falls back to the localized
                            // unknownDomain text.
                            domain_name = getFQHostName();
                        } catch (Exception e) {
                            domain_name = new RBMsg( "unknownDomain",
                                EVENT_HANDLER_MESSAGES).getDisplayString(nextLocale);
                        }

                        templateKeys.put("domain_name", domain_name);
                        fgTraceService.log(8, 1,
                                           new StringBuffer().append("Domain name:  ").append(domain_name).toString());

                        // Default sender, from the fromAddress message with the domain name as
                        // argument. It is set before the template is read so that
                        // %{from_address=...}% can replace it.
                        String fromAddr = (new RBMsg( "fromAddress",
                                              EVENT_HANDLER_MESSAGES, domain_name)).getDisplayString(nextLocale);

                        templateKeys.put("from_address",(fromAddr != null) ? fromAddr : "");
                        fgTraceService.log(8, 1, "Original Translated From Address:  " + (new RBMsg( "fromAddress", EVENT_HANDLER_MESSAGES, domain_name)).getDisplayString(Locale.US));


                        // Set the default subject before the template is processed,
                        // since the template may override it.
                        RBMsg subject = new RBMsg( "subject", EVENT_HANDLER_MESSAGES, preMessageRBMsg);

String subjectEncoding = (String) i18nprefs.get("smtp.subject.encoding");

// When it is not default, this value is used as a bare language code for the subject. For example,
// de gives the German subject even for an English recipient locale.
String subjectLocaleStr = (String) i18nprefs.get("smtp.subject.locale");
Locale subjectLocale    = nextLocale;
                       if (! subjectLocaleStr.equalsIgnoreCase("default"))
                          subjectLocale = new Locale(subjectLocaleStr, "");

                        // The default subject wraps the event text. Like from_address, the
                        // template can override it.
                        templateKeys.put("subject",(subject != null) ? subject.getDisplayString(subjectLocale) : "");
                        fgTraceService.log(8, 1, "Original Translated Subject:  " + subject.getDisplayString(Locale.US));

                        // Now we can validate the actual template file path to use before processing the mail_template.txt file.

                        boolean success = false;
                        // This local variable shadows the static basePath. It holds the template
                        // directory plus the base name, for example
                        // X/lib/properties/mail_template.
                        String basePath = mailTemplateFileDir + File.separator + mailTemplateFileBaseName;

            String localeString = nextLocale.toString();

            String country = "";
            String language = "";
            // Only a locale of exactly language_COUNTRY yields both parts, and "fr" alone yields
            // the language only. A locale with a variant leaves both empty, so only the base-name
            // file is tried.
            StringTokenizer st = new StringTokenizer(localeString, "_");

            if (st != null && st.countTokens() == 2) {
               language = st.nextToken();
               country  = st.nextToken();
            } else if (st != null && st.countTokens() == 1) {
               language = st.nextToken();
            }

            if (language != null && language.length() == 2 && country != null && country.length() == 2) {
                // Tried in order:  <BaseName>_<language>_<Country><Suffix>
                //                  <BaseName>_<language><Suffix>
                //                  <BaseName><Suffix>
                try {
                    // For fr_CA the candidates are mail_template_fr_CA.txt, then
                    // mail_template_fr.txt, then mail_template.txt, all in the template directory.
                    mailTemplatePath = basePath + "_" + language + "_" + country + mailTemplateFileSuffix;
                    // Opened and closed at once only to test that the file exists. Only
                    // FileNotFoundException is handled, so any other IOException leaves the
                    // method.
                    new FileInputStream(mailTemplatePath).close();
                    success = true;
                } catch (FileNotFoundException fnfe) {
                    fgTraceService.log(8, 1, "Mail template file name is not <BaseName>_<language>_<Country><Suffix> style.  " + fnfe.getMessage());
                }
            }

            // A language that is not exactly two characters long, such as a three-letter code,
            // skips this name and goes straight to the base file.
            if (! success && (language != null && language.length() == 2)) {
                // Only a <language>
                try {
                    mailTemplatePath = basePath + "_" + language + mailTemplateFileSuffix;
                    new FileInputStream(mailTemplatePath).close();
                    success = true;
                } catch (FileNotFoundException fnfe) {
                   fgTraceService.log(8, 1, "Mail template file name is not <BaseName>_<Country><Suffix> style.  " + fnfe.getMessage());
                }
            }

            if (! success) {
                // No <language> value
                try {
                    mailTemplatePath = basePath + mailTemplateFileSuffix;
                    new FileInputStream(mailTemplatePath).close();
                    success = true;
                } catch (FileNotFoundException fnfe) {
                    // No file found at all, so the path is empty and processMailTemplate turns it
                    // into an empty body.
                    mailTemplatePath = "";
                    fgTraceService.log(2, 1, "No valid mail template file found.  " + fnfe.getMessage());
                }
            }

                        fgTraceService.log(8, 1, "");
                        fgTraceService.log(8, 1, "Mail template path used:  " + mailTemplatePath);
                        fgTraceService.log(8, 1, "");

                            // Expands the template with the tokens set above. Assignments in it
                            // may change from_address and subject in templateKeys.
                            msgContents = processMailTemplate(mailTemplatePath);

                        if (msgContents == null || msgContents.equals("")) {  // no usable template, fall back to the catalog message
                            Date localEventTime = new Date( System.currentTimeMillis() );

                            // Arguments for the messageContent text, in this order: event text,
                            // endpoint name, event time, current time and annotation.
                            Serializable[] arguments = {
                                    preMessageRBMsg,
                                endpointName,
                                eventTime,
                                localEventTime,
                                annotation
                                                 };

                            msgContentsRBMsg = new RBMsg("messageContent",
                                    EVENT_HANDLER_MESSAGES, arguments);

                            msgContents = msgContentsRBMsg.getDisplayString(nextLocale);
                        }

                        fgTraceService.log(8, 1, "Message text created.");

                        // Fill the message
                        fromAddr = (String)templateKeys.get("from_address");

                        // The sender is read back from templateKeys because the template may have
                        // replaced it.
                        if (addressEncoding.equalsIgnoreCase("none")) {
                           msg.setFrom(new InternetAddress(fromAddr));
                        } else {
                           String encoding;
                           if (addressEncoding.equalsIgnoreCase("default")) {
                              encoding = null;
                           } else {
                              encoding = addressEncoding;
                           }

                           msg.setFrom(new InternetAddress(MimeUtility.encodeText(fromAddr,
                                       (String) i18nprefs.get("smtp.addresses.charset"), encoding)));
                        }

                        fgTraceService.log(8, 1, "Current Translated From Address:  " + fromAddr);
                        // The subject is likewise read back after template processing.
                        subjectString = (String)templateKeys.get("subject");

                        // The same none, default or named-encoding rule as for addresses, using
                        // the subject charset.
                        if (subjectEncoding.equalsIgnoreCase("none")) {
                           msg.setSubject(subjectString);
                        } else {
                           String encoding;
                           if (subjectEncoding.equalsIgnoreCase("default")) {
                              encoding = null;
                           } else {
                              encoding = subjectEncoding;
                           }

                           msg.setSubject(MimeUtility.encodeText(subjectString,
                                  (String) i18nprefs.get("smtp.subject.charset"), encoding));
                        }

                        fgTraceService.log(8, 1, "Current Translated Subject:  " + subjectString);

        // Sets the body as plain text in the configured body charset.
        msg.setText(msgContents, (String) i18nprefs.get("smtp.body.charset"));

String bodyEncodingStr = (String) i18nprefs.get("smtp.body.encoding");

// A named body encoding is written as the Content-Transfer-Encoding header exactly as given.
if (! bodyEncodingStr.equalsIgnoreCase("default")) {

        msg.setHeader("Content-Transfer-Encoding", bodyEncodingStr);

} else /* automatic criteria fall-back */ {

        // If the body's byte lengths differ between ISO-8859-1 and UTF-8,
        // it contains multi-byte characters and is sent as base64.

          byte[] b1 = msgContents.getBytes("ISO-8859-1");
          byte[] b2 = msgContents.getBytes("UTF-8");

                      // The two byte counts differ exactly when the text contains a character
                      // above U+007F. For example, "café" is 4 bytes in ISO-8859-1 and 5 in UTF-8,
                      // so it is sent as base64, while pure ASCII text gets no header from this
                      // step.
                      if (b1.length != b2.length)
                      {
                        // bytes are different lengths in each encoding
                        // it must contain multi-byte chars:
                        // we have no recourse but to use base64

                        msg.setHeader( "Content-Transfer-Encoding", "base64" );
                      }
}

                        // Send the message
                        fgTraceService.log(8, 1, "BEFORE Transport.send(msg).");
                        // One send per action ID and locale. A failure raises a
                        // MessagingException, which is caught outside both loops.
                        Transport.send(msg);
                        fgTraceService.log(8, 1, "AFTER Transport.send(msg).");
                    }
                }
            } catch (DBSyncException e) {
                // Database errors from the action and address lookups surface as IOException.
                fgTraceService.log(2, 1, "Throwing IOException");
                throw new IOException("DBSyncException from getAllActionSMTPAddressesForEvent()");
            } catch (DBNoSuchElementException e) {
                fgTraceService.log(2, 1, "Throwing IOException");
                throw new IOException("DBNoSuchElementException from getAllActionSMTPAddressesForEvent()");
            }
        } catch (MessagingException mex) {
            // Only logged: the call returns normally, and notify(5) moves on to the next tier.
            fgTraceService.log(8, 1, "Detected Mail Notify Exception... ");

            Exception ex = null;

            // The nested cause of the mail error is logged only as a marker; its text is not
            // recorded.
            if ((ex = mex.getNextException()) != null) {
                fgTraceService.log(8, 1, "Another Mail Exception... ");
            }
        }

        fgTraceService.log(1, 1,
                           "Exiting sendMailNotification(String, String, Date, int, RBMsg)");
    }

    public String getFQHostName() {
        // retrieve the local domain URL and strip the trailing ":port"
        String url = LocalDomain.instance().getUrl();
        int ix = url.lastIndexOf(':');
        url = url.substring(0,ix);
        return url;
   }

    /**
     * Ten-argument form. It stores the extra context in static fields, then runs the five-argument
     * form while holding this object's lock. As a result, no other call of either notify method
     * can overwrite the context or templateKeys before this event's mail has been sent.
     */
    public void notify(String eventID,
                       int priority,
                       String endpointID,
                       String eventSource,  // 10-ary
                       Date eventTime,
                       String recordID,     // 10-ary
                       String constraintID, // 10-ary
                       RBMsg annotation,
                       String taskID,       // 10-ary
                       String eventRecord)  // 10-ary
                       throws IOException {
        fgTraceService.log(1, 1,
                    "Entering notify(String, int, String, String, Date, String, String, RBMsg, String, String)");
        fgTraceService.log(4, 1,
                    "notify(10) parameters:");
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  eventID:       ").append(eventID).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  priority:      ").append(priority).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  endpointID:    ").append(endpointID).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  eventSource:   ").append(eventSource).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  eventTime:     ").append(eventTime).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  recordID:      ").append(recordID).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  constraintID:  ").append(constraintID).toString());

        if (annotation != null) {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:    RB(").append(annotation.getFile()).append(
                                   ":").append(annotation.getKey()).append(
                                   "):  ").append(annotation.getDisplayString(Locale.US)).toString());
        } else {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:    ").append(annotation).toString());
        }

        fgTraceService.log(4, 1,
                    new StringBuffer().append("  taskID:        ").append(taskID).toString());
        fgTraceService.log(4, 1,
                    new StringBuffer().append("  eventRecord:   ").append(eventRecord).toString());
        fgTraceService.log(4, 1, "");

        // needs to be static... protect the outer-level with 'synchronized'
        synchronized (this) {
        // The static fields are reached through this because the parameters have the same names.
        this.eventSource = eventSource;
        this.recordID = recordID;
        this.constraintID = constraintID;
        this.taskID = taskID;
        this.eventRecord = eventRecord;
        // Re-enters the lock already held. The five-argument form reads these static fields when
        // it fills templateKeys.
        notify(eventID, priority, endpointID, eventTime, annotation);
        }

        fgTraceService.log(1, 1,
                    "Exiting notify(String, int, String, String, String, String, String, String, String, String)");
    }

    /**
     * Fills the event-wide tokens, then sends mail for each priority tier the event reaches. The
     * tiers are 10 to 60, and the event priority must be at least a tier's value: 35 covers 10, 20
     * and 30, and a value below 10 sends nothing. Tiers without SMTP addresses are skipped, and
     * every other tier gets its own sendMailNotification call.
     */
    public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException {
        fgTraceService.log(1, 1,
                           "Entering notify(String, int, String, String, String)");

        int[] priorityList = { 10, 20, 30, 40, 50, 60 };

        fgTraceService.log(4, 1,
                           "notify(5) parameters:");
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  eventID:     ").append(eventID).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  priority:    ").append(priority).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  endpointID:  ").append(endpointID).toString());
        fgTraceService.log(4, 1,
                           new StringBuffer().append(
                               "  eventTime:   ").append(eventTime).toString());

        if (annotation != null) {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:  RB(").append(annotation.getFile()).append(
                                   ":").append(annotation.getKey()).append(
                                   "):  ").append(annotation.getDisplayString(Locale.US)).toString());
        } else {
            fgTraceService.log(4, 1,
                               new StringBuffer().append(
                                   "  annotation:  ").append(annotation).toString());
        }

        fgTraceService.log(4, 1, "");

        synchronized (this) {
            EventIdToName eitn = new EventIdToName();
            // Hashtable rejects null values, so eventID, endpointID and the looked-up names must
            // be non-null. The context values below are replaced by empty strings when they are
            // null.
            templateKeys.put("event_id",                   eventID);
            templateKeys.put("internal_event_name",        eitn.getEventName(eventID));

            // keep the 'integer' clarification of priority mainly for testing
            templateKeys.put("priority_integer",           new Integer(priority).toString());
            templateKeys.put("endpoint_id",                endpointID);
            // Fetches the endpoint record; sendMailNotification looks it up again for each tier.
            templateKeys.put("endpoint_name",              getEndPointName(endpointID));
            // Null context values become empty strings, so %{record_id}% and similar tokens expand
            // to nothing instead of dropping the line.
            templateKeys.put( "event_source", ( eventSource != null ) ? eventSource : "" );
            templateKeys.put( "record_id", ( recordID != null ) ? recordID : "" );
            templateKeys.put( "constraint_id", ( constraintID != null ) ? constraintID : "" );
            templateKeys.put( "task_id", ( taskID != null ) ? taskID : "" );
            templateKeys.put( "event_record", ( eventRecord != null ) ? eventRecord : "" );

            for( int i=0; i<priorityList.length; i++ ) {
                if( priority >= priorityList[i] ) {
                    try {
                        // Cleared first so that a failed lookup cannot leave the previous tier's
                        // list in place.
                        EmailTo_vect = null;
                        EmailTo_vect = Event.getAllActionSMTPAddressesForEvent( eventID, priorityList[i] );
                        // No addresses at this tier, so move on without building a message.
                        if( EmailTo_vect == null || EmailTo_vect.size() <= 0 )
                            continue;
                        fgTraceService.log(8, 1,
                                           "BEFORE call to sendMailNotification(String, String, String, int, String)");
                       // listPriority is the tier; notifyPriority is the event's own priority,
                       // used for the priority name.
                       sendMailNotification(eventID, endpointID, eventTime, priorityList[i], priority, annotation);
                        fgTraceService.log(8, 1,
                                           "AFTER call to sendMailNotification(String, String, String, int, String)");

                      } catch (DBSyncException e) {
                        // A database failure stops the loop, so higher tiers get no mail.
                        fgTraceService.log(2, 1, "Throwing IOException");
                        throw new IOException("DBSyncException from getAllActionSMTPAddressesForEvent()");

                      } catch (DBNoSuchElementException e) {
                        fgTraceService.log(2, 1, "Throwing IOException");
                        throw new IOException("DBNoSuchElementException from getAllActionSMTPAddressesForEvent()");
                      }
                }
            }   // end for loop
        }   // end sync

        fgTraceService.log(1, 1,
                           "Exiting notify(String, int, String, String, String)");
    }

    /**
     * Returns ACTIVE after a completed start(), and INACTIVE before that or after stop().
     */
    public int getState() {
        return fState;
    }

    /**
     * Creates the handler, then subscribes and unsubscribes once. The bundles and the database
     * must be reachable for this to run.
     */
    public static void main(String[] args) {
        // Convenient test environment for SMTP server
        new EventDispatcherService();
        EventMail eventmail = EventMail.instance();
        eventmail.start();
        eventmail.stop();
    }
}

// end EventMail.java
