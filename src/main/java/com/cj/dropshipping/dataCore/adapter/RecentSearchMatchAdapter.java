/*
 * Lists recent searches and colours the first case-insensitive occurrence of the current keyword
 * in each one with the text_label_orange colour. setKeyWord must run before rows bind, because
 * convert matches every non-empty item against the stored keyword.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;
import java.util.Locale;

public class RecentSearchMatchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String keyWord;

    public void setKeyWord(String keyWord) {
        // Stored in lowercase, so items are lowercased before matching against the keyword.
        // Passing null throws here.
        this.keyWord = keyWord.toLowerCase(Locale.ROOT);
    }

    public RecentSearchMatchAdapter(List<String> data) {
        super(R.layout.recycler_item_recent_search_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Empty or null items are skipped.
        if (!TextUtils.isEmpty(item)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item);
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange));
            TextView tv = helper.getView(R.id.productNameView);
            // A prefix match colours the characters from 0 up to the keyword length.
            if (item.toLowerCase(Locale.ROOT).startsWith(keyWord)) {
                builder.setSpan(color, 0, keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Otherwise the first match anywhere is coloured: for the item "Red Shirt" and the
                // keyword "shirt", start is 4 and end is 9.
                int start = item.toLowerCase(Locale.ROOT).indexOf(keyWord);

                // With no match, the item is shown as plain text.
                if (start == -1) {
                    tv.setText(item);
                    return;
                }
                int end = start + keyWord.length();
                builder.setSpan(color, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            tv.setText(builder);
        }
    }
}
