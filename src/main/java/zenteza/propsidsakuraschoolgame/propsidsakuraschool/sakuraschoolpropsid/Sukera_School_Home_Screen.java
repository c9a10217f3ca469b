/*
 * Shows a home screen of twenty image tiles, a disclaimer that expands and collapses, and three
 * actions: rate the app, share it, and list more apps. A tap on a tile passes its number, 1 to 20,
 * to open_fragment1, which hands it to a Fragment1 dialog under the argument key "message". The
 * disclaimer text and its indicator share the shortDisclaimer flag, which decides whether a tap
 * expands or collapses the text. onCreate also reads optional "content" and "title" extras from
 * the launching intent and may open a store page at once. It then builds an AppUpdateChecker and
 * calls checkForUpdate(false).
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class Sukera_School_Home_Screen extends AppCompatActivity {

    /**
     * Tiles in layout order; tile n opens the dialog with key n, so adding a tile needs a new
     * field, a lookup and a listener with the next number.
     */
    RoundedImageView home_img1, home_img2, home_img3, home_img4, home_img5,home_img6, home_img7 ,
            home_img8 , home_img9 ,home_img10 ,home_img11  , home_img12 ,home_img13, home_img14
            , home_img15,home_img16 , home_img17 ,home_img18 ,home_img19 ,home_img20;
    TextView txt_home_disclaimer_indicator,txt_home_disclaimer;
    RelativeLayout rl_home_rateus,rl_home_share,rl_home_more_app;

    /**
     * Starts true, so the first tap on either disclaimer view expands the text to at most 20
     * lines.
     */
    boolean shortDisclaimer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sukera__school__home__screen);

        // Every lookup must find its view in this layout, because the code below calls
        // setOnClickListener on each field without a null check.
        home_img1 = findViewById(R.id.home_img1);
        home_img2 =  findViewById(R.id.home_img2);
        home_img3 = findViewById(R.id.home_img3);
        home_img4 = findViewById(R.id.home_img4);
        home_img5 = findViewById(R.id.home_img5);
        home_img6 = findViewById(R.id.home_img6);
        home_img7 = findViewById(R.id.home_img7);
        home_img8 = findViewById(R.id.home_img8);
        home_img9 = findViewById(R.id.home_img9);
        home_img10 = findViewById(R.id.home_img10);
        home_img11 = findViewById(R.id.home_img11);
        home_img12 = findViewById(R.id.home_img12);
        home_img13 = findViewById(R.id.home_img13);
        home_img14 = findViewById(R.id.home_img14);
        home_img15 = findViewById(R.id.home_img15);
        home_img16 = findViewById(R.id.home_img16);
        home_img17 = findViewById(R.id.home_img17);
        home_img18 = findViewById(R.id.home_img18);
        home_img19 = findViewById(R.id.home_img19);
        home_img20 = findViewById(R.id.home_img20);







        txt_home_disclaimer_indicator = findViewById(R.id.txt_home_disclaimer_indicator);
        txt_home_disclaimer = findViewById(R.id.txt_home_disclaimer);
        rl_home_rateus = findViewById(R.id.rl_home_rateus);
        rl_home_share = findViewById(R.id.rl_home_share);
        rl_home_more_app = findViewById(R.id.rl_home_more_app);

        // The indicator has no behaviour of its own: performClick runs the disclaimer's listener,
        // so both views toggle the same state.
        txt_home_disclaimer_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_home_disclaimer.performClick();
            }
        });

        txt_home_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding hides the indicator and allows up to 20 lines; collapsing restores 2
                // lines and shows the indicator again, so the flag and both views always change
                // together.
                if (shortDisclaimer){
                    txt_home_disclaimer_indicator.setVisibility(View.GONE);
                    shortDisclaimer = false;
                    txt_home_disclaimer.setMaxLines(20);
                }else {
                    shortDisclaimer = true;
                    txt_home_disclaimer.setMaxLines(2);
                    txt_home_disclaimer_indicator.setVisibility(View.VISIBLE);
                }
            }
        });

        rl_home_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app; when no activity handles it,
                // startActivity throws ActivityNotFoundException and the same details page is
                // opened over https instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        rl_home_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends plain text through a system chooser titled "choose one", so the user picks
                // the target app; the store link in the text uses a fixed package id, not
                // getPackageName().
                Intent share =  new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "I am so happy use All props ids of Sukera School with Video Call \n\nDo you want to use and call her for free???\n\n" + "https://play.google.com/store/apps/details?id="+ "zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid" + "\n\n");
                startActivity(Intent.createChooser(share, "choose one"));
            }
        });

        rl_home_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the developer listing over https only, with no market: attempt first.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });

        // Only a launch that carries a "content" extra enters this block; a launch with no extras
        // goes straight to the update checker.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("content") != null)
        {
            String url = getIntent().getExtras().get("content").toString();
            String title = getIntent().getExtras().get("title").toString();

            // The store page opens only when title is "papa" and content is anything other than
            // "python"; content is used as the package id, so content "com.example.app" opens the
            // details page for that id.
            if (title.equals("papa"))
            {
                if (!url.equals("python"))
                {
                    String url2 = "https://play.google.com/store/apps/details?id=" + url;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url2));
                    startActivity(i);
                }
            }
        }
        // Runs on every onCreate, after any store page requested by the extras has been started.
        AppUpdateChecker updateChecker = new AppUpdateChecker(this);  //pass the activity in constructer
        updateChecker.checkForUpdate(false);


        // The tile listeners differ only in the number they pass; tile 7, for example, calls
        // open_fragment1(7).
        home_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(1);
            }
        });
        home_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(2);
            }
        });
        home_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(3);
            }
        });
        home_img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(4);
            }
        });

        home_img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(5);
            }
        });

        home_img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(6);
            }
        });
        home_img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(7);
            }
        });
        home_img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(8);
            }
        });
        home_img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(9);
            }
        });
        home_img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(10);
            }
        });

        home_img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(11);
            }
        });

        home_img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(12);
            }
        });
        home_img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(13);
            }
        });
        home_img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_fragment1(14);
            }
        });

        home_img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(15);
            }
        });
        home_img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(16);
            }
        });
        home_img17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(17);
            }
        });

        home_img18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(18);
            }
        });
        home_img19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(19);
            }
        });

        home_img20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_fragment1(20);
            }
        });
    }


    /**
     * Wraps key in a new Bundle under "message" and shows a new Fragment1 dialog through the
     * support fragment manager with tag "tag1". Each call creates a fresh dialog instance, and
     * setCancelable(true) lets the user dismiss it.
     */
    void open_fragment1(int key ){

        Bundle bundle = new Bundle();
        bundle.putInt("message", key);
        FragmentManager fm = getSupportFragmentManager();
        Fragment1 dialogFragment = new Fragment1();
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);
        dialogFragment.show(fm, "tag1");
    }
}
