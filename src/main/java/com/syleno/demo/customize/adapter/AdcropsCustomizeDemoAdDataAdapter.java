/*
 * Shows the ad list held by AdcController as list rows and reports an impression for each ad bound
 * that is not yet marked as sent. getView reuses recycled rows through a view holder stored in the
 * row's tag, fills in title, description and icon, and attaches a click listener per row. A click
 * goes to the hosting activity when the app is already installed, and otherwise goes to
 * AdcController with the ad's link URL. The constructor casts its context to the list activity, so
 * the adapter must be created by that activity, which also gets its footer text refreshed on every
 * notifyDataSetChanged.
 */
package com.syleno.demo.customize.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syleno.demo.customize.AdcropsCustomizeDemoViewHolder;
import com.syleno.demo.customize.activity.AdcropsCustomizeDemoViewListActivity;
import com.syleno.tractor.R;

import java.util.ArrayList;

import net.adcrops.sdk.AdcController;
import net.adcrops.sdk.data.AdcAdData;

/**
 * 広告リストをリストビューに表示するためのアダプタ.
 */
public final class AdcropsCustomizeDemoAdDataAdapter extends ArrayAdapter<AdcAdData> {

    /** リストビューに表示されたる広告の情報データを管理するためのの型 */
    private ArrayList<AdcAdData>           items;

    /** 様々なviewにリストビューを膨らませてLayoutやResourceを取得するためのインフレータ */
    private LayoutInflater                 inflater;

    /** リストビューを持つアクティビティ */
    private AdcropsCustomizeDemoViewListActivity activity;

    /**
     * コンストラクタ.<br>
     * 
     * @param context
     *            コンテキスト
     * @param textViewResourceId
     *            テキストビューのリソースID
     */
    public AdcropsCustomizeDemoAdDataAdapter(Context context, int textViewResourceId) {
        // The list given to super drives the row count, while getView reads rows from items below,
        // so both calls to getAdDataList must yield the same entries in the same order.
        super(context, textViewResourceId, AdcController.getAdDataList());
        items = AdcController.getAdDataList();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This cast throws ClassCastException if the adapter is built with any other context.
        activity = (AdcropsCustomizeDemoViewListActivity) context;
    }

    /**
     * 広告1件分の行を作成し、未送信であればインプレッションを送信する.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        TextView appName;

        AdcropsCustomizeDemoViewHolder holder;

        if (row == null) {
            row = inflater.inflate(R.layout.adcrops_view_list, null);
            holder = new AdcropsCustomizeDemoViewHolder();
            holder.appIcon = row.findViewById(R.id.adcrops_list_view_appIcon);
            
            appName = row.findViewById(R.id.adcrops_list_view_appName);
            appName.setTypeface(Typeface.DEFAULT_BOLD);
            holder.appName = appName;
            
            holder.description = row.findViewById(R.id.adcrops_list_view_description);
            
            holder.imageView = row.findViewById(R.id.imageView1);
            
            // Storing the holder as the tag lets the else branch reuse the looked-up child views
            // without calling findViewById again.
            row.setTag(holder);

        } else {
            holder = (AdcropsCustomizeDemoViewHolder) row.getTag();
        }

        // position ranges from 0 to the count minus one. A null entry returns the row without
        // rebinding it or giving it a click listener.
        AdcAdData item = items.get(position);

        if (item != null) {
            Log.d("AdcropsCustomizeDemo", items.size() + ":AdcAdDataAdapter add(" + position + "):"
                    + item.getTitle());
            if (holder.appName != null) {
                holder.appName.setText(item.getTitle());
            }
            if (holder.description != null) {
                holder.description.setText(item.getDescription());
            }

            // The icon loading is handed to AdcController, which gets the holder's icon view and
            // the ad's icon value.
            AdcController.setAppIcon(holder.appIcon, item.getImageIcon());

            // The button drawable is set on every bind, so a recycled row always shows it whatever
            // it showed before.
            holder.imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.button));

            // An item whose impression flag is already set is skipped, so rebinding the same ad
            // while scrolling reports it only while the flag is still unset.
            if (!item.isImpSend()) {
                AdcController.sendImpression(item);
            }

            // A new listener replaces the one left on a recycled row, so a click always acts on
            // the item now shown.
            row.setOnClickListener(new AdcOnClickListener(item));
        }
        return row;
    }

    /**
     * データ更新時にフッターのテキストも更新する.
     */
    @Override
    public void notifyDataSetChanged() {
        // The list observers are notified first, then the hosting activity updates its footer
        // text.
        super.notifyDataSetChanged();
        // フッターの終端テキストを更新
        activity.setFooterEndText();
        Log.d("AdcropsCustomizeDemo", "AdcropsCustomizeDemoAdDataAdapter notifyDataSetChanged");
    }

    /**
     * アイテムがクリックされたときにリスナーをひっかけて処理をすることができます.
     */
    class AdcOnClickListener implements View.OnClickListener {
        /**
         * Each row's listener keeps the ad it was bound to.
         */
        private AdcAdData data;

        public AdcOnClickListener(AdcAdData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Installed apps are handed to the activity's jump method. Everything else opens the
            // ad's link through AdcController.
            if (data.isInstalled()) {
                activity.jumpInstalledLink(data);
            } else {
                AdcController.onClick(data.getLinkUrl());
            }
        }
    }
}
