/*
 * Shows one props entry. The integer "key" extra picks an HTML page from the app's assets, and the
 * "key1" string extra becomes the screen title. The page name is both what the WebView loads and,
 * without its extension, the name of the drawable looked up at run time for the picture.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.makeramen.roundedimageview.RoundedImageView;

public class Detail_Props_Id extends AppCompatActivity {
    int key;
    String url = "";
    String str_title;
    WebView web_props_detail;
    RoundedImageView Props_detail_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail__props__id);

        Intent intent=getIntent();
        key = intent.getIntExtra("key", 555);

        str_title=intent.getStringExtra("key1");
        setTitle(str_title);

        web_props_detail=findViewById(R.id.web_props_detail);
        Props_detail_image=findViewById(R.id.Props_detail_image);
        // Each case from 1 to 21 names one asset page, so key 2 gives luxuryhome.html and key 21
        // gives allprops.html.
        switch ( key ) {
            case 1:
                url = "idrandom.html";
                break;
            case 2:
                url = "luxuryhome.html";

                break;

            case 3:

                url = "upinipin.html";

                break;
            case 4:

                url = "airport.html";

                break;
            case 5:
                url = "aestheticbuilding.html";
                break;
            case 6:

                url = "mosque.html";

                break;
            case 7:
                url = "waterpark.html";
                break;
            case 8:

                url = "highschool.html";

                break;
            case 9:
                url = "parkour.html";
                break;

            case 10:

                url = "rumahhantu.html";

                break;
            case 11:
                url = "istana.html";
                break;

            case 12:


                url = "bts.html";

                break;
            case 13:
                url = "blackpink.html";
                break;
            case 14:

                url = "popit.html";

                break;
            case 15:
                url = "cafeandsupermarket.html";

                break;
            case 16:

                url = "fairyhouse.html";

                break;
            case 17:
                url = "alfamart.html";
                break;

            case 18:

                url = "shinbi.html";

                break;
            case 19:
                url = "waterfall.html";
                break;
            case 20:
                url = "attackontitan.html";
                break;
            case 21:
                url = "allprops.html";
                break;



        }

        // drawable name is the page name without ".html"
        String image =url.substring(0, url.length() - 5);
        // For example, waterfall.html becomes the name waterfall, which getImageId turns into that
        // drawable's resource id.
        Props_detail_image.setImageResource(getImageId(this,image));
        // The android_asset file path makes the WebView read the page from the app's assets
        // folder.
        web_props_detail.loadUrl("file:///android_asset/" + url);

    }
    /**
     * Resolves a drawable by name at run time through getIdentifier, with the type folded into the
     * name. It returns 0 when this package has no drawable of that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
}
