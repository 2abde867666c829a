/*
 * Builds helpdesk IQ requests as XML and parses replies into flat lists of attribute maps. A
 * request takes an element name, a namespace, optional text and alternating name/value attribute
 * pairs, and getChildElementXML writes them out in the order given, with values escaped. A
 * Provider is made for one namespace and turns each reply into a new KFQuery whose items hold one
 * map per nested start tag.
 */
package com.zaltetro.lib.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request to the helpdesk in one of its namespaces: an element with attributes and optional
 * text. Parsed replies list the attributes of each child element (FAQ sections and items).
 */
public class KFQuery extends IQ {
    private final String element;
    private final String namespace;
    /**
     * A LinkedHashMap keeps the attributes in the order they were passed, so the XML comes out the
     * same each time.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final String text;
    /**
     * Only Provider fills this list; a query built by the constructor keeps it empty.
     */
    private final List<Map<String, String>> items = new ArrayList<>();

    public KFQuery(String element, String namespace, String text, String... attributePairs) {
        this.element = element;
        this.namespace = namespace;
        this.text = text;
        // Pairs are read two at a time, and a trailing unpaired name is dropped: ("a", "1", "b")
        // gives only a="1".
        for (int i = 0; i + 1 < attributePairs.length; i += 2) {
            // A null value leaves the attribute out entirely, so callers can pass optional values
            // without checking them first.
            if (attributePairs[i + 1] != null) {
                attributes.put(attributePairs[i], attributePairs[i + 1]);
            }
        }
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder xml = new StringBuilder("<").append(element).append(" xmlns=\"").append(namespace).append("\"");
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        // Null text gives a self-closing element, while any other text, even empty, gives open and
        // close tags. Element "q", namespace "ns", id=7 and no text gives <q xmlns="ns" id="7"/>.
        return text == null ? xml.append("/>").toString() : xml.append('>').append(escape(text)).append("</").append(element).append('>').toString();
    }

    private static String escape(String value) {
        // The ampersand is replaced first, so the entities added by the later replacements are not
        // escaped a second time.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a reply's child elements and their attributes. */
    public static class Provider implements IQProvider {
        private final String namespace;

        public Provider(String namespace) {
            this.namespace = namespace;
        }

        @Override
        public IQ parseIQ(XmlPullParser parser) throws Exception {
            // The result takes the reply element's own name and this provider's namespace, with no
            // text or attributes.
            KFQuery query = new KFQuery(parser.getName(), namespace, null);
            int depth = parser.getDepth();
            // The loop stops only at the end tag at the starting depth, the reply element's own
            // close. Every start tag at any depth becomes an item, so sections and their items
            // land in one list in document order.
            while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    Map<String, String> item = new LinkedHashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    query.items.add(item);
                }
            }
            return query;
        }
    }
}
