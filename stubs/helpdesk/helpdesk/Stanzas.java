package helpdesk;

import static helpdesk.HelpdeskServer.esc;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the helpdesk stand-in answers to each stanza. */
final class Stanzas {
    private Stanzas() {
    }

    private static String result(HelpdeskServer.Element iq, String to, String child) {
        return "<iq type='result' id='" + esc(iq.attr("id")) + "'" + (to == null ? "" : " to='" + esc(to) + "'") + ">" + child + "</iq>";
    }

    private static String error(HelpdeskServer.Element iq, String condition) {
        return "<iq type='error' id='" + esc(iq.attr("id")) + "'><error type='cancel'><" + condition
                + " xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>";
    }

    static void iq(HelpdeskServer server, HelpdeskServer.Session session, HelpdeskServer.Element iq) {
        HelpdeskServer.Element query = iq.children.isEmpty() ? null : iq.children.get(0);
        String ns = query == null ? "" : query.namespace;
        String type = iq.attr("type");
        JSONObject data = server.data();
        if (ns.equals("jabber:iq:auth")) {
            HelpdeskServer.Element username = query.child("username");
            if ("get".equals(type)) {
                session.send(result(iq, null, "<query xmlns='jabber:iq:auth'><username>" + esc(username == null ? "" : username.text)
                        + "</username><password/><resource/></query>"));
            } else if (username == null) {
                session.jid = server.newVisitor();
                session.send(result(iq, session.jid, ""));
            } else {
                for (Object o : data.getJSONArray("agents")) {
                    JSONObject agent = (JSONObject) o;
                    HelpdeskServer.Element password = query.child("password");
                    if (agent.getString("username").equals(username.text) && password != null && agent.getString("password").equals(password.text)) {
                        HelpdeskServer.Element resource = query.child("resource");
                        session.jid = username.text + "@" + HelpdeskServer.HOST + "/" + (resource == null ? "agent" : resource.text);
                        session.agent = true;
                        session.send(result(iq, session.jid, ""));
                        return;
                    }
                }
                session.send(error(iq, "not-authorized"));
            }
        } else if (session.jid == null) {
            session.send(error(iq, "not-authorized"));
        } else if (ns.equals(HelpdeskServer.ROBOT)) {
            String workgroup = query.attr("workgroupname");
            String answer = "join".equals(query.attr("action")) ? data.getString("menu")
                    : data.getJSONObject("answers").containsKey(query.attr("qid")) ? data.getJSONObject("answers").getString(query.attr("qid"))
                    : data.getString("noanswer");
            session.send(result(iq, session.jid, "<query xmlns='" + HelpdeskServer.ROBOT + "' workgroupname='" + esc(workgroup)
                    + "' answertext='" + esc(answer) + "'/>"));
        } else if (ns.equals(HelpdeskServer.FAQ)) {
            StringBuilder items = new StringBuilder();
            for (Object o : data.getJSONArray("faq")) {
                JSONObject section = (JSONObject) o;
                if (query.attr("sectionid") == null) {
                    items.append("<section id='").append(esc(section.getString("id"))).append("' content='").append(esc(section.getString("content"))).append("'/>");
                } else if (section.getString("id").equals(query.attr("sectionid"))) {
                    for (Object i : section.getJSONArray("items")) {
                        JSONObject item = (JSONObject) i;
                        items.append("<item question='").append(esc(item.getString("question"))).append("' answer='").append(esc(item.getString("answer"))).append("'/>");
                    }
                }
            }
            session.send(result(iq, session.jid, "<query xmlns='" + HelpdeskServer.FAQ + "'>" + items + "</query>"));
        } else if (ns.equals(HelpdeskServer.WORKGROUP) && query.name.equals("join-queue")) {
            String agent = server.agentOf(session.jid) != null ? server.agentOf(session.jid) : server.pair(session.jid);
            if (agent == null) {
                session.send(error(iq, "service-unavailable"));
            } else {
                session.send(result(iq, session.jid, ""));
                HelpdeskServer.Session agentSession = server.sessionOf(agent);
                if (agentSession != null) {
                    agentSession.send("<message from='" + esc(session.jid) + "' to='" + esc(agent) + "' type='chat'><body>"
                            + esc(query.attr("nickname")) + " 请求人工服务</body></message>");
                }
            }
        } else if (ns.equals(HelpdeskServer.WORKGROUP) && query.name.equals("leave-message")) {
            Map<String, String> left = new LinkedHashMap<>(query.attributes);
            left.put("content", query.text);
            left.put("from", session.jid);
            server.leftMessages.add(left);
            session.send(result(iq, session.jid, ""));
        } else if ("get".equals(type) || "set".equals(type)) {
            // Any other get or set gets a result that echoes an empty child element. RFC 6120 has
            // an entity answer a namespace it does not support with a service-unavailable error.
            session.send(result(iq, session.jid, query == null ? "" : "<" + query.name + " xmlns='" + esc(ns) + "'/>"));
        }
    }

    /** A visitor's message to the workgroup goes to the paired agent; others go to the user they name. */
    static void message(HelpdeskServer server, HelpdeskServer.Session session, HelpdeskServer.Element message) {
        HelpdeskServer.Element body = message.child("body");
        String to = message.attr("to");
        if (body == null || to == null) {
            return;
        }
        HelpdeskServer.Session target = to.contains("@" + HelpdeskServer.HOST) ? server.sessionOf(to) : null;
        if (target == null && server.agentOf(session.jid) != null) {
            to = server.agentOf(session.jid);
            target = server.sessionOf(to);
        }
        server.chats.add(session.jid + " -> " + to + ": " + body.text);
        if (target != null) {
            StringBuilder xml = new StringBuilder("<message from='" + esc(session.jid) + "' to='" + esc(target.jid) + "' type='chat'");
            if (message.attr("id") != null) {
                xml.append(" id='").append(esc(message.attr("id"))).append("'");
            }
            xml.append("><body>").append(esc(body.text)).append("</body>");
            HelpdeskServer.Element subject = message.child("subject");
            if (subject != null) {
                xml.append("<subject>").append(esc(subject.text)).append("</subject>");
            }
            target.send(xml.append("</message>").toString());
        }
    }
}
