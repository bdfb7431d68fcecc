/*
 * Renders Message entries as rows with a section title, content text and an icon chosen from the
 * message level. Rows are reused through a holder kept in the view tag, so the view lookups run
 * once per inflated view.
 */
package de.valnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.valnofen.R;
import de.valnofen.entity.param.Level;
import de.valnofen.entity.param.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MessageAdapter extends ArrayAdapter<Message> {

    public MessageAdapter(@NonNull Context context, List<Message> messages) {
        super(context, 0, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_message_cell, parent,false);
        }

        // The holder is created only when the view carries no tag yet, which is the case right
        // after inflation.
        MessageViewHolder viewHolder = (MessageViewHolder) convertView.getTag();
        if(viewHolder == null){
            viewHolder = new MessageViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.section = (TextView) convertView.findViewById(R.id.section);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        }

        Message message = getItem(position);
        viewHolder.section.setText(message.getSection());
        // All curly braces are stripped from the content, so "Field {x} missing" displays as
        // "Field x missing".
        viewHolder.content.setText(message.getContent().replace("{", "").replace("}", ""));

        // Levels are matched by enum name, ignoring case. INFO gets the information icon, WARNING
        // the alert icon and ERROR the close icon; any other level leaves the image as it was.
        if(StringUtils.equalsIgnoreCase(message.getLevel().name(), Level.INFO.name())){
            viewHolder.img.setImageResource(R.drawable.ic_information_outline);
        }else if(StringUtils.equalsIgnoreCase(message.getLevel().name(), Level.WARNING.name())){
            viewHolder.img.setImageResource(R.drawable.ic_alert_circle_outline);
        }else if(StringUtils.equalsIgnoreCase(message.getLevel().name(), Level.ERROR.name())){
            viewHolder.img.setImageResource(R.drawable.ic_close_circle_outline);
        }

        return convertView;
    }

    private class MessageViewHolder {
        public TextView content;
        public TextView section;
        public ImageView img;
    }

}
