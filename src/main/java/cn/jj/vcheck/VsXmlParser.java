/*
 * Parses the update server's XML with a pull parser into a list of VsXmlItem, one per LastVersion
 * element, filling each item from the text of its child tags.
 */
package cn.jj.vcheck;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VsXmlParser {

	public static List<VsXmlItem> get(String xml)
			throws XmlPullParserException, IOException {
		// 实例化一个解析器工厂
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// 通过解析器工厂获取一个解析器
		XmlPullParser parser = factory.newPullParser();
		List<VsXmlItem> items = null;
		VsXmlItem item = null;

		// The string is encoded with the platform default charset, but the parser is told the
		// bytes are UTF-8.
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");

		// 通过解析器获取事件的类型
		String tag = null;
		int eventType = parser.getEventType();
		// 通过循环不断的解析xml文件
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_DOCUMENT) {
				// The list is created at the start-document event, so a response with no
				// LastVersion element returns an empty list.
				items = new ArrayList<VsXmlItem>();
			} else if (eventType == XmlPullParser.START_TAG) {
				tag = parser.getName();
				if ("LastVersion".equals(tag)) {
					item = new VsXmlItem();
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				tag = parser.getName();
				if ("LastVersion".equals(tag)) {
					items.add(item);
					item = null;
				}
				tag = null; // 结束标签之后的空白不属于该标签
			} else if (eventType == XmlPullParser.TEXT) {

				// Text goes to the field named by the most recent start tag; for example, text
				// inside a VersionID element sets VersionID.
				if ("VersionID".equals(tag)) {
					item.setVersionID(parser.getText());
				} else if ("FileURL".equals(tag)) {
					item.setFileURL(parser.getText());
				}

				if ("HashCode".equals(tag)) {
					item.setHashCode(parser.getText());
				} else if ("FileSize".equals(tag)) {
					item.setFileSize(parser.getText());
				}

				if ("Comment".equals(tag)) {
					item.setComment(parser.getText());
				} else if ("Compulsory".equals(tag)) {
					item.setCompulsory(parser.getText());
				}

			}
			// 这一次结束 进行到下一个事件段
			eventType = parser.next();
		}

		return items;
	}
}
