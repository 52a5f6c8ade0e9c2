/*
 * Maps a VAST XML document onto a tree of plain classes through TikXml annotations. @Attribute
 * reads an attribute, @Element reads a child element into another class here, @PropertyElement
 * reads the text of a child element, and @TextContent reads the element's own text. Parsing walks
 * VAST → Ad → InLine or Wrapper → Creatives → Creative → Linear, and InLine or Wrapper →
 * Extensions → Extension. Every property is nullable with a null default, so a missing node or
 * attribute yields null rather than an error, and repeated children are gathered into lists. Most
 * times and offsets stay unparsed strings; only DateRange's duration is read as a number.
 */
package cz.garrolix.android.vast.xml

import com.squareup.moshi.JsonClass
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

/*
 * The VAST document as TikXml reads it (VastXmlParser.parseRawString): only the parts the app
 * uses. Element and attribute names are those of VAST 3/4; the app's own extensions
 * (<Extension type="daterange|seekOver|transition|context|ignoreMode|description">) carry the
 * broadcast ad ranges and the client-ad wrapper data.
 */

@Xml(name = "VAST")
class XmlVast(
    @param:Attribute(name = "version") val version: String? = null,
    @param:Element(name = "Ad") val ads: List<XmlAd>? = null,
)

/**
 * Both bodies are nullable and nothing here enforces that only one is set, so readers must check
 * inLine and wrapper separately; sequence is read as an Int attribute.
 */
@Xml(name = "Ad")
class XmlAd(
    @param:Attribute(name = "id") val id: String? = null,
    @param:Attribute(name = "sequence") val sequence: Int? = null,
    @param:Element(name = "InLine") val inLine: XmlInLine? = null,
    @param:Element(name = "Wrapper") val wrapper: XmlWrapper? = null,
)

/**
 * Impression may repeat, so it is a list. AdTitle, Description and Error are the text of their own
 * child elements, not attributes.
 */
@Xml(name = "InLine")
class XmlInLine(
    @param:PropertyElement(name = "AdTitle") val adTitle: String? = null,
    @param:PropertyElement(name = "Description") val description: String? = null,
    @param:PropertyElement(name = "Error") val error: String? = null,
    @param:Element(name = "Impression") val impressions: List<XmlImpression>? = null,
    @param:Element(name = "Creatives") val creatives: XmlCreatives? = null,
    @param:Element(name = "Extensions") val extensions: XmlExtensions? = null,
)

/**
 * Has the same impression, creative and extension layout as InLine; VASTAdTagURI is read as the
 * text of its child element.
 */
@Xml(name = "Wrapper")
class XmlWrapper(
    @param:PropertyElement(name = "VASTAdTagURI") val vastAdTagUri: String? = null,
    @param:Element(name = "Impression") val impressions: List<XmlImpression>? = null,
    @param:Element(name = "Creatives") val creatives: XmlCreatives? = null,
    @param:Element(name = "Extensions") val extensions: XmlExtensions? = null,
)

/**
 * The URL is the element's own text, not an attribute.
 */
@Xml(name = "Impression")
class XmlImpression(
    @param:TextContent val impressionUrl: String? = null,
)

@Xml(name = "Creatives")
class XmlCreatives(
    @param:Element(name = "Creative") val creatives: List<XmlCreative>? = null,
)

@Xml(name = "Creative")
class XmlCreative(
    @param:Attribute(name = "id") val id: String? = null,
    @param:Element(name = "Linear") val linear: XmlLinear? = null,
)

/**
 * skipoffset and Duration are kept as the document's raw strings, so their time format is not
 * checked while parsing.
 */
@Xml(name = "Linear")
class XmlLinear(
    @param:Attribute(name = "skipoffset") val skipOffset: String? = null,
    @param:PropertyElement(name = "Duration") val duration: String? = null,
    @param:Element(name = "TrackingEvents") val trackingEvents: XmlTrackingEvents? = null,
    @param:Element(name = "VideoClicks") val videoClicks: XmlVideoClicks? = null,
    @param:Element(name = "MediaFiles") val mediaFiles: XmlMediaFiles? = null,
    @param:Element(name = "Icons") val icons: XmlIcons? = null,
)

@Xml(name = "TrackingEvents")
class XmlTrackingEvents(
    @param:Element(name = "Tracking") val trackings: List<XmlTracking>? = null,
)

/**
 * event and offset come from attributes and the URL from the text. Several Tracking elements with
 * the same event all end up in the list, and the order they appear in is kept.
 */
@Xml(name = "Tracking")
class XmlTracking(
    @param:Attribute(name = "event") val event: String? = null,
    @param:Attribute(name = "offset") val offset: String? = null,
    @param:TextContent val eventUrl: String? = null,
)

@Xml(name = "VideoClicks")
class XmlVideoClicks(
    @param:PropertyElement(name = "ClickThrough") val clickThrough: String? = null,
    @param:Element(name = "ClickTracking") val clickTrackings: List<XmlClickTracking>? = null,
)

