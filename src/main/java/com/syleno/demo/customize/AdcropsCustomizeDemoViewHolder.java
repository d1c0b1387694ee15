package com.syleno.demo.customize;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 広告リストの1行分のビューを保持するホルダー.
 */
public class AdcropsCustomizeDemoViewHolder {

    /** アプリのアイコン */
    public ImageView appIcon;

    /** アプリ名 */
    public TextView appName;

    /** 説明文 */
    public TextView description;

    /** ボタン画像 */
    public ImageView imageView;
}
