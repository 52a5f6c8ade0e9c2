// Hand-written in the place of the TikXml annotation processor's output (TikXml looks up
// <Class>$$TypeAdapter for the root class it reads); this build runs no TikXml processor.
package cz.garrolix.android.vast.xml;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a &lt;VAST&gt; element into {@link XmlVast}: the element tree is read first, then mapped onto
 * the model by the element and attribute names of its annotations. Unknown elements and
 * attributes are ignored.
 */
public class XmlVast$$TypeAdapter implements TypeAdapter<XmlVast> {

  /** One element: its attributes, text and child elements, in document order. */
  static final class Node {
    /**
     * Lookups below match this name exactly and case-sensitively.
     */
    final String name;
    /**
     * Kept in insertion order. A repeated attribute name keeps its first position but takes its
     * last value.
     */
    final Map<String, String> attributes = new LinkedHashMap<>();
    /**
     * Collects every text chunk of the element, even chunks split by child elements.
     */
    final StringBuilder text = new StringBuilder();
    final List<Node> children = new ArrayList<>();

    Node(String name) {
      this.name = name;
    }

    /**
     * Returns the first child with that name. Later duplicates are ignored, and no match gives
     * null.
     */
    Node child(String childName) {
      for (Node child : children) {
        if (child.name.equals(childName)) return child;
      }
      return null;
    }

    /**
     * Returns every child with that name, in document order, or an empty list.
     */
    List<Node> all(String childName) {
      List<Node> result = new ArrayList<>();
      for (Node child : children) {
        if (child.name.equals(childName)) result.add(child);
      }
      return result;
    }

    String attr(String attributeName) {
      return attributes.get(attributeName);
    }

    /**
     * Text is trimmed, and whitespace-only text becomes null, so callers need only a null check.
     */
    String text() {
      String value = text.toString().trim();
      return value.isEmpty() ? null : value;
    }

    String childText(String childName) {
      Node child = child(childName);
      return child == null ? null : child.text();
    }
  }

  /** Reads the element the reader is in (after beginElement and nextElementName). */
  static Node readNode(XmlReader reader, String name) throws IOException {
    Node node = new Node(name);
    // Attributes are taken before any content of the element is read.
    while (reader.hasAttribute()) {
      String attributeName = reader.nextAttributeName();
      node.attributes.put(attributeName, reader.nextAttributeValue());
    }
    while (true) {
      // Children are read by recursion, so nesting depth sets stack depth. Each child is closed
      // here, while this element's own end is left to the caller.
      if (reader.hasElement()) {
        reader.beginElement();
        String childName = reader.nextElementName();
        node.children.add(readNode(reader, childName));
        reader.endElement();
      } else if (reader.hasTextContent()) {
        // Text on both sides of a child is joined: a<b/>c gives the text ac.
        node.text.append(reader.nextTextContent());
      } else {
        break;
      }
    }
    return node;
  }

