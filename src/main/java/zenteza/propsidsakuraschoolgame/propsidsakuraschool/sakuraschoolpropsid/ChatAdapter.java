/*
 * Fills a RecyclerView with chat rows that alternate by position. Even positions show the
 * my-message bubble with plain text. Odd positions show the his-message bubble, whose text is
 * parsed as HTML with tappable links. Every row comes from one layout that holds both bubbles, so
 * binding makes one visible and the other gone, which keeps recycled rows from showing both. Each
 * row also gets a 12-hour time formatted from the model and a profile picture picked by key.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Holds the very list the caller passed in, not a copy, so the caller's changes show up once
     * the adapter is notified.
     */
    private ArrayList<ChatModel> chatModels;
    private Context context;
    int key;

    /**
     * key picks the profile picture shown on every row, with the same 1 to 20 numbering used by
     * Audio_Call.
     */
    public ChatAdapter(ArrayList<ChatModel> chatModels, Context context ,int key) {
        this.chatModels= chatModels;
        this.context= context;
        this.key = key;
    }

    @NonNull
    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passes the parent only for its layout parameters, with attachToRoot false, because
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_messag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {

       // The bubble a row uses depends only on its index, not on anything in the ChatModel:
       // positions 0, 2 and 4 are my messages, and 1, 3 and 5 are his.
       if(position%2 == 0)
       {
           holder. rl_my_message.setVisibility(View.VISIBLE);
           holder.message.setText(chatModels.get(position).getMessage());
           // The time shown is when the message was made, in 12-hour form next to "a", such as
           // "02:05 PM".
           SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
           // Date reads getTime() as milliseconds since the epoch, and SimpleDateFormat formats it
           // in the device's default time zone and locale.
           Date madeAt = new Date(chatModels.get(position).getTime());
           String time = timeFormat.format(madeAt);
           holder.txt_time.setText(time);

           // The other bubble is hidden explicitly because a recycled row may have shown it for an
           // odd position.
           holder.rl_chat.setVisibility(View.GONE);
       }
        if(position%2 == 1)
        {
            holder.rl_chat.setVisibility(View.VISIBLE);
            // Only this side parses the message as HTML; LinkMovementMethod makes links in the
            // parsed text respond to taps.
            holder.message1.setText(Html.fromHtml(chatModels.get(position).getMessage()));
            holder.message1.setMovementMethod(LinkMovementMethod.getInstance());
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            Date madeAt = new Date(chatModels.get(position).getTime());
            String time = timeFormat.format(madeAt);
            holder.txt_his_time.setText(time);
            // Mirrors the even branch: the my-message bubble is hidden for rows recycled from an
            // even position.
            holder. rl_my_message.setVisibility(View.GONE);

        }

        holder.message_titl1.setText("Sukera");
        // Any key outside 1 to 20 leaves whatever image the recycled row already showed.
        if(key == 1)
        {
            // Key n shows drawable foton for each n from 1 to 20, so key 12 gives foto12. The
            // picture is the same on every row and is looked up again on each bind.
            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto1);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 2){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto2);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 3){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto3);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 4){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto4);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 5){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto5);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 6){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto6);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 7){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto7);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 8){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto8);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 9){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto9);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 10){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto10);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 11){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto11);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 12){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto12);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 13){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto13);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 14){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto14);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 15){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto15);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 16){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto16);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 17){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto17);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 18){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto18);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 19){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto19);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }
        else if(key == 20){

            Resources res2 = context.getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto20);
            holder.img_prof_chat.setImageDrawable(drawable5);
        }

    }
    /**
     * There is one row per model, and sides come from index parity, so a list of 3 ends on
     * position 2, a my-message row.
     */
    public int getItemCount() {
        return chatModels.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView message;
        public TextView msg_title;
        ImageView img_prof_chat;
        RelativeLayout rl_chat,rl_my_message;
        public TextView txt_status,txt_his_time;
        public TextView txt_time,message1;
        public TextView message_titl1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            message = itemView.findViewById(R.id.message_body);

            message1= itemView.findViewById(R.id.message_body1);
            // msg_title and message_titl1 both look up the same view id, so they refer to the same
            // TextView.
            msg_title = itemView.findViewById(R.id.message_titl1);
            img_prof_chat=itemView.findViewById(R.id.img_pro_chat);
            // rl_chat is the his-message bubble and rl_my_message the my-message bubble;
            // onBindViewHolder makes one visible and the other gone.
            rl_chat=itemView.findViewById(R.id.rl_his_message);
            rl_my_message=itemView.findViewById(R.id.rl_my_message);
            txt_status=itemView.findViewById(R.id.txt_my_messagestatus);
            txt_time=itemView.findViewById(R.id.txt_my_messagetime);
            txt_his_time=itemView.findViewById(R.id.txt_his_messagetime);
            message_titl1=itemView.findViewById(R.id.message_titl1);

        }
    }
}
