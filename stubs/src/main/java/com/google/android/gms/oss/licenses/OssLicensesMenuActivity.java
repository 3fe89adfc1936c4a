// Stand-in for Play services' OSS licences screen (play-services-oss-licenses, not served): an activity
// showing a static list of the open-source libraries this build uses. Needs a manifest entry.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    private static final String TEXT = "This app uses the following open-source libraries:\n\n"
            + "AndroidX\nMaterial Components for Android\nKotlin standard library\nkotlinx.coroutines\n"
            + "Gson\nRetrofit\nOkHttp\nPicasso\nTimber\nMarkwon\ncommonmark-java\nzip4j\nSpyglass\n"
            + "FlowLayout\nFlexbox\nDragListView\nAdvancedRecyclerView\nZXing\nFacebook SDK\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(this);
        text.setPadding(padding, padding, padding, padding);
        text.setText(TEXT);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
