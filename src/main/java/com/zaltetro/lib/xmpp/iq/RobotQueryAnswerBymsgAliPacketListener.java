/*
 * Forwards each received packet to the app as a broadcast Intent carrying the parsed robot answer.
 */
package com.zaltetro.lib.xmpp.iq;

import android.content.Context;
import android.content.Intent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

public class RobotQueryAnswerBymsgAliPacketListener implements PacketListener {

	private Context m_context;
	
	public RobotQueryAnswerBymsgAliPacketListener(Context context) {
		this.m_context = context;
	}

	@Override
	public void processPacket(Packet packet) {
		// Assumes registration only for RobotQueryAnswerBymsgAli packets; any other type throws
		// ClassCastException here.
		RobotQueryAnswerBymsgAli robot = (RobotQueryAnswerBymsgAli) packet;
		
		Intent gRobotIntent = new Intent("com.zaltetro.lib.action.ACTION_KEFU_ROBOT_QUERY_ANSWER_BYMSG_ALI_RESPONSE");
		// Stored as a Parcelable extra under the key robot.
		gRobotIntent.putExtra("robot", robot);

		//send broadcast 
		m_context.sendBroadcast(gRobotIntent);
	}

}
