/*
 * Binds a list of chat message entities to list rows, choosing one of two row layouts by message
 * direction. Each row's content string picks how it is drawn: a remote image, an inline local
 * thumbnail, a voice button, a robot reply with clickable options, or text with emoticons and
 * links. Click handlers built in getView call back into the hosting KFChatActivity, so the Context
 * given to the constructor must be that activity. All rows share one MediaPlayer and at most one
 * ChangeImage animation. A voice tap starts both, a second tap on the same row stops both, and the
 * end of playback clears the animation.
 */
package com.zaltetro.lib.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltetro.image.KFImageLoader;
import com.zaltetro.lib.interfaces.KFAPIs;
import com.zaltetro.lib.ui.activity.KFChatActivity;
import com.zaltetro.lib.ui.activity.KFProfileActivity;
import com.zaltetro.lib.ui.entity.KFChatEntity;
import com.zaltetro.lib.utils.KFConstants;
import com.zaltetro.lib.utils.KFExpressionUtil;
import com.zaltetro.lib.utils.KFFileUtils;
import com.zaltetro.lib.utils.KFImageUtils;
import com.zaltetro.lib.utils.KFLog;
import com.zaltetro.lib.utils.KFResUtil;
import com.zaltetro.lib.utils.KFSettingsManager;
import com.zaltetro.lib.utils.KFUtils;
import com.zaltetro.lib.xmpp.XmppTag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as the player's error listener so that a failed voice source resets the shared
 * MediaPlayer instead of leaving it in an error state.
 */
public class KFChatAdapter extends BaseAdapter implements MediaPlayer.OnErrorListener {

	private Context m_context;
	private LayoutInflater m_inflater;
	
	private String m_userAvatarURL;
	private String m_kefuAvatarURL;

	private KFSettingsManager m_settingsManager;

	/**
	 * The caller's list is held by reference, not copied, and every position given to the adapter
	 * methods indexes straight into it.
	 */
	private List<KFChatEntity> m_messageRecords;
	
	private ChangeImage m_changeVoiceImage; // runnable animating the playing voice message

	private String m_workgroupName;

	/**
	 * on listener to handle MediaPlayer Error
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false after reset tells MediaPlayer the error was not handled, so it goes on
		// to call its completion listener if one is set.
		KFLog.d("mediaplayer error what:" + what + " extra:" + extra);
		m_mediaPlayer.reset();
		return false;
	}

	/**
	 * One holder is cached per inflated row through the row's tag. The progress bar and error icon
	 * are looked up only for outgoing rows and the nickname only for incoming rows, so each may be
	 * used only when isSend matches.
	 */
	static class ViewHolder {
		public ImageView avatarImageView;    //头像
		public TextView timestampTextView;   //时间轴
		public TextView contentTextView;     //聊天内容－文字，通用
		public TextView agentnicknameTextView; // 客服昵称
		
		public ImageView contentImageView;   //聊天内容－图片
		public TextView contentVoiceTextView;//聊天内容－语音，按钮
		public TextView voiceLengthTextView;//聊天内容－语音，长度
		public boolean isSend = true;
		
		public ProgressBar contentTextSendProgressBar;   //重发，进度条
		public ImageView contentTextSendErrorImageView;  //重发，错误图标
	}	
	
	/**
	 * Makes one robot-offered option tappable; qid selects the action and question is the text
	 * echoed into the chat.
	 */
	private class CustomizedClickableSpan extends ClickableSpan
	{
		String qid;
		String question;
		
		public CustomizedClickableSpan(String qid, String question)
		{
			this.qid = qid;
			this.question = question;
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			// Draws the option in the theme's link colour and underlined so it reads as tappable
			// inside ordinary message text.
			ds.setColor(ds.linkColor);
			
			// underline text when draw click text 
			ds.setUnderlineText(true);
		}
		
