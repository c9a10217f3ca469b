/*
 * Shows 21 props-ID rows and opens the detail screen for whichever row is tapped. onCreate binds
 * each row container and its title view, then gives row n a listener that copies title n's current
 * text into str_title and calls nextactivity(n). nextactivity sends n as "key" and str_title as
 * "key1" to Detail_Props_Id. The field acts as a handoff between listener and method, so the
 * listener must assign it before calling nextactivity.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class Props_Id_List extends AppCompatActivity {
    RoundedImageView props_list_img1;
    /**
     * Rows and titles are paired by their number suffix. Row N's listener reads title N and passes
     * N, so adding a row means adding a container, a title, a binding for each and a listener.
     */
    RelativeLayout rl1,rl2,rl3,rl4,rl5,rl6,rl7,rl8,rl9,rl10,rl11,rl12,rl13,rl14,rl15,rl16,rl17,rl18,rl19,rl20,rl21;
    TextView props_list_title1,props_list_title2,props_list_title3,props_list_title4,props_list_title5,props_list_title6,props_list_title7,props_list_title8,props_list_title9,props_list_title10,props_list_title11,props_list_title12,props_list_title13,props_list_title14,props_list_title15,props_list_title16,props_list_title17,props_list_title18,props_list_title19,props_list_title20,props_list_title21;
    /**
     * Holds the title of the most recently tapped row. It is overwritten on every tap and read by
     * nextactivity immediately afterwards on the same thread.
     */
    String str_title = "";
    int y;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_props__id__list);

        props_list_img1 = findViewById(R.id.props_list_img1);

        // Each id must exist in activity_props__id__list. If one is missing, findViewById returns
        // null and that row's setOnClickListener call below throws.
        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        rl4 = findViewById(R.id.rl4);
        rl5 = findViewById(R.id.rl5);
        rl6 = findViewById(R.id.rl6);
        rl7 = findViewById(R.id.rl7);
        rl8 = findViewById(R.id.rl8);
        rl9= findViewById(R.id.rl9);

        rl10 = findViewById(R.id.rl10);
        rl11= findViewById(R.id.rl11);
        rl12 = findViewById(R.id.rl12);
        rl13 = findViewById(R.id.rl13);
        rl14 = findViewById(R.id.rl14);
        rl15 = findViewById(R.id.rl15);
        rl16 = findViewById(R.id.rl16);
        rl17 = findViewById(R.id.rl17);
        rl18 = findViewById(R.id.rl18);
        rl19 = findViewById(R.id.rl19);
        rl20 = findViewById(R.id.rl20);
        rl21 = findViewById(R.id.rl21);



        // Only the views are captured here. Their text is read at tap time, so anything set on a
        // title before the tap is what gets sent.
        props_list_title1 = findViewById(R.id.props_list_title1);
        props_list_title2 = findViewById(R.id.props_list_title2);
        props_list_title3 = findViewById(R.id.props_list_title3);
        props_list_title4 = findViewById(R.id.props_list_title4);
        props_list_title5 = findViewById(R.id.props_list_title5);
        props_list_title6 = findViewById(R.id.props_list_title6);
        props_list_title7 = findViewById(R.id.props_list_title7);
        props_list_title8 = findViewById(R.id.props_list_title8);
        props_list_title9 = findViewById(R.id.props_list_title9);
        props_list_title10 = findViewById(R.id.props_list_title10);
        props_list_title11 = findViewById(R.id.props_list_title11);

        props_list_title12 = findViewById(R.id.props_list_title12);
        props_list_title13 = findViewById(R.id.props_list_title13);
        props_list_title14 = findViewById(R.id.props_list_title14);
        props_list_title15 = findViewById(R.id.props_list_title15);
        props_list_title16 = findViewById(R.id.props_list_title16);
        props_list_title17 = findViewById(R.id.props_list_title17);
        props_list_title18 = findViewById(R.id.props_list_title18);
        props_list_title19 = findViewById(R.id.props_list_title19);
        props_list_title20 = findViewById(R.id.props_list_title20);
        props_list_title21 = findViewById(R.id.props_list_title21);

        // Numbering starts at 1, not 0. The first row sends key 1.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The title is copied before the call because nextactivity takes only the index and
               // reads the title from the field.
               str_title = props_list_title1.getText().toString();
               // The index is a literal written per row, not derived from the view. It must match
               // the row's position, or the detail screen gets one row's index with another row's
               // title.
               nextactivity(1);
            }
        });

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title2.getText().toString();
                nextactivity(2);
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title3.getText().toString();
                nextactivity(3);
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title4.getText().toString();
                nextactivity(4);
            }
        });
        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title5.getText().toString();
                nextactivity(5);
            }
        });
        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title6.getText().toString();
                nextactivity(6);
            }
        });
        rl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title7.getText().toString();
                nextactivity(7);
            }
        });
        rl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title8.getText().toString();
                nextactivity(8);
            }
        });
        rl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title9.getText().toString();
                nextactivity(9);
            }
        });

        // Rows 10 to 21 repeat the same two steps. The only differences are the title view read
        // and the literal index.
        rl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title10.getText().toString();
                nextactivity(10);
            }
        });
        rl11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title11.getText().toString();
                nextactivity(11);
            }
        });
        rl12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title12.getText().toString();
                nextactivity(12);
            }
        });
        rl13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title13.getText().toString();
                nextactivity(13);
            }
        });
        rl14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title14.getText().toString();
                nextactivity(14);
            }
        });
        rl15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title15.getText().toString();
                nextactivity(15);
            }
        });
        rl16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title16.getText().toString();
                nextactivity(16);
            }
        });
        rl17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title17.getText().toString();
                nextactivity(17);
            }
        });
        rl18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title18.getText().toString();
                nextactivity(18);
            }
        });
        rl19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title19.getText().toString();
                nextactivity(19);
            }
        });
        rl20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_title = props_list_title20.getText().toString();
                nextactivity(20);
            }
        });
        // Last row, sending index 21. This is the highest key this screen produces.
        rl21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping this row stores title 21's text and then calls
                // nextactivity(21).
                str_title = props_list_title21.getText().toString();
                nextactivity(21);
            }
        });



    }

    /**
     * Builds the detail intent from the index argument plus the str_title field. Tapping row 5
     * gives extras key=5 and key1 equal to title 5's text.
     */
    void nextactivity(int n){
        Intent intent = new Intent(this,Detail_Props_Id.class);
        // The index goes under "key", the same extra name FakeChat and Fragment1 use for the
        // profile index.
        intent.putExtra("key",n);
        // The title travels separately under "key1", so the receiver gets both the number and the
        // displayed name.
        intent.putExtra("key1",str_title);
        // Nothing here calls finish(), so this list stays underneath the detail screen and Back
        // returns to it. Each tap starts a fresh Detail_Props_Id.
        startActivity(intent);

    }


}