@Xml(name = "ClickTracking")
class XmlClickTracking(
    @param:TextContent val trackingUrl: String? = null,
)

@Xml(name = "MediaFiles")
class XmlMediaFiles(
    @param:Element(name = "MediaFile") val mediaFiles: List<XmlMediaFile>? = null,
)

/**
 * bitrate, width and height are converted to Int while parsing; type and the URL stay strings.
 */
@Xml(name = "MediaFile")
class XmlMediaFile(
    @param:Attribute(name = "type") val type: String? = null,
    @param:Attribute(name = "bitrate") val bitrate: Int? = null,
    @param:Attribute(name = "width") val width: Int? = null,
    @param:Attribute(name = "height") val height: Int? = null,
    @param:TextContent val url: String? = null,
)

@Xml(name = "Icons")
class XmlIcons(
    @param:Element(name = "Icon") val icons: List<XmlIcon>? = null,
)

/**
 * Position, offset and duration stay strings; only width and height are numbers.
 */
@Xml(name = "Icon")
class XmlIcon(
    @param:Attribute(name = "width") val width: Int? = null,
    @param:Attribute(name = "height") val height: Int? = null,
    @param:Attribute(name = "xPosition") val xPosition: String? = null,
    @param:Attribute(name = "yPosition") val yPosition: String? = null,
    @param:Attribute(name = "offset") val offset: String? = null,
    @param:Attribute(name = "duration") val duration: String? = null,
    @param:Element(name = "StaticResource") val staticResource: XmlStaticResource? = null,
    @param:Element(name = "IconClicks") val iconClicks: XmlIconClicks? = null,
)

@Xml(name = "StaticResource")
class XmlStaticResource(
    @param:Attribute(name = "creativeType") val creativeType: String? = null,
    @param:TextContent val resourceUrl: String? = null,
)

/**
 * IconClickThrough is a single text value, while IconClickTracking may repeat and becomes a list.
 */
@Xml(name = "IconClicks")
class XmlIconClicks(
    @param:PropertyElement(name = "IconClickThrough") val clickThrough: String? = null,
    @param:Element(name = "IconClickTracking") val clickTrackings: List<XmlIconClickTracking>? = null,
)

@Xml(name = "IconClickTracking")
class XmlIconClickTracking(
    @param:TextContent val clickTracking: String? = null,
)

@Xml(name = "Extensions")
class XmlExtensions(
    @param:Element(name = "Extension") val extensions: List<XmlExtension>? = null,
)

/**
 * Every child is optional and filled only when present in the XML. type is read alongside them, so
 * nothing here checks that type matches the child actually present.
 */
@Xml(name = "Extension")
class XmlExtension(
    @param:Attribute(name = "type") val type: String? = null,
    @param:Element(name = "DateRange") val dateRange: XmlDateRange? = null,
    @param:Element(name = "SeekOver") val seekOver: XmlSeekOver? = null,
    @param:Element(name = "Transition") val transition: XmlTransition? = null,
    @param:Element(name = "Context") val context: XmlContext? = null,
    @param:PropertyElement(name = "IgnoreMode") val ignoreMode: String? = null,
    @param:PropertyElement(name = "Description") val description: String? = null,
    @param:PropertyElement(name = "InLineAdId") val inLineAdId: String? = null,
)

/**
 * start stays a string; duration is parsed as a Double, so a fractional value such as 30.5 is
 * kept.
 */
@Xml(name = "DateRange")
class XmlDateRange(
    @param:Attribute(name = "start") val start: String? = null,
    /** seconds */
    @param:Attribute(name = "duration") val duration: Double? = null,
)

/**
 * allowed and autoskip are Boolean attributes; expires, skipTo and playTo stay strings.
 */
@Xml(name = "SeekOver")
class XmlSeekOver(
    @param:Attribute(name = "allowed") val allowed: Boolean? = null,
    @param:Attribute(name = "expires") val expires: String? = null,
    @param:Attribute(name = "skipTo") val skipTo: String? = null,
    @param:Attribute(name = "autoskip") val autoskip: Boolean? = null,
    @param:Attribute(name = "playTo") val playTo: String? = null,
)

/**
 * The URL is the element's text; duration is an attribute kept as a string.
 */
@Xml(name = "Transition")
class XmlTransition(
    @param:Attribute(name = "duration") val duration: String? = null,
    @param:TextContent val url: String? = null,
)

/**
 * Four string attributes; any that is missing is null.
 */
@Xml(name = "Context")
class XmlContext(
    @param:Attribute(name = "crossId") val crossId: String? = null,
    @param:Attribute(name = "channelId") val channelId: String? = null,
    @param:Attribute(name = "program") val program: String? = null,
    @param:Attribute(name = "title") val title: String? = null,
)

/** JSON in a client ad's description extension. */
@JsonClass(generateAdapter = true)
data class VastDescription(
    val akaCode: String?,
    val adCategory: Int?,
)
