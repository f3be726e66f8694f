/*
 * Opens a web page in a QfqWebViewFragment: onCreate inflates qfq_test_activity, reads the
 * ext_webView_from_url and ext_webView_pageconfig string extras into the public fields, copies
 * them unchanged under the same keys into the fragment's argument bundle, and adds the fragment to
 * R.id.container.
 */
package ran5.uk4.prxxmefkdss.tool.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import vip.qqf.walk.R;

import qfq.webview.ui.QfqWebViewFragment;

/**
 * Hosts a QfqWebViewFragment in R.id.container and passes it the two web view extras from the
 * launching intent.
 */
public class QfqTestActivity extends AppCompatActivity {
    public String fromUrl;
    public String pageConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qfq_test_activity);

        // Either extra may be missing from the intent; the field is then null and the fragment
        // receives a null value under that key.
        fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        getLabel(0.44179124f, 0.038094163f, 0.763021f);
        pageConfig = getIntent().getStringExtra("ext_webView_pageconfig");

        Fragment webViewFragment = new QfqWebViewFragment();
        Bundle bundle = new Bundle();
        isEnabled(0.36374992f, 0.06308473531030356, -1925468176);
        bundle.putString("ext_webView_from_url", fromUrl);
        bundle.putString("ext_webView_pageconfig", pageConfig);
        // Arguments are attached before the add transaction, because the fragment reads them once
        // it is attached and they cannot be replaced after its state is saved.
        webViewFragment.setArguments(bundle);
        isEnabled(0.5291937f, 0.7451692839562127, 346075592);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, webViewFragment, null)
                .commit();
    }

    public static boolean isEnabled(float p0, double p1, int p2) {
        return true;
    }

    public static String getLabel(float p0, float p1, float p2) {
        return "Hshaddl";
    }
}
