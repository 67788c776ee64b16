package com.IxriTro;

import android.content.SharedPreferences;
import android.widget.ListView;

import com.IxriTro.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ranking screens: fills the layout's ranklistview with one saved ranking table.
 */
public class HighScoreBaseActivity extends BaseActivity {

    /**
     * Shows the table of the given number, e.g. 30 for normal and 31 for nightmare.
     */
    protected void getHighScore(int table) {
        onScoreEntry(String.valueOf(table));
    }

    /**
     * Builds the 99 rank rows from SharedPreferences "prefkey", with keys of the form
     * "MyScore"+subPrefID+two-digit rank, e.g. "MyScoreLOCAL07".
     */
    protected synchronized void onScoreEntry(String subPrefID){

        /// Prefアクセスキー取得
        SharedPreferences pref = getSharedPreferences("prefkey", MODE_PRIVATE);

        // リスト作成
        final List<RankStrDelivery> dataList = new ArrayList<RankStrDelivery>();

        int intRankNo;
        String strRankNo;
        String strScore;
        String strDate;
        String strYMD;
        String strHMS;
        intRankNo = 0;
        // Ranks run from 01 to 99; "%02d" keeps the key width at two digits, so rank 7 becomes
        // "07".
        for (int i = 0; i < 99; i++) {
            intRankNo++;
            strRankNo = String.format("%02d", intRankNo);
            // A missing score reads as 0, so every empty slot still shows a row.
            strScore = String.valueOf(pref.getInt("MyScore"+subPrefID+strRankNo, 0));
            // The default date keeps the fixed "yyyy/MM/dd HH:mm:ss" shape so the substrings below
            // never go out of range; a stored date shorter than 19 characters would throw.
            strDate = pref.getString("MyDate"+subPrefID+strRankNo, "9999/99/99 99:99:99");
            // Characters 0-9 give the date, and 11-18 give the time, skipping the space at index
            // 10.
            strYMD = strDate.substring(0, 10);
            strHMS = strDate.substring(11, 19);
            dataList.add(new RankStrDelivery(intRankNo, strScore, strYMD, strHMS));
        }
        // リスト登録
        RankAdapter rankAdapter = new RankAdapter(this, R.layout.row_my, dataList);
        // リスト取得
        ListView rankListView = (ListView) findViewById(R.id.ranklistview);
        // リストを設定
        rankListView.setAdapter(rankAdapter);
    }

}
