package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Random;

public class FakeChat extends AppCompatActivity {
    private EditText messagbox;
    private Button btnSend;
    private RecyclerView recyclerView;
    final ArrayList<ChatModel> chatModels = new ArrayList<>();
    RoundedImageView img_profile1;
    TextView txt_profile_status,txt_profile_title;
    ImageView chat_vediocall,chat_vedioshare,chat_audiocall;
    int key=0,sendCount=0;
    boolean ronado_replay = false;
    String str_ronaldo_reply = "Hello";
    MediaPlayer mPlayer1, mPlayer2;
    final Handler replyHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat);

        chat_audiocall = findViewById(R.id.chat_Audiocall);
        txt_profile_status = findViewById(R.id.txt_profile_status);
        img_profile1 = findViewById(R.id.img_profile1);
        recyclerView = findViewById(R.id.chat_list);
        messagbox = findViewById(R.id.et_chat_box);
        btnSend = findViewById(R.id.btn_chat_send);
        chat_vediocall = findViewById(R.id.chat_vediocall);
        chat_vedioshare = findViewById(R.id.chat_vedioshare);
        txt_profile_title = findViewById(R.id.txt_profile_title);

        chat_vedioshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "I am so happy use All props ids of Sukera School with Video Call \n\nDo you want to use and call her for free???"+"\n\n"+"https://play.google.com/store/apps/details?id=" + "zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid" +  "\n\n");
                startActivity(Intent.createChooser(share, "choose one"));
            }
        });

        Intent intent =getIntent();
        // The profile index comes from the caller under "key". When it is missing, 555 falls
        // through every branch below, so the layout's default image stays in place.
        key=intent.getIntExtra("key",555);

        txt_profile_title.setText("Sakura");

        // Only indices 1 to 20 select a profile photo (foto1 to foto20). Any other value leaves
        // the image unchanged, while key is still forwarded to the call screens and the adapter.
        if(key==1) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto1);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==2) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto2);
            img_profile1.setImageDrawable(drawable);
        }
        else if(key==3) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto3);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==4) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto4);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==5) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto5);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==6) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto6);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==7) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto7);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==8) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto8);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==9) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto9);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==10) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto10);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==11) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto11);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==12) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto12);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==13) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto13);
            img_profile1.setImageDrawable(drawable);
        }


        else if(key==14) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto14);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==15) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto15);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==16) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto16);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==17) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto17);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==18) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto18);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==19) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto19);
            img_profile1.setImageDrawable(drawable);
        }

        else if(key==20) {
            Resources res=getResources();
            Drawable drawable=res.getDrawable(R.drawable.foto20);
            img_profile1.setImageDrawable(drawable);
        }


        chat_vediocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current profile index is passed on under the same "key" extra that this
                // screen reads, so the call screen can use the same profile.
                Intent  intent = new Intent(getApplicationContext(),Video_Call_Girl_Friend.class);
                intent.putExtra("key",key);
                startActivity(intent);
            }
        });

        chat_audiocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent  intent = new Intent(getApplicationContext(),Audio_Call.class);
                intent.putExtra("key",key);
                startActivity(intent);
            }
        });

        // Both players are created once per screen, reused for every message and released in
        // onDestroy. The first sounds for the user's sent message and the second for the reply.
        mPlayer1 = MediaPlayer.create(this, R.raw.mssg_sent);
        mPlayer2 = MediaPlayer.create(this, R.raw.mssg_receive);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCount++;

                if (chatModels.size() > 0) {
                    recyclerView.smoothScrollToPosition(2);
                }



                ChatModel model = new ChatModel();

                // Every model gets id 2 and setMe(true), whether it carries the user's text or the
                // reply. Only the message text differs between the two.
                model.setId(2);
                model.setMe(true);

                // The send button alternates between two roles, tracked by this flag. On a user
                // tap the flag is false, so the typed text is posted, a reply is scheduled and the
                // button is disabled against a user's tap. About a second later the scheduled
                // callback taps the button itself with the flag true, so the reply is posted
                // instead, the flag is reset and the button enabled for the next user message.
                if (!ronado_replay) {
                    ronado_replay=true;
                    btnSend.setEnabled(false);
                    // The user's text is trimmed before posting. An empty box still produces a
                    // message and still triggers a reply.
                    model.setMessage(messagbox.getText().toString().trim());
                    setRonado_replay();
                    mPlayer1.start();
                } else if (ronado_replay) {
                    // sendCount counts every pass through this handler, whether tapped by the user
                    // or by the scheduled reply. Each round therefore adds 2, so sendCount runs 2,
                    // 4, 6… on replies. The rating message replaces the reply when it reaches 10,
                    // 20, 30…, which is every fifth reply.
                    if (sendCount%10==0) {
                        model.setMessage("Nice to Meet You!<br> \n Please Rate this App 5 star on playstore if you like talking to me &#128522;<br><br>\n\n<a style=\"color:blue\" href=\"https://play.google.com/store/apps/details?id=zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid\">Click Here to Rate App</a>");
                    }
                    else model.setMessage(str_ronaldo_reply);
                    ronado_replay = false;
                    btnSend.setEnabled(true);
                    mPlayer2.start();
                }

                chatModels.add(model);

                // A new adapter and layout manager are installed on every send rather than
                // notifying the existing adapter. The whole list is therefore rebound each time,
                // and key is handed to the adapter for every row.
                ChatAdapter adapter = new ChatAdapter(chatModels, FakeChat.this , key);

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(FakeChat.this));
                recyclerView.setAdapter(adapter);

                // The scroll target is the newest message.
                recyclerView.smoothScrollToPosition(chatModels.size() - 1);

                // Only the user's send empties the box, so text typed while a reply is pending
                // stays.
                if (ronado_replay) messagbox.setText("");
            }
        });

    }
    /**
     * This shows "Typing..." for 1000 ms. It then picks a random reply, restores "Online" and
     * re-enters the send handler through performClick so the reply follows the same add-and-scroll
     * path as a user message.
     */
    void setRonado_replay() {
        txt_profile_status.setText("Typing...");

        replyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reply text must be chosen before performClick, because the send handler
                // reads str_ronaldo_reply when it builds the reply message.
                randommessage();

                txt_profile_status.setText("Online");

                btnSend.performClick();

            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        // A reply still pending would start a released player.
        replyHandler.removeCallbacksAndMessages(null);
        if (mPlayer1 != null) mPlayer1.release();
        if (mPlayer2 != null) mPlayer2.release();
        super.onDestroy();
    }

    void randommessage(){
        Random rand = new Random();
        // nextInt(23) yields 0 to 22, so R.array.starting_reply needs at least 23 entries or the
        // lookup throws ArrayIndexOutOfBoundsException.
        int rnum = rand.nextInt(23);
        str_ronaldo_reply = getResources().getStringArray(R.array.starting_reply)[rnum];
    }

}
