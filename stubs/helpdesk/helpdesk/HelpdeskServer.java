/*
 * Keeps one instance per process: start creates the listeners once, and every later call only runs
 * reset. reset reloads the JSON data and empties the left messages, uploads, chats and pairings,
 * while open sessions and the visitor counter carry over. Each accepted socket gets its own
 * thread. That thread reads stanzas with an XML pull parser and passes iq stanzas, and message
 * stanzas once the session has a jid, to Stanzas.
 */
package helpdesk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import backend.Multipart;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the customer-service helpdesk, which cannot be had here: a small XMPP service on
 * 127.0.0.1:5222 (host xmpp.helpdesk.example) and the chat-picture upload on 127.0.0.1:80 (host
 * upload.helpdesk.example). Visitors log in anonymously and agents with a name and password
 * (non-SASL, jabber:iq:auth). The robot's menu and answers and the FAQ come from
 * stubs/helpdesk/helpdesk.json; left messages are stored; a visitor who asks for a person is
 * paired with a connected agent, and their chat messages are routed between the two.
 */
public class HelpdeskServer {
    public static final String HOST = "xmpp.helpdesk.example";
    static final String ROBOT = "http://jabber.org/protocol/robot";
    static final String FAQ = "http://jabber.org/protocol/faq";
    static final String WORKGROUP = "http://jabber.org/protocol/workgroup";

    private static HelpdeskServer sInstance;

    /** Messages left through the workgroup: workgroupname, mobile, replytype, content, from. */
    public final List<Map<String, String>> leftMessages = new CopyOnWriteArrayList<>();
    /** Pictures uploaded for the chat, by file name. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Every chat message the service routed or received, as "from -> to: body". */
    public final List<String> chats = new CopyOnWriteArrayList<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, String> pairs = new LinkedHashMap<>();
    private JSONObject data;
    private int visitors;

    /** Starts the service once per process and returns it with its data loaded afresh. */
    public static synchronized HelpdeskServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new HelpdeskServer();
        }
        sInstance.reset();
        return sInstance;
    }

    private HelpdeskServer() throws IOException {
        final ServerSocket xmpp = new ServerSocket();
        xmpp.setReuseAddress(true);
        xmpp.bind(new InetSocketAddress("127.0.0.1", 5222));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Session session = new Session(xmpp.accept());
                    sessions.add(session);
                    new Thread(session, "helpdesk-session").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "helpdesk-accept");
        accept.setDaemon(true);
        accept.start();

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/uploads/", this::upload);
        http.start();
    }

    public synchronized void reset() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/helpdesk/helpdesk.json")), StandardCharsets.UTF_8));
        leftMessages.clear();
        uploads.clear();
        chats.clear();
        pairs.clear();
    }

    /** Closes every client's connection, as when the network goes away. */
    public void dropAll() {
        for (Session session : sessions) {
            session.close();
        }
    }

    /** POST uploadAndroidImage.php stores the picture and answers its address; GET serves it. */
    private void upload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int code = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), new LinkedHashMap<String, String>(), files);
            byte[] file = files.isEmpty() ? new byte[0] : files.values().iterator().next();
            String name;
            synchronized (this) {
                name = "chat" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, file);
            }
            reply = ("http://upload.helpdesk.example/uploads/files/" + name).getBytes(StandardCharsets.UTF_8);
        } else {
            synchronized (this) {
                reply = uploads.get(path.substring(path.lastIndexOf('/') + 1));
            }
            if (reply == null) {
                code = 404;
                reply = new byte[0];
            }
        }
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** An element read from a client's stream. */
    static class Element {
        String name, namespace, text = "";
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Element> children = new ArrayList<>();

        String attr(String key) {
            return attributes.get(key);
        }

        Element child(String childName) {
            for (Element child : children) {
                if (child.name.equals(childName)) {
                    return child;
                }
            }
            return null;
        }
    }

    static String esc(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;").replace("\n", "&#10;");
    }

    /** One client connection. */
    class Session implements Runnable {
        private final Socket socket;
        private Writer out;
        String jid;
        boolean agent;

        Session(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                int event;
                while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && parser.getDepth() == 1) {
                        send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                                + " id='" + Integer.toHexString(System.identityHashCode(this)) + "' from='" + HOST + "' version='1.0'>"
                                + "<stream:features><auth xmlns='http://jabber.org/features/iq-auth'/></stream:features>");
                    } else if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                        handle(read(parser));
                    } else if (event == XmlPullParser.END_TAG && parser.getDepth() == 1) {
                        send("</stream:stream>");
                        break;
                    }
                }
            } catch (Exception e) {
                // A client that goes away ends its session.
            } finally {
                close();
            }
        }

        private Element read(XmlPullParser parser) throws Exception {
            Element element = new Element();
            element.name = parser.getName();
            element.namespace = parser.getNamespace();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    element.children.add(read(parser));
                } else if (event == XmlPullParser.TEXT) {
                    element.text += parser.getText();
                }
            }
            return element;
        }

        private void handle(Element stanza) {
            if (stanza.name.equals("iq")) {
                Stanzas.iq(HelpdeskServer.this, this, stanza);
            } else if (stanza.name.equals("message") && jid != null) {
                Stanzas.message(HelpdeskServer.this, this, stanza);
            }
        }
    }

    // The service's state, used by Stanzas.

    synchronized JSONObject data() {
        return data;
    }

    synchronized String newVisitor() {
        return "visitor" + (++visitors) + "@" + HOST + "/android_kefu_sdk";
    }

    Session sessionOf(String jid) {
        for (Session session : sessions) {
            if (session.jid != null && (session.jid.equals(jid) || session.jid.startsWith(jid + "/"))) {
                return session;
            }
        }
        return null;
    }

    /** Pairs the visitor with a connected agent not yet serving anyone; null when there is none. */
    synchronized String pair(String visitor) {
        for (Session session : sessions) {
            if (session.agent && !pairs.containsValue(session.jid)) {
                pairs.put(visitor, session.jid);
                return session.jid;
            }
        }
        return null;
    }

    synchronized String agentOf(String visitor) {
        return pairs.get(visitor);
    }
}
