/*
 * Plays out a pretend incoming voice call: onCreate starts a looping ringtone, sets a background
 * and profile picture picked by the integer "key" extra, and wires the answer, decline and hang-up
 * buttons. Answering stops the ringtone, swaps the answer buttons for the in-call buttons, starts
 * a chronometer from zero and loops a bundled asset through a second MediaPlayer made by
 * startSound. Declining or hanging up stops whatever is playing and goes back. onPause stops both
 * players, and onDestroy stops and releases them. The click handlers and lifecycle methods share
 * the player fields, so they check each one for null before using it.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

/**
 * Reads one int extra named "key" from its starting Intent; no other extras are read.
 */
public class Audio_Call extends AppCompatActivity{

    TextView txt_audio_profile_title,txt_audio_profile_subtitle2,txt_audio_profile_sub_title,txt_audio_profile_sub_title1;
    Chronometer chronometer_audio_call;
    ImageView img_audio_during_call_cancel;
    RoundedImageView img_audio_profile;
    RelativeLayout rl_audio_during_call_button,rl_audio_main,rl_audio_ans_button;
    /**
     * Chooses which numbered background and profile picture the screen shows. Only 1 to 20 match a
     * branch, and the 555 default used when the extra is absent matches none, so the layout's own
     * images stay.
     */
    int key;
    /**
     * player carries the ringtone until the call is answered or dismissed; player2 stays null
     * until the answer handler calls startSound.
     */
    MediaPlayer player,player1,player2;
    ImageView img_audio_cancel,img_audio_receive, audio_main_back_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio__call);

        txt_audio_profile_title=findViewById(R.id.txt_audio_profile_title);
        txt_audio_profile_subtitle2=findViewById(R.id.txt_audio_profile_subtitle2);
        chronometer_audio_call=findViewById(R.id.chronometer_audio_call);

        img_audio_during_call_cancel=findViewById(R.id.img_audio_during_call_cancel);
        rl_audio_during_call_button=findViewById(R.id.rl_audio_during_call_button);

        txt_audio_profile_sub_title1=findViewById(R.id.txt_audio_profile_subtitle1);
        txt_audio_profile_sub_title=findViewById(R.id.txt_audio_profile_subtitle);
        img_audio_profile=findViewById(R.id.img_audio_profile);
        rl_audio_main=findViewById(R.id.rl_audio_main);
        audio_main_back_img=findViewById(R.id.audio_back_img);
        img_audio_receive=findViewById(R.id.img_audio_receive);
        img_audio_cancel=findViewById(R.id.img_audio_cancel);
        rl_audio_ans_button=findViewById(R.id.rl_audio_answer_button);
        // This subtitle opens the store page, and it stays hidden until the call is answered.
        txt_audio_profile_subtitle2.setVisibility(View.GONE);

        // MediaPlayer.create returns null when the URI can't be prepared, for example when the
        // device has no default ringtone, so the else branch falls back to the bundled raw ring1
        // sound.
        player = MediaPlayer.create(getApplicationContext(), Settings.System.DEFAULT_RINGTONE_URI);
        if(player!=null) {
            player.start();
            // Calling start() on a player that has finished plays it again from the beginning, so
            // this listener makes the ringtone repeat until something stops it.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                }
            });
        }else {
            player = MediaPlayer.create(getApplicationContext(), R.raw.ring1);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.start();
                }
            });
        }
        // The chronometer stays hidden until the call is answered; the answer handler then shows
        // it and sets its base.
        chronometer_audio_call.setVisibility(View.GONE);
        // Keeps the display awake as long as this activity's window is showing, as a phone does
        // during a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        key=this.getIntent().getIntExtra("key",555);

        txt_audio_profile_title.setText("Sukera");

        // Each branch n from 1 to 20 sets drawable backgroundn as the screen background and foton
        // as the profile picture, so key 7 gives background7 and foto7. Key 1 alone uses the
        // unnumbered drawable named background.
        if(key==1){
            Drawable drawable = getResources().getDrawable(R.drawable.background);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res1 = getResources();
            Drawable drawable1= res1.getDrawable(R.drawable.foto1);
            img_audio_profile.setImageDrawable(drawable1);

        }
        else if(key==2){
            Drawable drawable = getResources().getDrawable(R.drawable.background2);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res2 = getResources();
            Drawable drawable2= res2.getDrawable(R.drawable.foto2);
            img_audio_profile.setImageDrawable(drawable2);
        }
        else if(key==3){
            Drawable drawable = getResources().getDrawable(R.drawable.background3);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res2 = getResources();
            Drawable drawable3= res2.getDrawable(R.drawable.foto3);
            img_audio_profile.setImageDrawable(drawable3);

        }
        else if(key==4){
            Drawable drawable = getResources().getDrawable(R.drawable.background4);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable4= res2.getDrawable(R.drawable.foto4);
            img_audio_profile.setImageDrawable(drawable4);


        }
        else if(key==5){
            Drawable drawable = getResources().getDrawable(R.drawable.background5);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto5);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==6){
            Drawable drawable = getResources().getDrawable(R.drawable.background6);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto6);
            img_audio_profile.setImageDrawable(drawable5);


        }
        else if(key==7){
            Drawable drawable = getResources().getDrawable(R.drawable.background7);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto7);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==8){
            Drawable drawable = getResources().getDrawable(R.drawable.background8);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto8);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==9){
            Drawable drawable = getResources().getDrawable(R.drawable.background9);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto9);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==10){
            Drawable drawable = getResources().getDrawable(R.drawable.background10);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto10);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==11){
            Drawable drawable = getResources().getDrawable(R.drawable.background11);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto11);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==12){
            Drawable drawable = getResources().getDrawable(R.drawable.background12);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto12);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==13){
            Drawable drawable = getResources().getDrawable(R.drawable.background13);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto13);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==14){
            Drawable drawable = getResources().getDrawable(R.drawable.background14);

            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto14);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==15){
            Drawable drawable = getResources().getDrawable(R.drawable.background15);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto15);
            img_audio_profile.setImageDrawable(drawable5);

        }
        else if(key==16){
            Drawable drawable = getResources().getDrawable(R.drawable.background16);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto16);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==17){
            Drawable drawable = getResources().getDrawable(R.drawable.background17);
            rl_audio_main.setBackgroundDrawable(drawable);
            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto17);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==18){
            Drawable drawable = getResources().getDrawable(R.drawable.background18);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto18);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==19){
            Drawable drawable = getResources().getDrawable(R.drawable.background19);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto19);
            img_audio_profile.setImageDrawable(drawable5);
        }
        else if(key==20){
            Drawable drawable = getResources().getDrawable(R.drawable.background20);
            rl_audio_main.setBackgroundDrawable(drawable);

            Resources res2 = getResources();
            Drawable drawable5= res2.getDrawable(R.drawable.foto20);
            img_audio_profile.setImageDrawable(drawable5);
        }

        // Answering switches the screen from ringing to in-call. It hides the answer row and the
        // ringing subtitles, and shows the chronometer, the in-call buttons and the store-link
        // subtitle.
        img_audio_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The ringtone is stopped only while it is actually playing; player is left
                // unreleased until onDestroy.
                if (player != null && player.isPlaying())
                {
                    player.stop();
                }
                chronometer_audio_call.setVisibility(View.VISIBLE);
                txt_audio_profile_subtitle2.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed-realtime clock makes the chronometer
                // count up from 00:00 at the moment of answering.
                chronometer_audio_call.setBase(SystemClock.elapsedRealtime());
                chronometer_audio_call.start();
                txt_audio_profile_sub_title.setVisibility(View.GONE);
                rl_audio_during_call_button.setVisibility(View.VISIBLE);
                img_audio_during_call_cancel.setVisibility(View.VISIBLE);
                txt_audio_profile_sub_title1.setVisibility(View.GONE);
                rl_audio_ans_button.setVisibility(View.GONE);
                // From here on player2 holds the in-call sound, which the hang-up handler, onPause
                // and onDestroy stop.
                startSound("vid1.mp4");
            }
        });

        // Tapping the subtitle opens this app's store listing through the market scheme. When no
        // installed app handles that scheme, the ActivityNotFoundException branch opens the web
        // version of the Play Store page.
        txt_audio_profile_subtitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // Declining before answering: either player may be playing or null here, so both are
        // checked before stopping. onBackPressed then runs the default back behaviour, which
        // finishes this activity.
        img_audio_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                if (player2 != null && player2.isPlaying()) {
                    player2.stop();
                }
                onBackPressed();

            }
        });

        // player2 is still null at this point in onCreate, so this listener is never attached; the
        // answer handler creates player2 afterwards, and startSound makes it loop.
        if(player2!=null) {
            player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player2.start();
                }
            });
        }
        // Hanging up during the call does the same as declining: it stops whichever player is
        // playing and goes back.
        img_audio_during_call_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                if(player2!=null && player2.isPlaying()){
                    player2.stop();
                }
                onBackPressed();
            }
        });

        }
    private void startTimer(int Timer) {
        new CountDownTimer(Timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds, so 125000 ms
                // left shows 2:5, because seconds are not zero-padded.
                long  seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / 1000) / 60;
                txt_audio_profile_sub_title.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
            }

            public void onFinish() {
                txt_audio_profile_sub_title.setText("TIME'S UP!!");
            }
        }.start();

    }
    @Override
    protected void onResume()
    {
        super.onResume();
        if(player1 !=null) {


        }
    }

    /**
     * Stops both players before handing off to the superclass, so no ringtone or call sound keeps
     * playing once the activity leaves the foreground.
     */
    @Override
    protected void onPause()
    {
        if(player2!=null && player2.isPlaying()){
            player2.stop();
        }
        if(player!=null && player.isPlaying()){
            player.stop();
        }
        super.onPause();

    }


    /**
     * Stops and releases both players to free their native resources, then clears the fields so
     * later null checks skip them. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy()
    {
        if (player2 != null)
        {
            player2.stop();
            player2.release();
            player2 = null;
        }
        if (player != null)
        {
            player.stop();
            player.release();
            player = null;
        }

        super.onDestroy();

    }
    /**
     * Opens an asset by path and plays it in a loop through player2, replacing any earlier reference
     * without releasing it.
     */
    private void startSound(String path)
    {
        // Opening through the asset manager gives a descriptor into the app's package file, which
        // requires the asset to be stored uncompressed.
        AssetFileDescriptor afd = null;
        try { afd = getResources().getAssets().openFd(path); }
        catch (IOException e) { e.printStackTrace(); }
        player2 = new MediaPlayer();
        // Looping is set before the source, so the in-call sound repeats for the whole call
        // without a completion listener.
        player2.setLooping(true);

        // The offset and length limit playback to the asset's own bytes within the package file.
        // The descriptor can be closed as soon as setDataSource returns, because the player keeps
        // its own reference.
        try { player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()); afd.close(); }
        catch (IOException e) { e.printStackTrace(); }

        // prepare() blocks until the player is ready, and the player must reach the prepared state
        // before start() is allowed.
        try { player2.prepare(); }
        catch (IOException e) { e.printStackTrace(); }

        player2.start();
    }
}