		@Override
		public void onClick(View widget) 
		{
			// The ids "01", "02" and "03" are reserved for switching to the robot, routing to a
			// human agent and leaving a message. Any other id is sent to the robot as a question,
			// and its text is echoed as an outgoing message.
			if (qid.equals("01"))//机器人
			{
				KFAPIs.robotJoinChat(m_workgroupName, m_context);
				
				//机器人提示
				String retText = m_context.getString(KFResUtil.getResofR(m_context).getString("zaltetro_robot_get_default"));
				((KFChatActivity)m_context).appendMessage(retText, true);
			}
			else if (qid.equals("02"))//人工
			{
				KFAPIs.joinChatSession(m_workgroupName, XmppTag.getInstance(m_context).getNickname(), m_context);
				
				//机器人提示：正在转人工客服...
				String retText = m_context.getString(KFResUtil.getResofR(m_context).getString("zaltetro_robot_is_routing_human_service"));
				((KFChatActivity)m_context).appendMessage(retText, true);
			}
			else if (qid.equals("03"))//留言
			{
				((KFChatActivity)m_context).goLeaveMessage();
			}
			else
			{
				KFAPIs.robotQueryAnswer(m_workgroupName, qid, m_context);
				
				((KFChatActivity)m_context).appendMessage(question, true);
			}
		}
	}

	private MediaPlayer m_mediaPlayer;

	public KFChatAdapter(Context context, String workgroupName, ArrayList<KFChatEntity> messageRecords, String kefuAvatarURL, String userAvatarURL) {
		this.m_context = context;
		this.m_workgroupName = workgroupName;
		this.m_messageRecords = messageRecords;
		m_kefuAvatarURL = kefuAvatarURL;
		m_userAvatarURL = userAvatarURL;
		
		m_inflater = LayoutInflater.from(context);
		// The player is created up front; playMusic recreates it if release has since cleared it.
		m_mediaPlayer = new MediaPlayer();
		m_mediaPlayer.setOnErrorListener(this);

		m_settingsManager = KFSettingsManager.getSettingsManager(m_context);
	}

	public int getCount() {
		return m_messageRecords.size();
	}

	public Object getItem(int position) {
		return m_messageRecords.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		// Only IS_TO_MESSAGE counts as outgoing; any other issend value, not just 0, is shown as
		// an incoming row.
		boolean isTo = m_messageRecords.get(position).getIssend() == MsgItemType.IS_TO_MESSAGE;
		if (!isTo) {
			return MsgItemType.IS_FROM_MESSAGE;
		} else {
			return MsgItemType.IS_TO_MESSAGE;
		}
	}

	public int getViewTypeCount() {
		// Must match the two values returned by getItemViewType so the list only hands back a
		// recycled view of the same direction.
		return 2;
	}
	