  @Override
  public XmlVast fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
    // The root's name is not checked, so whatever element the reader is in is mapped as VAST.
    return vast(readNode(reader, "VAST"));
  }

  @Override
  public void toXml(XmlWriter writer, TikXmlConfig config, XmlVast value, String overridingXmlElementTagName)
      throws IOException {
    // This adapter only reads; any write attempt fails with an IOException.
    throw new IOException("Writing VAST is not supported");
  }

  private static Integer toInt(String value) {
    if (value == null) return null;
    try {
      // Trims first: " 2 " gives 2, while "2.5" gives null instead of an exception.
      return Integer.valueOf(value.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Double toDouble(String value) {
    if (value == null) return null;
    try {
      // Same rules as toInt: "30.5" gives 30.5, and text that is not a number gives null.
      return Double.valueOf(value.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Boolean toBoolean(String value) {
    if (value == null) return null;
    String v = value.trim();
    // Three states: absent is null, "true" in any case or "1" is true, and anything else, such as
    // "yes" or "0", is false.
    return "true".equalsIgnoreCase(v) || "1".equals(v);
  }

  private static <T> List<T> listOrNull(List<T> list) {
    // Empty lists become null, so models never hold an empty list. Non-empty lists are wrapped
    // read-only.
    return list.isEmpty() ? null : Collections.unmodifiableList(list);
  }

  static XmlVast vast(Node node) {
    List<XmlAd> ads = new ArrayList<>();
    for (Node ad : node.all("Ad")) ads.add(ad(ad));
    // No Ad elements gives ads null, which VastProvider treats as empty through orEmpty.
    return new XmlVast(node.attr("version"), listOrNull(ads));
  }

  static XmlAd ad(Node node) {
    Node inLine = node.child("InLine");
    Node wrapper = node.child("Wrapper");
    // A bad or missing sequence becomes null. An Ad may hold both an InLine and a Wrapper, and
    // each is read from its first occurrence.
    return new XmlAd(node.attr("id"), toInt(node.attr("sequence")),
        inLine == null ? null : inLine(inLine), wrapper == null ? null : wrapper(wrapper));
  }

  static XmlInLine inLine(Node node) {
    return new XmlInLine(node.childText("AdTitle"), node.childText("Description"), node.childText("Error"),
        impressions(node), creatives(node.child("Creatives")), extensions(node.child("Extensions")));
  }

  static XmlWrapper wrapper(Node node) {
    // An absent Creatives or Extensions element gives null, because those helpers accept a null
    // node.
    return new XmlWrapper(node.childText("VASTAdTagURI"), impressions(node), creatives(node.child("Creatives")),
        extensions(node.child("Extensions")));
  }

  static List<XmlImpression> impressions(Node node) {
    List<XmlImpression> impressions = new ArrayList<>();
    // An Impression with empty text is still kept, with a null URL.
    for (Node impression : node.all("Impression")) impressions.add(new XmlImpression(impression.text()));
    return listOrNull(impressions);
  }

  static XmlCreatives creatives(Node node) {
    if (node == null) return null;
    List<XmlCreative> creatives = new ArrayList<>();
    for (Node creative : node.all("Creative")) {
      Node linear = creative.child("Linear");
      // A Creative without a Linear is kept, with a null linear.
      creatives.add(new XmlCreative(creative.attr("id"), linear == null ? null : linear(linear)));
    }
    return new XmlCreatives(listOrNull(creatives));
  }

  static XmlLinear linear(Node node) {
    XmlTrackingEvents trackingEvents = null;
    Node tracking = node.child("TrackingEvents");
    if (tracking != null) {
      List<XmlTracking> trackings = new ArrayList<>();
      // Event and offset stay raw strings, and the URL is the element's text.
      for (Node t : tracking.all("Tracking")) trackings.add(new XmlTracking(t.attr("event"), t.attr("offset"), t.text()));
      trackingEvents = new XmlTrackingEvents(listOrNull(trackings));
    }
    XmlVideoClicks videoClicks = null;
    Node clicks = node.child("VideoClicks");
    if (clicks != null) {
      List<XmlClickTracking> clickTrackings = new ArrayList<>();
      for (Node c : clicks.all("ClickTracking")) clickTrackings.add(new XmlClickTracking(c.text()));
      videoClicks = new XmlVideoClicks(clicks.childText("ClickThrough"), listOrNull(clickTrackings));
    }
    XmlMediaFiles mediaFiles = null;
    Node files = node.child("MediaFiles");
    if (files != null) {
      List<XmlMediaFile> list = new ArrayList<>();
      for (Node f : files.all("MediaFile")) {
        // Numeric attributes that fail to parse become null, and the file entry is still kept.
        list.add(new XmlMediaFile(f.attr("type"), toInt(f.attr("bitrate")), toInt(f.attr("width")),
            toInt(f.attr("height")), f.text()));
      }
      mediaFiles = new XmlMediaFiles(listOrNull(list));
    }
    XmlIcons icons = null;
    Node iconsNode = node.child("Icons");
    if (iconsNode != null) {
      List<XmlIcon> list = new ArrayList<>();
      for (Node i : iconsNode.all("Icon")) list.add(icon(i));
      icons = new XmlIcons(listOrNull(list));
    }
    // skipoffset and Duration are passed on unparsed; turning them into durations is left to the
    // caller.
    return new XmlLinear(node.attr("skipoffset"), node.childText("Duration"), trackingEvents, videoClicks,
        mediaFiles, icons);
  }

  static XmlIcon icon(Node node) {
    Node resource = node.child("StaticResource");
    XmlIconClicks iconClicks = null;
    Node clicks = node.child("IconClicks");
    if (clicks != null) {
      List<XmlIconClickTracking> trackings = new ArrayList<>();
      for (Node t : clicks.all("IconClickTracking")) trackings.add(new XmlIconClickTracking(t.text()));
      iconClicks = new XmlIconClicks(clicks.childText("IconClickThrough"), listOrNull(trackings));
    }
    // Positions, offset and duration stay raw attribute strings; only width and height are parsed.
    return new XmlIcon(toInt(node.attr("width")), toInt(node.attr("height")), node.attr("xPosition"),
        node.attr("yPosition"), node.attr("offset"), node.attr("duration"),
        resource == null ? null : new XmlStaticResource(resource.attr("creativeType"), resource.text()), iconClicks);
  }

  static XmlExtensions extensions(Node node) {
    if (node == null) return null;
    List<XmlExtension> list = new ArrayList<>();
    for (Node e : node.all("Extension")) {
      // Only the first of each known child is read. The arguments are positional, so their order
      // must follow the XmlExtension constructor.
      Node dateRange = e.child("DateRange");
      Node seekOver = e.child("SeekOver");
      Node transition = e.child("Transition");
      Node context = e.child("Context");
      list.add(new XmlExtension(
          e.attr("type"),
          dateRange == null ? null : new XmlDateRange(dateRange.attr("start"), toDouble(dateRange.attr("duration"))),
          seekOver == null ? null : new XmlSeekOver(toBoolean(seekOver.attr("allowed")), seekOver.attr("expires"),
              seekOver.attr("skipTo"), toBoolean(seekOver.attr("autoskip")), seekOver.attr("playTo")),
          transition == null ? null : new XmlTransition(transition.attr("duration"), transition.text()),
          context == null ? null : new XmlContext(context.attr("crossId"), context.attr("channelId"),
              context.attr("program"), context.attr("title")),
          e.childText("IgnoreMode"),
          e.childText("Description"),
          e.childText("InLineAdId")));
    }
    // An Extensions element with no Extension children still yields an object, holding a null
    // list.
    return new XmlExtensions(listOrNull(list));
  }
}
