/*
 * Builds a small XML tree in memory and turns it into text recursively through toString.
 */
package kz.velreno.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XmlElement {
    private String tagName;
    private String text;
    private Map<String, String> attributes = new HashMap<>();
    private List<XmlElement> children = new ArrayList<>();

    public XmlElement(String tagName) {
        this.tagName = tagName;
    }

    public XmlElement addChild(XmlElement child) {
        children.add(child);
        // Returns the child, not this element, so chained calls continue on the new child.
        return child;
    }

    public XmlElement addAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public XmlElement setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        String tag = "<" + tagName;
        // Attribute order follows HashMap iteration, not insertion order.
        for (String key : attributes.keySet()) {
            tag += String.format(Locale.getDefault(), " %s=\"%s\"", key, attributes.get(key));
        }
        tag += ">";
        // When text is set it replaces the children in the output, so children added to such an
        // element are never written.
        if (text != null) {
            tag += text;
        } else {
            for (XmlElement child : children) {
                tag += child.toString();
            }
        }
        tag += "</" + tagName + ">";
        return tag;
    }
}