	/**
	 * 填充视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		final KFChatEntity entity = m_messageRecords.get(position);
		
		KFChatEntity preEntity = null;
		if (position > 0)
		{
			// The previous message is needed only to decide whether this row gets its own time
			// header.
			preEntity = m_messageRecords.get(position - 1);
		}

		ViewHolder holder = null;
		
		final boolean isSend = entity.getIssend() == MsgItemType.IS_TO_MESSAGE; // message is to 

		if (convertView == null) {
			if (isSend) { // layout to_item
				convertView = m_inflater.inflate(KFResUtil.getResofR(m_context).getLayout("zaltetro_message_toitem"), null);
			} else { // layout from item
				convertView = m_inflater.inflate(KFResUtil.getResofR(m_context).getLayout("zaltetro_message_fromitem"), null);
			}
			holder = new ViewHolder();
			holder.avatarImageView = (ImageView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_header"));
			holder.timestampTextView = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_timestamp_textview"));
			holder.contentTextView = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_content"));
			// Caps the bubble width at screen width minus 150 pixels so the avatar and margins
			// keep their space.
			holder.contentTextView.setMaxWidth(KFUtils.getScreenWidth(m_context)-150);
			
			holder.contentImageView = (ImageView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_content_image"));
			holder.contentVoiceTextView = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_content_voice"));
			holder.voiceLengthTextView = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_voice_length"));
			holder.isSend = isSend;
			
			if (isSend)
			{
				holder.contentTextSendProgressBar = (ProgressBar) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_send_progress"));
				holder.contentTextSendErrorImageView = (ImageView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_send_error"));
				// The listener is attached once per inflated view, so it reads the failed message
				// from the icon's tag, which getView refreshes on every bind. The positive button
				// resends it with its original content, msgid, sessionid and type.
				holder.contentTextSendErrorImageView.setOnClickListener(new View.OnClickListener()
    			{
					public void onClick(View v) 
					{
						// 当前行的消息，随视图复用而更新
						final KFChatEntity failedEntity = (KFChatEntity) v.getTag();
						AlertDialog.Builder builder = new AlertDialog.Builder(m_context).setMessage(KFResUtil.getResofR(m_context).getString("zaltetro_robot_route_human_service"))
						.setPositiveButton(KFResUtil.getResofR(m_context).getString("zaltetro_ok"), new DialogInterface.OnClickListener() 
						{							
							public void onClick(DialogInterface dialog, int which) 
							{
								//重发
								((KFChatActivity)m_context).sendMessage(failedEntity.getContent(), failedEntity.getMsgid(), failedEntity.getSessionid(), failedEntity.getType());
							}
						})
						.setNegativeButton(KFResUtil.getResofR(m_context).getString("zaltetro_cancel"), null);
						AlertDialog dialog = builder.create();
						dialog.show();
					}
    			});
			}
			else
			{
				holder.agentnicknameTextView = (TextView) convertView.findViewById(KFResUtil.getResofR(m_context).getId("zaltetro_message_item_agentnickname"));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (isSend)
		{
			// Refreshing the tag on each bind keeps a recycled error icon pointing at the message
			// now shown in its row.
			holder.contentTextSendErrorImageView.setTag(entity);
		}

		//显示时间轴
		if (preEntity != null)
		{
			// The first row always shows its time. Later rows show it only when KFUtils.showTime
			// accepts the gap to the previous message's timestamp.
			if (KFUtils.showTime(entity.getTimestamp(), preEntity.getTimestamp()))
			{
				holder.timestampTextView.setVisibility(View.VISIBLE);
				holder.timestampTextView.setText(KFUtils.friendlyTime(entity.getTimestamp(), m_context));		
			}
			else
			{
				holder.timestampTextView.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.timestampTextView.setVisibility(View.VISIBLE);
			holder.timestampTextView.setText(KFUtils.friendlyTime(entity.getTimestamp(), m_context));
		}
		
		// 设置消息点击事件-查看大图
		holder.contentTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only opens a viewer when the content is a local path with an image extension and
				// the file exists. Every tap also hides the keyboard and both input panels.
				if (entity.getContent().endsWith(".jpg") || entity.getContent().endsWith(".jpeg")
						|| entity.getContent().endsWith(".png") || entity.getContent().endsWith(".bmp")
						|| entity.getContent().endsWith(".gif")) {
					File imageFile = new File(entity.getContent());
					if (imageFile.exists()) {
						KFFileUtils.viewLargeImage(imageFile,m_context);
					}
				}

				KFUtils.showSysSoftKeybord(m_context, false);
				((KFChatActivity)m_context).m_emotionViewRelativeLayout.setVisibility(View.GONE);
				((KFChatActivity)m_context).m_plusViewLinearLayout.setVisibility(View.GONE);
			}
		});

		// 设置消息点击事件-查看大图
		holder.contentImageView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				File imageFile = new File(entity.getContent());
				if (entity.getContent().startsWith("<img"))
				{
					// Extracts the URL exactly as the display branch does, then asks the image
					// loader for its local file for that URL instead of treating the markup as a
					// path.
					String imgUrl = entity.getContent().substring(10, entity.getContent().length() - 2).trim();
					imageFile = KFImageLoader.getInstance(m_context).getImageFile(imgUrl);
				}

				if (imageFile.exists()) {
					KFFileUtils.viewLargeImage(imageFile,m_context);
				} 
				else
				{
					KFLog.d("imageFile not exist");
				}

				KFUtils.showSysSoftKeybord(m_context, false);
				((KFChatActivity)m_context).m_emotionViewRelativeLayout.setVisibility(View.GONE);
				((KFChatActivity)m_context).m_plusViewLinearLayout.setVisibility(View.GONE);
			}
		});

		// 播放语音
		holder.contentVoiceTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Runs a toggle on the shared animation. With none running, it starts one on this
				// row. A tap on the row already animating stops the animation and the player and
				// returns early, before the panels are hidden. A tap on another row stops the old
				// animation and starts a new one. playMusic itself stops any sound still playing.
				if (entity.getContent().endsWith(".amr") || entity.getContent().endsWith(".wav")) {
					if (m_changeVoiceImage == null) {
						m_changeVoiceImage = new ChangeImage((TextView) v, isSend, 1);
						v.postDelayed(m_changeVoiceImage, 500);
					} 
					else 
					{
						if (m_changeVoiceImage.getView().equals(v)) {

							m_changeVoiceImage.stop();
							m_mediaPlayer.stop();
							m_changeVoiceImage = null;
							return;
						}
						else 
						{
							m_changeVoiceImage.stop(); // stop last ChageImage
							m_changeVoiceImage = new ChangeImage((TextView) v, isSend, 1);
							v.postDelayed(m_changeVoiceImage, 500);
						}
					}
					// play the voice
					playMusic(entity.getContent());
				}

				KFUtils.showSysSoftKeybord(m_context, false);
				((KFChatActivity)m_context).m_emotionViewRelativeLayout.setVisibility(View.GONE);
				((KFChatActivity)m_context).m_plusViewLinearLayout.setVisibility(View.GONE);
			}

		});

		// 设置整个item点击事件
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				KFUtils.showSysSoftKeybord(m_context, false);
				((KFChatActivity)m_context).m_emotionViewRelativeLayout.setVisibility(View.GONE);
				((KFChatActivity)m_context).m_plusViewLinearLayout.setVisibility(View.GONE);
			}
		});

		
		// 设置消息长按
		holder.contentTextView.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				// 不作处理，为了showContextMenu
				return false;
			}
		});
		
		// 设置消息长按
		holder.contentVoiceTextView.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				// 不作处理，为了showContextMenu
				return false;
			}
		});
		
		// 设置头像点击事件
		holder.avatarImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isSend) {
					// Only agent avatars open a profile, passing the message's agent name.
					m_context.startActivity(new Intent(m_context, KFProfileActivity.class).putExtra("agentname", entity.getAgentname()));
				}
			}
		});

		// Explicit avatar URLs win when non-blank. Otherwise an incoming human agent's avatar
		// comes from the settings, and the robot gets a bundled drawable. Those two fallbacks
		// apply only when the agent URL is null; a blank non-null URL, and outgoing rows with no
		// usable URL, get no image here.
		if ((!isSend) && (m_kefuAvatarURL != null) && (m_kefuAvatarURL.trim().length() > 0))
		{
			KFImageLoader.getInstance(m_context).DisplayImage(m_kefuAvatarURL, holder.avatarImageView, false);
		}
		else if ((isSend) && (m_userAvatarURL != null) && (m_userAvatarURL.trim().length() > 0))
		{
			KFImageLoader.getInstance(m_context).DisplayImage(m_userAvatarURL, holder.avatarImageView, false);
		}
		else
		{
			if (!isSend)
			{
				if ( (!entity.getAgentname().equals(KFConstants.ZALTETRO_ROBOT_NAME)) && (m_kefuAvatarURL == null))
				{
					// 客服头像
					KFImageLoader.getInstance(m_context).DisplayImage(m_settingsManager.getAgentavatar(entity.getAgentname()), holder.avatarImageView, false);
				}
				else if (m_kefuAvatarURL == null)
				{
					holder.avatarImageView.setImageResource(KFResUtil.getResofR(m_context).getDrawable("zaltetro_ic_sex_female"));
				}
			}
		}
		
		// 文字
		holder.contentTextView.setText("");
		// Clears the state a recycled row may carry before the content branches below fill in only
		// what they need.
		holder.contentTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// 图片
		holder.contentImageView.setImageResource(KFResUtil.getResofR(m_context).getDrawable("zaltetro_favoritespic_pic"));
		// 语音
		holder.voiceLengthTextView.setText("");
		
		if (!isSend)
		{
			// 客服昵称
			holder.agentnicknameTextView.setText("");
			// The nickname is looked up from the settings by the message's agent name on every
			// bind.
			holder.agentnicknameTextView.setText(m_settingsManager.getAgentnickname(entity.getAgentname()));
		}
		
		holder.contentTextView.setVisibility(View.VISIBLE);
		
		// Send status 1 shows the spinner, 2 hides both indicators and 3 shows the resend icon.
		// Any other value changes neither, and incoming rows skip all three cases.
		if (isSend && (entity.getSendstatus() == 1))//发送中
		{
			holder.contentTextSendProgressBar.setVisibility(View.VISIBLE);
			holder.contentTextSendErrorImageView.setVisibility(View.GONE);
		}
		else if (isSend && (entity.getSendstatus() == 2))//发送成功
		{
			holder.contentTextSendProgressBar.setVisibility(View.GONE);
			holder.contentTextSendErrorImageView.setVisibility(View.GONE);
		}
		else if (isSend && (entity.getSendstatus() == 3))//发送失败
		{
			holder.contentTextSendProgressBar.setVisibility(View.GONE);
			holder.contentTextSendErrorImageView.setVisibility(View.VISIBLE);
		}

		// Hides image and voice views by default; only the matching content branch turns its own
		// views back on.
		holder.contentImageView.setVisibility(View.GONE);
		holder.contentVoiceTextView.setVisibility(View.GONE);
		holder.voiceLengthTextView.setVisibility(View.GONE);

		if (entity.getContent().startsWith("<img")) //URL Image
		{
			holder.contentTextView.setVisibility(View.GONE);
			holder.contentImageView.setVisibility(View.VISIBLE);

			// Assumes content shaped like <img src="URL">: it skips the first 10 characters
			// ("<img src=\"") and drops the last 2, then trims. Content shorter than 12 characters
			// here would make substring throw.
			String imgUrl = entity.getContent().substring(10, entity.getContent().length() - 2).trim();
			KFImageLoader.getInstance(m_context).DisplayImage(imgUrl, holder.contentImageView, false);			
		}
		else if (entity.getContent().endsWith(".jpg") || entity.getContent().endsWith(".jpeg") //本地Image
				|| entity.getContent().endsWith(".png") || entity.getContent().endsWith(".bmp")
				|| entity.getContent().endsWith(".gif")) 
		{
			// Local image files are shown as a thumbnail in an ImageSpan laid over a single space
			// character in the text view, not in contentImageView.
			Bitmap bitmap = KFImageUtils.loadImgThumbnail(entity.getContent(), m_context);
			ImageSpan span = new ImageSpan(m_context, bitmap);
			SpannableString spannable = new SpannableString(" ");
			spannable.setSpan(span, spannable.length() - 1, spannable.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			
			holder.contentTextView.setText(spannable);
			
			holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}	
		else if (entity.getContent().endsWith(".amr") || entity.getContent().endsWith(".wav")) // 语音
		{
			holder.contentTextView.setVisibility(View.GONE);
			if (isSend)
			{
				// A voice row never shows the sending spinner, even while its status is 1.
				holder.contentTextSendProgressBar.setVisibility(View.GONE);//正在重发
			}
			holder.contentVoiceTextView.setVisibility(View.VISIBLE);
			holder.voiceLengthTextView.setVisibility(View.VISIBLE);

			// Each second of recording adds 40 pixels of width, capped at 300. For example, length
			// "5" gives 200, and "10" would give 400, so it becomes 300. Voicelength must parse as
			// an integer; null skips both the width and the length label.
			final int MAX_VOICE_WIDTH_IN_DEFAULT_SCREEN = 300;
			if (!isSend) {
				holder.contentVoiceTextView.setCompoundDrawablesWithIntrinsicBounds(KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatfrom_voice_playing"), 0, 0, 0);
				if (entity.getVoicelength() != null) 
				{
					int voicewidth = (Integer.parseInt(entity.getVoicelength())
							* 40) <= MAX_VOICE_WIDTH_IN_DEFAULT_SCREEN ? (Integer.parseInt(entity.getVoicelength()) * 40)
									: MAX_VOICE_WIDTH_IN_DEFAULT_SCREEN;
									holder.contentVoiceTextView.setWidth(voicewidth);
									// set voice length
									holder.voiceLengthTextView.setText(entity.getVoicelength() + "\"");
				}
			} else {
				holder.contentVoiceTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatto_voice_playing"), 0);
				if (entity.getVoicelength() != null) {
					int voicewidth = (Integer.parseInt(entity.getVoicelength())
							* 40) <= MAX_VOICE_WIDTH_IN_DEFAULT_SCREEN ? (Integer.parseInt(entity.getVoicelength()) * 40)
									: MAX_VOICE_WIDTH_IN_DEFAULT_SCREEN;
									holder.contentVoiceTextView.setWidth(voicewidth);
									// set voice length
									holder.voiceLengthTextView.setText(entity.getVoicelength() + "\"");
				}
			}
		} 
		else // 文字消息
		{
			if (entity.getContent().startsWith("robot_message:"))
			{
				// Strips the prefix so only the robot's visible text is scanned for numbered
				// options.
				String robotText = entity.getContent().substring("robot_message:".length());//去掉前缀
				Boolean isFound = false;
				// Each match is a run of digits, a colon and then a run of letters, digits,
				// spaces, common punctuation and CJK characters. A newline is outside that set, so
				// "1:Pay\n2:Ship" yields two matches.
				Pattern pattern = Pattern.compile("[0-9]+:[0-9A-Za-z:/[-]_#[?][(),\"\"][“”（），、。？][ ][=][.][&][\\u4e00-\\u9fa5]]*");
				Matcher matcher = pattern.matcher(robotText);

				int start = 0;
				while(matcher.find())
				{
					isFound = true;
					// Text between the previous match and this one is appended unchanged so
					// surrounding wording keeps its place.
					holder.contentTextView.append(robotText.substring(start, matcher.start()));
					//刚刚找到的内容
					String item = robotText.substring(matcher.start(), matcher.end());
					// The id is everything before the first colon and the question everything
					// after it. For example, "12:Refund policy" gives qid "12" and the tappable
					// text "Refund policy".
					String qid = item.split(":")[0];
					//可点击的span
					String question = item.substring(qid.length()+1);
					CustomizedClickableSpan clickSpan = new CustomizedClickableSpan(qid, question);

					SpannableString subjectSpanText = new SpannableString(question);

					subjectSpanText.setSpan(clickSpan, 0, question.length(),  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					holder.contentTextView.append(subjectSpanText);

					start = matcher.end();
				}

				// With no match, the whole text after the prefix is shown unchanged; otherwise the
				// text after the last match follows as plain text.
				if (!isFound)
				{
					holder.contentTextView.setText(robotText);
				}
				else
				{
					holder.contentTextView.append(robotText.substring(start));
				}

				// Without LinkMovementMethod the TextView would not route taps to the
				// ClickableSpans appended above.
				holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
			}
			else
			{
				String linkMsg = entity.getContent();
				
				// The text first goes through CNtoFace. The result is then scanned for emoticon
				// tokens appkefu_f000 to appkefu_f099 and appkefu_f100 to appkefu_f105. A failure
				// here is only printed, which leaves the row blank after the earlier reset.
				String contentCN = KFExpressionUtil.CNtoFace(m_context, linkMsg);
				try {
					SpannableString contentSpan = KFExpressionUtil.getExpressionString(m_context,
							contentCN, "appkefu_f0[0-9]{2}|appkefu_f10[0-5]");
					holder.contentTextView.setText(contentSpan);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Auto-linking is turned off so the custom pattern below sets the links for this
				// text.
				holder.contentTextView.setAutoLinkMask(0);
				Pattern p = Pattern.compile("[http|https]+[://]+[0-9A-Za-z:/[-]_#[?][=][.][&]]*");
				// Linkify puts this app-scheme prefix in front of each match that does not already
				// start with it. A tapped link therefore targets the app's own scheme with the
				// matched text as the value after "zaltetro_uid=".
				String scheme = String.format("%s/?%s=", KFUtils.getUrlScheme(m_context), "zaltetro_uid");
				Linkify.addLinks(holder.contentTextView, p, scheme,
				  null, new Linkify.TransformFilter()
				  {
				        public String transformUrl(final Matcher match, String url)
				        {
				                // Keeps the matched text as it is, so only the scheme prefix
				                // changes the link target.
				                return match.group(0);
				        }
				});
				
				// The mask affects later setText calls on this reused view, not the text that is
				// already set.
				holder.contentTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
			}
		}

		return convertView;
	}

	/**
	 * Frees the voice player when the chat closes.
	 */
	public void release() {
		if (m_mediaPlayer != null) {
			m_mediaPlayer.release();
			m_mediaPlayer = null;
		}
	}

