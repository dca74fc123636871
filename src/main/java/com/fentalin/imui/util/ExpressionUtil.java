/*
 * Builds emoji pages for a ViewPager. initStaticFaces lists the 80 characters from U+1F600 to
 * U+1F64F, and getPagerCount works out how many pages they need. viewPagerItem makes one GridView
 * page whose clicks either insert the character at the EditText cursor or send a delete key. Each
 * page holds columns*rows-1 faces followed by the delete cell.
 */
package com.fentalin.imui.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情：Unicode的表情字符（U+1F600到U+1F64F），点一下插进输入框，随文字一起发出。
 * 每页 columns*rows 格，最后一格是删除键。
 */
public class ExpressionUtil {

    /**
     * Text of the delete cell; a click on a cell equal to it sends a delete key instead of
     * inserting anything.
     */
    private static final String DELETE = "\u232B";

    public static List<String> initStaticFaces(Context context) {
        List<String> faces = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            // Character.toChars returns a surrogate pair, because these code points are above
            // U+FFFF.
            faces.add(new String(Character.toChars(cp)));
        }
        return faces;
    }

    /**
     * 表情分几页（每页少一格留给删除键）
     */
    public static int getPagerCount(int count, int columns, int rows) {
        int perPage = columns * rows - 1;
        // Ceiling division: 80 faces with 7 columns and 3 rows give 20 per page and 4 pages, while
        // 81 faces would give 5.
        return (count + perPage - 1) / perPage;
    }

    /**
     * 第position页的表情格子
     */
    public static View viewPagerItem(final Context context, int position, List<String> faces, int columns, int rows, final EditText input) {
        int perPage = columns * rows - 1;
        int start = position * perPage;
        // The last page can be short: with 7 columns and 4 rows, page 2 starts at 54 and ends at
        // min(80, 81) = 80, giving 26 faces. The slice is copied because adding DELETE to the
        // subList view itself would write into faces.
        final List<String> page = new ArrayList<>(faces.subList(start, Math.min(faces.size(), start + perPage)));
        page.add(DELETE);

        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, page) {
            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv.setText(page.get(i));
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String face = page.get(i);
                if (DELETE.equals(face)) {
                    // A down and up pair of KEYCODE_DEL makes the EditText delete as if the key
                    // were pressed.
                    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart returns -1 when there is no selection, so it is clamped to
                    // 0 and the face is inserted at the start.
                    int at = Math.max(input.getSelectionStart(), 0);
                    input.getText().insert(at, face);
                }
            }
        });
        return grid;
    }
}
