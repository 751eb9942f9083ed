/*
 * List adapter that shows each message as a heading, shortened text and an options icon, with
 * unread messages drawn in bold. Rows are read straight from the given list, which is held without
 * copying, so changes to it appear the next time rows are drawn.
 */
package com.sydetec.droid.maudit.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.Fonts;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.core.data.model.Message;
import com.sydetec.core.util.JoinUtils;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	
	private final List<Message> messages;
	private final MauditActivity activity;
	
	public MessageListAdapter(List<Message> messages, MauditActivity activity) {
		this.messages = messages;
		this.activity = activity;
	}
	
	public Message getMessage(int index) {
		return messages.get(index);
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}
	
	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final Message message = getMessage(index);
		// A fresh layout is inflated for every row and convertView is not reused, so a read
		// message never has to have its bold typeface reset.
		final View messageLayout = ViewUtils.inflate(activity, R.layout.message_layout);
		((LatoTextView)messageLayout.findViewById(R.id.messageLayoutHeading)).setText(message.getHeading());
		((LatoTextView)messageLayout.findViewById(R.id.messageLayoutText)).setText(JoinUtils.abbreviate(message.getText(),9));
		// Each row gets its own options listener, bound to that row's message.
		messageLayout.findViewById(R.id.messageLayoutRightIconContainer).setOnClickListener(new MessageOptionsListener(activity, message));
		// unread messages are shown in bold
		if ( !message.isRead() ) {
			((LatoTextView)messageLayout.findViewById(R.id.messageLayoutHeading)).setTypeface(Fonts.getTypeface(activity),Typeface.BOLD);
			((LatoTextView)messageLayout.findViewById(R.id.messageLayoutText)).setTypeface(Fonts.getTypeface(activity),Typeface.BOLD);
		}
		return messageLayout;
	}
}
