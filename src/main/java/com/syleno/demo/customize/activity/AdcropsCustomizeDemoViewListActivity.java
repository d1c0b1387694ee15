package com.syleno.demo.customize.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syleno.demo.customize.adapter.AdcropsCustomizeDemoAdDataAdapter;
import com.syleno.tractor.R;

import net.adcrops.sdk.data.AdcAdData;

/**
 * 広告リストを表示するアクティビティ.
 */
public class AdcropsCustomizeDemoViewListActivity extends ListActivity {

    /** 広告リストのアダプタ */
    private AdcropsCustomizeDemoAdDataAdapter adapter;

    /** フッターの終端テキスト */
    private TextView footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer exists before the adapter, which writes its text on each data change.
        footer = new TextView(this);
        getListView().addFooterView(footer, null, false);
        adapter = new AdcropsCustomizeDemoAdDataAdapter(this, R.layout.adcrops_view_list);
        setListAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ads may have changed meanwhile, such as after an install.
        adapter.notifyDataSetChanged();
    }

    /**
     * フッターの終端テキストに広告の件数を表示する.
     */
    public void setFooterEndText() {
        footer.setText(getString(R.string.adcrops_footer_end, adapter.getCount()));
    }

    /**
     * インストール済みのアプリを起動する.
     */
    public void jumpInstalledLink(AdcAdData data) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(data.getPackageName());
        if (intent != null) {
            startActivity(intent);
        }
    }
}