	/**
	 * 
	 * @param voicePath 语音路径
	 */
	private void playMusic(String voicePath) {
		try {
			// release may have cleared the player, so it is rebuilt with the same error listener
			// before use.
			if (m_mediaPlayer == null) {
				m_mediaPlayer = new MediaPlayer();
				m_mediaPlayer.setOnErrorListener(this);
			}
			if (m_mediaPlayer.isPlaying()) {
				m_mediaPlayer.stop();
			}
			// reset returns the player to its idle state, which setDataSource requires whether or
			// not a previous clip was loaded.
			m_mediaPlayer.reset();// 重置为初始状态
			// 参数可以是绝对路径，也可以是网络路径
			m_mediaPlayer.setDataSource(voicePath);

			// Playback starts only once asynchronous preparation finishes. The completion listener
			// is attached at that point, so it covers this clip.
			m_mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				public void onPrepared(MediaPlayer mp) {
					// 开始播放
					mp.start();
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// Playback ending stops the animation and clears m_changeVoiceImage, so
							// the next tap on the same row replays.
							if (m_changeVoiceImage != null) {
								m_changeVoiceImage.stop();
								m_changeVoiceImage = null;
							}
						}
					});
				}
			});

			// 异步准备，不阻塞UI线程
			m_mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Failures such as a bad path are only printed; any running animation stays on until
			// the user taps the row again.
			e.printStackTrace();
		}
	}

	// 用于改变Voice消息播放时的正在播放图片
	private final class ChangeImage implements Runnable {
		private TextView mTextView;
		/**
		 * With a start value of 1 the frames cycle f2, f3, f1 and so on. The first frame appears
		 * after the 500 ms delay set by the click handler, and each later one a second after the
		 * last.
		 */
		private int currentImg;
		private Boolean isSend;

		ChangeImage(TextView mTextView, Boolean isSend, int currentImg) {
			this.mTextView = mTextView;
			this.isSend = isSend;
			this.currentImg = currentImg;
		}

		public TextView getView() {
			return mTextView;
		}

		@Override
		public void run() {
			if (!isSend) {
				mTextView.setCompoundDrawablesWithIntrinsicBounds(KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatfrom_voice_playing_f" + (currentImg++ % 3 + 1)), 0, 0, 0);
			} else {
				mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatto_voice_playing_f" + (currentImg++ % 3 + 1)), 0);
			}
			// The runnable reposts itself, so the animation runs until stop removes it.
			mTextView.postDelayed(this, 1000);
		}

		public void stop() {
			// Removes any pending frame before restoring the static icon, so a frame already
			// queued cannot overwrite it afterwards.
			mTextView.removeCallbacks(this);
			if (!isSend) {
				mTextView.setCompoundDrawablesWithIntrinsicBounds(KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatfrom_voice_playing"), 0, 0, 0);
			} else {
				mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, KFResUtil.getResofR(m_context).getDrawable("zaltetro_chatto_voice_playing"), 0);
			}
		}
	}

	public interface MsgItemType {
		/**
		 * Values compared with KFChatEntity.getIssend to choose the row layout and view type.
		 */
		int IS_FROM_MESSAGE = 0;
		int IS_TO_MESSAGE = 1;
	}
}
