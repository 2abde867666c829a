/*
 * Parses a robot answer IQ by reading two attributes from the element the parser currently points
 * at into a new RobotQueryAnswerBymsgAli.
 */
package com.zaltetro.lib.xmpp.iq;

import com.zaltetro.lib.utils.KFLog;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;

import org.xmlpull.v1.XmlPullParser;

public class RobotQueryAnswerBymsgAliProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception {	
		KFLog.d(parser.toString());

		RobotQueryAnswerBymsgAli robot = new RobotQueryAnswerBymsgAli();

		// A missing attribute yields null for that field.
		robot.setWorkgroupname(parser.getAttributeValue(null, "workgroupname"));
		robot.setAnswerText(parser.getAttributeValue(null, "answertext"));
			
		return robot;
	}
}
