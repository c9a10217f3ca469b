/*
 * A dialog offering three ways to reach one profile (video call, chat or audio call) plus a row
 * that only closes it. onCreateView reads the profile index once into key. Each of the first three
 * rows then starts its screen with that index as the "key" extra and dismisses the dialog, so
 * FakeChat and both call screens receive the same number.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Fragment1 extends DialogFragment {

    RelativeLayout rl1,rl2,rl3,rl4;
    /**
     * Profile index shared by all three listeners. It is written only in onCreateView and read
     * when a row is tapped.
     */
    int key=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment1, container, false);

        rl1 = v.findViewById(R.id.frg_rl1);
        rl2 = v.findViewById(R.id.frg_rl2);
        rl3 = v.findViewById(R.id.frg_rl3);
        rl4 = v.findViewById(R.id.frg_rl4);


        // The index arrives as the "message" argument. Without arguments key stays 0, and 0 is then
        // forwarded as the profile "key".
        Bundle mBundle = getArguments();
        if (mBundle != null){
            key = mBundle.getInt("message");
        }

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is used here because a fragment is not itself a Context. The tap
                // arrives only while the dialog is attached, so a context is available.
                Intent intent = new Intent(getContext(),Video_Call_Girl_Friend.class);
                intent.putExtra("key",key);
                startActivity(intent);
                // The next screen is started first and the dialog is dismissed afterwards, so
                // returning from that screen shows the caller without the dialog still open.
                dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FakeChat picks a profile photo only for keys 1 to 20. Any other forwarded key,
                // including the default 0, leaves its image unchanged.
                Intent intent = new Intent(getContext(),FakeChat.class);
                intent.putExtra("key",key);
                startActivity(intent);
                dismiss();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),Audio_Call.class);
                intent.putExtra("key",key);
                startActivity(intent);
                dismiss();
            }
        });

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth row starts nothing and only closes the dialog.
                dismiss();
            }
        });

        return v;
    }
}
