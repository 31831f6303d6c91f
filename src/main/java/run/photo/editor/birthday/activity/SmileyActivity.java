/*
 * The category buttons are built at run time, one per entry of categories, and a tap swaps the
 * grid's adapter. The current category is kept as its button text, and the item click combines it
 * with the grid position to build the result. Category names are 1-based numbers, so showCategory
 * turns them back into array indices.
 */
package run.photo.editor.birthday.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import run.photo.editor.birthday.R;
import run.photo.editor.birthday.utils.SmileyImageSets;

/**
 * Sticker picker. The buttons "1" to "8" show a category; tapping a smiley answers RESULT_OK
 * with CATAGORY_NAME (the category as text) and SELECT_SMILEY_POSITION (its index). Back answers
 * nothing.
 */
public class SmileyActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Order matters: button i shows categories[i - 1], and the number i is what comes back as
     * CATAGORY_NAME.
     */
    Integer[][] categories = {SmileyImageSets.smileyCategory1, SmileyImageSets.smileyCategory2,
            SmileyImageSets.smileyCategory3, SmileyImageSets.smileyCategory4, SmileyImageSets.smileyCategory5,
            SmileyImageSets.smileyCategory6, SmileyImageSets.smileyCategory7, SmileyImageSets.smileyCategory8};
    String category;
    GridView smileyGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley);
        LinearLayout categoryBar = findViewById(R.id.smiley_categories);
        // Starts at 1 so each button's text is its 1-based number; width 0 with weight 1 makes the
        // buttons share the bar equally.
        for (int i = 1; i <= categories.length; i++) {
            Button button = new Button(this);
            button.setText(String.valueOf(i));
            button.setOnClickListener(this);
            categoryBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        smileyGrid = findViewById(R.id.smiley_grid);
        smileyGrid.setOnItemClickListener(this);
        // Showing category 1 first means category is set before any smiley can be tapped.
        showCategory("1");
    }

    /**
     * A category button shows the category named by its text.
     */
    @Override
    public void onClick(View v) {
        showCategory(((Button) v).getText().toString());
    }

    void showCategory(String name) {
        category = name;
        // parseInt needs a number from 1 to categories.length; for example "3" selects index 2,
        // smileyCategory3. A new adapter is built on every switch.
        smileyGrid.setAdapter(new SmileyAdapter(this, categories[Integer.parseInt(name) - 1]));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("CATAGORY_NAME", category);
        // The position is an index within the category on screen, so the caller needs both extras
        // to find the drawable.
        intent.putExtra("SELECT_SMILEY_POSITION", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows each drawable id as a 100dp high image.
     */
    static class SmileyAdapter extends ArrayAdapter<Integer> {

        SmileyAdapter(Context context, Integer[] smileys) {
            super(context, 0, smileys);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when the grid hands one back; layout params and image
            // are set on both paths, so a recycled view never keeps an old picture.
            ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
            // 100dp in pixels: at density 2.0 the height is 200 px, while the width fills the grid
            // column.
            int height = (int) (100 * getContext().getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            image.setImageResource(getItem(position));
            return image;
        }
    }
}
